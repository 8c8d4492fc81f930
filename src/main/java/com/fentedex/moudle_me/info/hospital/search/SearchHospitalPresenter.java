/*
 * Runs the paged hospital search and handles taps on its results. setAdapter must be called first
 * to build the adapter, empty view and load-more hook; loadData then sends name, pageSize and
 * currentPage to the model and, on success, replaces or appends rows depending on whether
 * currentPage is 1. Paging state lives on the activity: this class reads pageSize and advances
 * currentPage after each full page. A row tap either opens another screen or posts the chosen
 * hospital as an event and closes the activity, based on the activity's flags.
 */
package com.fentedex.moudle_me.info.hospital.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.SearchHospitalEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchHospitalPresenter extends BasePresenter<SearchHospitalModel, ISearchHospitalView> implements BaseQuickAdapter.OnItemClickListener {

    private final SearchHospitalModel searchHospitalModel;
    private ISearchHospitalView iSearchHospitalView;
    private SearchHospitalAdapter searchHospitalAdapter;
    /**
     * The activity doubles as the view and as the holder of pageSize, currentPage and the routing
     * flags.
     */
    private SearchHospitalActivity context;
    /**
     * Last searched keyword, reused by load-more so later pages query the same term.
     */
    private String name;

    public SearchHospitalPresenter(ISearchHospitalView iView, SearchHospitalActivity hospitalActivity) {
        super(iView);
        this.iSearchHospitalView = iView;
        this.context = hospitalActivity;

        searchHospitalModel = new SearchHospitalModel();

    }

    //设置adapter
    public void setAdapter(RecyclerView recyclerView) {
        RecyclerViewUtils.initLinearNotLineV(context, recyclerView);
        searchHospitalAdapter = new SearchHospitalAdapter();
        // The empty-state picture depends on the ProjectConfig.isNetLessee setting.
        int resIds = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        View view = context.getEmptyView("", resIds);
        searchHospitalAdapter.setEmptyView(view);

        recyclerView.setAdapter(searchHospitalAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        searchHospitalAdapter.setEnableLoadMore(false);
        searchHospitalAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(searchHospitalAdapter, context));
        searchHospitalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reuses the stored keyword; currentPage was already advanced when the previous
                // full page arrived.
                loadData(name);
            }
        }, recyclerView);

        searchHospitalAdapter.setOnItemClickListener(this);

    }

    //获取数据列表
    public void loadData(String name) {
        // Stored so load-more can repeat the same query.
        this.name = name;
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("pageSize", context.pageSize);
        // Page numbers start at 1; the activity resets this to 1 before each new search.
        params.put("currentPage", context.currentPage);

        HttpReqHelper.reqHttpResBean(context, searchHospitalModel.getHospitalByName(params), new HttpReqCallback<SearchHospitalEntity>() {
            @Override
            public void onSuccess(SearchHospitalEntity entity) {
                if (entity != null) {
                    List<SearchHospitalEntity.RecordsBean> records = entity.getRecords();

                    // Page 1 replaces the whole list, later pages append to it.
                    if (context.currentPage == 1) {
                        // An empty first page shows the message and still clears the list, so the
                        // empty view appears.
                        if (records.size() == 0) {
                            iSearchHospitalView.onFail("未查到该医院信息");
                        }

                        searchHospitalAdapter.setNewData(records);
                    } else {
                        searchHospitalAdapter.addData(records);
                    }

                    // A short page ends paging; a full page advances currentPage. Example: with
                    // pageSize 10, 10 records move currentPage from 1 to 2 for the next load-more,
                    // while 7 records call loadMoreEnd.
                    if (records.size() < context.pageSize) {
                        searchHospitalAdapter.loadMoreEnd();
                    } else {
                        searchHospitalAdapter.loadMoreComplete();
                        context.currentPage++;
                    }

                } else {
                    // A null body ends paging and reports the generic data error string.
                    searchHospitalAdapter.loadMoreEnd();
                    iSearchHospitalView.onFail(context.getResources().getString(R.string.gxy_jzgx_ca_setdata_error));
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // The message goes to both onError and onFail; in the activity only onFail shows
                // it.
                searchHospitalAdapter.loadMoreFail();
                iSearchHospitalView.onError(msg);
                iSearchHospitalView.onFail(msg);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data list, which holds the rows shown.
        List<SearchHospitalEntity.RecordsBean> data = searchHospitalAdapter.getData();
        SearchHospitalEntity.RecordsBean recordsBean = data.get(position);
        String nmHospital = recordsBean.getNmHospital();
        String cdHospital = recordsBean.getCdHospital();
        context.hideKeyboard();
        // openOtherPager routes to the user info or authentication screen with the hospital code
        // and name; otherwise the pick is returned to the caller.
        if (context.openOtherPager) {
            if (context.isUserInfo) {
                MeIntent.openUserInfoActivity(cdHospital,nmHospital);
            } else {
                MeIntent.openAuthenticationActivity(cdHospital,nmHospital);
            }
        } else {
            // Listeners receive the code and name as a SELECT_HOSPITAL_RESULT event, and result
            // code 2001 marks the selection for whoever started this screen for a result.
            EventBusUtils.post(new MessageEvent<>(EventType.SELECT_HOSPITAL_RESULT, cdHospital, nmHospital));
            context.setResult(2001);
            context.finish();
        }

    }
}
