/*
 * Shows the patient-list filter groups, each with a title, an optional arrow and a tag cloud of
 * labels. Each item's isExpand flag is applied on bind to show or hide its tags. Title taps and
 * tag taps are forwarded to OnActionClickListener with the row position, and tag taps also carry
 * the tag index and the cloud's first-add flag.
 */
package com.fentedex.moudle_patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.PeripheryLabelVo;
import com.fentedex.moudle_patient.widget.TagCloudView;

/**
 * 患者列表筛选适配器
 */
public class PatScreenPopAdapter extends BaseQuickAdapter<PeripheryLabelVo, BaseViewHolder> {
    private OnActionClickListener onActionClickListener;
    /**
     * Defaults to showing arrows; call setArrowVisible before binding, since no refresh is
     * triggered.
     */
    private boolean visible = true;

    public PatScreenPopAdapter() {
        super(R.layout.gxy_jzgx_item_recy_pat_screent_pop_layout);
    }


    //是否显示箭头
    public void setArrowVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    protected void convert(BaseViewHolder helper, PeripheryLabelVo item) {
        LinearLayout llTagRoot = helper.getView(R.id.llTagRoot);
        LinearLayout llTitle = helper.getView(R.id.ll_title);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        TagCloudView tagView = helper.getView(R.id.tag_view);

        tvTitle.setText(item.nmTypeLabel == null ? "" : item.nmTypeLabel);

        //showChildTag 为 true 时隐藏整个标签区域
        llTagRoot.setVisibility(item.showChildTag ? View.GONE : View.VISIBLE);

        // With arrows shown, first-add is always off. Without arrows it is on only for custom
        // groups. Example: visible false and isCustom true give setIsFirstAdd(true).
        if (visible) {//箭头标志
            ivArrow.setVisibility(View.VISIBLE);
            tagView.setIsFirstAdd(false);
        } else {//没箭头标志
            ivArrow.setVisibility(View.GONE);
            if (item.isCustom()) {
                tagView.setIsFirstAdd(true);
            } else {
                tagView.setIsFirstAdd(false);
            }
        }

        tagView.setTags(item.labelList);

        // The position is fixed at bind time; both the tag and title handlers report this value.
        final int listPosition = helper.getAdapterPosition();
        tagView.setOnTagClickListener(new MyTagClickListener(listPosition, tagView));
        // Expanded rows show their tags with the arrow at 0 degrees; collapsed rows hide them and
        // turn the arrow 180 degrees.
        if (item.isExpand) {
            tagView.setVisibility(View.VISIBLE);
            ivArrow.setRotation(0);
        } else {
            tagView.setVisibility(View.GONE);
            ivArrow.setRotation(180);
        }

        llTitle.setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.onExpand(listPosition);
            }
        });
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener {
        void onExpand(int listPosition);

        void onTagClick(int listPosition, int tagPosition, boolean isFirstAdd);
    }

    /**
     * Ties one tag cloud to its row, so a tag index is reported together with the row position and
     * that cloud's first-add setting.
     */
    private class MyTagClickListener implements TagCloudView.OnTagClickListener {
        private int listPosition;
        private TagCloudView tagView;

        public MyTagClickListener(int listPosition, TagCloudView tagView) {
            this.listPosition = listPosition;
            this.tagView = tagView;
        }

        @Override
        public void onTagClick(int tagPosition) {
            if (onActionClickListener != null) {
                // The first-add flag is read from the cloud when the tag is clicked, not copied
                // when the row is bound.
                onActionClickListener.onTagClick(listPosition, tagPosition, tagView.getIsFirstAdd());
            }
        }

        @Override
        public void onTagShowLabel(boolean unLabel) {

        }
    }
}
