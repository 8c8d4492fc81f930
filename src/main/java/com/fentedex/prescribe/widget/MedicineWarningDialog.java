/*
 * Shows a centered, full-width warning dialog whose message has each run of digits drawn red and
 * fake-bold, with the rest in gray. The static factory stores the message in the fragment
 * arguments, shows the fragment with showNow, and then attaches the OnClick listener.
 * onViewCreated reads the message back from the arguments and styles it through
 * setMedicineWarning, which other screens can also call on their own TextView. Both buttons close
 * the dialog and report to the listener, and a fast-click guard drops repeated taps.
 */
package com.fentedex.prescribe.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.textBold.FakeBoldSpan;
import com.fentedex.prescribe.R;

import java.util.List;

public class MedicineWarningDialog extends DialogFragment implements View.OnClickListener {
    private String message;
    private TextView tv_msg;

    public static MedicineWarningDialog showMedicineWarningDialog(FragmentManager fragmentManager, String message,OnClick onClick) {
        MedicineWarningDialog dialog = new MedicineWarningDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        // showNow runs the fragment transaction at once, so the view and tv_msg already exist when
        // this returns; the listener is attached only afterwards, which is in time because clicks
        // come later.
        dialog.showNow(fragmentManager,"");
        dialog.setOnLookDetailsListener(onClick);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.gxy_jzgx_custom_dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout_ attributes from the XML, so the
        // size and position are set on the window in onStart instead.
        return inflater.inflate(R.layout.gxy_jzgx_dialog_medicine_warning, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_msg = view.findViewById(R.id.tv_msg);
        TextView tv_changed = view.findViewById(R.id.tv_changed);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_changed.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            message = arguments.getString("message");
        }
        // If no message is found, message stays null and setMedicineWarning returns without
        // touching the text.
        setMedicineWarning(message,tv_msg);
    }

    //重新设置dialog宽度和dialog在window中的位置
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The attributes object is written back with setAttributes so the new gravity and
                // size take effect.
                window.setAttributes(params);
            }
        }
    }
    /**
     * Before the view exists, tv_msg is null and nothing is drawn; onViewCreated then reloads
     * message from the arguments when they are present, replacing what was set here.
     */
    public void setHintMsg(String msg){
        this.message = msg;
        setMedicineWarning(message,tv_msg);
    }


    // 提示文字中的数字标红加粗显示
    public static void setMedicineWarning(String msg, TextView tvMedicineWarning) {
        if(msg==null||tvMedicineWarning==null) return;
        // The split pieces and the digit runs alternate in the text, so piece i is followed by
        // match i. For example, "每日3次，每次2片" gives pieces "每日", "次，每次", "片" and matches "3", "2",
        // which are appended as gray, red, gray, red, gray.
        String[] split = RegexUtils.getSplits(msg, "\\d+");
        List<String> matches = RegexUtils.getMatches("\\d+", msg);
        SpanUtils spanUtils = SpanUtils.with(tvMedicineWarning);
        for (int i = 0; i < split.length; i++) {
            // Colors are resolved through the application context from Utils.getApp, so this
            // static method needs no fragment or activity.
            spanUtils.append(split[i]).setForegroundColor(Utils.getApp().getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_666666));
            if(matches.size()>i) {
                spanUtils.append(matches.get(i)).setForegroundColor(Utils.getApp().getResources().getColor(R.color.GXY_JZGX_COLOR_RED_FF3B0C)).setSpans(new FakeBoldSpan());
            }
        }
        // create() builds the spannable text and sets it on the TextView passed to SpanUtils.with.
        spanUtils.create();
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the previous one is ignored, so the listener cannot fire
        // twice.
        if (OneClickUtils.isFastClick()) return;
        int id = v.getId();
        // tv_changed dismisses before calling onChange, while tv_confirm calls onLookDetails first
        // and dismisses afterwards.
        if (id == R.id.tv_changed) {
            dismiss();
            if(onLookDetailsListener!=null){
                onLookDetailsListener.onChange();
            }
        } else if (id == R.id.tv_confirm) {
            if(onLookDetailsListener!=null){
                onLookDetailsListener.onLookDetails();
            }
            dismiss();
        }
    }

    /**
     * onChange is reported for tv_changed and onLookDetails for tv_confirm.
     */
    public interface OnClick{
        void onChange();
        void onLookDetails();
    }
    /**
     * Set by the factory after showNow; while it is null, either button only dismisses the dialog.
     */
    private OnClick onLookDetailsListener;
    public void setOnLookDetailsListener(OnClick onLookDetailsListener) {
        this.onLookDetailsListener = onLookDetailsListener;
    }
}
