/*
 * Binds the activity's three view fields to the views with matching ids, found either under the
 * window's decor view or under a given root. Each lookup fails with an error naming the field if
 * the view is missing or has another type. unbind clears the fields and may run only once.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;

public class SelectDiseaseImgActivity_ViewBinding implements Unbinder {
  private SelectDiseaseImgActivity target;

  @UiThread
  public SelectDiseaseImgActivity_ViewBinding(SelectDiseaseImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDiseaseImgActivity_ViewBinding(SelectDiseaseImgActivity target, View source) {
    this.target = target;

    target.ptrlv_datas = Utils.findRequiredViewAsType(source, R.id.ptrlv_datas, "field 'ptrlv_datas'", PullToRefreshListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.btu_finish = Utils.findRequiredViewAsType(source, R.id.btu_finish, "field 'btu_finish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDiseaseImgActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv_datas = null;
    target.tv_empty = null;
    target.btu_finish = null;
  }
}
