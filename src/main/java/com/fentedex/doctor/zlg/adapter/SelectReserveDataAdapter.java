/*
 * Binds each ReserveData entry to a row showing its content and marks only the row at
 * selectedPosition with the check icon. Other rows set the icon INVISIBLE rather than GONE, so it
 * still takes up space. Callers must refresh the list after setSelectedPosition for the mark to
 * move.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ReserveData;

import java.util.List;

/**
 * 选择预设数据
 */
public class SelectReserveDataAdapter extends CommonAdapter<ReserveData>
{
    private int selectedPosition = -1;// 选中的位置

    public SelectReserveDataAdapter(Context context, List<ReserveData> data)
    {
        super(context, data, R.layout.activity_select_component_item);
    }

    @Override
    public void convert(ViewHolder holder, ReserveData item)
    {
        holder.setText(R.id.tv_info, item.getContent());
        if (selectedPosition != -1 && selectedPosition == mPosition)
        {
            holder.setVisibility(R.id.iv_selected, View.VISIBLE);
        }
        else
        {
            holder.setVisibility(R.id.iv_selected, View.INVISIBLE);
        }
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    /**
     * These two overrides replace whatever the base adapter reports with a single view type,
     * numbered 0.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
