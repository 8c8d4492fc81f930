/*
 * Lists referral messages in a pull-to-refresh list, with paging driven by the server, and opens a
 * referral's details on tap. onResume and pull-down load the first page and replace the list.
 * Pull-up follows the next_url from the latest reply, or stops when it is empty. Tapping a row
 * first marks it opened on the server and only on success launches the details screen. The static
 * isUp and isNoMore flags on LoadingLayout are set before loads and shared with that class.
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
import com.fentedex.doctor.zlg.bean.input.referral.RollListVo;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.ReferralDetailsActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReferralMsgActivity extends BaseAppCompatActivity {

    @BindView(R.id.ptrl_account_record)
    PullToRefreshListView ptrlDocGroup;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Paging cursor. It holds next_url from the latest successful reply, including first-page
     * replies, and empty means no further pages.
     */
    private String nextUrl;
    /**
     * Backing list shared with adapter. Only first-page replies clear it; later pages append.
     */
    private List<ReferralMsg> data = new ArrayList<>();
    private CommonAdapter<ReferralMsg> adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_referral_msg);
        setShownTitle("转诊消息");
        setRightTextVisibility(false);
        umEventId = "02014";
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        ptrlDocGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both static flags are cleared before a fresh load, since an earlier pull-up may
                // have set isNoMore.
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                getDataFromServer(ConstantURLs.REFERRAL_MESSAGE_LIST, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    // With no next page no request is made, so nothing else would end the refresh.
                    // Completion is posted to the handler instead of run inline, so it happens
                    // after this callback returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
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
                goToDetails(position);
            }
        });
    }

    @Override
    protected void processLogic() {
        tvEmpty.setText(SpanUtil
                .getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n暂无转诊消息"));
        ptrlDocGroup.setEmptyView(tvEmpty);
        adapter = new CommonAdapter<ReferralMsg>(mContext, data, R.layout.item_referral_msg) {
            @Override
            public void convert(ViewHolder holder, ReferralMsg item) {
                holder.setText(R.id.tv_time, item.getTime());
                String content = item.getContent();
                if (!StrUtils.isEmpty(content)) {
                    // Appends a fixed link phrase and colors only that phrase. For content of
                    // length 10 the span covers 10 to 16. Empty content clears the text view.
                    SpannableStringBuilder builder = new SpannableStringBuilder(content + "点击查看详情");
                    // For content of length 10, the colored span covers indexes 10 to 16, exactly
                    // the appended phrase. SPAN_EXCLUSIVE_EXCLUSIVE keeps later inserts at either
                    // edge uncolored.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A8EF4")),
                            content.length(), content.length() + "点击查看详情".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_content, builder);
                } else {
                    holder.setText(R.id.tv_content, "");
                }
                LinearLayout view = (LinearLayout) holder.getView(R.id.ll_root);
                // Rows with isOpen 0 use the unselected color and all others are white. The color
                // is only re-read when onResume refetches after returning from the details screen.
                view.setBackgroundColor(item.getIsOpen() == 0 ?
                        getResources().getColor(R.color.unselected) : getResources().getColor(R.color.white));
            }
        };
        ptrlDocGroup.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return, so the open state changed by goToDetails
        // shows up.
        getDataFromServer(ConstantURLs.REFERRAL_MESSAGE_LIST, true);
    }

    /**
     * The request sends no parameters because the page is encoded in url. isFirst true clears data
     * before adding the reply's rows; false appends them.
     */
    private void getDataFromServer(String url, boolean isFirst) {
        Map<String, String> map = new HashMap();
        new OkHttpUtil(this.mContext, url, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    // With status 1, "success" must be an object. Its "data" string holds the JSON
                    // array of messages, and its next_url replaces the cursor.
                    nextUrl = response.optJSONObject("success").optString("next_url");
                    List<ReferralMsg> result = GsonUtil.getGson().fromJson(response.optJSONObject("success")
                            .optString("data"), new TypeToken<List<ReferralMsg>>() {
                    }.getType());
                    if (isFirst) data.clear();
                    if (result != null) {
                        data.addAll(result);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs for every status, so the refresh indicator stops even when the reply is not
                // status 1.
                ptrlDocGroup.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String failure) {
                ptrlDocGroup.onRefreshComplete();
            }
        }).post();
    }

    /**
     * The list's refresh header takes position 0, so data index 0 arrives as position 1, hence
     * position - 1. The row is read again when the reply lands, so a reload in between can change
     * which item opens.
     */
    private void goToDetails(final int position) {
        Map<String, String> map = new HashMap();
        map.put("id", adapter.getItem(position - 1).getId());
        new OkHttpUtil(this.mContext, ConstantURLs.REFERRAL_MESSAGE_SET_OPEN, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    String value = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
                    Intent intent = new Intent(mContext, ReferralDetailsActivity.class);
                    RollListVo rollListVo = new RollListVo();
                    rollListVo.msgDocId = adapter.getItem(position - 1).getReferRecDocid();
                    // serviceid must be a numeric string, because Long.parseLong throws
                    // NumberFormatException otherwise.
                    rollListVo.idReferRec = Long.parseLong(adapter.getItem(position - 1).getServiceid());
                    intent.putExtra("item", rollListVo);
                    startActivity(intent);
                }
            }

            @Override
            public void onLoadFailure(String failure) {
                // Only transport failures show this toast. A reply with a status other than 1 does
                // nothing.
                DisplayUtil.showToast("网络错误");
            }
        }).post();
    }
}
