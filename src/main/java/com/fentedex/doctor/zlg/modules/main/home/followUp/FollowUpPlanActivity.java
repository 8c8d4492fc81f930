/*
 * Shows a doctor's list of follow-up plans and opens the chosen plan in WebActivity. When the
 * preference value cdStru is 3, the list holds seven built-in plans, each tied to a fixed page URL
 * by its anzhenType, and no request is made. Otherwise the list is filled from the
 * MY_FOLLOW_UP_PLAN endpoint, and it is reloaded on restart and when a child returns result code
 * 1. followUpPlanList is shared by the adapter, the item click handler and the select-patient
 * intent, so it is only ever changed in place and never reassigned.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MyFollowUpPlan;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label.SelectPatientActivity;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 随访计划
 */
public class FollowUpPlanActivity extends BaseAppCompatActivity {

    @BindView(R.id.ll_follow_up_latetemps)
    LinearLayout llFollowUpLatetemps;
    @BindView(R.id.ll_follow_up_custom)
    LinearLayout llFollowUpCustom;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.ll_select_patient)
    LinearLayout ll_select_patient;
    @BindView(R.id.ptlv_my_plan)
    PullToRefreshListView ptlvMyPlan;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private Context mContext;
    private Intent intent;
    private String user2id;

    /**
     * Backing list of the adapter, so adding, clearing or refilling it must be followed by
     * notifyDataSetChanged once the adapter is attached.
     */
    private List<MyFollowUpPlan> followUpPlanList = new ArrayList<>();
    private CommonAdapter<MyFollowUpPlan> adapter;
    /**
     * Read once in processLogic. The value 3 selects the built-in plan list, shows plan names in
     * each row and skips every server request.
     */
    private int cdStru;

    /**
     * Set from each successful response and only tested for emptiness when deciding the no-more
     * flag.
     */
    private String nextUrl;

    /**
     * Parallel arrays: index i gives the title and subtitle of the built-in plan whose anzhenType
     * is i + 1, e.g. index 1 is blood pressure monitoring with type 2.
     */
    private String[] defaultPlanTitles = new String[]{"体格检查", "血压监测", "药物治疗", "生活方式", "实验室检查", "辅助检查", "住院情况"};
    private String[] defaultPlanNames = new String[]{"体检结果记录", "血压测量结果记录", "降压、降糖、调脂药服用情况", "生活习惯、心理情况调查", "血、尿化验", "心电图、超声、CT等", "心血管病住院情况"};


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_follow_up_plan);
        setShownTitle(R.string.follw_up);
        setRightTextVisibility(false);
        mContext = this;
        intent = getIntent();
        user2id = intent.getStringExtra("user2id");
        umEventId = "02006";
    }

    @Override
    protected void findViews() {
        // The empty view shows an image span followed by the no-template text, and the list shows
        // it whenever the adapter has no rows.
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无随访计划模板"));
        ptlvMyPlan.setEmptyView(tvEmpty);
    }

    @Override
    protected void addListener() {
        llFollowUpLatetemps.setOnClickListener(this);
        ll_select_patient.setOnClickListener(this);
        llFollowUpCustom.setOnClickListener(this);
        ptlvMyPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions here count the first plan as 1, so one is subtracted to index both
                // followUpPlanList and the default-plan arrays; with the built-in list, position 2
                // gives index 1, the blood pressure entry of type 2.
                MyFollowUpPlan dataBean = followUpPlanList.get(position - 1);
                // A nonzero anzhenType marks a built-in plan: its title and subtitle come from the
                // default arrays and its URL from the switch below, and a type outside 1 to 7
                // leaves the intent with no url extra.
                if (dataBean.getAnzhenType() != 0) {
                    //安真医生网页
                    Intent intent = new Intent(mContext, WebActivity.class)
                            .putExtra("title", defaultPlanTitles[position - 1])
                            .putExtra("subTitle", defaultPlanNames[position - 1]);
                    switch (dataBean.getAnzhenType()) {
                        case 1:
                            //体格检查
                            intent.putExtra("url", ConstantURLs.ANZHEN_PATIENT_SHOW_PAGE_1);
                            break;
                        case 2:
                            //血压监测
                            intent.putExtra("url", ConstantURLs.ANZHEN_PATIENT_SHOW_PAGE_2);
                            break;
                        case 3:
                            //药物治疗
                            intent.putExtra("url", ConstantURLs.ANZHEN_PATIENT_SHOW_PAGE_3);
                            break;
                        case 4:
                            //生活方式
                            intent.putExtra("url", ConstantURLs.ANZHEN_PATIENT_SHOW_PAGE_4);
                            break;
                        case 5:
                            //实验室检查
                            intent.putExtra("url", ConstantURLs.ANZHEN_PATIENT_SHOW_PAGE_5);
                            break;
                        case 6:
                            //辅助检查
                            intent.putExtra("url", ConstantURLs.ANZHEN_PATIENT_SHOW_PAGE_6);
                            break;
                        case 7:
                            //住院情况
                            intent.putExtra("url", ConstantURLs.ANZHEN_PATIENT_SHOW_PAGE_7);
                            break;
                        default:
                            break;
                    }
                    startActivity(intent);
                } else {
                    //自定义
                    Intent intent = new Intent(mContext, WebActivity.class);
                    // Server plans carry their own title and page path, so nothing is looked up in
                    // the default arrays.
                    intent.putExtra("title", dataBean.getTitle()).putExtra("url", dataBean.getPath());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        cdStru = sharedPreferencesUtil.getValue("cdStru", Integer.class);

        // Pull gestures are off, yet onRefreshComplete is still called after each load.
        ptlvMyPlan.setMode(PullToRefreshBase.Mode.DISABLED);
        ll_head.setVisibility(View.GONE);

        // Each row first hides the tag, source and name views because a recycled row may still
        // show them from an earlier bind; only the first row then shows a source label, naming the
        // default table when cdStru is 3 and the template library otherwise.
        adapter = new CommonAdapter<MyFollowUpPlan>(mContext, followUpPlanList, R.layout.item_followup_unchecked) {
            @Override
            public void convert(ViewHolder holder, MyFollowUpPlan dataBean) {
                holder.setVisibility(R.id.tv_tag, false);
                holder.setVisibility(R.id.tv_source, false);
                holder.setVisibility(R.id.tv_name, false);

                if (cdStru == 3) {
                    holder.setVisibility(R.id.tv_name, true);
                    holder.setText(R.id.tv_name, dataBean.getPlanName());
                    if (holder.getPosition() == 0) {
                        holder.setVisibility(R.id.tv_source, true);
                        holder.setText(R.id.tv_source, "默认随访表");
                    }
                } else {
                    if (holder.getPosition() == 0) {
                        holder.setVisibility(R.id.tv_source, true);
                        holder.setText(R.id.tv_source, "随访模板库");
                    }
                }
                holder.setText(R.id.tv_title, dataBean.getTitle());
            }
        };

        // The built-in plans are put in the list before the adapter is attached, so the first draw
        // already shows them without a notify call.
        addDefaultData();

        ptlvMyPlan.setAdapter(adapter);

        // Returns at once when cdStru is 3, leaving the built-in list as the only content.
        getDataFromServer(ConstantURLs.MY_FOLLOW_UP_PLAN, false, true);
    }

    /**
     * Always clears the list; only when cdStru is 3 does it refill it with the seven built-in
     * plans, typed 1 to 7 in array order.
     */
    private void addDefaultData() {
        followUpPlanList.clear();
        if (cdStru == 3) {
            for (int i = 0; i < 7; i++) {
                MyFollowUpPlan dataBean = new MyFollowUpPlan();
                dataBean.setTitle(defaultPlanTitles[i]);
                dataBean.setPlanName(defaultPlanNames[i]);
                dataBean.setAnzhenType(i + 1);
                followUpPlanList.add(dataBean);
            }
        }
    }

    private void getDataFromServer(String url, final boolean isMore, final boolean isFirstPage) {
        // With cdStru 3 the list stays the built-in one and nothing is requested, which also keeps
        // the defaults from being cleared by a reload.
        if (cdStru == 3) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The parameter map is empty; isMore is passed through to OkHttpUtil, and post() sends the
        // request.
        new OkHttpUtil(this, url, params, isMore, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                // Only status 1 changes the list; any other status still ends the refresh and
                // reveals the select-patient row below.
                if (1 == result.optInt("status")) {
                    JSONObject object = result.optJSONObject("success");
                    nextUrl = object.optString("next_url");
                    List<MyFollowUpPlan> dataBeanList = GsonUtil.getGson().fromJson(object.optString("data"), new TypeToken<List<MyFollowUpPlan>>() {
                    }.getType());
                    // Because getDataFromServer returns early for cdStru 3, this call only empties
                    // the list here, so a first-page reload replaces the plans rather than
                    // appending duplicates.
                    if (isFirstPage) {
                        addDefaultData();
                    }
                    if (dataBeanList != null) {
                        followUpPlanList.addAll(dataBeanList);
                    }
                    adapter.notifyDataSetChanged();
                }
                // LoadingLayout.isNoMore is a static flag that becomes true only for a later page
                // with no next_url; every call in this class passes isFirstPage true, so here it
                // is set to false.
                if (StrUtils.isEmpty(nextUrl) && !isFirstPage) {
                    LoadingLayout.isNoMore = true;
                } else {
                    LoadingLayout.isNoMore = false;
                }
                ptlvMyPlan.onRefreshComplete();
                // The patient-selection entry becomes visible only after a load response arrives;
                // a failed load leaves it as it was.
                ll_select_patient.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailure(String error) {
                ptlvMyPlan.onRefreshComplete();
            }
        }).post();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the select-patient row is handled here; clicks on the other two registered rows go
        // to super.onClick and then the default branch.
        switch (v.getId()) {
            case R.id.ll_select_patient:
                // Sends the whole current list to SelectPatientActivity with pageType 1; the cast
                // holds because the field is created as an ArrayList.
                startActivity(new Intent(mContext, SelectPatientActivity.class)
                        .putParcelableArrayListExtra("followUpPlanList", (ArrayList<? extends Parcelable>) followUpPlanList)
                        .putExtra("pageType", 1));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from a child triggers a full first-page reload; the request code is not
        // checked.
        switch (resultCode){
            case 1:
                getDataFromServer(ConstantURLs.MY_FOLLOW_UP_PLAN, false, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity returns from being stopped, so plans changed on another
        // screen show up.
        getDataFromServer(ConstantURLs.MY_FOLLOW_UP_PLAN, false, true);
    }
}
