/*
 * Mutable bean for one disease dictionary entry, extended with client-side fields that are used
 * while a prescription's diagnoses are edited. The dictionary fields mirror the server record.
 * addType, pos, idMeddiag and otherVerNo carry the edit state: how the entry was added, its list
 * position, and the diagnosis id and version it replaces. The accessors store and return values
 * without checks.
 */
package com.fentedex.prescribe.entity;

public class DiagnoseRecordsVo {

    private String caDisease; //辨证
    private String cdBdmd; //关联标识
    private String cdDisease; //诊断编码
    private String cdDiseaseSystem; //诊断体系类型key
    private String cdTet; //租户网络地址标识
    private String descDisease; //诊断描述
    private String dtmCrt; //创建时间
    private String dtmEdt; //最后编辑时间
    private String groupDisease; //疾病所属页
    private String idDisease; //疾病ID
    private String instr; //备注
    private String nmDisease; //诊断名称
    private String nmDiseaseSystem; //诊断体系
    /**
     * Primitive ints default to 0, so an unsorted entry and an unset version both read as 0.
     */
    private int noSort; //排序号
    private String py; //拼音
    private int verNo; //版本号
    private String wb; //五笔
    private String zj; //助记

    // 添加标识类型
    private String addType; // add insert
    // 列表位置
    private int pos;
    // 之前对应idMeddiag （在修改时拿到这个的时候需要对照处方原本对象的idmeddiag）
    private String idMeddiag;
    // 之前对应verNo
    private int otherVerNo;

    public String getCaDisease() {
        return caDisease;
    }

    public void setCaDisease(String caDisease) {
        this.caDisease = caDisease;
    }

    public String getCdBdmd() {
        return cdBdmd;
    }

    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    public String getCdDisease() {
        return cdDisease;
    }

    public void setCdDisease(String cdDisease) {
        this.cdDisease = cdDisease;
    }

    public String getCdDiseaseSystem() {
        return cdDiseaseSystem;
    }

    public void setCdDiseaseSystem(String cdDiseaseSystem) {
        this.cdDiseaseSystem = cdDiseaseSystem;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

    public String getDescDisease() {
        return descDisease;
    }

    public void setDescDisease(String descDisease) {
        this.descDisease = descDisease;
    }

    public String getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(String dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public String getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(String dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public String getGroupDisease() {
        return groupDisease;
    }

    public void setGroupDisease(String groupDisease) {
        this.groupDisease = groupDisease;
    }

    public String getIdDisease() {
        return idDisease;
    }

    public void setIdDisease(String idDisease) {
        this.idDisease = idDisease;
    }

    public String getInstr() {
        return instr;
    }

    public void setInstr(String instr) {
        this.instr = instr;
    }

    public String getNmDisease() {
        return nmDisease;
    }

    public void setNmDisease(String nmDisease) {
        this.nmDisease = nmDisease;
    }

    public String getNmDiseaseSystem() {
        return nmDiseaseSystem;
    }

    public void setNmDiseaseSystem(String nmDiseaseSystem) {
        this.nmDiseaseSystem = nmDiseaseSystem;
    }

    public int getNoSort() {
        return noSort;
    }

    public void setNoSort(int noSort) {
        this.noSort = noSort;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getWb() {
        return wb;
    }

    public void setWb(String wb) {
        this.wb = wb;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    /**
     * This holds free text. The field note gives add and insert as the expected values, but
     * nothing here enforces that.
     */
    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    /**
     * This is the index in the caller's list. It is an int that defaults to 0, so an unset
     * position cannot be told apart from the first row.
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * This is null for an entry that never had a diagnosis id. When editing, compare it with the
     * idMeddiag of the prescription's original diagnosis to find the record to update.
     */
    public String getIdMeddiag() {
        return idMeddiag;
    }

    public void setIdMeddiag(String idMeddiag) {
        this.idMeddiag = idMeddiag;
    }

    /**
     * This is separate from verNo: verNo is the dictionary entry's own version, while this keeps
     * the version of the earlier diagnosis record. Both default to 0.
     */
    public int getOtherVerNo() {
        return otherVerNo;
    }

    public void setOtherVerNo(int otherVerNo) {
        this.otherVerNo = otherVerNo;
    }
}
