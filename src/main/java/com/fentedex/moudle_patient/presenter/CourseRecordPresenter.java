/*
 * Pages through course records for the idPern given at construction, and opens a read-only or an
 * editable screen when a record is tapped. Paging state lives in the activity: courseRecord sends
 * the page number and size it receives, and after a full page it advances mContext.currentPage.
 * The load-more listener reads that value for the next request. Page 1 replaces the list, later
 * pages append to it, and a short page ends load-more. setAdapter must run before courseRecord,
 * which uses the adapter without a null check.
 */
package com.fentedex.moudle_patient.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.CourseRecordActivity;
import com.fentedex.moudle_patient.adapter.CourseRecordAdapter;
import com.fentedex.moudle_patient.bean.CourseRecordVo;
import com.fentedex.moudle_patient.bean.CourseVo;
import com.fentedex.moudle_patient.model.CourseRecordModel;
import com.fentedex.moudle_patient.view.ICourseRecordView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRecordPresenter extends BasePresenter<CourseRecordModel, ICourseRecordView> implements BaseQuickAdapter.OnItemClickListener {

    private ICourseRecordView mView;
    private CourseRecordActivity mContext;
    private CourseRecordModel mModel;
    private CourseRecordAdapter mAdapter;
    private String idPern;

    public CourseRecordPresenter(ICourseRecordView view, CourseRecordActivity activity, String stringExtra) {
        super(view);
        mView = view;
        mContext = activity;
        idPern = stringExtra;
        mModel = new CourseRecordModel();
    }

    public void setAdapter(RecyclerView recyclerView, View emptyView) {
        if (mAdapter == null) {
            mAdapter = new CourseRecordAdapter(mContext);
        }
        mAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(mAdapter, mContext));
        // Load-more starts disabled here, and courseRecord disables it again whenever a refresh
        // begins.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                int currentPage = mContext.currentPage;
                int pageSize = mContext.pageSize;
                // Load-more requests pass hasMore true, so a failure goes to loadMoreFail, and
                // they show no dialog.
                courseRecord(currentPage, pageSize, true, false, false, false);
            }
        }, recyclerView);
    }

    public void courseRecord(int currentPage, int pageSize, boolean hasMore, boolean isRefresh, boolean isTopLoading, boolean showLoadingDialog) {
        if (showLoadingDialog) {
            // isTopLoading picks the delay-close dialog and otherwise the plain one. The same flag
            // later picks which dialog to dismiss in both callbacks.
            if (isTopLoading) {
                mContext.showDelayCloseDialog();
            } else {
                mContext.showDialog();
            }
        }
        if (isRefresh) {
            // Turning load-more off during a refresh stops the footer from requesting another page
            // while page 1 reloads.
            mAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("idPern", idPern);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        HttpReqHelper.reqHttpResBean(mContext, mModel.courseRecord(params), new HttpReqCallback<CourseRecordVo>() {

            @Override
            public void onSuccess(CourseRecordVo bean) {
                List<CourseVo> records = bean.getRecords();
                if (records != null) {
                    // Only page 1 replaces the whole list; any other page number appends to the
                    // rows already shown.
                    if (currentPage == 1) {
                        mAdapter.setNewData(records);
                    } else {
                        mAdapter.addData(records);
                    }
                    if (isRefresh) {
                        mView.refreshFinished();
                    }
                    // A full page means more may follow. With pageSize 10, a reply of 10 rows
                    // completes the load and moves mContext.currentPage from 1 to 2. A reply of 7
                    // rows calls loadMoreEnd and the page stays at 1.
                    if (records.size() >= pageSize) {
                        mAdapter.loadMoreComplete();
                        mContext.currentPage += 1;
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // A null record list ends refresh and load-more but keeps the rows already
                    // shown.
                    if (isRefresh) {
                        mView.refreshFinished();
                    }
                    mAdapter.loadMoreEnd();
                }
                if (isTopLoading) {
                    mContext.dismissDelayCloseDialog();
                } else {
                    mContext.dismissDialog();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                if (isTopLoading) {
                    mContext.dismissDelayCloseDialog();
                } else {
                    mContext.dismissDialog();
                }
                // A load-more failure marks the footer as failed so it offers a retry. A refresh
                // failure only stops the refresh indicator. In neither case does the page number
                // change.
                if (hasMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                }
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // fgModify 0 opens the read-only detail screen with the course serialized as JSON. A value
        // of 1 opens the add-course form in edit mode, with the detail title and idPern. Any other
        // value does nothing.
        CourseVo bean = mAdapter.getItem(position);
        int fgModify = bean.getFgModify();
        String jsonString = GsonUtils.getInstance().toJson(bean);
        if (fgModify == 0) {//0只读
            PatentIntent.openCourseDetailActivity(jsonString);
        } else if (fgModify == 1) {
            PatentIntent.openAddCourseActivity(mContext.getString(R.string.gxy_jzgx_course_detail), jsonString, true, idPern);
        }
    }
}
