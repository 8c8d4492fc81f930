/*
 * Searches diagnosis entries as the user types and passes a picked one to an editor screen. Typing
 * restarts a two-second CountDownTimer, so only text still present after a pause triggers
 * searchFirst, which resets paging and loads page 1 from QUERY_ICD. Pulling up loads the next page
 * while more remain. Paging state lives in the page field plus the static LoadingLayout flags.
 * requestCode from the Intent picks the target: 1001/1002 open CloudEditCaseHistoryActivity and
 * 2001/2002 open CloudRecipeEditActivity, both on pick and on back.
 */
package com.fentedex.doctor.zlg.cloudroom;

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
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.cloudroom.net.CloudNetApi;
import com.fentedex.doctor.zlg.cloudroom.net.CloudNetClient;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudDiaSearchActivity extends BaseAppCompatActivity {
    @BindView(R.id.searchEdit)
    SearchView searchEdit;
    @BindView(R.id.ptrlSearch)
    PullToRefreshListView ptrlSearch;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_Cencle)
    LinearLayout llCencle;
    private DiagnosisSearchAdapter diagnosisSearchAdapter;

    private CountDownTimer downTimer;//延时查询定时器
    private String searchStr;//搜索字符串
    /**
     * Next page to request. searchFirst sets it to 1, and onSuccess advances it only while more
     * results remain.
     */
    private int page;//页码
    private int requestCode;
    /**
     * Diagnoses already chosen, passed in as DieList. Used to reject duplicates; never null after
     * processLogic.
     */
    private List<DiagnosisQuery.DieListBean> dieList; //以诊断过的数据列表
    CommonAdapter<DiagnosisSearch.ItemsBean> adapter;

    /**
     * Backing list of the adapter. It is cleared and filled in place so that notifyDataSetChanged
     * sees the changes.
     */
    List<DiagnosisSearch.ItemsBean> data = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_dia_search);
        rl_title.setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {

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
        //停顿N秒再查询，如果在这N秒内，重新开始，取消之前的，顺序执行
        downTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Uses searchStr as it stands when the timer ends, so only the most recent text is
                // sent.
                searchFirst(searchStr);
            }
        };

    }

    /**
     * Each call cancels the pending timer before restarting it. For example, typing at 0s and
     * again at 1.5s sends one search, at 3.5s, with the second text.
     */
    private void startSearch(String s) {
        searchStr = s;
        downTimer.cancel();
        downTimer.start();
    }

    @Override
    protected void addListener() {

    }

    private void setEmpty(String text) {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n" + text + "\n\n"));
    }

    private void initadapter() {
        ptrlSearch.setEmptyView(tvEmpty);
        ptrlSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the pull-to-refresh header row, so the data index is one less.
                DiagnosisSearch.ItemsBean bean = data.get(position - 1);
                boolean isHas = false;
                // A pick is rejected when its idDie matches one of the diagnoses passed in.
                for (DiagnosisQuery.DieListBean bean1 : dieList) {
                    if (TextUtils.equals(bean1.getIdDie(), bean.getIdDie())) {
                        isHas = true;
                        break;
                    }
                }
                if (!isHas) {
                    DiagnosisQuery.DieListBean bean1 = new DiagnosisQuery.DieListBean(bean);

                    // Any other requestCode opens nothing but still finishes this screen.
                    if (requestCode == 1001 || requestCode == 1002) {
                        startActivity(new Intent(mContext, CloudEditCaseHistoryActivity.class)
                                .putExtra("requestCode", requestCode)
                                .putExtra("data", bean1));
                    } else if (requestCode == 2001 || requestCode == 2002) {
                        startActivity(new Intent(mContext, CloudRecipeEditActivity.class)
                                .putExtra("requestCode", requestCode)
                                .putExtra("data", bean1));
                    }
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
                // When no pages remain, the refresh indicator is closed after 300ms and no request
                // is sent.
                if (LoadingLayout.isNoMore) {
                    ptrlSearch.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlSearch.onRefreshComplete();
                        }
                    }, 300);
                    return;
                }
                searchNext();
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

    private void initsearchView() {
        searchEdit.setIconifiedByDefault(false);
        searchEdit.setSubmitButtonEnabled(false);
        searchEdit.setQueryHint("");
        searchEdit.setIconified(false);
        searchEdit.clearFocus();
        searchEdit.requestFocus();
        searchEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the box cancels a pending search and empties the list at once.
                if (TextUtils.isEmpty(s)) {
                    downTimer.cancel();
                    clearData();
                    return false;
                }
                // trim runs after the emptiness check, so whitespace-only text still starts a
                // search with an empty string.
                startSearch(s.trim());
                return false;
            }
        });
    }

    private void clearData() {
        data.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets to page 1 and the shared no-more flags before the request. The list is cleared first,
     * so old rows vanish while loading.
     */
    private void searchFirst(String s) {
        clearData();
        LoadingLayout.isNoMore = false;
        LoadingLayout.isUp = false;
        page = 1;
        searchStr = s;
        search(s, page);

    }

    private void searchNext() {
        search(searchStr, page);
    }


    private void search(String s, final int page) {
        // The status text appears through the empty view only while the list has no rows.
        setEmpty("正在加载");
        HashMap<String, Object> params = new HashMap<>();
        params.put("instr", s);
        params.put("pageSize", 20);
        params.put("ispaginated", 1);
        params.put("pageNo", page);
        CloudNetClient.get().getNetData(mContext, CloudNetApi.QUERY_ICD, params, new NetCall<DiagnosisSearch>() {
            @Override
            public void onSuccess(DiagnosisSearch result) {
                // More results remain while start+limit is below total. For example, start 0,
                // limit 20 and total 45 advance page to 2, while start 40, limit 20 marks the end.
                if (result.getStart() + result.getLimit() < result.getTotal()) {
                    LoadingLayout.isNoMore = false;
                    LoadingLayout.isUp = false;
                    CloudDiaSearchActivity.this.page++;
                } else {
                    LoadingLayout.isNoMore = true;
                    LoadingLayout.isUp = true;
                    setEmpty("没有搜索到结果");
                }
                List<DiagnosisSearch.ItemsBean> data = result.getItems();
                if (data != null && data.size() > 0) {
                    // The page parameter shadows the field, so this tests the page that this
                    // request asked for.
                    if (page == 1) {
                        CloudDiaSearchActivity.this.data.clear();
                    }
                    CloudDiaSearchActivity.this.data.addAll(data);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(String msg) {
                setEmpty("网络错误");
                DisplayUtil.showToast("网络错误");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the pull indicator after either success or failure.
                ptrlSearch.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from starting a search after the screen is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.ll_Cencle)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Unlike an item pick, going back reopens the editor without any extras.
        super.onBackPressed();
        if (requestCode == 1001 || requestCode == 1002) {
            startActivity(new Intent(mContext, CloudEditCaseHistoryActivity.class));
        } else if (requestCode == 2001 || requestCode == 2002) {
            startActivity(new Intent(mContext, CloudRecipeEditActivity.class));
        }
    }
}
