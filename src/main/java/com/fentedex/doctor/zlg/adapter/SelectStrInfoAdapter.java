/*
 * Shows each string in a row and marks only the row at selectedPosition with the check icon.
 * setSelectedPosition only stores the value, so the list must be refreshed afterwards.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;

import java.util.List;

/**
 * 选择字符串
 */
public class SelectStrInfoAdapter extends CommonAdapter<String>
{
    /**
     * -1 matches no row, so every icon stays hidden until a position is set.
     */
    private int selectedPosition = -1;// 选中的位置

    public SelectStrInfoAdapter(Context context, List<String> data)
    {
        super(context, data, R.layout.activity_select_component_item);
    }

    @Override
    public void convert(ViewHolder holder, String item)
    {
        holder.setText(R.id.tv_info, item).setVisibility(R.id.iv_selected, View.GONE);
        // E.g. with selectedPosition 2, only the third row shows the icon.
        if (selectedPosition != -1 && selectedPosition == mPosition)
        {
            holder.setVisibility(R.id.iv_selected, View.VISIBLE);
        }
        else
        {
            holder.setVisibility(R.id.iv_selected, View.GONE);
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
}
