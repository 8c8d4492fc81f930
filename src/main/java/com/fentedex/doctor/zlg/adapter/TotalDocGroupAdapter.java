/*
 * Lists doctor groups, each row showing a member count followed by 人. The row also shows either a
 * hospital name with a fixed hospital icon, or a name with an avatar loaded through Universal
 * Image Loader. cdStru is set once from the constructor's type, and only the value 3 selects the
 * hospital form. Every getView call inflates a new item_group_doc row instead of reusing
 * convertView.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class TotalDocGroupAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<GroupDocInfo> groupInfos;
	private DisplayImageOptions options;
	private int cdStru;

	public TotalDocGroupAdapter(Context context, List<GroupDocInfo> groupInfos,int type) {
		inflater = LayoutInflater.from(context);
		this.cdStru = type;
		this.groupInfos = groupInfos;
		// 缓存显示选项
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageForEmptyUri(R.drawable.ic_doc_default)
				.showImageOnLoading(R.drawable.ic_doc_default)
				.showImageOnFail(R.drawable.ic_doc_default)
				.displayer(new RoundedBitmapDisplayer(200)).build();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.item_group_doc, null);
		ImageView ivCategory = (ImageView) convertView.findViewById(R.id.iv_category);
		TextView tvTitle = (TextView)convertView.findViewById(R.id.tv_title);
		TextView tvLeft = (TextView) convertView.findViewById(R.id.tv_left_text);
		// E.g. a count of 12 is shown as 12人.
		String text = String.valueOf(groupInfos.get(position).getCount())+"人";
		tvLeft.setText(text);
		// In hospital mode no avatar request is made; the icon is a fixed mipmap resource.
		if(this.cdStru == 3){
			tvTitle.setText(groupInfos.get(position).getHospital());
			ivCategory.setImageResource(R.mipmap.ic_hospital);
		}else{
			// The URL is ConstantURLs.AVATOR followed by getAvator(). The default doctor drawable
			// shows while loading, on failure or for an empty URI, and the image is cached in
			// memory and drawn with rounded corners of radius 200 pixels.
			ImageLoader.getInstance().displayImage(ConstantURLs.AVATOR+groupInfos.get(position).getAvator(),ivCategory,options);
			tvTitle.setText(groupInfos.get(position).getName());
		}
		return convertView;
	}
}
