/*
 * Holds a push message's type code, business id and jump flag as strings, and offers static checks
 * that compare a code against fixed type codes.
 */
package com.fentedex.doctor.jpush;

public class JPushMsgEntity {
    private String cdMsg ;
    public String idBiz ;//业务Id

    public String getCdMsg() {
        return cdMsg;
    }

    public void setCdMsg(String cdMsg) {
        this.cdMsg = cdMsg;
    }

    private static final String MEDIC_REMIND = "1002001";
    /**
     * Calling equals on the constant means a null code simply yields false.
     */
    public static boolean isMedicRemindMsg(String code){
        return MEDIC_REMIND.equals(code);
    }

    private static final String REPORTS_DOCTOR = "1009001";
    public static boolean isReportsDoctor(String code){
        return REPORTS_DOCTOR.equals(code);
    }

    private static final String SECOND_SCREEN = "101301";
    public static boolean isSecondScreen(String code) {
        return SECOND_SCREEN.equals(code);
    }

    private static final String SCREEN_REPORT = "101303";
    public static boolean isScreenReport(String code) {
        return SCREEN_REPORT.equals(code);
    }

    private String fgJump;
    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so a null or any other
     * stored text reads as false.
     */
    public boolean getFgJump() {
        return Boolean.parseBoolean(fgJump);
    }

    public void setFgJump(String fgJump) {
        this.fgJump = fgJump;
    }
}
