/*
 * Lets a user attach photos of a test report to a patient, pick one of two report types and save
 * them to the server as a supplementary examination. Photos come from the camera or the gallery
 * through a popup opened from the horizontal image list. Each pick is uploaded with
 * QiniuUploadUtil, and its returned URL is placed into photoInfoList just before the trailing
 * addPhoto placeholder. The confirm button joins the URLs into an InspectionReportVo, and taskSave
 * posts it with the patient id; on errcode 0 the value object is handed back to the caller as the
 * activity result.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import android.Manifest;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DiseaseCourseImageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.surveytable.InspectionReportVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.SupplementaryExaminationVo;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadReportActivity extends BaseAppCompatActivity {


    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_blood)
    TextView tvBlood;
    @BindView(R.id.tv_heart)
    TextView tvHeart;

    /**
     * Read from the "patient" intent extra; taskSave dereferences it for yltBasicsId, so the
     * activity must be started with that extra.
     */
    private Patient patient;

    /**
     * 图片可选最大张数
     */
    private int imageMaxSize = 9;

    private PhotoChoicePopupWindow photoWindow;
    private DiseaseCourseImageAdapter adapter;

    /**
     * Backing list for the adapter: uploaded photos followed by addPhoto, which is re-appended
     * after every upload so that it stays last.
     */
    private List<PhotoInfo> photoInfoList = new ArrayList<>();

    /**
     * Originals returned by GalleryFinal; a single gallery pick replaces the contents, while a
     * camera shot appends to them.
     */
    private List<PhotoInfo> localPhotoInfoList = new ArrayList<>();

    /**
     * Request codes passed to GalleryFinal and compared in galleryFinalCallback to tell a camera
     * result from a gallery pick.
     */
    private static final int CAMERA = 121;
    private static final int PHOTO = 232;

    /**
     * Maps a photo id to its uploaded URL once the upload succeeds; deleteImageList collects the
     * ids of removed photos whose path is a network URL.
     */
    private Map<Integer, String> httpUuidMap = new HashMap<>();
    private List<String> deleteImageList = new ArrayList<>();

    private PhotoInfo addPhoto;

    /**
     * Either 1 or 2, set by the two type tabs; initView highlights the matching tab, and the
     * confirm handler maps 1 to the first report-type string and any other value to the second.
     */
    private int type = 1;



    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_upload_report);

        patient = (Patient) getIntent().getSerializableExtra("patient");

        tv_title.setText("上传检验检查报告");
        tv_right.setText("确定");

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> httpPhotoUrlList = new ArrayList<>();
                String pictures = "";
                // Only entries with a non-empty path contribute, and each path is followed by a
                // comma, so two uploads give "u1,u2," before the trailing comma is cut below.
                for (PhotoInfo photoInfo : photoInfoList) {
                    if (!TextUtils.isEmpty(photoInfo.getPhotoPath()) && !TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                        httpPhotoUrlList.add(photoInfo.getPhotoPath());

                        pictures += photoInfo.getPhotoPath()+",";
                    }
                }
                // With nothing collected, a toast is shown and no request is sent; this also keeps
                // the substring below from running on an empty string, where length minus one
                // would be -1.
                if (httpPhotoUrlList.isEmpty()){
                    DisplayUtil.showToast("请上传检验检查报告");
                    return;
                }

                String reportType = type == 1?"血生化检测":"心电图";

                SupplementaryExaminationVo supplementaryExaminationVo = new SupplementaryExaminationVo();
                supplementaryExaminationVo.inspectionReport = new ArrayList<>();
                InspectionReportVo inspectionReportVo = new InspectionReportVo();
                // The single report carries the current date from DateTimeUtil and is the only
                // entry in inspectionReport.
                inspectionReportVo.time = DateTimeUtil.getNowDate();
                inspectionReportVo.reportType = reportType;
                inspectionReportVo.pictures = pictures.substring(0,pictures.length()-1);

                supplementaryExaminationVo.inspectionReport.add(inspectionReportVo);



                taskSave(supplementaryExaminationVo);
            }
        });
    }

    @Override
    protected void findViews() {
        initView();

        initPhoto();
    }

    @Override
    protected void addListener() {

        tvBlood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                initView();
            }
        });

        tvHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                initView();
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    // 删除图片
    @Override
    public void onBaseOperationListener(Object... obj) {
        // The adapter passes the tapped PhotoInfo as the first argument; it is dropped from the
        // shown list and from httpUuidMap by its id.
        PhotoInfo photoInfo = (PhotoInfo) obj[0];
        photoInfoList.remove(photoInfo);

        httpUuidMap.remove(photoInfo.getPhotoId());

        //是不是网络图片
        if (photoInfo.getPhotoPath().startsWith("http")) {
            // A path beginning with "http" marks a photo that was already uploaded, so only its id
            // is recorded for deletion.
            deleteImageList.add(photoInfo.getPhotoId() + "");

        } else {
            // For a local photo, the "file:/" prefix is stripped from the path before the object
            // is removed from localPhotoInfoList.
            photoInfo.setPhotoPath(photoInfo.getPhotoPath().replace("file:/", ""));

            localPhotoInfoList.remove(photoInfo);
        }


        adapter.notifyDataSetChanged();


    }




    /**
     * Only the tab matching type gets the highlighted background and white text, and the other is
     * reset to the gray style, so one call after each type change keeps a single tab highlighted;
     * a type other than 1 or 2 leaves both tabs unchanged.
     */
    private void initView() {
        if (type == 1) {

            tvBlood.setBackgroundResource(R.drawable.main_bg_not_edge);
            tvBlood.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvHeart.setBackgroundResource(R.drawable.gray_small_round_rect_gray2);
            tvHeart.setTextColor(ContextCompat.getColor(mContext, R.color.word_33));

        } else if (type == 2) {
            tvHeart.setBackgroundResource(R.drawable.main_bg_not_edge);
            tvHeart.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvBlood.setBackgroundResource(R.drawable.gray_small_round_rect_gray2);
            tvBlood.setTextColor(ContextCompat.getColor(mContext, R.color.word_33));
        }



    }

    private void initPhoto() {
        // Both popup buttons first request camera and storage permissions, and RxPermissions emits
        // true only when all of them are granted; the camera or the single-image gallery then
        // opens, and either one reports to galleryFinalCallback.
        photoWindow = new PhotoChoicePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_photo:
                        // The count includes addPhoto, so with the limit of 9, eight real photos
                        // plus the placeholder already make 9 and further picks are refused with a
                        // toast.
                        if (photoInfoList.size() < imageMaxSize) {
                            RxPermissions rxPermissions = new RxPermissions(UploadReportActivity.this);
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                GalleryFinal.openCamera(CAMERA, galleryFinalCallback); // 打开拍照

                                            } else {
                                                DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                            }
                                        }
                                    });

                        } else {
                            DisplayUtil.showToast("已达到最大选择数量");
                        }
                        // The popup is dismissed at once, without waiting for the permission
                        // result.
                        photoWindow.dismiss();
                        break;
                    case R.id.tv_select:
                        if (photoInfoList.size() < imageMaxSize) {
                            RxPermissions rxPermissions = new RxPermissions(UploadReportActivity.this);
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                GalleryFinal.openGallerySingle(PHOTO, galleryFinalCallback);// 单张图片选择
                                            } else {
                                                DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                            }

                                        }
                                    });


                        } else {
                            DisplayUtil.showToast("已达到最大选择数量");
                        }

                        photoWindow.dismiss();
                        break;
                }
            }
        });
        // A tap on an item's iv_photo view opens the photo popup at the bottom centre of the
        // window.
        adapter = new DiseaseCourseImageAdapter(this, photoInfoList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {

                    case R.id.iv_photo:
                        photoWindow.showAtLocation((View) findViewById(R.id.rv_image), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });

        // Delete buttons are shown on the items, and their taps come back through this activity's
        // onBaseOperationListener.
        adapter.setShowDel(true);
        adapter.setOnBaseOperationListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(linearLayoutManager);
        rvImage.setAdapter(adapter);

        // Placeholder entry that the adapter shows as the tap target for adding a photo; it is
        // added once here and then kept at the end of the list.
        addPhoto = new PhotoInfo();

        photoInfoList.add(addPhoto);

        adapter.notifyDataSetChanged();
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void taskUpPhoto(final int id, String path, final PhotoInfo photoInfo) {
        QiniuUploadUtil.uploadImg(this, path, "surveryTable", new QiniuUploadUtil.QiniuUploadCall() {
            @Override
            public void call(String netPath) {
                Log.e("netPath", netPath);


                List<PhotoInfo> addPhotoInfoList = new ArrayList<>();

                // The photo's path becomes the network URL, which the confirm handler later
                // collects and which onBaseOperationListener treats as already uploaded.
                photoInfo.setPhotoPath(netPath);

                addPhotoInfoList.add(photoInfo);

                httpUuidMap.put(id, netPath);
                // The photo is removed first in case it is already present, then addPhoto is taken
                // out and re-added after it so the placeholder stays last, for example [a, add]
                // becomes [a, b, add].
                photoInfoList.removeAll(addPhotoInfoList);

                photoInfoList.remove(addPhoto);
                photoInfoList.addAll(addPhotoInfoList);
                photoInfoList.add(addPhoto);
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * galleryfinal回调
     */
    private GalleryFinal.OnHanlderResultCallback galleryFinalCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null or empty result does nothing.
            if (resultList != null && resultList.size() > 0) {
                if (reqeustCode == PHOTO) {
                    localPhotoInfoList.clear();
                }

                localPhotoInfoList.addAll(resultList);

                // Each result becomes a new PhotoInfo with the same id and a "file:/"-prefixed
                // path, while the upload itself uses the unprefixed original path; on success that
                // prefixed path is replaced by the URL.
                for (int i = 0; i < resultList.size(); i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoId(resultList.get(i).getPhotoId());
                    photoInfo.setPhotoPath("file:/" + resultList.get(i).getPhotoPath());


                    taskUpPhoto(resultList.get(i).getPhotoId(), resultList.get(i).getPhotoPath(), photoInfo);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            DisplayUtil.showToast( errorMsg);
        }
    };


    /**
     * 保存
     */
    private void taskSave(final SupplementaryExaminationVo supplementaryExaminationVo) {

        // The request body holds the value object under "supplementaryExamination", plus the
        // section name, the patient id and a fixed table code and table name.
        Map<String, Object> map = new HashMap<>();
        map.put("supplementaryExamination", supplementaryExaminationVo);
        map.put("secName", "supplementaryExamination");
        map.put("idPatient", patient.yltBasicsId);
        map.put("tableCode", "0201");
        map.put("tableName", "辅助检查");


        new OkHttpUtil(mContext, ConstantURLs.SAVE_EXT_TABLE, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) throws JSONException {

                // Success is judged by header.errcode: only 0 returns the value object with
                // RESULT_OK and closes the screen, and any other code leaves the screen open with
                // no message. A missing header or errcode makes these getters throw JSONException.
                JSONObject header = object.getJSONObject("header");

                int errcode = header.getInt("errcode");

                if (errcode==0){

                    Intent intent = new Intent();
                    intent.putExtra("supplementaryExaminationVo",supplementaryExaminationVo);

                    setResult(RESULT_OK,intent);

                    finish();

                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                // A network or server failure shows its message as a toast.
                DisplayUtil.showToast(errMsg);
            }
        }).postCloud();
    }
}
