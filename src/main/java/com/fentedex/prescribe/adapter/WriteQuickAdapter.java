/*
 * Binds each memo's title and content to a row, and passes taps on its delete, edit and use
 * buttons to the adapter's child click listener.
 */
package com.fentedex.prescribe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.bean.MemoDetailsEntity;
import com.fentedex.prescribe.R;

/**
 * 录入快捷
 */

public class WriteQuickAdapter extends BaseQuickAdapter<MemoDetailsEntity, BaseViewHolder> {

  public WriteQuickAdapter() {
    super(R.layout.gxy_jzgx_layout_recy_write_quick);
  }

  @Override
  protected void convert(BaseViewHolder holder, MemoDetailsEntity params) {
    holder.setText(R.id.tv_title, params.getMemoTitle());
    holder.setText(R.id.tv_desc, params.getMemoContent());
    // All three ids go to the same child click listener, which has to tell them apart by view id.
    holder.addOnClickListener(R.id.tv_del);
    holder.addOnClickListener(R.id.tv_write);
    holder.addOnClickListener(R.id.tv_use);
  }
}
