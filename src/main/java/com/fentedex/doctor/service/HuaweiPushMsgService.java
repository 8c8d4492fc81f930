/*
 * Takes each new token that the HMS push service issues, stores it in the shared
 * ThirdPushTokenMgr, then asks that manager to pass the push token on to TIM.
 */
package com.fentedex.doctor.service;

import com.fentedex.common.utils.Loger;
import com.fentedex.doctor.ThirdPushTokenMgr;
import com.huawei.hms.push.HmsMessageService;

//华为推送
public class HuaweiPushMsgService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        System.out.println("-------------华为推送");
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        Loger.d("HuaWei Token=" + token);
    }
}
