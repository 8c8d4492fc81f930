/*
 * Holds one medication record: prescribing doctor, medicine, start date, dosing duration, period,
 * times of day, a note and a progress status. docName, medicName and note pass through
 * NetUtil.decodeURL when read. docName is read through getFromName and has no setter.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

public class MedicalInfo {
    private String docName;// 医生名称

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public void setMedicName(String medicName) {
        this.medicName = medicName;
    }

    public void setHowLong(float howLong) {
        this.howLong = howLong;
    }

    public void setMedicUnit(int medicUnit) {
        this.medicUnit = medicUnit;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String useDate;// 开始时间

    /**
     * Returns the decoded docName; the getter's name differs from the field's.
     */
    public String getFromName() {
        return NetUtil.decodeURL(docName);
    }

    private String medicName;// 药品名称
    private float howLong;// 服药时长
    private int medicUnit;// 服药周期
    private String useTime;// 服药时间点(多个时间用逗号分割)
    private String note;// 备注
    private int status;// 当前状态：0点赞或者非医路访服药记录/1:未开始/2:在服用/3:已完成/4未完成
    public MedicalInfo() {
    }

    public String getUseDate() {
        return useDate;
    }

    public String getMedicName() {
        return NetUtil.decodeURL(medicName);
    }

    public float getHowLong() {
        return howLong;
    }

    public String getUseTime() {
        return useTime;
    }

    public int getMedicUnit() {
        return medicUnit;
    }

    public String getNote() {
        return NetUtil.decodeURL(note);
    }

    public int getStatus() {
        return status;
    }
}
