/*
 * Reformats the watched field after each edit. It counts the non-space characters before the
 * cursor and rebuilds the text with a space every groupSize characters. It writes the result back
 * under the isFormatting guard, restores the cursor, then reports the unspaced string.
 */
package com.fentedex.common.widget.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号分组显示：每groupSize位数字后插入一个空格，如 "6222 0212 3456 7890"。
 * The cursor keeps its place among the digits. The listener, if any, gets the number without
 * spaces after each change.
 */
public class NumSpaceTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int groupSize;
    private final OnTextChangeListener listener;
    private boolean isFormatting;

    public NumSpaceTextWatcher(EditText editText, int groupSize, OnTextChangeListener listener) {
        this.editText = editText;
        this.groupSize = groupSize;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Set while this watcher writes its own replacement, so the nested afterTextChanged
        // returns at once.
        if (isFormatting) {
            return;
        }
        String text = s.toString();
        // Digits before the cursor, so the cursor can be put back after the same digit.
        int cursor = editText.getSelectionEnd();
        int digitsBeforeCursor = 0;
        for (int i = 0; i < Math.min(cursor, text.length()); i++) {
            if (text.charAt(i) != ' ') {
                digitsBeforeCursor++;
            }
        }
        // Only spaces are removed; any other character is kept and grouped like a digit.
        String digits = text.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            // groupSize must be positive, since it is used as a modulus; with 4, "123456789"
            // becomes "1234 5678 9".
            if (i > 0 && i % groupSize == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
            // Typing "5" after "1234" leaves the cursor at 5 in "12345", so digitsBeforeCursor is
            // 5 and newCursor ends at 6, after the 5 in "1234 5".
            if (i < digitsBeforeCursor) {
                newCursor = formatted.length();
            }
        }
        if (!formatted.toString().equals(text)) {
            isFormatting = true;
            s.replace(0, s.length(), formatted);
            isFormatting = false;
            editText.setSelection(Math.min(newCursor, editText.length()));
        }
        if (listener != null) {
            listener.onTextChange(digits);
        }
    }

    public interface OnTextChangeListener {
        /**
         * @param number 去掉空格后的号码
         */
        void onTextChange(String number);
    }
}
