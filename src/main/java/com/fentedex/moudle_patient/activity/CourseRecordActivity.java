/*
 * Lists a patient's course records, with pull-to-refresh and an add button. loadData creates a
 * CourseRecordPresenter for idPern, attaches the list and an empty view, and loads page
 * currentPage. Both pull-to-refresh and a MODIFY_COURSE_SUCCESS event reset currentPage to 1 and
 * reload. The presenter reports back through refreshFinished and loadMoreFinished, and onDestroy
 * detaches it if it was created.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.common.widget.ParentRecyclerView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.CourseRecordPresenter;
import com.fentedex.moudle_patient.view.ICourseRecordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseRecordActivity extends BaseActivity implements ICourseRecordView {

    private SmartRefreshLayout mRefreshLayout;
    private ParentRecyclerView mRecyclerView;
    private Button btnAdd;

    String idPern;

    private CourseRecordPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_course_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.rv_course_record);
        btnAdd = findViewById(R.id.btnAdd);

        // Only pull-down refresh is enabled; loading more by scrolling is switched off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // 218: a course record was added
        if (event.getType() == EventType.MODIFY_COURSE_SUCCESS) {
            // Paging is reset before reloading, so the list restarts at page 1 instead of fetching
            // whatever page was current.
            currentPage = 1;
            if (mPresenter != null) {
                mPresenter.courseRecord(currentPage, pageSize, false, true, false, true);
            }
        }
    }

    @Override
    public void setListener() {
        btnAdd.setOnClickListener(this);
        // Any refresh or load-more state is cleared before the refresh listener is attached.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1; refreshFinished is the callback that stops the
                // header.
                currentPage = 1;
                if (mPresenter != null) {
                    mPresenter.courseRecord(currentPage, pageSize, false, true, false, false);
                }
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_course_record));
        mPresenter = new CourseRecordPresenter(this, this, idPern);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        View mEmptyView = getEmptyView(getString(R.string.gxy_jzgx_null_course_report), R.drawable.gxy_jzgx_ic_null_record);
        mPresenter.setAdapter(mRecyclerView, mEmptyView);
        // The three loads differ only in their last two flags. The first load passes true and
        // true, the pull-to-refresh passes false and false, and the event reload passes false and
        // true.
        mPresenter.courseRecord(currentPage, pageSize, false, true, true, true);

    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btnAdd) {
            // Opens the add screen with a null record and false, plus the patient id; the
            // MODIFY_COURSE_SUCCESS handler above is what reloads this list.
            PatentIntent.openAddCourseActivity(getString(R.string.gxy_jzgx_add_course), null, false, idPern);
        }
    }

    @Override
    public void refreshFinished() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFinished() {
        // Sets the no-more-data flag back to false, so the footer does not stay in its finished
        // state.
        mRefreshLayout.setNoMoreData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }
}
