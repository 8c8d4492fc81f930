/*
 * Manages the picture grid on a patient's supporting-information page. It shows existing images,
 * lets the user add up to MAX_IMG from the camera or gallery after a permission check, uploads
 * each picked file, and saves the resulting URL list with the case. priImgUrls holds the URLs to
 * be saved and changedImgUrl records whether the grid was edited; delete and upload callbacks keep
 * both in step with the grid. initRecyclerView must run before setRecyclerData or any picking,
 * because they use the adapter it creates.
 */
package com.fentedex.prescribe.presenter;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.BaseFragment;
import com.fentedex.common.base.BaseUploadShowPicAdapter;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.fentedex.prescribe.model.PatientsAssistInformationModel;
import com.fentedex.prescribe.view.IPatientsAssistInformationView;
import com.jzgx.permission.PermissionUtil;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 患者辅助信息
 */
public class PatientsAssistInformationPresenter extends BasePresenter<PatientsAssistInformationModel, IPatientsAssistInformationView>
        implements BaseQuickAdapter.OnItemClickListener, BaseUploadShowPicAdapter.AddPicListener,BaseUploadShowPicAdapter.OnDelListener {
    /**
     * Grid limit; TAKE_PHOTO and SELECT_PHOTO tell checkPermission whether to open the camera or
     * the gallery.
     */
    private static final int MAX_IMG = 9;
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;

    private IPatientsAssistInformationView iPatientsAssistInformationView;
    private PatientsAssistInformationModel patientsAssistInformation;
    /**
     * URLs that saveImages sends, indexed by the priIndex that onDel receives.
     */
    private List<String> priImgUrls = new ArrayList<>();
    private BaseFragment baseFragment;
    private Context context;

    private BaseUploadShowPicAdapter baseUploadShowPicAdapter;
    /**
     * Set by a delete or a successful upload; loading through setRecyclerData leaves it alone.
     */
    private boolean changedImgUrl = false;


    public PatientsAssistInformationPresenter(IPatientsAssistInformationView iPatientsAssistInformationView, BaseFragment baseFragment) {
        super(iPatientsAssistInformationView);
        this.iPatientsAssistInformationView = iPatientsAssistInformationView;
        this.baseFragment = baseFragment;

        // Read once here, so the fragment must already be attached; an unattached fragment returns
        // a null context.
        context = baseFragment.getContext();

        patientsAssistInformation = new PatientsAssistInformationModel();
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // Three-column grid with 7dip white dividers in both directions.
        RecyclerViewUtils.initDefaultGridLayoutManager(recyclerView, context, 3);

        RecyclerViewUtils.addHorizontalDivider(
                context, recyclerView, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF,
                R.dimen.gxy_jzgx_dip7, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);

        RecyclerViewUtils.addVerticalDivider(
                context, recyclerView, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF,
                R.dimen.gxy_jzgx_dip7, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);

        baseUploadShowPicAdapter =
                new BaseUploadShowPicAdapter(R.drawable.gxy_jzgx_ic_add_picture, R.drawable.gxy_jzgx_ic_del_pic_black);

        baseUploadShowPicAdapter.setMaxNum(MAX_IMG);

        recyclerView.setAdapter(baseUploadShowPicAdapter);

        baseUploadShowPicAdapter.setOnItemClickListener(this);//点击大图
        baseUploadShowPicAdapter.setAddPicListener(this);
        baseUploadShowPicAdapter.setOnDelListener(this);
    }

    public void setRecyclerData(List<String> urlList, List<String> priUlrList) {
        // Cleared first so repeated loads do not pile up URLs.
        priImgUrls.clear();
        if(urlList != null && priUlrList != null){ //加载图片
            priImgUrls.addAll(priUlrList);
            baseUploadShowPicAdapter.addShowThreePic(urlList, null, true);
            // The add button appears only while there is room: 9 images leave none, while 4 images
            // get the button after them.
            if (urlList.size() < MAX_IMG) {
                baseUploadShowPicAdapter.addNullPic();
            }
        } else { //新增按钮
            // If either list is null, no images are shown, only the add button.
            baseUploadShowPicAdapter.addNullPic();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's list is copied before being handed to the full-screen viewer, which opens
        // at the tapped position.
        final ArrayList<String> examinePic = baseUploadShowPicAdapter.getExaminePic();
        ArrayList<String> urlList = new ArrayList<>();
        urlList.addAll(examinePic);
        PhotoUtils.showBigPicture(baseFragment.getActivity(), urlList, position, false);
    }

    @Override
    public void onTakePictures() {
        checkPermission(baseFragment.getActivity(), TAKE_PHOTO);
    }

    @Override
    public void onSelectPhoto() {
        checkPermission(baseFragment.getActivity(), SELECT_PHOTO);
    }

    @Override
    public void onDel(int index, int priIndex) {
        changedImgUrl = true;
        // priIndex must be a valid index into priImgUrls, or remove throws.
        priImgUrls.remove(priIndex);
    }

    //检测权限
    private void checkPermission(final FragmentActivity activity, int type) {
        // Camera and storage permissions are requested together whether the user is taking or
        // selecting a photo.
        String permissions[] = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtil.checkMultiple(activity, granted -> {
            if (granted) {
                // Pick limit from the adapter's item count: with five items, 9 - 5 + 1 = 5 more
                // pictures may be picked.
                PhotoUtils.openAndCompress(activity, type == TAKE_PHOTO,
                        MAX_IMG - baseUploadShowPicAdapter.getData().size() + 1, new OnPhotoResultCallback() {
                            @Override
                            public void pictureList(List<String> originPath) {
                                if (originPath != null && originPath.size() > 0) {
                                    // The activity must be a BaseActivity for this cast to
                                    // succeed.
                                    uploadImages((BaseActivity) activity, originPath);
                                } else {
                                    baseFragment.showToast("选择图片失败");
                                }
                            }
                        });
            } else {
                baseFragment.showToast("获取权限失败");
            }
        }, permissions);
    }

    //上传图片
    private void uploadImages(BaseActivity ctx, List<String> originPath) {
        // Each file is uploaded with a private token and reported through the single-upload
        // callbacks.
        Upload2QiNiuHelper.upload2PriToken(ctx, "0205", originPath, new HttpQiNiuUploadCallback() {

            @Override
            public void onStart() {
                baseFragment.showDialog();
            }

            @Override
            public void onSingleSuccess(String url, String path) {
                // Each finished upload appends its URL, marks the grid changed and shows the
                // picture.
                priImgUrls.add(url);
                changedImgUrl = true;
                baseUploadShowPicAdapter.addNeedUploadPic(url, path);
            }

            @Override
            public void onComplete(List<String> images, boolean hasFailure) {
                baseFragment.dismissDialog();
                // One dialog covers the whole batch. A failure only shows a toast, and pictures
                // that uploaded stay in the grid.
                if (hasFailure) {
                    baseFragment.showToast("上传图片失败");
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSingleFail(int index) {

            }
        });
    }

    /**
     * 保存图片数据
     */
    public void saveImages(WriteCastDetailsEntity castDetailsEntity, String idPerform) {
        // With no picture edits, the entity is only posted on the event bus, so listeners carry on
        // as if the save had run.
        if (!changedImgUrl) {//没有操作图片，跳过请求
            EventBusUtils.post(new MessageEvent<>(EventType.WRITE_CASE_ASSIST_SAVE, castDetailsEntity));
            return;
        }
        String imgDel;
        // imgDel is "0" while any URL remains and "1" when every picture was removed.
        if (priImgUrls != null && priImgUrls.size() != 0) {
            imgDel = "0";
        } else {
            imgDel = "1";
        }

        Map<String, Object> param = new HashMap<>();
        param.put("nmFlPathUrls", priImgUrls);
        param.put("idPerform", idPerform);
        param.put("idMroup", castDetailsEntity.getIdMroup());
        param.put("verNo", castDetailsEntity.getVerNo());
        // Status "2" when the case writing is finished, otherwise "3".
        param.put("cdMedMroupStatus", castDetailsEntity.isWriteCastEnd() ? "2" : "3");
        param.put("imgDel", imgDel);

        HttpReqHelper.reqHttpResBean(baseFragment, patientsAssistInformation.createWriteCast(param), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                baseFragment.showDialog();
            }

            @Override
            public void onSuccess(Integer integer) {
                baseFragment.dismissDialog();
                // Only a positive integer counts as saved; the view then gets the URL list and
                // that integer.
                if (integer != null && integer > 0) {
                    iPatientsAssistInformationView.onSaveSuccess(priImgUrls, integer);
                } else {
                    baseFragment.showToast("患者信息保存失败");
                }
            }

            @Override
            public void onFailure(String resultCode, String message, boolean ifIntercept) {
                baseFragment.dismissDialog();
                baseFragment.showToast(message);
            }
        });


    }

    @Override
    public void onDetachedView() {
        // context and the adapter stay referenced after detaching.
        super.onDetachedView();
        iPatientsAssistInformationView = null;
        baseFragment = null;
        patientsAssistInformation = null;
    }

}
