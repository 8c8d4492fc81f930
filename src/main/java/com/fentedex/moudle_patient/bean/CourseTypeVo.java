/*
 * Wraps a single list of TpDiseaseVo items in the uppercase field SD_TP_DISEASE, with a plain
 * getter and setter.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class CourseTypeVo {
    private List<TpDiseaseVo> SD_TP_DISEASE;

    public List<TpDiseaseVo> getSD_TP_DISEASE() {
        return SD_TP_DISEASE;
    }

    public void setSD_TP_DISEASE(List<TpDiseaseVo> SD_TP_DISEASE) {
        this.SD_TP_DISEASE = SD_TP_DISEASE;
    }
}
