/*
 * Binds the first-level rows of a two-level category list. Each row shows a title, an expand arrow
 * and a nested list of its children, which CategorySecondLevelAdapter fills. Expansion state lives
 * in the expend map, keyed by idQuickReply, so it survives rebinding and view recycling, and
 * tapping the arrow toggles that key and redraws every row. Taps and long presses on either level
 * go to the EditAction set through setEditAction; child events are first rewritten so the receiver
 * gets a copy that carries the parent's context. The host activity is kept so TemplateCatDialog
 * can be shown.
 */
package com.fentedex.moudle_me.info.reply_temp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.EditAction;
import com.fentedex.moudle_me.widget.TemplateCatDialog;

import java.util.HashMap;

public class CategoryAdapter extends BaseQuickAdapter<TemplateEntity, CategoryAdapter.ViewHolder> {
    public AppCompatActivity mActivity;
    public boolean editMode = false;
    /**
     * Used as a set of expanded category ids: only the presence of a key matters, and each value
     * is the key repeated.
     */
    public HashMap<String, String> expend = new HashMap<>();
    private EditAction mEditAction;

    public CategoryAdapter(AppCompatActivity activity) {
        super(R.layout.me_layout_item_temp_cat);
        this.mActivity = activity;
    }


    @Override
    protected void convert(ViewHolder holder, TemplateEntity item) {
        holder.tv_title.setText(item.titleReply);
        // The arrow points up when this row's id is in expend (expanded) and down otherwise.
        holder.iv_arrow.setImageResource(expend.containsKey(item.idQuickReply) ? R.drawable.gxy_jzgx_ic_arrow_up : R.drawable.gxy_jzgx_ic_arrow_down);
        // The arrow is shown only when there are children to expand, so null or empty children
        // hide it.
        holder.iv_arrow.setVisibility(item.children != null && item.children.size() != 0 ? View.VISIBLE : View.GONE);
        if (item.children != null) {
            CategorySecondLevelAdapter secondLevelAdapter = new CategorySecondLevelAdapter();
            // Holders are recycled, so the layout manager and divider are set up only the first
            // time a given nested RecyclerView is bound, while a new child adapter is attached on
            // every bind.
            if (holder.rv_second_level.getLayoutManager() == null) {
                RecyclerViewUtils.initLinearV(mContext, holder.rv_second_level, R.color.GXY_JZGX_COLOR_GRAY_80E4E4E4, R.dimen.gxy_jzgx_dip1);
            }
            holder.rv_second_level.setAdapter(secondLevelAdapter);
            // The nested list is visible only while this row is expanded; with an empty children
            // list it still shows, but it is empty.
            holder.rv_second_level.setVisibility(!expend.containsKey(item.idQuickReply) ? View.GONE : View.VISIBLE);
            secondLevelAdapter.setNewData(item.children);
            secondLevelAdapter.mEditAction = new EditAction() {
                @Override
                public void showDialog(TemplateEntity entity) {

                    // The Gson round-trip yields a separate copy, so clearing and refilling its
                    // children below leaves the bound item's list untouched. The dialog gets the
                    // parent with only the long-pressed child in it.
                    TemplateEntity arg = GsonUtils.getInstance().formJson(GsonUtils.getInstance().toJson(item), TemplateEntity.class);
                    arg.children.clear();
                    arg.children.add(entity);
                    TemplateCatDialog.initSecond(mActivity, mEditAction, arg);
                }

                @Override
                public void select(TemplateEntity item2) {
                    if (mEditAction != null) {
                        TemplateEntity copy = GsonUtils.getInstance().formJson(GsonUtils.getInstance().toJson(item2), TemplateEntity.class);
                        // The copy's title becomes a path: a parent "Greeting" and a child
                        // "Morning" give "Greeting/Morning". The child's other fields are
                        // unchanged.
                        copy.titleReply = item.titleReply + "/" + item2.titleReply;
                        mEditAction.select(copy);
                    }
                }
            };
        } else {
            holder.rv_second_level.setVisibility(View.GONE);
        }
        holder.iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle this row's id in expend, then rebind all rows so the arrow and the nested
                // list visibility follow the new state.
                if (expend.containsKey(item.idQuickReply)) {
                    expend.remove(item.idQuickReply);
                } else {
                    expend.put(item.idQuickReply, item.idQuickReply);
                }
                notifyDataSetChanged();
            }
        });
        holder.ll_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the first-level row selects the category itself, unchanged.
                if (mEditAction != null) mEditAction.select(item);
            }
        });
        holder.ll_first.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                TemplateCatDialog.init(mActivity, mEditAction, item);

                // Returning false leaves the long press unconsumed, so the tap listener above may
                // also fire when the press ends.
                return false;
            }
        });
    }

    public void setEditAction(EditAction action) {
        this.mEditAction = action;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_title;
        RecyclerView rv_second_level;
        ImageView iv_arrow;
        LinearLayout ll_first;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            rv_second_level = view.findViewById(R.id.rv_second_level);
            iv_arrow = view.findViewById(R.id.iv_arrow);
            ll_first = view.findViewById(R.id.ll_first);
        }
    }
}
