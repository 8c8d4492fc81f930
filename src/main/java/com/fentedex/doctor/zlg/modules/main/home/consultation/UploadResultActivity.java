/*
 * Lets a doctor write a consultation result, attach images and save both to the server.
 * processLogic reads the consultation and patient ids, builds the photo popup and a horizontal
 * image strip backed by photoInfoList, and fetches the patient so disease-course images can be
 * picked. The add-placeholder is kept as the last entry of that list. Camera and gallery images
 * are uploaded first and join the list when the upload returns, while images from
 * SelectDiseaseImgActivity replace the earlier course selection. Saving posts the text, the
 * doctor's details and every image path except the placeholder, and closes the screen only when
 * the server reports no error.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DiseaseCourseImageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：上传会诊结果界面
 */

public class UploadResultActivity extends BaseAppCompatActivity {
    /**
     * Holds the consultation result text, which must be non-empty before saving.
     */
    private EditText et_cancel;

    private RecyclerView rv_image;
    private DiseaseCourseImageAdapter adapter;
    private static final int CAMERA = 121;
    private static final int PHOTO = 232;
    private PhotoChoicePopupWindow photoWindow;
    /**
     * The limit check counts photoInfoList, including the add placeholder. With 19 images plus the
     * placeholder (size 20), no more can be added. Deleting an image frees its slot because the
     * list shrinks.
     */
    private int imageMaxSize = 20;//相册选择或拍照选择的最大图片数量，初始20
    private List<String> deleteImageList = new ArrayList<>();//用于暂时存放删除的图片ID
    private List<PhotoInfo> photoInfoList = new ArrayList<>();//用于展示的list
    private List<PhotoInfo> localPhotoInfoList = new ArrayList<>();//用于展示添加的本地图片的list
    /**
     * The adapter shows this placeholder entry as the add button. It is compared by identity,
     * removed before new images are appended and put back after them, so it stays last.
     */
    private PhotoInfo addPhoto;//添加图片的图标

    private String idConsReq;
    private String idPern;//患者id

    public static final int SELECT_DISEASE_CODE = 6;//选择病程时的请求码
    /**
     * Paths from the last course selection; onActivityResult uses them to find and drop the
     * entries that a new selection replaces.
     */
    private ArrayList<String> selectDiseaseImg = new ArrayList<>();//选中的病程图片路径集合（调用SelectDiseaseImgActivity后回调获取的集合）


    /**
     * Filled asynchronously by findUser; until it arrives, the disease-course option only closes
     * the popup.
     */
    private Patient patient;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_upload_result);
        setShownTitle("上传会诊结果");
        tv_right.setText("保存");
    }

    @Override
    protected void findViews() {
        et_cancel = ((EditText) findViewById(R.id.et_cancel));
        rv_image = ((RecyclerView) findViewById(R.id.rv_image));

    }

    @Override
    protected void addListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View localView = getWindow().peekDecorView();
                // Closes the soft keyboard first, then asks for confirmation instead of leaving
                // directly.
                inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                showBackDialog();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text counts as empty, so it gets a prompt and nothing is sent.
                if ("".equals(et_cancel.getText().toString().trim())) {
                    DisplayUtil.showToast("请输入会诊结果");
                } else {
                    View localView = getWindow().peekDecorView();
                    inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                    uploadResult();
                }

            }
        });
        et_cancel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns: it runs after every edit while the length is 800 or more and does
                // not shorten the text.
                if (et_cancel.getText().length() >= 800) {
                    DisplayUtil.showToast("字数不能超过800字");
                }
            }
        });
    }

    @Override
    protected void processLogic() {

        idConsReq = getIntent().getStringExtra("idConsReq");
        idPern = getIntent().getStringExtra("idPern");

        photoWindow = new PhotoChoicePopupWindow(this, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_disease://病程
                        // patient is null until findUser succeeds, so picking course images before
                        // then, or after a failed lookup, just closes the popup.
                        if (patient == null) {
                            photoWindow.dismiss();
                            break;
                        }
                        // The current selection goes along so the picker can start with it, and
                        // the patient's user2id tells that screen whose records to load.
                        startActivityForResult(new Intent(mContext, SelectDiseaseImgActivity.class)
                                .putStringArrayListExtra("selectDiseaseImg", selectDiseaseImg)
                                .putExtra("user2id", "" + patient.getUser2id()), SELECT_DISEASE_CODE);
                        photoWindow.dismiss();
                        break;
                    case R.id.tv_photo://拍照
                        // The limit is checked before permissions are requested, so at the cap no
                        // permission prompt appears.
                        if (photoInfoList.size() < imageMaxSize) {
                            // RxPermissions emits one combined result, so the camera opens only
                            // when all three permissions are granted.
                            new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    if (granted) {
                                        GalleryFinal.openCamera(CAMERA, galleryFinalCallback);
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
                    case R.id.tv_select://相册选择
                        if (photoInfoList.size() < imageMaxSize) {
                            new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    if (granted) {
                                        // Gallery mode picks a single image, and its result
                                        // arrives in galleryFinalCallback with request code PHOTO.
                                        GalleryFinal.openGallerySingle(PHOTO, galleryFinalCallback);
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
        }); //选择照片的弹出窗

        //设置RecyclerView相关属性
        adapter = new DiseaseCourseImageAdapter(this, photoInfoList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_photo://添加图片
                        // Tapping the placeholder item opens the source popup at the bottom of the
                        // screen.
                        photoWindow.showAtLocation((View) findViewById(R.id.rv_image), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });
        adapter.setOnBaseOperationListener(this);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image.setLayoutManager(ms);
        rv_image.setAdapter(adapter);

        // The placeholder is added once here, so the list starts at size 1 before any image.
        addPhoto = new PhotoInfo();
        photoInfoList.add(addPhoto);
        adapter.notifyDataSetChanged();

        findUser(idPern);

    }

    @Override
    public void onBaseOperationListener(Object... objects) {//删除图片回调
        // The adapter passes the tapped PhotoInfo as the first argument.
        PhotoInfo photoInfo = ((PhotoInfo) objects[0]);
        photoInfoList.remove(photoInfo);
        // Server images have their ids queued in deleteImageList; the freed slot comes from the
        // list shrinking.
        if (photoInfo.getPhotoPath().startsWith("http")) {//截取是否为服务器图片，如果是，则添加到deleteImageList中，否则为本地添加，从localPhotoInfoList移除
            // Paths beginning with http are treated as server images and their ids are queued.
            // Other paths have the file:/ prefix stripped before being removed from
            // localPhotoInfoList.
            deleteImageList.add(String.valueOf(photoInfo.getPhotoId()));
        } else {
            photoInfo.setPhotoPath(photoInfo.getPhotoPath().replace("file:/", ""));
            localPhotoInfoList.remove(photoInfo);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 保存
     */
    private void uploadResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("idConsReq", idConsReq);//会诊id
        map.put("consSum", et_cancel.getText().toString().trim());//会诊结果
        map.put("idDocAdt", sharedPreferencesUtil.getValue("yltBasicsId", String.class));//医生id
        map.put("nmPernAdt", sharedPreferencesUtil.getValue("name", String.class));//医生名称
        List<String> docConsImg = new ArrayList<>();
        // Only the placeholder is skipped, by identity, so the saved list holds every uploaded and
        // course image path in display order.
        for (PhotoInfo p : photoInfoList) {
            if (p != addPhoto)
                docConsImg.add(p.getPhotoPath());
        }
        map.put("consSumAtta", docConsImg);//图片列表

        new OkHttpUtil(mContext, ConstantURLs.UPLOAD_CONSULTATION_RES, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    // The activity closes only when header.errcode is 0. Any other code leaves it
                    // open without a message, and a malformed reply only logs the exception.
                    if (jsonObject.getJSONObject("header").getInt("errcode") == 0)
                        UploadResultActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * 通过七牛上传图片
     *
     * @param photoId   图片ID
     * @param photoPath 图片本地路径
     */
    private void taskUpPhoto(final int photoId, String photoPath, final PhotoInfo uploadPhoto) {
        QiniuUploadUtil.uploadImg(this, photoPath, "RemCons", new QiniuUploadUtil.QiniuUploadCall() {
            @Override
            public void call(String s) {
                // The photo enters the list only when the upload returns, with its path replaced
                // by the returned string s. Removing and re-adding moves it and the placeholder to
                // the end, e.g. [A, +] becomes [A, B, +].
                photoInfoList.remove(addPhoto);
                uploadPhoto.setPhotoPath(s);
                photoInfoList.remove(uploadPhoto);
                photoInfoList.add(uploadPhoto);
                photoInfoList.add(addPhoto);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 拍摄后选择照片回调，为图片添加统一前缀file:/
     */
    private GalleryFinal.OnHanlderResultCallback galleryFinalCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int i, List<PhotoInfo> list) {
            if (list != null && list.size() > 0) {
                if (i == CAMERA) {
                } else if (i == PHOTO) {
                    // A gallery result replaces the local list, while a camera shot is appended to
                    // it.
                    localPhotoInfoList.clear();
                }
                localPhotoInfoList.addAll(list);
                for (int x = 0; x < list.size(); x++) {
                    PhotoInfo uploadPhoto = new PhotoInfo();
                    uploadPhoto.setPhotoId(list.get(x).getPhotoId());//由于photoId作为区分id，所以必须自行添加，否则返回为0
                    uploadPhoto.setPhotoPath("file:/" + list.get(x).getPhotoPath());
                    // Each image is uploaded from its plain local path, and images join the strip
                    // in the order their upload callbacks arrive.
                    taskUpPhoto(list.get(x).getPhotoId(), list.get(x).getPhotoPath(), uploadPhoto);
                }
            }
        }

        @Override
        public void onHanlderFailure(int i, String s) {
            DisplayUtil.showToast(s);
        }
    };

    /**
     * 根据患者云平台id获取患者信息
     */
    private void findUser(String cloudId) {
        Map<String, String> map = new HashMap<>();
        map.put("cloudId", cloudId);
        new OkHttpUtil(this, ConstantURLs.GET_USER_BY_CLOUDID, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // The patient is set only on status 1; otherwise it stays null and the course
                // option does nothing.
                int status = json.optInt("status");
                if (status == 1) {
                    Gson gson = GsonUtil.getGson();
                    JSONObject object = json.optJSONObject("success");
                    patient = gson.fromJson(object.toString(), Patient.class);
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast("网络异常");
            }
        }).post();
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    /**
     * 退出编辑的提示dialog
     */
    private void showBackDialog() {
        // Confirming finishes without saving, and the second button only closes the dialog.
        DisplayUtil.showIOSAlertDialog(mContext, "", "您填写的信息还未保存，确认返回吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early only when there is no data and the result is not OK.
        if (data == null && resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_DISEASE_CODE) {//选择病程返回
            ArrayList<String> imgList = data.getStringArrayListExtra("selectDiseaseImg");
            // Walks backwards so removals do not shift the entries still to be checked. It drops
            // every image from the previous selection, so the new list replaces it instead of
            // adding to it.
            for (int k = photoInfoList.size() - 1; k >= 0; k--) {
                if (selectDiseaseImg.contains(photoInfoList.get(k).getPhotoPath())) photoInfoList.remove(k);
            }
            selectDiseaseImg.clear();
            if (imgList != null) selectDiseaseImg.addAll(imgList);
            // Sorted so course images appear in path order. Trace: with previous [a, b] and strip
            // [x, a, b, +], a returned [c, a] leaves [x, +] after removal, then gives [x, a, c,
            // +].
            Collections.sort(selectDiseaseImg);//排序
            photoInfoList.remove(addPhoto);
            for (String s : selectDiseaseImg) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath(s);
                // Removing first keeps an equal entry from appearing twice.
                photoInfoList.remove(photoInfo);
                photoInfoList.add(photoInfo);
            }
            photoInfoList.add(addPhoto);
            adapter.notifyDataSetChanged();
        }
        // The super call runs for every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
