/*
 * Lists the user's starred education articles, with pull-down reload, pull-up paging,
 * swipe-to-delete that cancels a star, and tap to open the article. getDataFromServer is the
 * single loader: first-page calls clear the list before adding, and paging calls append. Both
 * store the response's next_url in nextUrl for the next pull-up. Cancelling a star on the server
 * triggers a fresh first-page load instead of removing the row locally. An Education event
 * replaces an equal entry in place, so its row shows the updated data.
 */
package com.fentedex.doctor.zlg.modules.main.homeworld.dochome;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeMenuListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.EduListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Education;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 我的收藏
 */

public class MyStarEduActivity extends BaseAppCompatActivity {

    /**
     * Found by id ptrl_order in findViews, not through an annotation.
     */
    private PullToRefreshSwipeMenuListView ptrl_edu_list; // 文章收藏列表
    private TextView tv_empty;
    // 收藏列表
    private List<Education> eduList = new ArrayList<>();
    /**
     * Adapter over eduList; that same list object is mutated and then notified, never reassigned.
     */
    private EduListAdapter adapter;
    //加载下一页数据的url
    private String nextUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_star_edu);
        setShownTitle(getString(R.string.my_star));
        setRightTextVisibility(false);

        umEventId = "05003";
    }

    @Override
    protected void findViews() {
        ptrl_edu_list = (PullToRefreshSwipeMenuListView) findViewById(R.id.ptrl_order);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // The empty-view text is the ic_empty image span followed by two newlines and the caption.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(this, R.mipmap.ic_empty).append("\n\n" + "暂无收藏"));
        ptrl_edu_list.setEmptyView(tv_empty);
    }

    @Override
    public void addListener() {
        ptrl_edu_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Both static flags, which LoadingLayout shares across lists, are reset before
                // page one is reloaded.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                // Pull-down reloads from the fixed list URL with isFirstPage true, so existing
                // rows are cleared when the response arrives.
                getDataFromServer(ConstantURLs.EDU_STAR_LIST, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    // When no next page exists, the refresh is ended on a later looper pass
                    // instead of from inside the listener.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrl_edu_list.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    // Paging passes isFirstPage false, so the new page is appended.
                    getDataFromServer(nextUrl,false, false);
                }

            }
        });


        // 侧滑删除点击
        ptrl_edu_list.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu position indexes eduList directly, and the id is turned into a string
                // by concatenation with "".
                postForStartCancel(eduList.get(position).getEduid() + "");
                return false;
            }
        });
        ptrl_edu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of eduList, so row 1 maps to eduList index 0.
                Education listData = eduList.get(position - 1);
                Intent intent = new Intent(mContext, EduDetailActivity.class);
                intent.putExtra("id", listData.getEduid());
                // The article id and its click count are passed as the "id" and "read" extras.
                intent.putExtra("read", listData.getClick());
                mContext.startActivity(intent);
            }
        });

    }


    @Override
    public void processLogic() {

        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                // The delete button is 90 dp wide, converted to pixels by SizeUtil, with a white
                // title at size 18 on a solid colour background.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(SizeUtil.dip2px(mContext, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        // The menu creator and the adapter are set before the first load, so that load's
        // notifyDataSetChanged reaches an attached adapter.
        ptrl_edu_list.getRefreshableView().setMenuCreator(creator);

        adapter = new EduListAdapter(this, eduList);
        ptrl_edu_list.setAdapter(adapter);

        // The initial load passes true for both indeterminate and isFirstPage.
        getDataFromServer(ConstantURLs.EDU_STAR_LIST, true, true);
    }


    /**
     * 取消文章收藏
     */
    private void postForStartCancel(String eduid) {
        Map params = new HashMap();
        params.put("eduid", eduid);
        new OkHttpUtil(this, ConstantURLs.EDU_START_CANCEL, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsObj) {
                // Only status 1 reloads. The cancelled row disappears because page one is fetched
                // again and replaces the list.
                if (1 == jsObj.optInt("status")) {
                    DisplayUtil.showToast("收藏已取消");
                    getDataFromServer(ConstantURLs.EDU_STAR_LIST, true, true);
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.get_data_error);
            }
        })
                .post();
    }

    /**
     * 从服务器获取数据
     */
    private void getDataFromServer(final String url, boolean indeterminate, final boolean isFirstPage) {
        // No parameters are sent; the URL alone selects the page.
        HashMap params = new HashMap();
        new OkHttpUtil(this, url, params, indeterminate, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject jsObj) {
                if (1 == jsObj.optInt("status")) {
                    JSONObject dataObj = jsObj.optJSONObject("success");
                    // nextUrl is overwritten by every successful page, including page one, so
                    // pull-up continues from the latest response.
                    nextUrl = jsObj.optJSONObject("success").optString("next_url");
                    List<Education> eduListTemp = GsonUtil.getGson().fromJson(dataObj.optString("data"),
                            new TypeToken<List<Education>>() {
                            }.getType());
                    // clear runs only after a successful response, so a failed reload keeps the
                    // old rows.
                    if (isFirstPage) {
                        eduList.clear();
                    }
                    eduList.addAll(eduListTemp);
                    adapter.notifyDataSetChanged();
                }
                // The no-more flag is set only for paging calls. Page one with an empty next_url
                // gives false; a later page with an empty next_url gives true.
                LoadingLayout.isNoMore = StrUtils.isEmpty(nextUrl) && !isFirstPage;
                ptrl_edu_list.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String result) {
                // Failure only ends the refresh: the list and nextUrl stay unchanged and no
                // message is shown.
                ptrl_edu_list.onRefreshComplete();
            }
        })
                .post();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Education education) {
        if (education == null) {
            return;
        }
        // Replacing at the same index keeps the row in its position; an event for an article not
        // in the list is ignored.
        if (eduList.contains(education)) {
            int index = eduList.indexOf(education);
            eduList.remove(index);
            eduList.add(index, education);
            adapter.notifyDataSetChanged();
        }
    }

}
