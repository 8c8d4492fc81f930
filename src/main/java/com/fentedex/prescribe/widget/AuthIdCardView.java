/*
 * A compound view for ID-card photos that inflates a layout showing the front and back of the
 * card. Each image slot either asks the host to start an upload or asks it to open a preview, and
 * taps reach the host only through OnIdCardActionListener. showPopupWindow starts the upload path:
 * it asks for camera and storage permissions, opens a single-image crop picker and uploads the
 * first result. A successful upload stores the returned file name, shows the local image with a
 * delete mark and sets the matching changed flag. Server data comes in through
 * setIdCardPositivePath and setIdCardNegativePath, which also drive the pass or reject display
 * through setOnIdCardPass.
 */
package com.fentedex.prescribe.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuUtils;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.UploadImageView;
import com.fentedex.common.widget.dialog.CustomProgressDialog;
import com.fentedex.common.widget.dialog.SelectPhotoPopupWindow;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.ImgBean;
import com.jzgx.permission.PermissionUtil;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.List;

public class AuthIdCardView extends LinearLayout implements View.OnClickListener {

    private ImageView iv_result;
    private TextView tv_look_idCard_demo;
    private TextView tv_idCard;
    /**
     * All tap outcomes go through this listener; while it is null, taps on the demo link and both
     * slots do nothing.
     */
    private OnIdCardActionListener onIdCardActionListener;
    private UploadImageView iv_idCard_positive;
    private UploadImageView iv_idCard_negative;


    /**
     * Created from the activity the first time an upload starts, then reused for later uploads.
     */
    private CustomProgressDialog mDialog;
    /**
     * TAKE_PHOTO and SELECT_PHOTO pick camera or gallery, while ADD_IMG_POSITIVE and
     * ADD_IMG_NEGATIVE name the card side; both pairs use the values 1 and 2, but they travel in
     * different parameters (type and requestCode).
     */
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;
    private static final int ADD_IMG_POSITIVE = 1;
    private static final int ADD_IMG_NEGATIVE = 2;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The view id is read first, but a tap that OneClickUtils reports as too fast is dropped
        // before any listener call.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (id == R.id.tv_look_idCard_demo) {
            if (onIdCardActionListener != null) {
                onIdCardActionListener.onLookIdCardDemo();
            }

        } else if (id == R.id.iv_idCard_positive) {
            // Example: a bean loaded from the server has path set, so the tap opens a preview.
            // After a fresh upload the bean has only localPath, so the delete mark decides and the
            // tap also opens a preview. An empty slot with no delete mark reports ADD_IMG_POSITIVE
            // (1) as an upload request.
            if (idCardLocalPositivePathBean == null || TextUtils.isEmpty(idCardLocalPositivePathBean.path)) {
                if (iv_idCard_positive.isShowDel()) {
                    if (onIdCardActionListener != null) {
                        onIdCardActionListener.onOpenBigIdCard(idCardLocalPositivePathBean);
                    }
                } else {
                    if (onIdCardActionListener != null) {
                        onIdCardActionListener.onUploadIdCard(ADD_IMG_POSITIVE);
                    }
                }
            } else {
                if (onIdCardActionListener != null) {
                    onIdCardActionListener.onOpenBigIdCard(idCardLocalPositivePathBean);
                }
            }
        } else if (id == R.id.iv_idCard_negative) {
            // Same decision as the front slot, but it reports ADD_IMG_NEGATIVE (2).
            if (idCardLocalNegativePathBean == null || TextUtils.isEmpty(idCardLocalNegativePathBean.path)) {
                if (iv_idCard_negative.isShowDel()) {
                    if (onIdCardActionListener != null) {
                        onIdCardActionListener.onOpenBigIdCard(idCardLocalNegativePathBean);
                    }
                } else {
                    if (onIdCardActionListener != null) {
                        onIdCardActionListener.onUploadIdCard(ADD_IMG_NEGATIVE);
                    }
                }

            } else {
                if (onIdCardActionListener != null) {
                    onIdCardActionListener.onOpenBigIdCard(idCardLocalNegativePathBean);
                }
            }
        }

    }

    public void setOnIdCardActionListener(OnIdCardActionListener onIdCardActionListener) {
        this.onIdCardActionListener = onIdCardActionListener;
    }

    public interface OnIdCardActionListener {
        void onLookIdCardDemo();

        /**
         * imgType is ADD_IMG_POSITIVE (1) or ADD_IMG_NEGATIVE (2), the same code that
         * showPopupWindow takes as its side argument.
         */
        void onUploadIdCard(int imgType);

        /**
         * imgBean can be null, for example after setIdCardPositivePath is given an empty list with
         * status false, which shows the delete mark without creating a bean.
         */
        void onOpenBigIdCard(ImgBean imgBean);
    }

    private SelectPhotoPopupWindow photoWindow;

    /**
     * Any picker that is still open is dismissed first, so only one is shown at a time, anchored
     * to the bottom of rootView. addImgNegative is passed through unchanged as the side code for
     * the upload, and the third picker action is ignored.
     */
    public void showPopupWindow(final BaseActivity activity, final int addImgNegative) {
        if (photoWindow != null && photoWindow.isShowing()) {
            photoWindow.dismiss();
        }
        photoWindow = new SelectPhotoPopupWindow(context);
        photoWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        photoWindow.setOnActionListener(new SelectPhotoPopupWindow.OnActionListener() {
            @Override
            public void onTakePictures() {
                checkPermission(activity, TAKE_PHOTO, addImgNegative);
            }

            @Override
            public void onSelectPhoto() {
                checkPermission(activity, SELECT_PHOTO, addImgNegative);

            }

            @Override
            public void onDiseasePhoto() {

            }
        });
    }

    /**
     * All three permissions are requested together. Only when all are granted does the picker
     * open: the camera when type is TAKE_PHOTO, the gallery otherwise. Only the first returned
     * path is uploaded, and a null or empty result shows a failure toast.
     */
    private void checkPermission(BaseActivity activity, int type, final int requestCode) {
        PermissionUtil.checkMultiple(activity, (isSuccess) -> {
            if (isSuccess) {
                PhotoUtils.openSingleCropAndCompress(activity, type == TAKE_PHOTO, 158, 100, new OnPhotoResultCallback() {
                    @Override
                    public void pictureList(List<String> pictureList) {
                        if (pictureList != null && pictureList.size() > 0) {
                            uploadImage(activity, pictureList.get(0), requestCode);
                        } else {
                            showToast("图片选择失败");
                        }

                    }
                });
            } else {
                showToast("获取权限失败");

            }

        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The remote path comes from Upload2QiNiuUtils before the upload is handed to the helper with
     * a private token. onStart shows the loading dialog and onComplete dismisses it, adding a
     * toast when isFail is true.
     */
    private void uploadImage(BaseActivity activity, final String picUrl, final int requestCode) {
        String filePath = Upload2QiNiuUtils.createHttpFilePath("0201");
        Upload2QiNiuHelper.upload2PriToken(activity, picUrl, filePath, new HttpQiNiuUploadCallback() {
            @Override
            public void onStart() {
                showDialog(activity);
            }

            @Override
            public void onSingleSuccess(String fileName, String savePath) {
                // The remote file name becomes the path that the getters return. The bean keeps
                // only the local picture path, which is also the image shown. An unknown
                // requestCode changes nothing.
                if (requestCode == ADD_IMG_POSITIVE) {
                    isPosChanged = true;
                    idCardPositivePath = fileName + "";
                    idCardLocalPositivePathBean = new ImgBean();
                    idCardLocalPositivePathBean.localPath = picUrl;
                    loadIdCardPosition(picUrl);
                    iv_idCard_positive.setShowDel(true);
                } else if (requestCode == ADD_IMG_NEGATIVE) {
                    isNegChanged = true;
                    idCardNegativePath = fileName + "";
                    idCardLocalNegativePathBean = new ImgBean();
                    idCardLocalNegativePathBean.localPath = picUrl;
                    loadIdCardNegative(picUrl);
                    iv_idCard_negative.setShowDel(true);
                }
            }

            @Override
            public void onSingleFail(int requestCode) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(List<String> fileName, boolean isFail) {
                dismissDialog(activity);
                if (isFail) {
                    showToast("上传图片失败");
                }
            }
        });
    }


    private void showToast(String content) {
        ToastUtils.showShort(content);

    }


    /**
     * The isShowing check stops a second onStart from showing the same dialog twice.
     */
    private void showDialog(Activity activity) {
        if (mDialog == null) {
            mDialog = AppUtils.getLoadingDialog(activity);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    private void dismissDialog(Activity activity) {
        AppUtils.closeDialog(activity, mDialog);

    }


    /**
     * Kept for inflation, the photo picker and Glide loads.
     */
    private Context context;
    private View rootView;
    /**
     * Set only after a successful upload; neither the delete handlers nor the setters clear them.
     */
    private boolean isPosChanged = false;
    private boolean isNegChanged = false;
    private ImgBean idCardLocalPositivePathBean;
    private ImgBean idCardLocalNegativePathBean;
    private String idCardPositivePath;
    private String idCardNegativePath;
    /**
     * Both setIdCard…Path methods write this one field, so getIdCardStatus reflects whichever of
     * them ran last.
     */
    private boolean status;
    private int posStatus = 0;
    private int negStatus = 0;

    public AuthIdCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public AuthIdCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public AuthIdCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    public AuthIdCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        initView();
    }


    private void initView() {
        // Inflating with this view as the root attaches the layout to it and returns this view, so
        // rootView is the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.gxy_jzgx_layout_auth_id_card, this);
        tv_idcard_reason = rootView.findViewById(R.id.tv_idcard_reason);
        tv_reason_content = rootView.findViewById(R.id.tv_reason_content);
        tv_look_idCard_demo = rootView.findViewById(R.id.tv_look_idCard_demo);
        tv_idCard = rootView.findViewById(R.id.tv_idCard);
        iv_result = rootView.findViewById(R.id.iv_result);
        iv_idCard_positive = rootView.findViewById(R.id.iv_idCard_positive);
        iv_idCard_negative = rootView.findViewById(R.id.iv_idCard_negative);
        tv_look_idCard_demo.setOnClickListener(this);
        iv_idCard_positive.setOnClickListener(this);
        iv_idCard_negative.setOnClickListener(this);
        // Deleting sets the returned path to an empty string and the bean to null, so the next tap
        // on the slot asks for an upload, and the upload prompt comes back as the image.
        iv_idCard_positive.setOnDelListener((v) -> {
            iv_idCard_positive.setShowDel(false);
            idCardPositivePath = "";
            idCardLocalPositivePathBean = null;
            loadIdCardPosition("");
        });

        iv_idCard_negative.setOnDelListener((v) -> {
            iv_idCard_negative.setShowDel(false);
            idCardNegativePath = "";
            idCardLocalNegativePathBean = null;
            loadIdCardNegative("");
        });
        // Both slots start with their upload prompt images until data is set.
        loadIdCardPosition("");
        loadIdCardNegative("");
    }

    public void setIdCardText(String idCardText) {
        tv_idCard.setText(idCardText);
    }

    public String getIdCardPositivePath() {
        return idCardPositivePath;
    }

    public String getIdCardNegativePath() {
        return idCardNegativePath;
    }

    /**
     * imgStr must not be null. With 1–2 entries the first becomes path; with none the bean and
     * image stay as they were. With 3 or more, e.g. ["s","m","b"], the slot shows "m" and a
     * preview gets path "b". When status is false, the delete mark is shown.
     */
    public void setIdCardPositivePath(List<String> imgStr, String idCardPositivePath,
                                      boolean status, int posStatus, String text) {
        if (imgStr.size() < 3) {
            if (imgStr.size() > 0) {
                idCardLocalPositivePathBean = new ImgBean();
                idCardLocalPositivePathBean.path = imgStr.get(0);
                loadIdCardPosition(idCardLocalPositivePathBean.path);
            }
        } else {
            idCardLocalPositivePathBean = new ImgBean();
            idCardLocalPositivePathBean.smallPath = imgStr.get(0);
            idCardLocalPositivePathBean.middlePath = imgStr.get(1);
            idCardLocalPositivePathBean.bigPath = imgStr.get(2);
            idCardLocalPositivePathBean.path = imgStr.get(2);
            loadIdCardPosition(idCardLocalPositivePathBean.middlePath);
        }
        this.idCardPositivePath = idCardPositivePath;
        this.status = status;
        this.posStatus = posStatus;

        if (!status) {
            iv_idCard_positive.setShowDel(true);
        }
        setOnIdCardPass(status, posStatus, text);


    }

    /**
     * Mirrors setIdCardPositivePath for the back slot, storing negStatus instead of posStatus.
     */
    public void setIdCardNegativePath(List<String> imgStr, String idCardNegativePath,
                                      boolean status, int negStatus, String text) {
        if (imgStr.size() < 3) {
            if (imgStr.size() > 0) {
                idCardLocalNegativePathBean = new ImgBean();
                idCardLocalNegativePathBean.path = imgStr.get(0);
                loadIdCardNegative(idCardLocalNegativePathBean.path);
            }
        } else {
            idCardLocalNegativePathBean = new ImgBean();
            idCardLocalNegativePathBean.smallPath = imgStr.get(0);
            idCardLocalNegativePathBean.middlePath = imgStr.get(1);
            idCardLocalNegativePathBean.bigPath = imgStr.get(2);
            idCardLocalNegativePathBean.path = imgStr.get(2);
            loadIdCardNegative(idCardLocalNegativePathBean.middlePath);
        }
        this.idCardNegativePath = idCardNegativePath;
        this.status = status;
        this.negStatus = negStatus;

        if (!status) {
            iv_idCard_negative.setShowDel(true);
        }
        setOnIdCardPass(status, negStatus, text);
    }

    public boolean getIdCardStatus() {
        return status;
    }

    public int getPosCardStatus() {
        return posStatus;
    }

    public int getNegCardStatus() {
        return negStatus;
    }


    private TextView tv_reason_content;
    private LinearLayout tv_idcard_reason;

    /**
     * With status false, the result icon is INVISIBLE and keeps its space. The reason panel is
     * changed only when orderStatus is 9 or 19: it is hidden when status is true, otherwise shown
     * with text. For any other code it keeps its current visibility.
     */
    public void setOnIdCardPass(boolean status, int orderStatus, String text) {

        iv_result.setVisibility(status ? VISIBLE : INVISIBLE);
        if (orderStatus == 9 || orderStatus == 19) {
            tv_idcard_reason.setVisibility(status ? GONE : VISIBLE);
            if (!status) {
                tv_reason_content.setText(text);
            }
        }
    }

    private void loadIdCardPosition(String uri) {
        // The placeholder for a real image depends on ProjectConfig.isNetLessee(). An empty or
        // null uri shows the upload prompt drawable, which also serves as its own placeholder.
        int drawable = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_image_default2 : R.drawable.gxy_jzgx_ic_image_default;
        if (TextUtils.isEmpty(uri)) {
            GlideUtils.loadImageRound(context, R.drawable.gxy_jzgx_ic_upload_id_card_positive_submit
                    , iv_idCard_positive, R.drawable.gxy_jzgx_ic_upload_id_card_positive_submit);
        } else {
            GlideUtils.loadImageRound(context, uri, iv_idCard_positive, drawable);
        }

    }

    private void loadIdCardNegative(String uri) {
        int drawable = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_image_default2 : R.drawable.gxy_jzgx_ic_image_default;
        if (TextUtils.isEmpty(uri)) {
            GlideUtils.loadImageRound(context, R.drawable.gxy_jzgx_ic_upload_id_card_negative_submit
                    , iv_idCard_negative, R.drawable.gxy_jzgx_ic_upload_id_card_negative_submit);
        } else {
            GlideUtils.loadImageRound(context, uri, iv_idCard_negative, drawable);
        }
    }


    /**
     * True once a front image has uploaded during this view's lifetime.
     */
    public boolean isPosChanged() {
        return isPosChanged;
    }

    public boolean isNegChanged() {
        return isNegChanged;
    }
}
