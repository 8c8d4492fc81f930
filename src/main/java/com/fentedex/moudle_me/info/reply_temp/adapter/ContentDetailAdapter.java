/*
 * Binds single template entries: each shows the reply text and, when there is an image list, a
 * horizontal strip of images built with HorImgAdapter. The text view and the row root both take
 * taps and long presses and send them to the same two EditAction calls, so either area gives the
 * same result. The parent adapter supplies the action, and while none is set, every gesture is
 * ignored.
 */
package com.fentedex.moudle_me.info.reply_temp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.widget.adapter.HorImgAdapter;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.EditAction;

import java.util.List;

public class ContentDetailAdapter extends BaseQuickAdapter<TemplateEntity, ContentDetailAdapter.ViewHolder> {
    /**
     * Assigned through setEditAction by the parent adapter; the listeners read it at click time,
     * so it can be set after binding.
     */
    public EditAction mEditAction;

    public ContentDetailAdapter() {
        super(R.layout.me_layout_item_temp_content);
    }


    @Override
    protected void convert(ViewHolder holder, TemplateEntity item) {
        setContent(holder.tv_content, item.contentReply);
        initImgRv(item.filePathUrlList, holder.rv_img_content);
        // The long press returns true, so the press is consumed and the tap listener does not also
        // fire.
        holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mEditAction != null) mEditAction.showDialog(item);
                return true;
            }
        });
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditAction != null) mEditAction.select(item);
            }
        });
        // The row root repeats the text view's handlers so a press outside the text behaves the
        // same way.
        holder.ll_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mEditAction != null) {
                    mEditAction.showDialog(item);
                }
                return true;
            }
        });
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditAction != null) {
                    mEditAction.select(item);
                }
            }
        });
    }


    /**
     * Kept as a separate method so binding the text stays in one place; a null reply is handed to
     * setText unchanged.
     */
    public void setContent(TextView tv_content, String contentReply) {
        tv_content.setText(contentReply);
    }

    /**
     * A null list hides the image strip. An empty, non-null list still shows it with no images.
     */
    public void initImgRv(List<String> imgPaths, RecyclerView rv_img_content) {
        if (imgPaths == null) {
            rv_img_content.setVisibility(View.GONE);
            return;
        }
        rv_img_content.setVisibility(View.VISIBLE);
        // A new image adapter and horizontal layout manager are made on every bind, so recycled
        // rows do not keep the previous entry's images.
        HorImgAdapter adapter = new HorImgAdapter();
        adapter.addData(imgPaths);
        rv_img_content.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_img_content.setAdapter(adapter);
    }


    public void setEditAction(EditAction mEditAction) {
        this.mEditAction = mEditAction;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_content;
        RecyclerView rv_img_content;
        LinearLayout ll_root;

        public ViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            rv_img_content = view.findViewById(R.id.rv_img_content);
            ll_root = view.findViewById(R.id.ll_root);
        }
    }
}
