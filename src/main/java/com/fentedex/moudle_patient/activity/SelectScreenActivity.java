/*
 * Shows the secondary-screening patient list: a header of counts, two patient groups (管辖 and 机构)
 * and four status tabs, each tab backed by a fragment in flSelectScreen. Tab indexes are 0 待筛查, 1
 * 已完成, 2 待审核, 3 已提交. currentIndex holds the shown tab, while currentMineIndex and currentOrgIndex
 * remember each group's last tab so that switching groups restores it. A click updates the
 * selected states, swaps fragments with hide and show, and asks the shown fragment to reload
 * through screenData. The presenter fills the header counts through updateScreenData, and an
 * EventBus event fetches a blood-pressure report list before opening the report screen.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.BloodPressureReportListEntity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.DragFloatActionButton;
import com.fentedex.common.widget.TipView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.ScreeningHomeVo;
import com.fentedex.moudle_patient.fragment.ApplyedFragment;
import com.fentedex.moudle_patient.fragment.ScreenedFragment;
import com.fentedex.moudle_patient.fragment.WaitApplyFragment;
import com.fentedex.moudle_patient.fragment.WaitScreenFragment;
import com.fentedex.moudle_patient.model.BloodPressureReportModel;
import com.fentedex.moudle_patient.presenter.SelectScreenPresenter;
import com.fentedex.moudle_patient.view.ISelectScreenView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 继发筛查患者列表
 */

public class SelectScreenActivity extends BaseActivity implements ISelectScreenView {

    private ImageView ivHelp;
    /**
     * Header count labels for the 管辖 group; updateScreenData fills the first three and leaves a
     * label unchanged when its string is empty.
     */
    private TextView tvMineNum1, tvMineNum2, tvMineNum3, tvMineNum4;
    /**
     * Header count labels for the 机构 group, filled the same way by updateScreenData.
     */
    private TextView tvOrgNum1, tvOrgNum2, tvOrgNum3, tvOrgNum4;
    private LinearLayout llMinePatient;
    private TextView tvMinePatient;
    private View vMinePatient;
    private LinearLayout llOrgPatient;
    private TextView tvOrgPatient;
    private View vOrgPatient;
    private LinearLayout llSearch;
    private TextView tvWaitScreen, tvWaitApply, tvApplyed, tvScreened;
    /**
     * Badge views for the tabs: tipWaitScreen and tipWaitApply show the active group's cached
     * numbers, and tipScreened shows the count delivered by getScreenedCount.
     */
    private TipView tipWaitScreen, tipApplyed, tipWaitApply, tipScreened;
    private DragFloatActionButton attachButton;

    private SelectScreenPresenter mPresenter;

    private FragmentManager manager;
    /**
     * Each fragment stays null until its tab is first shown; changeFragment then creates and adds
     * it once and afterwards only shows or hides it, and getScreenData skips a null one.
     */
    private Fragment waitScreenFragment;//待筛查
    private Fragment screenedFragment;//已完成
    private Fragment applyedFragment;//已提交
    private Fragment waitApplyFragment;//待审核

    /**
     * true 为机构患者，false 为管辖患者
     */
    private boolean isOrgType = false;
    /**
     * Values are 0 待筛查, 1 已完成, 2 待审核, 3 已提交; every branch in this class compares against these
     * literal values.
     */
    private int currentIndex = 0;//筛选状态列表当前位置
    /**
     * Per-group memory of the last tab; a group switch copies one of these into currentIndex. For
     * example, with 机构 on tab 2, switching to 管辖 (tab 0) and back to 机构 returns to 待审核.
     */
    private int currentMineIndex = 0;//记住管辖患者的筛选状态列表位置
    private int currentOrgIndex = 0;//记住机构患者的筛选状态列表位置
    /**
     * Cached badge numbers per group, so parseOrgType can restore the right tip when the group
     * changes. They are set by updateScreenTipNum and updateApplyTipNum, and orgWaitApplyNum is
     * also set by updateScreenData.
     */
    private int mineWaitScreenNum = 0;//管辖患者待筛查数量
    private int orgWaitScreenNum = 0;//机构患者待筛查数量
    private int mineWaitApplyNum = 0;//管辖患者待审核数量
    private int orgWaitApplyNum = 0;//机构患者待审核数量

    /**
     * Set only in onPause and never cleared, so the first onResume loads nothing extra while every
     * resume after any pause reloads the shown tab.
     */
    private boolean needLoad = false;//记录是否需要刷新数据

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_select_screen;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        this.ivHelp = this.findViewById(R.id.ivHelp);

        this.tvMineNum1 = this.findViewById(R.id.tvMineNum1);
        this.tvMineNum2 = this.findViewById(R.id.tvMineNum2);
        this.tvMineNum3 = this.findViewById(R.id.tvMineNum3);
        this.tvMineNum4 = this.findViewById(R.id.tvMineNum4);

        this.tvOrgNum1 = this.findViewById(R.id.tvOrgNum1);
        this.tvOrgNum2 = this.findViewById(R.id.tvOrgNum2);
        this.tvOrgNum3 = this.findViewById(R.id.tvOrgNum3);
        this.tvOrgNum4 = this.findViewById(R.id.tvOrgNum4);

        this.llMinePatient = this.findViewById(R.id.llMinePatient);
        this.tvMinePatient = this.findViewById(R.id.tvMinePatient);
        this.vMinePatient = this.findViewById(R.id.vMinePatient);

        this.llOrgPatient = this.findViewById(R.id.llOrgPatient);
        this.tvOrgPatient = this.findViewById(R.id.tvOrgPatient);
        this.vOrgPatient = this.findViewById(R.id.vOrgPatient);

        this.llSearch = this.findViewById(R.id.llSearch);

        this.tvWaitScreen = this.findViewById(R.id.tvWaitScreen);
        this.tipWaitScreen = this.findViewById(R.id.tipWaitScreen);
        this.tvWaitApply = this.findViewById(R.id.tvWaitApply);
        this.tipWaitApply = this.findViewById(R.id.tipWaitApply);
        this.tipScreened = this.findViewById(R.id.tipScreened);
        this.tvApplyed = this.findViewById(R.id.tvApplyed);
        this.tipApplyed = this.findViewById(R.id.tipApplyed);
        this.tvScreened = this.findViewById(R.id.tvScreened);
        this.attachButton = this.findViewById(R.id.attachButton);

        // Marks 待筛查 as selected, matching the initial currentIndex of 0.
        parseClick(true, false, false, false);
    }


    @Override
    public void setListener() {
        this.tvRight.setOnClickListener(this);
        this.ivHelp.setOnClickListener(this);
        this.llMinePatient.setOnClickListener(this);
        this.llOrgPatient.setOnClickListener(this);
        this.llSearch.setOnClickListener(this);

        this.tvWaitScreen.setOnClickListener(this);
        this.tvWaitApply.setOnClickListener(this);
        this.tvApplyed.setOnClickListener(this);
        this.tvScreened.setOnClickListener(this);
        this.attachButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle("继发筛查患者列表");
        setRightVisiable(View.VISIBLE);
        setRightText(getString(R.string.gxy_jzgx_screening_history_report));
        setRightTextColor(R.color.GXY_JZGX_COLOR_BLACK_333333);

        // The 管辖 group is the default, matching isOrgType false.
        tvMinePatient.setSelected(true);
        this.mPresenter = new SelectScreenPresenter(this, this);
        this.manager = getSupportFragmentManager();
        // The presenter and manager must be set before this call, since changeFragment uses
        // manager to add the first 待筛查 fragment.
        changeFragment();
        // Requests the header counts; the result comes back through updateScreenData.
        this.mPresenter.getScreeningHomeData(this.getIdEmp());
        getScreenedCount();
    }

    /**
     * Asks ScreenedFragment for the 已完成 count of the current group and shows it on tipScreened
     * when the observer fires. It is called again on each group switch so the badge follows
     * isOrgType.
     */
    void getScreenedCount() {
        ScreenedFragment.getCount(this, isOrgType, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                tipScreened.setText(integer);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needLoad is false until the first pause, so the initial resume does nothing here.
        if (!needLoad) {
            return;
        }
        getScreenData();
    }

    /**
     * Asks the fragment of the shown tab to reload using currentPage and pageSize; if that
     * fragment has not been created yet, nothing happens.
     */
    private void getScreenData() {
        if (currentIndex == 0 && waitScreenFragment != null) {//待筛查
            ((WaitScreenFragment) waitScreenFragment).screenData(true, currentPage, pageSize, false, true);
        } else if (currentIndex == 2 && waitApplyFragment != null) {//待审核
            ((WaitApplyFragment) waitApplyFragment).screenData(true, currentPage, pageSize, false, true);
        } else if (currentIndex == 3 && applyedFragment != null) {//已提交
            ((ApplyedFragment) applyedFragment).screenData(true, currentPage, pageSize, false, true);
        } else if (currentIndex == 1 && screenedFragment != null) {//已完成
            ((ScreenedFragment) screenedFragment).screenData(true, currentPage, pageSize, false, true);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        needLoad = true;
    }

    /**
     * Switches the container flSelectScreen to the tab in currentIndex inside one transaction. It
     * first hides whatever is visible, then either adds the tab's fragment with a tag on first use
     * or shows the existing one. Fragments are never removed, so each keeps its state across tab
     * changes.
     */
    private void changeFragment() {
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragment(transaction);

        if (currentIndex == 0) {//0 待筛查 1 已完成 2 待审核 3 已提交
            if (waitScreenFragment == null) {
                waitScreenFragment = PatentIntent.openWaitScreenFragment();
                transaction.add(R.id.flSelectScreen, waitScreenFragment, "waitScreenFragment");
            } else {
                transaction.show(waitScreenFragment);
            }
        } else if (currentIndex == 1) {
            if (screenedFragment == null) {
                screenedFragment = PatentIntent.openScreenedFragment();
                transaction.add(R.id.flSelectScreen, screenedFragment, "screenedFragment");
            } else {
                transaction.show(screenedFragment);
            }
        } else if (currentIndex == 3) {
            if (applyedFragment == null) {
                applyedFragment = PatentIntent.openApplyedFragment();
                transaction.add(R.id.flSelectScreen, applyedFragment, "applyedFragment");
            } else {
                transaction.show(applyedFragment);
            }
        } else if (currentIndex == 2) {
            if (waitApplyFragment == null) {
                waitApplyFragment = PatentIntent.openWaitApplyFragment();
                transaction.add(R.id.flSelectScreen, waitApplyFragment, "waitApplyFragment");
            } else {
                transaction.show(waitApplyFragment);
            }
        }
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved,
        // at the cost that the change may be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds a hide for every created fragment that is currently visible; fragments already hidden
     * or not yet added are left out of the transaction.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (waitScreenFragment != null && waitScreenFragment.isVisible()) {
            transaction.hide(waitScreenFragment);
        }
        if (waitApplyFragment != null && waitApplyFragment.isVisible()) {
            transaction.hide(waitApplyFragment);
        }
        if (applyedFragment != null && applyedFragment.isVisible()) {
            transaction.hide(applyedFragment);
        }
        if (screenedFragment != null && screenedFragment.isVisible()) {
            transaction.hide(screenedFragment);
        }
    }

    @Override
    public void onClick(View view) {
        // Drops a click that OneClickUtils counts as too fast, so a double tap cannot open a
        // screen twice or repeat a switch.
        if (OneClickUtils.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_right) {//历史筛查记录
            if (this.mPresenter != null) {
                this.mPresenter.openScreenHistoryReportActivity();
            }
        } else if (id == R.id.ivHelp) {//帮助
            CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenHelpUrl(), "帮助");
        } else if (id == R.id.llMinePatient) {//管辖患者
            // Clicking the group that is already active does nothing.
            if (!isOrgType) {
                return;
            }
            // The order matters. parseOrgType first reads the cached counts for the new group,
            // then isOrgType is flipped and the remembered tab is restored. Finally the fragment
            // is swapped and reloaded, and the 已完成 badge is refetched for the new group.
            parseOrgType(0);
            isOrgType = false;
            currentIndex = currentMineIndex;
            parseSelect(currentIndex);
            changeFragment();
            getScreenData();
            getScreenedCount();
        } else if (id == R.id.llOrgPatient) {//机构患者
            if (isOrgType) {
                return;
            }
            parseOrgType(1);
            isOrgType = true;
            currentIndex = currentOrgIndex;
            parseSelect(currentIndex);
            changeFragment();
            getScreenData();
            getScreenedCount();
        } else if (id == R.id.llSearch) {//搜索
            AppUtils.mobclickAgent("hmtc_ysapp_37006");
            PatentIntent.openSearchApplyScreenActivity();
        } else if (id == R.id.tvWaitScreen) {//待筛查
            // Returns when 待筛查 is already the active group's tab, so a repeated tap does not
            // reload; the other tab branches follow the same pattern with their own index.
            if (!isOrgType && currentMineIndex == 0) {
                return;
            }
            if (isOrgType && currentOrgIndex == 0) {
                return;
            }

            // Only the active group's memory is updated, so the other group keeps its own last
            // tab.
            if (isOrgType) {
                currentOrgIndex = 0;
            } else {
                currentMineIndex = 0;
            }
            currentIndex = 0;
            parseSelect(currentIndex);
            changeFragment();
            getScreenData();
        } else if (id == R.id.tvWaitApply) {//待审核
            if (!isOrgType && currentMineIndex == 2) {
                return;
            }
            if (isOrgType && currentOrgIndex == 2) {
                return;
            }

            if (isOrgType) {
                currentOrgIndex = 2;
            } else {
                currentMineIndex = 2;
            }
            currentIndex = 2;
            parseSelect(currentIndex);
            changeFragment();
            getScreenData();
        } else if (id == R.id.tvApplyed) {//已提交
            if (!isOrgType && currentMineIndex == 3) {
                return;
            }
            if (isOrgType && currentOrgIndex == 3) {
                return;
            }

            if (isOrgType) {
                currentOrgIndex = 3;
            } else {
                currentMineIndex = 3;
            }
            currentIndex = 3;
            parseSelect(currentIndex);
            changeFragment();
            getScreenData();
        } else if (id == R.id.tvScreened) {//已完成
            if (!isOrgType && currentMineIndex == 1) {
                return;
            }
            if (isOrgType && currentOrgIndex == 1) {
                return;
            }

            if (isOrgType) {
                currentOrgIndex = 1;
            } else {
                currentMineIndex = 1;
            }
            currentIndex = 1;
            parseSelect(currentIndex);
            changeFragment();
            getScreenData();
        } else if (id == R.id.attachButton) {//添加筛查患者
            AppUtils.mobclickAgent("hmtc_ysapp_37008");
            PatentIntent.openAddScreenPersonActivity();
        }
    }

    /**
     * Maps a tab index to the selection flags. parseClick takes its flags in the order 待筛查, 待审核,
     * 已提交, 已完成, so index 1 sets the last flag. An index outside 0 to 3 changes nothing.
     */
    private void parseSelect(int index) {
        if (index == 0) {
            parseClick(true, false, false, false);
        } else if (index == 2) {
            parseClick(false, true, false, false);
        } else if (index == 3) {
            parseClick(false, false, true, false);
        } else if (index == 1) {
            parseClick(false, false, false, true);
        }
    }

    private void parseClick(boolean selectScreen, boolean selectWaitApply, boolean selectApplyed, boolean selectScreened) {
        this.tvWaitScreen.setSelected(selectScreen);
        this.tvWaitApply.setSelected(selectWaitApply);
        this.tvApplyed.setSelected(selectApplyed);
        this.tvScreened.setSelected(selectScreened);
    }

    /**
     * Type 0 is the 管辖 group and 1 is the 机构 group. It shows that group's underline and selected
     * text and restores its cached 待筛查 and 待审核 badge numbers. INVISIBLE keeps the hidden
     * underline's space, so the header layout does not shift.
     */
    private void parseOrgType(int type) {
        vMinePatient.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        vOrgPatient.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tvMinePatient.setSelected(type == 0);
        tvOrgPatient.setSelected(type == 1);
        tipWaitScreen.setText(type == 0 ? mineWaitScreenNum : orgWaitScreenNum);
        tipWaitApply.setText(type == 0 ? mineWaitApplyNum : orgWaitApplyNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.onDetachedView();
        }
    }

    /**
     * Fills the header labels from the presenter's result; each value is written only when its
     * string is non-empty, so an empty or null field keeps the previous text. The two 待审核 counts
     * are parsed with Integer.parseInt, which throws NumberFormatException on a non-numeric
     * string.
     */
    @Override
    public void updateScreenData(ScreeningHomeVo screeningHomeVo) {
        String countDocRGOrg = screeningHomeVo.getCountDocRGOrg();
        if (!TextUtils.isEmpty(countDocRGOrg)) {
            tvMineNum1.setText(countDocRGOrg);
        }
        String countDocScreen = screeningHomeVo.getCountDocScreen();
        if (!TextUtils.isEmpty(countDocScreen)) {
            tvMineNum2.setText(countDocScreen);
        }
        String countDocSuspectScreen = screeningHomeVo.getCountDocSuspectScreen();
        if (!TextUtils.isEmpty(countDocSuspectScreen)) {
            tvMineNum3.setText(countDocSuspectScreen);
        }

        String countDOrgAllScreen = screeningHomeVo.getCountDOrgAllScreen();
        if (!TextUtils.isEmpty(countDOrgAllScreen)) {
            tvOrgNum1.setText(countDOrgAllScreen);
        }
        String countsDOrgAllScreen = screeningHomeVo.getCountsDOrgAllScreen();
        if (!TextUtils.isEmpty(countsDOrgAllScreen)) {
            tvOrgNum2.setText(countsDOrgAllScreen);
        }
        String countDOrgAllSuspectScreen = screeningHomeVo.getCountDOrgAllSuspectScreen();
        if (!TextUtils.isEmpty(countDOrgAllSuspectScreen)) {
            tvOrgNum3.setText(countDOrgAllSuspectScreen);
        }

        String countDocSuspectUnMeet = screeningHomeVo.getCountDocSuspectUnMeet();//管辖患者待审核数量
        if (!TextUtils.isEmpty(countDocSuspectUnMeet)) {
            // The 管辖 count goes through updateApplyTipNum, which also writes it to the
            // tipWaitApply badge.
            updateApplyTipNum(Integer.parseInt(countDocSuspectUnMeet), false);
        }
        String countsDOrgAllUnMeet = screeningHomeVo.getCountsDOrgAllUnMeet();//机构患者待审核数量
        if (!TextUtils.isEmpty(countsDOrgAllUnMeet)) {
            // The 机构 count is only cached; it appears on the badge when parseOrgType(1) runs.
            orgWaitApplyNum = Integer.parseInt(countsDOrgAllUnMeet);
        }

    }

    /**
     * 待筛查更新tip数字
     */
    public void updateScreenTipNum(int screenNum, boolean isOrg) {
        // Writes the badge at once and caches the number under the given group, so a later group
        // switch can restore it.
        tipWaitScreen.setText(screenNum);
        if (isOrg) {
            this.orgWaitScreenNum = screenNum;
        } else {
            this.mineWaitScreenNum = screenNum;
        }
    }

    /**
     * 待审核更新tip数字
     */
    public void updateApplyTipNum(int applyedNum, boolean isOrg) {
        tipWaitApply.setText(applyedNum);
        if (isOrg) {
            this.orgWaitApplyNum = applyedNum;
        } else {
            this.mineWaitApplyNum = applyedNum;
        }
    }

    /**
     * Lets other code read which group is active: true means 机构.
     */
    public boolean isOrgType() {
        return isOrgType;
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * ThreadMode.MAIN makes the request and the activity launch start on the main thread;
     * eventBusEnable returning true lets this activity receive the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // The event message is used as the patient id for the report request.
        if (event.getType() == EventType.SCREEN_OPEN_BP_REPORT) {//跳转入血压报告
            String patientId = event.getMessage();
            BloodPressureReportModel model = new BloodPressureReportModel();
            // Requests page currentPage of that patient's blood-pressure reports with a fixed page
            // size of 20, not the pageSize used by getScreenData.
            HttpReqHelper.reqHttpResBean(SelectScreenActivity.this,
                    model.getBloodPressureReportList(patientId, currentPage, 20),
                    new HttpReqCallback<BloodPressureReportListEntity>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(BloodPressureReportListEntity model) {
                            // A null body is treated as a load failure and only shows a toast.
                            if (model == null) {
                                ToastUtils.showShort("加载血压报告数据失败");
                                return;
                            }
                            // When the report page can be entered, the page's records are passed
                            // along with the rights-validity and report-creating flags. A missing
                            // page object or record list becomes an empty list, so the receiver
                            // never gets null on this branch.
                            if (model.canEntryReportPage()) {
                                ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> records = null;
                                BloodPressureReportListEntity.DhmtcPressureReportPagesBean dhmtcPressureReportPages = model.getDhmtcPressureReportPages();
                                if (dhmtcPressureReportPages != null) {
                                    records = dhmtcPressureReportPages.getRecords();
                                }
                                if (records == null) {
                                    records = new ArrayList<>();
                                }
                                PatentIntent.openBPReportActivity(model.openFun(), true,
                                        model.isSvsetRightsValidity(), patientId,records,
                                        model.isReportCreating(),model.getServiceDays());
                            } else {
                                // Otherwise the report screen opens with every flag false and null
                                // records, keeping only openFun and the service days.
                                PatentIntent.openBPReportActivity(model.openFun(), false,
                                        false, patientId,null,
                                        false,model.getServiceDays());
                            }
                        }

                        @Override
                        public void onFailure(String error_code, String msg, boolean isNetError) {
                            // Network and server errors show the message passed to the callback.
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }
}
