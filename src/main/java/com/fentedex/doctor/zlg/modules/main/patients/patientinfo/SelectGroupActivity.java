/*
 * Lets a doctor put a patient into project groups using four checkboxes, and attach consent-form
 * images when the group behind cbGroupMd is chosen. Stored preferences decide which boxes are
 * visible, and either the incoming Patient or a "|"-joined groupR extra sets which are checked.
 * imgList holds uploaded image URLs followed by a null placeholder that is kept last and draws as
 * the "add" tile. New photos are uploaded and inserted before that placeholder. On submit the
 * checked codes are joined with "|". With no patient they go back to the caller as result 200;
 * otherwise they are posted to the server and the screen finishes on success.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.doctor.zlg.ui.popupwindow.ChronicDiseaseSamplePopWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SelectGroupActivity extends BaseAppCompatActivity {
    private DisplayImageOptions imgOptions;
    /**
     * Every reader of this list treats the last element as the null placeholder added in initImage
     * and drops it before using the URLs.
     */
    private List<String> imgList = new ArrayList<>();
    private CommonAdapter<String> adapter = null;
    private Patient patient;
    /**
     * A "|"-separated list of group codes from the intent; when non-empty it takes precedence over
     * the patient's own groups in initdata.
     */
    private String groupR;
    private PhotoChoicePopupWindow photoWindow;
    private ChronicDiseaseSamplePopWindow chronicDiseaseSamplePopWindow;
    @BindView(R.id.llImg)
    LinearLayout llImg;
    @BindView(R.id.cbGroupMd)
    CheckBox cbGroupMd;
    @BindView(R.id.cbGroupMta)
    CheckBox cbGroupMta;
    @BindView(R.id.cbGroupMuch)
    CheckBox cbGroupMuch;
    @BindView(R.id.cbGroupStep)
    CheckBox cbGroupStep;
    @BindView(R.id.cgv_Img)
    CustomHorizontalListView cgvImg;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Read from preferences and compared, as a digit, against the numeric form of the submitted
     * groups in setProjectGroup.
     */
    private int cdStru;
    /**
     * Request codes handed to GalleryFinal; the shared callback does not branch on them.
     */
    private final static int CAMERA = 121;
    private final static int PHOTO = 232;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_group);
        setRightTextVisibility(false);
        setShownTitle("选择所属项目");
        setShowLogoLoading(true);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // Checking cbGroupMd shows the image strip and clears the other three boxes, and each of
        // those three clears cbGroupMd when checked, so cbGroupMd excludes the rest while the
        // other three can combine; unchecking it hides llImg again.
        cbGroupMd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llImg.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    cbGroupStep.setChecked(false);
                    cbGroupMta.setChecked(false);
                    cbGroupMuch.setChecked(false);
                }
            }
        });
        cbGroupStep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbGroupMd.setChecked(false);
                }
            }
        });
        cbGroupMta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbGroupMd.setChecked(false);
                }
            }
        });
        cbGroupMuch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbGroupMd.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        patient = (Patient) getIntent().getSerializableExtra("Patient");
        groupR = getIntent().getStringExtra("groupR");
        // Presets result 100 so that leaving without submitting reports it; next() replaces it
        // with 200 on a successful submit.
        if (patient == null) {
            setResult(100);
        }
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        String viewsStr = sharedPreferencesUtil.getValue("viewsStr", String.class);
        HomeInfo homeInfo = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
        // cbGroupMd is offered only when the cached HomeInfo's doctor info has cdIllGroupType "1";
        // a missing HomeInfo or doctor info counts as false.
        boolean isFlowUpGroup = homeInfo != null && homeInfo.getDoctorInfo() != null && TextUtils.equals("1", homeInfo.getDoctorInfo().getCdIllGroupType());
        // The comma list gates the other boxes: "1" shows Mta, "2" Step, "3" Much, so "1,3" shows
        // Mta and Much and hides Step.
        List<String> viewsList = Arrays.asList(viewsStr.split(","));
        cbGroupMd.setVisibility(isFlowUpGroup ? View.VISIBLE : View.GONE);
        cbGroupMta.setVisibility(viewsList.contains("1") ? View.VISIBLE : View.GONE);
        cbGroupMuch.setVisibility(viewsList.contains("3") ? View.VISIBLE : View.GONE);
        cbGroupStep.setVisibility(viewsList.contains("2") ? View.VISIBLE : View.GONE);
        // initImage must run first because initdata inserts into imgList and calls
        // adapter.notifyDataSetChanged, and the adapter is created in initImage.
        initImage();
        initdata(isFlowUpGroup);
    }

    private void initdata(boolean isFlowUpGroup) {
        List<String> groupRs = null;

        if (patient != null) {
            groupRs = patient.getGroupR();
            List<String> agreement = patient.getAgreement();
            if (agreement != null) {
                // Inserting at index 0 keeps the null placeholder at the end of the list.
                imgList.addAll(0, agreement);
                adapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(groupR)) {
            // The bar is escaped as a character class because split takes a regex, so "mb|net"
            // yields ["mb", "net"].
            groupRs = Arrays.asList(groupR.split("[|]"));
        }
        boolean isFirst = getIntent().getBooleanExtra("isFirst", false);
        if (groupRs != null && groupRs.size() > 0) {
            // isFirst forces cbGroupMd alone, whatever groups were passed in.
            if (isFirst) {
                cbGroupMd.setChecked(true);
                cbGroupMta.setChecked(false);
                cbGroupMuch.setChecked(false);
                cbGroupStep.setChecked(false);
            } else {
                // setChecked fires the listeners in this order, so for ["mb", "net"] cbGroupMd is
                // checked first and then cleared when cbGroupMta is checked, leaving only Mta
                // selected.
                cbGroupMd.setChecked(groupRs.contains("mb"));
                cbGroupMta.setChecked(groupRs.contains("net"));
                cbGroupMuch.setChecked(groupRs.contains("much"));
                cbGroupStep.setChecked(groupRs.contains("step"));
            }
        } else if (isFlowUpGroup) {
            cbGroupMd.setChecked(true);
        }
    }

    private void initImage() {
        // The placeholder element that becomes the "add image" tile.
        imgList.add(null);
        imgOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default)
                .showImageOnLoading(R.mipmap.ic_image_default)
                .cacheInMemory(true)
                .build();
        adapter = new CommonAdapter<String>(mContext, imgList, R.layout.item_img2) {
            @Override
            public void convert(ViewHolder viewHolder, String s) {
                ImageView iv_image = (ImageView) viewHolder.getView(R.id.iv_image);
                viewHolder.setImageView(R.id.iv_image, s, imgOptions);
                // A null item is the add tile: it shows the add icon, fits it centred and hides
                // the delete button, so the placeholder itself cannot be removed.
                if (s == null) {
                    viewHolder.setVisibility(R.id.iv_iamge_delete, false);
                    iv_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolder.setImageView(R.id.iv_image, R.mipmap.ic_add_img);
                } else {
                    viewHolder.setVisibility(R.id.iv_iamge_delete, true);
                    iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
                    viewHolder.setImageView(R.id.iv_image, s, imgOptions);
                }
                // The position is copied into a final local so the delete listener removes the
                // entry this row was bound for, then refreshes the strip.
                final int currentPage = mPosition;
                viewHolder.setOnClickListener(R.id.iv_iamge_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgList.remove(currentPage);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        cgvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a real image opens GalleryActivity at that index, and tapping the
                // placeholder opens the photo-choice popup.
                if (imgList.get(position) != null) {
                    List<String> photoList = new ArrayList<>();
                    photoList.addAll(imgList);
                    // Drops the trailing placeholder; the tapped index stays valid because the
                    // placeholder is last.
                    photoList.remove(photoList.size() - 1);
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    intent.putExtra("currentPage", position);
                    intent.putExtra("picUrls", (Serializable) photoList);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    if (photoWindow == null) {
                        // Built once with this activity as its click handler, so its buttons
                        // arrive in onClick below.
                        photoWindow = new PhotoChoicePopupWindow(mContext, SelectGroupActivity.this);
                    }
                    photoWindow.showAtLocation((View) findViewById(R.id.ll_root_base), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        cgvImg.setAdapter(adapter);
    }

    private void setProjectGroup(final String groupR, final List<String> agreements) {
        Map<String, Object> params = new HashMap<>();
        params.put("cdIllGroupType", groupR);
        params.put("agreement", agreements);
        params.put("idPatientAccount", patient.yltBasicsId);
        params.put("user2id", String.valueOf(patient.getUser2id()));
        new OkHttpUtil(SelectGroupActivity.this, ConstantURLs.SET_PROJECT_GROUP2, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // Codes become digits (net, followup and mb to 1, step to 2, much to 3). For
                // "step|much" the result is "2|3", so with cdStru 1 PatientInfoNewActivity is
                // closed before this screen finishes.
                if (!groupR.replace("net", "1").replace("followup", "1").replace("mb", "1").replace("step", "2").replace("much", "3").contains("" + cdStru)) {
                    AppManager.getAppManager().killActivity(PatientInfoNewActivity.class);
                }
                finish();
            }

            @Override
            public void onLoadFailure(String msg) {
                // On failure only a toast appears and the screen stays open, so the user can
                // resubmit.
                DisplayUtil.showToast("网络错误");
            }

            @Override
            public void onNetStart() {
                super.onNetStart();
                showLoadingDialog();
            }

            @Override
            public void onNetFinshed() {
                super.onNetFinshed();
                dismissLoadingDialog();
            }
        }).postCloud();
    }

    public void goSample(View v) {
        // The sample popup is created on first use and reused afterwards.
        if (chronicDiseaseSamplePopWindow == null) {
            chronicDiseaseSamplePopWindow = new ChronicDiseaseSamplePopWindow(mContext);
        }
        chronicDiseaseSamplePopWindow.showAtLocation(base_content, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_photo:// 拍摄照片
                RxPermissions rxPermissions2 = new RxPermissions(mActivity);
                rxPermissions2.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    GalleryFinal.openCamera(CAMERA, galleryFinalCallback);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                // The popup closes at once, without waiting for the permission answer.
                photoWindow.dismiss();
                break;
            case R.id.tv_select:// 从相册中选择
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    GalleryFinal.openGallerySingle(PHOTO, galleryFinalCallback);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                photoWindow.dismiss();
                break;
        }
    }

    private GalleryFinal.OnHanlderResultCallback galleryFinalCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Each returned photo is uploaded from its raw path; the "file:/" form goes only into
            // the PhotoInfo passed along.
            if (resultList != null && resultList.size() > 0) {
                for (int i = 0; i < resultList.size(); i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoId(resultList.get(i).getPhotoId());
                    photoInfo.setPhotoPath("file:/" + resultList.get(i).getPhotoPath());
                    taskUpPhoto(resultList.get(i).getPhotoPath(), photoInfo);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            DisplayUtil.showToast(errorMsg);
        }
    };


    public void submitData(View v) {
        List<String> groupRTemp = new ArrayList<>();
        if (cbGroupMd.isChecked()) {
            // A size of 1 or less means only the placeholder is present, so cbGroupMd cannot be
            // submitted without at least one consent image.
            if (imgList.size() <= 1) {
                DisplayUtil.showToast("请上传患者知情同意书");
                return;
            }
            groupRTemp.add("mb");
        }
        if (cbGroupMta.isChecked()) {
            groupRTemp.add("net");
        }
        if (cbGroupMuch.isChecked()) {
            groupRTemp.add("much");
        }
        if (cbGroupStep.isChecked()) {
            groupRTemp.add("step");
        }
        // List.toString gives "[mb, net]", and the replacements turn it into "mb|net".
        final String groupRStr = groupRTemp.toString().replace(",", "|").replace(" ", "").replace("[", "").replace("]", "");
        // Builds the human-readable group names, joined with a full-width comma, for the
        // confirmation text.
        String show = groupRStr.replace("net", "“医联体”").replace("followup", "“院后随访组”").replace("step", "“STEP项目”").replace("much", "“MUCH项目”").replace("mb", "“慢病防控”").replace("|", "，");
        // cbGroupMd submits straight away; any other choice needs confirmation, and cancelling
        // does nothing.
        if (cbGroupMd.isChecked()) {
            next(groupRStr);
        } else {
            DisplayUtil.showIOSAlertDialog(mContext, "", "确定将该患者分为" + show + "吗？", "", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    next(groupRStr);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }

    private void next(String groupRStr) {
        // Works on a copy so the placeholder can be dropped without changing the displayed list.
        List<String> imgSet = new ArrayList<>();
        imgSet.addAll(imgList);
        imgSet.remove(imgSet.size() - 1);
        if (patient == null) {
            // The raw cast is valid because imgSet was created as an ArrayList.
            setResult(200, new Intent().putStringArrayListExtra("agreement", (ArrayList<String>) ((List) imgSet)).putExtra("groupR", groupRStr));
            finish();
        } else {
            setProjectGroup(groupRStr, imgSet);
        }
    }

    private void taskUpPhoto(String fullName, PhotoInfo photoInfo) {
        QiniuUploadUtil.uploadImg(this, fullName, "PatiSort", new QiniuUploadUtil.QiniuUploadCall() {
            @Override
            public void call(String fileUrl) {
                // Inserting at size - 1 places each uploaded URL just before the placeholder.
                imgList.add(imgList.size() - 1, fileUrl);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
