/*
 * Network callback that reads the response header's errcode. When it is 0, it passes the "city" of
 * the first element of the "data" array to the activity's adapter. JSON errors are printed and
 * dropped, and load failures do nothing.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HospitalCityCallback extends LoadDataCallback {
    final AddDocTeamActivity activity;

    HospitalCityCallback(AddDocTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess(JSONObject data) {
        try {
            if (data.getJSONObject("header").getInt("errcode") == 0) {
                JSONArray reader = data.getJSONArray("data");
                activity.adapter.setCity(reader.getJSONObject(0).getString("city"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailure(String errorMsg) {

    }
}
