/*
 * Menu of strings under an arrow image whose right margin the caller gives in dp. Each row shows
 * its text, and the "删除" entry gets a different text color from the rest. A tap dismisses the menu
 * and then hands the chosen string to the caller's listener.
 */
package com.fentedex.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;

import java.util.List;

public class MenuPopWindow extends BasePopupWindow {
    private RecyclerView rv_content;
    private ImageView iv_arrow;
    private List<String> mData;
    public MenuPopWindow(Context context,List<String>list,int rightMarginDp,OnClickListener onClickListener){
        super(context, R.layout.gxy_jzgx_item_pop_menu, R.id.ll_root);
        mData = list;
        rv_content =  view.findViewById(R.id.rv_content);
        iv_arrow  =  view.findViewById(R.id.iv_arrow);
        // Converts through ScreenUtils.dp2px, because layout margins are set in pixels.
        int rightMargin = ScreenUtils.dp2px(mContext,rightMarginDp);
        RelativeLayout.LayoutParams ivarrowlayoutParams = (RelativeLayout.LayoutParams) iv_arrow.getLayoutParams();
        // Creates wrap-content params if the arrow has none; the cast requires the arrow's params
        // to be RelativeLayout ones.
        if (ivarrowlayoutParams==null) {
            ivarrowlayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ivarrowlayoutParams.rightMargin = rightMargin;
        iv_arrow.setLayoutParams(ivarrowlayoutParams);
        RecyclerViewUtils.initLinearHaveLineV(context,rv_content);
        BaseQuickAdapter<String,BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.gxy_jzgx_item_popup_menu_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView view = helper.getView(R.id.tv_list_popup);
                view.setText(item);
                // Uses an exact string match, so any other text, including null, gets the default
                // color.
                if("删除".equals(item)){
                    view.setTextColor(Color.parseColor("#E50E0E"));
                }else{
                    view.setTextColor(Color.parseColor("#333333"));
                }
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if(onClickListener!=null){
                    // mData is the constructor list that also fills the adapter, so position maps
                    // straight to the tapped string.
                    onClickListener.OnClick(mData.get(position));
                }
            }
        });
        baseQuickAdapter.setNewData(list);
        rv_content.setAdapter(baseQuickAdapter);
    }

    public interface OnClickListener{
        void OnClick(String s);
    }
}
