package com.fentedex.common.bean;

/**
 * Prescription detail. The server can report "not allowed" (errorCode 0219000029) inside a
 * successful body, so callers check errorCode before the prescription info.
 */
public class PrescribeDetailVo {

    private String errorCode;
    private String errorMsg;
    private DhmtcMedPresInfoVo dhmtcMedPres4InfoVO;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DhmtcMedPresInfoVo getDhmtcMedPres4InfoVO() {
        return dhmtcMedPres4InfoVO;
    }
}
