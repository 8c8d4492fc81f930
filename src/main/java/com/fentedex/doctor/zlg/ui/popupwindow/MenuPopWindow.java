/*
 * Shows a drop-down menu of strings. A tap dismisses the menu, then reports the item text through
 * OnClickListener. Items equal to "删除" are drawn red and all others dark grey. Style 1 swaps the
 * arrow image and the list background for gray versions.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;

import java.util.List;

public class MenuPopWindow extends BasePopupWindowWRAP {

    private ListView lv_content;
    private List<String> mData;
    private ImageView iv_arrow;

    public interface OnClickListener {
        void OnClick(String text);
    }

    /**
     * Uses style 0, which keeps the layout's default arrow and list background.
     */
    public MenuPopWindow(Context context, final List<String> data, final OnClickListener onClickListener) {
        this(context, data, 0, onClickListener);
    }

    /**
     *
     * @param context
     * @param data
     * @param style 1：灰色
     * @param onClickListener
     */
    public MenuPopWindow(Context context, final List<String> data, int style, final OnClickListener onClickListener) {
        super(context, R.layout.pop_menu, R.id.ll_root);
        // A fully transparent background, so only the layout's own drawables show around the menu.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        mData = data;
        lv_content = (ListView) view.findViewById(R.id.lv_content);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        // Only style 1 changes the look; every other value keeps the layout defaults.
        if (style == 1) {
            iv_arrow.setImageResource(R.mipmap.ic_gray_top_arrow);
            lv_content.setBackgroundResource(R.drawable.shape_bg_gray_stroke_gray3);
        }
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu is dismissed before the callback runs. mData is the same list given to
                // the adapter, so position maps to the tapped item.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.OnClick(mData.get(position));
                }
            }
        });
        lv_content.setAdapter(new CommonAdapter<String>(context, data, R.layout.popup_menu_item) {

            @Override
            public void convert(ViewHolder holder, String item) {
                TextView tv_text = (TextView) holder.getView(R.id.tv_list_popup);
                tv_text.setText(item);
                // The colour is set in both branches, so a reused row view does not keep an
                // earlier item's red.
                if ("删除".equals(item)) {
                    tv_text.setTextColor(Color.parseColor("#E50E0E"));
                } else {
                    tv_text.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
    }
}
