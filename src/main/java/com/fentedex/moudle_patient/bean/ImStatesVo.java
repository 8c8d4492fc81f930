package com.fentedex.moudle_patient.bean;

/**
 * The state of a consultation's chat: fgAccept "1" when the doctor accepted it, sdActive "0" while it runs.
 */
public class ImStatesVo {
    public String fgAccept;
    public String sdActive;
}
