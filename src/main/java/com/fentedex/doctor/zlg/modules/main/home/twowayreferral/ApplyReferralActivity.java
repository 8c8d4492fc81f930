/*
 * Collects a two-way referral request on one screen and posts it either as a new application or,
 * when opened with modify set to 1, as a change to an existing referral. The RequestApplyVo held
 * in applyVo is the shared state. findViews creates it with the requesting doctor from preferences
 * and any prefilled referral, and the patient event, the doctor and diagnosis results, the date
 * range and the save handler each fill in more of its fields. Pictures are uploaded one by one as
 * soon as they are picked. Their server ids collect in httpUuidMap, are joined into the request on
 * save, and taskSubmit then posts it.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DiseaseCourseImageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.Scheduling;
import com.fentedex.doctor.zlg.bean.input.referral.FirstJudmentVo;
import com.fentedex.doctor.zlg.bean.input.referral.ReferralDoctorVo;
import com.fentedex.doctor.zlg.bean.input.referral.RollListVo;
import com.fentedex.doctor.zlg.bean.input.referral.event.PatientEvent;
import com.fentedex.doctor.zlg.bean.input.referral.event.ReferralStateEvent;
import com.fentedex.doctor.zlg.bean.input.referral.request.RequestApplyVo;
import com.fentedex.doctor.zlg.ui.CalendarViewDialog;
import com.fentedex.doctor.zlg.ui.popupwindow.DateTimePopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.common.utils.IdCardUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs loadViewLayout to run before findViews, because findViews reads rollListVo and isWho.
 * Needs findViews to run before any click handler, result or event, because findViews creates
 * applyVo and every one of those writes into it.
 */
public class ApplyReferralActivity extends BaseAppCompatActivity {
    /**
     * 申请转诊
     */
    public static final int DOCTOR_CODE = 2;//选择医生结果码
    /**
     * Request code passed to GalleryFinal.openCamera. The callback gets it back, and since it is
     * not PHOTO, camera results are appended to localPhotoInfoList without clearing it.
     */
    private static final int CAMERA = 0x79;//拍照
    /**
     * Request code for a single gallery pick. When a result comes back with this code,
     * galleryFinalCallback clears localPhotoInfoList before adding the new pick.
     */
    private static final int PHOTO = 0xe8;//相册
    private DiseaseCourseImageAdapter adapter;
    private LinearLayout ll_selectPatients, ll_selectDoctor, ll_applyDate, ll_firstJudge, ll_docLl, ll_referralType;
    private EditText et_describe, et_patientIdCard, et_patientPhone;
    private TextView tv_patientName, tv_referralType, tv_applyStartDate, tv_applyEndDate, tv_save, tv_doctorJobTitle, tv_doctorHospital,
            tv_doctorDepartment, tv_doctorName, tv_firstJudge, tv_doctorPhone;
    private RecyclerView rv_image;
    /**
     * Compared against photoInfoList.size(), which always includes the trailing add-photo cell.
     * With 20, at most 19 real pictures can be added. Removing a picture frees its slot because the
     * list shrinks.
     */
    private int imageMaxSize = 20;
    /**
     * Photo ids of removed pictures whose path starts with "http", meaning pictures that came from
     * the server when the screen was prefilled.
     */
    private List<String> deleteImageList = new ArrayList<>();
    /**
     * Backing list of the picture adapter. After findViews it always ends with the addPhoto cell,
     * and taskUpPhoto inserts new pictures just before that cell, so the cell stays last.
     */
    private List<PhotoInfo> photoInfoList = new ArrayList<>();
    /**
     * Local gallery or camera results, kept with their raw paths. onBaseOperationListener removes
     * an entry here after stripping the "file:/" prefix that the callback adds.
     */
    private List<PhotoInfo> localPhotoInfoList = new ArrayList<>();
    /**
     * Photo id to server picture id. Prefilled pictures use their list index as the key, and
     * uploaded pictures use the GalleryFinal photo id. Only pictures whose upload succeeded get an
     * entry, and the save handler joins the values into mediAtta.
     */
    private Map<Integer, String> httpUuidMap = new HashMap<>();

    /**
     * Sentinel cell for adding a picture. It is always re-appended at the end of photoInfoList
     * after any insert.
     */
    private PhotoInfo addPhoto;
    private RollListVo rollListVo;
    private CalendarViewDialog calendarViewDialog;
    /**
     * Schedule of the currently selected receiving doctor, loaded by getDataList and handed to the
     * calendar each time it is shown. It keeps its previous value if a load fails.
     */
    private List<Scheduling> dataTemp;
    protected SharedPreferencesUtil sharedPreferencesUtil;
    private PhotoChoicePopupWindow photoWindow;
    /**
     * Read from the "modify" extra, with -1 when the extra is absent. A value of 1 switches
     * submission to the modify endpoint, carries idReferRec, blocks patient reselection, and drops
     * mediAtta when no picture changed.
     */
    private int isWho; //是否修改的
    /**
     * Set by any successful upload or any removal. In modify mode taskSubmit sends mediAtta only
     * when this is true, so untouched pictures on the server are not resent.
     */
    private boolean isModifyPic = false;

    /**
     * Request body built up field by field across the screen's handlers and posted as-is by
     * taskSubmit.
     */
    private RequestApplyVo applyVo;

    public static final int FIRST_CODE = 4;//初步诊断结果码
    private DateTimePopupWindow ytdPopupWindow;

    @Override
    protected void loadViewLayout() {
        // A non-null item means the screen reopens an existing referral, and findViews prefills
        // every section from it.
        rollListVo = (RollListVo) getIntent().getSerializableExtra("item");
        isWho = getIntent().getIntExtra("modify", -1);
        setContentView(R.layout.activity_apply_referral);
        tv_right.setVisibility(View.GONE);
        tv_title.setText("申请转诊");
        umEventId = "02018";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaves early only when there is no data and the result is not OK. Both branches below
        // read data directly.
        if (data == null && resultCode != Activity.RESULT_OK) {
            return;
        }
        // The chosen doctor becomes the receiving doctor. The doctor block is made visible and the
        // doctor's schedule is reloaded so the date calendar reflects the new doctor.
        if (requestCode == DOCTOR_CODE) {
            ll_docLl.setVisibility(View.VISIBLE);
            ReferralDoctorVo doctorVo = data.getParcelableExtra("item");
            getDataList(doctorVo.idDoctor);
            applyVo.idDocRec = doctorVo.idDoctor;  //接收医生主键
            applyVo.nmDocRec = doctorVo.nmDoctor;//接收医生姓名
            applyVo.nmHosRec = doctorVo.hospital;//接收医生医院名称
            applyVo.nmDeptRec = doctorVo.department2;//接收医生科室
            applyVo.titleDocRec = doctorVo.title;//职称
            tv_doctorName.setText(doctorVo.nmDoctor);
            tv_doctorJobTitle.setText(doctorVo.getTitle());
            tv_doctorHospital.setText(doctorVo.getHospital());
            tv_doctorDepartment.setText(doctorVo.getDepartment2());
        }

        // Stores both the diagnosis name and its code. The save handler refuses to submit while
        // nmDiagMaj is empty.
        if (requestCode == FIRST_CODE) {
            FirstJudmentVo firstJudmentVo = (FirstJudmentVo) data.getSerializableExtra("item");
            tv_firstJudge.setText(firstJudmentVo.nm);
            applyVo.nmDiagMaj = firstJudmentVo.nm;
            applyVo.cdDiagMaj = firstJudmentVo.cd;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void findViews() {
        // applyVo is created here, so every later handler depends on findViews having run. The
        // requesting doctor's id, name, hospital, department and title come from the stored
        // preference keys.
        applyVo = new RequestApplyVo();
        sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
        applyVo.idDocReq = sharedPreferencesUtil.getValue("yltBasicsId", String.class);//申请医生主键
        applyVo.nmDocReq = sharedPreferencesUtil.getValue("name", String.class);//申请医生姓名
        applyVo.nmHosReq = sharedPreferencesUtil.getValue("hospital", String.class);//申请医生医院名称
        applyVo.nmDeptReq = sharedPreferencesUtil.getValue("department2", String.class);//申请医生二级科室
        applyVo.titleDocReq = sharedPreferencesUtil.getValue("title", String.class);//职称
        rv_image = findViewById(R.id.rv_image);
        et_describe = findViewById(R.id.et_describe);
        ll_firstJudge = findViewById(R.id.ll_firstJudge);
        ll_selectPatients = findViewById(R.id.ll_selectPatients);
        ll_selectDoctor = findViewById(R.id.ll_selectDoctor);
        ll_applyDate = findViewById(R.id.ll_applyDate);
        ll_docLl = findViewById(R.id.ll_docLl);
        ll_referralType = findViewById(R.id.ll_referralType);
        et_patientIdCard = findViewById(R.id.et_patientIdCard);
        et_patientPhone = findViewById(R.id.et_patientPhone);
        tv_doctorName = findViewById(R.id.tv_doctorName);
        tv_firstJudge = findViewById(R.id.tv_firstJudge);
        tv_doctorPhone = findViewById(R.id.tv_doctorPhone);
        tv_doctorJobTitle = findViewById(R.id.tv_doctorJobTitle);
        tv_doctorHospital = findViewById(R.id.tv_doctorHospital);
        tv_doctorDepartment = findViewById(R.id.tv_doctorDepartment);
        tv_save = findViewById(R.id.tv_save);
        tv_applyStartDate = findViewById(R.id.tv_applyStartDate);
        tv_applyEndDate = findViewById(R.id.tv_applyEndDate);
        tv_referralType = findViewById(R.id.tv_referralType);
        tv_patientName = findViewById(R.id.tv_patientName);

        // The receiving doctor block stays hidden until a doctor is picked or a referral is
        // prefilled.
        ll_docLl.setVisibility(View.GONE);
        // Default type. The save handler maps this text to typeRefer "1" unless the list popup
        // changes it.
        tv_referralType.setText("门诊");
        // Both options check the count against imageMaxSize before asking for camera and storage
        // permissions. The RxPermissions request emits true only when every permission is granted,
        // and only then opens the camera or gallery with galleryFinalCallback. For example, 19
        // pictures plus the add cell gives a size of 20, which is not below 20, so the limit
        // message shows. The popup is dismissed right after the request is issued, whatever the
        // permission outcome.
        photoWindow = new PhotoChoicePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_photo:
                        if (photoInfoList.size() < imageMaxSize) {
                            new RxPermissions(mActivity)
                                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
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
                    case R.id.tv_select:
                        if (photoInfoList.size() < imageMaxSize) {
                            new RxPermissions(mActivity)
                                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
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
        });
        // Tapping the add cell's iv_photo opens the photo choice popup at the bottom of the
        // screen.
        adapter = new DiseaseCourseImageAdapter(this, photoInfoList, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_photo:
                        photoWindow.showAtLocation((View) findViewById(R.id.rv_image), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });
        // Registers this activity as the adapter's operation listener. onBaseOperationListener
        // treats obs[0] as the PhotoInfo to remove.
        adapter.setOnBaseOperationListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Pictures scroll horizontally in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image.setLayoutManager(manager);
        rv_image.setAdapter(adapter);

        //修改时使用的内容
        if (rollListVo != null) {
            ll_docLl.setVisibility(View.VISIBLE);
            applyVo.idPern = String.valueOf(rollListVo.idPern); //患者主键
            applyVo.nmPern = rollListVo.nmPern; //患者姓名
            applyVo.sdSex = rollListVo.sdSex;//    sdsex
            applyVo.nmSex = rollListVo.nmSex;//  nmsex
            applyVo.sdCerttp = rollListVo.sdCerttp;    //sdcerttp
            applyVo.nmCerttp = rollListVo.nmCerttp;    //nmcerttp
            applyVo.idCert = rollListVo.idCert;
            // A missing birthday is sent as an empty string rather than null.
            applyVo.bod = rollListVo.bod == null ? "" : rollListVo.getBod(); //患者生日
            applyVo.phonePern = rollListVo.phonePern; //患者电话
            tv_patientName.setText(rollListVo.nmPern);
            // Shows name, sex and age separated by two spaces. Unlike addPatients, this path adds
            // no 岁 suffix.
            tv_patientName.setText(new StringBuffer(rollListVo.nmPern).append("  ").append(rollListVo.nmSex).append("  ").append(rollListVo.getAge()));

            et_describe.setText(rollListVo.descDis);

            // Without a stored ID number the field is editable and focused so the doctor can type
            // one. With a stored number it is locked, so the save handler sends the stored value
            // back.
            if (rollListVo.idCert == null || rollListVo.idCert.isEmpty() || "".equals(rollListVo.idCert)) {
                applyVo.hasId = "0"; //是否有身份证号 ,0 为没有
                et_patientIdCard.setFocusable(true);
                et_patientIdCard.setFocusableInTouchMode(true);
                et_patientIdCard.requestFocus();
            } else {
                applyVo.hasId = "1";
                et_patientIdCard.setFocusable(false);
                et_patientIdCard.setFocusableInTouchMode(false);
                et_patientIdCard.requestFocus();
            }
            et_patientIdCard.setText(rollListVo.idCert);
            et_patientPhone.setText(rollListVo.phonePern);
            // The patient of an existing referral is fixed and cannot be chosen again.
            ll_selectPatients.setEnabled(false);
            et_patientPhone.setFocusable(true);
            et_patientPhone.setFocusableInTouchMode(true);

            // Only modify mode sends the existing referral id. Any other value of isWho submits as
            // a new application even when prefilled.
            if (isWho == 1) {
                applyVo.idReferRec = rollListVo.idReferRec; //重新申请或重新转介的时候使用
            }
            applyVo.idDocRec = rollListVo.idDocRec;  //接收医生主键
            applyVo.nmDocRec = rollListVo.nmDocRec;//接收医生姓名
            applyVo.nmHosRec = rollListVo.nmHosRec;//接收医生医院名称
            applyVo.nmDeptRec = rollListVo.nmDeptRec;//接收医生科室
            applyVo.titleDocRec = rollListVo.titleDocRec;//职称
            applyVo.nmDiagMaj = rollListVo.nmDiagMaj; //初步诊断
            applyVo.cdDiagMaj = rollListVo.cdDiagMaj; //初步诊断编码
            tv_doctorName.setText(rollListVo.nmDocRec);
            tv_doctorJobTitle.setText(rollListVo.getTitleDocRec());
            tv_doctorHospital.setText(rollListVo.getNmHosRec());
            tv_doctorDepartment.setText(rollListVo.getNmDeptRec());

            tv_applyStartDate.setText(rollListVo.getDtErqIntoStart());
            tv_applyEndDate.setText(rollListVo.getDtErqIntoEnd());
            tv_firstJudge.setText(rollListVo.nmDiagMaj);

            // Server pictures get photo ids 0, 1, 2 and so on, and each id is keyed to the uuid at
            // the same index. This requires getPicturesUuidList to hold at least as many entries
            // as getPictures. For example, three pictures map ids 0, 1 and 2 to uuid list entries
            // 0, 1 and 2. The list is cleared first so the add cell appended below ends up last.
            if (rollListVo.getPictures() != null) {
                photoInfoList.clear();
                if (httpUuidMap == null) {
                    httpUuidMap = new HashMap<>();
                }
                for (int i = 0; i < rollListVo.getPictures().length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoId(i);
                    photoInfo.setPhotoPath(rollListVo.getPictures()[i]);
                    photoInfoList.add(photoInfo);
                    httpUuidMap.put(i, rollListVo.getPicturesUuidList().get(i));
                }
            }

            // Loads the existing receiving doctor's schedule so the calendar can show it without a
            // new doctor being chosen.
            getDataList(rollListVo.idDocRec);
        } else {
            ll_selectPatients.setEnabled(true);
            et_patientPhone.setFocusable(true);
            et_patientPhone.setFocusableInTouchMode(true);
        }

        // Appended after any prefilled pictures, which puts the add cell at the end of the list.
        addPhoto = new PhotoInfo();
        photoInfoList.add(addPhoto);
        adapter.notifyDataSetChanged();
    }


    // 0 提示是否返回   1 照片不够
    private void setAlertDialog(int type) { //二次确认
        if (type == 0) {
            DisplayUtil.showIOSAlertDialog(mContext, "", "当前内容没保存，确定退出吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else if (type == 1) {
            DisplayUtil.showIOSAlertDialog(mContext, "", "请至少上传1张照片", "知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    return;
                }
            });
        }
    }

    @Override
    protected void processLogic() {
        // Analytics event for opening the screen.
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_10001");

        // A patient handed in through the intent takes the same path as one delivered by EventBus,
        // so applyVo and the views are filled the same way.
        Patient patient = (Patient) getIntent().getSerializableExtra("patient");
        if (patient != null) {
            addPatients(new PatientEvent(patient));
        }
    }

    /**
     * Offers the two referral types. The save handler reads whatever text tv_referralType holds,
     * so a selection has to land in that view to change typeRefer.
     */
    private void getReferralType() {
        List<String> typeList = new ArrayList<>();
        typeList.add("门诊");
        typeList.add("住院");
        ListPopupWindow listPopupWindow = new ListPopupWindow(this, tv_referralType, typeList);
        listPopupWindow.showAtLocation((View) findViewById(R.id.ll_referralType), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void addListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the confirm dialog appears over the form.
                inputMethodManager.hideSoftInputFromWindow(ApplyReferralActivity.this.getWindow().peekDecorView().getWindowToken(), 0);
                setAlertDialog(0);
            }
        });
        ll_firstJudge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FirstJudgmentActivity.class);
                startActivityForResult(intent, FIRST_CODE);
            }
        });
        // Opens patient selection without expecting a result. This screen receives a patient only
        // through addPatients.
        ll_selectPatients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In modify mode the patient cannot change, even though the row is already
                // disabled for prefilled referrals.
                if (isWho == 1) {
                    return;
                }
                Intent intent = new Intent(mContext, SelectPatientsActivity.class);
                startActivity(intent);
            }
        });
        ll_selectDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelectDoctorReferralActivity.class);
                // Passes the current receiving doctor's id, which is null until one is chosen or
                // prefilled.
                intent.putExtra("docId", applyVo.idDocRec);
                startActivityForResult(intent, DOCTOR_CODE);
            }
        });
        ll_applyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built once and reused. The schedule is set again on every show so
                // it follows the most recent doctor.
                if (calendarViewDialog == null) {
                    calendarViewDialog = new CalendarViewDialog(mContext, new CalendarViewDialog.OnRangeTimesListener() {
                        @Override
                        public void OnRangeTimes(List<CalendarDay> rangeTimes) {
                            // A null or empty selection closes the dialog and keeps the dates
                            // already shown.
                            if (rangeTimes == null) {
                                calendarViewDialog.dismiss();
                                return;
                            }

                            if (rangeTimes.size() <= 0) {
                                calendarViewDialog.dismiss();
                                return;
                            }
                            // A single day is used as both start and end date.
                            if (rangeTimes.size() == 1) {
                                rangeTimes.get(0).getDate().getTime();
                                tv_applyStartDate.setText(DateTimeUtil.getDataByTimeMills(rangeTimes.get(0).getDate().getTime(), "yyyy-MM-dd"));
                                tv_applyEndDate.setText(DateTimeUtil.getDataByTimeMills(rangeTimes.get(0).getDate().getTime(), "yyyy-MM-dd"));
                                calendarViewDialog.dismiss();
                                return;
                            }
                            // Only the first two selected days are used, and the earlier one
                            // becomes the start. For example, times of 5000 and 3000 ms give 3000
                            // as the start and 5000 as the end.
                            CalendarDay calendarDay1;
                            CalendarDay calendarDay2;
                            // 按完整日期比较，保证跨月时起止顺序正确
                            if (rangeTimes.get(0).getDate().getTime() >= rangeTimes.get(1).getDate().getTime()) {
                                calendarDay2 = rangeTimes.get(1);
                                calendarDay1 = rangeTimes.get(0);
                            } else {
                                calendarDay2 = rangeTimes.get(0);
                                calendarDay1 = rangeTimes.get(1);
                            }
                            tv_applyStartDate.setText(DateTimeUtil.getDataByTimeMills(calendarDay2.getDate().getTime(), "yyyy-MM-dd"));
                            tv_applyEndDate.setText(DateTimeUtil.getDataByTimeMills(calendarDay1.getDate().getTime(), "yyyy-MM-dd"));
                            calendarViewDialog.dismiss();
                        }
                    });
                }
                calendarViewDialog.setDataTemp(dataTemp);
                calendarViewDialog.show();
            }
        });

        ll_referralType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getReferralType();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_10002");
                // Reads ID number and phone from the fields at save time, overriding values set
                // earlier by prefill or addPatients, so edits are picked up.
                applyVo.idCert = et_patientIdCard.getText().toString();
                applyVo.phonePern = et_patientPhone.getText().toString();
                // Checks run in screen order, and the first one that fails shows its message and
                // stops the submission.
                if (applyVo.idPern == null || applyVo.idPern.isEmpty()) {//如果主键为空则说明没有选患者
                    DisplayUtil.showToast("请选择患者");
                    return;
                }
                if (applyVo.idCert == null || applyVo.idCert.isEmpty()) {
                    DisplayUtil.showToast("请输入身份证号");
                    return;
                } else {
                    // idCardValidate returns an empty string for a valid number and otherwise a
                    // message, which is shown as the toast.
                    String s = IdCardUtil.idCardValidate(applyVo.idCert);
                    if (!"".equals(s)) {
                        DisplayUtil.showToast(s);
                        return;
                    }
                }
                if (applyVo.phonePern == null || applyVo.phonePern.isEmpty()) {
                    DisplayUtil.showToast("请输入联系电话");
                    return;
                }
                if (applyVo.idDocRec == null || applyVo.idDocRec.isEmpty()) {//转入医生
                    DisplayUtil.showToast("请选择转入医生");
                    return;
                }

                if ("".equals(tv_applyStartDate.getText().toString())) {
                    DisplayUtil.showToast("请选择开始日期");
                    return;
                }
                if ("".equals(tv_applyEndDate.getText().toString())) {
                    DisplayUtil.showToast("请选择结束日期");
                    return;
                }
                String refrenceType = tv_referralType.getText().toString();

                if ("".equals(refrenceType)) {
                    DisplayUtil.showToast("请选择转诊类型");
                    return;
                }
                if (applyVo.nmDiagMaj == null || "".equals(applyVo.nmDiagMaj)) {
                    DisplayUtil.showToast("请选择初步诊断");
                    return;
                }

                // Rebuilds mediAtta from scratch on every tap so a repeated save does not append
                // the ids twice. Values are joined with commas in the map's iteration order. For
                // example, entries u1 and u2 give "u1,u2". An empty map leaves mediAtta null.
                Iterator iterator = httpUuidMap.keySet().iterator();
                applyVo.mediAtta = null;
                while (iterator.hasNext()) {
                    int indexTemp = (int) iterator.next();
                    String picUuid = httpUuidMap.get(indexTemp);
                    if (applyVo.mediAtta != null && !applyVo.mediAtta.isEmpty()) {  //如果地址不为空，则地址拼接上逗号
                        applyVo.mediAtta = applyVo.mediAtta + "," + picUuid;//拼接uuid地址
                    } else {
                        applyVo.mediAtta = picUuid;
                    }
                }

                applyVo.dtErqIntoStart = tv_applyStartDate.getText().toString(); //预约入院时间
                applyVo.dtErqIntoEnd = tv_applyEndDate.getText().toString(); //预约入院结束时间
                applyVo.descDis = et_describe.getText().toString().trim(); //申请备注

                // Any text other than the two known types leaves typeRefer as it was, null for a
                // fresh form.
                if ("门诊".equals(refrenceType)) {
                    applyVo.typeRefer = "1";
                } else if ("住院".equals(refrenceType)) {
                    applyVo.typeRefer = "2";
                }
                applyVo.fgStatus = "1";
                taskSubmit();
            }
        });
    }

    /**
     * Back never closes the screen directly. It only leaves through the confirm button of the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        setAlertDialog(0);
    }

    /**
     * Removes the picture from the list and its id from httpUuidMap, so it drops out of the next
     * mediAtta. It also marks pictures as changed so modify mode sends the reduced set.
     */
    @Override
    public void onBaseOperationListener(Object... obs) {
        isModifyPic = true;
        PhotoInfo pic = (PhotoInfo) obs[0];
        photoInfoList.remove(pic);
        httpUuidMap.remove(pic.getPhotoId());
        // Server pictures are recorded by photo id in deleteImageList. Local ones get the "file:/"
        // prefix stripped so the PhotoInfo carries the raw path before removal from
        // localPhotoInfoList.
        if (pic.getPhotoPath().startsWith("http")) {
            deleteImageList.add(String.valueOf(pic.getPhotoId()));
        } else {
            pic.setPhotoPath(pic.getPhotoPath().replace("file:/", ""));
            localPhotoInfoList.remove(pic);
        }
        adapter.notifyDataSetChanged();
    }

    private GalleryFinal.OnHanlderResultCallback galleryFinalCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null or empty result is ignored. Otherwise each picked picture is uploaded at once
            // and appears in the list only after its upload succeeds.
            if (resultList != null && resultList.size() > 0) {
                if (reqeustCode == PHOTO) {
                    localPhotoInfoList.clear();
                }
                localPhotoInfoList.addAll(resultList);
                for (int i = 0; i < resultList.size(); i++) {
                    // Wraps each result in a new PhotoInfo with the same photo id and a
                    // "file:/"-prefixed path. The raw path is what gets uploaded.
                    final PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoId(resultList.get(i).getPhotoId());
                    photoInfo.setPhotoPath("file:/" + resultList.get(i).getPhotoPath());
                    taskUpPhoto(resultList.get(i).getPhotoId(), resultList.get(i).getPhotoPath(), photoInfo);
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            DisplayUtil.showToast(errorMsg);
        }
    };

    /**
     * 申请或者修改转诊
     */
    private void taskSubmit() {
        String apiName;
        if (isWho == 1) {
            apiName = ConstantURLs.TWO_WAY_REFERRAL_MODIFY; //修改转诊
            // Without any picture change, modify mode sends no mediAtta.
            if (!isModifyPic) {//是否有进入修改图片，如果没有则置空图片
                applyVo.mediAtta = null;
            }
        } else {
            apiName = ConstantURLs.TWO_WAY_REFERRAL_APPLY; // 申请转诊
        }
        // Logs the chosen endpoint under the tag TAG.
        Log.e("TAG", apiName);
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, apiName, applyVo, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    // Counts as success only when errcode is 0 and data equals 1. The list screens
                    // are told to refresh before this one closes. Any other reply, or a failure,
                    // leaves the screen open and shows a message.
                    if (jsonObject.getJSONObject("header").getInt("errcode") == 0 && jsonObject.getInt("data") == 1) {  //如果是返回1 申请成功
                        EventBusManager.getInstance().post(new ReferralStateEvent());//更新列表
                        finish();
                    } else {
                        DisplayUtil.showToast("提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DisplayUtil.showToast("提交失败");
                }
            }

            @Override
            public void onLoadFailure(String strError) {
                DisplayUtil.showToast("提交失败");
            }

        });
        okHttpUtil.postCloud();
    }


    /**
     * Uploads the file at path with no other parameters. On success the returned data string is
     * stored as the picture's server id under idx, the photo id that onBaseOperationListener later
     * removes by.
     */
    private void taskUpPhoto(final int idx, String path, final PhotoInfo photoInfo) {
        Map<String, String> params = new HashMap<>();
        String apiName = ConstantURLs.NEW_UPFILE;
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, apiName, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.getJSONObject("header").getInt("errcode") == 0) {
                        isModifyPic = true;
                        // Any entry equal to the photo is removed first. The photo is then
                        // re-added just before the add cell so the cell stays last.
                        List<PhotoInfo> photoList = new ArrayList<>();
                        photoList.add(photoInfo);
                        String picUuid = jsonObject.getString("data");
                        httpUuidMap.put(idx, picUuid);
                        photoInfoList.removeAll(photoList);
                        photoInfoList.remove(addPhoto);
                        photoInfoList.addAll(photoList);
                        photoInfoList.add(addPhoto);
                        adapter.notifyDataSetChanged();
                    } else {
                        DisplayUtil.showToast("上传图片失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DisplayUtil.showToast("上传图片失败");
                }
            }

            @Override
            public void onLoadFailure(String strError) {
                DisplayUtil.showToast("上传图片失败");
            }
        });
        okHttpUtil.postFile(new File(path));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it writes to views. Fills applyVo's patient fields with
     * certificate type fixed to "01"/身份证.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addPatients(PatientEvent patientEvent) {
        Patient patient = patientEvent.patient;
        if (patient == null) {
            DisplayUtil.showToast("患者数据异常");
            return;
        }
        // Dashes and surrounding spaces are removed from the patient's phone. For example,
        // "010-1234" becomes "0101234". An empty or non-digit result clears the patient's
        // cellphone, while applyVo.phonePern and the phone field still take the cleaned value.
        String tele = patient.comTele.replace("-", "").trim();
        if (TextUtils.isEmpty(tele) || !TextUtils.isDigitsOnly(tele)) {
            patient.setCellphone("");
        }
        applyVo.idPern = String.valueOf(patientEvent.patient.yltBasicsId); //患者主键
        applyVo.nmPern = patientEvent.patient.getRealname(); //患者姓名
        applyVo.sdSex = String.valueOf(patientEvent.patient.getGender());//    sdSex
        // Gender 1 is shown as 男, and every other value as 女.
        applyVo.nmSex = (patientEvent.patient.getGender() == 1) ? "男" : "女";//  nmSex
        applyVo.sdCerttp = "01";    //sdCerttp
        applyVo.nmCerttp = "身份证";    //nmCerttp
        applyVo.bod = patientEvent.patient.getBirdate(); //患者生日
        applyVo.phonePern = tele; //患者电话
        tv_patientName.setText(new StringBuffer(patientEvent.patient.getRealname()).append("  ")
                .append(applyVo.nmSex).append("  ").append(patientEvent.patient.getAge()).append("岁"));
        // With no ID number the field is cleared, made editable and focused. Otherwise it is
        // filled and locked, matching the prefill path.
        if (patientEvent.patient.getIdcard() == null || patientEvent.patient.getIdcard().isEmpty() || "".equals(patient.getIdcard())) {        //如果身份证为空
            applyVo.hasId = "0"; //是否有身份证号
            et_patientIdCard.setFocusable(true);
            et_patientIdCard.setFocusableInTouchMode(true);
            et_patientIdCard.requestFocus();
            et_patientIdCard.setText("");
            applyVo.idCert = ""; // 身份证号
        } else {    //身份证不为空
            applyVo.hasId = "1"; //是否有身份证号
            et_patientIdCard.setText(patientEvent.patient.getIdcard());
            applyVo.idCert = patientEvent.patient.getIdcard(); // 身份证号
            et_patientIdCard.setFocusable(false);
            et_patientIdCard.setFocusableInTouchMode(false);
            et_patientIdCard.requestFocus();
        }
        et_patientPhone.setText(tele);
    }

    /**
     * 获取排班列表
     */
    private void getDataList(String doctorId) {
        Map<String, String> params = new HashMap<>();
        params.put("idDoc", doctorId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.GET_SCHEDULING_LIST, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // optString yields an empty string when the data key is absent.
                String data = jsonObject.optString("data");
                if (StrUtils.isEmpty(data) && "[]".equals(data)) {
                    dataTemp = null;
                } else {
                    Gson gson = GsonUtil.getGson();
                    dataTemp = gson.fromJson(data, new TypeToken<List<Scheduling>>() {
                    }.getType());
                }
            }

            @Override
            public void onLoadFailure(String strError) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        });
        okHttpUtil.getCloud();
    }
}
