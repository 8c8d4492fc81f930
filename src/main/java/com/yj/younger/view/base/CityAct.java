/*
 * City picker screen that shows every city from RegionVM in a list with sticky letter headers and
 * a side letter bar, filters that list as the user types, and returns the tapped city to the
 * caller. The adapter's list is the state shared by all the pieces: the view-model observer and
 * the search watcher replace it, while the header decoration, the letter bar and findHead read it
 * by position. The full, unfiltered list stays in the view model's live data, so clearing the
 * search can restore it. Any pick, from the list or the current-city chip, goes through
 * onListItemPartClick, which sets the result and finishes.
 */
package com.yj.younger.view.base;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvomex.xlibs.core.BaseRecyclerActivity;
import com.ralvomex.xlibs.core.recycler.BaseHolder;
import com.ralvomex.xlibs.core.recycler.BaseViewAdapter;
import com.ralvomex.xlibs.core.recycler.HeadFloat;
import com.ralvomex.xlibs.widget.MyLetterListView;
import com.google.android.material.chip.Chip;
import com.yj.younger.R;
import com.yj.younger.databinding.GeneralCityActBinding;
import com.yj.younger.model.RCity;
import com.yj.younger.model.RLocation;

import java.util.ArrayList;
import java.util.List;

public class CityAct extends BaseRecyclerActivity<RCity> {
    GeneralCityActBinding cityBinding;

    @Override
    public RecyclerView getRecyclerView() {
        return cityBinding.list;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return cityBinding.swipe;
    }

    @Override
    public void setContentView(View v) {
        // The passed view is ignored and the binding layout is used, so `cityBinding` is set here
        // before `getRecyclerView()` or `getSwipeRefreshLayout()` read it.
        cityBinding = GeneralCityActBinding.inflate(getLayoutInflater());
        super.setContentView(cityBinding.getRoot());
    }

    RegionVM regionVM;//区域viewmodel

    @Override
    protected void initUI() {
        super.initUI();
        addActionBar("城市选择");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setDividerShow();
        // Built straight from the default factory, so this object belongs to this activity
        // instance and is not shared with other screens.
        regionVM= getDefaultViewModelProviderFactory().create(RegionVM.class);
        //当前城市
        Chip city = findViewById(R.id.city);
        RLocation location = RLocation.convert();
        city.setText(location.city);
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the first loaded city whose name contains the located city name; if the
                // list is not loaded yet or nothing matches, null is returned to the caller as the
                // result.
                RCity rCity= regionVM.find(regionVM.regionEntitySingleObserveLiveData.getValue(), location.city);
                onListItemPartClick(null, rCity, 0);
            }
        });
        //列表开头字母浮动条
        getRecyclerView().addItemDecoration(new HeadFloat(mActivity, new HeadFloat.BindItemTextCallback() {
            @Override
            public String getItemText(int position) {
                // A negative position, which the decoration can pass when there is no item, gets
                // an empty header.
                if (position < 0)
                    return "";

                // The header text is the pinyin field, which RegionVM reduces to one uppercase
                // initial or "#", so all cities starting with B show the header "B".
                String combines = getAdapter().getList().get(position).pinyin;
                if (TextUtils.isEmpty(combines))
                    return "";

                return combines;
            }
        }));
        //右侧字母列表
        MyLetterListView listView = findViewById(R.id.patient_letter);
        listView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int postion = findHead(getAdapter().getList(), s);
                // -1 means no item carries that letter, for example after search filtering, so the
                // list is not scrolled.
                if (postion != -1) {
                    LinearLayoutManager lm = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                    // Offset 0 puts the first item of the letter group at the top of the list.
                    lm.scrollToPositionWithOffset(postion, 0);
                }
            }
        });
        listView.setAdapter(new MyLetterListView.LetterDataSource() {
            @Override
            public String[] onCreateDataSource(RecyclerView.Adapter adapter) {
                // Letters are collected in list order from items whose isHead() is true, so they
                // follow the sorted order that RegionVM produced.
                ArrayList<String> headers = new ArrayList<>();
                for (RCity dic : getAdapter().getList()) {
                    if (dic.isHead())
                        headers.add(dic.head);
                }
                return headers.toArray(new String[headers.size()]);
            }

            @Override
            public boolean isLetter(int position) {
                return getAdapter().getList().get(position).isHead();
            }

            @Override
            public String getLetter(int position) {
                return getAdapter().getList().get(position).head;
            }
        });

        //搜索
        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering always starts from the view model's full list, not the adapter's
                // current contents, so each keystroke filters from scratch; before the list loads,
                // typing changes nothing.
                ArrayList<RCity> list = regionVM.regionEntitySingleObserveLiveData.getValue();
                if (list != null && list.size() != 0) {
                    if (s.length() > 0) {
                        ArrayList<RCity> result = new ArrayList<>();
                        for (RCity dic : list) {
                            // Matches keep their original order, so the letter grouping stays
                            // sorted.
                            if (dic.find(s.toString()))
                                result.add(dic);
                        }
                        getAdapter().clear();
                        getAdapter().addItems(result);
                    } else {
                        // Empty text restores the whole list.
                        getAdapter().clear();
                        getAdapter().addItems(list);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.attchRecyclerView(getRecyclerView());
        // Each list that getCity posts, whether cached or freshly parsed, replaces the adapter
        // contents.
        regionVM.getCity(mActivity).observe(this, new Observer<ArrayList<RCity>>() {
            @Override
            public void onChanged(ArrayList<RCity> rCities) {
                getAdapter().clear();
                getAdapter().addItems(rCities);
            }
        });
    }

    /**
     * Returns the index of the first item whose head equals the letter, ignoring case, or -1; for
     * example "b" matches head "B". Items with an empty head are skipped.
     */
    public int findHead(List<RCity> list, String letter) {
        for (int i = 0; i < list.size(); i++) {
            RCity dic = list.get(i);
            if (TextUtils.isEmpty(dic.head))
                continue;

            if (TextUtils.equals(dic.head.toUpperCase(), letter.toUpperCase()))
                return i;
        }
        return -1;
    }

    @Override
    protected BaseViewAdapter<RCity> initAdapter() {
        return new BaseViewAdapter<RCity>() {
            @Override
            public void bindView(BaseHolder vh, int position, RCity model) {
                // The cast relies on simple_list_item_1, whose root view is a TextView.
                TextView textView = (TextView) vh.getView();
                textView.setText(model.name);
                textView.setBackgroundResource(R.drawable.list_selector);
                setOnClick(textView, model, position);
            }

            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }
        };
    }

    @Override
    public void onListItemPartClick(View v, RCity item, int position) {
        // The chosen city is sent back in the result Intent under the ACTION_ANSWER key.
        setResult(RESULT_OK, new Intent().putExtra(Intent.ACTION_ANSWER, item));
        finish();
    }

    /**
     * The data comes from the cache or a local asset, so pull-to-refresh and load-more have
     * nothing to fetch.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected boolean autoRefresh() {
        // Returning false stops an automatic refresh; the list is filled by the observer set up in
        // initUI.
        return false;
    }
}
