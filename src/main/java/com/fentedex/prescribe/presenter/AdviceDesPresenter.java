/*
 * Presenter that ties the advice description view to its model through the shared base presenter,
 * and keeps the given Android context in a field.
 */
package com.fentedex.prescribe.presenter;

import android.content.Context;

import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.prescribe.model.AdviceDesModel;
import com.fentedex.prescribe.view.IAdviceDesView;

public class AdviceDesPresenter extends BasePresenter<AdviceDesModel, IAdviceDesView> {

    private Context mContext;

    public AdviceDesPresenter(IAdviceDesView view, Context context) {
        super(view);
        mContext = context;
    }
}
