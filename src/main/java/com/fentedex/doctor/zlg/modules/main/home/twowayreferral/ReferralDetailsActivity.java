/*
 * Shows one two-way referral record and lets the signed-in doctor act on it, depending on which
 * side of the referral they are on and on the record's status. loadViewLayout takes the list item
 * and the "states" extra from the Intent. findViews builds the image strip and renders that copy
 * at once. processLogic then fetches the full record, which replaces rollListVo, recomputes state
 * (0 when the receiving doctor id equals the stored yltBasicsId, 1 otherwise) and re-renders
 * through selectView followed by setViewData. The receiver accepts or rejects through
 * taskConsentAndReject, and the sender cancels, modifies or reapplies through other activities;
 * nowFgStatus restores fgStatus whenever a submission is refused locally or by the server.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DiseaseCourseImageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.OnBaseOperationListener;
import com.fentedex.doctor.zlg.bean.input.DictionaryVo;
import com.fentedex.doctor.zlg.bean.input.Scheduling;
import com.fentedex.doctor.zlg.bean.input.referral.ReferralDoctorVo;
import com.fentedex.doctor.zlg.bean.input.referral.RollListVo;
import com.fentedex.doctor.zlg.bean.input.referral.event.ReferralStateEvent;
import com.fentedex.doctor.zlg.ui.popupwindow.DateTimePopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.cache.LocalDictionary;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转诊详情
 */

public class ReferralDetailsActivity extends BaseAppCompatActivity {
    /**
     * 转诊详情布局
     */
    private LinearLayout ll_applyAll, ll_applyPortion, ll_intoAll, ll_intoPortion, ll_consent, ll_intoDate, ll_beCancel,
            ll_cancelModify, ll_intoDoc, ll_applyDate, ll_applyType, ll_button, ll_beRejected, ll_rejectConfirm, ll_selectConfirm, ll_rejectType;
    /**
     * 转诊详情控件
     */
    private TextView tv_patientsName, tv_patientsSex, tv_patientsAge, tv_firstJudge, tv_applyDocName, tv_applyDocJobTitle, tv_applyDocHospital, tv_applyDocDepartment,
            tv_applyStartDate, tv_applyEndDate, tv_applyType, tv_intoDocHospital, tv_intoDocJobTitle, tv_intoDocName, tv_intoDocDepartment, tv_patientsPhone, tv_patientsIdCard,
            tv_cancel, tv_modify, tv_intoDate, tv_intoTime, tv_state, tv_cancelCause, tv_rejectType, tv_rejectCause, tv_save, tv_rejectCauseCode;

    private ImageView iv_applyDoctor, iv_intoDoctor, iv_applyDate, iv_applyType, iv_intoDate, iv_intoTime;
    private EditText et_rejectCause, et_intoPlace, et_illnessDescribe;
    private CheckBox cb_consent, cb_reject;
    private View v_bg;
    /**
     * 图片
     */
    private RecyclerView rv_image;
    /**
     * Constructed in findViews over photoInfoList; code that changes that list calls
     * notifyDataSetChanged afterwards, and its delete callback arrives in onBaseOperationListener.
     */
    private DiseaseCourseImageAdapter adapter;
    /**
     * Sentinel entry kept at the end of photoInfoList as the add-picture tile;
     * galleryFinalCallback removes and re-appends it so new photos land before it.
     */
    private PhotoInfo addPhoto;
    private PhotoChoicePopupWindow photoWindow;
    /**
     * Replaced by a fresh popup on every date click, so each popup carries the listener for the
     * field that opened it: start date, end date or transfer date.
     */
    private DateTimePopupWindow ytdPopupWindow;
    /**
     * 相册、相机
     */
    private final static int PHOTO = 232, CAMERA = 0x79;
    /**
     * 已删除的网络图片
     */
    private List<String> deleteImageList = new ArrayList<>();
    /**
     * 图片列表
     */
    private List<PhotoInfo> photoInfoList = new ArrayList<>();

    /**
     * GalleryFinal results with their raw file paths, without the "file:/" prefix that the
     * displayed copies in photoInfoList carry; a gallery pick clears it first, while camera shots
     * accumulate.
     */
    private List<PhotoInfo> localPhotoInfoList = new ArrayList<>();
    /**
     * Picture id to server uuid: setViewData fills it from the record using list indexes as keys,
     * taskUpPhoto fills it from upload responses keyed by GalleryFinal photo id, and deletes
     * remove the key.
     */
    private Map<Integer, String> httpUuidMap = new HashMap<>();
    /**
     * The record being shown: first the Intent extra, then the object parsed by taskDetails;
     * taskConsentAndReject and onActivityResult write into it before it is posted as the request
     * body.
     */
    private RollListVo rollListVo;
    /**
     * Only set from a DOCTOR_CODE result and used to fill the receiving-doctor text views;
     * rollListVo is not changed by it.
     */
    private ReferralDoctorVo doctorVo;
    /**
     * 页面请求码
     */
    public static final int DOCTOR_CODE = 0x2, CANCEL_CODE = 0x3, TIME_CODE = 0x4;
    /**
     * 缺失页面
     */
    private RelativeLayout rl_empty;

    /**
     * -1 when the "states" extra is absent (selectView then does nothing); taskDetails sets 0 when
     * the logged-in doctor is the receiver and 1 otherwise.
     */
    private int state;

    /**
     * Scheduling entries from getDataList; until that response arrives the list is empty, so
     * setEt_intoPlace finds no match and clears the visit place.
     */
    private List<Scheduling> dataTemp = new ArrayList<>();

    /**
     * yltBasicsId is the logged-in doctor id from shared preferences; nowFgStatus is the status as
     * last loaded, used to undo the optimistic fgStatus change in taskConsentAndReject.
     */
    private String yltBasicsId, nowFgStatus;
    /**
     * 详情数据
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_referral_details);
        // The -1 default marks "role unknown"; findViews then shows the empty view instead of
        // rendering.
        state = getIntent().getIntExtra("states", -1);
        rollListVo = (RollListVo) getIntent().getSerializableExtra("item");
        yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        // The "item" extra is required: rollListVo is dereferenced here and again in findViews and
        // taskDetails, so a missing extra throws a NullPointerException.
        nowFgStatus = rollListVo.fgStatus;
        tv_title.setText("转诊详情");
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns only when both data is null and the result is not OK; every branch below reads
        // extras from data.
        if (data == null && resultCode != Activity.RESULT_OK) {
            return;
        }

        // Copies the chosen doctor's name, title, hospital and department into the
        // receiving-doctor views.
        if (requestCode == DOCTOR_CODE) {
            doctorVo = data.getParcelableExtra("item");
            tv_intoDocName.setText(doctorVo.nmDoctor);
            tv_intoDocJobTitle.setText(doctorVo.getTitle());
            tv_intoDocHospital.setText(doctorVo.getHospital());
            tv_intoDocDepartment.setText(doctorVo.getDepartment2());
        }
        // The reason string from CancelReferralActivity goes to taskConsentAndReject, whose
        // non-null argument marks the record cancelled ("4") and posts it.
        if (requestCode == CANCEL_CODE) {
            taskConsentAndReject(data.getStringExtra("cancel"));
        }

        // The display text is stored in periodDtRecInto and the period code in periodRecInto;
        // setEt_intoPlace compares that code with Scheduling.getFgDateslot to refill the visit
        // place.
        if (requestCode == TIME_CODE) {
            String timeType = data.getStringExtra("timeType");
            String time = data.getStringExtra("time");
            tv_intoTime.setText(time);
            rollListVo.periodDtRecInto = time;

            rollListVo.periodRecInto = timeType;

            setEt_intoPlace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies patient, doctor, date range, type, description and pictures from rollListVo into the
     * views. Callers run selectView first, which sets adapter.setShowAddPic, so the add-tile
     * decision at the end sees the mode just chosen.
     */
    private void setViewData() {
        // Only hides the empty view; showing it is left to findViews.
        if (state != -1 && rollListVo.fgStatus != null) {
            rl_empty.setVisibility(View.GONE);
        }
        // The list is rebuilt on every call, so re-rendering after taskDetails or a successful
        // submission does not duplicate pictures.
        photoInfoList.clear();

        tv_patientsName.setText(rollListVo.nmPern);
        tv_patientsSex.setText(rollListVo.nmSex);
        tv_patientsAge.setText(rollListVo.getAge());
        tv_patientsIdCard.setText(rollListVo.getIdCert());

        tv_patientsPhone.setText(rollListVo.getPhonePern());
        tv_applyDocName.setText(rollListVo.nmDocReq);

        tv_applyDocJobTitle.setText(rollListVo.getTitleDocReq());
        tv_applyDocHospital.setText(rollListVo.getNmHosReq());
        tv_applyDocDepartment.setText(rollListVo.getNmDeptReq());
        tv_firstJudge.setText(rollListVo.nmDiagMaj);

        tv_intoDocName.setText(rollListVo.nmDocRec);
        tv_intoDocJobTitle.setText(rollListVo.getTitleDocRec());

        tv_intoDocHospital.setText(rollListVo.getNmHosRec());
        tv_intoDocDepartment.setText(rollListVo.getNmDeptRec());
        //收治日期范围
        tv_applyStartDate.setText(DateTimeUtil.getDataByTimeMills(rollListVo.dtErqIntoStart, "yyyy.MM.dd"));
        tv_applyEndDate.setText(DateTimeUtil.getDataByTimeMills(rollListVo.dtErqIntoEnd, "yyyy.MM.dd"));
        //转诊类型
        tv_applyType.setText(rollListVo.getTypeRefer());
        et_illnessDescribe.setText(rollListVo.descDis);
        //图片列表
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
            adapter.notifyDataSetChanged();
        }
        // Every branch of selectView switches the add tile off, so addPhoto is appended here only
        // when no branch ran for the current state and status.
        if (adapter.getShowAddPic()) {
            photoInfoList.add(addPhoto);
        }
    }

    @Override
    protected void findViews() {
        rl_empty = findViewById(R.id.rl_empty);
        rv_image = findViewById(R.id.rv_image);
        iv_applyDoctor = findViewById(R.id.iv_applyDoctor);
        iv_intoDoctor = findViewById(R.id.iv_intoDoctor);
        iv_intoTime = findViewById(R.id.iv_intoTime);
        iv_intoDate = findViewById(R.id.iv_intoDate);
        iv_applyType = findViewById(R.id.iv_applyType);
        iv_applyDate = findViewById(R.id.iv_applyDate);
        ll_beCancel = findViewById(R.id.ll_beCancel);
        tv_cancelCause = findViewById(R.id.tv_cancelCause);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_modify = findViewById(R.id.tv_modify);
        tv_firstJudge = findViewById(R.id.tv_firstJudge);
        tv_intoTime = findViewById(R.id.tv_intoTime);
        et_intoPlace = findViewById(R.id.et_intoPlace);
        ll_cancelModify = findViewById(R.id.ll_cancelModify);
        ll_intoDoc = findViewById(R.id.ll_intoDoc);
        ll_applyDate = findViewById(R.id.ll_applyDate);
        ll_applyType = findViewById(R.id.ll_applyType);
        ll_button = findViewById(R.id.ll_button);
        ll_beRejected = findViewById(R.id.ll_beRejected);
        ll_selectConfirm = findViewById(R.id.ll_selectConfirm);
        ll_rejectConfirm = findViewById(R.id.ll_rejectConfirm);
        ll_intoDate = findViewById(R.id.ll_intoDate);
        ll_applyAll = findViewById(R.id.ll_applyAll);
        ll_applyPortion = findViewById(R.id.ll_applyPortion);
        ll_intoAll = findViewById(R.id.ll_intoAll);
        ll_intoPortion = findViewById(R.id.ll_intoPortion);
        ll_consent = findViewById(R.id.ll_consent);
        ll_rejectType = findViewById(R.id.ll_rejectType);
        v_bg = findViewById(R.id.v_bg);
        et_rejectCause = findViewById(R.id.et_rejectCause);
        cb_reject = findViewById(R.id.cb_reject);
        cb_consent = findViewById(R.id.cb_consent);
        et_illnessDescribe = findViewById(R.id.et_illnessDescribe);
        tv_state = findViewById(R.id.tv_state);
        tv_save = findViewById(R.id.tv_save);
        tv_rejectType = findViewById(R.id.tv_rejectType);
        tv_rejectCauseCode = findViewById(R.id.tv_rejectCauseCode);
        tv_rejectCause = findViewById(R.id.tv_rejectCause);
        tv_intoDate = findViewById(R.id.tv_intoDate);
        tv_applyType = findViewById(R.id.tv_applyType);
        tv_applyStartDate = findViewById(R.id.tv_applyStartDate);
        tv_applyEndDate = findViewById(R.id.tv_applyEndDate);
        tv_intoDocHospital = findViewById(R.id.tv_intoDocHospital);
        tv_intoDocJobTitle = findViewById(R.id.tv_intoDocJobTitle);
        tv_intoDocName = findViewById(R.id.tv_intoDocName);
        tv_intoDocDepartment = findViewById(R.id.tv_intoDocDepartment);
        tv_applyDocDepartment = findViewById(R.id.tv_applyDocDepartment);
        tv_applyDocHospital = findViewById(R.id.tv_applyDocHospital);
        tv_applyDocJobTitle = findViewById(R.id.tv_applyDocJobTitle);
        tv_applyDocName = findViewById(R.id.tv_applyDocName);
        tv_patientsPhone = findViewById(R.id.tv_patientsPhone);
        tv_patientsIdCard = findViewById(R.id.tv_patientsIdCard);
        tv_patientsAge = findViewById(R.id.tv_patientsAge);
        tv_patientsSex = findViewById(R.id.tv_patientsSex);
        tv_patientsName = findViewById(R.id.tv_patientsName);

        // Consent is the starting mode; the change listeners set in addListener keep cb_reject
        // opposite to it afterwards.
        cb_consent.setChecked(true);

        // Both actions refuse once photoInfoList holds 10 entries, and the add tile counts as one:
        // 9 photos plus the tile already blocks. The chooser is dismissed at once, before the
        // permission result arrives.
        photoWindow = new PhotoChoicePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_photo://拍照
                        if (photoInfoList.size() < 10) {
                            RxPermissions rxPermission = new RxPermissions(mActivity);
                            // RxPermissions emits a single true only when all three permissions
                            // are granted; the camera result then goes to galleryFinalCallback
                            // with request code CAMERA.
                            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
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
                    // Same limit and permission check as the camera action, but opens a
                    // single-selection gallery with code PHOTO, which makes galleryFinalCallback
                    // clear localPhotoInfoList first.
                    case R.id.tv_select://选择图片
                        if (photoInfoList.size() < 10) {
                            RxPermissions rxPermission = new RxPermissions(mActivity);
                            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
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

        // A click on a tile's iv_photo opens the chooser anchored to the bottom of the screen;
        // deletes reach onBaseOperationListener through the registration that follows.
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
        adapter.setOnBaseOperationListener(this);

        // A horizontal strip, so the add tile at the end of the list sits at the right.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image.setLayoutManager(manager);
        rv_image.setAdapter(adapter);
        // Created before the render below, because setViewData may append it.
        addPhoto = new PhotoInfo();
        // Renders the Intent copy straight away, so the page has content while taskDetails is
        // still loading; an unknown role or missing status shows the empty view instead.
        if (state != -1 && rollListVo.fgStatus != null) {
            rl_empty.setVisibility(View.GONE);
            selectView();
            setViewData();

        } else {
            rl_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void processLogic() {
        // Records an analytics event, then starts both requests; they complete in either order,
        // and setEt_intoPlace gives a blank place until the schedule list has arrived.
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_10006");
        taskDetails();
        getDataList();
    }

    @Override
    protected void addListener() {
        // Visible only in the sender's pending case of selectView; passes the record with modify
        // flag 1 to ApplyReferralActivity.
        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ApplyReferralActivity.class);
                intent.putExtra("item", rollListVo);
                intent.putExtra("modify", 1);
                startActivity(intent);
            }
        });
        // The chosen period comes back through onActivityResult under TIME_CODE.
        tv_intoTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, TimeIntervalActivity.class), TIME_CODE);
            }
        });
        // The reason entered on the cancel screen comes back under CANCEL_CODE and is submitted
        // from there.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CancelReferralActivity.class);
                startActivityForResult(intent, CANCEL_CODE);
            }
        });
        // The two checkboxes stay mutually exclusive. A change here sets cb_reject to the opposite
        // value, which fires its listener; that listener sets this box to the value it already
        // holds, which fires nothing. One tap therefore logs two analytics events and runs
        // selectView twice.
        cb_consent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_10007");
                cb_reject.setChecked(!isChecked);
                selectView();
            }
        });
        cb_reject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_10008");
                cb_consent.setChecked(!isChecked);
                selectView();
            }
        });
        // Every branch of selectView disables this row, so the type popup only opens when no
        // branch has run.
        ll_applyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    getReferralType();
            }
        });
        // The picker returns text of the form "date time", and only the part before the first
        // space is kept. Both dates are reduced to eight-digit yyyyMMdd numbers, so comparing them
        // as longs follows calendar order.
        tv_applyStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ytdPopupWindow = new DateTimePopupWindow(mContext, new OnBaseOperationListener() {
                    @Override
                    public void onBaseOperationListener(Object... result) {
                        String content = result[0].toString().substring(0, result[0].toString().indexOf(" "));
                        String time_end = tv_applyEndDate.getText().toString();
                        // The end date may come from setViewData (dots) or from a picker (dashes),
                        // so whichever separator is present is removed.
                        time_end = time_end.indexOf(".") != -1 ? time_end.replace(".", "").replace(" ", "") : time_end.replace("-", "").replace(" ", "");
                        content = content.replace("-", "").replace(" ", "");
                        // With no end date set, any start date is accepted; a start equal to the
                        // end also passes the check.
                        if ("".equals(time_end)) {
                            tv_applyStartDate.setText(result[0].toString().substring(0, result[0].toString().indexOf(" ")));
                        } else {
                            if (Long.parseLong(content) > Long.parseLong(time_end)) {
                                DisplayUtil.showToast("开始日期大于结束日期");
                            } else {
                                tv_applyStartDate.setText(result[0].toString().substring(0, result[0].toString().indexOf(" ")));
                            }

                        }
                    }
                });
                // Hides the time wheels so only a date is picked.
                ytdPopupWindow.goneWvTimeView();
                ytdPopupWindow.showAtLocation((View) findViewById(R.id.ll_applyDate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // Mirror of the start-date handler: the picked date becomes time_end and is checked
        // against the start already shown, and an empty start accepts any end.
        tv_applyEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ytdPopupWindow = new DateTimePopupWindow(mContext, new OnBaseOperationListener() {
                    @Override
                    public void onBaseOperationListener(Object... result) {
                        String content = result[0].toString().substring(0, result[0].toString().indexOf(" "));
                        String time_end = content.replace("-", "").replace(" ", "");

                        content = tv_applyStartDate.getText().toString();
                        content = content.indexOf(".") != -1 ? content.replace(".", "").replace(" ", "") : content.replace("-", "").replace(" ", "");
                        if ("".equals(content)) {
                            tv_applyEndDate.setText(result[0].toString().substring(0, result[0].toString().indexOf(" ")));
                        } else {
                            if (Long.parseLong(time_end) < Long.parseLong(content)) {
                                DisplayUtil.showToast("结束日期小于开始日期");
                            } else {
                                tv_applyEndDate.setText(result[0].toString().substring(0, result[0].toString().indexOf(" ")));
                            }
                        }
                    }
                });
                ytdPopupWindow.goneWvTimeView();
                ytdPopupWindow.showAtLocation((View) findViewById(R.id.ll_applyDate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        ll_intoDoc.setEnabled(false);
        ll_intoDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReferralDetailsActivity.this, SelectDoctorReferralActivity.class);
                startActivityForResult(intent,DOCTOR_CODE);
            }
        });
        // Rejects dates before today by comparing yyyyMMdd numbers, with dashes removed from
        // DateTimeUtil.getNowDate; today is allowed. An accepted date refreshes the visit place
        // for the new weekday.
        tv_intoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ytdPopupWindow = new DateTimePopupWindow(mContext, new OnBaseOperationListener() {
                    @Override
                    public void onBaseOperationListener(Object... result) {
                        String content = result[0].toString().substring(0, result[0].toString().indexOf(" "));
                        content = content.replace("-", "").replace(" ", "");
                        String curDate = DateTimeUtil.getNowDate();//当前日期
                        curDate = curDate.replace("-", "");
                        if (Long.parseLong(content) < Long.parseLong(curDate)) {
                            DisplayUtil.showToast("转入日期不能小于今天");
                        } else {
                            tv_intoDate.setText(result[0].toString().substring(0, result[0].toString().indexOf(" ")));
                            setEt_intoPlace();
                        }

                    }
                });
                ytdPopupWindow.goneWvTimeView();
                ytdPopupWindow.showAtLocation((View) findViewById(R.id.ll_intoDate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // The selected label later goes through LocalDictionary.getListKey in taskConsentAndReject
        // to become sdAdtFail.
        ll_rejectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRejectType();
            }
        });
        // Its meaning depends on role and status. For a receiver with a pending referral it
        // submits the accept or reject decision. For a sender whose referral was rejected ("3") or
        // cancelled ("4") it opens ApplyReferralActivity with the record and no modify flag. Any
        // other combination does nothing.
        tv_save.setOnClickListener(new View.OnClickListener() {//确认接诊
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_10009");
                if (state == 0 && "1".equals(rollListVo.fgStatus)) {//待接诊
                    taskConsentAndReject();
                }
                    if (state == 1 && "3".equals(rollListVo.fgStatus)) {//再次申请
                        Intent intent = new Intent(mContext, ApplyReferralActivity.class);
                        intent.putExtra("item", rollListVo);
                        startActivity(intent);
                    }
                    if (state == 1 && "4".equals(rollListVo.fgStatus)) {//再次申请
                        Intent intent = new Intent(mContext, ApplyReferralActivity.class);
                        intent.putExtra("item", rollListVo);
                        startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBaseOperationListener(Object... result) {
        // result[0] is the PhotoInfo the adapter asked to delete; it leaves the displayed list and
        // its uuid entry whatever its origin.
        PhotoInfo photo = (PhotoInfo) result[0];
        photoInfoList.remove(photo);
        httpUuidMap.remove(photo.getPhotoId());
        // Server pictures are recorded in deleteImageList by photo id. Local ones get the "file:/"
        // prefix from galleryFinalCallback stripped, so they carry the same path as the raw
        // GalleryFinal result, before removal from localPhotoInfoList is attempted.
        if (photo.getPhotoPath().startsWith("http")) { //网络图片
            deleteImageList.add(String.valueOf(photo.getPhotoId()));
        } else {
            photo.setPhotoPath(photo.getPhotoPath().replace("file:/", ""));
            localPhotoInfoList.remove(photo);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 照相结果
     */
    private GalleryFinal.OnHanlderResultCallback galleryFinalCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // An empty or null result list leaves every list unchanged.
            if (resultList != null && resultList.size() > 0) {
                List<PhotoInfo> tempPhotoInfos = new ArrayList<>();
                // A gallery pick replaces the previous local selection, while camera shots are
                // added to it.
                if (reqeustCode == PHOTO) {//相册选择
                    localPhotoInfoList.clear();
                }
                localPhotoInfoList.addAll(resultList);
                // Each result gets a display copy with a "file:/" path prefix, and an upload is
                // started from the raw path under the same photo id, so the uuid later lands in
                // httpUuidMap with that key.
                for (int i = 0; i < resultList.size(); i++) {
                    PhotoInfo p = new PhotoInfo();
                    p.setPhotoId(resultList.get(i).getPhotoId());
                    p.setPhotoPath("file:/" + resultList.get(i).getPhotoPath());
                    tempPhotoInfos.add(p);
                    taskUpPhoto(resultList.get(i).getPhotoId(), resultList.get(i).getPhotoPath());
                }
                // Copies equal to new ones are removed first. The add tile is taken out and
                // re-appended, so it ends up last even if it was absent before: [A, add] plus a
                // pick of B gives [A, B, add].
                photoInfoList.removeAll(tempPhotoInfos);
                photoInfoList.remove(addPhoto);
                photoInfoList.addAll(tempPhotoInfos);
                photoInfoList.add(addPhoto);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            DisplayUtil.showToast(errorMsg);
        }
    };

    /**
     * 类型
     */

    private void  getReferralType() {
        // Labels come from the locally cached dictionary in its stored order; the popup is handed
        // tv_applyType together with these labels.
        List<String> showData = new ArrayList<>();
        for (DictionaryVo v : LocalDictionary.getInstance().getReferralTypeListList()) {
            showData.add(v.value);
        }
        ListPopupWindow popupWindow = new ListPopupWindow(ReferralDetailsActivity.this, tv_applyType, showData);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_applyType), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Needs both a date and a period. It converts the date to a weekday with
     * DateTimeUtil.dayForWeek and looks for a schedule entry whose fgDateslot equals periodRecInto
     * and whose cdWeekday equals that weekday, then shows that entry's getTitleDocReq as the
     * place.
     */
    private void setEt_intoPlace() {
        if ("".equals(tv_intoTime.getText().toString().trim()) || "".equals(tv_intoDate.getText().toString().trim())) {
            et_intoPlace.setText("");
        } else {
            try {
                int weak = DateTimeUtil.dayForWeek(tv_intoDate.getText().toString().trim());
                // Each non-matching entry clears the field and a match breaks the loop, so the
                // field ends as the first match or empty.
                for (Scheduling s: dataTemp) {
                    if (rollListVo.periodRecInto.equals(s.getFgDateslot())) {
                        if (weak == s.getCdWeekday()) {
                            et_intoPlace.setText(s.getTitleDocReq());
                            break;
                        }
                    }
                    et_intoPlace.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 拒绝原因
     */

    private void getRejectType() {
        // Same pattern as getReferralType, over the reject-cause dictionary; the popup is handed
        // tv_rejectType, which taskConsentAndReject reads back.
        List<String> showData = new ArrayList<>();
        for (DictionaryVo v : LocalDictionary.getInstance().getRejectCauseList()) {
            showData.add(v.value);
        }
        ListPopupWindow popupWindow = new ListPopupWindow(ReferralDetailsActivity.this, tv_rejectType, showData);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_rejectType), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sets visibility, enabled state and backgrounds from state and fgStatus. Each branch switches
     * off picture editing and the application fields; branches differ in which panels (visit date,
     * reject reason, cancel reason, action button) are shown.
     */
    private void selectView() {
        if (state == -1) {
            return;
        }
        setStateText();
        // Receiver side: fgStatus "1" to "4" are handled directly, and any other value leaves the
        // views as they were.
        if (state == 0) {
            switch (rollListVo.fgStatus) {
                case "1":       //待接诊    同意  取消
                    tv_state.setVisibility(View.GONE);
                    ll_cancelModify.setVisibility(View.GONE);
                    adapter.setShowDel(false);
                    adapter.setShowAddPic(false);
                    tv_intoDate.setEnabled(true);
                    ll_beCancel.setVisibility(View.GONE);
                    iv_applyDoctor.setVisibility(View.GONE);
                    iv_intoDoctor.setVisibility(View.GONE);
                    ll_applyType.setEnabled(false);
                    ll_applyDate.setEnabled(false);
                    tv_applyStartDate.setEnabled(false);
                    tv_applyEndDate.setEnabled(false);
                    ll_intoDate.setEnabled(true);
                    et_illnessDescribe.setFocusable(false);
                    et_illnessDescribe.setFocusableInTouchMode(false);
                    // The listeners keep the two checkboxes opposite, so one block runs: consent
                    // shows the visit-date row, while reject hides it and shows the reject-reason
                    // row instead.
                    if (cb_consent.isChecked()) {
                        ll_applyAll.setBackgroundResource(R.color.white);
                        ll_applyPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                        ll_intoAll.setBackgroundResource(R.color.white);
                        ll_intoPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                        ll_consent.setBackgroundResource(R.color.white);
                        ll_button.setVisibility(View.VISIBLE);
                        ll_rejectConfirm.setVisibility(View.GONE);
                        ll_intoDate.setVisibility(View.VISIBLE);
                        iv_applyType.setVisibility(View.GONE);
                        iv_applyDate.setVisibility(View.GONE);
                        ll_beRejected.setVisibility(View.GONE);
                        v_bg.setBackgroundColor(0xFFf6f6f6);
                        tv_save.setText("保存");
                    }
                    if (cb_reject.isChecked()) {
                        ll_applyAll.setBackgroundResource(R.color.white);
                        ll_applyPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                        ll_intoAll.setBackgroundResource(R.color.white);
                        ll_intoPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                        ll_consent.setBackgroundResource(R.color.white);
                        v_bg.setBackgroundColor(0xFFf6f6f6);
                        v_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        ll_rejectConfirm.setVisibility(View.VISIBLE);
                        ll_button.setVisibility(View.VISIBLE);
                        ll_intoDate.setVisibility(View.GONE);
                        iv_applyType.setVisibility(View.GONE);
                        iv_applyDate.setVisibility(View.GONE);
                        ll_beRejected.setVisibility(View.GONE);
                        tv_save.setText("保存");
                    }
                    break;
                // Accepted: the agreed date, period and place are read from the record into
                // read-only fields, and dtRecInto null shows an empty date.
                case "2":      //已接诊
                    tv_state.setVisibility(View.VISIBLE);
                    ll_beCancel.setVisibility(View.GONE);
                    ll_cancelModify.setVisibility(View.GONE);
                    adapter.setShowDel(false);
                    adapter.setShowAddPic(false);
                    ll_applyType.setEnabled(false);
                    ll_applyDate.setEnabled(false);
                    tv_applyStartDate.setEnabled(false);
                    tv_applyEndDate.setEnabled(false);
                    tv_intoDate.setEnabled(false);
                    tv_intoTime.setEnabled(false);
                    ll_intoDate.setEnabled(false);
                    et_illnessDescribe.setFocusable(false);
                    et_illnessDescribe.setFocusableInTouchMode(false);
                    et_intoPlace.setFocusable(false);
                    et_intoPlace.setFocusableInTouchMode(false);
                    tv_intoTime.setText(rollListVo.periodDtRecInto);
                    et_intoPlace.setText(rollListVo.addrVisits);
                    tv_intoDate.setText(rollListVo.dtRecInto == null ? "" : DateTimeUtil.getDataByTimeMills(rollListVo.dtRecInto, "yyyy.MM.dd"));
                    iv_applyDoctor.setVisibility(View.GONE);
                    iv_intoDoctor.setVisibility(View.GONE);
                    v_bg.setBackgroundColor(0xFFf6f6f6);
                    ll_applyAll.setBackgroundResource(R.color.white);
                    ll_applyPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_intoAll.setBackgroundResource(R.color.white);
                    ll_intoPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_consent.setBackgroundResource(R.color.white);
                    ll_rejectConfirm.setVisibility(View.GONE);
                    ll_selectConfirm.setVisibility(View.GONE);
                    iv_intoDate.setVisibility(View.GONE);
                    iv_intoTime.setVisibility(View.GONE);
                    ll_intoDate.setVisibility(View.VISIBLE);
                    iv_applyType.setVisibility(View.GONE);
                    iv_applyDate.setVisibility(View.GONE);
                    ll_beRejected.setVisibility(View.GONE);
                    ll_button.setVisibility(View.GONE);
                    tv_save.setText("保存");
                    break;
                // The stored reason key sdAdtFail is turned back into its dictionary label, with
                // null shown as empty, and the free-text reason comes from desAdt.
                case "3":       //被拒绝
                    tv_state.setVisibility(View.VISIBLE);
                    ll_beCancel.setVisibility(View.GONE);
                    ll_cancelModify.setVisibility(View.GONE);
                    adapter.setShowDel(false);
                    adapter.setShowAddPic(false);
                    ll_applyType.setEnabled(false);
                    ll_applyDate.setEnabled(false);
                    tv_applyStartDate.setEnabled(false);
                    tv_applyEndDate.setEnabled(false);
                    ll_intoDate.setEnabled(false);
                    et_illnessDescribe.setFocusable(false);
                    et_illnessDescribe.setFocusableInTouchMode(false);
                    iv_applyDoctor.setVisibility(View.GONE);
                    iv_intoDoctor.setVisibility(View.GONE);
                    v_bg.setBackgroundColor(0xFFf6f6f6);
                    ll_applyAll.setBackgroundResource(R.color.white);
                    ll_applyPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_intoAll.setBackgroundResource(R.color.white);
                    ll_intoPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_consent.setBackgroundResource(R.color.white);
                    ll_consent.setVisibility(View.GONE);
                    ll_rejectConfirm.setVisibility(View.GONE);
                    ll_intoDate.setVisibility(View.GONE);
                    iv_applyType.setVisibility(View.GONE);
                    iv_applyDate.setVisibility(View.GONE);
                    ll_beRejected.setVisibility(View.VISIBLE);
                    ll_beRejected.setBackgroundResource(R.color.white);
                    ll_button.setVisibility(View.GONE);
                    String rejectTemp = LocalDictionary.getInstance().getListValue(rollListVo.sdAdtFail, LocalDictionary.getInstance().getRejectCauseList());
                    tv_rejectCauseCode.setText(rejectTemp == null ? "" : rejectTemp);
                    tv_rejectCause.setText(rollListVo.desAdt);

                    break;
                // desAdt also holds the cancel reason, because taskConsentAndReject writes the
                // cancel text there.
                case "4":       //已取消
                    tv_state.setVisibility(View.VISIBLE);
                    ll_beCancel.setVisibility(View.VISIBLE);
                    ll_cancelModify.setVisibility(View.GONE);
                    adapter.setShowDel(false);
                    adapter.setShowAddPic(false);
                    ll_applyType.setEnabled(false);
                    ll_applyDate.setEnabled(false);
                    tv_applyStartDate.setEnabled(false);
                    tv_applyEndDate.setEnabled(false);
                    ll_intoDate.setEnabled(false);
                    et_illnessDescribe.setFocusable(false);
                    et_illnessDescribe.setFocusableInTouchMode(false);
                    iv_applyDoctor.setVisibility(View.GONE);
                    iv_intoDoctor.setVisibility(View.GONE);
                    v_bg.setBackgroundColor(0xFFf6f6f6);
                    ll_applyAll.setBackgroundResource(R.color.white);
                    ll_applyPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_intoAll.setBackgroundResource(R.color.white);
                    ll_intoPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_consent.setBackgroundResource(R.color.white);
                    ll_consent.setVisibility(View.GONE);
                    ll_rejectConfirm.setVisibility(View.GONE);
                    ll_intoDate.setVisibility(View.GONE);
                    iv_applyType.setVisibility(View.GONE);
                    iv_applyDate.setVisibility(View.GONE);
                    ll_beRejected.setVisibility(View.GONE);
                    ll_beRejected.setBackgroundResource(R.color.white);
                    ll_button.setVisibility(View.GONE);
                    tv_cancelCause.setText(rollListVo.desAdt);
                    break;
            }
        }
        // Sender side: the status strings "1" to "4" map to 0 to 3, and an unknown status stays -1
        // so no case runs.
        if (state == 1) {
            int fgStatus = -1;
            switch (rollListVo.fgStatus) {
                case "1":       //待同意
                    fgStatus = 0;
                    break;
                case "2":      //已同意
                    fgStatus = 1;
                    break;
                case "3":       //被拒绝
                    fgStatus = 2;
                    break;
                case "4":       //已取消
                    fgStatus = 3;
                    break;
            }
            switch (fgStatus) {
                // The only branch that shows the cancel and modify row, and the only one that
                // hides v_bg.
                case 0:
                    tv_state.setVisibility(View.GONE);
                    adapter.setShowDel(false);
                    adapter.setShowAddPic(false);
                    ll_applyType.setEnabled(false);
                    ll_applyDate.setEnabled(false);
                    tv_applyStartDate.setEnabled(false);
                    tv_applyEndDate.setEnabled(false);
                    ll_intoDate.setEnabled(false);
                    et_illnessDescribe.setFocusable(false);
                    et_illnessDescribe.setFocusableInTouchMode(false);
                    iv_applyDoctor.setVisibility(View.GONE);
                    iv_intoDoctor.setVisibility(View.GONE);
                    v_bg.setBackgroundColor(0xFFf6f6f6);
                    ll_beCancel.setVisibility(View.GONE);
                    ll_applyAll.setBackgroundResource(R.color.white);
                    ll_applyPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_intoAll.setBackgroundResource(R.color.white);
                    ll_intoPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_consent.setBackgroundResource(R.color.white);
                    ll_rejectConfirm.setVisibility(View.GONE);
                    ll_selectConfirm.setVisibility(View.GONE);
                    ll_intoDate.setVisibility(View.GONE);
                    iv_applyType.setVisibility(View.GONE);
                    iv_applyDate.setVisibility(View.GONE);
                    ll_beRejected.setVisibility(View.GONE);
                    ll_button.setVisibility(View.GONE);
                    ll_cancelModify.setVisibility(View.VISIBLE);
                    v_bg.setVisibility(View.GONE);
                    break;
                // Accepted: shows the visit details the receiver submitted, all read-only, and
                // hides the action button.
                case 1:
                    tv_state.setVisibility(View.VISIBLE);
                    iv_intoTime.setVisibility(View.GONE);
                    adapter.setShowDel(false);
                    adapter.setShowAddPic(false);
                    ll_applyType.setEnabled(false);
                    ll_applyDate.setEnabled(false);
                    tv_applyStartDate.setEnabled(false);
                    tv_applyEndDate.setEnabled(false);
                    ll_intoDate.setEnabled(false);
                    iv_applyDoctor.setVisibility(View.GONE);
                    iv_intoDoctor.setVisibility(View.GONE);
                    ll_cancelModify.setVisibility(View.GONE);
                    ll_beCancel.setVisibility(View.GONE);
                    tv_intoDate.setEnabled(false);
                    tv_intoTime.setEnabled(false);
                    et_intoPlace.setFocusable(false);
                    et_intoPlace.setFocusableInTouchMode(false);
                    et_intoPlace.setText(rollListVo.addrVisits);
                    tv_intoTime.setText(rollListVo.periodDtRecInto);

                    tv_intoDate.setText(rollListVo.dtRecInto == null ? "" : DateTimeUtil.getDataByTimeMills(rollListVo.dtRecInto, "yyyy.MM.dd"));
                    v_bg.setBackgroundColor(0xFFf6f6f6);
                    ll_applyAll.setBackgroundResource(R.color.white);
                    ll_applyPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_intoAll.setBackgroundResource(R.color.white);
                    ll_intoPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_consent.setBackgroundResource(R.color.white);
                    ll_rejectConfirm.setVisibility(View.GONE);
                    ll_selectConfirm.setVisibility(View.GONE);
                    iv_intoDate.setVisibility(View.GONE);
                    ll_intoDate.setVisibility(View.VISIBLE);
                    ll_intoDate.setEnabled(false);
                    et_illnessDescribe.setFocusable(false);
                    et_illnessDescribe.setFocusableInTouchMode(false);
                    iv_applyType.setVisibility(View.GONE);
                    iv_applyDate.setVisibility(View.GONE);
                    ll_beRejected.setVisibility(View.GONE);
                    ll_button.setVisibility(View.GONE);
                    tv_save.setText("保存");
                    break;
                // Rejected: shows the reason and relabels the button for a new application; the
                // tv_save handler opens ApplyReferralActivity for this status.
                case 2:
                    tv_state.setVisibility(View.VISIBLE);
                    adapter.setShowDel(false);
                    adapter.setShowAddPic(false);
                    ll_applyType.setEnabled(false);
                    ll_applyDate.setEnabled(false);
                    tv_applyStartDate.setEnabled(false);
                    tv_applyEndDate.setEnabled(false);
                    iv_applyDoctor.setVisibility(View.GONE);
                    iv_intoDoctor.setVisibility(View.GONE);
                    ll_intoDate.setEnabled(false);
                    ll_cancelModify.setVisibility(View.GONE);
                    ll_beCancel.setVisibility(View.GONE);
                    tv_intoDate.setText(rollListVo.dtRecInto == null ? "" : DateTimeUtil.getDataByTimeMills(rollListVo.dtRecInto, "yyyy.MM.dd"));
                    v_bg.setBackgroundColor(0xFFf6f6f6);
                    ll_applyAll.setBackgroundResource(R.color.white);
                    ll_applyPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_intoAll.setBackgroundResource(R.color.white);
                    ll_intoPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_consent.setBackgroundResource(R.color.white);
                    ll_consent.setVisibility(View.GONE);
                    ll_rejectConfirm.setVisibility(View.GONE);
                    ll_intoDate.setVisibility(View.GONE);
                    iv_applyType.setVisibility(View.GONE);
                    iv_applyDate.setVisibility(View.GONE);
                    ll_beRejected.setVisibility(View.VISIBLE);
                    ll_beRejected.setBackgroundResource(R.color.white);
                    ll_button.setVisibility(View.VISIBLE);
                    v_bg.setBackgroundColor(0xFFf6f6f6);
                    et_illnessDescribe.setFocusable(false);
                    et_illnessDescribe.setFocusableInTouchMode(false);
                    String rejectTemps = LocalDictionary.getInstance().getListValue(rollListVo.sdAdtFail, LocalDictionary.getInstance().getRejectCauseList());
                    tv_rejectCauseCode.setText(rejectTemps == null ? "" : rejectTemps);
                    tv_rejectCause.setText(rollListVo.desAdt);

                    tv_save.setText("再次申请");
                    break;

                // Cancelled: shows the cancel reason and offers the same reapply button as the
                // rejected case.
                case 3:
                    tv_state.setVisibility(View.VISIBLE);
                    adapter.setShowDel(false);
                    adapter.setShowAddPic(false);
                    ll_applyType.setEnabled(false);
                    ll_applyDate.setEnabled(false);
                    tv_applyStartDate.setEnabled(false);
                    tv_applyEndDate.setEnabled(false);
                    ll_intoDate.setEnabled(false);
                    ll_button.setVisibility(View.VISIBLE);
                    tv_save.setText("再次申请");
                    et_illnessDescribe.setFocusable(false);
                    et_illnessDescribe.setFocusableInTouchMode(false);
                    ll_beCancel.setVisibility(View.VISIBLE);
                    tv_cancelCause.setText(rollListVo.desAdt);
                    ll_cancelModify.setVisibility(View.GONE);
                    iv_applyDoctor.setVisibility(View.GONE);
                    iv_intoDoctor.setVisibility(View.GONE);
                    v_bg.setBackgroundColor(0xFFf6f6f6);
                    ll_applyAll.setBackgroundResource(R.color.white);
                    ll_applyPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_intoAll.setBackgroundResource(R.color.white);
                    ll_intoPortion.setBackgroundResource(R.drawable.f5_small_round_rect_f5);
                    ll_consent.setBackgroundResource(R.color.white);
                    ll_consent.setVisibility(View.GONE);
                    ll_rejectConfirm.setVisibility(View.GONE);
                    ll_intoDate.setVisibility(View.GONE);
                    iv_applyType.setVisibility(View.GONE);
                    iv_applyDate.setVisibility(View.GONE);
                    ll_beRejected.setVisibility(View.GONE);
                    ll_beRejected.setBackgroundResource(R.color.white);
                    break;
            }
        }
    }

    /**
     * The receiver view uses the incoming pair and any other state uses the outgoing pair; first
     * is a background resource and second is the text, and a null pair leaves tv_state unchanged.
     */
    private void setStateText() {
        if (state == 0) {
            if (rollListVo.giveInTextAndBg() != null) {
                tv_state.setText(rollListVo.giveInTextAndBg().second);
                tv_state.setBackgroundResource(rollListVo.giveInTextAndBg().first);
            }
        } else {
            if (rollListVo.giveOutTextAndBg() != null) {
                tv_state.setText(rollListVo.giveOutTextAndBg().second);
                tv_state.setBackgroundResource(rollListVo.giveOutTextAndBg().first);
            }
        }
    }

    /**
     * A null reason selects the receiver's accept or reject path rather than cancellation.
     */
    private void taskConsentAndReject() {
        taskConsentAndReject(null);
    }
    /**
     * 接诊
     */
    private void taskConsentAndReject(String cancel) {
        // fgStatus is set before validation, and each failed check puts nowFgStatus back, so a
        // refused submission leaves the record with its loaded status.
        if (cancel == null) {
            if (cb_consent.isChecked()) { //接诊同意
                rollListVo.fgStatus = "2";
                // Parses the yyyy-MM-dd text a date picker writes into tv_intoDate to millis at
                // local midnight; text that does not parse is treated like a missing date.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if(StrUtils.isEmpty(tv_intoDate.getText().toString().trim())){
                    DisplayUtil.showToast("请选择转入日期");
                    rollListVo.fgStatus = nowFgStatus;
                    return;
                }
                try {
                    rollListVo.dtRecInto = format.parse(tv_intoDate.getText().toString().trim()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    rollListVo.fgStatus = nowFgStatus;
                    DisplayUtil.showToast("请选择转入日期");
                    return;
                }
                // The period comes only from the TIME_CODE result in onActivityResult.
                if (rollListVo.periodRecInto == null||"".equals(rollListVo.periodRecInto)) {
                    DisplayUtil.showToast("请选择时间段");
                    rollListVo.fgStatus = nowFgStatus;
                    return;
                }
                // The place can come from a schedule match in setEt_intoPlace or be typed in, but
                // it must not be blank.
                if ("".equals(et_intoPlace.getText().toString().trim())) {
                    DisplayUtil.showToast("请填写出诊地点");
                    rollListVo.fgStatus = nowFgStatus;
                    return;
                }
                rollListVo.addrVisits = et_intoPlace.getText().toString().trim();
            }
            // Stores the reason's dictionary key, its label and the free text; an empty or null
            // key means no reason was picked, and the free text alone is not enough.
            if (cb_reject.isChecked()) { //接诊拒绝
                rollListVo.fgStatus = "3";
                rollListVo.sdAdtFail = LocalDictionary.getInstance().getListKey(tv_rejectType.getText().toString().trim(),
                        LocalDictionary.getInstance().getRejectCauseList());
                rollListVo.nmAdtFail = tv_rejectType.getText().toString().trim();
                rollListVo.desAdt = et_rejectCause.getText().toString().trim();
                if (rollListVo.sdAdtFail == null||StrUtils.isEmpty(rollListVo.sdAdtFail)) {
                    DisplayUtil.showToast("请选择拒绝原因");
                    rollListVo.fgStatus = nowFgStatus;
                    return;
                }
            }
        } else { //取消
            // Cancelling skips validation, and the reason is carried in desAdt.
            rollListVo.fgStatus = "4";
            rollListVo.desAdt = cancel;
        }
        // The whole rollListVo is posted. Success requires errcode 0 and data equal to 1, and then
        // the page re-renders with the new status and ReferralStateEvent is broadcast; any other
        // outcome restores the loaded status.
        new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_CONFIRM, rollListVo, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject object) {
                try {
                    int errorCode = object.getJSONObject("header").getInt("errcode");
                    if (errorCode == 0) {
                        int data = object.getInt("data");
                        if (data == 1) {
                            selectView();
                            setViewData();
                            // backActivity in this class handles this event type by finishing the
                            // screen.
                            EventBusManager.getInstance().post(new ReferralStateEvent());
                        } else {
                            rollListVo.fgStatus = nowFgStatus;
                        }
                    } else {
                        rollListVo.fgStatus = nowFgStatus;
                        DisplayUtil.showToast(R.string.net_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rollListVo.fgStatus = nowFgStatus;
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                rollListVo.fgStatus = nowFgStatus;
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }
    /**
     * 转诊详情
     */
    private void taskDetails() {
        // Save stays disabled until a record loads; a "{}" response, a non-zero errcode or a
        // failure leaves it disabled.
        tv_save.setEnabled(false);
        String path = "/" + rollListVo.idReferRec;
        new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_DETAIL + path, new HashMap(), new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject object) {
                try {
                    int errorCode = object.getJSONObject("header").getInt("errcode");
                    if (errorCode == 0) {//加载正确
                        String jsonVal = object.getString("data");
                        // "{}" means the server has no record: the Intent copy and the current
                        // views stay as they are.
                        if ("{}".equals(jsonVal)) {
                            return;
                        }
                        Gson gson = GsonUtil.getGson();
                        // The parsed record replaces the Intent copy entirely, and nowFgStatus is
                        // taken from it as the baseline for later restores.
                        rollListVo = gson.fromJson(jsonVal, RollListVo.class);
                        rl_empty.setVisibility(View.GONE);

                        nowFgStatus = rollListVo.fgStatus;
                        // Role is derived from data, not from the "states" extra: a receiving
                        // doctor id equal to the stored login id means the receiver view (0).
                        if (rollListVo.idDocRec.equals(yltBasicsId)) {
                            state = 0;
                        } else {
                            state = 1;
                        }

                        // selectView first, so the add-tile flag it sets is already in place when
                        // setViewData builds the picture list.
                        selectView();
                        setViewData();
                        tv_save.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }
    /**
     * 可转日期转诊时间段
     */
    private void getDataList(){
        // Asks for the schedule of the logged-in doctor, using the same preference key as
        // yltBasicsId.
        String value = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        Map<String, Object> map = new HashMap<>();
        map.put("idDoc", value);
        new OkHttpUtil(mContext, ConstantURLs.GET_SCHEDULING_LIST, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject object) {

                // Only the data field is checked, and the header errcode is not read; an empty
                // data string keeps the previous list.
                String data = object.optString("data");
                if (!StrUtils.isEmpty(data)) {

                    Gson gson = GsonUtil.getGson();
                    dataTemp = gson.fromJson(data, new TypeToken<List<Scheduling>>() {
                    }.getType());
                    // Gson returns null for a JSON null, which leaves dataTemp null.
                    if (dataTemp == null) {
                        return;
                    }else{
                        for (int i = 0; i < dataTemp.size(); i++){
                             Log.e("TAG", dataTemp.toString());
                        }
                    }

                }

            }



            @Override
            public void onLoadFailure(String msg) {
                // The toast is the only effect of a failed request; dataTemp keeps its previous
                // value.
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();

    }

    /**
     * 上传图片
     */
    private void taskUpPhoto(final int what, String path) {
        // Uploads the file at the raw path; on errcode 0 the returned data string is stored as the
        // uuid under the photo id passed as what.
        new OkHttpUtil(mContext, ConstantURLs.NEW_UPFILE, new HashMap(), true,
                new LoadDataCallback() {

                    @Override
                    public void onLoadSuccess(JSONObject object) {
                        try {
                            int id = object.getJSONObject("header").getInt("errcode");
                            if (id == 0) {
                                String data = object.getString("data");
                                httpUuidMap.put(what, data);
                            } else {
                                DisplayUtil.showToast("上传图片失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed upload is silent and no uuid is stored for that photo.
                    @Override
                    public void onLoadFailure(String msg) {

                    }
                }).postFile(new File(path));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread and finishes the screen for any ReferralStateEvent, including the
     * one taskConsentAndReject posts after a successful submission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backActivity(ReferralStateEvent event) {
        finish();
    }

}
