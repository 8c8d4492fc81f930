package com.fentedex.moudle_home.entity;

/**
 * 问诊列表 of HomeApiService.inquiryListWaitOngoing; the patient module reads the same list as
 * moudle_patient.bean.PatInquiryListVo.
 */
public class PatInquiryListVo {
}
