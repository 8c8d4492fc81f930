/*
 * Collects typed values into an Android Bundle, either from alternating key/value arguments or
 * from values placed under IntentHelper's fixed positional keys.
 */
package com.ralvomex.xlibs.core.intent;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

public class FormBundle {
    private final Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Chooses the put method by runtime type in this order: String, Integer, Long, Double, then
     * any other Serializable; a value matching none of these, including null, is skipped without
     * error.
     */
    public FormBundle add(String key, Object value) {

        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }

        return this;
    }

    public static FormBundle join() {
        return new FormBundle();
    }

    public static FormBundle join(Object... params) {
        // An odd argument count cannot be paired into keys and values, so an empty result is
        // returned instead.
        if (params.length % 2 == 1) {
            return new FormBundle();
        }
        FormBundle formJSON = FormBundle.join();
        for (int i = 0; i < params.length - 1; i += 2) {
            // Skips null values and values whose text is empty; each key must be a String, or the
            // cast throws ClassCastException.
            if (params[i + 1] != null && !TextUtils.isEmpty(params[i + 1].toString())) {
                formJSON.add((String) params[i], params[i + 1]);
            }
        }
        return formJSON;
    }

    public static FormBundle joinValue(Object... params) {
        final String[] keys = new String[]{IntentHelper.KEY1, IntentHelper.KEY2, IntentHelper.KEY3, IntentHelper.KEY4, IntentHelper.KEY5, IntentHelper.KEY6};
        FormBundle formJSON = FormBundle.join();
        // Value i goes under keys[i], so at most six values fit; a seventh value indexes past the
        // array and throws.
        for (int i = 0; i < params.length; i++) {
            formJSON.add(keys[i], params[i]);
        }
        return formJSON;
    }

    public static Bundle joinValueWithBundle(Object... params) {
        return FormBundle.joinValue(params).getBundle();
    }
}
