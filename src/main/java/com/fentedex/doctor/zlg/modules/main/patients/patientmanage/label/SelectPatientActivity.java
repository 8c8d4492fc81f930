/*
 * Shows the patient list from the server as rows grouped under letter headers, with a side letter
 * bar, checkboxes and a confirm button, and adapts to the pageType intent extra: 1 filters
 * follow-up patients, 3 filters by patient labels, 2 picks one patient for consultation, and any
 * other value loads the plain list. processLogic picks the loader, and each loader refills the
 * shared patients list in place, after which disposeData sorts it and inserts header rows and the
 * adapter is notified with the selected ids. Selection lives as an id list inside the adapter, and
 * getSelectPatients maps those ids back to loaded Patient objects whenever the selection is
 * forwarded or returned. findViews must build the adapter before addListener and processLogic use
 * it. Protected boolean hooks let subclasses switch the search bar, bottom bar, multi-select
 * counter and row taps on or off.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.SelectPatientAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.GroupSendMsgEvent;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.LabelComplication;
import com.fentedex.doctor.zlg.bean.input.LabelTable;
import com.fentedex.doctor.zlg.bean.input.MyFollowUpPlan;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.PatientManagerInfo;
import com.fentedex.doctor.zlg.bean.input.SubLabelComplication;
import com.fentedex.doctor.zlg.bean.input.referral.event.PatientEvent;
import com.fentedex.doctor.zlg.bean.input.referral.event.SearchPatientEvent;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.modules.main.home.followUp.SelectFollowupActivity;
import com.fentedex.doctor.zlg.modules.main.patients.groupsendmsg.GroupMsgPatActivity;
import com.fentedex.doctor.zlg.ui.HintSideBar;
import com.fentedex.doctor.zlg.ui.SideBar;
import com.fentedex.doctor.zlg.ui.popupwindow.LabelPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.SelectLabelPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者列表, 随访患者列表复用此页面
 */
public class SelectPatientActivity extends BaseAppCompatActivity {

    /**
     * Pull-to-refresh list. Only pull-down is enabled (set in processLogic), and it reloads with
     * the filter that is currently active.
     */
    @BindView(R.id.ptlv_patients)
    PullToRefreshListView ptlvPatients;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.cb_select)
    CheckBox cb_select;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;

    private SelectPatientAdapter adapter;
    /**
     * Count shown in the confirm text as "确定（n）". The row toggle and select-all handlers keep it
     * in step with selectPatients, apart from the adapter's own id list.
     */
    private int selectedPatientNum = 0;
    /**
     * Number of real patients the server returned, counted before header rows are inserted, so
     * letter rows never inflate it.
     */
    private int allPatientNum = 0;//所有患者
    /**
     * Read from shared preferences in processLogic. The values 1 and 3 change how the label popup
     * picks tags, how label management builds its first group, and when the dropdown arrow is
     * hidden.
     */
    private int cdStru;

    /**
     * Replaced in findViews by the "selectPatients" intent extra, so it can be null when the
     * caller sent none; every handler that writes to it checks for null first.
     */
    private List<Patient> selectPatients = new ArrayList<>();//已选患者
    private List<Patient> patients = new ArrayList<>();//所有患者
    /**
     * Replaced in processLogic by the "followUpPlanList" intent extra and forwarded unchanged to
     * SelectFollowupActivity on confirm in follow-up mode.
     */
    private List<MyFollowUpPlan> followUpPlanList = new ArrayList<MyFollowUpPlan>();

    private LabelPopupWindow labelPopupWindow;
    /**
     * Label groups from the server. The label code reads positions 0, 1 and 2 by index, and the
     * first tag of group 0 serves as the default "all" choice.
     */
    private List<LabelTable> tagGroups = new ArrayList<>();
    /**
     * 1 = follow-up selection, 2 = consultation pick (row tap posts the patient directly), 3 =
     * label-filtered management, anything else = plain list loaded by getDataFromServer.
     */
    private int pageType;
    private String title;
    private Context context;
    /**
     * Cleared when label management is opened, so the next dropdown tap rebuilds the popup from
     * the groups that are current at that time.
     */
    private boolean isInitLabelPopupWin;//标签筛选弹框是否已初始化

    private List<String> labels = new ArrayList<>();
    private SelectLabelPopupWindow selectLabelPopupWindow;
    private String selectLabelStr;//标签文字
    /**
     * Follow-up filter type from the follow-up popup. Pull-down refresh passes it again, so
     * refreshing keeps the filter; an empty value means no tags parameter is sent.
     */
    private String selectLabelType = "";//随访筛选条件

    @Override
    protected void loadViewLayout() {
        // pageType is read here because findViews, addListener and processLogic all branch on it
        // later.
        setContentView(R.layout.activity_select_patient);
        setShownTitle("选择患者");
        setRightTextVisibility(false);
        pageType = getIntent().getIntExtra("pageType", 0);
        context = this;
        if (pageType == 1)
            umEventId = "02019";
    }

    /**
     * Subclass hook. When true, row taps toggle a multi-selection with a running count instead of
     * acting on a single patient.
     */
    protected boolean isShowLl_confirm() {
        return false;
    }

    /**
     * 是否显示搜索条, 默认不显示
     *
     * @return
     */
    protected boolean isShowLlSearch() {
        return false;
    }

    @Override
    protected void findViews() {
        // The caller's preselected patients. Their ids seed the adapter's selection below.
        selectPatients = (ArrayList<Patient>) getIntent().getSerializableExtra("selectPatients");
        ll_bottom.setVisibility(isShowBottom() ? View.VISIBLE : View.GONE);

        ll_confirm.setVisibility(isShowLl_confirm() ? View.VISIBLE : View.GONE);

        // The adapter gets the same patients list object that the loaders clear and refill, so
        // only a notify call is needed after each load. The row callback enables the confirm
        // button only while the adapter reports a selected item.
        adapter = new SelectPatientAdapter(context, getPatientId(selectPatients), patients, pageType,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btConfirm.setEnabled(adapter.isSelectedItem());
                    }
                });
        adapter.setShowCheckBox(isShowCheckBox());
    }

    /**
     * 是否显示checkbox
     *
     * @return
     */
    protected boolean isShowCheckBox() {
        return true;
    }

    protected boolean isShowBottom() {
        return true;
    }

    @Override
    protected void addListener() {
        // Title, search bar, confirm button and search icon all route to this activity's onClick,
        // which branches on the view id.
        ll_title.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        // Either the search bar or the search icon is shown, never both; in onClick both open
        // SearchPatientActivity.
        if (isShowLlSearch()) {
            ll_search.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
        } else {
            ll_search.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.mipmap.ic_search_white);
        }
        // Row-tap handling is installed only when a subclass enables it; otherwise taps do nothing
        // extra here.
        if (isShowListItem()) {
            adapter.setListener(new SelectPatientAdapter.OnPatientListener() {
                @Override
                public void getPatient(Patient patient) {
                    // Multi-select branch: each tap flips the patient's flag and adjusts both the
                    // list and the count. Example: tapping the same patient twice adds it (count
                    // 1) and then removes it (count 0).
                    if (isShowLl_confirm()) {
                        if (selectPatients == null)
                            selectPatients = new ArrayList<Patient>();
                        if (patient.isSelected) {
                            patient.isSelected = false;
                            selectedPatientNum -= 1;
                            selectPatients.remove(patient);
                        } else {
                            patient.isSelected = true;
                            selectedPatientNum += 1;
                            selectPatients.add(patient);
                        }
                        tv_confirm.setText("确定（" + selectedPatientNum + "）");
                    } else {
                        // Consultation mode refuses patients with no yltBasicsId. Accepted ones
                        // are posted as a PatientEvent and the page closes. Other modes go through
                        // the server check in taskSubmit instead.
                        if (pageType == 2 && StrUtils.isEmpty(patient.yltBasicsId)) {
                            DisplayUtil.showToast("此患者不能会诊");
                            return;
                        }
                        if (pageType == 2) {
                            EventBusManager.getInstance().post(new PatientEvent(patient));
                            finish();
                        } else {
                            taskSubmit(patient);
                        }
                    }
                }
            });
        }

        // Jumps to the header row of the tapped letter. disposeData inserts one header per letter,
        // so at most one row matches.
        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                for (int i = 0; patients.size() > i; i++) {
                    Patient patient = patients.get(i);
                    if (patient.isLetter() && s.equals(String.valueOf(patient.getHeadLetter()))) {
                        // The index is shifted by one because the pull-to-refresh ListView keeps
                        // its loading header view at position 0.
                        ptlvPatients.getRefreshableView().smoothScrollToPositionFromTop(i + 1, 0);
                    }
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
        ptlvPatients.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the loading layout's static flags that pull-up set, so a fresh load can
                // report more data again.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                if (pageType == 1) {
                    getFollowupFromServer(true, selectLabelType);
                } else if (pageType == 3) {
                    filtrateFromServer(selectLabelIds);
                } else {
                    getDataFromServer(false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up loads nothing. It marks the list as having no more data and ends the
                // refresh on a later pass of the main loop, because the refresh UI has to be
                // running before it can be completed.
                LoadingLayout.isUp = true;
                LoadingLayout.isNoMore = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptlvPatients.onRefreshComplete();
                    }
                }, 0);
            }
        });

        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//全选
                    cb_select.setBackgroundResource(R.mipmap.ic_choice_radio_on);
                    // Select-all replaces the selection with every loaded patient row and sets
                    // the count to its size. Clearing first keeps repeated checks from adding
                    // duplicates.
                    if (selectPatients == null)
                        selectPatients = new ArrayList<Patient>();
                    else
                        selectPatients.clear();
                    // Letter header rows are skipped, so they are neither selected nor counted.
                    for (Patient patient : patients) {
                        if (!patient.isLetter()) {
                            selectPatients.add(patient);
                            patient.isSelected = true;
                        }
                    }
                    selectedPatientNum = selectPatients.size();
                    tv_confirm.setText("确定（" + selectedPatientNum + "）");
                    // The adapter keeps selection as ids, so it is handed the full id list and
                    // redraws every checkbox.
                    adapter.notifyDataSetChanged(getPatientId(selectPatients));

                } else {//全不选
                    selectedPatientNum = 0;
                    tv_confirm.setText("确定（" + selectedPatientNum + "）");
                    // Flags are cleared on the selected objects before the list is emptied, or
                    // they would keep drawing as selected.
                    for (Patient patient : selectPatients) {
                        patient.isSelected = false;
                    }
                    cb_select.setBackgroundResource(R.mipmap.ic_choice_radio_off);
                    selectPatients.clear();
                    adapter.notifyDataSetChanged(getPatientId(selectPatients));
                }
            }
        });

        // Opens the group message page with the selected Patient objects, or shows a toast when
        // nothing is selected.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPatients == null || selectPatients.size() <= 0)
                    DisplayUtil.showToast("请选择患者");
                else {
                    Intent intent = new Intent(mContext, GroupMsgPatActivity.class);
                    intent.putExtra("patients", (Serializable) selectPatients);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Label-filtered load used in pageType 3. Selected tag ids are sent comma-joined as "tags"; a
     * null or empty list sends no tags, so the server returns all patients. Success replaces
     * tagGroups and complication, refills patients and rebuilds the header rows.
     */
    private void filtrateFromServer(List<String> tags) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", "true");
        params.put("newVersionYLT", "true");
        if (tags != null && tags.size() > 0)
            params.put("tags", listToStr(tags));
        new OkHttpUtil(mContext, ConstantURLs.PATIENT_GROUP_LIST, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    if (!StrUtils.isEmpty(response.toString())) {
                        if (1 == response.optInt("status")) {
                            Gson gson = GsonUtil.getGson();
                            PatientManagerInfo info = gson.fromJson(response.optString("success"), PatientManagerInfo.class);
                            tagGroups = info.getTagGroups();
                            complication = info.getLabelComplication();
                            tv_title.setText("患者筛选");
                            patients.clear();
                            patients.addAll(info.getUsers());
                            allPatientNum = patients.size();
                            tv_all.setText("全部患者（" + allPatientNum + "）");
                            disposeData(patients);
                        }
                    }

                    // Also runs when the status was not 1. With cdStru 3 and no tags in group 1,
                    // the title falls back to "患者管理" and the dropdown arrow is hidden; any
                    // exception thrown here goes to the catch below.
                    if (cdStru == 3 && tagGroups.get(1).getTags().size() == 0) { //无标签时不显示下拉箭头
                        tv_title.setText("患者管理");
                        tvImage.setVisibility(View.GONE);
                    } else {
                        tvImage.setVisibility(View.VISIBLE);
                    }
                    // The empty message depends on whether a tag filter was sent: "no patients
                    // under this label" versus "you have not added patients yet".
                    if (patients.size() == 0) {
                        if (tags != null && tags.size() > 0)
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n该标签下暂无患者"));
                        else
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n您还没有添加患者"));
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                } finally {
                    // Runs after success, failure status or exception alike, so the list redraws
                    // and the refresh spinner always stops.
                    adapter.notifyDataSetChanged();
                    ptlvPatients.onRefreshComplete();
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                // Unlike getDataFromServer, a network failure here only stops the spinner and
                // shows no toast.
                ptlvPatients.onRefreshComplete();
            }
        }).post();
    }

    /**
     * Builds the follow-up filter popup. Confirm turns the chosen ids into the title, keeps the
     * type for later refreshes and reloads with it; an empty choice resets the popup and shows
     * "全部患者". The second listener clears both filter fields and reloads without tags.
     */
    private void initPopwinFollowup() {
        selectLabelPopupWindow = new SelectLabelPopupWindow(mContext, tagGroups, labels, new SelectLabelPopupWindow.ConfrimOnClickListener() {
            @Override
            public void onClick(List<String> ids, String type) {
                selectLabelStr = setTitle(ids);
                if (ids.size() == 0) {
                    selectLabelPopupWindow.reset();
                    tv_title.setText("全部患者");
                } else {
                    tv_title.setText(selectLabelStr);
                }
                selectLabelType = type;
                getFollowupFromServer(true, type);
                selectLabelPopupWindow.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLabelStr = "";
                selectLabelType = "";
                tv_title.setText("全部患者");
                selectLabelPopupWindow.dismiss();
                selectLabelPopupWindow.reset();
                getFollowupFromServer(true);
            }
        });
    }

    /**
     * Builds the label popup for pageType 3. The first listener applies a single tag at once: it
     * replaces the selection, marks it in the popup, reloads and closes. The second handles
     * checkbox taps and only updates the selection and the popup marks; the reload waits for the
     * tv_confirm case in onClick.
     */
    private void initPopwin() {
        labelPopupWindow = new LabelPopupWindow(context, cdStru,
                tagGroups, complication, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLabelIds.clear();
                selectLabelIds.add(v.getTag().toString());
                labelPopupWindow.isCheck(selectLabelIds);
                filtrateFromServer(selectLabelIds);
                labelPopupWindow.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a specific label first drops every id from group 0, so the "all" choice
                // and specific labels are never selected together.
                for (Label item : tagGroups.get(0).getTags()) {
                    selectLabelIds.remove(String.valueOf(item.getId()));
                }
                CheckBox cb = (CheckBox) v;
                // With cdStru 3 only one label can be chosen, so each tap replaces the selection;
                // other values toggle the tapped id in or out.
                if (cdStru == 3) {
                    selectLabelIds.clear();
                    selectLabelIds.add(String.valueOf(v.getTag()));
                } else {
                    if (cb.isChecked()) {
                        selectLabelIds.add(String.valueOf(v.getTag()));
                    } else {
                        selectLabelIds.remove(String.valueOf(v.getTag()));
                    }
                }
                labelPopupWindow.isCheck(selectLabelIds);
            }
        }, SelectPatientActivity.this);

        labelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down arrow on any dismissal, matching the up arrow set just before
                // the popup is shown.
                tvImage.setBackgroundResource(R.mipmap.ic_label_down);
            }
        });
    }

    /**
     * Follow-up mode joins the ids themselves, e.g. ["A","B"] gives "[A, B]" and then "A, B" once
     * the brackets are stripped. Otherwise it collects the names of tags in groups 0 to 2 whose id
     * is in ids, each prefixed with a comma, and drops the first character: ids 5 and 9 named X
     * and Y give ",X,Y" and then "X,Y".
     */
    private String setTitle(List<String> ids) {
        if (pageType == 1) {
            if (ids.size() > 0) {
                return ids.toString().replace("[", "").replace("]", "");
            }
            return "全部患者";
        } else {
            StringBuilder tile = new StringBuilder();
            List<Label> group = new ArrayList<>();
            if (tagGroups.size() > 1) {
                group.addAll(tagGroups.get(0).getTags());
                group.addAll(tagGroups.get(1).getTags());
                group.addAll(tagGroups.get(2).getTags());
                for (int i = 0; i < group.size(); i++) {
                    if (ids.contains(String.valueOf(group.get(i).getId()))) {
                        tile.append(("," + group.get(i).getName()));
                    }
                }
                tile = new StringBuilder(tile.toString().substring(1));
            }
            return tile.toString();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_center_title:// 下拉标签筛选

                // Follow-up mode shows the popup and then hands it the latest groups, which the
                // follow-up loader refreshes on each load.
                if (pageType == 1) {
                    selectLabelPopupWindow.showAsDropDown(ll_title);
                    selectLabelPopupWindow.showInitializeView(tagGroups);
                } else if (pageType == 3) {

                    // Without a network the label dropdown does not open, since the label data
                    // comes from the server.
                    if (!NetUtil.isNetworkAvailables(mContext)) {
                        return;
                    }
                    // 无标签时不显示下拉弹框
                    if (cdStru == 3 && tagGroups.size() > 0 && tagGroups.get(1).getTags().size() == 0) {
                        return;
                    }

                    if (tagGroups.size() == 0) {
                        return;
                    }
                    // The popup is built lazily on first use and again after label management has
                    // cleared the flag, so it picks up the current tagGroups and complication.
                    if (labelPopupWindow == null || !isInitLabelPopupWin) {
                        initPopwin();
                        isInitLabelPopupWin = true;
                    }

                    tvImage.setBackgroundResource(R.mipmap.ic_label_up);
                    // Group 0's first tag name is given to the popup as the "all" label text.
                    labelPopupWindow.setAllLableStr(tagGroups.get(0).getTags().get(0).getName());

                    labelPopupWindow.showAsDropDown(ll_title);
                }
                break;
            case R.id.tv_reset: // 标签筛选页 重置按钮
                // Clears the pending label choice and the popup's marks without reloading; the
                // list keeps its current filter until confirm.
                selectLabelIds.clear();
                labelPopupWindow.reset();
                break;

            case R.id.tv_confirm: // 标签筛选页 确定按钮
                // Confirming with nothing chosen falls back to group 0's first tag. When the
                // resulting title contains "全部患者", the popup's marks are reset before the reload.
                if (selectLabelIds.size() == 0) {
                    selectLabelIds.add(String.valueOf(tagGroups.get(0).getTags().get(0).getId()));
                }
                String title = setTitle(selectLabelIds);
                if (!StrUtils.isEmpty(title) && title.contains("全部患者")) {
                    labelPopupWindow.reset();
                }
                filtrateFromServer(selectLabelIds);
                labelPopupWindow.dismiss();
                break;
            case R.id.tv_label_manager:// 标签管理
                // The popup is rebuilt after returning from label management, because labels may
                // have changed there.
                isInitLabelPopupWin = false;
                Bundle bundle = new Bundle();
                LabelTable tagGroup = null;
                // With cdStru 1 the first group passed on is a new table that merges the labels of
                // every complication sub-group; otherwise it is group 1. Group 2 is always passed
                // as the second group.
                if (cdStru == 1) {
                    tagGroup = new LabelTable();
                    for (SubLabelComplication c : complication.getTags()) {
                        if (c.getLabels() != null)
                            tagGroup.getTags().addAll(c.getLabels());
                    }
                } else {
                    tagGroup = tagGroups.get(1);
                }
                LabelTable tagGroup2 = tagGroups.get(2);
                bundle.putSerializable("tagGroup1", tagGroup);
                bundle.putSerializable("tagGroup2", tagGroup2);
                startActivityForResult(new Intent(mContext, LabelManageActivity.class).putExtras(bundle), 200);
                labelPopupWindow.dismiss();
                break;

            case R.id.bt_confirm:
                // Follow-up mode forwards the selected ids and the incoming plan list to pick a
                // follow-up form and stays open. Other modes return the selected patients with
                // result code 100 and close.
                if (pageType == 1) {
                    ArrayList<String> patientIds = getPatientId(getSelectPatients());
                    if (patientIds.size() > 0) {
                        startActivity(new Intent(mContext, SelectFollowupActivity.class)
                                .putParcelableArrayListExtra("followUpPlanList", (ArrayList) followUpPlanList)
                                .putStringArrayListExtra("selectPatientIds", patientIds));
                    } else {
                        DisplayUtil.showToast("请选择发送对方计划的患者");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectPatients", (Serializable) getSelectPatients());
                    setResult(100, intent);
                    finish();
                }
                break;
            case R.id.iv_right://右侧搜索
            case R.id.ll_search: // 搜索条, 跳转到搜索页面
                // Both search entries pass the single-choice flag and the current selection;
                // follow-up mode also passes pageType 1. Request code 1 is used in both cases.
                Log.e("TAG", isSingleElection() + "");
                if (pageType == 1) {
                    startActivityForResult(new Intent(context, SearchPatientActivity.class).putExtra("single", isSingleElection()).putExtra("pageType", 1).putExtra("selectPatients", (Serializable) getSelectPatients()), 1);
                } else {
                    startActivityForResult(new Intent(context, SearchPatientActivity.class).putExtra("single", isSingleElection()).putExtra("selectPatients", (Serializable) getSelectPatients()), 1);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Subclass hook passed to the search page as "single".
     */
    protected boolean isSingleElection() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 is handled, for any request code. The "selectPatients" extra is
        // read here as a list of id strings, which replaces the adapter's selection before the
        // button state is recomputed.
        if (100 == resultCode) {
            selectUser2Id = (List<String>) data.getSerializableExtra("selectPatients");
            adapter.notifyDataSetChanged(selectUser2Id);
            changeEnableSubmitBtn();
        }
    }

    // 切换提交按钮是否可点击
    private void changeEnableSubmitBtn() {
        // Goes through getSelectPatients, so only selected ids that match a loaded patient count
        // toward enabling the button.
        ArrayList<String> selectPatientIds = getPatientId(getSelectPatients());
        btConfirm.setEnabled(selectPatientIds.size() > 0);
    }

    @Override
    protected void processLogic() {
        // cdStru must be read before any label loading, because filtrateFromServer's callback and
        // the popups branch on it.
        cdStru = sharedPreferencesUtil.getValue("cdStru", Integer.class);
        followUpPlanList = getIntent().getParcelableArrayListExtra("followUpPlanList");
        // Only pull-down is enabled, so the pull-up handler normally does not fire.
        ptlvPatients.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无患者"));
        ptlvPatients.setEmptyView(tv_empty);
        ptlvPatients.setAdapter(adapter);
        if (pageType == 1) {
            initPopwinFollowup();
            setShownTitle("全部患者");
            tvImage.setVisibility(View.VISIBLE);
            tvImage.setBackgroundResource(R.mipmap.ic_label_down);
            tv_title.setMaxEms(8);
            btConfirm.setText("选择随访表");

            ll_search.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.mipmap.ic_search_white);

            getFollowupFromServer(true);
        } else if (pageType == 3) {
            setShownTitle("全部患者");
            tvImage.setVisibility(View.VISIBLE);
            tvImage.setBackgroundResource(R.mipmap.ic_label_down);
            tv_title.setMaxEms(8);
            // selectLabelIds starts empty, so the first label-mode load requests every patient.
            filtrateFromServer(selectLabelIds);
        } else
            getDataFromServer(false);
    }

    /**
     * Subclass hook that enables the row-tap listener in addListener.
     */
    protected boolean isShowListItem() {
        return false;
    }

    /**
     * Subclass hook sent to the server as the "isjzgx" parameter, as the text "true" or "false".
     */
    protected boolean isJzgx() {
        return false;
    }

    /**
     * 获取服务器数据
     */
    private void getDataFromServer(final boolean isRefresh) {
        // Plain load for pageType values other than 1 and 3. A status other than 1 or a network
        // failure shows a toast, and the refresh spinner is stopped in every branch.
        Map<String, Object> params = new HashMap<>();
        params.put("user", "true");
        params.put("isjzgx", "" + isJzgx());
        new OkHttpUtil(context, ConstantURLs.PATIENT_GROUP_LIST, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    if (response != null && response.toString().length() > 0) {
                        Gson gson = GsonUtil.getGson();
                        PatientManagerInfo info = gson.fromJson(response.optString("success"), PatientManagerInfo.class);
                        patients.clear();
                        patients.addAll(info.getUsers());
                        allPatientNum = info.getUsers().size();
                        disposeData(patients);
                        tv_all.setText("全部患者（" + allPatientNum + "）");
                        // The ids come from the adapter's current selection matched against the
                        // new rows, so a selected patient missing from the new data is dropped.
                        adapter.notifyDataSetChanged(getPatientId(getSelectPatients()));
                        changeEnableSubmitBtn();
                    }
                } else {
                    DisplayUtil.showToast(R.string.get_data_error);
                }
                ptlvPatients.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String errMsg) {
                ptlvPatients.onRefreshComplete();
                DisplayUtil.showToast(R.string.net_error);
            }
        }).post();
    }

    private void getFollowupFromServer(final boolean isRefresh, String type) {

        Map<String, Object> params = new HashMap<>();
        // Asks the shared patient-list endpoint for follow-up grouping, adding the filter type as
        // "tags" only when it is non-empty.
        params.put("groupR", "followup");
        if (!StrUtils.isEmpty(type))
            params.put("tags", type);
        new OkHttpUtil(context, ConstantURLs.PATIENT_GROUP_LIST, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    if (response != null && response.toString().length() > 0) {
                        JSONObject jsonObject = response.optJSONObject("success");
                        Gson gson = GsonUtil.getGson();
                        // Users and tag groups are parsed separately from the "success" object
                        // rather than through PatientManagerInfo.
                        List<Patient> users = gson.fromJson(jsonObject.optString("users"), new TypeToken<List<Patient>>() {
                        }.getType());
                        patients.clear();
                        patients.addAll(users);
                        disposeData(patients);
                        ptlvPatients.onRefreshComplete();

                        List<LabelTable> tags = gson.fromJson(jsonObject.optString("tagGroups"), new TypeToken<List<LabelTable>>() {
                        }.getType());
                        // tagGroups is cleared and refilled in place rather than reassigned, so
                        // anything holding the same list object sees the new groups.
                        tagGroups.clear();
                        if (tags != null) {
                            tagGroups.addAll(tags);
                        }
                        adapter.notifyDataSetChanged(getPatientId(getSelectPatients()));
                        changeEnableSubmitBtn();
                    }
                } else {
                    DisplayUtil.showToast(R.string.get_data_error);
                    ptlvPatients.onRefreshComplete();
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(R.string.net_error);
                ptlvPatients.onRefreshComplete();
            }
        }).post();
    }

    private void getFollowupFromServer(final boolean isRefresh) {
        // Loads follow-up patients with no filter type.
        getFollowupFromServer(isRefresh, "");
    }


    /**
     * 处理数据
     */
    private List<Patient> temp = new ArrayList<>();
    private List<Character> tempChar = new ArrayList<>();

    /**
     * Sets each patient's head letter, sorts, then rebuilds the list with a header row before the
     * first patient of each letter. Example: sorted Amy, Ann, Bob give [A-header, Amy, Ann,
     * B-header, Bob], and the side bar gets ["A", "B"]. The passed list is cleared and refilled,
     * so callers see the result in the same list object.
     */
    private void disposeData(List<Patient> list) {
        List<String> letters = new ArrayList<>();
        for (Patient patient : list) {
            patient.setHeadLetter();
        }
        Collections.sort(list);
        temp.clear();
        tempChar.clear();
        for (Patient patient : list) {
            char c = patient.getHeadLetter();
            if (!letters.contains("" + c)) {
                letters.add("" + c);
            }
            // A header is added only for the first patient with each letter. This relies on the
            // sort placing patients with the same letter next to each other.
            if (!tempChar.contains(c)) {
                tempChar.add(c);
                Patient patient2 = new Patient();
                patient2.setHeadLetter(c);
                patient2.setIsLetter(true);
                temp.add(patient2);
            }
            temp.add(patient);
        }
        if (hintSideBar != null)
            hintSideBar.setSideBarLetters(letters);
        list.clear();
        list.addAll(temp);
    }

    /**
     * 获取选择的患者id
     */
    private ArrayList<String> getPatientId(List<Patient> patients) {
        // Returns an empty list for null input. Each id is user2id turned into a string, the same
        // form the adapter's selection uses.
        ArrayList<String> patientIds = new ArrayList<>();
        if (patients != null)
            for (Patient patient : patients) {
                patientIds.add(String.valueOf(patient.getUser2id()));
            }
        return patientIds;
    }

    /**
     * Last id list returned by the search page in onActivityResult.
     */
    private List<String> selectUser2Id = new ArrayList<>();

    // 根据选择患者id, 构造返回模型结构
    private List<Patient> getSelectPatients() {
        List<Patient> results = new ArrayList<>();
        for (Patient patient : patients) {
            if (adapter != null && adapter.getSelectPatientIds() != null && adapter.getSelectPatientIds().contains(String.valueOf(patient.getUser2id()))) {
                results.add(patient);
            }
        }
        return results;
    }

    private void taskSubmit(final Patient patient) {
        // Patients without yltBasicsId cannot be referred and are rejected before any request is
        // sent.
        if (StrUtils.isEmpty(patient.yltBasicsId)) {
            DisplayUtil.showToast("患者" + patient.getRealname() + "不能申请转诊");
            return;
        }
        // The doctor's own yltBasicsId from preferences goes into the check URL as idDorReq, next
        // to the patient's id in the path.
        String idDorReq = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_CHECK_PATIENTS + patient.yltBasicsId + "?idDorReq=" + idDorReq, (OutputBean) null, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject header = response.getJSONObject("header");
                    // errcode 0 with data 0 means the patient can be chosen: the patient is posted
                    // as a PatientEvent and the page closes. A non-zero data value means an
                    // application is still pending, and a non-zero errcode shows the server's
                    // errmsg.
                    if (header.getInt("errcode") == 0) {
                        if (response.getInt("data") == 0) {
                            EventBusManager.getInstance().post(new PatientEvent(patient));
                            finish();
                        } else {
                            DisplayUtil.showToast("患者" + patient.getRealname() + "有一条未处理的申请单，不能再次申请转诊");
                        }
                    } else {
                        DisplayUtil.showToast(header.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {

            }
        }).getCloud();
    }

    /**
     * Joins ids with commas, e.g. ["3","7"] becomes ",3,7" and then "3,7". The early return for an
     * empty list avoids calling substring(1) on an empty string, which would throw.
     */
    private String listToStr(List<String> ids) {

        if (ids.size() == 0) {
            return "";
        }
        StringBuilder tile = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            tile.append(("," + ids.get(i)));
        }

        return tile.toString().substring(1);
    }


    // 返回方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void back(SearchPatientEvent messageEvent) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backActivity(GroupSendMsgEvent messageEvent) {
        finish();
    }


    /**
     * Set by filtrateFromServer. Read by the label popup and by label management when cdStru is 1.
     */
    private LabelComplication complication = null;
    /**
     * Label ids chosen for the label filter. Shared by the popup listeners, the reset and confirm
     * cases, pull-down refresh and filtrateFromServer.
     */
    private List<String> selectLabelIds = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
