/*
 * Middle tree node: base group fields plus a cdGroupPar string and a list of CommunityVo children.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;
import java.util.List;

public class CityVo extends BaseCenterVo implements Serializable, OutputBean {
    public List<CommunityVo> commu;
    public String cdGroupPar;
}
