package com.fentedex.doctor.zlg.bean.input.referral.event;

/**
 * 刷新转诊申请列表 页
 *
 * */
public class ReferralStateEvent {
}
