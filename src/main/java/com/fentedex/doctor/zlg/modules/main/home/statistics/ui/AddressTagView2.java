/*
 * Builds an address drill-down picker. A flat list of province/city/county rows is grouped into
 * three name-linked lists. The caller's own level is shown as a row of choices in ll_oneself, and
 * the level below it as tags in a TagCloudView. Tapping a tag drills one level deeper, appends a
 * breadcrumb to ll_level and reports that area's region code through OnTagDataClickListener;
 * tapping a breadcrumb or an ll_oneself choice rewinds to that point. getAddressTagView must run
 * first, because it creates the views and fills the lists that refresh, clickTags and onClick use,
 * and level tracks the depth currently shown.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.statistics.AddressNewResolveVo;
import com.fentedex.doctor.zlg.bean.input.statistics.AddressNewVo;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * Acts as the single click handler for both the ll_oneself choices and the ll_level breadcrumbs,
 * telling them apart by which container holds the clicked view.
 */
public class AddressTagView2 implements View.OnClickListener {

    //全部县的集合
    private List<AddressNewResolveVo> countyList = new ArrayList<>();
    //全部省的集合
    private List<AddressNewResolveVo> provinceList = new ArrayList<>();
    //全部市的集合
    private List<AddressNewResolveVo> cityList = new ArrayList<>();
    //当前省下的市集合
    private List<AddressNewResolveVo> currentCityList = new ArrayList<>();
    //当前市下的县集合
    private List<AddressNewResolveVo> currentCountyList = new ArrayList<>();
    /**
     * Breadcrumb row with one TextView per level drilled into below firstLevel; each is tagged
     * with int[]{level before its click, tapped tag position}.
     */
    private LinearLayout ll_level;
    /**
     * Row of areas at the caller's own level, rebuilt by judgeLevel with the selected one
     * highlighted.
     */
    private LinearLayout ll_oneself;
    private TagCloudView tcv_address;
    private TextView tv_label;
    //放入本人的等级 1、全国  2、省  3、市  4、县  用来添加相应的效果
    private int firstLevel;
    //增加所点击的等级(被点击后+1 ,清楚ll_oneself里面的数据后需要reset)
    private int level;
    //点击的回调函数
    private OnTagDataClickListener onTagDataClickListener;

    private Context context;
    private String addressName;
    /**
     * down_arrow, shown on tv_label while the tags sit on one line; drawable2 holds top_arrow for
     * the expanded state.
     */
    private Drawable drawable;
    private Drawable drawable2;
    //用来判断是否显示人数
    private boolean isShowNo = false;

    /**
     * Stores the arguments, inflates the layout and returns its root for the caller to add;
     * addressName picks which entry of the firstLevel list is moved to the front. The order
     * matters: resolveList fills the lists that judgeLevel(0) reads, and judgeLevel(0) already
     * fires the callback with the initial region code before any tag is tapped.
     */
    public View getAddressTagView(Context mContext, List<AddressNewVo> addressList,
                                  int level, String addressName, boolean isShowNo, OnTagDataClickListener onTagDataClickListener) {

        this.context = mContext;
        this.firstLevel = level;
        this.level = level;
        this.isShowNo = isShowNo;
        this.addressName = addressName;
        this.onTagDataClickListener = onTagDataClickListener;
        View view = View.inflate(mContext, R.layout.inflate_address_tag2, null);
        ll_oneself = (LinearLayout) view.findViewById(R.id.ll_oneself);
        ll_level = (LinearLayout) view.findViewById(R.id.ll_level);
        tcv_address = (TagCloudView) view.findViewById(R.id.tcv_address);
        tv_label = (TextView) view.findViewById(R.id.tv_label);
        drawable = context.getResources().getDrawable(R.mipmap.down_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable2 = context.getResources().getDrawable(R.mipmap.top_arrow);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        // Label text and arrow are taken from the TagCloudView's current single-line state so they
        // match it before the first toggle.
        if (tcv_address.getSingleLine()) {
            tv_label.setText("展开标签");
            tv_label.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_label.setText("收起标签");
            tv_label.setCompoundDrawables(drawable2, null, null, null);
        }

        resolveList(addressList);
        judgeLevel(0);
        addListener();
        return view;
    }

    /**
     * tv_label flips the TagCloudView between single-line and expanded, then re-syncs its own text
     * and arrow from the new state; onTagShowLabel lets the TagCloudView hide the label, and tag
     * taps go to clickTags.
     */
    private void addListener() {
        tv_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tcv_address.getSingleLine()) {
                    tcv_address.singleLine(false);
                } else {
                    tcv_address.singleLine(true);
                }
                if (tcv_address.getSingleLine()) {
                    tv_label.setText("展开标签");
                    tv_label.setCompoundDrawables(drawable, null, null, null);
                } else {
                    tv_label.setText("收起标签");
                    tv_label.setCompoundDrawables(drawable2, null, null, null);
                }
            }
        });

        tcv_address.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                clickTags(position);
            }

            @Override
            public void onTagShowLabel(boolean isShow) {
                if (isShow) {
                    tv_label.setVisibility(View.VISIBLE);
                } else {
                    tv_label.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Drills one level down from the tapped tag. level is incremented first, so the switch sees
     * the depth being entered, not the one left. Positions index the same order that conversion
     * produced for the tags. Example with firstLevel 1: tapping the fourth province makes level 2,
     * adds a crumb tagged {1, 3}, reports the province code and shows its cities.
     */
    private void clickTags(int position) {
        level = level + 1;
        switch (level) {
            case 2:
                //ll_level
                TextView textView = new TextView(context);
                textView.setText(provinceList.get(position).name);
                textView.setTextSize(16);
                textView.setTextColor(0xFF4A8EF4);
                textView.setOnClickListener(this);
                textView.setTag(new int[]{1, position});
                if (ll_level.getChildCount() > 0) {
                    textView.setCompoundDrawables(context.getResources().getDrawable(R.mipmap.icon_arrow_right), null, null, null);
                }
                ll_level.addView(textView);

                // Keeps the first two characters and pads with zeros, e.g. idRegn "110105" becomes
                // "110000"; the city branch keeps four, giving "110100".
                String idRegn = provinceList.get(position).idRegn.substring(0, 2) + "0000";
                if (onTagDataClickListener != null) {
                    onTagDataClickListener.onDataListener(idRegn);
                }
                // Saved so a city tap at level 3 can index the filtered city list that the tags
                // now show.
                currentCityList = getCurrentList(cityList, provinceList.get(position));
                tcv_address.setTags(conversion(cityList, provinceList.get(position)), -1);
                break;
            case 3:
                //ll_level
                TextView textView2 = new TextView(context);
                if (currentCityList.size() <=0){
                    textView2.setText(cityList.get(position).name);
                } else {
                    textView2.setText(currentCityList.get(position).name);
                }
                // onClick reads the 2 back into level, so clickTags re-enters the city level for
                // this crumb.
                textView2.setTag(new int[]{2, position});
                textView2.setTextSize(16);
                textView2.setTextColor(0xFF4A8EF4);
                textView2.setOnClickListener(this);
                if (ll_level.getChildCount() > 0) {
                    Drawable rightImg = context.getResources().getDrawable(R.mipmap.icon_arrow_right);
                    rightImg.setBounds(0, 0, 14, 24);
                    textView2.setCompoundDrawables(rightImg, null, null, null);
                    textView2.setPadding(4, 0, 0, 0);
                    textView2.setCompoundDrawablePadding(4);
                }
                ll_level.addView(textView2);

                if (currentCityList.size() <=0){
                    String idRegn2 = (cityList.get(position).idRegn.substring(0, 4) + "00");
                    if (onTagDataClickListener != null) {
                        onTagDataClickListener.onDataListener(idRegn2);
                    }
                    currentCountyList = getCurrentList(countyList, cityList.get(position));
                    tcv_address.setTags(conversion(countyList, cityList.get(position)), -1);
                } else {
                    String idRegn2 = (currentCityList.get(position).idRegn.substring(0, 4) + "00");
                    if (onTagDataClickListener != null) {
                        onTagDataClickListener.onDataListener(idRegn2);
                    }
                    currentCountyList = getCurrentList(countyList, currentCityList.get(position));
                    tcv_address.setTags(conversion(countyList, currentCityList.get(position)), -1);
                    textView2.setText(currentCityList.get(position).name);
                }
                break;
            // Level 4 and above: county taps. Each reports the county's full idRegn and redraws
            // the same counties, passing the tapped position instead of -1. level keeps growing on
            // repeated taps, but every value above 3 lands here. An empty currentCountyList
            // returns with level already incremented.
            default:
                if (currentCountyList.size() <= 0) {
                    return;
                }
                if (onTagDataClickListener != null) {
                    onTagDataClickListener.onDataListener(currentCountyList.get(position).idRegn);
                }
                // currentCountyList is already limited to one city, so null skips the superior
                // filter.
                tcv_address.setTags(conversion(currentCountyList, null), position);
                break;
        }
    }

    /** 重置地址以多层框架的原始级别*/
    public void refresh(){
        // Same rewind as tapping the first ll_oneself choice: breadcrumbs cleared and entry 0,
        // which resolveList moved to the front, selected again.
        level = firstLevel;
        ll_level.removeAllViews();
        judgeLevel(0);
    }

    /*** 判断本人计划在哪个层级 默认选中第一项*/
    private void judgeLevel(int position) {
        // Rebuilds ll_oneself for firstLevel, with entry position shown in blue with a triangle
        // under it. It reports that entry's region code and fills the tags with its children.
        // Every branch calls onTagDataClickListener without a null check, so a listener is a
        // precondition. Level 1 reports "" and lists all provinces; level 4 has no lower list, so
        // it hides the tags and the label.
        ll_oneself.removeAllViews();
        switch (firstLevel) {
            case 1:
                //加载“全国”
                TextView textView = new TextView(context);
                textView.setText("全国");
                textView.setTextSize(16);
                textView.setTextColor(0xFF4A8EF4);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_triangle);
                drawable.setBounds(0, 0, 24, 21);
                textView.setCompoundDrawables(null, null, null, drawable);
                textView.setPadding(0,0,0,4);
                textView.setOnClickListener(this);
                ll_oneself.addView(textView);

                onTagDataClickListener.onDataListener("");
                tcv_address.setTags(conversion(provinceList, null), -1);
                // Hides the tag cloud when it has no tags, and makes the expand label follow it.
                tcv_address.setVisibility(tcv_address.getTags().size() > 0 ? View.VISIBLE : View.GONE);
                tv_label.setVisibility(tcv_address.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
                break;
            case 2:
                for (int i = 0; i < provinceList.size(); i++) {
                    TextView textView2 = new TextView(context);
                    textView2.setText(provinceList.get(i).name);
                    textView2.setTextSize(16);
                    textView2.setTextColor(0xFF333333);
                    textView2.setOnClickListener(this);
                    if (i == position) {
                        textView2.setTextColor(0xFF4A8EF4);
                        Drawable drawable2 = context.getResources().getDrawable(R.mipmap.icon_triangle);
                        drawable2.setBounds(0, 0, 24, 21);
                        textView2.setCompoundDrawables(null, null, null, drawable2);
                        textView2.setPadding(0,0,0,4);
                    }
                    // Entries after the first get 28px of left padding; this replaces the 4px
                    // bottom padding set above when the selected entry is not first.
                    if (ll_oneself.getChildCount() == 0) {
                        ll_oneself.addView(textView2);
                    } else {
                        textView2.setPadding(28,0,0,0);
                        ll_oneself.addView(textView2);
                    }
                }
                String idRegn = (provinceList.get(position).idRegn.substring(0, 2) + "00" + "00");
                onTagDataClickListener.onDataListener(idRegn);
                //得到下一层框架的数据
                currentCityList = getCurrentList(cityList, provinceList.get(position));
                tcv_address.setTags(conversion(cityList, provinceList.get(position)), -1);
                tcv_address.setVisibility(tcv_address.getTags().size() > 0 ? View.VISIBLE : View.GONE);
                tv_label.setVisibility(tcv_address.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
                break;
            case 3:
                for (int i = 0; i < cityList.size(); i++) {
                    TextView textView3 = new TextView(context);
                    textView3.setText(cityList.get(i).name);
                    textView3.setTextSize(16);
                    textView3.setTextColor(0xFF333333);
                    textView3.setOnClickListener(this);
                    if (i == position) {
                        textView3.setTextColor(0xFF4A8EF4);
                        Drawable drawable2 = context.getResources().getDrawable(R.mipmap.icon_triangle);
                        drawable2.setBounds(0, 0, 24, 21);
                        textView3.setCompoundDrawables(null, null, null, drawable2);
                        textView3.setPadding(0,0,0,4);
                    }
                    if (ll_oneself.getChildCount() == 0) {
                        ll_oneself.addView(textView3);
                    } else {
                        textView3.setPadding(28,0,0,0);
                        ll_oneself.addView(textView3);
                    }
                }
                // Four-character trim, e.g. "110105" gives "110100".
                String idRegn2 = (cityList.get(position).idRegn.substring(0, 4) + "00");
                onTagDataClickListener.onDataListener(idRegn2);
                //得到下一层框架的数据
                currentCountyList = getCurrentList(countyList, cityList.get(position));
                tcv_address.setTags(conversion(countyList, cityList.get(position)), -1);
                tcv_address.setVisibility(tcv_address.getTags().size() > 0 ? View.VISIBLE : View.GONE);
                tv_label.setVisibility(tcv_address.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
                break;
            case 4:
                for (int i = 0; i < countyList.size(); i++) {
                    TextView textView4 = new TextView(context);
                    textView4.setText(countyList.get(i).name);
                    textView4.setTextSize(16);
                    textView4.setTextColor(0xFF333333);
                    textView4.setOnClickListener(this);
                    if (i == position) {
                        textView4.setTextColor(0xFF4A8EF4);
                        Drawable drawable2 = context.getResources().getDrawable(R.mipmap.icon_triangle);
                        drawable2.setBounds(0, 0, 24, 21);
                        textView4.setCompoundDrawables(null, null, null, drawable2);
                    }
                    if (ll_oneself.getChildCount() == 0) {
                        ll_oneself.addView(textView4);
                    } else {
                        textView4.setPadding(28,0,0,0);
                        ll_oneself.addView(textView4);
                    }
                }
                // At county level the full idRegn is reported untrimmed.
                onTagDataClickListener.onDataListener(countyList.get(position).idRegn);
                tcv_address.setVisibility(View.GONE);
                tv_label.setVisibility(View.GONE);
                break;
        }
    }

    //根据市和县的数据 得到地址在第一层下有几个省 几个市 几个县
    private void resolveList(List<AddressNewVo> addressList) {
        // Groups rows by comparing each with the last entry added, not with every entry, so
        // addressList must arrive ordered by province, then city. Each entry keeps the count and
        // idRegn of its group's first row. Its third constructor argument is the parent name
        // (empty for provinces), which getCurrentList and conversion match against. Example: rows
        // (A,a1,x), (A,a1,y), (A,a2,z), (B,b1,w) give provinces [A,B], cities [a1,a2,b1] and
        // counties [x,y,z,w].
        provinceList.clear();
        cityList.clear();
        countyList.clear();
        for (int i = 0; i < addressList.size(); i++) {
            if (provinceList.size() <= 0) {
                provinceList.add(new AddressNewResolveVo(
                        addressList.get(i).nmProvince,
                        addressList.get(i).countProvince,
                        "",
                        addressList.get(i).idRegn));
            } else if (!provinceList.get(provinceList.size() - 1).name.equals(addressList.get(i).nmProvince)) {
                provinceList.add(new AddressNewResolveVo(
                        addressList.get(i).nmProvince,
                        addressList.get(i).countProvince,
                        "",
                        addressList.get(i).idRegn));
            }

            if (cityList.size() <= 0) {
                cityList.add(new AddressNewResolveVo(
                        addressList.get(i).nmCity,
                        addressList.get(i).countCity,
                        addressList.get(i).nmProvince,
                        addressList.get(i).idRegn));
            } else if (!cityList.get(cityList.size() - 1).name.equals(addressList.get(i).nmCity)) {
                cityList.add(new AddressNewResolveVo(
                        addressList.get(i).nmCity,
                        addressList.get(i).countCity,
                        addressList.get(i).nmProvince,
                        addressList.get(i).idRegn));
            }

            if (countyList.size() <= 0) {
                countyList.add(new AddressNewResolveVo(
                        addressList.get(i).nmCounty,
                        addressList.get(i).countCounty,
                        addressList.get(i).nmCity,
                        addressList.get(i).idRegn));
            } else if (!countyList.get(countyList.size() - 1).name.equals(addressList.get(i).nmCounty)
                    || !countyList.get(countyList.size() - 1).superior.equals(addressList.get(i).nmCity)) {
                // A county also starts a new entry when only its city changes, so same-named
                // counties under different cities stay separate.
                countyList.add(new AddressNewResolveVo(
                        addressList.get(i).nmCounty,
                        addressList.get(i).countCounty,
                        addressList.get(i).nmCity,
                        addressList.get(i).idRegn));
            }
        }

        //把本省放在第一位
        switch (firstLevel){
            case 2:
                // If addressName matches no entry, position stays 0 and the order is unchanged.
                int position = 0;
                for (int i = 0; i < provinceList.size(); i++) {
                    if (addressName.equals(provinceList.get(i).name)){
                        position = i;
                        break;
                    }
                }
                // Moving the match to index 0 is what makes judgeLevel(0) select the caller's own
                // area.
                AddressNewResolveVo addressNewResolveVo = provinceList.get(position);
                provinceList.remove(position);
                provinceList.add(0,addressNewResolveVo);
                break;
            case 3:
                int position2 = 0;
                for (int i = 0; i < cityList.size(); i++) {
                    if (addressName.equals(cityList.get(i).name)){
                        position2 = i;
                        break;
                    }
                }
                AddressNewResolveVo addressNewResolveVo2 = cityList.get(position2);
                cityList.remove(position2);
                cityList.add(0,addressNewResolveVo2);
                break;
            case 4:
                int position3 = 0;
                for (int i = 0; i < countyList.size(); i++) {
                    if (addressName.equals(countyList.get(i).name)){
                        position3 = i;
                        break;
                    }
                }
                AddressNewResolveVo addressNewResolveVo3 = countyList.get(position3);
                countyList.remove(position3);
                countyList.add(0,addressNewResolveVo3);
                break;
        }
    }

    //根据上层和所有数据得到下层的所有框架
    private List<AddressNewResolveVo> getCurrentList(List<AddressNewResolveVo> lowerList,
                                                     AddressNewResolveVo currentAddress) {
        // Matches children to the parent by name only and keeps lowerList's order; returns an
        // empty list when nothing matches.
        List<AddressNewResolveVo> arrayList = new ArrayList<>();
        for (int i = 0; i < lowerList.size(); i++) {
            if (lowerList.get(i).superior.equals(currentAddress.name)) {
                arrayList.add(lowerList.get(i));
            }
        }
        return arrayList;
    }

    //根据数据以及本人得到模型框架  elderAddress为null的话 就是查询省一级
    private List<String> conversion(List<AddressNewResolveVo> lowerList,
                                    AddressNewResolveVo elderAddress) {
        // Builds tag labels with the same filter and order as getCurrentList, so a tag position
        // indexes that list. With isShowNo, a city a1 with number 12 becomes "a1(12)"; a null
        // elderAddress takes every entry.
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < lowerList.size(); i++) {
            if (isShowNo) {
                if (elderAddress == null) {
                    arrayList.add(lowerList.get(i).name + "(" + lowerList.get(i).number + ")");
                } else {
                    if (lowerList.get(i).superior.equals(elderAddress.name)) {
                        arrayList.add(lowerList.get(i).name + "(" + lowerList.get(i).number + ")");
                    }
                }
            } else {
                if (elderAddress == null) {
                    arrayList.add(lowerList.get(i).name);
                } else {
                    if (lowerList.get(i).superior.equals(elderAddress.name)) {
                        arrayList.add(lowerList.get(i).name);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onClick(View v) {
        // Tapping an ll_oneself choice rewinds fully: breadcrumbs are cleared and judgeLevel
        // rebuilds the row with the tapped index selected.
        for (int i = 0; i < ll_oneself.getChildCount(); i++) {
            TextView childAt = (TextView) ll_oneself.getChildAt(i);
            if (v == childAt) {
                level = firstLevel;
                ll_level.removeAllViews();
                judgeLevel(i);
            }
        }

        // A breadcrumb tap re-enters the level it stands for. The last crumb removes itself, the
        // first clears the row, and any middle crumb removes only the last one. level is then
        // restored from the tag, and clickTags re-adds a crumb and redisplays that level. Example:
        // crumbs [province {1,3}, city {2,0}]; tapping the province clears both, sets level 1, and
        // clickTags(3) shows its cities again.
        for (int i = 0; i < ll_level.getChildCount(); i++) {
            TextView childAt = (TextView) ll_level.getChildAt(i);
            if (v == childAt) {
                int[] tag = (int[]) childAt.getTag();
                if (ll_level.getChildCount() -1 == i) {
                    ll_level.removeViewAt(ll_level.getChildCount() - 1);
                } else {
                    if (i == 0){
                        ll_level.removeAllViews();
                    } else {
                        ll_level.removeViewAt(ll_level.getChildCount() - 1);
                    }
                }
                level = tag[0];
                clickTags(tag[1]);
            }
        }

    }

    /**
     * headCode is the region code of the newly selected area, or "" when the whole country is
     * selected.
     */
    public interface OnTagDataClickListener {
        void onDataListener(String headCode);
    }

}
