package com.fentedex.doctor.zlg.bean.input.referral.event;

/**
 * 刷新通讯录 页
 *
 * */
public class SearchPatientEvent {
}
