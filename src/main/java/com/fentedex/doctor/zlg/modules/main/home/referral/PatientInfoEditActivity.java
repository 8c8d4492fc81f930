/*
 * Edits a patient's details for a referral, validates them, and posts them with up to eight
 * attached images as one multipart request. The `data` list holds the chosen image paths and
 * always ends with the literal string "null", which the horizontal list shows as the "add image"
 * tile. The camera and gallery callbacks rebuild `data`. `onResume` then decodes matching 80x80
 * thumbnails into `bitmaps` at the same indices, so the adapter can look up each thumbnail by
 * position. On save, `isCorrect` must pass before `postDataToServer` compresses the images to
 * numbered temp files, uploads them and deletes the temp files on every outcome.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.doctor.zlg.ui.popupwindow.DateTimePopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.ImageTool;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 就诊人信息
 */
public class PatientInfoEditActivity extends BaseAppCompatActivity {
    /**
     * Request code passed to GalleryFinal and switched on in the result callback to tell a camera
     * shot from a gallery pick; `PHOTO` below plays the same role for the gallery.
     */
    private final static int CAMERA = 1;//拍照的标识
    private final static int PHOTO = 2;//图片选择的标识

    @BindView(R.id.et_name)
    EditText et_name;//姓名
    @BindView(R.id.rb_male)
    RadioButton rb_male;//男
    @BindView(R.id.rb_female)
    RadioButton rb_female;//女
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;//男女
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;//出生日期
    @BindView(R.id.et_phone)
    EditText et_phone;//手机
    @BindView(R.id.et_idcard)
    EditText et_idcard;//身份证
    @BindView(R.id.et_referral_doc)
    EditText et_referral_doc;//申请专家
    @BindView(R.id.et_medicaldesc)
    EditText et_medicaldesc;//病情描述
    @BindView(R.id.chlv_image)
    CustomHorizontalListView chlv_image;//图片
    @BindView(R.id.bt_save)
    Button bt_save;//保存提交
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.tv_uploading_image)
    TextView tv_uploading_image;

    private DateTimePopupWindow dateTimePopupWindow;
    /**
     * Filled by the birthday text watcher and sent with the birthday, so it is only set once a
     * birthday has been entered.
     */
    private String age;
    /**
     * Taken from the launching intent's "examine" extra and sent as a comma-joined string.
     */
    private ArrayList<Integer> mExamine;
    private PhotoChoicePopupWindow photoWindow;
    private CommonAdapter adapter;

    private DisplayImageOptions options;
    /**
     * Image paths in display order, with the trailing "null" entry as the add tile, so the real
     * image count is always `data.size() - 1`.
     */
    private ArrayList<String> data = new ArrayList<>();
    /**
     * Thumbnails at the same indices as `data`, minus the trailing entry; only `onResume` fills
     * it, and removals must hit both lists together.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Counts real images only; the size checks compare against `MAXSIZE + 1` because `data` also
     * holds the add-tile entry.
     */
    private int MAXSIZE = 8;//最大的图片选择数量
    FunctionConfig functionConfig;
    private FunctionConfig.Builder functionConfigBuilder;
    /**
     * Set while a result is being merged into `data`, so a callback arriving in the meantime is
     * ignored.
     */
    private boolean isSelect;//标识是否正在处理选择结果

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A camera shot is appended to the current list: the trailing "null" is dropped, the
            // new path is added, and "null" is put back at the end. A gallery result replaces the
            // whole list, so images removed in the picker disappear here too. A null result list
            // leaves `data` unchanged.
            if (!isSelect) {
                isSelect = true;
                if (resultList != null) {
                    switch (requestCode) {
                        case CAMERA://拍照
                            // Example: ["a.jpg", "null"] plus a new shot "b.jpg" becomes ["a.jpg",
                            // "b.jpg", "null"].
                            data.remove(data.size() - 1);
                            break;
                        case PHOTO://选择图片
                            data.clear();
                            break;
                        default:
                            break;
                    }
                    for (PhotoInfo info : resultList) {
                        data.add(info.getPhotoPath());
                    }
                    // Restores the add-tile entry that every other method relies on being last.
                    data.add("null");
                }
                isSelect = false;
            }
        }


        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    @Override
    protected void findViews() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patient_info_edit);
        setShownTitle("就诊人信息");
        setRightTextVisibility(false);
    }

    @Override
    protected void addListener() {
        chlv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is always the add tile, so a tap there opens the
                // camera/gallery chooser instead of the viewer.
                if (position == data.size() - 1) {
                    photoWindow.showAtLocation((View) findViewById(R.id.sv_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    // The viewer gets a copy without the trailing "null", so `position` still
                    // indexes the same image in that copy.
                    List<String> urls = new ArrayList<>();
                    urls.addAll(data);
                    urls.remove(data.size() - 1);
                    Intent intent = new Intent(PatientInfoEditActivity.this, GalleryActivity.class);
                    intent.putExtra("currentPage", position);
                    intent.putExtra("picUrls", (Serializable) urls);
                    intent.putExtra("isLocal", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PatientInfoEditActivity.this.startActivity(intent);
                }
            }
        });
        bt_save.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_birthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the age on every change to the birthday text, so whichever date
                // picker fills the field, `age` stays in step before submit.
                String birthday = tv_birthday.getText().toString();
                if (!StrUtils.isEmpty(birthday)) {
                    age = String.valueOf(DateTimeUtil.getAge(birthday));
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        tv_uploading_image.setText("添加图片（化验、心电图、B超、CT等）");
        et_name.setHint(R.string.patient_info_edit_name);
        tv_birthday.setHint(R.string.patient_info_edit_birthday);
        et_phone.setHint(R.string.patient_info_edit_phone);
        et_idcard.setHint(R.string.patient_info_edit_idcard);
        et_referral_doc.setHint(R.string.patient_info_edit_doctor);
        //设置默认的申请专家
        int idStatus = (int) sharedPreferencesUtil.getValue("idStatus", Integer.class);
        String name = NetUtil.decodeURL(sharedPreferencesUtil.getValue("name", String.class));
        if (idStatus == 2||idStatus==3||idStatus==4||idStatus==8) {
            et_referral_doc.setText(name);
        }

        //初始化日期选择
        dateTimePopupWindow = new DateTimePopupWindow(this, this);
        // Only the date part of the popup is shown; its choice comes back through
        // `onBaseOperationListener`.
        dateTimePopupWindow.goneWvTimeView();//去除时间的选择

        //检验项目
        mExamine = getIntent().getIntegerArrayListExtra("examine");

        //初始化图片的选择
        photoWindow = new PhotoChoicePopupWindow(this, this);
        // Starts the list with only the add tile, so the strip first shows just the add icon.
        data = new ArrayList<>();
        data.add("null");
        functionConfigBuilder = new FunctionConfig.Builder();
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        adapter = new CommonAdapter<String>(this, data, R.layout.chlv_image_item) {
            @Override
            public void convert(ViewHolder holder, String item) {
                // The last row draws the add icon with no delete badge, and every other row draws
                // the thumbnail at the same index in `bitmaps`.
                if (holder.getPosition() == data.size() - 1) {//展示添加图片
                    holder.setImageView(R.id.iv_photo, R.mipmap.ic_image_add);
                    holder.setImageView(R.id.iv_delete, null);
                } else {//展示图片
                    holder.setImageView(R.id.iv_photo, bitmaps.get(holder.getPosition()));
                    holder.setImageView(R.id.iv_delete, R.drawable.ic_delete_photo);
                    holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the path and its thumbnail at the same index, so `data` and
                            // `bitmaps` stay aligned without a reload.
                            data.remove(holder.getPosition());
                            bitmaps.remove(holder.getPosition());
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        chlv_image.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_birthday: {
                //隐藏键盘
                InputMethodManager imm = ((InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE));
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(tv_birthday.getWindowToken(), 0);
                }
                dateTimePopupWindow.showAtLocation((View) findViewById(R.id.sv_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case R.id.bt_save: {
                // Submission is blocked until every check in `isCorrect` passes.
                if (!isCorrect()) {
                    return;
                }
                postDataToServer();
                break;
            }
            case R.id.tv_photo: {
                // With 8 real images `data.size()` is 9, which is not below `MAXSIZE + 1`, so the
                // capture is refused with a toast.
                if (data.size() < MAXSIZE + 1) {
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    // The permission request finishes asynchronously; the camera only opens in the
                    // subscriber once all three permissions are granted.
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isGranted) throws Exception {
                                    if (isGranted) {
                                        GalleryFinal.openCamera(CAMERA, mOnHanlderResultCallback);
                                    } else {
                                        DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                    }
                                }
                            });
                } else {
                    DisplayUtil.showToast("已达到最大选择数量");
                }
                // The chooser is closed right away, whether or not permission is later granted.
                photoWindow.dismiss();
                break;
            }
            case R.id.tv_select: {
                if (data.size() < MAXSIZE + 1) {
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isGranted) throws Exception {
                                    if (isGranted) {
                                        // The gallery is limited to `MAXSIZE` picks and is given
                                        // the current list as its preselection, so its result can
                                        // replace `data` outright in the callback.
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
    }

    /**
     * 显示选择时间的对话框
     */
    private void showChoiceDateDialgo(String title, final TextView tv_birthday) {
        // A stored birthday such as "1980-05-17" becomes "19800517" for the dialog's initial date.
        String birthdayTime = tv_birthday.getText().toString().trim();
        if (!StrUtils.isEmpty(birthdayTime)) {
            birthdayTime = birthdayTime.replaceAll("-", "");
        }
        DisplayUtil.showDatePickerDialogWithDate(PatientInfoEditActivity.this,
                title, birthdayTime, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePickerDialog dateDialog = (DatePickerDialog) dialog;
                        DatePicker picker = dateDialog.getDatePicker();
                        int year = picker.getYear();
                        int month = picker.getMonth();
                        int day = picker.getDayOfMonth();
                        // DatePicker months are zero-based, so 1 is added before formatting;
                        // picking May gives month 4, and 5 is sent on.
                        String date = DateTimeUtil.getStandardDateString(year, month + 1, day);
                        try {
                            // A positive day difference means the picked date lies in the future,
                            // so it is rejected with a toast and the field keeps its old value.
                            if (DateTimeUtil.getDifferenceDay(date) > 0) {
                                DisplayUtil.showToast(R.string.future);
                            } else {
                                tv_birthday.setText(date);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 判断输入的数值是否合格
     */
    private boolean isCorrect() {
        // Format checks come first and apply only to non-empty fields, so a malformed phone number
        // is reported before any missing required field.
        if (et_phone.getText().toString().trim().length() > 0 && !RegexUtil.isMobile(et_phone.getText().toString().trim())) {//检验手机号码
            DisplayUtil.showToast(R.string.phone_error);
            return false;
        }
        if (et_idcard.getText().toString().trim().length() > 0 && !RegexUtil.isRealIDCard(et_idcard.getText().toString().trim())) {//验证身份证号码
            DisplayUtil.showToast(R.string.id_card_error);
            return false;
        }
        // A description of 1 to 9 characters after trimming fails here; an empty one passes this
        // check and is caught by the required-field check further down.
        if (et_medicaldesc.getText().toString().trim().length() > 0 && et_medicaldesc.getText().toString().trim().length() < 10) {//病情描述
            DisplayUtil.showToast("病情描述不少于10个字");
            return false;
        }
        // Each required field, in form order, shows its own hint text as the toast and stops at
        // the first one missing.
        if (StrUtils.isEmpty(et_name.getText())) {
            DisplayUtil.showToast(R.string.patient_info_edit_name);
            return false;
        }
        if (StrUtils.isEmpty(tv_birthday.getText())) {
            DisplayUtil.showToast(R.string.patient_info_edit_birthday);
            return false;
        }
        if (StrUtils.isEmpty(et_phone.getText().toString().trim())) {
            DisplayUtil.showToast(R.string.patient_info_edit_phone);
            return false;
        }
        if (StrUtils.isEmpty(et_idcard.getText().toString().trim())) {
            DisplayUtil.showToast(R.string.patient_info_edit_idcard);
            return false;
        }
        if (StrUtils.isEmpty(et_referral_doc.getText())) {
            DisplayUtil.showToast(R.string.patient_info_edit_doctor);
            return false;
        }
        if (StrUtils.isEmpty(et_medicaldesc.getText())) {
            DisplayUtil.showToast("请填写病情描述");
            return false;
        }
        return true;
    }

    /**
     * 向服务器提交数据
     */
    private void postDataToServer() {
        // Disabled to prevent duplicate submissions; it is re-enabled only when the save fails.
        bt_save.setEnabled(false);
        //组装Params
        Map<String, String> params = new HashMap<>();
        if (!StrUtils.isEmpty(et_name.getText().toString().trim())) {
            // Free-text fields are URL-encoded before sending; the phone, ID card and birthday go
            // as typed.
            params.put("name", NetUtil.encodeURL(et_name.getText().toString().trim()));
        }
        // Gender is encoded as 1 for male, 2 for female, and 0 when neither button is checked.
        params.put("gender", rb_male.isChecked() ? "1" : (rb_female.isChecked() ? "2" : "0"));
        if (!StrUtils.isEmpty(tv_birthday.getText().toString())) {
            params.put("birthday", tv_birthday.getText().toString());
            // Age is only sent together with a birthday, and the text watcher has computed it by
            // then.
            params.put("age", age);
        }
        params.put("cellphone", et_phone.getText().toString().trim());
        if (!StrUtils.isEmpty(et_idcard.getText().toString().trim())) {
            params.put("idcard", et_idcard.getText().toString().trim());
        }
        if (!StrUtils.isEmpty(et_referral_doc.getText().toString().trim())) {
            params.put("submitDocname", NetUtil.encodeURL(et_referral_doc.getText().toString().trim()));
        }
        if (!StrUtils.isEmpty(et_medicaldesc.getText().toString().trim())) {
            params.put("medicaldesc", NetUtil.encodeURL(et_medicaldesc.getText().toString().trim()));
        }
        if (mExamine.size() > 0) {//检验项目
            Logger.e(mExamine.toString().replace("[", "").replace("]", "").replace(" ", "") + "");
            // The list's text form is flattened to a plain comma list, e.g. [3, 7] becomes "3,7".
            params.put("examine", mExamine.toString().replace("[", "").replace("]", "").replace(" ", ""));
        }
        //组装文件
        List<File> files = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The add-tile entry is skipped; each real image is decoded, compressed and written to
            // tempImage<i>.jpg under external storage, where i is its index in `data`.
            if (!"null".equals(data.get(i))) {
                try {
                    ImageTool.saveFile(ImageTool.comp(BitmapFactory.decodeFile(data.get(i))), Environment.getExternalStorageDirectory() + "/hbpdoctor/tempImage" + i + ".jpg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The upload list points at the compressed copy, not the original photo.
                files.add(new File(Environment.getExternalStorageDirectory() + "/hbpdoctor/tempImage" + i + ".jpg"));
            }
        }
        new OkHttpUtil(this, ConstantURLs.REFERRAL_SAVE, params, true,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject datas) {
                        // Only a response carrying a "success" object counts as saved; its id is
                        // passed to the success screen.
                        JSONObject data = datas.optJSONObject("success");
                        if (data != null) {
                            DiseaseCourse course = GsonUtil.getGson().fromJson(data.toString(), DiseaseCourse.class);
                            deleteTempImage();
                            //跳转转诊成功页面
                            startActivity(new Intent(PatientInfoEditActivity.this, ReferralPostSuccessActivity.class)
                                    .putExtra("id", data.optInt("id")));
                            // After a successful save this screen closes, along with the two
                            // earlier referral screens if they are still alive, so going back does
                            // not return to the filled-in form.
                            finish();
                            if (SelectionCriteriaActivity.mThis != null) {
                                SelectionCriteriaActivity.mThis.finish();
                            }
                            if (ReferralDescribeActivity.mThis != null) {
                                ReferralDescribeActivity.mThis.finish();
                            }
                        } else {
                            bt_save.setEnabled(true);
                            DisplayUtil.showToast("保存失败");
                        }
                        // The temp files are deleted on this path whether the save succeeded or
                        // not; the failure callback below does the same.
                        deleteTempImage();
                    }

                    @Override
                    public void onLoadFailure(String msg) {
                        DisplayUtil.showToast(getString(R.string.net_error));
                        deleteTempImage();
                        bt_save.setEnabled(true);
                    }
                }).addFileList(files).post();
    }

    /**
     * 删除压缩缓存图片
     */
    private void deleteTempImage() {
        // Deletes the same numbered paths that `postDataToServer` writes, using indices from
        // `data`, so it has to run before `data` changes size.
        for (int i = 0; i < data.size(); i++) {
            File file = new File(Environment.getExternalStorageDirectory() + "/hbpdoctor/tempImage" + i + ".jpg");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onBaseOperationListener(Object... t) {
        // Both today and the chosen date are reduced to yyyyMMdd numbers and compared. Example:
        // choosing "2050-01-02 10:00" gives 20500102, which is greater than today, so it is
        // refused; "1990-05-17 00:00" sets "1990-05-17".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String currentdate = formatter.format(curDate);
        currentdate = currentdate.replace("-", "").replace(" ", "");
        // The popup's first argument must hold a space after the date; only the text before that
        // space is kept.
        String selectDate = t[0].toString().substring(0, t[0].toString().indexOf(" "));
        String dateStr = selectDate.replace("-", "").replace(" ", "");
        if (Long.parseLong(currentdate) < Long.parseLong(dateStr)) {
            DisplayUtil.showToast("所选时间大于当前时间，请重新选择");
        } else {
            tv_birthday.setText(selectDate);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Thumbnails are rebuilt each time the screen comes back, since the camera or gallery may
        // have changed `data`. The loop stops before the last entry, so `bitmaps` index i matches
        // `data` index i for the adapter.
        bitmaps.clear();
        for (int i = 0; i < data.size() - 1; i++) {
            bitmaps.add(ImageTool.compressBySize(data.get(i), 80, 80));
        }
        adapter.notifyDataSetChanged();
    }

}
