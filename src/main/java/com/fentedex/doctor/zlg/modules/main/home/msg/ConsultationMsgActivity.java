/*
 * Shows a paged list of consultation messages. Every onResume reloads the first page from a fixed
 * URL, and pull-up follows the next_url from the last response, appending rows until that URL is
 * empty. Each row shows its time and content, with coloured link text appended when the message
 * can jump, and an unread background until it is opened. Tapping a row first reports it as opened.
 * On success it either opens ConsultationDetailsActivity for the linked consultation or marks the
 * row read in place.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.fentedex.doctor.zlg.bean.input.consultation.Consultation;
import com.fentedex.doctor.zlg.modules.main.home.consultation.ConsultationDetailsActivity;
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

public class ConsultationMsgActivity extends BaseAppCompatActivity{

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ptrl_account_record)
    PullToRefreshListView ptrlDocGroup;

    private List<ReferralMsg> data = new ArrayList<>();
    private CommonAdapter<ReferralMsg> adapter;
    /**
     * Full URL of the next page, taken from the next_url of the last successful response.
     */
    private String nextUrl;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_consultation_msg);
        setShownTitle("会诊消息");
        setRightTextVisibility(false);
    }

    @Override
    protected void addListener() {
        ptrlDocGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isNoMore = false;
                LoadingLayout.isUp = false;
                // Pull-down always restarts from the fixed first-page URL and clears the current
                // rows.
                getDataFromServer(ConstantURLs.CONSULTATION_MESSAGE_LIST,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingLayout.isUp = true;
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrlDocGroup.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    // The next-page URL is used as is with an empty parameter map, and false keeps
                    // the rows already loaded.
                    getDataFromServer(nextUrl,false);
                }
            }
        });

        ptrlDocGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of adapter positions here, so list position 1 maps
                // to data item 0.
                ReferralMsg item = adapter.getItem(position - 1);
                goToDetails(item);
            }
        });
    }

    @Override
    protected void processLogic() {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无会诊消息"));

        ptrlDocGroup.setEmptyView(tvEmpty);

        adapter = new CommonAdapter<ReferralMsg>(mContext, data, R.layout.item_referral_msg) {
            @Override
            public void convert(ViewHolder holder, ReferralMsg referralMsg) {
                holder.setText(R.id.tv_time,referralMsg.getTime());
                String content = referralMsg.getContent();
                String open = "";
                // Only messages with isJump 1 get the link text; for all others open stays empty.
                if (referralMsg.getIsJump() == 1){
                    open = "点击查看详情";
                }
                if (!StrUtils.isEmpty(content)) {
                    // The span covers just the appended link text. For content "abc" it runs from
                    // 3 to 9 over the six link characters; when open is empty the span has zero
                    // length and nothing is coloured.
                    SpannableStringBuilder builder = new SpannableStringBuilder(content + open);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4A8EF4"));
                    builder.setSpan(span, content.length(), content.length() + open.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_content, builder);
                } else {
                    // Empty content leaves the row blank, even when the message could jump.
                    holder.setText(R.id.tv_content, "");
                }
                LinearLayout view = (LinearLayout) holder.getView(R.id.ll_root);
                // isOpen 0 marks an unread row with the unselected colour; any other value gives a
                // white background.
                view.setBackgroundColor(referralMsg.getIsOpen() == 0?getResources().getColor(R.color.unselected):getResources().getColor(R.color.white));
            }
        };

        ptrlDocGroup.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the first load happen here, and it refreshes the list
        // after returning from the details screen.
        getDataFromServer(ConstantURLs.CONSULTATION_MESSAGE_LIST,true);
    }

    private void getDataFromServer(String url,final boolean isRefresh){
        Map<String, String> map = new HashMap<>();
        new OkHttpUtil(mContext, url, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                if (1 == data.optInt("status")) {
                    // optString gives an empty string when next_url is absent, which makes the
                    // next pull-up stop paging.
                    nextUrl = data.optJSONObject("success").optString("next_url");
                    List<ReferralMsg> list = GsonUtil.getGson().fromJson(data.optJSONObject("success").optString("data"), new TypeToken<List<ReferralMsg>>(){}.getType());
                    // A refresh clears the rows first, so if the parsed list is null the screen
                    // ends up empty.
                    if (isRefresh){
                        ConsultationMsgActivity.this.data.clear();
                    }
                    if (null != list) {
                        ConsultationMsgActivity.this.data.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The refresh is completed whatever the status, so the spinner does not stay on
                // after a rejected response.
                ptrlDocGroup.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                ptrlDocGroup.onRefreshComplete();
            }
        }).post();
    }

    private void goToDetails(final ReferralMsg referralMsg){
        Map<String, String> map = new HashMap<>();
        // The message id tells the server which message to mark as opened.
        map.put("id",referralMsg.getId());
        new OkHttpUtil(mContext, ConstantURLs.SET_OPEN_CONSULTATION_MESSAGE, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                if (1 == data.optInt("status")) {
                    // Navigation or the local update happens only after the server accepts the
                    // opened mark.
                    if (referralMsg.getIsJump() == 1){
                        Consultation.RowsBean rowsBean = new Consultation.RowsBean();
                        // The details screen receives a new RowsBean that carries only the
                        // consultation id from serviceid, together with state 1.
                        rowsBean.setIdConsReq(referralMsg.getServiceid());
                        Intent intent = new Intent(mContext, ConsultationDetailsActivity.class);
                        intent.putExtra("state",1);
                        intent.putExtra("item",rowsBean);
                        ConsultationMsgActivity.this.startActivity(intent);
                    }else {
                        // For messages that do not jump, flipping isOpen locally turns the row
                        // white without reloading the list.
                        referralMsg.setIsOpen(1);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onLoadFailure(String errorMsg) {
                // On failure only a toast is shown, and the row keeps its unread background.
                DisplayUtil.showToast("网络错误");
            }
        }).post();
    }
}
