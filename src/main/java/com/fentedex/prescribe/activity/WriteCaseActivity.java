/*
 * Four-step wizard for writing an outpatient case: patient info, disease summary, auxiliary
 * checks, and treatment advice, each a fragment built with idPerform. Tab clicks and pager swiping
 * are turned off, so only the last and next buttons move between steps. Next asks the current
 * fragment to save, but the tab advances only when that fragment's save event reaches
 * onInfoMsgSaveEvent, which calls updateTab. The disposal save event closes the screen. Case
 * details fetched in loadData are handed to all four fragments, and a signature result is
 * forwarded to the disposal fragment.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.ScrollViewPager;
import com.fentedex.common.widget.flycoTabLayout.CustomSlidingTabLayout;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.fentedex.prescribe.fragment.writeCase.PatientsAssistInformationFragment;
import com.fentedex.prescribe.fragment.writeCase.PatientsDiseaseFragment;
import com.fentedex.prescribe.fragment.writeCase.PatientsDisposalConceptFragment;
import com.fentedex.prescribe.fragment.writeCase.PatientsInfoFragment;
import com.fentedex.prescribe.presenter.WriteCasePresenter;
import com.fentedex.prescribe.view.IWriteCaseView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriteCaseActivity extends BaseActivity implements IWriteCaseView {

    private CustomSlidingTabLayout mSlidingTab;
    private ScrollViewPager mViewPager;
    private TextView mTvLast;
    private TextView mTvNext;
    /**
     * Must hold exactly one title per fragment added in initView. Tab positions 0 to 3 index both
     * this array and the branches in onClick.
     */
    private String[] titles = new String[] {"患者信息", "病情摘要", "辅助检查", "诊疗建议"};

    private WriteCasePresenter writeCasePresenter;

    @Autowired
    String idPerform;

    /**
     * Kept as fields so onClick, setWriteCaseDetails and onActivityResult can reach each step
     * directly.
     */
    private PatientsInfoFragment patientsInfoFragment;
    private PatientsDiseaseFragment patientsDiseaseFragment;
    private PatientsAssistInformationFragment patientsAssistInformationFragment;
    private PatientsDisposalConceptFragment patientsDisposalConceptFragment;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_write_cast;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("书写门诊病历");
        mSlidingTab = findViewById(R.id.sliding_tab);
        mViewPager = findViewById(R.id.viewPager);
        mTvLast = (TextView) findViewById(R.id.tv_last);
        mTvNext = (TextView) findViewById(R.id.tv_next);

        // With tab clicks off here and pager swiping off below, the buttons are the only way to
        // change steps, so each step must save before the next one opens.
        mSlidingTab.setCanClickable(false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(patientsInfoFragment = PatientsInfoFragment.getInstance(this.idPerform));
        fragments.add(patientsDiseaseFragment = PatientsDiseaseFragment.getInstance(this.idPerform));
        fragments.add(patientsAssistInformationFragment = PatientsAssistInformationFragment.getInstance(this.idPerform));
        fragments.add(patientsDisposalConceptFragment = PatientsDisposalConceptFragment.getInstance(this.idPerform));
        // Keeps all four pages alive off screen, so the fragments that setWriteCaseDetails and the
        // save calls reach are not destroyed.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mSlidingTab.setViewPager(mViewPager, titles, this, fragments);
        mViewPager.setNoScroll(true);

    }

    @Override
    public void setListener() {
        mTvLast.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        writeCasePresenter = new WriteCasePresenter(this, this);
        // Passes idPerform unchecked, including null; the reply arrives in setWriteCaseDetails.
        writeCasePresenter.getWriteCaseDetails(this.idPerform);
    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_last) {
            int position = mSlidingTab.getCurrentTab();
            // On the first step the fragment is asked to update with false instead of moving back.
            if (position == 0) {
                patientsInfoFragment.updatePatientsInfo(false);
            } else {
                // Steps back one tab without animation. The label goes back to the next-step text
                // because it may read the submit text after leaving the last tab.
                mSlidingTab.setCurrentTab(position - 1, false);
                mTvLast.setVisibility(mSlidingTab.getCurrentTab() == 0 ? View.GONE : View.VISIBLE);
                mTvNext.setText("下一步");
            }
        } else if (i == R.id.tv_next) {
            int tabCount = mSlidingTab.getTabCount();
            int currentPosition = mSlidingTab.getCurrentTab();
            if (currentPosition <= tabCount - 1) {
                // Picks the save call for the current step: 0 info, 1 disease, 2 images, anything
                // else disposal. The tab does not move here; it moves when the matching save event
                // arrives.
                if (currentPosition == 0) {
                    patientsInfoFragment.updatePatientsInfo(true);
                } else if (currentPosition == 1) {
                    patientsDiseaseFragment.saveDisease();
                } else if (currentPosition == 2) {
                    patientsAssistInformationFragment.saveImages();
                } else {
                    patientsDisposalConceptFragment.saveDisposalConcept();
                }
            }

            // This uses the tab as it is at this moment; updateTab refreshes mTvLast after a move.
            mTvLast.setVisibility(mSlidingTab.getCurrentTab() == 0 ? View.GONE : View.VISIBLE);
            // With 4 tabs, currentPosition 3 is the last step, so the button shows the submit
            // text.
            if (tabCount - 1 == currentPosition) {
                mTvNext.setText("提交");
            }
        }
    }

    /**
     * Moves forward one tab. For example, from position 1 with 4 tabs it goes to 2 and 3 does not
     * equal 2, so the label stays. From position 2 it goes to 3 and 3 equals 3, so the label
     * becomes the submit text. The last button shows whenever the new tab is not 0.
     */
    private void updateTab() {
        int position = mSlidingTab.getCurrentTab();
        int tabCount = mSlidingTab.getTabCount();
        mSlidingTab.setCurrentTab(position + 1, false);
        mTvLast.setVisibility(mSlidingTab.getCurrentTab() == 0 ? View.GONE : View.VISIBLE);
        if (tabCount - 1 == position + 1) {
            mTvNext.setText("提交");
        }

    }

    @Override
    public void setWriteCaseDetails(WriteCastDetailsEntity writeCaseDetailsEntity) {
        patientsInfoFragment.setWriteCaseDetails(writeCaseDetailsEntity);
        patientsDiseaseFragment.setWriteCaseDetails(writeCaseDetailsEntity);
        patientsAssistInformationFragment.setWriteCaseDetails(writeCaseDetailsEntity);
        patientsDisposalConceptFragment.setWriteCaseDetails(writeCaseDetailsEntity);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * Delivered on the main thread, so updateTab and finish may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoMsgSaveEvent(MessageEvent messageEvent) {
        // Each of the first three steps' save events advances one tab; the disposal save event
        // ends the wizard.
        if (messageEvent.getType() == EventType.WRITE_CASE_INFO_SAVE) {
            updateTab();
        } else if (messageEvent.getType() == EventType.WRITE_CASE_DISEASE_SAVE) {
            updateTab();
        } else if (messageEvent.getType() == EventType.WRITE_CASE_ASSIST_SAVE) {
            updateTab();
        } else if (messageEvent.getType() == EventType.WRITE_CASE_DISPOSAL_SAVE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view and drops the reference so the presenter no longer calls back into
        // this finished activity.
        if (writeCasePresenter != null) {
            writeCasePresenter.onDetachedView();
            writeCasePresenter = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 手写签名返回
        if (requestCode == 1114115 &&
                resultCode == ConfirmSignActivity.RESULT_CONFIRM_CODE) {
            // Only forwards the result when the fragment was created in initView.
            if (patientsDisposalConceptFragment != null) {
                patientsDisposalConceptFragment.confirmFromSign();
            }
        }
    }
}
