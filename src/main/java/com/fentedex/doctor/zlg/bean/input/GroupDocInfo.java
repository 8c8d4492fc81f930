/*
 * Holds a doctor summary for group display: id, name, hospital, avatar and a count. Name and
 * hospital are stored raw and passed through NetUtil.decodeURL when read; the other fields are
 * returned as stored.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

public class GroupDocInfo {

    private int docid;
    private String name;
    private String avator;
    private String hospital;
    private int count;

    public int getDocid() {
        return docid;
    }

    public void setDocid(int docid) {
        this.docid = docid;
    }

    public String getName() {
        return NetUtil.decodeURL(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHospital() {
        return NetUtil.decodeURL(hospital);
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
