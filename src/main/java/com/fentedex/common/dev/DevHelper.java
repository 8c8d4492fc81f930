package com.fentedex.common.dev;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.fentedex.common.bean.AppTextBean;
import com.fentedex.common.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Named build configurations (address, tenant, environment, ...), each a list of title/value
 * pairs. The configuration in use is the one whose name is stored under KEY_BASE (chosen in
 * DevAct), else the default one. It reads nothing but preferences, so it can be asked before
 * ProjectConfig and HttpInterface load.
 */
public class DevHelper {

    public static final String PROJECT = "PROJECT";
    public static final String ICON_RES_ID = "ICON_RES_ID";
    /**
     * Preference key holding the name of the chosen configuration; DevAct reads the same key.
     */
    private static final String KEY_BASE = "KEY_BASE";

    private static final DevHelper INSTANCE = new DevHelper();

    /**
     * Kept in the order added, so DevAct lists the configurations as Config declares them.
     */
    private final LinkedHashMap<String, ArrayList<AppTextBean>> configs = new LinkedHashMap<>();
    private String defaultKey;

    public static DevHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A later default replaces an earlier one, so with two defaults the last added wins.
     */
    public void addConfig(String name, ArrayList<AppTextBean> config, boolean isDefault) {
        configs.put(name, config);
        if (isDefault) {
            defaultKey = name;
        }
    }

    /**
     * Each pair becomes an AppTextBean with the title in title and the value in url.
     */
    public static ArrayList<AppTextBean> fastCreate(List<Pair<String, String>> pairs) {
        ArrayList<AppTextBean> list = new ArrayList<>();
        for (Pair<String, String> pair : pairs) {
            list.add(new AppTextBean(pair.first, pair.second));
        }
        return list;
    }

    /**
     * The value titled title in the configuration in use, or null when it has no such entry.
     */
    public static String getValue(String title) {
        // The system property doctor.server.url (tests, the stand-in server) replaces the address.
        if ("访问地址".equals(title) && System.getProperty("doctor.server.url") != null) {
            return System.getProperty("doctor.server.url");
        }
        ArrayList<AppTextBean> config = INSTANCE.configs.get(INSTANCE.getCurrentKey());
        if (config == null) {
            return null;
        }
        for (AppTextBean bean : config) {
            if (TextUtils.equals(bean.title, title)) {
                return bean.url;
            }
        }
        return null;
    }

    public String getDefaultKey() {
        return defaultKey;
    }

    public LinkedHashMap<String, ArrayList<AppTextBean>> get() {
        return configs;
    }

    /**
     * Stores the choice; values already read into static fields change only after a restart.
     */
    public void setCurrent(String name) {
        SharedPreferenceUtils.putString(KEY_BASE, name);
    }

    /**
     * A stored name that is no longer configured falls back to the default.
     */
    private String getCurrentKey() {
        String key = SharedPreferenceUtils.getString(KEY_BASE, defaultKey);
        return configs.containsKey(key) ? key : defaultKey;
    }
}
