/*
 * Connects the bank ListView field of SelectBankActivity to its view by id and clears it on
 * unbind. The lookup throws if the view is missing or is not a ListView, and a second unbind
 * throws IllegalStateException.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SelectBankActivity_ViewBinding implements Unbinder {
    private SelectBankActivity target;

    @UiThread
    public SelectBankActivity_ViewBinding(SelectBankActivity target) {
      // Without an explicit root, the lookup searches the activity window's decor view.
      this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBankActivity_ViewBinding(SelectBankActivity target, View source) {
      this.target = target;

      target.lvBankCards = Utils.findRequiredViewAsType(source, R.id.lvBankCards, "field 'lvBankCards'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      SelectBankActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.lvBankCards = null;
    }
  }
