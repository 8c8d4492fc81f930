/*
 * Binds template groups, each with an optional title and a nested vertical list of its entries
 * drawn by ContentDetailAdapter. Events from an entry are passed to mAction together with their
 * group: a selection sends both the group and the entry, and a long press sends a copy of the
 * group holding only that entry. Groups whose children list is null are collapsed to an empty row.
 */
package com.fentedex.moudle_me.info.reply_temp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.EditAction;

import java.util.ArrayList;

public class ContentAdapter extends BaseQuickAdapter<TemplateEntity, ContentAdapter.ViewHolder> {

    /**
     * Receives the group-aware events built in convert; set through setAction, and while null,
     * entry events are dropped.
     */
    public EditAction mAction;


    public ContentAdapter() {
        super(R.layout.me_layout_item_temp);
    }


    @Override
    protected void convert(ViewHolder holder, TemplateEntity item) {
        // Groups with a null children list show no title and no nested list.
        if (item.children == null) {
            holder.tv_title.setText("");
            holder.tv_title.setVisibility(View.GONE);
            holder.rv_temp_content.setAdapter(null);
            return;
        }
        holder.tv_title.setText(item.titleReply);
        // An empty title hides the header while the entries stay visible.
        holder.tv_title.setVisibility(item.titleReply.isEmpty() ? View.GONE : View.VISIBLE);

        // A new detail adapter and layout manager are attached on every bind, so a recycled holder
        // never keeps the previous group's entries.
        ContentDetailAdapter detailAdapter = new ContentDetailAdapter();
        holder.rv_temp_content.setAdapter(detailAdapter);
        holder.rv_temp_content.setLayoutManager(new LinearLayoutManager(mContext));
        detailAdapter.setNewData(item.children);
        detailAdapter.setEditAction(new EditAction() {
            @Override
            public void showDialog(TemplateEntity entity) {
                if (mAction != null) {
                    // The copy comes from a Gson round-trip and gets a new list holding only the
                    // pressed entry, so the bound group's own children list is not changed.
                    TemplateEntity arg = GsonUtils.getInstance().formJson(GsonUtils.getInstance().toJson(item), TemplateEntity.class);
                    arg.children = new ArrayList<>();
                    arg.children.add(entity);
                    mAction.showDialog(arg);
                }
            }

            @Override
            public void select(TemplateEntity entity) {
                // The two-argument select gives the receiver both the group and the tapped entry.
                if (mAction != null) mAction.select(item, entity);
            }
        });
    }


    public void setAction(EditAction mAction) {
        this.mAction = mAction;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_title;
        RecyclerView rv_temp_content;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            rv_temp_content = view.findViewById(R.id.rv_temp_content);
        }
    }
}
