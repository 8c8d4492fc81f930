/*
 * Fetches paged hospital lists for a region, fills the HospitalAdapter and handles a picked
 * hospital. setAdapter must run before getHospitalData, because getHospitalData dereferences the
 * adapter. The isLoadMore and isRefresh flags decide the dialog, how refresh ends and how failures
 * are handled. Paging state lives in the activity: each success that returns a full page
 * increments context.currentPage, which later load-more and loadData requests read.
 */
package com.fentedex.moudle_me.info.hospital;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.HospitalEntity;

import java.util.HashMap;
import java.util.List;

class HospitalPresenter extends BasePresenter<HospitalModel, IHospitalView> implements BaseQuickAdapter.OnItemClickListener {

    private final HospitalModel hospitalModel;
    private IHospitalView iHospitalView;

    /**
     * The concrete activity is kept for the dialog, the paging fields and the navigation flags
     * that IHospitalView does not expose.
     */
    private HospitalActivity context;
    private HospitalAdapter hospitalAdapter;

    public HospitalPresenter(IHospitalView iHospitalView, HospitalActivity context) {
        super(iHospitalView);

        this.iHospitalView = iHospitalView;
        this.context = context;
        hospitalModel = new HospitalModel();
    }

    public void setAdapter(RecyclerView recyclerView, String cdRegn, View emptyView) {
        // An existing adapter is reused, so calling this again rebinds it without discarding the
        // rows already loaded.
        if (hospitalAdapter == null) {
            hospitalAdapter = new HospitalAdapter();
        }
        recyclerView.setNestedScrollingEnabled(false);
        hospitalAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(hospitalAdapter, context));
        hospitalAdapter.setEnableLoadMore(false);
        hospitalAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(hospitalAdapter);
        hospitalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reads the activity's currentPage when the request is made, so it asks for the
                // page after the last full one.
                getHospitalData(cdRegn, context.currentPage, context.pageSize, true, false);
            }
        }, recyclerView);
        hospitalAdapter.setOnItemClickListener(this);
    }

    public void getHospitalData(String cdRegn, int currentPage, int pageSize, boolean isLoadMore, boolean isRefresh) {
        // A refresh turns off adapter load-more so load-more cannot fire while page 1 reloads.
        if (isRefresh) {
            hospitalAdapter.setEnableLoadMore(false);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("cdRegn", cdRegn);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);

        HttpReqHelper.reqHttpResBean(context, hospitalModel.getHospitalData(map), new HttpReqCallback<HospitalEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // Only the initial load shows the blocking dialog; refresh and load-more rely on
                // the layout's own indicators.
                if (!isLoadMore && !isRefresh) {
                    context.showDialog();
                }
            }

            @Override
            public void onSuccess(HospitalEntity entity) {
                context.dismissDialog();
                if (isRefresh) {
                    iHospitalView.refreshFinished();
                }
                if (entity != null) {
                    List<HospitalEntity.RecordsBean> records = entity.getRecords();
                    if (records == null) {
                        // A null record list on page 1 clears old rows so the empty view applies;
                        // on later pages the existing rows stay.
                        if (currentPage == 1) {
                            hospitalAdapter.setNewData(null);
                        }
                        hospitalAdapter.loadMoreEnd();
                    } else {
                        // currentPage here is the page this request captured, so page 1 replaces
                        // the data and any later page appends to it.
                        if (currentPage == 1) {
                            hospitalAdapter.setNewData(records);
                        } else {
                            hospitalAdapter.addData(records);
                        }
                        // A short page ends paging. For example, with pageSize 10, a page of 7
                        // records calls loadMoreEnd and leaves currentPage unchanged, while a page
                        // of 10 completes load-more and moves currentPage from 1 to 2.
                        if (records.size() < pageSize) {
                            hospitalAdapter.loadMoreEnd();
                        } else {
                            hospitalAdapter.loadMoreComplete();
                            context.currentPage++;
                        }
                    }
                } else {
                    // A null entity stops paging and reports a data-error string through the view.
                    hospitalAdapter.loadMoreEnd();
                    iHospitalView.onFail(context.getResources().getString(R.string.gxy_jzgx_ca_setdata_error));
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                context.dismissDialog();
                iHospitalView.onFail(msg);
                // A failed load-more marks the footer as failed, a failed refresh must still end
                // the header, and a failed first load only shows the message.
                if (isLoadMore) {
                    hospitalAdapter.loadMoreFail();
                } else if (isRefresh) {
                    iHospitalView.refreshFinished();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HospitalEntity.RecordsBean item = hospitalAdapter.getData().get(position);
        String cdHospital = item.getCdHospital();
        String nmHospital = item.getNmHospital();
        // When openOtherPager is set, the user-info or authentication page opens with the picked
        // code and name. Otherwise the pick is posted as SELECT_HOSPITAL_RESULT, result code 2001
        // is set and the activity closes.
        if (context.openOtherPager) {
            if (context.isUserInfo) {
                MeIntent.openUserInfoActivity(cdHospital, nmHospital);
            } else {
                MeIntent.openAuthenticationActivity(cdHospital, nmHospital);
            }
        } else {
            EventBusUtils.post(new MessageEvent<>(EventType.SELECT_HOSPITAL_RESULT, cdHospital, nmHospital));
            context.setResult(2001);
            context.finish();
        }
    }
}
