/*
 * Holds a prescription request: patient ID, outpatient number, an optional prescription ID and
 * verification code, and a prescription list, set through one of two constructors and never
 * changed afterwards.
 */
package com.fentedex.doctor.zlg.bean.output;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.util.List;

public class MedPersObj implements OutputBean {
    private String id_patient;//病人ID
    private String outpNo;//门诊号
    private String persId;//指定处方ID 【查询用传空】
    private String verifyCode;//验证码 【查询用传空】
    private List persList;//处方集合 【查询用传空】

    /**
     * Leaves persId and verifyCode null.
     */
    public MedPersObj(String id_patient, String outpNo, List persList) {
        this.id_patient = id_patient;
        this.outpNo = outpNo;
        this.persList = persList;
    }

    public MedPersObj(String id_patient, String outpNo, String persId, String verifyCode, List persList) {
        this.id_patient = id_patient;
        this.outpNo = outpNo;
        this.persId = persId;
        this.verifyCode = verifyCode;
        this.persList = persList;
    }
}
