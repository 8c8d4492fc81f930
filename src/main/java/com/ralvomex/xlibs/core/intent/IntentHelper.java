/*
 * Starts activities by class, optionally passing extras built from a FormBundle, a Bundle or
 * positional values.
 */
package com.ralvomex.xlibs.core.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentHelper {
    /**
     * Intent action strings reused as extra keys; FormBundle.joinValue stores the first value
     * under KEY1, the second under KEY2, and so on up to KEY6.
     */
    public final static String KEY1 = Intent.ACTION_ANSWER;
    public final static String KEY2 = Intent.ACTION_BOOT_COMPLETED;
    public final static String KEY3 = Intent.ACTION_CALL;
    public final static String KEY4 = Intent.ACTION_VIEW;
    public final static String KEY5 = Intent.ACTION_EDIT;
    public final static String KEY6 = Intent.ACTION_FACTORY_TEST;

    public static void openClass(Context cxt, Class<?> cls) {
        Intent intent = new Intent(cxt, cls);
        cxt.startActivity(intent);
    }

    public static void openClass(Context cxt, Class<?> cls, FormBundle params) {
        openClass(cxt, cls, params.getBundle());
    }

    /**
     * A single FormBundle or Bundle argument selects the more specific overload, so only other
     * arguments reach this varargs form.
     */
    public static void openClass(Context cxt, Class<?> cls, Object... params) {
        openClass(cxt, cls, FormBundle.joinValue(params));
    }

    public static void openClass(Context cxt, Class<?> cls, Bundle data) {
        Intent intent = new Intent(cxt, cls);
        intent.putExtras(data);
        cxt.startActivity(intent);
    }

}
