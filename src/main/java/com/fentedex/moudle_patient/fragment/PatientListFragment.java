/*
 * Shows a list of patients for the employee id idEmp, with three tabs (ll_all, rl_scale, ll_vip),
 * a filter popup, an alphabet side bar and actions on each row. The view callback setAdapterData
 * and every tab or filter change end in screenPat, the one place the adapter is filled. screenPat
 * queries PatientManage by combining the tab state (nowPosition, showScaleStates) with the stored
 * popup filters (all, projectVos, otherVos, stepVos). Loading, refreshing and side bar handling go
 * through PatientListPresenter. When onlyRead is true, rl_title and the menu button are hidden and
 * rows respond only to ll_bp and ll_medication.
 */
package com.fentedex.moudle_patient.fragment;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.CallPhoneUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.common.utils.TcImUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.common.widget.HintSideBarView;
import com.fentedex.common.widget.SideBarView;
import com.fentedex.common.widget.SwipeItemLayout;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.common.widget.popup.MenuPopWindow;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.PatientListAdapter;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.constant.MenuConstant;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.db.PatientManage;
import com.fentedex.moudle_patient.event.RefreshLabelEvent;
import com.fentedex.moudle_patient.event.RefreshPatEvent;
import com.fentedex.moudle_patient.model.PatientListModel;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.fentedex.moudle_patient.presenter.PatientListPresenter;
import com.fentedex.moudle_patient.widget.popwindow.PatScreenPopWindow;
import com.fentedex.moudle_patient.widget.popwindow.PatientScalePopWindow;
import com.jzgx.router.config.ModuleBundle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientListFragment extends LazyLoadFragment implements PatientContract.PatientListContract.IView, View.OnClickListener {

    private ImageView iv_scaleArrow;
    private ImageView iv_search, iv_arrow;
    private TextView tv_title;
    private LinearLayout ll_title_root, ll_all, ll_vip, ll_title1;
    private RelativeLayout rl_scale;
    private ImageView iv_right;
    private PatientListPresenter presenter;
    private RecyclerView rv_patientList;
    private PatientListAdapter patientListAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set by a RefreshLabelEvent and consumed in initPatScreen, which reloads the filter popup's
     * data once before showing it.
     */
    private boolean isRefreshLabel = false;
    private HintSideBarView hsbv_retrieve;
    private View v_all, v_scale, v_vip;
    private TextView tv_all, tv_scale, tv_vip;
    /**
     * Selected tab: 0 for ll_all, 1 for rl_scale, 2 for ll_vip. screenPat reads it to choose the
     * extra query condition.
     */
    private int nowPosition = 0;
    /**
     * Filled from the arguments by the generated injector. Both fields must be set before
     * initView, which copies onlyRead into the adapter and hides views.
     */
    String idEmp;
    //是否为只读
    boolean onlyRead;
    /**
     * 0 means no grade filter. screenPat maps 1, 2 and 3 to nmLevelBloodPressure 3, 2 and 1, and
     * initTitle maps them to the tab text.
     */
    private int showScaleStates = 0;//显示红黄绿分级筛选条件
    private List<String> projectVos = new ArrayList<>();//项目筛选数据
    private List<String> otherVos = new ArrayList<>();//其它来源筛选数据
    private List<String> stepVos = new ArrayList<>();//阶梯筛选数据
    /**
     * Single-type filter from the popup. When it is non-empty, screenPat uses it instead of the
     * three lists.
     */
    private String all;
    /**
     * Created on the first rl_scale click and reused afterwards.
     */
    private PatientScalePopWindow patientScalePopWindow;
    private PatScreenPopWindow patScreenPopWindow;

    /**
     * Built once on first use, so its item list is fixed by the value of onlyRead at that moment.
     */
    private MenuPopWindow popWindow;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_patient_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iv_scaleArrow = findViewById(R.id.iv_scaleArrow);
        iv_search = findViewById(R.id.iv_search);
        iv_arrow = findViewById(R.id.iv_arrow);
        tv_title = findViewById(R.id.tv_title);
        ll_title_root = findViewById(R.id.ll_title_root);
        iv_right = findViewById(R.id.iv_right);
        refreshLayout = findViewById(R.id.refreshLayout);
        ll_all = findViewById(R.id.ll_all);
        rl_scale = findViewById(R.id.rl_scale);
        ll_vip = findViewById(R.id.ll_vip);
        ll_title1 = findViewById(R.id.ll_title1);
        tv_all = findViewById(R.id.tv_all);
        tv_scale = findViewById(R.id.tv_scale);
        tv_vip = findViewById(R.id.tv_vip);
        v_all = findViewById(R.id.v_all);
        v_scale = findViewById(R.id.v_scale);
        v_vip = findViewById(R.id.v_vip);
        rv_patientList = findViewById(R.id.rv_patientList);
        hsbv_retrieve = findViewById(R.id.hsbv_retrieve);
        tv_title.setText("患者管理");
        RecyclerViewUtils.initLinearNotLineV(getContext(), rv_patientList);
        // Lets SwipeItemLayout rows respond to swipe gestures inside the list.
        rv_patientList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        presenter = new PatientListPresenter(new PatientListModel(), this);
        patientListAdapter = new PatientListAdapter();
        // onlyRead must already be injected here, because the adapter is given it only this once.
        patientListAdapter.setOnlyRead(onlyRead);
        rv_patientList.setAdapter(patientListAdapter);
        int imgId = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty_pat : R.drawable.gxy_jzgx_ic_empty;
        patientListAdapter.setEmptyView(getEmptyView("暂无患者记录", imgId));
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        // Selects the first tab and runs screenPat with no filters, so the list starts with what
        // PatientManage returns for idEmp.
        initTitle(0);
        AppUtils.mobclickAgent("hmtc_ysapp_70001");
        // Read-only mode hides rl_title and the menu button.
        if (onlyRead) {
            findViewById(R.id.rl_title).setVisibility(View.GONE);
            iv_right.setVisibility(View.GONE);
        }
    }

    /**
     * Records the tab, restyles the three labels and underlines, and re-filters the list.
     * nowPosition must be set first because screenPat reads it. For position 1 the tab text
     * follows showScaleStates, e.g. 2 gives the yellow-light label.
     */
    private void initTitle(int position) {
        nowPosition = position;
        if (position == 0) {
            tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_scale.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_vip.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            v_all.setVisibility(View.VISIBLE);
            v_scale.setVisibility(View.INVISIBLE);
            v_vip.setVisibility(View.INVISIBLE);
        } else if (1 == position) {
            tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_scale.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_vip.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            v_all.setVisibility(View.INVISIBLE);
            v_scale.setVisibility(View.VISIBLE);
            v_vip.setVisibility(View.INVISIBLE);
            if (showScaleStates == 0) {
                tv_scale.setText("分级管理");
            } else if (showScaleStates == 1) {
                tv_scale.setText("红灯");
            } else if (showScaleStates == 2) {
                tv_scale.setText("黄灯");
            } else if (showScaleStates == 3) {
                tv_scale.setText("绿灯");
            }
        } else if (2 == position) {
            tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_scale.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_vip.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            v_all.setVisibility(View.INVISIBLE);
            v_scale.setVisibility(View.INVISIBLE);
            v_vip.setVisibility(View.VISIBLE);

        }
        // Reapplies the stored popup filters, so switching tabs keeps them.
        screenPat(all, projectVos, otherVos, stepVos);
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Closes the grade popup when the fragment is hidden, so it does not stay over another
        // page.
        if (!isVisibleToUser) {
            if (patientScalePopWindow != null && patientScalePopWindow.isShowing()) {
                patientScalePopWindow.dismiss();
            }
        }
    }

    @Override
    public void setListener() {
        ll_title_root.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        rl_scale.setOnClickListener(this);
        ll_vip.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        // Pull-to-refresh goes through the presenter with a false last flag, while loadData and
        // the refresh after a delete pass true.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.refreshData(idEmp, onlyRead, false));
        rv_patientList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the side bar letter in step with the first visible row while scrolling.
                LinearLayoutManager manager = (LinearLayoutManager) rv_patientList.getLayoutManager();
                if (manager != null) {
                    int position = manager.findFirstVisibleItemPosition();
                    // Skipped on an empty list, where there is no row to read.
                    if (patientListAdapter.getData().size() > 0) {
                        PatientVo vo = patientListAdapter.getData().get(position);
                        // Appending an empty string turns the head letter into the String the side
                        // bar takes.
                        hsbv_retrieve.setSelectLetters(vo.getHeadLetter() + "");
                    }
                }
            }
        });
        patientListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops taps that OneClickUtils reports as too fast.
            if (OneClickUtils.isFastClick()) return;
            // In read-only mode only ll_bp and ll_medication respond; chat, delete and detail taps
            // are ignored.
            if (onlyRead && R.id.ll_bp != view.getId() && R.id.ll_medication != view.getId()) return;
            final PatientVo patientVo = patientListAdapter.getData().get(position);
            if (R.id.ll_bp == view.getId()) {
                ModuleBundle bundle = new ModuleBundle();
                bundle.put("idPern", patientVo.idPern);
                bundle.put("patientData", patientVo.getNameSexAge());
                bundle.put("nmProjTag", patientVo.nmProjTag);
                PatentIntent.openPatientBPActivity(bundle);
                AppUtils.mobclickAgent("hmtc_ysapp_70014");
            } else if (R.id.ll_medication == view.getId()) {
                PatentIntent.openMedicCertificationActivity(patientVo.idPern);
                AppUtils.mobclickAgent("hmtc_ysapp_70015");
            } else if (R.id.ll_chat == view.getId()) {
                // Without an IM account the chat button becomes a phone call. With no number the
                // message text changes and null is passed in place of a number.
                if (EmptyUtils.isEmpty(patientVo.idAccount)) {
                    //患者没有账号时改为电话联系
                    String comTele = patientVo.comTele;
                    if (!EmptyUtils.isEmpty(comTele)) {
                        // comTele is appended to the message text, and comTelePlain is passed as a
                        // separate argument.
                        CallPhoneUtils.callPhone((BaseActivity) getActivity(),
                                String.format(getResources().getString(R.string.gxy_jzgx_ca_setpat_call_phone), ProjectConfig.getLesseePatName()) + comTele, patientVo.comTelePlain);
                    } else {
                        CallPhoneUtils.callPhone((BaseActivity) getActivity(),
                                String.format(getResources().getString(R.string.gxy_jzgx_ca_setpat_call_phone_null), ProjectConfig.getLesseePatName()), null);
                    }
                    return;
                }
                // The chat opens only after the IM login check succeeds; on failure a toast is
                // shown and no chat opens.
                TcImUtils.checkLoginState(getActivity(), new TcImUtils.OnLoginListener() {
                    @Override
                    public void onSuccess() {
                        ModuleBundle chatBundle = new ModuleBundle();
                        chatBundle.put("chatName", patientVo.nmPern);
                        chatBundle.put("imIdentifier", patientVo.imUserIdentifier);
                        chatBundle.put("orderId", patientVo.imIdOrder);
                        chatBundle.put("patHead", patientVo.avator);
                        PatentIntent.openChatActivity(chatBundle);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        showToast(R.string.gxy_jzgx_ca_setim_login_error);
                    }
                });
                AppUtils.mobclickAgent("hmtc_ysapp_70016");
            } else if (R.id.tv_del == view.getId()) {
                // Deletion needs confirmation: only the positive button calls taskDelPat with the
                // row's idPern.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("删除后，患者所有信息将全部删除，确定要删除患者吗？");
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("删除", (dialog, which) -> taskDelPat(patientVo.idPern));
                builder.show();
            } else if (R.id.ll_root == view.getId()) {
                AppUtils.mobclickAgent("hmtc_ysapp_70017");
                ModuleBundle bundle = new ModuleBundle();
                bundle.put("patientVo", patientVo);
                PatentIntent.openPatientDetailsActivity(bundle);
            }
        });
        hsbv_retrieve.setOnChooseLetterChangedListener(new SideBarView.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s, int index, int y) {
                // Hands the chosen letter and the current adapter rows to the presenter.
                presenter.setSideBarClick(s, patientListAdapter.getData());
            }

            @Override
            public void onNoChooseLetter() {
            }
        });
    }

    @Override
    public void loadData() {
        // The presenter gets the refresh layout together with the same idEmp and onlyRead used
        // everywhere else in the fragment.
        presenter.loadData(this, mContext, idEmp, refreshLayout, onlyRead, true);
    }


    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) return;
        if (v.getId() == R.id.ll_title_root) {//筛选框
            initPatScreen();
        } else if (v.getId() == R.id.ll_all) {//全部
            initTitle(0);
            AppUtils.mobclickAgent("hmtc_ysapp_700021");
            if (patientScalePopWindow != null && patientScalePopWindow.isShowing()) {
                patientScalePopWindow.dismiss();
            }
        } else if (v.getId() == R.id.rl_scale) {//分级管理
            AppUtils.mobclickAgent("hmtc_ysapp_700022");
            // The popup is inflated and created once and reused on later clicks.
            if (patientScalePopWindow == null) {
                View contentView = View.inflate(getContext(), R.layout.gxy_jzgx_popwindow_patient_scale, null);
                patientScalePopWindow = new PatientScalePopWindow(getContext(), contentView, getActivity(), iv_scaleArrow);
            }
            // Each click toggles the popup: it opens when closed and is dismissed when open.
            if (!patientScalePopWindow.isShowing()) {
                patientScalePopWindow.setStates(showScaleStates);
                // The lambda parameter shadows the field. A picked grade is stored, and
                // initTitle(1) then updates the tab text and re-filters the list.
                patientScalePopWindow.setScaleStatesListener(showScaleStates -> {
                    this.showScaleStates = showScaleStates;
                    initTitle(1);
                });
                // Flips the arrow while the popup is open. The popup is given iv_scaleArrow as
                // well.
                iv_scaleArrow.setRotation(180);
                patientScalePopWindow.showAsDropDown(ll_title1);
            } else {
                patientScalePopWindow.dismiss();
            }
            // Runs on every click, so tapping the tab switches to the graded view at once with the
            // current showScaleStates, even before a grade is picked.
            initTitle(1);
            AppUtils.mobclickAgent("hmtc_ysapp_70003");
        } else if (v.getId() == R.id.ll_vip) {//VIP签约
            initTitle(2);
            AppUtils.mobclickAgent("hmtc_ysapp_70004");
            if (patientScalePopWindow != null && patientScalePopWindow.isShowing()) {
                patientScalePopWindow.dismiss();
            }
        } else if (v.getId() == R.id.iv_right) {//菜单
            initMenuPopWindow(iv_right);
        } else if (v.getId() == R.id.iv_search) {//搜索
            PatentIntent.openSearchPatientActivity(onlyRead, idEmp);
            AppUtils.mobclickAgent("hmtc_ysapp_70007");
        }
    }

    @Override
    public void setAdapterData(List<PatientVo> datas) {
        screenPat(all, projectVos, otherVos, stepVos);
    }

    @Override
    public void scrollToPositionFromTop(int position) {
        // scrollToPosition alone only brings the row into view; scrollToPositionWithOffset with
        // offset 0 places it at the top.
        rv_patientList.scrollToPosition(position);
        LinearLayoutManager manager = (LinearLayoutManager) rv_patientList.getLayoutManager();
        manager.scrollToPositionWithOffset(position, 0);
    }

    private void initPatScreen() {
        // Does nothing until initView has created the adapter.
        if (patientListAdapter == null) return;
        if (patScreenPopWindow == null)
            patScreenPopWindow = new PatScreenPopWindow(mContext, iv_arrow);
        // The listener is set again on every opening. It copies the picks into the fields with
        // clear and addAll, so the fields keep their own lists and later tab changes reapply the
        // same filters.
        patScreenPopWindow.setConfirmListener((all, projectVos, otherVos, stepVos) -> {
            this.all = all;
            this.projectVos.clear();
            this.projectVos.addAll(projectVos);
            this.otherVos.clear();
            this.otherVos.addAll(otherVos);
            this.stepVos.clear();
            this.stepVos.addAll(stepVos);
            screenPat(all, projectVos, otherVos, stepVos);
        });
        iv_arrow.setRotation(180);
        // Reloads the popup's data once after a label event, then clears the flag.
        if (isRefreshLabel) {
            isRefreshLabel = false;
            patScreenPopWindow.setTaskData();
        }
        patScreenPopWindow.showAsDropDown(tv_title);
    }

    /**
     * 筛选患者
     */
    private void screenPat(String all, List<String> projectVos, List<String> otherVos, List<String> stepVos) {
        // Builds an extra condition from the tab, then runs one of three queries. A non-empty all
        // comes first; failing that, any non-empty list goes to getByProjectAndTag; otherwise the
        // unfiltered list is used. E.g. tab 1 with state 1 gives " and nmLevelBloodPressure = 3",
        // while tab 0, or tab 1 with state 0, leaves the condition empty.
        List<PatientVo> patients;
        String scaleType = "";
        if (1 == nowPosition) {
            if (showScaleStates == 1) {
                scaleType = " and nmLevelBloodPressure = 3";
            } else if (showScaleStates == 2) {
                scaleType = " and nmLevelBloodPressure = 2";
            } else if (showScaleStates == 3) {
                scaleType = " and nmLevelBloodPressure = 1";
            }
        } else if (2 == nowPosition) {
            // The VIP tab ignores showScaleStates and keeps only rows whose vipLever is above 0.
            scaleType = " and vipLever > 0";
        }
        // The title shows the selected type in place of the default text.
        if (!TextUtils.isEmpty(all)) {
            tv_title.setText(all);
            patients = PatientManage.getPatByType(all, idEmp, scaleType);
        } else if (!EmptyUtils.isEmpty(projectVos) || !EmptyUtils.isEmpty(otherVos) || !EmptyUtils.isEmpty(stepVos)) {
            patients = PatientManage.getByProjectAndTag(projectVos, otherVos, stepVos, idEmp, scaleType);
            // The title lists the picks in the order project, step, other. E.g. projectVos [A, B],
            // an empty stepVos and otherVos [C] give "A,B" and then ",C", so "A,B,C". A comma is
            // added only when some text already exists.
            StringBuilder sb = new StringBuilder();
            if (!EmptyUtils.isEmpty(projectVos)) {
                sb.append(TextUtils.join(",", projectVos));
            }
            if (!EmptyUtils.isEmpty(stepVos)) {
                if (sb.toString().length() > 0) {
                    sb.append(",");
                }
                sb.append(TextUtils.join(",", stepVos));
            }
            if (!EmptyUtils.isEmpty(otherVos)) {
                if (sb.toString().length() > 0) {
                    sb.append(",");
                }
                sb.append(TextUtils.join(",", otherVos));
            }
            // Drops one trailing comma if the joined text ends with one. If the picks join to
            // nothing, the title keeps its previous text.
            if (!EmptyUtils.isEmpty(sb.toString())) {
                if (",".equals(sb.toString().substring(sb.toString().length() - 1))) {
                    tv_title.setText(sb.toString().substring(0, sb.length() - 1));
                } else {
                    tv_title.setText(sb.toString());
                }
            }
        } else {
            tv_title.setText("患者管理");
            patients = PatientManage.getPatientListBySql(idEmp, scaleType);
        }
        // A non-empty result replaces the adapter data and rebuilds the side bar letters from it.
        // An empty result clears the rows in place and leaves the side bar letters unchanged.
        if (!EmptyUtils.isEmpty(patients)) {
            patientListAdapter.setNewData(patients);
            hsbv_retrieve.setSideBarLetters(presenter.getLetter(patients));
        } else {
            patientListAdapter.getData().clear();
            patientListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes duplicate patients. On API 24 and above, a TreeSet ordered by idPern keeps the first
     * row for each idPern, so the result comes out sorted by idPern. Below that, a HashSet relies
     * on PatientVo's equals and hashCode and keeps the input order.
     */
    private List<PatientVo> delRepeat(List<PatientVo> patientVos) {
        ArrayList<PatientVo> patientVoList;
        if (Build.VERSION.SDK_INT >= 24) {
            patientVoList = patientVos.stream().collect(Collectors.collectingAndThen(Collectors.
                    toCollection(() -> new TreeSet<PatientVo>(Comparator.comparing(vo -> vo.idPern))), ArrayList::new));
        } else {
            patientVoList = new ArrayList<>();
            Set<PatientVo> patientVoSet = new HashSet<>();
            for (PatientVo patient : patientVos) {
                if (patientVoSet.add(patient)) {
                    patientVoList.add(patient);
                }
            }
        }
        return patientVoList;
    }

    public void initMenuPopWindow(View view) {
        if (popWindow == null) {
            List<String> list;
            if (onlyRead) {
                list = MenuConstant.getInstance().getOnlyReadPatManageList();
            } else {
                list = MenuConstant.getInstance().getPatManageList();
            }
            // Menu item clicks are passed to MenuConstant with the same onlyRead and idEmp.
            popWindow = new MenuPopWindow(mContext, list, 20,
                    item -> MenuConstant.getInstance().patManageListener(mContext, item, onlyRead, idEmp));
        }
        popWindow.showAsDropDown(view);
    }

    /**
     * 删除患者
     */
    private void taskDelPat(String patId) {
        // Sends the delete request. On success the list is refreshed through the presenter with a
        // true last flag.
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().delPat(patId), new HttpReqCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                presenter.refreshData(idEmp, onlyRead, true);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // This one error code gets a single-button alert with a fixed message; any other
                // failure shows msg as a toast.
                if ("1113000003".equals(code)) {
                    CommonDialog.showIOSAlertDialogSingleBtn(mContext, "", "该患者还在VIP签约服务期内，不能删除", "我知道了", null, R.color.GXY_JZGX_COLOR_BLACK_000000, 0);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    protected void updateStatusBar() {
        super.updateStatusBar();
        // The status bar is tinted only while the fragment is attached to an activity.
        if (getActivity() != null) {
            StatuBarUtils.barFragment(this, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);
        }
        // Reloads through the presenter on every call except the first show, with the same
        // arguments as loadData.
        if (!mIsFirstShow) {
            presenter.loadData(this, mContext, idEmp, refreshLayout, onlyRead, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(RefreshPatEvent event) {

    }

    /**
     * 更新标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(RefreshLabelEvent event) {
        // Only sets the flag; the filter popup reloads its data the next time it opens.
        isRefreshLabel = true;
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
