/*
 * Reformats the field after every edit: afterTextChanged strips spaces, puts one before every
 * fourth digit, and writes the result back only when it differs from the current text. bind is the
 * way in, creating a watcher tied to the same EditText it listens to.
 */
package com.fentedex.doctor.zlg.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits as it is typed.
 */
public class BankCardTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * Set while setText runs, because that call fires afterTextChanged again on this watcher.
     */
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Only spaces are removed, and any other character is grouped like a digit, so "123456789"
        // becomes "1234 5678 9".
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            editText.setText(sb);
            // The cursor always goes to the end, even after an edit in the middle.
            editText.setSelection(sb.length());
            formatting = false;
        }
    }
}
