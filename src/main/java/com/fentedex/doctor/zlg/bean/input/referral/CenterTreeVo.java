/*
 * Root of a nested list tree, holding the CountryVo list plus an item-view id and name.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;
import java.util.List;

public class CenterTreeVo implements Serializable, OutputBean {
    public List<CountryVo> country;
    public String idItemView;
    public String nmItemView;
}
