/*
 * Renders each medication plan as an editable or read-only card in a ListView, and writes user
 * edits straight back into the shared PharmacyPlan objects. getView inflates a fresh row per call
 * and fills in the name, dose, unit and intake times from the plan. It also wires listeners that
 * update the plan and call notifyDataSetChanged, so rows are redrawn from the changed data. Intake
 * times live in the plan as a comma-joined rTime string and, per row, as a list feeding a nested
 * TakeMedicineTimeAdapter, and each add, edit or delete updates both. The type field picks edit
 * mode (0) or view mode (1), and in view mode stop and delete clicks go to the caller's listener.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.pharmacyPlan;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.OnBaseOperationListener;
import com.fentedex.doctor.zlg.ui.popupwindow.DateTimePopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class PharmacyPlanAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PharmacyPlan> pharmacyPlans;
    private Context context;
    /**
     * Holds the most recently opened unit picker so that the picker's own item listener can
     * dismiss it.
     */
    private SelectUnitsPopUpWindow selectUnitsPopUpWindow;
    /**
     * Overwritten by every getView call, so it refers to the time list of the last row built.
     */
    private ListView clvTakeMedicineTime;


    /**
     * Caller listener for stop and delete clicks in view mode; it may be null, in which case those
     * views get no handler.
     */
    private View.OnClickListener clickListener;

    private int type; //0 新增用药计划,1查看用药计划

    public PharmacyPlanAdapter(Context context, List<PharmacyPlan> pharmacyPlans) {
        // Defaults to edit mode with no external listener.
        this(context, pharmacyPlans, 0, null);
    }

    public PharmacyPlanAdapter(Context context, List<PharmacyPlan> pharmacyPlans, int type, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.pharmacyPlans = pharmacyPlans;
        this.context = context;
        this.type = type;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return pharmacyPlans.size();
    }

    @Override
    public Object getItem(int position) {
        return pharmacyPlans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no state from
        // another plan carries into this row.
        View view = inflater.inflate(R.layout.item_pharmacy_plan, null);
        TextView tvDeleteTakeMldicine = (TextView) view.findViewById(R.id.tv_delete_take_madicine);
        View vBottomLine = view.findViewById(R.id.v_bottom_line);
        EditText etMedicineName = (EditText) view.findViewById(R.id.et_medicine_name);
        EditText etMedicineAmount = (EditText) view.findViewById(R.id.et_medicine_amount);
        TextView tvUnits = (TextView) view.findViewById(R.id.tv_units);
        TextView tvUtilShi = (TextView) view.findViewById(R.id.tv_utilshi);
        TextView tvAddTakeMedicineTime = (TextView) view.findViewById(R.id.tv_add_take_medicine_time);
        ImageView ivDelPlan = (ImageView) view.findViewById(R.id.iv_del_plan);
        LinearLayout llPlanFromRoot = (LinearLayout) view.findViewById(R.id.ll_plan_from_root);
        TextView tvPlanFrom = (TextView) view.findViewById(R.id.tv_plan_from);
        TextView tvStopPlan = (TextView) view.findViewById(R.id.tv_stop_plan);


        // Hides the divider under the last card only.
        if (position == pharmacyPlans.size() - 1) {
            vBottomLine.setVisibility(View.GONE);
        } else {
            vBottomLine.setVisibility(View.VISIBLE);
        }
        // Per-row copy of the intake times; it backs the nested adapter and is kept in step with
        // the plan's rTime by the handlers below.
        final List<String> list = new ArrayList<>();
        final PharmacyPlan pharmacyPlan = pharmacyPlans.get(position);
        // View mode shows who added or paused the plan, greys out and disables the name, dose and
        // unit fields, and removes the unit's dropdown drawable.
        if (type == 1) {
            llPlanFromRoot.setVisibility(View.VISIBLE);
            tvAddTakeMedicineTime.setVisibility(View.GONE);
            if (pharmacyPlan.isOpen()) {
                tvPlanFrom.setText("由" + pharmacyPlan.getDocName() + "添加");
            } else {
                tvPlanFrom.setText("由" + pharmacyPlan.getDisableName() + "已暂停");
            }
            // Stopping is offered only while the plan is open; a stopped plan shows a disabled
            // label.
            tvStopPlan.setText(pharmacyPlan.isOpen() ? "停药" : "已停药");
            tvStopPlan.setEnabled(pharmacyPlan.isOpen());
            tvDeleteTakeMldicine.setTextColor(Color.parseColor("#B1B1B1"));
            etMedicineName.setEnabled(false);
            etMedicineName.setTextColor(Color.parseColor("#B1B1B1"));
            tvUtilShi.setTextColor(Color.parseColor("#B1B1B1"));
            etMedicineAmount.setEnabled(false);
            etMedicineAmount.setTextColor(Color.parseColor("#B1B1B1"));
            tvUnits.setEnabled(false);
            tvUnits.setTextColor(Color.parseColor("#B1B1B1"));
            tvUnits.setCompoundDrawables(null, null, null, null);
            tvPlanFrom.setTextColor(Color.parseColor("#B1B1B1"));
            ivDelPlan.setVisibility(pharmacyPlan.isDel() ? View.VISIBLE : View.INVISIBLE);
            // Both views carry the plan id as a string tag, so the shared caller listener can tell
            // which plan was tapped and, from the view, which action.
            if (clickListener != null) {
                tvStopPlan.setTag(pharmacyPlan.getId() + "");
                tvStopPlan.setOnClickListener(clickListener);
            }
            if (clickListener != null) {
                ivDelPlan.setTag(pharmacyPlan.getId() + "");
                ivDelPlan.setOnClickListener(clickListener);
            }
        } else {
            // In edit mode the delete icon removes this plan from the backing list in place, using
            // the position captured when the row was built.
            tvAddTakeMedicineTime.setVisibility(View.VISIBLE);
            llPlanFromRoot.setVisibility(View.GONE);
            ivDelPlan.setVisibility(View.VISIBLE);
            ivDelPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pharmacyPlans.size() > 0) {
                        pharmacyPlans.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        clvTakeMedicineTime = (ListView) view.findViewById(R.id.clv_take_medicine_time);
        etMedicineName.setText(pharmacyPlan.getMedicName());
        // Dose display: 2.0 shows as "2", 1.5 as "1.5", and zero or a negative value as an empty
        // field.
        if (pharmacyPlan.getHowLong() > 0) {
            if (pharmacyPlan.getHowLong() == (int) pharmacyPlan.getHowLong()) {
                etMedicineAmount.setText(String.valueOf((int) pharmacyPlan.getHowLong()));
            } else {
                etMedicineAmount.setText(String.valueOf(pharmacyPlan.getHowLong()));
            }
        } else {
            etMedicineAmount.setText("");
        }
        tvUnits.setText(getUnitName(pharmacyPlan.getMedicUnit()));
        // An rTime of "08:00,12:00" becomes the list ["08:00","12:00"]; an empty rTime leaves the
        // list empty.
        if (!StrUtils.isEmpty(pharmacyPlan.getrTime())) {
            for (String s : pharmacyPlan.getrTime().split(",")) {
                list.add(s);
            }
        }
        //下面是用药时间的显示
        final TakeMedicineTimeAdapter takeMedicineTimeAdapter = new TakeMedicineTimeAdapter(context, list, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The icon's tag is the time's index. After removal the remaining times are
                    // re-joined with a leading comma that substring(1) strips, e.g.
                    // ["08:00","18:00"] gives ",08:00,18:00" and then "08:00,18:00"; an empty list
                    // yields "," and so an empty rTime.
                    case R.id.iv_delete_time:
                        list.remove(((Integer) v.getTag()).intValue());
                        // This refreshes the outer adapter, which rebuilds every card and nested
                        // list from the plan data.
                        notifyDataSetChanged();
                        StringBuilder sb = new StringBuilder();
                        if (list.size() < 1) {
                            sb.append(",");
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                sb.append("," + list.get(i));
                            }
                        }
                        pharmacyPlan.setrTime(sb.toString().substring(1));
                        break;
                    case R.id.tv_select_time:
                        // The popup starts from the time currently shown in the tapped row.
                        DateTimePopupWindow window = new DateTimePopupWindow(context, new OnBaseOperationListener() {
                            @Override
                            public void onBaseOperationListener(Object... o) {
                                // The picked value replaces the entry at the same index. Only the
                                // text after the first space is kept, so "<date> 09:30" stores
                                // "09:30", and a value with no space is kept whole because indexOf
                                // returns -1.
                                list.remove(((Integer) v.getTag()).intValue());
                                list.add(((Integer) v.getTag()).intValue(), ((String) o[0]).substring((((String) o[0]).indexOf(" ") + 1)));
                                notifyDataSetChanged();
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    sb.append("," + list.get(i));
                                }
                                pharmacyPlan.setrTime(sb.toString().substring(1));
                            }
                        }, ((TextView) v).getText().toString());
                        // These casts assume the adapter's context is a PharmacyPlanActivity; the
                        // picker is shown at the bottom of that activity's root layout.
                        DisplayUtil.hideInputMethod((PharmacyPlanActivity) context);
                        window.goneWvDateView();
                        window.showAtLocation((View) ((PharmacyPlanActivity) context).findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });
        clvTakeMedicineTime.setAdapter(takeMedicineTimeAdapter);
        // Each edit copies the name into the plan, so the text survives the row being rebuilt.
        etMedicineName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pharmacyPlan.setMedicName(s.toString());
            }
        });
        etMedicineAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only one decimal digit is allowed: "1.25" has two digits after the point at
                // index 1, so it is cut to "1.2". Calling setText here triggers this watcher again
                // with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        etMedicineAmount.setText(s);
                        etMedicineAmount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it.
                if (".".equals(s.toString().trim())) {
                    s = "0" + s;
                    etMedicineAmount.setText(s);
                    etMedicineAmount.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is reset to "0", while
                // "0.5" is left as is.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!".".equals(s.toString().substring(1, 2))) {
                        etMedicineAmount.setText(s.subSequence(0, 1));
                        etMedicineAmount.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, since onTextChanged may have replaced the text.
                // Empty input, or input starting with ".", stores 0; otherwise "1." parses to 1.0
                // and "0.5" to 0.5.
                s = etMedicineAmount.getText();
                if (!StrUtils.isEmpty(s) && s.toString().indexOf(".") != 0) {
                    pharmacyPlan.setHowLong(Float.valueOf(s.toString()));
                } else {
                    pharmacyPlan.setHowLong(0.0f);
                }
            }
        });
        tvUnits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These unit codes 1 to 7 must match the labels in getUnitName. The outer refresh
                // then redraws tvUnits with the new label.
                selectUnitsPopUpWindow = new SelectUnitsPopUpWindow(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_piece:
                                pharmacyPlan.setMedicUnit(1);
                                break;
                            case R.id.tv_granule:
                                pharmacyPlan.setMedicUnit(2);
                                break;
                            case R.id.tv_g:
                                pharmacyPlan.setMedicUnit(3);
                                break;
                            case R.id.tv_mg:
                                pharmacyPlan.setMedicUnit(4);
                                break;
                            case R.id.tv_ml:
                                pharmacyPlan.setMedicUnit(5);
                                break;
                            case R.id.tv_cup:
                                pharmacyPlan.setMedicUnit(6);
                                break;
                            case R.id.tv_IU:
                                pharmacyPlan.setMedicUnit(7);
                                break;
                        }
                        selectUnitsPopUpWindow.dismiss();
                        notifyDataSetChanged();
                    }
                });
                // The picker is anchored below the tapped unit label, and the soft keyboard is
                // hidden.
                selectUnitsPopUpWindow.showAsDropDown(v.findViewById(R.id.tv_units));
                DisplayUtil.hideInputMethod((PharmacyPlanActivity) context);
            }
        });
        tvAddTakeMedicineTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default times go 08:00, 12:00, 18:00, then the current HH:mm, up to six in all.
                // For example, with two times set, a tap appends ",18:00" to rTime. The first
                // default overwrites rTime rather than appending.
                if (list.size() < 1) {
                    pharmacyPlan.setrTime("08:00");
                    list.add("08:00");
                } else if (1 == list.size()) {
                    pharmacyPlan.setrTime(pharmacyPlan.getrTime() + "," + "12:00");
                    list.add("12:00");
                } else if (2 == list.size()) {
                    pharmacyPlan.setrTime(pharmacyPlan.getrTime() + "," + "18:00");
                    list.add("18:00");
                } else if (3 <= list.size() && list.size() < 6) {
                    pharmacyPlan.setrTime(pharmacyPlan.getrTime() + "," + DateTimeUtil.getNowData("HH:mm"));
                    list.add(DateTimeUtil.getNowData("HH:mm"));
                } else {
                    DisplayUtil.showToast("最多添加6条时间");
                }
                // Only the nested time list is refreshed here; the outer cards are not rebuilt.
                takeMedicineTimeAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Maps the unit codes set by the picker to labels; any unknown code, including 0, shows the
     * same label as code 1.
     */
    private String getUnitName(int medicUnit) {
        switch (medicUnit) {
            case 1:
                return "片";
            case 2:
                return "粒";
            case 3:
                return "g";
            case 4:
                return "mg";
            case 5:
                return "ml";
            case 6:
                return "杯";
            case 7:
                return "IU";
            default:
                return "片";
        }
    }
}
