/*
 * Shows a full-width dropdown of checkable labels in sections: system, project and other, plus a
 * group section and collapsible complication blocks in mode 1. The constructor inflates the
 * layout, wires the collapse toggle and the caller's listeners, then calls showInitializeView.
 * That method sets section visibility by mode id and posts delayed tasks that call initAutoLL to
 * lay checkboxes into wrapped rows once containers have a width. Non-group checkboxes collect in
 * checkBoxes, which isCheck, reset and setAllLableStr walk; the group checkbox is kept in
 * cbMbGroup for isSelectMb. Every initAutoLL call runs from a posted task, so those methods see
 * new boxes only after the tasks have run.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.LabelComplication;
import com.fentedex.doctor.zlg.bean.input.LabelTable;
import com.fentedex.doctor.zlg.bean.input.SubLabelComplication;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelPopupWindow extends PopupWindow {
    /**
     * Checkboxes of every section except the group section, in creation order; cleared only by the
     * group-section task in showInitializeView.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * The single group-section checkbox; it is not in checkBoxes and stays null until the group
     * section is built.
     */
    private CheckBox cbMbGroup;
    private Context context;
    private View view;
    private TextView tv_group_label;
    private TextView tv_sys_label;
    private TextView tv_project_label;
    private TextView tv_other_label;
    private TextView tv_packup;
    private TextView tv_reset;
    private TextView tv_confirm;
    private TextView tv_label_manager;
    private LinearLayout ll_group_label;
    private LinearLayout ll_sys_label;
    private LinearLayout ll_project_label;
    private LinearLayout ll_project_label_root;
    private LinearLayout ll_other_label;
    private LinearLayout ll_other_root;
    private LinearLayout ll_complication_label_root;
    private TextView tv_complication_label;
    private LinearLayout ll_complication_label;
    /**
     * Index 0 fills the system section, 1 the project section and 2 the other section.
     */
    private List<LabelTable> labels;
    private LabelTable projectLabels;
    private List<SubLabelComplication> complicationTags;
    /**
     * Set on system-section checkboxes; onClickListener1 goes to project, other and complication
     * checkboxes.
     */
    private View.OnClickListener onClickListener0;
    private View.OnClickListener onClickListener1;
    /**
     * When non-null, showInitializeView passes it to isCheck after posting its build tasks.
     */
    private List<String> datas;

    /**
     * The id selects the section mode (see showInitializeView), and listener handles the label
     * manager, confirm and reset taps.
     */
    public LabelPopupWindow(Context context, int id, List<LabelTable> labels, LabelComplication complication, View.OnClickListener onClickListener0, View.OnClickListener onClickListener1, View.OnClickListener listener) {
        super();
        this.context = context;
        view = View.inflate(context, R.layout.popup_label, null);
        // Lets the content view take focus, so its key listener can receive events.
        view.setFocusableInTouchMode(true);

        this.setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Translucent black, with alpha 0xB0, behind the content.
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));

        // Returning true consumes every touch that reaches the content view, so taps on it are not
        // passed further.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.findViewById(R.id.ll_root).getTop();
                event.getY();
                event.getAction();
                return true;
            }
        });
        // Returning false leaves every key event, including back, to normal handling.
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                event.getAction();
                return false;
            }
        });
        tv_group_label = (TextView) view.findViewById(R.id.tv_group_label);
        tv_sys_label = (TextView) view.findViewById(R.id.tv_sys_label);
        tv_project_label = (TextView) view.findViewById(R.id.tv_project_label);
        tv_other_label = (TextView) view.findViewById(R.id.tv_other_label);
        tv_packup = (TextView) view.findViewById(R.id.tv_packup);
        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_label_manager = (TextView) view.findViewById(R.id.tv_label_manager);

        ll_group_label = (LinearLayout) view.findViewById(R.id.ll_group_label);
        ll_sys_label = (LinearLayout) view.findViewById(R.id.ll_sys_label);
        ll_project_label = (LinearLayout) view.findViewById(R.id.ll_project_label);
        ll_project_label_root = (LinearLayout) view.findViewById(R.id.ll_project_label_root);
        ll_other_label = (LinearLayout) view.findViewById(R.id.ll_other_label);
        ll_other_root = (LinearLayout) view.findViewById(R.id.ll_other_root);
        ll_complication_label_root = (LinearLayout) view.findViewById(R.id.ll_complication_label_root);
        tv_complication_label = (TextView) view.findViewById(R.id.tv_complication_label);
        ll_complication_label = (LinearLayout) view.findViewById(R.id.ll_complication_label);
        // Toggles the complication list. Hiding it shows the bottom arrow; showing it shows the
        // top arrow.
        tv_packup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newDraw;
                if (ll_complication_label.getVisibility() == View.VISIBLE) {
                    ll_complication_label.setVisibility(View.GONE);
                    newDraw = R.mipmap.ic_arrow_bottom;
                } else {
                    ll_complication_label.setVisibility(View.VISIBLE);
                    newDraw = R.mipmap.ic_arrow_top;
                }


                Drawable unselectDrawable = context.getResources().getDrawable(newDraw);
                // setCompoundDrawables draws a drawable at its own bounds, so without setBounds
                // the arrow would not appear.
                unselectDrawable.setBounds(0, 0, unselectDrawable.getMinimumWidth(), unselectDrawable.getMinimumHeight());
                tv_packup.setCompoundDrawables(null, null, unselectDrawable, null);
            }
        });

        this.onClickListener0 = onClickListener0;
        this.onClickListener1 = onClickListener1;
        // One listener serves three buttons, so the caller must tell them apart by view id.
        tv_label_manager.setOnClickListener(listener);
        tv_confirm.setOnClickListener(listener);
        tv_reset.setOnClickListener(listener);

        showInitializeView(id, labels, complication);
    }

    /**
     * 标签适配
     */
    public void showInitializeView(int id, List<LabelTable> labels, LabelComplication complication) {
        // Labels must be non-null with at least two entries here, and three for the section titles
        // set below.
        this.labels = labels;
        projectLabels = this.labels.get(1);
        List<Label> projectTags;
        if (projectLabels != null) {
            projectTags = projectLabels.getTags();
        } else {
            projectTags = null;
        }
        // Resets every section to its default visibility first, so a repeated call with another id
        // does not keep the previous mode's hidden sections.
        ll_complication_label_root.setVisibility(View.GONE);
        tv_group_label.setVisibility(View.GONE);
        ll_group_label.setVisibility(View.GONE);
        ll_project_label_root.setVisibility(View.VISIBLE);
        ll_other_label.setVisibility(View.VISIBLE);
        ll_other_root.setVisibility(View.VISIBLE);
        tv_reset.setVisibility(View.VISIBLE);
        // Mode 1 shows the complication and group sections and hides the project section. Mode 2
        // hides the project section when it has no tags. Mode 3 hides the other section and the
        // reset button. Any other id keeps the defaults.
        switch (id) {
            case 1:
                // When complication is null, complicationTags keeps the value from an earlier
                // call.
                if (complication != null) {
                    complicationTags = complication.getTags();
                    tv_complication_label.setText(complication.getName());
                }
                ll_complication_label_root.setVisibility(View.VISIBLE);
                tv_group_label.setVisibility(View.VISIBLE);
                ll_group_label.setVisibility(View.VISIBLE);
                ll_project_label_root.setVisibility(View.GONE);
                break;
            case 2:
                if (projectTags == null || projectTags.size() == 0) {
                    ll_project_label_root.setVisibility(View.GONE);
                }
                break;
            case 3:
                ll_other_label.setVisibility(View.GONE);
                ll_other_root.setVisibility(View.GONE);
                tv_reset.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        if (this.labels != null && this.labels.size() > 0) {
            tv_sys_label.setText(this.labels.get(0).getName());
            tv_project_label.setText(this.labels.get(1).getName());
            tv_other_label.setText(this.labels.get(2).getName());

            // initAutoLL wraps rows using layout.getWidth(), which is zero before the container
            // has been laid out. The 200 ms delay gives the popup time to measure it.
            ll_group_label.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The group section holds one fixed label, which initAutoLL stores in
                    // cbMbGroup rather than in checkBoxes.
                    List<Label> list = new ArrayList<>();
                    list.add(new Label("慢病防控", 3, false));
                    // This task is posted first, with the same delay as the other section tasks,
                    // so checkBoxes is emptied before they refill it.
                    checkBoxes.clear();
                    initAutoLL(list, null, ll_group_label);
                }
            }, 200);

            ll_sys_label.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAutoLL(LabelPopupWindow.this.labels.get(0).getTags(), onClickListener0, ll_sys_label);
                }
            }, 200);

            ll_project_label.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAutoLL(LabelPopupWindow.this.labels.get(1).getTags(), onClickListener1, ll_project_label);
                }
            }, 200);

            ll_other_label.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAutoLL(LabelPopupWindow.this.labels.get(2).getTags(), onClickListener1, ll_other_label);

                }
            }, 200);

            // Each complication block is added now, but each one posts its own 200 ms task to
            // build its checkbox rows.
            if (id == 1 && complicationTags != null) {
                // Drops the blocks from an earlier call without requesting a layout pass.
                ll_complication_label.removeAllViewsInLayout();
                for (int i = 0; i < complicationTags.size(); i++) {

                    SubLabelComplication subLabelComplication = complicationTags.get(i);
                    // Skips null blocks and blocks without labels, so no empty heading is added.
                    if (subLabelComplication == null || subLabelComplication.getLabels() == null || subLabelComplication.getLabels().size() <= 0) {
                        continue;
                    }
                    initComplicationLabel(subLabelComplication.getLabels(), subLabelComplication.getKey(), i);

                }
            }
        }
        // Runs before the posted tasks create this call's checkboxes, so it affects only boxes
        // already in checkBoxes.
        if (datas != null) {
            isCheck(datas);
        }
        // At 300 ms, after the 200 ms build tasks, the complication list is collapsed; tv_packup
        // expands it again.
        ll_complication_label.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_complication_label.setVisibility(View.GONE);
            }
        }, 300);
    }


    /**
     * Inflates a block headed by key, appends it to ll_complication_label, and after 200 ms fills
     * its row container with checkboxes that use onClickListener1.
     */
    private void initComplicationLabel(final List<Label> labels, String key, int i) {
        //取布局
        View labelView = LayoutInflater.from(context).inflate(R.layout.item_complication_label, null);
        TextView tv_label_name = (TextView) labelView.findViewById(R.id.tv_label_name);
        final LinearLayout ll_label_root = (LinearLayout) labelView.findViewById(R.id.ll_label_root);

        tv_label_name.setText(key);
        ll_complication_label.addView(labelView);

        labelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initAutoLL(labels, onClickListener1, ll_label_root);
            }
        }, 200);

    }

    /**
     * A box is checked only when its tag, turned into a string, is in data. For example, a tag of
     * 5 matches the entry "5". The group checkbox is not touched.
     */
    public void isCheck(List<String> data) {
        for (CheckBox cheBox : checkBoxes) {
            if (data.contains(String.valueOf(cheBox.getTag()))) {
                cheBox.setChecked(true);
            } else {
                cheBox.setChecked(false);
            }
        }
    }

    /**
     * Returns false until the group section has been built.
     */
    public boolean isSelectMb() {
        if (cbMbGroup == null) {
            return false;
        }
        return cbMbGroup.isChecked();
    }

    /**
     * Unchecks every collected box, then rechecks those whose text contains "全部患者", the same
     * default initAutoLL applies. A box renamed by setAllLableStr to text without that substring
     * is left unchecked.
     */
    public void reset() {
        for (CheckBox cheBox : checkBoxes) {
            cheBox.setChecked(false);
            String name = cheBox.getText().toString();
            if (!StrUtils.isEmpty(name) && name.contains("全部患者")) {
                cheBox.setChecked(true);
            }
        }
    }

    /**
     * Lays labels out as wrapped rows. Each checkbox is placed in the current row while the
     * remaining width allows; otherwise a new row starts. For example, with width 900 px and
     * density 3, boxes are 268 px wide with a 24 px gap: the remaining width goes 900, 632, 340,
     * 48. The fourth box fails to fit, so the row is flushed and the box is placed again at the
     * start of a new row.
     */
    private void initAutoLL(final List<Label> labels, final View.OnClickListener onClick, final LinearLayout layout) {
        layout.removeAllViews();

        LinearLayout llOne = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each row gets a 10 dp top margin.
        params.setMargins(0, (int) dipToPx(10), 0, 0);
        llOne.setLayoutParams(params);
        float width = layout.getWidth();
        float lastWidth = width;

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every box except the first in a row gets an 8 dp left gap, the same 8 dp subtracted from
        // lastWidth below.
        params2.setMargins((int) dipToPx(8), 0, 0, 0);

        boolean isHasData = false;
        for (int i = 0; i < labels.size(); i++) {

            // isHasData marks a row that must be attached before this label is placed. It is set
            // after a too-wide box got its own row, or after a box did not fit and its index was
            // stepped back.
            if (isHasData) {
                layout.addView(llOne);
                llOne = new LinearLayout(context);
                llOne.setLayoutParams(params);
                isHasData = false;
            }
            final CheckBox checkbox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.check_box, null);
            //设置长度
            checkbox.setWidth((int) (width / 3f) - 32);
            checkbox.setGravity(Gravity.CENTER);
            checkbox.setSingleLine(true);
            // With single-line text this is TruncateAt.END, so long names end in an ellipsis.
            checkbox.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            checkbox.setText(labels.get(i).getName());
            String name = labels.get(i).getName();

            // The label id; isCheck compares it as a string.
            checkbox.setTag(labels.get(i).getId());

            // The group-section box gets no click listener and no default check, and it is not
            // collected into checkBoxes.
            if (layout.getId() == R.id.ll_group_label) {
                if (TextUtils.equals("慢病防控", name)) {
                    cbMbGroup = checkbox;
                }
            } else {
                if (!StrUtils.isEmpty(name) && name.contains("全部患者")) {
                    checkbox.setChecked(true);
                }
                checkBoxes.add(checkbox);
                if (onClick != null) {
                    checkbox.setOnClickListener(onClick);
                }

            }

            // Zero specs mean MeasureSpec.UNSPECIFIED, so the box reports its own width before it
            // is attached.
            checkbox.measure(0, 0);

            // A box wider than the whole container flushes the current row and sits alone in a new
            // row; the flag attaches that row on the next pass.
            if (width < checkbox.getMeasuredWidth()) {
                layout.addView(llOne);
                llOne = new LinearLayout(context);
                llOne.setLayoutParams(params);
                llOne.addView(checkbox);
                isHasData = true;
            } else if (lastWidth < checkbox.getMeasuredWidth()) {
                lastWidth = width;
                i--;
                isHasData = true;
            } else {
                lastWidth = lastWidth - checkbox.getMeasuredWidth() - dipToPx(8);
                if (llOne.getChildCount() == 0) {
                    llOne.addView(checkbox);
                } else {
                    checkbox.setLayoutParams(params2);
                    llOne.addView(checkbox);
                }
            }

        }
        // The last row is attached here. Removing it first keeps it from being added twice, and
        // when labels is empty, one empty row is still added.
        layout.removeView(llOne);
        layout.addView(llOne);
    }

    /**
     * Converts dp to px by display density; for example, 8 dp at density 3.0 gives 24.0.
     */
    private float dipToPx(int i) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, context.getResources().getDisplayMetrics());
    }

    /**
     * android 7.0 上按锚点下方剩余空间设置高度
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Only on API 24. For example, a screen 1920 px high with the anchor bottom at 300 gives a
        // height of 1620.
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * 设置“全部患者”的标签名称
     */
    public void setAllLableStr(String labelStr) {
        // After renaming, text-based matching in reset and in later calls finds the box only if
        // labelStr still contains "全部患者".
        for (CheckBox cheBox : checkBoxes) {
            String name = cheBox.getText().toString();
            if (!StrUtils.isEmpty(name) && name.contains("全部患者")) {
                cheBox.setText(labelStr);
            }
        }
    }
}
