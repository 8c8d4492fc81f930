/*
 * Serializable family-history answer with a relation; isHave is true only for an exact "有", and
 * null counts as false.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class FamilyItemVo implements Serializable {

    // 有无、未知
    public String determine;

    // 关系
    public String relation;

    public boolean isHave(){
        if ("有".equals(determine)){
            return true;
        }else {
            return false;
        }
    }
}
