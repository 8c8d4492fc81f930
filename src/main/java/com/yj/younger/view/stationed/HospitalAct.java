/*
 * Searchable hospital picker built on BaseRecyclerActivity's refresh and load-more paging. On
 * start it matches the city from RLocation.convert() against RegionVM's city list, shows it, and
 * starts a refresh. The city label opens CityAct to choose another city. Each refresh or load-more
 * posts the city's simple code and the search text to the hospital query path. requestDone then
 * keeps only names that contain the text. currentCity and the search field are the shared state
 * read by json and emptyToast, and choosing a row returns the RHospital to the caller.
 */
package com.yj.younger.view.stationed;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvomex.xlibs.core.BaseRecyclerActivity;
import com.ralvomex.xlibs.core.intent.ActivityRegister;
import com.ralvomex.xlibs.core.net.FormJson;
import com.ralvomex.xlibs.core.recycler.BaseHolder;
import com.ralvomex.xlibs.core.recycler.BaseViewAdapter;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.yj.younger.R;
import com.yj.younger.databinding.StationedHospitalActBinding;
import com.yj.younger.model.RCity;
import com.yj.younger.model.RHospital;
import com.yj.younger.model.RLocation;
import com.yj.younger.model.RStationedForm;
import com.yj.younger.view.base.CityAct;
import com.yj.younger.view.base.RegionVM;

import java.util.ArrayList;

public class HospitalAct extends BaseRecyclerActivity<RHospital> {

    EditText search;
    TextView city;
    RegionVM regionVM;
    ActivityRegister<Intent, ActivityResult> register;
    /**
     * When null, json sends no cdRegn. It is set either by the lookup in setCity or by the CityAct
     * result.
     */
    RCity currentCity;
    StationedHospitalActBinding hospitalBinding;

    @Override
    public RecyclerView getRecyclerView() {
        return hospitalBinding.list;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return hospitalBinding.swipe;
    }

    /**
     * The incoming view is ignored and the binding root is used instead. hospitalBinding must exist before
     * getRecyclerView and getSwipeRefreshLayout are called.
     */
    @Override
    public void setContentView(View view) {
        hospitalBinding = StationedHospitalActBinding.inflate(getLayoutInflater());
        super.setContentView(hospitalBinding.getRoot());
    }

    @Override
    protected void initUI() {
        super.initUI();
        regionVM = getDefaultViewModelProviderFactory().create(RegionVM.class);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        addActionBar("选择医院");
        setDividerShow();
        setAutoLoadMore();
        search = findViewById(R.id.search);
        city = findViewById(R.id.city);
        ViewUtil.setBackgroudShape(search, R.color.grey, 40);
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a RESULT_OK answer replaces currentCity and reloads; a cancelled pick
                // leaves the city and the list unchanged.
                register.launch(new Intent(mActivity, CityAct.class),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    // The chosen city comes back as a Serializable under the same
                                    // ANSWER key this package uses for its own results.
                                    currentCity = (RCity) result.getData().getSerializableExtra("android.intent.action.ANSWER");
                                    refreshCity(currentCity);
                                }
                            }
                        });
            }
        });

        //软键盘搜索
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action refreshes only when there is text. Returning false
                // for empty text leaves the event unconsumed, so the default editor action runs.
                if (!TextUtils.isEmpty(v.getText().toString())) {
                    onRefresh();
                    return true;
                }
                return false;
            }
        });

        //编辑时监听
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //清空时刷新
                if (s.length() == 0) {
                    // Because the search action ignores empty text, this is the path that reloads
                    // the unfiltered city list after the field is cleared.
                    onRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Registered inside initUI, before any tap can reach the city listener that reads it.
        register = ActivityRegister.result(this, new ActivityResultContracts.StartActivityForResult());

        // This dialog is dismissed at the very start of setCity, before the city list has arrived.
        showProgressDialog();
        RLocation location = RLocation.convert();
        //默认定位
        setCity(location);
    }

    /**
     * 设置城市
     */
    void setCity(RLocation location) {
        dismissProgressDialog();
        // Each emission looks up the city again and reloads. If find returns null, the label keeps
        // its old text and the refresh runs without a region code.
        regionVM.getCity(mActivity).observe(this, new Observer<ArrayList<RCity>>() {
            @Override
            public void onChanged(ArrayList<RCity> cities) {
                currentCity = regionVM.find(cities, location.city);
                refreshCity(currentCity);
            }
        });
    }

    void refreshCity(RCity c) {
        if (c != null)
            city.setText(c.getCity());
        // Runs 250 ms later and turns on the swipe spinner by hand. Because autoRefresh returns
        // false, this is where the list is first loaded.
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSwipeRefreshLayout().setRefreshing(true);
                onRefresh();
            }
        }, 250);
    }

    @Override
    protected BaseViewAdapter<RHospital> initAdapter() {
        return new BaseViewAdapter<RHospital>() {

            @Override
            public void bindView(BaseHolder holder, int position, RHospital bean) {

                TextView view = (TextView) holder.itemView;
                view.setBackgroundResource(R.drawable.list_selector);
                view.setText(bean.nmHospital);
                int padding = ViewUtil.dip2px(mContext, 24);
                int padV = ViewUtil.dip2px(mContext, 14);
                // TextView.setTextSize with a single argument uses sp units.
                view.setTextSize(16);
                view.setPaddingRelative(padding, padV, padding, padV);
                // Registers the row with the base adapter; the tap is handled in
                // onListItemPartClick below.
                setOnClick(view, bean, position);
            }

            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }
        };
    }

    @Override
    public void onListItemPartClick(View view, RHospital bean, int p) {
        result(bean);
    }

    void result(RHospital bean) {
        // The result code is the hashCode of REQ_HOSPITAL, and the hospital goes under the ANSWER
        // extra key.
        setResult(RStationedForm.REQ_HOSPITAL.hashCode(), new Intent().putExtra("android.intent.action.ANSWER", bean));
        finish();
    }

    public void onOther(View view) {
    }

    @Override
    public void onRefresh() {
        // The fourth argument is false here and true in onLoadMore; otherwise the two requests are
        // identical.
        request2(json(), url(), RHospital.class, false, emptyToast());
    }

    @Override
    public void onLoadMore() {
        request2(json(), url(), RHospital.class, true, emptyToast());
    }

    public String url() {
        return "basedata/dictionary/hospital/queryhospitalbyname";
    }


    public FormJson json() {
        // name is always sent, even as an empty string; cdRegn is added only when a city is known.
        FormJson json = FormJson.join();
        if (currentCity != null)
            json.add("cdRegn", currentCity.getSimpleCode());
        json.add("name", search.getText().toString());

        return json.get();
    }

    /**
     * The message depends only on whether the search field currently holds text.
     */
    public String emptyToast() {
        if (!TextUtils.isEmpty(search.getText().toString()))
            return "未找到与'" + search.getText().toString() + "'相关的医院";
        else return "当前城市下暂无医院";
    }


    /**
     * 请求完成,自动过滤数据(保留本地过滤功能)
     */
    @Override
    public ArrayList<RHospital> requestDone(ArrayList<RHospital> data) {
        //对数据二次过滤
        String text = search.getText().toString();
        // The name is already sent to the server, but results are filtered again locally with a
        // case-sensitive substring match. For example, text "Park" keeps "West Park Hospital" and
        // drops "park clinic". Null data or empty text goes to super unchanged.
        if (data != null && !TextUtils.isEmpty(text)) {
            ArrayList<RHospital> filter = new ArrayList<>();
            for (RHospital h : data) {
                // Entries with a null or empty name are always dropped while filtering.
                if (!TextUtils.isEmpty(h.nmHospital) && h.nmHospital.contains(text))
                    filter.add(h);
            }
            return filter;
        }

        return super.requestDone(data);
    }

    @Override
    protected boolean autoRefresh() {
        // Loading waits for refreshCity, so the first request carries the resolved city.
        return false;
    }
}
