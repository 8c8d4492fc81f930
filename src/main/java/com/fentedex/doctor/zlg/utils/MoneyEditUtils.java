/*
 * Restricts an EditText to money-style input by attaching a TextWatcher that corrects the text
 * after each change. onTextChanged drops the last character when the text no longer parses as a
 * number, keeps at most nine digits before the dot and two after it, turns a leading zero followed
 * by a digit into just "0", and turns a leading dot into "0.". Each correction calls setText,
 * which runs the watcher again on the corrected text. afterTextChanged repeats the leading-dot
 * check.
 */
package com.fentedex.doctor.zlg.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

public class MoneyEditUtils {
    /**
     * Shared by every watcher this class attaches.
     */
    private static DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * EditText 只能输入小数两位的情况
     */
    public static void afterDotTwo(EditText edit){
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String ed = s.toString();
                try {
                    if(!TextUtils.isEmpty(ed)){
                        // Only the parse matters here: Double.valueOf throws NumberFormatException
                        // for text such as "1.2.", which sends control to the catch. The formatted
                        // string is not kept.
                        df.format(Double.valueOf(ed));
                    }

                } catch (NumberFormatException e) {
                    // Removes the character just typed, so "1.2." becomes "1.2", and puts the
                    // cursor at the end.
                    ed = ed.substring(0, ed.length() - 1);
                    edit.setText(ed);
                    edit.setSelection(edit.length());
                }

                if (s.toString().contains(".")) {
                    // Caps the integer part at nine digits and keeps the decimal part. For
                    // example, "1234567890.5" has its dot at index 10, so it becomes "123456789" +
                    // ".5", with the cursor after the ninth digit.
                    if (s.toString().indexOf(".") > 9) {
                        s = s.toString().subSequence(0, 9) + s.toString().substring(s.toString().indexOf("."));
                        edit.setText(s);
                        edit.setSelection(9);
                    }
                } else {
                    // Without a dot the whole text is the integer part, so "1234567890" is cut to
                    // "123456789".
                    if (s.toString().length() > 9) {
                        s = s.toString().subSequence(0, 9);
                        edit.setText(s);
                        edit.setSelection(9);
                    }
                }
                if (s.toString().contains(".")) {
                    // The count of digits after the dot is length - 1 - dotIndex. For "3.145" that
                    // is 5 - 1 - 1 = 3, so the text is cut to dotIndex + 3 characters, giving
                    // "3.14".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        edit.setText(s);
                        edit.setSelection(s.length());
                    }
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // "05" is reduced to "0", while "0.5" is kept. The return skips the
                    // leading-dot check below.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit.setText(s.subSequence(0, 1));
                        edit.setSelection(1);
                        return;
                    }
                }

                if (s.toString().startsWith(".")) {
                    // ".5" becomes "0.5", and the cursor goes after "0.".
                    edit.setText("0" + s);
                    edit.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works on the trimmed text and leaves the cursor right after the added zero.
                if (!edit.getText().toString().trim().equals("")
                        && edit.getText().toString().trim()
                        .substring(0, 1).equals(".")) {
                    edit.setText(String.format("0%s", edit.getText().toString().trim()));
                    edit.setSelection(1);
                }
            }
        });

    }

}
