/*
 * Static accessors for shared values: the account id and phone number come from
 * SharedPreferenceUtils, with the account id defaulting to an empty string. The application
 * context is read from InitProvider.mContext.
 */
package com.ralvomex.xlibs.core;

import android.content.Context;

import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.SharedPreferenceUtils;

public class BridgeUtils {

    public static String getIdAccount() {
        return SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");
    }

    public static String getPhoneNum() {
        return SharedPreferenceUtils.getPhoneNum();
    }

    public static Context getApplication() {
        return InitProvider.mContext;
    }
}
