/*
 * Shows a three-column cascading picker built from a CenterTreeVo and reports the chosen entry's
 * idGroup and nmGroup through OnDataListener. The three lists list1, list2 and list3 are shared
 * between the click handlers and the three adapters. Every column is rebuilt by clearing and
 * refilling its list and then notifying the adapters. Each filled column gets a synthetic row at
 * index 0 copied from its parent entry, so the parent itself can be picked. setData fills the
 * first and third columns, a first-column click refills the second and third, a second-column
 * click refills the third, and a third-column click reports and dismisses.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.referral.CenterTreeVo;
import com.fentedex.doctor.zlg.bean.input.referral.CityVo;
import com.fentedex.doctor.zlg.bean.input.referral.CommunityVo;
import com.fentedex.doctor.zlg.bean.input.referral.ProvinceVo;

import java.util.ArrayList;
import java.util.List;

public class NewCenterPopupWindow extends BasePopupWindow {
    /**
     * Receives the picked id and text. It is called only from the third column's click handler.
     */
    private OnDataListener onDataListener;
    /**
     * Source tree, read only by setData. When it is null, the picker stays empty.
     */
    private CenterTreeVo treeVo;
    /**
     * Rows of the first column (lv_country). Index 0 is the synthetic row for the first country in
     * the tree.
     */
    private List<ProvinceVo> list1 = new ArrayList<>();
    /**
     * Rows of the second column (lv_province). It is filled only after a first-column click on a
     * row other than 0.
     */
    private List<CityVo> list2 = new ArrayList<>();
    /**
     * Rows of the third column (lv_city). Index 0 is the synthetic row for whichever parent last
     * filled it.
     */
    private List<CommunityVo> list3 = new ArrayList<>();

    private Context context;
    private ListView lv_country,//国家
            lv_province,//省
            lv_city; //城市
    private CountryAdapter countryAdapter;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    public interface OnDataListener {
        void getId(String id);

        void getText(String text);
    }

    public NewCenterPopupWindow(Context context,
                                CenterTreeVo treeVo,
                                OnDataListener onDataListener) {
        super(context);
        this.treeVo = treeVo;
        this.context = context;
        this.onDataListener = onDataListener;


        //创建View
        this.view = View.inflate(context, R.layout.popwindow_center_new, null);
        // The layout is inflated into the inherited view field, and the three lists are looked up
        // from it before the adapters are attached.
        lv_country = view.findViewById(R.id.lv_country);
        lv_province = view.findViewById(R.id.lv_province);
        lv_city = view.findViewById(R.id.lv_city);

        // Each adapter is built over one of the shared lists, and the listeners later change those
        // same lists in place before calling notifyDataSetChanged.
        countryAdapter = new CountryAdapter(context, list1);
        provinceAdapter = new ProvinceAdapter(context, list2);
        cityAdapter = new CityAdapter(context, list3);

        lv_country.setAdapter(countryAdapter);
        lv_province.setAdapter(provinceAdapter);
        lv_city.setAdapter(cityAdapter);

        // 设置布局的内容
        this.setContentView(view);
        this.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        this.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // A non-null background drawable, here fully transparent, together with setFocusable(true)
        // lets the window be closed by touches outside it and by the back key.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // setData runs before the listeners are attached, so the first and third columns already
        // hold the first country's data when the window appears.
        setData();
        listener();
    }


    /**
     * Wires the three columns so that each click rebuilds the columns to its right. A click on the
     * content root itself dismisses the window.
     */
    private void listener() {
        //点击半透明遮罩层关闭弹出窗口
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        lv_country.setOnItemClickListener((parent, view, position, id) -> {
            // Index 0 is the synthetic country row. Picking it drops every selection and rebuilds
            // the starting state through setData, which hides the second column again.
            if (position == 0) {
                list1.clear();
                list2.clear();
                list3.clear();
                setData();
                return;
            }
            list2.clear();
            list3.clear();
            // Only one first-column entry carries isElect at a time, and the adapter uses that
            // flag to pick the highlight colors.
            for (int i = 0; i < countryAdapter.getCount(); i++) {
                countryAdapter.getItem(i).isElect = false;
            }
            countryAdapter.getItem(position).isElect = true;

            //先解析省的集合
            if (countryAdapter.getItem(position).city != null && !countryAdapter.getItem(position).city.isEmpty()) {
                // When the picked entry has cities, each city is cleared of any earlier selection
                // and copied into the second column, which is then shown. With null or no cities,
                // the column is hidden.
                for (CityVo cityVo : countryAdapter.getItem(position).city) {
                    cityVo.isElect = false;
                    list2.add(cityVo);
                }
                // The synthetic row at index 0 copies the picked entry's three group fields, so
                // the second column always starts with the parent it was built from.
                CityVo cityVo = new CityVo();
                cityVo.idGroup = countryAdapter.getItem(position).idGroup;
                cityVo.cdGroup = countryAdapter.getItem(position).cdGroup;
                cityVo.nmGroup = countryAdapter.getItem(position).nmGroup;
                list2.add(0, cityVo);
                lv_province.setVisibility(View.VISIBLE);
            } else {
                lv_province.setVisibility(View.GONE);

            }
            //再解析市的集合
            for (CommunityVo communityVo1 : countryAdapter.getItem(position).commu) {
                // The third column is refilled from the picked entry's communities, again behind a
                // synthetic row for that entry. Picking that row in the third column reports the
                // first-column entry itself.
                communityVo1.isElect = false;
                list3.add(communityVo1);
            }
            CommunityVo city = new CommunityVo();
            city.idGroup = countryAdapter.getItem(position).idGroup;
            city.cdGroup = countryAdapter.getItem(position).cdGroup;
            city.nmGroup = countryAdapter.getItem(position).nmGroup;
            list3.add(0, city);


            // Points the adapters at the shared lists before all three are notified, so the new
            // rows and highlight flags appear together.
            provinceAdapter.mData = list2;
            cityAdapter.mData = list3;

            countryAdapter.notifyDataSetChanged();
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
        });

        lv_province.setOnItemClickListener((parent, view, position, id) -> {
            // Index 0 is the synthetic parent row and is ignored, so the second column never marks
            // it and the third column keeps its current rows.
            if (position == 0) {
                return;
            }
            // Same rebuild as the first column, one level down. Only the picked city is flagged,
            // and the third column becomes that city's communities plus a synthetic row for the
            // city.
            list3.clear();
            for (int i = 0; i < provinceAdapter.getCount(); i++) {
                provinceAdapter.getItem(i).isElect = false;
            }
            provinceAdapter.getItem(position).isElect = true;

            for (CommunityVo communityVo : provinceAdapter.getItem(position).commu) {
                communityVo.isElect = false;
                list3.add(communityVo);
            }
            CommunityVo cityVo = new CommunityVo();
            cityVo.idGroup = provinceAdapter.getItem(position).idGroup;
            cityVo.cdGroup = provinceAdapter.getItem(position).cdGroup;
            cityVo.nmGroup = provinceAdapter.getItem(position).nmGroup;
            list3.add(0, cityVo);

            cityAdapter.mData = list3;

            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
        });

        lv_city.setOnItemClickListener((parent, view, position, id) -> {
            // Any row is reported, including the synthetic one at index 0. For example, row 0
            // after picking a city passes that city's idGroup and nmGroup. The listener is called
            // before the flags change and before dismiss.
            onDataListener.getId(cityAdapter.getItem(position).idGroup);
            onDataListener.getText(cityAdapter.getItem(position).nmGroup);
            for (int i = 0; i < cityAdapter.getCount(); i++) {
                cityAdapter.getItem(i).isElect = false;
            }
            cityAdapter.getItem(position).isElect = true;
            cityAdapter.notifyDataSetChanged();

            dismiss();
        });
    }

    /**
     * Builds the starting state from only the first element of treeVo.country. Its provinces go to
     * the first column and its communities to the third, each behind a synthetic row for that
     * country, while the second column stays hidden. Nothing is added when treeVo is null or has
     * no countries.
     */
    private void setData() {
        if (treeVo == null) {
            return;
        }


        if (treeVo.country != null && !treeVo.country.isEmpty()) {
            ProvinceVo provinceVo = new ProvinceVo();
            provinceVo.idGroup = treeVo.country.get(0).idGroup;
            provinceVo.cdGroup = treeVo.country.get(0).cdGroup;
            provinceVo.nmGroup = treeVo.country.get(0).nmGroup;
            // Province rows have isElect cleared, so a reset through row 0 shows no leftover
            // highlight. Community rows for the third column are added with their flags unchanged.
            for (ProvinceVo item : treeVo.country.get(0).province) {
                item.isElect = false;
                list1.add(item);
            }
            list1.add(0, provinceVo);
            countryAdapter.notifyDataSetChanged();

            //直接加市的标签的集合
            for (CommunityVo communityVo : treeVo.country.get(0).commu) {
                list3.add(communityVo);
            }
            CommunityVo cityVo = new CommunityVo();
            cityVo.idGroup = treeVo.country.get(0).idGroup;
            cityVo.cdGroup = treeVo.country.get(0).cdGroup;
            cityVo.nmGroup = treeVo.country.get(0).nmGroup;
            list3.add(0, cityVo);
            cityAdapter.notifyDataSetChanged();
            lv_province.setVisibility(View.GONE);
            lv_city.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders first-column rows: a selected row gets the highlight text and background colors, and
     * any other row gets the plain pair. When the inherited mPosition is 0, the highlight is
     * applied regardless of isElect, so the synthetic parent row always looks selected.
     */
    static class CountryAdapter extends CommonAdapter<ProvinceVo> {

        public CountryAdapter(Context context, List<ProvinceVo> mData) {
            super(context, mData, R.layout.item_center_string);
        }

        @Override
        public void convert(ViewHolder holder, ProvinceVo provinceVo) {
            TextView textView = holder.getView(R.id.tv_string);
            textView.setText(provinceVo.nmGroup);
            if (provinceVo.isElect) {
                textView.setTextColor(Color.parseColor("#4a8ef4"));
                textView.setBackgroundColor(Color.parseColor("#EDF4FF"));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            if (mPosition == 0) {
                textView.setTextColor(Color.parseColor("#4a8ef4"));
                textView.setBackgroundColor(Color.parseColor("#EDF4FF"));
            }
        }
    }


    /**
     * Applies the same rendering rule as CountryAdapter to the second column's CityVo rows.
     */
    static class ProvinceAdapter extends CommonAdapter<CityVo> {

        public ProvinceAdapter(Context context, List<CityVo> mData) {
            super(context, mData, R.layout.item_center_string);
        }

        @Override
        public void convert(ViewHolder holder, CityVo cityVo) {
            TextView textView = holder.getView(R.id.tv_string);
            textView.setText(cityVo.nmGroup);
            if (cityVo.isElect) {
                textView.setTextColor(Color.parseColor("#4a8ef4"));
                textView.setBackgroundColor(Color.parseColor("#EDF4FF"));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            if (mPosition == 0) {
                textView.setTextColor(Color.parseColor("#4a8ef4"));
                textView.setBackgroundColor(Color.parseColor("#EDF4FF"));
            }
        }
    }


    /**
     * Applies the same rendering rule to the third column's CommunityVo rows.
     */
    static class CityAdapter extends CommonAdapter<CommunityVo> {

        public CityAdapter(Context context, List<CommunityVo> mData) {
            super(context, mData, R.layout.item_center_string);
        }

        @Override
        public void convert(ViewHolder holder, CommunityVo communityVo) {
            TextView textView = holder.getView(R.id.tv_string);
            textView.setText(communityVo.nmGroup);
            if (communityVo.isElect) {
                textView.setTextColor(Color.parseColor("#4a8ef4"));
                textView.setBackgroundColor(Color.parseColor("#EDF4FF"));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            if (mPosition == 0) {
                textView.setTextColor(Color.parseColor("#4a8ef4"));
                textView.setBackgroundColor(Color.parseColor("#EDF4FF"));
            }
        }
    }

}
