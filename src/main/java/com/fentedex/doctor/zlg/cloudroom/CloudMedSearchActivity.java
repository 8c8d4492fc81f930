/*
 * Lets the user search the clinic drug list by name and pick one drug to add to a prescription.
 * Each text change restarts a timer, and when it fires searchFirst clears the rows, resets paging
 * and calls search, which asks queryDrugs for one page and adds the returned items to data.
 * Pull-down repeats the first page and pull-up asks for the next one, gated by the static
 * LoadingLayout flags that search sets from each response. Tapping a row refuses flagged drugs and
 * drugs already in the passed-in list before opening editMedScreen().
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

import com.dallavan.examplet.doctorlibrary.bean.DrugSearch;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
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

public class CloudMedSearchActivity extends BaseAppCompatActivity {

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
     * Drugs already on the prescription, read from the ItemsBeanList extra; a tapped drug whose
     * getIdPd() matches one of these is refused.
     */
    private List<ItemsBean> itemsBeanList;

    /**
     * Rows shown by drugSearchAdapter; search fills it and clearData empties it, each followed by
     * notifyDataSetChanged().
     */
    List<ItemsBean> data = new ArrayList<>();
    CommonAdapter<ItemsBean> drugSearchAdapter;
    private CountDownTimer downTimer;
    /**
     * Latest trimmed query; the timer and pull-down both search with it, and searchNext reuses it
     * for later pages.
     */
    private String searchStr;
    /**
     * Next page to request: searchFirst sets 1, and a successful response raises it only when more
     * results remain.
     */
    private int page;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_med_search);
        // Hides the inherited title bar; this layout has its own search box and cancel row.
        rl_title.setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        setShowLogoLoading(true);
        itemsBeanList = getIntent().getParcelableArrayListExtra("ItemsBeanList");
        // A caller that passes no list gets an empty one, so the duplicate check on tap has a list
        // to loop over.
        if(itemsBeanList==null){
            itemsBeanList = new ArrayList<>();
        }
        // Debounces typing: the search runs 2 s after the last query change
        downTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                searchFirst(searchStr);
            }
        };
        initsearchView();
        initAdapter();
    }

    @Override
    protected void addListener() {

    }

    private void startSearch(String instr) {
        this.searchStr = instr;
        // Cancelling before starting restarts the 2 s wait on each change, so only the last query
        // in a burst reaches onFinish.
        downTimer.cancel();
        downTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending countdown so onFinish cannot start a search after the activity is
        // destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    private void setEmpty(String text) {
        // tvEmpty is the list's empty view, so this text under the empty icon shows only while
        // data is empty.
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n" + text + "\n\n"));
    }

    private void initAdapter() {
        ptrlSearch.setEmptyView(tvEmpty);
        ptrlSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by the pull-to-refresh header
                ItemsBean itemsBean = data.get(position - 1);
                // Drugs with getFgPois() equal to 1 are refused with a toast and never reach the
                // edit screen.
                if(itemsBean.getFgPois()==1){
                    DisplayUtil.showToast("系统只能开立临床常用药，特殊用药请到线下实体医院开具");
                    return;
                }
                boolean isExist = false;
                // TextUtils.equals treats two null ids as equal, so such drugs also count as the
                // same drug.
                for(ItemsBean bean : itemsBeanList){
                    if(TextUtils.equals(bean.getIdPd(),itemsBean.getIdPd())){
                        isExist = true;
                        break;
                    }
                }
                if(isExist){
                    DisplayUtil.showToast("已开过此药品，不能重复开药");
                    return;
                }
                Intent intent = new Intent(mContext, editMedScreen());
                intent.putExtra("ItemsBean", itemsBean);
                intent.putExtra("isNewAdd", true);
                startActivity(intent);
            }
        });
        ptrlSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchFirst(searchStr);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // search() sets isNoMore once a response reaches the total; then no request is
                // sent and the pull is only completed 300 ms later.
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
        drugSearchAdapter = new CommonAdapter<ItemsBean>(mContext, data, R.layout.item_recipe_med) {
            @Override
            public void convert(ViewHolder holder, ItemsBean itemsBean) {
                holder
                        .setText(R.id.tv_idOrgFac, itemsBean.getIdOrgFacText())
                        .setText(R.id.tv_desSpec, itemsBean.getDesSpec())
                        .setText(R.id.tv_na, itemsBean.getNa());
            }
        };
        ptrlSearch.setAdapter(drugSearchAdapter);
    }

    private void initsearchView() {
        searchEdit.setIconifiedByDefault(false);
        searchEdit.setSubmitButtonEnabled(false);
        searchEdit.setQueryHint("请输入药品名称");
        searchEdit.setIconified(false);
        searchEdit.clearFocus();
        searchEdit.requestFocus();
        searchEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the submit, so the SearchView takes no further action
                // and searches start only from text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box cancels any pending search and empties the list at once instead
                // of waiting for the timer.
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
        drugSearchAdapter.notifyDataSetChanged();
    }

    private void searchFirst(String searchStr) {
        clearData();
        // The LoadingLayout flags are static, so they are reset here for the new query before
        // pull-up reads them.
        LoadingLayout.isNoMore = false;
        LoadingLayout.isUp = false;
        page = 1;
        this.searchStr = searchStr;
        search(searchStr, page);
    }

    private void searchNext() {
        // Uses the page left by the last successful response; after a failure page is unchanged,
        // so a retry asks for the same page.
        search(searchStr, page);
    }

    private void search(String instr, final int pageNo) {
        // Visible only while the list is empty, so a first-page load shows it and later pages keep
        // their rows on screen.
        setEmpty("正在加载");
        HashMap<String, Object> map = new HashMap<>();
        map.put("instr", instr);
        map.put("pageSize", 20);
        map.put("ispaginated", 1);
        map.put("pageNo", pageNo);
        queryDrugs(map, new NetCall<DrugSearch>() {
            @Override
            public void onSuccess(DrugSearch drugSearch) {
                // More remains when start + limit < total: with limit 20 and total 45, starts 0
                // and 20 move page to 2 and 3, and start 40 gives 60 ≥ 45, which sets isNoMore.
                if (drugSearch.getStart() + drugSearch.getLimit() < drugSearch.getTotal()) {
                    LoadingLayout.isNoMore = false;
                    LoadingLayout.isUp = false;
                    page++;
                }else {
                    LoadingLayout.isNoMore = true;
                    LoadingLayout.isUp = true;
                    setEmpty("没有搜索到结果");
                }
                List<ItemsBean> beanList = drugSearch.getItems();
                // A null or empty item list leaves data unchanged.
                if (beanList != null && beanList.size() > 0) {
                    // Page 1 replaces any rows present; later pages append.
                    if (pageNo == 1) {
                        data.clear();
                    }
                    data.addAll(beanList);
                    drugSearchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                setEmpty("网络异常");
                DisplayUtil.showToast("网络错误");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ending the refresh indicator in onAfter keeps it out of both the success and
                // failure branches.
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
        // After the default back handling a new Intent opens recipeScreen(), for the cancel row as
        // well as the back key.
        super.onBackPressed();
        Intent intent = new Intent(mContext, recipeScreen());
        startActivity(intent);
    }

    /** The drug edit screen that a picked drug opens; zlg's own chat prescribing has its own. */
    protected Class<?> editMedScreen() {
        return CloudEditMedActivity.class;
    }

    /** The prescription screen that leaving the search returns to. */
    protected Class<?> recipeScreen() {
        return CloudRecipeEditActivity.class;
    }

    /** Asks the clinic's drug list for one page of the search. */
    protected void queryDrugs(HashMap<String, Object> map, NetCall<DrugSearch> call) {
        // Sends the instr, pageSize, ispaginated and pageNo entries as the QUERY_DRUG request; a
        // subclass can override this to query elsewhere.
        CloudNetClient.get().getNetData(mContext, CloudNetApi.QUERY_DRUG, map, call);
    }
}
