/*
 * Fills PhotoShowPop's two view fields by id from the inflated source view, and nulls them again
 * on unbind.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.photoview.PhotoView;

public class PhotoShowPop_ViewBinding implements Unbinder {
    private PhotoShowPop target;

    @UiThread
    public PhotoShowPop_ViewBinding(PhotoShowPop target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, findRequiredViewAsType throws, naming
        // the quoted field in its message.
        target.ivPhotoView = Utils.findRequiredViewAsType(source, R.id.ivPhotoView, "field 'ivPhotoView'", PhotoView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoShowPop target = this.target;
        // Unbind may run only once; a second call finds target already null and throws. Nulling
        // the fields drops the popup's hold on the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhotoView = null;
        target.btnClose = null;
    }
}
