/*
 * Shows a doctor team as two header rows, the overall lead (topOwner) and the team lead
 * (groupDocInfo), above a paged member list loaded from ConstantURLs.ACCOUNT_MYTEAM. processLogic
 * reads page_type, docId and the cdStru role, then loads the first page; pull-down reloads the
 * first page, and pull-up follows the next_url the server returned. groupLists is the same list
 * the adapter displays: a refresh clears it and later pages append to it. onRestart reloads the
 * first page whenever the screen comes back.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.MyDocGroupAdapter;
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

public class SecondDocGroupActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_avg)
    ImageView ivAvg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.iv_second_avg)
    ImageView ivSecondAvg;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_second_hospital)
    TextView tvSecondHospital;
    @BindView(R.id.ll_second_root)
    LinearLayout llSecondRoot;
    @BindView(R.id.ptrl_doc_group)
    PullToRefreshScrollView ptrlDocGroup;
    @BindView(R.id.clv_member)
    CustomListView clvMember;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.vw_top_line)
    View vwTopLine;
    @BindView(R.id.ll_view_root)
    LinearLayout llViewRoot;
    /**
     * Built over groupLists itself, so changing that list and calling notifyDataSetChanged updates
     * the rows.
     */
    private MyDocGroupAdapter adapter;
    private List<GroupDocInfo> groupLists = new ArrayList<>();
    /**
     * Read once in processLogic; role 3 blocks opening a member's patients and changes how the top
     * header row is drawn.
     */
    private int cdStru;// 角色：1.总负责；2.团队负责人；3.成员
    /**
     * Replaced on each successful response; an empty value makes pull-up stop instead of loading.
     */
    private String nextUrl;
    /**
     * Both are set only by refresh responses; groupDocInfo supplies the docId for the second
     * header row's click.
     */
    private GroupDocInfo groupDocInfo, topOwner;
    /**
     * Sent as strDocid only on first-page loads, not on next_url pages.
     */
    private String docId;
    /**
     * Avatar display settings for showView: cached in memory, corners rounded with radius 200.
     */
    private DisplayImageOptions options;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_second_doc_group);
        setShownTitle("医生团队");
        setRightTextVisibility(false);
        setRightImage(R.mipmap.ic_add);
        setRightImageVisibility(true);
    }

    @Override
    protected void findViews() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }

    @Override
    protected void addListener() {
        llSecondRoot.setOnClickListener(this);
        clvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Members (role 3) cannot open another doctor's patient list; the other roles open
                // it by the tapped row's docid.
                if (cdStru == 3) return;
                startActivity(new Intent(mContext, PatientsActivity.class).putExtra("docId", String.valueOf(groupLists.get(position).getDocid())));
            }
        });
        ptrlDocGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // These LoadingLayout flags are static, so they are shared by every
                // pull-to-refresh view; they are reset before a first-page reload.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDocGroup(ConstantURLs.ACCOUNT_MYTEAM, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LoadingLayout.isUp = true;
                // No next page: the footer is marked as having no more, and the refresh is ended
                // through a posted task so it runs after this listener returns.
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlDocGroup.onRefreshComplete();
                        }
                    }, 0);
                } else
                    getDocGroup(nextUrl, false, false);
            }
        });
    }

    @Override
    protected void processLogic() {
        //先隐藏。防止闪
        llViewRoot.setVisibility(View.GONE);
        // page_type "3" hides the overall-lead row; "2" and any other value hide the notification
        // badge.
        if ("3".equals(getIntent().getStringExtra("page_type"))) {
            tvMainTitle.setVisibility(View.GONE);
            llRoot.setVisibility(View.GONE);
        } else if ("2".equals(getIntent().getStringExtra("page_type"))) {
            tvNotification.setVisibility(View.GONE);
        } else {
            tvNotification.setVisibility(View.GONE);
        }
        docId = getIntent().getStringExtra("docId");
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无团队成员"));
        clvMember.setEmptyView(tvEmpty);
        // The role must be read before the adapter is built, because the adapter receives it.
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);//角色：1.总负责；2.团队负责人；3.成员
        adapter = new MyDocGroupAdapter(mContext, groupLists, cdStru);
        clvMember.setAdapter(adapter);
        // The first load shows a progress indicator; pull-down reloads do not.
        getDocGroup(ConstantURLs.ACCOUNT_MYTEAM, true, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_second_root:
                startActivity(new Intent(this, PatientsActivity.class).putExtra("docId", String.valueOf(groupDocInfo.getDocid())));
                break;
            // The add icon set as the right image in loadViewLayout.
            case R.id.iv_right:
                GoAddGroupHelper.goAddGroup(mContext);
                break;
        }
    }

    /**
     * 获取团队成员数据
     *
     * @param url
     * @param isShowProgress
     */
    private void getDocGroup(String url, boolean isShowProgress, final boolean isRefresh) {
        Map<String, String> paramMap = new HashMap<>();
        // Only first-page loads send a parameter; next_url requests go out with an empty map.
        if (isRefresh)
            paramMap.put("strDocid", docId);

        new OkHttpUtil(this, url, paramMap, isShowProgress, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                // Any status other than 1 leaves the list and headers unchanged and only ends the
                // refresh below.
                if (1 == object.optInt("status")) {
                    JSONObject obj = object.optJSONObject("success");
                    Gson gson = GsonUtil.getGson();
                    // org.json's optString returns "" when next_url is missing, which pull-up then
                    // treats as the last page.
                    nextUrl = obj.optString("next_url");
                    // 通知数量
                    int count = obj.optInt("applyDocTeamNoticeCount");
                    // Page types 2 and 3 keep the badge hidden whatever count arrives.
                    if ("3".equals(getIntent().getStringExtra("page_type"))) {
                        tvNotification.setVisibility(View.GONE);
                    } else if ("2".equals(getIntent().getStringExtra("page_type"))) {
                        tvNotification.setVisibility(View.GONE);
                    } else if (count > 0) {
                        // Caps the badge text: 150 shows "99", 99 shows "99", 5 shows "5".
                        count = count >= 99 ? 99 : count;
                        tvNotification.setText(String.valueOf(count));
                        tvNotification.setVisibility(View.VISIBLE);
                    } else {
                        tvNotification.setVisibility(View.GONE);
                    }
                    // Without a data object, nothing below runs, so on the first load llViewRoot
                    // stays hidden.
                    if (obj.optJSONObject("data") != null) {
                        JSONObject jsonObject = obj.optJSONObject("data");
                        List<GroupDocInfo> data = gson.fromJson(jsonObject.optString("member"), new TypeToken<List<GroupDocInfo>>() {
                        }.getType());
                        // Only a refresh replaces the header people and empties the list; a page
                        // load keeps them.
                        if (isRefresh) {
                            // 总负责人
                            topOwner = gson.fromJson(jsonObject.optString("topOwner"), GroupDocInfo.class);

                            groupDocInfo = gson.fromJson(jsonObject.optString("owner"), GroupDocInfo.class);
                            showView(topOwner, groupDocInfo);
                            groupLists.clear();
                        }
                        // A first page of 10 followed by a next page of 10 leaves 20 rows; a
                        // refresh first clears the list and then adds its page.
                        groupLists.addAll(data);
                        // The members title and its divider are shown only when at least one
                        // member is listed.
                        if (groupLists.size() > 0) {
                            tvTitle.setVisibility(View.VISIBLE);
                            vwTopLine.setVisibility(View.VISIBLE);
                        } else {
                            tvTitle.setVisibility(View.GONE);
                            vwTopLine.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // Reveals the content that processLogic hid, now that data has arrived.
                        llViewRoot.setVisibility(View.VISIBLE);
                        //角色：1.总负责；2.团队负责人；3.成员
                        if (cdStru == 3) {
                            tvMainTitle.setVisibility(View.VISIBLE);
                            llRoot.setVisibility(View.VISIBLE);
                            tvName.setText(topOwner.getHospital());
                            tvHospital.setVisibility(View.GONE);
                            tvSecondHospital.setVisibility(View.GONE);
                            tvSecondTitle.setText("团队负责：");
                            ivAvg.setImageResource(R.mipmap.ic_hospital);
                        }
                    }
                }
                // Ends the pull indicator for every successful reply, whatever its status.
                ptrlDocGroup.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String reason) {
                // A failed load only stops the indicator; the current rows and headers stay.
                ptrlDocGroup.onRefreshComplete();
            }
        }).post();
    }

    /**
     * Fills both header rows; each avatar URL is ConstantURLs.AVATOR plus the person's avatar
     * path, and an empty hospital hides that line. The top avatar loads only for role 2, so for
     * other roles ivAvg keeps its current image.
     */
    private void showView(GroupDocInfo topInfo, GroupDocInfo ownerInfo) {
        tvMainTitle.setText("总团队负责：");
        if (!StrUtils.isEmpty(topInfo.getAvator()) && cdStru == 2) {
            ImageLoader.getInstance().displayImage(ConstantURLs.AVATOR + topInfo.getAvator(), ivAvg, options);
        }
        tvName.setText(topInfo.getName());
        if (StrUtils.isEmpty(topInfo.getHospital())) {
            tvHospital.setVisibility(View.GONE);
        } else {
            tvHospital.setVisibility(View.VISIBLE);
            tvHospital.setText(topInfo.getHospital());
        }
        tvSecondTitle.setText("团队负责人：");

        if (!StrUtils.isEmpty(ownerInfo.getAvator())) {
            ImageLoader.getInstance().displayImage(ConstantURLs.AVATOR + ownerInfo.getAvator(), ivSecondAvg, options);
        }
        if (StrUtils.isEmpty(ownerInfo.getHospital())) {
            tvSecondHospital.setVisibility(View.GONE);
        } else {
            tvSecondHospital.setVisibility(View.VISIBLE);
            tvSecondHospital.setText(ownerInfo.getHospital());
        }
        tvSecondName.setText(ownerInfo.getName());
        tvTitle.setText("团队成员：");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getDocGroup(ConstantURLs.ACCOUNT_MYTEAM, true, true);
    }
}
