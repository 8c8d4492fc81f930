package com.fentedex.doctor.zlg.bean.input;

/**
 * 主页切换跳转EVENT
 */

public class MainSwitchEven {
}
