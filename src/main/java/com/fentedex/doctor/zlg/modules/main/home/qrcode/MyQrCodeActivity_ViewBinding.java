/*
 * Binds the QR-code screen's eight views (head image, name, title, hospital, QR image, two buttons
 * and a code label) onto fields of a MyQrCodeActivity, and nulls them again on unbind. The
 * one-argument constructor searches from the activity window's decor view. Each lookup goes
 * through Butterknife's findRequiredViewAsType, which throws if the id is missing under the root
 * or the view has a different type. unbind may be called only once per binding.
 */
package com.fentedex.doctor.zlg.modules.main.home.qrcode;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_doc_title = Utils.findRequiredViewAsType(source, R.id.tv_doc_title, "field 'tv_doc_title'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
    // The field is named tvDocCode while the layout id is tv_doc_code; the quoted text only names
    // the field in the exception message.
    target.tvDocCode = Utils.findRequiredViewAsType(source, R.id.tv_doc_code, "field 'tvDocCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_doc_title = null;
    target.tv_hospital = null;
    target.iv_qr = null;
    target.bt_next = null;
    target.bt_save = null;
    target.tvDocCode = null;
  }
}
