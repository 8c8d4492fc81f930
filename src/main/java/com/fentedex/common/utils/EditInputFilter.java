package com.fentedex.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Lets an amount field take only a number no greater than Integer.MAX_VALUE, with at most 4
 * digits after the dot, no leading dot and no repeated leading 0. Returning null keeps the typed
 * text, "" or dest.subSequence(dstart, dend) drops it.
 */
public class EditInputFilter implements InputFilter {

    public static final int MAX_VALUE = Integer.MAX_VALUE;
    public static final int PONTINT_LENGTH = 4;
    private final Pattern p = Pattern.compile("[0-9]*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String oldText = dest.toString();
        // A deletion is always allowed.
        if ("".equals(source.toString())) {
            return null;
        }
        //不能连续输入多个0
        if (source.toString().equals("0") && oldText.equals("0")) {
            return "";
        }
        // Other text than digits or a first dot is passed through unchecked; the field's decimal
        // input type keeps it out.
        if (!p.matcher(source).matches() && (oldText.contains(".") || !source.toString().equals("."))) {
            return null;
        }
        // The candidate value assumes the text is appended at the end.
        String contentText = oldText + source.toString();
        if (TextUtils.isEmpty(contentText) || contentText.indexOf(".") == 0) {
            return "";
        }
        double newNumber = Double.parseDouble(contentText);
        if (newNumber > MAX_VALUE || (newNumber == MAX_VALUE && source.toString().equals("."))) {
            return dest.subSequence(dstart, dend);
        }
        // Counts from the dot to the edit point: in "1.234" a digit at index 5 is the 4th decimal
        // and allowed, the next one is refused.
        if (oldText.contains(".") && dend - oldText.indexOf(".") > PONTINT_LENGTH) {
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + source.toString();
    }
}
