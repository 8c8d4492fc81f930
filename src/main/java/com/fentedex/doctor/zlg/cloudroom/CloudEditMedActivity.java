/*
 * Edits the dosage of one drug item. It reads an ItemsBean from the intent, fills the fields, and
 * loads frequency and usage choices from the network into two spinners. Whenever the days, the
 * single dose or the chosen frequency changes, it recomputes the package count `num`. On confirm
 * it validates the inputs, writes them back into the bean and forwards it to
 * CloudRecipeEditActivity. The confirm button stays disabled until the network call succeeds, and
 * the frequency spinner listener is attached only afterwards, so countNum reads frequency values
 * that have already been loaded.
 */
package com.fentedex.doctor.zlg.cloudroom;

import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.bean.Frequency;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.cloudroom.net.CloudNetApi;
import com.fentedex.doctor.zlg.cloudroom.net.CloudNetClient;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.RegexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudEditMedActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_DesSpec)
    TextView tvDesSpec;
    @BindView(R.id.tv_Na)
    TextView tvNa;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.spinner1)
    AppCompatSpinner spinner1;
    @BindView(R.id.et_IdFreqcaDef)
    EditText etIdFreqcaDef;

    @BindView(R.id.tv_naPdunitSale)
    TextView tvNaPdunitSale;
    /**
     * Drug item received in processLogic; it is modified in place on confirm and passed on.
     */
    ItemsBean itemsBean;
    @BindView(R.id.tv_Num)
    TextView tvNum;
    @BindView(R.id.tv_Sure)
    TextView tvSure;
    @BindView(R.id.tv_naUnitSrvMed)
    TextView tvNaUnitSrvMed;
    @BindView(R.id.et_Date)
    EditText etDate;
    @BindView(R.id.et_Explain)
    EditText etExplain;
    @BindView(R.id.ll_Jian)
    LinearLayout llJian;
    @BindView(R.id.llNum)
    LinearLayout llNum;
    @BindView(R.id.ll_Jia)
    LinearLayout llJia;
    @BindView(R.id.rbMedDayDesc1)
    RadioButton rbMedDayDesc1;
    @BindView(R.id.rbMedDayDesc2)
    RadioButton rbMedDayDesc2;
    @BindView(R.id.llMedDayDesc)
    LinearLayout llMedDayDesc;
    /**
     * 最大单次药量（单位）
     */
    private double quanUnitSrvMedMax;
    /**
     * 单次量单位
     */
    private String naUnitSrvMed;
    /**
     * 单位 制剂单位
     */
    private String unit;
    /**
     * Default usage and frequency ids: they preselect the spinners and are overwritten with the
     * chosen entries on confirm.
     */
    private String idUsgeDef;
    private String idFreqcaDef;
    /**
     * Divisor applied last in countNum; countNum does nothing while it is not positive.
     */
    private double cnFactorBasSale;//包装单位
    /**
     * Divisor for the single dose in countNum; countNum does nothing while it is not positive.
     */
    private double cnFactorBasMed;//剂量单位
    /**
     * Taken from the selected frequency entry and used as the ratio cnFreqTm / cnFreqCn in
     * countNum; both stay 0 until a frequency entry is applied.
     */
    private double cnFreqTm, cnFreqCn;//频次 可变

    /**
     * Frequency entries with a non-empty description, index-aligned with listspinner and therefore
     * with the spinner positions.
     */
    List<Frequency.FreqcaBean> items = new ArrayList<>();
    /**
     * Usage entries, index-aligned with listusge and spinner1 positions.
     */
    List<Frequency.UsgeBean> usgeBeans = new ArrayList<>();
    ArrayAdapter<String> adapter;
    ArrayAdapter<String> adapter1;
    List<String> listspinner = new ArrayList<>();
    List<String> listusge = new ArrayList<>();
    /**
     * Package count shared by countNum, the plus/minus buttons and the saved quantity; the saved
     * value is capped at 10.
     */
    int num = 1;
    private boolean isNewAdd;
    /**
     * Separator placed between the free note and the chosen reason; processLogic splits on it to
     * restore the radio choice.
     */
    private String noteTag = "\n用药天数超过7天原因：\n";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.cloud_activity_edit_med);
        setShownTitle("用法用量");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // Marks the single dose red when it exceeds the maximum, then recomputes the count whether
        // or not the text is numeric.
        etIdFreqcaDef.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (RegexUtil.isNum(str)) {
                    double amount = Double.parseDouble(str);
                    // A maximum of 0 means no limit; with a maximum of 2, typing 3 turns the field
                    // red and shows a toast.
                    if (quanUnitSrvMedMax != 0 && quanUnitSrvMedMax < amount) {
                        etIdFreqcaDef.setBackgroundResource(R.drawable.btn_bg_grey_red);
                        etIdFreqcaDef.setTextColor(Color.parseColor("#D51111"));
                        DisplayUtil.showToast("开药量不得大于最大单次药量" + quanUnitSrvMedMax + naUnitSrvMed);
                    } else {
                        etIdFreqcaDef.setTextColor(Color.parseColor("#333333"));
                        etIdFreqcaDef.setBackgroundResource(R.drawable.btn_bg_grey);
                    }
                }
                countNum();
            }
        });

        // Only restyles the quantity box; it never changes `num`, so text set here does not feed
        // back into the count.
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Text that is not an integer skips the check and keeps the previous styling.
                if (RegexUtil.isInt(str)) {//默认为整数
                    int amount = Integer.parseInt(str);
                    if (amount > 10) {
                        llNum.setBackgroundResource(R.drawable.btn_bg_grey_red);
                        tvNum.setTextColor(Color.parseColor("#D51111"));
                        DisplayUtil.showToast("开药量不得大于10" + unit);
                    } else {
                        tvNum.setTextColor(Color.parseColor("#333333"));
                        llNum.setBackgroundResource(R.drawable.btn_bg_grey);
                    }
                }
            }
        });
        // Days over 7 reveal the reason radio group, and days over 30 are marked red; non-numeric
        // text leaves both unchanged.
        etDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (RegexUtil.isNum(str)) {
                    double date = Double.parseDouble(str);
                    // For example, 8 shows the group and 7 hides it; onSureClicked uses this
                    // visibility to pick which day limit applies.
                    llMedDayDesc.setVisibility(date > 7 ? View.VISIBLE : View.GONE);
                    if (date > 30) {
                        etDate.setBackgroundResource(R.drawable.btn_bg_grey_red);
                        etDate.setTextColor(Color.parseColor("#D51111"));
                        DisplayUtil.showToast("用药天数超过规定上限（30天），请重新调整");
                    } else {
                        etDate.setTextColor(Color.parseColor("#333333"));
                        etDate.setBackgroundResource(R.drawable.btn_bg_grey);
                    }
                }
                countNum();
            }

        });
    }

    /**
     * Called only from the delayed runnable in initNet, so the preselection made in onSuccess does
     * not reach this listener.
     */
    private void spnnerAddListenter() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes items directly because the adapter was built from
                // listspinner, which is aligned with items.
                cnFreqTm = items.get(position).getCnFreqTm();
                cnFreqCn = items.get(position).getCnFreqCn();
                countNum();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Computes packages as ceil(days × (dose / cnFactorBasMed) × (cnFreqTm / cnFreqCn) /
     * cnFactorBasSale). For example, 7 days, dose 2, cnFactorBasMed 1, ratio 3/1 and
     * cnFactorBasSale 24 give ceil(1.75) = 2.
     */
    private void countNum() {
        // Returns early, leaving `num` and the text unchanged, if either field is not numeric or
        // if either factor is not positive.
        if (!RegexUtil.isNum(etDate.getText().toString())) {
            return;
        }
        if (!RegexUtil.isNum(etIdFreqcaDef.getText().toString())) {
            return;
        }
        double date = Double.parseDouble(etDate.getText().toString());
        double quan = Double.parseDouble(etIdFreqcaDef.getText().toString());
        if (cnFactorBasMed <= 0) {
            return;
        }
        if (cnFactorBasSale <= 0) {
           return;
        }
        num = (int) Math.ceil(date * (quan / cnFactorBasMed) * (cnFreqTm / cnFreqCn) / cnFactorBasSale);
        // Only the displayed text is capped at 10; `num` keeps the uncapped value, and confirm
        // saves min(num, 10).
        tvNum.setText(num > 10 ? "10" : (num + ""));
    }

    @Override
    protected void processLogic() {
        // Re-enabled only at the end of onSuccess, so confirm cannot read spinner positions before
        // the lists exist.
        tvSure.setEnabled(false);
        isNewAdd = getIntent().getBooleanExtra("isNewAdd", false);
        // The "ItemsBean" extra is required; the following getters dereference it without a check.
        itemsBean = getIntent().getParcelableExtra("ItemsBean");
        cnFactorBasSale = itemsBean.getCnFactorBasSale();
        cnFactorBasMed = itemsBean.getCnFactorBasMed();
        idUsgeDef = itemsBean.getIdUsgeDef();
        idFreqcaDef = itemsBean.getIdFreqcaDef();
        quanUnitSrvMedMax = itemsBean.getQuanUnitSrvMedMax();
        unit = itemsBean.getNaPdunitSale();
        // "/次" is appended once here and reused by the label and the over-maximum toasts.
        naUnitSrvMed = itemsBean.getNaUnitSrvMed() + "/次";
        initNet();
        tvNa.setText(itemsBean.getNa());
        tvDesSpec.setText(itemsBean.getDesSpec());
        tvNaUnitSrvMed.setText(naUnitSrvMed);
        tvNaPdunitSale.setText(itemsBean.getNaPdunitSale());
        etIdFreqcaDef.setText(itemsBean.getQuanPkgunit() + "");

        String note = itemsBean.getNote();
        // 备注中可能带有用药天数超过7天的原因，拆分出来回显到单选框
        if (note.contains(noteTag)) {
            // For example, "abc" + noteTag + "行动不便" splits into "abc" and the reason, which checks
            // the first radio. A note ending with the tag splits into one part because trailing
            // empty strings are dropped, so no radio is set.
            String[] split = note.split(noteTag);
            if (split.length == 1) {
                note = split[0];
            } else if (split.length == 2) {
                note = split[0];
                llMedDayDesc.setVisibility(View.VISIBLE);
                if (TextUtils.equals("行动不便", split[1])) {
                    rbMedDayDesc1.setChecked(true);
                } else if (TextUtils.equals("病情稳定需长期服用同一类药物", split[1])) {
                    rbMedDayDesc2.setChecked(true);
                }
            }
        }
        etExplain.setText(note);
        int cnDaysMedord = itemsBean.getCnDaysMedord();
        // A stored day count of 0 or less defaults to 7 days.
        String num = String.valueOf(cnDaysMedord <= 0 ? 7 : cnDaysMedord);
        etDate.setText(num);
        // A stored positive quantity replaces the default `num` of 1, with the fraction truncated.
        if (itemsBean.getQuanPdOrd() > 0) {
            this.num = (int) itemsBean.getQuanPdOrd();
        }
        tvNum.setText(this.num + "");

    }

    /**
     * Fetches the frequency and usage lists, fills both spinners, preselects the stored defaults
     * and enables confirm.
     */
    private void initNet() {
        HashMap<String, Object> map = new HashMap<>();
        CloudNetClient.get().getNetData(mContext,
                CloudNetApi.QUERY_FREQCA, map, new NetCall<Frequency>() {
                    @Override
                    public void onSuccess(Frequency data) {

                        List<Frequency.FreqcaBean> freqca = data.getFreqca();
                        if (freqca != null) {
                            items.clear();
                            items.addAll(freqca);
                        }
                        // Entries without a description are removed before the labels are built,
                        // so every spinner position maps to the same index in items.
                        List<Frequency.FreqcaBean> success = new ArrayList<>();
                        for (Frequency.FreqcaBean freqcaBean : items) {
                            if (TextUtils.isEmpty(freqcaBean.getDes())) {
                                success.add(freqcaBean);
                            }
                        }
                        items.removeAll(success);
                        listspinner.clear();
                        // Stays at 0 when no id matches, so the first entry is preselected; if
                        // several ids match, the last one wins.
                        int spinP = 0;
                        for (int i = 0; i < items.size(); i++) {
                            listspinner.add(items.get(i).getDes());
                            if (TextUtils.equals(idFreqcaDef, items.get(i).getIdFreqca())) {
                                spinP = i;
                            }
                        }
                        // Guards against an empty list; otherwise the frequency ratio stays at its
                        // previous values.
                        if (items.size() > spinP) {
                            cnFreqTm = items.get(spinP).getCnFreqTm();
                            cnFreqCn = items.get(spinP).getCnFreqCn();
                            // Only new items get a computed count; existing items keep the stored
                            // quantity set in processLogic.
                            if (isNewAdd) {
                                countNum();
                            }
                        }
                        List<Frequency.UsgeBean> usge = data.getUsge();
                        if (usge != null) {
                            listusge.clear();
                            usgeBeans.clear();
                            usgeBeans.addAll(usge);
                        }
                        // Rebuilt from usgeBeans even when the response had no usage list, keeping
                        // the previous entries.
                        listusge.clear();
                        int listp1 = 0;
                        for (int i = 0; i < usgeBeans.size(); i++) {
                            listusge.add(usgeBeans.get(i).getNa() + "");
                            if (TextUtils.equals(idUsgeDef, usgeBeans.get(i).getIdUsge())) {
                                listp1 = i;
                            }
                        }
                        adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, listspinner);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(adapter);
                        spinner.setSelection(spinP);
                        adapter1 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, listusge);
                        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner1.setAdapter(adapter1);
                        spinner1.setSelection(listp1);
                        tvSure.setEnabled(true);
                    }

                    @Override
                    public void onFailure(String msg) {
                        DisplayUtil.showToast("网络错误");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // 延迟设置监听，避免初始化选中时触发重新计算
                        spinner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spnnerAddListenter();
                            }
                        }, 500);
                    }
                });

    }

    /**
     * Validates in this order: dose, dose maximum, days, day limit with its reason, then quantity.
     * It stops at the first failure with a toast. It then saves the edits to the bean, opens the
     * recipe editor and closes this screen and the search screen.
     */
    @OnClick(R.id.tv_Sure)
    public void onSureClicked() {
        String amount = etIdFreqcaDef.getText().toString();
        if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) <= 0) {
            DisplayUtil.showToast("请填写单次药量");
            return;
        }
        if (quanUnitSrvMedMax != 0 && quanUnitSrvMedMax < Double.parseDouble(amount)) {
            DisplayUtil.showToast("开药量不得大于最大单次药量" + quanUnitSrvMedMax + naUnitSrvMed);
            return;
        }
        String date = etDate.getText().toString();
        if (TextUtils.isEmpty(date) || Double.parseDouble(date) <= 0) {
            DisplayUtil.showToast("请填写用药天数");
            return;
        }

        // Without the reason group the limit is 7 days. With it, a reason is required; the first
        // reason allows 14 days and the second allows 30, so 20 days with the first reason is
        // rejected.
        if (llMedDayDesc.getVisibility() == View.GONE) {
            if (Double.parseDouble(date) > 7) {
                DisplayUtil.showToast("用药天数不得超过 7 天");
                return;
            }
        } else {
            if (!rbMedDayDesc1.isChecked() && !rbMedDayDesc2.isChecked()) {
                DisplayUtil.showToast("请选择用药天数超过7天原因");
                return;
            }
            if (rbMedDayDesc1.isChecked() && Double.parseDouble(date) > 14) {
                DisplayUtil.showToast("用药天数超过规定上限（14天），请重新调整");
                return;
            }
            if (rbMedDayDesc2.isChecked() && Double.parseDouble(date) > 30) {
                DisplayUtil.showToast("用药天数超过规定上限（30天），请重新调整");
                return;
            }
        }

        // Checks the displayed text, which countNum caps at 10, but the saved quantity comes from
        // `num`.
        String num = tvNum.getText().toString();
        if (TextUtils.isEmpty(num) || Double.parseDouble(num) <= 0) {
            DisplayUtil.showToast("请填写开药量");
            return;
        }
        if (Double.parseDouble(num) > 10) {
            DisplayUtil.showToast("开药量不得大于10");
            return;
        }
        // Spinner positions index items and usgeBeans directly because each adapter was built from
        // a list aligned with them.
        idFreqcaDef = items.get(spinner.getSelectedItemPosition()).getIdFreqca();
        idUsgeDef = usgeBeans.get(spinner1.getSelectedItemPosition()).getIdUsge();

        String explain = etExplain.getText().toString();
        // The reason is appended after noteTag so processLogic can split it back into the radio
        // choice next time.
        if (llMedDayDesc.getVisibility() == View.VISIBLE) {
            if (rbMedDayDesc1.isChecked()) {
                explain += noteTag + "行动不便";
            } else if (rbMedDayDesc2.isChecked()) {
                explain += noteTag + "病情稳定需长期服用同一类药物";
            }
        }
        itemsBean.setNote(explain);
        itemsBean.setQuanPdOrd(Math.min(this.num, 10));
        itemsBean.setQuanPkgunit(Double.parseDouble(etIdFreqcaDef.getText().toString()));
        // Fractional days are rounded up, so 7.5 is saved as 8.
        itemsBean.setCnDaysMedord((int) Math.ceil(Double.parseDouble(etDate.getText().toString())));
        itemsBean.setIdUsgeDef(idUsgeDef);
        itemsBean.setIdFreqcaDef(idFreqcaDef);
        itemsBean.setUsgeMedord(spinner1.getSelectedItem().toString());
        itemsBean.setDes(spinner.getSelectedItem().toString());
//                提交数据
        startActivity(new Intent(this, CloudRecipeEditActivity.class).putExtra("DrugItemsBean", itemsBean));
        finish();
        AppManager.getAppManager().killActivity(CloudMedSearchActivity.class);
    }

    /**
     * Increments by one within 1–10: 10 stays 10 with a toast, and a value below 1, such as the 0
     * countNum can produce, resets to 1.
     */
    @OnClick(R.id.ll_Jia)
    public void onJiaClicked() {
        if (num < 1) {
            num = 1;
            DisplayUtil.showToast("开药量不得小于" + 1 + unit);
        } else if (num >= 10) {
            DisplayUtil.showToast("开药量不得大于" + 10 + unit);
            num = 10;
        } else {
            num++;
        }
        tvNum.setText(num + "");
    }

    /**
     * Decrements by one within 1–10: 1 stays 1 with a toast, and a value above 10 from countNum
     * resets to 10.
     */
    @OnClick(R.id.ll_Jian)
    public void onJianClicked() {
        if (num <= 1) {
            DisplayUtil.showToast("开药量不得小于" + 1 + unit);
            num = 1;
        } else if (num > 10) {
            DisplayUtil.showToast("开药量不得大于" + 10 + unit);
            num = 10;
        } else {
            num--;
        }
        tvNum.setText(num + "");
    }

    /**
     * When editing an existing item, back also reopens the recipe editor without extras; for a new
     * item it only closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isNewAdd) {
            Intent intent = new Intent(mContext, CloudRecipeEditActivity.class);
            startActivity(intent);
        }

    }
}
