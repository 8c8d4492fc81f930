/*
 * Lets the user choose a duration for each follow-up plan passed in through the intent, then posts
 * all plans with their chosen values to the server. onCreate reads the plan list and user ids from
 * the intent and builds one SpinnerPopUpWindow from the followup_duration string array. It then
 * binds one list row per plan. Tapping a row's duration text opens that popup; the pick is written
 * into the plan's rtype and its label into pickedLabels, so a reused row view redraws the right
 * text. Submit sends the adapter's plans, and a status of 1 opens MainActivity.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MyFollowUpPlan;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.ui.popupwindow.SpinnerPopUpWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FollowupSetDurationActivity extends Activity {
    private Context mContext;
    @BindView(R.id.lv_popup)
    ListView lv_popup;
    @BindView(R.id.tv_popup_cancel)
    TextView tv_popup_cancel;
    @BindView(R.id.tv_popup_submit)
    TextView tv_popup_submit;

    private CommonAdapter<MyFollowUpPlan> adapter;
    private List<MyFollowUpPlan> mData;

    private String userids;
    private SpinnerPopUpWindow spinnerPopUpWindow;
    /**
     * Label last picked for each plan, read back in convert whenever a row is rebound;
     * IdentityHashMap keys by object identity, so two plans that compare equal still keep separate
     * labels.
     */
    private final Map<MyFollowUpPlan, String> pickedLabels = new IdentityHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_set_duration);
        ButterKnife.bind(this);
        mContext = this;

        Intent intent = getIntent();
        // These plan objects are changed in place by setRtype and later serialized on submit, so
        // the chosen durations travel inside them rather than in a separate list.
        mData = intent.getParcelableArrayListExtra("selectFollowUpPlan");
        userids = intent.getStringExtra("userids");

        List<String> durationStrs = Arrays.asList(mContext.getResources().getStringArray(R.array.followup_duration));
        // A single popup serves every row; each tap hands it a new listener bound to that row's
        // plan and TextView.
        spinnerPopUpWindow = new SpinnerPopUpWindow(mContext, durationStrs);

        adapter = new CommonAdapter<MyFollowUpPlan>(mContext, mData, R.layout.item_followup) {
            @Override
            public void convert(ViewHolder holder, final MyFollowUpPlan myFollowUpPlan) {
                final TextView tv_duration = holder.getView(R.id.tv_duration);
                // "7" is sent for any row with no duration picked.
                if (tv_duration.getTag(R.id.tv_duration) == null) {
                    tv_duration.setTag(R.id.tv_duration, tv_duration.getText());
                }
                String pickedLabel = pickedLabels.get(myFollowUpPlan);
                if (pickedLabel == null) {
                    // Runs on every rebind of a row with no pick, so rtype holds "7" until the
                    // user chooses a duration.
                    myFollowUpPlan.setRtype("7");
                    tv_duration.setText((CharSequence) tv_duration.getTag(R.id.tv_duration));
                } else {
                    tv_duration.setText(pickedLabel);
                }
                holder.setText(R.id.tv_title, myFollowUpPlan.getTitle());
                tv_duration.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this row's final plan and TextView, so a pick
                        // updates only the row that was tapped.
                        spinnerPopUpWindow.showAsDropDown(tv_duration, new SpinnerPopUpWindow.OnClickListener() {
                            @Override
                            public void OnClick(String value, String label) {
                                myFollowUpPlan.setRtype(value);
                                // Recording the label here is what lets convert restore it after
                                // the row scrolls away and its view is reused.
                                pickedLabels.put(myFollowUpPlan, label);
                                tv_duration.setText(label);
                                spinnerPopUpWindow.dismiss();
                            }
                        });
                    }
                });
            }
        };
        lv_popup.setAdapter(adapter);

        tv_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_popup_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFollowupPlan(adapter.getmData());
            }
        });
    }

    /**
     * The json parameter is the list's toString() text placed after followupRemind: inside braces,
     * so the request body depends on how the list and each plan render as strings.
     */
    private void setFollowupPlan(List<MyFollowUpPlan> followUpPlans) {
        Map<String, String> params = new HashMap<>();
        GsonUtil.getGson();
        params.put("json", "{followupRemind:" + followUpPlans.toString() + "}");
        params.put("userids", userids);

        new OkHttpUtil(this, ConstantURLs.SET_FOLLOWUP_PLAN, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Only status 1 gives feedback and navigation; any other status in a successful
                // response does nothing visible.
                if (1 == jsonObject.optInt("status")) {
                    DisplayUtil.showToast("随访计划发送成功");
                    startActivity(new Intent(mContext, MainActivity.class));
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast("网络错误");
            }
        }).post();
    }
}
