/*
 * View model for the profile screen, on top of the dictionary loading from DictionaryVM. It
 * queries the audit status for a set of roles and the doctor's profile. Role status flows from
 * getRoleState through getStationedState's HTTP call and back through an Observer. The result is
 * merged onto buildRole()'s fixed list and published on the shared stationResult holder. Failures
 * come through as null so observers can tell them apart.
 */
package com.yj.younger.view.user;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ralvomex.xlibs.core.net.FormJson;
import com.ralvomex.xlibs.core.net.OKHttp;
import com.ralvomex.xlibs.core.net.OnResponseSimply;
import com.ralvomex.xlibs.core.viewmodel.SingleData;
import com.ralvomex.xlibs.model.NetResult;
import com.yj.younger.model.RStationResult;
import com.yj.younger.model.RUserInfo;
import com.yj.younger.model.Role;
import com.yj.younger.view.base.DictionaryVM;

import java.util.ArrayList;

import okhttp3.Call;

public class UserInfoVM extends DictionaryVM {
    /**
     * Endpoint paths for certification audit requests; getStationedState sends to CHECK_STATE.
     */
    public interface Station {
        String CHECK_STATE = "business/certificate/audit/status/detail";
        String CHECK_STATE_DETAIL = "business/certificate/young/audit/detail";
        String SUBMIT_IDCARD = "business/empmanage/baseinfo/v2/create";
        String SUBMIT = "business/certificate/young/audit/create";
    }

    /**
     * One holder for the life of the view model; every getRoleState call publishes into it and
     * returns it.
     */
    SingleData<ArrayList<RStationResult>> stationResult = new SingleData<>();

    /**
     * Returns a new list on each call, so merging audit flags never changes rows already handed to
     * the adapter.
     */
    public ArrayList<RStationResult> buildRole() {
        ArrayList<RStationResult> list = new ArrayList<>();

        RStationResult result = new RStationResult();
        result.role = Role.HealthManager;
        list.add(result);

        return list;
    }

    public SingleData<ArrayList<RStationResult>> getRoleState(Context context, Role[] roles) {
        String value = "";
        for (final Role role : roles) {
            value += append(value, role.buildCdProcess(), ",");
        }

        getStationedState(context, roles, new Observer<ArrayList<RStationResult>>() {
            @Override
            public void onChanged(final ArrayList<RStationResult> data) {
                if (data != null) {
                    // Copies fgAdt from each response entry whose cdProcess equals a built role's
                    // code. Entries for roles not in buildRole() are dropped. For example, a reply
                    // with Doctor and HealthManager entries yields one HealthManager row carrying
                    // that entry's fgAdt.
                    ArrayList<RStationResult> roleList = buildRole();
                    for (RStationResult x : roleList) {
                        for (RStationResult y : data) {
                            if (TextUtils.equals(y.cdProcess, x.role.buildCdProcess())) {
                                x.fgAdt = y.fgAdt;
                            }
                        }
                    }
                    stationResult.setValue(roleList);
                } else {
                    stationResult.setValue(null);
                }
            }
        });
        return stationResult;
    }


    public void getStationedState(Context context, Role[] roles, Observer<ArrayList<RStationResult>> observer) {
        // Joins the role codes with commas. For codes a and b, the first pass adds "a" and the
        // second adds ",b", giving "a,b".
        String value = "";
        for (final Role role : roles) {
            value += append(value, role.buildCdProcess(), ",");
        }
        OKHttp.HttpSend(context
                , FormJson.join("cdProcess", value).get()
                , Station.CHECK_STATE
                , RStationResult.class
                , new OnResponseSimply<ArrayList<RStationResult>>() {
                    @Override
                    public void OnResponse(final Call call, final int code, final String Msg, final String Json,
                                           final NetResult<ArrayList<RStationResult>> result,
                                           ArrayList<RStationResult> data) {
                        // An empty response reaches the observer as null, the same as a failure.
                        if (data != null) {
                            observer.onChanged(data);
                        } else {
                            observer.onChanged(null);
                        }
                    }

                    @Override
                    public boolean onFailure(final Call call, final int code, final String msg, final String json) {
                        // The observer hears null first, then the default handling decides the
                        // return value.
                        observer.onChanged(null);
                        return super.onFailure(call, code, msg, json);
                    }
                });
    }

    /**
     * Asks only for the doctor base info and avatar audit parts of the profile. The observer is
     * called only when data comes back, so a failure leaves the screen showing its previous
     * values.
     */
    public void getUserInfo(Context context, Observer<RUserInfo> observer) {
        OKHttp.HttpSend(context
                , FormJson.join("tag", "doctorBaseInfoVO,avatorAuditVO").get()
                , "business/empmanage/doctorAndAvatorAudit/detail"
                , RUserInfo.class
                , new OnResponseSimply<RUserInfo>() {
                    @Override
                    public void OnResponse(final Call call, final int code, final String Msg, final String Json,
                                           final NetResult result,
                                           RUserInfo data) {
                        if (data != null) {
                            observer.onChanged(data);
                        }
                    }

                });
    }

    /**
     * Returns only the piece to add, with the separator in front unless value is empty. append("",
     * "b", ",") gives "b" and append("a", "b", ",") gives ",b"; the caller concatenates.
     */
    public static String append(String value,String append,String s){
        return (TextUtils.isEmpty(value) ? "" : s) + append;
    }
}
