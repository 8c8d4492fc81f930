/*
 * Shows and edits a doctor's basic profile: avatar, name, gender, hospital, two department levels,
 * title, phone, introduction and specialty. The fields are filled from shared preferences
 * (getDataFromCache) or from a UserBasicsInfo object (setUserData). idStatus, read from
 * preferences, decides whether a tap opens a picker or shows a contact dialog. Gender and title
 * come from local lists, departments from two server requests, the hospital from
 * ProvinceActivity's result and the avatar URL from an upload callback. headPath, hospitalCdOrg
 * and hospitalCdRegn hold these choices until getUserInfo validates every field and builds an
 * OPUserAccoutInfo.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Regions;
import com.fentedex.doctor.zlg.bean.input.UserBasicsInfo;
import com.fentedex.doctor.zlg.bean.output.OPUserAccoutInfo;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.ProvinceActivity;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoChoicePopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人信息基本资料页面
 */

public class FragUserBasicsInfo extends BaseFragment {
    /**
     * GalleryFinal request codes, handed back to mOnHanlderResultCallback and forwarded to
     * taskUpPhoto as its flag, where both mean an avatar upload.
     */
    private static final int TAKEPHOTO = 0;
    private static final int SELECTPHOTO = 1;
    @BindView(R.id.iv_about_me_icon)
    ImageView iv_about_me_icon;
    /**
     * Badge over the avatar, shown only for imgFlag "1" or "9" in setUserData and hidden for any
     * other flag.
     */
    @BindView(R.id.ivAvatorStatus)
    ImageView ivAvatorStatus;
    @BindView(R.id.et_about_me_name)
    EditText et_about_me_name;
    @BindView(R.id.tv_about_me_gender)
    TextView tv_about_me_gender;
    @BindView(R.id.tv_about_me_hospital)
    TextView tv_about_me_hospital;
    @BindView(R.id.tv_about_me_department)
    TextView tv_about_me_department;
    @BindView(R.id.tv_about_me_department2)
    TextView tv_about_me_department2;
    @BindView(R.id.tv_about_me_title)
    TextView tv_about_me_title;
    @BindView(R.id.et_about_me_workphone)
    EditText et_about_me_workphone;
    @BindView(R.id.et_about_me_desc)
    EditText et_about_me_desc;
    @BindView(R.id.et_about_me_major)
    EditText et_about_me_major;
    /**
     * Current avatar URL; set from the cache, from setUserData or from an upload callback, then
     * sent to UpdateAvatorActivity and copied into getUserInfo's result without validation.
     */
    private String headPath;
    /**
     * Built in processLogic and used by every avatar display call, so those calls depend on
     * processLogic having run.
     */
    private DisplayImageOptions optionsHead;
    /**
     * Read from the "pageType" argument in processLogic; stays 0 when no arguments or key are
     * present.
     */
    private int pageType;
    /**
     * Cached review status: 0 and 9 allow editing, 1, 2, 3, 4 and 8 lead to a contact dialog in
     * isUse. Reloaded in processLogic and setUserData.
     */
    private int idStatus;
    /**
     * Ids of the hospital shown in tv_about_me_hospital, set from the cache, setUserData or
     * ProvinceActivity's result; getUserInfo copies them as they are, null if no source supplied
     * one.
     */
    private String hospitalCdOrg;
    private String hospitalCdRegn;
    /**
     * Sent to UpdateAvatorActivity with the avatar; keeps "2" until setUserData replaces it with
     * the server's flag.
     */
    private String imgFlag = "2";//1审核中，2 通过  9 未通过

    @Override
    public int getContentView() {
        return R.layout.frag_user_basics_info;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void addListener() {
        // Every field tap goes to onClick, which sends all but the avatar through isUse for the
        // status check.
        et_about_me_name.setOnClickListener(this);
        tv_about_me_gender.setOnClickListener(this);
        tv_about_me_hospital.setOnClickListener(this);
        tv_about_me_department.setOnClickListener(this);
        tv_about_me_department2.setOnClickListener(this);
        tv_about_me_title.setOnClickListener(this);
        et_about_me_workphone.setOnClickListener(this);
        iv_about_me_icon.setOnClickListener(this);
        // The platform formatter may insert separators while typing, which is why stored numbers
        // drop "-" before display and getUserInfo strips spaces and hyphens.
        et_about_me_workphone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                // super runs first so formatting still happens; the hint swap only reacts to the
                // resulting text.
                super.afterTextChanged(s);
                // The required-field hint shows only while the field is empty; any text clears it
                // so the hint cannot overlap the input.
                if (TextUtils.isEmpty(s.toString())) {
                    et_about_me_workphone.setHint("请输入联系电话(必填)");
                } else {
                    et_about_me_workphone.setHint("");
                }
            }
        });
        et_about_me_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same empty-text rule as the phone watcher, for the real-name field.
                if (TextUtils.isEmpty(s.toString())) {
                    et_about_me_name.setHint("请输入真实姓名(必填)");
                } else {
                    et_about_me_name.setHint("");
                }
            }
        });
    }

    @Override
    public void processLogic() {
        // Loaded before any tap can happen, so onClick and isUse see the cached review state from
        // the start.
        idStatus = (int) sharedPreferencesUtil.getValue("idStatus", Integer.class);
        Bundle data = getArguments();
        // Arguments are optional; without them pageType keeps its default 0.
        if (data != null){
            pageType = data.getInt("pageType",0);
        }
        // Avatar display options: memory cache, the default doctor image for empty URI, failure
        // and loading, and rounded drawing with radius 200.
        optionsHead = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.ic_doc_default)
                .showImageOnFail(R.drawable.ic_doc_default)
                .showImageOnLoading(R.drawable.ic_doc_default)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
        // Asks GalleryFinal for editing and a forced square 150 by 150 crop on every pick made
        // with this config.
        functionConfig = new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setForceCrop(true)
                .setCropWidth(150)
                .setCropHeight(150)
                .setCropSquare(true)
                .build();

    }

    /**
     * Fills the form from shared preferences. Unlike setUserData it overwrites fields without
     * checking for existing text, and it locks name and phone for status 1 as well as 2, 3, 4 and
     * 8.
     */
    private void getDataFromCache(){
        //头像
        String avator = sharedPreferencesUtil.getValue("avator",String.class);
        // Relative names get ConstantURLs.AVATOR prepended, e.g. "a.jpg" becomes AVATOR + "a.jpg";
        // a value containing "http" is used as is, and null stays null.
        if (avator != null && !avator.contains("http")) {
            avator = ConstantURLs.AVATOR + avator;
        }
        headPath = avator;
        ImageLoader.getInstance().displayImage(headPath, iv_about_me_icon, optionsHead);
        //真实姓名
        String name = sharedPreferencesUtil.getValue("name",String.class);
        // Names containing "****" are not shown, leaving the field empty with its required hint.
        if (!StrUtils.isEmpty(name) && !name.contains("****")) {
            et_about_me_name.setText(name);
        }
        //性别
        int gender = (int) sharedPreferencesUtil.getValue("gender",Integer.class);
        if(gender == 1){
            tv_about_me_gender.setText(getString(R.string.male));
        }else if(gender == 2){
            tv_about_me_gender.setText(getString(R.string.female));
        }
        //工作医院
        if (!StrUtils.isEmpty(sharedPreferencesUtil.getValue("hospital",String.class))) {
            tv_about_me_hospital.setText(sharedPreferencesUtil.getValue("hospital",String.class));
            String cdOrg = sharedPreferencesUtil.getValue("cdOrg",String.class);
            String cdRegn = sharedPreferencesUtil.getValue("cdRegn",String.class);
            if (!StrUtils.isEmpty(cdOrg)) {
                this.hospitalCdOrg = cdOrg;
                this.hospitalCdRegn = cdRegn;
            }
        }
        //科室
        if (!StrUtils.isEmpty(sharedPreferencesUtil.getValue("department",String.class))) {
            tv_about_me_department.setText(sharedPreferencesUtil.getValue("department",String.class));
        }
        tv_about_me_department2.setText(sharedPreferencesUtil.getValue("department2",String.class));

        //职称
        tv_about_me_title.setText(sharedPreferencesUtil.getValue("title",String.class));
        et_about_me_major.setText(sharedPreferencesUtil.getValue("major",String.class));


        //联系电话
        String workphone = sharedPreferencesUtil.getValue("workphone",String.class);
        // userAccount is read through spUtil, a different helper from the sharedPreferencesUtil
        // used for the other fields.
        String userAccount = spUtil.getValue("userAccount", String.class);
        if (!StrUtils.isEmpty(userAccount)) {
            et_about_me_workphone.setText(userAccount.replace("-", ""));
        } else if (!StrUtils.isEmpty(workphone)) {
            et_about_me_workphone.setText(workphone.replace("-", ""));
        }
        et_about_me_desc.setText(sharedPreferencesUtil.getValue("desc",String.class));

        //正在审核中,审核通过,审核驳回,录入中--都不可编辑。(例:此判断表达式:if  内只有1 2 3 4 8 ,则 1 2 3 4 8 不可编辑)
        if (idStatus == 2 || idStatus == 3 || idStatus == 4 || idStatus == 8 || idStatus == 1) {
            // A null key listener blocks typing while the views stay clickable, so taps still
            // reach onClick and isUse shows the status dialog.
            et_about_me_name.setKeyListener(null);//设置不可编辑
            et_about_me_workphone.setKeyListener(null);
        }
        // Empty here means neither the account nor the cache held a number, so the user is told to
        // log in again.
        if (StrUtils.isEmpty(et_about_me_workphone.getText())) {
            DisplayUtil.showCenterToast(mContext,"数据异常，请重新登录再进行编辑");
        }
    }

    @Override
    public void onClick(View v) {
        // Department and second department first require their parent field (hospital, then
        // first-level department) to be filled; a tap with the parent empty only shows a toast.
        switch (v.getId()) {
            case R.id.iv_about_me_icon://头像预览
                // Avatar taps open UpdateAvatorActivity whatever idStatus is, passing headPath and
                // imgFlag.
                startActivity(new Intent(mActivity,UpdateAvatorActivity.class).putExtra("headPath",headPath).putExtra("imgFlag",imgFlag));
                break;
            case R.id.et_about_me_name://用户真实姓名
                isUse(v);
                break;
            case R.id.tv_about_me_gender://用户性别
                isUse(v);
                break;
            case R.id.tv_about_me_hospital://工作医院
                isUse(v);
                break;
            case R.id.tv_about_me_department://科室
                if (StrUtils.isEmpty(tv_about_me_hospital.getText())) {
                    DisplayUtil.showCenterToast(mContext, getString(R.string.about_me_hospital_hint));
                    // Breaking here skips both the clickable change and isUse, so nothing is
                    // requested.
                    break;
                }
                // Clicks are disabled here, when a request will be sent, so a second tap cannot start
                // another department request while one is pending. getDepartment's success and
                // failure callbacks set the view clickable again.
                tv_about_me_department.setClickable(idStatus != 0 && idStatus != 9);
                isUse(v);
                break;
            case R.id.tv_about_me_department2://二级科室
                if (StrUtils.isEmpty(tv_about_me_department.getText().toString())) {
                    DisplayUtil.showCenterToast(mContext, getString(R.string.about_me_department2_toast));
                    break;
                }
                // When a request will be sent, disabled until getDepartment2's callbacks run, so
                // repeated taps do not send overlapping requests.
                tv_about_me_department2.setClickable(idStatus != 0 && idStatus != 9);
                isUse(v);
                break;
            case R.id.tv_about_me_title://职称
                isUse(v);
                break;
            case R.id.et_about_me_workphone://联系电话
                isUse(v);
                break;

            default:
                break;
        }
    }

    /**
     * 判断编辑项是否可用
     * @param v
     */
    private void isUse(View v) {
        /**0,9-可编辑， 1-审核中； 2-通过；3-待人工审核；4-已拒绝；8-职称审核驳回*/
        if (idStatus == 0 || idStatus == 9) {
            // Only statuses 0 and 9 reach the editors: focus for text fields, popups for gender,
            // departments and title, and ProvinceActivity with request code 101 for the hospital.
            switch (v.getId()) {
                case R.id.et_about_me_name://用户真实姓名
                    et_about_me_name.requestFocus();
                    break;
                case R.id.tv_about_me_gender://用户性别
                    // The keyboard is hidden before each popup so it does not cover the list shown
                    // at the bottom of rootView.
                    DisplayUtil.hideInputMethod(getActivity());
                    getGender();
                    break;
                case R.id.tv_about_me_hospital://工作医院
                    // Code 101 pairs with onActivityResult, which also needs result code 201
                    // before reading the chosen hospital.
                    startActivityForResult(new Intent(mContext, ProvinceActivity.class), 101);
                    break;
                case R.id.tv_about_me_department://科室
                    DisplayUtil.hideInputMethod(getActivity());
                    getDepartment(tv_about_me_department);
                    break;
                case R.id.tv_about_me_department2://二级科室
                    DisplayUtil.hideInputMethod(getActivity());
                    getDepartment2(tv_about_me_department2);
                    break;
                case R.id.tv_about_me_title:
                    DisplayUtil.hideInputMethod(getActivity());
                    getMeTitle(tv_about_me_title);
                    break;
                case R.id.et_about_me_workphone://联系电话
                    et_about_me_workphone.requestFocus();
                    break;
                default:
                    break;
            }
        } else if (idStatus == 2 || idStatus == 3 || idStatus == 4 || idStatus == 8) {
            DisplayUtil.showIOSAlertDialog(mContext, "", getString(R.string.isuse)
                    , getString(R.string.call), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The call button opens the phone dialog with the hyphens removed from the
                    // service number.
                    DisplayUtil.showPhoneDialog(mContext, "400-000-0000".replace("-", ""));
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only dismisses; the field is left as it was.
                    dialog.dismiss();
                }
            });
        } else if (idStatus == 1) {
            DisplayUtil.showIOSAlertDialog(mContext, "", "当前信息正在审核中,请联系浙里管医生端客服进行修改"
                    , getString(R.string.call), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DisplayUtil.showPhoneDialog(mContext, "400-000-0000".replace("-", ""));
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 获取性别
     */
    private void getGender() {
        // Male comes first, female second; getUserInfo later turns the chosen text back into a
        // code.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.male));
        data.add(getString(R.string.female));
        // The popup writes the picked entry into tv_about_me_gender, where getUserInfo reads it.
        ListPopupWindow popupWindow = new ListPopupWindow(mContext, tv_about_me_gender, data);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取科室信息
     */
    public void getDepartment(final TextView tv_select) {
        Map<String, String> params = new HashMap<>();
        // The first level is requested with the fixed URL-encoded keyword "科室"; getDepartment2
        // sends the chosen department to the same endpoint.
        params.put("department", NetUtil.encodeURL("科室"));
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.DEPARTMENT, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                // Only status 1 counts as success; entries are read from success.department and
                // each is URL-decoded before it is listed.
                if (1 == result.optInt("status")) {
                    List<String> data = new ArrayList<>();
                    JSONObject object = result.optJSONObject("success");
                    JSONArray jsonArray = object.optJSONArray("department");
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        data.add(NetUtil.decodeURL(jsonArray.optString(i)));
                    }
                    ListPopupWindow popupWindow = new ListPopupWindow(mContext, tv_select, data);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    DisplayUtil.showCenterToast(mContext, getString(R.string.get_data_error));
                }
                tv_about_me_department.setClickable(true);
            }

            @Override
            public void onLoadFailure(String msg) {
                tv_about_me_department.setClickable(true);
                DisplayUtil.showCenterToast(mContext, getString(R.string.net_error));
            }
        });
        okHttpUtil.post();
    }

    /**
     * Loads second-level departments for the department currently shown, reading
     * success.detaildepartment from the same endpoint; tv_about_me_department2 is made clickable
     * again after success, error status and network failure alike.
     */
    public void getDepartment2(final TextView tv_select) {
        Map<String, String> params = new HashMap<>();
        // The first-level text is URL-encoded as the request key, so this call depends on
        // tv_about_me_department having been filled first.
        params.put("department", NetUtil.encodeURL(tv_about_me_department.getText().toString()));
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.DEPARTMENT, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                if (1 == result.optInt("status")) {
                    List<String> data = new ArrayList<>();
                    JSONObject object = result.optJSONObject("success");
                    JSONArray jsonArray = object.optJSONArray("detaildepartment");
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        data.add(NetUtil.decodeURL(jsonArray.optString(i)));
                    }
                    ListPopupWindow popupWindow = new ListPopupWindow(mContext, tv_select, data);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    DisplayUtil.showCenterToast(mContext, getString(R.string.get_data_error));
                }
                tv_about_me_department2.setClickable(true);
            }

            @Override
            public void onLoadFailure(String msg) {
                tv_about_me_department2.setClickable(true);
                DisplayUtil.showCenterToast(mContext, getString(R.string.net_error));
            }
        });
        okHttpUtil.post();
    }

    /**
     * Titles come from the R.array.me_title resource, not the server, so no request or clickable
     * guard is involved.
     */
    public void getMeTitle(TextView tv_select) {
        List<String> data = new ArrayList<>();
        String[] meTitles = getResources().getStringArray(R.array.me_title);
        for (String meTitle : meTitles) {
            data.add(meTitle);
        }
        ListPopupWindow popupWindow = new ListPopupWindow(mContext, tv_select, data);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

        /*-------------------------图片相关------------------------*/
    private PhotoChoicePopupWindow photoWindow;

    //拍照或者相册选取图片
    private void getImage(final int choseFlag) {
        // After either choice is handled the chooser is dismissed; choseFlag is passed on to
        // getImageWay.
        photoWindow = new PhotoChoicePopupWindow(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageWay(v, choseFlag);
                photoWindow.dismiss();
            }
        });
        photoWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //图片本地选择
    private void getImageWay(View v, final int choseFlag) {
        switch (v.getId()) {
            case R.id.tv_photo:
                // Camera and storage permissions are requested together; RxPermissions emits true
                // only when all of them are granted.
                new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    GalleryFinal.openCamera(TAKEPHOTO, functionConfig, mOnHanlderResultCallback);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                break;
            // Gallery picking asks for the same three permissions and, like the camera branch,
            // passes TAKEPHOTO as the request code.
            case R.id.tv_select:
                //调取相册的权限
                new RxPermissions(mActivity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    GalleryFinal.openGallerySingle(TAKEPHOTO, functionConfig, mOnHanlderResultCallback);
                                } else {
                                    DisplayUtil.showToast("获取相机权限或读取内存权限失败");
                                }
                            }
                        });
                break;
        }
    }

    //图片选择与裁剪配置
    private FunctionConfig functionConfig;

    /**
     * GalleryFinal returns the request code given to openCamera or openGallerySingle; that code
     * becomes taskUpPhoto's flag.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first photo's path is uploaded.
                String photoPath = resultList.get(0).getPhotoPath();
                taskUpPhoto(photoPath, reqeustCode);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A failure shows GalleryFinal's message as a long toast and leaves headPath
            // unchanged.
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Uploads the image under "DocAudit" through QiniuUploadUtil; the returned URL replaces
     * headPath, so the next getUserInfo sends the new avatar.
     */
    private void taskUpPhoto(String path, final int choseFlag) {
        QiniuUploadUtil.uploadImg(mContext, path, "DocAudit", new QiniuUploadUtil.QiniuUploadCall() {
            @Override
            public void call(String imgUrl) {
                switch (choseFlag) {
                    case TAKEPHOTO:
                    case SELECTPHOTO:
                        //头像图片
                        headPath = imgUrl;
                        // Display is skipped when the bound view is null at callback time, but
                        // headPath is still updated.
                        if (iv_about_me_icon != null) {
                            ImageLoader.getInstance().displayImage(imgUrl, iv_about_me_icon, optionsHead);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 获取用户基本信息
     *
     * @return
     */
    public OPUserAccoutInfo getUserInfo() {
        // Checks run in screen order and stop at the first empty field, which shows its hint, and
        // null is returned; callers treat null as not ready.
        if (StrUtils.isEmpty(et_about_me_name.getText())) {
            DisplayUtil.showCenterToast(mContext,getString(R.string.about_me_true_name_hint));
        } else if (StrUtils.isEmpty(tv_about_me_gender.getText())) {
            DisplayUtil.showCenterToast(mContext,getString(R.string.about_me_gender_hint));
        } else if (StrUtils.isEmpty(tv_about_me_hospital.getText())) {
            DisplayUtil.showCenterToast(mContext,getString(R.string.about_me_hospital_hint));
        } else if (StrUtils.isEmpty(tv_about_me_department.getText())) {
            DisplayUtil.showCenterToast(mContext,getString(R.string.about_me_department_hint));
        } else if (StrUtils.isEmpty(tv_about_me_department2.getText())) {
            DisplayUtil.showCenterToast(mContext,getString(R.string.about_me_department2_hint));
        } else if (StrUtils.isEmpty(tv_about_me_title.getText())) {
            DisplayUtil.showCenterToast(mContext,getString(R.string.about_me_title_hint));
        } else if (StrUtils.isEmpty(et_about_me_workphone.getText())) {
            DisplayUtil.showCenterToast(mContext,getString(R.string.about_me_workphone_hint));
        } else if (StrUtils.isEmpty(et_about_me_desc.getText())) {
            DisplayUtil.showCenterToast(mContext,"请输入简介");
        } else if (StrUtils.isEmpty(et_about_me_major.getText())) {
            DisplayUtil.showCenterToast(mContext,"请输入擅长领域");
        } else {
            OPUserAccoutInfo opUserAccoutInfo = new OPUserAccoutInfo();
            opUserAccoutInfo.setAvator(headPath);//头像
            opUserAccoutInfo.setName(et_about_me_name.getText().toString().trim());//用户名
            // The literal "女" gives "2"; anything else, including the male text, gives "1".
            // Validation above ensures the text is not empty.
            opUserAccoutInfo.setGender("女".equals(tv_about_me_gender.getText().toString().trim()) ? "2" : "1");//性别
            opUserAccoutInfo.setHospital(tv_about_me_hospital.getText().toString().trim());//工作单位
            // Ids are copied as held, so a hospital typed in from cache without ids is sent with
            // null ids.
            opUserAccoutInfo.setCdOrg(hospitalCdOrg);//所在医院id
            opUserAccoutInfo.setCdRegn(hospitalCdRegn);//所在区域id
            opUserAccoutInfo.setDepartment(tv_about_me_department.getText().toString().trim());//科室
            opUserAccoutInfo.setDepartment2(tv_about_me_department2.getText().toString().trim());//二级科室
            opUserAccoutInfo.setTitle(tv_about_me_title.getText().toString().trim());//职称
            // Separators from the formatting watcher are removed, e.g. "138 0000 0000" becomes
            // "13800000000".
            opUserAccoutInfo.setWorkphone(et_about_me_workphone.getText().toString().trim().replace(" ", "").replace("-", ""));//手机号
            opUserAccoutInfo.setDescs(et_about_me_desc.getText().toString().trim());//简介
            opUserAccoutInfo.setMajor(et_about_me_major.getText().toString().trim());//擅长领域
            return opUserAccoutInfo;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with result 201 carries a Regions parcel; its name replaces the
        // hospital text and cdOrg and idRegn replace both ids.
        if (requestCode == 101 && resultCode == 201 && data != null) {
            Regions area = data.getParcelableExtra("regions");
            if (area != null) {
                tv_about_me_hospital.setText(area.getName());
                hospitalCdOrg = area.getCdOrg();
                hospitalCdRegn = area.getIdRegn();
            }
        }
    }

    /**
     * Fills the form from a server object. Most fields are filled only while still empty, so
     * earlier text is kept; the avatar, imgFlag and badge are always refreshed, and the phone
     * whenever a source has one.
     */
    public void setUserData(UserBasicsInfo userData){
        if (userData == null)
            return;
        // Reloaded so the lock below uses the cached status as it is now.
        idStatus = (int) sharedPreferencesUtil.getValue("idStatus", Integer.class);
        ImageLoader.getInstance().displayImage(userData.getAvator(), iv_about_me_icon, optionsHead);
        headPath = userData.getAvator();
        imgFlag = userData.getImgFlag();
        if (TextUtils.equals(imgFlag, "1")){//审核中
            ivAvatorStatus.setVisibility(View.VISIBLE);
            ivAvatorStatus.setImageResource(R.mipmap.ic_avator_review);
        }  else if (TextUtils.equals(imgFlag,"9")){//审核不通过
            ivAvatorStatus.setVisibility(View.VISIBLE);
            ivAvatorStatus.setImageResource(R.mipmap.ic_avator_fail);
        }else{//审核通过
            ivAvatorStatus.setVisibility(View.GONE);
        }
        //初始化设置真实姓名
        String name = userData.getName();
        // Same "****" rule as the cache path, and an existing name is never replaced.
        if (StrUtils.isEmpty(et_about_me_name.getText()) && !StrUtils.isEmpty(name) && !name.contains("****")){
            et_about_me_name.setText(name);
        }//初始化设置性别
        String gender = userData.getGender();
        if (StrUtils.isEmpty(tv_about_me_gender.getText())){
            if ("1".equals(gender)){
                tv_about_me_gender.setText(getString(R.string.male));
            }else if ("2".equals(gender)){
                tv_about_me_gender.setText(getString(R.string.female));
            }
        }
        //初始化设置医院
        String hospital = userData.getHospital();
        // Each id is copied only when non-empty, so an empty cdRegn keeps the region id held
        // before.
        if (StrUtils.isEmpty(tv_about_me_hospital.getText()) && !StrUtils.isEmpty(hospital)){
            tv_about_me_hospital.setText(hospital);
            if (!StrUtils.isEmpty(userData.getCdOrg())){
                hospitalCdOrg = userData.getCdOrg();
            }
            if (!StrUtils.isEmpty(userData.getCdRegn())){
                hospitalCdRegn = userData.getCdRegn();
            }
        }
        //初始化设置科室
        String department = userData.getDepartment();
        // department2 is filled only together with a newly filled first level, so the two levels
        // come from the same object.
        if (StrUtils.isEmpty(tv_about_me_department.getText()) && !StrUtils.isEmpty(department)){
            tv_about_me_department.setText(department);
            String department2 = userData.getDepartment2();
            tv_about_me_department2.setText(department2);
        }
        //初始化设置职称 & 擅长领域 & 简介
        String title = userData.getTitle();
        String major = userData.getMajor();
        String desc = userData.getDescs();
        // Title, specialty and introduction are each filled independently whenever their own field
        // is empty.
        if (StrUtils.isEmpty(tv_about_me_title.getText())){
            tv_about_me_title.setText(title);
        }if(StrUtils.isEmpty(et_about_me_major.getText())){
            et_about_me_major.setText(major);
        }if(StrUtils.isEmpty(et_about_me_desc.getText())){
            et_about_me_desc.setText(desc);
        }
        //联系电话
        String workphone = userData.getWorkphone();
        // Same phone rule as the cache path: account first, then work phone, hyphens removed,
        // overwriting existing text.
        String userAccount = spUtil.getValue("userAccount", String.class);
        if (!StrUtils.isEmpty(userAccount)) {
            et_about_me_workphone.setText(userAccount.replace("-", ""));
        } else if (!StrUtils.isEmpty(workphone)) {
            et_about_me_workphone.setText(workphone.replace("-", ""));
        }
        //审核通过,审核驳回等状态下不可编辑(2 3 4 8 不可编辑)
        if (idStatus == 2 || idStatus == 3 || idStatus == 4 || idStatus == 8) {
            et_about_me_name.setKeyListener(null);//设置不可编辑
            et_about_me_workphone.setKeyListener(null);
        }
        // As in the cache path, an empty phone after both sources means the user must log in
        // again.
        if (StrUtils.isEmpty(et_about_me_workphone.getText())) {
            DisplayUtil.showCenterToast(mContext,"数据异常，请重新登录再进行编辑");
        }
    }
}
