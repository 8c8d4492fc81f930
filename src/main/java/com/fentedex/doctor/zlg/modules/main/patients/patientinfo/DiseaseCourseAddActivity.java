/*
 * Screen for adding one disease-course record for a patient: a report date, a category picked on
 * another screen, a description, a public flag and up to nine photos, sent together in one post.
 * Photo paths live in data, which always ends with the literal string "null" standing for the
 * add-photo tile. bitmaps holds their thumbnails, which must stay index-aligned with data because
 * the adapter reads both by position. processLogic creates the popups, the list and the adapter
 * that clicks and onResume rely on. Saving compresses each photo into an index-named temp file,
 * uploads the files with the form, then deletes them on every outcome.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.DiseaseCourse;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.SelectComponentActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述: 添加病程疾病
 */
public class DiseaseCourseAddActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_report_date)
    TextView tv_report_date;
    @BindView(R.id.rl_report_date)
    RelativeLayout rl_report_date;
    @BindView(R.id.tv_disease_category)
    TextView tv_disease_category;
    @BindView(R.id.rl_disease_category)
    RelativeLayout rl_disease_category;
    @BindView(R.id.chlv_image)
    CustomHorizontalListView chlv_image;
    @BindView(R.id.et_disease_desc)
    EditText et_disease_desc;
    @BindView(R.id.cb_open)
    CheckBox cb_open;
    @BindView(R.id.bt_save)
    Button bt_save;

    /**
     * Date picker popup; its time wheel is hidden in processLogic, and the chosen value comes back
     * through onBaseOperationListener.
     */
    private DateTimePopupWindow dateTimePopupWindow;

    /**
     * Real paths come first and the "null" tile is always last, so three photos give a size of 4.
     */
    private ArrayList<String> data = new ArrayList<>();//图片路径
    private CommonAdapter adapter;
    /**
     * Request code for the category screen, matched again in onActivityResult.
     */
    private static final int SELECT_DISEASE_CATEGORY = 1231;//疾病分类

    private String uuid;//患者的uuid
    private String diseaseCategory;//疾病分类名称
    private int diseaseCategoryId;//疾病分类ID

    /**
     * One thumbnail per real path in data, at the same index, so it always holds one entry fewer
     * than data.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    private boolean isSelect;//是否有选择中
    private PhotoChoicePopupWindow photoWindow;
    private FunctionConfig.Builder functionConfigBuilder;
    FunctionConfig functionConfig;

    private DisplayImageOptions options;

    /**
     * Request codes given to the picker; onHanlderSuccess uses them to decide whether new paths
     * are added to the list or replace it.
     */
    private static final int CAMERA = 1;
    private static final int PHOTO = 2;

    /**
     * Counts real photos only; the checks compare data.size() with MAXSIZE + 1 to allow for the
     * tile, so with 9 photos the size is 10 and further picks are refused.
     */
    private int MAXSIZE = 9; //图片的最大数量

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_disease_course_add);
        setShownTitle(R.string.add_disease_course);
        setRightTextVisibility(false);
        setBaseBackgroundColor(getResources().getColor(R.color.main_bg_gary));
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        rl_report_date.setOnClickListener(this);
        tv_report_date.setOnClickListener(this);
        rl_disease_category.setOnClickListener(this);
        tv_disease_category.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        // The last position is the add tile. With data [a, b, "null"], tapping 2 opens the photo
        // popup, while tapping 1 opens the gallery at page 1 over the list [a, b].
        chlv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //点击了加号
                if (position == data.size() - 1) {
                    photoWindow.showAtLocation((View) findViewById(R.id.ll_root_dis), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    // Works on a copy, so removing the tile does not change the adapter's list.
                    List<Object> objects = new ArrayList<>();
                    objects.addAll(data);
                    objects.remove(data.size() - 1);
                    Intent intent = new Intent(DiseaseCourseAddActivity.this, GalleryActivity.class);
                    intent.putExtra("currentPage", position);
                    intent.putExtra("picUrls", (Serializable) (objects));
                    intent.putExtra("isLocal", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        et_disease_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns at 300 characters or more; the text itself is not shortened here.
                if (s.length() >= 300) {
                    DisplayUtil.showToast("超出最大输入长度");
                }
            }
        });
    }

    @SuppressLint("UseSparseArrays")
    @Override
    protected void processLogic() {
        dateTimePopupWindow = new DateTimePopupWindow(this, this);
        // Only the date wheel is shown; onBaseOperationListener keeps just the text before the
        // first space of what the picker returns.
        dateTimePopupWindow.goneWvTimeView();

        // Defaults are today's date and category id 0 with its name, so a record can be saved
        // without opening the category screen.
        tv_report_date.setText(DateTimeUtil.getNowDate());
        diseaseCategory = "门诊";
        diseaseCategoryId = 0;
        tv_disease_category.setText(diseaseCategory);

        //相册或拍照窗口
        photoWindow = new PhotoChoicePopupWindow(this, this);

        // Replaces the field's list with one holding only the tile before the adapter takes it;
        // the convert and click code below read this field.
        data = new ArrayList<>();
        data.add("null");

        //图片配置初始化
        functionConfigBuilder = new FunctionConfig.Builder();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        adapter = new CommonAdapter<String>(this, data, R.layout.chlv_image_item) {
            @Override
            public void convert(ViewHolder holder, String item) {
                // Rows other than the last show the thumbnail at the same position in bitmaps and
                // a delete button; the last row shows the add icon and no delete icon.
                if (holder.getPosition() != data.size() - 1) {//不是最后一个
                    holder.setImageView(R.id.iv_photo, bitmaps.get(holder.getPosition()));
                    holder.setImageView(R.id.iv_delete, R.drawable.ic_delete_photo);

                    holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes the same index from data and bitmaps so the two lists stay
                            // aligned.
                            data.remove(holder.getPosition());
                            bitmaps.remove(holder.getPosition());
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    holder.setImageView(R.id.iv_photo, R.mipmap.ic_image_add);
                    holder.setImageView(R.id.iv_delete, null);
                }
            }
        };
        chlv_image.setAdapter(adapter);
        // Runs after setup, so a missing uuid closes the screen once the views are ready.
        getDataFromLastActivity();

    }

    private void getDataFromLastActivity() {
        uuid = getIntent().getStringExtra("uuid");
        if (StrUtils.isEmpty(uuid)) {
            DisplayUtil.showToast("UUID 为空");
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Hides the keyboard before any popup or screen opens.
        DisplayUtil.hideInputMethod(this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_report_date://报告日期
            case R.id.rl_report_date:
                dateTimePopupWindow.showAtLocation((View) findViewById(R.id.ll_root_dis), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.tv_disease_category://疾病分类
            case R.id.rl_disease_category:
                // Passes the current choice so the category screen can show it; the answer comes
                // back under SELECT_DISEASE_CATEGORY.
                Intent intent = new Intent(DiseaseCourseAddActivity.this, SelectComponentActivity.class);
                intent.putExtra("src", "MEDICAL");
                if (!StrUtils.isEmpty(diseaseCategory)) {
                    intent.putExtra("diseaseCategory", diseaseCategory);
                    intent.putExtra("diseaseCategoryId", diseaseCategoryId);
                }
                startActivityForResult(intent, SELECT_DISEASE_CATEGORY);
                break;
            case R.id.bt_save://保存
                // The analytics event is logged on every save tap, before validation.
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_14004");
                // Only the description is required; date and category always hold a value, either
                // from processLogic or from a pick.
                if (StrUtils.isEmpty(et_disease_desc.getText().toString().trim())) {
                    DisplayUtil.showToast("请填写病情描述");
                    return;
                }
                postDataToServer();
                break;
            case R.id.tv_photo:
                // Camera and gallery both ask for camera and storage permission first; the popup
                // is dismissed whether or not the request goes ahead.
                if (data.size() < MAXSIZE + 1) {
                    new RxPermissions(mActivity)
                            .request(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        GalleryFinal.openCamera(CAMERA, mOnHanlderResultCallback);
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
            case R.id.tv_select:
                if (data.size() < MAXSIZE + 1) {
                    new RxPermissions(mActivity)
                            .request(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // The picker gets the current paths as preselected and at
                                        // most MAXSIZE items, and its result replaces data in
                                        // onHanlderSuccess.
                                        functionConfig = functionConfigBuilder.setMutiSelectMaxSize(MAXSIZE).setSelected(data).build();
                                        GalleryFinal.openGalleryMuti(PHOTO, functionConfig, mOnHanlderResultCallback);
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

    /**
     * 上传数据到服务器
     */
    private void postDataToServer() {
        // Disabled so repeated taps cannot start a second post; each failure path below turns it
        // back on.
        bt_save.setEnabled(false);
        onLoadingStartListener();
        Map<String, String> paramMap = new HashMap<>();
        // Form fields are the report date text, the patient uuid, the category id as text, the
        // URL-encoded description and the public flag as "1" or "0".
        paramMap.put("see_time", tv_report_date.getText().toString().trim());
        paramMap.put("uuid", uuid);
        paramMap.put("type", String.valueOf(diseaseCategoryId));
        paramMap.put("medicaldesc", NetUtil.encodeURL(et_disease_desc.getText().toString().trim()));
        paramMap.put("isShow", cb_open.isChecked() ? "1" : "0");

        List<File> list = new ArrayList<>();
        // Temp file names use the index in data, so [p0, p1, "null"] gives tempImage0.jpg and
        // tempImage1.jpg; deleteTempImage relies on the same naming.
        for (int i = 0; i < data.size(); i++) {
            if (!"null".equals(data.get(i))) {
                //保存图片到磁盘
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(data.get(i));
                    // decodeFile gives null for an unreadable file, and this is turned into an
                    // exception. Any failed photo cancels the whole save, removes the temp files
                    // written so far and restores the button.
                    if (bitmap == null) {
                        throw new Exception();
                    }
                    ImageTool.saveFile(ImageTool.comp(bitmap), Environment.getExternalStorageDirectory() + "/hbpdoctor/tempImage"+i+".jpg");
                } catch (Exception e) {
                    e.printStackTrace();
                    DisplayUtil.showToast("保存失败");
                    deleteTempImage();
                    bt_save.setEnabled(true);
                    onLoadingFinishListener();
                    return;
                }

                // The file is added to the upload only after decoding and saving succeeded above.
                list.add(new File(Environment.getExternalStorageDirectory() + "/hbpdoctor/tempImage"+i+".jpg"));
            }
        }
        new OkHttpUtil(this, ConstantURLs.DISEASE_COURSE_ADD, paramMap, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // A "success" object in the reply means the record was saved; it is parsed into a
                // DiseaseCourse and returned to the caller with result code 200.
                JSONObject successJsonObject = json.optJSONObject("success");
                if (successJsonObject != null) {//保存成功
                    DiseaseCourse diseaseCourse = GsonUtil.getGson().fromJson(successJsonObject.toString(), DiseaseCourse.class);
                    Intent intent = new Intent();
                    intent.putExtra("diseaseCourse", diseaseCourse);
                    setResult(200, intent);
                    deleteTempImage();
                    finish();
                } else {//保存失败
                    bt_save.setEnabled(true);
                    DisplayUtil.showToast("保存失败");
                }
                deleteTempImage();
                onLoadingFinishListener();
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(getString(R.string.net_error));
                deleteTempImage();
                bt_save.setEnabled(true);
                onLoadingFinishListener();
            }
        }).addFileList(list).post();
    }

    //删除缓存中的图片
    private void deleteTempImage() {
        // Walks every index of data, including the tile slot, and deletes the matching temp file
        // if present; data must still hold the entries it had when the files were saved.
        for (int i = 0; i < data.size(); i++) {

            File delFile = new File(Environment.getExternalStorageDirectory() + "/hbpdoctor/tempImage" + i + ".jpg");
            if (delFile.exists()) {
                delFile.delete();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent leaves the current category unchanged.
        if (data != null) {
            switch (requestCode) {
                case SELECT_DISEASE_CATEGORY://选择疾病分类回调
                    diseaseCategory = data.getStringExtra("diseaseCategory");
                    // Falls back to -1 when the extra is absent.
                    diseaseCategoryId = data.getIntExtra("diseaseCategoryId", -1);
                    tv_disease_category.setText(diseaseCategory);
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBaseOperationListener(Object... args) {
        // Both today and the picked date are reduced to yyyyMMdd digits and compared as numbers,
        // so a later calendar date always gives a larger value. A future date is rejected and the
        // field keeps its old text.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        String nd = s.format(new Date(System.currentTimeMillis()));
        nd = nd.replace("-", "").replace(" ", "");

        // Keeps only the date part before the first space of the picker's value.
        String cd = args[0].toString().substring(0, args[0].toString().indexOf(" "));
        String nc = cd.replace("-", "").replace(" ", "");
        if (Long.parseLong(nd) < Long.parseLong(nc)) {
            DisplayUtil.showToast("所选时间大于当前时间，请重新选择");
            return;
        }
        tv_report_date.setText(cd);
    }


    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // isSelect is set while the list is rebuilt; a call that arrives while it is true is
            // ignored.
            if (!isSelect) {
                isSelect = true;
                if (resultList != null) {
                    switch (reqeustCode) {
                        // Camera adds to the list: [a, "null"] plus photo c becomes [a, c,
                        // "null"]. Gallery returns the whole selection, so the list is cleared
                        // first and the tile is appended after the results.
                        case CAMERA:
                            data.remove(data.size() - 1);
                            break;
                        case PHOTO:
                            data.clear();
                            break;
                    }
                    for (PhotoInfo info : resultList) {
                        data.add(info.getPhotoPath());
                    }
                    data.add("null");
                }
                isSelect = false;
            }
        }

        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            Toast.makeText(DiseaseCourseAddActivity.this, errorMsg, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        bitmaps.clear();
        // Rebuilds one 80x80 thumbnail per real path, skipping the trailing tile, so bitmaps
        // matches data again after the pickers have changed it. Without this, convert would read a
        // missing or wrong index.
        for (int i = 0; i < data.size() - 1; i++) {
            bitmaps.add(ImageTool.compressBySize(data.get(i), 80, 80));
        }
        adapter.notifyDataSetChanged();
    }

    private void back() {

    }

    private void deleteDiseaseCourseToServer() {
    }
}
