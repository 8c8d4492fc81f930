/*
 * Searches drugs by name as the user types, and lets them pick one that is not yet on the
 * prescription. Each text change restarts a one-second CountDownTimer, and only its finish sends
 * the latest text in the QUERY_DRUG request, so a burst of typing costs one request. Results
 * replace the list, while an empty answer or an empty query hides it. A tap on a result either
 * reports that the drug is already added, judged by getIdPd against the list passed in, or opens
 * EditUsageActivity with that drug.
 */
package com.dallavan.examplet.doctorlibrary;

import android.content.Intent;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.adapter.DrugSearchAdapter;
import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.dallavan.examplet.doctorlibrary.bean.DrugSearch;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.dallavan.examplet.doctorlibrary.utils.MyDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Description:搜索药品</p>
 */
public class DrugSearchActivity extends BaseActivity {
    @BindView(R.id.searchEdit)
    SearchView searchEdit;
    @BindView(R.id.ll_Cencle)
    LinearLayout llCencle;
    @BindView(R.id.ry_Search)
    RecyclerView rySearch;
    DrugSearchAdapter drugSearchAdapter;
    private String searchStr;
    List<ItemsBean> drugSearchBean = new ArrayList<>();
    /**
     * Created in initData; onQueryTextChange restarts or cancels it, and onDestroy cancels it.
     */
    private CountDownTimer downTimer;//延迟刷新
    /**
     * Drugs already on the prescription, taken from the ItemsBeanList extra or empty when that is
     * absent; used only for the duplicate check.
     */
    private List<ItemsBean> itemsBeanList;//已经添加的药品

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_search;
    }

    @Override
    protected void initData() {
        itemsBeanList = getIntent().getParcelableArrayListExtra("ItemsBeanList");
        if (itemsBeanList == null) {
            itemsBeanList = new ArrayList<>();
        }
        initAdapter();
        initsearchView();
        // The length and the tick interval are both 1000 ms, so onTick carries no work and only
        // onFinish matters.
        downTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                search(searchStr);
            }
        };
    }
    /**
     * 搜索重置，重新计时后再搜索
     *
     * @param searchStr 搜索内容
     */
    private void startSearch(String searchStr) {
        // The text is stored before the restart, so onFinish searches whatever was typed last:
        // typing a, ab, abc within one second gives one search for abc.
        this.searchStr = searchStr;
        downTimer.cancel();
        downTimer.start();
    }

    private void initAdapter() {
        rySearch.setLayoutManager(new LinearLayoutManager(this));
        rySearch.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.draw_line));
        drugSearchAdapter = new DrugSearchAdapter(R.layout.adapter_drugsearch);
        rySearch.setAdapter(drugSearchAdapter);
        drugSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemsBean itemsBean = (ItemsBean) adapter.getItem(position);
                boolean hasExist = false;
                // Ids are compared with TextUtils.equals, which accepts nulls; the first match
                // ends the scan.
                for (ItemsBean itemsBean1 : itemsBeanList) {
                    if (TextUtils.equals(itemsBean1.getIdPd(), itemsBean.getIdPd())) {
                        hasExist = true;
                        break;
                    }
                }
                if (hasExist) {
                    showToast("已添加该药品");
                    return;
                }
                startActivity(new Intent(DrugSearchActivity.this, EditUsageActivity.class)
                        .putExtra("ItemsBean", itemsBean));

            }
        });
    }

    private void initsearchView() {
        searchEdit.setIconifiedByDefault(false);//搜索框始终展开
        searchEdit.setSubmitButtonEnabled(false);//不显示提交按钮
        searchEdit.setQueryHint("请输入药品名称");
        searchEdit.setIconified(false);
        searchEdit.clearFocus();
        searchEdit.requestFocus();
        searchEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning true consumes the submit action, so pressing search does nothing
                // extra; queries run only through text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text cancels a pending search, so an old query cannot show the list
                // again after it is hidden.
                if (TextUtils.isEmpty(newText)) {
                    downTimer.cancel();
                    rySearch.setVisibility(View.GONE);
                } else {
                    startSearch(newText);
                }
                return false;
            }
        });
    }

    private void search(String keyStr) {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("instr", keyStr);
        // Only the first page, with at most 20 results, is requested.
        mHashMap.put("pageSize", 20);
        mHashMap.put("ispaginated", 1);
        mHashMap.put("pageNo", 1);
        netClient.getNetData(DrugSearchActivity.this, NetApi.QUERY_DRUG, mHashMap, new NetCall<DrugSearch>() {
            @Override
            public void onSuccess(DrugSearch result) {
                List<ItemsBean> items = result.getItems();
                // A null or empty item list hides the results instead of showing an empty list.
                if (items != null && items.size() > 0) {
                    rySearch.setVisibility(View.VISIBLE);
                    drugSearchAdapter.replaceData(items);
                }else {
                    rySearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the earlier results stay as they are and only a toast is shown.
                showToast("网络错误");
            }
        });
    }

    @OnClick(R.id.ll_Cencle)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from starting a request after the activity is
        // destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
