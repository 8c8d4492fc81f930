/*
 * Shows a patient's event records page by page in a pull-to-refresh list, and lets the user add or
 * delete them. processLogic reads doctorId from shared preferences and the patient id from the
 * intent, builds an adapter over eventList and loads the first page. Pull-down, onRestart and a
 * successful delete all reset pageNum to 1 and reload, while pull-up requests the next page. On
 * page one a null entry goes first as a header row with an add button, and each record's delete
 * icon follows its isSelfAdd check.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.PatientEventData;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventListActivity extends BaseAppCompatActivity {

    @BindView(R.id.ptrlvEvent)
    PullToRefreshListView ptrlvEvent;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvAdd)
    Button tvAdd;
    private CommonAdapter<PatientEventData> adapterEvent;
    /**
     * Rows backing adapterEvent. After a non-empty first page, index 0 is null and the rest are
     * server rows in arrival order.
     */
    private List<PatientEventData> eventList = new ArrayList<>();
    /**
     * Next page to request. It advances only after a page returns at least one row.
     */
    private int pageNum = 1;
    private String yltBasicsId = "";
    /**
     * Compared with each record through isSelfAdd and getNmUsr.
     */
    private String doctorId = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_event_list);
        setRightTextVisibility(false);
        setShownTitle("事件记录");
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        ptrlvEvent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets to page one; the success callback then clears the list before adding
                // rows.
                pageNum = 1;
                getDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses pageNum as left by the last non-empty page; for example, after a first page
                // of 20 rows it is 2. An empty page leaves it unchanged, so the next pull-up asks
                // for the same page again.
                getDataFromServer();
            }
        });
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_21001");
        // Same key name, different sources: the preference value becomes doctorId for ownership
        // checks, while the intent extra is the patient account id sent with requests.
        doctorId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        yltBasicsId = getIntent().getStringExtra("yltBasicsId");

        adapterEvent = new CommonAdapter<PatientEventData>(mContext, eventList, R.layout.item_patient_event) {
            @Override
            public void convert(ViewHolder holder, final PatientEventData patientEventData) {
                // a null entry is the header row holding the add button
                if (patientEventData == null) {
                    holder.setVisibility(R.id.cv_root, View.GONE);
                    holder.setVisibility(R.id.btnAdd, View.VISIBLE);
                    holder.setVisibility(R.id.ivDotBlue, View.VISIBLE);
                    holder.setVisibility(R.id.ivDot, View.GONE);
                    holder.setVisibility(R.id.line, View.GONE);
                    holder.setVisibility(R.id.line2, View.VISIBLE);
                } else {
                    // Record rows show the card, the grey dot and the plain line and hide the add
                    // button. Only the delete icon depends on the record, through
                    // isSelfAdd(doctorId).
                    holder.setVisibility(R.id.ivDel, patientEventData.isSelfAdd(doctorId));
                    holder.setVisibility(R.id.cv_root, View.VISIBLE);
                    holder.setVisibility(R.id.btnAdd, View.GONE);
                    holder.setVisibility(R.id.ivDotBlue, View.GONE);
                    holder.setVisibility(R.id.ivDot, View.VISIBLE);
                    holder.setVisibility(R.id.line2, View.GONE);
                    holder.setVisibility(R.id.line, View.VISIBLE);
                    holder.setText(R.id.tvTitle, patientEventData.getNmEventPatient());
                    holder.setText(R.id.tvFromName, patientEventData.getNmUsr(doctorId));
                    holder.setText(R.id.tvFillTime, patientEventData.getDtmCrtStr());
                    holder.setText(R.id.tvTime, patientEventData.getDtmEventStr());
                    holder.setText(R.id.tvDesc, patientEventData.getVcContent());
                }
                // Both listeners are attached on every bind. The delete confirmation passes this
                // row's idEventPatient to delEventData.
                holder.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DisplayUtil.showIOSAlertDialog(mContext, "", "确定删除吗？", "删除", "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        delEventData(patientEventData.getIdEventPatient());
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                    }
                });
                // Does the same as tvAdd: reports the analytics event and opens EventAddActivity
                // for this patient.
                holder.setOnClickListener(R.id.btnAdd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_21002");
                        startActivity(new Intent(mContext, EventAddActivity.class).putExtra("yltBasicsId", yltBasicsId));
                    }
                });
            }
        };
        // rlEmpty shows while eventList is empty, which is the case after a first page with no
        // rows, since the null header is added only for a non-empty page.
        ptrlvEvent.setEmptyView(rlEmpty);
        ptrlvEvent.setAdapter(adapterEvent);

        getDataFromServer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from EventAddActivity comes through here, so the list reloads from page one
        // and shows a newly saved event.
        pageNum = 1;
        getDataFromServer();
    }

    /**
     * Add button in the empty view. It is the only way to add an event while the list has no
     * header row.
     */
    @OnClick(R.id.tvAdd)
    public void onViewClicked() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_21002");
        startActivity(new Intent(mContext, EventAddActivity.class).putExtra("yltBasicsId", yltBasicsId));
    }


    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("idPatientAccount", yltBasicsId);
        // Page size 20 and the page number, counted from 1 and sent as a string.
        map.put("pageSize", 20);
        map.put("pageNumber", pageNum + "");
        // Captured so the callback decides whether to clear by the page it asked for, not by
        // pageNum, which may have moved on by then.
        final int finalPageNum = pageNum;
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.PATIENT_EVENT_LIST, map, true,
                new LoadDataCallback() {
                    @Override
                    public synchronized void onLoadSuccess(JSONObject result) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            String str = data.optString("rows");
                            if (!StrUtils.isEmpty(str)) {
                                // rows is parsed as a list. A missing data object, empty rows text
                                // or a null parse result leaves the list as it was.
                                List<PatientEventData> list = GsonUtil.getGson().fromJson(data.optString("rows"),
                                        new TypeToken<List<PatientEventData>>() {
                                        }.getType());
                                if (list != null) {
                                    // Page one replaces the list: for example, 5 rows give [null,
                                    // 5 records] and pageNum 2, while zero rows give an empty list
                                    // and the empty view.
                                    if (finalPageNum == 1) {
                                        eventList.clear();
                                        if (list.size() > 0) {
                                            eventList.add(null);
                                        }
                                    }
                                    if (list.size() > 0) {
                                        pageNum++;
                                    }
                                    eventList.addAll(list);
                                    adapterEvent.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadFailure(String errFlag) {
                        DisplayUtil.showToast(R.string.net_error);
                    }

                    @Override
                    public void onFinallyCall() {
                        super.onFinallyCall();
                        // Stops the pull indicator after both success and failure.
                        ptrlvEvent.onRefreshComplete();
                    }
                });
        okHttpUtil.postCloud();
    }

    /**
     * Deletes one record by GET. On success it reloads from page one instead of removing the row
     * locally.
     */
    private void delEventData(String idEventPatient) {
        Map<String, Object> map = new HashMap<>();
        map.put("idEventPatient", idEventPatient);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.PATIENT_EVENT_DEL, map, true,
                new LoadDataCallback() {
                    @Override
                    public synchronized void onLoadSuccess(JSONObject result) {
                        DisplayUtil.showToast("删除成功");
                        pageNum = 1;
                        getDataFromServer();
                    }

                    @Override
                    public void onLoadFailure(String errFlag) {
                        DisplayUtil.showToast(R.string.net_error);
                    }

                    @Override
                    public void onFinallyCall() {
                        super.onFinallyCall();
                    }
                });
        okHttpUtil.getCloud();
    }
}
