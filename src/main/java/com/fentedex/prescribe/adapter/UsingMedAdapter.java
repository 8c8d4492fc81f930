/*
 * Lists medicine names as rows, and each row's remove icon deletes that row from the adapter.
 */
package com.fentedex.prescribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.prescribe.R;

/**
 * 用药适配器
 *
 */
public class UsingMedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  /**
   * The layout passed in must contain tv_med_name and iv_remove.
   */
  public UsingMedAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {

    TextView tv_med_name = helper.getView(R.id.tv_med_name);
    ImageView iv_remove = helper.getView(R.id.iv_remove);

    tv_med_name.setText(item);

    iv_remove.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The position is read when the tap happens rather than at bind time, so it stays right
        // after earlier removals shift the rows.
        remove(helper.getLayoutPosition());
      }
    });


  }
}
