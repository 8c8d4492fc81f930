/*
 * Binds each memo entry's title and content to a row, and passes taps on its delete, edit and use
 * buttons to the adapter's child click listener.
 */
package com.fentedex.prescribe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.prescribe.R;

public class WriteSelfStackAdapter extends BaseQuickAdapter<MemoEntity.DcomMemoVOSBean, BaseViewHolder> {

  public WriteSelfStackAdapter() {
    super(R.layout.gxy_jzgx_layout_recy_write_self_stack);
  }

  @Override
  protected void convert(BaseViewHolder holder, MemoEntity.DcomMemoVOSBean params) {
    holder.setText(R.id.tv_title,   params.getMemoTitle());
    holder.setText(R.id.tv_desc,  params.getMemoContent());

    // The registered ids share one child click listener, which tells them apart by view id.
    holder.addOnClickListener(R.id.tv_del);
    holder.addOnClickListener(R.id.tv_write);
    holder.addOnClickListener(R.id.tv_use);
  }
}
