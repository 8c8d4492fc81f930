/*
 * A bottom dialog that walks the user down a three-level region tree (province, city, district),
 * fetching each level from the server by its parent code. states holds the current level, 1 to 3,
 * or 4 once a district is picked, and map keeps the chosen item for each level under keys 1 to 3.
 * Tapping a row stores it, drops deeper choices and requests the next level, and the tabs show a
 * cached level again or request it. Picking a district, or a level coming back empty, hands map to
 * OnSucceedListener and dismisses the dialog, while requestSeq and isCanClick tie taps to the
 * latest reply.
 */
package com.fentedex.doctor.zlg.ui;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.CdNmVo;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从网络获取三级地区信息
 */
public class NetAddressDialog extends Dialog{

    private ImageView iv_close;

    private LinearLayout ll_province;
    private LinearLayout ll_city;
    private LinearLayout ll_district;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    private View v_province;
    private View v_city;
    private View v_district;
    private PullToRefreshListView ptrl_roll;

    /**
     * The reply handler in taskAddress also reads states to decide which list a reply fills, so it
     * must name the level that was requested.
     */
    private int states = 1;//1:省份 2:城市 3:区 4：展示

    private AddressAdapter adapter;
    /**
     * Last fetched list for each level, reused when that level's tab is tapped; each is replaced
     * by the next successful reply for its level.
     */
    private List<CdNmVo> provinceList;
    private List<CdNmVo> cityList;
    private List<CdNmVo> districtList;
    /**
     * The list handed to the adapter; the code refills it in place and calls notifyDataSetChanged
     * instead of giving the adapter a new list.
     */
    private List<CdNmVo> cdNmVoList = new ArrayList<>();
    /**
     * Chosen item per level, keyed 1 to 3; row taps drop the deeper keys when a shallower level
     * changes, and this same instance is passed to OnSucceedListener.
     */
    private Map<Integer,CdNmVo> map;
    /**
     * False while a list request is pending; taps then are ignored.
     */
    private boolean isCanClick;// list加载完数据可以点击
    /**
     * Counts list requests; only the reply to the latest one is read.
     */
    private int requestSeq;

    private OnSucceedListener onSucceedListener;

    public NetAddressDialog(@NonNull Context context, OnSucceedListener onSucceedListener) {
        super(context);
        this.onSucceedListener = onSucceedListener;
        setContentView(R.layout.dialog_address);

        map = new HashMap<>();

        iv_close = findViewById(R.id.iv_close);
        ll_province = findViewById(R.id.ll_province);
        ll_city = findViewById(R.id.ll_city);
        ll_district = findViewById(R.id.ll_district);
        tv_province = findViewById(R.id.tv_province);
        tv_city = findViewById(R.id.tv_city);
        tv_district = findViewById(R.id.tv_district);
        ptrl_roll = findViewById(R.id.ptrl_roll);
        v_province = findViewById(R.id.v_province);
        v_city = findViewById(R.id.v_city);
        v_district = findViewById(R.id.v_district);

        adapter = new AddressAdapter(getContext(), cdNmVoList);
        ptrl_roll.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrl_roll.setAdapter(adapter);

        // Stretches the window to the width from SizeUtil and pins it to the bottom; the changed
        // attributes take effect only through setAttributes.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = SizeUtil.getWindowsWidth(getContext());
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        // Code "0" requests the top level, and since states is still 1 the reply fills
        // provinceList.
        taskAddress("0");
        setTitleView();
        addListener();
    }

    /**
     * Drops every stored choice but leaves states, the cached lists and the tab texts as they are.
     */
    public void cleanMap(){
        map.clear();
    }

    /**
     * Preloads an earlier choice. A null or empty map restarts at level 1 with a fresh top-level
     * request; any other map must hold entries under 1, 2 and 3, because their names and the city
     * code are read without null checks.
     */
    public void setMap(Map<Integer,CdNmVo> map) {
        if (map == null || map.isEmpty()) {
            states = 1;
            setTitleView();
            taskAddress("0");
        } else {
            // The caller's map is kept, not copied, so later taps write into it.
            this.map = map;
            states = 3;
            // Districts are requested only when none are cached; a cached district list is not put
            // back on screen here.
            if (districtList == null){
                taskAddress(map.get(2).cd);
            }
            // For level 3 setTitleView writes the placeholder into the district tab, so it has to
            // run before the stored names are set below.
            setTitleView();
            tv_province.setText(map.get(1).nm);
            tv_city.setText(map.get(2).nm);
            tv_district.setText(map.get(3).nm);
        }
    }

    /**
     * A tab acts only when it is not the current level: it highlights itself and either shows the
     * cached list for its level or requests it.
     */
    public void addListener(){
        ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs for levels with no choice are hidden with GONE, e.g. with only a province
                // chosen, both the city and the district tab disappear.
                if (states != 1){
                    if (map.get(2) == null)
                        ll_city.setVisibility(View.GONE);
                    if (map.get(3) == null)
                        ll_district.setVisibility(View.GONE);
                    tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                    tv_city.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                    tv_district.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                    v_province.setVisibility(View.VISIBLE);
                    v_city.setVisibility(View.INVISIBLE);
                    v_district.setVisibility(View.INVISIBLE);
                    if (provinceList == null){
                        taskAddress("0");
                    } else {
                        cdNmVoList.clear();
                        cdNmVoList.addAll(provinceList);
                        adapter.notifyDataSetChanged();
                    }
                    states = 1;
                }

            }
        });

        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (states != 2){
                    if (map.get(3) == null)
                        ll_district.setVisibility(View.GONE);
                    tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                    tv_city.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                    tv_district.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                    v_province.setVisibility(View.INVISIBLE);
                    v_city.setVisibility(View.VISIBLE);
                    v_district.setVisibility(View.INVISIBLE);
                    states = 2;
                    // With no cached list the cities are requested for the stored province, so map
                    // must hold key 1 here.
                    if (cityList == null){
                        taskAddress(map.get(1).cd);
                    } else {
                        cdNmVoList.clear();
                        cdNmVoList.addAll(cityList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        ll_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (states != 3){
                    tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                    tv_city.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                    tv_district.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                    v_province.setVisibility(View.INVISIBLE);
                    v_city.setVisibility(View.INVISIBLE);
                    v_district.setVisibility(View.VISIBLE);
                    // Requesting districts reads the stored city, so map must hold key 2 here.
                    if (districtList == null){
                        taskAddress(map.get(2).cd);
                    } else {
                        cdNmVoList.clear();
                        cdNmVoList.addAll(districtList);
                        adapter.notifyDataSetChanged();
                    }
                    states = 3;
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ptrl_roll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code counts position 0 as the header row the pull-to-refresh list adds, so
                // the first data row arrives as position 1 and maps to index 0.
                int p = position - 1;
                // Taps made while a request is pending are ignored, so the level cannot move on
                // before its list has arrived.
                if (!isCanClick){
                    return;
                }
                // Clears every row's flag and then marks only the tapped one.
                for (CdNmVo cdNmVo : adapter.getmData()) {
                    cdNmVo.isSelected = false;
                }
                adapter.getmData().get(p).isSelected = true;
                switch (states){
                    // Picking a province requests its cities, stores it under 1 and removes keys 2
                    // and 3, which belonged to the earlier province.
                    case 1:
                        taskAddress(adapter.getmData().get(p).cd);
                        tv_province.setText(adapter.getmData().get(p).nm);
                        // The null test stores an empty CdNmVo instead, so map never holds null
                        // for a picked row.
                        map.put(states,  adapter.getmData().get(p) == null? new CdNmVo() : adapter.getmData().get(p));
                        map.remove(2);
                        map.remove(3);
                        states = 2;
                        setTitleView();
                        break;
                    // Picking a city requests its districts and removes only key 3.
                    case 2:
                        taskAddress(adapter.getmData().get(p).cd);
                        tv_city.setText(adapter.getmData().get(p).nm);
                        map.put(states,  adapter.getmData().get(p) == null? new CdNmVo() : adapter.getmData().get(p));
                        map.remove(3);
                        states = 3;
                        setTitleView();
                        break;
                    // No break: after storing the district and moving to level 4, this case falls
                    // through to report the map and dismiss.
                    case 3:
                        tv_district.setText(adapter.getmData().get(p).nm);
                        map.put(states,  adapter.getmData().get(p) == null? new CdNmVo() : adapter.getmData().get(p));
                        states = 4;
                        setTitleView();
                    // A tap that arrives while states is already 4 comes straight here and reports
                    // map again.
                    case 4:
                        adapter.notifyDataSetChanged();
                        onSucceedListener.onSuccessful(map);
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 设置title
     */
    public void setTitleView(){
        // The current level's tab gets the placeholder text, the highlight colour and the visible
        // underline; earlier tabs stay visible, and later tabs turn INVISIBLE, which keeps their
        // space. Level 4 only restyles and leaves all texts, and any other value of states changes
        // nothing.
        switch (states){
            case 1:
                tv_province.setText("请选择");
                tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                v_province.setVisibility(View.VISIBLE);
                v_city.setVisibility(View.INVISIBLE);
                v_district.setVisibility(View.INVISIBLE);
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.INVISIBLE);
                ll_district.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_city.setText("请选择");
                tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                tv_city.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                v_province.setVisibility(View.INVISIBLE);
                v_city.setVisibility(View.VISIBLE);
                v_district.setVisibility(View.INVISIBLE);
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_district.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_district.setText("请选择");
                tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                tv_city.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                tv_district.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                v_province.setVisibility(View.INVISIBLE);
                v_city.setVisibility(View.INVISIBLE);
                v_district.setVisibility(View.VISIBLE);
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_district.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                tv_city.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                tv_district.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                v_province.setVisibility(View.INVISIBLE);
                v_city.setVisibility(View.INVISIBLE);
                v_district.setVisibility(View.VISIBLE);
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_district.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取地区信息
     */
    private void taskAddress(String regionCode) {
        // Each call takes a new sequence number and locks taps. A reply whose number is no longer
        // the latest is dropped, e.g. with calls 5 and 6 in flight, reply 5 sees requestSeq 6 and
        // returns, so it cannot overwrite the list for call 6.
        final int seq = ++requestSeq;
        isCanClick = false;
        // The URL is QUERY_ADDRESS followed by "?idRegn=" and the parent code, e.g. ending in
        // "?idRegn=0" for the top level.
        StringBuffer stringBuffer = new StringBuffer(ConstantURLs.QUERY_ADDRESS);
        stringBuffer.append("?idRegn=")
                .append(regionCode);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getContext(), stringBuffer.toString(), map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject rootValue) {
                // The refresh indicator is completed for every reply, stale or not, before the
                // sequence test.
                ptrl_roll.onRefreshComplete();
                // A stale reply leaves isCanClick false, so taps stay locked until the latest
                // request answers.
                if (seq != requestSeq) return;
                isCanClick = true;
                try {
                    // A reply whose errcode is not 0 changes nothing but still unlocks taps.
                    if (rootValue.getJSONObject("header").getInt("errcode") == 0) {
                        String data = rootValue.getString("data");
                        // Only the exact text "[]" takes this branch: the requested level has no
                        // children, so the last picked level is the final one.
                        if ("[]".equals(data)) {
                            // Steps back to the level that was just picked, and the switch then
                            // overwrites the placeholder from setTitleView with the stored name.
                            // E.g. a province with no cities turns states 2 into 1 and the
                            // province tab shows map.get(1).nm. If the top level is empty, states
                            // drops to 0, no case matches and map is still reported.
                            states--;
                            setTitleView();
                            switch (states){
                                case 1:
                                    tv_province.setText(map.get(1).nm);
                                    tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                                    v_province.setVisibility(View.VISIBLE);
                                    v_city.setVisibility(View.INVISIBLE);
                                    v_district.setVisibility(View.INVISIBLE);
                                    ll_province.setVisibility(View.VISIBLE);
                                    ll_city.setVisibility(View.INVISIBLE);
                                    ll_district.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    tv_city.setText(map.get(2).nm);
                                    tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                                    tv_city.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                                    v_province.setVisibility(View.INVISIBLE);
                                    v_city.setVisibility(View.VISIBLE);
                                    v_district.setVisibility(View.INVISIBLE);
                                    ll_province.setVisibility(View.VISIBLE);
                                    ll_city.setVisibility(View.VISIBLE);
                                    ll_district.setVisibility(View.INVISIBLE);
                                    break;
                                case 3:
                                    tv_district.setText(map.get(3).nm);
                                    tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                                    tv_city.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                                    tv_district.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                                    v_province.setVisibility(View.INVISIBLE);
                                    v_city.setVisibility(View.INVISIBLE);
                                    v_district.setVisibility(View.VISIBLE);
                                    ll_province.setVisibility(View.VISIBLE);
                                    ll_city.setVisibility(View.VISIBLE);
                                    ll_district.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    tv_province.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                                    tv_city.setTextColor(ContextCompat.getColor(getContext(),R.color.word_33));
                                    tv_district.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
                                    v_province.setVisibility(View.INVISIBLE);
                                    v_city.setVisibility(View.INVISIBLE);
                                    v_district.setVisibility(View.VISIBLE);
                                    ll_province.setVisibility(View.VISIBLE);
                                    ll_city.setVisibility(View.VISIBLE);
                                    ll_district.setVisibility(View.VISIBLE);
                                    break;
                            }
                            // Reports whatever map holds at this point and closes; the return
                            // skips parsing.
                            adapter.notifyDataSetChanged();
                            onSucceedListener.onSuccessful(map);
                            dismiss();
                            return;
                        }
                        // Gson reads data as a list of CdNmVo; this local list shadows the field,
                        // which is why the field is reached through NetAddressDialog.this below.
                        List<CdNmVo> cdNmVoList = GsonUtil.getGson().fromJson(data, new TypeToken<List<CdNmVo>>() {
                        }.getType());
                        switch (states) {
                            case 1:
                                provinceList = cdNmVoList;
                                // Marks the stored province, if any, by comparing codes, so the
                                // earlier choice shows as selected.
                                for (CdNmVo cdNmVo : provinceList) {
                                    if (map.get(1) != null && cdNmVo.cd.equals(map.get(1).cd))
                                        cdNmVo.isSelected = true;
                                }
                                NetAddressDialog.this.cdNmVoList.clear();
                                NetAddressDialog.this.cdNmVoList.addAll(provinceList);
                                adapter.notifyDataSetChanged();
                                break;
                            case 2:
                                cityList = cdNmVoList;
                                // An empty list that still reached parsing, i.e. data other than
                                // exactly "[]", ends the walk at the province without stepping
                                // states back.
                                if (cityList.isEmpty()){
                                    NetAddressDialog.this.cdNmVoList.clear();
                                    NetAddressDialog.this.cdNmVoList.addAll(cityList);
                                    adapter.notifyDataSetChanged();
                                    onSucceedListener.onSuccessful(map);
                                    dismiss();
                                    return;
                                }
                                if (!map.isEmpty())
                                    for (CdNmVo cdNmVo : cityList) {
                                        if (map.get(2) != null && cdNmVo.cd.equals(map.get(2).cd))
                                            cdNmVo.isSelected = true;
                                    }
                                NetAddressDialog.this.cdNmVoList.clear();
                                NetAddressDialog.this.cdNmVoList.addAll(cityList);
                                adapter.notifyDataSetChanged();
                                break;
                            case 3:
                                districtList = cdNmVoList;
                                // The same rule for districts: an empty list reports map with the
                                // city as the last choice and closes.
                                if (districtList.isEmpty()){
                                    NetAddressDialog.this.cdNmVoList.clear();
                                    NetAddressDialog.this.cdNmVoList.addAll(districtList);
                                    adapter.notifyDataSetChanged();
                                    onSucceedListener.onSuccessful(map);
                                    dismiss();
                                    return;
                                }
                                if (!map.isEmpty())
                                    for (CdNmVo cdNmVo : districtList) {
                                        if (map.get(3) != null && cdNmVo.cd.equals(map.get(3).cd))
                                            cdNmVo.isSelected = true;
                                    }
                                NetAddressDialog.this.cdNmVoList.clear();
                                NetAddressDialog.this.cdNmVoList.addAll(districtList);
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                ptrl_roll.onRefreshComplete();
                // Only a failure of the latest request unlocks taps; the lists and states stay as
                // they were.
                if (seq == requestSeq) isCanClick = true;
            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * Receives the dialog's own map, keyed 1 to 3 by level; after row taps, keys for levels not
     * reached are absent.
     */
    public interface OnSucceedListener{
        void onSuccessful(Map<Integer,CdNmVo> map);
    }

    /**
     * Rows for the level lists: each row shows the item's name and a check icon when isSelected is
     * set.
     */
    static class AddressAdapter extends CommonAdapter<CdNmVo>{

        public AddressAdapter(Context context, List<CdNmVo> list) {
            super(context, list, R.layout.item_string_left);
        }

        @Override
        public void convert(ViewHolder holder, CdNmVo item) {
            TextView tv_string = holder.getView(R.id.tv_string);
            ImageView iv_pitchOn = holder.getView(R.id.iv_pitchOn);
            // Visibility is set in both branches, so the icon reflects only this item's flag.
            if (item.isSelected){
                iv_pitchOn.setVisibility(View.VISIBLE);
            } else {
                iv_pitchOn.setVisibility(View.GONE);
            }
            tv_string.setText(item.nm);
        }
    }
}
