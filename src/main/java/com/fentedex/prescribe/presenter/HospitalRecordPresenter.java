/*
 * Runs the filing form for the internet hospital and the e-signature. It uses the head photo, ID
 * card, three certificates and signature, and initAuthCertView calls fillFromReview. For an
 * earlier filing, fillFromReview pushes each reviewed item back into the view and records whether
 * the head photo and signature passed or were refused. The head photo goes from a popup picker
 * through a permission check and crop to an upload, which stores its key and link. The signature
 * comes from the stored sign link once confirmFromSign is called. submitForm reads these fields
 * and the two card views, stops at the first missing or still-refused item, and posts only the
 * items that have not passed. The pass and refused flags are only set from an earlier filing by
 * fillFromReview, so it has to run before submitForm for passed items to be left out.
 */
package com.fentedex.prescribe.presenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuUtils;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.UploadImageView;
import com.fentedex.common.widget.dialog.SelectPhotoPopupWindow;
import com.fentedex.prescribe.activity.HospitalRecordActivity;
import com.fentedex.prescribe.entity.AuditInfoVo;
import com.fentedex.prescribe.entity.AuthReqVo;
import com.fentedex.prescribe.entity.ContentReqVo;
import com.fentedex.prescribe.entity.IdTatchVo;
import com.fentedex.prescribe.entity.ImgBean;
import com.fentedex.prescribe.entity.ReviewDetailVo;
import com.fentedex.prescribe.entity.ServiceImgBean;
import com.fentedex.prescribe.model.HospitalRecordModel;
import com.fentedex.prescribe.model.RecordVo;
import com.fentedex.prescribe.view.IHospitalRecordView;
import com.fentedex.prescribe.widget.AuthCertView;
import com.fentedex.prescribe.widget.AuthIdCardView;
import com.jzgx.http.helper.RxPartMapUtils;
import com.jzgx.permission.PermissionUtil;
import com.luck.utils.PhotoUtils;

import android.Manifest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 互联网医院/电子签名备案：fills the form from an earlier filing, takes the head photo and the
 * signature, and sends the filing (ID card "01", certificates "23"/"22"/"21", head photo "25",
 * signature "24").
 */
public class HospitalRecordPresenter extends BasePresenter<HospitalRecordModel, IHospitalRecordView> {
    /**
     * Certificate type codes are sent as sdCerttp and matched against sdCerttp when the earlier
     * filing is read back.
     */
    private static final String CERT_ID_CARD = "01";
    private static final String CERT_PRACTISING = "23";
    private static final String CERT_QUALIFICATION = "22";
    private static final String CERT_TITLE = "21";
    private static final String CERT_HEAD = "25";
    private static final String CERT_SIGN = "24";

    /**
     * The photo picker popup is anchored to the bottom of this view.
     */
    private final View rootView;
    /**
     * Set to null in onDetachedView. Every request, dialog and picker here uses it.
     */
    private HospitalRecordActivity mContext;
    /**
     * This is null for a first filing, and both fillFromReview and submitForm check for that.
     */
    private final ReviewDetailVo reviewDetailVo;
    /**
     * The ID number attached to the ID card item in submitForm; it stays null unless setIdCard is
     * called first.
     */
    private String idCard;
    /**
     * The head photo reference that gets sent: the server path from an earlier filing or the key
     * of a new upload. When it is empty, a tap opens the picker and submitForm refuses to send.
     */
    private String headerPath;
    /**
     * The link returned by the upload. It is preferred over headerPath when the photo is enlarged.
     */
    private String headerBigPath;
    private String signPath;
    /**
     * Passed items are left out of the request. A passed signature also cannot be opened again in
     * openConfirmSign.
     */
    private boolean headerPass;
    private boolean signPass;
    /**
     * A head photo or signature that the review refused, until it is taken again.
     */
    private boolean headerRefused;
    private boolean signRefused;
    private SelectPhotoPopupWindow photoWindow;

    /**
     * The model is created here, and rootView only anchors the photo popup.
     */
    public HospitalRecordPresenter(IHospitalRecordView view, View rootView, HospitalRecordActivity context, ReviewDetailVo reviewDetailVo) {
        super(new HospitalRecordModel(), view);
        this.rootView = rootView;
        this.mContext = context;
        this.reviewDetailVo = reviewDetailVo;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * The ID card demo uses type 3. Enlarging shows the local file when the picture was just
     * picked, else the server path.
     */
    public void initAuthIdCardView(AuthIdCardView authIdCardView) {
        authIdCardView.setOnIdCardActionListener(new AuthIdCardView.OnIdCardActionListener() {
            @Override
            public void onLookIdCardDemo() {
                openDemoActivity(3, 0);
            }

            @Override
            public void onUploadIdCard(int imgType) {
                authIdCardView.showPopupWindow(mContext, imgType);
            }

            @Override
            public void onOpenBigIdCard(ImgBean imgBean) {
                String path = TextUtils.isEmpty(imgBean.localPath) ? imgBean.path : imgBean.localPath;
                PhotoUtils.showBigPicture(mContext, new ArrayList<>(Collections.singletonList(path)), 0, false);
            }
        });
    }

    /**
     * Sets the certificate actions and, for a filing sent before, shows what it held.
     */
    public void initAuthCertView(AuthCertView authCertView) {
        authCertView.setOnCertificationActionListener(new AuthCertView.OnCertificationActionListener() {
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
            public void showBigImg(List<ImgBean> pathList, int position) {
                ArrayList<String> imgList = new ArrayList<>();
                for (ImgBean imgBean : pathList) {
                    // Each certificate picture enlarges from its local file if it has one, else
                    // from its big link, in the same order so that position still matches.
                    imgList.add(TextUtils.isEmpty(imgBean.localPath) ? imgBean.bigPath : imgBean.localPath);
                }
                PhotoUtils.showBigPicture(mContext, imgList, position, false);
            }

            @Override
            public void onUploadImg(int type) {
                authCertView.showPopupWindow(mContext, type);
            }
        });
        // With no earlier filing, fillFromReview returns at once and the certificate view stays
        // empty.
        fillFromReview();
    }

    private void fillFromReview() {
        // A first filing has nothing to fill in, and the head photo and signature flags stay
        // false.
        if (reviewDetailVo == null || reviewDetailVo.getContentReqObj() == null) return;
        ContentReqVo content = reviewDetailVo.getContentReqObj();
        if (content.getAuditInfo() == null) return;
        // The filing status is handed unchanged to every view setter together with the item's pass
        // result.
        int status = reviewDetailVo.getFgAdt();
        for (AuditInfoVo audit : content.getAuditInfo()) {
            // Only an item that carries a reject reason or remark failed its review.
            boolean pass = TextUtils.isEmpty(audit.getSdRejReason()) && TextUtils.isEmpty(audit.getDescAdt());
            // Null attachments count as empty, so the loops below do nothing and the head photo
            // and signature branches are skipped.
            List<IdTatchVo> tatch = audit.getIdTatch() != null ? audit.getIdTatch() : new ArrayList<>();
            String cert = audit.getSdCerttp();
            if (CERT_ID_CARD.equals(cert)) {
                mView.setIdCert(audit.getIdCert());
                for (IdTatchVo vo : tatch) {
                    // Side "1" is the front and side "2" is the back, the same tags that audit()
                    // gives when it sends the card. Any other side value is ignored.
                    if ("1".equals(vo.getSdVwagl())) {
                        mView.setIdCertPosPath(paths(vo), vo.getNmFlPathUrl(), pass, status, audit);
                    } else if ("2".equals(vo.getSdVwagl())) {
                        mView.setIdCertNegPath(paths(vo), vo.getNmFlPathUrl(), pass, status, audit);
                    }
                }
            } else if (CERT_PRACTISING.equals(cert)) {
                mView.setPrePathList(images(tatch), pass, status, audit);
            } else if (CERT_QUALIFICATION.equals(cert)) {
                mView.setQuaPathList(images(tatch), pass, status, audit);
            } else if (CERT_TITLE.equals(cert)) {
                mView.setTitlePathList(images(tatch), pass, status, audit);
            } else if (CERT_HEAD.equals(cert) && !tatch.isEmpty()) {
                // Keeping the server path lets submitForm send it again unchanged when the photo
                // was not replaced.
                headerPath = tatch.get(0).getNmFlPathUrl();
                headerPass = pass;
                // A failed head photo sets headerRefused, which blocks submitForm until a new
                // photo is uploaded.
                headerRefused = !pass;
                List<String> paths = paths(tatch.get(0));
                // Takes the last link, which is the big size when sizes were given; for example
                // "s,m,b" gives "b". Without sizes it is the single path.
                mView.updateHeader(paths.get(paths.size() - 1));
                mView.setOnHeaderPass(pass, status, audit);
            } else if (CERT_SIGN.equals(cert) && !tatch.isEmpty()) {
                signPath = tatch.get(0).getNmFlPathUrl();
                signPass = pass;
                signRefused = !pass;
                ImgBean imgBean = new ImgBean();
                // The first link is the smallest size, or the path itself when no sizes were
                // given.
                imgBean.smallPath = paths(tatch.get(0)).get(0);
                mView.updateCa(imgBean);
                mView.setOnCaPass(pass, status, audit);
            }
        }
    }

    /**
     * The links of a picture: its sizes (small, middle, big) when the server gave them, else its path.
     */
    private List<String> paths(IdTatchVo vo) {
        String style = vo.getNmFlPathUrl_style();
        // With no size list, the path alone is returned. A size list such as "a,b,c" becomes [a,
        // b, c]. Both are wrapped in a new ArrayList, so the caller gets a list it can change.
        if (TextUtils.isEmpty(style)) return new ArrayList<>(Collections.singletonList(vo.getNmFlPathUrl()));
        return new ArrayList<>(Arrays.asList(style.split(",")));
    }

    private List<ServiceImgBean> images(List<IdTatchVo> tatch) {
        // One bean per attachment, in the server's order, each with its stored path and display
        // links.
        List<ServiceImgBean> list = new ArrayList<>();
        for (IdTatchVo vo : tatch) {
            ServiceImgBean bean = new ServiceImgBean();
            bean.path = vo.getNmFlPathUrl();
            bean.pathList = paths(vo);
            list.add(bean);
        }
        return list;
    }

    /**
     * Demo types as used here: 0 practising, 1 qualification, 2 title, 3 ID card.
     */
    public void openDemoActivity(int type, int imgType) {
        PrescribeIntent.openAuthUploadDemoActivity(type, imgType);
    }

    /**
     * 选择头像（type 3）：camera or album, then the picture is uploaded.
     */
    public void showPopupWindow(int type) {
        // An open window is closed before a new one replaces it, so two pickers never stack.
        if (photoWindow != null && photoWindow.isShowing()) {
            photoWindow.dismiss();
        }
        photoWindow = new SelectPhotoPopupWindow(mContext);
        photoWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        photoWindow.setOnActionListener(new SelectPhotoPopupWindow.OnActionListener() {
            @Override
            public void onTakePictures() {
                pickHeader(true);
            }

            @Override
            public void onSelectPhoto() {
                pickHeader(false);
            }

            @Override
            public void onDiseasePhoto() {
            }
        });
    }

    private void pickHeader(boolean takePhoto) {
        // Camera and storage permissions are asked for together. When the callback reports them
        // not granted, a toast is shown and nothing opens.
        PermissionUtil.checkMultiple(mContext, granted -> {
            if (!granted) {
                mView.showToast("获取权限失败");
                return;
            }
            // Only the first picked picture is uploaded; an empty or null result shows a failure
            // toast.
            PhotoUtils.openSingleCropAndCompress(mContext, takePhoto, 1, 1, pictureList -> {
                if (pictureList == null || pictureList.isEmpty()) {
                    mView.showToast("图片选择失败");
                    return;
                }
                uploadHeader(pictureList.get(0));
            });
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void uploadHeader(String localPath) {
        // Uploaded with a private token to a path built by Upload2QiNiuUtils.
        Upload2QiNiuHelper.upload2PriToken(mContext, localPath, Upload2QiNiuUtils.createHttpFilePath("0201"), new HttpQiNiuUploadCallback() {
            @Override
            public void onStart() {
                mView.showDelayCloseLoading();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSingleSuccess(String key, String path) {
                // The key becomes what submitForm sends and the returned link is used for display.
                // Clearing pass marks the new photo to be sent, and clearing refused unblocks
                // submitForm.
                headerPath = key;
                headerBigPath = path;
                headerPass = false;
                headerRefused = false;
                mView.updateHeader(path);
            }

            @Override
            public void onSingleFail(int position) {
            }

            @Override
            public void onComplete(List<String> failed, boolean hasFailure) {
                // The loading view closes on completion whether or not the upload worked; only a
                // failure shows a toast.
                mView.dismissDelayCloseLoading();
                if (hasFailure) mView.showToast("上传图片失败");
            }
        });
    }

    /**
     * A tap on the head photo enlarges it; without one it opens the picker.
     */
    public void parseHeaderClick(UploadImageView ivHeader) {
        // No photo yet opens the picker, while an existing photo enlarges using the big link if
        // one is known.
        if (TextUtils.isEmpty(headerPath)) {
            showPopupWindow(3);
        } else {
            PhotoUtils.showBigPicture(mContext, new ArrayList<>(Collections.singletonList(TextUtils.isEmpty(headerBigPath) ? headerPath : headerBigPath)), 0, false);
        }
    }

    /**
     * The head photo was deleted: the placeholder shows again.
     */
    public void parseHeaderVisible(UploadImageView ivHeader) {
        // Clearing the path makes submitForm stop at the head photo check and the next tap open
        // the picker.
        headerPath = null;
        ivHeader.setShowDel(false);
        mView.updateHeader(null);
    }

    /**
     * 电子签名：the doctor confirms the seal issued to the account; confirmFromSign takes it.
     */
    public void openConfirmSign() {
        // A signature that passed review cannot be redone.
        if (signPass) return;
        PrescribeIntent.openConfirmSignActivity(mContext, SharedPreferenceUtils.getSignUrl());
    }

    public void confirmFromSign() {
        // The sign link is read from SharedPreferenceUtils, which the confirm page opened by
        // openConfirmSign is shown with.
        String signUrl = SharedPreferenceUtils.getSignUrl();
        if (TextUtils.isEmpty(signUrl)) {
            mView.showToast("暂无电子签名");
            return;
        }
        // signPass is left as it is. Clearing refused lets submitForm send the new signature.
        signPath = signUrl;
        signRefused = false;
        ImgBean imgBean = new ImgBean();
        imgBean.smallPath = signUrl;
        mView.updateCa(imgBean);
        mView.scrollToBottom();
    }

    /**
     * Checks the form in the order it is shown, then sends the items that have not passed.
     */
    public void submitForm(AuthIdCardView idCardView, AuthCertView certView) {
        // These lists are read before the checks, because both the certificate check and the
        // refused check below use them.
        ArrayList<String> proList = certView.getPractisingPathList(false);
        ArrayList<String> quaList = certView.getQualificationPathList(false);
        ArrayList<String> titleList = certView.getTitlePathList(false);
        // Checks follow the form order, and the first failing one shows its toast and stops the
        // submit.
        if (TextUtils.isEmpty(headerPath)) {
            mView.showToast("请上传头像");
            return;
        }
        // An ID card that already passed needs no pictures; otherwise both sides must be present.
        if (!idCardView.getIdCardStatus() && (TextUtils.isEmpty(idCardView.getIdCardPositivePath())
                || TextUtils.isEmpty(idCardView.getIdCardNegativePath()))) {
            mView.showToast("请上传身份证正反面照");
            return;
        }
        // At least one of the practising, qualification or title certificates must have pictures.
        if (proList.isEmpty() && quaList.isEmpty() && titleList.isEmpty()) {
            mView.showToast("至少上传医师执业证、资格证、职称证中的一项");
            return;
        }
        if (TextUtils.isEmpty(signPath)) {
            mView.showToast("请设置电子签名");
            return;
        }
        // A refused item has to be taken again before the filing goes back.
        if (headerRefused || signRefused
                || (!idCardView.getIdCardStatus() && idCardView.getPosCardStatus() != 0 && !idCardView.isPosChanged() && !idCardView.isNegChanged())
                || (!proList.isEmpty() && !certView.getPractisingStatus() && certView.getPractisingStatu() != 0 && !certView.isPraChanged())
                || (!quaList.isEmpty() && !certView.getQualificationStatus() && certView.getQualificationStatu() != 0 && !certView.isQuaChanged())
                || (!titleList.isEmpty() && !certView.getTitleStatus() && certView.getTitleStatu() != 0 && !certView.isTitleChanged())) {
            // An ID card or certificate list still counts as refused when it has not passed, its
            // status value is not 0 and it was not changed. An empty certificate list is never
            // counted. For example, ID card status false, front status 1 and neither side changed
            // blocks the submit.
            mView.showToast("请对不合格证件进行修改后再保存");
            return;
        }
        // The agreement checkbox is checked last, after every picture check.
        if (!mView.getCheckStatus()) {
            mView.showToast("请阅读并同意互联网医院备案协议");
            return;
        }

        // Only items that have not passed go into the request. For example, with a passed ID card
        // and head photo, only the certificates and the signature are sent.
        List<AuditInfoVo> auditInfo = new ArrayList<>();
        if (!headerPass) auditInfo.add(audit(CERT_HEAD, Collections.singletonList(headerPath), null));
        if (!idCardView.getIdCardStatus()) {
            // Front then back, so audit() tags them 1 and 2.
            AuditInfoVo idAudit = audit(CERT_ID_CARD, Arrays.asList(idCardView.getIdCardPositivePath(), idCardView.getIdCardNegativePath()), "1");
            idAudit.setIdCert(idCard);
            auditInfo.add(idAudit);
        }
        // A certificate is sent only when it has not passed and has pictures, with sdVwagl "9" on
        // each picture.
        if (!certView.getPractisingStatus() && !proList.isEmpty()) auditInfo.add(audit(CERT_PRACTISING, proList, "9"));
        if (!certView.getQualificationStatus() && !quaList.isEmpty()) auditInfo.add(audit(CERT_QUALIFICATION, quaList, "9"));
        if (!certView.getTitleStatus() && !titleList.isEmpty()) auditInfo.add(audit(CERT_TITLE, titleList, "9"));
        if (!signPass) auditInfo.add(audit(CERT_SIGN, Collections.singletonList(signPath), null));

        AuthReqVo reqVo = new AuthReqVo();
        // The process, service and profile ids come from the earlier filing and stay null on a
        // first filing.
        reqVo.setCdProcess(reviewDetailVo != null ? reviewDetailVo.getCdProcess() : null);
        if (reviewDetailVo != null && reviewDetailVo.getContentReqObj() != null) {
            reqVo.setIdSvs(reviewDetailVo.getContentReqObj().getIdSvs());
            reqVo.setCdProte(reviewDetailVo.getContentReqObj().getCdProte());
        }
        // fgSign is always 1, and the name and phone number come from stored preferences.
        reqVo.setFgSign(1);
        reqVo.setNmPern(SharedPreferenceUtils.getString(Globe.NMEMP, ""));
        reqVo.setNmRgphone(SharedPreferenceUtils.getPhoneNum());
        reqVo.setAuditInfo(auditInfo);
        // The request is posted as a string body of reqVo serialized to JSON.
        HttpReqHelper.reqHttpResBean(mContext, mModel.applayRecord(RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(reqVo))),
                new HttpReqCallback<RecordVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mContext.showDialog();
                    }

                    @Override
                    public void onSuccess(RecordVo recordVo) {
                        // On success the screen closes. On failure the server message is shown and
                        // the form stays as it was.
                        mContext.dismissDialog();
                        mView.showToast("提交成功");
                        mView.finishActivity();
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetError) {
                        mContext.dismissDialog();
                        mView.showToast(msg);
                    }
                });
    }

    /**
     * One certificate with its pictures; the ID card tags its sides 1 and 2, the others share sdVwagl.
     */
    private AuditInfoVo audit(String sdCerttp, List<String> paths, String sdVwagl) {
        // Pictures are numbered with noAtch from 1 in list order. The ID card gets side 1 and 2
        // whatever sdVwagl is passed, and other certificates share sdVwagl. For example,
        // practising [a, b] with "9" gives noAtch 1, 2 and sdVwagl "9", "9".
        AuditInfoVo audit = new AuditInfoVo();
        audit.setSdCerttp(sdCerttp);
        List<IdTatchVo> tatch = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            IdTatchVo vo = new IdTatchVo();
            vo.setNmFlPathUrl(paths.get(i));
            vo.setNoAtch(i + 1);
            vo.setSdVwagl(CERT_ID_CARD.equals(sdCerttp) ? String.valueOf(i + 1) : sdVwagl);
            tatch.add(vo);
        }
        audit.setIdTatch(tatch);
        return audit;
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        // Dropped after the base detach, so the presenter no longer holds the activity.
        mContext = null;
    }
}
