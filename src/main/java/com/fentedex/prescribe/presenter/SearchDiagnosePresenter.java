/*
 * Searches diagnoses by keyword page by page, shows them in a list, and returns the tapped record
 * to the view. The page number lives on the activity (mContext.currentPage) and is advanced here
 * only after a full page arrives, while currentName keeps the last keyword so that load-more can
 * repeat the query. An empty keyword clears the list without sending a request. setAdapter must
 * run before searchDiagnose, which uses mAdapter without a null check.
 */
package com.fentedex.prescribe.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.prescribe.activity.SearchDiagnoseActivity;
import com.fentedex.prescribe.adapter.SearchDiagnoseAdapter;
import com.fentedex.prescribe.entity.DiagnoseRecordsVo;
import com.fentedex.prescribe.entity.SearchDiagnoseVo;
import com.fentedex.prescribe.model.SearchDiagnoseModel;
import com.fentedex.prescribe.view.ISearchDiagnoseView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDiagnosePresenter extends BasePresenter<SearchDiagnoseModel, ISearchDiagnoseView>
        implements BaseQuickAdapter.OnItemClickListener {
    private SearchDiagnoseActivity mContext;
    private ISearchDiagnoseView mView;
    private SearchDiagnoseModel mModel;
    private SearchDiagnoseAdapter mAdapter;
    /**
     * Last keyword passed to searchDiagnose, reused when the list asks for more rows.
     */
    private String currentName = "";

    public SearchDiagnosePresenter(ISearchDiagnoseView mView, SearchDiagnoseActivity mContext) {
        super(mView);
        this.mView = mView;
        this.mContext = mContext;
        this.mModel = new SearchDiagnoseModel();
    }

    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new SearchDiagnoseAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reads the page and size from the activity, so the next page number
                // comes from the counter that onSuccess advances.
                searchDiagnose(mContext.currentPage, mContext.pageSize, true, false, currentName);
            }
        }, recyclerView);
    }

    public void searchDiagnose(final int currentPage, final int pageSize, final boolean isLoadMore, final boolean isRefresh, final String instr) {
        // Stored before the empty check, so an empty search also clears the keyword that later
        // load-more calls use.
        this.currentName = instr;
        if (isRefresh) {
            // Stops load-more from firing while a refresh is in progress.
            mAdapter.setEnableLoadMore(false);
        }
        // A blank keyword hides the empty-state view and clears the rows with no request. This
        // applies to load-more calls too.
        if (TextUtils.isEmpty(instr)) {
            mView.updateNullHealth(View.GONE);
            mAdapter.setNewData(new ArrayList<>());
            if (isRefresh) {
                mView.refreshFinished();
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("instr", instr);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.searchDiagnose(params), new HttpReqCallback<SearchDiagnoseVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog shown here is closed in both onSuccess and onFailure.
                mContext.showDialog();
            }

            @Override
            public void onSuccess(SearchDiagnoseVo data) {
                mContext.dismissDialog();
                if (isRefresh) {
                    mView.refreshFinished();
                }
                // A null body leaves the rows and the load-more state unchanged.
                if (data == null) return;
                List<DiagnoseRecordsVo> records = data.getRecords();
                if (records == null) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                // Page 1 replaces the rows and shows the empty-state view only when nothing came
                // back; later pages are appended.
                if (currentPage == 1) {
                    mAdapter.setNewData(records);
                    if (records.size() > 0) {
                        mView.updateNullHealth(View.GONE);
                    } else {
                        mView.updateNullHealth(View.VISIBLE);
                    }
                } else {
                    mAdapter.addData(records);
                }
                // Example with pageSize 20: 20 records complete the load and advance the activity
                // page from 1 to 2, while 7 records end load-more and leave the page as it is.
                if (records.size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                    mContext.currentPage++;
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mContext.dismissDialog();
                mView.showToast(msg);
                // A failed load-more marks the footer as failed; a failed refresh only stops the
                // refresh indicator.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                }
            }
        });
    }

    @Override
    public void onDetachedView() {
        this.mView = null;
        this.mModel = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mAdapter != null) {
            DiagnoseRecordsVo data = mAdapter.getItem(position);
            mView.finishActivity(data);
        }
    }
}
