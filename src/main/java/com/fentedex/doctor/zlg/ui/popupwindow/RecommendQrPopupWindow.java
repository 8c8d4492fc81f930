/*
 * Shows a product card with an image, title, current price, struck-through original price, and a
 * QR code built from the item's vc URL. The constructor sets up the views and image options once.
 * Item content is filled only by the showAtLocation overload that takes a RowsBean, which shows
 * the popup first and then fills it, so one instance can be reused for different items.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.utils.ZXingUtils;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.RecommendList;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RecommendQrPopupWindow extends BasePopupWindow {
    private ImageView iv_cancel;
    private ImageView iv_qr;
    private ImageView iv_img;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_old_price;
    /**
     * These options cache images in memory and show ic_default_img while loading, on failure and
     * for an empty URI.
     */
    private DisplayImageOptions options;

    public RecommendQrPopupWindow(Context context) {
        super(context, R.layout.popup_recommend_qr, R.id.ll_topView);

        iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        iv_qr = (ImageView) view.findViewById(R.id.iv_qr);
        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
        // The strike-through flag is added to the paint's existing flags.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).showImageOnFail(R.mipmap.ic_default_img)
                .showImageForEmptyUri(R.mipmap.ic_default_img)
                .showImageOnLoading(R.mipmap.ic_default_img).build();

        iv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The popup is shown before the views are filled; the product image loads asynchronously, so
     * the placeholder shows until it arrives.
     */
    public void showAtLocation(View parent, int gravity, int x, int y, @NonNull RecommendList.RowsBean bean) {
        super.showAtLocation(parent, gravity, x, y);

        ImageLoader.getInstance().displayImage(bean.getGoodIconUrl(), iv_img, options);
        String vcUrl = bean.getVcUrl();
        // With an empty vcUrl the QR view is cleared.
        if (!StrUtils.isEmpty(vcUrl)) {
            // The QR bitmap is rebuilt from the current vcUrl each time this method runs, so
            // reusing the popup never shows the previous item's code.
            Bitmap qrcodeBitmap = ZXingUtils.createQRImage(vcUrl);
            iv_qr.setImageBitmap(qrcodeBitmap);
        } else {
            iv_qr.setImageBitmap(null);
        }
        // The price strings are shown exactly as the bean gives them; this method does no
        // formatting.
        tv_title.setText(bean.getNmSku());
        tv_price.setText(bean.getPrice());
        tv_old_price.setText(bean.getOriPrice());

    }
}
