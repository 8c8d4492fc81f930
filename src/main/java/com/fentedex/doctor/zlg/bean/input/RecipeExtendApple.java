/*
 * Holds one prescription-style record: patient identity, an apply time, a status code, and drug,
 * prescription and disease data, each kept both as a raw string and as a structured list. The
 * nested static classes give the structured shapes: VcDrugsObjBean for drug entries, and TagBean,
 * OptionBean and ChildrenBean as a disease-option tree two typed levels deep. Apart from two
 * derived getters, getSexStr and getArea, every method only reads or writes one field, with no
 * validation. List getters and setters pass the same list reference in and out, so a change a
 * caller makes to a returned list also changes this record.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * Plain data holder with no constructor logic, so every field starts at its Java default (null for
 * references, 0 for the longs) until a setter or direct field assignment fills it.
 */
public class RecipeExtendApple {

    private String id;
    private String idPhrmed;
    private String idPatient;
    private String vcDrugs;
    private String vcPrescrip;
    private String vcDisease;
    /**
     * Kept as a raw long; no method here converts it, and it stays 0 when never set.
     */
    private long dtmApply;
    private String fgStatus;
    private String nmPatient;
    private String cdSex;
    /**
     * A long with no link to age below; nothing in this class derives one from the other.
     */
    private long bod;
    /**
     * Stored as text and never computed from bod, so the two can disagree if they are filled
     * separately.
     */
    private String age;
    private String addrProv;
    private String addrCity;
    /**
     * Structured counterpart of the vcDrugs string; no code here keeps the two in step, so setting
     * one leaves the other unchanged.
     */
    private List<VcDrugsObjBean> vcDrugsObj;
    private List<String> vcPrescripObj;
    /**
     * Each list element maps string keys to TagBean groups. No method in this class assigns this
     * field, so it is filled only by direct field access such as reflection; otherwise
     * getVcDiseaseObj returns null.
     */
    private List<Map<String, TagBean>> vcDiseaseObj;

    public List<Map<String, TagBean>> getVcDiseaseObj() {
        return vcDiseaseObj;
    }

    /**
     * Uses the null-safe TextUtils.equals, so a null cdSex raises no exception and falls through
     * to the empty string. For example "1" gives 男, "2" gives 女, and "0" or null gives "".
     */
    public String getSexStr() {
        if (TextUtils.equals(cdSex, "1")) {
            return "男";
        } else if (TextUtils.equals(cdSex, "2")) {
            return "女";
        }
        return "";
    }

    /**
     * Joins the two parts with no separator, so province "江苏" and city "南京" give "江苏南京". String
     * concatenation renders a null part as the text null.
     */
    public String getArea() {
        return addrProv + addrCity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdPhrmed() {
        return idPhrmed;
    }

    public void setIdPhrmed(String idPhrmed) {
        this.idPhrmed = idPhrmed;
    }

    public String getIdPatient() {
        return idPatient;
    }

    public void setIdPatient(String idPatient) {
        this.idPatient = idPatient;
    }

    public String getVcDrugs() {
        return vcDrugs;
    }

    public void setVcDrugs(String vcDrugs) {
        this.vcDrugs = vcDrugs;
    }

    public String getVcPrescrip() {
        return vcPrescrip;
    }

    public void setVcPrescrip(String vcPrescrip) {
        this.vcPrescrip = vcPrescrip;
    }

    public String getVcDisease() {
        return vcDisease;
    }

    public void setVcDisease(String vcDisease) {
        this.vcDisease = vcDisease;
    }

    public long getDtmApply() {
        return dtmApply;
    }

    public void setDtmApply(long dtmApply) {
        this.dtmApply = dtmApply;
    }

    public String getFgStatus() {
        return fgStatus;
    }

    public void setFgStatus(String fgStatus) {
        this.fgStatus = fgStatus;
    }

    public String getNmPatient() {
        return nmPatient;
    }

    public void setNmPatient(String nmPatient) {
        this.nmPatient = nmPatient;
    }

    public String getCdSex() {
        return cdSex;
    }

    public void setCdSex(String cdSex) {
        this.cdSex = cdSex;
    }

    public long getBod() {
        return bod;
    }

    public void setBod(long bod) {
        this.bod = bod;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAddrProv() {
        return addrProv;
    }

    public void setAddrProv(String addrProv) {
        this.addrProv = addrProv;
    }

    public String getAddrCity() {
        return addrCity;
    }

    public void setAddrCity(String addrCity) {
        this.addrCity = addrCity;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<VcDrugsObjBean> getVcDrugsObj() {
        return vcDrugsObj;
    }

    public void setVcDrugsObj(List<VcDrugsObjBean> vcDrugsObj) {
        this.vcDrugsObj = vcDrugsObj;
    }

    public List<String> getVcPrescripObj() {
        return vcPrescripObj;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setVcPrescripObj(List<String> vcPrescripObj) {
        this.vcPrescripObj = vcPrescripObj;
    }

    /**
     * One drug entry. Every field is a String, including quantity, price and factor values such as
     * num, priUnitSale and cnFactorBasSale, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    public static class VcDrugsObjBean {

        private String cd;
        /**
         * Kept as text; no numeric check or conversion happens in this class.
         */
        private String num;
        private String na;
        private String desSpec;
        /**
         * Stored as a String, so arithmetic on prices needs parsing outside this class.
         */
        private String priUnitSale;
        private String naPdunitSale;
        private String idSrv;
        private String idOrgFac;
        private String idSdPdtp;
        private String fgActive;
        private String idPdpri;
        private String py;
        private String wb;
        /**
         * Left unparsed; the class neither multiplies nor divides with any of the cnFactor fields.
         */
        private String cnFactorBasInvt;
        private String idTet;
        private String cnFactorBasSale;
        private String sdPdtpText;
        private String priUnitBas;
        private String naPdunitBas;
        private String instr;
        private String sdPdtp;
        private String cnFactorBasMed;
        private String naUnitSrvMed;
        private String idBdmd;
        private String idPdca;
        private String idPd;

        public String getSdPdtp() {
            return sdPdtp;
        }

        public void setSdPdtp(String sdPdtp) {
            this.sdPdtp = sdPdtp;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getFgActive() {
            return fgActive;
        }

        public void setFgActive(String fgActive) {
            this.fgActive = fgActive;
        }

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }

        public String getWb() {
            return wb;
        }

        public void setWb(String wb) {
            this.wb = wb;
        }

        public String getNaPdunitSale() {
            return naPdunitSale;
        }

        public void setNaPdunitSale(String naPdunitSale) {
            this.naPdunitSale = naPdunitSale;
        }

        public String getPriUnitSale() {
            return priUnitSale;
        }

        public void setPriUnitSale(String priUnitSale) {
            this.priUnitSale = priUnitSale;
        }

        public String getIdSdPdtp() {
            return idSdPdtp;
        }

        public void setIdSdPdtp(String idSdPdtp) {
            this.idSdPdtp = idSdPdtp;
        }

        public String getCnFactorBasInvt() {
            return cnFactorBasInvt;
        }

        public void setCnFactorBasInvt(String cnFactorBasInvt) {
            this.cnFactorBasInvt = cnFactorBasInvt;
        }

        public String getCnFactorBasSale() {
            return cnFactorBasSale;
        }

        public void setCnFactorBasSale(String cnFactorBasSale) {
            this.cnFactorBasSale = cnFactorBasSale;
        }

        public String getPriUnitBas() {
            return priUnitBas;
        }

        public void setPriUnitBas(String priUnitBas) {
            this.priUnitBas = priUnitBas;
        }

        public String getNaPdunitBas() {
            return naPdunitBas;
        }

        public void setNaPdunitBas(String naPdunitBas) {
            this.naPdunitBas = naPdunitBas;
        }

        public String getInstr() {
            return instr;
        }

        public void setInstr(String instr) {
            this.instr = instr;
        }

        public String getCnFactorBasMed() {
            return cnFactorBasMed;
        }

        public void setCnFactorBasMed(String cnFactorBasMed) {
            this.cnFactorBasMed = cnFactorBasMed;
        }

        public String getNaUnitSrvMed() {
            return naUnitSrvMed;
        }

        public void setNaUnitSrvMed(String naUnitSrvMed) {
            this.naUnitSrvMed = naUnitSrvMed;
        }

        public String getIdBdmd() {
            return idBdmd;
        }

        public void setIdBdmd(String idBdmd) {
            this.idBdmd = idBdmd;
        }

        public String getIdPdca() {
            return idPdca;
        }

        public void setIdPdca(String idPdca) {
            this.idPdca = idPdca;
        }

        public String getIdPd() {
            return idPd;
        }

        public void setIdPd(String idPd) {
            this.idPd = idPd;
        }

        public String getCd() {
            return cd;
        }

        public void setCd(String cd) {
            this.cd = cd;
        }

        public String getSdPdtpText() {
            return sdPdtpText;
        }

        public void setSdPdtpText(String sdPdtpText) {
            this.sdPdtpText = sdPdtpText;
        }

        public String getDesSpec() {
            return desSpec;
        }

        public void setDesSpec(String desSpec) {
            this.desSpec = desSpec;
        }

        public String getIdSrv() {
            return idSrv;
        }

        public void setIdSrv(String idSrv) {
            this.idSrv = idSrv;
        }

        public String getIdOrgFac() {
            return idOrgFac;
        }

        public void setIdOrgFac(String idOrgFac) {
            this.idOrgFac = idOrgFac;
        }

        public String getIdPdpri() {
            return idPdpri;
        }

        public void setIdPdpri(String idPdpri) {
            this.idPdpri = idPdpri;
        }

        public String getNa() {
            return na;
        }

        public void setNa(String na) {
            this.na = na;
        }

        public String getIdTet() {
            return idTet;
        }

        public void setIdTet(String idTet) {
            this.idTet = idTet;
        }
    }

    /**
     * One titled group in the disease map, whose options are listed as OptionBean entries.
     */
    public static class TagBean {

        /**
         * The accessor names getTetle and setTetle follow this exact spelling, so renaming the
         * field changes them and any code or name-based mapping that relies on them.
         */
        private String tetle;
        /**
         * Null until set; callers iterating the options must check for that.
         */
        private List<OptionBean> option;

        public String getTetle() {
            return tetle;
        }

        public void setTetle(String tetle) {
            this.tetle = tetle;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public void setOption(List<OptionBean> option) {
            this.option = option;
        }
    }

    /**
     * A selectable option that can hold typed ChildrenBean sub-options.
     */
    public static class OptionBean {

        private String code;
        private String name;
        /**
         * Primitive boolean, so an option that was never set reads as unchecked (false) rather
         * than null.
         */
        private boolean check;
        private String type;
        /**
         * Capitalised name; its accessors are getChildren and setChildren, and a name-based mapper
         * would see this spelling.
         */
        private List<ChildrenBean> Children;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ChildrenBean> getChildren() {
            return Children;
        }

        public void setChildren(List<ChildrenBean> children) {
            // Assigns without "this." because the parameter children differs in case from the
            // field Children, so the two names do not shadow each other.
            Children = children;
        }
    }

    /**
     * Same fields as OptionBean, but its Children list is raw and is exposed only as text, so the
     * typed tree stops at this level.
     */
    public static class ChildrenBean {

        private String code;
        private String name;
        private boolean check;
        private String type;
        /**
         * Raw List, so the element type is unchecked and any object can be stored here.
         */
        private List Children;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        // Returns the children list rendered as text ("null" when absent).
        public String getChildren() {
            // For a non-null list the text comes from that list's toString, so it depends on the
            // elements' own toString; with the standard collections an empty list gives "[]".
            return String.valueOf(Children);
        }
    }
}
