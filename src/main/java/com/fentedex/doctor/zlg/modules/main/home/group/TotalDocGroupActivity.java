/*
 * Shows one doctor team: the owner's avatar, name and hospital in a header, and a paged list of
 * members below, fetched by POST from the team endpoint. processLogic sets up the adapter over
 * groupLists and makes the first request. Pull-down and onRestart reload the first page, while
 * pull-up follows the next_url kept from the last response. Each successful response replaces or
 * extends groupLists depending on isRefresh and redraws the owner header, and every response ends
 * the pull-to-refresh animation.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.TotalDocGroupAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.GroupDocInfo;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TotalDocGroupActivity extends BaseAppCompatActivity {

    /**
     * Doctor id taken from the launching intent and sent only with first-page requests.
     */
    private String docId;

    private DisplayImageOptions options;

    /**
     * Backing list shared with the adapter. It is changed in place and then notifyDataSetChanged
     * is called, so the adapter must keep this same instance.
     */
    private List<GroupDocInfo> groupLists = new ArrayList<>();

    private TotalDocGroupAdapter adapter;

    @BindView(R.id.iv_avg)
    ImageView ivAvg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.clv_member)
    CustomListView clvMember;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ptrl_doc_group)
    PullToRefreshScrollView ptrlDocGroup;
    @BindView(R.id.vw_top_line)
    View vwTopLine;

    /**
     * Paging link from the latest response, which pull-up uses to decide whether another page
     * exists.
     */
    private String nextUrl;
    private GroupDocInfo groupDocInfo;
    /**
     * Read from shared preferences in processLogic and passed to the adapter; when it is 3, the
     * header shows the hospital icon and name instead of a doctor.
     */
    private int cdStru;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_total_doc_group);
        setShownTitle("医生团队");
        setRightImage(R.mipmap.ic_add);
        setRightImageVisibility(true);
    }

    @Override
    protected void findViews() {
        // Avatar options: in-memory caching, the default doctor drawable for empty, loading and
        // failed images, and a rounded displayer with radius 200.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.ic_doc_default)
                .showImageOnLoading(R.drawable.ic_doc_default)
                .showImageOnFail(R.drawable.ic_doc_default)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }

    @Override
    protected void addListener() {
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoAddGroupHelper.goAddGroup(mContext);
            }
        });

        // Opens the tapped member's own team screen, passing that member's doctor id as a string
        // and page_type "2".
        clvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                groupLists.get(position).getName();
                startActivity(new Intent(mContext, SecondDocGroupActivity.class)
                        .putExtra("docId", String.valueOf(groupLists.get(position).getDocid()))
                .putExtra("page_type","2"));
            }
        });

        ptrlDocGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clears the static LoadingLayout flags a pull-up may have set, then reloads the
                // first page without the loading animation.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDocGroup(ConstantURLs.ACCOUNT_MYTEAM, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // With no next_url there is nothing to load, so the no-more flag is set and the
                // refresh is ended. onRefreshComplete is posted to the main looper rather than
                // called inline, so it runs after this listener returns.
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlDocGroup.onRefreshComplete();
                        }
                    }, 0);
                    return;
                }

                // Following nextUrl with isRefresh false appends the next page and sends no
                // strDocid.
                getDocGroup(nextUrl, false, false);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Must be read before the adapter is built and before any response reaches showView, since
        // both use it.
        cdStru=(int)sharedPreferencesUtil.getValue("cdStru",Integer.class);
        tvNotification.setVisibility(View.GONE);
        docId = getIntent().getStringExtra("docId");
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无团队成员"));
        // The list shows tvEmpty, an icon plus a no-members text, while groupLists is empty.
        clvMember.setEmptyView(tvEmpty);
        adapter = new TotalDocGroupAdapter(mContext, groupLists,cdStru);
        clvMember.setAdapter(adapter);
        // Initial load: first page with the loading animation.
        getDocGroup(ConstantURLs.ACCOUNT_MYTEAM, true, true);
    }

    /**
     * Posts to url, adding strDocid only when isRefresh is true. isRefresh also decides whether
     * the response replaces groupLists or is appended to it; showAnim is passed through to
     * OkHttpUtil.
     */
    private void getDocGroup(String url, boolean showAnim, final boolean isRefresh) {
        Map map = new HashMap<>();

        // 只有刷新首页时才传医生id
        if (isRefresh) {
            map.put("strDocid", docId);
        }

        new OkHttpUtil(this, url, map, showAnim, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // Only status 1 changes state; any other status leaves the list and nextUrl as
                // they were, though the refresh indicator is still stopped below.
                if (1 == json.optInt("status")) {
                    JSONObject success = json.optJSONObject("success");
                    // optString gives an empty string when next_url is absent, and that is the
                    // value the pull-up check then sees.
                    nextUrl = success.optString("next_url");
                    Gson gson = GsonUtil.getGson();
                    JSONObject data=success.optJSONObject("data");
                    // The owner is parsed and the header redrawn on every page, including appended
                    // ones.
                    groupDocInfo = gson.fromJson(data.optString("owner"), GroupDocInfo.class);
                    showView(groupDocInfo);
                    List<GroupDocInfo> listItems = gson.fromJson(data.optString("member"),
                            new TypeToken<List<GroupDocInfo>>() {
                            }.getType());
                    // Example: a first page with 10 members clears the list and leaves 10; a
                    // pull-up page with 10 more appends them for 20.
                    if (isRefresh) {
                        groupLists.clear();
                    }
                    groupLists.addAll(listItems);
                    // The divider above the list is shown only when there is at least one member.
                    if (groupLists.size() > 0) {
                        vwTopLine.setVisibility(View.VISIBLE);
                    } else {
                        vwTopLine.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs for every success callback, whatever the status, so the pull indicator does
                // not stay active.
                ptrlDocGroup.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                ptrlDocGroup.onRefreshComplete();
            }
        }).post();
    }

    private void showView(GroupDocInfo info) {
        tvMainTitle.setText("总团队负责：");
        tvTitle.setText("团队负责：");
        // Value 3 shows the hospital as the name line with a fixed hospital icon and hides the
        // separate hospital line. Other values load the avatar from the AVATOR prefix plus the
        // owner's avatar path.
        if(cdStru==3) {
            tvName.setText(info.getHospital());
            tvHospital.setVisibility(View.GONE);
            ivAvg.setImageResource(R.mipmap.ic_hospital);
        }else{
            ImageLoader.getInstance().displayImage(ConstantURLs.AVATOR + info.getAvator(), ivAvg, options);
            tvName.setText(info.getName());
            tvHospital.setText(info.getHospital());
        }
    }

    /**
     * Coming back to this screen reloads the first page with the animation, replacing the list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDocGroup(ConstantURLs.ACCOUNT_MYTEAM, true, true);
    }

}
