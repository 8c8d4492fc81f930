/*
 * An abstract DialogFragment base that builds its Dialog from a subclass's layout and style, hands
 * the inflated view to initView, and then places and sizes the window. Subclasses must supply
 * layoutId and initView and may override the hooks gravity, style, dialogWidth, showMask and
 * defualtFillWidth, which onCreateDialog reads once while building the dialog. The static instance
 * method attaches a dialog to an activity, tagging it with its class's simple name so that an
 * already added dialog of the same class is shown again rather than added twice.
 */
package com.fentedex.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.R;

/**
 * dialogfragment封装
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        // Every dismiss, including the one from close(), goes through dismissAllowingStateLoss, so
        // dismissing after the host has saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), style());
        FrameLayout container = new FrameLayout(getActivity());
        // With attachToRoot true, inflate returns the FrameLayout container itself, so rootView is
        // the container and initView's lookups search inside it.
        View rootView = LayoutInflater.from(getActivity()).inflate(layoutId(), container, true);
        dialog.setContentView(container);
        initView(rootView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.windowAnimations = R.style.animTranslate;// 引入动画
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only CENTER and BOTTOM are applied; any other value from gravity() leaves the
            // window's default gravity.
            switch (gravity()) {
                case Gravity.CENTER:
                    window.setGravity(Gravity.CENTER);
                    break;
                case Gravity.BOTTOM:
                    window.setGravity(Gravity.BOTTOM);
                    break;
            }
            // With the defaults, the width becomes the full display width in pixels, taken from
            // dialogWidth().
            if (defualtFillWidth()) {
                lp.width = dialogWidth();
            }
            // When showMask() returns false, which is the default, the dim behind the dialog is
            // set to 0.1; returning true keeps the dim amount from the style.
            if (!showMask()) {
                lp.dimAmount = 0.1f;
            }

            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * 是否显示蒙层
     *
     * @return
     */
    public boolean showMask() {
        return false;
    }

    public int dialogWidth() {
        return getActivity().getResources().getDisplayMetrics().widthPixels;
    }

    public int style() {
        return R.style.gxy_jzgx_custom_dialog_style;
    }

    /**
     * The same listener is set on every view passed; passing no views does nothing.
     */
    public void click(View.OnClickListener click, View... views) {
        for (View view : views) {
            view.setOnClickListener(click);
        }
    }

    public void close(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 是否默认设置dialog宽度为充满屏幕
     *
     * @return
     */
    public boolean defualtFillWidth() {
        return true;
    }

    public int gravity() {
        return Gravity.CENTER;
    }

    public abstract int layoutId();

    protected abstract void initView(View rootView);

    /**
     * Arguments are set only when bundle is non-null, and nothing happens if the fragment manager
     * is already destroyed. If a fragment tagged with this class's simple name exists, that
     * fragment is shown and the passed instance, along with its new arguments, is not added.
     * commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state.
     */
    public static void instance(DialogFragment dialogfragment, AppCompatActivity context, Bundle bundle) {
        if (bundle != null) {
            dialogfragment.setArguments(bundle);
        }
        if (!context.getSupportFragmentManager().isDestroyed()) {
            FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
            Fragment existingFragment = context.getSupportFragmentManager().findFragmentByTag(dialogfragment.getClass().getSimpleName());
            if (existingFragment != null) {
                fragmentTransaction.show(existingFragment);
            } else {
                fragmentTransaction.add(dialogfragment, dialogfragment.getClass().getSimpleName());
            }

            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
