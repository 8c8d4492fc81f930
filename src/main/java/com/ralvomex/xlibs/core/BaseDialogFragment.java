/*
 * Base class for dialogs built on a view binding. The static instance helpers add a dialog to an
 * activity's support fragment manager, tagged with the dialog's simple class name. The framework
 * then calls onAttach, which stores the host as a BaseFragmentActivity, before onCreateDialog.
 * onCreateDialog builds the Dialog from style(), inflates the layout with layoutId, passes the
 * binding to initView, and applies the gravity and width hooks.
 */
package com.ralvomex.xlibs.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.ralvomex.xlibs.core.intent.FormBundle;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.yj.younger.R;

public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {
    public BaseFragmentActivity mActivity;
    public VB binding;

    /**
     * The tag is the simple class name. If a fragment with that tag is already present, that
     * fragment is shown and the instance passed in is never added, although it still receives the
     * bundle. Nothing happens once the fragment manager is destroyed. commitAllowingStateLoss lets
     * the commit run even after the activity has saved its state.
     */
    public static void instance(BaseDialogFragment birthdaySelectDialog, FragmentActivity fragmentActivity, Bundle bundle) {
        if (bundle != null) {
            birthdaySelectDialog.setArguments(bundle);
        }
        if (!fragmentActivity.getSupportFragmentManager().isDestroyed()) {
            FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            Fragment dialog = fragmentActivity.getSupportFragmentManager().findFragmentByTag(birthdaySelectDialog.getClass().getSimpleName());
            if (dialog != null) {
                transaction.show(dialog);
            } else {
                transaction.add(birthdaySelectDialog, birthdaySelectDialog.getClass().getSimpleName());
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public static void instance(BaseDialogFragment willDrawDialog, FragmentActivity fragmentActivity) {
        // Passes an empty Bundle, so this overload always sets arguments.
        instance(willDrawDialog, fragmentActivity, new Bundle());
    }

    public static void instance(BaseDialogFragment willDrawDialog, FragmentActivity fragmentActivity, Object... args) {
        // The loose values are packed into a Bundle by FormBundle.joinValueWithBundle, then
        // handled like the Bundle overload.
        instance(willDrawDialog, fragmentActivity, FormBundle.joinValueWithBundle(args));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not extend
        // BaseFragmentActivity. onCreateDialog and dialogWidth depend on this field.
        mActivity = (BaseFragmentActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through the state-loss variant, so closing after onSaveInstanceState
        // does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mActivity was set in onAttach, which runs before onCreateDialog.
        Dialog dialog = new Dialog(mActivity, style());
        binding = layoutId(LayoutInflater.from(mActivity));
        dialog.setContentView(binding.getRoot());
        initView(binding);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            int gravity = gravity();
            // Only BOTTOM and CENTER are applied. Any other value from gravity() leaves the
            // window's gravity as the style defines it.
            switch (gravity) {
                case Gravity.BOTTOM:
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    break;
                case Gravity.CENTER:
                    dialogWindow.setGravity(Gravity.CENTER);
                    break;
            }
            // With the defaults, the window width becomes the full screen width reported by
            // ViewUtil.
            if (defualtFillWidth()) {
                params.width = dialogWidth();
            }
            dialogWindow.setAttributes(params);
        }
        return dialog;
    }

    public boolean defualtFillWidth() {
        return true;
    }

    public int gravity() {
        return Gravity.CENTER;
    }

    public int dialogWidth() {
        return ViewUtil.getScreenWidth(mActivity);
    }

    public int style() {
        return R.style.DialogStyle;
    }

    public abstract VB layoutId(LayoutInflater inflater);

    protected abstract void initView(VB binding);

    public void click(View.OnClickListener listener, View... ids) {
        for (View id : ids) {
            id.setOnClickListener(listener);
        }
    }

    /**
     * Makes a click on the given view close this dialog through dismiss().
     */
    public void close(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
