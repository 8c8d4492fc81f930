/*
 * Pages through device binding steps: each outer page shows one step's description above an inner
 * ChildViewPager whose PicAdapter pages through that step's image URLs. Both adapters add the
 * inflated view to the container and return it as the page key, so isViewFromObject compares by
 * identity and destroyItem removes that same view. Both return POSITION_NONE from getItemPosition,
 * so notifyDataSetChanged rebuilds every page.
 */
package com.fentedex.moudle_equipment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.widget.ChildViewPager;
import com.fentedex.moudle_equipment.R;
import com.fentedex.moudle_equipment.bean.EquipmentVo;

import java.util.List;

public class BindingStepsAdapter extends PagerAdapter {
    private Context mContext;
    private List<EquipmentVo.StepsVo> arrayList;
    /**
     * Replaced on every instantiateItem, so it holds only the PicAdapter of the page built most
     * recently.
     */
    private PicAdapter adapter;
    public BindingStepsAdapter(Context context, List<EquipmentVo.StepsVo> list) {
        mContext = context;
        arrayList = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the container adds it below, and destroyItem removes it.
        View view = ViewGroup.inflate(mContext, R.layout.item_rv_blood_steps, null);
        TextView tv_figure = view.findViewById(R.id.tv_figure);
        ChildViewPager cvp_pic = view.findViewById(R.id.cvp_pic);
        tv_figure.setText(arrayList.get(position).des);
        // Each outer page gets its own PicAdapter over that step's url list.
        adapter = new PicAdapter(mContext, arrayList.get(position).url);
        cvp_pic.setAdapter(adapter);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null step list gives zero pages.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public static class PicAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> arrayList;

        public PicAdapter(Context context, List<String> list) {
            mContext = context;
            arrayList = list;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = ViewGroup.inflate(mContext, R.layout.item_rv_pic_equipment, null);
            ImageView iv_showFigure = view.findViewById(R.id.iv_showFigure);
            GlideUtils.simpleLoadImageUrl(mContext, arrayList.get(position), iv_showFigure);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Requires a non-null URL list, since there is no null check here.
            return arrayList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
