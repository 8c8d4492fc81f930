/*
 * Shows the user's current avatar with a review-status label and lets them replace it. A caller
 * starts it through startActivity with a status code and an avatar URL, and loadData applies both.
 * Tapping the image opens a full-size viewer. Tapping the update text runs this chain: popup,
 * permission check, a cropped and compressed photo pick, upload, then a server submit. The avator
 * field is shared across loading, preview and a successful submit, which also sets the status to 1
 * and posts an AvatorStatusEvent.
 */
package com.fentedex.moudle_me.info.userInfo.avator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.dialog.SelectPhotoPopupWindow;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.AvatorCreateEntity;
import com.fentedex.moudle_me.entity.event.AvatorStatusEvent;
import com.jzgx.permission.PermissionUtil;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 头像Activity
 */
public class AvatorActivity extends BaseActivity {
    /**
     * Only TAKE_PHOTO opens the camera, because checkPermission tests type == TAKE_PHOTO; any
     * other value, SELECT_PHOTO included, opens the gallery.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;

    private LinearLayout ll_root;
    private ImageView iv_user_header;
    private TextView tv_status;
    private TextView tv_update_header;

    /**
     * Holds the URL from the intent, and after a successful submit the local file path; when null
     * or empty the full-size preview is skipped.
     */
    private String avator;
    /**
     * Kept so that a later tap can dismiss a window that is still showing before a new one
     * replaces the reference.
     */
    private SelectPhotoPopupWindow photoWindow;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context. A status of 1 shows the
     * under-review label, 9 shows the failed label, and any other value hides it.
     */
    public static void startActivity(Context mContext,
                                     int status,
                                     String avator) {
        Intent intent = new Intent(mContext, AvatorActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("avator", avator);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_avator;
    }

    @Override
    public void initView(Bundle bundle) {
        setPageTitle("我的头像");
        v_line.setVisibility(View.GONE);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_user_header = (ImageView) findViewById(R.id.iv_user_header);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_update_header = (TextView) findViewById(R.id.tv_update_header);
    }

    @Override
    public void setListener() {
        iv_user_header.setOnClickListener(this);
        tv_update_header.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        // A missing extra gives 0, which hides the status label.
        updateAvatorStatus(intent.getIntExtra("status", 0));
        avator = intent.getStringExtra("avator");
        // A null URL is turned into an empty string so the loader always receives a non-null
        // value.
        GlideUtils.loadHeaderUrl(mContext, avator == null ? "" : avator, iv_user_header);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_user_header) {
            if (TextUtils.isEmpty(avator))
                return;
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(avator);
            // The list always holds just the one current avatar, so the viewer opens at index 0.
            PhotoUtils.showBigPicture(this, pathList, 0, true);

        } else if (i == R.id.tv_update_header) {
            showPopupWindow();
        }
    }

    private void showPopupWindow() {
        // Without this dismiss, the old window would stay on screen after its reference is
        // overwritten.
        if (photoWindow != null && photoWindow.isShowing()) {
            photoWindow.dismiss();
        }
        photoWindow = new SelectPhotoPopupWindow(mContext);
        // Anchored to the root layout so the window sits at the bottom centre of the screen.
        photoWindow.showAtLocation(ll_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        photoWindow.setOnActionListener(new SelectPhotoPopupWindow.OnActionListener() {
            @Override
            public void onTakePictures() {
                checkPermission(TAKE_PHOTO);
            }

            @Override
            public void onSelectPhoto() {
                checkPermission(SELECT_PHOTO);
            }

            @Override
            public void onDiseasePhoto() {

            }
        });
    }

    private void checkPermission(int type) {
        PermissionUtil.checkMultiple(
                this,
                granted -> {
                    // The picker opens only when every requested permission is granted; otherwise
                    // the user just sees a toast.
                    if (granted)
                        PhotoUtils.openSingleCropCircleAndCompress(this, type == TAKE_PHOTO, new OnPhotoResultCallback() {
                            @Override
                            public void pictureList(List<String> pictureList) {
                                // Only the first picture is uploaded; a null or empty result
                                // counts as a failed selection.
                                if (pictureList != null && pictureList.size() > 0) {
                                    uploadImage(pictureList.get(0));
                                } else {
                                    showToast("图片选择失败");
                                }
                            }
                        });
                    else
                        showToast("获取权限失败");
                },
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
        );
    }

    /**
     * The loading dialog is shown in onStart and dismissed in onComplete. On a single success,
     * submitAvator is called with both the local path and the returned key.
     */
    private void uploadImage(String picUrl) {
        Upload2QiNiuHelper.upload2PubToken(this,
                picUrl,
                Upload2QiNiuUtils.createHttpFilePath("0105"),
                new HttpQiNiuUploadCallback() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onSingleSuccess(String keyName, String fileId) {
                        // picUrl is kept for local display once the server accepts, while keyName
                        // is what gets sent to the server.
                        submitAvator(picUrl, keyName);
                    }

                    @Override
                    public void onSingleFail(int errorParType) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(List<String> list, boolean isError) {
                        dismissDialog();
                        // Only an overall error gives a toast here; success has already been
                        // handed on to submitAvator.
                        if (isError) {
                            showToast("上传图片失败");
                        }
                    }
                });
    }

    /**
     * localPath is used only for display and the avator field, while path, the uploaded key, goes
     * into the request and into the posted event.
     */
    private void submitAvator(String localPath, String path) {
        AvatorCreateEntity entity = new AvatorCreateEntity();
        entity.setCdProcess("06");
        // Falls back to an empty name when nothing is stored under nmEmp.
        entity.setNmPern(SharedPreferenceUtils.getString("nmEmp", ""));
        entity.setNmRgphone(SharedPreferenceUtils.getPhoneNum());

        AvatorCreateEntity.AuditInfoBean auditInfoBean = new AvatorCreateEntity.AuditInfoBean();
        AvatorCreateEntity.AuditInfoBean.IdTatchBean idTatchBean = new AvatorCreateEntity.AuditInfoBean.IdTatchBean();
        idTatchBean.setNmFlPathUrl(path);
        idTatchBean.setSdVwagl(9);
        auditInfoBean.setIdTatch(idTatchBean);
        entity.setAuditInfo(auditInfoBean);

        HttpReqHelper.reqHttpResBean(this, AvatorModel.submitAvator(entity), new HttpReqCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                dismissDialog();
                // The server's Integer reply decides the outcome. For example, 3 counts as
                // success, while 0 or null shows the save-failed toast.
                if (data != null && data != 0) {
                    //成功
                    GlideUtils.loadHeaderUrl(mContext, localPath, iv_user_header);
                    avator = localPath;
                    // Sets the label to under review, because the newly submitted avatar is now
                    // waiting for review.
                    updateAvatorStatus(1);
                    // Subscribers receive the uploaded key, not the local file path.
                    EventBus.getDefault().post(new AvatorStatusEvent(path));
                } else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean networkError) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Called from both loadData and a successful submit, so the label always reflects the latest
     * known status.
     */
    void updateAvatorStatus(int status) {
        if (status == 1) {
            tv_status.setText("审核中");
            tv_status.setVisibility(View.VISIBLE);
        } else if (status == 9) {
            tv_status.setText("审核失败");
            tv_status.setVisibility(View.VISIBLE);
        } else {
            tv_status.setVisibility(View.GONE);
        }
    }

}
