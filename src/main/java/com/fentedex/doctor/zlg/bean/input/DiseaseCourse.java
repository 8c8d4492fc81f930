/*
 * One course record: doctor name and id, its own id, isShow, description, see_time, type and a
 * list of MedicalRecordImage entries, with plain getters and setters. It is Serializable, so
 * serialising it needs every MedicalRecordImage in the list to be Serializable too.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the older version, as the server sends it.
 */
public class DiseaseCourse implements Serializable {
    private String docName;
    private int docid;
    private int id;
    private int isShow;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it change
     * this record.
     */
    private List<MedicalRecordImage> medicalRecordImages;
    private String medicaldesc;
    private String see_time;
    private String type;

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public int getDocid() {
        return docid;
    }

    public void setDocid(int docid) {
        this.docid = docid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public List<MedicalRecordImage> getMedicalRecordImages() {
        return medicalRecordImages;
    }

    public void setMedicalRecordImages(List<MedicalRecordImage> medicalRecordImages) {
        this.medicalRecordImages = medicalRecordImages;
    }

    public String getMedicaldesc() {
        return medicaldesc;
    }

    public void setMedicaldesc(String medicaldesc) {
        this.medicaldesc = medicaldesc;
    }

    public String getSee_time() {
        return see_time;
    }

    public void setSee_time(String see_time) {
        this.see_time = see_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
