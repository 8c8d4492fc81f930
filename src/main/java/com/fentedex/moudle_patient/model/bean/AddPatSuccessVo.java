/*
 * Plain data holder with only public String fields and no methods, so every value stays null until
 * something assigns it, such as a JSON mapper or the caller.
 */
package com.fentedex.moudle_patient.model.bean;

public class AddPatSuccessVo {

    public String fgExttableFinish;
    public String idPern;
    public String nmPernRemark;
    public String fgInformed;
    public String oldNmEmp;
    public String idEmp;
    public String cdTet;
    public String dtmEdt;
    public String idDocPernRel;
    public String dtmReport;
    public String typeRel;
    public String oldIdEmp;
    public String cdBdmd;
    public String fgJoinProject;
    public String verNo;
    public String dtmCrt;


}
