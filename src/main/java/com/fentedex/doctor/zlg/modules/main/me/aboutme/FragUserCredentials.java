/*
 * Lets the user enter an ID number, attach front and back ID-card photos and add images to three
 * credential grids, then writes those values onto an account object in setCredentialsData. Every
 * picker entry point passes a view id to getImage, which opens a choice popup; getImageWay
 * requests permissions, and selectPhoto or takePhoto map that view id to one of five request
 * codes. The shared gallery callback passes the request code to taskUpPhoto, which uploads the
 * file, resolves a displayable path for the returned stored name and keeps both, in fields for the
 * ID card or in the matching grid adapter. setUserData fills the same fields and adapters from
 * saved profile data, but only where the user has not already supplied a value.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import android.text.TextUtils;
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
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.bean.input.UserBasicsInfo;
import com.fentedex.doctor.zlg.bean.output.OPUserAccoutInfo;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.doctor.zlg.ui.UploadImageView;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述： 用户信息-证件信息
 */
public class FragUserCredentials extends BaseFragment {

    //图片设置key
    private static final int ID_CARD_PHOTO_FRONT = 1;//身份证
    /**
     * Request codes 1 to 5 go to GalleryFinal and come back as the callback's request code;
     * taskUpPhoto switches on them, so they must stay distinct and each must have a case there.
     */
    private static final int ID_CARD_PHOTO_VERSO = 2;//身份证
    private static final int CREDENTIAL_1 = 3;//执业证1
    private static final int CREDENTIAL_2 = 4;//执业证2
    private static final int CREDENTIAL_3 = 5;//执业证3
    @BindView(R.id.et_idcrd)
    EditText etIdcrd;
    @BindView(R.id.tv_idcard_sample)
    TextView tvIdcardSample;
    @BindView(R.id.iv_idcard_uplord_front)
    UploadImageView ivIdcardUplordFront;
    @BindView(R.id.iv_idcard_uplord_verso)
    UploadImageView ivIdcardUplordVerso;
    @BindView(R.id.tv_credentia_sample)
    TextView tvCredentiaSample;
    @BindView(R.id.ll_idcard_root)
    LinearLayout ll_idcard_root;//包含身份证等布局的父容器
    /**
     * One callback serves every gallery and camera request, and the request code it receives
     * decides which slot the photo fills; it is assigned in addListener and must exist before
     * selectPhoto or takePhoto run.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;
    /**
     * Built in processLogic and used by showImage for both ID-card slots.
     */
    private DisplayImageOptions options;
    /**
     * Each adapter holds the YsZsBean items of one credential grid; setCredentialsData reads their
     * data back, and setUserData fills an adapter only while it is still empty.
     */
    private ImagesAdapter imagesAdapter1;
    private ImagesAdapter imagesAdapter2;
    private ImagesAdapter imagesAdapter3;
    @BindView(R.id.cgv_credentias1)
    CustomGridView cgvCredentias1;
    @BindView(R.id.cgv_credentias2)
    CustomGridView cgvCredentias2;
    @BindView(R.id.cgv_credentias3)
    CustomGridView cgvCredentias3;


    /**
     * Stored name returned by the upload; setCredentialsData skips it when null or empty, so the
     * value already on the account object is kept.
     */
    private String idCardFrontPath;//fileName
    private String idCardVersoPath;//fileName

    /**
     * Displayable path resolved from the stored name; used only to open the full-screen viewer
     * from onClick.
     */
    private String idCardFrontPriPath;//https://xxxx.jpg
    private String idCardVersoPriPath;//https://xxxx.jpg
    /**
     * Kept in a field so the click handler created in getImage can dismiss the popup it belongs
     * to.
     */
    private PhotoChoicePopupWindow photoWindow;

    @Override
    public void findViews() {
    }


    @Override
    public void addListener() {
        // The fragment itself is the listener; onClick dispatches on the view id.
        tvIdcardSample.setOnClickListener(this);
        tvCredentiaSample.setOnClickListener(this);

        ivIdcardUplordFront.setOnClickListener(this);
        // Deleting clears the stored name and restores the placeholder; idCardFrontPriPath keeps
        // its old value, but onClick reaches it only while the delete badge shows, and
        // setShowDel(false) hides it.
        ivIdcardUplordFront.setOnDelListener(new UploadImageView.OnDelListener() {
            @Override
            public void onDel(View v) {
                idCardFrontPath = "";
                ivIdcardUplordFront.setShowDel(false);
                ivIdcardUplordFront.setImageResource(R.mipmap.ic_idcard_front);
            }
        });
        ivIdcardUplordVerso.setOnClickListener(this);
        // Same handling as the front slot, with the verso placeholder.
        ivIdcardUplordVerso.setOnDelListener(new UploadImageView.OnDelListener() {
            @Override
            public void onDel(View v) {
                idCardVersoPath = "";
                ivIdcardUplordVerso.setShowDel(false);
                ivIdcardUplordVerso.setImageResource(R.mipmap.ic_idcard_verso);
            }
        });

        mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only the first picked photo is uploaded; the request code tells taskUpPhoto
                // which slot it fills.
                if (resultList != null) {
                    final String filePath = resultList.get(0).getPhotoPath();

                    taskUpPhoto(filePath, reqeustCode);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // Failures from the picker are shown to the user as a long toast; no slot changes.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
            }
        };
    }

    @Override
    public void processLogic() {
        // The same default image is shown while loading, on failure and for an empty URI, so an
        // ID-card slot never appears blank.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnLoading(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default)
                .build();

        // Each grid's add tile calls getImage with that grid's layout id, which selectPhoto and
        // takePhoto later turn into CREDENTIAL_1, CREDENTIAL_2 or CREDENTIAL_3.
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
        // Adapters are attached only after creation here, so the grids show nothing until
        // processLogic has run.
        cgvCredentias1.setAdapter(imagesAdapter1);
        cgvCredentias2.setAdapter(imagesAdapter2);
        cgvCredentias3.setAdapter(imagesAdapter3);
    }

    @Override
    public int getContentView() {
        return R.layout.frag_user_credentials;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then handles this page's own views
        // and ignores any other id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_idcard_sample:
                startActivity(new Intent(mContext, IdCardSampleActivity.class));
                break;
            case R.id.tv_credentia_sample:
                startActivity(new Intent(mContext, CredentialsSampleActivity.class));
                break;
            case R.id.iv_idcard_uplord_front:

                // The delete badge also marks a filled slot: with an image, a tap opens the viewer
                // on the resolved path; without one, it starts the picker.
                if (ivIdcardUplordFront.isShowDel()) {
                    goToGaller(idCardFrontPriPath);
                } else {
                    getImage(R.id.iv_idcard_uplord_front);
                }
                break;
            case R.id.iv_idcard_uplord_verso:
                if (ivIdcardUplordVerso.isShowDel()) {
                    goToGaller(idCardVersoPriPath);
                } else {
                    getImage(R.id.iv_idcard_uplord_verso);
                }
                break;
        }
    }

    /**
     * Opens GalleryActivity on a one-item list at page 0; the ArrayList is cast to Serializable so
     * putExtra accepts it.
     */
    private void goToGaller(String path) {
        List<String> picUrls = new ArrayList<>();
        picUrls.add(path);
        Intent intent = new Intent(mContext, GalleryActivity.class);
        intent.putExtra("currentPage", 0);
        intent.putExtra("picUrls", (Serializable) picUrls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Runs two asynchronous steps: uploadPriImg returns the stored name, then getPriPath turns it
     * into a displayable path. Both are kept because setCredentialsData sends the stored name
     * while the views and viewer use the displayable one; for example, CREDENTIAL_2 ends with a
     * YsZsBean(stored name, display path) appended to imagesAdapter2.
     */
    private void taskUpPhoto(final String imagePath, final int constant) {
        QiniuUploadUtil.uploadPriImg(mContext, imagePath, "DocAudit", new QiniuUploadUtil.QiniuUploadCall() {
            @Override
            public void call(final String path) {
                switch (constant) {
                    case ID_CARD_PHOTO_FRONT:
                        QiniuUploadUtil.getPriPath(mContext, path, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String priPath) {
                                // Stored name and display path are set together in the same
                                // callback, so the viewer and the saved data refer to the same
                                // image.
                                idCardFrontPath = path;
                                idCardFrontPriPath = priPath;
                                showImage(priPath, ivIdcardUplordFront);
                            }
                        });
                        break;
                    case ID_CARD_PHOTO_VERSO:
                        QiniuUploadUtil.getPriPath(mContext, path, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String priPath) {
                                idCardVersoPath = path;
                                idCardVersoPriPath = priPath;
                                showImage(priPath, ivIdcardUplordVerso);
                            }
                        });
                        break;
                    case CREDENTIAL_1:
                        QiniuUploadUtil.getPriPath(mContext, path, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String priPath) {
                                // Credential images are appended to the grid rather than replacing
                                // an existing item.
                                imagesAdapter1.addData(new UserBasicsInfo.YsZsBean(path, priPath));
                            }
                        });
                        break;
                    case CREDENTIAL_2:
                        QiniuUploadUtil.getPriPath(mContext, path, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String priPath) {
                                imagesAdapter2.addData(new UserBasicsInfo.YsZsBean(path, priPath));
                            }
                        });
                        break;
                    case CREDENTIAL_3:
                        QiniuUploadUtil.getPriPath(mContext, path, new QiniuUploadUtil.PriPathCall() {
                            @Override
                            public void call(String priPath) {
                                imagesAdapter3.addData(new UserBasicsInfo.YsZsBean(path, priPath));
                            }
                        });
                        break;

                }

            }
        });
    }

    /**
     * The delete badge turns on whether loading succeeds or fails, so a slot whose image could not
     * load still counts as filled in onClick and can be deleted.
     */
    private void showImage(String path, final UploadImageView uploadImageView) {
        ImageLoader.getInstance().displayImage(path, uploadImageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                uploadImageView.setShowDel(true);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                uploadImageView.setShowDel(true);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Creates a new popup on every call; the view id is captured so the chosen way, camera or
     * gallery, is carried on to getImageWay for the same slot.
     */
    private void getImage(final int id) {
        photoWindow = new PhotoChoicePopupWindow(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageWay(v, id);
                photoWindow.dismiss();
            }
        });
        // rootView comes from the base fragment; the popup is anchored at the bottom centre with
        // no offset.
        photoWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Dispatches on the popup button that was tapped; both branches request the same three
     * permissions, and RxPermissions emits true only when all are granted, otherwise a toast is
     * shown and nothing opens.
     */
    private void getImageWay(View view, final int id) {
        switch (view.getId()) {
            //选择拍照
            case R.id.tv_photo:
                new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            takePhoto(id);
                        } else {
                            DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                        }
                    }
                });
                break;
            //选择图库
            case R.id.tv_select:

                new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            selectPhoto(id);
                        } else {
                            DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                        }
                    }
                });

                break;
        }
    }

    /**
     * 调用图库
     */
    private void selectPhoto(int id) {
        // Maps the view id to a request code; an id not listed opens nothing.
        switch (id) {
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
        }
    }


    /**
     * 调用相机
     */
    private void takePhoto(int id) {
        // Same mapping as selectPhoto, but opens the camera.
        switch (id) {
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
        }
    }

    /**
     * 设置证件信息
     */
    public void setUserData(final UserBasicsInfo user) {
        // A null user leaves the page unchanged.
        if (user == null)
            return;
        // The ID number is filled only while the field is empty, so text the user typed survives a
        // later load.
        if (TextUtils.isEmpty(etIdcrd.getText().toString())) {
            etIdcrd.setText(user.getIdCert());
        }
        // paths holds five lists in a fixed order: front, back, then the three credential groups;
        // the callback reads them back by the same indexes, so the order here and there must
        // match.
        List<List<String>> paths = new ArrayList<>();
        // Saved images are used only when no upload or earlier load has set the field.
        if (TextUtils.isEmpty(idCardFrontPath) && !TextUtils.isEmpty(user.getCertImgFront())) {
            idCardFrontPath = user.getCertImgFront();
        }
        if (TextUtils.isEmpty(idCardVersoPath) && !TextUtils.isEmpty(user.getCertImgBack())) {
            idCardVersoPath = user.getCertImgBack();
        }
        paths.add(Collections.singletonList(idCardFrontPath));
        paths.add(Collections.singletonList(idCardVersoPath));
        paths.add(getPathList(user.getYszyz()));
        paths.add(getPathList(user.getYszgz()));
        paths.add(getPathList(user.getYszcz()));
        // Resolves every stored name in the five lists into a displayable path, and the callback
        // receives the results in the same nested order.
        QiniuUploadUtil.getPriPathList(mContext, paths, new QiniuUploadUtil.PriPathListCall() {
            @Override
            public void call(List<List<String>> all) {
                // Any result other than exactly five lists is ignored, because the indexes below
                // assume the order built above.
                if (all == null || all.size() != 5)
                    return;
                List<String> list;
                list = all.get(0);
                if (list != null && list.size() > 0) {
                    if (!StrUtils.isEmpty(list.get(0))) {
                        showImage(list.get(0), ivIdcardUplordFront);
                        idCardFrontPriPath = list.get(0);
                    }
                }
                list = all.get(1);
                if (list != null && list.size() > 0) {
                    if (!StrUtils.isEmpty(list.get(0))) {
                        showImage(list.get(0), ivIdcardUplordVerso);
                        idCardVersoPriPath = list.get(0);
                    }
                }

                // A grid is filled from saved data only while it has no items, so a repeated call
                // neither duplicates entries nor discards new uploads.
                if (imagesAdapter1.getData().size() == 0) {
                    List<String> listG = all.get(2);
                    // Resolved paths are attached to the saved beans before they are added, so
                    // grid items can show their images.
                    setBeanPath(user.getYszyz(), listG);
                    imagesAdapter1.addAllData(user.getYszyz());
                }
                if (imagesAdapter2.getData().size() == 0) {
                    List<String> listG = all.get(3);
                    setBeanPath(user.getYszgz(), listG);
                    imagesAdapter2.addAllData(user.getYszgz());
                }
                if (imagesAdapter3.getData().size() == 0) {
                    List<String> listG = all.get(4);
                    setBeanPath(user.getYszcz(), listG);
                    imagesAdapter3.addAllData(user.getYszcz());
                }
            }
        });
    }

    /**
     * Copies resolved paths onto the beans by position, trimmed: with 3 beans and 3 paths, bean i
     * gets path i; with 3 beans and 2 paths, no bean is changed, since the positions could not be
     * paired.
     */
    private void setBeanPath(List<UserBasicsInfo.YsZsBean> beans, List<String> listG) {
        if (beans == null || listG == null)
            return;
        if (beans.size() == listG.size()) {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setNetPath(listG.get(i).trim());
            }
        }
    }

    /**
     * Returns the beans' stored names in order, or an empty list for null, so each of the five
     * slots in setUserData still gets a list.
     */
    @NonNull
    private List<String> getPathList(List<UserBasicsInfo.YsZsBean> list) {
        List<String> paths = new ArrayList<>();
        if (list == null)
            return paths;
        for (UserBasicsInfo.YsZsBean bean : list) {
            paths.add(bean.getFlStore());
        }
        return paths;
    }

    /**
     * 保存本页参数
     */
    public OPUserAccoutInfo setCredentialsData(OPUserAccoutInfo opUserAccount) {
        // The ID number is always overwritten, trimmed; the two images are written only when a
        // stored name exists, and the three credential lists are set from the adapters' current
        // data even when empty.
        opUserAccount.setIdCert(etIdcrd.getText().toString().trim());
        if (!StrUtils.isEmpty(idCardFrontPath)) {
            opUserAccount.setCertImgFront(idCardFrontPath);
        }
        if (!StrUtils.isEmpty(idCardVersoPath)) {
            opUserAccount.setCertImgBack(idCardVersoPath);
        }

        opUserAccount.setYszyz(imagesAdapter1.getData());
        opUserAccount.setYszgz(imagesAdapter2.getData());
        opUserAccount.setYszcz(imagesAdapter3.getData());

        return opUserAccount;
    }
}
