/*
 * Bundles a check result for signing: an int flag, the list of sign entries and one analysis
 * object, each set and read directly.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

public class DoctorsSignAndAnalysisEntity {
    private int flag;//	0：合理处方	1：问题处方
    private List<DoctorsSignVo> signData;
    private DoctorEnjoinAnalysisEntity rationalUseDetail;//指令分析

    public List<DoctorsSignVo> getSignData() {
        return signData;
    }

    public void setSignData(List<DoctorsSignVo> signData) {
        this.signData = signData;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public DoctorEnjoinAnalysisEntity getRationalUseDetail() {
        return rationalUseDetail;
    }

    public void setRationalUseDetail(DoctorEnjoinAnalysisEntity rationalUseDetail) {
        this.rationalUseDetail = rationalUseDetail;
    }

    /**
     * A fresh instance has flag 0, so it reads as reasonable until setFlag is called; any nonzero
     * value, not only 1, returns false.
     */
    public boolean isReasonable(){
        return flag==0;
    }
}
