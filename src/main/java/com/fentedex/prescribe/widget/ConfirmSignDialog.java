/*
 * A fragment dialog that inflates the confirm-sign layout and keeps its confirm text view, but
 * attaches no click handler to it here.
 */
package com.fentedex.prescribe.widget;

import android.view.View;
import android.widget.TextView;

import com.fentedex.common.widget.dialog.BaseFragmentDialog;
import com.fentedex.prescribe.R;

public class ConfirmSignDialog extends BaseFragmentDialog {

  TextView tv_confirm;

  @Override
  public int layoutId() {
    return R.layout.gxy_jzgx_dialog_confirm_sign;
  }

  @Override
  protected void initView(View inflate) {
    tv_confirm = inflate.findViewById(R.id.tv_confirm);
  }
}
