/*
 * Drives a form for registering a person for screening. Each edit of the ID-card field re-checks
 * the number; a valid one fills sex and birthday, then looks up the patient to fill name, phone,
 * address, weight, height and BMI. The address dialog and the picker popup overwrite the same
 * presenter fields, and each height or weight change recomputes BMI. addScreen checks the required
 * inputs, sends the collected fields as JSON and, on success, opens a web page with the returned
 * data and closes the form. The fields keep their last value until a later lookup or pick replaces
 * it, so addScreen sends whatever they hold at that moment.
 */
package com.fentedex.moudle_patient.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.fentedex.common.bean.RegionEntity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.IdCardUtil;
import com.fentedex.common.utils.NumberUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.dialog.NetAddressDialog;
import com.fentedex.common.widget.popup.PickerPopupWindow;
import com.fentedex.moudle_patient.activity.AddScreenPersonActivity;
import com.fentedex.moudle_patient.bean.AddScreenVo;
import com.fentedex.moudle_patient.model.AddScreenPersonModel;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.fentedex.moudle_patient.view.IAddScreenPersonView;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.Map;

import okhttp3.RequestBody;

public class AddScreenPersonPresenter extends BasePresenter<AddScreenPersonModel, IAddScreenPersonView> {
    private AddScreenPersonActivity mContext;
    private AddScreenPersonModel mModel;
    private IAddScreenPersonView mView;
    /**
     * One instance serves every text change; setIdCardNum resets its number before each isCorrect
     * call.
     */
    private IdCardUtil idCardUtil = new IdCardUtil("");

    private NetAddressDialog addressDialog;
    private PickerPopupWindow pickerPopWindow;

    /**
     * The address parts, region code and idPern start as null. Only a successful lookup or the
     * address dialog sets them.
     */
    private String addrProv;
    private String addrCity;
    private String addrCounty;
    private String cdRegn;
    /**
     * Taken from the ID card and passed to the picker in setData, so the picker gets the sex of
     * the last valid number.
     */
    private String sex;
    private String weight;
    private String height;
    private PatientVo patientVo;
    private String nmPern;
    private String idPern;


    public AddScreenPersonPresenter(IAddScreenPersonView view, AddScreenPersonActivity context) {
        super(view);

        this.mView = view;
        this.mContext = context;
        this.mModel = new AddScreenPersonModel();
    }

    /**
     * Fills the form only when the response carries a non-empty idPern. Any successful response
     * then locks the ID field: cursor hidden and not focusable. A failed request only closes the
     * dialog, so the field stays editable.
     */
    private void queryPatientInfo(String idtno, EditText etIdCard) {
        HttpReqHelper.reqHttpResBean(mContext, mModel.queryPatientInfo(idtno), new HttpReqCallback<PatientVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(PatientVo data) {
                mContext.dismissDialog();
                // A null response, or one with an empty idPern, counts as no existing patient: the
                // earlier values stay, but the ID field is still locked below.
                if (data != null && !TextUtils.isEmpty(data.getIdPern())) {

                    patientVo = data;
                    nmPern = data.nmPern;

                    // Lookup values fill the weight and height fields. They reach the view, BMI
                    // and addScreen until a value picked in the popup replaces them.
                    weight = data.weight;
                    height = data.height;
                    String comTelePlain = data.comTelePlain;
                    String address = data.getAddress();

                    mView.updateName(nmPern);
                    mView.updatePhone(comTelePlain);
                    mView.updateAddress(address);
                    mView.updateWeight(weight);
                    mView.updateHeight(height);

                    addrProv = data.getAddrProv();
                    addrCity = data.getAddrCity();
                    addrCounty = data.getAddrCounty();
                    cdRegn = data.cdRegn;
                    idPern = data.idPern;

                    // Skipped when the lookup returned an empty weight or height, so the BMI shown
                    // stays as it was.
                    parseBMI(weight, height);
                }
                // Locking the field keeps the number that was just queried, so the form data and
                // the submitted idtno belong together.
                etIdCard.setCursorVisible(false);
                etIdCard.setFocusable(false);
                etIdCard.setFocusableInTouchMode(false);
            }

            @Override
            public void onFailure(String code, String error, boolean isNetError) {
                mContext.dismissDialog();
            }
        });
    }

    /**
     * The checks run in a fixed order: ID, then name, then phone. The first empty one shows a
     * toast and returns before any request. The name typed here replaces the one from the lookup.
     */
    public void addScreen(String idtno, String comTele, String registerType, String nmPern) {
        if (TextUtils.isEmpty(idtno)) {
            mContext.showToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(nmPern)) {
            mContext.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(comTele)) {
            mContext.showToast("请输入联系电话");
            return;
        }
        this.nmPern = nmPern;

        AddScreenVo addScreenVo = new AddScreenVo();
        addScreenVo.setAddrCity(addrCity);
        addScreenVo.setAddrCounty(addrCounty);
        addScreenVo.setAddrProv(addrProv);
        // The hospital code and employee id come from shared preferences and default to "" when
        // absent.
        addScreenVo.setCdHospital(SharedPreferenceUtils.getString("cdHospital", ""));
        addScreenVo.setCdRegn(cdRegn);
        addScreenVo.setComTele(comTele);
        addScreenVo.setIdEmp(SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""));
        addScreenVo.setIdPern(idPern);
        addScreenVo.setNmPern(this.nmPern);
        addScreenVo.setRegisterType("02");
        // Height and weight go out without units because the picker strips "cm" and "kg" before
        // storing them.
        addScreenVo.setHeight(height);
        addScreenVo.setWeight(weight);
        addScreenVo.setIdtno(idtno);

        String json = GsonUtils.getInstance().toJson(addScreenVo);
        // The object is serialized by Gson and sent as a single string request body.
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(json);
        HttpReqHelper.reqHttpResBean(mContext, mModel.addScreenPerson(requestBody), new HttpReqCallback<String>() {

            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(String data) {
                mContext.dismissDialog();
                mView.showToast("登记成功");
                String idEmp = SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
                // The string returned by the server goes into the screening web page together with
                // the employee id. Finishing the activity then closes the form.
                CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenUrl(), "继发性高血压初筛表", idEmp, data);
                mContext.finish();
            }

            @Override
            public void onFailure(String code, String error, boolean isNetError) {
                mContext.dismissDialog();
                mView.showToast(error);
            }
        });
    }


    /**
     * The dialog is created on the first call and reused afterwards, so its listener always writes
     * into this presenter's fields.
     */
    public void initAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new NetAddressDialog(mContext, mContext, new NetAddressDialog.OnSucceedListener() {
                @Override
                public void onSuccessful(Map<Integer, RegionEntity> maps, String cdRegn) {
                    // Map keys 1, 2 and 3 fill province, city and county. A present level is
                    // appended to the display text and stored. A missing level falls back to the
                    // looked-up patient's value, or to "" when there was no lookup. The displayed
                    // text therefore shows only the levels that were picked. A null map changes
                    // nothing.
                    if (maps != null) {
                        StringBuffer stringBuffer = new StringBuffer();
                        if (maps.containsKey(1)) {
                            stringBuffer.append(maps.get(1).getName());
                            addrProv = maps.get(1).getName();
                        } else {
                            if (patientVo != null) {
                                addrProv = patientVo.getAddrProv();
                            } else {
                                addrProv = "";
                            }
                        }
                        if (maps.containsKey(2)) {
                            stringBuffer.append(maps.get(2).getName());
                            addrCity = maps.get(2).getName();
                        } else {
                            if (patientVo != null) {
                                addrCity = patientVo.getAddrCity();
                            } else {
                                addrCity = "";
                            }
                        }
                        if (maps.containsKey(3)) {
                            stringBuffer.append(maps.get(3).getName());
                            addrCounty = maps.get(3).getName();
                        } else {
                            if (patientVo != null) {
                                addrCounty = patientVo.getAddrCounty();
                            } else {
                                addrCounty = "";
                            }
                        }
                        // The region code from the dialog always replaces the stored one, even
                        // when some address levels fell back to lookup values.
                        AddScreenPersonPresenter.this.cdRegn = cdRegn;
                        mView.updateAddress(stringBuffer.toString());
                    }
                }
            });
        }
        addressDialog.show();
    }

    /**
     * Runs on every edit. isCorrect returning 0 marks a valid number. The birthday is the year,
     * month and day from IdCardUtil joined with hyphens. The keyboard is hidden before the lookup
     * starts.
     */
    public void initEtIdCardListener(EditText etIdCard) {
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String idCardStr = s.toString().trim();
                idCardUtil.setIdCardNum(idCardStr);
                int judge = idCardUtil.isCorrect();
                if (judge == 0) {
                    StringBuffer buffer = new StringBuffer()
                            .append(idCardUtil.getYear())
                            .append("-")
                            .append(idCardUtil.getMonth())
                            .append("-")
                            .append(idCardUtil.getDay());
                    sex = idCardUtil.getSex();
                    mView.updateSex(sex);
                    mView.updateBirthday(buffer.toString().trim());
                    mContext.hideKeyboard();
                    queryPatientInfo(idCardStr, etIdCard);
                } else {
                    // An invalid number shows a toast only at 18 characters, so partial input
                    // while typing stays silent; at 17 characters, for example, nothing is shown.
                    if (idCardStr.length() == 18) {
                        ToastUtils.showShort("请输入正确的身份证号码");
                    }
                }
            }
        });
    }

    /**
     * A popup that is already showing is closed first. The popup and its listener are built once,
     * while setData runs on every call, so each opening shows the current type, selection and sex.
     */
    public void showPickerPop(View parentView, int type, String selected) {
        if ((pickerPopWindow != null) && pickerPopWindow.isShowing()) {
            pickerPopWindow.dismiss();
        }
        if (pickerPopWindow == null) {
            pickerPopWindow = new PickerPopupWindow(mContext);

            pickerPopWindow.setOnActionListener(new PickerPopupWindow.OnPickListener() {
                @Override
                public void onPick(String value) {
                    // The unit suffix decides which field changes. For example, "172cm" shows
                    // "172cm" in the view and stores height "172". Values with other suffixes
                    // change nothing, but BMI is still recomputed.
                    if (value.endsWith("cm")) {
                        mView.updateHeight(value);
                        height = value.replace("cm", "");
                    } else if (value.endsWith("kg")) {
                        mView.updateWeight(value);
                        weight = value.replace("kg", "");
                    }
                    parseBMI(weight, height);
                }
            });
        }
        pickerPopWindow.setData(type, selected, sex);
        pickerPopWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Computes kg divided by the square of the height in metres; multiplying cm² by 0.0001
     * converts it to m². For example, 70 and 175 give 175² = 30625, times 0.0001 = 3.0625, and 70
     * / 3.0625 ≈ 22.86, which is then kept to one decimal. Both strings must be numeric, because
     * Float.parseFloat throws on other text.
     */
    private void parseBMI(String weight, String height) {
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
            return;
        }
        float weightF = Float.parseFloat(weight);
        float heightF = Float.parseFloat(height);
        double v = weightF / (heightF * heightF * 0.0001);
        // A NaN or infinite result is skipped, for example 0 kg with 0 cm, or any weight with 0 cm.
        // The BMI shown is then left as it was.
        if (Double.isNaN(v) || Double.isInfinite(v)) {
            return;
        }
        String bmi = NumberUtils.KeepDecimals(1, v);
        mView.updateBmi(bmi);
    }

    @Override
    public void onDetachedView() {
        // Drops the view and model references when the view detaches.
        mView = null;
        mModel = null;
    }

    /**
     * Aligns the field's text to the end edge, vertically centred.
     */
    public void initEditText(EditText et) {
        et.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        et.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
    }
}
