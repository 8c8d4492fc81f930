// Stand-in for the BJCA CA-signing SDK (cn.org.bjca): the certificate and signing calls the app makes.
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public interface SdkInterface {
    boolean existsCert(Context context);

    void getUserInfo(Context context, String clientId, YWXListener listener);

    void certDown(Activity activity, String clientId, String phone, YWXListener listener);

    void certUpdate(Activity activity, String clientId, YWXListener listener);

    void certResetPin(Activity activity, String clientId, YWXListener listener);

    void drawStamp(Activity activity, String clientId, YWXListener listener);

    String getStampPic(Context context);

    void sign(Activity activity, String clientId, List<String> data, YWXListener listener);
}
