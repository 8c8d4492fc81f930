/*
 * Loads the doctor's prescription history into a RecyclerView. setAdapter creates the adapter and
 * registers this presenter as its item click listener. historyPrescribe then fetches the list
 * through the model and replaces the adapter's data. setAdapter must run first, because the
 * success callback writes into that adapter. Failures close the activity's delayed close dialog
 * and show the server message.
 */
package com.fentedex.prescribe.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.prescribe.activity.HistoryPrescribeActivity;
import com.fentedex.prescribe.adapter.HistoryPrescribeAdapter;
import com.fentedex.prescribe.entity.HistoryPrescribeVo;
import com.fentedex.prescribe.model.HistoryPrescribeModel;
import com.fentedex.prescribe.view.IHistoryPrescribeView;

import java.util.List;

public class HistoryPrescribePresenter extends BasePresenter<HistoryPrescribeModel, IHistoryPrescribeView>
        implements BaseQuickAdapter.OnItemClickListener {

    private IHistoryPrescribeView mView;
    private HistoryPrescribeActivity mContext;
    private HistoryPrescribeModel mModel;
    private HistoryPrescribeAdapter mAdapter;

    public HistoryPrescribePresenter(IHistoryPrescribeView view, HistoryPrescribeActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new HistoryPrescribeModel();
    }

    /**
     * The adapter is created once and reused on later calls. The click listener is registered
     * again each time.
     */
    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new HistoryPrescribeAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    public void historyPrescribe() {
        HttpReqHelper.reqHttpResBean(mContext, mModel.historyPrescribe(), new HttpReqCallback<List<HistoryPrescribeVo>>() {
            @Override
            public void onFailure(String code, String message, boolean toastNow) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }

            @Override
            public void onSuccess(List<HistoryPrescribeVo> data) {
                // A null response leaves the current rows in place instead of clearing the list.
                if (data != null) {
                    mAdapter.setNewData(data);
                }
            }
        });
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Clears the view and model on detach. The activity and adapter references are kept.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }


}
