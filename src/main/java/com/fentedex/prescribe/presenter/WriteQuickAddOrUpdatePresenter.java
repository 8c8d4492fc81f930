/*
 * Saves a quick-note memo to the server, either as a new record or as a change to an existing one,
 * and tells the view once the server reports success. Both calls send the memo type, group and
 * status fixed at construction, plus the employee id read from shared preferences at the moment of
 * the call. The view hears only about success; a failed request calls nothing on it.
 * onDetachedView releases the view, activity and model.
 */
package com.fentedex.prescribe.presenter;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoSaveCallBack;
import com.fentedex.common.http.reqHelper.callback.memo.HttpMemoUpdateCallBack;
import com.fentedex.common.http.reqHelper.memo.HttpMemoHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.prescribe.model.WriteQuickAddOrUpdateModel;
import com.fentedex.prescribe.view.IWriteQuickAddOrUpdateView;

public class WriteQuickAddOrUpdatePresenter extends BasePresenter<WriteQuickAddOrUpdateModel, IWriteQuickAddOrUpdateView> {

    private IWriteQuickAddOrUpdateView iWriteQuickAddOrUpdateView;
    private BaseActivity baseActivity;
    private WriteQuickAddOrUpdateModel writeQuickAddOrUpdateModel;

    /**
     * Fixed for the life of the presenter and sent unchanged with every add and update, so one
     * presenter serves one memo category.
     */
    private String cdMemoType, cdMemoGroup, memoStatus;

    public WriteQuickAddOrUpdatePresenter(IWriteQuickAddOrUpdateView view, BaseActivity activity, String cdMemoType, String cdMemoGroup, String memoStatus) {
        super(view);
        this.iWriteQuickAddOrUpdateView = view;
        this.baseActivity = activity;
        this.writeQuickAddOrUpdateModel = new WriteQuickAddOrUpdateModel();
        this.cdMemoType = cdMemoType;
        this.cdMemoGroup = cdMemoGroup;
        this.memoStatus = memoStatus;
    }

    public void addQuick(String subject, String subjectTypeCode, String memo) {
        // The employee id is read again on each call, so a change in shared preferences is picked
        // up; with no stored id an empty string is sent. subjectTypeCode fills the argument slot
        // that updateQuick fills with idMemo.
        HttpMemoHelper.saveWriteQuick(baseActivity, cdMemoType, cdMemoGroup,
                SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""),
                subject, memo, memoStatus, subjectTypeCode, true, new HttpMemoSaveCallBack() {
                    @Override
                    public void onSuccess(int count) {
                        iWriteQuickAddOrUpdateView.addSuccess();
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    public void updateQuick(String subject, String idMemo, String memo) {
        // Same request shape as the add, except that the existing memo's idMemo names the record
        // to change.
        HttpMemoHelper.updateWriteQuick(baseActivity, cdMemoType, cdMemoGroup,
                SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""),
                subject, memo, memoStatus, idMemo, true, new HttpMemoUpdateCallBack() {
                    @Override
                    public void onSuccess(int count) {
                        iWriteQuickAddOrUpdateView.updateSuccess();
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        this.iWriteQuickAddOrUpdateView = null;
        this.baseActivity = null;
        this.writeQuickAddOrUpdateModel = null;
    }
}
