/*
 * Wraps a single list of DicChildVo entries from the common bean package in the uppercase field
 * DC_DDUNIT_LIST, with a getter and setter.
 */
package com.fentedex.moudle_patient.bean;

import com.fentedex.common.bean.DicChildVo;

import java.util.List;

public class DicVo {

    private List<DicChildVo> DC_DDUNIT_LIST;

    public List<DicChildVo> getDC_DDUNIT_LIST() {
        return DC_DDUNIT_LIST;
    }

    public void setDC_DDUNIT_LIST(List<DicChildVo> DC_DDUNIT_LIST) {
        this.DC_DDUNIT_LIST = DC_DDUNIT_LIST;
    }
}
