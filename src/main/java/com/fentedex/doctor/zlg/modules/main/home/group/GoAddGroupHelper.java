/*
 * Sends a doctor to the right team-joining screen. Both entry points first read a locally stored
 * "hospital" value. If it is empty, they show a two-button alert that offers the profile screen,
 * and then they stop. Otherwise they ask the server for the doctor's current group and parse its
 * "data" field into a DoctorGroupInfo. A non-empty org code opens the recommendation screen; a
 * missing code or a failed request opens the add-team screen. goAddGroup2 adds a branch for a
 * pending request, and goAddGroup skips the add-team screen when called with "login".
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DoctorGroupInfo;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class GoAddGroupHelper {

    /**
     * 前往加入医生团队
     * @param context
     */
    public static void goAddGroup(final Context context) {
        // Delegates with a placeholder source value. Any value other than "login" keeps the
        // add-team navigation in the no-team case.
        goAddGroup(context, "---");
    }

    /**
     * 前往加入医生团队
     * @param context
     * @param from:如果是登录且没有团队，就不跳转
     */
    public static void goAddGroup(final Context context, final String from) {
        // The profile check runs before any network call, so a doctor with no saved hospital never
        // triggers the group request.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
        String hospital = sharedPreferencesUtil.getValue("hospital", String.class);
        if (StrUtils.isEmpty(hospital)) {
            // The positive button opens UserInfoActivity and the negative one dismisses the
            // dialog. The method returns right after showing it, so nothing after this waits on
            // the user's choice.
            DisplayUtil.showIOSAlertDialog(context, "",
                    "  \n" + "您需要先完善资料，才能使\n" + "用医生团队功能\n" + "  ",
                    "去完善",
                    "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(context, UserInfoActivity.class));
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        // The request is asynchronous, and all navigation happens later inside the callback, using
        // the context captured here.
        new OkHttpUtil(context, ConstantURLs.GET_DOCTOR_GROUP, new HashMap<String, Object>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                String data = jsonObject.optString("data");
                // When "data" is missing or empty, none of the branches run, so the call ends
                // without opening any screen.
                if (!StrUtils.isEmpty(data)) {
                    DoctorGroupInfo doctorGroupInfo = GsonUtil.getGson().fromJson(data, DoctorGroupInfo.class);
                    // A team counts as existing only when parsing gives a non-null object with a
                    // non-empty org code; a null result falls to the else branch.
                    if (null != doctorGroupInfo && !StrUtils.isEmpty(doctorGroupInfo.getCdOrg())) {//存在团队
                        context.startActivity(new Intent(context, RecommendJoinGroupActivity.class).putExtra("doctorGroupInfo", doctorGroupInfo));
                    } else {//不存在团队
                        // Example: when called with "login" and the server returns no org code,
                        // the method returns with no navigation. With the default placeholder, the
                        // add-team screen opens instead.
                        if ("login".equals(from)) {//如果是登录且没有团队，就不跳转
                            return;
                        }
                        context.startActivity(new Intent(context, AddDocTeamActivity.class));
                    }
                }
            }

            @Override
            public void onLoadFailure(String error) {
                // A failed request is treated like having no team, so it opens the add-team screen
                // even when from is "login".
                context.startActivity(new Intent(context, AddDocTeamActivity.class));
            }
        }).getCloud();
    }

    /**
     * 前往加入医生团队，
     * @param context
     */
    public static void goAddGroup2(final Context context) {
        // Uses the same profile check and dialog as goAddGroup, but takes no source parameter.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
        String hospital = sharedPreferencesUtil.getValue("hospital", String.class);
        if (StrUtils.isEmpty(hospital)) {
            DisplayUtil.showIOSAlertDialog(context, "",
                    "  \n" + "您需要先完善资料，才能使\n" + "用医生团队功能\n" + "  ",
                    "去完善",
                    "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(context, UserInfoActivity.class));
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        new OkHttpUtil(context, ConstantURLs.GET_DOCTOR_GROUP, new HashMap<String, Object>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                String data = jsonObject.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    DoctorGroupInfo doctorGroupInfo = GsonUtil.getGson().fromJson(data, DoctorGroupInfo.class);
                    if (null != doctorGroupInfo && !StrUtils.isEmpty(doctorGroupInfo.getCdOrg())) {//存在团队
                        // Example: fgReqGroup "1" opens MyApplyActivity. Any other value,
                        // including null, opens the recommendation screen with the parsed info
                        // attached.
                        if (TextUtils.equals("1", doctorGroupInfo.getFgReqGroup())) {//如果还在申请中，就直接进入我的申请
                            context.startActivity(new Intent(context, MyApplyActivity.class));
                        } else {
                            context.startActivity(new Intent(context, RecommendJoinGroupActivity.class).putExtra("doctorGroupInfo", doctorGroupInfo));
                        }
                    } else {//不存在团队
                        // Unlike goAddGroup, there is no "login" exception here, so the no-team
                        // case always navigates.
                        context.startActivity(new Intent(context, AddDocTeamActivity.class));
                    }
                }
            }

            @Override
            public void onLoadFailure(String error) {
                context.startActivity(new Intent(context, AddDocTeamActivity.class));
            }
        }).getCloud();
    }

}
