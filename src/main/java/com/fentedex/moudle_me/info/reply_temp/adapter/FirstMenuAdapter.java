/*
 * Drives the left-hand first-level menu, marking one row as selected through selectedIndex. The
 * highlight is drawn in convert by comparing each item's position with that index; the caller
 * changes selectedIndex and must refresh the adapter for the highlight to move. getSelectItem
 * turns the index back into the entity.
 */
package com.fentedex.moudle_me.info.reply_temp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.TemplateEntity;

public class FirstMenuAdapter extends BaseQuickAdapter<TemplateEntity, FirstMenuAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first entry is selected until changed; -1 means no selection.
     */
    public int selectedIndex = 0;

    public FirstMenuAdapter() {
        super(R.layout.me_layout_item_left_tab);
    }


    @Override
    protected void convert(ViewHolder holder, TemplateEntity item) {

        // The position comes from indexOf, which uses equals, so with equal items only the first
        // match can show as selected.
        holder.updateButtonSelected(getData().indexOf(item) == selectedIndex);
        holder.tv_first_menu.setText(item.titleReply);
    }

    public TemplateEntity getSelectItem() {
        // -1 yields null; any other index outside the data range throws from List.get.
        if (selectedIndex == -1) {
            return null;
        }
        return getData().get(selectedIndex);
    }

    public class ViewHolder extends BaseViewHolder {
        View v_line;
        TextView tv_first_menu;
        LinearLayout ll_root;

        public ViewHolder(View view) {
            super(view);
            v_line = view.findViewById(R.id.v_line);
            tv_first_menu = view.findViewById(R.id.tv_first_menu);
            ll_root = view.findViewById(R.id.ll_root);
        }

        /**
         * The underline is made INVISIBLE instead of GONE, so it still takes its space and the
         * row's size does not change on selection.
         */
        public void updateButtonSelected(boolean isSelected) {
            v_line.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            tv_first_menu.setSelected(isSelected);
            ll_root.setSelected(isSelected);
        }
    }
}
