/*
 * Holds a patient ID, outpatient number, diagnosis ID and diagnosis list, all set once through the
 * constructor, with no getters or setters.
 */
package com.fentedex.doctor.zlg.bean.output;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.util.List;

public class DieListObj implements OutputBean {
    private String id_patient;//病人ID
    private String outpNo;//门诊号
    private String id;//指定诊断ID 【查询用传空】
    private List dieList = null;//诊断集合 【查询用传空】

    public DieListObj(String id_patient, String outpNo, String id, List dieList) {
        this.id_patient = id_patient;
        this.outpNo = outpNo;
        this.id = id;
        this.dieList = dieList;
    }
}
