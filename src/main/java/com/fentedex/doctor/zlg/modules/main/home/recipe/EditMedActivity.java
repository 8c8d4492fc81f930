/*
 * Screen for editing how one drug in a prescription is taken: the amount per dose, how often, for
 * how many days, the method, and a note. It receives an ItemsBean through the intent and fills the
 * fields from it. It then fetches the frequency and method choices from the network and fills the
 * two spinners. Text watchers and the frequency spinner feed countNum, which derives the number of
 * sale units into num. num can also be changed with the plus and minus buttons. Confirming
 * validates the limits, writes the values back into the bean, and sends it to RecipeEditActivity.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.bean.Frequency;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.dallavan.examplet.doctorlibrary.net.NetClient;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.RegexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用法用量
 */
public class EditMedActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_DesSpec)
    TextView tvDesSpec;
    @BindView(R.id.spinner1)
    AppCompatSpinner spinner1;
    @BindView(R.id.tv_Na)
    TextView tvNa;
    @BindView(R.id.tv_naUnitSrvMed)
    TextView tvNaUnitSrvMed;
    @BindView(R.id.tv_naPdunitSale)
    TextView tvNaPdunitSale;
    @BindView(R.id.et_IdFreqcaDef)
    EditText etIdFreqcaDef;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.et_Date)
    EditText etDate;
    @BindView(R.id.tv_Sure)
    TextView tvSure;
    @BindView(R.id.llNum)
    LinearLayout llNum;
    @BindView(R.id.tv_Num)
    TextView tvNum;
    @BindView(R.id.ll_Jia)
    LinearLayout llJia;
    @BindView(R.id.ll_Jian)
    LinearLayout llJian;
    @BindView(R.id.et_Explain)
    EditText etExplain;
    /**
     * items and usgeBeans are kept in the same order as the strings in listspinner and listusge.
     * That is why a spinner position can index these lists directly.
     */
    List<Frequency.FreqcaBean> items = new ArrayList<>();
    List<Frequency.UsgeBean> usgeBeans = new ArrayList<>();
    List<String> listspinner = new ArrayList<>();
    List<String> listusge = new ArrayList<>();
    ArrayAdapter<String> adapter;
    ArrayAdapter<String> adapter1;
    /**
     * Conversion factors copied from the bean. countNum divides by both, and it does nothing while
     * either factor is zero or negative.
     */
    private double cnFactorBasSale;
    private double cnFactorBasMed;
    private double cnFreqTm;//频率
    private String idUsgeDef;//用药方法
    private String idFreqcaDef;//频次
    private String naUnitSrvMed;//单次药量单位
    /**
     * Zero means no cap; the watcher and onSureClicked both skip the maximum check in that case.
     */
    private double quanUnitSrvMedMax;//最大单次药量
    ItemsBean itemsBean;
    private String unit;
    private boolean isNewAdd;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_med);
        setShownTitle("用法用量");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

        // Each edit to the per-dose amount re-checks the maximum and recomputes the quantity.
        // Non-numeric text only skips the colouring step; countNum rejects that text on its own.
        etIdFreqcaDef.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (RegexUtil.isNum(s)) {
                    double d = Double.parseDouble(s);
                    if (quanUnitSrvMedMax != 0 && quanUnitSrvMedMax < d) {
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
        // This watcher only colours and warns when the count is over 10. It never changes num,
        // which countNum and the plus/minus buttons set.
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (RegexUtil.isInt(s)) {
                    if (Integer.parseInt(s) > 10) {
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
        // Days over 7 are marked red with a warning but are not blocked here; onSureClicked
        // enforces the limit. Fractional days such as 2.5 pass this check.
        etDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (RegexUtil.isNum(s)) {
                    if (Double.parseDouble(s) > 7) {
                        etDate.setBackgroundResource(R.drawable.btn_bg_grey_red);
                        etDate.setTextColor(Color.parseColor("#D51111"));
                        DisplayUtil.showToast("用药天数不得超过 7 天");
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
     * Called only from the delayed runnable in initNet. From then on, a spinner pick updates
     * cnFreqTm and recomputes num.
     */
    private void spnnerAddListenter() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes items because listspinner was built from items in the same
                // order.
                EditMedActivity.this.cnFreqTm = items.get(i).getCnFreqTm();
                countNum();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Returns without changing num unless both days and dose parse as numbers and both factors are
     * positive. Example: dose 2, cnFactorBasMed 1, 3 days, cnFreqTm 3, cnFactorBasSale 12 gives
     * 2/1*3*3/12 = 1.5. ceil rounds that up to 2 units.
     */
    private void countNum() {
        if (!RegexUtil.isNum(etDate.getText().toString()))
            return;
        if (!RegexUtil.isNum(etIdFreqcaDef.getText().toString()))
            return;
        double day = Double.parseDouble(etDate.getText().toString()); //用药天数
        double usageQuantity = Double.parseDouble(etIdFreqcaDef.getText().toString()); //剂量
        if (cnFactorBasMed <= 0)
            return;
        if (cnFactorBasSale <= 0)
            return;
        // ceil rounds any fraction up to a whole unit, so a partial pack always counts as one
        // more.
        num = (int) Math.ceil(((usageQuantity / cnFactorBasMed) * day * cnFreqTm) / cnFactorBasSale);
        tvNum.setText(num + "");
    }

    @Override
    protected void processLogic() {
        // Confirm stays disabled until the frequency and method lists have loaded. onSureClicked
        // indexes those lists by spinner position.
        tvSure.setEnabled(false);
        isNewAdd = getIntent().getBooleanExtra("isNewAdd", false);
        // The caller must supply ItemsBean; each following line reads from it.
        itemsBean = getIntent().getParcelableExtra("ItemsBean");
        cnFactorBasSale = itemsBean.getCnFactorBasSale();
        cnFactorBasMed = itemsBean.getCnFactorBasMed();
        this.idUsgeDef = itemsBean.getIdUsgeDef();
        this.idFreqcaDef = itemsBean.getIdFreqcaDef();
        this.quanUnitSrvMedMax = itemsBean.getQuanUnitSrvMedMax();
        unit = itemsBean.getNaPdunitSale();
        // The "/次" suffix is added once here and shown in the unit label and in the maximum-dose
        // toast.
        naUnitSrvMed = itemsBean.getNaUnitSrvMed() + "/次";
        initNet();

        tvNa.setText(itemsBean.getNa());
        tvDesSpec.setText(itemsBean.getDesSpec());
        tvNaUnitSrvMed.setText(naUnitSrvMed);
        tvNaPdunitSale.setText(itemsBean.getNaPdunitSale());
        etIdFreqcaDef.setText(itemsBean.getQuanPkgunit() + "");
        etExplain.setText(itemsBean.getNote());
        int day = itemsBean.getCnDaysMedord();
        // A missing, zero or negative day count from the bean is shown as 1.
        String date = String.valueOf(day <= 0 ? 1 : day);
        etDate.setText(date);
        // A positive stored quantity replaces whatever num held. Otherwise num keeps its current
        // value, which starts at 1.
        if (itemsBean.getQuanPdOrd() > 0) {
            num = (int) itemsBean.getQuanPdOrd();
        }

        tvNum.setText(num + "");
    }

    private void initNet() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map. The response supplies both the frequency list and the
        // method list.
        NetClient.get().getNetData(mContext, NetApi.QUERY_FREQCA, map, new NetCall<Frequency>() {
            @Override
            public void onSuccess(Frequency bean) {
                List<Frequency.FreqcaBean> freqcas = bean.getFreqca();
                // A null list leaves the previous items in place instead of clearing them.
                if (freqcas != null) {
                    items.clear();
                    items.addAll(freqcas);
                }

                // Frequencies with an empty description are removed, so the spinner never shows a
                // blank row and positions stay aligned with items.
                List list = new ArrayList<>();
                for (Frequency.FreqcaBean b : items) {
                    if (TextUtils.isEmpty(b.getDes())) {
                        list.add(b);
                    }
                }
                items.removeAll(list);

                listspinner.clear();
                // Defaults to the first entry when no id matches; if several match, the last one
                // wins.
                int selec = 0;
                for (int i = 0; i < items.size(); i++) {
                    listspinner.add(items.get(i).getDes());
                    if (TextUtils.equals(idFreqcaDef, items.get(i).getIdFreqca())) {
                        selec = i;
                    }
                }
                // This is false only when items is empty; cnFreqTm then keeps its old value.
                if (items.size() > selec) {
                    cnFreqTm = items.get(selec).getCnFreqTm();
                    // For a newly added drug the quantity is computed from the defaults. For an
                    // existing one the stored num is kept.
                    if (isNewAdd)
                        countNum();
                }

                List<Frequency.UsgeBean> usges = bean.getUsge();
                if (usges != null) {
                    listusge.clear();
                    usgeBeans.clear();
                    usgeBeans.addAll(usges);
                }

                listusge.clear();
                int selec1 = 0;
                // Same matching rule as the frequency list: first entry by default, last matching
                // idUsge otherwise.
                for (int i = 0; i < usgeBeans.size(); i++) {
                    listusge.add(usgeBeans.get(i).getNa() + "");
                    if (TextUtils.equals(idUsgeDef, usgeBeans.get(i).getIdUsge())) {
                        selec1 = i;
                    }
                }


                adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, listspinner);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                // Selects the bean's default frequency before the selection listener is attached.
                spinner.setSelection(selec);


                adapter1 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, listusge);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter1);
                spinner1.setSelection(selec1);
                tvSure.setEnabled(true);
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure the lists stay empty and confirm stays disabled.
                DisplayUtil.showToast("网络错误");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter runs after success or failure. The listener is attached 500 ms later, so
                // cnFreqTm is set in onSuccess and changed by later user picks.
                spinner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spnnerAddListenter();
                    }
                }, 500);
            }
        });
    }

    @OnClick(R.id.tv_Sure)
    public void onSureClicked() {

        String sub1 = etIdFreqcaDef.getText().toString();
        // Each value is checked in order: dose, then days, then count. The first failing rule
        // shows its toast and stops the save.
        if (TextUtils.isEmpty(sub1) || Double.parseDouble(sub1) <= 0) {
            DisplayUtil.showToast("请填写单次药量");
            return;
        }
        if (quanUnitSrvMedMax != 0 && quanUnitSrvMedMax < Double.parseDouble(sub1)) {
            DisplayUtil.showToast("开药量不得大于最大单次药量" + quanUnitSrvMedMax + naUnitSrvMed);
            return;
        }


        String sub2 = etDate.getText().toString();
        if (TextUtils.isEmpty(sub2) || Double.parseDouble(sub2) <= 0) {
            DisplayUtil.showToast("请填写用药天数");
            return;
        }
        if (Double.parseDouble(sub2) > 7) {
            DisplayUtil.showToast("用药天数不得超过 7 天");
            return;
        }

        String sub3 = tvNum.getText().toString();
        if (TextUtils.isEmpty(sub3) || Double.parseDouble(sub3) <= 0) {
            DisplayUtil.showToast("请填写开药量");
            return;
        }
        if (Double.parseDouble(sub3) > 10) {
            DisplayUtil.showToast("开药量不得大于10");
            return;
        }
        // The spinner positions map back to their ids through the aligned lists.
        idFreqcaDef = items.get(spinner.getSelectedItemPosition()).getIdFreqca();
        idUsgeDef = usgeBeans.get(spinner1.getSelectedItemPosition()).getIdUsge();
        itemsBean.setNote(etExplain.getText().toString());
        itemsBean.setQuanPdOrd(num);
        itemsBean.setQuanPkgunit(Double.parseDouble(etIdFreqcaDef.getText().toString()));
        // Fractional days are rounded up, for example 2.5 is saved as 3.
        itemsBean.setCnDaysMedord((int) Math.ceil(Double.parseDouble(etDate.getText().toString())));
        itemsBean.setIdUsgeDef(idUsgeDef);
        itemsBean.setIdFreqcaDef(idFreqcaDef);
        itemsBean.setUsgeMedord(spinner1.getSelectedItem().toString());
        itemsBean.setDes(spinner.getSelectedItem().toString());


        // The edited bean goes back as DrugItemsBean. This screen closes, and MedSearchActivity is
        // closed too if it is open.
        startActivity(new Intent(this, RecipeEditActivity.class)
                .putExtra("DrugItemsBean", itemsBean)
        );
        finish();
        AppManager.getAppManager().killActivity(MedSearchActivity.class);

    }

    /**
     * Sale-unit count shown in tvNum and saved as the ordered quantity. It starts at 1.
     */
    int num = 1;

    @OnClick(R.id.ll_Jia)
    public void onJiaClicked() {
        // Plus clamps num into 1..10 before stepping: a value below 1 is reset to 1, and 10 or
        // more stays at 10 with a warning.
        if (num < 1) {
            num = 1;
            DisplayUtil.showToast("开药量不得小于1" + unit);
        } else if (num >= 10) {
            DisplayUtil.showToast("开药量不得大于10" + unit);
            num = 10;
        } else
            num++;
        tvNum.setText(num + "");
    }

    @OnClick(R.id.ll_Jian)
    public void onJianClicked() {
        // Minus stops at 1, and a value above 10 is clamped to 10 instead of being decremented.
        if (num <= 1) {
            DisplayUtil.showToast("开药量不得小于1" + unit);
            num = 1;
        } else if (num > 10) {
            DisplayUtil.showToast("开药量不得大于10" + unit);
            num = 10;
        } else
            num--;
        tvNum.setText(num + "");
    }


    @Override
    public void onBackPressed() {
        // When editing an existing drug, going back also opens RecipeEditActivity without a bean;
        // a newly added drug just returns.
        super.onBackPressed();
        if (!isNewAdd)
            startActivity(new Intent(mContext, RecipeEditActivity.class));
    }
}
