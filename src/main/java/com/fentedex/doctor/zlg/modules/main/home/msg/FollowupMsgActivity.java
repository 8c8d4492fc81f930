/*
 * Shows a doctor's follow-up message list and opens the detail screen for a tapped patient. The
 * launching intent's pageType picks one of two modes. Value 1 is the step mode: it hides search
 * and statistics and loads a flat list. Any other value loads grouped lists of unassigned,
 * self-assigned and newly uploaded patients. Both loaders refill the one shared data list behind
 * the adapter and run again from onResume, so the list is refetched each time the screen returns.
 * Taps, search and the assign button pass DataBean items from that list, or from the last grouped
 * response, to other screens.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ApproveList;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowUpListDetailActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowUpListDetailStepActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowupSearchActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowupStatisticalListActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.PiSelctUserActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//随访消息
public class FollowupMsgActivity extends BaseAppCompatActivity {
    /**
     * ll_assigns is the assign entry row; postServer sets its visibility from the server's
     * piSendButton flag.
     */
    private LinearLayout ll_search, ll_assigns;
    private PullToRefreshListView ptrl_patient_report;
    /**
     * tv_setp_hint is only made visible in step mode, once the step list has at least one row.
     */
    private TextView tv_empty, tv_setp_hint;
    private CommonAdapter<ApproveList.DataBean> adapter;
    /**
     * This is the page number sent with every request; nothing in this class changes it from 1.
     */
    private int page = 1;
    /**
     * One list is shared by the adapter, the item click handler and the search button. Loaders
     * clear and refill it in place so the adapter keeps reading the same instance. It is created
     * as an ArrayList, which the casts in onClick rely on.
     */
    private List<ApproveList.DataBean> data = new ArrayList<>();
    private int pageType;//主页面值1为逐步随访消息页   点击进入详情
    /**
     * Holds the last parsed grouped response. It stays null until postServer succeeds, and the
     * assign button reads its alldata.
     */
    private ApproveList approveList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_msg);
        setShownTitle("随访消息");
        setRightTextVisibility(true);
        setRightText("统计");
        umEventId = "02010";
    }

    @Override
    protected void findViews() {
        ll_search = findViewById(R.id.ll_search);
        ll_assigns = findViewById(R.id.ll_assigns);
        ptrl_patient_report = findViewById(R.id.ptrl_patient_report);
        tv_empty = findViewById(R.id.tv_empty);
        tv_setp_hint = findViewById(R.id.tv_setp_hint);
    }

    @Override
    protected void addListener() {
        ll_search.setOnClickListener(this);
        ll_assigns.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ptrl_patient_report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one before indexing data, so list
                // position 1 opens data.get(0). Step mode opens the step detail screen and any
                // other mode opens the regular one; both pass the bean under "followupPatient".
                if (pageType == 1) {
                    startActivity(new Intent(mContext, FollowUpListDetailStepActivity.class).
                            putExtra("followupPatient", data.get(position - 1)));
                } else {
                    startActivity(new Intent(mContext, FollowUpListDetailActivity.class).
                            putExtra("followupPatient", data.get(position - 1)));
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // A missing extra gives 0, which selects the grouped mode at every pageType check.
        pageType = intent.getIntExtra("pageType", 0);
        int doctorGrade = intent.getIntExtra("doctorGrade", 0);
        // Step mode removes the statistics link in the title bar and the search row.
        if (pageType == 1) {
            setRightTextVisibility(false);
            ll_search.setVisibility(View.GONE);
        }
        initEmptyView();
        // The list shows tv_empty whenever the adapter has no rows.
        ptrl_patient_report.setEmptyView(tv_empty);
        adapter = new CommonAdapter<ApproveList.DataBean>(this, data, R.layout.item_followup_patient) {
            @Override
            public void convert(ViewHolder holder, ApproveList.DataBean dataBean) {
                // postServer sets type 1 only on the first item of each group, so only those rows
                // show a section title above them.
                if(dataBean.getType()==1){
                    holder.setVisibility(R.id.tv_title,true);
                    holder.setText(R.id.tv_title,dataBean.getTilte());
                }else{
                    holder.setVisibility(R.id.tv_title,false);
                }
                // The tag is visible only when again equals 1.
                if (dataBean.getAgain() == 1) {
                    holder.setVisibility(R.id.tv_tag, true);
                } else {
                    holder.setVisibility(R.id.tv_tag, false);
                }
                holder.setText(R.id.tv_name, dataBean.getName());
            }
        };
        ptrl_patient_report.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refetches after returning from a detail or assign screen. The callbacks
        // use the adapter built in processLogic, so that method must have run before this.
        if(pageType ==1){
            postStepServer(true);
        }else{
            postServer(true);
        }
    }

    private void initEmptyView() {
        // All eight placeholder characters are covered by the image span set below (range 0 to 8).
        // The empty view therefore shows the icon, then two line breaks, then the text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("iconicon");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_empty);
        ImageSpan imageSpan = new ImageSpan(this, bitmap, ImageSpan.ALIGN_BASELINE);
        spannableStringBuilder.setSpan(imageSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_empty.setText(spannableStringBuilder.append("\n\n暂无随访消息"));
    }
    //逐步随访消息列表
    private void postStepServer(boolean showLoading){
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        new OkHttpUtil(mContext, ConstantURLs.STEP_FOLLOWUP_USER_MSG_LIST, map, showLoading,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject jsonObject) {
                        // Only status 1 counts as success; any other status shows the same
                        // network-error toast as a failed request.
                        if (1 == jsonObject.optInt("status")) {
                            List<ApproveList.DataBean> newdata = GsonUtil.getGson().fromJson(jsonObject.optString("success"),
                                    new TypeToken<List<ApproveList.DataBean>>() {
                                    }.getType());
                            // A null parse leaves the previous rows in place, while an empty list
                            // clears them.
                            if(newdata!=null){
                                data.clear();
                                data.addAll(newdata);
                            }
                            if(pageType ==1&& data.size()>0){
                                tv_setp_hint.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            DisplayUtil.showToast("网络错误");
                        }
                        // The pull-to-refresh indicator is stopped on every outcome, success or
                        // failure.
                        ptrl_patient_report.onRefreshComplete();
                    }

                    @Override
                    public void onLoadFailure(String message) {
                        DisplayUtil.showToast("网络错误");
                        ptrl_patient_report.onRefreshComplete();
                    }
                }).post();
    }
    //随访消息列表
    private void postServer(boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        new OkHttpUtil(mContext, ConstantURLs.ANZHEN_FOLLOWUP_USER_MSG_LIST, map, showLoading,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject jsonObject) {
                        if (1 == jsonObject.optInt("status")) {
                            Gson gson = GsonUtil.getGson();
                            String success = jsonObject.optString("success");
                            approveList = gson.fromJson(success, ApproveList.class);
                            // The "success" object carries three separate patient groups plus the
                            // button flag.
                            List<ApproveList.DataBean> alldata = approveList.getAlldata();
                            List<ApproveList.DataBean> selfdata = approveList.getSelfdata();
                            List<ApproveList.DataBean> newdata = approveList.getNewdata();
                            int piSendButton = approveList.getPiSendButton();
                            // A piSendButton of 1 shows the assign row; any other value hides it.
                            ll_assigns.setVisibility(piSendButton==1?View.VISIBLE:View.GONE);
                            data.clear();
                            // When only newdata arrives, its rows are added flat with no titles.
                            // Otherwise each non-empty group has its first item marked as a header
                            // with its own title, in the order unassigned, self-assigned, newly
                            // uploaded. Example: alldata of 2, selfdata null and newdata of 1 give
                            // three rows, with titles at index 0 and 2. If all three groups are
                            // null, nothing is added and the empty view appears.
                            if (alldata == null && selfdata == null && newdata != null) {
                                data.addAll(newdata);
                            } else {
                                if (alldata != null && alldata.size() > 0) {
                                    ApproveList.DataBean dataBean = alldata.get(0);
                                    dataBean.setType(1);
                                    dataBean.setTilte("未分配的患者");
                                    data.addAll(alldata);
                                }
                                if (selfdata != null && selfdata.size() > 0) {
                                    ApproveList.DataBean dataBean = selfdata.get(0);
                                    dataBean.setType(1);
                                    dataBean.setTilte("新分配的患者随访表，请尽快审核");
                                    data.addAll(selfdata);
                                }
                                if (newdata != null && newdata.size() > 0) {
                                    ApproveList.DataBean dataBean = newdata.get(0);
                                    dataBean.setType(1);
                                    dataBean.setTilte("患者新上传的随访表");
                                    data.addAll(newdata);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            DisplayUtil.showToast("网络错误");
                        }
                        ptrl_patient_report.onRefreshComplete();
                    }

                    @Override
                    public void onLoadFailure(String message) {
                        DisplayUtil.showToast("网络错误");
                        ptrl_patient_report.onRefreshComplete();
                    }
                }).post();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_search:
                // The cast holds because data is an ArrayList; the search screen receives exactly
                // the rows currently shown.
                startActivity(new Intent(mContext, FollowupSearchActivity.class).putParcelableArrayListExtra("dataBeans", (ArrayList<? extends Parcelable>) data));
                break;
            case R.id.tv_right:
                startActivity(new Intent(mContext, FollowupStatisticalListActivity.class));
                break;
            case R.id.ll_assigns:
                // Passes the unassigned patients from the last grouped response; approveList is
                // only set by postServer.
                startActivity(new Intent(mContext, PiSelctUserActivity.class).putParcelableArrayListExtra("dataBeans", (ArrayList<? extends Parcelable>) approveList.getAlldata()));
                break;
        }
    }
}
