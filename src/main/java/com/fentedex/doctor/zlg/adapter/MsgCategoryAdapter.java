/*
 * Binds MsgCategory items into rows held by the shared CommonAdapter and ViewHolder. The title
 * comes from ConstantValues.MSG_CATEGORY, indexed by the item's type. An unread badge is capped at
 * "99+". Icons for chat, vip and followup are chosen by substrings of the order type.
 * getItemViewType and getViewTypeCount split rows into two layout kinds, with type 2 kept apart
 * from the rest.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.base.OnBaseOperationListener;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MsgCategory;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class MsgCategoryAdapter extends CommonAdapter<MsgCategory> {
	private DisplayImageOptions options;
	private OnBaseOperationListener onBaseOperationListener;

	public MsgCategoryAdapter(Context context, List<MsgCategory> list) {
				super(context, list, R.layout.frag_message_category_item);
				options = new DisplayImageOptions.Builder().cacheOnDisk(true).showImageForEmptyUri(R.mipmap.ic_patient_head)
						.showImageOnFail(R.mipmap.ic_patient_head).showImageOnFail(R.mipmap.ic_patient_head)
						.displayer(new RoundedBitmapDisplayer(200)).build();// 设置图片圆角角度
	}
	
	
	@Override
	public void convert(com.fentedex.doctor.zlg.base.ViewHolder holder, MsgCategory item) {
				// item.getType() must be a valid index into MSG_CATEGORY, or this throws. The
				// badge is hidden first and shown again only for a positive count.
				holder.setText(R.id.tv_title, ConstantValues.MSG_CATEGORY[item.getType()]).setVisibility(R.id.tv_number,View.GONE);
				showRonCloudMsg(holder, item);
				if (item.getCount() > 0) {
							int unReadMsgCount = item.getCount();
							// A count of 150 shows "99+", and a count of 7 shows "7".
							if (unReadMsgCount > 99) {
										holder.setText(R.id.tv_number, "99+").setVisibility(R.id.tv_number,View.VISIBLE);
							} else {
										holder.setText(R.id.tv_number, unReadMsgCount + "").setVisibility(R.id.tv_number,View.VISIBLE);
							}
				}
				
				String type = item.getOrderType();
				// Both icons are cleared before the checks, so an empty or null order type shows
				// neither.
				holder.setVisibility(R.id.iv_vip,false);
				holder.setVisibility(R.id.iv_img_text,false);
				if(!StrUtils.isEmpty(type)){
					if (type.contains("chat")) {
						holder.setVisibility(R.id.iv_img_text,true);
						holder.setVisibility(R.id.iv_vip,false);
					}
					// vip is tested after chat, so an order type containing both shows only the
					// vip icon.
					if(type.contains("vip")){
						holder.setVisibility(R.id.iv_vip,true);
						holder.setVisibility(R.id.iv_img_text,false);
					}
				}
				
				// The followup icon is decided apart from chat and vip and can appear alongside
				// either.
				if(!StrUtils.isEmpty(type)){
					if (type.contains("followup")) {
						holder.setVisibility(R.id.iv_followup,true);
					}else{
						holder.setVisibility(R.id.iv_followup,false);
					}
				}else{
					holder.setVisibility(R.id.iv_followup,false);
				}
	}

	@Override
	public int getItemViewType(int position) {
		// Types 0, 1, 3, 4 and any unlisted value map to 0, and type 2 maps to 1. Every return
		// must stay below getViewTypeCount, which is 2.
		int msgType = mData.get(position).getType();
		switch (msgType) {
			case 1:
			case 0:
			case 3:
			case 4:
				return 0;
			case 2:
				return 1;
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	private void showRonCloudMsg(final ViewHolder holder, final MsgCategory msgCategory) {
		}

	public void setOnBaseOperationListener(
			OnBaseOperationListener onBaseOperationListener) {
		this.onBaseOperationListener = onBaseOperationListener;
	}

}
