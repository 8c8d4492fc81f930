/*
 * Drives a doctor profile form: it loads the stored profile and fills the view, remembers the
 * codes the user picks for ID card, hospital, department, second-level department and title, and
 * on save either creates a profile or sends only the changed fields. Department and title
 * dictionaries are fetched on first picker use and cached in sd_dept and sd_title.
 * doctorBaseInfoVO, set only by a successful getUserInfo, decides the path: while it is null
 * saveSubmit creates, otherwise it updates. So getUserInfo must finish before saveSubmit for an
 * existing profile to be updated rather than created again.
 */
package com.fentedex.moudle_me.info.userInfo.baseInfo.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.HomeUserInfoEvent;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.AuthenticationUtils;
import com.fentedex.common.utils.FormatUtils;
import com.fentedex.common.utils.IdCardUtil;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BaseDataEntity;
import com.fentedex.moudle_me.entity.UserInfoDetailEntity;
import com.fentedex.moudle_me.entity.UserInfoEntity;
import com.fentedex.moudle_me.info.userInfo.avator.AvatorActivity;
import com.fentedex.moudle_me.widget.DeptPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class BaseInfoPresenter extends BasePresenter<BaseInfoModel, IBaseInfoView> {

    private final BaseInfoModel baseInfoModel;

    private IBaseInfoView iBaseInfoView;
    private BaseActivity activity;

    /**
     * Reused across saves, so saveSubmit clears it before filling it again.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Set only by verifyIdCard after a passing check, and reset to empty when a check fails; the
     * loaded profile never fills it.
     */
    private String idCardStr;
    private String gender = "";
    /**
     * Hospital code, set only through setHospitalData; saveSubmit has a parameter of the same
     * name, so its checks use this.cdHospital where they mean this field.
     */
    private String cdHospital;
    /**
     * First-level department code, taken from the loaded profile's sdDept1 or from the department
     * picker; the second-level picker filters on it.
     */
    private String departmentCd;
    /**
     * Cleared to null whenever a different first-level department is picked, so a child of the old
     * department is never submitted.
     */
    private String department2LevelCd;
    private String docTitleCd;
    /**
     * Flat list of both department levels: first-level entries have cdPar "0", and each child's
     * cdPar equals its parent's cdSdca.
     */
    private List<BaseDataEntity.Sd_Pept> sd_dept;
    private List<BaseDataEntity.Sd_Pept> sd_title;
    /**
     * Null until getUserInfo loads a profile; saveSubmit uses null to mean "create".
     */
    private UserInfoDetailEntity.DoctorBaseInfoVO doctorBaseInfoVO;

    public BaseInfoPresenter(IBaseInfoView view, BaseActivity activity) {
        super(view);
        this.iBaseInfoView = view;
        this.activity = activity;
        baseInfoModel = new BaseInfoModel();
    }

    public boolean isAuthSuccess() {
        return AuthenticationUtils.physicianAuthCompleteResult();
    }

    public boolean isAuthing() {
        return AuthenticationUtils.isPhysicianAuthing();
    }

    /**
     * idCardValidate returns an empty string when the number passes. Gender code "" clears both
     * flags, "1" selects male and "2" female; any other code leaves the gender view untouched. A
     * birthday is shown only when one can be read from the number. A failing number clears gender,
     * birthday and idCardStr, so saveSubmit will then ask for the ID card again.
     */
    public void verifyIdCard(String idCard) {
        String result = IdCardUtil.idCardValidate(idCard);
        if ("".equals(result)) {
            idCardStr = idCard;
            Date birthDate = IdCardUtil.checkBirthIDCard(idCard);
            gender = IdCardUtil.checkGenderInIDCard(idCard);
            if ("".equals(gender)) {
                iBaseInfoView.setUserGender(false, false);
            } else if ("1".equals(gender)) {
                iBaseInfoView.setUserGender(true, false);
            } else if ("2".equals(gender)) {
                iBaseInfoView.setUserGender(false, true);
            }
            if (birthDate != null) {
                String birthDayStr = FormatUtils.formatDate(birthDate, "yyyy-MM-dd");
                iBaseInfoView.setBirthDay(birthDayStr);
            }
        } else {
            iBaseInfoView.setUserGender(false, false);
            iBaseInfoView.setBirthDay("");
            idCardStr = "";
        }
    }

    /**
     * 选择所在医院
     */
    public void selectHospital(boolean isClear) {
        MeIntent.openProvinceActivity(isClear, true);
    }

    /**
     * 选择所在科室
     *
     * @param view
     */
    public void selectDepartment(View view) {
        if (sd_dept == null || sd_dept.size() < 1) {
            getBaseDataDepartmentWithTitle(false, true, view);
        } else {
            showPopDepartment(view);
        }
    }

    /**
     * 选择二级科室
     *
     * @param view
     */
    public void selectDepartment2Level(View view) {
        if (TextUtils.isEmpty(departmentCd)) {
            iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_department_hint_before));
            return;
        }
        if (sd_dept == null || sd_dept.size() < 1) {
            iBaseInfoView.showToast("暂无对应的二级科室数据");
        } else {
            showPopDepartment2Level(view);
        }
    }

    /**
     * 选择职称
     *
     * @param view
     */
    public void selectDocTitle(View view) {
        if (sd_title == null || sd_title.size() < 1) {
            getBaseDataDepartmentWithTitle(false, false, view);
        } else {
            showPopDoctorTitle(view);
        }
    }

    /**
     * 获取用户信息
     *
     * @param isRefreshIcon 是否是刷新头像
     */
    public void getUserInfo(boolean isRefreshIcon) {
        HttpReqHelper.reqHttpResBean(activity, baseInfoModel.queryUserInfo(isRefreshIcon), new HttpReqCallback<UserInfoDetailEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                iBaseInfoView.showDelayCloseLoading();
            }

            @Override
            public void onSuccess(UserInfoDetailEntity bean) {
                iBaseInfoView.dismissDelayCloseLoading();
                if (bean == null) {
                    if (!isRefreshIcon) {
                        iBaseInfoView.showToast("获取信息失败");
                        iBaseInfoView.setUserInfoError();
                    }
                    return;
                }
                // Both keep these defaults unless the avatar audit record has the full chain down
                // to its attachment.
                String nmFlPathUrl = "";
                int fgAdt = 0;
                if (bean != null) {
                    UserInfoDetailEntity.AvatorAuditVO avatorAuditVO = bean.getAvatorAuditVO();
                    if (avatorAuditVO != null
                            && avatorAuditVO.getContentReqObj() != null
                            && avatorAuditVO.getContentReqObj().getIdTatch() != null) {
                        fgAdt = avatorAuditVO.getFgAdt();
                        nmFlPathUrl = avatorAuditVO.getContentReqObj().getIdTatch().getNmFlPathUrl();
                    }
                }
                if (isRefreshIcon) {
                    iBaseInfoView.setHeaderIcon(nmFlPathUrl, fgAdt);
                    return;
                }
                if (bean.getDoctorBaseInfoVO() == null) {
                    iBaseInfoView.showToast("获取个人资料失败");
                    return;
                }
                doctorBaseInfoVO = bean.getDoctorBaseInfoVO();
                departmentCd = doctorBaseInfoVO.getSdDept1();
                // When the activity asks for the doctor data again, name, ID card, gender and
                // birthday are left blank for the user to enter.
                if (!activity.needUpdateDoctorInfo()) {
                    iBaseInfoView.setUserName(doctorBaseInfoVO.getNmEmp());
                    iBaseInfoView.setIdCrad(doctorBaseInfoVO.getIdtno());
                    // Same codes as from the ID card: 1 is male, 2 is female, anything else clears
                    // both.
                    if (doctorBaseInfoVO.getCdSex() == 1) {
                        iBaseInfoView.setUserGender(true, false);
                    } else if (doctorBaseInfoVO.getCdSex() == 2) {
                        iBaseInfoView.setUserGender(false, true);
                    } else {
                        iBaseInfoView.setUserGender(false, false);
                    }
                    iBaseInfoView.setBirthDay(doctorBaseInfoVO.getBod());
                }
                // An avatar still under audit takes priority; the stored avatar is shown only when
                // no audit image URL was found.
                iBaseInfoView.setHeaderIcon(TextUtils.isEmpty(nmFlPathUrl) ? doctorBaseInfoVO.getAvator() : nmFlPathUrl, fgAdt);
                iBaseInfoView.selectHospital(doctorBaseInfoVO.getNmHospital());
                iBaseInfoView.selectDepartment(doctorBaseInfoVO.getNmDept1(), false);
                iBaseInfoView.selectDepartment2Level(doctorBaseInfoVO.getNmDept2());
                iBaseInfoView.selectDocTitle(doctorBaseInfoVO.getNmTitle());
                iBaseInfoView.setDesc(doctorBaseInfoVO.getDesEmp());
                iBaseInfoView.setMajor(doctorBaseInfoVO.getSpecSkl());
                iBaseInfoView.setUserInfoSuccess();
            }

            @Override
            public void onFailure(String code, String msg, boolean isShowToast) {
                iBaseInfoView.dismissDelayCloseLoading();
                iBaseInfoView.showToast(msg);
                iBaseInfoView.setUserInfoError();
            }
        });
    }

    /**
     * 上传头像
     *
     * @param imagePath 图片地址
     * @param fgAdt     图片的审核状态
     */
    public void uploadHeader(String imagePath, int fgAdt) {
        switch (fgAdt) {
            case 1:
                AvatorActivity.startActivity(activity, fgAdt, imagePath);
                break;
            case 2:
                AvatorActivity.startActivity(activity, 0, imagePath);
                break;
            case 9:
                AvatorActivity.startActivity(activity, fgAdt, imagePath);
                break;
            default:
                AvatorActivity.startActivity(activity, 0, imagePath);
                break;
        }
    }

    /**
     * 保存提交
     *
     * @param name
     * @param backgroundDes
     * @param skillDes
     * @param cdHospital
     * @param sdDept1
     * @param sdDept2       二级科室
     * @param sdTitle
     */
    public void saveSubmit(String name, String backgroundDes, String skillDes,
                           String cdHospital, String sdDept1, String sdDept2, String sdTitle) {
        if (doctorBaseInfoVO == null) {
            if (TextUtils.isEmpty(name)) {
                iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_name_edt_hint));
                return;
            }
            if (TextUtils.isEmpty(idCardStr)) {
                iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_idCard_edt_hint));
                return;
            }
            if (TextUtils.isEmpty(this.cdHospital)) {
                iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_hospital_hint));
                return;
            }
            if (TextUtils.isEmpty(departmentCd)) {
                iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_department_hint));
                return;
            }
            if (TextUtils.isEmpty(department2LevelCd)) {
                iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_department_2level_hint));
                return;
            }
            if (TextUtils.isEmpty(docTitleCd)) {
                iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_title_hint));
                return;
            }

        }
        params.clear();
        if (doctorBaseInfoVO != null) {
            // Re-entry case: every field must be filled, and idtno and nmEmp are always sent, so
            // params is never empty at the change check below.
            if (activity.needUpdateDoctorInfo()) {

                if (TextUtils.isEmpty(name)) {
                    iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_name_edt_hint));
                    return;
                }
                if (TextUtils.isEmpty(idCardStr)) {
                    iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_idCard_edt_hint));
                    return;
                }
                if (TextUtils.isEmpty(cdHospital)) {
                    iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_hospital_hint));
                    return;
                }
                if (TextUtils.isEmpty(sdDept1)) {
                    iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_department_hint));
                    return;
                }
                if (TextUtils.isEmpty(sdDept2)) {
                    iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_department_2level_hint));
                    return;
                }
                if (TextUtils.isEmpty(sdTitle)) {
                    iBaseInfoView.showToast(getStringById(R.string.gxy_jzgx_user_info_title_hint));
                    return;
                }
                params.put("idtno", idCardStr);
                params.put("nmEmp", name);
            } else if (!TextUtils.isEmpty(name) && !TextUtils.equals(doctorBaseInfoVO.getNmEmp(), name)) {
                params.put("nmEmp", name);
            }

            // Picked codes are sent only when set and different from the profile; an empty field
            // means "not picked" rather than "cleared".
            if (!TextUtils.isEmpty(this.cdHospital) && !TextUtils.equals(doctorBaseInfoVO.getCdHospital(), this.cdHospital)) {
                params.put("cdHospital", this.cdHospital);
            }

            // If the stored description is not empty, any difference is sent, including clearing
            // it. For example, stored "A" with input "" sends desEmp "". If the stored one is
            // empty, only non-empty input is sent.
            if (!TextUtils.isEmpty(doctorBaseInfoVO.getDesEmp())) {
                if (!TextUtils.equals(doctorBaseInfoVO.getDesEmp(), backgroundDes)) {
                    params.put("desEmp", backgroundDes);
                }
            } else {
                if (!TextUtils.isEmpty(backgroundDes)) {
                    params.put("desEmp", backgroundDes);
                }
            }
            if (!TextUtils.isEmpty(departmentCd) && !TextUtils.equals(doctorBaseInfoVO.getSdDept1(), departmentCd)) {
                params.put("sdDept1", departmentCd);
            }
            if (!TextUtils.isEmpty(department2LevelCd) && !TextUtils.equals(doctorBaseInfoVO.getSdDept2(), department2LevelCd)) {
                params.put("sdDept2", department2LevelCd);
            }
            if (!TextUtils.isEmpty(docTitleCd) && !TextUtils.equals(doctorBaseInfoVO.getSdTitle(), docTitleCd)) {
                params.put("sdTitle", docTitleCd);
            }

            // Same rule as desEmp, applied to the skill text.
            if (!TextUtils.isEmpty(doctorBaseInfoVO.getSpecSkl())) {
                if (!TextUtils.equals(doctorBaseInfoVO.getSpecSkl(), skillDes)) {
                    params.put("specSkl", skillDes);
                }
            } else {
                if (!TextUtils.isEmpty(skillDes)) {
                    params.put("specSkl", skillDes);
                }
            }
            // Nothing differs, so no request is made.
            if (params.size() < 1) {
                iBaseInfoView.showToast("没有变更信息");
                return;
            }
            // Added after the empty check so they never count as changes; both come from the
            // loaded profile.
            params.put("sectNo", doctorBaseInfoVO.getSectNo());
            params.put("verNo", String.valueOf(doctorBaseInfoVO.getVerNo()));
            updateUserInfo(params, name);
        } else {
            createUserInfo(name, backgroundDes, skillDes);
        }

    }

    /**
     * Stores the code for saving and shows only the name; the view never receives the code.
     */
    public void setHospitalData(String cdHospital, String naHospital) {
        this.cdHospital = cdHospital;
        iBaseInfoView.selectHospital(naHospital);
    }

    /**
     * One request fetches both dictionaries. isLazy true preloads silently: no spinner and no
     * popup, though dismissLoading is still called. Otherwise it opens the department or title
     * popup given by isShowDepartment. A null map reports "no data" even when lazy. If parsing
     * yields null, the caches keep their earlier values.
     */
    public void getBaseDataDepartmentWithTitle(boolean isLazy, boolean isShowDepartment, View view) {
        HttpReqHelper.getDictionary(activity, CommonApiServiceUtils.getRequestBody("DC_DEP", "DC_DOC_TITLE"), new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                if (!isLazy) {
                    iBaseInfoView.showLoading();
                }
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> map) {
                iBaseInfoView.dismissLoading();
                if (map != null) {
                    // The map is serialized back to JSON and parsed into BaseDataEntity, which
                    // turns the untyped map into typed lists.
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    BaseDataEntity baseDataEntity = new Gson().fromJson(json, BaseDataEntity.class);
                    if (baseDataEntity != null) {
                        sd_dept = baseDataEntity.getSd_dept();
                        sd_title = baseDataEntity.getSd_title();
                    }
                    if (!isLazy) {
                        if (isShowDepartment) {
                            if (sd_dept == null || sd_dept.size() <= 0) {
                                iBaseInfoView.onFail("暂无科室数据");
                            } else {
                                showPopDepartment(view);
                            }
                        } else {
                            if (sd_title == null || sd_title.size() <= 0) {
                                iBaseInfoView.onFail("暂无职称数据");
                            } else {
                                showPopDoctorTitle(view);
                            }
                        }
                    }
                } else {
                    if (isShowDepartment) {
                        iBaseInfoView.onFail("暂无科室数据");
                    } else {
                        iBaseInfoView.onFail("暂无职称数据");
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isShowToast) {
                iBaseInfoView.dismissLoading();
                iBaseInfoView.onError(msg);
            }
        });
    }

    /**
     * Shows only first-level departments. Picking the current one changes nothing. Picking a
     * different one resets the second-level code and tells the view, with hasChange true, so it
     * can clear its second-level text.
     */
    private void showPopDepartment(View view) {
        ArrayList<BaseDataEntity.Sd_Pept> levelOnes = new ArrayList<>();
        for (int i = 0; i < sd_dept.size(); i++) {
            BaseDataEntity.Sd_Pept sd_pept = sd_dept.get(i);
            if ("0".equals(sd_pept.getCdPar())) {
                levelOnes.add(sd_pept);
            }
        }
        if (levelOnes.size() == 0) {
            iBaseInfoView.onFail("暂无科室数据");
            return;
        }
        DeptPopupWindow deptPopupWindow = new DeptPopupWindow(activity, levelOnes);
        deptPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        deptPopupWindow.setListener(sd_pept -> {
            if (!TextUtils.equals(departmentCd, sd_pept.getCdSdca())) {
                departmentCd = sd_pept.getCdSdca();
                department2LevelCd = null;
                iBaseInfoView.selectDepartment(sd_pept.getNaSdca(), true);
            }
        });
    }

    /**
     * Lists the children of departmentCd. For example, with departmentCd "10" only entries whose
     * cdPar is "10" are shown; levelOnes holds these children despite its name.
     */
    private void showPopDepartment2Level(View view) {
        ArrayList<BaseDataEntity.Sd_Pept> levelOnes = new ArrayList<>();
        for (int i = 0; i < sd_dept.size(); i++) {
            BaseDataEntity.Sd_Pept sd_pept = sd_dept.get(i);
            if (TextUtils.equals(departmentCd, sd_pept.getCdPar())) {
                levelOnes.add(sd_pept);
            }
        }
        if (levelOnes.size() == 0) {
            iBaseInfoView.onFail("暂无对应的二级科室数据");
            return;
        }
        DeptPopupWindow deptPopupWindow = new DeptPopupWindow(activity, levelOnes);
        deptPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        deptPopupWindow.setListener(sd_pept -> {
            department2LevelCd = sd_pept.getCdSdca();
            iBaseInfoView.selectDepartment2Level(sd_pept.getNaSdca());
        });
    }

    /**
     * The title list is shown unfiltered, in dictionary order.
     */
    private void showPopDoctorTitle(View view) {
        DeptPopupWindow deptPopupWindow = new DeptPopupWindow(activity, sd_title);
        deptPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        deptPopupWindow.setListener(sd_pept -> {
            docTitleCd = sd_pept.getCdSdca();
            iBaseInfoView.selectDocTitle(sd_pept.getNaSdca());
        });
    }

    /**
     * desEmp and specSkl are left out when empty; the other keys are always put. Any exception
     * while building or sending the request is reported with the ID card encryption message.
     */
    private void createUserInfo(String name, String backgroundDes, String skillDes) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cdHospital", cdHospital);
            if (!TextUtils.isEmpty(backgroundDes)) {
                params.put("desEmp", backgroundDes);
            }
            params.put("idtno", idCardStr);
            params.put("nmEmp", name);
            params.put("sdDept1", departmentCd);
            params.put("sdDept2", department2LevelCd);
            params.put("sdTitle", docTitleCd);
            if (!TextUtils.isEmpty(skillDes)) {
                params.put("specSkl", skillDes);
            }
            HttpReqHelper.reqHttpResBean(activity, baseInfoModel.createUserInfo(params), new HttpReqCallback<UserInfoEntity>() {
                @Override
                public void onStart() {
                    super.onStart();
                    iBaseInfoView.showLoading();
                }

                @Override
                public void onSuccess(UserInfoEntity bean) {
                    iBaseInfoView.dismissLoading();
                    if (bean == null) {
                        iBaseInfoView.onError("保存失败");
                        return;
                    }
                    iBaseInfoView.showToast("保存成功");
                    // Marks the user as logged in and identified, stores the employee id and name,
                    // and posts HomeUserInfoEvent so listeners can refresh.
                    SharedPreferenceUtils.putString(Globe.SP_ID_EMP, bean.getIdEmp());
                    SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, true);
                    SharedPreferenceUtils.putBoolean("fgIdtstatus", true);
                    SharedPreferenceUtils.putString("nmEmp", name);
                    EventBus.getDefault().post(new HomeUserInfoEvent());
                    iBaseInfoView.onCreateOrUpdateSuccess(bean.getIdtno());

                }

                @Override
                public void onFailure(String code, String msg, boolean isShowToast) {
                    iBaseInfoView.dismissLoading();
                    iBaseInfoView.onError(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            iBaseInfoView.onFail("身份证号加密异常");
        }
    }

    /**
     * Success handling matches createUserInfo. userName is stored even when the name was not among
     * the sent changes.
     */
    private void updateUserInfo(Map<String, String> map, String userName) {
        HttpReqHelper.reqHttpResBean(activity, baseInfoModel.updateUserInfo(map), new HttpReqCallback<UserInfoEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                iBaseInfoView.showLoading();
            }

            @Override
            public void onSuccess(UserInfoEntity bean) {
                iBaseInfoView.dismissLoading();
                if (bean == null) {
                    iBaseInfoView.onError("保存失败");
                    return;
                }
                iBaseInfoView.showToast("保存成功");
                SharedPreferenceUtils.putString(Globe.SP_ID_EMP, bean.getIdEmp());
                SharedPreferenceUtils.putBoolean("fgIdtstatus", true);
                SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, true);
                SharedPreferenceUtils.putString("nmEmp", userName);
                EventBus.getDefault().post(new HomeUserInfoEvent());
                iBaseInfoView.onCreateOrUpdateSuccess(bean.getIdtno());
            }

            @Override
            public void onFailure(String code, String msg, boolean isShowToast) {
                iBaseInfoView.dismissLoading();
                iBaseInfoView.onError(msg);
            }
        });
    }

    /**
     * Resolves the string through the activity, so it needs the activity that was passed to the
     * constructor.
     */
    private String getStringById(int id) {
        return activity.getResources().getString(id);
    }

}
