// Stand-in for the BJCA CA-signing SDK (cn.org.bjca): plain, the CA service is not part of this build, so there is
// never a certificate and every request answers with a failure status.
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.values.EnvType;

public class BJCASDK implements SdkInterface {
    private static final BJCASDK INSTANCE = new BJCASDK();

    public static BJCASDK getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(EnvType envType) {
    }

    public void changeActionBar(ActionbarBean bean) {
    }

    public void clearCert(Context context) {
    }

    public void showCertActivity(Activity activity, String clientId, YWXListener listener) {
        fail(listener);
    }

    @Override
    public boolean existsCert(Context context) {
        return false;
    }

    @Override
    public void getUserInfo(Context context, String clientId, YWXListener listener) {
        fail(listener);
    }

    @Override
    public void certDown(Activity activity, String clientId, String phone, YWXListener listener) {
        fail(listener);
    }

    @Override
    public void certUpdate(Activity activity, String clientId, YWXListener listener) {
        fail(listener);
    }

    @Override
    public void certResetPin(Activity activity, String clientId, YWXListener listener) {
        fail(listener);
    }

    @Override
    public void drawStamp(Activity activity, String clientId, YWXListener listener) {
        fail(listener);
    }

    @Override
    public String getStampPic(Context context) {
        return null;
    }

    @Override
    public void sign(Activity activity, String clientId, List<String> data, YWXListener listener) {
        fail(listener);
    }

    private static void fail(YWXListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "-1");
            result.put("message", "CA签名服务不可用");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.callback(result.toString());
    }
}
