/*
 * Lets a user edit a patient's list of current medications as stacked form rows and save it to the
 * server. Each DrugsItemVo in curMedicationVo.drugs gets one inflated row from addView. Text
 * watchers and popup choices write straight back into the list entry at that row's index, so the
 * list, not the views, holds the data. Deleting a row rebuilds every row from the list so the
 * indices line up again. Saving first checks every entry in initData, then taskSave posts the
 * whole record and closes the screen when errcode is 0.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.surveytable.CurMedicationVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.DrugsItemVo;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.YTDPopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.DrugFreqAndUintHelper;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugTableActivity extends BaseAppCompatActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_drugTime)
    LinearLayout llDrugTime;
    @BindView(R.id.tv_drugTime)
    TextView tvDrugTime;
    @BindView(R.id.rl_addDrug)
    RelativeLayout rlAddDrug;

    /**
     * Created on the first tap of llDrugTime and reused for every later tap.
     */
    private YTDPopupWindow datePop;

    /**
     * Holds the rows being edited; after findViews it starts with a non-null drugs list holding at
     * least one entry.
     */
    private CurMedicationVo curMedicationVo;
    /**
     * Read from the "patient" extra; its yltBasicsId is sent as idPatient in both the save and
     * delete requests.
     */
    private Patient patient;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_drug_table);
        // Either extra may be absent. A null curMedicationVo is replaced in findViews, but patient
        // is dereferenced directly in taskSave and taskDel.
        patient = (Patient) getIntent().getSerializableExtra("patient");
        curMedicationVo = (CurMedicationVo) getIntent().getSerializableExtra("curMedicationVo");
        tv_title.setText("目前用药方案");
        tv_right.setText("保存");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save button runs validation first, and taskSave is reached only when every
                // entry passes.
                initData();
            }
        });
        setShowLogoLoading(true);
    }

    @Override
    protected void findViews() {
        // A missing record, a null list or an empty list is replaced by one blank entry, so the
        // screen opens with a row to fill in. processLogic depends on this because it iterates
        // curMedicationVo.drugs without a null check.
        if (curMedicationVo == null || curMedicationVo.drugs == null || curMedicationVo.drugs.isEmpty()) {
            curMedicationVo = new CurMedicationVo();
            curMedicationVo.drugs = new ArrayList<>();
            curMedicationVo.drugs.add(new DrugsItemVo());
        }
    }

    @Override
    protected void addListener() {
        rlAddDrug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is appended to the model before its row is inflated, so the new row's
                // watchers write to the entry just added; with 2 entries, for example, the new row
                // is bound to index 2.
                curMedicationVo.drugs.add(new DrugsItemVo());
                addView(curMedicationVo.drugs.size()-1, curMedicationVo.drugs.get(curMedicationVo.drugs.size()-1));
            }
        });

        llDrugTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is created lazily, so its callback is attached only once, here.
                if (datePop == null) {
                    datePop = new YTDPopupWindow(mContext, "", new YTDPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String date) {
                            // The picker returns a date with hours and minutes; it is parsed with
                            // that pattern and reformatted to the date alone. Only tvDrugTime is
                            // updated, not curMedicationVo.
                            long time = DateTimeUtil.getTimeMillsByDate(date, "yyyy-MM-dd HH:mm");
                            tvDrugTime.setText(DateTimeUtil.getDataByTimeMills(time, "yyyy-MM-dd"));
                        }
                    });
                    datePop.goneWvTimeView();
                }
                datePop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Builds one row per entry, passing the index each row later uses to write back into the
        // list.
        for (int i = 0; i < curMedicationVo.drugs.size(); i++) {
           addView(i, curMedicationVo.drugs.get(i));
        }
    }

    private void initData() {

        // Entries are checked in list order, and the first missing field stops the save with a
        // single toast; the fields are checked in the order name, category, dose, frequency.
        // addView fills in a default frequency, so rows built through it already pass the last
        // check. An empty list skips the loop and goes straight to taskSave.
        for (final DrugsItemVo model:curMedicationVo.drugs){
            if (TextUtils.isEmpty(model.drugsName)) {
                DisplayUtil.showToast("请输入药品名称");
                return;
            }
            if (TextUtils.isEmpty(model.drugsType)) {
                DisplayUtil.showToast("请选择药品分类");
                return;
            }
            if (TextUtils.isEmpty(model.singleDose)) {
                DisplayUtil.showToast("请输入单次剂量");
                return;
            }
            if (TextUtils.isEmpty(model.medicationFrequency)) {
                DisplayUtil.showToast("请选择用药频次");
                return;
            }
        }


        taskSave();


    }

    /**
     * 药物分类
     * 0 CCB（地平）类
     * 1 ARB（沙坦）类或ACEI类
     * 2 利尿剂
     * 3 β受体阻滞剂
     * 4 其它降压药
     * 5 降糖药
     * 6 降脂药
     */

    private void addView(final int postion, final DrugsItemVo drugsItemVo) {

        // Inflates one row for drugsItemVo and binds it to index postion of curMedicationVo.drugs.
        // Popups and text watchers write to that index, and the row is appended to llRoot in call
        // order, so callers must add rows in index order.
        View view = View.inflate(this, R.layout.item_drug_plan, null);

        final EditText et_name = view.findViewById(R.id.et_name);
        final TextView tv_classify = view.findViewById(R.id.tv_classify);
        final EditText et_num = view.findViewById(R.id.et_num);
        final TextView tv_unit = view.findViewById(R.id.tv_unit);
        final TextView tv_frequency = view.findViewById(R.id.tv_frequency);
        ImageView iv_del = view.findViewById(R.id.iv_del);
        LinearLayout ll_frequency = view.findViewById(R.id.ll_frequency);
        LinearLayout ll_classify = view.findViewById(R.id.ll_classify);

        // Stored values are shown only when the entry has a name; a fresh entry keeps the layout's
        // own text.
        if (drugsItemVo != null && !TextUtils.isEmpty(drugsItemVo.drugsName)) {
            et_name.setText(drugsItemVo.drugsName);
            tv_classify.setText(drugsItemVo.drugsType);
            et_num.setText(drugsItemVo.singleDose);
            tv_frequency.setText(drugsItemVo.medicationFrequency);
            tv_unit.setText(drugsItemVo.doseUnit);
        }
        ll_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClassify(postion,tv_classify);
            }
        });
        tv_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUint(postion, tv_unit);
            }
        });

        ll_frequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFrequency(postion, tv_frequency);
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without cdIndexGroup are removed locally once confirmed. Entries that
                // have one go to taskDel and leave the list only after the server reports success.
                if (TextUtils.isEmpty(drugsItemVo.cdIndexGroup)) {
                    DisplayUtil.showIOSAlertDialog(mContext, "", "确认删除吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            curMedicationVo.drugs.remove(drugsItemVo);
                            // Clearing and re-adding every row binds each remaining row to its new
                            // index. For example, deleting index 0 of three moves the old index 2
                            // entry to index 1, and its watchers then write to index 1.
                            llRoot.removeAllViews();
                            for (int i = 0; i < curMedicationVo.drugs.size(); i++) {
                                addView(i, curMedicationVo.drugs.get(i));
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    DisplayUtil.showIOSAlertDialog(mContext, "", "确认删除吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            taskDel(view, drugsItemVo);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                }
            }
        });


        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes through the list index rather than into drugsItemVo, so the value lands
                // in whichever entry sits at postion.
                curMedicationVo.drugs.get(postion).drugsName = s.toString();
            }
        });

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                curMedicationVo.drugs.get(postion).singleDose = s.toString();
            }
        });

        // defaults only for values not yet chosen
        if (TextUtils.isEmpty(curMedicationVo.drugs.get(postion).doseUnit)) {
            // These defaults go into the model after the views were filled, so the row's labels
            // are not changed here.
            curMedicationVo.drugs.get(postion).doseUnit = "mg";
        }
        if (TextUtils.isEmpty(curMedicationVo.drugs.get(postion).medicationFrequency)) {
            curMedicationVo.drugs.get(postion).medicationFrequency = "每日一次";
        }

        llRoot.addView(view);

    }

    private void getClassify(final int postion, final TextView textView) {
        // The chosen label itself, not its position, is stored as drugsType, so the order here
        // only sets the display order.
        final List<String> list=new ArrayList<>();
        list.add("CCB（地平）类");
        list.add("ARB（沙坦）类或ACEI类");
        list.add("利尿剂");
        list.add("β受体阻滞剂");
        list.add("其它降压药");
        list.add("降糖药");
        list.add("降脂药");
        final ListPopupWindow window = new ListPopupWindow(mContext, textView, list);
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The listener is attached after the popup is shown and updates only the entry at postion.
        window.setListener(new ListPopupWindow.SelectListener() {
            @Override
            public void selectString(String text) {
                curMedicationVo.drugs.get(postion).drugsType = text;
            }
        });
    }



    private void getUint(final int postion, final TextView textView) {
        // The popup is built inside the helper's callback, using whatever unit list it delivers.
        DrugFreqAndUintHelper.getInstance().getUint(new DrugFreqAndUintHelper.PostCall() {
            @Override
            public void call(List<String> list) {
                final ListPopupWindow window = new ListPopupWindow(mContext, textView, list);
                window.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                window.setListener(new ListPopupWindow.SelectListener() {
                    @Override
                    public void selectString(String text) {
                        curMedicationVo.drugs.get(postion).doseUnit = text;
                    }
                });
            }
        });
    }

    private void getFrequency(final int postion, final TextView textView) {
        // Works the same way as getUint, but stores the chosen text in medicationFrequency.
        DrugFreqAndUintHelper.getInstance().getFrequency(new DrugFreqAndUintHelper.PostCall() {
            @Override
            public void call(List<String> list) {
                final ListPopupWindow window = new ListPopupWindow(mContext, textView, list);
                window.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                window.setListener(new ListPopupWindow.SelectListener() {
                    @Override
                    public void selectString(String text) {
                        curMedicationVo.drugs.get(postion).medicationFrequency = text;
                    }
                });
            }
        });
    }


    /**
     * Asks the server to delete the stored entry identified by cdIndexGroup, the patient and table
     * code 0201. Only errcode 0 removes it from the list and rebuilds every row; any other result
     * leaves the row in place.
     */
    private void taskDel(final View view, final DrugsItemVo drugsItemVo) {
        Map<String, Object> map = new HashMap<>();
        map.put("cdIndexGroup", drugsItemVo.cdIndexGroup);
        map.put("idPatient", patient.yltBasicsId);
        map.put("tableCode", "0201");
        setShowLogoLoading(true);
        new OkHttpUtil(mContext, ConstantURLs.DEL_EXT_TABLE_DETAIL, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) throws JSONException {
                JSONObject header = result.getJSONObject("header");
                int errcode = header.getInt("errcode");
                if (errcode == 0) {
                    curMedicationVo.drugs.remove(drugsItemVo);
                    llRoot.removeAllViews();
                    for (int i = 0; i < curMedicationVo.drugs.size(); i++) {
                        addView(i, curMedicationVo.drugs.get(i));
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {

            }
        }).postCloud();
    }

    private void taskSave() {
        // An empty list, which is possible after every row has been deleted, closes the screen
        // without sending a request.
        if (curMedicationVo.drugs.size() == 0) {
            finish();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The whole record object is posted under the curMedication key, and secName names that
        // same key.
        map.put("curMedication", curMedicationVo);
        map.put("secName", "curMedication");
        map.put("idPatient", patient.yltBasicsId);
        map.put("tableCode", "0201");
        map.put("tableName", "目前用药方案");
        setShowLogoLoading(true);
        new OkHttpUtil(mContext, ConstantURLs.SAVE_EXT_TABLE, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) throws JSONException {
                JSONObject header = result.getJSONObject("header");
                int errcode = header.getInt("errcode");
                // With any non-zero errcode the screen stays open and the edits are kept.
                if (errcode == 0) {
                    finish();
                }
            }

            @Override
            public void onLoadFailure(String result) {

            }
        }).postCloud();
    }

}
