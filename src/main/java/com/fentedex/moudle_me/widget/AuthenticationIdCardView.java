/*
 * A compound LinearLayout that holds the front and back images of an ID card, each with an upload
 * prompt, a delete badge and a pass marker. A tap on an empty slot asks the listener to start an
 * upload, and a tap on a filled slot asks it to show that image large. The host then calls
 * showPopupWindow with the side code. That call checks permissions, picks and crops one photo, and
 * uploads it. On success it stores the returned URL for that side and shows the local file. Server
 * data comes in through the two path setters, which also set the shared status and the pass
 * marker.
 */
package com.fentedex.moudle_me.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuUtils;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.UploadImageView;
import com.fentedex.common.widget.dialog.CustomProgressDialog;
import com.fentedex.common.widget.dialog.SelectPhotoPopupWindow;
import com.fentedex.moudle_me.R;
import com.jzgx.permission.PermissionUtil;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.List;

public class AuthenticationIdCardView extends LinearLayout implements View.OnClickListener {

    private TextView tv_look_idCard_demo, tv_idCard, tv_hint;
    private UploadImageView iv_idCard_positive, iv_idCard_negative;
    private ImageView iv_result; //审核成功后显示按钮
    private LinearLayout ll_top;

    /**
     * Both beans stay null until a side has an image; onClick treats a bean with a non-empty path,
     * or a visible delete badge, as a filled slot.
     */
    private ImgBean idCardLocalPositivePathBean; //正面凭据对象
    private ImgBean idCardLocalNegativePathBean; //反面凭据对象
    /**
     * Remote address of each side, which the getters return: the URL from a successful upload, the
     * idCardImgs text given to a setter, or an empty string after a delete.
     */
    private String idCardPositivePath; //正面凭据
    private String idCardNegativePath; //反面凭据
    /**
     * Written by both path setters, so it holds the status from whichever of them ran last.
     */
    private boolean status;
    //是否做了修改
    private boolean isPosChanged = false, isNegChanged = false;

    private CustomProgressDialog mDialog; //加载动画
    private Context context;
    /**
     * Photo source codes for checkPermission; TAKE_PHOTO opens the camera and any other value
     * opens the album.
     */
    private static final int TAKE_PHOTO = 1;    // 拍照获取图片
    private static final int SELECT_PHOTO = 2;    // 获取相册图片

    /**
     * Side codes carried from onUploadIdCard through showPopupWindow to uploadImage; an upload
     * with any other code succeeds but changes neither slot.
     */
    private static final int ADD_IMG_POSITIVE = 1;   //身份证正面
    private static final int ADD_IMG_NEGATIVE = 2;   //身份证反面

    /**
     * Kept so that a window still on screen can be dismissed before a new one opens.
     */
    private SelectPhotoPopupWindow photoWindow;
    private OnIdCardActionListener onIdCardActionListener; //点击按钮监听
    private View rootView;

    public AuthenticationIdCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AuthenticationIdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AuthenticationIdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public AuthenticationIdCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // With this view as root and attached, inflate returns this view itself, so rootView is
        // the container for the lookups and for the popup anchor.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_authentication_id_card_item, this);
        tv_look_idCard_demo = rootView.findViewById(R.id.tv_look_idCard_demo); //查看样本

        tv_idCard = rootView.findViewById(R.id.tv_idCard); //身份证

        iv_result = rootView.findViewById(R.id.iv_result);

        iv_idCard_positive = rootView.findViewById(R.id.iv_idCard_positive); //身份证正面
        iv_idCard_negative = rootView.findViewById(R.id.iv_idCard_negative); //身份证反面
        tv_hint = rootView.findViewById(R.id.tv_hint);
        ll_top = rootView.findViewById(R.id.ll_top);

        tv_look_idCard_demo.setOnClickListener(this);
        iv_idCard_positive.setOnClickListener(this);
        iv_idCard_negative.setOnClickListener(this);

        // Delete clears the remote path and the bean, hides the badge and restores the prompt
        // image, so the next tap on this slot starts an upload again.
        iv_idCard_positive.setOnDelListener(view -> {
            iv_idCard_positive.setShowDel(false);
            idCardPositivePath = "";
            idCardLocalPositivePathBean = null;
            loadIdCardPositive("");
        });

        iv_idCard_negative.setOnDelListener(view -> {
            iv_idCard_negative.setShowDel(false);
            idCardNegativePath = "";
            idCardLocalNegativePathBean = null;
            loadIdCardNegative("");
        });

        // Both slots begin with their upload prompt until a setter or an upload supplies a
        // picture.
        loadIdCardPositive("");
        loadIdCardNegative("");
    }

    public void setShowHint(boolean is) {
        // When is is true the hint shows and ll_top moves up 6dp through a negative top margin;
        // when false the margin goes back to 0. The cast expects ll_top to sit inside a
        // LinearLayout; new params are built only if none are set.
        LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
        if (pa == null) {
            pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (is) {
            tv_hint.setVisibility(VISIBLE);
            pa.topMargin = ScreenUtils.dp2px(context,-6);
        } else {
            tv_hint.setVisibility(GONE);
            pa.topMargin = 0;
        }
        ll_top.setLayoutParams(pa);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Rapid repeated taps are dropped before any branch runs, including the sample link.
        if(OneClickUtils.isFastClick()){
            return;
        }
        if (id == R.id.tv_look_idCard_demo){
            if (onIdCardActionListener != null) {
                onIdCardActionListener.onLookIdCardDemo();
            }
        }else if (id == R.id.iv_idCard_positive) {
            // After a local upload, path is null but showDel is true, so a tap on the slot opens
            // the image instead of uploading again.
            if ((idCardLocalPositivePathBean != null && !TextUtils.isEmpty(idCardLocalPositivePathBean.path))
                    || iv_idCard_positive.isShowDel()) {
                if (onIdCardActionListener != null) {
                    // The bean handed over carries only localPath after an upload, or the path
                    // fields when it came from a setter.
                    onIdCardActionListener.onOpenBigIdCard(idCardLocalPositivePathBean);
                }
            } else {
                if (onIdCardActionListener != null) {
                    onIdCardActionListener.onUploadIdCard(ADD_IMG_POSITIVE);
                }
            }
        }else if (id == R.id.iv_idCard_negative) {
            if ((idCardLocalNegativePathBean != null && !TextUtils.isEmpty(idCardLocalNegativePathBean.path))
                    || iv_idCard_negative.isShowDel()) {
                if (onIdCardActionListener != null) {
                    onIdCardActionListener.onOpenBigIdCard(idCardLocalNegativePathBean);
                }
            } else {
                if (onIdCardActionListener != null) {
                    onIdCardActionListener.onUploadIdCard(ADD_IMG_NEGATIVE);
                }
            }
        }
    }

    /**
     * 设置Action监听
     *
     * @param onIdCardActionListener
     */
    public void setOnIdCardActionListener(OnIdCardActionListener onIdCardActionListener) {
        this.onIdCardActionListener = onIdCardActionListener;
    }

    /**
     * 显示选择图片框
     *
     * @param activity
     */
    public void showPopupWindow(BaseActivity activity, int requestCode) {
        // Only one window is kept; any window still showing is closed, and a fresh one is built on
        // every call.
        if (photoWindow != null && photoWindow.isShowing()) {
            photoWindow.dismiss();
        }

        photoWindow = new SelectPhotoPopupWindow(context);
        photoWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        photoWindow.setOnActionListener(new SelectPhotoPopupWindow.OnActionListener() {
            @Override
            public void onTakePictures() {
                checkPermission(activity, TAKE_PHOTO, requestCode);
            }

            @Override
            public void onSelectPhoto() {
                checkPermission(activity, SELECT_PHOTO, requestCode);
            }

            // The third option of the window does nothing here.
            @Override
            public void onDiseasePhoto() {

            }
        });
    }

    private void checkPermission(BaseActivity activity, int type, int requestCode) {
        // Camera and both storage permissions are requested together. When the callback reports a
        // grant, one image is picked from the camera (TAKE_PHOTO) or the album, then cropped and
        // compressed with the fixed arguments 158 and 100.
        PermissionUtil.checkMultiple(activity, isGrand -> {
            if (isGrand) {
                PhotoUtils.openSingleCropAndCompress(activity, type == TAKE_PHOTO, 158, 100, new OnPhotoResultCallback() {
                    @Override
                    public void pictureList(List<String> list) {
                        // Only the first returned file is uploaded; a null or empty list shows a
                        // failure toast.
                        if (list != null && list.size() > 0) {
                            uploadImage(activity, list.get(0), requestCode);
                        } else {
                            showToast("图片选择失败");
                        }
                    }
                });
            } else {
                showToast("获取权限失败");
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 上传图片流
     *
     * @param activity
     * @param picUrl
     * @param requestCode
     */
    private void uploadImage(BaseActivity activity, String picUrl, int requestCode) {
        // Uploads the local file with a private token to the path built from "0201". The callbacks
        // show and close the loading dialog, and on success they fill the slot picked by
        // requestCode.
        Upload2QiNiuHelper.upload2PriToken(activity, picUrl, Upload2QiNiuUtils.createHttpFilePath("0201"), new HttpQiNiuUploadCallback() {
            @Override
            public void onStart() {
                showDialog(activity);
            }

            @Override
            public void onSingleSuccess(String url, String path) {
                // The returned url becomes the remote path, while the slot shows the local file
                // picUrl. Joining with "" turns a null url into the text "null".
                if (requestCode == ADD_IMG_POSITIVE) {
                    // Counts toward isChanged(); only a successful upload sets these flags.
                    isPosChanged = true;
                    idCardPositivePath = url + "";
                    idCardLocalPositivePathBean = new ImgBean();
                    idCardLocalPositivePathBean.localPath = picUrl;
                    loadIdCardPositive(picUrl);
                    iv_idCard_positive.setShowDel(true);
                } else if (requestCode == ADD_IMG_NEGATIVE) {
                    isNegChanged = true;
                    idCardNegativePath = url + "";
                    idCardLocalNegativePathBean = new ImgBean();
                    idCardLocalNegativePathBean.localPath = picUrl;
                    loadIdCardNegative(picUrl);
                    iv_idCard_negative.setShowDel(true);
                }
            }

            @Override
            public void onSingleFail(int index) {

            }

            @Override
            public void onComplete(List<String> curImgPaths, boolean isHasErr) {
                // The dialog closes whether or not the upload failed; the failure toast appears
                // only when isHasErr is true.
                dismissDialog(activity);
                if (isHasErr) {
                    showToast("上传图片失败");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 显示吐司提示
     *
     * @param msg
     */
    private void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 显示加载框
     *
     * @param activity
     */
    private void showDialog(Activity activity) {
        // Created once and reused; show is skipped while it is already visible, so repeated
        // onStart calls do not stack dialogs.
        if (mDialog == null) {
            mDialog = AppUtils.getLoadingDialog(activity);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏加载框
     *
     * @param activity
     */
    private void dismissDialog(Activity activity) {
        AppUtils.closeDialog(activity, mDialog);
    }


    public void setIdCardText(String text){
        tv_idCard.setText(text);
    }

    /**
     * Null before any data arrives, and an empty string after a delete.
     */
    public String getIdCardPositivePath() {
        return idCardPositivePath;
    }

    public String getIdCardNegativePath() {
        return idCardNegativePath;
    }

    public void setIdCardPositivePath(List<String> smallPaths, String idCardImgs, boolean status) {
        // Reads smallPaths by length. With 1 or 2 entries, the first is the full path and is
        // shown. With 3 or more, entries 0, 1 and 2 are small, middle and full, and the middle one
        // is shown; for example [s, m, f] displays m. An empty list keeps the current bean and
        // image. The delete badge appears only when status is false and a bean exists.
        if (smallPaths.size() < 3) {
            if (smallPaths.size() > 0) {
                idCardLocalPositivePathBean = new ImgBean();
                idCardLocalPositivePathBean.path = smallPaths.get(0);
                loadIdCardPositive(idCardLocalPositivePathBean.path);
            }
        } else {
            idCardLocalPositivePathBean = new ImgBean();
            idCardLocalPositivePathBean.smallPath = smallPaths.get(0);
            idCardLocalPositivePathBean.middlePath = smallPaths.get(1);
            idCardLocalPositivePathBean.path = smallPaths.get(2);
            loadIdCardPositive(idCardLocalPositivePathBean.middlePath);
        }
        idCardPositivePath = idCardImgs;
        this.status = status;
        if(!status && idCardLocalPositivePathBean != null){
            iv_idCard_positive.setShowDel(true);
        }
        // status also switches the pass marker on or off.
        setOnIdCardPass(status);
    }

    public void setIdCardNegativePath(List<String> smallPaths, String idCardImgs, boolean status) {
        // Same rules as setIdCardPositivePath, applied to the back side.
        if (smallPaths.size() < 3) {
            if (smallPaths.size() > 0) {
                idCardLocalNegativePathBean = new ImgBean();
                idCardLocalNegativePathBean.path = smallPaths.get(0);
                loadIdCardNegative(idCardLocalNegativePathBean.path);
            }
        } else {
            idCardLocalNegativePathBean = new ImgBean();
            idCardLocalNegativePathBean.smallPath = smallPaths.get(0);
            idCardLocalNegativePathBean.middlePath = smallPaths.get(1);
            idCardLocalNegativePathBean.path = smallPaths.get(2);
            loadIdCardNegative(idCardLocalNegativePathBean.middlePath);
        }
        idCardNegativePath = idCardImgs;
        // Replaces any status already stored by the front-side setter.
        this.status = status;
        if(!status && idCardLocalNegativePathBean != null){
            iv_idCard_negative.setShowDel(true);
        }
        setOnIdCardPass(status);
    }

    public boolean getIdCardStatus() {
        return status;
    }

    public void setOnIdCardPass(boolean is) {
        // INVISIBLE rather than GONE, so the marker keeps its space in the layout.
        iv_result.setVisibility(is ? VISIBLE : INVISIBLE);
    }

    private void loadIdCardPositive(String path) {
        // An empty or null path shows the front upload prompt, used as both image and placeholder.
        // Any other path loads rounded, with a placeholder chosen by ProjectConfig.isNetLessee().
        int localPlaceholder = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_image_default2 : R.drawable.gxy_jzgx_ic_image_default;

        if (TextUtils.isEmpty(path)) {
            GlideUtils.loadImageRound(context, R.drawable.gxy_jzgx_ic_upload_id_card_positive_submit, iv_idCard_positive, R.drawable.gxy_jzgx_ic_upload_id_card_positive_submit);
        } else {
            GlideUtils.loadImageRound(context, path, iv_idCard_positive,localPlaceholder);
        }
    }

    private void loadIdCardNegative(String path) {
        // Same as loadIdCardPositive, but uses the back-side prompt and view.
        int localPlaceholder = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_image_default2 : R.drawable.gxy_jzgx_ic_image_default;

        if (TextUtils.isEmpty(path)) {
            GlideUtils.loadImageRound(context, R.drawable.gxy_jzgx_ic_upload_id_card_negative_submit, iv_idCard_negative, R.drawable.gxy_jzgx_ic_upload_id_card_negative_submit);
        } else {
            GlideUtils.loadImageRound(context, path, iv_idCard_negative,localPlaceholder);
        }
    }


    public boolean isChanged() {
       // True only after both sides have had a successful upload in this view; data passed to the
       // setters does not count.
       return   isPosChanged &&  isNegChanged;
    }

    /**
     * onUploadIdCard receives ADD_IMG_POSITIVE or ADD_IMG_NEGATIVE, which are the codes
     * uploadImage matches when they come back as requestCode through showPopupWindow.
     */
    public interface OnIdCardActionListener {
        void onUploadIdCard(int type);

        void onOpenBigIdCard(ImgBean imgBean);
        void onLookIdCardDemo();
    }

    /****
     *  上传到后台图片路径
     */
    public class ImgBean {
        /**
         * As an inner class, each instance belongs to a view. The setters fill path, smallPath and
         * middlePath, and an upload fills only localPath.
         */
        public String path;
        public String smallPath;
        public String middlePath;
        //凭据本地路径
        public String localPath;
        public boolean showDel = false;

        @Override
        public String toString() {
            return "ImgBean{" +
                    "path='" + path + '\'' +
                    ", smallPath='" + smallPath + '\'' +
                    ", middlePath='" + middlePath + '\'' +
                    ", localPath='" + localPath + '\'' +
                    ", showDel=" + showDel +
                    '}';
        }
    }
}
