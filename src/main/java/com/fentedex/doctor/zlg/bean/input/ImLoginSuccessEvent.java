package com.fentedex.doctor.zlg.bean.input;

/**
 * Im 登录成功事件 <br/>
 */
public class ImLoginSuccessEvent {}
