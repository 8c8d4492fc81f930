/*
 * Builds a photo-choice popup from the popup_photo_choice layout, with an extra disease row that
 * appears only on request. The caller's single click listener is shared by the photo, select and
 * disease views, so the caller must tell them apart by view id. Only the cancel view is handled
 * here, and it just dismisses the popup.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;

public class PhotoChoicePopupWindow extends BasePopupWindow {
    private TextView tv_photo;
    private TextView tv_select;
    private TextView tv_cancel;
    private LinearLayout ll_disease;

    public PhotoChoicePopupWindow(Context context, View.OnClickListener clickListener) {
        // Delegates with isShowDisease set to false, so this form always starts with the disease
        // row hidden.
        this(context, false, clickListener);
    }

    public PhotoChoicePopupWindow(Context context, boolean isShowDisease, View.OnClickListener clickListener) {
        super(context, R.layout.popup_photo_choice, R.id.pop_photo_choice);
        tv_photo = (TextView) view
                .findViewById(R.id.tv_photo);
        tv_select = (TextView) view
                .findViewById(R.id.tv_select);
        tv_cancel = (TextView) view
                .findViewById(R.id.tv_cancel);
        ll_disease = (LinearLayout) view
                .findViewById(R.id.ll_disease);

        // GONE rather than INVISIBLE takes the row out of layout, so the popup shrinks instead of
        // leaving a blank gap where the row would be.
        if (isShowDisease) {
            ll_disease.setVisibility(View.VISIBLE);
        } else {
            ll_disease.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_photo.setOnClickListener(clickListener);
        tv_select.setOnClickListener(clickListener);
        // The listener is attached even when the row is GONE; a gone view takes no touches, so it
        // fires only when the row is shown.
        ll_disease.setOnClickListener(clickListener);
    }

}
