/*
 * Lists patients with a checkbox, an initial-letter header and optional label tags, and tracks the
 * chosen patients by cdSign in idsList. setIdsList replaces the selection and redraws every row. A
 * row tap toggles that patient's membership and calls NumListener so the host can react.
 * getIdsList hands out the live list itself, so callers see the choices as they stand.
 */
package com.fentedex.moudle_patient.adapter;

import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.fentedex.moudle_patient.widget.TagCloudMinView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组选择患者
 */
public class GroupChoosePatientAdapter extends BaseQuickAdapter<PatientVo, BaseViewHolder> {
    /**
     * A row counts as chosen exactly when its cdSign is contained here.
     */
    private List<String> idsList = new ArrayList<>();
    /**
     * No refresh is triggered, so set this before binding; only rows drawn afterwards pick up the
     * change.
     */
    private boolean isShowLabel = false;
    private NumListener numListener;

    public GroupChoosePatientAdapter() {
        super(R.layout.gxy_jzgx_item_rv_group_choose_patient);
    }

    public void setShowLabel(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    /**
     * The entries are copied, so later changes to the caller's list do not affect the selection; a
     * null argument throws at addAll.
     */
    public void setIdsList(List<String> idsList) {
        this.idsList.clear();
        this.idsList.addAll(idsList);
        notifyDataSetChanged();
    }

    public List<String> getIdsList() {
        return idsList;
    }

    public void setNumListener(NumListener numListener) {
        this.numListener = numListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientVo item) {
        CheckBox cbChoose = helper.getView(R.id.cb_choose);
        TagCloudMinView tagLabel = helper.getView(R.id.tag_label);
        LinearLayout llLabel = helper.getView(R.id.ll_label);

        helper.setText(R.id.tv_name, item.nmPern);
        helper.setText(R.id.tv_nowGroup, item.nmProjTag);
        //血压状态
        helper.setImageResource(R.id.iv_stateBP, item.getStateBPIcon());

        //性别
        Pair<Integer[], String> styleString = item.getStyleString();
        helper.setBackgroundRes(R.id.ll_sex, styleString.first[0]);
        helper.setImageResource(R.id.iv_sex, styleString.first[1]);
        helper.setText(R.id.tv_age, styleString.second);

        // A header shows on the first row and wherever the head letter differs from the row above,
        // giving one header per letter in a sorted list. Example: letters A, A, B show headers on
        // rows 0 and 2. setGone with false hides the view.
        if (helper.getLayoutPosition() > 0) {
            if (getData().get(helper.getLayoutPosition() - 1).getHeadLetter() == item.getHeadLetter()) {
                helper.setGone(R.id.tv_letter, false);
            } else {
                helper.setVisible(R.id.tv_letter, true);
            }
        } else {
            helper.setVisible(R.id.tv_letter, true);
        }

        LinearLayout llRoot = helper.getView(R.id.ll_root);

        if (idsList.contains(item.cdSign)) {
            cbChoose.setChecked(true);
            cbChoose.setSelected(true);
        } else {
            cbChoose.setChecked(false);
            cbChoose.setSelected(false);
        }
        // The toggle reads isSelected, which was just synced from idsList, and edits idsList
        // directly so the choice survives rebinding and scrolling.
        llRoot.setOnClickListener(v -> {
            if (cbChoose.isSelected()) {
                //取消选中
                idsList.remove(item.cdSign);
                cbChoose.setSelected(false);
            } else {
                //选中
                idsList.add(item.cdSign);
                cbChoose.setSelected(true);
            }

            if (numListener != null) {
                numListener.onNum();
            }

        });
        // Tags appear only when the label list is non-null and labels have been switched on
        // through setShowLabel.
        if (item.getLabelList() != null && isShowLabel) {
            llLabel.setVisibility(View.VISIBLE);
            tagLabel.setTags(item.getLabelList());
        } else {
            llLabel.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_letter, String.valueOf(item.getHeadLetter()));
    }

    public interface NumListener {
        void onNum();
    }
}
