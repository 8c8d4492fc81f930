/*
 * Paging request for one account. accountId is a boxed Long and may stay null.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

public class BSRequestVo implements OutputBean {
	/**
	 页号
	 */
	public int pageNumber;
	/**
	 页面展示个数
	 */
	public int pageSize;
	/**
	 * Long accountId
	 */
	public Long accountId;
}
