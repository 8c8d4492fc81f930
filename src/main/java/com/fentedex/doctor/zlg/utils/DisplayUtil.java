/*
 * Static helpers for an Android UI layer: density-based dp/px conversion, centered long toasts
 * posted to the top activity's UI thread, soft-keyboard show and hide, date and time pickers,
 * confirm and dial dialogs built through CustomDialog.Builder, and an EditText input filter. The
 * two showToast overloads share static state (lastToastTime plus the last text or resource id) so
 * that a repeat within one second is dropped. showChoiceDateDialog feeds
 * showDatePickerDialogWithDate, whose positive button reads the picker and writes the chosen date
 * back into a TextView. The dialog helpers build a non-cancelable dialog whose buttons run the
 * caller's listener and then dismiss it.
 */
package com.fentedex.doctor.zlg.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.ui.CustomDialog;

import java.text.ParseException;
import java.util.Calendar;

public class DisplayUtil {

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before the int
     * cast, which rounds half up for non-negative input; e.g. 7 dp at density 1.5 gives 10.5 + 0.5
     * = 11.0, so 11 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same half-up rounding; e.g. 25 px at density 1.5 gives 16.67 +
     * 0.5 = 17.17, truncated to 17 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 弹出Toast
     */
    private static long lastToastTime;

    /**
     * Together with lastToastTime, records the last String toast and when the last toast of either
     * overload was accepted; the timestamp is shared with showToast(int).
     */
    private static String lastToastText;

    /**
     * Shows a long toast centered over the top activity, posted through runOnUiThread so it can be
     * called from any thread. The same text again within 1000 ms is dropped: text shown at 0 ms,
     * the same text at 800 ms skipped, and again at 1200 ms shown. Nothing happens when there is
     * no top activity, and any exception is swallowed.
     */
    public static void showToast(final String text) {
        try {
            final Activity currentActivity = AppManager.getAppManager().getTopActivity();
            if (currentActivity != null) {
                // TextUtils.equals treats two nulls as equal, so a repeated null text is also
                // suppressed inside the window.
                if (TextUtils.equals(lastToastText, text)
                        && System.currentTimeMillis() - lastToastTime < 1000L)
                    return;
                // Recorded before the toast is posted, so the one-second window counts from the
                // request, not from when the toast appears.
                lastToastText = text;
                lastToastTime = System.currentTimeMillis();
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast handy = Toast.makeText(currentActivity, text, Toast.LENGTH_LONG);
                        handy.setGravity(Gravity.CENTER, 0, 0);
                        handy.show();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Last resource id shown by showToast(int); it starts at 0.
     */
    private static int lastToastResId;

    /**
     * Resource-id variant of the same debounce. Because lastToastTime is shared, a String toast
     * restarts the timer, but this check also needs resId to equal lastToastResId, so a different
     * id is never suppressed.
     */
    public static void showToast(final int resId) {
        try {
            final Activity currentActivity = AppManager.getAppManager().getTopActivity();
            if (currentActivity != null) {
                if (resId == lastToastResId && System.currentTimeMillis() - lastToastTime < 1000L)
                    return;
                lastToastResId = resId;
                lastToastTime = System.currentTimeMillis();
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast handy = Toast.makeText(currentActivity, resId, Toast.LENGTH_LONG);
                        handy.setGravity(Gravity.CENTER, 0, 0);
                        handy.show();

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 居中Toast
     */
    public static void showCenterToast(Context ctx, final String text) {
        // Same centered long toast as showToast, built on the top activity, but without the
        // one-second repeat check, so identical calls each show a toast.
        try {
            final Activity currentActivity = AppManager.getAppManager().getTopActivity();
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast handy = Toast.makeText(currentActivity, text, Toast.LENGTH_LONG);
                        handy.setGravity(Gravity.CENTER, 0, 0);
                        handy.show();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取输入框状态(是否处于打开状态)
     */
    public static boolean isInputMethodShowing(Activity act) {
        // Returns true only when an InputMethodManager exists and the activity's currently focused
        // view is the one the input method is serving; a missing service gives false.
        InputMethodManager imm = (InputMethodManager) act
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive(act.getCurrentFocus());
    }

    /**
     * Hides the soft keyboard using the focused view's window token, only when the input method is
     * active for that view; exceptions are printed, not rethrown.
     */
    public static void hideInputMethod(Activity act) {
        try {
            InputMethodManager imm = (InputMethodManager) act
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive(act.getCurrentFocus())) {
                imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示软键盘
     */
    public static void displayInputMethod(final EditText editText) {
        // Returns immediately and runs the work 500 ms later on the view's queue: it makes the
        // field focusable, including in touch mode, focuses it, and asks for the keyboard with
        // SHOW_IMPLICIT, a request the system may decline.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500L);
    }

    /**
     * Same focus steps as displayInputMethod, done at once and without asking for the keyboard.
     */
    public static void requestInputFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 日期选择器
     */
    public static void showChoiceDateDialog(Context ctx, String textStr, final TextView textView) {
        // Seeds the picker from the TextView's trimmed text with every dash removed, so a dashed
        // date becomes the eight digits that showDatePickerDialogWithDate slices by position; an
        // empty field opens at today.
        String date = textView.getText().toString().trim();
        if (!StrUtils.isEmpty(date)) {
            date = date.replaceAll("-", "");
        }
        // The OnDateSetListener is null, so the choice is handled only by the positive-button
        // listener passed as listener_ok.
        showDatePickerDialogWithDate(ctx, textStr, date, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker datePicker = ((DatePickerDialog) dialog).getDatePicker();
                        // DatePicker months are 0-based, hence the +1 before formatting.
                        String dateStr = DateTimeUtil.getStandardDateString(datePicker.getYear(),
                                datePicker.getMonth() + 1, datePicker.getDayOfMonth());

                        try {
                            // A positive result from DateTimeUtil.getDifferenceDay shows the
                            // R.string.future toast and leaves the TextView unchanged; a
                            // ParseException is printed and the field also stays unchanged.
                            if (DateTimeUtil.getDifferenceDay(dateStr) > 0) {
                                showToast(R.string.future);
                                return;
                            }

                            textView.setText(dateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 日期选择框
     *
     * @param textStr 标题
     */
    public static void showDatePickerDialog(final Context context, String textStr,
                                            DatePickerDialog.OnDateSetListener listener) {
        // Opens a date picker set to today's date with the given title; the listener receives the
        // picked date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(textStr);
        dialog.show();
    }

    /**
     * 带时间控件
     */
    public static void showTimePickerDialog(Context context, String textStr,
                                            TimePickerDialog.OnTimeSetListener listener) {
        // Time picker set to the current hour and minute, in 24-hour mode (last argument true).
        TimePickerDialog dialog = new TimePickerDialog(context, listener,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE), true);
        dialog.setTitle(textStr);
        dialog.show();
    }

    public static void showIOSAlertDialog(final Context context, String title, String content,
                                          final DialogInterface.OnClickListener listener_ok, final DialogInterface.OnClickListener listener_cancel) {
        // Delegates with the default labels "确定" and "取消"; listener_cancel is passed through, so a
        // null one means no cancel button.
        showIOSAlertDialog(context, title, content, "确定", "取消", listener_ok, listener_cancel);
    }

    /**
     * Builds and shows a non-cancelable two-button dialog and returns the CustomDialog whose
     * builder produced it. Empty ok or cancel labels fall back to "确定" and "取消". listener_ok must
     * be non-null because it is invoked without a check; each button runs its listener first and
     * then dismisses the dialog.
     */
    public static CustomDialog showIOSAlertDialog(final Context context, String title, String content,
                                                  String ok, String cancel, final DialogInterface.OnClickListener listener_ok,
                                                  final DialogInterface.OnClickListener listener_cancel) {
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setCancelable(false);

        CustomDialog.Builder builder = customDialog.newBuilder();
        builder.setTitle(title);
        builder.setMessage(content);
        if (StrUtils.isEmpty(ok)) {
            ok = "确定";
        }
        if (StrUtils.isEmpty(cancel)) {
            cancel = "取消";
        }
        builder.setPositiveButton(ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener_ok.onClick(dialog, which);
                        dialog.dismiss();
                    }
                });

        // The negative button is added only when a cancel listener is given; otherwise the dialog
        // has a single button.
        if (listener_cancel != null) {
            builder.setNegativeButton(cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener_cancel.onClick(dialog, which);
                            dialog.dismiss();
                        }
                    });
        }

        CustomDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        // A failure in show() is logged through Logger and not rethrown.
        if (alertDialog != null) {
            try {
                alertDialog.show();
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        }
        return customDialog;
    }

    public static void showIOSAlertDialog(final Context context, String title, String content,
                                          final DialogInterface.OnClickListener listener_ok) {
        // Single-button variant: shows a non-cancelable dialog whose "确定" button runs listener_ok,
        // which must not be null, and then dismisses it.
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setCancelable(false);

        CustomDialog.Builder builder = customDialog.newBuilder();
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener_ok.onClick(dialog, which);
                        dialog.dismiss();
                    }
                });

        CustomDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public static void showIOSAlertDialog(final Context context, String title, String content, String okStr,
                                          final DialogInterface.OnClickListener listener_ok) {
        // Same as the single-button variant but with a caller-supplied label; okStr is used as
        // given, with no fallback for empty text.
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setCancelable(false);

        CustomDialog.Builder builder = customDialog.newBuilder();
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(okStr,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener_ok.onClick(dialog, which);
                        dialog.dismiss();
                    }
                });

        CustomDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 联系号码对话框
     *
     */
    public static void showCallPhoneDialog(final Context context, final String phoneNum) {
        // Shows the number with "拨打" and "取消" buttons. Dialing uses ACTION_DIAL, which opens the
        // dialer with the number filled in rather than placing the call.
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setCancelable(false);
        final CustomDialog.Builder builder = customDialog.newBuilder();
        builder.setMessage(phoneNum);
        builder.setPositiveButton("拨打",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:"
                                            + phoneNum));
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not
                            // an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // A device with no dialer raises ActivityNotFoundException and gets
                            // this toast; a SecurityException gets its own toast below.
                            showToast("该设备不支持拨打电话");
                        } catch (SecurityException e) {
                            showToast("没有拨打电话的权限");
                        }
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        CustomDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 联系号码对话框
     *
     */
    public static void showPhoneDialog(final Context context, final String phoneNum) {
        // Uses the non-patient form, which shows the bare number in color #4a8ef4.
        showPhoneDialog(false, context, phoneNum);
    }

    /**
     * 联系号码对话框
     *
     */
    public static void showPhoneDialog(boolean isPatient, final Context context, final String phoneNum) {
        // With isPatient true, the number appears inside a prompt asking whether to call the
        // patient; otherwise the bare number appears in #4a8ef4. The dial target is the first
        // entry of CommonUtils.getNumbers(phoneNum), not the raw text.
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setCancelable(false);

        final CustomDialog.Builder builder = customDialog.newBuilder();
        if (isPatient) {
            builder.setMessage("联系电话：" + phoneNum + "\n是否给患者拨打电话？");
        } else {
            builder.setMessage(phoneNum);
            builder.setMessageColor("#4a8ef4");
        }

        builder.setPositiveButton("拨打",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:"
                                            + CommonUtils.getNumbers(phoneNum).get(0)));
                            context.startActivity(intent);
                            // Dismisses only after startActivity returns; on
                            // ActivityNotFoundException or SecurityException a toast is shown and
                            // the dialog remains open.
                            dialog.dismiss();
                        } catch (ActivityNotFoundException e) {
                            showToast("该设备不支持拨打电话");
                        } catch (SecurityException e) {
                            showToast("没有拨打电话的权限");
                        }
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        CustomDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 带初始值的选择日期
     *
     * @param title     标题
     * @param initValue 初始值（“20150303”）
     * @param listener  日期选择监听
     */
    public static void showDatePickerDialogWithDate(final Context context, String title,
                                                    String initValue, DatePickerDialog.OnDateSetListener listener,
                                                    DialogInterface.OnClickListener listener_ok) {
        // Reads initValue as yyyyMMdd by position: the year from chars 0-4, the month from 4-6
        // minus 1 for the 0-based picker, and the day from 6-8; e.g. month "03" becomes 2. Text
        // shorter than 8 chars, or non-digits, throws before any dialog appears; an empty value
        // opens at today.
        DatePickerDialog dialog = null;
        if (!StrUtils.isEmpty(initValue)) {
            int year = Integer.parseInt(initValue.substring(0, 4));
            int monthOfYear = Integer.parseInt(initValue.substring(4, 6)) - 1;
            int dayOfMonth = Integer.parseInt(initValue.substring(6, 8));
            dialog = new DatePickerDialog(context, listener, year, monthOfYear, dayOfMonth);
        } else {
            Calendar calendar = Calendar.getInstance();
            dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        dialog.setTitle(title);
        // Relabels the positive button "完成" and hands its press to listener_ok, which is how
        // showChoiceDateDialog reads the picked date.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", listener_ok);
        dialog.show();
    }

    /**
     * Replaces any existing filters on the EditText with two: a LengthFilter capping the total
     * length at maxLength, applied first, then a filter that rejects spaces.
     */
    public static void spaceFiltering(EditText editText, final int maxLength) {
        // 过滤半角和全角空格
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any inserted character is a half-width space or a full-width ideographic
                // space, the whole insertion is replaced with "", so pasting "a b" inserts
                // nothing; returning null keeps the text as typed.
                for (int i = 0; i < source.toString().length(); i++) {
                    if (" ".endsWith(String.valueOf(source.charAt(i))) || "　".endsWith(String.valueOf(source.charAt(i)))) {
                        return "";
                    }
                }
                return null;
            }
        };

        InputFilter filter2 = new InputFilter.LengthFilter(maxLength);
        InputFilter[] filters = new InputFilter[]{filter2, filter};
        editText.setFilters(filters);
    }
}
