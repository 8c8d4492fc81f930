/*
 * Shows a full-screen popup of checkbox rows for choosing project types. The mOpen codes decide
 * which rows are visible. On submit, the checked boxes become a list of keywords, joined with "|"
 * and passed to the listener. The follow-up row appears only while the first box is checked.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The nested OnClickListener shadows View.OnClickListener here, which is why the view listeners
 * are written with the qualified name.
 */
public class GroupingPopWindow extends BasePopupWindow {

    @BindView(R.id.cb_select_mta)
    CheckBox cbSelectMta;
    @BindView(R.id.cb_select_followup)
    CheckBox cbSelectFollowup;
    @BindView(R.id.cb_select_step)
    CheckBox cbSelectStep;
    @BindView(R.id.cb_select_much)
    CheckBox cbSelectMuch;
    @BindView(R.id.ll_select_mta_root)
    LinearLayout llSelectMtaRoot;
    @BindView(R.id.ll_select_mta)
    LinearLayout llSelectMta;
    @BindView(R.id.ll_select_followup)
    LinearLayout llSelectFollowup;
    @BindView(R.id.ll_select_step)
    LinearLayout llSelectStep;
    @BindView(R.id.ll_select_much)
    LinearLayout llSelectMuch;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    public GroupingPopWindow(Context context, List<String> mOpen, final OnClickListener listener) {
        super(context, R.layout.pop_grouping, R.id.ll_root);
        // Fills the @BindView fields through the generated binding class; it must run before any
        // of those fields is used below.
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.Animation);
        cbSelectMta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the first box shows the follow-up choice, and unchecking it hides that
                // choice again without clearing it.
                llSelectFollowup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Each row click toggles its checkbox, so the whole row acts as the touch target.
        llSelectMta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSelectMta.setChecked(!cbSelectMta.isChecked());
            }
        });
        llSelectStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSelectStep.setChecked(!cbSelectStep.isChecked());
            }
        });
        llSelectMuch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSelectMuch.setChecked(!cbSelectMuch.isChecked());
            }
        });
        llSelectFollowup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSelectFollowup.setChecked(!cbSelectFollowup.isChecked());
            }
        });
        // Rows are revealed by codes "1", "2" and "3"; a row whose code is absent keeps its layout
        // visibility, and its box can still be submitted if it was checked by default.
        if (mOpen.contains("1")) {
            llSelectMtaRoot.setVisibility(View.VISIBLE);
        }
        if (mOpen.contains("2")) {
            llSelectStep.setVisibility(View.VISIBLE);
        }
        if (mOpen.contains("3")) {
            llSelectMuch.setVisibility(View.VISIBLE);
        }
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                // The first box adds exactly one keyword, followup or net depending on the
                // follow-up box; the follow-up box is ignored when the first box is unchecked.
                if (cbSelectMta.isChecked()) {
                    if (cbSelectFollowup.isChecked())
                        list.add("followup");
                    else
                        list.add("net");
                }
                if (cbSelectStep.isChecked()) {
                    list.add("step");
                }
                if (cbSelectMuch.isChecked()) {
                    list.add("much");
                }
                if (list.size() == 0) {
                    DisplayUtil.showToast("请选择所属项目");
                } else {
                    dismiss();
                    // For example, [followup, step] becomes "followup| step", since the space
                    // after each comma stays. The popup is dismissed before the listener runs.
                    listener.OnClick(list.toString().replace(",","|").replace("[","").replace("]",""));
                }
            }
        });
    }

    public interface OnClickListener {
        void OnClick(String str);
    }
}
