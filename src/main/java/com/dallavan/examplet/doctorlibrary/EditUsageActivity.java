/*
 * Lets the user set how one prescribed drug is taken: the dose per use, the number of days, a
 * frequency and a usage picked from two spinners, an order quantity and a note. initData fills the
 * form from the ItemsBean passed in the intent, and initNet loads the frequency and usage lists,
 * fills both spinners and preselects the entries whose ids match the bean's stored defaults.
 * onSureClicked checks the inputs, writes them back into the same ItemsBean and starts
 * DrugActivity with it. The network callback and the confirm handler share the item lists and the
 * two default ids, and spinner positions are used as indexes into those lists.
 */
package com.dallavan.examplet.doctorlibrary;

import android.content.Intent;
import androidx.appcompat.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.dallavan.examplet.doctorlibrary.bean.Frequency;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类功能描述 : 填写用法用量
 *
 */
public class EditUsageActivity extends BaseActivity {

    @BindView(R.id.ll_Back)
    LinearLayout llBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_Sure)
    TextView tvSure;
    @BindView(R.id.Spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.Spinner1)
    AppCompatSpinner spinner1;
    ArrayAdapter<String> adapter;
    ArrayAdapter<String> adapter1;
    /**
     * Frequency spinner texts, built in the same order as items, so row i of the spinner is
     * items.get(i).
     */
    List<String> listspinner = new ArrayList<>();
    /**
     * Usage spinner texts, kept in step with usgeBeans the same way.
     */
    List<String> listusge = new ArrayList<>();
    @BindView(R.id.tv_Na)
    TextView tvNa;
    @BindView(R.id.tv_DesSpec)
    TextView tvDesSpec;
    @BindView(R.id.et_Date)
    EditText etDate;
    @BindView(R.id.et_IdFreqcaDef)
    EditText etIdFreqcaDef;
    @BindView(R.id.ll_Jian)
    LinearLayout llJian;
    @BindView(R.id.tv_Num)
    TextView tvNum;
    @BindView(R.id.ll_Jia)
    LinearLayout llJia;
    @BindView(R.id.et_Explain)
    EditText etExplain;
    ItemsBean itemsBean;
    @BindView(R.id.tv_naUnitSrvMed)
    TextView tvNaUnitSrvMed;
    @BindView(R.id.tv_naPdunitSale)
    TextView tvNaPdunitSale;
    /**
     * Starts as the bean's stored id and is used to preselect a spinner row; on confirm it is
     * replaced by the id of the selected row.
     */
    private String idFreqcaDef;
    private String idUsgeDef;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usage;
    }

    int drugType = 3;
    int num = 1;//记录处方的开药量 默认为1

    @Override
    protected void initData() {
        tvTitle.setText("用法用量");
        tvSure.setEnabled(false);
        // The bean must arrive under the key "ItemsBean", because the lines below read it with no
        // null check.
        itemsBean = getIntent().getParcelableExtra("ItemsBean");
        initNet();
        tvNum.setText("" + num);
        tvNa.setText(itemsBean.getNa());
        tvDesSpec.setText(itemsBean.getDesSpec());
        tvNaUnitSrvMed.setText(itemsBean.getNaUnitSrvMed() + "/次");
        tvNaPdunitSale.setText(itemsBean.getNaPdunitSale());//包装单位
        etIdFreqcaDef.setText("" + itemsBean.getQuanPkgunit());//每次服用的剂量
        idUsgeDef = itemsBean.getIdUsgeDef();
        idFreqcaDef = itemsBean.getIdFreqcaDef();
        // A positive QuanPdOrd marks a bean that was edited before, so its saved days, quantity
        // and note are restored; for example, 3.0 sets num to 3. Otherwise num stays 1 and those
        // fields stay blank.
        if (itemsBean.getQuanPdOrd() > 0) {
            etDate.setText("" + itemsBean.getCnDaysMedord());
            num = (int) itemsBean.getQuanPdOrd();
            tvNum.setText("" + num);
            etExplain.setText(itemsBean.getNote());
        }
    }

    private void initNet() {
        HashMap<String, Object> map = new HashMap<>();
        netClient.getNetData(this, NetApi.QUERY_FREQCA, map, new NetCall<Frequency>() {
            @Override
            public void onSuccess(Frequency o) {
                // The stored list is replaced only when the server sends a frequency list; on null
                // the earlier items are kept.
                List<Frequency.FreqcaBean> freqca = o.getFreqca();
                if (freqca != null) {
                    items.clear();
                    items.addAll(freqca);
                }
                // Entries with an empty description are dropped, so every row has text and spinner
                // positions still match items.
                List<Frequency.FreqcaBean> list = new ArrayList<>();
                for (Frequency.FreqcaBean bean : items) {
                    if (TextUtils.isEmpty(bean.getDes()))
                        list.add(bean);
                }
                items.removeAll(list);

                listspinner.clear();
                // Both default to 0, so the first row is preselected when no id matches; if
                // several match, the last one wins.
                int fre = 0;
                int usg = 0;
                for (int i = 0; i < items.size(); i++) {
                    listspinner.add(items.get(i).getDes());
                    if ((TextUtils.equals(idFreqcaDef, items.get(i).getIdFreqca())))
                        fre = i;
                }
                List<Frequency.UsgeBean> usge = o.getUsge();
                if (usge != null) {
                    listusge.clear();
                    usgeBeans.clear();
                    usgeBeans.addAll(usge);
                }
                listusge.clear();
                for (int i = 0; i < usgeBeans.size(); i++) {
                    listusge.add("" + usgeBeans.get(i).getNa());
                    if (TextUtils.equals(idUsgeDef, usgeBeans.get(i).getIdUsge()))
                        usg = i;
                }
                // New adapters are built on each response, so the spinners always show the lists
                // just rebuilt.
                adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, listspinner);
                //设置样式
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//                加载适配器
                spinner.setAdapter(adapter);
                spinner.setSelection(fre);

                adapter1 = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, listusge);
                //设置样式
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                //                加载适配器
                spinner1.setAdapter(adapter1);
                spinner1.setSelection(usg);
                // Enabled only on success with both lists filled; otherwise the button stays
                // disabled and the screen can only be left with back.
                tvSure.setEnabled(!items.isEmpty() && !usgeBeans.isEmpty());
            }

            @Override
            public void onFailure(String e) {
                // Only a toast is shown; the spinners and lists stay as they were, and nothing
                // retries.
                showToast("网络错误");

            }
        });
    }

    /**
     * Frequency entries with a non-empty description, in server order, read by index on confirm.
     */
    List<Frequency.FreqcaBean> items = new ArrayList<>();
    List<Frequency.UsgeBean> usgeBeans = new ArrayList<>();


    @OnClick(R.id.tv_Sure)
    public void onSureClicked() {
        // The checks run in order (dose, then days), and the first failure shows its toast and
        // returns before the bean is changed.
        String trim = etIdFreqcaDef.getText().toString();
        if (TextUtils.isEmpty(trim) || Double.parseDouble(trim) <= 0) {
            showToast("请填写单次药量");
            return;
        }
        if (TextUtils.isEmpty(etDate.getText().toString()) || Double.parseDouble(etDate.getText().toString()) <= 0) {
            showToast("请填写用药天数");
            return;
        }
        if (TextUtils.isEmpty(tvNum.getText().toString()) && Double.parseDouble(trim) <= 0) {
            showToast("请填写开药量");
            return;
        }
        // Selected positions index straight into items and usgeBeans, which depends on the
        // alignment kept in onSuccess.
        idFreqcaDef = items.get(spinner.getSelectedItemPosition()).getIdFreqca();
        idUsgeDef = usgeBeans.get(spinner1.getSelectedItemPosition()).getIdUsge();
        itemsBean.setNote(etExplain.getText().toString());
        itemsBean.setQuanPdOrd(num);
        itemsBean.setQuanPkgunit(Double.parseDouble(etIdFreqcaDef.getText().toString()));
        // Fractional days are rounded up, so "2.5" is stored as 3.
        itemsBean.setCnDaysMedord((int) Math.ceil(Double.parseDouble(etDate.getText().toString())));
        itemsBean.setIdUsgeDef(idUsgeDef);
        itemsBean.setIdFreqcaDef(idFreqcaDef);
        itemsBean.setUsgeMedord(spinner1.getSelectedItem().toString());
        itemsBean.setDes(spinner.getSelectedItem().toString());
        // The edited bean goes to DrugActivity under "DrugItemsBean"; this screen is not finished
        // here.
        startActivity(new Intent(this, DrugActivity.class).putExtra("DrugItemsBean", itemsBean));
    }


    @OnClick(R.id.ll_Jia)
    public void onJiaClicked() {

        // Capped at 99: at the cap a toast shows and the value is rewritten as 99; otherwise it
        // grows by one, so 5 becomes 6.
        if (num >= 99) {
            Toast.makeText(this, "已经到最大值", Toast.LENGTH_LONG).show();
            num = 99;
            tvNum.setText(num + "");
        } else {
            num = num + 1;
            tvNum.setText(num + "");
        }
    }

    @OnClick(R.id.ll_Jian)
    public void onJianClicked() {
        // Floor of 1, mirroring the cap: at 1 it shows a toast, otherwise 4 becomes 3.
        if (num <= 1) {
            Toast.makeText(this, "已经到最小了", Toast.LENGTH_LONG).show();
            num = 1;
            tvNum.setText(num + "");
        } else {
            num = num - 1;
            tvNum.setText(num + "");
        }

    }

    @OnClick(R.id.ll_Back)
    public void onBackClicked() {
        finish();
    }
}
