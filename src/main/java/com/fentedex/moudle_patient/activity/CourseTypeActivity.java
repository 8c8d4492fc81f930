/*
 * Shows a list of course types in a RecyclerView whose adapter and data are supplied by
 * CourseTypePresenter. The lastType and content values, filled from Intent extras by the ARouter
 * injector, are handed to the presenter's getCourseType request once the list is wired up in
 * loadData.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.CourseTypePresenter;
import com.fentedex.moudle_patient.view.ICourseTypeView;

public class CourseTypeActivity extends BaseActivity implements ICourseTypeView{
    /**
     * Package-visible rather than private because the injector in the same package assigns it
     * directly from the "lastType" extra.
     */
    String lastType;
    String content;
    private CourseTypePresenter mPresenter;
    private RecyclerView mRecyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_course_type;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView=findViewById(R.id.rv_course_type);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_select_course_type));
        // The presenter must exist before setAdapter and getCourseType are called on it. The
        // layout manager is set before the adapter is attached so the RecyclerView can lay out the
        // rows it receives.
        mPresenter=new CourseTypePresenter(CourseTypeActivity.this,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);
        mPresenter.getCourseType(lastType,content);
    }
}
