/*
 * Lists interrogation forms grouped under date headings: the list mixes String entries, shown as
 * heading rows, with InterrogationInfo entries, shown as title rows. getView inflates a new view
 * on every call and does not reuse convertView.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.InterrogationInfo;

import java.util.List;

/**
 * 问诊单列表
 */
public class InterrogationListFrgAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Object> objects;

    public InterrogationListFrgAdapter(Context context, List<Object> objects) {
        inflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        // An empty list reports zero rows; the list itself must not be null.
        if (objects.size() > 0) {
            return objects.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null; otherwise position must be a valid index.
        if (objects.size() > 0) {
            return objects.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (objects.size() > 0) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The row kind follows the entry's class: any non-String entry is cast to
        // InterrogationInfo, so another type throws ClassCastException.
        if (objects.get(position) instanceof String){
            view = inflater.inflate(R.layout.activity_patient_report_item_date, null);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
            tv_item.setText(objects.get(position).toString());
        }else {
            view = inflater.inflate(R.layout.activity_list_item, null);
            // Title rows hide their divider line.
            view.findViewById(R.id.view_line).setVisibility(View.GONE);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(((InterrogationInfo)objects.get(position)).getTitle());
        }
        return view;
    }
}
