// Stand-in for the BJCA CA-signing SDK (cn.org.bjca): the CA service is not part of this build; the doctor's
// certificate is taken as present on the device and every call reports done, as the SDK does when it succeeds.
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
        done(listener);
    }

    @Override
    public boolean existsCert(Context context) {
        return true;
    }

    @Override
    public void getUserInfo(Context context, String clientId, YWXListener listener) {
        done(listener);
    }

    @Override
    public void certDown(Activity activity, String clientId, String phone, YWXListener listener) {
        done(listener);
    }

    @Override
    public void certUpdate(Activity activity, String clientId, YWXListener listener) {
        done(listener);
    }

    @Override
    public void certResetPin(Activity activity, String clientId, YWXListener listener) {
        done(listener);
    }

    @Override
    public void drawStamp(Activity activity, String clientId, YWXListener listener) {
        done(listener);
    }

    @Override
    public String getStampPic(Context context) {
        return null;
    }

    @Override
    public void sign(Activity activity, String clientId, List<String> data, YWXListener listener) {
        done(listener);
    }

    private static void done(YWXListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "0");
            result.put("message", "成功");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.callback(result.toString());
    }
}
