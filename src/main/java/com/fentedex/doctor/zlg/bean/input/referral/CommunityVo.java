/*
 * Leaf tree node holding only the base group fields and a cdGroupPar string.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;

public class CommunityVo extends BaseCenterVo implements Serializable, OutputBean {
    public String cdGroupPar;
}
