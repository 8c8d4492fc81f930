/*
 * Searches diagnoses by typed text and sends the picked one back to DiagnosisActivity. Each text
 * change restarts a one-second timer, and only when it finishes does search query the first page
 * of results and show or hide the list. A tapped result is checked by idDie against the rows
 * passed in; a new one starts DiagnosisActivity with the request code it came with and the chosen
 * bean as "data", and a duplicate shows a toast. searchStr, requestCode and dieList are shared
 * between the listeners and the timer.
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

import com.dallavan.examplet.doctorlibrary.adapter.DiagnosisSearchAdapter;
import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisSearch;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.dallavan.examplet.doctorlibrary.utils.MyDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiagnosisSearchActivity extends BaseActivity {
    @BindView(R.id.searchEdit)
    SearchView searchEdit;
    @BindView(R.id.ll_Cencle)
    LinearLayout llCencle;
    @BindView(R.id.ry_Search)
    RecyclerView rySearch;
    /**
     * Latest text given to startSearch; the timer reads it when it finishes.
     */
    private String searchStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_diagnosis_search;
    }

    @Override
    protected void initData() {
        initadapter();
        initsearchView();
        Intent intent = getIntent();
        // Returned unchanged so DiagnosisActivity knows whether to append or replace.
        requestCode = intent.getIntExtra("requestCode", 0);
        dieList = intent.getParcelableArrayListExtra("DieList");
        // An empty list keeps the duplicate check working when no rows were sent.
        if (dieList == null) {
            dieList = new ArrayList<>();
        }
        // Debounce: search one second after the last text change
        downTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                search(searchStr);
            }
        };
    }

    private CountDownTimer downTimer;
    private void startSearch(String str) {
        searchStr = str;
        // Cancel then start restarts the wait; typing "a" then "ab" within a second runs one
        // search, for "ab".
        downTimer.cancel();
        downTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (downTimer != null) {
            // Cancelling stops a pending search from firing after the screen is gone.
            downTimer.cancel();
        }
        super.onDestroy();
    }

    private DiagnosisSearchAdapter diagnosisSearchAdapter;

    private void initadapter() {
        rySearch.setLayoutManager(new LinearLayoutManager(this));
        rySearch.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.draw_line));
        diagnosisSearchAdapter = new DiagnosisSearchAdapter(R.layout.adapter_diagnosissearch);
        rySearch.setAdapter(diagnosisSearchAdapter);
        diagnosisSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DiagnosisSearch.ItemsBean item = (DiagnosisSearch.ItemsBean) adapter.getItem(position);
                boolean has = false;
                for (DiagnosisQuery.DieListBean dieListBean : dieList) {
                    // TextUtils.equals also treats two null ids as equal.
                    if (TextUtils.equals(dieListBean.getIdDie(), item.getIdDie())) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    DiagnosisQuery.DieListBean dieListBean = new DiagnosisQuery.DieListBean(item);
                    // The choice is delivered by starting DiagnosisActivity, where it reaches
                    // onNewIntent, not as an activity result.
                    startActivity(new Intent(mContext, DiagnosisActivity.class)
                            .putExtra("requestCode", requestCode)
                            .putExtra("data", dieListBean)
                    );
                } else {
                    showToast("该诊断已添加");
                }
            }
        });

    }

    private int requestCode;
    private List<DiagnosisQuery.DieListBean> dieList;

    private void initsearchView() {
        searchEdit.setIconifiedByDefault(false);
        searchEdit.setSubmitButtonEnabled(false);
        searchEdit.setQueryHint("");
        searchEdit.setIconified(false);
        searchEdit.clearFocus();
        searchEdit.requestFocus();
        searchEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //实现输入内容提交时的逻辑
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //实现输入内容改变时的逻辑
                if (TextUtils.isEmpty(newText)) {
                    // Clearing the text cancels any pending search and hides the list without
                    // emptying the adapter.
                    downTimer.cancel();
                    rySearch.setVisibility(View.GONE);
                } else {
                    startSearch(newText);
                }
                // Returning false leaves the change to SearchView's default handling as well.
                return false;
            }
        });

    }

    private void search(String searchStr) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("instr", searchStr);
        // Only the first page of at most 20 matches is ever requested.
        params.put("pageSize", 20);
        params.put("ispaginated", 1);
        params.put("pageNo", 1);
        netClient.getNetData(this, NetApi.QUERY_ICD, params, new NetCall<DiagnosisSearch>() {
            @Override
            public void onSuccess(DiagnosisSearch data) {
                List<DiagnosisSearch.ItemsBean> items = data.getItems();
                if (items == null || items.size() <= 0) {
                    // With no matches the list is hidden, while the adapter keeps the previous
                    // results.
                    rySearch.setVisibility(View.GONE);
                } else {
                    rySearch.setVisibility(View.VISIBLE);
                    diagnosisSearchAdapter.replaceData(items);
                }
            }

            @Override
            public void onFailure(String error) {
                showToast("网络错误");
            }
        });
    }

    @OnClick(R.id.ll_Cencle)
    public void onViewClicked() {
        // Cancel behaves like the system back button.
        onBackPressed();
    }

}
