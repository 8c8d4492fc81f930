/*
 * Screen where a doctor fills in an identity card number and uploads identity card front/back
 * photos plus three groups of certificate photos for the alliance "add V" verification. On start
 * it fetches any saved certificate data, shows stored images through private paths resolved by
 * QiniuUploadUtil, and marks already-filled items as passed. Each new photo goes from a popup
 * choice through a runtime permission request to GalleryFinal's camera or gallery. The request
 * code carries the target slot into the upload callback, which stores the returned key. Saving
 * validates the collected fields, posts them, then updates cached verification status.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.ImagesAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.UserBasicsInfo;
import com.fentedex.doctor.zlg.bean.output.OPUserVipDoctorCertificate;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.doctor.zlg.ui.UploadImageView;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 医联体认证加V-认证资料
 */

public class UserAuthenticationVipActivity extends BaseAppCompatActivity {

    /**
     * Recreated on every getImage call; the click listener dismisses the latest instance after
     * routing the chosen option.
     */
    private PhotoChoicePopupWindow photoWindow;

    @BindView(R.id.et_idcrd)
    EditText etIdcrd;

    @BindView(R.id.iv_idcard_uplord_front)
    UploadImageView ivIdcardUplordFront;

    @BindView(R.id.iv_idcard_uplord_verso)
    UploadImageView ivIdcardUplordVerso;

    @BindView(R.id.cgv_credentias1)
    CustomGridView cgvCredentias1;

    @BindView(R.id.cgv_credentias2)
    CustomGridView cgvCredentias2;

    @BindView(R.id.cgv_credentias3)
    CustomGridView cgvCredentias3;

    @BindView(R.id.btuSave)
    TextView btuSave;

    @BindView(R.id.ll_explain)
    LinearLayout ll_explain;

    @BindView(R.id.ll_idcard_root)
    LinearLayout ll_idcard_root;

    @BindView(R.id.tvIdCardPassTag)
    TextView tvIdCardPassTag;

    @BindView(R.id.tvIdCardNumPassTag)
    TextView tvIdCardNumPassTag;

    @BindView(R.id.tvCredentias1PassTag)
    TextView tvCredentias1PassTag;

    @BindView(R.id.tvCredentias2PassTag)
    TextView tvCredentias2PassTag;

    @BindView(R.id.tvCredentias3PassTag)
    TextView tvCredentias3PassTag;

    @BindView(R.id.tv_idcard_sample)
    TextView tvIdcardSample;

    @BindView(R.id.tv_credentia_sample)
    TextView tvCredentiaSample;

    // 身份证照片
    private String idCardFrontPath;
    /**
     * Stored keys returned by the upload; getCredentialsData sends these, and the delete listeners
     * reset them to "" so the save check rejects a missing side.
     */
    private String idCardVersoPath;

    /**
     * Private paths resolved from the stored keys, used only for display and for the full-screen
     * preview in goToGaller.
     */
    private String idCardFrontPriPath;
    private String idCardVersoPriPath;

    private DisplayImageOptions options;
    /**
     * Shared by every camera and gallery launch; the request code it receives is one of the
     * constants below and tells taskUpPhoto which slot to fill.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;

    /**
     * Request codes handed to GalleryFinal by selectPhoto and takePhoto and switched on in
     * taskUpPhoto; they must stay distinct so a result reaches the right slot.
     */
    private static final int ID_CARD_PHOTO_FRONT = 1;
    private static final int ID_CARD_PHOTO_VERSO = 2;
    private static final int CREDENTIAL_1 = 3;
    private static final int CREDENTIAL_2 = 4;
    private static final int CREDENTIAL_3 = 5;
    /**
     * Set only by setUserData from the fetched data; getCredentialsData reads its doctor id, and
     * the explain entry does nothing while it is null.
     */
    private UserBasicsInfo userBasicsInfo;

    /**
     * Each adapter holds one certificate group; its getData list is what gets submitted, and its
     * add-button click opens the picker keyed by its grid's view id.
     */
    private ImagesAdapter imagesAdapter1;
    private ImagesAdapter imagesAdapter2;
    private ImagesAdapter imagesAdapter3;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_user_authentication_vip);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("医联体认证加V");
    }

    @Override
    public void findViews() {

    }

    @Override
    public void addListener() {
        // The activity itself handles all these clicks in onClick, switching on the view id.
        btuSave.setOnClickListener(this);
        ll_explain.setOnClickListener(this);

        tvIdcardSample.setOnClickListener(this);
        tvCredentiaSample.setOnClickListener(this);

        ivIdcardUplordFront.setOnClickListener(this);
        // Deleting clears the stored key and hides the delete marker, so the next tap on the image
        // opens the picker instead of the preview.
        ivIdcardUplordFront.setOnDelListener(new UploadImageView.OnDelListener() {
            @Override
            public void onDel(View v) {
                idCardFrontPath = "";
                ivIdcardUplordFront.setShowDel(false);
                ivIdcardUplordFront.setImageResource(R.mipmap.ic_idcard_front);
            }
        });

        ivIdcardUplordVerso.setOnClickListener(this);
        ivIdcardUplordVerso.setOnDelListener(new UploadImageView.OnDelListener() {
            @Override
            public void onDel(View v) {
                idCardVersoPath = "";
                ivIdcardUplordVerso.setShowDel(false);
                ivIdcardUplordVerso.setImageResource(R.mipmap.ic_idcard_verso);
            }
        });

        // Only the first returned photo is uploaded, since every launch uses single-photo mode; a
        // failure just shows the library's error text.
        mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (resultList != null) {
                    String imagePath = resultList.get(0).getPhotoPath();
                    taskUpPhoto(imagePath, reqeustCode);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
            }
        };
    }

    @Override
    public void processLogic() {
        // The default image covers empty, loading and failed states for every image shown through
        // showImage.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnLoading(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default).build();

        imagesAdapter1 = new ImagesAdapter(mContext, 4, R.mipmap.ic_add_img1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage(R.id.cgv_credentias1);
            }
        });

        imagesAdapter2 = new ImagesAdapter(mContext, 4, R.mipmap.ic_add_img2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage(R.id.cgv_credentias2);
            }
        });

        imagesAdapter3 = new ImagesAdapter(mContext, 4, R.mipmap.ic_add_img3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage(R.id.cgv_credentias3);
            }
        });

        // Adapters must be attached before getData, because setUserData pushes fetched images into
        // them.
        cgvCredentias1.setAdapter(imagesAdapter1);
        cgvCredentias2.setAdapter(imagesAdapter2);
        cgvCredentias3.setAdapter(imagesAdapter3);

        // Starts the fetch; the save button stays disabled until a non-empty response arrives.
        getData();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        OPUserVipDoctorCertificate data;
        switch (v.getId()) {
            case R.id.btuSave: // 保存按钮
                // Checks run in order and stop at the first failure: number, front, back, then all
                // three certificate groups. For example, with a number and both sides but an empty
                // second group, only the combined certificate toast shows.
                data = getCredentialsData();
                if (StrUtils.isEmpty(data.getIdCert())) {
                    DisplayUtil.showToast("身份证号不能为空");
                    return;
                }
                if (StrUtils.isEmpty(data.getCertImgFront())) {
                    DisplayUtil.showToast("请上传身份证正面");
                    return;
                }
                if (StrUtils.isEmpty(data.getCertImgBack())) {
                    DisplayUtil.showToast("请上传身份证反面");
                    return;
                }
                List<String> yszcz = data.getYszcz();
                List<String> yszgz = data.getYszgz();
                List<String> yszyz = data.getYszyz();
                if (yszcz.size() == 0 || yszgz.size() == 0 || yszyz.size() == 0) {
                    DisplayUtil.showToast("医师执业证、医师资格证和任职资格证每项至少上传一张");
                    return;
                }
                saveData(data);
                break;

            case R.id.iv_idcard_uplord_front: // 身份证正面
                // A shown delete or pass marker means an image is already present, so the tap
                // previews it; otherwise the tap starts picking a new photo.
                if (ivIdcardUplordFront.isShowDel() || ivIdcardUplordFront.isShowPass()) {
                    goToGaller(idCardFrontPriPath);
                } else {
                    getImage(R.id.iv_idcard_uplord_front);
                }
                break;

            case R.id.iv_idcard_uplord_verso: // 身份证反面
                if (ivIdcardUplordVerso.isShowDel() || ivIdcardUplordVerso.isShowPass()) {
                    goToGaller(idCardVersoPriPath);
                } else {
                    getImage(R.id.iv_idcard_uplord_verso);
                }
                break;

            case R.id.tv_idcard_sample: // 跳转到身份证照片示例
                startActivity(new Intent(mContext, IdCardSampleActivity.class));
                break;

            case R.id.tv_credentia_sample: // 跳转到证件照示例
                startActivity(new Intent(mContext, CredentialsSampleActivity.class));
                break;

            case R.id.ll_explain: // 加V说明
                // Without fetched data there is no explanation text to pass on.
                if (userBasicsInfo == null)
                    break;
                startActivity(new Intent(mContext, VipExplainActivity.class)
                        .putExtra("explain", userBasicsInfo.getExplain()));
                break;

        }
    }

    /**
     * Wraps the single path in a list and opens the gallery at index 0; the list goes into the
     * intent as Serializable, which ArrayList satisfies.
     */
    private void goToGaller(String picUrl) {
        List<String> picUrls = new ArrayList<>();
        picUrls.add(picUrl);
        Intent intent = new Intent(mContext, GalleryActivity.class);
        intent.putExtra("currentPage", 0);
        intent.putExtra("picUrls", (Serializable) picUrls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Uploads the local file into the "DocAudit" area, then resolves the returned key to a private
     * path. For the ID card slots both values are kept and the image is shown with a delete
     * marker; for certificate slots a bean with both values is appended to the matching adapter.
     * Unknown codes are ignored.
     */
    private void taskUpPhoto(final String imagePath, final int requestCode) {
        QiniuUploadUtil.uploadPriImg(mContext, imagePath, "DocAudit", new QiniuUploadUtil.QiniuUploadCall() {
            @Override
            public void call(final String flStore) {
                switch (requestCode) {
                    case ID_CARD_PHOTO_FRONT: // 身份证正面
                        // Fields are assigned only after the private path arrives, so a slot is
                        // never left with a key but no display path.
                        QiniuUploadUtil.getPriPath(mContext, flStore, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String flPriStore) {
                                idCardFrontPath = flStore;
                                idCardFrontPriPath = flPriStore;
                                showImage(flPriStore, ivIdcardUplordFront);
                            }
                        });
                        break;
                    case ID_CARD_PHOTO_VERSO: // 身份证反面
                        QiniuUploadUtil.getPriPath(mContext, flStore, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String flPriStore) {
                                idCardVersoPath = flStore;
                                idCardVersoPriPath = flPriStore;
                                showImage(flPriStore, ivIdcardUplordVerso);
                            }
                        });
                        break;
                    case CREDENTIAL_1:
                        QiniuUploadUtil.getPriPath(mContext, flStore, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String flPriStore) {
                                imagesAdapter1.addData(new UserBasicsInfo.YsZsBean(flStore, flPriStore));
                            }
                        });
                        break;
                    case CREDENTIAL_2:
                        QiniuUploadUtil.getPriPath(mContext, flStore, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String flPriStore) {
                                imagesAdapter2.addData(new UserBasicsInfo.YsZsBean(flStore, flPriStore));
                            }
                        });
                        break;
                    case CREDENTIAL_3:
                        QiniuUploadUtil.getPriPath(mContext, flStore, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String flPriStore) {
                                imagesAdapter3.addData(new UserBasicsInfo.YsZsBean(flStore, flPriStore));
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * New uploads always use the delete marker, keeping them removable.
     */
    private void showImage(String imageUri, final UploadImageView uploadImageView) {
        showImage(false, imageUri, uploadImageView);
    }

    /**
     * The marker is set whether loading completes or fails, so a slot counts as filled for onClick
     * even when the image could not be drawn. Passed images get the pass marker and cannot be
     * deleted.
     */
    private void showImage(final boolean isPass, String imageUri, final UploadImageView uploadImageView) {
        ImageLoader.getInstance().displayImage(imageUri, uploadImageView, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (isPass) {
                    uploadImageView.setShowPass(true);
                } else {
                    uploadImageView.setShowDel(true);
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (isPass) {
                    uploadImageView.setShowPass(true);
                } else {
                    uploadImageView.setShowDel(true);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }

        });
    }

    /**
     * The popup is anchored at the bottom centre of the base root layout; viewId is carried
     * through so the picked photo lands in the slot that was tapped.
     */
    private void getImage(final int viewId) {

        photoWindow = new PhotoChoicePopupWindow(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageWay(v, viewId);
                photoWindow.dismiss();
            }
        });
        photoWindow.showAtLocation(ll_root_base, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Both choices request the same three permissions. RxPermissions emits true only when all of
     * them are granted, so one refusal shows the toast and nothing opens.
     */
    private void getImageWay(View v, final int viewId) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_photo: // 拍照
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                rxPermissions
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    takePhoto(viewId);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                break;

            case R.id.tv_select: // 从相册中选择
                RxPermissions rxPermissions1 = new RxPermissions(mActivity);
                rxPermissions1
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    selectPhoto(viewId);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                break;
        }

    }

    // 选择照片
    private void selectPhoto(int viewId) {
        // Maps the tapped view to its request code; ids not listed open nothing.
        switch (viewId) {
            case R.id.iv_idcard_uplord_front:
                GalleryFinal.openGallerySingle(ID_CARD_PHOTO_FRONT, mOnHanlderResultCallback);
                break;
            case R.id.iv_idcard_uplord_verso:
                GalleryFinal.openGallerySingle(ID_CARD_PHOTO_VERSO, mOnHanlderResultCallback);
                break;
            case R.id.cgv_credentias1:
                GalleryFinal.openGallerySingle(CREDENTIAL_1, mOnHanlderResultCallback);
                break;
            case R.id.cgv_credentias2:
                GalleryFinal.openGallerySingle(CREDENTIAL_2, mOnHanlderResultCallback);
                break;
            case R.id.cgv_credentias3:
                GalleryFinal.openGallerySingle(CREDENTIAL_3, mOnHanlderResultCallback);
                break;
            default:
                break;
        }
    }

    // 拍照
    private void takePhoto(int viewId) {
        // Same mapping as selectPhoto, but launches the camera.
        switch (viewId) {
            case R.id.iv_idcard_uplord_front:
                GalleryFinal.openCamera(ID_CARD_PHOTO_FRONT, mOnHanlderResultCallback);
                break;
            case R.id.iv_idcard_uplord_verso:
                GalleryFinal.openCamera(ID_CARD_PHOTO_VERSO, mOnHanlderResultCallback);
                break;
            case R.id.cgv_credentias1:
                GalleryFinal.openCamera(CREDENTIAL_1, mOnHanlderResultCallback);
                break;
            case R.id.cgv_credentias2:
                GalleryFinal.openCamera(CREDENTIAL_2, mOnHanlderResultCallback);
                break;
            case R.id.cgv_credentias3:
                GalleryFinal.openCamera(CREDENTIAL_3, mOnHanlderResultCallback);
                break;
            default:
                break;
        }
    }

    // 主方法配置界面数据
    public void setUserData(UserBasicsInfo userBasicsInfo) {

        // A null input leaves the screen empty and userBasicsInfo unset.
        if (userBasicsInfo == null)
            return;

        this.userBasicsInfo = userBasicsInfo;

        etIdcrd.setText(this.userBasicsInfo.getIdCert()); // 身份证号

        // Index order is fixed: 0 front, 1 back, 2 yszyz, 3 yszgz, 4 yszcz. The callback below
        // reads the resolved lists back by these same indices.
        List<List<String>> netPathLists = new ArrayList<List<String>>(); // 各个图片的存储路径数组

        idCardFrontPath = this.userBasicsInfo.getCertImgFront();
        idCardVersoPath = this.userBasicsInfo.getCertImgBack();

        // 添加身份证正反面的图片路径
        netPathLists.add(Collections.singletonList(idCardFrontPath)); // 正面
        netPathLists.add(Collections.singletonList(idCardVersoPath)); // 反面

        // 添加证件照的网络图片路径

        // 执业证书
        List<UserBasicsInfo.YsZsBean> yszyz = this.userBasicsInfo.getYszyz();
        // Group yszyz feeds adapter 1, yszgz adapter 2 and yszcz adapter 3. getCredentialsData
        // maps them back the same way, so the order must match on both sides.
        netPathLists.add(getPathList(yszyz));

        // 资格证书
        List<UserBasicsInfo.YsZsBean> yszgz = this.userBasicsInfo.getYszgz();
        netPathLists.add(getPathList(yszgz));

        // 职称证书
        List<UserBasicsInfo.YsZsBean> yszcz = this.userBasicsInfo.getYszcz();
        netPathLists.add(getPathList(yszcz));

        // 如果有数据就不能编辑, 并显示已经认证过的图标
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_audit_pass);
        int drawableWidth = drawable.getMinimumWidth(); // 宽
        int drawableHeight = drawable.getMinimumHeight(); // 高
        // setCompoundDrawables draws nothing without bounds, so the intrinsic minimum size is
        // applied first.
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);

        boolean idCardImgIsPass = false;

        // 判断身份证号是否有数据
        if (!StrUtils.isEmpty(this.userBasicsInfo.getIdCert())) {
            // A saved number locks the field and shows the pass icon beside it.
            etIdcrd.setEnabled(false);
            tvIdCardNumPassTag.setCompoundDrawables(null, null, drawable, null);
        }

        // 判断身份证图片是否有数据
        if (!StrUtils.isEmpty(idCardFrontPath) && !StrUtils.isEmpty(idCardVersoPath)) {
            // Both sides must be present for the ID card images to count as passed; with only one
            // side saved, neither gets the pass marker.
            idCardImgIsPass = true;
            ivIdcardUplordVerso.setShowPass(true);
            ivIdcardUplordFront.setShowPass(true);
            tvIdCardPassTag.setCompoundDrawables(null, null, drawable, null);
        }

        // 判断各个证件照是否有数据
        if (yszyz.size() > 0) {
            // Passed groups are flagged in their adapter so it can treat existing images as
            // already verified.
            imagesAdapter1.setPass(true);
            tvCredentias1PassTag.setCompoundDrawables(null, null, drawable, null);
        }

        if (yszgz.size() > 0) {
            imagesAdapter2.setPass(true);
            tvCredentias2PassTag.setCompoundDrawables(null, null, drawable, null);
        }

        if (yszcz.size() > 0) {
            imagesAdapter3.setPass(true);
            tvCredentias3PassTag.setCompoundDrawables(null, null, drawable, null);
        }

        // A final copy is needed for use inside the anonymous callback.
        final boolean finalIdCardImgIsPass = idCardImgIsPass;
        QiniuUploadUtil.getPriPathList(mContext, netPathLists, new QiniuUploadUtil.PriPathListCall() {
            @Override
            public void call(List<List<String>> priPathLists) {
                // Results are applied only when all five lists come back. A partial answer leaves
                // the screen without stored images, while the pass markers set above still stand.
                if (priPathLists != null && priPathLists.size() == 5) {

                    List<String> idCardFrontLists = priPathLists.get(0);
                    if (idCardFrontLists != null && idCardFrontLists.size() > 0 && !StrUtils.isEmpty(idCardFrontLists.get(0))) {
                        showImage(finalIdCardImgIsPass, idCardFrontLists.get(0), ivIdcardUplordFront);
                        // Saved so a later tap on the passed image can preview it.
                        idCardFrontPriPath = idCardFrontLists.get(0);
                    }

                    List<String> idCardVersoLists = priPathLists.get(1);
                    if (idCardVersoLists != null && idCardVersoLists.size() > 0 && !StrUtils.isEmpty(idCardVersoLists.get(0))) {
                        showImage(finalIdCardImgIsPass, idCardVersoLists.get(0), ivIdcardUplordVerso);
                        idCardVersoPriPath = idCardVersoLists.get(0);
                    }

                    List<String> yszyzLists = priPathLists.get(2);
                    // The beans get their display paths before being handed to the adapter;
                    // setBeanPath skips the group if the counts differ.
                    setBeanPath(UserAuthenticationVipActivity.this.userBasicsInfo.getYszyz(), yszyzLists);
                    imagesAdapter1.addAllData(UserAuthenticationVipActivity.this.userBasicsInfo.getYszyz());

                    List<String> yszgzLists = priPathLists.get(3);
                    setBeanPath(UserAuthenticationVipActivity.this.userBasicsInfo.getYszgz(), yszgzLists);
                    imagesAdapter2.addAllData(UserAuthenticationVipActivity.this.userBasicsInfo.getYszgz());

                    List<String> yszczLists = priPathLists.get(4);
                    setBeanPath(UserAuthenticationVipActivity.this.userBasicsInfo.getYszcz(), yszczLists);
                    imagesAdapter3.addAllData(UserAuthenticationVipActivity.this.userBasicsInfo.getYszcz());

                }
            }
        });
    }

    /**
     * Pairs beans and paths by position. For example, 3 beans and 3 paths set each bean's net path
     * to the trimmed path at the same index, while 3 beans and 2 paths change nothing.
     */
    private void setBeanPath(List<UserBasicsInfo.YsZsBean> beans, List<String> paths) {
        if (beans == null || paths == null || beans.size() != paths.size())
            return;
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setNetPath(paths.get(i).trim());
        }
    }

    @NonNull
    private List<String> getPathList(List<UserBasicsInfo.YsZsBean> list) {
        List<String> pathList = new ArrayList<>();
        for (UserBasicsInfo.YsZsBean bean : list) {
            pathList.add(bean.getFlStore());
        }
        return pathList;
    }

    // 获取证件照数据对象
    public OPUserVipDoctorCertificate getCredentialsData() {
        // Reads the doctor id from the fetched data, so it must run after setUserData. The id
        // number always comes from the trimmed text field.
        OPUserVipDoctorCertificate opUserVipDoctorCertificate = new OPUserVipDoctorCertificate();
        opUserVipDoctorCertificate.setDocID(userBasicsInfo.getDocID());
        opUserVipDoctorCertificate.setIdCert(userBasicsInfo.getIdCert());
        opUserVipDoctorCertificate.setIdCert(etIdcrd.getText().toString().trim());

        // Empty keys are left unset so the save check sees the side as missing.
        if (!StrUtils.isEmpty(idCardFrontPath)) {
            opUserVipDoctorCertificate.setCertImgFront(idCardFrontPath);
        }

        if (!StrUtils.isEmpty(idCardVersoPath)) {
            opUserVipDoctorCertificate.setCertImgBack(idCardVersoPath);
        }

        // The adapters' current lists, including new uploads, become the three certificate groups
        // submitted.
        opUserVipDoctorCertificate.setYszyz(imagesAdapter1.getData());
        opUserVipDoctorCertificate.setYszgz(imagesAdapter2.getData());
        opUserVipDoctorCertificate.setYszcz(imagesAdapter3.getData());

        return opUserVipDoctorCertificate;
    }


    private void getData() {

        // Disabled first so nothing can be saved before the existing data is known.
        btuSave.setEnabled(false);

        Map<String, String> params = new HashMap<String, String>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.GET_VIP_DOCTOR_CERTIFICATE, params, new LoadDataCallback() { // 获取页面信息
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {

                // An empty "data" string leaves the button disabled and the screen unfilled.
                String data = jsonObject.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    if (btuSave != null)
                        btuSave.setEnabled(true);
                    UserBasicsInfo basicsInfo = GsonUtil.getGson().fromJson(data, UserBasicsInfo.class);
                    if (basicsInfo != null) {
                        setUserData(basicsInfo); // 设置页面数据
                    }
                }

            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        });
        okHttpUtil.getCloud();

    }

    /**
     * Disabled while the request runs to block duplicate submits; onFinallyCall enables it again.
     */
    private void saveData(OPUserVipDoctorCertificate data) {

        btuSave.setEnabled(false);

        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.SAVE_VIP_DOCTOR_CERTIFICATE, data, new LoadDataCallback() { // 保存认证资料
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Success requires a non-empty "data" string; otherwise nothing happens apart from
                // re-enabling the button.
                String data1 = jsonObject.optString("data");
                if (!StrUtils.isEmpty(data1)) {
                    DisplayUtil.showToast("保存成功");
                    UserAuthenticationVipActivity.this.finish();

                    // Sets the cached home doctor status to "3" and the idStatus preference to 3,
                    // so other screens that read them see the new state without a new fetch.
                    HomeInfo homeInfo = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
                    if (homeInfo != null) {
                        HomeInfo.DoctorInfoBean doctorInfo = homeInfo.getDoctorInfo();
                        doctorInfo.setFgIdtstatus("3");
                        homeInfo.setDoctorInfo(doctorInfo);
                        sharedPreferencesUtil.putObjData("HomeInfo", homeInfo);
                    }

                    sharedPreferencesUtil.setValue("idStatus", 3);

                    // Opens the status screen after this one has been told to finish.
                    startActivity(new Intent(mContext, CertificationStatusActivity.class));

                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                // The null check guards against the view being gone by the time the callback runs.
                if (btuSave != null)
                    btuSave.setEnabled(true);
            }
        });
        okHttpUtil.postCloud();

    }

}
