/*
 * Lists teaching materials by title. Each getView call inflates a new activity_list_item row,
 * hides its divider line and sets the material's title.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.TeachingMaterial;

import java.util.List;

public class TeachingMaterialsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TeachingMaterial> teachingMaterials;

	public TeachingMaterialsAdapter(Context context,
			List<TeachingMaterial> list) {
		teachingMaterials = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The empty-list checks matter mainly in getItem, which returns null instead of calling
		// get on an empty list; getCount and getItemId give the same results as without them.
		if (teachingMaterials.size() > 0) {
			return teachingMaterials.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (teachingMaterials.size() > 0) {
			return teachingMaterials.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		if (teachingMaterials.size() > 0) {
			return position;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The passed convertView is always discarded, so no row is reused. Inflating with a null
		// parent means the row's root layout parameters are not applied from a parent.
		convertView = inflater.inflate(R.layout.activity_list_item, null);
		convertView.findViewById(R.id.view_line).setVisibility(View.GONE);
		((TextView) convertView.findViewById(R.id.tv_title))
				.setText(teachingMaterials.get(position).getTitle());
		return convertView;
	}
}
