/*
 * Fetches one medical record by its perform id and shows it in an activity. The record goes to the
 * view, and the medicine order list from its disposal part goes to a reusable list adapter. The
 * view passed in must itself be an RxAppCompatActivity, because the request is bound to it by a
 * cast. setAdapter must run before a result arrives.
 */
package com.fentedex.prescribe.presenter;

import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.prescribe.activity.MedicRecordDetailActivity;
import com.fentedex.prescribe.adapter.MedicDetailAdapter;
import com.fentedex.prescribe.entity.DisposeBean;
import com.fentedex.prescribe.entity.RecordDetailVo;
import com.fentedex.prescribe.model.RecordDetailModel;
import com.fentedex.prescribe.view.IRecordDetailView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordDetailPresenter extends BasePresenter<RecordDetailModel, IRecordDetailView> {

    private IRecordDetailView mView;
    private RecordDetailModel mModel;
    private MedicRecordDetailActivity mContext;
    private MedicDetailAdapter mAdapter;

    public RecordDetailPresenter(IRecordDetailView view, MedicRecordDetailActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new RecordDetailModel();
    }

    /**
     * Creates the adapter once and attaches it; the success path of checkRecordDetail relies on it
     * being set.
     */
    public void setAdapter(CustomListView listView) {
        if (mAdapter == null) {
            mAdapter = new MedicDetailAdapter(mContext);
        }
        listView.setAdapter(mAdapter);
    }

    public void checkRecordDetail(String idPerform) {
        Map<String, Object> map = new HashMap<>();
        map.put("idPerform", idPerform);
        // Casting the view ties the request to that activity's lifecycle. A view that is not an
        // RxAppCompatActivity throws ClassCastException here.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.checkRecordDetail(map), new HttpReqCallback<RecordDetailVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(RecordDetailVo recordDetailVo) {
                mContext.dismissDelayCloseDialog();
                // A null record changes nothing. Otherwise the view is updated before the list,
                // and a missing disposal part or order list leaves the adapter's rows as they
                // were.
                if (recordDetailVo == null) return;
                mView.update(recordDetailVo);
                DisposeBean disposeBean = recordDetailVo.getDispose();
                if (disposeBean != null) {
                    List<DoctorsRequestVo> volist = disposeBean.getMedOrdPresList();
                    if (volist == null) return;
                    mAdapter.setData(volist);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean netError) {
                mContext.dismissDelayCloseDialog();
                // Failures close the delay-close dialog and show the server message as a toast.
                mView.showToast(errorMsg);
            }
        });
    }


    @Override
    public void onDetachedView() {
        // Drops the view and model references on detach.
        mView = null;
        mModel = null;
    }
}
