/*
 * Lets a user replace their certificate photo. It follows the same flow as the avatar screen but
 * uses its own layout, a 232 by 324 crop, a rectangular placeholder and type 7 in the save
 * request. It reads the current photo path and review flag from the Intent, shows a review notice
 * when the flag is "1", and labels the button for a first upload or for a replacement. The photo
 * is picked through a bottom popup, cropped, uploaded with QiniuUploadUtil and previewed, and its
 * URL is posted to ConstantURLs.UPDATE_AVATOR; success closes the screen.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.Manifest;
import android.content.Intent;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
 * 修改证件照
 */
public class UpdateCertifyAvatorActivity extends BaseAppCompatActivity {
    @BindView(R.id.ivAvator)
    AppCompatImageView ivAvator;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.tvChecking)
    AppCompatTextView tvChecking;

    /**
     * Built on the first tap in getImage and reused afterwards.
     */
    private PhotoChoicePopupWindow photoWindow;
    private FunctionConfig functionConfig;
    /**
     * Shared by camera and gallery; it hands the picked file to taskUpPhoto.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;
    private DisplayImageOptions avatorOpt;//头像

    private String headPath;
    private String imgFlag;//1待审核

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_update_certify_avator);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("我的证件照");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {

        Intent intent = getIntent();
        // Extras may be absent; a null headPath gets the first-upload label and is passed through
        // unchanged by initViewData.
        headPath = intent.getStringExtra("headPath");
        imgFlag = intent.getStringExtra("imgFlag");

        //待审核时
        if (TextUtils.equals(imgFlag, "1")) {//1待审核
            // Only an exact "1" shows the notice. Unlike the avatar screen, the image and the
            // button stay usable while the photo is under review.
            tvChecking.setVisibility(View.VISIBLE);
        } else {
            tvChecking.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats both null and "" as no photo yet and gives the upload label;
        // any other value gives the replace label.
        if (TextUtils.isEmpty(headPath)) {
            btnSubmit.setText("上传证件照");
        } else {
            btnSubmit.setText("更换证件照");
        }

        // Plain (non-circular) display options, with ic_certify_avator_default as the placeholder.
        avatorOpt = ImgOptionsUtil.getDefaultOpt(R.mipmap.ic_certify_avator_default);
        // The crop is forced to 232 by 324, a portrait rectangle rather than the avatar's square.
        functionConfig = new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setForceCrop(true)
                .setCropWidth(232)
                .setCropHeight(324)
                .setCropSquare(false)//是否高亮裁剪
                .build();
        mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only the first picked photo is uploaded, and the request code is not checked.
                if (resultList != null) {
                    String photoPath = resultList.get(0).getPhotoPath();
                    taskUpPhoto(photoPath);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // The picker's error text is shown unchanged.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
            }
        };
        // Called after avatorOpt is assigned so that the first load uses the certificate
        // placeholder.
        initViewData();
    }

    @Override
    protected void addListener() {
    }

    /**
     * ivAvator is bound to this method but has no case, so tapping the image does nothing.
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
        // Same URL rule as the avatar screen: "x.jpg" becomes ConstantURLs.AVATOR + "x.jpg", a
        // path containing "http" is kept, and null stays null.
        String url = headPath;
        if (headPath != null && !headPath.contains("http"))
            url = ConstantURLs.AVATOR + headPath;
        ImageLoader.getInstance().displayImage(url, ivAvator, avatorOpt);
    }


    /**
     * Posts to the same endpoint as the avatar screen; only sdCerttp "7" marks it as a certificate
     * update. Success finishes the activity, while failure shows a generic network toast and keeps
     * the screen open.
     */
    private void updateAvator(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("imgDoctor", url);
        params.put("sdCerttp", "7");//图片类型 6为修改头像  7为修改证件照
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
        // Nothing is sent until this call; the results arrive in the callbacks above.
        okHttpUtil.postCloud();
    }

    /**
     * 获取图片
     */
    private void getImage() {
        // The popup and its listener are built once, then shown again on each tap.
        if (null == photoWindow) {
            photoWindow = new PhotoChoicePopupWindow(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getImageWay(v);
                    photoWindow.dismiss();
                }
            });
        }
        // Anchored to the base layout's root at bottom centre.
        photoWindow.showAtLocation(ll_root_base, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void getImageWay(View v) {
        // Both options ask for camera and storage permissions together, and the single Boolean is
        // true only if all three are granted. Both pickers use request code 1001.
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
        // Uploads with the tag "DocAudit" and previews the returned URL before the server save
        // confirms it, so the preview stays even if the save fails.
        QiniuUploadUtil.uploadImg(mContext, photoPath, "DocAudit", new QiniuUploadUtil.QiniuUploadCall() {
            @Override
            public void call(String url) {
                ImageLoader.getInstance().displayImage(url, ivAvator, avatorOpt);
                updateAvator(url);
            }
        });
    }
}
