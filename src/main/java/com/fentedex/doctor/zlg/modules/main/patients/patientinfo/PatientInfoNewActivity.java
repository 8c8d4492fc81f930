/*
 * Shows one patient's profile to a doctor. The header shows avatar, name, gender and age, area,
 * phone, labels and group, and below it sit a grid of feature entries chosen by the patient's
 * group type and a grid of medical record images ending in an add tile. The patient comes from the
 * "patient" extra, or is fetched by "targetId" when that extra is absent. initData renders it and
 * asks the server for fresh detail, which replaces the patient field and re-renders the page. Taps
 * launch other screens or server checks, such as the transfer or delete check, the baseline form,
 * referral, label and group editing. Photos picked or taken return through onActivityResult, are
 * compressed, uploaded and followed by a detail reload.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.utils.FileProviderCompat;

import com.dallavan.examplet.doctorlibrary.DiagnosisActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.MedicalRecordImage;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.PatientEvent;
import com.fentedex.doctor.zlg.bean.input.PatientFunction;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.EditFollowupActivity;
import com.fentedex.doctor.zlg.modules.main.home.inquiry.InquiryConversationActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.ApplyReferralActivity;
import com.fentedex.doctor.zlg.modules.main.me.bloodsugar.BloodSugarActivity;
import com.fentedex.doctor.zlg.modules.main.me.permission.ServicePermissionActivity;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.activity.EquipmentListActivity;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData.PatienBloodPressureActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.event.EventListActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followUp.FollowupRecordActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followUp.StepFollowupRecordActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupPlanListActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.medical.PatientMedicalActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.pharmacyPlan.PharmacyPlanActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.rolloff.RolloffActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.PatientBasicInfoActivity;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.doctor.zlg.ui.popupwindow.MenuPopWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.ImageTool;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.cache.CacheDirUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.lifesea.excalibur.controller.sdk.LSeaRequestClient;
import com.lifesea.excalibur.view.ui.activity.LSeaHealthActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者信息
 */
public class PatientInfoNewActivity extends BaseAppCompatActivity {

    /**
     * Structure code read from shared preferences in processLogic. When it is 2, the patient must
     * carry one of the two blood-pressure group labels (see isGroup) before any feature entry
     * opens. It is also passed to patient.getUserType and compared with the group codes in
     * setProjectGroup.
     */
    private int cdStru;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex_age)
    TextView tv_sex_age;
    @BindView(R.id.ll_group_root)
    LinearLayout ll_group_root;
    @BindView(R.id.tv_group_patient)
    TextView tv_group_patient;
    @BindView(R.id.tvEquipmentTodo)
    TextView tvEquipmentTodo;
    @BindView(R.id.tvPatientTableTodo)
    TextView tvPatientTableTodo;
    @BindView(R.id.tv_group_select)
    TextView tv_group_select;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.cgv_function)
    CustomGridView cgv_function;
    @BindView(R.id.cgv_diagnose)
    CustomGridView cgv_diagnose;
    @BindView(R.id.ll_equipment)
    LinearLayout ll_equipment;//设备
    @BindView(R.id.ll_diagnose)
    LinearLayout ll_diagnose;
    @BindView(R.id.ll_labels_root)
    LinearLayout ll_labels_root;//标签
    @BindView(R.id.ll_labels_show_root)
    LinearLayout ll_labels_show_root;
    @BindView(R.id.tv_select_labels)
    TextView tv_select_labels;
    @BindView(R.id.tv_label)
    TextView tv_label;

    /**
     * Read from the "pageType" extra, default 0. A value of 1 gives a reduced view: the menu,
     * labels, feature grid and image grid are hidden, the header does not open basic info, and the
     * group text lists every group from getGroupR.
     */
    private int pageType = 0;
    @BindView(R.id.ll_patientTabl)
    LinearLayout ll_patientTable;
    @BindView(R.id.ll_labels)
    LinearLayout ll_labels;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_function)
    LinearLayout ll_function;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;//聊天
    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;//call phone
    @BindView(R.id.rl_patient_info)
    RelativeLayout rl_patient_info;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;


    /**
     * Backing list of the feature grid, rebuilt by showPage on every render. The click handler
     * switches on each entry's display name, so a name added here must match a case label exactly
     * to do anything.
     */
    private List<PatientFunction> functions = new ArrayList<>();
    /**
     * Adapter for cgv_function. It is created in processLogic before any patient is loaded,
     * because showPage calls its notifyDataSetChanged.
     */
    private CommonAdapter<PatientFunction> adapter = null;
    private Patient patient;
    /**
     * Group type from patient.getUserType(cdStru), set in showPage. It picks the feature set. It
     * also decides which screens the medication and follow-up entries open (2 differs), whether
     * labels can be edited (not for 2) and whether the menu offers transfer (0, 4 and 7).
     */
    private int userType;
    private DisplayImageOptions imgOptions, options;
    /**
     * Copied from patient.getUserfrom() in initData. A value of 1 sends the medication plan entry
     * to PatientChatActivity instead of PharmacyPlanActivity.
     */
    private int userFrom;

    @Override
    protected void loadViewLayout() {
        // pageType is read from the intent here, and processLogic, adapter and click handlers all
        // branch on it.
        setContentView(R.layout.activity_patient_info_new);
        setRightTextVisibility(false);
        setShowLogoLoading(true);
        pageType = getIntent().getIntExtra("pageType", 0);
    }

    /**
     * Holds the application instance once initData has run. initData stores the current patient's
     * user2id and rong key on it for other screens to read.
     */
    public App application;

    /**
     * Sets up the page before any data arrives. Both adapters must exist before
     * getDataFromLastActivity runs, because rendering a patient calls notifyDataSetChanged on each
     * of them.
     */
    @Override
    protected void processLogic() {
        // Reduced view: the right menu, labels, feature grid, image grid and feature section are
        // hidden up front. showPage later hides the image grid again, because some group types
        // turn it visible.
        if (pageType == 1) {
            setRightImageVisibility(false);
            ll_labels_root.setVisibility(View.GONE);
            cgv_function.setVisibility(View.GONE);
            ll_diagnose.setVisibility(View.GONE);
            ll_function.setVisibility(View.GONE);
        } else {
            setRightImageVisibility(true);
            setRightImage(R.mipmap.ic_menu);
        }
        // Read before the patient is loaded, because refreshTag's caller, showPage and the feature
        // click guard all depend on it.
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        // Each feature cell centres its label visually by padding against a four-character width.
        // Names longer than 4 get left padding of (length - 4) * 14 dp and shorter names get right
        // padding of (4 - length) * 14 dp. Example: a 6-character name gets 28 dp on the left, a
        // 2-character name 28 dp on the right, and a 4-character name keeps its padding.
        adapter = new CommonAdapter<PatientFunction>(mContext, functions, R.layout.item_patient_function) {
            @Override
            public void convert(ViewHolder holder, PatientFunction bean) {
                TextView view = (TextView) holder.getView(R.id.tv_name);
                view.setText(bean.getName());
                int length = bean.getName().length();
                if (length > 4) {
                    view.setPadding(DisplayUtil.dip2px(mContext, ((length - 4) * 14)), 0, 0, 0);
                }
                if (length < 4) {
                    view.setPadding(0, 0, DisplayUtil.dip2px(mContext, ((4 - length) * 14)), 0);
                }
                // An icon id of 0 means no drawable. This is how the blank padding entry that
                // showPage adds for odd counts stays empty.
                int drawable = bean.getIconId();
                if (drawable != 0)
                    holder.setTextDrawable(R.id.tv_name, "left", drawable);
            }
        };
        cgv_function.setAdapter(adapter);
        // initMediclImage builds the image adapter, and it must run before getDataFromLastActivity
        // fills medicalRecord12.
        initMediclImage();
        getDataFromLastActivity();
    }


    /**
     * Builds two image display settings and the medical record adapter. options draws the patient
     * avatar rounded with a radius of 200 and shows the default head icon while loading, for an
     * empty URI or on failure. imgOptions shows a default image in those three cases for record
     * images. Both cache in memory.
     */
    private void initMediclImage() {
        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_patient_head)
                .showImageOnFail(R.mipmap.ic_patient_head).showImageOnLoading(R.mipmap.ic_patient_head)
                .cacheInMemory(true).displayer(new RoundedBitmapDisplayer(200))
                .build();// 创建配置过得DisplayImageOption对象

        imgOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default).showImageOnLoading(R.mipmap.ic_image_default)
                .cacheInMemory(true).build();// 创建配置过得DisplayImageOption对象

        // Adapter over medicalRecord12, whose last element is always the add tile appended by
        // setPatientInfo2View. Cells treat that tile differently from real images.
        medicalImageAdapter = new CommonAdapter<MedicalRecordImage>(mContext, medicalRecord12,
                R.layout.item_img) {

            @SuppressWarnings("deprecation")
            @Override
            public void convert(ViewHolder holder, final MedicalRecordImage medicalRecordImage) {

                // Only type 0 records are loaded from their path. Any other type just shows the
                // default image, and its click still opens the gallery because it is not the add
                // tile.
                if (medicalRecordImage.getType() == 0) {
                    String path = medicalRecordImage.getPath();
                    // A non-empty path with no http or https scheme, in either letter case, is
                    // treated as relative and prefixed with ConstantURLs.AVATOR. A full URL is
                    // used as is.
                    if (!StrUtils.isEmpty(path) && !path.contains("HTTP://") && !path.contains("HTTPS://") && !path.contains("http://") && !path.contains("https://")) {
                        path = ConstantURLs.AVATOR + path;
                    }
                    holder.setVisibility(R.id.iv_iamge_delete, false);
                    ImageView view = (ImageView) holder.getView(R.id.iv_image);
                    holder.setImageView(R.id.iv_image, path, imgOptions);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Cell height is a third of the screen width after 40 px is subtracted.
                    // Example: on a 1080 px wide display (1080 - 40) / 3 = 346 px. The width is
                    // not changed here.
                    int width = getWindowManager().getDefaultDisplay().getWidth();
                    layoutParams.height = (width - 40) / 3;
                    view.setLayoutParams(layoutParams);
                    // The add tile replaces the image just requested with the add icon and fits it
                    // centred. Real images are stretched with FIT_XY to fill the square-ish cell.
                    if (medicalRecordImage.isAddImg()) {
                        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        holder.setImageView(R.id.iv_image, R.mipmap.ic_add_img);
                    } else {
                        view.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                } else {
                    holder.setImageView(R.id.iv_image, R.mipmap.ic_image_default);
                }
                //点击图片
                holder.setOnClickListener(R.id.iv_image, null);
                // The adapter position is captured here, so each click listener keeps the index of
                // its own cell for the gallery's starting page.
                final int currentPage = mPosition;
                holder.setOnClickListener(R.id.iv_image, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // For a real image the gallery gets a copy of medicalRecord12 with its
                        // last element, the add tile, removed. Indexes of real images are
                        // unchanged, so currentPage still points at the tapped image.
                        if (!medicalRecordImage.isAddImg()) {
                            List<MedicalRecordImage> medicalRecordImageList = new ArrayList<MedicalRecordImage>();
                            medicalRecordImageList.addAll(medicalRecord12);
                            medicalRecordImageList.remove(medicalRecordImageList.size() - 1);
                            Intent intent = new Intent(mContext, GalleryActivity.class);
                            intent.putExtra("currentPage", currentPage);
                            intent.putExtra("medicalRecordImageList", (Serializable) medicalRecordImageList);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {
                            // The photo chooser is created once, with this activity as its click
                            // listener. Its gallery and camera buttons therefore arrive in onClick
                            // as tv_select and tv_photo.
                            if (photoWindow == null) {
                                photoWindow = new PhotoChoicePopupWindow(mContext, PatientInfoNewActivity.this);
                            }
                            // size() - 1 excludes the add tile, so up to twelve real images allow
                            // another upload. Example: 11 images plus the tile give 11 < 12 and
                            // the chooser opens, while 12 images give a toast.
                            if (medicalRecord12.size() - 1 < 12) {
                                photoWindow.showAtLocation((View) findViewById(R.id.rl_root),
                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {
                                DisplayUtil.showToast("最多上传十二张");
                            }
                        }

                    }
                });
            }
        };
        cgv_diagnose.setAdapter(medicalImageAdapter);
    }


    @Override
    protected void addListener() {
        // The equipment row opens the device list only once a patient is loaded and has a
        // yltBasicsId. A missing id shows a data error toast instead.
        ll_equipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (patient == null) {
                    return;
                }
                if (TextUtils.isEmpty(patient.yltBasicsId)) {
                    DisplayUtil.showToast("数据异常");
                    return;
                }
                Intent intent = new Intent(PatientInfoNewActivity.this, EquipmentListActivity.class);
                intent.putExtra("yltBasicsId", patient.yltBasicsId);
                startActivity(intent);
            }
        });

        // The remaining clickable views route into this activity's onClick, which ignores every
        // click until patient is set.
        ll_patientTable.setOnClickListener(this);
        rl_patient_info.setOnClickListener(this);
        ll_group_root.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        ll_labels_root.setOnClickListener(this);
        ll_chat.setOnClickListener(this);
        ll_call_phone.setOnClickListener(this);

        cgv_function.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For structure 2, every feature entry is blocked until the patient has one of the
                // two blood-pressure group labels. isGroup is recomputed each time labels are
                // rendered.
                if (cdStru == 2 && !isGroup) {
                    DisplayUtil.showToast("请先为患者添加“常规降压”或“强化降压");
                    return;
                }
                // Dispatch is by display name, so the blank padding entry matches no case and
                // tapping it does nothing.
                switch (functions.get(position).getName()) {
                    case "血压数据":
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80011");
                        // The blood pressure screen gets the whole patient plus user2id and uuid
                        // as strings. Concatenation with "" turns a null uuid into the text
                        // "null".
                        startActivity(new Intent(mContext, PatienBloodPressureActivity.class)
                                .putExtra("patient",patient)
                                .putExtra("user2id", patient.getUser2id() + "")
                                .putExtra("uuid", patient.getUuid() + ""));
                        break;
                    case "用药信息":
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80013");
                        // userType 2 sees medication data as a web page, with user2id passed as an
                        // int. Other types use the native screen with user2id as a string.
                        if (userType == 2)
                            startActivity(new Intent(mContext, WebActivity.class).putExtra("title", "用药信息")
                                .putExtra("user2id", patient.getUser2id())
                                .putExtra("url", ConstantURLs.ANZHEN_MEDICAL_PAGE));
                        else
                            startActivity(new Intent(mContext, PatientMedicalActivity.class).putExtra("user2id",
                                    patient.getUser2id() + ""));
                        break;
                    case "随访记录":
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80015");
                        // userType 2 opens FollowupRecordActivity. Every other type falls through
                        // to the step follow-up record screen.
                        if (userType == 2) {
                            startActivity(new Intent(mContext, FollowupRecordActivity.class).putExtra("Patient",
                                    patient));
                            break;
                        }
                        startActivity(new Intent(mContext, StepFollowupRecordActivity.class).putExtra("Patient",
                                patient));
                        break;
                    case "用药计划":
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80014");
                        // Types 1 and 5 carrying the label checked by hasTag are refused.
                        // Otherwise patients with userFrom 1 are taken to a chat screen, and the
                        // rest to the pharmacy plan with yltBasicsId and user2id.
                        if ((userType == 1 || userType == 5) && hasTag("常规血压管理")) {
                            DisplayUtil.showToast("常规血压管理组患者无此功能权限");
                        } else {
                            if (userFrom == 1) {
                                startActivity(new Intent(mContext, PatientChatActivity.class).putExtra("userName",
                                        patient.getRealname()));
                            } else {
                                startActivity(new Intent(mContext, PharmacyPlanActivity.class).putExtra(
                                        "yltBasicsId", patient.yltBasicsId).putExtra("user2id",
                                        patient.getUser2id() + ""));
                            }
                        }
                        break;
                    case "随访计划":
                        // The group type is recomputed from cdStru here rather than read from
                        // userType. Type 7 opens the plan list by account id, and every other type
                        // opens the follow-up editor with the follow-up doctor's name and uuid.
                        if (patient.getUserType(cdStru) == 7) {
                            startActivity(new Intent(mContext, FollowupPlanListActivity.class)
                                    .putExtra("yltBasicsId", patient.yltBasicsId));
                        } else {
                            startActivity(new Intent(mContext, EditFollowupActivity.class).putExtra("docName", patient.getFollowupDocname()).putExtra("uuid", patient.getUuid()));
                        }
                        break;
                    case "病程记录":
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80017");
                        startActivity(new Intent(mContext, ProgressNoteActivity.class).putExtra("patient", patient));
                        break;
                    case "报告记录":
                        startActivity(new Intent(mContext, WebActivity.class).putExtra("title", "报告记录")
                                .putExtra("url", ConstantURLs.SHOP_REPORT_LIST + "?uuid=" + patient.getUuid()));
                        break;
                    case "血生化数据":
                        startActivity(new Intent(mContext, BiochemicalDataListActivity.class).putExtra("Patient", patient));
                        break;
                    case "血糖数据":
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80012");
                        startActivity(new Intent(mContext, BloodSugarActivity.class).putExtra("yltBasicsId", patient.yltBasicsId));
                        break;
                    case "双向转诊":
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80018");
                        taskSubmit(patient);
                        break;
                    case "健康档案":
                        // The health record screen reads its identity from parameters set on the
                        // request client just before it is started: account id, phone, name,
                        // gender as text and ID card number.
                        LSeaRequestClient.setParameter(patient.yltBasicsId, "YOUR_APP_KEY", patient.getCellphone(), patient.getRealname(), "" + patient.getGender(), patient.getIdcard(),
                                "1", "认证方式", "01", "YOUR_APP_SECRET");
                        startActivity(new Intent(mContext, LSeaHealthActivity.class));
                        break;
                    case "影像报告":
                        Intent intent = new Intent(mContext, WebActivity.class);
                        // The imaging report page is opened in WebActivity with the patient's ID
                        // card number appended as the search key.
                        StringBuffer buffer = new StringBuffer("https://imaging.example/userlead/commonBrowser.htm?dallavan=1&search_key=");
                        buffer.append(patient.getIdcard());
                        intent.putExtra("title", "影像报告");
                        intent.putExtra("url", buffer.toString());
                        startActivity(intent);
                        break;
                    case "设备":
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80010");
                        if (patient == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(patient.yltBasicsId)) {
                            DisplayUtil.showToast("数据异常");
                            return;
                        }
                        startActivity(new Intent(PatientInfoNewActivity.this, EquipmentListActivity.class)
                                .putExtra("yltBasicsId", patient.yltBasicsId));
                        break;
                    case "事件登记":
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80016");
                        startActivity(new Intent(mContext, EventListActivity.class)
                                .putExtra("yltBasicsId", patient.yltBasicsId));
                        break;
                    case "续方":
                        goRecipe(mContext);
                        break;
                }
            }
        });
    }

    /**
     * 获取 从列表页传过来的 点击的用户
     */
    public void getDataFromLastActivity() {
        Intent intent = getIntent();
        // The list screen passes the selected patient as a Serializable extra. When it is missing,
        // the patient is fetched by "targetId" instead.
        patient = (Patient) intent.getSerializableExtra("patient");

        if (patient != null) {
            boolean isMbReport = intent.getBooleanExtra("isMbReport", false);
            // Labels are evaluated first so that isGroup is current for the prompt check below.
            refreshTag(patient.getTags());
            // At most one prompt is shown. The missing-group-label prompt for structure 2 wins
            // over the "isMbReport" prompt, which asks the doctor to assign a project group
            // through setPatientGroup(true). Either way initData runs at once, without waiting for
            // the dialog.
            if (cdStru == 2 && !isGroup) {
                DisplayUtil.showIOSAlertDialog(mContext, "", "  \n请先为患者添加“常规降压”或“强化降压”\n  ", "去添加", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goSetTag();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            } else if (isMbReport) {
                DisplayUtil.showIOSAlertDialog(mContext, "", " \n添加成功，请给患者划分项目\n分组\n  ", "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MobclickAgent.onEvent(mContext, "hmtc_ysapp_80002");
                                setPatientGroup(true);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

            initData();
        } else {
            // Without a patient extra, nothing is rendered until the fetch by targetId returns. If
            // targetId is also empty, the page stays blank.
            String targetId = intent.getStringExtra("targetId");
            if (!StrUtils.isEmpty(targetId)) {
                getPatientData(targetId, true);
            }
        }
    }

    /**
     * True when the current labels include either blood-pressure group label. It is written only
     * by refreshTag, and it gates the feature grid and the opening prompt for structure 2.
     */
    private boolean isGroup;

    /**
     * Resets isGroup before scanning, so a patient whose group labels were removed loses the flag
     * on the next render. A null list leaves it false. Names must match exactly.
     */
    private void refreshTag(List<Label> tags) {
        isGroup = false;
        if (tags != null) {
            for (Label tag : tags) {
                if ("强化降压".equals(tag.getName())
                        || "常规降压".equals(tag.getName())) {
                    isGroup = true;
                }
            }
        }
    }

    /**
     * Exact-name lookup in the current patient's labels. A null label list yields false.
     */
    private boolean hasTag(String name) {
        List<Label> tags = patient.getTags();
        if (tags != null) {
            for (Label tag : tags) {
                if (name.equals(tag.getName())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Opens the label editor with the patient's user2id and current label names, an empty list
     * when there are none, under request code 100. Returning here fires onRestart, which reloads
     * the patient detail and so shows the edited labels.
     */
    private void goSetTag() {
        Intent intent = new Intent();
        intent.setClass(this, CompileLabelActivity.class);
        intent.putExtra("user2id", patient.getUser2id() + "");
        if (patient.getTags().size() == 0) {
            intent.putStringArrayListExtra("patientLabel", new ArrayList<String>());
        } else {
            ArrayList<String> strings = new ArrayList<>();
            for (Label s : patient.getTags()) {
                strings.add(s.getName());
            }
            intent.putStringArrayListExtra("patientLabel", strings);
        }
        startActivityForResult(intent, 100);
    }


    /**
     * Renders a newly set patient, then asks the server for fuller detail. showPage runs first
     * because it sets userType, which later click handlers depend on.
     */
    private void initData() {
        showPage();
        patient.getTags();
        userFrom = patient.getUserfrom();

        setPatientInfo2View(patient);
        application = (App) getApplication();
        // The application keeps the current patient's user2id and rong key, so they are
        // overwritten each time a patient is rendered here.
        application.setUser2Id(patient.getUser2id());
        application.setRongKey(patient.getRongkey());
        getPatientDetailFromServer();
    }

    /**
     * Rebuilds the group text, VIP badge, feature list and section visibility from the patient's
     * group type. It is called from initData and after every detail refresh, so it must tolerate
     * running repeatedly on the same views.
     */
    private void showPage() {
        tv_group_select.setVisibility(View.GONE);
        tv_group_patient.setVisibility(View.GONE);
        List<String> groupR = patient.getGroupR();


        // The VIP badge text is "vip" followed by the VIP type with the 期 character removed.
        // Example: a type of "2期" gives "vip2". The badge is never hidden again here once shown.
        if (patient.getVip()) {
            tv_vip.setVisibility(View.VISIBLE);
            String vipType = "vip" + patient.getViptype().replace("期", "");
            tv_vip.setText(vipType);
        }
        // The type is derived from cdStru. Any value without its own case, such as 0, gets the
        // default feature set.
        userType = patient.getUserType(cdStru);
        functions.clear();
        switch (userType) {
            case 1:
                functions.add(new PatientFunction("血压数据", R.mipmap.ic_bp_data));
                functions.add(new PatientFunction("用药信息", R.mipmap.ic_medication_data));
                functions.add(new PatientFunction("血生化数据", R.mipmap.ic_biochemical_data));
                functions.add(new PatientFunction("用药计划", R.mipmap.ic_medication_plan));
                functions.add(new PatientFunction("病程记录", R.mipmap.ic_progress_note));
                tv_group_patient.setVisibility(View.VISIBLE);
                ll_patientTable.setVisibility(View.GONE);
                tv_group_patient.setText("STEP项目组");
                break;
            case 2:
                functions.add(new PatientFunction("血压数据", R.mipmap.ic_bp_data));
                functions.add(new PatientFunction("用药信息", R.mipmap.ic_medication_data));
                functions.add(new PatientFunction("病程记录", R.mipmap.ic_progress_note));
                // Type 2 hides the whole feature section and shows a no-labels text without its
                // arrow drawable. Label taps are also ignored for this type in onClick.
                ll_function.setVisibility(View.GONE);
                tv_group_patient.setVisibility(View.VISIBLE);
                tv_group_patient.setText("MUCH项目组");
                ll_patientTable.setVisibility(View.GONE);
                tv_select_labels.setText("暂无标签");
                tv_select_labels.setCompoundDrawables(null, null, null, null);
                break;
            case 3:
                ll_equipment.setVisibility(View.VISIBLE);
                functions.add(new PatientFunction("血压数据", R.mipmap.ic_bp_data));
                functions.add(new PatientFunction("血糖数据", R.mipmap.icon_blood_sugar));
                functions.add(new PatientFunction("用药信息", R.mipmap.ic_medication_data));
                functions.add(new PatientFunction("随访计划", R.mipmap.ic_follow_up_plan));
                functions.add(new PatientFunction("用药计划", R.mipmap.ic_medication_plan));
                functions.add(new PatientFunction("病程记录", R.mipmap.ic_progress_note));
                tv_group_patient.setVisibility(View.VISIBLE);
                tv_group_patient.setText("院后随访组");
                ll_diagnose.setVisibility(View.VISIBLE);
                ll_patientTable.setVisibility(View.GONE);
                break;
            case 6:
                ll_equipment.setVisibility(View.VISIBLE);
                functions.add(new PatientFunction("血压数据", R.mipmap.ic_bp_data));
                functions.add(new PatientFunction("血糖数据", R.mipmap.icon_blood_sugar));
                functions.add(new PatientFunction("用药信息", R.mipmap.ic_medication_data));
                functions.add(new PatientFunction("随访计划", R.mipmap.ic_follow_up_plan));
                functions.add(new PatientFunction("用药计划", R.mipmap.ic_medication_plan));
                functions.add(new PatientFunction("报告记录", R.mipmap.ic_survey));
                functions.add(new PatientFunction("病程记录", R.mipmap.ic_progress_note));
                tv_group_patient.setVisibility(View.VISIBLE);
                tv_group_patient.setText("院后随访组");
                ll_diagnose.setVisibility(View.VISIBLE);
                ll_patientTable.setVisibility(View.GONE);
                break;
            case 4:
                ll_equipment.setVisibility(View.VISIBLE);
                functions.add(new PatientFunction("血压数据", R.mipmap.ic_bp_data));
                functions.add(new PatientFunction("血糖数据", R.mipmap.icon_blood_sugar));
                functions.add(new PatientFunction("用药信息", R.mipmap.ic_medication_data));
                functions.add(new PatientFunction("随访计划", R.mipmap.ic_follow_up_plan));
                functions.add(new PatientFunction("用药计划", R.mipmap.ic_medication_plan));
                functions.add(new PatientFunction("报告记录", R.mipmap.ic_survey));
                functions.add(new PatientFunction("病程记录", R.mipmap.ic_progress_note));
                tv_group_patient.setVisibility(View.VISIBLE);
                tv_group_patient.setText("医联体");
                ll_patientTable.setVisibility(View.GONE);
                break;
            case 5:
                functions.add(new PatientFunction("血压数据", R.mipmap.ic_bp_data));
                functions.add(new PatientFunction("用药信息", R.mipmap.ic_medication_data));
                functions.add(new PatientFunction("血生化数据", R.mipmap.ic_biochemical_data));
                functions.add(new PatientFunction("用药计划", R.mipmap.ic_medication_plan));
                functions.add(new PatientFunction("报告记录", R.mipmap.ic_survey));
                functions.add(new PatientFunction("病程记录", R.mipmap.ic_progress_note));
                tv_group_patient.setVisibility(View.VISIBLE);
                ll_patientTable.setVisibility(View.GONE);
                tv_group_patient.setText("STEP项目组");
                break;
            default:
                ll_equipment.setVisibility(View.VISIBLE);
                functions.add(new PatientFunction("血压数据", R.mipmap.ic_bp_data));
                functions.add(new PatientFunction("血糖数据", R.mipmap.icon_blood_sugar));
                functions.add(new PatientFunction("事件登记", R.mipmap.ic_event_list));
                functions.add(new PatientFunction("用药信息", R.mipmap.ic_medication_data));
                functions.add(new PatientFunction("随访计划", R.mipmap.ic_follow_up_plan));
                functions.add(new PatientFunction("用药计划", R.mipmap.ic_medication_plan));
                functions.add(new PatientFunction("病程记录", R.mipmap.ic_progress_note));
                tv_group_patient.setVisibility(View.VISIBLE);
                tv_group_patient.setText("医联体");
                ll_patientTable.setVisibility(View.GONE);
                break;
            // Type 7 is the only type that shows the baseline form row. Its badges show while the
            // patient has no bound blood pressure device or has not filled in the questionnaire.
            case 7:
                ll_equipment.setVisibility(View.VISIBLE);
                functions.add(new PatientFunction("血压数据", R.mipmap.ic_bp_data));
                functions.add(new PatientFunction("血糖数据", R.mipmap.icon_blood_sugar));
                functions.add(new PatientFunction("事件登记", R.mipmap.ic_event_list));
                functions.add(new PatientFunction("用药信息", R.mipmap.ic_medication_data));
                functions.add(new PatientFunction("随访计划", R.mipmap.ic_follow_up_plan));
                functions.add(new PatientFunction("用药计划", R.mipmap.ic_medication_plan));
                functions.add(new PatientFunction("病程记录", R.mipmap.ic_progress_note));
                tv_group_patient.setVisibility(View.VISIBLE);
                tv_group_patient.setVisibility(View.VISIBLE);
                ll_patientTable.setVisibility(View.VISIBLE);
                tv_group_patient.setText("慢病防控");
                tvEquipmentTodo.setVisibility(patient.isBindBpm() ? View.GONE : View.VISIBLE);
                tvPatientTableTodo.setVisibility(patient.isFillQues() ? View.GONE : View.VISIBLE);
                break;
        }
        // An odd entry count gets a blank entry so the count becomes even. Example: type 1 has
        // five entries and gains a sixth blank one, while type 3 has six and is left as is.
        if (functions.size() % 2 == 1) {
            functions.add(new PatientFunction("", 0));
        }
        adapter.notifyDataSetChanged();
        // In the reduced view the group text is rebuilt from the server's group keys. Only the
        // first of followup, mb or net is listed, in that order of precedence, and step and much
        // are each added independently.
        if (pageType == 1) {
            ll_diagnose.setVisibility(View.GONE);
            List<String> groupStr = new ArrayList<>();
            if (groupR.contains("followup")) {
                groupStr.add("院后随访组");
            } else if (groupR.contains("mb")) {
                groupStr.add("慢病防控");
            } else if (groupR.contains("net")) {
                groupStr.add("医联体");
            }
            if (groupR.contains("step")) {
                groupStr.add("STEP项目组");
            }
            if (groupR.contains("much")) {
                groupStr.add("MUCH项目组");
            }
            // List.toString gives "[a, b]". Commas become full-width commas and the brackets are
            // dropped. Example: follow-up plus STEP gives "[院后随访组, STEP项目组]", which becomes
            // "院后随访组， STEP项目组".
            tv_group_patient.setText(groupStr.toString().replace(",", "，").replace("]", "").replace("[", ""));
        }
    }

    /**
     * Fills the header and image grid from a patient. It is called on first render, after every
     * detail refresh and when a PatientEvent arrives.
     */
    private void setPatientInfo2View(Patient patient) {
        // An empty avatar skips loading, so the view keeps whatever image it already showed.
        if (!StrUtils.isEmpty(patient.getAvator())) {
            ImageLoader.getInstance().displayImage(patient.getAvator(), iv_head, options);
        }
        tv_name.setText(patient.getRealname());
        setShownTitle("");

        StringBuffer buffer = new StringBuffer();
        // Gender 1 is shown as male and 2 as female. Any other value adds no gender text, leaving
        // only the spaces and age.
        switch (patient.getGender()) {
            case 1:
                buffer.append("男");
                break;
            case 2:
                buffer.append("女");
                break;
        }
        // The age unit is appended only for a non-empty age. Example: gender 2 with age "56" shows
        // "女  56岁".
        buffer.append("  ").append(patient.getAge()).append(StrUtils.isEmpty(patient.getAge()) ? "" : "岁");

        tv_sex_age.setText(buffer.toString());
        // Area and phone are only made visible when present and are not hidden again when a later
        // refresh empties them. The area shows province and city separated by a space.
        if (!StrUtils.isEmpty(patient.getProvinces())) {
            tv_area.setVisibility(View.VISIBLE);
            tv_area.setText(patient.getProvinces() + " " + patient.getCity());
        }
        if (!StrUtils.isEmpty(patient.comTele)) {
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(patient.comTele);
        }
        initLabel();

        // The image list is rebuilt from the record's images with one add tile appended at the
        // end. A missing record or image list leaves just the tile. This keeps the last-element
        // rule that the gallery click and the twelve-image limit rely on.
        medicalRecord = patient.getMedicalRecord12();
        List<MedicalRecordImage> medicalRecordImages = medicalRecord == null ? null : medicalRecord.getMedicalRecordImages();
        if (medicalRecordImages == null)
            medicalRecordImages = new ArrayList<>();
        medicalRecord12.clear();
        medicalRecord12.addAll(medicalRecordImages);
        MedicalRecordImage mri = new MedicalRecordImage();
        mri.setAddImg(true);
        medicalRecord12.add(mri);
        medicalImageAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes isGroup and shows either the label row or the "select labels" prompt.
     */
    private void initLabel() {
        List<Label> labels = patient.getTags();
        refreshTag(labels);
        if (labels != null && labels.size() > 0) {
            tv_label.setText("患者标签");
            ll_labels_show_root.setVisibility(View.VISIBLE);
            tv_select_labels.setVisibility(View.GONE);
            // initAutoLL sizes labels against ll_labels.getWidth(), which is 0 before that view is
            // laid out. The 200 ms delay lets layout happen first. Tags are read from patient when
            // the runnable runs, so a patient replaced in the meantime is the one drawn.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initAutoLL(patient.getTags(), ll_labels);
                        }
                    });
                }
            }, 200);
        } else {
            ll_labels_show_root.setVisibility(View.GONE);
            tv_select_labels.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lays out as many labels as fit on one row of the given layout, adding an ellipsis when some
     * do not fit. Each label after the first gets an 8 dp left margin, so every placed label costs
     * its measured width plus 8 dp. Example at 3x density, with a 300 px row and labels 100 px
     * wide: 300 - 124 = 176, then 176 - 124 = 52, and the third does not fit. It is kept unless 52
     * px is too narrow for the ellipsis, and then "…" is added.
     */
    private void initAutoLL(List<Label> tags, LinearLayout layout) {
        layout.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(mContext);
        // Width of the target row, used both as the total budget and as the test for a single
        // label too wide for any row.
        float maxWidth = layout.getWidth();
        float leftWidth = maxWidth;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) dipToPx(8), 0, 0, 0);
        // Measured only to decide whether the ellipsis fits after the last placed label. The view
        // actually added is a fresh one from getEndTv.
        TextView endTv = getTextView("...");
        for (int pot = 0; pot < tags.size(); ) {
            Label bean = tags.get(pot);
            TextView view = getTextView(bean.getName());
            // A label wider than the whole row ends the loop and is replaced by an ellipsis.
            // Earlier labels stay.
            if (maxWidth < view.getMeasuredWidth()) {//如果 本身就 超长了
                if (tags.size() > pot) {
                    linearLayout.addView(getEndTv());
                }
                break;
            }
            // When the next label no longer fits, the last placed label is dropped if the
            // remaining width cannot even hold the ellipsis. The ellipsis is then added and the
            // loop stops.
            if (leftWidth - view.getMeasuredWidth() < 0) {
                // 剩余宽度放不下省略号时去掉最后一个标签
                if (leftWidth - endTv.getMeasuredWidth() < 0.0f) {
                    linearLayout.removeViewAt(linearLayout.getChildCount() - 1);
                }
                if (tags.size() > pot) {
                    linearLayout.addView(getEndTv());
                }
                break;
            } else {
                leftWidth = leftWidth - (view.getMeasuredWidth() + dipToPx(8));
                if (linearLayout.getChildCount() == 0) {
                    linearLayout.addView(view);
                } else {
                    view.setLayoutParams(layoutParams);
                    linearLayout.addView(view);
                }
                // pot only advances when a label was placed. Every other path breaks out, so the
                // loop cannot spin on one label.
                pot++;
            }
        }
        layout.removeView(linearLayout);
        layout.addView(linearLayout);
    }

    @NonNull
    private TextView getTextView(String txt) {
        TextView view = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.textview, null);
        view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_select_blue_label));
        view.setText(txt);
        view.setTextSize(12);
        view.setSingleLine(true);
        view.setMaxEms(6);
        view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        view.setTextColor(Color.parseColor("#FFFFFF"));
        int dip = (int) dipToPx(3);
        view.setPadding(dip, dip, dip, dip);
        view.measure(0, 0);
        return view;
    }

    @NonNull
    private TextView getEndTv() {
        TextView view = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.textview, null);
        view.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        view.setText("…");
        view.setTextSize(14);
        view.setSingleLine(true);
        int dip = (int) dipToPx(3);
        view.setPadding(dip, dip, dip, dip);
        view.measure(0, 0);
        return view;
    }

    /**
     * Converts density-independent pixels to pixels with the display metrics. Example: 8 dp at
     * density 3.0 is 24 px.
     */
    private float dipToPx(int dip) {
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                mContext.getResources().getDisplayMetrics());
        return value;
    }

    @Override
    protected void findViews() {
    }

    @Override
    public void onBaseOperationListener(Object... objects) {
    }

    /**
     * Created lazily by the add-tile click. The gallery and camera buttons dismiss it from
     * onClick.
     */
    private PhotoChoicePopupWindow photoWindow;

    /**
     * Receives a PatientEvent and copies its info and info2 into the current patient, then redraws
     * header and images. It keeps the existing patient object rather than replacing it.
     */
    @Subscribe
    public void onEventMainThread(PatientEvent event) {
        this.patient.setInfo(event.getPatient().getInfo());
        this.patient.setInfo2(event.getPatient().getInfo2());
        setPatientInfo2View(patient);
    }


    /**
     * Built on the first menu tap with items chosen from userType at that moment. Later taps reuse
     * it.
     */
    private MenuPopWindow menuPopWindow;

    /**
     * Medical record of the current patient as last rendered. Its image list feeds
     * medicalRecord12.
     */
    private Patient.MedicalRecord medicalRecord = null;
    /**
     * Items of the image grid: the record's images followed by one add tile, always last.
     */
    private List<MedicalRecordImage> medicalRecord12 = new ArrayList<MedicalRecordImage>();
    private CommonAdapter<MedicalRecordImage> medicalImageAdapter = null;

    /**
     * Request codes for gallery pick and camera capture, told apart in onActivityResult. The label
     * editor uses 100.
     */
    private static final int SELECTPHOTO = 1; // 选择图片
    private static final int TAKEPHOTO = 0; // 拍照

    @Override
    public void onClick(View view) {
        // Base handling runs first. Then every click, including the photo chooser buttons, is
        // ignored while no patient is loaded.
        super.onClick(view);
        if (patient == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_right:
                if (menuPopWindow == null) {
                    ArrayList<String> stringList = new ArrayList<>();
                    // Transfer is offered only for types 0, 4 and 7, and delete for every type.
                    // Transfer is checked with code 1 and delete with code 2 on the server.
                    if (userType == 0 || userType == 4 || userType == 7) {
                        stringList.add("转出");
                    }
                    stringList.add("删除");
                    menuPopWindow = new MenuPopWindow(mContext, stringList, new MenuPopWindow.OnClickListener() {

                        @Override
                        public void OnClick(String action) {
                            switch (action) {
                                case "删除":
                                    valiteTransferPatient(2, patient.getUser2id(), patient.yltBasicsId);
                                    break;
                                case "转出":
                                    valiteTransferPatient(1, patient.getUser2id(), patient.yltBasicsId);
                                    break;
                            }
                        }
                    });
                }

                // The menu drops below the tapped icon, shifted up by 15 dp.
                menuPopWindow.showAsDropDown(view, 0, (0 - DisplayUtil.dip2px(mContext, (float) (15))));
                break;
            case R.id.ll_call_phone:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_80019");
                final String tel = patient.comTele;
                // The stored phone is skipped when empty or equal to the placeholder text "联系电话".
                // Dashes are removed before dialing. Example: "12-34-56" becomes "123456".
                if (!StrUtils.isEmpty(tel) && !"联系电话".equals(tel)) {
                    DisplayUtil.showPhoneDialog(true, mContext, tel.replace("-", ""));
                } else {
                    DisplayUtil.showToast("患者没有填写手机号码");
                }
                break;
            case R.id.ll_chat:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_80020");

                // noticeStatus "1A" means the patient has no app account but a phone. The dialog
                // offers the dialer, which ACTION_DIAL only pre-fills without calling, and handles
                // devices without a dialer or without permission. "1B" only explains there is no
                // way to reach the patient. Any other status opens the one-to-one chat.
                if ("1A".equals(patient.noticeStatus)) {
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "该患者未注册高心健康，可拨打患者电话：" + patient.getCellphone(), "确认",
                            "取消", (DialogInterface dialog, int which) -> {

                                try {
                                    // 打开拨号界面
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + patient.getCellphone()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    DisplayUtil.showToast("该设备不支持拨打电话");
                                } catch (SecurityException e) {
                                    DisplayUtil.showToast("没有拨打电话的权限");
                                }
                                dialog.dismiss();
                            }, (DialogInterface dialog, int which) -> dialog.dismiss());
                } else if ("1B".equals(patient.noticeStatus)) {
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "该患者未注册高心健康，也未录入电话，无法联系", "确认",
                            "取消", (DialogInterface dialog, int which) -> dialog.dismiss(), (DialogInterface dialog, int which) -> dialog.dismiss());
                } else {
                    // The chat id is derived from the patient's account id. The order id is
                    // derived from the doctor id kept in preferences and the patient's user id.
                    // The avatar is passed for the sender image.
                    String docid = sharedPreferencesUtil.getValue("docid", String.class);
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);

                    chatInfo.setId(TcImHelper.buildImPatientId(patient.yltBasicsId));
                    chatInfo.setChatName(patient.getRealname());
                    Intent intent = new Intent(mContext, InquiryConversationActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("orderId", String.valueOf(TcImHelper.buildImOrderIdId_C(docid, patient.getUserid())));
                    intent.putExtra("imgSender", patient.getAvator());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_group_root:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_80003");
                setPatientGroup(false);
                break;
            case R.id.ll_labels_root:
                // Labels cannot be edited for userType 2.
                if (userType == 2) return;
                goSetTag();
                break;
            case R.id.ll_patientTabl:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_80009");
                // Asks the server for the patient's baseline form URL by account id. It opens the
                // URL in WebActivity, and an empty URL shows an open-failed toast.
                Map<String, String> params = new HashMap<>();
                params.put("idPatientAccount", patient.yltBasicsId);
                new OkHttpUtil(mContext, ConstantURLs.GET_JI_XIAN_FORM, params, new LoadDataCallback() {

                    @Override
                    public void onLoadSuccess(JSONObject result) {
                        String url = result.optString("data");
                        if (!TextUtils.isEmpty(url)) {
                            startActivity(new Intent(mContext, WebActivity.class)
                                    .putExtra("url", url)
                                    .putExtra("title", "基线调查表"));
                        } else {
                            DisplayUtil.showToast("打开基线调查表失败");
                        }
                    }

                    @Override
                    public void onLoadFailure(String result) {
                        DisplayUtil.showToast(R.string.net_error);
                    }
                }).getCloud();
                break;
            case R.id.rl_patient_info:
                // In the reduced view the header does not open the basic info editor.
                if (pageType == 1) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, PatientBasicInfoActivity.class);
                intent.putExtra("patient", patient);
                // userType is passed along so the basic info screen can adapt to the patient's
                // group.
                intent.putExtra("userType", userType);
                startActivity(intent);
                break;
            case R.id.tv_select:
                // The permission result arrives asynchronously, while the chooser is dismissed
                // right away. Only when all three permissions are granted does the gallery pick
                // start with SELECTPHOTO.
                new RxPermissions(mActivity)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                                    intent1.setType("image/*");
                                    startActivityForResult(intent1, SELECTPHOTO);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                photoWindow.dismiss();
                break;
            case R.id.tv_photo:
                new RxPermissions(mActivity)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera writes straight to headImg.png in the cache
                                    // pictures directory through a content URI. onActivityResult
                                    // reads the same path for TAKEPHOTO, so both places must agree
                                    // on the file name.
                                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderCompat.getUriForFile(
                                            mContext, new File(CacheDirUtil.getCacheDirectory(mContext, Environment.DIRECTORY_PICTURES)
                                                    + "/headImg.png")));
                                    startActivityForResult(intent2, TAKEPHOTO);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                photoWindow.dismiss();
                break;
        }

    }

    /**
     * Group selection requires that the doctor belongs to a team, which is shown by a non-empty
     * "viewsStr" preference. isFirst tells SelectGroupActivity whether this is the first
     * assignment after the patient was added.
     */
    void setPatientGroup(boolean isFirst) {
        String viewsStr = sharedPreferencesUtil.getValue("viewsStr", String.class);
        if (StrUtils.isEmpty(viewsStr)) {
            DisplayUtil.showToast("请先加入团队");
            return;
        }
        startActivity(new Intent(mContext, SelectGroupActivity.class).putExtra("Patient", patient).putExtra(
                "isFirst", isFirst));
    }

    /**
     * 转出 或 删除
     *
     */
    private void valiteTransferPatient(final int type, final int user2id, String idPatientAccount) {
        if (patient.getUserType(cdStru) == 7 && type == 1) {
            DisplayUtil.showToast("慢病防控患者不能" + (type == 1 ? "转出" : "删除"));
            return;
        }
        if (StrUtils.isEmpty(idPatientAccount)) {
            DisplayUtil.showToast("该患者不能" + (type == 1 ? "转出" : "删除"));
            return;
        }
        // The operator's own account id comes from preferences and is sent so the server knows who
        // asks.
        String idDorReq = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        Map<String, String> params = new HashMap<>();
        params.put("user2id", user2id + "");
        params.put("idpern", idPatientAccount + "");
        params.put("type", type + "");
        params.put("idDorReq", idDorReq);//操作人账号
        new OkHttpUtil(mContext, ConstantURLs.VALITE_TRANSFER_PATIENT, params, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject result) {
                String data = result.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    if ("1".equals(data)) {
                        if (type == 1) {
                            startActivity(new Intent(mContext, RolloffActivity.class).putExtra(
                                    "name", patient.getRealname()).putExtra("user2id", user2id + ""));
                        } else if (type == 2) {
                            deletePatient(patient.getUser2id());
                        }
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    /**
     * 删除患者
     *
     */
    private void deletePatient(int user2id) {
        Map<String, String> params = new HashMap<>();
        params.put("user2id", "" + user2id);
        new OkHttpUtil(mContext, ConstantURLs.PATIENT_DELETE, params, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject result) {
                if (1 == result.optInt("status")) {
                    DisplayUtil.showToast("删除成功");
                    finish();
                } else {
                    DisplayUtil.showToast(R.string.delete_fail);
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.delete_fail);
            }
        }).post();
    }

    /**
     * 获取患者最新的信息
     *
     */
    private void getPatientData(final String targetId, final boolean isNetShop) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", targetId.replace("user", ""));
        new OkHttpUtil(this, ConstantURLs.PATIENT_DATA, params, false, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject result) {
                JSONObject success = result.optJSONObject("success");
                if (1 == result.optInt("status") && success != null) {
                    Gson gson = GsonUtil.getGson();
                    JSONArray array = success.optJSONArray("users");
                    if (array != null && array.length() > 0) {
                        Patient data = gson.fromJson(array.optJSONObject(0).toString(), Patient.class);
                        if (data != null) {
                            // The new data keeps the existing patient's uuid if the response has
                            // none and the old one is set. Uploads and several screens need the
                            // uuid.
                            boolean flag = StrUtils.isEmpty(data.getUuid()) && patient != null && !StrUtils.isEmpty(patient.getUuid());
                            if (flag) {
                                data.setUuid(patient.getUuid());
                            }
                            patient = data;
                            initData();
                        }
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).post();
    }

    /**
     * 获取患者最新的信息
     *
     */
    private void getPatientDetailFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("user2id", String.valueOf(patient.getUser2id()));
        new OkHttpUtil(this, ConstantURLs.PATIENT_DETAIL_INFO, params, true, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject result) {
                if (1 == result.optInt("status")) {
                    try {
                        Gson gson = GsonUtil.getGson();
                        String string = result.optString("success");
                        Patient data = gson.fromJson(string, Patient.class);
                        if (data != null) {
                            boolean flag = StrUtils.isEmpty(data.getUuid()) && patient != null && !StrUtils.isEmpty(patient.getUuid());
                            if (flag) {
                                data.setUuid(patient.getUuid());
                            }
                            patient = data;
                            setPatientInfo2View(patient);
                            showPage();
                            initLabel();
                        }
                    } catch (Exception e) {
                        Logger.e("Exception", e.toString());
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
            }
        }).post();
    }

    /**
     * 加入随访组
     *
     */
    private void setProjectGroup(final String str) {
        Map<String, String> params = new HashMap<>();
        params.put("str", str);
        params.put("user2id", String.valueOf(patient.getUser2id()));
        new OkHttpUtil(this, ConstantURLs.SET_PROJECT_GROUP, params, true, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject result) {
                if (1 == result.optInt("status")) {
                    if (!str.replace("net", "1").replace("followup", "1").replace("step", "2").replace("much", "3")
                            .contains(cdStru + "")) {
                        finish();
                    } else {
                        tv_group_select.setVisibility(View.GONE);
                        tv_group_patient.setVisibility(View.VISIBLE);
                        getPatientDetailFromServer();
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                // A failure text containing "1010" is shown as the patient already being in
                // another doctor's follow-up group. Anything else is shown as a network error.
                result = result.contains("1010") ? patient.getRealname() + "患者已经由其他医生加入随访组" : "网络错误";
                DisplayUtil.showToast(result);
            }
        }).post();

    }

    /**
     * Compresses the chosen image into uploadImg.png in the cache pictures directory and uploads
     * it to the patient's medical record, sending an empty record id when there is none, plus the
     * uuid. Nothing is sent and no toast appears when the network is unavailable. Success reloads
     * the detail, which rebuilds the image grid. The compressed bitmap is recycled after the file
     * is written and the request queued.
     */
    private void saveImgToServer(String imgPath) {
        Bitmap compBitmap = null;
        Bitmap currentBit = BitmapFactory.decodeFile(imgPath);
        compBitmap = ImageTool.comp(currentBit);
        try {
            ImageTool.saveFile(compBitmap, CacheDirUtil.getCacheDirectory(mContext, Environment.DIRECTORY_PICTURES) + "/uploadImg"
                    + ".png");
            File newFile = new File(CacheDirUtil.getCacheDirectory(mContext, Environment.DIRECTORY_PICTURES)
                    + "/uploadImg.png");
            Map<String, String> params = new HashMap<>();
            params.put("strMedrecordid", patient.getMedicalRecord12() == null ? "" : patient.getMedicalRecord12().getId());
            params.put("uuid", patient.getUuid());
            if (NetUtil.isNetworkAvailable(getApplicationContext())) {
                new OkHttpUtil(mContext, ConstantURLs.ADD_MEDICAL_RECORD, params, true, new LoadDataCallback() {

                    @Override
                    public void onLoadSuccess(JSONObject result) {
                        if (1 == result.optInt("status")) {
                            DisplayUtil.showToast("上传图片成功");
                            getPatientDetailFromServer();
                        }
                    }

                    @Override
                    public void onLoadFailure(String result) {
                        DisplayUtil.showToast("网络错误");
                    }
                }).addSingleFile(newFile).post();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DisplayUtil.showToast("上传图片失败");
        } finally {
            if (compBitmap != null) {
                compBitmap.recycle();
            }
        }
    }

    /**
     * 双向转诊申请校验
     *
     */
    private void taskSubmit(final Patient pa) {
        if (StrUtils.isEmpty(patient.yltBasicsId)) {
            DisplayUtil.showToast("患者" + pa.getRealname() + "不能申请转诊");
            return;
        }
        String docid = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        // The callback reports the patient passed in as pa, while the id check and URL use the
        // patient field.
        new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_CHECK_PATIENTS + patient.yltBasicsId + "?idDorReq=" + docid, (OutputBean) null, true, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject object) {
                try {
                    JSONObject headObject = object.getJSONObject("header");
                    int errcode = headObject.getInt("errcode");
                    if (errcode == 0) {
                        if (object.getInt("data") == 0)
                            startActivity(new Intent(mContext, ApplyReferralActivity.class).putExtra("patient", pa));
                        else
                            DisplayUtil.showToast("患者" + pa.getRealname() + "有一条未处理的申请单，不能再次申请转诊");
                    } else
                        DisplayUtil.showToast(headObject.getString("errmsg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast("网络异常");
            }

        }).getCloud();
    }

    /**
     * Checks whether the doctor's renewal service is open, using the entry keyed "10020" in the
     * servicesStatus JSON map. Status "2" opens the prescription screen with the account id, the
     * doctor's name from preferences and the user id from the rong key without "user". Status "0",
     * "1" or "9" offers to open the permission screen, and any other status does nothing. Missing
     * data, map or entry falls through to a network error toast.
     */
    private void goRecipe(Context mContext) {
        // 查询续方服务的开通状态
        new OkHttpUtil(mContext, ConstantURLs.GET_SERVICE_STATUS, new HashMap(), true, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject object) {
                JSONObject retData = object.optJSONObject("data");
                if (retData != null) {
                    JSONObject jsonObject = retData.optJSONObject("doctorInfo");
                    if (jsonObject != null) {
                        jsonObject.optString("fgCertify");
                        jsonObject.optString("fgIdtstatus");
                    }
                    String servicesStatus = retData.optString("servicesStatus");
                    if (!TextUtils.isEmpty(servicesStatus)) {
                        Map<String, HomeInfo.ServiceStatus> servicesMap = GsonUtil.getGson()
                                .fromJson(servicesStatus,
                                        new TypeToken<Map<String, HomeInfo.ServiceStatus>>() {
                                        }.getType());
                        if (servicesMap != null) {
                            HomeInfo.ServiceStatus status = servicesMap.get("10020");
                            if (status != null) {
                                String service = status.getServiceStatus();
                                switch (service) {
                                    case "2":
                                        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
                                        String name = sharedPreferencesUtil.getValue("name", String.class);
                                        mContext.startActivity(new Intent(mContext, DiagnosisActivity.class)
                                                .putExtra("idPhrmed", "")
                                                .putExtra("idPatient", "")
                                                .putExtra("idAccount", patient.yltBasicsId)
                                                .putExtra("docName", name)
                                                .putExtra("userId", patient.getRongkey().replace("user", "")));
                                        break;
                                    case "0":
                                    case "1":
                                    case "9":
                                        DisplayUtil.showIOSAlertDialog(mContext, "", "\n您还未开通云诊室权限，请开通\n后再试\n", "去开通", "取消", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mContext.startActivity(new Intent(mContext, ServicePermissionActivity.class));
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        break;
                                }
                                return;
                            }
                        }
                    }
                }
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    /**
     * 选择照片完成后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick is handled whenever data is returned, regardless of resultCode. The file
        // path is read from the DATA column of the first row, and the cursor is always closed. A
        // missing path shows a failure toast instead of uploading.
        if (data != null && requestCode == SELECTPHOTO) {
            // 用户选择赋值
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = uri == null ? null : getContentResolver().query(uri, proj, null, null, null);
            String imgPath = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(proj[0]);
                        if (index >= 0) {
                            imgPath = cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            if (!StrUtils.isEmpty(imgPath)) {
                saveImgToServer(imgPath);
            } else {
                DisplayUtil.showToast("上传图片失败");
            }
        }
        // 拍照
        if (requestCode == TAKEPHOTO && resultCode == RESULT_OK) {
            File file = new File(CacheDirUtil.getCacheDirectory(mContext, Environment.DIRECTORY_PICTURES)
                    + "/headImg.png");
            String imgPath = file.getPath();
            saveImgToServer(imgPath);
        }
    }

    /**
     * Returning from any launched screen, such as the label, group or basic info editor, reloads
     * the patient detail so their changes appear. It is skipped while no patient has loaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (patient != null) {
            getPatientDetailFromServer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
