/*
 * Shows the screening home page: how many people the organization and the current doctor have
 * screened, a tag panel, and entries to the history report and to starting a screening. initView
 * finds the views that setListener then wires to onClick, so it has to run first. loadData creates
 * ScreeningHomePresenter, which fills the tag panel and reports the two counts back through
 * updateOrgScreenData and updateDocScreenData. fromHome and patient are set from the intent by the
 * autowired injector, and a SCREEN_SUCCESS event asks the presenter to load the counts again.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.widget.tag.TagPanelView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.fentedex.moudle_patient.presenter.ScreeningHomePresenter;
import com.fentedex.moudle_patient.view.IScreeningHomeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreeningHomeActivity extends BaseActivity implements IScreeningHomeView {

    private TagPanelView tagPanelView;
    private TextView tvScreenedTotal;
    private TextView tvScreenedDesc;
    private TextView tvScreenedTotalDesc;
    private TextView tvScreenedNumDesc;
    private LinearLayout llScreeningMember;
    private TextView tvScreenedNum;
    private Button btnScreenStart;

    private ScreeningHomePresenter mPresenter;

    //从首页入口进入
    boolean fromHome;

    /**
     * Patient as a JSON string from the intent, parsed into PatientVo when the start button opens
     * the form. Like fromHome it is not private, so the injector in this package can assign it.
     */
    String patient;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_screening_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tagPanelView = findViewById(R.id.tagPanelView);
        tvScreenedTotal = findViewById(R.id.tvScreenedTotal);
        tvScreenedDesc = findViewById(R.id.tvScreenedDesc);
        tvScreenedTotalDesc = findViewById(R.id.tvScreenedTotalDesc);
        tvScreenedNumDesc = findViewById(R.id.tvScreenedNumDesc);
        llScreeningMember = findViewById(R.id.llScreeningMember);
        tvScreenedNum = findViewById(R.id.tvScreenedNum);
        btnScreenStart = findViewById(R.id.btnScreenStart);
    }


    @Override
    public void setListener() {
        // tvRight is the title-bar text that loadData labels as the history report.
        tvRight.setOnClickListener(this);
        btnScreenStart.setOnClickListener(this);
        llScreeningMember.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_init_screening_form));
        setRightVisiable(View.VISIBLE);
        setRightText(getString(R.string.gxy_jzgx_screening_history_report));
        setRightTextColor(R.color.GXY_JZGX_COLOR_BLACK_333333);

        TextViewUtils.setTextViewBold(tvScreenedDesc, tvScreenedTotal, tvScreenedTotalDesc,
                tvScreenedNum, tvScreenedNumDesc);

        // The presenter exists only once loadData has run, so onClick and onReceiveEvent check it
        // for null.
        mPresenter = new ScreeningHomePresenter(this, this);
        mPresenter.setAdapter(tagPanelView);
        mPresenter.getScreeningHomeData(getIdEmp());
        AppUtils.mobclickAgent("hmtc_ysapp_37002");
    }

    @Override
    public void onClick(View v) {
        // A second tap that comes too soon after the first is ignored, so a double tap does not
        // open two pages.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // The member row and the title-bar text lead to the same history report.
        if (id == R.id.llScreeningMember || id == R.id.tv_right) {
            //筛查历史报告
            if (mPresenter != null) {
                mPresenter.openScreenHistoryReportActivity();
            }
        } else if (id == R.id.btnScreenStart) {
            // Coming from the home page, no patient is known yet, so the user picks one first.
            // Otherwise the form opens straight away for the patient passed in.
            if (fromHome) {
                AppUtils.mobclickAgent("hmtc_ysapp_37011");
                //从首页进入，跳转列表，选择进行初筛的人员
                PatentIntent.openSelectScreenPersonActivity();
            } else {
                AppUtils.mobclickAgent("hmtc_ysapp_37003");
                //直接打开H5初筛表
                if (!TextUtils.isEmpty(patient)) {
                    PatientVo vo = GsonUtils.getInstance().formJson(patient, PatientVo.class);
                    // The employee id is read from shared preferences and is empty if none was
                    // stored.
                    String idEmp = SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
                    CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenUrl(),
                            "\u7ee7\u53d1\u6027\u9ad8\u8840\u538b\u521d\u7b5b\u8868", idEmp, vo.getIdPern());
                }
            }
        }
    }

    @Override
    public void updateOrgScreenData(String countNum) {
        // The count string is inserted into the same format resource for both totals.
        tvScreenedTotal.setText(String.format(getString(R.string.gxy_jzgx_screening_num), countNum));
    }

    @Override
    public void updateDocScreenData(String countNum) {
        tvScreenedNum.setText(String.format(getString(R.string.gxy_jzgx_screening_num), countNum));
    }

    @Override
    protected boolean eventBusEnable() {
        // The subscriber below can only receive events while this activity is registered with the
        // event bus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // 220: screening data changed, reload
        if (event.getType() == EventType.SCREEN_SUCCESS) {
            // The reload uses the same employee id as the first load, so both totals are
            // refreshed.
            if (mPresenter != null) {
                mPresenter.getScreeningHomeData(getIdEmp());
            }
        }
    }
}
