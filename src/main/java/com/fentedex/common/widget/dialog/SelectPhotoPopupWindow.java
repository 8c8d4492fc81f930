/*
 * Bottom photo-source popup: the constructor inflates the layout through BasePopupWindow and makes
 * this object the click listener of the take, select, disease and cancel rows, and onClick closes
 * the window before routing the tapped row's id to the page's OnActionListener.
 */
package com.fentedex.common.widget.dialog;

import android.content.Context;
import android.view.View;

import com.fentedex.common.R;
import com.fentedex.common.widget.popup.BasePopupWindow;

/**
 * 选择图片弹窗（底部）：拍照、从相册选择、取消。选中一项后先关闭弹窗再回调。
 * The disease-photo row stays hidden; OnActionListener.onDiseasePhoto belongs to it.
 */
public class SelectPhotoPopupWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * May stay null; then every row only closes the window, just as cancel does.
     */
    private OnActionListener onActionListener;

    public SelectPhotoPopupWindow(Context context) {
        super(context, R.layout.widget_pop_select_photo, R.id.w_photo_root);
        view.findViewById(R.id.w_photo_take).setOnClickListener(this);
        view.findViewById(R.id.w_photo_select).setOnClickListener(this);
        view.findViewById(R.id.w_photo_disease).setOnClickListener(this);
        view.findViewById(R.id.w_photo_cancel).setOnClickListener(this);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the null check so any tap closes the window; the cancel row
        // matches no branch below and stops after this.
        dismiss();
        if (onActionListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.w_photo_take) {
            onActionListener.onTakePictures();
        } else if (id == R.id.w_photo_select) {
            onActionListener.onSelectPhoto();
        } else if (id == R.id.w_photo_disease) {
            onActionListener.onDiseasePhoto();
        }
    }

    public interface OnActionListener {
        /**
         * 拍照
         */
        void onTakePictures();

        /**
         * 从相册选择
         */
        void onSelectPhoto();

        /**
         * 病历照片
         */
        void onDiseasePhoto();
    }
}
