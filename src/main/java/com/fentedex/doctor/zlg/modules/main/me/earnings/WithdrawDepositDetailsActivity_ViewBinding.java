/*
 * Fills the eight @BindView fields of WithdrawDepositDetailsActivity with their views, looked up
 * by id under a root view, and unbind clears them again. A second unbind call throws.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class WithdrawDepositDetailsActivity_ViewBinding implements Unbinder {
    private WithdrawDepositDetailsActivity target;

    @UiThread
    public WithdrawDepositDetailsActivity_ViewBinding(WithdrawDepositDetailsActivity target) {
        // With no root given, the activity window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawDepositDetailsActivity_ViewBinding(WithdrawDepositDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // is not of the requested type.
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvStateHint = Utils.findRequiredViewAsType(source, R.id.tvStateHint, "field 'tvStateHint'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target reference is dropped before the view fields are cleared, so a later call hits
        // the exception.
        WithdrawDepositDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivState = null;
        target.tvState = null;
        target.tvStateHint = null;
        target.tvMoney = null;
        target.tvBankName = null;
        target.tvCardNumber = null;
        target.tvDate = null;
        target.tvOrderNumber = null;
    }
}
