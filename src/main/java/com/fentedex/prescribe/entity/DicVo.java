/*
 * Holds two lists of DicChildVo entries. The getters hand back the stored list objects themselves,
 * and the setters store them as given with no null check.
 */
package com.fentedex.prescribe.entity;

import com.fentedex.common.bean.DicChildVo;

import java.util.List;

public class DicVo {
	private List<DicChildVo> DC_DRUGF_LIST;
	private List<DicChildVo> sdUsage;//用法

	public List<DicChildVo> getDC_DRUGF_LIST() {
		return DC_DRUGF_LIST;
	}

	public void setDC_DRUGF_LIST(List<DicChildVo> dC_DRUGF_LIST) {
		DC_DRUGF_LIST = dC_DRUGF_LIST;
	}

	public List<DicChildVo> getSdUsage() {
		return sdUsage;
	}

	public void setSdUsage(List<DicChildVo> sdUsage) {
		this.sdUsage = sdUsage;
	}
}
