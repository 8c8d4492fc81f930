/*
 * Edits one existing disease-course record passed in through the launching Intent. It fills the
 * form from that DiseaseCourse, lets the record's own doctor change the visit date, category,
 * description, visibility and images, and then posts either an update or a delete to the server.
 * Images are shown from photoInfoList, and each insertion puts the addPhoto placeholder back as
 * its last entry. Server images are the entries whose path starts with http. A local pick is kept
 * twice: raw in localPhotoInfoList and as a 'file:/'-prefixed copy in photoInfoList. On save,
 * local picks are compressed into numbered temp files and uploaded with the form. The caller gets
 * result code 202 after a save and 333 after a delete.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.course;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DiseaseCourseImageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.bean.input.DiseaseCourse;
import com.fentedex.doctor.zlg.bean.input.MedicalRecordImage;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.SelectComponentActivity;
import com.fentedex.doctor.zlg.ui.CustomLoadingDialog;
import com.fentedex.doctor.zlg.ui.popupwindow.DateTimePopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.ImageTool;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DiseaseCourseEditActivity extends BaseAppCompatActivity {
    /**
     * Request codes handed to GalleryFinal so galleryFinalCallback can tell a camera result
     * (CAMERA) from an album multi-select result (PHOTO). Only a PHOTO result replaces the earlier
     * local picks.
     */
    private static final int CAMERA = 0X79;
    private static final int PHOTO = 0Xe8;
    /**
     * Request code for SelectComponentActivity; onActivityResult reads the chosen category only
     * for this code.
     */
    private static final int SELECT_DISEASE_CATEGORY = 1231;

    @BindView(R.id.tv_report_date)
    TextView tv_report_date;
    @BindView(R.id.rl_report_date)
    RelativeLayout rl_report_date;
    @BindView(R.id.tv_disease_category)
    TextView tv_disease_category;
    @BindView(R.id.rl_disease_category)
    RelativeLayout rl_disease_category;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.et_disease_desc)
    EditText et_disease_desc;
    @BindView(R.id.cb_open)
    CheckBox cb_open;
    @BindView(R.id.bt_delete)
    Button bt_delete;
    @BindView(R.id.bt_save)
    Button bt_save;
    /**
     * Holds the delete and save buttons, which are hidden when the record belongs to another
     * doctor.
     */
    @BindView(R.id.ll_btu_root)
    LinearLayout ll_btu_root;

    /**
     * Backing list of the image adapter. It mixes server images (http paths), 'file:/'-prefixed
     * local picks and the addPhoto placeholder, which is re-appended last whenever images are
     * added.
     */
    private List<PhotoInfo> photoInfoList = new ArrayList<>();
    /**
     * Ids of server images the user removed, sent as the imgid field when saving.
     */
    private List<String> deleteImageList = new ArrayList<>();
    /**
     * Raw gallery or camera results with unprefixed paths. The index of each entry names its temp
     * file tempImage{index}.jpg, both in getFileList and in deleteTempImage.
     */
    private List<PhotoInfo> localPhotoInfoList = new ArrayList<>();
    private DateTimePopupWindow dateTimePopupWindow;
    private PhotoChoicePopupWindow photoWindow;
    private DiseaseCourseImageAdapter adapter;

    private PhotoInfo addPhoto;
    private DiseaseCourse diseaseCourse;
    private String diseaseCategory;
    private int diseaseCategoryId;
    private CustomLoadingDialog mDialog;
    private String uuid;
    /**
     * True only when the logged-in docid stored in preferences equals the record's docid. Set in
     * getDataFromLastActivity and checked at the start of every onClick.
     */
    private boolean isCanUpdate;

    /**
     * Remaining slots for album multi-select. It drops by one for each server image loaded and
     * rises by one for each server image removed; for example, 3 server images leave 6.
     */
    private int imageMaxSize = 9;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_disease_course_edit);
        setShownTitle(R.string.edit_disease_course);
        setRightTextVisibility(false);
        setBaseBackgroundColor(getResources().getColor(R.color.main_bg_gary));
    }

    /**
     * Order matters here: the adapter and the addPhoto placeholder must exist before
     * getDataFromLastActivity, which removes and re-appends addPhoto around the loaded server
     * images. The default date and category set here are then overwritten with the record's own
     * values.
     */
    @Override
    protected void processLogic() {
        dateTimePopupWindow = new DateTimePopupWindow(this, this);
        dateTimePopupWindow.goneWvTimeView();
        tv_report_date.setText(DateTimeUtil.getNowDate());
        diseaseCategory = "门诊";
        diseaseCategoryId = 0;
        tv_disease_category.setText(diseaseCategory);
        photoWindow = new PhotoChoicePopupWindow(this, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image.setLayoutManager(layoutManager);
        adapter = new DiseaseCourseImageAdapter(this, photoInfoList, this);
        adapter.setOnBaseOperationListener(this);
        rv_image.setAdapter(adapter);

        // Empty PhotoInfo with no path that serves as the add tile at the end of the image row.
        addPhoto = new PhotoInfo();
        photoInfoList.add(addPhoto);
        adapter.notifyDataSetChanged();

        initDialog();

        getDataFromLastActivity();
    }

    /**
     * setCancelable(false) stops the usual back-press dismissal, so the key listener dismisses the
     * dialog itself on BACK key-down. Returning false leaves the key event unconsumed.
     */
    private void initDialog() {
        mDialog = new CustomLoadingDialog(this);
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent
                        .ACTION_DOWN) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void addListener() {
        rl_report_date.setOnClickListener(this);
        tv_report_date.setOnClickListener(this);
        rl_disease_category.setOnClickListener(this);
        tv_disease_category.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        bt_delete.setOnClickListener(this);
        et_disease_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the text reaches 300 characters; the text itself is not
                // shortened here.
                if (s.length() >= 300) {
                    DisplayUtil.showToast("超出最大输入长度");
                }
            }
        });
    }

    private void getDataFromLastActivity() {
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        if (StrUtils.isEmpty(uuid)) {
            DisplayUtil.showToast("UUID 为空");
            finish();
        }
        diseaseCourse = (DiseaseCourse) intent.getSerializableExtra("diseaseCourse");
        tv_report_date.setText(diseaseCourse.getSee_time());
        diseaseCategory = diseaseCourse.getType();
        // Looks up the record's type label in DISEASE_CATEGORY and takes the id at the same index
        // of DISEASE_CATEGORY_ID, so the two arrays must stay parallel. An unknown label falls
        // back to index 0: the id becomes DISEASE_CATEGORY_ID[0], while the unknown label is still
        // shown.
        int index = Arrays.asList(ConstantValues.DISEASE_CATEGORY).indexOf(diseaseCategory);
        if (index == -1) {
            index = 0;
        }
        diseaseCategoryId = ConstantValues.DISEASE_CATEGORY_ID[index];
        tv_disease_category.setText(diseaseCategory);
        et_disease_desc.setText(diseaseCourse.getMedicaldesc());
        cb_open.setChecked(diseaseCourse.getIsShow() != 0);//0:关闭,1:开启
        // Server images go in ahead of the placeholder, and each one takes a slot from
        // imageMaxSize.
        if (diseaseCourse.getMedicalRecordImages() != null && diseaseCourse
                .getMedicalRecordImages().size() > 0) {
            photoInfoList.remove(addPhoto);
            for (MedicalRecordImage medicalRecordImage : diseaseCourse.getMedicalRecordImages()) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoId(medicalRecordImage.getId());
                photoInfo.setPhotoPath(medicalRecordImage.getPath());
                photoInfoList.add(photoInfo);
                imageMaxSize--;
            }
            photoInfoList.add(addPhoto);
            adapter.notifyDataSetChanged();
        }
        // The record's docid is turned into a string so it can be compared with the stored value.
        // Non-owners lose the buttons and cannot edit the description, and onClick rejects all of
        // their taps.
        isCanUpdate = TextUtils.equals(sharedPreferencesUtil.getValue
                        ("docid",
                                String.class),
                "" + diseaseCourse.getDocid());
        if (isCanUpdate) {
            ll_btu_root.setVisibility(View.VISIBLE);
        } else {
            ll_btu_root.setVisibility(View.GONE);
            et_disease_desc.setEnabled(false);
        }
    }

    /**
     * 改变大小
     */
    private List<File> getFileList() {
        // For each local pick i, this decodes the file, compresses it with ImageTool.comp and
        // saves it to tempImage{i}.jpg under external storage. If any step throws, that file is
        // deleted, so only files that exist are returned. The list can therefore be shorter than
        // localPhotoInfoList.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < localPhotoInfoList.size(); i++) {
            File file = new File(Environment.getExternalStorageDirectory() + "/hbpdoctor/tempImage" + i + ".jpg");
            try {
                String filePath = localPhotoInfoList.get(i).getPhotoPath();
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                bitmap = ImageTool.comp(bitmap);
                ImageTool.saveFile(bitmap, file.getPath());
            } catch (Exception e) {
                file.delete();
                e.printStackTrace();
            }
            if (file.exists()) {
                files.add(file);
            }
        }
        return files;
    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden and the base class handles the click first; then the owner check
        // blocks every action below, including the photo choices.
        DisplayUtil.hideInputMethod(this);
        super.onClick(v);
        if (!isCanUpdate) {
            DisplayUtil.showToast("非本人添加不能修改");
            return;
        }
        switch (v.getId()) {
            case R.id.bt_delete:
                showDeleteDialog();
                break;
            case R.id.rl_report_date:
            case R.id.tv_report_date://选择就诊日期
                dateTimePopupWindow.showAtLocation((View) findViewById(R.id.ll_root_dis), Gravity
                        .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.bt_save:
                // Save needs a non-empty trimmed description. The save button stays disabled and
                // the dialog shown until a server callback re-enables it or finishes the activity.
                if (StrUtils.isEmpty(et_disease_desc.getText().toString().trim())) {
                    DisplayUtil.showToast("请填写病情描述");
                    return;
                }
                bt_save.setEnabled(false);
                mDialog.show();
                postDataToServer(getFileList());
                break;
            case R.id.rl_disease_category:
            case R.id.tv_disease_category: {
                Intent intent = new Intent(this, SelectComponentActivity.class);
                intent.putExtra("src", "MEDICAL");
                if (!StrUtils.isEmpty(diseaseCategory)) {
                    intent.putExtra("diseaseCategory", diseaseCategory);
                    intent.putExtra("diseaseCategoryId", diseaseCategoryId);
                }
                startActivityForResult(intent, SELECT_DISEASE_CATEGORY);
                break;
            }
            case R.id.iv_photo://点击弹出弹窗
                photoWindow.showAtLocation((View) findViewById(R.id.ll_root_dis), Gravity.BOTTOM
                        | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_photo://拍照
                // The count includes the placeholder, so a size below 10 means fewer than 9
                // images. For example, 9 images plus the placeholder make 10 and are blocked.
                if (photoInfoList.size() < 10) {
                    // The subscriber gets true only when all three permissions are granted.
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        // All requested permissions are granted.
                                        GalleryFinal.openCamera(CAMERA, galleryFinalCallback);
                                    } else {
                                        // At least one permission is denied.
                                        DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                    }
                                }
                            });
                } else {
                    DisplayUtil.showToast("已达到最大选择数量");
                }
                // The popup closes right away, whatever the permission result.
                photoWindow.dismiss();
                break;
            case R.id.tv_select://从相册选择
                if (photoInfoList.size() < 10) {
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        // All requested permissions are granted.
                                        GalleryFinal.openGalleryMuti(PHOTO,
                                                new FunctionConfig.Builder()
                                                        .setMutiSelectMaxSize(imageMaxSize)
                                                        .setSelected(localPhotoInfoList)
                                                        .build(), galleryFinalCallback);
                                    } else {
                                        // At least one permission is denied.
                                        DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                    }
                                }
                            });
                } else {
                    DisplayUtil.showToast("已达到最大选择数量");
                }
                photoWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a category result that carries data is applied. A missing id extra becomes -1.
        if (data != null) {
            if (requestCode == SELECT_DISEASE_CATEGORY) {
                diseaseCategory = data.getStringExtra("diseaseCategory");
                diseaseCategoryId = data.getIntExtra("diseaseCategoryId", -1);
                tv_disease_category.setText(diseaseCategory);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the visit date, the patient uuid, the category id (not the label), the URL-encoded
     * description, isShow as "1" or "0" and the record id as strMedrecordid.
     */
    private void postDataToServer(final List<File> files) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("see_time", tv_report_date.getText().toString().trim());
        paramsMap.put("uuid", uuid);
        paramsMap.put("type", String.valueOf(diseaseCategoryId));
        paramsMap.put("medicaldesc", NetUtil.encodeURL(et_disease_desc.getText().toString()
                .trim()));
        paramsMap.put("isShow", cb_open.isChecked() ? "1" : "0");
        paramsMap.put("strMedrecordid", String.valueOf(diseaseCourse.getId()));
        // The list's toString has its brackets and spaces stripped, so ids [12, 34] are sent as
        // "12,34". The field is left out when nothing was removed.
        if (deleteImageList.size() > 0) {
            paramsMap.put("imgid", deleteImageList.toString().replace("[", "").replace("]", "")
                    .replace(" ", ""));
        }
        new OkHttpUtil(this, ConstantURLs.DISEASE_COURSE_ADD, paramsMap, true,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject response) {
                        // A "success" object in the response counts as a saved record. It is
                        // parsed into a DiseaseCourse and returned with result code 202; without
                        // it, the save button is enabled again.
                        JSONObject success = response.optJSONObject("success");
                        if (success != null) {
                            DiseaseCourse diseaseCourse = GsonUtil.getGson().fromJson(success
                                    .toString(), DiseaseCourse.class);
                            Intent intent = new Intent();
                            intent.putExtra("diseaseCourse", diseaseCourse);
                            setResult(202, intent);
                            deleteTempImage();
                            finish();
                        } else {
                            bt_save.setEnabled(true);
                            DisplayUtil.showToast("保存失败");
                        }
                        // These run for both outcomes of a response, so the dialog closes and the
                        // temp files are removed.
                        mDialog.dismiss();
                        deleteTempImage();
                    }

                    @Override
                    public void onLoadFailure(String error) {
                        DisplayUtil.showToast(getString(R.string.net_error));
                        deleteTempImage();
                        bt_save.setEnabled(true);
                        mDialog.dismiss();
                    }
                }).addFileList(files).post();
    }

    @Override
    public void onBaseOperationListener(Object... objs) {
        if (objs[0] instanceof String) {
            String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new
                    Date(System.currentTimeMillis())).replace("-", "").replace(" ", "");
            String selectDate = objs[0].toString().substring(0, objs[0].toString().indexOf(" "));
            String selected = selectDate.replace("-", "").replace(" ", "");
            if (Long.parseLong(nowDate) < Long.parseLong(selected)) {
                DisplayUtil.showToast("所选时间大于当前时间，请重新选择");
            } else {
                tv_report_date.setText(selectDate);
            }
        } else {
            // Any other argument is a PhotoInfo to remove. A server image's id is recorded for
            // deletion and frees a slot. A local pick has the 'file:/' prefix stripped back to the
            // raw path held in localPhotoInfoList before it is removed from there.
            PhotoInfo photoInfo = ((PhotoInfo) objs[0]);
            photoInfoList.remove(photoInfo);
            if (photoInfo.getPhotoPath().startsWith("http")) {
                deleteImageList.add(String.valueOf(photoInfo.getPhotoId()));
                imageMaxSize++;
            } else {
                photoInfo.setPhotoPath(photoInfo.getPhotoPath().replace("file:/", ""));
                localPhotoInfoList.remove(photoInfo);
            }
            adapter.notifyDataSetChanged();
        }
    }

    //GalleryFinal result callback
    private GalleryFinal.OnHanlderResultCallback galleryFinalCallback = new
            GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                    if (resultList != null && resultList.size() > 0) {
                        List<PhotoInfo> list = new ArrayList<>();
                        // An album result is the complete new local selection, so the old local
                        // picks are dropped from both lists. The loop runs backwards so that
                        // removing by index does not skip the next entry.
                        if (requestCode == PHOTO) {
                            localPhotoInfoList.clear();
                            for (int j = photoInfoList.size() - 1; j >= 0; j--) {
                                String path = photoInfoList.get(j).getPhotoPath();
                                if (path != null && path.startsWith("file:/")) {
                                    photoInfoList.remove(j);
                                }
                            }
                        }
                        // Camera results are appended to the existing local picks instead of
                        // replacing them.
                        localPhotoInfoList.addAll(resultList);
                        for (int i = 0; i < resultList.size(); i++) {
                            // Displayed copies get the 'file:/' prefix, which marks them as local
                            // in the album branch above.
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setPhotoId(resultList.get(i).getPhotoId());
                            photoInfo.setPhotoPath("file:/" + resultList.get(i).getPhotoPath());
                            list.add(photoInfo);
                        }
                        //去重
                        photoInfoList.removeAll(list);
                        // removeAll first drops entries equal to the new copies. The placeholder
                        // is then taken out and appended again so it stays after the new images.
                        photoInfoList.remove(addPhoto);
                        photoInfoList.addAll(list);
                        photoInfoList.add(addPhoto);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    // Shows the library's error message as given.
                    DisplayUtil.showToast(errorMsg);
                }
            };

    //删除临时文件
    private void deleteTempImage() {
        // Rebuilds the temp file names by index, the same way getFileList does. Files are found
        // only if localPhotoInfoList still has the size it had when the files were written.
        for (int i = 0; i < localPhotoInfoList.size(); i++) {
            File file = new File(Environment.getExternalStorageDirectory() +
                    "/hbpdoctor/tempImage" +
                    i + ".jpg");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void showDeleteDialog() {
        // Does nothing without a loaded record. Choosing the confirm button posts the delete; the
        // cancel button only closes the alert.
        if (diseaseCourse == null) {
            return;
        }
        DisplayUtil.showIOSAlertDialog(this, null, "确定删除该病程？", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        post4DeleteDiseaseCourse(diseaseCourse);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
    }

    private void post4DeleteDiseaseCourse(final DiseaseCourse diseaseCourse) {
        // Deletes by record id. Status 1 hands the same record back to the caller with result code
        // 333 and finishes; any other status only shows a toast.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", String.valueOf(diseaseCourse.getId()));
        new OkHttpUtil(this, ConstantURLs.DELETE_PATIENT_COURSE, paramsMap, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                int status = response.optInt("status");
                if (status == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("diseaseCourse", diseaseCourse);
                    setResult(333, intent);
                    finish();
                } else {
                    DisplayUtil.showToast("删除失败");
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.net_error));
            }
        }).post();
    }
}
