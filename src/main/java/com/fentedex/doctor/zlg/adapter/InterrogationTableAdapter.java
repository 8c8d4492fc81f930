/*
 * Shows each InterrogationTable as a title row, using the shared list-item layout with its divider
 * hidden. The adapter keeps the caller's list by reference, and getView inflates a new row on
 * every call.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.InterrogationTable;

import java.util.List;

/**
 * 问诊表适配器
 */
public class InterrogationTableAdapter extends BaseAdapter {
    private List<InterrogationTable> interrogationTables;
    private LayoutInflater inflater;

    public InterrogationTableAdapter(Context context, List<InterrogationTable> interrogationTables) {
        this.interrogationTables = interrogationTables;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows; a null list would throw here.
        if (interrogationTables.size() > 0) {
            return interrogationTables.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; otherwise the index must be valid.
        if (interrogationTables.size() > 0) {
            return interrogationTables.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        if (interrogationTables.size() > 0) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.activity_list_item, null);
        view.findViewById(R.id.view_line).setVisibility(View.GONE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(interrogationTables.get(position).getTitle());
        return view;
    }
}
