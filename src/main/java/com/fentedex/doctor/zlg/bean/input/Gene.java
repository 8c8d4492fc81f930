/*
 * Models a patient request record covering the patient, an admission booking, the reviewing doctor
 * and the feedback. It is serializable and identified by id alone for equals and hashCode. Most
 * text getters pass the raw stored value through NetUtil.decodeURL, and the display helpers build
 * on those decoded getters. getShowBigName formats name, sex and age as styled text, getShowState
 * relabels one review state, and needFeedBack combines the submitter phone with that displayed
 * state.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.io.Serializable;

public class Gene implements Serializable {

    private String age;

    private String appro_time; //审核时间

    private int asktype;

    private String cellphone;

    private String create_time;
    /**
     * 0 means unknown, 1 is shown as male, and any other nonzero value as female in
     * getShowBigName.
     */
    private int gender;
    private int id;
    private String idcard;
    private String info;//病情描述


    private String name;//病人姓名
    private String state;
    private String via_address;//住院部
    private String via_time;//入院预约时间
    private String docname;//审核医生
    private String finish_info; //审核反馈
    private String finish_time;//反馈时间
    private String examine;
    private int isSee;
    private DiseaseCourse medicalRecord;

    /**
     * When non-empty, this marks the record as doctor-submitted, which drives both getSrc and
     * needFeedBack.
     */
    private String submitCellphone;//住院预约,创建人
    private String submitDocname;//创建医生

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAppro_time() {
        return appro_time;
    }

    public void setAppro_time(String appro_time) {
        this.appro_time = appro_time;
    }

    public int getAsktype() {
        return asktype;
    }

    public void setAsktype(int asktype) {
        this.asktype = asktype;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * Like name, state, docname, examine and the other decoded getters, this returns the
     * NetUtil.decodeURL result while the setter stores the raw value unchanged.
     */
    public String getInfo() {
        return NetUtil.decodeURL(info);
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIsSee() {
        return isSee;
    }

    public void setIsSee(int isSee) {
        this.isSee = isSee;
    }

    public DiseaseCourse getMedicalRecord() {
        return medicalRecord;
    }

    public void setMedicalRecord(DiseaseCourse medicalRecord) {
        this.medicalRecord = medicalRecord;
    }

    public String getName() {
        return NetUtil.decodeURL(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return NetUtil.decodeURL(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubmitCellphone() {
        return submitCellphone;
    }

    public void setSubmitCellphone(String submitCellphone) {
        this.submitCellphone = submitCellphone;
    }

    public String getSubmitDocname() {
        return NetUtil.decodeURL(submitDocname);
    }

    public void setSubmitDocname(String submitDocname) {
        this.submitDocname = submitDocname;
    }

    public String getVia_address() {
        return NetUtil.decodeURL(via_address);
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

    public String getDocname() {
        return NetUtil.decodeURL(docname);
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getExamine() {
        return NetUtil.decodeURL(examine);
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    public String getFinish_info() {
        return NetUtil.decodeURL(finish_info);
    }

    public void setFinish_info(String finish_info) {
        this.finish_info = finish_info;
    }

    public String getFinish_time() {
        return finish_time;
    }
    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }
    /**
     * 大字体检测患者信息
     * 检测患者：患者姓名    性别     年龄
     */
    public SpannableStringBuilder getShowBigName(Context context) {
        // The label prefix is built by SpanUtil with the given context; the other parts are
        // appended after it.
        SpannableStringBuilder spanB = SpanUtil.getTextSpanBuilder(context, "检测患者：");
        // Only the name is bold, and the span covers exactly the decoded name's length; an empty
        // name adds nothing.
        if (!StrUtils.isEmpty(this.getName())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(this.getName());
            ssb.setSpan(new StyleSpan(Typeface.BOLD),
                    0, this.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanB.append(ssb);
        }

        // Gender 0 is omitted, 1 prints 男 (male) and any other value prints 女 (female); four
        // spaces separate each part.
        if (this.getGender() != 0) {
            String sex;
            if (this.getGender() == 1)
                sex = "男";
            else
                sex = "女";
            spanB.append("    ").append(sex);
        }
        // Age is omitted when empty or "0"; age "30" with gender 1 gives "检测患者：<name>    男
        // 30岁".
        if (!StrUtils.isEmpty(this.getAge()))
            if (!"0".equals(this.getAge()))
                spanB.append("    ").append(this.getAge()).append("岁");
        return spanB;
    }

    /**
     * 判断申请来源
     */
    public String getSrc() {
        // An empty submitter phone means the patient applied ("患者申请"); otherwise a doctor did
        // ("医生申请").
        if (StrUtils.isEmpty(submitCellphone)) {
            return "患者申请";
        } else {
            return "医生申请";
        }
    }


    public String getShowState() {
        // Compares the decoded state with the ConstantValues.RESERVE_STATE entries. Only index 2
        // is relabelled "未通过" (not passed); every other state, matched or not, is returned
        // unchanged.
        if (ConstantValues.RESERVE_STATE[0].equals(getState())) {
            return getState();
        } else if (ConstantValues.RESERVE_STATE[1].equals(getState())) {
            return getState();
        } else if (ConstantValues.RESERVE_STATE[2].equals(getState())) {
            return "未通过";
        } else if (ConstantValues.RESERVE_STATE[3].equals(getState())) {
            return getState();
        } else {
            return getState();
        }
    }
    public boolean needFeedBack() {

        // True only for a doctor-submitted record whose displayed state equals RESERVE_STATE[1].
        // Because getShowState returns that state unchanged, this is the same as the decoded state
        // matching index 1.
        if (!StrUtils.isEmpty(getSubmitCellphone()) && ConstantValues.RESERVE_STATE[1].equals(getShowState()))
            return true;
        return false;
    }

    /**
     * Hash and equality use id alone, so two records with the same id count as one in hash-based
     * collections whatever their other fields hold.
     */
    @Override
    public int hashCode() {
        return 31 + id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Gene other = (Gene) obj;
        return id == other.id;
    }

    /**
     * Fixed serialization version; changing it stops instances serialized earlier from
     * deserializing.
     */
    private static final long serialVersionUID = 2545L;

}
