/*
 * Turns a CloudNetApi operation into either a local action or an HTTP call. The switch picks the
 * URL, GET or POST, and whether a typed body replaces the parameter map. Before sending, the
 * NetCall is stored in CloudNetClient's shared map under the request id. The callback later looks
 * it up by that id to deliver data or a failure, then calls onAfter and drops the entry. onBefore
 * is sent first for every operation.
 */
package com.fentedex.doctor.zlg.cloudroom.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dallavan.examplet.doctorlibrary.DiagnosisActivity;
import com.dallavan.examplet.doctorlibrary.DrugActivity;
import com.dallavan.examplet.doctorlibrary.SignActivity;
import com.dallavan.examplet.doctorlibrary.SignSuccessActivity;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.google.gson.Gson;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.output.DieListObj;
import com.fentedex.doctor.zlg.bean.output.MedPersObj;
import com.fentedex.doctor.zlg.cloudroom.utils.CloudOkHttpUtil;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.modules.main.home.recipe.RecipeExtendAppleActivity;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CloudRecipeNet implements CloudNetRequest {

    private Gson mGson = GsonUtil.getGson();

    public void request(Context ctx, CloudNetApi api, Map<String, Object> reqParams, NetCall call) {
        call.onBefore();
        if (reqParams == null) {
            reqParams = new HashMap<>();
        }
        String url = "";
        // POST is the default, so QUERY_ICD, QUERY_DRUG and both SAVE operations post, while the
        // cases that clear isPost use GET.
        boolean isPost = true, isBean = false;
        OutputBean body = null;
        switch (api) {
            case QUERY_MED_INFO:
                url = ConstantURLs.CLOUD_QUERY_RECIPE_INFO;
                isPost = false;
                break;
            case SAVE_MED_DIE:
                // The typed body is built from the map's values. String.valueOf turns a missing
                // key into the text "null" instead of failing.
                body = new DieListObj(String.valueOf(reqParams.get("id_patient")), String.valueOf(reqParams.get("outpNo")), String.valueOf(reqParams.get("id")), (List) reqParams.get("dieList"));
                url = ConstantURLs.CLOUD_SAVE_MED_DIE;
                isBean = true;
                break;
            case QUERY_ICD:
                url = ConstantURLs.CLOUD_QUERY_ICD;
                break;
            case QUERY_DRUG:
                url = ConstantURLs.CLOUD_QUERY_DRUG;
                break;
            case QUERY_FREQCA:
                url = ConstantURLs.CLOUD_QUERY_FREQCA;
                isPost = false;
                break;
            case SAVE_MED_PERS:
                body = new MedPersObj(String.valueOf(reqParams.get("id_patient")), String.valueOf(reqParams.get("outpNo")), (List) reqParams.get("persList"));
                url = ConstantURLs.CLOUD_SAVE_MED_PERS;
                isBean = true;
                break;
            case QUERY_EP_RESCRIBING:
                // idPhrmed goes into the URL path (for example, 42 gives CLOUD_QUERY_EP_RESCRIBING
                // + "/42"), while cdHisPrescrip stays in the parameter map as a string.
                String idPhrmed = String.valueOf(reqParams.get("idPhrmed"));
                reqParams.put("cdHisPrescrip", String.valueOf(reqParams.get("cdHisPrescrip")));
                url = ConstantURLs.CLOUD_QUERY_EP_RESCRIBING + "/" + idPhrmed;
                isPost = false;
                break;
            case LOOK_IMG:
                // The "" prefix lets either an Integer or a String value parse. A missing key
                // becomes "null", which throws NumberFormatException.
                int position = Integer.parseInt("" + reqParams.get("position"));
                List<String> data = (List<String>) reqParams.get("data");
                Intent intent = new Intent(ctx, GalleryActivity.class);
                intent.putExtra("currentPage", position);
                intent.putExtra("picUrls", (Serializable) data);
                // Starting an activity from a context that is not an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                isPost = false;
                break;
            case EXIT_RECIPE:
                // Closes the recipe flow's screens through AppManager. No network call follows,
                // because url stays empty.
                AppManager appManager = AppManager.getAppManager();
                appManager.killActivity(SignSuccessActivity.class);
                appManager.killActivity(SignActivity.class);
                appManager.killActivity(DrugActivity.class);
                appManager.killActivity(DiagnosisActivity.class);
                appManager.killActivity(RecipeExtendAppleActivity.class);
                isPost = false;
                break;
        }
        // Local-only operations end here with onAfter, matching the onBefore already sent.
        if (TextUtils.isEmpty(url)) {
            call.onAfter();
            return;
        }
        CloudOkHttpUtil loadDataTask;
        LoadDataCallback dataCallback = new LoadDataCallback() {
            @Override
            public void onLoadFailure(String msg, int requestId) {
                // Each callback finds the caller's NetCall by request id in the shared map, so the
                // entry must still be there when the callback runs.
                CloudNetClient.get().getCallMap().get(requestId).onFailure(msg);
            }

            @Override
            public void onLoadSuccess(JSONObject response, int requestId) {
                // Only the response's "data" field is passed on. An empty or absent field is
                // reported as a failure instead of being parsed.
                String data = response.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    CloudNetClient.get().getCallMap().get(requestId).setCallData(mGson, data);
                } else {
                    CloudNetClient.get().getCallMap().get(requestId).onFailure("数据异常");
                }
            }

            @Override
            public void onFinallyCall(int requestId) {
                // onAfter runs before the entry is removed, and removing it keeps finished
                // requests out of the shared map.
                CloudNetClient.get().getCallMap().get(requestId).onAfter();
                CloudNetClient.get().getCallMap().remove(requestId);
            }

            // The overloads without a request id do nothing, because this path relies on the
            // requestId versions.
            @Override
            public void onLoadFailure(String msg) {

            }

            @Override
            public void onLoadSuccess(JSONObject response) {

            }
        };
        if (isBean) {
            loadDataTask = new CloudOkHttpUtil(ctx, url, body, dataCallback);
        } else {
            loadDataTask = new CloudOkHttpUtil(ctx, url, reqParams, dataCallback);
        }
        // Registered before the request starts, so the callback's lookup by id finds the NetCall.
        CloudNetClient.get().getCallMap().put(loadDataTask.getRequestId(), call);
        if (isPost) {
            loadDataTask.postCloud();
        } else {
            loadDataTask.getCloud();
        }
    }
}
