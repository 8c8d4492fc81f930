package com.fentedex.prescribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.MedicRecordsVo;

/**
 * 搜药适配器
 */
public class SearchMedicAdapter extends BaseQuickAdapter<MedicRecordsVo, BaseViewHolder> {

  private Context mContext;

  public SearchMedicAdapter(Context context) {
    super(R.layout.gxy_jzgx_item_search_medic, null);
    mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, MedicRecordsVo item) {
    ImageView iv_photo = helper.getView(R.id.iv_photo);
    TextView tv_medic_name = helper.getView(R.id.tv_medic_name);
    TextView tv_medic_unit = helper.getView(R.id.tv_medic_unit);


    // An empty icon cancels a load from the row's last bind and shows the default medicine
    // drawable. Otherwise the default medicine drawable is the placeholder.
    String icon = item.getIcon();

    if (!TextUtils.isEmpty(icon)) {
      GlideUtils.loadImageUrl(mContext, icon, iv_photo, R.drawable.gxy_jzgx_ic_medic_default);
    } else {
      Glide.with(mContext).clear(iv_photo);
      iv_photo.setImageResource(R.drawable.gxy_jzgx_ic_medic_default);
    }

    // Empty name or spec values are shown blank.
    String nmMedicine = item.getNmMedicine();

    tv_medic_name.setText(nmMedicine);

    String mediSpec = item.getMediSpec();

    tv_medic_unit.setText(mediSpec);
  }
}
