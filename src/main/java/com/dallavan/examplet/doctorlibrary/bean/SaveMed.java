package com.dallavan.examplet.doctorlibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the older version, as the server sends it.
 */
public class SaveMed implements Serializable {
    private List<String> pres;

    public List<String> getPres() {
        return pres;
    }

    public void setPres(List<String> pres) {
        this.pres = pres;
    }
}
