/*
 * Fills doctor-group rows from GroupDocInfo. Each row shows a rounded avatar, loaded by
 * ImageLoader from ConstantURLs.AVATOR followed by the item's avatar path, and the group name. The
 * cdStru value, fixed at construction, decides whether the hospital and the "查看患者" label are
 * shown; with value 3 both are hidden. A new row is inflated for every position.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.GroupDocInfo;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class MyDocGroupAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<GroupDocInfo> groupInfos;
	private DisplayImageOptions options;
	/**
	 * Set only in the constructor, so every row uses the same mode; switching it needs a new
	 * adapter.
	 */
	private int cdStru;

	public MyDocGroupAdapter(Context context, List<GroupDocInfo> groupInfos,int cdStru) {
		this.cdStru = cdStru;
		inflater = LayoutInflater.from(context);
		this.groupInfos = groupInfos;
		// Loaded avatars are kept in the memory cache.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.displayer(new RoundedBitmapDisplayer(200))// 设置图片圆角角度
				.build();
	}

	@Override
	public int getCount() {
		return groupInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return groupInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_doctor_group,null);
		ImageView iv_category = (ImageView) view.findViewById(R.id.iv_category);
		// An empty avatar path skips loading and keeps the layout's image; the row is new, so no
		// earlier avatar remains.
		if(!StrUtils.isEmpty(groupInfos.get(position).getAvator())){
			ImageLoader.getInstance().displayImage(ConstantURLs.AVATOR+groupInfos.get(position).getAvator(), iv_category, options);
		}
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_title.setText(groupInfos.get(position).getName());
		TextView tv_left_text = (TextView) view.findViewById(R.id.tv_left_text);
		// cdStru 3 hides the hospital and the left text
		if(cdStru == 3){
			tv_content.setVisibility(View.GONE);
			tv_left_text.setVisibility(View.GONE);
		}else{		//显示医院
			// Any cdStru other than 3 shows the hospital and sets the left label.
			tv_content.setText(groupInfos.get(position).getHospital());
			tv_content.setVisibility(View.VISIBLE);
			tv_left_text.setText("查看患者");
		}
		return view;
	}
}
