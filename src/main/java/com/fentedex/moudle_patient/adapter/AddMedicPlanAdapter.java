/*
 * Binds each medication plan row: the drug name, a total amount field, a unit chosen from a popup,
 * and a nested list of up to six dosing times. A row's values live in its MedicPlanBean. The
 * amount field writes into the bean on every keystroke through EditInputFilter, and the nested
 * TimeAdapter works on the bean's own time list. Changes are shown by redrawing the outer list,
 * which builds a fresh TimeAdapter for each row. The constructor's context must be an
 * AddMedicPlanActivity, because name taps and hideKeyboard cast to it.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.bean.DicChildVo;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.KeyBoardUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.common.widget.popup.MedicUnitPopWindow;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.AddMedicPlanActivity;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.fentedex.moudle_patient.bean.MedicTime;
import com.jzgx.picker.Utils.PickerUtils;
import com.jzgx.picker.picker.pickerview.listener.OnTimeSelectListener;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服药方案适配器
 *
 */
public class AddMedicPlanAdapter extends BaseQuickAdapter<MedicPlanBean, BaseViewHolder> {
    private Context mContext;
    /**
     * One popup shared by all rows, created on the first unit tap and reused afterwards.
     */
    private MedicUnitPopWindow popWindow;
    /**
     * Unit choices handed to the popup when it opens; null until setUnitList is called.
     */
    private List<DicChildVo> drugfList;

    public AddMedicPlanAdapter(Context context) {
        // No initial data is passed; every row uses the one item layout.
        super(R.layout.gxy_jzgx_patient_item_add_medic_plan, null);
        mContext = context;
    }

    public void setUnitList(List<DicChildVo> mList) {
        drugfList = mList;
    }

    @Override
    protected void convert(BaseViewHolder holder, MedicPlanBean item) {
        // Position read at bind time; the delete and unit handlers below use this captured value,
        // not the position at click time.
        int pos = holder.getAdapterPosition();
        ImageView ivDelPlan = holder.getView(R.id.iv_del_plan);
        TextView tvMedicineName = holder.getView(R.id.tv_medicine_name);
        EditText etMedicAmount = holder.getView(R.id.et_medicine_amount);
        LinearLayout llDosage = holder.getView(R.id.ll_dosage);
        TextView tvUnits = holder.getView(R.id.tv_units);
        CustomListView clvTakeMedicineTime = holder.getView(R.id.clv_take_medicine_time);
        LinearLayout llAddTime = holder.getView(R.id.ll_add_time);
        //药品名称
        String naMedic = item.getMedicName();
        if (!TextUtils.isEmpty(naMedic)) {
            tvMedicineName.setText(naMedic);
        } else {
            tvMedicineName.setText("");
        }
        //服药总量
        String strHowLong = item.getHowLong();
        // Filters are cleared before setText because a recycled holder still carries the
        // EditInputFilter of the bean it showed before, and setText runs filters, which would
        // write this row's text into that other bean. The filter for the current bean is installed
        // again further down.
        etMedicAmount.setFilters(new InputFilter[0]);
        if (!TextUtils.isEmpty(strHowLong)) {
            etMedicAmount.setText(strHowLong);
            etMedicAmount.setSelection(strHowLong.length());
        } else {
            etMedicAmount.setText("");
        }
        //单位
        tvUnits.setText(item.getNaMedicUnit());
        //服药时间
        List<MedicTime> times = item.getTimes();
        // Six times is the cap: the add button is hidden at six and shown again when a deletion
        // redraws the row.
        if (times.size() >= 6) {
            llAddTime.setVisibility(View.GONE);
        } else {
            llAddTime.setVisibility(View.VISIBLE);
        }
        // The adapter holds the bean's list itself, not a copy, so adds, deletes and time edits in
        // the nested list change the bean directly.
        TimeAdapter timeAdapter = new TimeAdapter(mContext, times);
        //服药时间
        clvTakeMedicineTime.setAdapter(timeAdapter);
        //总量
        etMedicAmount.setFilters(new InputFilter[]{new EditInputFilter(etMedicAmount, item)});
        ivDelPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first; only the positive button removes the plan, and the
                // negative one just closes the dialog.
                CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", mContext.getString(R.string.gxy_jzgx_del_medic_plan), null, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hideKeyboard();
                        // This clear still passes through the attached filter, which takes it as a
                        // deletion and empties the bean's total before the row is removed.
                        etMedicAmount.setText("");
                        remove(pos);
                        notifyDataSetChanged();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        //药品名称
        tvMedicineName.setOnClickListener(new View.OnClickListener() {
            // Name selection is handed to the hosting activity with this row's bean.
            @Override
            public void onClick(View v) {
                ((AddMedicPlanActivity) mContext).searchMedicClick(item);
            }
        });
        //药品剂型
        llDosage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Created lazily once and then shared by every row.
                if (popWindow == null) {
                    popWindow = new MedicUnitPopWindow(mContext);
                }
                    // The listener is replaced on each tap, so the shared popup writes into the
                    // row tapped most recently.
                    popWindow.setListener(new MedicUnitPopWindow.OnClickListener() {
                        @Override
                        public void onClick(DicChildVo data) {
                            hideKeyboard();
                            item.setNaMedicUnit(data.getNaSdca());
                            item.setMedicUnit(data.getCdSdca());
                            if (popWindow != null && popWindow.isShowing()) {
                                popWindow.dismiss();
                                // The typed amount is saved into the bean first, because
                                // notifyItemChanged rebinds the row and resets the field from the
                                // bean.
                                item.setHowLong(etMedicAmount.getText().toString().trim());
                                notifyItemChanged(pos);
                            }

                        }
                    });
                popWindow.setData(drugfList);
                popWindow.showAsDropDown(llDosage);
            }
        });
        //动态添加服药时间
        llAddTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Repeat guard for the button's six-item cap, in case the click lands before the
                // redraw hides it.
                if (times.size() >= 6) {
                    return;
                }
                // Suggested time depends on the count: one time present adds 12:00, two add 18:00,
                // and any other count, including zero, adds the current time from DateUtils.
                // Example: ["08:00"] becomes ["08:00", "12:00"].
                if (times.size() == 1) {
                    MedicTime data3 = new MedicTime();
                    data3.setTime("12:00");
                    times.add(data3);
                } else if (times.size() == 2) {
                    MedicTime data3 = new MedicTime();
                    data3.setTime("18:00");
                    times.add(data3);
                } else {
                    String time = DateUtils.getTime();
                    if (!TextUtils.isEmpty(time)) {
                        MedicTime data3 = new MedicTime();
                        data3.setTime(time);
                        times.add(data3);
                    }
                }
                // Duplicate check: HashSet.add returns false on the first repeated time string,
                // which shows one warning toast. The new entry is still kept.
                Set<String> set = new HashSet<>();
                for (int i = 0; i < times.size(); i++) {
                    if (!set.add(times.get(i).getTime())) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.gxy_jzgx_repeat_times));
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Hides the soft keyboard through the hosting activity, so mContext must be an
     * AddMedicPlanActivity.
     */
    public void hideKeyboard() {
        KeyBoardUtils.hideKeyboard((AddMedicPlanActivity) mContext);
        OneClickUtils.isFastClick();
    }

    /**
     * Redraws the whole outer list, which rebinds each row and gives it a new TimeAdapter.
     */
    private void refresh() {
        notifyDataSetChanged();
    }


    /**
     * Lists one plan's dosing times. Row 0 uses a fixed layout block, and the later rows have
     * their own edit and delete controls.
     */
    public class TimeAdapter extends BaseAdapter {
        private Context mContext;
        //服药时间集合
        public List<MedicTime> mData;
        private LayoutInflater mInflater;

        public TimeAdapter(Context context, List<MedicTime> mData) {
            this.mContext = context;
            this.mData = mData;
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            // A null or empty list reports zero rows.
            if (mData != null && mData.size() > 0) {
                return mData.size();
            } else {
                return 0;
            }
        }

        @Override
        public MedicTime getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;

            // New views are inflated only when the ListView has none to reuse; reused views keep
            // their holder in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.gxy_jzgx_patient_item_time,
                        viewGroup, false);
                viewHolder.rlDefaultTime = (RelativeLayout) convertView.findViewById(R.id.rl_default_time);
                viewHolder.rlEditTime = (RelativeLayout) convertView.findViewById(R.id.rl_edit_time);
                viewHolder.tvDefaultMedicTime = convertView.findViewById(R.id.tv_default_medic_time);
                viewHolder.rlDynamicTime = (RelativeLayout) convertView.findViewById(R.id.rl_dynamic_time);
                viewHolder.tvMedicTime = (TextView) convertView.findViewById(R.id.tv_medic_time);
                viewHolder.editTime = (RelativeLayout) convertView.findViewById(R.id.edit_time);

                viewHolder.rlDelTime = (RelativeLayout) convertView.findViewById(R.id.rl_del);
                //将ViewHolder存储在View中（即将标签放入衣服中）
                convertView.setTag(viewHolder);
            } else {
                //重新获取ViewHolder
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The first time uses the default block and the others use the dynamic block. Each
            // branch hides the other block, so a reused view shows the right one.
            if (position == 0) {
                viewHolder.rlDefaultTime.setVisibility(View.VISIBLE);
                viewHolder.rlDynamicTime.setVisibility(View.GONE);
                viewHolder.tvDefaultMedicTime.setText(mData.get(position).getTime());
            } else {
                viewHolder.rlDefaultTime.setVisibility(View.GONE);
                viewHolder.rlDynamicTime.setVisibility(View.VISIBLE);
                viewHolder.tvMedicTime.setText(mData.get(position).getTime());
            }
            viewHolder.rlDelTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // Removes by the position captured when this view was bound, then redraws the
                    // outer list so the add button and row heights update.
                    mData.remove(position);
                    refresh();
                }
            });
            viewHolder.editTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // Picker for the times after the first. The hour and minute strings are joined
                    // as "hour:minute", written into the shared list, and then checked for
                    // duplicates as when adding.
                    PickerUtils.getInstance().showPickerHS(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                            String sTime = hour + ":" + minute;
                            mData.get(position).setTime(sTime);
                            refresh();
                            Set<String> set = new HashSet<>();
                            for (int i = 0; i < mData.size(); i++) {
                                if (!set.add(mData.get(i).getTime())) {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.gxy_jzgx_repeat_times));
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onTimeSelect(Date date, View v) {

                        }
                    }, null, null, null);

                }
            });
            // Picker for the first time. It updates the entry and redraws, and no duplicate check
            // follows here.
            viewHolder.rlEditTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    PickerUtils.getInstance().showPickerHS(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                            String sTime = hour + ":" + minute;
                            mData.get(position).setTime(sTime);
                            refresh();

                        }

                        @Override
                        public void onTimeSelect(Date date, View v) {

                        }
                    }, null, null, null);

                }
            });

            return convertView;
        }

        class ViewHolder {
            RelativeLayout rlDefaultTime, rlEditTime;
            TextView tvDefaultMedicTime;
            RelativeLayout rlDynamicTime;
            TextView tvMedicTime;
            RelativeLayout editTime;
            RelativeLayout rlDelTime;
        }
    }

    /**
     * Input filter for the total amount. It accepts digits and one dot, caps the value at
     * Integer.MAX_VALUE and allows up to four decimals. It copies each accepted edit into the
     * bean's howLong, so the bean always follows the field.
     */
    public class EditInputFilter implements InputFilter {

        /**
         * Matches a run of digits of any length, so a pasted multi-digit string passes as a whole.
         */
        private Pattern p;
        public static final int MAX_VALUE = Integer.MAX_VALUE;
        /**
         * Highest number of digits allowed after the dot.
         */
        public static final int PONTINT_LENGTH = 4;
        private EditText etMedicAmount;
        private MedicPlanBean item;

        public EditInputFilter(EditText etMedicAmount, MedicPlanBean item) {
            p = Pattern.compile("[0-9]*");
            this.etMedicAmount = etMedicAmount;
            this.item = item;

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String oldText = dest.toString();
            System.out.println(oldText);
            // An empty source is a deletion. The bean keeps the text that remains, and removing
            // the only remaining character clears it.
            if ("".equals(source.toString())) {
                // The remaining text is the old text with the replaced range cut out. Example:
                // "123" with 2 deleted (dstart 1, dend 2) leaves "13".
                item.setHowLong(oldText.substring(0, dstart) + oldText.substring(dend));
                // The field still holds the pre-edit text inside a filter, so a length of one
                // means this deletion empties it.
                String oldValue = etMedicAmount.getText().toString().trim();
                if (!TextUtils.isEmpty(oldValue)) {
                    int oldLenth = oldValue.length();
                    if (oldLenth == 1) {
                        item.setHowLong("");
                    }

                }
                // Null tells the framework to accept the deletion unchanged.
                return null;
            }
            //不能连续输入多个0
            if (source.equals("0") && oldText.equals("0")) {
                return "";
            }
            // Once the text has a dot, only digits are accepted. Before that, a non-digit source
            // passes only if it equals ".".
            Matcher m = p.matcher(source);
            if (oldText.contains(".")) {
                if (!m.matches()) {
                    return "";
                }
            } else {
                if (!m.matches()) {

                    if (!source.equals(".")) {
                        return "";
                    }

                }
            }

            if (!source.toString().equals("")) {
                // The candidate value is built by appending the source to the old text. A leading
                // dot such as ".5" is refused.
                String contentText = oldText + source.toString();
                if (TextUtils.isEmpty(contentText) || contentText.indexOf(".") == 0) {
                    return "";
                } else {
                    double newNumber = Double.parseDouble(contentText);
                    // Returning the replaced slice of dest leaves the field unchanged; for a plain
                    // insertion that slice is empty. Example: "2147483647" followed by "8" parses
                    // above Integer.MAX_VALUE and is refused.
                    if (newNumber > MAX_VALUE) {
                        return dest.subSequence(dstart, dend);
                    } else {
                        // A value already at the cap cannot take a dot. Example: "2147483647" plus
                        // "." is refused.
                        if (newNumber == MAX_VALUE && source.toString().equals(".")) {
                            return dest.subSequence(dstart, dend);
                        }
                    }
                }
            }

            // Limits decimals by the distance from the dot to the edit end. Example: old "1.2345"
            // with the dot at index 1 and typing at dend 6 gives 6 - 1 = 5 > 4, so the edit is
            // refused. "1.234" at dend 5 gives 4 and is allowed.
            if (oldText.contains(".") && dend - oldText.indexOf(".") > PONTINT_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
            // The bean gets the text as it will be shown in the field.
            String sTime = oldText.substring(0, dstart) + source.subSequence(start, end) + oldText.substring(dend);
            if (TextUtils.isEmpty(sTime)) {
                item.setHowLong("");
            } else {
                item.setHowLong(sTime);
            }

            // Accepts the source as typed.
            return source.subSequence(start, end);
        }
    }
}
