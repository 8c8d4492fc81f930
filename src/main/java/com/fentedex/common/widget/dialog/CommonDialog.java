/*
 * Static helpers that build a one-button or two-button CustomDialog through CustomDialog.Builder,
 * show it and return it. Each helper replaces empty button text with the app's ok or cancel
 * string. Each wraps the caller's listener so that a null listener makes the button simply
 * dismiss. The builder layout is chosen by whether a title is given, and the dialog is made
 * non-cancelable so that only its buttons can close it. show() is called inside a try block, so
 * the built dialog is returned even when showing it throws.
 */
package com.fentedex.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.fentedex.common.R;
import com.fentedex.common.utils.EmptyUtils;

public class CommonDialog {

    /**
     * 通用dialog
     *
     * @param context
     * @param title：标题
     * @param message：内容
     * @param defaultText：按钮文字
     * @param click：点击事件
     * @param width
     */
    public static CustomDialog showIOSAlertDialogSingleBtn(final Context context, String title, String message, String defaultText, final DialogInterface.OnClickListener click, int width, int height) {
        // The width argument reaches both builder layouts, but height is only passed to the titled
        // layout.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // For example, passing null or "" as defaultText gives a button labelled with the
        // gxy_jzgx_ok string.
        defaultText = EmptyUtils.isEmpty(defaultText) ? context.getResources().getString(R.string.gxy_jzgx_ok) : defaultText;
        builder.setPositiveButton(defaultText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A caller-supplied listener replaces the default handling, and the wrapper does
                // not dismiss after calling it.
                if (click != null) {
                    click.onClick(dialogInterface, i);
                } else {
                    dialogInterface.dismiss();
                }
            }
        });
        CustomDialog dialog;
        // TextUtils.isEmpty is true for both null and "", so either one selects the no-title
        // layout.
        if (TextUtils.isEmpty(title)) {
            dialog = builder.hintSingleBtnNoTitleDialog(message, width);
        } else {
            dialog = builder.titleSingleBtn(title, message, width, height);
        }
        // With cancelable set to false, the back key and a touch outside the dialog do not close
        // it.
        dialog.setCancelable(false);
        // Any exception from show() is printed and swallowed, so the caller still gets the dialog
        // object.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static CustomDialog showIOSAlertDialogDoubleBtn(Context context, String title, String message, String submitString, String cancelString, final DialogInterface.OnClickListener defaultclick, DialogInterface.OnClickListener cancelBtnlistener) {
        // This helper works like the one-button version with a second button. For example, calling
        // it with submitString "" and cancelString null gives buttons labelled with the ok and
        // cancel strings, each of which dismisses when its listener is null.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        String defaultText = EmptyUtils.isEmpty(submitString) ? context.getResources().getString(R.string.gxy_jzgx_ok) : submitString;
        String cancelText = EmptyUtils.isEmpty(cancelString) ? context.getResources().getString(R.string.gxy_jzgx_cancel) : cancelString;
        builder.setPositiveButton(defaultText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (defaultclick != null) {
                            defaultclick.onClick(dialogInterface, i);
                        } else {
                            dialogInterface.dismiss();
                        }
                    }
                });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (cancelBtnlistener != null) {
                    cancelBtnlistener.onClick(dialogInterface, i);
                } else {
                    dialogInterface.dismiss();
                }
            }
        });
        CustomDialog dialog = null;
        // An empty title picks the no-title two-button layout; otherwise the titled layout shows
        // both title and message.
        if (TextUtils.isEmpty(title)) {
            dialog = builder.hintDoubleBtnNoTitleDialog(message);
        } else {
            dialog = builder.titleDoubleBtn(title, message);
        }
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static CustomDialog showIOSAlertDialogDouble(Context context, String title, String message, String defaultText, final DialogInterface.OnClickListener defaultclick, DialogInterface.OnClickListener cancelBtnlistener) {
        // In this helper, message is used as the positive button's text (defaulting to ok),
        // defaultText is the negative button's text (defaulting to cancel), and title is the only
        // text passed to hintNoTitleDialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        message = TextUtils.isEmpty(message) ? context.getResources().getString(R.string.gxy_jzgx_ok) : message;
        defaultText = TextUtils.isEmpty(defaultText) ? context.getResources().getString(R.string.gxy_jzgx_cancel) : defaultText;
        builder.setPositiveButton(message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (defaultclick != null) {
                            defaultclick.onClick(dialogInterface, i);
                        } else {
                            dialogInterface.dismiss();
                        }
                    }
                });
        builder.setNegativeButton(defaultText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (cancelBtnlistener != null) {
                    cancelBtnlistener.onClick(dialogInterface, i);
                } else {
                    dialogInterface.dismiss();
                }
            }
        });
        // This always uses the no-title layout, whatever title holds.
        CustomDialog dialog = builder.hintNoTitleDialog(title);
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static CustomDialog showIOSAlertDialogDoubleBtn(Context context, String title, String message, String submitString, String cancelString, final DialogInterface.OnClickListener defaultclick, DialogInterface.OnClickListener cancelBtnlistener, int type) {
        // This matches the seven-argument showIOSAlertDialogDoubleBtn, except that type is
        // forwarded to whichever builder layout is chosen.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        String defaultText = EmptyUtils.isEmpty(submitString) ? context.getResources().getString(R.string.gxy_jzgx_ok) : submitString;
        String cancelText = EmptyUtils.isEmpty(cancelString) ? context.getResources().getString(R.string.gxy_jzgx_cancel) : cancelString;
        builder.setPositiveButton(defaultText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (defaultclick != null) {
                            defaultclick.onClick(dialogInterface, i);
                        } else {
                            dialogInterface.dismiss();
                        }
                    }
                });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (cancelBtnlistener != null) {
                    cancelBtnlistener.onClick(dialogInterface, i);
                } else {
                    dialogInterface.dismiss();
                }
            }
        });
        CustomDialog dialog = null;
        if (TextUtils.isEmpty(title)) {
            dialog = builder.hintDoubleBtnNoTitleDialog(message, type);
        } else {
            dialog = builder.titleDoubleBtn(title, message, type);
        }
        // As in the other helpers, only the two buttons can close this dialog.
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
