package com.fentedex.doctor.service;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

//VIVO不需要写逻辑
public class VivoPushMsgReceiver extends OpenClientPushMessageReceiver {
}
