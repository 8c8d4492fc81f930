/*
 * Looks up the activity's required list view in the given root view and stores it in the
 * activity's lvImgs field, then clears that field again on unbind. The one-argument constructor
 * uses the window's decor view as that root.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class CloudRecipeImgActivity_ViewBinding implements Unbinder {
    private CloudRecipeImgActivity target;

    @UiThread
    public CloudRecipeImgActivity_ViewBinding(CloudRecipeImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudRecipeImgActivity_ViewBinding(CloudRecipeImgActivity target, View source) {
        this.target = target;

        target.lvImgs = Utils.findRequiredViewAsType(source, R.id.lvImgs, "field 'lvImgs'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudRecipeImgActivity target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvImgs = null;
    }
}
