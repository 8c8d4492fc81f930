/*
 * Holds one record as mutable fields: patient and contact details, department codes and names,
 * free-text history, list fields, a JSON string, a version number, and int status and image flags.
 * Many String getters return an empty string in place of null while others return the raw field,
 * so callers must check which kind they use. A few methods derive answers rather than store them:
 * isMan and isWoman read sdSex, isWriteCastEnd and isStarting read cdMedMroupStatus, and
 * getJsonHospitalBean parses jsonMedMroup through GsonUtils on each call.
 */
package com.fentedex.prescribe.entity;

import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.bean.JsonHospitalBean;
import com.fentedex.common.utils.GsonUtils;

import java.util.List;

public class WriteCastDetailsEntity {

    //表id
    private String idMroup;
    /**
     * getIdtno returns an empty string when this is null, though the setter still stores null.
     */
    private String idtno;
    //工号
    private String idEmp;
    private String dtmAccept;
    private String comTele;
    //居住地址
    private String addr;

    private String nmPern;
    //联系人电话
    private String teleContpern;
    //社区联系人
    private String comContpern;

    //主诉
    private String mainChief;

    //主诉追问
    private List<String> assiDescs;

    /**
     * Both this and assiDescs are handed out and stored by reference, so changing a returned list
     * changes this object's state; either may be null.
     */
    private List<String> sourceAssiDescs;
    //病史陈述者
    private String diseasePres;
    //性别
    private String nmSex;
    /**
     * Read by isMan and isWoman: "1" makes isMan true and "2" makes isWoman true, while null or
     * any other code makes both false. getNmSex and getSdSex return raw values, so either may be
     * null.
     */
    private String sdSex;
    //民族
    private String nmNation;
    private String sdNation;
    //婚姻
    private String nmMari;
    private String sdMari;
    //职业
    private String nmOccu;
    private String sdOccu;
    private String bod;
    //年龄
    private int age;
    //科别
    private String sdDept1;
    /**
     * getNmDept1 returns the raw field while getNmDept2 turns null into an empty string, so only
     * the first needs a null check.
     */
    private String nmDept1;
    private String sdDept2;
    private String nmDept2;
    //接诊医生
    private String nmEmp;
    private String hisPsnal;
    private String deptAccept;
    //既往史
    private String pastDisese;
    //查体
    private String phyExam;

    /**
     * getHealthGuidance, getDispose and getPhyExam return these raw, so each may be null.
     */
    private String healthGuidance;
    private String dispose;
    private String idPernMed;
    //图片详情的json
    private String jsonMedMroup;
    //版本号
    private int verNo;

    private List<DoctorsRequestVo> dhmtcMedOrdPresInfoVoList;

    /**
     * isStarting is true below 1 and isWriteCastEnd only at exactly 2, so the default 0 counts as
     * starting and 1 matches neither.
     */
    private int cdMedMroupStatus;

    //图片是否删除 0 未删除,1已删除
    private int imgDel;

    public String getComTele() {
        // Turns a stored null into an empty string. For example, after setComTele(null) this
        // returns "" so callers can concatenate or compare without a null check.
        return comTele == null ? "" : comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBod() {
        return bod == null ? "" : bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getComContpern() {
        // Unlike getTeleContpern, this returns the field as stored, so it can be null.
        return comContpern;
    }

    public void setComContpern(String comContpern) {
        this.comContpern = comContpern;
    }

    public String getDeptAccept() {
        return deptAccept;
    }

    public void setDeptAccept(String deptAccept) {
        this.deptAccept = deptAccept;
    }

    public String getDiseasePres() {
        return diseasePres == null ? "" : diseasePres;
    }

    public void setDiseasePres(String diseasePres) {
        this.diseasePres = diseasePres;
    }

    public String getDispose() {
        return dispose;
    }

    public void setDispose(String dispose) {
        this.dispose = dispose;
    }

    public String getDtmAccept() {
        return dtmAccept == null ? "" : dtmAccept;
    }

    public void setDtmAccept(String dtmAccept) {
        this.dtmAccept = dtmAccept;
    }

    public String getHealthGuidance() {
        return healthGuidance;
    }

    public void setHealthGuidance(String healthGuidance) {
        this.healthGuidance = healthGuidance;
    }

    public String getNmMari() {
        return nmMari == null ? "" : nmMari;
    }

    public void setNmMari(String nmMari) {
        this.nmMari = nmMari;
    }

    public String getSdMari() {
        return sdMari;
    }

    public void setSdMari(String sdMari) {
        this.sdMari = sdMari;
    }

    public String getHisPsnal() {
        return hisPsnal == null ? "" : hisPsnal;
    }

    public void setHisPsnal(String hisPsnal) {
        this.hisPsnal = hisPsnal;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getIdMroup() {
        return idMroup;
    }

    public void setIdMroup(String idMroup) {
        this.idMroup = idMroup;
    }

    public String getIdtno() {
        return idtno == null ? "" : idtno;
    }

    public void setIdtno(String idtno) {
        this.idtno = idtno;
    }

    public String getJsonMedMroup() {
        return jsonMedMroup;
    }

    public void setJsonMedMroup(String jsonMedMroup) {
        this.jsonMedMroup = jsonMedMroup;
    }

    public String getMainChief() {
        return mainChief == null ? "" : mainChief;
    }

    public void setMainChief(String mainChief) {
        this.mainChief = mainChief;
    }

    public String getNmDept1() {
        return nmDept1;
    }

    public void setNmDept1(String nmDept1) {
        this.nmDept1 = nmDept1;
    }

    public String getNmDept2() {
        return nmDept2 == null ? "" : nmDept2;
    }

    public void setNmDept2(String nmDept2) {
        this.nmDept2 = nmDept2;
    }

    public String getNmEmp() {
        return nmEmp == null ? "" : nmEmp;
    }

    public void setNmEmp(String nmEmp) {
        this.nmEmp = nmEmp;
    }

    public String getNmNation() {
        return nmNation == null ? "" : nmNation;
    }

    public void setNmNation(String nmNation) {
        this.nmNation = nmNation;
    }

    public String getNmOccu() {
        return nmOccu == null ? "" : nmOccu;
    }

    public void setNmOccu(String nmOccu) {
        this.nmOccu = nmOccu;
    }

    public String getNmPern() {
       return nmPern == null ? "" : nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getPastDisese() {
        return pastDisese == null ? "" : pastDisese;
    }

    public void setPastDisese(String pastDisese) {
        this.pastDisese = pastDisese;
    }

    public String getPhyExam() {
        return phyExam;
    }

    public void setPhyExam(String phyExam) {
        this.phyExam = phyExam;
    }

    public String getSdDept1() {
        return sdDept1;
    }

    public void setSdDept1(String sdDept1) {
        this.sdDept1 = sdDept1;
    }

    public String getSdDept2() {
        return sdDept2;
    }

    public void setSdDept2(String sdDept2) {
        this.sdDept2 = sdDept2;
    }

    public String getSdNation() {
        return sdNation;
    }

    public void setSdNation(String sdNation) {
        this.sdNation = sdNation;
    }

    public String getSdOccu() {
        return sdOccu;
    }

    public void setSdOccu(String sdOccu) {
        this.sdOccu = sdOccu;
    }

    public String getIdPernMed() {
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed) {
        this.idPernMed = idPernMed;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public boolean isMan(){
        // Calling equals on the literal keeps this false rather than throwing when sdSex is null.
        return "1".equals(sdSex);
    }
    public boolean isWoman(){
        return "2".equals(sdSex);
    }

    public String getTeleContpern() {
        return teleContpern == null ? "" : teleContpern;
    }

    public void setTeleContpern(String teleContpern) {
        this.teleContpern = teleContpern;
    }

    public List<String> getAssiDescs() {
        return assiDescs;
    }

    public void setAssiDescs(List<String> assiDescs) {
        this.assiDescs = assiDescs;
    }

    public List<String> getSourceAssiDescs() {
        return sourceAssiDescs;
    }

    public void setSourceAssiDescs(List<String> sourceAssiDescs) {
        this.sourceAssiDescs = sourceAssiDescs;
    }

    public String getAddr() {
        return addr == null ? "" : addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    /**
     * The list is returned and stored by reference with no copy, and is null until set.
     */
    public List<DoctorsRequestVo> getDhmtcMedOrdPresInfoVoList() {
        return dhmtcMedOrdPresInfoVoList;
    }

    public void setDhmtcMedOrdPresInfoVoList(List<DoctorsRequestVo> dhmtcMedOrdPresInfoVoList) {
        this.dhmtcMedOrdPresInfoVoList = dhmtcMedOrdPresInfoVoList;
    }

    /**
     * Each call parses jsonMedMroup again through GsonUtils.getInstance(). Repeated calls
     * therefore cost a parse each time, and a changed jsonMedMroup is picked up on the next call.
     */
    public JsonHospitalBean getJsonHospitalBean(){
        return GsonUtils.getInstance().formJson(jsonMedMroup, JsonHospitalBean.class);
    }

    public int getCdMedMroupStatus() {
        return cdMedMroupStatus;
    }

    public void setCdMedMroupStatus(int cdMedMroupStatus) {
        this.cdMedMroupStatus = cdMedMroupStatus;
    }

    /**
     * 接诊完毕的状态
     */
    public boolean isWriteCastEnd(){
        // Compares for exactly 2, so 0, 1 and any other value give false.
        return cdMedMroupStatus == 2;
    }
    /**
     * True for 0, the default, and for any negative value; for example, status 1 or 2 gives false.
     */
    public boolean isStarting(){
        return cdMedMroupStatus < 1;
    }

    public int getImgDel() {
        return imgDel;
    }

    /**
     * Stores any int without checking it against the two documented values.
     */
    public void setImgDel(int imgDel) {
        this.imgDel = imgDel;
    }
}
