/*
 * Lets a user replace their profile avatar. It reads the current image path and a review flag from
 * the launching Intent, then shows either the editable avatar panel or the under-review panel. On
 * a button tap it offers camera or gallery through a bottom popup. A picked photo is cropped by
 * GalleryFinal, uploaded with QiniuUploadUtil and shown at once in ivAvator. Its returned URL is
 * then posted to ConstantURLs.UPDATE_AVATOR with type 6, and a successful post closes the screen.
 * Both pickers read functionConfig and mOnHanlderResultCallback, which processLogic builds.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.Manifest;
import android.content.Intent;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.imageload.ImgOptionsUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改头像
 */
public class UpdateAvatorActivity extends BaseAppCompatActivity {
    @BindView(R.id.ivAvator)
    AppCompatImageView ivAvator;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.ivAvator2)
    AppCompatImageView ivAvator2;
    @BindView(R.id.llChecking)
    LinearLayout llChecking;
    @BindView(R.id.llAvator)
    LinearLayout llAvator;

    /**
     * Built on the first tap in getImage and reused for every later tap.
     */
    private PhotoChoicePopupWindow photoWindow;
    private FunctionConfig functionConfig;
    /**
     * Shared by the camera and gallery paths; it receives the picked file and starts the upload.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;
    private DisplayImageOptions avatorOpt;//头像

    /**
     * Relative file name or absolute URL of the current image, taken from the "headPath" extra;
     * null when the extra is absent.
     */
    private String headPath;
    private String imgFlag;//1待审核

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_update_avator);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("我的头像");

        setShowLogoLoading(true);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {

        Intent intent = getIntent();
        // Either extra may be missing and leave its field null; initViewData passes a null
        // headPath through unchanged.
        headPath = intent.getStringExtra("headPath");
        // Only an exact "1" hides llAvator and shows llChecking, and TextUtils.equals is
        // null-safe, so a null or any other imgFlag shows the editable panel.
        imgFlag = intent.getStringExtra("imgFlag");

        //待审核时

        if (TextUtils.equals(imgFlag, "1")) {//1待审核
            llAvator.setVisibility(View.GONE);
            llChecking.setVisibility(View.VISIBLE);
        } else {
            llAvator.setVisibility(View.VISIBLE);
            llChecking.setVisibility(View.GONE);
        }

        // These circular options, with ic_doc_default as the placeholder, are used for both image
        // views and for the freshly uploaded image.
        avatorOpt = ImgOptionsUtil.getCirclOpt(R.drawable.ic_doc_default);
        // Cropping is forced to 150 by 150, so the user must crop any photo taken or picked before
        // it is handed back.
        functionConfig = new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setForceCrop(true)
                .setCropWidth(150)
                .setCropHeight(150)
                .setCropSquare(false)//是否高亮裁剪
                .build();
        mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only the first result is uploaded, and the request code is not checked.
                if (resultList != null) {
                    String photoPath = resultList.get(0).getPhotoPath();
                    taskUpPhoto(photoPath);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // The library's error text is shown as is, and no retry is offered.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
            }
        };
        // Runs last so that avatorOpt is already assigned when the images load.
        initViewData();
    }

    @Override
    protected void addListener() {
    }

    /**
     * ivAvator is bound to this method too, but only btnSubmit has a case, so a tap on the image
     * is received and ignored.
     */
    @OnClick({R.id.ivAvator, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //上传图片
            case R.id.btnSubmit:
                getImage();
                break;
        }
    }

    private void initViewData() {
        // If the path contains "http" anywhere it is used as is, and any other non-null path gets
        // ConstantURLs.AVATOR prefixed: "a.jpg" becomes AVATOR + "a.jpg". A null path stays null.
        String url = headPath;
        if (headPath != null && !headPath.contains("http"))
            url = ConstantURLs.AVATOR + headPath;
        // Both views start with the same current image, but a new upload replaces only ivAvator.
        ImageLoader.getInstance().displayImage(url, ivAvator, avatorOpt);
        ImageLoader.getInstance().displayImage(url, ivAvator2, avatorOpt);
    }


    /**
     * Saves the uploaded URL on the server, with imgDoctor carrying the URL and sdCerttp choosing
     * the image kind. On success the activity finishes. On failure the server message is replaced
     * by the generic net_error toast and the screen stays open for another try.
     */
    private void updateAvator(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("imgDoctor", url);
        params.put("sdCerttp", "6");//图片类型 6为修改头像  7为修改证件照
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.UPDATE_AVATOR, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                DisplayUtil.showToast("上传成功");
                finish();
            }

            @Override
            public void onLoadFailure(String errormsg) {
                DisplayUtil.showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        });
        // The request is sent only here; everything after it happens in the callbacks above.
        okHttpUtil.postCloud();
    }

    /**
     * 获取图片
     */
    private void getImage() {
        if (null == photoWindow) {
            photoWindow = new PhotoChoicePopupWindow(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is the option tapped inside the popup, and its id chooses camera or
                    // gallery in getImageWay.
                    getImageWay(v);
                    photoWindow.dismiss();
                }
            });
        }
        // Anchored to the base layout's root at bottom centre with no offset.
        photoWindow.showAtLocation(ll_root_base, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void getImageWay(View v) {
        // Both options request the same three permissions. RxPermissions emits a single Boolean
        // that is true only when all three are granted, and both pickers get request code 1001.
        // Any other id does nothing.
        switch (v.getId()) {
            // 拍照
            case R.id.tv_photo: {
                new RxPermissions(mActivity)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    //申请的权限全部允许
                                    GalleryFinal.openCamera(1001, functionConfig, mOnHanlderResultCallback);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                break;
            }
            // 本地选择
            case R.id.tv_select: {
                new RxPermissions(mActivity)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    //申请的权限全部允许
                                    GalleryFinal.openGallerySingle(1001, functionConfig, mOnHanlderResultCallback);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                break;
            }
            default:
                break;
        }
    }

    /**
     * 上传照片
     *
     * @param photoPath
     */
    private void taskUpPhoto(String photoPath) {
        // Uploads the local file with the tag "DocAudit", and the callback gets the remote URL.
        // That URL is shown in ivAvator before updateAvator has saved it, so the preview changes
        // even if the save later fails.
        QiniuUploadUtil.uploadImg(mContext, photoPath, "DocAudit", new QiniuUploadUtil.QiniuUploadCall() {
            @Override
            public void call(String url) {
                ImageLoader.getInstance().displayImage(url, ivAvator, avatorOpt);
                updateAvator(url);
            }
        });
    }
}
