/*
 * Binds patient rows for a list grouped by head letter: each row gets avatar, name, group, state
 * icon, age text, VIP mark and label chips, and registers child click listeners that the host
 * handles through the adapter. Flags set before binding decide whether letter headers, the lower
 * layout, labels, and the delete and chat views appear. A letter header shows only on the first
 * row or where the head letter differs from the row above, so the data must be sorted by letter
 * for the groups to read correctly.
 */
package com.fentedex.moudle_patient.adapter;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.widget.label.LabelAdapter;
import com.fentedex.common.widget.label.LabelFlowlayout;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.LabelVo;
import com.fentedex.moudle_patient.model.bean.PatientVo;

import java.util.List;

/**
 * 用户列表的adapter
 */

public class PatientListAdapter extends BaseQuickAdapter<PatientVo, BaseViewHolder> {

    private boolean isShowLetter = true; //是否展示字母
    private boolean isShowDownLinearLayout = true; //是否展示下面的布局
    private boolean isShowLabel = true;
    private boolean onlyRead = false;
    /**
     * Text for the delete button; when null, each row shows the default delete label.
     */
    private String tvDelText;

    public PatientListAdapter() {
        super(R.layout.gxy_jzgx_item_rv_patient_list);
    }

    public PatientListAdapter(String tvDelText) {
        super(R.layout.gxy_jzgx_item_rv_patient_list);
        this.tvDelText = tvDelText;
    }


    public void setShowLetter(boolean showLetter) {
        isShowLetter = showLetter;
    }

    public void setShowLabel(boolean showLabel) {
        isShowLabel = showLabel;
    }

    public void setShowDownLinearLayout(boolean showDownLinearLayout) {
        isShowDownLinearLayout = showDownLinearLayout;
    }

    /**
     * 只看
     */
    public void setOnlyRead(boolean onlyRead) {
        // When true, convert hides the delete and chat views of each row it binds; a false value
        // does not show them again.
        this.onlyRead = onlyRead;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientVo item) {
        //只看不显示删除
        if (onlyRead) {
            helper.getView(R.id.tv_del).setVisibility(View.GONE);
            helper.getView(R.id.ll_chat).setVisibility(View.GONE);
        }
        LabelFlowlayout tagLabel = helper.getView(R.id.tag_label);
        tagLabel.setTagClickable(false);
        ImageView ivOmit = helper.getView(R.id.iv_omit);
        ImageView iv_head = helper.getView(R.id.iv_head);
        GlideUtils.loadPatHeaderUrl(mContext, item.avator, iv_head);
        LinearLayout ll_downLinearLayout = helper.getView(R.id.ll_downLinearLayout);
        ImageView ivVip = helper.getView(R.id.iv_vip);
        TextView tvDel = helper.getView(R.id.tv_del);
        LinearLayout llLabel = helper.getView(R.id.ll_label);
        helper.setText(R.id.tv_name, item.nmPern);
        helper.setText(R.id.tv_nowGroup, item.nmProjTag);
        helper.setImageResource(R.id.iv_stateBP, item.getStateBPIcon());
        // Only the second element, the text, is used here; it fills the age view.
        Pair<Integer[], String> styleString = item.getStyleString();
        tvDel.setText(tvDelText == null ? "删除" : tvDelText);
        helper.setText(R.id.tv_age, styleString.second);
        // These child ids are registered so their clicks reach the adapter's child click listener
        // instead of being handled here.
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.ll_root);
        helper.addOnClickListener(R.id.ll_bp);
        helper.addOnClickListener(R.id.ll_medication);
        helper.addOnClickListener(R.id.ll_chat);

        // Example: rows with head letters A, A, B show the header on rows 0 and 2 and hide it on
        // row 1.
        if (helper.getLayoutPosition() > 0) {
            if (getData().get(helper.getLayoutPosition() - 1).getHeadLetter() == item.getHeadLetter()) {
                helper.setGone(R.id.tv_letter, false);
            } else {
                helper.setVisible(R.id.tv_letter, true);
            }
        } else {
            helper.setVisible(R.id.tv_letter, true);
        }

        // Runs after the header check, so turning letters off wins over the first-of-group rule.
        if (!isShowLetter) {
            helper.setGone(R.id.tv_letter, false);
        }

        if (isShowDownLinearLayout) {
            ll_downLinearLayout.setVisibility(View.VISIBLE);
        } else {
            ll_downLinearLayout.setVisibility(View.GONE);
        }

        // A null label list hides the label row; an empty list keeps the row visible, but setTags
        // adds no chips.
        if (!isShowLabel || item.getLabelList() == null) {
            llLabel.setVisibility(View.GONE);
        } else {
            llLabel.setVisibility(View.VISIBLE);
            setTags(tagLabel, ivOmit, item.getLabelList());
        }
        ivVip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_letter, String.valueOf(item.getHeadLetter()));
    }


    /**
     * Resets the omit icon and clears old chips first because views are reused between rows, then
     * builds one blue chip per label; the flow layout's line listener turns the omit icon back on
     * when it fires.
     */
    private void setTags(final LabelFlowlayout flowlayout, final ImageView ivfilter_patient_jzgx, final List<LabelVo> filterTagsList) {
        ivfilter_patient_jzgx.setVisibility(View.GONE);
        flowlayout.removeAllViews();
        if (EmptyUtils.isEmpty(filterTagsList)) {
            return;
        }

        LabelAdapter labelAdapter = new LabelAdapter<LabelVo>(filterTagsList, mContext) {
            @Override
            public View getView(LabelFlowlayout flowlayout, int position, LabelVo vo) {

                View tagView = View.inflate(mContext, R.layout.gxy_jzgx_item_tag_pat_details, null);
                TextView tagText = tagView.findViewById(R.id.tag);
                tagText.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
                tagText.setBackgroundResource(R.drawable.bg_solid_f5f9ff_r4);
                tagText.setText(vo.nmLabel);
                return tagView;
            }
        };
        flowlayout.setLineListener(() -> {
            if (ivfilter_patient_jzgx.getVisibility() != View.VISIBLE) {
                ivfilter_patient_jzgx.setVisibility(View.VISIBLE);
            }
        });
        flowlayout.setAdapter(labelAdapter);
    }
}
