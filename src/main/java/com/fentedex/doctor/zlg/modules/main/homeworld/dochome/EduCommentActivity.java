/*
 * Shows every comment of one education item passed in the launching Intent, loads further pages
 * from the server on pull-up, and posts new comments through a popup input. setData2View seeds the
 * list from the EduDetail extra and sets nextUrl. The pull listener and getCommentListFromServe
 * then read and replace nextUrl page by page. The displayed list and the EduDetail's own comment
 * list are separate lists, so a new comment is inserted into both, and the result Intent carries
 * the displayed one back.
 */
package com.fentedex.doctor.zlg.modules.main.homeworld.dochome;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.EduCommentListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.EduComment;
import com.fentedex.doctor.zlg.bean.input.EduDetail;
import com.fentedex.doctor.zlg.ui.popupwindow.EduCommentPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EduCommentActivity extends BaseAppCompatActivity {

    @BindView(R.id.clv_comments)
    PullToRefreshListView clv_comments;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    /**
     * Popup that holds the comment input; processLogic creates it with this activity passed twice.
     */
    private EduCommentPopupWindow eduCommentPopupWindow;
    /**
     * Backing list for the adapter. It is a new ArrayList filled by copying the EduDetail
     * comments, so a later add must also go to eduDetail.getEducomment() to keep both in step.
     */
    private List<EduComment> eduCommentList;
    private EduCommentListAdapter eduCommentListAdapter;

    /**
     * URL of the next page to load; empty means there are no more pages. It starts as the
     * comment-list URL once an EduDetail is present and is replaced by each response's next_url.
     */
    private String nextUrl;
    private EduDetail eduDetail;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edu_comment);
        setShownTitle("全部评论");
        setRightTextVisibility(false);

    }

    @Override
    protected void findViews() {
        // While the adapter is empty the list shows tv_empty instead.
        clv_comments.setEmptyView(tv_empty);
    }

    @Override
    protected void addListener() {
        tv_down.setOnClickListener(this);
        //下拉加载更多评论
        clv_comments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // These are static flags on LoadingLayout, so their values are shared with every
                // other pull-to-refresh list and must be set again on each pull.
                LoadingLayout.isUp = true;
                if (
                        StrUtils.isEmpty(nextUrl))
                {
                    LoadingLayout.isNoMore = true;
                    // With nothing left to load, the refresh is ended on a later pass of the main
                    // looper rather than from inside this listener; a delay of 0 still defers the
                    // call.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clv_comments.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    // Only reached with a non-empty nextUrl, which setData2View sets only when
                    // eduDetail is non-null, so the loader can read eduDetail.
                    getCommentListFromServe(nextUrl);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        eduCommentPopupWindow = new EduCommentPopupWindow(this, this);

        eduCommentList = new ArrayList<>();
        eduCommentListAdapter = new EduCommentListAdapter(this, eduCommentList);
        clv_comments.setAdapter(eduCommentListAdapter);

        setData2View();
    }

    /**
     * 设置数据到控件上
     */
    private void setData2View() {
        // Without the EduDetail extra nothing is shown and nextUrl stays unset, so a pull-up only
        // ends the refresh.
        eduDetail = getIntent().getParcelableExtra("EduDetail");
        if (eduDetail != null) {
            nextUrl = ConstantURLs.EDU_COMMENT_LIST;
            eduCommentList.addAll(eduDetail.getEducomment());
            eduCommentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载下一页评论
     * @param url
     */
    private void getCommentListFromServe(String url) {
        // Only the item id is sent; the page itself is selected by the URL.
        Map map = new HashMap();
        map.put("eduid", String.valueOf(eduDetail.getEdu().getEduid()));
        new OkHttpUtil(this, url, map, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {

                if (1 == jsonObject.optInt("status")) {

                    // next_url replaces nextUrl before the data is parsed; an empty value marks
                    // the last page.
                    nextUrl = jsonObject.optJSONObject("success").optString("next_url");
                    List<EduComment> eduCommentsl = GsonUtil.getGson().fromJson(jsonObject.optJSONObject
                            ("success").optString("data"), new TypeToken<List<EduComment>>() {
                    }.getType());
                    // Pages are appended in server order, e.g. 10 seeded comments plus a page of
                    // 10 gives 20 rows.
                    eduCommentList.addAll(eduCommentsl);
                    eduCommentListAdapter.notifyDataSetChanged();
                }
                // Runs for any status; a non-1 status leaves nextUrl unchanged, so the flag then
                // reflects the previous page.
                LoadingLayout.isNoMore = StrUtils.isEmpty(nextUrl);
                clv_comments.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String result) {
                // nextUrl is untouched on failure, so the next pull retries the same page.
                clv_comments.onRefreshComplete();
                DisplayUtil.showToast(R.string.get_data_error);
            }
        }).post();
    }

    /**
     * 发表评价
     *
     * @param content
     */
    private void postForComment(String content) {
        Map params = new HashMap();
        params.put("eduid", String.valueOf(eduDetail.getEdu().getEduid()));
        // The content is URL-encoded before it is put in the parameters.
        params.put("content", NetUtil.encodeURL(content));
        new OkHttpUtil(this, ConstantURLs.EDU_COMMENT, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    EduComment eduComment = GsonUtil.getGson().fromJson(jsonObject.optString("success"), EduComment.class);
                    if (eduComment != null) {
                        // The comment count goes up by one, e.g. from 5 to 6, before the Edu
                        // object is posted on the event bus.
                        eduDetail.getEdu().setCommentcount(eduDetail.getEdu().getCommentcount()+1);
                        // Both lists get the comment at index 0 because they are separate list
                        // objects.
                        eduDetail.getEducomment().add(0, eduComment);
                        eduCommentList.add(0, eduComment);
                        eduCommentListAdapter.notifyDataSetChanged();
                        EventBusManager.getInstance().post(eduDetail.getEdu());
                        // The cast holds because eduCommentList is the ArrayList made in
                        // processLogic. Result code 2001 returns the full displayed list,
                        // including the new comment.
                        setResult(2001, new Intent().putParcelableArrayListExtra("eduCommentList", (ArrayList) eduCommentList));

                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.get_data_error);
            }
        })
                .post();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Besides tv_down, this switch handles tv_title_cancel and tv_publish, which are not among
        // this activity's bound views.
        switch (v.getId()) {
            case R.id.tv_title_cancel:
                eduCommentPopupWindow.dismiss();
                break;
            case R.id.tv_down: //显示评论输入框
                eduCommentPopupWindow.setText("");
                // Pan mode is set before the popup is shown, so the window shifts to keep the
                // focused input visible above the keyboard.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                eduCommentPopupWindow.showAtLocation(rl_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                eduCommentPopupWindow.setEtFocusable(true);
                break;
            case R.id.tv_publish: //发评论
                String s = eduCommentPopupWindow.getText();
                // Empty input shows a toast and returns before dismiss, leaving the popup and its
                // text in place.
                if (StrUtils.isEmpty(s)) {
                    DisplayUtil.showToast("请输入评论");
                    return;
                }
                eduCommentPopupWindow.dismiss();
                postForComment(s);
                break;
        }
    }

}
