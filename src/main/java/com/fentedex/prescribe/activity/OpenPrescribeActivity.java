/*
 * Builds one e-prescription. loadData sets up the diagnosis list and the swipe-to-delete drug
 * list. It then shows the detail passed as JSON in content, or asks OpenPrescribePresenter to load
 * it by idPerform. Diagnosis and drug results come back from the search and dosage screens as
 * MessageEvents: diagnoses go through the presenter, and drugs are added or replaced in the list
 * directly. The main diagnosis is kept in mainIdMeddiag and mainVerNo, apart from the list.
 * updateNext enables the next button only when there is a main diagnosis and at least one drug.
 * After signing, the analysis and confirm-sign results are handled in onActivityResult.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.AddDiagnoseVo;
import com.fentedex.common.bean.DhmtcMedPresInfoVo;
import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.DiagnoseRecordsVo;
import com.fentedex.prescribe.entity.DoctorEnjoinAnalysisEntity;
import com.fentedex.prescribe.presenter.OpenPrescribePresenter;
import com.fentedex.prescribe.view.IOpenPrescribeView;
import com.fentedex.prescribe.widget.MedicineWarningDialog;
import com.fentedex.prescribe.widget.PrescribeFailDialog;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 开处方：the patient, the main and other diagnoses and the drugs of one e-prescription; the
 * rational-use check and the signature close it.
 */
public class OpenPrescribeActivity extends BaseActivity implements IOpenPrescribeView {
    /**
     * DoctorEnjoinAnalysisActivity answers 4098 when the doctor signed, 4099 to change the drugs.
     */
    private static final int REQUEST_ANALYSIS = 4097;

    @Autowired(name = "idPerform")
    String idPerform;
    /**
     * The prescription detail (PrescribeDetailVo) as JSON; without it the detail is loaded.
     */
    @Autowired(name = "content")
    String content;
    /**
     * Opened to mend a prescription that failed its review.
     */
    @Autowired(name = "fail")
    boolean fail;

    private TextView tvPatientName, tvSexAge, tvMainDiagnose;
    private RecyclerView rvDiagnose;
    private SwipeRecyclerView rvMedic;
    private TextView tvNext;
    private OpenPrescribePresenter mPresenter;
    private OpenPrescribePresenter.MedicAdapter medicAdapter;
    private BaseQuickAdapter<AddDiagnoseVo, BaseViewHolder> diagnoseAdapter;

    /**
     * Set by showDetail and passed to the diagnosis, drug search, dosage and sign calls; null
     * until a detail is shown.
     */
    private String idMedService;
    private String idMedpres;
    /**
     * Null means no main diagnosis yet, which makes the main-diagnosis search add (0) instead of
     * edit (1) and blocks the next step.
     */
    private String mainIdMeddiag;
    /**
     * Filled from the third argument of updateMainDiagnose; showDetail passes the diagnosis's
     * verNo there.
     */
    private int mainVerNo;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_open_prescribe;
    }

    @Override
    protected boolean eventBusEnable() {
        // Enables EventBus delivery to onMessageEvent, which the search and dosage results depend
        // on.
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvPatientName = findViewById(R.id.tv_patient_name);
        tvSexAge = findViewById(R.id.tv_sex);
        tvMainDiagnose = findViewById(R.id.tv_main_diagnose);
        rvDiagnose = findViewById(R.id.rv_diagnose);
        rvMedic = findViewById(R.id.rv_medic);
        tvNext = findViewById(R.id.tv_next);
    }

    @Override
    public void setListener() {
        findViewById(R.id.ll_add_main_diagnose).setOnClickListener(this);
        findViewById(R.id.ll_add_diagnose).setOnClickListener(this);
        findViewById(R.id.ll_add_medic).setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_open_diagnose));
        // Created before the lists are set up, because their listeners and the detail load below
        // call it.
        mPresenter = new OpenPrescribePresenter(this, this);

        rvDiagnose.setLayoutManager(new LinearLayoutManager(this));
        diagnoseAdapter = new BaseQuickAdapter<AddDiagnoseVo, BaseViewHolder>(R.layout.gxy_jzgx_item_record_diagnose) {
            @Override
            protected void convert(BaseViewHolder helper, AddDiagnoseVo item) {
                helper.setText(R.id.tv_name, item.getNmDiagMaj());
                helper.addOnClickListener(R.id.ll_del);
            }
        };
        rvDiagnose.setAdapter(diagnoseAdapter);
        diagnoseAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddDiagnoseVo vo = diagnoseAdapter.getItem(position);
            // Passes 1, as the main button does when a main diagnosis exists, and "0", as the
            // add-diagnosis button does, along with the row position and this diagnosis's id and
            // version.
            PrescribeIntent.openSearchDiagnoseActivity(1, "0", position, vo.getIdMeddiag(), vo.getVerNo());
        });
        diagnoseAdapter.setOnItemChildClickListener((adapter, view, position) ->
                mPresenter.delDiagnose(diagnoseAdapter.getItem(position).getIdMeddiag(), position));

        medicAdapter = new OpenPrescribePresenter.MedicAdapter(this, rvMedic);
        // Every drug row gets one right-hand swipe item: a red background, the delete text in
        // white, a fixed width and the full row height.
        rvMedic.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> rightMenu.addMenuItem(new SwipeMenuItem(this)
                .setBackground(R.color.GXY_JZGX_COLOR_RED_FF0000)
                .setText(R.string.gxy_jzgx_ca_setdel)
                .setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF))
                .setWidth(getResources().getDimensionPixelSize(R.dimen.gxy_jzgx_dip70))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)));
        rvMedic.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            // The menu is closed first; the presenter deletes by idMedord, and the row is not
            // removed here.
            mPresenter.delDoctorsOrder(medicAdapter.getItem(position).getIdMedord(), position);
        });
        rvMedic.setOnItemClickListener((view, position) -> PrescribeIntent.openAdjustDosageActivity(2,
                GsonUtils.getInstance().toJson(medicAdapter.getItem(position)), "", idMedService, idMedpres));
        rvMedic.setAdapter(medicAdapter);

        // An empty or absent content is never parsed. Parsed JSON without its DhmtcMedPres4InfoVO
        // also falls back to loading by idPerform.
        PrescribeDetailVo detailVo = TextUtils.isEmpty(content) ? null : GsonUtils.getInstance().formJson(content, PrescribeDetailVo.class);
        if (detailVo != null && detailVo.getDhmtcMedPres4InfoVO() != null) {
            showDetail(detailVo.getDhmtcMedPres4InfoVO());
        } else {
            mPresenter.prescribeDetail(idPerform);
        }
    }

    /**
     * Shows the patient, the diagnoses and the drugs of the prescription; one that failed its
     * review shows why.
     */
    public void showDetail(DhmtcMedPresInfoVo info) {
        // Stored first, because the add, search and sign actions all need these ids.
        idMedService = info.getIdMedService();
        idMedpres = info.getIdMedpres();
        tvPatientName.setText(info.getNmPern());
        tvSexAge.setText(String.format(getString(R.string.gxy_jzgx_sex_age), info.getNmSex(), info.getAge()));
        List<AddDiagnoseVo> others = new ArrayList<>();
        if (info.getDhmtcMedDiagInfoVOList() != null) {
            for (AddDiagnoseVo vo : info.getDhmtcMedDiagInfoVOList()) {
                // Only fgMain "1" goes to the main-diagnosis field and all others fill the list;
                // if several are marked main, the last one wins.
                if (TextUtils.equals(vo.getFgMain(), "1")) {
                    updateMainDiagnose(vo.getNmDiagMaj(), vo.getIdMeddiag(), vo.getVerNo());
                } else {
                    others.add(vo);
                }
            }
        }
        // setNewData replaces the rows, so showing a detail again never doubles them.
        diagnoseAdapter.setNewData(others);
        // A null drug list becomes empty, so the adapter and updateNext never get null.
        medicAdapter.setNewData(info.getDhmtcMedOrdPresInfoVOList() != null
                ? info.getDhmtcMedOrdPresInfoVOList() : new ArrayList<>());
        updateNext();
        // The failure dialog appears only when the screen was opened with fail and the detail
        // carries error text.
        if (fail && !TextUtils.isEmpty(info.getErrorDes())) {
            PrescribeFailDialog dialog = PrescribeFailDialog.getInstance(this);
            dialog.setTvContent(info.getErrorDes());
            dialog.show();
        }
    }

    /**
     * position is the list row of a diagnosis other than the main one, -1 for a new one; a null
     * diagnosis removes the row.
     */
    public void setOtherDiagnose(int position, AddDiagnoseVo vo) {
        if (vo == null) {
            diagnoseAdapter.remove(position);
        } else if (position >= 0 && position < diagnoseAdapter.getData().size()) {
            // An in-range row is replaced in place: with 3 rows, position 2 is overwritten, while
            // -1 or 3 adds a new row.
            diagnoseAdapter.getData().set(position, vo);
            diagnoseAdapter.notifyDataSetChanged();
        } else {
            diagnoseAdapter.addData(vo);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button here drops a click that comes too soon after the previous one.
        if (OneClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ll_add_main_diagnose) {
            // Passes 0 to add a main diagnosis when none exists, or 1 to edit it with its id and
            // version; -1 means no list row.
            PrescribeIntent.openSearchDiagnoseActivity(mainIdMeddiag == null ? 0 : 1, "1", -1, mainIdMeddiag, mainVerNo);
        } else if (id == R.id.ll_add_diagnose) {
            PrescribeIntent.openSearchDiagnoseActivity(0, "0", -1, null, 0);
        } else if (id == R.id.ll_add_medic) {
            // The current drugs are sent as JSON, so the search receives what is already
            // prescribed.
            PrescribeIntent.openSearchMedicActivity(GsonUtils.getInstance().toJson(medicAdapter.getData()), idMedService, idMedpres);
        } else if (id == R.id.tv_next) {
            // Repeats the updateNext checks, with a toast naming what is missing.
            if (mainIdMeddiag == null) {
                showToast(R.string.gxy_jzgx_please_input_main_diagnose);
            } else if (medicAdapter.getData().isEmpty()) {
                showToast("请添加药品");
            } else {
                mPresenter.doctorsOrderSign(idMedService, idPerform, idMedpres, idMedords());
            }
        }
    }

    private ArrayList<String> idMedords() {
        ArrayList<String> ids = new ArrayList<>();
        // Ids follow the row order, and null ids are copied as they are.
        for (DoctorsRequestVo vo : medicAdapter.getData()) ids.add(vo.getIdMedord());
        return ids;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case EventType.SEARCH_ADD_DIAGNOSE://新增诊断
                // Diagnosis results go to the presenter with idMedService; this screen does not
                // change the lists here.
                mPresenter.addDiagnose((DiagnoseRecordsVo) event.getMsg(), idMedService);
                break;
            case EventType.SEARCH_UPDATE_DIAGNOSE://修改诊断
                mPresenter.updateDiagnose((DiagnoseRecordsVo) event.getMsg(), idMedService);
                break;
            case EventType.ADD_DOCTORS_ORDER://新增药品
                // A new drug is added straight to the list, and updateNext may then enable the
                // button.
                medicAdapter.addData((DoctorsRequestVo) event.getMsg());
                updateNext();
                break;
            case EventType.UPDATE_DOCTORS_ORDER://修改药品
                DoctorsRequestVo changed = (DoctorsRequestVo) event.getMsg();
                List<DoctorsRequestVo> data = medicAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Rows are matched by idMedord and every matching row is replaced; an
                    // unmatched id changes nothing, so the count and button stay as they were.
                    if (TextUtils.equals(data.get(i).getIdMedord(), changed.getIdMedord())) {
                        data.set(i, changed);
                        medicAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void updateMainDiagnose(String name, String code, int position) {
        tvMainDiagnose.setText(name);
        mainIdMeddiag = code;
        // The third argument is stored as the version used when the main diagnosis is edited.
        mainVerNo = position;
    }

    @Override
    public void updateNext() {
        // For example, with a main diagnosis set but no drugs, the button stays disabled.
        tvNext.setEnabled(mainIdMeddiag != null && !medicAdapter.getData().isEmpty());
    }

    @Override
    public void updateNextStep(int position) {
        // Removes one drug row; removing the last one disables the button.
        medicAdapter.remove(position);
        updateNext();
    }

    @Override
    public void showMedicineWarning(String prescriptionNo, String data) {
        // data is parsed as JSON. Its summary fills the warning dialog, and the unparsed string
        // goes on to the details screen unchanged.
        DoctorEnjoinAnalysisEntity entity = GsonUtils.getInstance().formJson(data, DoctorEnjoinAnalysisEntity.class);
        MedicineWarningDialog.showMedicineWarningDialog(getSupportFragmentManager(), entity.getSummary(), new MedicineWarningDialog.OnClick() {
            @Override
            public void onChange() {
            }

            @Override
            public void onLookDetails() {
                // Opened for a result under REQUEST_ANALYSIS, which onActivityResult checks.
                PrescribeIntent.openDoctorEnjoinAnalysisActivity(OpenPrescribeActivity.this, REQUEST_ANALYSIS,
                        idMedService, idPerform, idMedpres, idMedords(), data);
            }
        });
    }

    @Override
    public void finishActivity(List<DoctorsRequestVo> list) {
        // The list is not read; the caller only gets RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 4098 from the analysis finishes the screen; 4099 or a cancel leaves it open
        // so the drugs can be changed.
        if (requestCode == REQUEST_ANALYSIS && resultCode == 4098) {
            finishActivity(medicAdapter.getData());
        } else if (requestCode == 1114115 && resultCode == ConfirmSignActivity.RESULT_CONFIRM_CODE) {
            // A confirmed sign under request 1114115 hands the current drugs to the presenter.
            mPresenter.confirmFromSign(medicAdapter.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is set only in loadData, so this check keeps onDestroy from failing if the
        // activity closes before then.
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }
}
