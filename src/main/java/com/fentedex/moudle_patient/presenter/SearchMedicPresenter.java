/*
 * Runs a medicine search for a map of query parameters and hands the result to the view. On
 * success the view gets the parsed bean; on failure it shows a toast with the server message and
 * then updates its error state.
 */
package com.fentedex.moudle_patient.presenter;

import android.content.Context;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.moudle_patient.bean.SearchMedicBean;
import com.fentedex.moudle_patient.model.SearchMedicModel;
import com.fentedex.moudle_patient.view.ISearchMedicView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class SearchMedicPresenter implements IBasePresenter {
    private ISearchMedicView mView;
    private SearchMedicModel mModel;

    public SearchMedicPresenter(ISearchMedicView view) {
        this.mView = view;
        mModel = new SearchMedicModel();
    }

    public void searchMedic(Context context, Map<String, String> params) {
        // The view given to the constructor must be an RxAppCompatActivity, because it is cast to
        // one to run the request.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.searchMedic(params), new HttpReqCallback<SearchMedicBean>() {
            @Override
            public void onSuccess(SearchMedicBean data) {
                mView.searchMedicResult(data);
            }

            @Override
            public void onFailure(String code, String msg, boolean allwaysShow) {
                mView.showToast(msg);
                mView.updateErrorState();
            }
        });
    }

    public void onDetachedView() {
        // Clears both references, so searchMedic has to run before this point.
        mView = null;
        mModel = null;
    }
}
