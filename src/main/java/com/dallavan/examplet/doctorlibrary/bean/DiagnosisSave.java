/*
 * Holds the outpNo value; the getter turns a null or empty value into "", so callers never receive
 * null.
 */
package com.dallavan.examplet.doctorlibrary.bean;

import android.text.TextUtils;

public class DiagnosisSave {

    /**
     * outpNo :
     */

    private String outpNo = "";

    public String getOutpNo() {
        if (TextUtils.isEmpty(outpNo))
            outpNo = "";
        return outpNo;
    }

    public void setOutpNo(String outpNo) {
        this.outpNo = outpNo;
    }
}
