/*
 * Describes one entry of the signData list in DoctorsSignAndAnalysisEntity: service package and
 * prescription ids, prescription number, a unique identifier and the detail ids it covers.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

public class DoctorsSignVo {
    private String idMedService;//服务包Id
    private String idMedpres;//处方表Id
    private String presNo;//处方号流水号
    private String uniqueId;//指令唯一标识

    /**
     * Same List<String> type as the idMedords lists of the sign request and sign-back classes, so
     * a list can be passed between them as is; the reference is kept, not copied.
     */
    private List<String>idMedords;

    public String getIdMedService() {
        return idMedService;
    }

    public void setIdMedService(String idMedService) {
        this.idMedService = idMedService;
    }

    public String getIdMedpres() {
        return idMedpres;
    }

    public void setIdMedpres(String idMedpres) {
        this.idMedpres = idMedpres;
    }

    public String getPresNo() {
        return presNo;
    }

    public void setPresNo(String presNo) {
        this.presNo = presNo;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public List<String> getIdMedords() {
        return idMedords;
    }

    public void setIdMedords(List<String> idMedords) {
        this.idMedords = idMedords;
    }
}
