/*
 * Keeps the user's picks in map and the level being picked in states. showLevel fills the list
 * from the region picked one level up; onPick records a pick, drops deeper picks and either moves
 * down a level or reports the result and closes; updateTabs redraws the three tabs from map and
 * states. The province tree is loaded on the first show and kept, and the picks survive dismissal.
 * The activity passed to the constructor is used only to read the display width.
 */
package com.fentedex.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentedex.common.R;
import com.fentedex.common.bean.RegionEntity;
import com.fentedex.common.utils.RegionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择省市区（底部弹窗）：依次选择省份、城市、区县，顶部三个标签显示已选的名称，点已选的标签可回到那一级重选。
 * The regions are the tree of RegionUtils (each region's child list is the next level). A region
 * without children ends the pick early. The listener gets the picks keyed 1 province, 2 city,
 * 3 district, and the code of the last one; then the dialog closes. A reopened dialog shows the
 * last pick.
 */
public class NetAddressDialog extends Dialog {
    private final TextView[] tabs = new TextView[3];
    private final AddressAdapter adapter = new AddressAdapter();
    private final OnSucceedListener onSucceedListener;
    /**
     * 已选的地区，key 1省 2市 3区
     */
    private final Map<Integer, RegionEntity> map = new HashMap<>();
    /**
     * Null until the first show loads it.
     */
    private List<RegionEntity> provinceList;
    /**
     * 当前正在选的级别，1~3
     */
    private int states = 1;

    public NetAddressDialog(Context context, Activity activity, OnSucceedListener onSucceedListener) {
        super(context);
        this.onSucceedListener = onSucceedListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_address);
        tabs[0] = findViewById(R.id.w_addr_province);
        tabs[1] = findViewById(R.id.w_addr_city);
        tabs[2] = findViewById(R.id.w_addr_district);
        ListView listView = findViewById(R.id.w_addr_list);
        listView.setAdapter(adapter);
        findViewById(R.id.w_addr_close).setOnClickListener(v -> dismiss());
        for (int i = 0; i < tabs.length; i++) {
            final int level = i + 1;
            // Each tab captures its own level. A tab whose parent level has no pick changes
            // nothing, since showLevel returns early.
            tabs[i].setOnClickListener(v -> showLevel(level));
        }
        // The item comes from the adapter's own copy, which is the list currently shown.
        listView.setOnItemClickListener((parent, view, position, id) -> onPick(adapter.getItem(position)));

        // Full screen width at the bottom edge, with the page dimmed behind.
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        if (provinceList == null) {
            provinceList = RegionUtils.getProvinceCityList(getContext());
        }
        // Reopens on the deepest level picked last time, or on provinces.
        showLevel(map.isEmpty() ? 1 : map.size());
        super.show();
    }

    /**
     * 显示第level级的列表
     */
    private void showLevel(int level) {
        List<RegionEntity> list;
        if (level == 1) {
            list = provinceList;
        } else {
            RegionEntity parent = map.get(level - 1);
            if (parent == null) {
                // Without a pick one level up there is no list to show, so the current level
                // stays.
                return;
            }
            list = parent.getChild();
        }
        states = level;
        // The second argument is the earlier pick on this level, which the list marks.
        adapter.setData(list, map.get(level));
        updateTabs();
    }

    private void onPick(RegionEntity region) {
        // Example: with province, city and district picked, going back and picking another
        // province leaves only that province, then its cities are shown.
        map.put(states, region);
        // Lower levels picked earlier no longer belong to this region.
        for (int level = states + 1; level <= 3; level++) {
            map.remove(level);
        }
        // A pick ends at the third level or at a region with a null or empty child list.
        if (states == 3 || region.getChild() == null || region.getChild().isEmpty()) {
            updateTabs();
            if (onSucceedListener != null) {
                // The listener gets a copy, so later picks in this dialog do not change the map it
                // holds.
                onSucceedListener.onSuccessful(new HashMap<>(map), region.getCode());
            }
            dismiss();
        } else {
            showLevel(states + 1);
        }
    }

    /**
     * 已选的级别显示名称，正在选的级别显示"请选择"并高亮，其后的级别隐藏
     */
    private void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            int level = i + 1;
            RegionEntity picked = map.get(level);
            // The level being picked is highlighted; when the user went back to it, it shows the
            // name of its earlier pick instead of the prompt.
            if (level == states) {
                tabs[i].setVisibility(View.VISIBLE);
                tabs[i].setText(picked == null ? getContext().getString(R.string.widget_please_select) : picked.getName());
                tabs[i].setTextColor(ContextCompat.getColor(getContext(), R.color.widget_blue));
            } else if (picked != null) {
                tabs[i].setVisibility(View.VISIBLE);
                tabs[i].setText(picked.getName());
                tabs[i].setTextColor(ContextCompat.getColor(getContext(), R.color.widget_text_main));
            } else {
                tabs[i].setVisibility(View.GONE);
            }
        }
    }

    public interface OnSucceedListener {
        /**
         * @param map  key 1省 2市 3区，没有下级时后面的key不存在
         * @param code 最后所选地区的编码
         */
        void onSuccessful(Map<Integer, RegionEntity> map, String code);
    }

    private static class AddressAdapter extends BaseAdapter {
        /**
         * The adapter keeps its own list: setData clears it and copies the given items in.
         */
        private final List<RegionEntity> data = new ArrayList<>();
        private RegionEntity selected;

        void setData(List<RegionEntity> list, RegionEntity selected) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public RegionEntity getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            // The ListView passes back a row view to reuse when it has one; a new TextView is
            // built only when it does not.
            if (textView == null) {
                Context context = parent.getContext();
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                textView = new TextView(context);
                textView.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            RegionEntity region = getItem(position);
            textView.setText(region.getName());
            // The region picked last time on this level is marked in blue.
            boolean isSelected = selected != null && selected.getCode() != null && selected.getCode().equals(region.getCode());
            textView.setTextColor(ContextCompat.getColor(parent.getContext(), isSelected ? R.color.widget_blue : R.color.widget_text_main));
            return textView;
        }
    }
}
