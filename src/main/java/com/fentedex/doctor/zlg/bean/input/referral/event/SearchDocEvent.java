/*
 * Event carrying one ReferralDoctorVo, passed in through the constructor and exposed as a public
 * field.
 */
package com.fentedex.doctor.zlg.bean.input.referral.event;

import com.fentedex.doctor.zlg.bean.input.referral.ReferralDoctorVo;

public class SearchDocEvent {

    public ReferralDoctorVo vo;

    public SearchDocEvent(ReferralDoctorVo vo) {
        this.vo = vo;
    }
}
