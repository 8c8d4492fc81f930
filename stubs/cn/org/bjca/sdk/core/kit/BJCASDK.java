// Stand-in for the BJCA CA-signing SDK (cn.org.bjca): the CA service is not part of this build; the doctor's
// certificate is taken as present on the device and every call reports done, as the SDK does when it succeeds.
// The stamp drawn is kept on the device (a small picture, Base64 PNG) until the certificate is cleared.
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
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
        kept(context).edit().remove("stamp").apply();
    }

    public void showCertActivity(Activity activity, String clientId, YWXListener listener) {
        done(listener);
    }

    @Override
    public boolean existsCert(Context context) {
        // This is always true here, unlike the real SDK, which answers by whether a certificate
        // has been downloaded to the device.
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
        // A fixed red ring stands in for the signature that the doctor would draw on the real
        // SDK's own screen.
        Bitmap stamp = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(Color.RED);
        ink.setStyle(Paint.Style.STROKE);
        ink.setStrokeWidth(6);
        new Canvas(stamp).drawCircle(60, 60, 54, ink);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        stamp.compress(Bitmap.CompressFormat.PNG, 100, png);
        kept(activity).edit().putString("stamp", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).apply();
        done(listener);
    }

    @Override
    public String getStampPic(Context context) {
        return kept(context).getString("stamp", null);
    }

    private static SharedPreferences kept(Context context) {
        return context.getSharedPreferences("bjca_sdk", Context.MODE_PRIVATE);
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
