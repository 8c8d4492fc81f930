/*
 * Deletes quick-note data through the memo HTTP helper for a fragment tab. When the server reports
 * at least one deleted record, it shows a toast and tells the tab's view. The fragment is held so
 * its host activity can serve as the request context; onDetachedView clears it along with the view
 * and model.
 */
package com.fentedex.prescribe.presenter;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoDeleteCallBack;
import com.fentedex.common.http.reqHelper.memo.HttpMemoHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.prescribe.model.WriteQuickTabModel;
import com.fentedex.prescribe.view.IWriteQuickTabView;

public class WriteQuickTabPresenter extends BasePresenter<WriteQuickTabModel, IWriteQuickTabView> {

    private IWriteQuickTabView iWriteQuickTabView;
    private BaseFragment baseFragment;
    private WriteQuickTabModel writeQuickModel;

    public WriteQuickTabPresenter(IWriteQuickTabView view, BaseFragment fragment) {
        super(view);
        this.iWriteQuickTabView = view;
        this.baseFragment = fragment;
        this.writeQuickModel = new WriteQuickTabModel();
    }

    public void deleteData() {
        // The fragment's activity is cast to BaseActivity, so the fragment must be attached to one
        // when this runs.
        HttpMemoHelper.deleteWriteQuick((BaseActivity) baseFragment.getActivity(), "", true, new HttpMemoDeleteCallBack() {
            @Override
            public void onSuccess(int count) {
                // A count of zero is treated as nothing deleted: no toast is shown and the view
                // gets no callback.
                if (count > 0) {
                    baseFragment.showToast("删除成功");
                    iWriteQuickTabView.onDeleteSuccess();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        iWriteQuickTabView = null;
        baseFragment = null;
        writeQuickModel = null;
    }

}
