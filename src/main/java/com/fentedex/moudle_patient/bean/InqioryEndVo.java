package com.fentedex.moudle_patient.bean;

import java.util.List;

/**
 * A page of finished consultations.
 */
public class InqioryEndVo {
    public List<PatInquiryListVo.UnConsultingListBean> records;
    public int total;
}
