/*
 * Drives the top second-level menu tabs, highlighting the one at selectedIndex. The caller sets
 * the index and refreshes the adapter, and getSelectItem maps it back to the entity.
 */
package com.fentedex.moudle_me.info.reply_temp.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.TemplateEntity;

public class SecondMenuAdapter extends BaseQuickAdapter<TemplateEntity, SecondMenuAdapter.ViewHolder> {
    /**
     * Starts at -1, meaning no tab is selected until the caller picks one.
     */
    public int selectedIndex = -1;

    public SecondMenuAdapter() {
        super(R.layout.me_layout_item_top_tab);
    }

    /**
     * Returns null while nothing is selected; an index past the end of the data throws from
     * List.get.
     */
    public TemplateEntity getSelectItem() {
        if (selectedIndex == -1) {
            return null;
        }
        return getData().get(selectedIndex);
    }

    @Override
    protected void convert(ViewHolder holder, TemplateEntity item) {
        holder.tv_second_menu.setText(item.titleReply);
        // The match uses indexOf, which uses equals, so among equal items only the first can
        // appear selected.
        holder.tv_second_menu.setSelected(selectedIndex == getData().indexOf(item));
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_second_menu;

        public ViewHolder(View view) {
            super(view);
            tv_second_menu = view.findViewById(R.id.tv_second_menu);
        }

        public void updateTextViewSelected(boolean isSelected) {
            tv_second_menu.setSelected(isSelected);
        }
    }
}
