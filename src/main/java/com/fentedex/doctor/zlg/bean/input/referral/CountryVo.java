/*
 * Top tree node that can hold ProvinceVo children and also CommunityVo children directly, with no
 * city list.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;
import java.util.List;

public class CountryVo extends BaseCenterVo implements Serializable, OutputBean {
    public List<ProvinceVo> province;
    public List<CommunityVo> commu;
}
