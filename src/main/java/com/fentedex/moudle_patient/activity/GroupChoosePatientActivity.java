/*
 * Lets the user pick patients from the locally stored list, with a select-all toggle, a letter
 * side bar that jumps to the first patient with a given head letter, and a search screen whose
 * chosen ids replace the selection. The selection lives in the adapter as a list of cdSign ids,
 * and isCheckedAll and the header text are derived from its size compared with the data size. On
 * confirm, mode 1 opens the group-message screen with the chosen patients, and mode 2 returns them
 * to the caller as the patientVos extra and finishes.
 */
package com.fentedex.moudle_patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SpanUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.HintSideBarView;
import com.fentedex.common.widget.SideBarView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.GroupChoosePatientAdapter;
import com.fentedex.moudle_patient.db.PatientManage;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.jzgx.router.config.ModuleBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupChoosePatientActivity extends BaseActivity {

    @Autowired
    int isWho;//选择患者页面的调用方（1群发，2返回选中的患者）

    @Autowired
    ArrayList<PatientVo> patientVos;//选中的患者

    private TextView tv_confirm;
    private LinearLayout ll_checkAll;
    private ImageView iv_all;
    private TextView tv_all;
    private RecyclerView rv_list;
    private HintSideBarView hsbv_retrieve;

    /**
     * True when every loaded patient is selected; flipped by the header click and recomputed by
     * setDownNum.
     */
    private boolean isCheckedAll = false;

    private GroupChoosePatientAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_group_choose_patient;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("选择患者");
        setRightText(SpanUtils.getCenterImageSpanBuilder(mContext, R.drawable.gxy_jzgx_ic_new_search));

        tv_confirm = findViewById(R.id.tv_confirm);
        ll_checkAll = findViewById(R.id.ll_checkAll);
        iv_all = findViewById(R.id.iv_all);
        tv_all = findViewById(R.id.tv_all);
        rv_list = findViewById(R.id.rv_list);
        hsbv_retrieve = findViewById(R.id.hsbv_retrieve);

        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_list);
        adapter = new GroupChoosePatientAdapter();
        // Row labels are shown only when the page returns the selection to a caller (mode 2).
        if (2 == isWho) adapter.setShowLabel(true);
        rv_list.setAdapter(adapter);
        int picId = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        adapter.setEmptyView(getEmptyView("暂无患者", picId));
        tv_all.setText("全部患者");
    }

    @Override
    public void setListener() {
        setOnRightClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            // The search screen is started with request code 10011, which onActivityResult matches
            // to take over its selected ids.
            PatentIntent.openGroupSearchPatientActivity(this, 10011);
        });

        ll_checkAll.setOnClickListener(v -> {
            //全选实现
            List<String> strings = new ArrayList<>();
            // Works as a toggle: when not everything is checked, every loaded id is selected (for
            // example, 5 patients give 5 ids); otherwise an empty list is passed, which clears the
            // selection.
            if (!isCheckedAll) {
                for (PatientVo patientVo : adapter.getData()) {
                    strings.add(patientVo.cdSign);
                }
            }
            adapter.setIdsList(strings);
            // The flag is flipped after the adapter update, so showCheckAllState draws the new
            // state.
            isCheckedAll = !isCheckedAll;
            showCheckAllState();
        });

        //字母快速检索
        hsbv_retrieve.setOnChooseLetterChangedListener(new SideBarView.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s, int position, int y) {
                // Scans from the top and stops at the first patient whose head letter equals the
                // tapped letter; if none matches, the list does not move.
                if (adapter.getData() != null) {
                    for (int i = 0; adapter.getData().size() > i; i++) {
                        if (s.equals(String.valueOf(adapter.getData().get(i).getHeadLetter()))) {
                            rv_list.scrollToPosition(i);
                            ((LinearLayoutManager) rv_list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });

        // The adapter calls this when the selected count changes; the select-all state and header
        // count are recomputed, then the rows are redrawn.
        adapter.setNumListener(() -> {
            if (adapter.getData() != null) {
                //选中人数变化时更新统计
                setDownNum();
                adapter.notifyDataSetChanged();
            }
        });

        tv_confirm.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;

            ArrayList<PatientVo> list = new ArrayList<>();
            // Patients are collected in list order, filtered by the selected ids, so the result
            // follows the displayed order, not the order in which they were tapped.
            for (PatientVo patientVo : adapter.getData()) {
                if (adapter.getIdsList().contains(patientVo.cdSign)) {
                    list.add(patientVo);
                }
            }
            // Mode 1 refuses an empty selection and stays open after starting the send screen;
            // mode 2 returns the list even if it is empty, then finishes.
            if (1 == isWho) {
                if (list.size() <= 0) {
                    ToastUtils.showShort("请选择要群发的患者");
                    return;
                }
                ModuleBundle moduleBundle = new ModuleBundle();
                moduleBundle.put("test", "list");
                moduleBundle.put("patientVos", (Serializable) list);
                PatentIntent.openGroupSendMsgActivity(moduleBundle);
            }
            if (2 == isWho) {
                Intent intent = new Intent();
                intent.putExtra("patientVos", list);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        taskPatientList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011) {
            if (resultCode == RESULT_OK) {
                // The ids from the search screen replace the current selection entirely; an empty
                // result leaves the existing selection as it was.
                ArrayList<String> patientIdList = (ArrayList<String>) data.getSerializableExtra("patientIdList");
                if (patientIdList.size() > 0) {
                    adapter.setIdsList(patientIdList);
                }
            }
        }
    }

    /**
     * 获得患者信息列表
     */
    private void taskPatientList() {
        // Loads every stored patient for getIdEmp(); when the list is empty, the side bar is not
        // set and the adapter keeps showing its empty view.
        List<PatientVo> list = PatientManage.getAllList(getIdEmp());
        if (!EmptyUtils.isEmpty(list)) {
            // Collects distinct head letters in first-seen order; for example, patients starting
            // A, B, A, C give the letters A, B, C.
            ArrayList<String> listLetter = new ArrayList<>();
            for (PatientVo patientVo : list) {
                if (!listLetter.contains("" + patientVo.getHeadLetter())) {
                    listLetter.add("" + patientVo.getHeadLetter());
                }
            }
            hsbv_retrieve.setSideBarLetters(listLetter);

            List<String> ids = null;
            if (!EmptyUtils.isEmpty(patientVos)) {
                ids = new ArrayList<>();
                for (PatientVo patientVo : patientVos) {
                    ids.add(patientVo.cdSign);
                }
            }
            // The preselection is applied before setNewData, so the rows are bound with the chosen
            // ids already in place.
            if (ids != null) adapter.setIdsList(ids);

            adapter.setNewData(list);
            setDownNum();
        }
    }

    /**
     * 根据选中人数更新全选状态
     */
    private void setDownNum() {
        // All is checked when the selected count equals the patient count, for example 3 ids for 3
        // patients; this is also true when both are zero.
        if (adapter.getIdsList().size() == adapter.getData().size()) {
            isCheckedAll = true;
        } else {
            isCheckedAll = false;
        }
        showCheckAllState();
    }

    private void showCheckAllState() {
        //全选状态显示
        if (isCheckedAll) {
            iv_all.setImageDrawable(getDrawable(R.drawable.gxy_jzgx_ic_sex_checked));
        } else {
            iv_all.setImageDrawable(getDrawable(R.drawable.gxy_jzgx_ic_sex_normal));
        }
        // The header shows the count, for example "全部患者( 3 )", and goes back to the plain label
        // when nothing is selected.
        tv_all.setText("全部患者( " + adapter.getIdsList().size() + " )");
        if (adapter.getIdsList().size() == 0) {//没有选中患者的情况下
            tv_all.setText("全部患者");
        }
    }

    @Override
    public void onClick(View v) {
    }
}
