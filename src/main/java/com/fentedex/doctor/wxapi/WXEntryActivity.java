/*
 * This is the activity that the WeChat SDK opens to deliver results. It builds an IWXAPI with the
 * project's WeChat app id and hands it the launching intent, then shows a toast for the outcome of
 * a send-message request and closes. The API object is created once in onCreate and reused when a
 * later intent arrives through onNewIntent.
 */
package com.fentedex.doctor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.doctor.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 微信操作类库
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWeChatSharedTool();
    }

    /**
     * 初始化微信SDK
     */
    private void initWeChatSharedTool() {
        // The third argument is false, so createWXAPI does not check the app signature.
        api = WXAPIFactory.createWXAPI(this, ProjectConfig.WE_CHAT_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, and the api built in onCreate
        // parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat to the app are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //当分享成功或失败时会回调该方法
    @Override
    public void onResp( BaseResp baseResp) {
        // 当微信分享操作返回结果时，提示对应的文字信息
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Auth denied, success and user cancel each get their own text, and any other error
            // code gets the default text.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShort(R.string.lib_share_wechat_shared_error);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showShort(R.string.lib_share_wechat_shared_ok);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort(R.string.lib_share_wechat_shared_cancel);
                    break;
                default:
                    ToastUtils.showShort(R.string.lib_share_wechat_shared_default);
                    break;
            }
        }
        // finish runs for every response type, so the activity closes whether or not a toast was
        // shown.
        finish();
    }
}
