/*
 * A diagnosis search screen. Each change of the query text restarts a 2-second countdown, and when
 * it ends the first page of ICD results for the latest text is fetched. Pulling up loads the next
 * page, and pulling down starts again at page one. Paging state is shared through the page field
 * and the static LoadingLayout.isNoMore/isUp flags. Tapping a result not already in the "DieList"
 * extra wraps it as a DieListBean, opens the editor chosen by requestCode, and finishes this
 * screen. Back press also reopens that editor, but without extras.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import android.content.Intent;
import android.os.CountDownTimer;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.adapter.DiagnosisSearchAdapter;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisSearch;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.dallavan.examplet.doctorlibrary.net.NetClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiaSearchActivity extends BaseAppCompatActivity {

    @BindView(R.id.searchEdit)
    SearchView searchEdit;
    @BindView(R.id.ll_Cencle)
    LinearLayout llCencle;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;
    @BindView(R.id.ptrlSearch)
    PullToRefreshListView ptrlSearch;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * This is the debounce timer. It is built in processLogic, and both startSearch and the query
     * listener restart or cancel it.
     */
    private CountDownTimer downTimer;
    CommonAdapter<DiagnosisSearch.ItemsBean> adapter;
    /**
     * This list is shared with the adapter and changed in place, so notifyDataSetChanged picks up
     * clears and appends.
     */
    List<DiagnosisSearch.ItemsBean> data = new ArrayList<>();

    private String searchStr;
    /**
     * The page number for the next request. searchFirst sets it to 1, and each reply that reports
     * more results adds one.
     */
    private int page;
    /**
     * The diagnoses already chosen, taken from the "DieList" extra and used only to reject
     * duplicates. It is never null after processLogic.
     */
    private List<DiagnosisQuery.DieListBean> dieList;
    private DiagnosisSearchAdapter diagnosisSearchAdapter;
    /**
     * Read from the intent, defaulting to 0. Codes 1001/1002 route to EditCaseHistoryActivity and
     * 2001/2002 to RecipeEditActivity; any other code opens nothing.
     */
    private int requestCode;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_dia_search);
        rl_title.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        setShowLogoLoading(true);
        initadapter();
        initsearchView();

        Intent intent = getIntent();
        requestCode = intent.getIntExtra("requestCode", 0);
        dieList = intent.getParcelableArrayListExtra("DieList");
        if (dieList == null) {
            dieList = new ArrayList<>();
        }
        // The interval equals the total, and onTick is empty, so the only effect is onFinish 2000
        // ms after the last start. For example, typing "a" at 0 s and "ab" at 1 s cancels the
        // first countdown, and "ab" is searched at 3 s.
        downTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                searchFirst(searchStr);
            }
        };
    }

    private void startSearch(String searchStr) {
        this.searchStr = searchStr;
        // Cancelling first makes every keystroke restart the full 2-second wait instead of keeping
        // an earlier deadline.
        downTimer.cancel();
        downTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from starting a search after the screen is
        // destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    private void setEmpty(String msg) {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n" + msg + "\n\n"));
    }

    private void initadapter() {
        ptrlSearch.setEmptyView(tvEmpty);
        ptrlSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted by one for the header row that the pull-to-refresh list
                // places at position 0.
                DiagnosisSearch.ItemsBean itemsBean = data.get(position - 1);
                boolean isExist = false;
                // Duplicates are matched on getIdDie with TextUtils.equals, so two null ids also
                // count as the same diagnosis.
                for (DiagnosisQuery.DieListBean item : dieList) {
                    if (TextUtils.equals(item.getIdDie(), itemsBean.getIdDie())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    DiagnosisQuery.DieListBean child = new DiagnosisQuery.DieListBean(itemsBean);
                    if (requestCode == 1001 ||
                            requestCode == 1002) {
                        startActivity(new Intent(mContext, EditCaseHistoryActivity.class).putExtra("requestCode", requestCode).putExtra("data", child));
                    } else if (requestCode == 2001 ||
                            requestCode == 2002) {
                        startActivity(new Intent(mContext, RecipeEditActivity.class).putExtra("requestCode", requestCode).putExtra("data", child));
                    }
                    // The screen closes after any new selection, even when requestCode matched
                    // neither pair and nothing was started.
                    finish();
                } else {
                    DisplayUtil.showToast("该诊断已添加");
                }
            }
        });
        ptrlSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchFirst(searchStr);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the last reply said there are no more pages, only the refresh indicator is
                // stopped, after 300 ms, and no request is sent.
                if (LoadingLayout.isNoMore) {
                    ptrlSearch.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlSearch.onRefreshComplete();
                        }
                    }, 300);
                } else {
                    searchNext();
                }
            }
        });
        adapter = new CommonAdapter<DiagnosisSearch.ItemsBean>(mContext, data, R.layout.item_recipe_dia) {
            @Override
            public void convert(ViewHolder holder, DiagnosisSearch.ItemsBean item) {
                holder.setText(R.id.tv_diagnosis, item.getNa());
            }
        };
        ptrlSearch.setAdapter(adapter);
    }

    /**
     * 设置搜索框
     */
    private void initsearchView() {
        searchEdit.setIconifiedByDefault(false);
        searchEdit.setSubmitButtonEnabled(false);
        searchEdit.setQueryHint("");// 搜索文字
        searchEdit.setIconified(false);
        searchEdit.clearFocus();
        searchEdit.requestFocus();
        searchEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes submit, so searches start only through the countdown.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text cancels any pending search and empties the list right away.
                // Non-empty text is trimmed before it is stored.
                if (TextUtils.isEmpty(newText)) {
                    downTimer.cancel();
                    clearData();
                } else {
                    startSearch(newText.trim());
                }
                return false;
            }
        });
    }

    private void clearData() {
        data.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * This resets paging for a new query: it empties the list, clears the shared no-more flags and
     * starts again from page 1.
     */
    private void searchFirst(String keyword) {
        clearData();
        LoadingLayout.isNoMore = false;
        LoadingLayout.isUp = false;
        page = 1;
        searchStr = keyword;
        search(searchStr, page);
    }

    private void searchNext() {
        // Uses the page already advanced by the previous successful reply.
        search(searchStr, page);
    }

    private void search(String instr, final int pageNo) {
        // The empty view shows "loading" during the request; it is visible only while the list has
        // no rows.
        setEmpty("正在加载");
        HashMap<String, Object> params = new HashMap<>();
        params.put("instr", instr);
        params.put("pageSize", 20);
        params.put("ispaginated", 1);
        params.put("pageNo", pageNo);
        NetClient.get().getNetData(mContext, NetApi.QUERY_ICD, params, new NetCall<DiagnosisSearch>() {
            @Override
            public void onSuccess(DiagnosisSearch m) {
                // More pages remain while start + limit < total. For example, start 0, limit 20,
                // total 45 gives 20 < 45, so page becomes 2. Start 40 gives 60 ≥ 45, so isNoMore
                // is set.
                if (m.getStart() + m.getLimit() < m.getTotal()) {
                    LoadingLayout.isNoMore = false;
                    LoadingLayout.isUp = false;
                    page++;
                } else {
                    LoadingLayout.isNoMore = true;
                    LoadingLayout.isUp = true;
                    // The "no results" text is set on every last page, but it shows only when the
                    // list is empty.
                    setEmpty("没有搜索到结果");
                }
                List<DiagnosisSearch.ItemsBean> items = m.getItems();
                if (items != null && items.size() > 0) {
                    // Page 1 replaces the list, and later pages append. A reply with no items
                    // leaves the list unchanged.
                    if (pageNo == 1) {
                        data.clear();
                    }
                    data.addAll(items);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String Msg) {
                setEmpty("网络错误");
                DisplayUtil.showToast("网络错误");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                ptrlSearch.onRefreshComplete();
            }
        });
    }

    @OnClick(R.id.ll_Cencle)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and then the editor for the requestCode is
        // started again without any extras.
        super.onBackPressed();
        if (requestCode == 1001 ||
                requestCode == 1002) {
            startActivity(new Intent(mContext, EditCaseHistoryActivity.class));
        } else if (requestCode == 2001 ||
                requestCode == 2002) {
            startActivity(new Intent(mContext, RecipeEditActivity.class));
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }
}
