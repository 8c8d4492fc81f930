/*
 * Holds fifteen string values, each with its own getter and setter and no other logic. Every
 * count-like value is kept as a String, so a caller that needs arithmetic must parse it and handle
 * null or non-numeric text itself. Nothing is validated or derived: each getter returns exactly
 * what its setter last stored, or null if it was never set.
 */
package com.fentedex.moudle_patient.bean;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field stays null
 * until its setter runs.
 */
public class ScreeningHomeVo {

    private String idEmp;
    private String typeScreen;
    /**
     * countDOrgAllScreen and countsDOrgAllScreen are separate fields that differ by one letter;
     * writing one never updates the other, so pick the accessor carefully.
     */
    private String countDOrgAllScreen;
    private String countDOrgAllSuspectScreen;
    private String countDocRGOrg;
    private String countDocScreen;
    /**
     * sumDocScreen is stored as given, not computed from countDocScreen or any other field.
     */
    private String sumDocScreen;
    private String countDocSuspectScreen;
    private String countOrgScreen;

    private String countOrgSuspectScreen;
    private String countsDOrgAllScreen;
    /**
     * countsOrgScreen is likewise independent of countOrgScreen.
     */
    private String countsOrgScreen;
    private String countDocSuspectUnMeet;
    private String countsDOrgAllUnMeet;
    private String countScreen;

    /**
     * The accessors appear in a different order from the fields; each pair reads or writes only
     * its own field.
     */
    public String getCountDocScreen() {
        return countDocScreen;
    }

    /**
     * Setters accept any string, including null or empty text, without trimming or checks.
     */
    public void setCountDocScreen(String countDocScreen) {
        this.countDocScreen = countDocScreen;
    }

    public String getCountDocSuspectScreen() {
        return countDocSuspectScreen;
    }

    public void setCountDocSuspectScreen(String countDocSuspectScreen) {
        this.countDocSuspectScreen = countDocSuspectScreen;
    }

    public String getCountOrgScreen() {
        return countOrgScreen;
    }

    public void setCountOrgScreen(String countOrgScreen) {
        this.countOrgScreen = countOrgScreen;
    }

    public String getCountScreen() {
        return countScreen;
    }

    public void setCountScreen(String countScreen) {
        this.countScreen = countScreen;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getSumDocScreen() {
        return sumDocScreen;
    }

    public void setSumDocScreen(String sumDocScreen) {
        this.sumDocScreen = sumDocScreen;
    }

    public String getTypeScreen() {
        return typeScreen;
    }

    public void setTypeScreen(String typeScreen) {
        this.typeScreen = typeScreen;
    }

    public String getCountDOrgAllScreen() {
        return countDOrgAllScreen;
    }

    public void setCountDOrgAllScreen(String countDOrgAllScreen) {
        this.countDOrgAllScreen = countDOrgAllScreen;
    }

    public String getCountDOrgAllSuspectScreen() {
        return countDOrgAllSuspectScreen;
    }

    public void setCountDOrgAllSuspectScreen(String countDOrgAllSuspectScreen) {
        this.countDOrgAllSuspectScreen = countDOrgAllSuspectScreen;
    }

    public String getCountDocRGOrg() {
        return countDocRGOrg;
    }

    public void setCountDocRGOrg(String countDocRGOrg) {
        this.countDocRGOrg = countDocRGOrg;
    }

    public String getCountOrgSuspectScreen() {
        return countOrgSuspectScreen;
    }

    public void setCountOrgSuspectScreen(String countOrgSuspectScreen) {
        this.countOrgSuspectScreen = countOrgSuspectScreen;
    }

    public String getCountsDOrgAllScreen() {
        return countsDOrgAllScreen;
    }

    public void setCountsDOrgAllScreen(String countsDOrgAllScreen) {
        this.countsDOrgAllScreen = countsDOrgAllScreen;
    }

    public String getCountsOrgScreen() {
        return countsOrgScreen;
    }

    public void setCountsOrgScreen(String countsOrgScreen) {
        this.countsOrgScreen = countsOrgScreen;
    }

    public String getCountDocSuspectUnMeet() {
        return countDocSuspectUnMeet;
    }

    public void setCountDocSuspectUnMeet(String countDocSuspectUnMeet) {
        this.countDocSuspectUnMeet = countDocSuspectUnMeet;
    }

    public String getCountsDOrgAllUnMeet() {
        return countsDOrgAllUnMeet;
    }

    public void setCountsDOrgAllUnMeet(String countsDOrgAllUnMeet) {
        this.countsDOrgAllUnMeet = countsDOrgAllUnMeet;
    }
}
