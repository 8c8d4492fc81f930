/*
 * Binds each Group to a row showing its group name, and shows the check icon only on the row whose
 * mPosition equals selectedPosition. setSelectedPosition only stores the value, so the list must
 * be refreshed afterwards for the icon to move.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Group;

import java.util.List;

/**
 * 选择分组
 */
public class SelectGroupAdapter extends CommonAdapter<Group>
{
    /**
     * -1, the starting value, means no selection and leaves every icon hidden; e.g. 2 marks only
     * the third row.
     */
    private int selectedPosition = -1;// 选中的位置

    public SelectGroupAdapter(Context context, List<Group> data)
    {
        super(context, data, R.layout.activity_select_component_item);
    }

    @Override
    public void convert(ViewHolder holder, Group item)
    {
        holder.setText(R.id.tv_info, item.getGroupname()).setVisibility(R.id.iv_selected, View.GONE);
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
