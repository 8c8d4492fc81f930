/*
 * Builds the dialog's view in code. The Builder, an inner class of one dialog instance, gathers
 * texts, a colour and listeners, and create lays them out and sets them as that dialog's content.
 * A button calls its listener with the dialog and a DialogInterface button constant, or dismisses
 * the dialog when no listener was given. Call newBuilder on the dialog, chain the setters, then
 * create and show.
 */
package com.fentedex.doctor.zlg.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;

/**
 * An alert with a title, a message and up to two buttons; its Builder fills this same dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.Style_Dialog);
    }

    /**
     * Each call returns a new Builder, but every Builder writes into this same dialog, so the last
     * create wins.
     */
    public Builder newBuilder() {
        return new Builder();
    }

    public class Builder {
        private CharSequence title;
        private CharSequence message;
        private String messageColor;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * The string goes to Color.parseColor, which throws IllegalArgumentException for a colour
         * it cannot read; null keeps dark grey.
         */
        public Builder setMessageColor(String color) {
            this.messageColor = color;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Lays out the dialog and returns it. */
        public CustomDialog create() {
            // This is the enclosing dialog's context.
            Context context = getContext();
            // Sixteen density-independent pixels, for example 32 pixels on a screen of density 2.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad);
            // A null or empty title leaves the title row out; the message row is always added, and
            // it is empty when message is null.
            if (title != null && title.length() > 0) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextSize(17);
                tvTitle.setTextColor(Color.BLACK);
                tvTitle.setGravity(Gravity.CENTER);
                root.addView(tvTitle);
            }
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setGravity(Gravity.CENTER);
            tvMessage.setPadding(0, pad, 0, pad);
            tvMessage.setTextColor(messageColor == null ? Color.DKGRAY : Color.parseColor(messageColor));
            root.addView(tvMessage);
            LinearLayout buttons = new LinearLayout(context);
            // The button row is added even with no buttons; negative is added before positive, so
            // it sits on the left.
            root.addView(buttons);
            if (negativeText != null) {
                buttons.addView(button(negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE), weight());
            }
            if (positiveText != null) {
                buttons.addView(button(positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE), weight());
            }
            setContentView(root);
            return CustomDialog.this;
        }

        /**
         * Zero width with weight 1 splits the row evenly: one button takes all of it, two take
         * half each.
         */
        private LinearLayout.LayoutParams weight() {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        }

        private Button button(CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(getContext());
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener gets no automatic dismiss, so it must close the dialog
                    // itself if that is wanted.
                    if (listener != null) {
                        listener.onClick(CustomDialog.this, which);
                    } else {
                        dismiss();
                    }
                }
            });
            return button;
        }
    }
}
