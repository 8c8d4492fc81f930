/*
 * Holds a single name field and has no logic.
 */
package com.fentedex.moudle_patient.model.bean;

public class ManualAddVo {

    public String name;//姓名

}
