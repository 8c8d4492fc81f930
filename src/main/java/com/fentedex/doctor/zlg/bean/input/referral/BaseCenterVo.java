/*
 * Base fields shared by the CountryVo, ProvinceVo, CityVo and CommunityVo nodes: three group
 * strings plus an isElect flag that starts false.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;

public class BaseCenterVo implements Serializable, OutputBean {
    public String idGroup;
    public String nmGroup;
    public String cdGroup;
    public boolean isElect = false;
}
