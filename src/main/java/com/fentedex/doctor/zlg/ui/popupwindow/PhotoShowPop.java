/*
 * Shows one image in a PhotoView inside a popup, filled either from a drawable resource or from a
 * URL through Universal Image Loader; a close button dismisses it.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoShowPop extends BasePopupWindow {
    @BindView(R.id.ivPhotoView)
    PhotoView ivPhotoView;
    @BindView(R.id.btnClose)
    AppCompatButton btnClose;

    public PhotoShowPop(Context context) {
        super(context, R.layout.pop_photo_show, R.id.pop_photo_choice);
        // Binding must come before btnClose is used, because the @BindView fields stay null until
        // this call.
        ButterKnife.bind(this, view);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setImageResource(int resId) {
        ivPhotoView.setImageResource(resId);
    }

    /**
     * Loading runs through the shared ImageLoader singleton and is asynchronous, so the image
     * appears after this method returns.
     */
    public void setImageUrl(String url) {
        ImageLoader.getInstance().displayImage(url, ivPhotoView);
    }
}
