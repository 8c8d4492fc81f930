/*
 * Lists the signed-in doctor's team join applications and lets each one be revoked. processLogic
 * builds an adapter over the applies list, attaches it with an empty view, and then calls getData.
 * getData fetches the list by the stored doctor id and refills that same list in place so the
 * adapter sees the change. Each row's cancel button asks for confirmation and then calls
 * cancelApply. On a zero error code, cancelApply shows a toast and closes the screen rather than
 * reloading the list.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.GroupApply;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的申请页面
 */

public class MyApplyActivity extends BaseAppCompatActivity {

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.lv_content)
    ListView lv_content;
    /**
     * The adapter holds this list. It is cleared and refilled, never reassigned, so the adapter's
     * reference stays valid.
     */
    List<GroupApply> applies = new ArrayList<>();
    CommonAdapter<GroupApply> adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_apply);
        setShownTitle("我的申请");
        setRightTextVisibility(false);
        setRightImageVisibility(false);
        umEventId = "02017";
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void processLogic() {
        // Binds one application per row. The role value decides which labels appear and whether
        // the organization row is visible.
        adapter = new CommonAdapter<GroupApply>(mContext, applies, R.layout.item_group_apply) {

            @Override
            public void convert(ViewHolder holder, final GroupApply groupApply) {
                holder.setText(R.id.tv_date, groupApply.getDtmOp());
                holder.setText(R.id.tv_apply_type, groupApply.getDocRoleStr());
                holder.setText(R.id.tv_name, groupApply.getNmDocAudit());
                holder.setText(R.id.tv_center, groupApply.getNmGroupAudit());//审核的团队
                holder.setText(R.id.tv_hospital, groupApply.getNmHosAudit());
                // Role "1" hides the organization row and uses center labels. Any other value,
                // including null, shows the requesting group's name with superior labels.
                if ("1".equals(groupApply.getDocRole())) {//中心团队成员
                    holder.setVisibility(R.id.ll_organization_root, false);
                    holder.setText(R.id.tv_center_title, "中心名称：");
                    holder.setText(R.id.tv_name_title, "中心负责人：");
                } else {
                    holder.setVisibility(R.id.ll_organization_root, true);
                    holder.setText(R.id.tv_organization, groupApply.getNmGroupReq());
                    holder.setText(R.id.tv_center_title, "上级中心：");
                    holder.setText(R.id.tv_name_title, "上级负责人：");
                    // The name and center fields were already set unconditionally above, so a
                    // recycled row never keeps an earlier row's "无". Here an auditor id of "-1"
                    // replaces both with "无".
                    if (TextUtils.equals("-1", groupApply.getIdDocAudit())) {//如果当前医生没有直属上级，那就显示为无
                        holder.setText(R.id.tv_center, "无");
                        holder.setText(R.id.tv_name, "无");
                    }
                }
                // groupApply is final, so each listener captures its own row's item. Confirming
                // sends that item's request id to cancelApply.
                holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DisplayUtil.showIOSAlertDialog(mContext, "", "确定撤销团队申请吗？",
                                "确认",
                                "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        cancelApply(groupApply.getIdDoctorReq());
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                });
                    }
                });
            }
        };
        // With the empty view set, rlEmpty shows whenever the list has no rows, both before and
        // after loading.
        lv_content.setEmptyView(rlEmpty);
        lv_content.setAdapter(adapter);
        // This is called after the adapter exists and is attached, because the success callback
        // calls notifyDataSetChanged on it.
        getData();//从后台拉取最新数据
    }

    /**
     * Sends the request id to the revoke endpoint. Only errcode 0 shows the toast and finishes the
     * activity; a non-zero code changes nothing on screen, and a missing "header" makes
     * getJSONObject throw JSONException.
     */
    private void cancelApply(String idDoctorReq) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("idDoctorReq", idDoctorReq);
        new OkHttpUtil(mContext, ConstantURLs.REVOKE_APPLY_TEAM, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                JSONObject header = jsonObject.getJSONObject("header");
                if (header.getInt("errcode") == 0) {
                    DisplayUtil.showToast("撤销成功");
                    finish();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    //从后台获取最新的申请列表
    private void getData() {
        // The doctor id is read from preferences through the sharedPreferencesUtil inherited from
        // the base activity.
        String yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("idDoctor", yltBasicsId);
        new OkHttpUtil(mContext, ConstantURLs.GET_APPLY_TEAM_LIST, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                JSONObject header = jsonObject.getJSONObject("header");
                if (header.getInt("errcode") == 0) {
                    String data = jsonObject.getString("data");
                    // A TypeToken is needed because a plain class literal cannot carry the List
                    // element type for Gson.
                    List<GroupApply> lists = GsonUtil.getGson().fromJson(
                            data, new TypeToken<List<GroupApply>>() {
                            }.getType());
                    // A null parse result leaves the current rows untouched. Otherwise the list is
                    // cleared and refilled, and the adapter is notified.
                    if (null != lists) {
                        applies.clear();
                        applies.addAll(lists);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

}
