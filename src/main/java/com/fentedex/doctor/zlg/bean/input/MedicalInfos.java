/*
 * Pairs a date with the list of MedicalInfo records under it; both are plain stored values.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.List;

public class MedicalInfos {
    /**实体类 （当前日期）  -------病历信息*/
    private String date;
    private List<MedicalInfo> list;
    public List<MedicalInfo> getList() {
        return list;
    }
    public void setList(List<MedicalInfo> list) {
        this.list = list;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getDate() {
        return date;
    }
}
