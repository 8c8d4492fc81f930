/*
 * Binds certificate image tiles, one UploadImageView per ImgBean. The last item in the data also
 * serves as the add tile: when its path is the literal "default" it shows the drawable passed to
 * the constructor, and otherwise it loads like any other tile. Taps on a tile and on its delete
 * badge go to the single OnItemActionListener set through setOnItemActionListener. That listener
 * receives the position captured when the row was bound.
 */
package com.fentedex.prescribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.widget.UploadImageView;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.ImgBean;

public class AuthCertAdapter extends BaseQuickAdapter<ImgBean, BaseViewHolder> {

    private OnItemActionListener onItemActionListener;
    /**
     * Drawable resource shown on the last tile while its path is "default"; it is also passed as
     * that tile's placeholder.
     */
    private int addImgDrawableId;

    public AuthCertAdapter(int addImgDrawableId) {
        super(R.layout.gxy_jzgx_item_auth_cert_layout);
        this.addImgDrawableId = addImgDrawableId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImgBean item) {
        // The position is read once at bind time and captured by both listeners below, so
        // callbacks report the index the row had when it was bound.
        final int position = helper.getAdapterPosition();
        UploadImageView iv = helper.getView(R.id.upload_iv);
        String path = item.path;

        if (position == getData().size() - 1) {//添加图标
            if (path.equals("default")) {
                GlideUtils.loadImageRound(mContext, addImgDrawableId, iv,addImgDrawableId);
            } else {
                // localPath is preferred, and middlePath is used only when localPath is null or
                // empty. The placeholder drawable switches on ProjectConfig.isNetLessee().
                String affixPath = item.localPath;
                int defaultId;
                if (ProjectConfig.isNetLessee()) {
                    defaultId = R.drawable.gxy_jzgx_ic_image_default2;
                } else {
                    defaultId = R.drawable.gxy_jzgx_ic_image_default;
                }
                if (!TextUtils.isEmpty(affixPath)) {
                    GlideUtils.loadImageRound(mContext, affixPath, iv, defaultId);
                } else {
                    affixPath = item.middlePath;
                    GlideUtils.loadImageRound(mContext, affixPath, iv, defaultId);
                }
            }
        } else {//场景图标
            // Tiles other than the last follow the same localPath-then-middlePath rule as a filled
            // last tile.
            String affixPath = item.localPath;

            int defaultId;
            if (ProjectConfig.isNetLessee()) {
                defaultId = R.drawable.gxy_jzgx_ic_image_default2;
            } else {
                defaultId = R.drawable.gxy_jzgx_ic_image_default;
            }
            if (!TextUtils.isEmpty(affixPath)) {

                GlideUtils.loadImageRound(mContext, affixPath, iv, defaultId);
            } else {
                affixPath = item.middlePath;
                GlideUtils.loadImageRound(mContext, affixPath, iv, defaultId);
            }
        }
        // showDel toggles the delete badge and is also passed unchanged to onItemClick.
        iv.setShowDel(item.showDel);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemActionListener != null) {
                    onItemActionListener.onItemClick(position, item, item.showDel);
                }
            }
        });
        iv.setOnDelListener(new UploadImageView.OnDelListener() {
            @Override
            public void onDel(View iv) {
                if (onItemActionListener != null) {
                    onItemActionListener.onDelete(position);
                }
            }
        });
    }


    /**
     * Callbacks for tile taps and delete-badge taps; both are skipped while no listener is set.
     */
    public interface OnItemActionListener {
        void onItemClick(int position, ImgBean item, boolean showDel);

        void onDelete(int position);
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }
}
