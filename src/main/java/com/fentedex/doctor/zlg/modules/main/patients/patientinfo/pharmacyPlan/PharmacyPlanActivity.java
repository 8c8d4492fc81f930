/*
 * Shows and edits a patient's medication plans in two lists: the patient's own editable plans and
 * plans from elsewhere, which can be stopped or deleted. processLogic wires both adapters to the
 * selfPlans and otherPlans lists and then loads them; each successful stop or delete reloads from
 * the server. When the load returns no entries at all, syncPlan fetches plans from a second source
 * and, on the user's consent, replaces the own list with them. Saving first checks each entry in
 * isLegal, then rejects duplicate names, then posts the whole own list and closes the screen on
 * success.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.pharmacyPlan;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description:用药计划的界面
 * FileName:PharmacyPlanActivity.java
 */
public class PharmacyPlanActivity extends BaseAppCompatActivity {
    @BindView(R.id.clv_self_plan)
    CustomListView clv_self_plan;//自己的用药计划
    @BindView(R.id.clv_other_plan)
    CustomListView clv_other_plan;//其他地方的用药计划
    @BindView(R.id.tv_add_medicine)
    TextView tvAddMedicine;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    private PharmacyPlanAdapter selfAdapter, otheraAdapter;
    /**
     * The lists are never reassigned, only cleared and refilled, followed by notifyDataSetChanged
     * on the adapter built with them.
     */
    private List<PharmacyPlan> selfPlans = new ArrayList<PharmacyPlan>();//自己的用药计划数据
    private List<PharmacyPlan> otherPlans = new ArrayList<PharmacyPlan>();//非自己的用药计划数据
    private Context context;
    /**
     * Account id sent to syncPlan; replaced in processLogic by the "yltBasicsId" intent extra,
     * which is null if the extra is absent.
     */
    private String yltBasicsId = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pharmacy_plan);
        setShownTitle(R.string.pharmacy_plan);
        setRightTextVisibility(false);
        context = this;
    }

    @Override
    protected void findViews() {
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void addListener() {
        tv_right.setOnClickListener(this);
        tvAddMedicine.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_13001");//用药进入
        setShowLogoLoading(true);
        yltBasicsId = getIntent().getStringExtra("yltBasicsId");
        selfAdapter = new PharmacyPlanAdapter(context, selfPlans);
        clv_self_plan.setAdapter(selfAdapter);
        // The other-plans adapter gets 1 and this activity as extra arguments; onClick below
        // handles the iv_del_plan and tv_stop_plan views, whose tags carry a plan id.
        otheraAdapter = new PharmacyPlanAdapter(context, otherPlans, 1, this);
        clv_other_plan.setAdapter(otheraAdapter);
        getDataFromServer();
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Both the bottom submit button and the title bar's right text save through the same
            // path; nothing is sent unless isLegal passes.
            case R.id.tv_submit:
            case R.id.tv_right:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_13002");//用药保存

                if (isLegal(selfPlans)) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    saveToService();
                }
                break;
            case R.id.tv_add_medicine:
                // Appends a blank entry from createObject; it cannot be saved until a name and a
                // dose above 0 are entered, since isLegal checks every own entry.
                selfPlans.add(createObject());
                selfAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_del_plan:
                //删除数据
                String Id = String.valueOf(v.getTag());
                if (!StrUtils.isEmpty(Id) && !"null".equals(Id)) {
                    // Deletion is sent at once without confirmation, unlike stopping below.
                    delPlan(Id);
                }
                break;
            case R.id.tv_stop_plan:
                final String idStop = String.valueOf(v.getTag());
                if (!StrUtils.isEmpty(idStop) && !"null".equals(idStop)) {
                    // Stopping runs only after the user confirms; the cancel button does nothing.
                    DisplayUtil.showIOSAlertDialog(mContext, "", "确定对这条用药提醒进行\n停药操作吗?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //停药
                            stopPlan(idStop);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //不停药
                        }
                    });
                }
                break;
        }
    }

    //停药
    private void stopPlan(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.SOPT_PHARMACY_PLAN, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                if (data.optInt("status") == 1) {
                    DisplayUtil.showToast("操作成功");
                    // On success the whole screen reloads, so both lists reflect the server state.
                    getDataFromServer();
                } else {
                    DisplayUtil.showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(getString(R.string.net_error));
            }
        });
        okHttpUtil.post();
    }

    private void delPlan(String Id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", Id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.DEL_PHARMACY_PLAN, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                // Unlike stopPlan, success shows no toast and only reloads.
                if (data.optInt("status") == 1) {

                    getDataFromServer();
                } else {
                    DisplayUtil.showToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(getString(R.string.net_error));
            }
        });
        okHttpUtil.post();
    }

    private void getDataFromServer() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user2id", getIntent().getStringExtra("user2id"));
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.PHARMACY_PLAN_GET_DATA, params, true, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject data) {
                // Both the "success" object and status 1 are required; otherwise the current lists
                // stay untouched.
                JSONObject json = data.optJSONObject("success");
                if (json == null || data.optInt("status") != 1) {
                    DisplayUtil.showToast("数据获取失败");
                    return;
                }
                Gson gson = GsonUtil.getGson();
                List<PharmacyPlan> oneself;
                oneself = gson.fromJson(json.optString("oneselfList"), new TypeToken<List<PharmacyPlan>>() {
                }.getType());
                List<PharmacyPlan> oneslefDisAndOtherList;
                oneslefDisAndOtherList = gson.fromJson(json.optString("oneslefDisAndOtherList"), new TypeToken<List<PharmacyPlan>>() {
                }.getType());

                // Both lists are cleared before refilling, so unsaved edits in the own list are
                // dropped on every reload.
                selfPlans.clear();
                otherPlans.clear();
                boolean isHaveSelfData = true;
                if (oneself != null && oneself.size() > 0) {
                    selfPlans.addAll(oneself);
                } else {
                    // An empty own list still gets one blank entry so there is a row to fill in;
                    // isHaveSelfData records that it came back empty.
                    selfPlans.add(createObject());
                    isHaveSelfData = false;
                }
                if (oneslefDisAndOtherList != null && oneslefDisAndOtherList.size() > 0) {
                    otherPlans.addAll(oneslefDisAndOtherList);
                }
                selfAdapter.notifyDataSetChanged();
                otheraAdapter.notifyDataSetChanged();

                //若其它地方的药为空，同步其它地方的药
                if (otherPlans.size() == 0 && !isHaveSelfData) {
                    // Sync is offered only when neither list returned entries, e.g. a patient with
                    // no plans anywhere.
                    syncPlan();
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                // A network failure only shows a toast; the lists keep whatever they held before.
                DisplayUtil.showToast(getString(R.string.net_error));
            }
        });
        okHttpUtil.post();
    }

    // 同步医来通用药数据
    private void syncPlan() {
        Map<String, String> params = new HashMap<>();
        // Keyed by the account id from the intent rather than user2id, and sent with getCloud
        // instead of post.
        params.put("idPatientAccount", yltBasicsId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.SYNC_MED_PLAN, params, true,
                new LoadDataCallback() {

                    @Override
                    public synchronized void onLoadSuccess(JSONObject data) {
                        String dataStr = data.optString("data");
                        if (!TextUtils.isEmpty(dataStr)) {
                            final List<PharmacyPlan> oneselfList = GsonUtil.getGson().fromJson(dataStr, new TypeToken<List<PharmacyPlan>>() {
                            }.getType());
                            if (oneselfList != null && oneselfList.size() > 0) {
                                DisplayUtil.showIOSAlertDialog(mContext, "", "用药计划是否同步用药方案", "同步", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Converts each synced dose unit text into the numeric
                                        // unit code before the entries replace the own list;
                                        // nothing is saved until the user taps save.
                                        for (PharmacyPlan pharmacyPlan : oneselfList) {
                                            pharmacyPlan.syscUnit();
                                        }
                                        selfPlans.clear();
                                        selfPlans.addAll(oneselfList);
                                        selfAdapter.notifyDataSetChanged();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onLoadFailure(String errMsg) {
                        DisplayUtil.showToast(R.string.net_error);
                    }

                    @Override
                    public void onFinallyCall() {
                        super.onFinallyCall();
                    }
                });
        okHttpUtil.getCloud();
    }

    /**
     * Blank own entry: empty name, reminder time 08:00, unit code 1 and the default dose 0, so
     * isLegal rejects it until it is filled in.
     */
    private PharmacyPlan createObject() {
        PharmacyPlan pharmacyPlan = new PharmacyPlan();
        pharmacyPlan.setMedicName("");
        pharmacyPlan.setrTime("08:00");
        pharmacyPlan.setMedicUnit(1);
        return pharmacyPlan;
    }


    /**
     * For each entry, counts how many entries share its decoded name, itself included; a count
     * above 1 stops the save. E.g. names [A, B, A]: for the first A the count reaches 2 at the
     * third entry.
     */
    private void saveToService() {
        //判断用药是否重名
        for (PharmacyPlan P1 : selfPlans) {
            int k = 0;
            for (PharmacyPlan P2 : selfPlans) {
                if (P1.getMedicName().equals(P2.getMedicName())) {
                    if (++k > 1) {
                        DisplayUtil.showToast("药品名不能重复");
                        return;
                    }
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("user2id", getIntent().getStringExtra("user2id"));
        // Gson writes the fields under their primary names, e.g. "howLong", "isCanDel" and
        // "medicName", not the alternates.
        params.put("json", GsonUtil.getGson().toJson(selfPlans));
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.PATIENT_SAVE_DATA, params, true,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject data) {
                        int code = data.optInt("status");
                        if (1 == code) {
                            // The screen closes only when status is 1; any other status keeps the
                            // edits on screen.
                            finish();
                        } else {
                            DisplayUtil.showToast("保存失败");
                        }
                    }

                    @Override
                    public void onLoadFailure(String errMsg) {
                        DisplayUtil.showToast(getString(R.string.net_error));
                    }
                });
        okHttpUtil.post();
    }

    /**
     * @param pharmacyPlans
     * @Description:判断用药计划是否合法
     */
    private boolean isLegal(List<PharmacyPlan> pharmacyPlans) {
        // Checks entries in list order and reports only the first problem found, returning false
        // at once.
        for (PharmacyPlan plan : pharmacyPlans) {
            if (StrUtils.isEmpty(plan.getMedicName())) {
                DisplayUtil.showToast("请输入药品名称");
                return false;
            }
            if (plan.getHowLong() <= 0) {
                DisplayUtil.showToast("请输入服药剂量");
                return false;
            }
            if (StrUtils.isEmpty(plan.getrTime())) {
                DisplayUtil.showToast("请添加用药时间");//用药时间的格式没验
                return false;
            }
            //判断同一个用药是否时间是否相同
            List<String> list = Arrays.asList(plan.getrTime().split(","));
            if (list.size() > 1) {
                for (int i = 0; i < list.size() - 1; i++) {
                    for (int j = i + 1; j < list.size(); j++) {
                        if (list.get(i).equals(list.get(j))) {
                            DisplayUtil.showToast("同一药品,用药时间不能相同");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
