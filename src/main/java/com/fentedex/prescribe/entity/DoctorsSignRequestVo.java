/*
 * Holds the input for a signing request: service package, prescription and operator ids, the
 * detail ids to sign, and a second id list with a name string. The getters return the stored lists
 * directly, so edits to them change this request.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

public class DoctorsSignRequestVo {
    private String idMedService;//服务包Id
    private String idMedpres;//处方表Id
    private List<String>idMedords;//处方明细表Id
    private String idPerform;//移动端操作者Id：
    /**
     * Independent of idMedords; nothing ties the two lists' sizes or order together.
     */
    private List<String>menoIds;
    private String menoName;//签名患者名称;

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

    public List<String> getIdMedords() {
        return idMedords;
    }

    public void setIdMedords(List<String> idMedords) {
        this.idMedords = idMedords;
    }

    public String getIdPerform() {
        return idPerform;
    }

    public void setIdPerform(String idPerform) {
        this.idPerform = idPerform;
    }


    public List<String> getMenoIds() {
        return menoIds;
    }

    public void setMenoIds(List<String> menoIds) {
        this.menoIds = menoIds;
    }

    public String getMenoName() {
        return menoName;
    }

    public void setMenoName(String menoName) {
        this.menoName = menoName;
    }
}
