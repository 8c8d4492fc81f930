/*
 * Searches the locally stored patients by name when the keyboard's search action fires, and shows
 * the matches as selectable rows. Confirming returns the cdSign of every row whose isPitchOn flag
 * is set, as the patientIdList extra with RESULT_OK. The adapter's name listener reports the
 * chosen names, which are joined into a "已选择：" line above the list. Cancel finishes without
 * setting a result.
 */
package com.fentedex.moudle_patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.GroupSearchPatientListAdapter;
import com.fentedex.moudle_patient.db.PatientManage;
import com.fentedex.moudle_patient.model.bean.PatientVo;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchPatientActivity extends BaseActivity {
    private EditText et_search;
    private TextView tv_ok;
    private TextView tv_names;

    private TextView tv_cancel;
    private RecyclerView rv_patientList;
    private GroupSearchPatientListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_group_search_patient;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The default title bar is hidden because this layout supplies its own search field and
        // its own cancel and confirm buttons.
        titleBarLayout.setVisibility(View.GONE);

        et_search = findViewById(R.id.et_search);
        tv_ok = findViewById(R.id.tv_ok);
        tv_names = findViewById(R.id.tv_names);
        tv_cancel = findViewById(R.id.tv_cancel);
        rv_patientList = findViewById(R.id.rv_patientList);

        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_patientList);
        adapter = new GroupSearchPatientListAdapter();
        rv_patientList.setAdapter(adapter);
        int picId = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        adapter.setEmptyView(getEmptyView("暂无患者", picId));
    }

    @Override
    public void setListener() {
        tv_ok.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;

            // Ids come only from rows currently in the adapter that are marked isPitchOn; an empty
            // list is still returned with RESULT_OK, and the choosing screen ignores an empty
            // list.
            ArrayList<String> list = new ArrayList<>();
            for (PatientVo sbxHealthKnowledge : adapter.getData()) {
                if (sbxHealthKnowledge.isPitchOn) {
                    list.add(sbxHealthKnowledge.cdSign);
                }
            }

            Intent intent = new Intent();
            intent.putExtra("patientIdList", list);
            setResult(RESULT_OK, intent);
            finish();
        });
        tv_cancel.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;

            finish();
        });
        adapter.setNameListener(strings -> {
            // Names are joined with "、"; for example, two names A and B give "已选择：A、B". The text
            // is reset on every pass, so the last pass leaves the full line, and an empty list
            // hides the line.
            if (strings.size() > 0) {
                tv_names.setVisibility(View.VISIBLE);

                StringBuffer s = new StringBuffer("已选择：");
                for (int i = 0; i < strings.size(); i++) {
                    if (i > 0) {
                        s.append("、");
                    }
                    s.append(strings.get(i));
                    tv_names.setText(s);
                }
            } else {
                tv_names.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
        initSearch();
    }

    private void initSearch() {
        // All three callbacks are empty, so typing alone never searches; only the keyboard action
        // below does.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled; an empty trimmed keyword shows a toast and
            // returns false, so the event is not consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = et_search.getText().toString().trim();
                if (EmptyUtils.isEmpty(s)) {
                    showToast("请输入关键字");
                    return false;
                } else {
                    KeyBoardUtils.hideKeyboard(GroupSearchPatientActivity.this);

                    //搜索患者
                    search(s);
                    return true;
                }
            }
            return false;
        });
    }

    private void search(String s) {
        // Matches are looked up by name for the current getIdEmp(); when nothing matches, the
        // previous results stay on screen unchanged.
        List<PatientVo> list = PatientManage.getListByName(s, getIdEmp());

        if (!EmptyUtils.isEmpty(list)) {
            adapter.setNewData(list);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
