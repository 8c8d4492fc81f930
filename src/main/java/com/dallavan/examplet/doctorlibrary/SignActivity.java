/*
 * Shows a patient summary and the list of drugs passed in the intent. On next, it sends the drugs
 * to the server as SignBean objects together with id_patient and outpNo. On success it opens
 * SignSuccessActivity with the image list from the response, with outpNo and isRecipe carried
 * through. initData reads every intent extra before showViewData runs, and showViewData relies on
 * patientBean being non-null.
 */
package com.dallavan.examplet.doctorlibrary;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.adapter.DrugDetailsAdapter;
import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.dallavan.examplet.doctorlibrary.bean.SaveMed;
import com.dallavan.examplet.doctorlibrary.bean.SignBean;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.dallavan.examplet.doctorlibrary.utils.MyDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类功能描述 续方开药签名处方
 */
public class SignActivity extends BaseActivity {


    @BindView(R.id.ll_Back)
    LinearLayout llBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.ry_drug)
    RecyclerView ryDrug;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private List<ItemsBean> itemsBeanList;
    private String id_patient;
    private String outpNo;
    private boolean isRecipe;
    private DiagnosisQuery.PatientBean patientBean;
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
    @BindView(R.id.tv_Doctor)
    TextView tvDoctor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData() {
        tvTitle.setText("签章");
        Intent intent = getIntent();
        id_patient = getIntentStr("id_patient");
        outpNo = getIntentStr("outpNo");
        isRecipe = intent.getBooleanExtra("isRecipe", false);
        patientBean = intent.getParcelableExtra("PatientBean");
        itemsBeanList = intent.getParcelableArrayListExtra("ItemsBeanList");
        // An empty bean stands in when none was passed, so showViewData can call its getters
        // directly.
        if (patientBean == null)
            patientBean = new DiagnosisQuery.PatientBean();
        tvTitle.setText("续方开药");
        ryDrug.setLayoutManager(new LinearLayoutManager(this));
        ryDrug.addItemDecoration(new MyDecoration(this, LinearLayout.VERTICAL, R.drawable.draw_line));
        detailsAdapter = new DrugDetailsAdapter(R.layout.adapter_sign);
        ryDrug.setAdapter(detailsAdapter);
        // With no list in the intent the adapter stays empty.
        if (itemsBeanList != null)
            detailsAdapter.replaceData(itemsBeanList);
        showViewData();
    }

    private void showViewData() {
        // Name, sex and age are joined with spaces, and "岁" is added after the age.
        tvPatientName.setText(patientBean.getNmPatient() + " " + patientBean.getSexStr() + " " + patientBean.getAge() + "岁");
        tvPatientArea.setText(patientBean.getArea());
        tvPatientDescribe.setText(patientBean.getDrugListStr());
        tvDoctor.setText(patientBean.getDocName());
    }

    DrugDetailsAdapter detailsAdapter;

    @OnClick(R.id.ll_Back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_next)
    public void onNextClicked() {
        // Each ItemsBean is wrapped as a SignBean; with no list, an empty persList is still sent.
        List<SignBean> list = new ArrayList<>();
        if (itemsBeanList != null)
        for (ItemsBean itemsBean : itemsBeanList
                ) {
            list.add(new SignBean(itemsBean));
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id_patient", id_patient);
        map.put("outpNo", outpNo);
        map.put("persList", list);
        netClient.getNetData(this, NetApi.SAVE_MED_PERS, map, new NetCall<SaveMed>() {
            @Override
            public void onSuccess(SaveMed o) {
                // outpNo is passed on under the key "idPhrmed", and isSign is always true from
                // this screen.
                startActivity(new Intent(SignActivity.this, SignSuccessActivity.class)
                        .putStringArrayListExtra("imgList", (ArrayList<String>) o.getPres())
                        .putExtra("idPhrmed", outpNo)
                        .putExtra("isRecipe", isRecipe)
                        .putExtra("isSign", true));

            }

            @Override
            public void onFailure(String e) {
                // Only a toast is shown, so the user can press next again to resend.
                showToast("网络错误");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
