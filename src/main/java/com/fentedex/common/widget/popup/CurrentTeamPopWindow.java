/*
 * Dropdown list of DocOrgItemVo teams, where the row with fgDefault 1 shows a check icon and a
 * selected title. Tapping a row dismisses the popup. It then marks that row as the only default by
 * changing the items in place and hands the row to the caller's OnClickListener. The caller
 * supplies the root width in pixels. ll_root doubles as the inside area for outside-tap dismissal.
 */
package com.fentedex.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.bean.DocOrgItemVo;
import com.fentedex.common.utils.event.RecyclerViewUtils;

import java.util.List;

public class CurrentTeamPopWindow extends BasePopupWindow{

    private RecyclerView mRecyclerView;

    private BaseQuickAdapter adapter;
    private LinearLayout llRoot;

    public CurrentTeamPopWindow(Context context, List<DocOrgItemVo>list, int llRootW, OnClickListener onClickListener) {
        super(context, R.layout.gxy_jzgx_pop_team, R.id.ll_root);
        // Replaces the background drawable set by BasePopupWindow.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mRecyclerView = view.findViewById(R.id.rvTeam);
        llRoot = view.findViewById(R.id.ll_root);
        // Changes the width on the existing layout params in place, before the popup is first laid
        // out.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) llRoot.getLayoutParams();
        param.width =llRootW;
        RecyclerViewUtils.initLinearNotLineV(context,mRecyclerView);
        adapter = new BaseQuickAdapter<DocOrgItemVo, BaseViewHolder>(R.layout.gxy_jzgx_item_current_team) {
            @Override
            protected void convert(BaseViewHolder holder, DocOrgItemVo item) {
                TextView tvTeam = holder.getView(R.id.tvTeam);
                ImageView ivSelect = holder.getView(R.id.ivSelect);
                // Only fgDefault equal to 1 counts as selected; any other value hides the check
                // icon.
                ivSelect.setVisibility(item.getFgDefault()==1?View.VISIBLE:View.GONE);
                tvTeam.setSelected(item.getFgDefault()==1);
                String nmItemView = item.getNmItemView();
                // An empty name clears the row's text.
                tvTeam.setText(nmItemView);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // Without a listener, a tap only dismisses the popup and the flags stay unchanged.
                if(onClickListener!=null) {
                    List<DocOrgItemVo> data = adapter.getData();
                    // Walks every item so that exactly one ends with fgDefault 1. For example,
                    // tapping position 2 of 4 sets items 0, 1 and 3 to 0 and item 2 to 1. The
                    // listener receives item 2 before item 3 is cleared.
                    for (int i = 0; i < data.size(); i++) {
                        DocOrgItemVo itemVo = data.get(i);
                       if(i==position){
                           itemVo.setFgDefault(1);
                           onClickListener.OnClick(itemVo);
                           adapter.notifyDataSetChanged();
                       }else{
                           itemVo.setFgDefault(0);
                       }
                    }

                }

            }
        });
        adapter.setNewData(list);
        mRecyclerView.setAdapter(adapter);
    }
    public interface OnClickListener{
        void OnClick(DocOrgItemVo itemVo);
    }


}
