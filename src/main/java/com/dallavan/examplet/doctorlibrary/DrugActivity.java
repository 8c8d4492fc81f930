/*
 * Lets a doctor build a prescription list for one patient, in normal or repeat-prescription mode
 * as chosen by the isRecipe extra. The patient data arrives in the launching intent and is shown
 * in the header, while the drug list lives only in the adapter. The add button opens
 * DrugSearchActivity with the current list, and a row's edit button opens EditUsageActivity. A
 * drug delivered back to this instance in a new intent under DrugItemsBean is merged in
 * onNewIntent, where editIndex decides between replacing a row and appending one. Next forwards
 * the patient fields and the list to SignActivity.
 */
package com.dallavan.examplet.doctorlibrary;

import android.content.Intent;
import android.os.Parcelable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.adapter.DrugDetailsAdapter;
import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.dallavan.examplet.doctorlibrary.utils.MyDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:开药、续方开药</p>
 */

public class DrugActivity extends BaseActivity {

    @BindView(R.id.ll_Back)
    LinearLayout llBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_AddDrug)
    TextView tvAddDrug;
    @BindView(R.id.tv_Next)
    TextView tvNext;
    @BindView(R.id.ry_Drug)
    RecyclerView ryDrug;
    @BindView(R.id.tv_PatientName)
    TextView tvPatientName;
    @BindView(R.id.tv_PatientSex)
    TextView tvPatientSex;
    @BindView(R.id.tv_PatientAge)
    TextView tvPatientAge;
    @BindView(R.id.tv_PatientArea)
    TextView tvPatientArea;
    @BindView(R.id.tv_PatientDescribe)
    TextView tvPatientDescribe;
    /**
     * Read once from the intent and false when absent; it picks the title and is passed on to
     * EditUsageActivity and SignActivity.
     */
    private boolean isRecipe;//是否续方开药
    private String id_patient;
    private String outpNo;
    DrugDetailsAdapter detailsAdapter;
    private DiagnosisQuery.PatientBean patientBean;
    /**
     * Row being edited, or -1 when a returned drug should be appended; set by a row's edit button,
     * reset by the add button, and read in onNewIntent.
     */
    private int editIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id_patient = getIntentStr("id_patient");
        outpNo = getIntentStr("outpNo");
        patientBean = intent.getParcelableExtra("PatientBean");
        isRecipe = intent.getBooleanExtra("isRecipe", false);
        // A missing PatientBean extra is replaced by an empty one, so showViewData and
        // onNextClicked can use it without a null check.
        if (patientBean == null) {
            patientBean = new DiagnosisQuery.PatientBean();
        }
        if (isRecipe) {
            tvTitle.setText("续方开药");
        } else {
            tvTitle.setText("开药");
        }
        tvAddDrug.setText("+ 点击添加药品");
        initAdapter();
        showViewData();
    }

    private void showViewData() {
        // Name, sex and age are joined with single spaces, and the age gets the 岁 suffix.
        tvPatientName.setText(patientBean.getNmPatient() + " " + patientBean.getSexStr() + " " + patientBean.getAge() + "岁");
        tvPatientArea.setText(patientBean.getArea());
        tvPatientDescribe.setText(patientBean.getDrugListStr());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initAdapter() {
        ryDrug.setLayoutManager(new LinearLayoutManager(this));
        ryDrug.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.draw_line));
        detailsAdapter = new DrugDetailsAdapter(R.layout.adapter_drug_details);
        ryDrug.setAdapter(detailsAdapter);
        detailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both buttons of a row share this listener; the clicked view's id chooses between
                // edit and delete.
                ItemsBean itemsBean = (ItemsBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_right_edit) {
                    // Remembering the position lets onNewIntent put the edited drug back in the
                    // same row instead of appending it.
                    editIndex = position;
                    Intent intent = new Intent(DrugActivity.this, EditUsageActivity.class).putExtra("isRecipe", isRecipe).putExtra("ItemsBean", itemsBean);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_right_det) {
                    // remove updates the adapter itself; the label is then refreshed, so deleting
                    // the last row brings back the first-time prompt.
                    detailsAdapter.remove(position);
                    showView();
                }

            }

        });

    }

    private void showView() {
        List<ItemsBean> data = detailsAdapter.getData();
        // The label only reflects whether any drug is listed: an empty list shows the first-time
        // prompt, otherwise the continue prompt.
        if (data == null || data.isEmpty()) {
            tvAddDrug.setText("+ 点击添加药品");
        } else {
            tvAddDrug.setText("+ 继续添加药品");
        }
    }

    @OnClick(R.id.ll_Back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_AddDrug)
    public void onAddDrugClicked() {
        // Clearing editIndex makes the next returned drug an append rather than an overwrite of an
        // earlier edited row.
        editIndex = -1;
        List<ItemsBean> data = detailsAdapter.getData();
        // The current list is sent along so the search screen can reject drugs that are already
        // added.
        startActivity(new Intent(this, DrugSearchActivity.class).putParcelableArrayListExtra("ItemsBeanList", (ArrayList<? extends Parcelable>) data));
    }

    @OnClick(R.id.tv_Next)
    public void onNextClicked() {
        List<ItemsBean> data = detailsAdapter.getData();
        // An empty list stops here with a toast, so SignActivity is only opened with at least one
        // drug.
        if (data.size() == 0) {
            showToast("请添加药品");
            return;
        }
        startActivity(new Intent(this, SignActivity.class)
                .putExtra("id_patient", id_patient)
                .putExtra("outpNo", outpNo)
                .putExtra("isRecipe", isRecipe)
                .putExtra("PatientBean", patientBean)
                .putParcelableArrayListExtra("ItemsBeanList", (ArrayList<? extends Parcelable>) data));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ItemsBean itemsBean = intent.getParcelableExtra("DrugItemsBean");
        if (itemsBean != null) {
            List<ItemsBean> data = detailsAdapter.getData();
            // With editIndex 1 and three rows, old row 1 is removed and the new bean is inserted
            // at 1, so there are still three rows; with -1 the bean goes to the end. The data list
            // is changed directly, so notifyDataSetChanged below is needed to redraw.
            if (editIndex >= 0) {
                data.remove(editIndex);
                data.add(editIndex, itemsBean);
            } else {
                data.add(itemsBean);
            }
            detailsAdapter.notifyDataSetChanged();
            showView();
        }
    }


}
