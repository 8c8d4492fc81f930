/*
 * Searches the patient list by name when the keyboard's search action is pressed, shows the
 * matches, and routes taps on each row's parts to blood pressure, medication, chat or phone,
 * deletion, or patient details. initView builds the adapter (read-only mode, no letter headers,
 * empty view), setListener wires the row-part clicks, and loadData installs the search action.
 * Matches come from PatientManage.getListByName, filtered by the typed name and idEmp. Deleting
 * goes through an HTTP request; on success it posts RefreshPatEvent and closes this screen.
 */
package com.fentedex.moudle_patient.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.CallPhoneUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TcImUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.PatientListAdapter;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.db.PatientManage;
import com.fentedex.moudle_patient.event.RefreshPatEvent;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.jzgx.router.config.ModuleBundle;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索患者
 */
public class SearchPatientActivity extends BaseActivity {
    private EditText et_search;
    private TextView tv_cancel;
    private RecyclerView rv_patientList;
    private PatientListAdapter adapter;

    /**
     * When true, the adapter is told it is read-only and the click handler ignores every row part
     * except ll_bp and ll_medication.
     */
    @Autowired
    boolean onlyRead;
    /**
     * Passed with the typed name to PatientManage.getListByName, so it narrows which patients a
     * search can return.
     */
    @Autowired
    String idEmp;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_search_patient;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBarLayout.setVisibility(View.GONE);

        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        rv_patientList = findViewById(R.id.rv_patientList);

        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_patientList);
        adapter = new PatientListAdapter();
        // onlyRead is read here in initView, so its @Autowired value must already be filled when
        // initView runs.
        adapter.setOnlyRead(onlyRead);
        adapter.setShowLetter(false);
        rv_patientList.setAdapter(adapter);
        int id = R.drawable.gxy_jzgx_ic_empty;
        // The empty-state image is chosen by ProjectConfig.isNetLessee(); otherwise
        // gxy_jzgx_ic_empty is kept.
        if (ProjectConfig.isNetLessee()) {
            id = R.drawable.gxy_jzgx_ic_empty2;
        }
        // This view shows whenever the adapter has no data: before the first search and after a
        // search with no matches.
        adapter.setEmptyView(getEmptyView("暂无患者", id));
    }

    @Override
    public void setListener() {
        tv_cancel.setOnClickListener(v -> {
            finish();
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated taps that OneClickUtils treats as too fast are dropped, so one tap opens
            // one screen or dialog.
            if (OneClickUtils.isFastClick()) {
                return;
            }
            // In read-only mode only the blood-pressure and medication parts pass; a tap on
            // tv_del, ll_chat or ll_root returns here.
            if (onlyRead && R.id.ll_bp != view.getId() && R.id.ll_medication != view.getId()) {
                return;
            }
            if (R.id.ll_bp == view.getId()) {
                ModuleBundle bundle = new ModuleBundle();
                // position indexes the adapter's current data, which search() replaces with each
                // new result list.
                PatientVo vo = this.adapter.getData().get(position);
                bundle.put("idPern", vo.idPern);
                bundle.put("patientData", vo.getNameSexAge());
                bundle.put("nmProjTag", vo.nmProjTag);
                PatentIntent.openPatientBPActivity(bundle);
            } else if (R.id.ll_medication == view.getId()) {
                PatentIntent.openMedicCertificationActivity(this.adapter.getData().get(position).idPern);
            } else if (R.id.ll_chat == view.getId()) {
                // A patient with no idAccount gets a phone call instead of chat. With no number,
                // callPhone gets the "no number" text and a null number.
                if (EmptyUtils.isEmpty(this.adapter.getData().get(position).idAccount)) {//无聊天账号，改为打电话
                    String comTele = this.adapter.getData().get(position).comTele;
                    if (EmptyUtils.isEmpty(comTele)) {//号码为空
                        CallPhoneUtils.callPhone(this, getResources().getString(R.string.gxy_jzgx_ca_setpat_call_phone_null), null);
                    } else {//打电话
                        CallPhoneUtils.callPhone(this, getResources().getString(R.string.gxy_jzgx_ca_setpat_call_phone) + comTele, comTele);
                    }
                    return;
                }

                // The chat screen opens only after the login check reports success; on failure the
                // user gets a login-error toast.
                TcImUtils.checkLoginState(this, new TcImUtils.OnLoginListener() {
                    @Override
                    public void onSuccess() {
                        ModuleBundle bundle = new ModuleBundle();
                        // These values are read from the adapter when onSuccess runs, not when the
                        // row was tapped.
                        bundle.put("chatName", SearchPatientActivity.this.adapter.getData().get(position).nmPern);
                        bundle.put("imIdentifier", SearchPatientActivity.this.adapter.getData().get(position).imUserIdentifier);
                        bundle.put("orderId", SearchPatientActivity.this.adapter.getData().get(position).imIdOrder);
                        PatentIntent.openChatActivity(bundle);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        showToast(R.string.gxy_jzgx_ca_setim_login_error);
                    }
                });
            } else if (R.id.tv_del == view.getId()) {
                // Deletion needs confirmation. "取消" only dismisses the dialog, and "删除" sends the
                // delete request for this row's idPern.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("删除后，患者所有信息将全部删除，确定要删除患者吗？");
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.setPositiveButton("删除", (dialog, which) -> {
                    taskDelPat(this.adapter.getData().get(position).idPern);
                });
                builder.show();
            } else if (R.id.ll_root == view.getId()) {//点击跳患者详情
                ModuleBundle bundle = new ModuleBundle();
                // The cast throws ClassCastException unless PatientVo implements Serializable.
                bundle.put("patientVo", (Serializable) this.adapter.getData().get(position));
                PatentIntent.openPatientDetailsActivity(bundle);
            }
        });
    }

    @Override
    public void loadData() {
        // Only the search action is installed here; no list is loaded, so the screen opens on the
        // empty view.
        initSearch();
    }

    @Override
    public void onClick(View v) {
    }

    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = et_search.getText().toString().trim();
                // Blank or whitespace-only input shows a toast. Returning false leaves the
                // keyboard up so the user can keep typing.
                if (EmptyUtils.isEmpty(content)) {
                    showToast("请输入关键字");
                    return false;
                }
                KeyBoardUtils.hideKeyboard(this);
                // The keyboard is hidden first, then the adapter's data is replaced by the new
                // matches.
                search(content);
                return true;
            }
            return false;
        });
    }

    private void search(String name) {
        List<PatientVo> list = PatientManage.getListByName(name, idEmp);
        // A null or empty result list becomes setNewData(null), which clears the list and leaves
        // the empty view set in initView showing.
        if (!EmptyUtils.isEmpty(list)) {//有结果
            adapter.setNewData(list);
        } else {//无结果
            adapter.setNewData(null);
        }
    }

    /**
     * 删除患者
     *
     * @param idPern
     */
    private void taskDelPat(String idPern) {
        // On success the row is not removed here. RefreshPatEvent is posted on the default
        // EventBus and the search screen closes. On failure the server's message is shown as a
        // toast.
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().delPat(idPern), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new RefreshPatEvent());
                finish();
            }

            @Override
            public void onFailure(String errorCode, String msg, boolean netError) {
                showToast(msg);
            }
        });
    }
}
