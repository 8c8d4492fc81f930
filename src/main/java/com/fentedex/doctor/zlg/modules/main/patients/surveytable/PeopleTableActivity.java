/*
 * Runs a form screen for a patient's demographic record and saves it to a server. The screen is
 * pre-filled either from a saved PeopleTableVo passed in the intent or, when that is missing or
 * has no name, from the Patient record. Date popups, list popups and an address dialog write their
 * choices into the views. Save checks the required fields, copies every view's trimmed text back
 * into the shared peopleTableVo, and posts it with the patient id. The screen closes only when the
 * server reply reports errcode 0.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.CdNmVo;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.surveytable.PeopleTableVo;
import com.fentedex.doctor.zlg.ui.NetAddressDialog;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.YTDPopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人口学资料
 */
public class PeopleTableActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_fillDate)
    TextView tvFillDate;
    @BindView(R.id.tv_advanceDate)
    TextView tvAdvanceDate;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_culture)
    TextView tvCulture;
    @BindView(R.id.ll_culture)
    LinearLayout llCulture;
    @BindView(R.id.tv_national)
    TextView tvNational;
    @BindView(R.id.ll_national)
    LinearLayout llNational;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_zipCode)
    EditText etZipCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.et_contactPhone)
    EditText etContactPhone;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * The three date popups are built on the first tap and kept, so later taps reopen the same
     * popup instead of building a new one.
     */
    private YTDPopupWindow fillDatePop;
    private YTDPopupWindow birthdayPop;
    /**
     * Unlike the date popups, this dialog is rebuilt on every tap of the address row.
     */
    private NetAddressDialog addressDialog;
    private YTDPopupWindow advanceDatePop;
    /**
     * Holds the form values for the whole screen. findViews swaps in a fresh object when none was
     * saved, and the save handler overwrites its fields just before taskSave sends it.
     */
    private PeopleTableVo peopleTableVo;
    /**
     * findViews and taskSave dereference this without a null check, so the starting intent must
     * carry a "patient" extra.
     */
    private Patient patient;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_people_table);
        tv_title.setText("人口学资料");
        tv_right.setVisibility(View.GONE);
        // Both extras are read here. findViews depends on these fields, so it must run after this
        // method.
        peopleTableVo = (PeopleTableVo) getIntent().getSerializableExtra("peopleTableVo");
        patient = (Patient) getIntent().getSerializableExtra("patient");
    }

    @Override
    protected void findViews() {
        // A saved table counts only if it has a non-empty realName. Otherwise a new object is
        // created so the save handler has something to fill.
        if (peopleTableVo == null || TextUtils.isEmpty(peopleTableVo.realName)) {
            peopleTableVo = new PeopleTableVo();
            etName.setText(patient.getRealname());
            tvSex.setText(patient.getGenderStr());
            tvAge.setText(patient.getAge());
            tvBirthday.setText(patient.getBirdate());
            // Province and city are joined with no separator.
            tvAddress.setText(patient.getProvinces() + patient.getCity());
            etPhone.setText(patient.comTele);
            // The fill date defaults to today only for a new table. Education, nation, contact and
            // zip code start blank in this branch.
            tvFillDate.setText(DateTimeUtil.getNowDate());
        } else {
            etName.setText(peopleTableVo.realName);
            tvAge.setText(peopleTableVo.age);
            tvBirthday.setText(peopleTableVo.birthDate);
            tvAddress.setText(peopleTableVo.address);
            etPhone.setText(peopleTableVo.telephone);
            tvFillDate.setText(peopleTableVo.formDate);
            tvSex.setText(peopleTableVo.getSex());
            tvCulture.setText(peopleTableVo.education);
            tvNational.setText(peopleTableVo.nation);
            etContact.setText(peopleTableVo.contacts);
            etContactPhone.setText(peopleTableVo.contactTelephone);
            etZipCode.setText(peopleTableVo.zipCode);
            tvAdvanceDate.setText(peopleTableVo.followDate);
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void addListener() {
        tvFillDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fillDatePop == null) {
                    fillDatePop = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String time) {
                            // The picker returns a string in "yyyy-MM-dd HH:mm" form. It is parsed
                            // to millis and reformatted, so only the date part reaches the view.
                            long mills = DateTimeUtil.getTimeMillsByDate(time, "yyyy-MM-dd HH:mm");
                            tvFillDate.setText(DateTimeUtil.getDataByTimeMills(mills, "yyyy-MM-dd"));
                        }
                    });
                    // Done only once, when the popup is first created, because the popup is
                    // reused.
                    fillDatePop.goneWvTimeView();
                }
                // Anchored to the window's decor view, bottom-centred, with no offset.
                fillDatePop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        tvAdvanceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advanceDatePop == null) {
                    advanceDatePop = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String time) {
                            long mills = DateTimeUtil.getTimeMillsByDate(time, "yyyy-MM-dd HH:mm");
                            tvAdvanceDate.setText(DateTimeUtil.getDataByTimeMills(mills, "yyyy-MM-dd"));
                        }
                    });
                    advanceDatePop.goneWvTimeView();
                }
                advanceDatePop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGender();
            }
        });
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (birthdayPop == null) {
                    birthdayPop = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String data) {
                            long mills = DateTimeUtil.getTimeMillsByDate(data, "yyyy-MM-dd HH:mm");
                            // The age check is computed twice from the picked year and the current
                            // time. When the result is negative, a toast is shown and neither the
                            // age nor the birthday view changes.
                            if (DateTimeUtil.getYearFromMills(System.currentTimeMillis(), DateTimeUtil.getDataByTimeMills(mills, "yyyy")) >= 0) {
                                tvAge.setText(DateTimeUtil.getYearFromMills(System.currentTimeMillis(), DateTimeUtil.getDataByTimeMills(mills, "yyyy")) + "");
                                tvBirthday.setText(DateTimeUtil.getDataByTimeMills(mills, "yyyy-MM-dd"));
                            } else {
                                DisplayUtil.showToast("请选择正确的出生日期");
                            }
                        }
                    });
                    birthdayPop.goneWvTimeView();
                }
                birthdayPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        llCulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCulture();
            }
        });
        llNational.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNational();
            }
        });
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a map keyed by level (1, 2, 3).
                addressDialog = new NetAddressDialog(mContext, new NetAddressDialog.OnSucceedListener() {
                    @Override
                    public void onSuccessful(Map<Integer, CdNmVo> map) {
                        // Each deeper level overwrites the text with all levels so far joined
                        // together. For example, with A, B and C at keys 1 to 3, the text goes A,
                        // then AB, then ABC, and ABC stays.
                        if (map.containsKey(1) && !TextUtils.isEmpty(map.get(1).nm)) {
                            tvAddress.setText((map.get(1)).nm);
                        }
                        if (map.containsKey(2) && !TextUtils.isEmpty(map.get(2).nm)) {
                            tvAddress.setText((map.get(1)).nm + (map.get(2)).nm);
                        }
                        if (map.containsKey(3) && !TextUtils.isEmpty(map.get(3).nm)) {
                            tvAddress.setText((map.get(1)).nm + (map.get(2)).nm + (map.get(3)).nm);
                        }
                    }
                });
                addressDialog.show();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order. The first empty required field shows its toast and
                // returns, so nothing is copied or sent.
                if ("".equals(tvFillDate.getText().toString().trim())) {
                    DisplayUtil.showToast("请选择填表日期");
                    return;
                }
                if ("".equals(etName.getText().toString().trim())) {
                    DisplayUtil.showToast("请填写真实姓名");
                    return;
                }
                if ("".equals(tvSex.getText().toString().trim())) {
                    DisplayUtil.showToast("请选择性别");
                    return;
                }
                if ("".equals(tvBirthday.getText().toString().trim())) {
                    DisplayUtil.showToast("请选择出生日期");
                    return;
                }
                // Phone is optional: an empty value skips the format check, and only a non-empty
                // one must pass RegexUtil.isMobile.
                if (!"".equals(etPhone.getText().toString().trim())) {
                    if (!RegexUtil.isMobile(etPhone.getText().toString().trim())) {
                        DisplayUtil.showToast("手机号格式不正确");
                        return;
                    }
                }
                // Blank optional views are stored as empty strings, so earlier values in
                // peopleTableVo are replaced rather than kept.
                peopleTableVo.formDate = tvFillDate.getText().toString().trim();
                peopleTableVo.followDate = tvAdvanceDate.getText().toString().trim();
                peopleTableVo.realName = etName.getText().toString().trim();
                // Only the exact text "男" maps to "1". Any other text, including the other list
                // choice, maps to "2".
                peopleTableVo.sex = "男".equals(tvSex.getText().toString().trim()) ? "1" : "2";
                peopleTableVo.birthDate = tvBirthday.getText().toString().trim();
                peopleTableVo.age = tvAge.getText().toString().trim();
                peopleTableVo.education = tvCulture.getText().toString().trim();
                peopleTableVo.nation = tvNational.getText().toString().trim();
                peopleTableVo.address = tvAddress.getText().toString().trim();
                peopleTableVo.zipCode = etZipCode.getText().toString().trim();
                peopleTableVo.telephone = etPhone.getText().toString().trim();
                peopleTableVo.contacts = etContact.getText().toString().trim();
                peopleTableVo.contactTelephone = etContactPhone.getText().toString().trim();
                taskSave();
            }
        });
    }

    /**
     * Passes tvSex as the popup's target view. The save handler later reads whatever text tvSex
     * holds.
     */
    private void getGender() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.male));
        list.add(getString(R.string.female));
        new ListPopupWindow(mContext, tvSex, list)
                .showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The labels are used as the stored values: the save handler copies the chosen label text
     * straight into education.
     */
    private void getCulture() {
        List<String> list = new ArrayList<>();
        list.add("未接受正规学校教育");
        list.add("未读完小学");
        list.add("读完小学");
        list.add("读完初中");
        list.add("读完高中/中专");
        list.add("读完大专/大学本科");
        list.add("研究生");
        list.add("拒绝回答");
        new ListPopupWindow(mContext, tvCulture, list)
                .showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * As with education, the chosen label text itself becomes the nation value.
     */
    private void getNational() {
        List<String> list = new ArrayList<>();
        list.add("汉族");
        list.add("回族");
        list.add("满族");
        list.add("其他");
        new ListPopupWindow(mContext, tvNational, list)
                .showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends the VO under "demography" together with the section name, the patient's yltBasicsId
     * and fixed table code and name strings, posted to SAVE_EXT_TABLE.
     */
    private void taskSave() {
        Map<String, Object> map = new HashMap<>();
        map.put("demography", peopleTableVo);
        map.put("secName", "demography");
        map.put("idPatient", patient.yltBasicsId);
        map.put("tableCode", "0201");
        map.put("tableName", "人口学资料");
        setShowLogoLoading(true);
        new OkHttpUtil(mContext, ConstantURLs.SAVE_EXT_TABLE, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject res) throws JSONException {
                // Only errcode 0 closes the screen. Any other code, or a load failure, leaves the
                // form open with its entered data.
                if (res.getJSONObject("header").getInt("errcode") == 0) {
                    finish();
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
            }
        }).postCloud();
    }

}
