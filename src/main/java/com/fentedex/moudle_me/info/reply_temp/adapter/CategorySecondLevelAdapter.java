/*
 * Binds the second-level rows nested under a category, showing each child's title. A tap forwards
 * the child to select and a long press forwards it to showDialog. The parent CategoryAdapter
 * assigns mEditAction to add the parent's context before passing events on, so this adapter passes
 * the raw child.
 */
package com.fentedex.moudle_me.info.reply_temp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.EditAction;

public class CategorySecondLevelAdapter extends BaseQuickAdapter<TemplateEntity, CategorySecondLevelAdapter.ViewHolder> {
    /**
     * Set directly by the parent adapter after construction; while null, taps and long presses do
     * nothing.
     */
    public EditAction mEditAction;

    public CategorySecondLevelAdapter() {
        super(R.layout.me_layout_item_temp_cat_second_level);
    }


    @Override
    protected void convert(ViewHolder holder, TemplateEntity item) {

        holder.tv_title_second_level.setText(item.titleReply);
        holder.ll_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditAction != null) mEditAction.select(item);
            }
        });
        holder.ll_second.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mEditAction != null) mEditAction.showDialog(item);
                // Not consuming the long press means the tap listener may also run when the press
                // ends.
                return false;
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_title_second_level;
        LinearLayout ll_second;

        public ViewHolder(View view) {
            super(view);
            tv_title_second_level = view.findViewById(R.id.tv_title_second_level);
            ll_second = view.findViewById(R.id.ll_second);
        }
    }
}
