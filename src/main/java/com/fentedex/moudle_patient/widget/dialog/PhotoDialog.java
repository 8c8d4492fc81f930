/*
 * Bottom dialog offering camera, album or cancel, where the first two report the choice through an
 * OnPhotoClickListener set with setmOnPhotoClickListener.
 */
package com.fentedex.moudle_patient.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fentedex.moudle_patient.R;

public class PhotoDialog extends Dialog {

    private TextView tv_photo;
    private TextView tv_album;
    private TextView tv_cancel;
    private OnPhotoClickListener mOnPhotoClickListener;

    public void setmOnPhotoClickListener(OnPhotoClickListener mOnPhotoClickListener) {
        this.mOnPhotoClickListener = mOnPhotoClickListener;
    }

    /**
     * Exactly one method fires per choice, and cancel, back and outside taps call neither.
     */
    public interface OnPhotoClickListener{
        void onPhotoClick();
        void onAlbumClick();
    }

    public PhotoDialog(Context context) {
        super(context, R.style.gxy_jzgx_base_dialog);
        setContentView(R.layout.gxy_jzgx_dialog_photo);

        tv_photo = findViewById(R.id.tv_photo);
        tv_album = findViewById(R.id.tv_album);
        tv_cancel = findViewById(R.id.tv_cancel);

        // Each choice dismisses first and then calls the listener if one is set. The listener
        // therefore runs while the dialog is already closing, and with no listener the tap is a
        // plain close.
        tv_photo.setOnClickListener(view -> {
            dismiss();
            if (mOnPhotoClickListener != null) {
                mOnPhotoClickListener.onPhotoClick();
            }
        });

        tv_album.setOnClickListener(view -> {
            dismiss();
            if (mOnPhotoClickListener != null) {
                mOnPhotoClickListener.onAlbumClick();
            }
        });

        tv_cancel.setOnClickListener(view -> {
            dismiss();
        });

        getWindow().setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

}
