/*
 * Connects the ID card and certificate upload widgets to demo screens, upload popups and a
 * full-screen image viewer; it also loads an earlier audit record into the view and validates and
 * submits the authentication form. queryAuditDetail turns the fetched record into rejection
 * reasons, a process code, and per-type image lists with pass flags, then pushes them to
 * IAuthenticationView. submitForm reads image paths from both widgets and applies rules that
 * depend on is_V. It builds an AuthCreateEntity holding only the items not yet passed and hands it
 * to submit. On success, submit updates an auth flag, posts UpdateUserInfoEvent and finishes the
 * activity. setIdCard should be called before submitForm, because the ID card item copies the
 * idCard field as it stands.
 */
package com.fentedex.moudle_me.info.userInfo.authentication.fragment;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.UpdateUserInfoEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MainIntent;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.AuthenticationUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_me.entity.AuthCreateEntity;
import com.fentedex.moudle_me.entity.UserInfoDetailEntity;
import com.fentedex.moudle_me.widget.AuthenticationCertificationView;
import com.fentedex.moudle_me.widget.AuthenticationIdCardView;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationPresenter extends BasePresenter<AuthenticationModel, IAuthenticationView> {

    /**
     * This is the same object passed to super; the presenter calls it directly for every view
     * update.
     */
    private IAuthenticationView iAuthenticationView;
    private final AuthenticationModel authenticationModel;
    /**
     * Used as the host for HTTP requests, as the context for popups and the image viewer, and
     * finished after a successful submit.
     */
    private BaseActivity activity;
    /**
     * Fixed at construction. It selects the process code and the validation rules in submitForm,
     * and which auth flag submit updates.
     */
    private boolean is_V;
    /**
     * Set only through setIdCard and copied into the ID card audit item; it stays null if
     * setIdCard is never called.
     */
    private String idCard;

    /**
     * The presenter builds its own AuthenticationModel instead of receiving one, so every request
     * goes through that instance.
     */
    public AuthenticationPresenter(IAuthenticationView view, BaseActivity activity, boolean is_V) {
        super(view);
        iAuthenticationView = view;
        this.activity = activity;
        this.is_V = is_V;
        authenticationModel = new AuthenticationModel();
    }

    /**
     * The single-argument Html.fromHtml turns the font tag into a coloured span, so only the
     * middle part of the hint is drawn in that colour.
     */
    public Spanned getCertificationHint() {
        return Html.fromHtml("至少上传<font color='#4A8EF4'>医师执业证、资格证、职称证</font>中的一项");
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Registers one listener on the widget: the demo action opens demo type 3, upload opens the
     * widget's popup for the type it reports, and enlarge shows a single image.
     */
    public void initAuthenticationIdCardView(AuthenticationIdCardView authenticationIdCardView) {
        authenticationIdCardView.setOnIdCardActionListener(new AuthenticationIdCardView.OnIdCardActionListener() {

            @Override
            public void onLookIdCardDemo() {
                openDemoActivity(3, 0);
            }

            @Override
            public void onUploadIdCard(int type) {
                authenticationIdCardView.showPopupWindow(activity, type);
            }

            @Override
            public void onOpenBigIdCard(AuthenticationIdCardView.ImgBean item) {

                // A non-empty localPath wins over the server path, so the viewer always gets
                // exactly one entry at index 0.
                ArrayList<String> imgList = new ArrayList<>();
                String path = item.path;
                if (!TextUtils.isEmpty(item.localPath)) {
                    path = item.localPath;
                }
                imgList.add(path);
                PhotoUtils.showBigPicture(activity, imgList, 0, false);
            }
        });
    }

    /**
     * The practising, qualification and title demo actions open demo types 0, 1 and 2.
     */
    public void initAuthenticationCertificationView(AuthenticationCertificationView authenticationCertificationView) {
        authenticationCertificationView.setOnCertificationActionListener(new AuthenticationCertificationView.OnCertificationActionListener() {
            @Override
            public void onLookPractisingDemo() {
                openDemoActivity(0, 0);
            }

            @Override
            public void onLookQualificationDemo() {
                openDemoActivity(1, 0);
            }

            @Override
            public void onLookTitleDemo() {
                openDemoActivity(2, 0);
            }

            @Override
            public void showBigImg(List<AuthenticationCertificationView.ImgBean> photoBeanList, int position) {
                // Keeps the order of photoBeanList so that position still points at the tapped
                // image. For example, [{bigPath "b1", localPath ""}, {bigPath "b2", localPath
                // "l2"}] gives ["b1", "l2"].
                ArrayList<String> imgList = new ArrayList<>();
                for (AuthenticationCertificationView.ImgBean imgBean : photoBeanList) {
                    String path = imgBean.bigPath;
                    if (!TextUtils.isEmpty(imgBean.localPath)) {
                        path = imgBean.localPath;
                    }
                    imgList.add(path);
                }
                PhotoUtils.showBigPicture(activity, imgList, position, false);
            }

            @Override
            public void onUploadImg(int type) {
                authenticationCertificationView.showPopupWindow(activity, type);
            }
        });
    }

    /**
     * imgType is passed through unchanged; every caller here passes 0.
     */
    private void openDemoActivity(int type, int imgType) {
        PrescribeIntent.openAuthUploadDemoActivity(type, imgType);
    }

    /**
     * Shows the delay-close loading on start and hides it in both outcomes; if the entity or its
     * audit VO is null, nothing but that dismissal happens.
     */
    public void queryAuditDetail(String cdPerson) {
        HttpReqHelper.reqHttpResBean(activity, authenticationModel.queryAuditDetail(cdPerson), new HttpReqCallback<UserInfoDetailEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                iAuthenticationView.showDelayCloseLoading();
            }

            @Override
            public void onSuccess(UserInfoDetailEntity entity) {
                iAuthenticationView.dismissDelayCloseLoading();
                if (entity != null && entity.getAudit0102VO() != null) {
                    UserInfoDetailEntity.Audit0102VOBean audit0102VO = entity.getAudit0102VO();
                    String reasonId = audit0102VO.getSdRejReason();
                    iAuthenticationView.setCdProcess(audit0102VO.getCdProcess());
                    // Reason ids come from splitting sdRejReason on commas, and descAdt is
                    // appended last. For example, "3,5" with descAdt "blurry" gives
                    // ["3","5","blurry"]; if both are empty, an empty list is still passed to
                    // onRejReason.
                    List<String> reasonList = new ArrayList<>();
                    if (!TextUtils.isEmpty(reasonId)) {
                        String[] reasonIdArray = reasonId.split(",");
                        if (reasonIdArray.length > 0) {
                            reasonList.addAll(Arrays.asList(reasonIdArray));
                        }
                    }
                    String descAdt = audit0102VO.getDescAdt();
                    if (!TextUtils.isEmpty(descAdt)) {
                        reasonList.add(descAdt);
                    }
                    iAuthenticationView.onRejReason(reasonList);

                    // Each auditInfo entry goes to one setter chosen by its type code, and unknown
                    // codes are skipped. isPass is true only when fgAdtStatus is 2. A repeated
                    // code calls its setter again, so the later entry is the last one applied.
                    UserInfoDetailEntity.Audit0102VOBean.ContentReqBean contentReqObj = audit0102VO.getContentReqObj();
                    if (contentReqObj != null) {
                        List<UserInfoDetailEntity.Audit0102VOBean.ContentReqBean.AuditInfoBean> auditInfo = contentReqObj.getAuditInfo();
                        if (auditInfo != null) {
                            for (UserInfoDetailEntity.Audit0102VOBean.ContentReqBean.AuditInfoBean auditInfoBean : auditInfo) {
                                String sdCerttp = auditInfoBean.getSdCerttp();//类型（01：身份信息；23：执业证；22：资格证；21：职称证）
                                int fgAdtStatus = auditInfoBean.getFgAdtStatus();//审核状态（2-通过）
                                List<UserInfoDetailEntity.Audit0102VOBean.ContentReqBean.AuditInfoBean.IdTatchBean> idTatch = auditInfoBean.getIdTatch();
                                if ("01".equals(sdCerttp)) {
                                    // Attachments whose sdVwagl is neither 1 nor 2 are skipped.
                                    // The ID number is set once per "01" entry, after all its
                                    // attachments.
                                    for (UserInfoDetailEntity.Audit0102VOBean.ContentReqBean.AuditInfoBean.IdTatchBean idTatchBean : idTatch) {
                                        int sdVwagl = idTatchBean.getSdVwagl();//正反面类型（1-正面；2-反面）
                                        String nmFlPathUrl = idTatchBean.getNmFlPathUrl();
                                        String nmFlPathUrlStyle = idTatchBean.getNmFlPathUrl_style();
                                        //赋值身份证正面
                                        if (1 == sdVwagl) {
                                            // The first argument is the style string split into a
                                            // list; the second is the raw URL.
                                            iAuthenticationView.setIdCertPosPath(parsePath(nmFlPathUrlStyle), nmFlPathUrl, (fgAdtStatus == 2));
                                        } else if (2 == sdVwagl) {
                                            //赋值身份证反面
                                            iAuthenticationView.setIdCertNegPath(parsePath(nmFlPathUrlStyle), nmFlPathUrl, (fgAdtStatus == 2));
                                        }
                                    }
                                    //赋值身份证号
                                    iAuthenticationView.setIdCert(auditInfoBean.getIdCert());
                                } else if ("23".equals(sdCerttp)) {
                                    //赋值医师执业证
                                    List<AuthenticationCertificationView.ServiceImgBean> pathList = new ArrayList<>();
                                    for (UserInfoDetailEntity.Audit0102VOBean.ContentReqBean.AuditInfoBean.IdTatchBean idTatchBean : idTatch) {
                                        AuthenticationCertificationView.ServiceImgBean imgBean = new AuthenticationCertificationView.ServiceImgBean();

                                        String nmFlPathUrlStyle = idTatchBean.getNmFlPathUrl_style();
                                        if (!TextUtils.isEmpty(nmFlPathUrlStyle)) {
                                            imgBean.pathList = parsePath(idTatchBean.getNmFlPathUrl_style());
                                        }
                                        imgBean.path = idTatchBean.getNmFlPathUrl();
                                        pathList.add(imgBean);
                                    }
                                    iAuthenticationView.setPrePathList(pathList, (fgAdtStatus == 2));
                                } else if ("22".equals(sdCerttp)) {
                                    List<AuthenticationCertificationView.ServiceImgBean> pathList = new ArrayList<>();
                                    for (UserInfoDetailEntity.Audit0102VOBean.ContentReqBean.AuditInfoBean.IdTatchBean idTatchBean : idTatch) {
                                        AuthenticationCertificationView.ServiceImgBean imgBean = new AuthenticationCertificationView.ServiceImgBean();

                                        String nmFlPathUrlStyle = idTatchBean.getNmFlPathUrl_style();
                                        if (!TextUtils.isEmpty(nmFlPathUrlStyle)) {
                                            imgBean.pathList = parsePath(idTatchBean.getNmFlPathUrl_style());
                                        }
                                        imgBean.path = idTatchBean.getNmFlPathUrl();
                                        pathList.add(imgBean);
                                    }
                                    iAuthenticationView.setQuaPathList(pathList, (fgAdtStatus == 2));
                                } else if ("21".equals(sdCerttp)) {
                                    List<AuthenticationCertificationView.ServiceImgBean> pathList = new ArrayList<>();
                                    for (UserInfoDetailEntity.Audit0102VOBean.ContentReqBean.AuditInfoBean.IdTatchBean idTatchBean : idTatch) {
                                        AuthenticationCertificationView.ServiceImgBean imgBean = new AuthenticationCertificationView.ServiceImgBean();

                                        String nmFlPathUrlStyle = idTatchBean.getNmFlPathUrl_style();
                                        if (!TextUtils.isEmpty(nmFlPathUrlStyle)) {
                                            imgBean.pathList = parsePath(idTatchBean.getNmFlPathUrl_style());
                                        }
                                        imgBean.path = idTatchBean.getNmFlPathUrl();
                                        pathList.add(imgBean);
                                    }
                                    iAuthenticationView.setTitlePathList(pathList, (fgAdtStatus == 2));
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(String reqType, String msg, boolean isNetError) {
                // On failure the server or network message is shown as it is.
                iAuthenticationView.dismissDelayCloseLoading();
                iAuthenticationView.showToast(msg);
            }
        });
    }

    /**
     * A null pathStr yields an empty ArrayList. Arrays.asList gives a fixed-size list backed by the array, so
     * callers must not add or remove. Example: "a,b" gives [a,b]. "," splits to zero elements,
     * since trailing empties are dropped, and yields an empty ArrayList.
     */
    private List<String> parsePath(String pathStr) {
        if (pathStr == null) {
            return new ArrayList<>();
        }
        String[] pathArray = pathStr.split(",");
        if (pathArray.length > 0) {
            return Arrays.asList(pathArray);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Runs its checks in a fixed order: required uploads, then rejected-but-unchanged items. The
     * first failing check shows a toast and returns before any request is built. The widget
     * getters are called with false.
     */
    public void submitForm(AuthenticationIdCardView authenticationIdCardView, AuthenticationCertificationView certificationView) {
        ArrayList<String> proList = certificationView.getPractisingPathList(false);
        ArrayList<String> qualList = certificationView.getQualificationPathList(false);
        ArrayList<String> titleList = certificationView.getTitlePathList(false);

        AuthCreateEntity authCreateEntity = new AuthCreateEntity();

        authCreateEntity.setNmPern(SharedPreferenceUtils.getString("nmEmp", ""));//姓名
        authCreateEntity.setNmRgphone(SharedPreferenceUtils.getPhoneNum());//手机号

        ArrayList<AuthCreateEntity.AuditInfoBean> audit = new ArrayList<>();
        // When is_V is true, the process code is "02" and no ID card item is added or checked for
        // photos. Otherwise the code is "01", and the photos are required and sent only when
        // getIdCardStatus is false.
        if (is_V) {
            authCreateEntity.setCdProcess("02");//认证
        } else {
            String idPosPath = authenticationIdCardView.getIdCardPositivePath();
            String idNegPath = authenticationIdCardView.getIdCardNegativePath();

            authCreateEntity.setCdProcess("01");
            if (!authenticationIdCardView.getIdCardStatus()) {
                if (TextUtils.isEmpty(idPosPath)) {
                    iAuthenticationView.showToast("请上传身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(idNegPath)) {
                    iAuthenticationView.showToast("请上传身份证反面照");
                    return;
                }
                audit.add(createIdCardAuditInfoBean("01", idPosPath, idNegPath));
            }
        }
        //执业证、资格证、职称证至少上传一项
        if (!is_V) {
            // Without is_V, any one certificate list being non-empty is enough. With is_V, all
            // three are required, checked in the order practising, qualification, title, and only
            // the first one missing is reported.
            if (proList.size() < 1 && qualList.size() < 1 && titleList.size() < 1) {
                iAuthenticationView.showToast("至少上传医师执业证、资格证、职称证中的一项");
                return;
            }
        } else {
            //执业证、资格证、职称证必传
            if (proList.size() < 1) {
                iAuthenticationView.showToast("请上传医师执业证");
                return;
            }
            if (qualList.size() < 1) {
                iAuthenticationView.showToast("请上传医师资格证");
                return;
            }
            if (titleList.size() < 1) {
                iAuthenticationView.showToast("请上传医师职称证");
                return;
            }
        }


        // This ID card check runs for both values of is_V: a card that has not passed must be
        // marked changed. Certificate lists are checked the same way, but only when they are
        // non-empty.
        if (!authenticationIdCardView.getIdCardStatus() && !authenticationIdCardView.isChanged()) {
            iAuthenticationView.showToast("请对不合格证件进行修改后再保存");
            return;
        }
        if (proList.size() > 0 && (!certificationView.getPractisingStatus() && !certificationView.isPraChanged())) {
            iAuthenticationView.showToast("请对不合格证件进行修改后再保存");
            return;
        }
        if (qualList.size() > 0 && (!certificationView.getQualificationStatus() && !certificationView.isQuaChanged())) {
            iAuthenticationView.showToast("请对不合格证件进行修改后再保存");
            return;
        }
        if (titleList.size() > 0 && (!certificationView.getTitleStatus() && !certificationView.isTitleChanged())) {
            iAuthenticationView.showToast("请对不合格证件进行修改后再保存");
            return;
        }

        // Only non-empty certificates that have not passed are sent; a passed one is left out even
        // if it has paths. For example, if practising has passed, qualification has two paths and
        // has not passed, and title is empty, one "22" item with two attachments is sent.
        if (!certificationView.getPractisingStatus() && proList.size() > 0) {
            audit.add(createIdCertificateAuditInfoBean("23", 9, proList));
        }
        if (!certificationView.getQualificationStatus() && qualList.size() > 0) {
            audit.add(createIdCertificateAuditInfoBean("22", 9, qualList));
        }
        if (!certificationView.getTitleStatus() && titleList.size() > 0) {
            audit.add(createIdCertificateAuditInfoBean("21", 9, titleList));
        }

        // audit can be empty when every non-empty item has already passed; the request is still
        // sent.
        authCreateEntity.setAuditInfo(audit);
        submit(authCreateEntity);
    }

    private void submit(AuthCreateEntity authCreateEntity) {

        // Shows the dialog on start and dismisses it in both outcomes. Only a non-null, non-zero
        // Integer counts as success; a null or 0 result shows the failure toast.
        HttpReqHelper.reqHttpResBean(activity, authenticationModel.submitAuth(authCreateEntity), new HttpReqCallback<Integer>() {

            @Override
            public void onStart() {
                super.onStart();
                iAuthenticationView.showDialog();
            }

            @Override
            public void onSuccess(Integer entity) {
                iAuthenticationView.dismissDialog();
                if (entity != null && entity != 0) {
                    iAuthenticationView.showToast("保存成功");

                    // Sets the auth flag for the process that was submitted, then posts
                    // UpdateUserInfoEvent so that subscribers refresh their user info.
                    if (is_V) {
                        AuthenticationUtils.updateVerfiyAuth(1);
                    } else {
                        AuthenticationUtils.updatePhysicianAuth(1);
                    }

                    EventBus.getDefault().post(new UpdateUserInfoEvent());

                    // Opens the main activity only when the "MainActivity_Create" preference is
                    // false or missing; the current activity finishes either way.
                    if (!SharedPreferenceUtils.getBoolean("MainActivity_Create", false)) {
                        MainIntent.openMainActivity();
                    }
                    activity.finish();
                } else {
                    iAuthenticationView.showToast("保存失败");
                }
            }

            @Override
            public void onFailure(String reqType, String msg, boolean isNetError) {
                iAuthenticationView.dismissDialog();
                iAuthenticationView.showToast(msg);
            }
        });
    }

    /**
     * Builds one attachment per URL, in list order, all with the same sdVwagl; an empty list gives
     * an item with no attachments.
     */
    private AuthCreateEntity.AuditInfoBean createIdCertificateAuditInfoBean(String sdCerttp, int sdVwagl, List<String> proList) {
        AuthCreateEntity.AuditInfoBean audit = new AuthCreateEntity.AuditInfoBean();
        audit.setSdCerttp(sdCerttp);

        ArrayList<AuthCreateEntity.AuditInfoBean.IdTatchBean> idTatch = new ArrayList<>();
        for (String proUrl : proList) {
            idTatch.add(createIdTatchBean(proUrl, sdVwagl));
        }
        audit.setIdTatch(idTatch);
        return audit;
    }

    /**
     * Always adds the front attachment with sdVwagl 1 and then the back with 2, the same codes
     * queryAuditDetail reads. The ID number comes from the idCard field, which may be null.
     */
    private AuthCreateEntity.AuditInfoBean createIdCardAuditInfoBean(String sdCerttp, String posPath, String negPath) {
        AuthCreateEntity.AuditInfoBean audit = new AuthCreateEntity.AuditInfoBean();
        audit.setIdCert(idCard);
        audit.setSdCerttp(sdCerttp);
        ArrayList<AuthCreateEntity.AuditInfoBean.IdTatchBean> idTatch = new ArrayList<>();
        idTatch.add(createIdTatchBean(posPath, 1));
        idTatch.add(createIdTatchBean(negPath, 2));
        audit.setIdTatch(idTatch);
        return audit;
    }

    private AuthCreateEntity.AuditInfoBean.IdTatchBean createIdTatchBean(String nmFlPathUrl, int sdVwagl) {
        AuthCreateEntity.AuditInfoBean.IdTatchBean idTatch = new AuthCreateEntity.AuditInfoBean.IdTatchBean();
        idTatch.setNmFlPathUrl(nmFlPathUrl);
        idTatch.setSdVwagl(sdVwagl);
        return idTatch;
    }

}
