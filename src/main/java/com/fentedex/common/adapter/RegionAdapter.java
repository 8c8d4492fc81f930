/*
 * Shows a list of regions, using the constructor's list as data, with each row displaying only the
 * region name in its title view.
 */
package com.fentedex.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.bean.RegionEntity;

import java.util.List;

public class RegionAdapter extends BaseQuickAdapter<RegionEntity, BaseViewHolder> {

    public RegionAdapter(List<RegionEntity> datas) {
        super(R.layout.gxy_jzgx_item_recy_province_city_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionEntity item) {
        helper.setText(R.id.tv_title, item.getName());
    }

}
