/*
 * Shows the details of one course record. loadData builds a CourseDetailPresenter from the content
 * string and gives it the photo RecyclerView. uploadLayout is the view callback that fills in the
 * date, disease type and description from a CourseVo. When there are no pictures, it swaps the
 * photo list for an upload tip.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.CourseVo;
import com.fentedex.moudle_patient.presenter.CourseDetailPresenter;
import com.fentedex.moudle_patient.view.ICourseDetailView;

public class CourseDetailActivity extends BaseActivity implements ICourseDetailView {

    private RecyclerView mRecyclerView;
    private TextView tvReportDate, tvCourseType, tvConditionDesc, tvUploadTip;
    String content;

    private CourseDetailPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_course_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.rvCoursePhoto);
        tvReportDate = findViewById(R.id.tvReportDate);
        tvCourseType = findViewById(R.id.tvCourseType);
        tvConditionDesc = findViewById(R.id.tvConditionDesc);
        tvUploadTip = findViewById(R.id.tvUploadTip);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_course_detail));
        mPresenter = new CourseDetailPresenter(this, this, content);
        mPresenter.setAdapter(mRecyclerView);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
    }

    @Override
    public void uploadLayout(CourseVo caseVo) {
        String naSdTpDisease = caseVo.getNaSdTpDisease();
        if (!TextUtils.isEmpty(naSdTpDisease)) {
            tvCourseType.setText(naSdTpDisease);
        }
        String dtmVisiting = caseVo.getDtmVisiting();
        if (!TextUtils.isEmpty(dtmVisiting)) {
            // dtmVisiting is parsed as a long timestamp and formatted as yyyy-MM-dd; text that is
            // not a number makes Long.parseLong throw NumberFormatException.
            String dateYMD = DateUtils.getDateYMD(Long.parseLong(dtmVisiting), "yyyy-MM-dd");
            tvReportDate.setText(dateYMD);
        }
        String descDisease = caseVo.getDescDisease();
        if (!TextUtils.isEmpty(descDisease)) {
            TextViewUtils.setTextViewBold(tvConditionDesc);
            tvConditionDesc.setText(descDisease);
        }
        // When the picture style is null, the photo list is hidden and the tip is shown; otherwise
        // both keep the visibility set in the layout.
        if (null == caseVo.getCasePicturesStyle()) {
            mRecyclerView.setVisibility(View.GONE);
            tvUploadTip.setVisibility(View.VISIBLE);
        }
    }
}
