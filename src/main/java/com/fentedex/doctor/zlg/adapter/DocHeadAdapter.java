/*
 * Shows a row of doctor avatars from a list of CreatGroupVo entries, with optional delete badges
 * and names switched on or off by two public flags that are read each time a row is bound. An
 * entry whose uid is "00000" is drawn as an add tile instead of a doctor. Taps on the row, the
 * delete icon or the avatar all go to one OnItemClickListener, which receives the whole list and
 * the position; no listener means taps are ignored. Changing a flag only affects rows bound
 * afterwards.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.CreatGroupVo;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class DocHeadAdapter extends RecyclerView.Adapter<DocHeadAdapter.ViewHolder> {

    private List<CreatGroupVo> doctorList;
    private Context context;
    private DisplayImageOptions options;

    /**
     * Read on every bind; even when true, position 0 keeps its delete icon hidden.
     */
    public boolean isShowDel = false;
    public boolean isShowName = false;
    private OnItemClickListener onItemListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemListener = l;
    }

    public DocHeadAdapter(Context context, List<CreatGroupVo> doctorList) {
        this.context = context;
        this.doctorList = doctorList;

        // The same default drawable covers loading, an empty URI and a failed load, and
        // RoundedBitmapDisplayer with radius 200 rounds the image corners.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.ic_doc_default)
                .showImageForEmptyUri(R.drawable.ic_doc_default)
                .showImageOnFail(R.drawable.ic_doc_default)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }


    @Override
    public DocHeadAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_doc_head, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DocHeadAdapter.ViewHolder holder, final int position) {
        final String avatarfileurl = doctorList.get(position).avatarfileurl;
        // The literal text "null" counts as a missing avatar, just like an empty value.
        if (StrUtils.isEmpty(avatarfileurl) || "null".equals(avatarfileurl)) {
            holder.iv_head.setImageResource(R.drawable.ic_doc_default);
        } else {
            ImageLoader.getInstance().displayImage(doctorList.get(position).avatarfileurl, holder.iv_head, options);
        }
        if (isShowDel) {
            // The first entry never gets a delete icon, so it cannot be offered for removal from
            // this row.
            if (position == 0) {
                holder.iv_del.setVisibility(View.GONE);
            } else {
                holder.iv_del.setVisibility(View.VISIBLE);
            }

        } else {
            holder.iv_del.setVisibility(View.GONE);
        }
        if (isShowName) {
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }

        holder.tv_name.setText(doctorList.get(position).nickname);

        // Runs after the visibility settings above so it overrides them: the "00000" entry hides
        // the delete icon and name and shows the add picture.
        if ("00000".equals(doctorList.get(position).uid)) {
            holder.iv_del.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.GONE);
            holder.iv_head.setImageResource(R.mipmap.add_picture);
        }

        // Listeners are created again on every bind and capture the position at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onItemListener(doctorList, position);
                }
            }
        });

        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onItemViewListener(holder.iv_del, doctorList, position);
                }
            }
        });
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onItemViewListener(holder.iv_head, doctorList, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items instead of throwing.
        return doctorList == null ? 0 : doctorList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head, iv_del;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }


    }

    public interface OnItemClickListener {
        void onItemListener(List<CreatGroupVo> doctorList, int position);

        /**
         * Carries the tapped view (iv_del or iv_head) so one callback can tell a delete tap from
         * an avatar tap.
         */
        void onItemViewListener(View v, List<CreatGroupVo> doctorList, int position);
    }
}
