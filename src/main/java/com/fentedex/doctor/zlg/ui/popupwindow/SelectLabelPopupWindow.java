/*
 * Shows a full-screen, translucent popup of check-box labels and reports the checked names and ids
 * when confirm is tapped. The constructor seeds selectLabel from the caller's names.
 * showInitializeView then posts initAutoLL, which inflates one CheckBox per Label of the third
 * LabelTable, pre-checks the seeded names and wraps the boxes into rows by width. checkBoxes and
 * selectLabel are shared by initAutoLL, reset and the confirm listener. The reset view does
 * whatever the listener passed in by the caller does.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.LabelTable;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签弹出框
 */

public class SelectLabelPopupWindow extends PopupWindow {
    private Context mContext;
    private View mRootView;
    private LinearLayout ll_root;
    private LinearLayout ll_label;
    private TextView tv_confirm;
    private TextView tv_reset;
    /**
     * Holds the boxes of the current layout in display order; initAutoLL empties it before
     * rebuilding, and confirm and reset both walk it.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();//用来储存生产的check
    /**
     * Starts as a copy of the caller's names and is the very list handed to the confirm callback,
     * so a caller that keeps it sees it cleared on the next confirm or reset.
     */
    private List<String> selectLabel = new ArrayList<>();//用来储存选中的Label的集合

    /**
     * data lists names to pre-check and may be null; onclick is attached unchanged to the reset
     * view, while confrimOnClick runs on every confirm tap.
     */
    public SelectLabelPopupWindow(Context context, final List<LabelTable> labelsData, final List<String> data, final ConfrimOnClickListener confrimOnClick, View.OnClickListener onclick) {
        mContext = context;
        mRootView = View.inflate(context, R.layout.popup_select_label, null);
        tv_reset = (TextView) mRootView.findViewById(R.id.tv_reset);
        tv_confirm = (TextView) mRootView.findViewById(R.id.tv_confirm);
        ll_label = (LinearLayout) mRootView.findViewById(R.id.ll_label);
        ll_root = (LinearLayout) mRootView.findViewById(R.id.ll_root);
        mRootView.setFocusableInTouchMode(true);

        setContentView(mRootView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        // -1 is MATCH_PARENT for both sizes; on API 24 showAsDropDown replaces the height.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        initEvent();
        tv_reset.setOnClickListener(onclick);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt from the check boxes on every confirm. Names are de-duplicated by
                // text. The id string carries a trailing comma, e.g. ids 3 and 5
                // give "3,5,", and nothing checked gives "".
                selectLabel.clear();
                StringBuilder builder = new StringBuilder();
                for (CheckBox checkBox : checkBoxes) {
                    String text = checkBox.getText().toString();
                    if (checkBox.isChecked() && !selectLabel.contains(text)) {
                        selectLabel.add(text);
                        builder.append(checkBox.getTag(R.id.tag_followup_type)+",");
                    }
                }
                confrimOnClick.onClick(selectLabel,builder.toString());
            }
        });
        // Seeded before showInitializeView so that initAutoLL can pre-check these names.
        if (data != null) {
            selectLabel.addAll(data);
        }
        showInitializeView(labelsData);
    }

    /**
     * 数据填充
     *
     */
    public void showInitializeView(final List<LabelTable> labelsData) {
        // Boxes come from index 2, so only lists of more than two tables show anything; null or
        // shorter lists hide ll_root.
        if (labelsData != null && labelsData.size()>2){
            ll_root.setVisibility(View.VISIBLE);
            // The 200 ms post lets ll_label be laid out first, because initAutoLL sizes boxes from
            // ll_label.getWidth(), which is 0 before layout.
            ll_label.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAutoLL(labelsData.get(2).getTags(), selectLabel, ll_label);
                }
            }, 200);
        }else {
            ll_root.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the selection and unchecks every box except those whose text contains "全部患者", which
     * stay checked as in initAutoLL; the confirm callback is not called.
     */
    public void reset(){
        selectLabel.clear();
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
            String text = checkBox.getText().toString();
            if (!StrUtils.isEmpty(text) && text.contains("全部患者")){
                checkBox.setChecked(true);
            }
        }
    }
    /**
     * 实现谈成后不消失逻辑
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        // Touches that reach the root view are consumed, so tapping the backdrop does nothing.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // 消费所有触摸事件
                return true;
            }
        });
        // Returning false leaves every key event unconsumed, for the default handling.
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }

        });

    }

    /**
     * 自动化实现Label
     */
    private void initAutoLL(List<Label> label, List<String> data, LinearLayout linearLayout) {
        // Emptying both the list and the container first makes a second call rebuild instead of
        // append.
        checkBoxes.clear();
        linearLayout.removeAllViews();
        LinearLayout ll = new LinearLayout(mContext);//记录标签的一行
        float dim = DisplayUtil.dip2px(mContext, 10);//边
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, (int) dim, 0, 0);
        ll.setLayoutParams(params);
        /**
         * 整体宽高
         */
        float wdith = linearLayout.getWidth();
        float countWidth = linearLayout.getWidth();

        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(-2, -2);

        countParams.setMargins(DisplayUtil.dip2px(mContext, 8), 0, 0, 0);
        boolean isNewline = false;//是否换行的标识

        for (int i = 0; i < label.size(); i++) {
            if (isNewline) {
                linearLayout.addView(ll);
                ll = new LinearLayout(mContext);
                ll.setLayoutParams(params);
                isNewline = false;
            }
            CheckBox checkBox = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.check_box, null);
            //控制Checkbox的宽度
            checkBox.setWidth((int) (countWidth / 3) - 16 * 2);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setSingleLine(true);
            checkBox.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            checkBox.setText(label.get(i).getName());
            // This keyed tag holds the id as a string and is what confirm reads; the plain tag set
            // below holds the raw id separately.
            checkBox.setTag(R.id.tag_followup_type, ""+label.get(i).getId());
            String s = label.get(i).getName();
            //校验今日复诊还是全部患者
            if (data != null && data.contains(s)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Any name containing "全部患者" ends up checked whatever data says.
            if (!StrUtils.isEmpty(s) && s.contains("全部患者")){
                checkBox.setChecked(true);
            }
            checkBox.setTag(label.get(i).getId());
            checkBoxes.add(checkBox);
            //控制行数
            checkBox.measure(0, 0);
            // A box wider than the whole row closes the current row and gets a row to itself;
            // isNewline makes the next box open a fresh row.
            if (countWidth < checkBox.getMeasuredWidth()) {
                linearLayout.addView(ll);
                ll = new LinearLayout(mContext);
                ll.setLayoutParams(params);
                ll.addView(checkBox);
                isNewline = true;
                continue;
            }
            //如果宽度不够
            if (wdith < checkBox.getMeasuredWidth()) {
                checkBoxes.remove(checkBox);
                isNewline = true;
                wdith = countWidth;
                i--;
                continue;
            }

            // The 8 dp taken off matches countParams' left margin; the first box of a row gets no
            // margin.
            wdith -= (checkBox.getMeasuredWidth() + DisplayUtil.dip2px(mContext, 8));
            if (ll.getChildCount() == 0) {
                ll.addView(checkBox);
            } else {
                checkBox.setLayoutParams(countParams);
                ll.addView(checkBox);
            }
        }
        // The last row is held only in ll, so it is appended here.
        linearLayout.removeView(ll);
        linearLayout.addView(ll);
    }

    /**
     * On API 24 only, the height becomes the space from the anchor's bottom edge to the screen
     * bottom, e.g. a 1920 px screen with anchor bottom 300 gives 1620; other levels keep the -1
     * height.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }


    /**
     * list is the popup's own selectLabel, and s is the comma-terminated id string built on
     * confirm.
     */
    public interface ConfrimOnClickListener {
        void onClick(List<String> list, String s);
    }
}
