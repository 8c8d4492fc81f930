/*
 * Holds two lookup lists from one response, freqca entries and usge entries. Each bean is a plain
 * holder filled field by field from the payload keys shown in its sample comment. Neither nested
 * class declares a constructor. In UsgeBean, na and des start as "", and in FreqcaBean only des
 * does; every other String starts as null and every int as 0. None of these classes is Parcelable
 * or Serializable, so they cannot go into an Intent extra as they are.
 */
package com.dallavan.examplet.doctorlibrary.bean;

import java.util.List;

public class Frequency {
    /**
     * Null, not empty, when the payload lacks the key; the same holds for usge.
     */
    private List<FreqcaBean> freqca;
    private List<UsgeBean> usge;

    public List<FreqcaBean> getFreqca() {
        return freqca;
    }

    public void setFreqca(List<FreqcaBean> freqca) {
        this.freqca = freqca;
    }

    public List<UsgeBean> getUsge() {
        return usge;
    }

    public void setUsge(List<UsgeBean> usge) {
        this.usge = usge;
    }

    /**
     * Mixed typing: fgActive is an int, while the other flags and ids, even numeric ones such as
     * pkValue and tsOperTime, are Strings. Callers comparing them must compare text or parse
     * first.
     */
    public static class UsgeBean {
        /**
         * cd :
         * py :
         * fgActive : 0
         * wb :
         * pkValue : 103095
         * idOperUser :
         * entityPKField : ID_USGE
         * sdUsgetp : 5
         * na : 口服
         * des :
         * entityName : BD_CD_USGE
         * instr : 1
         * idSdUsgetp : 0
         * tsOperTime : 1559547377964
         * idBdmd : 2
         * idTet : 0
         */

        private String cd;
        private String py;
        /**
         * Because this is an int, a missing key reads as 0, the same as the sample value, so
         * "absent" and "0" cannot be told apart.
         */
        private int fgActive;
        private String wb;
        private String pkValue;
        private String idOperUser;
        private String entityPKField;
        private String sdUsgetp;
        /**
         * na and des default to "" so they can be shown or concatenated without a null check; the
         * other Strings have no such guarantee.
         */
        private String na = "";
        private String des = "";
        private String entityName;
        private String instr;
        private String idSdUsgetp;
        /**
         * Kept as a String: the sample value 1559547377964 has 13 digits and is larger than the
         * int maximum of 2147483647.
         */
        private String tsOperTime;
        private String idBdmd;
        private String idTet;
        /**
         * sdUsgetpText and idUsge are not in the sample above; they stay null unless the payload
         * or a setter supplies them.
         */
        private String sdUsgetpText;
        private String idUsge;

        public String getSdUsgetpText() {
            return sdUsgetpText;
        }

        public void setSdUsgetpText(String sdUsgetpText) {
            this.sdUsgetpText = sdUsgetpText;
        }

        public String getIdUsge() {
            return idUsge;
        }

        public void setIdUsge(String idUsge) {
            this.idUsge = idUsge;
        }

        public String getCd() {
            return cd;
        }

        public void setCd(String cd) {
            this.cd = cd;
        }

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }

        public int getFgActive() {
            return fgActive;
        }

        public void setFgActive(int fgActive) {
            this.fgActive = fgActive;
        }

        public String getWb() {
            return wb;
        }

        public void setWb(String wb) {
            this.wb = wb;
        }

        public String getPkValue() {
            return pkValue;
        }

        public void setPkValue(String pkValue) {
            this.pkValue = pkValue;
        }

        public String getIdOperUser() {
            return idOperUser;
        }

        public void setIdOperUser(String idOperUser) {
            this.idOperUser = idOperUser;
        }

        public String getEntityPKField() {
            return entityPKField;
        }

        public void setEntityPKField(String entityPKField) {
            this.entityPKField = entityPKField;
        }

        /**
         * In the sample, sdUsgetp is 5 while idSdUsgetp is 0, so these two fields are not copies
         * of each other.
         */
        public String getSdUsgetp() {
            return sdUsgetp;
        }

        public void setSdUsgetp(String sdUsgetp) {
            this.sdUsgetp = sdUsgetp;
        }

        /**
         * Returns "" unless setNa received null or the payload sent an explicit null for na.
         */
        public String getNa() {
            return na;
        }

        public void setNa(String na) {
            this.na = na;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public String getInstr() {
            return instr;
        }

        public void setInstr(String instr) {
            this.instr = instr;
        }

        public String getIdSdUsgetp() {
            return idSdUsgetp;
        }

        public void setIdSdUsgetp(String idSdUsgetp) {
            this.idSdUsgetp = idSdUsgetp;
        }

        public String getTsOperTime() {
            return tsOperTime;
        }

        public void setTsOperTime(String tsOperTime) {
            this.tsOperTime = tsOperTime;
        }

        public String getIdBdmd() {
            return idBdmd;
        }

        public void setIdBdmd(String idBdmd) {
            this.idBdmd = idBdmd;
        }

        public String getIdTet() {
            return idTet;
        }

        public void setIdTet(String idTet) {
            this.idTet = idTet;
        }
    }

    /**
     * Unlike UsgeBean, na has no default here, so it is null when the key is missing; only des
     * starts as "".
     */
    public static class FreqcaBean {
        /**
         * cd : AAC
         * py : AAC
         * fgDati : 1
         * wb : 斜扫AAC
         * pkValue : 10037
         * sdFreqrecurtp : 1
         * idFreqca : 10037
         * idOperUser :
         * entityPKField : ID_FREQCA
         * na : 随餐前
         * des :
         * cnFreqCn : 0
         * entityName : BD_CD_FREQCA
         * instr : 1
         * idSdFreqrecurtp :
         * tsOperTime : 1495091640803
         * idBdmd : 1
         * idSdFreqtp : 2
         * sdFreqtp : 2
         * cnFreqTm : 0
         * idTet : 0
         */

        private String cd;
        /**
         * In the sample, idFreqca and pkValue both hold 10037.
         */
        private String idFreqca;
        /**
         * cnFreqCn and cnFreqTm are ints, so a missing key and the sample value both read as 0.
         */
        private int cnFreqCn;
        private String idSdFreqrecurtp;
        private String py;
        /**
         * An int flag, 1 in the sample; a missing key reads as 0.
         */
        private int fgDati;
        private String wb;
        private String pkValue;
        private String sdFreqrecurtp;
        private String idOperUser;
        private String entityPKField;
        private String na;
        private String des = "";
        /**
         * The sample gives idSdFreqtp and sdFreqtp both as 2, but leaves idSdFreqrecurtp empty
         * while sdFreqrecurtp is 1, so the id field of such a pair can be blank even when the
         * plain field is set.
         */
        private String idSdFreqtp;
        private String entityName;
        private String instr;
        private int cnFreqTm;
        /**
         * A String for the same reason as in UsgeBean: the sample value has 13 digits and would
         * not fit in an int.
         */
        private String tsOperTime;
        private String idBdmd;
        private String sdFreqtp;
        private String idTet;

        public String getCd() {
            return cd;
        }

        public void setCd(String cd) {
            this.cd = cd;
        }

        public String getIdFreqca() {
            return idFreqca;
        }

        public void setIdFreqca(String idFreqca) {
            this.idFreqca = idFreqca;
        }

        public int getCnFreqCn() {
            return cnFreqCn;
        }

        public void setCnFreqCn(int cnFreqCn) {
            this.cnFreqCn = cnFreqCn;
        }

        public String getIdSdFreqrecurtp() {
            return idSdFreqrecurtp;
        }

        public void setIdSdFreqrecurtp(String idSdFreqrecurtp) {
            this.idSdFreqrecurtp = idSdFreqrecurtp;
        }

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }

        public int getFgDati() {
            return fgDati;
        }

        public void setFgDati(int fgDati) {
            this.fgDati = fgDati;
        }

        public String getWb() {
            return wb;
        }

        public void setWb(String wb) {
            this.wb = wb;
        }

        public String getPkValue() {
            return pkValue;
        }

        public void setPkValue(String pkValue) {
            this.pkValue = pkValue;
        }

        public String getSdFreqrecurtp() {
            return sdFreqrecurtp;
        }

        public void setSdFreqrecurtp(String sdFreqrecurtp) {
            this.sdFreqrecurtp = sdFreqrecurtp;
        }

        public String getIdOperUser() {
            return idOperUser;
        }

        public void setIdOperUser(String idOperUser) {
            this.idOperUser = idOperUser;
        }

        public String getEntityPKField() {
            return entityPKField;
        }

        public void setEntityPKField(String entityPKField) {
            this.entityPKField = entityPKField;
        }

        /**
         * May return null, unlike UsgeBean.getNa, so guard it before display or concatenation.
         */
        public String getNa() {
            return na;
        }

        public void setNa(String na) {
            this.na = na;
        }

        /**
         * Starts as "", but a setter or an explicit JSON null can still make it null.
         */
        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getIdSdFreqtp() {
            return idSdFreqtp;
        }

        public void setIdSdFreqtp(String idSdFreqtp) {
            this.idSdFreqtp = idSdFreqtp;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public String getInstr() {
            return instr;
        }

        public void setInstr(String instr) {
            this.instr = instr;
        }

        public int getCnFreqTm() {
            return cnFreqTm;
        }

        public void setCnFreqTm(int cnFreqTm) {
            this.cnFreqTm = cnFreqTm;
        }

        public String getTsOperTime() {
            return tsOperTime;
        }

        public void setTsOperTime(String tsOperTime) {
            this.tsOperTime = tsOperTime;
        }

        public String getIdBdmd() {
            return idBdmd;
        }

        public void setIdBdmd(String idBdmd) {
            this.idBdmd = idBdmd;
        }

        public String getSdFreqtp() {
            return sdFreqtp;
        }

        public void setSdFreqtp(String sdFreqtp) {
            this.sdFreqtp = sdFreqtp;
        }

        public String getIdTet() {
            return idTet;
        }

        public void setIdTet(String idTet) {
            this.idTet = idTet;
        }
    }
}
