/*
 * Registers a new patient event. The server's types and names are shown in two three-column grids,
 * and the user picks one type and one name, may enter free text and picks a date before the record
 * is posted. processLogic reads the patient account id from the intent, builds both grids and then
 * requests the init data, whose callback fills the type grid. Picking a type refills the name list
 * in place from that type, and the chosen name decides whether the free-text row llOther shows.
 * saveData checks the form, sends the checked name's code with the date, and closes the screen
 * when the post succeeds.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.event;

import android.content.DialogInterface;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.CheckLabelAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.EventInitData;
import com.fentedex.doctor.zlg.ui.popupwindow.YTDPopupWindow;
import com.fentedex.doctor.zlg.utils.CommonUtils;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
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

public class EventAddActivity extends BaseAppCompatActivity {
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.rvSubContent)
    RecyclerView rvSubContent;
    @BindView(R.id.etOther)
    AppCompatEditText etOther;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.tvSubTitle)
    AppCompatTextView tvSubTitle;
    @BindView(R.id.svRoot)
    NestedScrollView svRoot;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    /**
     * Event types shown in rvContent. The init response fills this list once, and click handlers
     * read it by adapter position, so it must stay in step with contentAdapter.
     */
    private ArrayList<EventInitData.EventTypeListBean> dataList = new ArrayList<>();
    private CheckLabelAdapter<EventInitData.EventTypeListBean> contentAdapter;
    /**
     * Event names of the currently picked type, backing subContentAdapter. It is cleared and
     * refilled in place rather than replaced, so the adapter keeps pointing at the same list
     * object.
     */
    private ArrayList<EventInitData.EventTypeListBean.EventNameListBean> subData = new ArrayList<>();
    private CheckLabelAdapter<EventInitData.EventTypeListBean.EventNameListBean> subContentAdapter;
    /**
     * Patient account id sent as idPatientAccount on save. processLogic overwrites the empty
     * default with the intent extra, which is null if the extra is absent.
     */
    private String yltBasicsId = "";
    /**
     * Date picker built on the first tap of tvTime and reused on later taps.
     */
    private YTDPopupWindow fillDatePop;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_event_add);
        setRightTextVisibility(false);
        setShownTitle("事件登记");
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        // Each tap reports an analytics event before validation runs, so taps that fail validation
        // are counted too.
        btnSave.setOnClickListener(view -> {
            MobclickAgent.onEvent(mContext, "hmtc_ysapp_21003");
            saveData();
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once, and its callback keeps writing into tvTime on every
                // later pick.
                if (fillDatePop == null) {
                    fillDatePop = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {

                        @Override
                        public void OnClick(String Value) {
                            // The picker returns date-and-time text, which is parsed with the time
                            // pattern and reformatted as date only. tvTime then holds yyyy-MM-dd
                            // text that saveData parses back with the same date pattern.
                            long timeMills = DateTimeUtil.getTimeMillsByDate(Value, "yyyy-MM-dd HH:mm");
                            tvTime.setText(DateTimeUtil.getDataByTimeMills(timeMills, "yyyy-MM-dd"));
                        }
                    });
                    // only the date is picked, the time wheel is hidden
                    fillDatePop.goneWvTimeView();
                }
                // Shown at the bottom centre of the window's decor view, with no offset.
                fillDatePop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    @Override
    protected void processLogic() {
        yltBasicsId = getIntent().getStringExtra("yltBasicsId");
        setShowLogoLoading(true);
        // initRv must run before the request, because the success callback writes into
        // contentAdapter and subContentAdapter.
        initRv();
        getDataFromServer();
    }

    private void initRv() {
        // Three columns, scrolling vertically; the name grid below uses the same layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        CommonUtils.configRecyclerView(rvContent, gridLayoutManager);

        contentAdapter = new CheckLabelAdapter<EventInitData.EventTypeListBean>(dataList, true);
        rvContent.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                contentAdapter.singleCheck(position);
                EventInitData.EventTypeListBean eventTypeListBean = dataList.get(position);
                // The name list is replaced in place. A type whose name list is null leaves the
                // name grid empty, so saving then stops at the event-name check.
                subData.clear();
                if (eventTypeListBean.getEventNameList() != null) {
                    subData.addAll(eventTypeListBean.getEventNameList());
                }
                subContentAdapter.notifyDataSetChanged();
                // Hidden first, then recomputed below from whichever name is still checked in the
                // refilled grid.
                llOther.setVisibility(View.GONE);

                String subName = subContentAdapter.getCheckDataStr(true);
                String mainName = contentAdapter.getCheckDataStr(true);
                tvSubTitle.setText("事件名称");
                // The free-text row reappears only when the checked name reads 其他 (Other).
                llOther.setVisibility(TextUtils.equals("其他", subName) ? View.VISIBLE : View.GONE);
                // For the 死亡 (death) type, the name heading and the hint ask for a cause of death.
                // Other types get the general hint, and the heading is reset to 事件名称 for every
                // type just above.
                if (TextUtils.equals(mainName, "死亡")) {
                    tvSubTitle.setText("死亡原因");
                    etOther.setHint("请输入死亡原因");
                } else {
                    etOther.setHint("请输入其他事件");
                }
            }
        });

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        CommonUtils.configRecyclerView(rvSubContent, gridLayoutManager2);
        subContentAdapter = new CheckLabelAdapter<EventInitData.EventTypeListBean.EventNameListBean>(subData, true);
        rvSubContent.setAdapter(subContentAdapter);
        subContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                subContentAdapter.singleCheck(position);
                EventInitData.EventTypeListBean.EventNameListBean eventNameListBean = subData.get(position);
                // Only the 其他 name opens the free-text row; any other name hides it, and saveData
                // then omits detail.
                if (TextUtils.equals(eventNameListBean.getName(), "其他")) {
                    llOther.setVisibility(View.VISIBLE);
                } else {
                    llOther.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        // Fetches the selectable types and names by GET, with an empty parameter map.
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.PATIENT_EVENT_INIT_DATA, map, true,
                new LoadDataCallback() {
                    @Override
                    public synchronized void onLoadSuccess(JSONObject result) {
                        // data arrives as a JSON string and is parsed with Gson. An empty string,
                        // a null parse result or a missing type list leaves both grids unchanged.
                        String data = result.optString("data");
                        if (!StrUtils.isEmpty(data)) {
                            EventInitData eventInitData = GsonUtil.getGson().fromJson(data, EventInitData.class);
                            if (eventInitData != null) {
                                List<EventInitData.EventTypeListBean> eventTypeList = eventInitData.getEventTypeList();
                                if (eventTypeList != null) {
                                    // Appended rather than replaced: the list starts empty, and
                                    // this request is made only from processLogic.
                                    dataList.addAll(eventTypeList);
                                    contentAdapter.notifyDataSetChanged();

                                    // If a type is already checked once the list is loaded, the
                                    // name grid is filled from the first checked type, and the
                                    // free-text row is set the same way a tap would set it.
                                    if (contentAdapter.isChecked()) {
                                        List<EventInitData.EventTypeListBean> checkData = contentAdapter.getCheckData(true);
                                        if (checkData.size() > 0) {
                                            List<EventInitData.EventTypeListBean.EventNameListBean> eventNameList = checkData.get(0).getEventNameList();
                                            if (eventNameList != null) {
                                                subData.clear();
                                                subData.addAll(eventNameList);
                                                subContentAdapter.notifyDataSetChanged();
                                                if (TextUtils.equals("其他", subContentAdapter.getCheckDataStr(true))) {
                                                    llOther.setVisibility(View.VISIBLE);
                                                } else {
                                                    llOther.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadFailure(String errFlag) {
                        // On failure only a toast is shown, and both grids stay empty.
                        DisplayUtil.showToast(R.string.net_error);
                    }

                    @Override
                    public void onFinallyCall() {
                        super.onFinallyCall();
                    }
                });
        okHttpUtil.getCloud();
    }


    private void saveData() {
        // Checks run in the order type, name, free text, date. The first failure shows a toast and
        // stops the save.
        if (!contentAdapter.isChecked()) {
            DisplayUtil.showToast("请选择事件类型");
            return;
        }
        if (!subContentAdapter.isChecked()) {
            DisplayUtil.showToast("请选择事件名称");
            return;
        }
        // Free text is required only while its row is visible, that is, when the checked name is
        // 其他.
        if (llOther.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etOther.getText())) {
            DisplayUtil.showToast("请输入其他事件");
            return;
        }
        if (TextUtils.isEmpty(tvTime.getText())) {
            DisplayUtil.showToast("请选择发生时间");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("idPatientAccount", yltBasicsId);
        // Only the checked name's code is sent as eventType; the type itself is not sent. The
        // get(0) call relies on the name check above.
        map.put("eventType", subContentAdapter.getCheckData(true).get(0).getCode());
        if (llOther.getVisibility() == View.VISIBLE) {
            // detail is left out entirely when the row is hidden, even if the field still holds
            // text from an earlier choice.
            map.put("detail", etOther.getText().toString().trim());
        }
        // The yyyy-MM-dd text is converted back to epoch milliseconds.
        map.put("dtmEvent", DateTimeUtil.getTimeMillsByDate(tvTime.getText().toString().trim(), "yyyy-MM-dd"));
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.PATIENT_EVENT_SAVE, map, true,
                new LoadDataCallback() {
                    @Override
                    public synchronized void onLoadSuccess(JSONObject result) {
                        // Closing on success returns to the event list, whose onRestart reloads
                        // page one so the new event appears.
                        finish();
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
        okHttpUtil.postCloud();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: super is not called, so the dialog's confirm
        // button is the only way out through back.
        setAlertDialog();
    }

    private void setAlertDialog() {
        // Confirm finishes the screen. Cancel has an empty listener, so the dialog just closes and
        // the form keeps its input.
        DisplayUtil.showIOSAlertDialog(mContext, "", "您还没有保存，确定返回吗？", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventAddActivity.this.finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }
}
