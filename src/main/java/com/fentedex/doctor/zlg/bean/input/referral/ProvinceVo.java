/*
 * Tree node that holds CityVo children and CommunityVo children side by side, plus a cdGroupPar
 * string.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;
import java.util.List;

public class ProvinceVo extends BaseCenterVo implements Serializable, OutputBean {
    public List<CityVo> city;
    public List<CommunityVo> commu;
    public String cdGroupPar;
}
