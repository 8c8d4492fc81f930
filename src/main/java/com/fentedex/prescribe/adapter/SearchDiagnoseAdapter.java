/*
 * Binds each diagnosis record to a row that shows its disease name.
 */
package com.fentedex.prescribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.DiagnoseRecordsVo;

/**
 * 搜索诊断适配器
 *
 */
public class SearchDiagnoseAdapter extends BaseQuickAdapter<DiagnoseRecordsVo, BaseViewHolder> {

  private Context mContext;

  public SearchDiagnoseAdapter(Context context) {
    // No initial data is passed, so the list has no rows until data is supplied.
    super(R.layout.gxy_jzgx_item_search_diagnose, null);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, DiagnoseRecordsVo item) {

    // When the name is empty, the view is cleared.
    TextView tv_name = helper.getView(R.id.tv_name);

    String nmDisease = item.getNmDisease();

    // An empty name still sets blank text, so a recycled row never shows the previous record's
    // name.
    if (!TextUtils.isEmpty(nmDisease)) {
      tv_name.setText(nmDisease);
    } else {
      tv_name.setText("");
    }
  }

}
