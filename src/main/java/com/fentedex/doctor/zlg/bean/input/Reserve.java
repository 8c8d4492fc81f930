package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * A booking at the difficult-case centre: the patient, the checking doctor and the visit.
 */
public class Reserve implements Serializable {
    private String id;
    private String name;
    private int gender;
    private String age;
    private String cellphone;
    private String idcard;
    private String info;
    private String state;
    private String reserveSrc;
    private String create_time;
    private String appro_time;
    private String docname;
    private String via_address;
    private String via_time;
    private DiseaseCourse medicalRecord;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getReserveSrc() {
        return reserveSrc;
    }

    public void setReserveSrc(String reserveSrc) {
        this.reserveSrc = reserveSrc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAppro_time() {
        return appro_time;
    }

    public void setAppro_time(String appro_time) {
        this.appro_time = appro_time;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getVia_address() {
        return via_address;
    }

    public void setVia_address(String via_address) {
        this.via_address = via_address;
    }

    public String getVia_time() {
        return via_time;
    }

    public void setVia_time(String via_time) {
        this.via_time = via_time;
    }

    public DiseaseCourse getMedicalRecord() {
        return medicalRecord;
    }

    public void setMedicalRecord(DiseaseCourse medicalRecord) {
        this.medicalRecord = medicalRecord;
    }

    /** 患者：name, sex and age in large type, as the list shows a booking. */
    public android.text.SpannableStringBuilder getShowBigName(android.content.Context context) {
        return nameLine(context, "预约患者：");
    }

    /** 就诊人：name, sex and age, as the detail shows a booking. */
    public android.text.SpannableStringBuilder getShowVisitsName(android.content.Context context) {
        return nameLine(context, "就诊人：");
    }

    private android.text.SpannableStringBuilder nameLine(android.content.Context context, String label) {
        android.text.SpannableStringBuilder spanB = com.fentedex.doctor.zlg.utils.SpanUtil.getTextSpanBuilder(context, com.fentedex.doctor.zlg.R.color.text_color, label, 0, label.length());
        if (name != null && !name.isEmpty()) {
            android.text.SpannableStringBuilder ssb = new android.text.SpannableStringBuilder(name);
            ssb.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, name.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanB.append(ssb);
        }
        if (gender != 0) {
            spanB.append("    ").append(gender == 1 ? "男" : "女");
        }
        if (age != null && !age.isEmpty() && !"0".equals(age)) {
            spanB.append("    ").append(age).append("岁");
        }
        return spanB;
    }
}
