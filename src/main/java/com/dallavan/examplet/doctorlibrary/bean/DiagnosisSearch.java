/*
 * A paged search result: total, start and limit describe the page, and items holds the hits, as in
 * the sample comment. Both classes are Serializable, so a result or a single hit can go into an
 * Intent or Bundle as a Serializable extra. The nested class must be Serializable too, or
 * serializing the list would fail. DieListBean in DiagnosisQuery copies cd, idDie and na from an
 * ItemsBean.
 */
package com.dallavan.examplet.doctorlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class DiagnosisSearch implements Serializable {

    /**
     * total : 3
     * start : 0
     * limit : 2
     * items : [{"cd":"01.402","cdIcd":"BJ00.x021","py":"NGXKPB","fgActive":"0","wb":"","pkValue":"160090","naIcd":"前喉入路试管气管插管","entityPKField":"ID_DIE","idDie":"160090","na":"前喉入路试管气管插管","entityName":"BD_CD_DIE","idBdmd":"1","idTet":"2"}]
     */

    private int total;
    private int start;
    private int limit;
    /**
     * Null when the payload has no items key, so check it before iterating.
     */
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Every field is a String with no initializer, so any key missing from the payload leaves
     * null. Numeric-looking values such as pkValue and idDie are kept as text.
     */
    public static class ItemsBean implements Serializable {
        /**
         * cd : 01.402
         * cdIcd : BJ00.x021
         * py : NGXKPB
         * fgActive : 0
         * wb :
         * pkValue : 160090
         * naIcd : 前喉入路试管气管插管
         * entityPKField : ID_DIE
         * idDie : 160090
         * na : 前喉入路试管气管插管
         * entityName : BD_CD_DIE
         * idBdmd : 1
         * idTet : 2
         */

        private String cd;
        private String cdIcd;
        private String py;
        private String fgActive;
        private String wb;
        private String pkValue;
        private String naIcd;
        private String entityPKField;
        private String idDie;
        private String na;
        private String entityName;
        /**
         * instr is not in the sample above; it stays null unless the payload carries it.
         */
        private String instr;
        private String idBdmd;
        private String idTet;

        /**
         * getCd, getIdDie and getNa are the three getters DieListBean reads when it is built from
         * a hit.
         */
        public String getCd() {
            return cd;
        }

        public void setCd(String cd) {
            this.cd = cd;
        }

        public String getCdIcd() {
            return cdIcd;
        }

        public void setCdIcd(String cdIcd) {
            this.cdIcd = cdIcd;
        }

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }

        /**
         * Text here, while the fgActive fields in Frequency's beans are ints, so the same key is
         * typed differently across beans.
         */
        public String getFgActive() {
            return fgActive;
        }

        public void setFgActive(String fgActive) {
            this.fgActive = fgActive;
        }

        public String getWb() {
            return wb;
        }

        public void setWb(String wb) {
            this.wb = wb;
        }

        /**
         * In the sample, pkValue and idDie hold the same value, 160090.
         */
        public String getPkValue() {
            return pkValue;
        }

        public void setPkValue(String pkValue) {
            this.pkValue = pkValue;
        }

        public String getNaIcd() {
            return naIcd;
        }

        public void setNaIcd(String naIcd) {
            this.naIcd = naIcd;
        }

        public String getEntityPKField() {
            return entityPKField;
        }

        public void setEntityPKField(String entityPKField) {
            this.entityPKField = entityPKField;
        }

        public String getIdDie() {
            return idDie;
        }

        public void setIdDie(String idDie) {
            this.idDie = idDie;
        }

        /**
         * May return null; DieListBean copies this value as is into its na field.
         */
        public String getNa() {
            return na;
        }

        public void setNa(String na) {
            this.na = na;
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
}
