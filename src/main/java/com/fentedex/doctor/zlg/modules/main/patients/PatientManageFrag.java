/*
 * Shows a doctor's patient list and lets them filter it, open a patient, and delete or transfer
 * one. filtrateFromServer posts the selected label ids in selectLabelIds and stores the reply's
 * users in patientSource. It then rebuilds the title from the returned label groups. filtrateData
 * narrows patientSource by the grade radio button, and disposeData sorts the result, inserts one
 * letter row per head letter and refills patients for the adapter and side bar. Swipe actions pass
 * through checkIdentity and valiteTransferPatient before deletePatient or RolloffActivity runs.
 * cdStru, read from preferences, selects the request URL, the top-right menu, the label rules and
 * whether identity checks apply.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeMenuListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.PatientManagerAdapter;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.LabelComplication;
import com.fentedex.doctor.zlg.bean.input.LabelTable;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.PatientManagerInfo;
import com.fentedex.doctor.zlg.bean.input.SubLabelComplication;
import com.fentedex.doctor.zlg.bean.input.SwitchViewEvent;
import com.fentedex.doctor.zlg.modules.main.home.specification.SpecificationActivity;
import com.fentedex.doctor.zlg.modules.main.home.statistics.activity.PatientsStatisticsActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.fentedex.doctor.zlg.modules.main.patients.addPatient.AddPatientActivity2;
import com.fentedex.doctor.zlg.modules.main.patients.groupsendmsg.SelectPatientsActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.rolloff.RolloffActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.SearchActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label.LabelManageActivity;
import com.fentedex.doctor.zlg.ui.HintSideBar;
import com.fentedex.doctor.zlg.ui.SideBar;
import com.fentedex.doctor.zlg.ui.popupwindow.LabelPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.MenuPopWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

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
 * Acts as the click listener both for its own views and, through the `this` passed in initPopwin,
 * for the label popup; onClick dispatches on the view id.
 */
public class PatientManageFrag extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.smlv_patients)
    PullToRefreshSwipeMenuListView smlv_patients;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loading_progress_bar;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rg_filtrate)
    RadioGroup rg_filtrate;
    @BindView(R.id.ll_center_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_image)
    ImageView tvImage;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Host activity captured in findViews; swipe menu items and the label popup are built with it,
     * so it must be set before processLogic and initPopwin run.
     */
    private Context context;
    private PatientManagerAdapter adapter;
    private LabelPopupWindow labelPopupWindow;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private MenuPopWindow menuPopWindow;

    /**
     * Unfiltered users from the last successful server reply; every grade filter starts from this
     * list, so switching radio buttons never needs a new request.
     */
    private List<Patient> patientSource = new ArrayList<Patient>();
    /**
     * Rows actually displayed: patients plus inserted letter-header rows; list positions, side-bar
     * scrolling and swipe actions all index into it, and disposeData refills it with clear/addAll
     * before notifying the adapter built over it.
     */
    private List<Patient> patients = new ArrayList<Patient>();
    /**
     * Label groups from the last successful reply; code reads indexes 0, 1 and 2, and the first
     * tag of group 0 serves as the default label (its name becomes the title when no tags are
     * sent, its id is used when confirm is pressed with nothing selected).
     */
    private List<LabelTable> tagGroups = new ArrayList<>();
    /**
     * Complication labels from the last reply; only read when opening label management with cdStru
     * equal to 1, where its sub-label lists are flattened into one group.
     */
    private LabelComplication complication = null;
    /**
     * Label ids currently chosen, kept as strings; each fetch sends them comma-joined as "tags",
     * and they persist across refreshes until cleared by mainSwitch, reset or a single-select
     * click.
     */
    private List<String> selectLabelIds = new ArrayList<>();
    private TextView tv_empty;

    /**
     * 查询
     */
    private static final int SEARCH = 101;
    /**
     * 0：全部,1:红点,2:黄点,3:绿点
     */
    private int showType = 0;
    /**
     * When false, the next title click rebuilds the label popup so it picks up the tagGroups and
     * complication of the latest reply instead of those it was created with.
     */
    private boolean isInitLabelPopupWin;
    /**
     * Value stored under "cdStru" in preferences, re-read in onResume; the code branches on 1 and
     * 3, and every other value follows the default paths.
     */
    private int cdStru;

    @Override
    public int getContentView() {
        return R.layout.frag_patient_manage;
    }

    @Override
    public void findViews() {
        //umeng统计页面id
        umEventId = "04001";
        // The add icon is set but the view stays hidden; this fragment shows no back/add button.
        img_back.setImageResource(R.mipmap.ic_add);
        img_back.setVisibility(View.GONE);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // Initial placeholder text ("loading data"); the request callbacks overwrite it with an
        // empty-result or failure message.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n正在加载数据"));
        smlv_patients.setEmptyView(tv_empty);
        tv_right.setVisibility(View.GONE);
        context = getActivity();
        tv_title.setMaxEms(8);
        tvImage.setBackgroundResource(R.mipmap.ic_label_down);
        sharedPreferencesUtil = new SharedPreferencesUtil(context);
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        tv_empty.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        // Maps each radio button to showType, then re-filters the cached server list locally; e.g.
        // with grades [-3, -1, 0, 5], red keeps only -3, green only 0, and 5 appears only under
        // "all".
        rg_filtrate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all://0：全部
                        showType = 0;
                        break;
                    case R.id.rb_red://1：红点
                        showType = 1;
                        break;
                    case R.id.rb_yellow://2：黄点
                        showType = 2;
                        break;
                    case R.id.rb_green://3：绿点
                        showType = 3;
                        break;
                }
                disposeData(filtrateData(patientSource, showType));
            }
        });

        // Pull-to-refresh re-queries with the current label selection, so the filter survives a
        // refresh.
        smlv_patients.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                filtrateFromServer(selectLabelIds);
            }
        });

        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String letter) {
                // Scans all rows and scrolls to the letter row whose head letter matches;
                // disposeData inserts one header per distinct letter, so only one row should
                // match.
                for (int i = 0; patients.size() > i; i++) {
                    Patient patient = patients.get(i);
                    if (patient.isLetter() && letter.equals(String.valueOf(patient.getHeadLetter()))) {
                        // Adds the ListView header count because list positions include headers;
                        // e.g. a letter row at index 4 with one header scrolls to position 5.
                        smlv_patients.getRefreshableView().smoothScrollToPositionFromTop(i + smlv_patients.getRefreshableView().getHeaderViewsCount(), 0);
                    }
                }
            }

            @Override
            public void onNoChooseLetter() {
            }
        });
        smlv_patients.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Dispatches on the item title, so these strings must stay identical to the titles
                // set in the SwipeMenuCreator in processLogic.
                switch (menu.getMenuItem(index).getTitle()) {
                    case "删除"://删除
                        // Delete and transfer are both blocked until checkIdentity passes, which
                        // for cdStru 1 means the cached doctor is authenticated.
                        if (!checkIdentity()) {
                            return false;
                        }
                        DisplayUtil.showIOSAlertDialog(mContext, "", "确定要删除该患者吗？", "删除", "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Type 2 asks the server whether deletion is allowed; the
                                        // actual delete only happens in the validation callback.
                                        valiteTransferPatient(2, patients.get(position));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        break;
                    case "转出"://转出
                        if (!checkIdentity()) {
                            return false;
                        }
                        // Type 1 validates a transfer; on approval valiteTransferPatient opens
                        // RolloffActivity.
                        valiteTransferPatient(1, patients.get(position));
                        break;
                }
                return false;
            }
        });

        smlv_patients.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!checkIdentity()) {
                    return;
                }
                // Subtracts 1 from the clicked position to get the index into patients, treating
                // the list as having one row ahead of the data.
                Patient patient = patients.get(position - 1);

                // Letter header rows are placeholders with no patient data, so clicks on them are
                // ignored.
                if (patient.isLetter()) {
                    return;
                }

                Intent intent = new Intent(mContext, PatientInfoNewActivity.class);
                intent.putExtra("patient", patient);
                // Opens the patient detail screen with the Patient passed as an extra and request
                // code 300.
                startActivityForResult(intent, 300);
            }
        });
    }

    @Override
    public void processLogic() {
        // 统计打开[患者管理]的人数
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_70001");
        tv_title.setText("患者管理");
        // Builds swipe menus per adapter view type: type 1 gets only a 90 dp red delete item, type
        // 2 gets transfer then delete, and any other view type gets an empty menu.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                if (menu.getViewType() == 1) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                    deleteItem.setWidth(SizeUtil.dip2px(context, 90));
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(deleteItem);
                } else if (menu.getViewType() == 2) {
                    SwipeMenuItem transferItem = new SwipeMenuItem(context);
                    transferItem.setBackground(new ColorDrawable(Color.parseColor("#C7C7CC")));
                    transferItem.setWidth(SizeUtil.dip2px(context, 90));
                    transferItem.setTitle("转出");
                    transferItem.setTitleSize(18);
                    transferItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(transferItem);
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                    deleteItem.setWidth(SizeUtil.dip2px(context, 90));
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(deleteItem);
                }
            }
        };
        smlv_patients.getRefreshableView().setMenuCreator(creator);
        // The adapter is created here over the shared patients list; onResume calls
        // adapter.setCdStru, so processLogic must have run first.
        adapter = new PatientManagerAdapter(mContext, patients);
        smlv_patients.setAdapter(adapter);
    }

    /**
     * 初始化标签筛选的popwin
     */
    private void initPopwin() {
        // The popup is built from cdStru, tagGroups and complication as they are now, which is why
        // isInitLabelPopupWin forces a rebuild after the data may have changed.
        labelPopupWindow = new LabelPopupWindow(context, cdStru, tagGroups, complication,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single-select handler: replaces the whole selection with the clicked
                        // view's tag, marks it, fetches at once and closes the popup.
                        selectLabelIds.clear();
                        selectLabelIds.add(v.getTag().toString());
                        labelPopupWindow.isCheck(selectLabelIds);
                        filtrateFromServer(selectLabelIds);
                        labelPopupWindow.dismiss();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先删除本组的ID,再重新添加ID
                for (Label l : tagGroups.get(0).getTags()) {
                    selectLabelIds.remove(String.valueOf(l.getId()));
                }
                CheckBox cb = (CheckBox) v;
                // With cdStru 3 a checkbox acts as a single choice; otherwise it toggles its id in
                // or out of the selection.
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
                // Only updates the checked marks; no request is sent until tv_confirm is pressed.
                labelPopupWindow.isCheck(selectLabelIds);
            }
        }, this);
        labelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down arrow that the title click switched to up while the popup was
                // shown.
                tvImage.setBackgroundResource(R.mipmap.ic_label_down);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainSwitch(SwitchViewEvent event) {
        selectLabelIds.clear();
        isInitLabelPopupWin = false;
    }


    /**
     * 通过标签筛选患者
     *
     * @param tags 筛选条件
     */
    private void filtrateFromServer(final List<String> tags) {
        Map<String, String> params = new HashMap<>();
        params.put("user", "true");
        params.put("newVersionYLT", "true");
        // Before the popup exists this is false, so only-chronic filtering is possible only after
        // the user has opened the label popup.
        boolean isOnlyQueryMd = labelPopupWindow != null && labelPopupWindow.isSelectMb();
        //true:只筛选慢病;空字符:筛选慢病+非慢病
        params.put("cdIllGroupType", isOnlyQueryMd ? "1" : "");
        if (tags != null && tags.size() > 0) {
            // Ids are comma-joined, e.g. ["3","8"] becomes "3,8"; with no selection the "tags" key
            // is left out entirely.
            params.put("tags", listToStr(tags));
        }
        // The bar climbs to 90 while the request runs; the completion paths call
        // startDismissAnimation to finish and fade it.
        startProgressAnimation(0, 90);
        // cdStru 1 uses a different list endpoint; the parameters are the same for both.
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, cdStru == 1 ? ConstantURLs.PATIENT_GROUP_NEW_LIST : ConstantURLs.PATIENT_GROUP_LIST, params, true,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject result) {
                        // Any successful reply first replaces the loading text with the generic
                        // "no patients checked in yet" message, which the empty-list branch below
                        // may refine.
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂时没有患者报到"));
                        try {
                            // Only status 1 updates labels, title and patients; any other status
                            // keeps the previous data on screen.
                            if (!StrUtils.isEmpty(result.toString()) && 1 == result.optInt("status")) {
                                PatientManagerInfo patientManagerInfo = GsonUtil.getGson().fromJson(result.optString("success"), PatientManagerInfo.class);
                                // Label data is replaced from every successful reply, so the popup
                                // and setTitle always reflect the latest server groups once
                                // rebuilt.
                                tagGroups = patientManagerInfo.getTagGroups();
                                complication = patientManagerInfo.getLabelComplication();
                                if (tags != null && tags.size() != 0) {
                                    if (isOnlyQueryMd) {
                                        // 统计打开[患者管理-收费慢病]的人数
                                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_70011");
                                        // In chronic-only mode a "0" tag means no specific label,
                                        // so the title is just the mode name; otherwise the
                                        // matched label names are appended after a comma.
                                        if (tags.contains("0")) {
                                            tv_title.setText("慢病防控");
                                        } else {
                                            tv_title.setText("慢病防控," + setTitle(tags));
                                        }
                                    } else {
                                        tv_title.setText(setTitle(tags));
                                    }
                                } else {
                                    if (isOnlyQueryMd) {
                                        // 统计打开[患者管理-收费慢病]的人数
                                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_70011");
                                        tv_title.setText("慢病防控");
                                    } else {
                                        // With no tags sent, the title is the name of the first
                                        // tag in group 0, the default label.
                                        tv_title.setText(String.valueOf(tagGroups.get(0).getTags().get(0).getName()));
                                    }
                                }

                                // Replaces the cache in place and re-applies showType, so the
                                // currently checked grade button still applies after a refresh.
                                patientSource.clear();
                                patientSource.addAll(patientManagerInfo.getUsers());
                                disposeData(filtrateData(patientSource, showType));
                            }
                            // Runs even when status was not 1, using whatever tagGroups holds;
                            // with cdStru 3 and an empty group 1 the label popup cannot open, so
                            // its arrow is hidden and the plain title shown.
                            if (cdStru == 3 && tagGroups.get(1).getTags().size() == 0) {
                                tv_title.setText("患者管理");
                                tvImage.setVisibility(View.GONE);
                            } else {
                                tvImage.setVisibility(View.VISIBLE);
                            }
                            // Chooses the empty message by whether a label filter was active: "no
                            // patients under this label" versus "you have not added patients".
                            if (0 == patientSource.size()) {
                                if (tags != null && tags.size() > 0) {
                                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n该标签下暂无患者"));
                                } else {
                                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n您还没有添加患者"));
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(e.toString());
                        } finally {
                            startDismissAnimation(100);
                            smlv_patients.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onLoadFailure(String message) {
                        smlv_patients.onRefreshComplete();
                        // The failure text tells the user to tap the page; tv_empty is registered
                        // for clicks and re-runs the fetch.
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n页面获取失败\n点击页面重新获取"));
                        startDismissAnimation(100);
                    }
                });
        okHttpUtil.post();
    }

    /**
     * 删除患者
     */
    private void deletePatient(int user2id, boolean needRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("user2id", user2id + "");
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.PATIENT_DELETE, params,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject result) {
                        // On success the list is re-fetched with the current filter so the deleted
                        // patient disappears; on a non-1 status the list is left unchanged.
                        if (1 == result.optInt("status")) {
                            filtrateFromServer(selectLabelIds);
                            DisplayUtil.showToast("删除成功");
                        } else {
                            DisplayUtil.showToast(R.string.delete_fail);
                        }
                        startDismissAnimation(100);
                    }

                    @Override
                    public void onLoadFailure(String message) {
                        // Network failure swaps the empty-view text for the generic error string
                        // and still fades the progress bar.
                        tv_empty.setText(R.string.get_data_error);
                        startDismissAnimation(100);
                    }
                });
        okHttpUtil.post();
    }

    /**
     * 验证患者能否转出
     */
    private void valiteTransferPatient(final int type, final Patient patient) {

        // Patients whose user type for this cdStru is 7 are refused transfer locally, with a toast
        // and no request.
        if (patient.getUserType(cdStru) == 7 && type == 1) {
            DisplayUtil.showToast("慢病防控患者不能" + (type == 1 ? "转出" : "删除"));
            return;
        }
        // Without a basics id there is nothing to send as "idpern", so both actions are refused
        // locally.
        if (StrUtils.isEmpty(patient.yltBasicsId)) {
            DisplayUtil.showToast("该患者不能" + (type == 1 ? "转出" : "删除"));
            return;
        }
        // The doctor's own id comes from preferences and goes out as "idDorReq".
        String value = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        Map<String, String> map = new HashMap<>();
        map.put("user2id", patient.getUser2id() + "");
        // 用户id*
        map.put("idpern", patient.yltBasicsId + "");
        // 类型:1转出,2删除
        map.put("type", type + "");
        // 医生id
        map.put("idDorReq", value);
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.VALITE_TRANSFER_PATIENT, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                // Only the exact string "1" means the action is allowed; any other value or a
                // missing field ends silently with no toast.
                String data = result.optString("data");
                // 结果: 1可转移
                if (!StrUtils.isEmpty(data) && "1".equals(data)) {
                    if (type == 1) {
                        // Transfer is finished on RolloffActivity, which receives the patient's
                        // name and user2id as a string.
                        startActivity(new Intent(mContext, RolloffActivity.class)
                                .putExtra("name", patient.getRealname())
                                .putExtra("user2id", patient.getUser2id() + ""));
                    } else if (type == 2) {
                        deletePatient(patient.getUser2id(), true);
                    }
                }
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.getCloud();
    }


    @Override
    public void onVisible() {
        super.onVisible();
        filtrateFromServer(selectLabelIds);
    }

    @Override
    public void onResume() {
        Logger.e("---> onResume");
        super.onResume();

        // Re-read here because the stored value can change while the fragment is in the
        // background; the views and adapter are then reconfigured to match.
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);

        if (cdStru == 3) {
            img_back.setVisibility(View.GONE);
        } else if (cdStru == 1) {
            rg_filtrate.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            iv_right.setImageResource(R.mipmap.ic_menu);
            // For cdStru 1 the home info is refreshed into preferences, where checkIdentity and
            // the drop-down menu read it later.
            getHomeInfo();
        } else {
            rg_filtrate.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            iv_right.setImageResource(R.mipmap.ic_search_white);
        }
        // Passes the current cdStru to the adapter and redraws the rows with it.
        adapter.setCdStru(cdStru);
        adapter.notifyDataSetChanged();

    }

    /**
     * 设置标题
     */
    private String setTitle(List<String> tags) {

        StringBuilder builder = new StringBuilder();
        List<Label> labels = new ArrayList<>();
        if (tagGroups.size() > 1) {
            labels.addAll(tagGroups.get(0).getTags());
            labels.addAll(tagGroups.get(1).getTags());
            labels.addAll(tagGroups.get(2).getTags());
            for (int i = 0; i < labels.size(); i++) {
                if (tags.contains(String.valueOf(labels.get(i).getId()))) {
                    builder.append("," + labels.get(i).getName());
                }
            }
            // 去掉开头的逗号，没有匹配的标签时返回空串
            return builder.length() > 0 ? builder.toString().substring(1) : "";
        } else {
            // With one group or none, no names are looked up and the title is empty.
            return builder.toString();
        }
    }

    /**
     * Joins ids with commas for the "tags" parameter; e.g. ["3","8"] builds ",3,8" and returns
     * "3,8".
     */
    private String listToStr(List<String> strs) {
        // The early return avoids substring(1) on an empty builder, which would throw.
        if (strs.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strs.size(); i++) {
            builder.append("," + strs.get(i));
        }
        return builder.toString().substring(1);
    }

    /**
     * Copies the array into a new ArrayList in the same order.
     */
    private List<String> toList(String[] ids) {
        List<String> strings = new ArrayList<>();
        for (String s : ids) {
            strings.add(s);
        }
        return strings;
    }

    /**
     * 根据类型筛选患者，0-全部，1-红点，2-黄点，3-绿点
     */
    private List<Patient> filtrateData(List<Patient> sourcePatients, int type) {
        List<Patient> filtrate = new ArrayList<>();
        for (Patient patient : sourcePatients) {
            int i = patient.getGrade();
            switch (type) {
                default:
                    filtrate.add(patient);
                    break;
                case 1:
                    if (i == -2 || i == -3) {
                        filtrate.add(patient);
                    }
                    break;
                case 2:
                    if (i == -1) {
                        filtrate.add(patient);
                    }
                    break;
                case 3:
                    if (i == 0) {
                        filtrate.add(patient);
                    }
                    break;
            }
        }
        return filtrate;
    }

    /**
     * 处理数据：按首字母排序并插入字母分组项
     */
    private List<Patient> disposeData(List<Patient> sourcePatients) {
        // Gives each patient its head letter and sorts the list in place with Patient's own
        // ordering. One pass then inserts a letter row before the first patient of each new
        // letter; e.g. sorted A, A, B gives [A-row, A, A, B-row, B].
        List<Patient> temp = new ArrayList<>();
        List<Character> letters = new ArrayList<>();
        List<String> letterStrings = new ArrayList<String>();
        for (Patient c : sourcePatients) {
            // Head letters must be set before sorting and before the grouping loop, both of which
            // read them.
            c.setHeadLetter();
        }
        Collections.sort(sourcePatients);
        temp.clear();
        letters.clear();
        for (Patient patient : sourcePatients) {
            char letter = patient.getHeadLetter();
            // The same distinct letters are also collected as strings, in first-seen order, for
            // the side bar's index.
            if (!letterStrings.contains(letter + "")) {
                letterStrings.add(letter + "");
            }
            if (!letters.contains(letter)) {
                letters.add(letter);
                // Header rows are bare Patient objects flagged as letters; click, swipe and scroll
                // code recognise them through isLetter().
                Patient p = new Patient();
                p.setHeadLetter(letter);
                p.setIsLetter(true);
                temp.add(p);
            }
            temp.add(patient);
        }
        // Null check keeps the method usable when the side bar view is not bound.
        if (hintSideBar != null) {
            hintSideBar.setSideBarLetters(letterStrings);
        }
        patients.clear();
        patients.addAll(temp);
        adapter.notifyDataSetChanged();
        return temp;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // Both views share one handler: with cdStru 1 they open the action menu, otherwise
            // they go straight to search.
            case R.id.iv_right:
            case R.id.ll_search:
                if (cdStru == 1) {
                    // The menu is built once and then reused, so the optional "规范测量" entry depends
                    // on the HomeInfo cached when it was first built.
                    if (menuPopWindow == null) {
                        if (!checkIdentity()) {
                            return;
                        }
                        ArrayList<String> dataSource = new ArrayList<String>();
                        dataSource.add("新增患者");
                        dataSource.add("搜索患者");
                        dataSource.add("群发消息");
                        dataSource.add("患者统计");
                        HomeInfo mHomeInfo = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
                        // The measurement entry appears only when the cached doctor info has
                        // cdIllGroupType "1".
                        if (null != mHomeInfo && null != mHomeInfo.getDoctorInfo() && "1".equals(mHomeInfo.getDoctorInfo().getCdIllGroupType())) {
                            dataSource.add("规范测量");
                        }
                        menuPopWindow = new MenuPopWindow(mContext, dataSource, 1, new MenuPopWindow.OnClickListener() {

                            @Override
                            public void OnClick(String type) {

                                Intent intent;
                                switch (type) {
                                    case "新增患者":
                                        // 统计打开[创建家庭病床-手动]的人数
                                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_70006");
                                        // Adding a patient first requires a stored hospital;
                                        // otherwise checkFillInfo redirects to the profile screen
                                        // and nothing else opens.
                                        if (!checkFillInfo("addPatient")) {
                                            return;
                                        }
                                        intent = new Intent(mContext, AddPatientActivity2.class);
                                        startActivity(intent);
                                        break;
                                    case "搜索患者":
                                        // 统计打开[搜索患者]的人数
                                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_70007");
                                        intent = new Intent(mContext, SearchActivity.class);
                                        // Search is started for a result with the SEARCH request
                                        // code, on both the menu and the direct path.
                                        startActivityForResult(intent, SEARCH);
                                        break;
                                    case "群发消息":
                                        // 统计打开[家庭病床群发消息]的人数
                                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_70008");
                                        Intent intent2 = new Intent(mContext, SelectPatientsActivity.class)
                                                .putExtra("pageType", 3);
                                        startActivity(intent2);
                                        break;
                                    case "患者统计":
                                        // 统计打开[患者统计]的人数
                                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_70009");
                                        intent = new Intent(mContext, PatientsStatisticsActivity.class);
                                        startActivity(intent);
                                        break;
                                    case "规范测量":
                                        // 统计打开[规范测量]的人数
                                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_70010");
                                        intent = new Intent(mContext, SpecificationActivity.class);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                    }
                    // Drops the menu 15 dp upward so it overlaps the toolbar edge slightly.
                    menuPopWindow.showAsDropDown(v, 0, 0 - DisplayUtil.dip2px(mContext, 15));

                } else {
                    intent = new Intent(mContext, SearchActivity.class);
                    startActivityForResult(intent, SEARCH);
                }
                break;
            case R.id.ll_center_title:
                if (!checkIdentity()) {
                    return;
                }
                // Before the first successful reply there are no label groups, so the title click
                // does nothing.
                if (tagGroups.size() == 0) {
                    return;
                }

                if (NetUtil.isNetworkAvailables(mContext)) {
                    // Mirrors the arrow rule in filtrateFromServer: with cdStru 3 and an empty
                    // group 1 the popup is not shown.
                    if (cdStru != 3 || tagGroups.size() <= 0 || tagGroups.get(1).getTags().size() != 0) {
                        if (labelPopupWindow == null || !isInitLabelPopupWin) {
                            initPopwin();
                            isInitLabelPopupWin = true;
                        }
                        tvImage.setBackgroundResource(R.mipmap.ic_label_up);
                        // The popup's "all" text is refreshed from group 0's first tag on every
                        // opening, even when the popup is reused.
                        labelPopupWindow.setAllLableStr(tagGroups.get(0).getTags().get(0).getName());
                        labelPopupWindow.showAsDropDown(findViewById(R.id.ll_title));
                    }
                }
                break;
            case R.id.tv_reset:
                // Clears the selection here and the checked state in the popup; no request is sent
                // until confirm.
                selectLabelIds.clear();
                labelPopupWindow.reset();
                break;
            case R.id.tv_confirm:
                // Confirming with nothing selected falls back to the default label's id, so the
                // request always carries a tag.
                if (selectLabelIds.size() == 0) {
                    selectLabelIds.add(String.valueOf(tagGroups.get(0).getTags().get(0).getId()));
                }
                String title = setTitle(selectLabelIds);
                // When the chosen labels include "全部患者" (all patients), the popup's marks are
                // reset, but the selection itself is still sent.
                if (!StrUtils.isEmpty(title) && title.contains("全部患者")) {
                    //重置
                    labelPopupWindow.reset();
                }
                //刷新患者列表
                filtrateFromServer(selectLabelIds);
                labelPopupWindow.dismiss();
                break;
            case R.id.tv_empty:
                filtrateFromServer(selectLabelIds);
                break;
            case R.id.tv_label_manager:
                //标签管理
                if (!checkIdentity()) {
                    return;
                }
                // Label management can change labels, so the popup is marked for rebuild before
                // leaving.
                isInitLabelPopupWin = false;
                Bundle bundle = new Bundle();
                LabelTable lable1;
                // With cdStru 1 the first group passed on is built by flattening every
                // complication sub-label list; otherwise tagGroups index 1 is passed as is.
                if (cdStru == 1) {
                    lable1 = new LabelTable();
                    for (SubLabelComplication s : complication.getTags()) {
                        if (s.getLabels() != null) {
                            lable1.getTags().addAll(s.getLabels());
                        }
                    }
                } else {
                    lable1 = tagGroups.get(1);
                }
                LabelTable lable2 = tagGroups.get(2);
                bundle.putSerializable("tagGroup1", lable1);
                bundle.putSerializable("tagGroup2", lable2);
                // Both groups are passed as Serializable extras, and the screen opens with request
                // code 200.
                startActivityForResult(new Intent(mContext, LabelManageActivity.class).putExtras(bundle), 200);
                labelPopupWindow.dismiss();
                break;
        }
    }

    /**
     * 开始消失动画
     */
    private void startDismissAnimation(final int progress) {

        // Fades the bar's alpha from 1 to 0 over 1500 ms while the update listener moves progress
        // from the given value toward 100.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(loading_progress_bar, "alpha", 1f, 0f);
        objectAnimator.setDuration(1500);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Linear fill by animation fraction: progress 90 at fraction 0.5 shows 90 + 10 *
                // 0.5 = 95; the callers pass 100, giving an offset of 0, so the bar stays full
                // while it fades.
                int offset = 100 - progress;
                if (loading_progress_bar != null) {
                    loading_progress_bar.setProgress((int) (progress + offset * fraction));
                }
            }
        });
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the bar is reset to 0 and hidden; the null checks skip this if the
                // bound field has been cleared by then.
                if (loading_progress_bar != null) {
                    loading_progress_bar.setProgress(0);
                    loading_progress_bar.setVisibility(View.GONE);
                }
            }
        });
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    /**
     * 进度条开始动画
     */
    private void startProgressAnimation(int fromProgress, int toProgress) {
        //重新归0
        loading_progress_bar.setProgress(0);
        // Visibility and alpha must be restored because the previous dismiss animation left the
        // bar hidden and fully transparent.
        loading_progress_bar.setVisibility(View.VISIBLE);
        loading_progress_bar.setAlpha(1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(loading_progress_bar, "progress", fromProgress, toProgress);
        objectAnimator.setDuration(1500);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();

    }

    /**
     * 检测是否填写机构数据
     */
    private boolean checkFillInfo(String isWho) {
        // A missing or empty "hospital" value means the doctor's institution is not filled in; the
        // user is sent to UserInfoActivity with isWho and the caller must stop.
        String hospital = sharedPreferencesUtil.getValue("hospital", String.class);
        if (TextUtils.isEmpty(hospital)) {
            // 请去填写信息
            Intent intent = new Intent(mContext, UserInfoActivity.class);
            intent.putExtra("isWho", isWho);
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }


    private void getHomeInfo() {
        Map<String, String> params = new HashMap<String, String>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.GET_HOME_INFO, params, true,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject result) {
                        try {
                            // A reply without "header" throws JSONException, which is caught
                            // below, so nothing is cached.
                            JSONObject object = result.getJSONObject("header");
                            int errcode = object.getInt("errcode");
                            // Only errcode 0 caches the parsed HomeInfo under "HomeInfo"; failures
                            // leave any earlier cached copy in place.
                            if (errcode == 0) {
                                String data = result.optString("data");
                                if (null != data) {
                                    HomeInfo info = GsonUtil.getGson().fromJson(data, HomeInfo.class);
                                    if (null != info) {
                                        sharedPreferencesUtil.putObjData("HomeInfo", info);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailure(String message) {

                    }
                });
        okHttpUtil.getCloud();
    }


    /**
     * Written only by checkIdentity, from the cached HomeInfo.
     */
    private HomeInfo.DoctorInfoBean mDoctorInfo;

    private boolean checkIdentity() {

        HomeInfo mHomeInfo = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
        // Identity gating applies only to cdStru 1; every other value passes at once.
        if (cdStru != 1) {
            return true;
        }
        // With cdStru 1 and no cached HomeInfo or doctor info, for example before getHomeInfo has
        // answered, the action is refused without any dialog.
        if (null == mHomeInfo) {
            return false;
        }
        mDoctorInfo = mHomeInfo.getDoctorInfo();
        if (null == mDoctorInfo) {
            return false;
        }
        // Status "1" shows an under-review notice, "0" and "9" offer to open authentication, and
        // only "2" allows the action; any other value is refused silently.
        switch (mDoctorInfo.getFgIdtstatus()) {
            case "1"://认证审核中
                DisplayUtil.showIOSAlertDialog(mContext,
                        "",
                        "  " + "\n" + "您的认证资料正在审核中，请耐心" + "\n" + "等待。" + "\n  ",
                        "我知道了",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case "9"://认证失败
            case "0"://未认证
                DisplayUtil.showIOSAlertDialog(mContext,
                        "",
                        "  " + "\n" + "认证成功后才可使用此功能哦~" + "\n  ",
                        "去认证",
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case "2"://认证成功
                return true;
        }
        return false;
    }
}
