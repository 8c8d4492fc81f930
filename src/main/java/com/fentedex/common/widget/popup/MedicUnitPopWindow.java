/*
 * Popup listing DicChildVo entries that are supplied after construction through setData. Tapping a
 * row forwards its item to the listener set by setListener. The shown tap handler does not dismiss
 * the popup, so closing it is left to the listener or to an outside tap.
 */
package com.fentedex.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.R;
import com.fentedex.common.adapter.MedicUnitAdapter;
import com.fentedex.common.bean.DicChildVo;

import java.util.List;

public class MedicUnitPopWindow extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Holds the same context value as the inherited mContext field.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private MedicUnitAdapter mAdapter;
    private OnClickListener listener;


    public MedicUnitPopWindow(Context context) {
        super(context, R.layout.gxy_jzgx_pop_medic_unit, R.id.ll_root);
        mContext = context;
        // Replaces the background drawable set by BasePopupWindow.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mRecyclerView = view.findViewById(R.id.rvUnit);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MedicUnitAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<DicChildVo> allCoreCatalog) {
        // Replaces every row; positions later passed to onItemClick index into this list.
        mAdapter.setNewData(allCoreCatalog);
    }

    public interface OnClickListener {
        void onClick(DicChildVo dicChildVo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item at the tapped position from the adapter's current data.
        DicChildVo item = mAdapter.getItem(position);
        if (listener != null) {
            listener.onClick(item);
        }
    }
}
