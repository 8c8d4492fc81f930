package com.fentedex.moudle_patient.bean;

import java.util.List;

/**
 * The informed-consent photos kept for a patient's project group (archiving: their keys).
 */
public class InformedConsentVo {
    private List<String> archiving;

    public List<String> getArchiving() {
        return archiving;
    }
}
