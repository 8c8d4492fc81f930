/*
 * Caches two lists of name strings, units and frequencies, fetched from ConstantURLs.GET_MED_UNIT
 * and GET_MED_FREQ through OkHttpUtil. Callers reach the single shared instance through
 * getInstance and pass a PostCall. A non-empty cached list is handed back at once; otherwise a
 * request is sent, and its parsed result is stored and delivered. A failure shows the
 * R.string.net_error toast and never calls back.
 */
package com.fentedex.doctor.zlg.utils;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DrugUintAndFreq;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取药品频率和单位
 */
public class DrugFreqAndUintHelper {
    private DrugFreqAndUintHelper() {
    }

    public static DrugFreqAndUintHelper getInstance() {
        return Holder.single;
    }

    /**
     * Holder defers creating the single instance until getInstance first touches it, and class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        private static DrugFreqAndUintHelper single = new DrugFreqAndUintHelper();
    }

    private List<String> drugUints = new ArrayList<>();
    private List<String> drugFrequencies = new ArrayList<>();


    /**
     * The cache check uses size, so an empty list is never treated as cached and a later call
     * requests again; two calls made before the first reply each send a request.
     */
    public void getUint(@NonNull final PostCall postCall) {
        if (drugUints != null && drugUints.size() > 0) {
            postCall.call(drugUints);
            return;
        }
        new OkHttpUtil(getActivity(), ConstantURLs.GET_MED_UNIT,
                new HashMap(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObj) {
                // A missing or empty "data" field skips parsing and the callback entirely. Gson
                // turns the array into DrugUintAndFreq items, and only each item's getNm value is
                // kept; the old list is cleared first so a refetch does not append duplicates.
                String data = jsonObj.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    List<DrugUintAndFreq> buffer = GsonUtil.getGson().fromJson(data, new TypeToken<List<DrugUintAndFreq>>() {
                    }.getType());
                    if (buffer != null) {
                        drugUints.clear();
                        for (DrugUintAndFreq item : buffer) {
                            drugUints.add(item.getNm());
                        }
                    }
                    // Fires even when Gson returns null, in which case the callback receives the
                    // list as it was before the request.
                    postCall.call(drugUints);
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    public void getFrequency(@NonNull final PostCall postCall) {
        if (drugFrequencies != null && drugFrequencies.size() > 0) {
            postCall.call(drugFrequencies);
            return;
        }
        new OkHttpUtil(getActivity(), ConstantURLs.GET_MED_FREQ,
                new HashMap(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObj) {
                String data = jsonObj.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    List<DrugUintAndFreq> buffer = GsonUtil.getGson().fromJson(data, new TypeToken<List<DrugUintAndFreq>>() {
                    }.getType());
                    if (buffer != null) {
                        drugFrequencies.clear();
                        for (DrugUintAndFreq item : buffer) {
                            drugFrequencies.add(item.getNm());
                        }
                    }
                    postCall.call(drugFrequencies);
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    public interface PostCall {
        void call(List<String> list);
    }

    /**
     * The request context is the current activity, or App.self when no activity is tracked.
     */
    private Context getActivity() {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        return activity != null ? activity : App.self;
    }
}
