/*
 * Stores two integer status codes and exposes each as a boolean by comparing it with one fixed
 * value.
 */
package com.fentedex.moudle_patient.base;

public class CheckViPreStateEntity {

    /**
     * medStatus : 1
     * mroupStatus : 2
     */

    private int medStatus;
    private int mroupStatus;

    public int getMedStatus() {
        return medStatus;
    }

    public void setMedStatus(int medStatus) {
        this.medStatus = medStatus;
    }

    public int getMroupStatus() {
        return mroupStatus;
    }

    public void setMroupStatus(int mroupStatus) {
        this.mroupStatus = mroupStatus;
    }

    /**
     * 是否开通集团业务
     */
    public boolean isMroupStatus(){
        // Only 2 gives true, so the default 0 reads false.
        return this.mroupStatus  == 2;
    }

    public boolean isMedStatus(){
        // Only 1 gives true; any other value gives false.
        return this.medStatus  == 1;
    }
}
