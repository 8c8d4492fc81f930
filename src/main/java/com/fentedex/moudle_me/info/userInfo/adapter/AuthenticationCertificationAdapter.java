/*
 * Binds each certificate image item into an upload thumbnail, and treats the last item whose path
 * is "default" as the add-image slot, drawn with the drawable id given to the constructor. Other
 * items load their local path when it is non-empty, otherwise the middle path, with a placeholder
 * picked by ProjectConfig.isNetLessee(). Taps on the image and on its delete control are passed,
 * with the position captured at bind time, to the one listener set through
 * setOnItemActionListener; with no listener set they are dropped.
 */
package com.fentedex.moudle_me.info.userInfo.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.widget.UploadImageView;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.widget.AuthenticationCertificationView;

public class AuthenticationCertificationAdapter extends BaseQuickAdapter<AuthenticationCertificationView.ImgBean, BaseViewHolder> {
    private OnItemActionListener onItemActionListener;

    /**
     * Drawable resource id for the add slot, used as both its image and its placeholder.
     */
    private int addImgDrawableId;

    public AuthenticationCertificationAdapter(int addImgDrawableId) {
        super(R.layout.item_recy_authentication_certification_layout);
        this.addImgDrawableId = addImgDrawableId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthenticationCertificationView.ImgBean item) {
        // The click lambdas below capture this bind-time position instead of reading the position
        // when the tap happens.
        int adapterPosition = helper.getAdapterPosition();
        UploadImageView uploadIv = helper.getView(R.id.upload_iv);
        // Both checks are needed: a "default" path at any other position loads as a normal image.
        // With 3 items, only position 2 with path "default" shows the add drawable.
        if (adapterPosition == getData().size() - 1 && "default".equals(item.path)) {
            GlideUtils.loadImageRound(mContext, addImgDrawableId, uploadIv, addImgDrawableId);
        } else {
            int placeholderId = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_image_default2 : R.drawable.gxy_jzgx_ic_image_default;
            // A non-empty local path takes priority over the middle path.
            if (!TextUtils.isEmpty(item.localPath)) {
                GlideUtils.loadImageRound(mContext, item.localPath, uploadIv, placeholderId);
            } else {
                GlideUtils.loadImageRound(mContext, item.middlePath, uploadIv, placeholderId);
            }
        }
        // The delete control follows item.showDel for every item, including the add slot.
        uploadIv.setShowDel(item.showDel);

        uploadIv.setOnClickListener(v -> {
            if (onItemActionListener != null)
                onItemActionListener.onItemClick(adapterPosition, item, item.showDel);
        });

        uploadIv.setOnDelListener(v -> {
            if (onItemActionListener != null)
                onItemActionListener.onDelete(adapterPosition);
        });
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    public interface OnItemActionListener {
        void onDelete(int position);

        void onItemClick(int adapterPosition, AuthenticationCertificationView.ImgBean item, boolean showDel);
    }
}
