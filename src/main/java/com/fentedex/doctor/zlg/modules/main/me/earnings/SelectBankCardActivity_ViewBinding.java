/*
 * Binds SelectBankCardActivity's two view fields to views found by id, searching the activity's
 * decor view when no source is given. findRequiredViewAsType fails when a view is missing or of
 * another class. unbind may run only once per binding.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class SelectBankCardActivity_ViewBinding implements Unbinder {
    private SelectBankCardActivity target;

    @UiThread
    public SelectBankCardActivity_ViewBinding(SelectBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBankCardActivity_ViewBinding(SelectBankCardActivity target, View source) {
        this.target = target;

        target.lvBankCards = Utils.findRequiredViewAsType(source, R.id.lvBankCards, "field 'lvBankCards'", ListView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBankCardActivity target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvBankCards = null;
        target.btnAdd = null;
    }
}
