/*
 * Lists the intake times of one medication plan, one row per time string, backed by a list the
 * caller owns. Each row tags its time label and delete icon with the row position and hands both
 * to a single caller listener, which edits the list and triggers the redraw. Type 1 makes every
 * row read-only; any other type leaves rows editable.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.pharmacyPlan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;

import java.util.List;

public class TakeMedicineTimeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> times;
    private View.OnClickListener clickListener;
    private int type;

    public TakeMedicineTimeAdapter(Context context, List<String> times, int type, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.times = times;
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public String getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are inflated afresh on each call, so tags and visibility always match the current
        // position.
        View view = inflater.inflate(R.layout.item_medicine_time, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_select_time);
        ImageView ivDeleteTime = (ImageView) view.findViewById(R.id.iv_delete_time);
        TextView tvTimes = (TextView) view.findViewById(R.id.tv_times);
        textView.setText(times.get(position));
        textView.setTag(position);
        ivDeleteTime.setOnClickListener(clickListener);
        ivDeleteTime.setTag(position);
        textView.setOnClickListener(clickListener);
        // Read-only mode hides the delete icon, greys the text, drops the picker drawable and
        // disables the time label.
        if (type == 1) {
            ivDeleteTime.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#B1B1B1"));
            tvTimes.setTextColor(Color.parseColor("#B1B1B1"));
            textView.setCompoundDrawables(null, null, null, null);
            textView.setEnabled(false);
        } else {
            // In edit mode the first time has no delete icon, so it can be changed but not removed
            // from this list.
            if (position == 0) {
                ivDeleteTime.setVisibility(View.GONE);
            } else {
                ivDeleteTime.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
