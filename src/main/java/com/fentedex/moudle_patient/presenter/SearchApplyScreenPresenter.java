/*
 * Drives a screen that searches people by keyword, then starts a screening for a person or shows
 * an existing report. setAdapter must run before searchScreen, because searchScreen and its
 * callbacks use the adapter that setAdapter creates. searchScreen sends a paged keyword query and
 * fills the adapter: page one replaces the rows and later pages are appended. The activity owns
 * the page counter, and a successful full page advances it. Tapping a row either registers the
 * person through add2Screen, which opens a web form and closes the activity, or opens the report
 * for that record.
 */
package com.fentedex.moudle_patient.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.SearchApplyScreenActivity;
import com.fentedex.moudle_patient.adapter.SearchApplyScreenAdapter;
import com.fentedex.moudle_patient.bean.AddScreenVo;
import com.fentedex.moudle_patient.bean.ScreenRecordVo;
import com.fentedex.moudle_patient.bean.SearchScreenVo;
import com.fentedex.moudle_patient.model.SearchApplyScreenModel;
import com.fentedex.moudle_patient.view.ISearchApplyScreenView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SearchApplyScreenPresenter extends
        BasePresenter<SearchApplyScreenModel, ISearchApplyScreenView> {
    private SearchApplyScreenActivity mContext;
    private ISearchApplyScreenView mView;
    private SearchApplyScreenModel mModel;
    private SearchApplyScreenAdapter mAdapter;
    /**
     * Keyword of the last search; load-more requests reuse it so later pages match the first page.
     */
    private String currentName = "";

    public SearchApplyScreenPresenter(ISearchApplyScreenView view, SearchApplyScreenActivity activity) {
        super(view);
        this.mView = view;
        this.mContext = activity;
        mModel = new SearchApplyScreenModel();
    }

    /**
     * The adapter is built only once, but each call sets the empty view and all listeners again
     * and binds the adapter to the given list.
     */
    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new SearchApplyScreenAdapter(mContext);
        }
        mAdapter.setEmptyView(mContext.getEmptyView("", R.drawable.gxy_jzgx_ic_null_screen_search));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnAddScreenListener(new SearchApplyScreenAdapter.OnAddScreenListener() {
            @Override
            public void addScreen(String idPern) {
                add2Screen(idPern);
                // Reports a fixed event id through AppUtils right after the add request starts; it
                // does not wait for the request's outcome.
                AppUtils.mobclickAgent("hmtc_ysapp_37007");
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page number the activity holds next, with isLoadMore true so a
                // failure marks the footer as failed instead of ending a refresh.
                searchScreen(mContext.currentPage, mContext.pageSize, true, false, currentName);
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScreenRecordVo vo = mAdapter.getItem(position);
                // fgScreen 0 starts a new screening for the person, 1 opens the report for the
                // record's id, and any other value does nothing.
                int screen = vo.getFgScreen();
                if (screen == 0) {
                    add2Screen(vo.getIdPern());
                } else if (screen == 1) {
                    String url = HttpInterface.getScreenReportUrl();
                    CommonIntent.openBaseWebViewActivity(url, "继发性高血压初筛报告", vo.getIdScreenRecord());
                }
            }
        });
    }

    /**
     * current is the page number, where 1 replaces the list and higher pages append; isLoadMore
     * and isRefresh decide how a failure is reported. The view must be an RxAppCompatActivity,
     * since it is cast to one to run the request.
     */
    public void searchScreen(int current, int pagesize, boolean isLoadMore, boolean isRefresh, String name) {
        this.currentName = name;
        // A refresh turns load-more off while it runs; with a blank keyword it clears the list and
        // ends the refresh without sending a request.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false);
            if (TextUtils.isEmpty(name)) {
                mAdapter.setNewData(new ArrayList<>());
                mView.refreshFinished();
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", current);
        params.put("keyWord", name);
        params.put("pageSize", pagesize);
        params.put("queryType", 2);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.searchApplyScreen(params), new HttpReqCallback<SearchScreenVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(SearchScreenVo data) {
                mContext.dismissDialog();
                // With no body, the refresh indicator and the load-more footer are both settled
                // and the list is left unchanged.
                if (data == null) {
                    mView.refreshFinished();
                    mAdapter.loadMoreComplete();
                    return;
                }
                if (isRefresh) {
                    mView.refreshFinished();
                }
                List<ScreenRecordVo> result = data.getRecords();
                if (result != null) {
                    if (current == 1) {
                        mAdapter.setNewData(result);
                    } else {
                        mAdapter.addData(result);
                    }
                    // A short page is the last one. With pageSize 10, a page of 7 rows ends
                    // loading, while a full page of 10 keeps it open and moves the activity's
                    // currentPage from 1 to 2 for the next request.
                    if (result.size() < pagesize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    // A missing record list is treated as having no further pages.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean allwaysShow) {
                mContext.dismissDialog();
                mView.showToast(msg);
                // After a load-more failure the footer offers a retry; a refresh failure only
                // stops the refresh indicator.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                }
            }
        });
    }

    /**
     * Registers the person for the employee id and hospital code stored in SharedPreferences, each
     * empty if unset, and sends them as a JSON string body.
     */
    public void add2Screen(String pernId) {
        String idEmp = SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
        AddScreenVo vo = new AddScreenVo();
        vo.setCdHospital(SharedPreferenceUtils.getString("cdHospital", ""));
        vo.setIdPern(pernId);
        vo.setIdEmp(idEmp);
        vo.setRegisterType("02");
        String json = GsonUtils.getInstance().toJson(vo);
        RequestBody body = RxPartMapUtils.toRequestBodyOfString(json);

        HttpReqHelper.reqHttpResBean(mContext, mModel.addScreenPerson(body), new HttpReqCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(String data) {
                mContext.dismissDialog();
                String url = HttpInterface.getScreenUrl();
                // Opens the screening web page with the employee id and the string the server
                // returned, then finishes this activity so it leaves the back stack.
                CommonIntent.openBaseWebViewActivity(url, "继发性高血压初筛表", idEmp, data);
                mContext.finish();
            }

            @Override
            public void onFailure(String code, String msg, boolean allwaysShow) {
                mContext.dismissDialog();
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
