/*
 * Drives the screen-apply form. checkScreenApply loads the existing application for a patient with
 * meeting type "01" and caches it. The add and update calls then build request objects from that
 * cache plus the user's intention, date and description. Both writes return silently until the
 * cache is filled, so checkScreenApply must succeed first. The presenter also holds a lazily built
 * date picker whose selection is forwarded to the view, and a static helper that opens the phone
 * dialer once permissions are granted.
 */
package com.fentedex.moudle_patient.presenter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.ScreenApplyActivity;
import com.fentedex.moudle_patient.bean.AddScreenApplyRequestVo;
import com.fentedex.moudle_patient.bean.AddScreenApplyVo;
import com.fentedex.moudle_patient.bean.ScreenApplyDetailVo;
import com.fentedex.moudle_patient.bean.UpdateScreenApplyRequestVo;
import com.fentedex.moudle_patient.model.ScreenApplyModel;
import com.fentedex.moudle_patient.view.IScreenApplyView;
import com.fentedex.moudle_patient.widget.popwindow.ApplyDatePopWindow;
import com.jzgx.http.helper.RxPartMapUtils;
import com.jzgx.permission.PermissionCallback;
import com.jzgx.permission.PermissionUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ScreenApplyPresenter extends BasePresenter<ScreenApplyModel, IScreenApplyView> {

    /**
     * Held here as well as passed to the base constructor; every call in this class goes through
     * this field.
     */
    private IScreenApplyView mView;
    private ScreenApplyModel mModel;
    private ScreenApplyActivity mContext;
    private ApplyDatePopWindow applyDatePopWindow;
    /**
     * Result of checkScreenApply. It supplies the hospital, screening id, meeting id, version and
     * question summary to the add and update requests.
     */
    private ScreenApplyDetailVo applyDetailVo;

    public ScreenApplyPresenter(IScreenApplyView mView, ScreenApplyActivity context) {
        super(mView);
        this.mView = mView;
        this.mContext = context;
        // The model is built here rather than passed in.
        mModel = new ScreenApplyModel();
    }


    public void checkScreenApply(String idPern) {
        Map<String, Object> map = new HashMap<>();
        map.put("idPern", idPern);
        map.put("sdMeet", "01");
        // The cast to RxAppCompatActivity requires the view to be that activity; any other view
        // type throws ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView,
                mModel.checkScreenApply(map), new HttpReqCallback<ScreenApplyDetailVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ScreenApplyDetailVo data) {
                        // A null result leaves any earlier cached detail and the form unchanged.
                        if (data != null) {
                            applyDetailVo = data;
                            mView.updateApplyInfo(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetworkErr) {
                        mView.showToast(msg);
                    }
                });
    }


    public void addScreenApply(String idPern, String intention, String date, String desc) {
        // Employee id from shared preferences, or an empty string when none is stored.
        String empId = SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
        if (applyDetailVo == null) {
            return;
        }
        AddScreenApplyRequestVo addScreenApplyRequestVo = new AddScreenApplyRequestVo();
        addScreenApplyRequestVo.setCdHospital(applyDetailVo.getCdHospitalMeet());
        // The date is optional here: when empty, DtmMeet stays unset. Otherwise the yyyy-MM-dd
        // HH:mm:ss text is converted by DateUtils.formatStringByLong and sent as the decimal
        // string of that long.
        if (!TextUtils.isEmpty(date)) {
            addScreenApplyRequestVo.setDtmMeet(String.valueOf(DateUtils.formatStringByLong(date, "yyyy-MM-dd HH:mm:ss")));
        }
        addScreenApplyRequestVo.setIdBizScr(applyDetailVo.getIdBizScr());
        addScreenApplyRequestVo.setIdPern(idPern);
        addScreenApplyRequestVo.setIdEmp(empId);
        addScreenApplyRequestVo.setIntention(intention);
        addScreenApplyRequestVo.setMeetDes(desc);
        // The meeting reason is taken from the cached question summary, not from user input.
        addScreenApplyRequestVo.setMeetReason(applyDetailVo.getQuestSummary());
        addScreenApplyRequestVo.setSdMeet("01");
        RequestBody rb = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(addScreenApplyRequestVo));
        HttpReqHelper.reqHttpResBean(mContext,
                mModel.addScreenApply(rb), new HttpReqCallback<AddScreenApplyVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mContext.showDialog();
                    }

                    @Override
                    public void onSuccess(AddScreenApplyVo data) {
                        // On success the screen closes; on failure it stays open and shows the
                        // server message.
                        mContext.showToast("保存成功");
                        mContext.dismissDialog();
                        mContext.finish();
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetworkErr) {
                        mContext.dismissDialog();
                        mView.showToast(msg);
                    }
                });
    }

    public void updateScreenApply(String idPern, String intention, String date, String desc) {
        if (applyDetailVo == null) {
            return;
        }
        UpdateScreenApplyRequestVo updateScreenApplyRequestVo = new UpdateScreenApplyRequestVo();
        updateScreenApplyRequestVo.setCdHospital(applyDetailVo.getCdHospitalMeet());
        // The date is converted unconditionally here, so callers pass a date in yyyy-MM-dd
        // HH:mm:ss form.
        updateScreenApplyRequestVo.setDtmMeet(String.valueOf(DateUtils.formatStringByLong(date, "yyyy-MM-dd HH:mm:ss")));
        updateScreenApplyRequestVo.setIdBizScr(applyDetailVo.getIdBizScr());
        // Meeting id and version number from the cached detail identify the application being
        // updated.
        updateScreenApplyRequestVo.setIdMeet(applyDetailVo.getIdMeet());
        updateScreenApplyRequestVo.setMeetIntention(intention);
        updateScreenApplyRequestVo.setMeetDes(desc);
        updateScreenApplyRequestVo.setMeetReason(applyDetailVo.getQuestSummary());
        updateScreenApplyRequestVo.setVerNo(applyDetailVo.getVerNo());
        RequestBody rb = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(updateScreenApplyRequestVo));
        HttpReqHelper.reqHttpResBean(mContext,
                mModel.updateScreenApply(rb), new HttpReqCallback<AddScreenApplyVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mContext.showDialog();
                    }

                    @Override
                    public void onSuccess(AddScreenApplyVo data) {
                        // Unlike the add path, success closes the screen without a toast.
                        mContext.dismissDialog();
                        mContext.finish();
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetworkErr) {
                        mContext.dismissDialog();
                        mView.showToast(msg);
                    }
                });
    }

    public void showPickerPop(View parent) {
        // A picker that is already showing is dismissed, then shown again at the centre of parent.
        if (applyDatePopWindow != null && applyDatePopWindow.isShowing()) {
            applyDatePopWindow.dismiss();
        }
        // The picker and its listener are created once and reused; each selected date is passed as
        // text to updateApplyTime.
        if (applyDatePopWindow == null) {
            applyDatePopWindow = new ApplyDatePopWindow(mContext);

            applyDatePopWindow.setOnDateSelectListener(new ApplyDatePopWindow.OnDateSelectListener() {
                @Override
                public void onDateSelect(String date) {
                    mView.updateApplyTime(date);
                }
            });
        }
        // The save-button state is refreshed before every show.
        applyDatePopWindow.updateBtnsaveEnable();
        applyDatePopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Static and independent of presenter state; an empty number does nothing.
     */
    public static void callPhone(final BaseActivity context, final String service_phone_num) {
        if (!EmptyUtils.isEmpty(service_phone_num)) {
            // Only the granted callback acts here; it opens the dialer.
            PermissionUtil.checkMultiple(context, new PermissionCallback() {
                @Override
                public void granted() {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call. A missing dialer app or a SecurityException is
                        // reported by toast.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service_phone_num));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort(R.string.gxy_jzgx_ca_setdevice_not_support);
                    } catch (SecurityException e) {
                        ToastUtils.showShort(R.string.gxy_jzgx_ca_setno_dail_permission);
                    }
                }

            }, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        }
    }
}
