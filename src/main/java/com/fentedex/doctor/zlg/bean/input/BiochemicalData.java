/*
 * Holds one lab result row: test name, measured result, unit, reference range text and an integer
 * flag. The example in the field comments is a test reported as 35 U/L against a range of 10-40.
 */
package com.fentedex.doctor.zlg.bean.input;

public class BiochemicalData {

    /**
     * LBTEST : 谷丙转氨酶
     * LBORRES : 35
     * LBUNIT : U/L
     * LBFW : 10-40
     * LBCLISIG : 1
     */


    private String LBTEST;//谷丙转氨酶
    private String LBORRES;//35
    private String LBUNIT;//U/L
    /**
     * The range is kept as raw text such as "10-40" and is not split into bounds here.
     */
    private String LBFW;//10-40
    /**
     * This is the only numeric field; the result is stored as the string "35", not parsed into a
     * number.
     */
    private int LBCLISIG;//1

    public String getLBTEST() {
        return LBTEST;
    }

    public void setLBTEST(String LBTEST) {
        this.LBTEST = LBTEST;
    }

    public String getLBORRES() {
        return LBORRES;
    }

    public void setLBORRES(String LBORRES) {
        this.LBORRES = LBORRES;
    }

    public String getLBUNIT() {
        return LBUNIT;
    }

    public void setLBUNIT(String LBUNIT) {
        this.LBUNIT = LBUNIT;
    }

    public String getLBFW() {
        return LBFW;
    }

    public void setLBFW(String LBFW) {
        this.LBFW = LBFW;
    }

    public int getLBCLISIG() {
        return LBCLISIG;
    }

    public void setLBCLISIG(int LBCLISIG) {
        this.LBCLISIG = LBCLISIG;
    }
}
