/*
 * Serializable grouping of the six condition records that make up medical history; each record
 * type has its own isHave check.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class MedicalHistoryVo implements Serializable {

    public CerebralApoplexyVo cerebralApoplexy;

    public CoronaryVo coronary;

    public DiabetesVo diabetes;

    public HyperlipidemiaVo hyperlipidemia;

    public HypertensionVo hypertension;

    public OtherDiseasesVo otherDiseases;

}
