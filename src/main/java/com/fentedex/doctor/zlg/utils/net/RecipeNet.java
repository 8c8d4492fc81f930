/*
 * Implements NetRequest by mapping each NetApi value to a URL, HTTP method and body, then sending
 * it through OkHttpUtil. LOOK_IMG and EXIT_RECIPE do local UI work instead and send nothing. The
 * caller's NetCall is stored in NetClient's shared call map under the OkHttpUtil request id. The
 * anonymous LoadDataCallback looks it up by that id to deliver data or failure, then calls onAfter
 * and removes the entry.
 */
package com.fentedex.doctor.zlg.utils.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dallavan.examplet.doctorlibrary.DiagnosisActivity;
import com.dallavan.examplet.doctorlibrary.DrugActivity;
import com.dallavan.examplet.doctorlibrary.SignActivity;
import com.dallavan.examplet.doctorlibrary.SignSuccessActivity;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.dallavan.examplet.doctorlibrary.net.NetClient;
import com.dallavan.examplet.doctorlibrary.net.NetRequest;
import com.google.gson.Gson;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.output.DieListObj;
import com.fentedex.doctor.zlg.bean.output.MedPersObj;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.modules.main.home.recipe.RecipeExtendAppleActivity;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecipeNet implements NetRequest {

    /**
     * Handed to NetCall.setCallData so the NetCall can parse the response's "data" string.
     */
    private Gson mGson;

    public RecipeNet(){
        mGson = GsonUtil.getGson();
    }

    /**
     * onBefore runs even when no request follows (LOOK_IMG, EXIT_RECIPE or an unmatched API). In
     * those cases onAfter is called right away.
     */
    public void request(final Context context, final NetApi netApi, Map<String, Object> map, final NetCall netCall) {
        netCall.onBefore();
        // A null map is replaced so the map.get and map.put calls below cannot throw.
        if (null == map)
            map = new HashMap<>();
        String url = "";
        // 未单独指定的接口默认使用 POST
        boolean isPost = true;
        // When true, the OutputBean in obj is sent as the body instead of the map.
        boolean isObj = false;
        OutputBean obj = null;
        // There is no default branch, so an unlisted API keeps an empty url and ends at the early
        // return.
        switch (netApi) {
            case QUERY_MED_INFO:
                isPost = false;
                url = ConstantURLs.QUERY_RECIPE_INFO;
                break;
            case SAVE_MED_DIE:
                isPost = true;
                isObj = true;
                // String.valueOf turns a missing key into the text "null", not a null reference,
                // so the bean never receives null ids.
                obj = new DieListObj(String.valueOf(map.get("id_patient")),
                        String.valueOf(map.get("outpNo")), String.valueOf(map.get("id")),
                        (List) map.get("dieList"));
                url = ConstantURLs.SAVE_MED_DIE;
                break;
            // QUERY_ICD and QUERY_DRUG keep the POST default.
            case QUERY_ICD:
                url = ConstantURLs.QUERY_ICD;
                break;
            case QUERY_DRUG:
                url = ConstantURLs.QUERY_DRUG;
                break;
            case QUERY_FREQCA:
                isPost = false;
                url = ConstantURLs.QUERY_FREQCA;
                break;
            case SAVE_MED_PERS:
                isPost = true;
                isObj = true;
                obj = new MedPersObj(String.valueOf(map.get("id_patient")),
                        String.valueOf(map.get("outpNo")),(List)map.get("persList"));
                url = ConstantURLs.SAVE_MED_PERS;
                break;
            case QUERY_EP_RESCRIBING:
                isPost = false;
                String idPhrmed = String.valueOf(map.get("idPhrmed"));
                // The id goes into the path: idPhrmed 42 gives QUERY_EP_RESCRIBING + "/42"; a
                // missing key gives "/null".
                url = ConstantURLs.QUERY_EP_RESCRIBING + "/" + idPhrmed;
                // The value is rewritten as its string form, and a missing key is stored as
                // "null"; the map, including idPhrmed, is still sent as parameters.
                map.put("cdHisPrescrip", String.valueOf(map.get("cdHisPrescrip")));
                break;
            case LOOK_IMG:
                isPost = false;
                // Prefixing "" lets an Integer or a String position both parse; a non-numeric
                // value throws NumberFormatException.
                int currentIndex = Integer.parseInt("" + map.get("position"));
                List data = (List) map.get("data");
                Intent intent = new Intent(context, GalleryActivity.class);
                intent.putExtra("currentPage", currentIndex);
                intent.putExtra("picUrls", (Serializable) data);
                // NEW_TASK is required because the passed Context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case EXIT_RECIPE:
                // Closes all five recipe-flow screens through AppManager; no request is made.
                AppManager appManager = AppManager.getAppManager();
                appManager.killActivity(SignSuccessActivity.class);
                appManager.killActivity(SignActivity.class);
                appManager.killActivity(DrugActivity.class);
                appManager.killActivity(DiagnosisActivity.class);
                appManager.killActivity(RecipeExtendAppleActivity.class);
                break;
        }
        // Cases that leave url empty stop here, after onBefore and onAfter but with no request.
        if (TextUtils.isEmpty(url)) {
            // onAfter still runs so the caller's onBefore/onAfter pairing holds even when nothing
            // is sent.
            netCall.onAfter();
            return;
        }

        final boolean finalIsPost = isPost;
        LoadDataCallback callback = new LoadDataCallback() {
            // The single-argument overrides are empty only to satisfy the abstract contract; the
            // requestId overrides below replace the default delegation.
            @Override
            public void onLoadSuccess(JSONObject object) {
            }

            @Override
            public void onLoadSuccess(JSONObject object, int requestId) {
                // optString returns an empty string when "data" is missing, which sends the
                // NetCall to the failure path.
                String json = object.optString("data");
                if (!TextUtils.isEmpty(json)) {
                    // The entry is still present here because it is removed only in onFinallyCall.
                    NetCall cb = NetClient.get().getCallMap().get(requestId);
                    cb.setCallData(mGson, json);
                } else {
                    NetCall cb = NetClient.get().getCallMap().get(requestId);
                    cb.onFailure("数据异常");
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
            }

            @Override
            public void onLoadFailure(String errMsg, int requestId) {
                NetCall cb = NetClient.get().getCallMap().get(requestId);
                cb.onFailure(errMsg);
            }

            @Override
            public void onFinallyCall(int requestId) {
                // onAfter runs before the entry is removed, so each stored NetCall gets exactly
                // one onAfter and the shared map does not keep finished calls.
                NetCall cb = NetClient.get().getCallMap().get(requestId);
                cb.onAfter();
                NetClient.get().getCallMap().remove(requestId);
            }
        };

        OkHttpUtil okHttpUtil;
        // The bean-bodied APIs send obj; every other API sends the parameter map.
        if(isObj)
            okHttpUtil = new OkHttpUtil(context, url, obj, callback);
        else
            okHttpUtil = new OkHttpUtil(context, url, map, callback);
        // The NetCall is registered before postCloud or getCloud is called, so a fast response can
        // still find it by request id.
        NetClient.get().getCallMap().put(okHttpUtil.getRequestId(), netCall);
        if (finalIsPost)
            okHttpUtil.postCloud();
        else
            okHttpUtil.getCloud();
    }
}
