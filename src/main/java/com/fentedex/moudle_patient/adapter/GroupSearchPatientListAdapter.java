/*
 * Renders patient search results in the group-picker row layout without the letter header and
 * tracks checked patients by name. Each item's isPitchOn field holds its checked state. Every
 * toggle passes the running name list to NameListener.
 */
package com.fentedex.moudle_patient.adapter;

import android.util.Pair;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.model.bean.PatientVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class GroupSearchPatientListAdapter extends BaseQuickAdapter<PatientVo, BaseViewHolder> {
    private List<String> stringList = new ArrayList<>();
    private NameListener nameListener;

    public GroupSearchPatientListAdapter() {
        super(R.layout.gxy_jzgx_item_rv_group_choose_patient);
    }

    public void setNameListener(NameListener nameListener) {
        this.nameListener = nameListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientVo item) {
        helper.setGone(R.id.ll_letter, false);
        helper.setText(R.id.tv_name, item.nmPern);
        helper.setText(R.id.tv_nowGroup, item.nmProjTag);
        //血压状态
        helper.setImageResource(R.id.iv_stateBP, item.getStateBPIcon());

        //性别
        Pair<Integer[], String> styleString = item.getStyleString();
        helper.setBackgroundRes(R.id.ll_sex, styleString.first[0]);
        helper.setImageResource(R.id.iv_sex, styleString.first[1]);
        helper.setText(R.id.tv_age, styleString.second);

        CheckBox cbChoose = helper.getView(R.id.cb_choose);
        cbChoose.setClickable(true);

        cbChoose.setFocusable(true);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire the previous item's callback and alter the list.
        cbChoose.setOnCheckedChangeListener(null);
        cbChoose.setChecked(item.isPitchOn);
        helper.setOnCheckedChangeListener(R.id.cb_choose, (buttonView, isChecked) -> {
            item.isPitchOn = isChecked;
            if (isChecked) {
                stringList.add(item.nmPern);
            } else {
                // Removing by value drops one matching name, so two checked patients with equal
                // names keep one entry after a single uncheck.
                if (stringList.size() > 0) {
                    stringList.remove(item.nmPern);
                }
            }
            // The listener is called without a null check, so it must be set before any checkbox
            // can be toggled.
            nameListener.onName(stringList);
        });
    }

    public interface NameListener {
        void onName(List<String> nameList);
    }
}
