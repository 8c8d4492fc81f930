/*
 * Shows a paged, pull-to-refresh list of incoming referral messages loaded from the server. Every
 * resume and every pull-down reloads the first page from ConstantURLs.ROLL_IN_MESSAGE and replaces
 * the list. A pull-up fetches the page at nextUrl, which the previous response supplied, and
 * appends it. The adapter is built once in processLogic over the data list, so getDataFromServer
 * only changes that list and notifies the adapter. The static LoadingLayout flags isUp and
 * isNoMore are set before each load, so they are shared with every other list that uses that
 * class.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ReferralMsg;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RollInMsgActivity extends BaseAppCompatActivity {
    @BindView(R.id.ptrl_account_record)
    PullToRefreshListView ptrlDocGroup;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Backing list handed to the adapter by reference: it is cleared on a first-page load and
     * appended to on later pages, so it must never be replaced with a new list.
     */
    private List<ReferralMsg> data = new ArrayList<>();
    private CommonAdapter<ReferralMsg> adapter;
    /**
     * Following page's URL, taken from success.next_url on each successful load; null or empty
     * means there are no more pages, and a pull-up then stops without a request.
     */
    private String nextUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_roll_in_msg);
        setShownTitle("转入消息");
        setRightTextVisibility(false);
        umEventId = "02015";
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        ptrlDocGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts over, so the no-more flag is cleared and the load is marked
                // as a refresh rather than a pull-up.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.ROLL_IN_MESSAGE, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    // Completion is posted with zero delay rather than called inline, so it runs
                    // only after this refresh callback has returned.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ptrlDocGroup.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    getDataFromServer(nextUrl, false);
                }
            }
        });
        ptrlDocGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same place, MainActivity with extra fragPage=3, whichever
                // message was tapped.
                startActivity(new Intent(mContext, MainActivity.class).putExtra("fragPage", 3));
            }
        });
    }

    @Override
    protected void processLogic() {
        // The empty view is an icon span followed by two line breaks and the text; the list shows
        // it whenever the adapter has no rows.
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无转入消息"));
        ptrlDocGroup.setEmptyView(tvEmpty);
        adapter = new CommonAdapter<ReferralMsg>(mContext, data, R.layout.item_referral_msg) {
            @Override
            public void convert(ViewHolder holder, ReferralMsg o) {
                holder.setText(R.id.tv_time, o.getTime());

                String content = o.getContent();
                // Null or empty content writes an empty string, so a recycled row never keeps the
                // previous message's text.
                if (!StrUtils.isEmpty(content)) {
                    content = "" + content;
                    SpannableStringBuilder content2Span = new SpannableStringBuilder(content);
                    content2Span.setSpan(new ForegroundColorSpan(Color.parseColor("#4A8EF4")), content.length(), content.length() + "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_content, content2Span);
                } else {
                    holder.setText(R.id.tv_content, "");
                }
                LinearLayout rootView = (LinearLayout) holder.getView(R.id.ll_root);
                // A message with isOpen == 0 gets the unselected colour and any other value gets
                // white; both branches set a colour, so a recycled row never carries over the old
                // one.
                rootView.setBackgroundColor(o.getIsOpen() == 0 ? getResources().getColor(R.color.unselected) : getResources().getColor(R.color.white));
            }
        };
        ptrlDocGroup.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to the foreground, so the list is reloaded
        // from page one each time.
        getDataFromServer(ConstantURLs.ROLL_IN_MESSAGE, true);
    }

    /**
     * isFirst true replaces the list and false appends to it. Example: page one returns 10 items
     * and next_url X, so data holds 10 and nextUrl is X; a pull-up loads X, which returns 5 items
     * and an empty next_url, so data holds 15 and the next pull-up makes no request.
     */
    private void getDataFromServer(String url, final boolean isFirst) {
        HashMap<String, String> params = new HashMap<>();
        new OkHttpUtil(mContext, url, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // Only status 1 touches the list; any other status, like a failed request, just
                // ends the refresh and leaves data and nextUrl unchanged.
                if (1 == json.optInt("status")) {
                    // Overwritten on every successful page, so an empty next_url ends paging.
                    nextUrl = json.optJSONObject("success").optString("next_url");
                    List<ReferralMsg> msgs = GsonUtil.getGson().fromJson(json.optJSONObject("success").optString("datas"), new TypeToken<List<ReferralMsg>>() {
                    }.getType());
                    // Clearing only once the response arrives keeps the old rows on screen during
                    // a reload.
                    if (isFirst) {
                        data.clear();
                    }
                    // optString gives an empty string when datas is missing, which Gson turns into
                    // null; the check keeps that null away from addAll.
                    if (msgs != null) {
                        data.addAll(msgs);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Refresh is completed on both success paths and on failure, so the loading
                // indicator never stays up.
                ptrlDocGroup.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String reason) {
                ptrlDocGroup.onRefreshComplete();
            }
        }).post();
    }
}
