package com.fentedex.prescribe.entity;

import java.util.List;

public class DisposeBean {

	/**
	 * Uses the DoctorsRequestVo from com.fentedex.common.bean, not the same-named class in this
	 * package.
	 */
	private List<com.fentedex.common.bean.DoctorsRequestVo> medOrdPresList;

	public List<com.fentedex.common.bean.DoctorsRequestVo> getMedOrdPresList() {
		return medOrdPresList;
	}

	public void setMedOrdPresList(List<com.fentedex.common.bean.DoctorsRequestVo> medOrdPresList) {
		this.medOrdPresList = medOrdPresList;
	}
}
