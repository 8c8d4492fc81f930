/*
 * Serializable output bean grouping family history, life habits and medical history records.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;

public class RiskFactorsVo implements Serializable, OutputBean {

    public FamilyHistoryVo familyHistory;
    public LifeHabitsVo lifeHabits;
    public MedicalHistoryVo medicalHistory;
}
