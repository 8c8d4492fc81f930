/*
 * Serializable output bean pairing an administration time string with a list of DrugsItemVo
 * entries.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;
import java.util.List;

public class CurMedicationVo implements Serializable, OutputBean {

    public String administrationTime;

    public List<DrugsItemVo> drugs;
}
