/*
 * Drives a keyword search for people to screen, shows the paged results, and starts a screening
 * when a row is tapped. The presenter is itself the row click listener. setAdapter must run before
 * searchScreen, whose callbacks fill the adapter: page one replaces the rows, later pages are
 * appended, and a full page advances the activity's currentPage. Tapping a row sends a
 * registration for that person; on success it opens the screening web form and closes the
 * activity.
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
import com.fentedex.moudle_patient.activity.SearchScreenPersonActivity;
import com.fentedex.moudle_patient.adapter.SearchScreenPersonAdapter;
import com.fentedex.moudle_patient.bean.AddScreenVo;
import com.fentedex.moudle_patient.bean.ScreenRecordVo;
import com.fentedex.moudle_patient.bean.SearchScreenVo;
import com.fentedex.moudle_patient.model.SearchScreenPersonModel;
import com.fentedex.moudle_patient.view.ISearchScreenPersonView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SearchScreenPersonPresenter extends
        BasePresenter<SearchScreenPersonModel, ISearchScreenPersonView> implements
        BaseQuickAdapter.OnItemClickListener {
    private SearchScreenPersonActivity mContext;
    private ISearchScreenPersonView mView;
    private SearchScreenPersonModel mModel;
    private SearchScreenPersonAdapter mAdapter;
    /**
     * Last keyword searched; load-more requests send it again so every page belongs to the same
     * query.
     */
    private String currentName = "";
    private String cdHospital;

    public SearchScreenPersonPresenter(ISearchScreenPersonView view, SearchScreenPersonActivity activity) {
        super(view);
        this.mView = view;
        this.mContext = activity;
        mModel = new SearchScreenPersonModel();
    }

    /**
     * The adapter is created once, while the empty view and listeners are set again on each call.
     */
    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new SearchScreenPersonAdapter(mContext);
        }
        mAdapter.setEmptyView(mContext.getEmptyView("", R.drawable.gxy_jzgx_ic_null_screen_search));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the activity's currentPage and pageSize with isLoadMore true, so a failure
                // marks the footer as failed.
                searchScreen(mContext.currentPage, mContext.pageSize, true, false, currentName);
            }
        }, recyclerView);
    }

    /**
     * The view must be an RxAppCompatActivity, since it is cast to one for the request; current 1
     * replaces the rows and higher pages append.
     */
    public void searchScreen(int current, int pagesize, boolean isLoadMore, boolean isRefresh, String name) {
        this.currentName = name;
        // During a refresh, load-more is turned off; a blank keyword clears the list and ends the
        // refresh with no request.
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
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.searchScreen(params), new HttpReqCallback<SearchScreenVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(SearchScreenVo data) {
                mContext.dismissDialog();
                // With no body, both indicators are settled and the rows stay as they were.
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
                    // With pageSize 20, a page of 5 rows ends loading; a page of 20 keeps it open
                    // and moves currentPage from 3 to 4.
                    if (result.size() < pagesize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    // A missing record list counts as the end of the data.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean allwaysShow) {
                mContext.dismissDialog();
                mView.showToast(msg);
                // A load-more failure lets the footer offer a retry; a refresh failure only stops
                // the refresh indicator.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                }
            }
        });
    }

    /**
     * Builds the registration from the stored employee id and hospital code, each empty if unset,
     * and sends it as a JSON string body.
     */
    public void addScreen(String pernId) {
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
                // Opens the screening form with the employee id and the string the server
                // returned, then finishes this activity.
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row follows the same path: register the person, then report a fixed event id; the
        // row's screening flag is not checked here.
        ScreenRecordVo vo = mAdapter.getItem(position);
        addScreen(vo.getIdPern());
        AppUtils.mobclickAgent("hmtc_ysapp_37007");
    }
}
