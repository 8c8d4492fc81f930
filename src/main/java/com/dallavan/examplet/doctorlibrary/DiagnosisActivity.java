/*
 * Shows one patient's summary with an editable list of diagnoses, then saves the list and opens
 * DrugActivity. initData reads the intent extras and queries the patient and existing diagnoses;
 * only a successful reply fills patientBean, the header views and the list, and enables Next.
 * Adding or editing a row starts DiagnosisSearchActivity with the current rows and request code
 * 1001 or 1002. The chosen diagnosis comes back as a new intent, handled by onNewIntent, which
 * appends or replaces a row. onNextClicked numbers the rows, marks the first as main, saves them
 * and forwards the patient and outpNo.
 */
package com.dallavan.examplet.doctorlibrary;

import android.content.Intent;
import android.os.Parcelable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.adapter.DiagnosisAdapter;
import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisSave;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.dallavan.examplet.doctorlibrary.utils.MyDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiagnosisActivity extends BaseActivity {
    @BindView(R.id.ll_Back)
    LinearLayout llBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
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
    @BindView(R.id.iv_Speak)
    ImageView ivSpeak;
    @BindView(R.id.ry_Diagnosis)
    RecyclerView ryDiagnosis;
    @BindView(R.id.tv_AddDiagnosis)
    TextView tvAddDiagnosis;
    @BindView(R.id.tv_Next)
    TextView tvNext;
    /**
     * Read from the intent and only passed on to DrugActivity.
     */
    private boolean isRecipe;
    /**
     * When false the speak icon is hidden in initData.
     */
    private boolean isBackChat;
    /**
     * Filled from the "idPhrmed" extra, sent with the query and the save, then replaced by the
     * number the save returns.
     */
    private String outpNo = "";
    private String userId;
    private String idAccount;
    private String idPatient;
    private String id;
    private String docName;
    private String desc;
    /**
     * Stays null until the query succeeds; onNextClicked returns early while it is null.
     */
    private DiagnosisQuery.PatientBean patientBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_diagnosis;
    }

    @Override
    protected void initData() {
        // Kept disabled until the query succeeds, so Next cannot save before patientBean exists.
        tvNext.setEnabled(false);
        tvTitle.setText("开药诊断");
        Intent intent = getIntent();
        isRecipe = intent.getBooleanExtra("isRecipe", false);
        isBackChat = intent.getBooleanExtra("isBackChat", false);
        outpNo = getIntentStr("idPhrmed");
        id = getIntentStr("id");
        idPatient = getIntentStr("idPatient");
        idAccount = getIntentStr("idAccount");
        userId = getIntentStr("userId");
        docName = getIntentStr("docName");
        desc = getIntentStr("desc");
        if (!isBackChat) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            ivSpeak.setVisibility(View.INVISIBLE);
        }
        // The adapter must exist before the request starts, because the success callback writes
        // into it.
        initadapter();

        HashMap<String, Object> params = new HashMap<>();
        params.put("idPhrmed", outpNo);
        params.put("idPatient", idPatient);
        params.put("idAccount", idAccount);
        params.put("userId", userId);
        netClient.getNetData(this, NetApi.QUERY_MED_INFO, params, new NetCall<DiagnosisQuery>() {
            @Override
            public void onSuccess(DiagnosisQuery data) {
                tvNext.setEnabled(true);
                patientBean = data.getPatient();
                // An empty description is replaced by placeholder text, which is then both stored
                // on the patient as drugListStr and shown in the description view.
                if (TextUtils.isEmpty(desc)) {
                    desc = "无";
                }
                patientBean.setDrugListStr(desc);
                showViewData();
                List<DiagnosisQuery.DieListBean> dieList = data.getDieList();
                // A null or empty list becomes one blank row, so a row is always shown;
                // onNewIntent's 1001 branch drops that blank row when the first real diagnosis
                // arrives.
                if (dieList == null) {
                    dieList = new ArrayList<>();
                }
                if (dieList.size() == 0) {
                    dieList.add(new DiagnosisQuery.DieListBean());
                }
                diagnosisAdapter.replaceData(dieList);
            }

            @Override
            public void onFailure(String error) {
                showToast("网络错误");
            }
        });
    }

    private void showViewData() {
        tvPatientName.setText(patientBean.getNmPatient() + " " + patientBean.getSexStr() + " " + patientBean.getAge() + "岁");
        tvPatientArea.setText(patientBean.getArea());
        tvPatientDescribe.setText(desc);
    }

    @OnClick(R.id.tv_Next)
    public void onNextClicked() {
        if (patientBean == null) {
            return;
        }
        // getData gives the adapter's own list, so the numbering below changes the shown rows and
        // the list that is sent.
        List<DiagnosisQuery.DieListBean> dieList = diagnosisAdapter.getData();
        // Example: three rows get sn 1, 2, 3 and fgDiemaj 1, 0, 0, so only the first row is the
        // main diagnosis.
        for (int i = 0; i < dieList.size(); i++) {
            DiagnosisQuery.DieListBean dieListBean = dieList.get(i);
            dieListBean.setSn(i + 1);
            dieList.get(i).setFgDiemaj(i == 0 ? 1 : 0);
        }
        // The first row must have a name. An empty list fails this check.
        if (dieList.size() == 0 || TextUtils.isEmpty(dieList.get(0).getNa())) {
            showToast("请添加主要诊断");
        } else {

            HashMap<String, Object> params = new HashMap<>();
            params.put("id_patient", patientBean.getIdPatient());

            params.put("outpNo", outpNo);
            params.put("id", id);

            params.put("dieList", dieList);
            netClient.getNetData(this, NetApi.SAVE_MED_DIE, params, new NetCall<DiagnosisSave>() {
                @Override
                public void onSuccess(DiagnosisSave data) {
                    // Keeping the returned number means a second save from this screen sends the
                    // new outpNo instead of the one from the intent.
                    outpNo = data.getOutpNo();
                    // The docName extra overrides the patient's value only when it is non-empty.
                    if (!TextUtils.isEmpty(docName)) {
                        patientBean.setDocName(docName);
                    }
                    startActivity(new Intent(DiagnosisActivity.this, DrugActivity.class)
                            .putExtra("id_patient", patientBean.getIdPatient())
                            .putExtra("isRecipe", isRecipe)
                            .putExtra("PatientBean", patientBean)
                            .putExtra("outpNo", outpNo)
                    );
                }

                @Override
                public void onFailure(String error) {
                    showToast("网络错误");
                }
            });

        }
    }

    @OnClick(R.id.tv_AddDiagnosis)
    public void onDrugClicked() {
        Intent intent = new Intent(this, DiagnosisSearchActivity.class);
        // Passing the current rows lets the search screen reject a diagnosis that is already
        // listed; the 1001 code travels there and back so onNewIntent appends the choice.
        intent.putParcelableArrayListExtra("DieList", (ArrayList<? extends Parcelable>) diagnosisAdapter.getData());
        intent.putExtra("requestCode", 1001);
        startActivity(intent);
    }

    /**
     * Created in initadapter, which initData calls before any callback can touch it.
     */
    DiagnosisAdapter diagnosisAdapter;

    private void initadapter() {
        ryDiagnosis.setLayoutManager(new LinearLayoutManager(this));
        ryDiagnosis.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.draw_line));
        diagnosisAdapter = new DiagnosisAdapter(R.layout.adapter_other_dianossiss);
        ryDiagnosis.setAdapter(diagnosisAdapter);
        diagnosisAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DiagnosisQuery.DieListBean dieListBean = (DiagnosisQuery.DieListBean) adapter.getItem(position);
                if (view.getId() == R.id.ll_main) {
                    // Remembered so the 1002 reply replaces this row and not another.
                    editIndex = position;
                    Intent intent = new Intent(DiagnosisActivity.this, DiagnosisSearchActivity.class);
                    ArrayList<DiagnosisQuery.DieListBean> dieList = (ArrayList<DiagnosisQuery.DieListBean>) diagnosisAdapter.getData();
                    intent.putParcelableArrayListExtra("DieList", dieList);
                    // The 1002 code makes onNewIntent replace the row at editIndex instead of
                    // appending.
                    intent.putParcelableArrayListExtra("DieList", dieList);
                    intent.putExtra("requestCode", 1002);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_det) {
                    // Removing the last row leaves an empty list, which onNextClicked then refuses
                    // to save.
                    diagnosisAdapter.remove(position);
                }
            }
        });

    }

    @OnClick(R.id.ll_Back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.iv_Speak)
    public void onSpeakClicked() {
        // Behaves exactly like the back button.
        finish();
    }

    /**
     * Set only by a row click; the 1002 branch of onNewIntent relies on it still matching a row.
     */
    private int editIndex;

    // Selections from DiagnosisSearchActivity arrive here: 1001 adds a diagnosis, 1002 replaces the edited one
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int requestCode = intent.getIntExtra("requestCode", 0);
        if (requestCode == 1001) {
            DiagnosisQuery.DieListBean dieListBean = intent.getParcelableExtra("data");
            if (dieListBean != null) {
                List<DiagnosisQuery.DieListBean> dieList = diagnosisAdapter.getData();
                // Example: rows [blank] plus X give [X], while rows [A] plus X give [A, X].
                if (dieList.size() > 0 && TextUtils.isEmpty(dieList.get(0).getNa())) {
                    dieList.clear();
                }
                dieList.add(dieListBean);
                diagnosisAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1002) {
            DiagnosisQuery.DieListBean dieListBean = intent.getParcelableExtra("data");
            List<DiagnosisQuery.DieListBean> dieList = diagnosisAdapter.getData();
            // Removing and then inserting at the same index keeps every other row in its position.
            dieList.remove(editIndex);
            dieList.add(editIndex, dieListBean);
            diagnosisAdapter.notifyDataSetChanged();
        }
    }

}
