/*
 * Drives the service-permission list screen. It fills a list adapter from a server query, and when
 * a row is tapped it routes by the row's service code through the physician and +V authentication
 * checks. The result is a dialog, a status screen or an opening screen. For rows not yet opened,
 * where idService is empty, it first shows a loading dialog and queries the review status, and the
 * returned fgAdt decides the next screen. setAdapter must run before servicePermission or any
 * click, because the callbacks and checkReviewDetail read mAdapter directly.
 */
package com.fentedex.prescribe.presenter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.AuthenticationUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.ServicePermissionActivity;
import com.fentedex.prescribe.adapter.ServicePermissionAdapter;
import com.fentedex.prescribe.entity.ReviewDetailVo;
import com.fentedex.prescribe.entity.ServicePermissionVo;
import com.fentedex.prescribe.model.ServicePermissionModel;
import com.fentedex.prescribe.view.IServicePermissionView;
import com.jzgx.permission.PermissionCallback;
import com.jzgx.permission.PermissionUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicePermissionPresenter extends BasePresenter<ServicePermissionModel, IServicePermissionView>
        implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Host activity, used as the context for requests, dialogs, string resources and starting
     * activities; its loading dialogs are dismissed from the request callbacks here.
     */
    private ServicePermissionActivity mContext;
    private IServicePermissionView mView;
    private ServicePermissionModel mModel;
    /**
     * Created once by setAdapter and then reused; checkReviewDetail scans its current data for the
     * prescribe row.
     */
    private ServicePermissionAdapter mAdapter;

    public ServicePermissionPresenter(IServicePermissionView view, ServicePermissionActivity activity) {
        super(view);
        this.mView = view;
        this.mContext = activity;
        mModel = new ServicePermissionModel();
    }

    /**
     * 设置适配器
     */
    public void setAdapter(RecyclerView recyclerView) {
        // Reusing an existing adapter keeps rows that are already loaded when setAdapter is called
        // again.
        if (mAdapter == null) {
            mAdapter = new ServicePermissionAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        // Registers this presenter so that row taps reach onItemClick.
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 服务权限开通状态获取
     */
    public void servicePermission() {
        // This method opens no dialog itself, but both callbacks close the delayed-close dialog so
        // it never stays up after the request ends.
        HttpReqHelper.reqHttpResBean(mContext, mModel.servicePermission(), new HttpReqCallback<List<ServicePermissionVo>>() {
            @Override
            public void onSuccess(List<ServicePermissionVo> servicePermissionVos) {
                mContext.dismissDelayCloseDialog();
                // A null list leaves the current rows unchanged rather than clearing them.
                if (servicePermissionVos != null) {
                    mAdapter.setNewData(servicePermissionVos);
                }
            }

            @Override
            public void onFailure(String code, String error, boolean activityFinish) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(error);
            }
        });

    }

    /**
     * 获取用户审核状态
     */
    public void checkReviewDetail(ServicePermissionVo clickItem, String prescribe, boolean isTw) {
        // The account id is read from preferences with an empty default and is sent as idUsrReq.
        String idAccount = SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");
        Map<String, Object> map = new HashMap<>();
        //图文需要获取处方流程ID
        if (isTw) {
            // For image-text the clicked row's own cdProcess is ignored; the id is taken from the
            // first row whose cdSvs is prescribe.
            String cdProcess = "";
            List<ServicePermissionVo> list = mAdapter.getData();
            for (ServicePermissionVo bean : list) {
                if ("prescribe".equals(bean.getCdSvs())) {
                    cdProcess = bean.getCdProcess();
                    break;
                }
            }
            // With no prescribe row, or an empty process id on it, no request is sent, and the
            // loading dialog opened in prescribeCheck is closed here.
            if (TextUtils.isEmpty(cdProcess)) {
                mContext.dismissDialog();
                mView.showToast("无法开通图文咨询服务");
                return;
            }
            map.put("cdProcess", cdProcess);
        } else {
            // Every other service uses the clicked row's own process id.
            map.put("cdProcess", clickItem.getCdProcess());
        }

        map.put("idUsrReq", idAccount);
        HttpReqHelper.reqHttpResBean(mContext, mModel.checkReviewDetail(map), new HttpReqCallback<ReviewDetailVo>() {
            @Override
            public void onSuccess(ReviewDetailVo reviewDetailVo) {
                mContext.dismissDialog();
                if (reviewDetailVo != null) {
                    // fgAdt picks the next screen, which receives the whole result as JSON. A
                    // value of 0 opens the visit-record screen, and 1, 2, 4, 9, 11 or 19 open the
                    // review-status screen. 12 opens the opening screen, and any other value opens
                    // nothing.
                    int fgAdt = reviewDetailVo.getFgAdt();
                    String json = GsonUtils.getInstance().toJson(reviewDetailVo);
                    if (fgAdt == 0) {          //添加就诊记录
                        PrescribeIntent.openHospitalRecordActivity(json);
                    } else if (fgAdt == 1
                            || fgAdt == 2
                            || fgAdt == 4
                            || fgAdt == 9
                            || fgAdt == 11
                            || fgAdt == 19) {      //审核状态
                        PrescribeIntent.openRecordStatusActivity(json);//跳转到审核状态界面
                    } else if (fgAdt == 12) {        //12：审批通过
                        // Approved image-text goes to the report-explanation screen, with a null
                        // idService passed as an empty string. Other services go to the
                        // prescription-permission screen with the row's ids and code.
                        if (isTw) {
                            PrescribeIntent.openReportExplainPerActivity(
                                    clickItem.getIdService() == null ? "" : clickItem.getIdService(), clickItem.getIdSvs());
                        } else {
                            PrescribeIntent.openPrescribePermissionActivity(clickItem.getIdSvs(), clickItem.getIdService(), clickItem.getCdSvs());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String error, boolean activityFinish) {
                mContext.dismissDialog();
                mView.showToast(error);
            }
        });
    }

    /**
     * 服务权限适配器点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Branches on the row's service code; any code other than the four handled here does
        // nothing.
        if (mAdapter != null) {
            ServicePermissionVo clickItem = mAdapter.getItem(position);
            String cdSvs = clickItem.getCdSvs();
            if (TextUtils.equals(cdSvs, "netImgText")) {

                // In compliance mode image-text goes through the same physician and +V checks as
                // prescriptions, flagged as image-text. Otherwise only physician authentication is
                // checked: reviewing shows the contact dialog, failed opens the status screen,
                // complete opens chat directly, and any other state offers to start
                // authentication.
                if (ProjectConfig.isCompliance) {//合规模式
                    prescribeCheck(clickItem, cdSvs, true);
                } else if (AuthenticationUtils.isPhysicianAuthing()) {
                    initReviewingDialog();
                } else if (AuthenticationUtils.isPhysicianAuthFail()) {
                    MeIntent.openAuthStatusActivity(0, false);
                } else if (AuthenticationUtils.physicianAuthCompleteResult()) {
                    PrescribeIntent.openChatActivity(clickItem.getIdSvs(), clickItem.getIdService(), cdSvs);
                } else {
                    initCertifyDialog(mContext.getString(R.string.gxy_jzgx_open_tuwen_notice), false);
                }

                // The analytics event is sent on every image-text tap, whichever branch ran above.
                AppUtils.mobclickAgent("hmtc_ysapp_15002");

            } else if (TextUtils.equals(cdSvs, "telephone")) {
                // The telephone service opens nothing; only a short toast is shown.
                ToastUtil.toastShortMessage("功能建设中...");
            } else if (TextUtils.equals(cdSvs, "prescribe")) {
                prescribeCheck(clickItem, cdSvs, false);
                AppUtils.mobclickAgent("hmtc_ysapp_15003");
            } else if (TextUtils.equals(cdSvs, "reportExplain")) {
                // reportExplain shares the prescription checks without the image-text flag, and
                // prescribeCheck sends it straight to its screen once +V succeeds.
                prescribeCheck(clickItem, cdSvs, false);

            }
        }

    }

    /**
     * 按医师认证、医师+V认证状态决定开通服务的流程.
     *
     * @param clickItem 点击项
     * @param cdSvs     点击项服务编码
     * @param isTw      是否为图文咨询
     */
    private void prescribeCheck(ServicePermissionVo clickItem, String cdSvs, boolean isTw) {
        // Physician authentication must be complete before the +V state is looked at. For example,
        // a physician still under review gets the reviewing dialog whatever the +V state is.
        if (AuthenticationUtils.physicianAuthCompleteResult()) {
            if (AuthenticationUtils.isVerfiyAuthing()) {
                initReviewingDialog();
            } else if (AuthenticationUtils.isVerfiyAuthFail()) {
                MeIntent.openAuthStatusActivity(0, true);
            } else if (AuthenticationUtils.isVerfiyAuthSuccess()) {
                //认证成功,则查审核，在提交
                String idService = clickItem.getIdService();
                // reportExplain never queries the review status and opens its screen even when
                // idService is null, which is passed as an empty string.
                if (cdSvs.equals("reportExplain")) {
                    PrescribeIntent.openReportExplainPerActivity(idService == null ? "" : idService, clickItem.getIdSvs());
                    return;
                }

                // An empty idService means the service has not been opened yet, so the review
                // status decides the next screen. The loading dialog shown here is closed by the
                // query callbacks, or at once when the query cannot be sent.
                if (TextUtils.isEmpty(idService)) {
                    mContext.showDialog();
                    checkReviewDetail(clickItem, cdSvs, isTw);
                } else {
                    // A non-empty idService means the service is already open. Image-text then
                    // goes to the report-explanation screen and prescribe to the
                    // prescription-permission screen, while any other code does nothing.
                    if (isTw) {
                        PrescribeIntent.openReportExplainPerActivity(idService == null ? "" : idService, clickItem.getIdSvs());
                    } else {
                        //开通处方权
                        if (cdSvs.equals("prescribe")) {
                            PrescribeIntent.openPrescribePermissionActivity(clickItem.getIdSvs(), clickItem.getIdService(), cdSvs);
                        }
                    }
                }
            } else {
                // Any +V state other than reviewing, failed or success leads to this dialog, and
                // needV true makes its confirm open the +V authentication flow.
                String sub = "通过医师+V认证后，方可开通" + clickItem.getNmSvs();
                initCertifyDialog(sub, true);
            }
        } else {
            if (AuthenticationUtils.isPhysicianAuthing()) {
                initReviewingDialog();
            } else if (AuthenticationUtils.isPhysicianAuthFail()) {
                MeIntent.openAuthStatusActivity(0, false);
            } else {
                // needV is true here as well, so confirming this dialog opens the +V
                // authentication screen.
                String sub = "通过医师认证后，方可开通" + clickItem.getNmSvs();
                initCertifyDialog(sub, true);
            }
        }
    }

    /**
     * 申请审核点击开通服务
     */
    public void initReviewingDialog() {
        // The support number comes from preferences, empty if it was never stored, and is shown as
        // the dialog body. Confirming dismisses the dialog and dials that number, while the other
        // button only dismisses.
        final String servicePhone = SharedPreferenceUtils.getString("service_phone", "");
        String reviewingText = mContext.getString(R.string.gxy_jzgx_reviewing);

        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, reviewingText,
                servicePhone, mContext.getString(R.string.gxy_jzgx_dail_now),
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ServicePermissionPresenter.this.callPhone(servicePhone);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
    }

    /**
     * 拨打电话
     */
    private void callPhone(final String phoneNum) {
        // The dial intent starts only from granted(), after both phone permissions are held. A
        // missing dialer or a security error ends in a toast instead of an uncaught exception.
        PermissionUtil.checkMultiple(mContext, new PermissionCallback() {
            @Override
            public void granted() {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    mContext.showToast(R.string.gxy_jzgx_ca_setdevice_not_support);
                } catch (SecurityException e) {
                    mContext.showToast(R.string.gxy_jzgx_ca_setno_dail_permission);
                }
            }
        }, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 申请医生认证弹框
     */
    private void initCertifyDialog(String sub, final boolean needV) {

        // The title is empty and sub is the message. Confirm dismisses and opens physician
        // authentication when needV is false, or +V authentication when it is true; cancel only
        // dismisses.
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", sub, mContext.getString(R.string.gxy_jzgx_ca_setto_certify), mContext.getString(R.string.gxy_jzgx_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!needV) {
                            MeIntent.openAuthenticationActivity("", "");
                        } else {
                            MeIntent.openAuthenticationVActivity();
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public void onDetachedView() {
        // Drops the view and model references when the view detaches, while mContext and mAdapter
        // are kept.
        mView = null;
        mModel = null;
    }
}
