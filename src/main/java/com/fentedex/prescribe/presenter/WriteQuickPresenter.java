/*
 * Presenter for the quick-note screen that only holds its view, host activity and a freshly built
 * model, and sends no requests of its own. Detaching clears all three references so the presenter
 * no longer keeps them alive.
 */
package com.fentedex.prescribe.presenter;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.prescribe.model.WriteQuickModel;
import com.fentedex.prescribe.view.IWriteQuickView;

public class WriteQuickPresenter extends BasePresenter<WriteQuickModel, IWriteQuickView> {

    private IWriteQuickView iWriteQuickView;
    private BaseActivity baseActivity;
    private WriteQuickModel writeQuickModel;

    public WriteQuickPresenter(IWriteQuickView view, BaseActivity activity) {
        super(view);
        this.iWriteQuickView = view;
        this.baseActivity = activity;
        this.writeQuickModel = new WriteQuickModel();
    }


    @Override
    public void onDetachedView() {
        super.onDetachedView();
        iWriteQuickView = null;
        baseActivity = null;
        writeQuickModel = null;
    }

}
