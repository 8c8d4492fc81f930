/*
 * Builds modal confirmation and hint dialogs from a few preset layouts. A CustomDialog.Builder
 * collects button labels and click listeners through chained setters. One of its factory methods
 * then inflates a layout, fills the title, content and button texts, and wires the buttons. It
 * then either calls setDialogStyle or runs the same steps inline, which sets the view as content,
 * sizes the window to 80% of the screen width, centers it and makes it non-cancelable. Labels are
 * copied into the views when a factory runs, but listeners are read from the builder when a button
 * is tapped, so replacing a listener on the builder also changes dialogs it has already built. The
 * caller still has to call show() on the returned dialog.
 */
package com.fentedex.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.common.R;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ScreenUtils;

/**
 * A plain Dialog subclass whose constructors pass straight to Dialog; every factory in the builder
 * uses the theme constructor with R.style.GXY_JZGX_Dialog_style.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Closes through cancel() rather than dismiss(), so any cancel listener set on the dialog also
     * fires; the cancel buttons call this before the negative listener runs.
     */
    public void disMiss() {
        cancel();
    }

    /**
     * Setters only store values and return the builder for chaining; nothing is inflated until a
     * factory method runs, and one builder can produce several dialogs that share its labels and
     * listeners.
     */
    public static class Builder {
        private Context mContext;
        private LayoutInflater mInflater;

        private String mTitle;
        private String mMessage;
        /**
         * Button labels; a null or empty value leaves the text defined in the inflated layout.
         */
        private String positive;
        private String negative;

        /**
         * These are read through the builder at click time, not captured when the dialog is built;
         * a null listener makes cancel only close the dialog and makes confirm do nothing.
         */
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * The inflater is created from the given context and reused by every factory; the same
         * context also supplies string and color resources and the screen width used for sizing.
         */
        public Builder(Context context) {
            mContext = context;
            if (mInflater == null) {
                mInflater = LayoutInflater.from(mContext);
            }
        }

        public Builder setMessage(int message) {
            mMessage = mContext.getText(message).toString();
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setTitle(int title) {
            mTitle = mContext.getText(title).toString();
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * Resolves the string resource at once and keeps only its plain text via toString(),
         * dropping any styled spans; label and listener replace any earlier values together.
         */
        public Builder setPositiveButton(int positive, DialogInterface.OnClickListener listener) {
            this.positive = mContext.getText(positive).toString();
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positive, DialogInterface.OnClickListener listener) {
            this.positive = positive;
            this.positiveListener = listener;
            return this;
        }


        /**
         * Same as setPositiveButton but for the cancel button; the stored listener receives
         * BUTTON_NEGATIVE after the dialog has been cancelled.
         */
        public Builder setNegativeButton(int negative, DialogInterface.OnClickListener listener) {
            this.negative = mContext.getText(negative).toString();
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negative, DialogInterface.OnClickListener listener) {
            this.negative = negative;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Changes only the label; a listener set earlier through setPositiveButton is kept.
         */
        public Builder setPositiveText(int confirmText) {
            this.positive = mContext.getText(confirmText).toString();
            return this;
        }

        public Builder setPositiveText(String confirmText) {
            this.positive = confirmText;
            return this;
        }

        /**
         * Changes only the cancel label; the negative listener already stored is kept.
         */
        public Builder setNegativeText(int cancelText) {
            this.negative = mContext.getText(cancelText).toString();
            return this;
        }

        public Builder setNegativeText(String cancelText) {
            this.negative = cancelText;
            return this;
        }

        public Builder setContentView(View view) {

            return this;
        }


        /**
         * Two-button dialog with a title. Title and content come from the arguments, not from
         * setTitle or setMessage. The confirm button does not close the dialog, so its listener
         * must close it if needed.
         */
        public CustomDialog titleDoubleBtn(String title, String content) {
            final View layout = mInflater.inflate(R.layout.gxy_jzgx_dialog_loginout_layout, null);
            TextView tv_title = layout.findViewById(R.id.tv_title);
            TextView tv_content = layout.findViewById(R.id.tv_content);
            TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
            TextView tv_confirm = layout.findViewById(R.id.tv_confirm);
            // A null or empty label keeps the layout's default text, so clearing a label on the
            // builder restores the default rather than blanking the button.
            if (!TextUtils.isEmpty(negative)) {
                tv_cancel.setText(negative);
            }
            if (!TextUtils.isEmpty(positive)) {
                tv_confirm.setText(positive);
            }
            final CustomDialog dialog = new CustomDialog(mContext, R.style.GXY_JZGX_Dialog_style);

            tv_title.setText(title);
            tv_content.setText(content);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When OneClickUtils.isFastClick() reports the tap as too fast, the handler
                    // returns before closing or calling back, so such a tap has no effect at all.
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    // The dialog is cancelled first, so the negative listener receives a dialog
                    // that is already closing; isShowing() guards against cancelling one that is
                    // not on screen.
                    if (dialog.isShowing()) {
                        dialog.disMiss();
                    }
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    // Unlike cancel, confirm leaves the dialog open; the positive listener decides
                    // whether to close it, and with no listener the tap does nothing visible.
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Width is 80% of the screen width, truncated by the int cast: 1080 px gives 864 px,
            // and 1079 px gives 863.2 which becomes 863. Height wraps the content.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(layoutParams.width, layoutParams.height);
            window.setGravity(Gravity.CENTER);

            dialog.setContentView(layout);
            // The back key cannot cancel the dialog, so it closes only through disMiss() in a
            // cancel handler or through code in the listeners.
            dialog.setCancelable(false);

            return dialog;
        }

        /**
         * Same as the two-argument version, except that color is taken as an ARGB color value and
         * applied directly to the content text, not as a resource id; 0 keeps the layout's color,
         * so fully transparent black cannot be chosen here.
         */
        public CustomDialog titleDoubleBtn(String title, String content, int color) {
            final View layout = mInflater.inflate(R.layout.gxy_jzgx_dialog_loginout_layout, null);
            TextView tv_title = layout.findViewById(R.id.tv_title);
            TextView tv_content = layout.findViewById(R.id.tv_content);
            TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
            TextView tv_confirm = layout.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(negative)) {
                tv_cancel.setText(negative);
            }
            if (!TextUtils.isEmpty(positive)) {
                tv_confirm.setText(positive);
            }
            final CustomDialog dialog = new CustomDialog(mContext, R.style.GXY_JZGX_Dialog_style);

            tv_title.setText(title);
            tv_content.setText(content);
            if (0 != color) {
                tv_content.setTextColor(color);
            }
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (dialog.isShowing()) {
                        dialog.disMiss();
                    }
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(layoutParams.width, layoutParams.height);
            window.setGravity(Gravity.CENTER);

            dialog.setContentView(layout);
            dialog.setCancelable(false);

            return dialog;
        }

        /**
         * 一个确认按钮
         *
         * @param title
         * @param content
         * @param contentColor 0 则不使用，即默认颜色
         * @param confirmColor 0 则不使用，即默认颜色
         * @return
         */
        public CustomDialog titleSingleBtn(String title, String content, int contentColor, int confirmColor) {
            // Single confirm button with a title. There is no cancel path and the dialog is
            // non-cancelable, so the user cannot leave it unless the positive listener closes it.
            final View layout = mInflater.inflate(R.layout.gxy_jzgx_dialog_loginout_single_layout, null);
            TextView tv_title = layout.findViewById(R.id.tv_title);
            TextView tv_content = layout.findViewById(R.id.tv_content);
            TextView tv_confirm = layout.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(positive)) {
                tv_confirm.setText(positive);
            }
            final CustomDialog dialog = new CustomDialog(mContext, R.style.GXY_JZGX_Dialog_style);

            tv_title.setText(title);
            tv_content.setText(content);
            // Here both colors are color resource ids resolved through getResources().getColor();
            // a raw ARGB value passed instead would be looked up as a resource id.
            if (0 != contentColor) {
                tv_content.setTextColor(mContext.getResources().getColor(contentColor));
            }
            if (0 != confirmColor) {
                tv_confirm.setTextColor(mContext.getResources().getColor(confirmColor));
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            // setDialogStyle applies the same content, width, centering and non-cancelable steps
            // that the titled two-button factories run inline.
            setDialogStyle(dialog, layout);
            return dialog;
        }

        /**
         * Wraps a view built by the caller. No texts or listeners are wired, so the view's own
         * controls must handle clicks and closing the dialog.
         */
        public CustomDialog doubleBtnDialog(View layout) {
            CustomDialog dialog = new CustomDialog(mContext, R.style.GXY_JZGX_Dialog_style);
            // The view is given match-parent width and wrap-content height within the dialog's
            // content area.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(layout, params);
            setDialogStyle(dialog, layout);
            return dialog;
        }

        /**
         * Untitled two-button hint: content only. Cancel closes the dialog and then calls the
         * negative listener, while confirm only calls the positive listener.
         */
        public CustomDialog hintDoubleBtnNoTitleDialog(String content) {
            final View layout = mInflater.inflate(R.layout.gxy_jzgx_dialog_double_btn_no_title_layout, null);
            final CustomDialog dialog = new CustomDialog(mContext, R.style.GXY_JZGX_Dialog_style);
            TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
            TextView tv_confirm = layout.findViewById(R.id.tv_confirm);
            TextView tv_content = layout.findViewById(R.id.tv_content);

            if (!TextUtils.isEmpty(negative)) {
                tv_cancel.setText(negative);
            }
            if (!TextUtils.isEmpty(positive)) {
                tv_confirm.setText(positive);
            }
            tv_content.setText(content);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    // Without braces, only the disMiss() call is guarded; the negative listener
                    // runs whether or not the dialog was showing.
                    if (dialog.isShowing())
                        dialog.disMiss();
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            setDialogStyle(dialog, layout);
            return dialog;
        }

        /**
         * Uses the same untitled two-button layout and click behaviour as
         * hintDoubleBtnNoTitleDialog(String), but with fixed button colors.
         */
        public CustomDialog hintNoTitleDialog(String content) {
            final View layout = mInflater.inflate(R.layout.gxy_jzgx_dialog_double_btn_no_title_layout, null);
            final CustomDialog dialog = new CustomDialog(mContext, R.style.GXY_JZGX_Dialog_style);
            TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
            TextView tv_confirm = layout.findViewById(R.id.tv_confirm);
            TextView tv_content = layout.findViewById(R.id.tv_content);

            if (!TextUtils.isEmpty(negative)) {
                tv_cancel.setText(negative);
            }
            if (!TextUtils.isEmpty(positive)) {
                tv_confirm.setText(positive);
            }
            // Colors are set after the labels and override the layout's colors: cancel gets the
            // blue resource and confirm the gray one.
            tv_cancel.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_confirm.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_content.setText(content);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (dialog.isShowing())
                        dialog.disMiss();
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            setDialogStyle(dialog, layout);
            return dialog;
        }

        /**
         * @param content
         * @param confirmColor color value applied to the confirm button
         */
        public CustomDialog hintDoubleBtnNoTitleDialog(String content, int confirmColor) {
            final View layout = mInflater.inflate(R.layout.gxy_jzgx_dialog_double_btn_no_title_layout, null);
            final CustomDialog dialog = new CustomDialog(mContext, R.style.GXY_JZGX_Dialog_style);
            TextView tv_cancel = layout.findViewById(R.id.tv_cancel);
            TextView tv_confirm = layout.findViewById(R.id.tv_confirm);
            TextView tv_content = layout.findViewById(R.id.tv_content);
            // confirmColor is applied as an ARGB value, not a resource id, and is set whatever its
            // value, with no zero check as in the other overloads; 0 here gives fully transparent
            // confirm text.
            tv_confirm.setTextColor(confirmColor);
            if (!TextUtils.isEmpty(negative)) {
                tv_cancel.setText(negative);
            }
            if (!TextUtils.isEmpty(positive)) {
                tv_confirm.setText(positive);
            }
            tv_content.setText(content);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (dialog.isShowing())
                        dialog.disMiss();
                    if (null != negativeListener) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            setDialogStyle(dialog, layout);
            return dialog;
        }

        /**
         * 一个确认按钮
         *
         * @param content
         * @param confirmColor 0 则不使用，即默认颜色
         * @return
         */
        public CustomDialog hintSingleBtnNoTitleDialog(String content, int confirmColor) {
            // Untitled single-button hint; as with titleSingleBtn, only the positive listener can
            // close this non-cancelable dialog.
            final View layout = mInflater.inflate(R.layout.gxy_jzgx_dialog_single_btn_no_title_layout, null);
            final CustomDialog dialog = new CustomDialog(mContext, R.style.GXY_JZGX_Dialog_style);
            TextView tv_confirm = layout.findViewById(R.id.tv_confirm);
            if (0 != confirmColor) {
                // The parameter is reused: the color resource id is replaced by its resolved ARGB
                // value before it is applied.
                confirmColor = mContext.getResources().getColor(confirmColor);
                tv_confirm.setTextColor(confirmColor);
            }
            TextView tv_content = layout.findViewById(R.id.tv_content);
            tv_content.setText(content);
            if (!TextUtils.isEmpty(positive)) {
                tv_confirm.setText(positive);
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (null != positiveListener) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            setDialogStyle(dialog, layout);
            return dialog;
        }

        /**
         * Sizes the dialog to 80% of the screen width, centers it and makes it non-cancelable.
         */
        private void setDialogStyle(Dialog dialog, View layout) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Same computation as the inline sizing code: a 720-px-wide screen gives 576 px.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(layoutParams.width, layoutParams.height);
            window.setGravity(Gravity.CENTER);

            dialog.setContentView(layout);
            dialog.setCancelable(false);
        }
    }
}
