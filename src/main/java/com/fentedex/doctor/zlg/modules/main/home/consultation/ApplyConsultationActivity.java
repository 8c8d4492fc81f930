/*
 * Runs a form screen where a doctor builds a consultation request: choose a patient, consulting
 * doctors, a preliminary diagnosis, an expected time and case images, then post it. All answers
 * gather in one ApplyConsultation object, created in processLogic, that the click handlers, result
 * callbacks and the EventBus patient handler all write into. The image strip is backed by
 * photoInfoList, which always ends with the addPhoto placeholder. Picked images are uploaded first
 * and added to the strip only when the upload returns a URL. The submit handler checks the
 * required fields in a fixed order, copies the image paths into the request and posts it; the
 * screen finishes only on a success reply.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DiseaseCourseImageAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.consultation.ApplyConsultation;
import com.fentedex.doctor.zlg.bean.input.consultation.ConsultationDetail;
import com.fentedex.doctor.zlg.bean.input.referral.FirstJudmentVo;
import com.fentedex.doctor.zlg.bean.input.referral.ReferralDoctorVo;
import com.fentedex.doctor.zlg.bean.input.referral.event.PatientEvent;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.FirstJudgmentActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SelectDoctorReferralActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SelectPatientsActivity;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.YTDPopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen for a consultation request; when the intent carries a consultationDetail,
 * initViewData fills the form from it before the user edits.
 */
public class ApplyConsultationActivity extends BaseAppCompatActivity {
    private EditText et_patientPhone;//患者电话
    private EditText et_patientIdCard;//身份证
    private RecyclerView rv_image;//病例图片
    private DiseaseCourseImageAdapter adapter;
    private EditText et_describe;//描述
    private LinearLayout ll_firstJudge,ll_selectPatients,ll_selectDoctor,ll_time;
    private TextView tv_firstJudge;//初步诊断
    private YTDPopupWindow ytdPopupWindow;
    private TextView tv_time;//期望时间
    private TextView tv_save;//提交
    private CustomListView lv_doc_list;
    private TextView tv_patientName;//患者姓名，年龄等

    /**
     * Request codes for startActivityForResult; onActivityResult tells the three returning screens
     * apart by these values.
     */
    public static final int DOCTOR_CODE = 2;//添加会诊医生
    public static final int FIRST_CODE = 4;//初步诊断
    public static final int SELECT_DISEASE_CODE = 6;//从已上传的疾病信息选择
    private PhotoChoicePopupWindow photoWindow; //病例图片popupwindow
    /**
     * The limit is checked against photoInfoList.size(), which includes the placeholder, so 19
     * real images plus the placeholder already count as 20 and block further picks.
     */
    private int imageMaxSize = 20; //最大图片数量

    /**
     * Request codes handed to GalleryFinal; galleryFinalCallback uses them to tell camera results
     * from gallery results.
     */
    private static final int CAMERA = 121;
    private static final int PHOTO = 232;
    /**
     * Filled with the photo ids of removed images whose path starts with "http"; nothing else in
     * this class reads it.
     */
    private List<String> deleteImageList = new ArrayList<>();//删除的图片
    private List<PhotoInfo> photoInfoList = new ArrayList<>();//显示的图片集合
    /**
     * Holds the picked local files with their raw paths, without the "file:/" prefix that the
     * displayed copies carry.
     */
    private List<PhotoInfo> localPhotoInfoList = new ArrayList<>();//本地图片集合
    /**
     * Placeholder tile that must stay last in photoInfoList; code compares it by identity so it is
     * never submitted as an image.
     */
    private PhotoInfo addPhoto;
    /**
     * Kept in step with selectDiseaseImgBean: the paths are sent to SelectDiseaseImgActivity for
     * preselection, and the beans are the exact objects in photoInfoList, so they can be removed
     * again later.
     */
    private ArrayList<String> selectDiseaseImg = new ArrayList<>();//从已上传的疾病选择的图片路径
    private ArrayList<PhotoInfo> selectDiseaseImgBean = new ArrayList<>();//从已上传的疾病选择的图片
    private CommonAdapter<ApplyConsultation.DHmtcConsDocsBean> consAdapter;
    /**
     * Doctors returned by the picker, in the same order as the consultant beans built from them;
     * the row delete handler relies on this shared order.
     */
    private List<ReferralDoctorVo> doctorItems = new ArrayList<>();
    private ApplyConsultation applyConsultation;//申请填写内容（提交）
    private String user2id;//数据类型是字符串 相当于患者id

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_apply_consultation);
        tv_right.setVisibility(View.GONE);
        tv_title.setText("申请会诊");
    }

    @Override
    protected void findViews() {
        et_patientPhone = (EditText) findViewById(R.id.et_patientPhone);
        et_patientIdCard = (EditText) findViewById(R.id.et_patientIdCard);
        rv_image = (RecyclerView) findViewById(R.id.rv_image);
        et_describe = (EditText) findViewById(R.id.et_describe);
        ll_firstJudge = (LinearLayout) findViewById(R.id.ll_firstJudge);
        ll_selectPatients = (LinearLayout) findViewById(R.id.ll_selectPatients);
        ll_selectDoctor = (LinearLayout) findViewById(R.id.ll_selectDoctor);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_firstJudge = (TextView) findViewById(R.id.tv_firstJudge);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_patientName = (TextView) findViewById(R.id.tv_patientName);
        lv_doc_list = (CustomListView) findViewById(R.id.lv_doc_list);

        //照片框
        photoWindow = new PhotoChoicePopupWindow(this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoInfoList.size() >= imageMaxSize) {
                    DisplayUtil.showToast("已达到最大选择数量");
                    photoWindow.dismiss();
                    return;
                }


                switch (v.getId()) {
                    //相机
                    case R.id.tv_photo:
                        // All three permissions are asked together; RxPermissions emits true only
                        // when every one is granted, and both the camera and the gallery paths
                        // need this.
                        new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    GalleryFinal.openCamera(CAMERA, galleryFinalCallback);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                        break;
                    //本地相册
                    case R.id.tv_select:

                        new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    GalleryFinal.openGallerySingle(PHOTO, galleryFinalCallback);//本地图片
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });

                        break;
                    //疾病图片
                    case R.id.ll_disease:
                        // user2id is set only in addPatients, so disease images can be chosen only
                        // after a patient has been picked.
                        if (StrUtils.isEmpty(user2id)){
                            DisplayUtil.showToast("请先添加患者");
                            return;
                        }
                        // The current selection is sent along so the picker can show it; the
                        // result arrives in onActivityResult under SELECT_DISEASE_CODE.
                        startActivityForResult(new Intent(mContext,SelectDiseaseImgActivity.class)
                                .putStringArrayListExtra("selectDiseaseImg",selectDiseaseImg)
                                .putExtra("user2id",user2id),SELECT_DISEASE_CODE);
                        break;

                }
                photoWindow.dismiss();
            }
        });
        // A click on an item view with id iv_photo opens the picker window at the bottom of the
        // screen; deletions come back through onBaseOperationListener.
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
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image.setLayoutManager(manager);
        rv_image.setAdapter(adapter);
        // The strip starts with only the placeholder; every later change removes it and adds it
        // back so that it stays at the end.
        addPhoto = new PhotoInfo();
        photoInfoList.add(addPhoto);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early only when data is null and the result is not OK at the same time; each
        // branch below reads data.
        if (data == null && resultCode != RESULT_OK) return;
        if (requestCode == DOCTOR_CODE) {
            // items holds the full doctor objects; selectDocIds only decides whether beans are
            // built, and the beans come from items, one per doctor and in the same order.
            List<ReferralDoctorVo> items = data.getParcelableArrayListExtra("items");
            ArrayList<String> selectDocIds = data.getStringArrayListExtra("selectDocIds");
            if (items != null) {
                doctorItems.clear();
                doctorItems.addAll(items);
                // This is the same list object that backs consAdapter, so clearing and filling it
                // in place is what makes notifyDataSetChanged show the new doctors.
                List<ApplyConsultation.DHmtcConsDocsBean> dHmtcConsDocs = applyConsultation.getDHmtcConsDocs();
                if (dHmtcConsDocs == null){
                    dHmtcConsDocs = new ArrayList<>();
                }
                dHmtcConsDocs.clear();
                if (selectDocIds != null) {
                    ApplyConsultation.DHmtcConsDocsBean bean = null;
                    for (ReferralDoctorVo vo : items) {
                        bean = new ApplyConsultation.DHmtcConsDocsBean();
                        bean.setIdDocCons(vo.idDoctor);
                        bean.setNmDocCons(vo.nmDoctor);
                        bean.setNmHosCons(vo.hospital);
                        bean.setNmDeptCons(vo.department2);
                        bean.setTitleDocCons(vo.title);
                        // Each consultant gets the same fixed consWay and a leader flag of "0",
                        // matching the beans that initViewData builds.
                        bean.setConsWay("2");
                        bean.setFgLeader("0");//默认：否
                        dHmtcConsDocs.add(bean);
                    }
                }
            }
            consAdapter.notifyDataSetChanged();
        } else if (requestCode == FIRST_CODE) {
            // The diagnosis picker returns one FirstJudmentVo; its name goes both to the screen
            // and to the request, and its code goes to the request.
            FirstJudmentVo vo = (FirstJudmentVo) data.getSerializableExtra("item");
            tv_firstJudge.setText(vo.nm);
            applyConsultation.setNmDiag(vo.nm);
            applyConsultation.setCdDiag(vo.cd);
        }else if (requestCode == SELECT_DISEASE_CODE){//从已上传的疾病选择的图片路径
            // The picker returns the whole new selection, so the old disease images are taken out
            // of the strip first and the returned list replaces them.
            ArrayList<String> selectDiseaseImg = data.getStringArrayListExtra("selectDiseaseImg");
            this.selectDiseaseImg.clear();
            photoInfoList.removeAll(selectDiseaseImgBean);
            selectDiseaseImgBean.clear();
            if (selectDiseaseImg != null){
                this.selectDiseaseImg.addAll(selectDiseaseImg);
            }
            // Sorting gives a stable order; for example, returned paths [b, a] are shown as a then
            // b.
            Collections.sort(this.selectDiseaseImg);
            // The placeholder comes out before the new beans are appended and goes back in
            // afterwards: the strip [X, +] with picks a and b becomes [X, a, b, +].
            photoInfoList.remove(addPhoto);
            for (String url : this.selectDiseaseImg) {
                PhotoInfo pBean = new PhotoInfo();
                pBean.setPhotoPath(url);
                // Removes from the strip whatever entry PhotoInfo equality matches to this new
                // bean before the bean is queued to be added.
                photoInfoList.remove(pBean);
                selectDiseaseImgBean.add(pBean);
            }
            photoInfoList.addAll(selectDiseaseImgBean);
            photoInfoList.add(addPhoto);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void addListener() {

        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a warning once the text reaches 800 characters; it does not cut the text.
                if (s.length() >= 800) {
                    DisplayUtil.showToast("字数不能超过800字");
                }
            }
        });

        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker is built on first use and reused; its callback writes into
                // applyConsultation, which processLogic creates.
                if (ytdPopupWindow == null) {
                    ytdPopupWindow = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String value) {
                            // The chosen "yyyy-MM-dd HH:mm" text is turned into epoch
                            // milliseconds; only a future time is shown and stored, and a past or
                            // current one just shows a toast.
                            long timeMillsByDate = DateTimeUtil.getTimeMillsByDate(value, "yyyy-MM-dd HH:mm");
                            if (System.currentTimeMillis() < timeMillsByDate){
                                tv_time.setText(value);
                                applyConsultation.setDtmExp(timeMillsByDate);
                            }else {
                                DisplayUtil.showToast("会诊时间不能早于当前时间");
                            }
                        }
                    });
                }
                ytdPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        //返回
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the exit confirmation dialog appears.
                View view = getWindow().peekDecorView();//隐藏EditText自带键盘
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                setAlertDialog(0);
            }
        });

        //初步诊断
        ll_firstJudge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FirstJudgmentActivity.class).putExtra("pageType", 1);
                startActivityForResult(intent, FIRST_CODE);
            }
        });
        //添加患者
        ll_selectPatients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result code: the chosen patient comes back as a PatientEvent
                // that EventBus delivers to addPatients.
                Intent intent = new Intent(mContext, SelectPatientsActivity.class).putExtra("pageType", 2);
                startActivity(intent);
            }
        });

        //选择会诊医生
        ll_selectDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids of the doctors already chosen and the doctor objects go to the picker so
                // it can preselect them; both are added only when the consultant list is non-null,
                // which processLogic ensures.
                List<ApplyConsultation.DHmtcConsDocsBean> dHmtcConsDocs = applyConsultation.getDHmtcConsDocs();
                Intent intent = new Intent(mContext, SelectDoctorReferralActivity.class);
                intent.putExtra("MultiSelect", true);
                if (dHmtcConsDocs != null){
                    ArrayList<String> list = new ArrayList<>();
                    for (ApplyConsultation.DHmtcConsDocsBean bean:dHmtcConsDocs) {
                        list.add(bean.getIdDocCons());
                    }
                    intent.putExtra("selectDocIds",list);
                    intent.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) doctorItems);
                }
                startActivityForResult(intent, DOCTOR_CODE);
            }
        });

        //提交
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics event counting taps on submit.
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_11002");//申请会诊页面-提交按钮点击量
                // Checks run in a fixed order and stop at the first failure, so the user sees one
                // toast at a time.
                if (StrUtils.isEmpty(applyConsultation.getIdPern())){
                    DisplayUtil.showToast("请选择患者");
                    return;
                }
                if (applyConsultation.getDHmtcConsDocs() == null || applyConsultation.getDHmtcConsDocs().size() == 0 ){
                    DisplayUtil.showToast("请选择会诊医生");
                    return;
                }
                if (StrUtils.isEmpty(applyConsultation.getNmDiag())){
                    DisplayUtil.showToast("请选择初步诊断");
                    return;
                }
                // The text fields are read at this point, so any manual edit overwrites the phone
                // and ID number that addPatients stored.
                applyConsultation.setIdCert(et_patientIdCard.getText().toString().trim());
                applyConsultation.setPhonePern(et_patientPhone.getText().toString().trim());
                if (StrUtils.isEmpty(applyConsultation.getPhonePern())){
                    DisplayUtil.showToast("请填写联系电话");
                    return;
                }
                if (StrUtils.isEmpty(applyConsultation.getIdCert())){
                    DisplayUtil.showToast("请填写身份证号");
                    return;
                }
                // The expected time is checked through the label text; the time picker sets the
                // label only when it also stores dtmExp.
                if (StrUtils.isEmpty(tv_time.getText().toString().trim())){
                    DisplayUtil.showToast("请选择期望时间");
                    return;
                }
                // The attachment list is cleared and rebuilt from the strip on each tap, so
                // repeated taps do not duplicate entries; the placeholder is skipped by identity,
                // and the display order is kept.
                if (applyConsultation.getDHmtcReferIdxs() == null){
                    applyConsultation.setDHmtcReferIdxs(new ArrayList<ApplyConsultation.DHmtcReferIdxsBean>());
                }
                applyConsultation.getDHmtcReferIdxs().clear();
                for (int i = 0; i < photoInfoList.size(); i++) {
                    //跳过加号占位图
                    if (photoInfoList.get(i) != addPhoto)
                    applyConsultation.getDHmtcReferIdxs().add(new ApplyConsultation.DHmtcReferIdxsBean(photoInfoList.get(i).getPhotoPath()));
                }
                applyConsultation.setConsDes(et_describe.getText().toString().trim());
                taskSubmit();
            }
        });

    }

    /*
    返回提示
     */
    private void setAlertDialog(int type){
        // Type 0 asks before leaving, and only the confirm button finishes the screen; type 1
        // shows a one-button notice.
        if (type == 0){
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
        }else if (type == 1){
            DisplayUtil.showIOSAlertDialog(mContext, "", "请至少上传1张照片", "知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_11001");//申请会诊页面pv
        // Creates the request that every handler writes into, with an empty consultant list that
        // consAdapter shares.
        applyConsultation = new ApplyConsultation();
        applyConsultation.setDHmtcConsDocs(new ArrayList<ApplyConsultation.DHmtcConsDocsBean>());
        // Fixed typeCons and statCons codes, plus the requesting doctor's id, name, hospital,
        // department and title read from shared preferences.
        applyConsultation.setTypeCons("2");
        applyConsultation.setStatCons("1");
        applyConsultation.setIdDocReq(sharedPreferencesUtil.getValue("yltBasicsId", String.class));
        applyConsultation.setNmDocReq(sharedPreferencesUtil.getValue("name", String.class));
        applyConsultation.setNmHosReq(sharedPreferencesUtil.getValue("hospital", String.class));
        applyConsultation.setNmDeptReq(sharedPreferencesUtil.getValue("department2", String.class));
        applyConsultation.setTitleDocReq(sharedPreferencesUtil.getValue("title", String.class));

        ll_selectPatients.setEnabled(true);
        // Each row shows name, title and department on one line with the hospital below; the
        // adapter reads the same list object as applyConsultation.
        consAdapter = new CommonAdapter<ApplyConsultation.DHmtcConsDocsBean>(mContext, applyConsultation.getDHmtcConsDocs(), R.layout.itme_apply_consultation_doc) {
            @Override
            public void convert(final ViewHolder holder, final ApplyConsultation.DHmtcConsDocsBean dHmtcConsDocsBean) {
                holder.setText(R.id.tv_name, dHmtcConsDocsBean.getNmDocCons() + "  " + dHmtcConsDocsBean.getTitleDocCons() + "  " + dHmtcConsDocsBean.getNmDeptCons());
                holder.setText(R.id.tv_doctorHospital, dHmtcConsDocsBean.getNmHosCons());
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the bean from the request list and the doctor at the row's
                        // position from doctorItems; the position check guards the case where
                        // doctorItems is shorter, as after initViewData, which fills only the bean
                        // list.
                        applyConsultation.getDHmtcConsDocs().remove(dHmtcConsDocsBean);
                        if (doctorItems.size() > holder.getPosition()){
                            doctorItems.remove(holder.getPosition());
                        }
                        consAdapter.notifyDataSetChanged();
                    }
                });

            }
        };
        lv_doc_list.setAdapter(consAdapter);

        //带入已有的会诊信息
        initViewData((ConsultationDetail) getIntent().getParcelableExtra("consultationDetail"));
    }

    /*
     用已有的会诊信息填充页面
     */
    private void initViewData(ConsultationDetail detail) {
        // A null detail leaves the form empty; otherwise each part of the detail (patient data,
        // doctors, attachments) is applied only when present.
        if (detail != null) {
            ConsultationDetail.ConsDetailBean consDetail = detail.getConsDetail();
            if (consDetail != null) {
                // Patient selection is turned off so the patient loaded from the existing
                // consultation cannot be swapped.
                ll_selectPatients.setEnabled(false);//患者信息不可点击

                // Builds a Patient from the stored data and sends it through addPatients, the same
                // path a picker result takes, so the phone, ID card, sex, birth date and user2id
                // rules apply the same way.
                Patient patient = new Patient();
                patient.yltBasicsId = consDetail.getIdPern();//送审病人医联体ID
                patient.setRealname(consDetail.getNmPern());//送审病人姓名
                // An empty sex code becomes 0; a value that is not a number would make parseInt
                // throw.
                patient.setGender(Integer.parseInt(StrUtils.isEmpty(consDetail.getSdSex()) ? "0" : consDetail.getSdSex()));//送审病人性别
                patient.setIdcard(consDetail.getIdCert());//送审病人身份证号
                // The birth date is turned into "yyyy-MM-dd" text here because addPatients parses
                // that text back into milliseconds.
                patient.setBirdate(DateTimeUtil.getDataByTimeMills(consDetail.getBod(), "yyyy-MM-dd"));//出生日期
                patient.setCellphone(consDetail.getPhonePern());//电话
                patient.comTele = consDetail.getPhonePern();//联系电话
                patient.setUser2id(consDetail.getUser2id());
                addPatients(new PatientEvent(patient));


                //初步诊断
                tv_firstJudge.setText(consDetail.getNmDiag());
                applyConsultation.setNmDiag(consDetail.getNmDiag());
                applyConsultation.setCdDiag(consDetail.getCdDiag());
                et_describe.setText(consDetail.getConsDes());
                applyConsultation.setConsDes(consDetail.getConsDes());
                // Expects a non-null expected time, which is formatted for the label and also
                // copied to the request.
                tv_time.setText(DateTimeUtil.getDataByTimeMills(consDetail.getDtmExp().longValue(), "yyyy-MM-dd HH:mm"));
                applyConsultation.setDtmExp(consDetail.getDtmExp());
            }
            List<ConsultationDetail.ConsDocsBean> consDocs = detail.getConsDocs();
            if (consDocs != null) {
                // Fills the list object that consAdapter already shows, using the same consWay and
                // leader values as the doctor picker result.
                List<ApplyConsultation.DHmtcConsDocsBean> dHmtcConsDocs = applyConsultation.getDHmtcConsDocs();
                if (dHmtcConsDocs == null){
                    dHmtcConsDocs = new ArrayList<>();
                }
                dHmtcConsDocs.clear();

                ApplyConsultation.DHmtcConsDocsBean bean = null;
                for (ConsultationDetail.ConsDocsBean docsBean : consDocs) {
                    bean = new ApplyConsultation.DHmtcConsDocsBean();
                    bean.setIdDocCons(docsBean.getIdDocCons());
                    bean.setNmDocCons(docsBean.getNmDocCons());
                    bean.setNmHosCons(docsBean.getNmHosCons());
                    bean.setNmDeptCons(docsBean.getNmDeptCons());
                    bean.setTitleDocCons(docsBean.getTitleDocCons());
                    bean.setConsWay("2");
                    bean.setFgLeader("0");
                    dHmtcConsDocs.add(bean);
                }
                applyConsultation.setDHmtcConsDocs(dHmtcConsDocs);
            }
            consAdapter.notifyDataSetChanged();

            List<ConsultationDetail.ConsAppendixBean> consAppendix = detail.getConsAppendix();
            if (consAppendix != null) {
                List<PhotoInfo> consAppendixBeanList = new ArrayList<>();
                for (ConsultationDetail.ConsAppendixBean appendixBean : consAppendix) {
                    PhotoInfo bean = new PhotoInfo();
                    bean.setPhotoPath(appendixBean.getIdAtta());
                    consAppendixBeanList.add(bean);
                }
                // Stored attachments are put at the front so the placeholder stays last; each one
                // is identified by its attachment id.
                photoInfoList.addAll(0, consAppendixBeanList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /*
    图片删除回馈
     */
    @Override
    public void onBaseOperationListener(Object... objs) {
        // The adapter passes the removed PhotoInfo as the first argument.
        PhotoInfo photo = (PhotoInfo) objs[0];
        photoInfoList.remove(photo);
        // Paths starting with "http" are treated as remote and their photo id is recorded; other
        // paths lose the "file:/" prefix added in galleryFinalCallback, so the entry can be
        // removed from localPhotoInfoList.
        if (photo.getPhotoPath().startsWith("http")) {
            //网络url
            deleteImageList.add(String.valueOf(photo.getPhotoId()));
        } else {
            //本地url
            photo.setPhotoPath(photo.getPhotoPath().replace("file:/", ""));
            localPhotoInfoList.remove(photo);
        }
        adapter.notifyDataSetChanged();
    }


    /*
    图片选择
     */
    private GalleryFinal.OnHanlderResultCallback galleryFinalCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null or empty result does nothing; a gallery pick replaces localPhotoInfoList,
            // while camera shots are added to it.
            if (resultList != null && resultList.size() > 0) {
                switch (reqeustCode) {
                    case CAMERA:
                        break;
                    case PHOTO:
                        localPhotoInfoList.clear();
                        break;
                }

                localPhotoInfoList.addAll(resultList);
                PhotoInfo photoInfo;
                for (int i = 0; i < resultList.size(); i++) {
                    // A copy carrying the "file:/" prefix is what gets shown later, but the upload
                    // uses the raw path; the copy reaches the strip only after the upload
                    // callback.
                    photoInfo = new PhotoInfo();
                    photoInfo.setPhotoId(resultList.get(i).getPhotoId());
                    photoInfo.setPhotoPath("file:/" + resultList.get(i).getPhotoPath());
                    //上传图片
                    taskUpPhoto(resultList.get(i).getPhotoPath(), photoInfo);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            DisplayUtil.showToast(errorMsg);
        }
    };

    /*
    提交
     */
    private void taskSubmit() {
        // The request time is stamped at submission, not when the screen opened.
        applyConsultation.setDtmReq(System.currentTimeMillis());
        new OkHttpUtil(mContext, ConstantURLs.SAVE_APPLY_CONSULTATION, applyConsultation, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    // The screen closes only when the header errcode is 0 and data is 1; any other
                    // reply keeps the form open, and a parse error is only printed.
                    if (response.getJSONObject("header").getInt("errcode") == 0 && response.getInt("data") == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {

            }
        }).postCloud();
    }

    /*
    图片上传七牛
     */
    private void taskUpPhoto(String tempPath, final PhotoInfo info) {
        // Uploads the file with the "RemCons" argument; the callback swaps the local path for the
        // returned URL.
        QiniuUploadUtil.uploadImg(this, tempPath, "RemCons", new QiniuUploadUtil.QiniuUploadCall() {

            @Override
            public void call(String url) {

                // Takes the placeholder out, removes the info object if it is already there, then
                // appends it and re-adds the placeholder, so the image lands just before the plus
                // tile and appears only once.
                photoInfoList.remove(addPhoto);//把加号删除
                info.setPhotoPath(url);//七牛的地址
                //新图片加入集合
                photoInfoList.remove(info);
                photoInfoList.add(info);
                //重新把加号添加到集合里面
                photoInfoList.add(addPhoto);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /*
    添加患者回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addPatients(PatientEvent event) {

        // Called by EventBus on the main thread after a patient pick, and directly by
        // initViewData; a null patient shows a toast and changes nothing.
        final Patient patient = event.patient;
        if (patient == null) {
            DisplayUtil.showToast("患者数据异常");
            return;
        }

        //联系电话去掉横线，只接受纯数字
        String newPhone = patient.comTele.replace("-", "").trim();
        if (!TextUtils.isEmpty(newPhone) && TextUtils.isDigitsOnly(newPhone)) {
            et_patientPhone.setText(newPhone);
            applyConsultation.setPhonePern(newPhone);
        } else {
            et_patientPhone.setText("");
            applyConsultation.setPhonePern("");
        }

        // When the patient differs from the stored one, including the first pick when no patient
        // is stored yet, disease images chosen for the previous patient are removed from the strip
        // and from the path list.
        if (!patient.yltBasicsId.equals(applyConsultation.getIdPern())) {//前后选择的患者不一样 图片移除
            //移除从疾病信息选择的图片
            photoInfoList.removeAll(selectDiseaseImgBean);
            for (PhotoInfo bean : selectDiseaseImgBean) {
                selectDiseaseImg.remove(bean.getPhotoPath());
            }
            selectDiseaseImgBean.clear();
            adapter.notifyDataSetChanged();
        }

        //身份证号，没有时允许手动填写
        if (patient.getIdcard() == null || patient.getIdcard().isEmpty() || "".equals(patient.getIdcard())) {
            et_patientIdCard.setFocusable(true);
            et_patientIdCard.setFocusableInTouchMode(true);
            et_patientIdCard.requestFocus();
            et_patientIdCard.setText("");
            applyConsultation.setIdCert("");
        } else {
            et_patientIdCard.setText(patient.getIdcard());
            et_patientIdCard.setFocusable(false);
            et_patientIdCard.setFocusableInTouchMode(false);
            et_patientIdCard.requestFocus();
            applyConsultation.setIdCert(patient.getIdcard());
        }
        //数据类型是字符串 相当于患者id
        user2id = patient.getUser2id() + "";

        // The sex name is derived from the code: 1 maps to the first label, and any other value
        // maps to the second.
        applyConsultation.setIdPern(patient.yltBasicsId);
        applyConsultation.setNmPern(patient.getRealname());
        applyConsultation.setSdSex(String.valueOf(patient.getGender()));
        applyConsultation.setNmSex(patient.getGender() == 1 ? "男" : "女");
        applyConsultation.setSdCerttp("01");//证件类型 01 身份证
        applyConsultation.setNmCerttp("身份证");

        String age = patient.getAge();//年龄
        // A birth date is preferred; without one, the age is converted with 365-day years, so age
        // 30 gives now minus 946,080,000,000 ms. The long factors keep the product from
        // overflowing int.
        if (!StrUtils.isEmpty(patient.getBirdate())){
            applyConsultation.setBod(DateTimeUtil.getTimeMillsByDate(patient.getBirdate(),"yyyy-MM-dd"));
        }else if (!StrUtils.isEmpty(age)){
            //没有出生日期时按年龄估算
            applyConsultation.setBod((System.currentTimeMillis() - Integer.parseInt(age) * 1000L * 3600L * 24L * 365L));
        }

        // Shows name, sex and age on the patient line, with the age taken as text straight from
        // the patient.
        tv_patientName.setText(new StringBuffer(patient.getRealname()).append("  ").append(applyConsultation.getNmSex()).append("  ").append(age + "岁"));

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation dialog as the title bar back button instead of
        // closing at once.
        setAlertDialog(0);
    }

    @Override
    protected void onDestroy() {
        // Only hands off to the base class.
        super.onDestroy();
    }

}
