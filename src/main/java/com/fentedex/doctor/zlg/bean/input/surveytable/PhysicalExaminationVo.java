/*
 * Serializable output bean grouping a BasicFeatureVo with a CbpVo.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;

public class PhysicalExaminationVo implements Serializable, OutputBean {

    public BasicFeatureVo basicFeature;
    public CbpVo cbp;

}
