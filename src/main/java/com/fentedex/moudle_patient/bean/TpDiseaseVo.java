/*
 * Holds one selectable entry with string codes, a name, a sort number and three extra strings, all
 * behind plain accessors.
 */
package com.fentedex.moudle_patient.bean;

public class TpDiseaseVo {

    private String cdSdca;
    private String cdPar;
    private String naSdca;
    /**
     * Starts at 0; nothing in this class orders entries by it.
     */
    private int noSort;
    /**
     * Starts false and changes only through setSelect; it does not depend on any other field.
     */
    private boolean select;
    /**
     * ctr1 to ctr3 are independent strings with no rule tying them together.
     */
    private String ctr1;
    private String ctr2;
    private String ctr3;


    public String getCdSdca() {
        return cdSdca;
    }

    public void setCdSdca(String cdSdca) {
        this.cdSdca = cdSdca;
    }

    public String getCdPar() {
        return cdPar;
    }

    public void setCdPar(String cdPar) {
        this.cdPar = cdPar;
    }

    public String getNaSdca() {
        return naSdca;
    }

    public void setNaSdca(String naSdca) {
        this.naSdca = naSdca;
    }

    public int getNoSort() {
        return noSort;
    }

    public void setNoSort(int noSort) {
        this.noSort = noSort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCtr1() {
        return ctr1;
    }

    public void setCtr1(String ctr1) {
        this.ctr1 = ctr1;
    }

    public String getCtr2() {
        return ctr2;
    }

    public void setCtr2(String ctr2) {
        this.ctr2 = ctr2;
    }

    public String getCtr3() {
        return ctr3;
    }

    public void setCtr3(String ctr3) {
        this.ctr3 = ctr3;
    }
}
