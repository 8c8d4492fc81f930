/*
 * Fetches network hospital status from NET_HOS_STATUS and shows its agreement text in tvContent;
 * Gson reads that text from the reply's "data". The request starts in processLogic, after
 * loadViewLayout has set the layout and title. A failed request shows a toast. An empty or null
 * data field leaves the text as the layout sets it.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.NetHosStatus;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 开通网络医院授权协议
 */
public class NetHosAgreementActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void processLogic() {
        getNetHosStatus();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_net_hos_agreement);
        setRightTextVisibility(false);
        setShownTitle("开通互联网医院授权协议");
    }

    private void getNetHosStatus() {
        new OkHttpUtil(mContext, ConstantURLs.NET_HOS_STATUS, new HashMap<String, String>(), true, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseObject) {
                // optString gives an empty string when "data" is missing. The isNull check also
                // rejects an explicit JSON null, which the empty check alone lets through.
                String data = responseObject.optString("data");
                if (!TextUtils.isEmpty(data) && !responseObject.isNull("data")) {
                    // Gson parses the data string into the same status type the service screen
                    // uses, here only to read the agreement text.
                    NetHosStatus serviceStatus = GsonUtil.getGson().fromJson(data, NetHosStatus.class);
                    tvContent.setText(serviceStatus.getVcProtocal());
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }
}
