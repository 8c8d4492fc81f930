package com.fentedex.moudle_home.entity;

/**
 * 扫码登录请求: the login code read from the web page's QR code, sent back with the step.
 */
public class ScanRequestVo {

    private String qrCode;
    private String step;

    public String getQrCode() {
        return qrCode;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
