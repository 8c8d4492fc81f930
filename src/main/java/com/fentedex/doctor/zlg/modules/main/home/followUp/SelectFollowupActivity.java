/*
 * Lets the user pick one or more follow-up plans from a list handed over by the calling screen,
 * then opens FollowupSetDurationActivity with the picked plans and the selected patient ids.
 * processLogic reads the plan list and patient ids from the launching Intent and builds an adapter
 * whose check boxes write straight into each plan's select flag. The submit button's handler
 * gathers every flagged plan from the adapter's data. If none is flagged it shows a toast instead
 * of navigating.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MyFollowUpPlan;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectFollowupActivity extends BaseAppCompatActivity {

    @BindView(R.id.ptlv_my_plan)
    ListView ptlvMyPlan;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;


    /**
     * Built in processLogic; the submit handler reads its data, so a tap before processLogic has
     * run would find it null.
     */
    private CommonAdapter<MyFollowUpPlan> adapter;
    private List<MyFollowUpPlan> followUpPlanList = new ArrayList<>();
    /**
     * Scratch list refilled on each submit; it is an ArrayList, which is what lets the cast below
     * for putParcelableArrayListExtra succeed.
     */
    private  List<MyFollowUpPlan> selectFollowUpPlan = new ArrayList<>();
    private List<String> selectPatients;

    @Override
    protected void loadViewLayout() {
        setShownTitle("选择随访表");
        setContentView(R.layout.activity_select_followup);
        setRightTextVisibility(false);
        umEventId = "02020";
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPlanDuration();
            }
        });
    }
    /**
     * Reads the select flag on every plan, so selection lives in the model objects rather than in
     * the row views that the list recycles.
     */
    private void setPlanDuration(){
        selectFollowUpPlan.clear();
        for(MyFollowUpPlan followUpPlan : adapter.getmData()){
            if(followUpPlan.isSelect()){
                selectFollowUpPlan.add(followUpPlan);
            }
        }
        // With no plan flagged nothing is started and only the toast appears.
        if(selectFollowUpPlan.size()>0){
            // The extra keys "userids" and "selectFollowUpPlan" are the contract with
            // FollowupSetDurationActivity; renaming one here needs the same change there.
            startActivity(new Intent(mContext,FollowupSetDurationActivity.class)
            .putExtra("userids",getUserids(selectPatients))
            .putParcelableArrayListExtra("selectFollowUpPlan",(ArrayList)selectFollowUpPlan)
    );
        }else{
            DisplayUtil.showToast("请选择发送的对方计划");
        }
    }
    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // Replaces the initial empty list with the caller's list under "followUpPlanList"; the
        // patient ids come from "selectPatientIds".
        followUpPlanList = intent.getParcelableArrayListExtra("followUpPlanList");
        selectPatients = intent.getStringArrayListExtra("selectPatientIds");
        adapter = new CommonAdapter<MyFollowUpPlan>(mContext, followUpPlanList, R.layout.item_followup_unchecked) {
            @Override
            public void convert(ViewHolder holder, MyFollowUpPlan planInfo) {
                holder.setVisibility(R.id.tv_tag,false);
                holder.setVisibility(R.id.tv_source, false);
                holder.setVisibility(R.id.tv_name, false);
                holder.setVisibility(R.id.tv_time, false);
                holder.setText(R.id.tv_title, planInfo.getTitle());
                holder.setVisibility(R.id.cb_select, true);
                final CheckBox cb_select = (CheckBox) holder.getView(R.id.cb_select);
                LinearLayout llRoot = (LinearLayout) holder.getView(R.id.ll_root);
                // The listener is detached before setChecked because this row view may be
                // recycled; the old listener would otherwise write this plan's state into the plan
                // the view last showed.
                cb_select.setOnCheckedChangeListener(null);
                cb_select.setChecked(planInfo.isSelect());
                cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // planInfo is the plan bound to this row at the time, so each toggle
                        // updates exactly that plan.
                        planInfo.setSelect(b);
                    }
                });
                // A tap anywhere on the row flips the check box, which fires the listener above,
                // so both kinds of tap update the flag through one path.
                llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cb_select.setChecked(!cb_select.isChecked());
                    }
                });
            }
        };
        ptlvMyPlan.setAdapter(adapter);

    }
    // Comma-separated ids, or a single space when there are none
    private String getUserids(List<String> selectPatients) {
        // For ["12","34"] the loop builds ",12,34" and substring(1) drops the leading comma,
        // giving "12,34"; one id "7" gives "7".
        StringBuilder userids = new StringBuilder();
        // A null list takes the same path as an empty one and yields " ".
        if (selectPatients == null || selectPatients.size() < 1) {
            return userids.append(" ").toString();
        }
        for (String string : selectPatients) {
            userids.append("," + string);
        }
        return userids.toString().substring(1);
    }

}
