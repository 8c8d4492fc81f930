/*
 * Lists pending orders in two tabs, VIP (mode 0) and image-text (mode 1), through one adapter
 * backed by the shared data list. Each tab keeps its own accumulated list and next page number.
 * getDataFromServer sets mode, checks the cached flags to see whether that service is enabled,
 * fetches a page and rebuilds data from the tab's list. The mode field decides which layout
 * section convert fills and which detail screen a tap opens. When a service is disabled, the list
 * is emptied and the empty view links to the matching agreement screen.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.OrderTaking;
import com.fentedex.doctor.zlg.modules.main.me.permission.AgreementActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.PatientBasicInfoActivity;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>待接单服务</p>
 */
public class OrderTakingActivity extends BaseAppCompatActivity {

    private TextView tvEmpty;
    private RadioButton img_text_answer, vip_answer;
    private PullToRefreshListView ptrlv_content;

    /**
     * The only list handed to the adapter. It is cleared and refilled from vipData or imgTextData
     * but never replaced, so notifyDataSetChanged sees every change.
     */
    private List<OrderTaking> data = new ArrayList<>();
    private List<OrderTaking> vipData = new ArrayList<>();
    private List<OrderTaking> imgTextData = new ArrayList<>();

    private CommonAdapter<OrderTaking> adapter;
    private DisplayImageOptions options;

    private int mode = 0;//0:VIP,1:图文
    /**
     * Next page to request for each tab. Both start at 1 and go up by one after each successful
     * load of that tab.
     */
    private int vipPage = 1;
    private int imgTextPage = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_taking);
        setShownTitle("待接单服务");
        setRightTextVisibility(false);
        umEventId = "02008";
    }

    @Override
    protected void findViews() {
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        img_text_answer = (RadioButton) findViewById(R.id.rb_answer);
        vip_answer = (RadioButton) findViewById(R.id.rb_no_answer);
        ptrlv_content = (PullToRefreshListView) findViewById(R.id.ptrlv_content);
        // tvEmpty shows whenever the list has no rows, and PULL_FROM_START enables only the
        // pull-down gesture.
        ptrlv_content.setEmptyView(tvEmpty);
        ptrlv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * Puts an icon above the text. An open service gets a plain no-orders line; a closed one gets
     * a prompt whose last word is coloured and underlined like a link.
     */
    private void setEmptyText(boolean isOpen) {
        if (isOpen) {
            tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                    .append("\n\n暂无服务订单"));
        } else {
            SpannableString spanString = new SpannableString("去开通");
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)),
                    0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                    .append("\n\n您尚未开通服务权限\n").append(spanString));
        }
    }

    @Override
    protected void addListener() {
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOpenService also resets the empty text. A tap navigates only when the current
                // tab's service is closed, with pageType 2 for VIP and 1 for image-text.
                if (!isOpenService(mode)) {
                    if (mode == 0) {
                        startActivity(new Intent(mContext, AgreementActivity.class)
                                .putExtra("pageType", 2));
                    } else if (1 == mode) {
                        startActivity(new Intent(mContext, AgreementActivity.class)
                                .putExtra("pageType", 1));
                    }
                }
            }
        });

        vip_answer.setOnClickListener(this);
        img_text_answer.setOnClickListener(this);

        ptrlv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header as row 0, so a tap on the first order
                // arrives as position 1 and reads data.get(0).
                OrderTaking order = data.get(position - 1);
                if (mode == 0) {
                    startActivity(new Intent(mContext, PatientBasicInfoActivity.class)
                            .putExtra("askid", order.getId() + ""));
                } else {
                    startActivity(new Intent(mContext, ImgTextPatientInfoActivity.class)
                            .putExtra("askid", order.getId() + ""));
                }
            }
        });

        ptrlv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts the current tab at page 1, which makes the success callback
                // clear that tab's accumulated list.
                if (mode == 0) {
                    vipPage = 1;
                    getDataFromServer(mode, vipPage);
                } else {
                    imgTextPage = 1;
                    getDataFromServer(mode, imgTextPage);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the stored next page. After page 1 has loaded it requests page
                // 2 and appends the rows to the tab's list.
                if (mode == 0) {
                    getDataFromServer(mode, vipPage);
                } else {
                    getDataFromServer(mode, imgTextPage);
                }
            }
        });

    }

    @Override
    protected void processLogic() {
        // Avatars are cached in memory and drawn with rounded corners of radius 200. The default
        // drawable shows while loading, on failure and for an empty URI.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageOnFail(R.drawable.ic_doc_default)
                .showImageForEmptyUri(R.drawable.ic_doc_default)
                .showImageOnLoading(R.drawable.ic_doc_default)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();

        adapter = new CommonAdapter<OrderTaking>(mContext, data, R.layout.item_order_taking) {
            @Override
            public void convert(ViewHolder helper, OrderTaking item) {
                // Every row layout holds both sections. Each bind shows one section and hides the
                // other by the current mode, because a recycled row may have been filled for the
                // other tab.
                if (mode == 0) {
                    helper.setVisibility(R.id.ll_vip, true);
                    helper.setVisibility(R.id.ll_img_text, false);
                    // Gender 2 gets the female icon and background, and 1 gets the male ones. Any
                    // other value keeps the male background and shows the age view only when the
                    // age is above zero.
                    if (item.getGender() == 2) {
                        helper.setText(R.id.tv_age, SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_sex_female)
                                .append(" " + item.getAge()));
                        helper.setBackground(R.id.tv_age, R.drawable.shape_bg_sex_female);
                    } else if (item.getGender() == 1) {
                        helper.setText(R.id.tv_age, SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_sex_male)
                                .append(" " + item.getAge()));
                        helper.setBackground(R.id.tv_age, R.drawable.shape_bg_sex_male);
                    } else {
                        helper.setBackground(R.id.tv_age, R.drawable.shape_bg_sex_male);
                        if (Integer.valueOf(item.getAge()) <= 0) {
                            helper.setVisibility(R.id.tv_age, false);
                        } else helper.setVisibility(R.id.tv_age, true);
                    }

                    helper.setText(R.id.tv_type, item.getAsktype());
                    helper.setText(R.id.tv_name, item.getName());

                } else {
                    helper.setVisibility(R.id.ll_img_text, true);
                    helper.setVisibility(R.id.ll_vip, false);
                    helper.setText(R.id.tv_title, item.getName());
                    // Only the text before the first space of the creation time is shown.
                    helper.setText(R.id.tv_time, item.getCreate_time().split(" ")[0]);

                    helper.setText(R.id.tv_content, item.getInfo());
                    helper.setImageView(R.id.iv_category, item.getAvator(), options);
                }
            }
        };
        ptrlv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // rb_answer loads the image-text tab and rb_no_answer the VIP tab, each from page 1.
            case R.id.rb_answer: //图文
                imgTextPage = 1;
                getDataFromServer(1, imgTextPage);
                break;
            case R.id.rb_no_answer: //vip
                vipPage = 1;
                getDataFromServer(0, vipPage);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab from page 1 each time the screen resumes, such as after
        // returning from the agreement screen, so changed service flags are read again.
        getDataFromServer(mode, 1);
    }

    /**
     * Reads ispersonal for mode 0 and ischat for mode 1. Only a cached 1 counts as open, and any
     * other mode returns false. Every check also rewrites the empty text.
     */
    private boolean isOpenService(int mode) {
        boolean isOpen = false;
        if (mode == 0) {
            //VIP聊天是否开通
            if (1 == sharedPreferencesUtil.getValue("ispersonal", Integer.class)) {
                isOpen = true;
            }
        } else if (1 == mode) {
            //图文聊天是否开通
            if (1 == sharedPreferencesUtil.getValue("ischat", Integer.class)) {
                isOpen = true;
            }
        }

        setEmptyText(isOpen);

        return isOpen;
    }

    private void getDataFromServer(final int modeInt, final int pageNum) {
        // mode is set before the request is sent, and set again from the same argument when a
        // reply arrives.
        mode = modeInt;
        if (!isOpenService(modeInt)) {
            // For a disabled service the list is emptied and the refresh indicator stopped without
            // any request. The closed-service text from isOpenService stays in the empty view.
            data.clear();
            adapter.notifyDataSetChanged();
            ptrlv_content.onRefreshComplete();
            return;
        }

        // The two tabs use different endpoints, and their replies are shaped differently below.
        String url = modeInt == 0 ? ConstantURLs.PERSONNAL_USER_LIST : ConstantURLs.SYS_CHAT_LIST;

        Map<String, String> params = new HashMap<>();
        params.put("page", pageNum + "");
        new OkHttpUtil(OrderTakingActivity.this, url, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                String success = json.optString("success");
                // data is cleared before the status check, so an error status or an empty success
                // value leaves the list empty.
                data.clear();
                if (1 == json.optInt("status") && !StrUtils.isEmpty(success)) {
                    // The VIP reply wraps the array in success.datas, while the image-text reply
                    // holds the array directly in success.
                    JSONArray array = modeInt == 0 ? json.optJSONObject("success").optJSONArray("datas")
                            : json.optJSONArray("success");

                    List<OrderTaking> list = GsonUtil.getGson().fromJson(array.toString(),
                            new TypeToken<List<OrderTaking>>() {
                            }.getType());

                    // Example: with vipPage at 1, page 1 clears vipData, adds its rows and moves
                    // vipPage to 2. A pull-up then loads page 2 and appends it, and data is
                    // rebuilt from the whole of vipData.
                    if (modeInt == 0) {
                        if (pageNum == 1) vipData.clear();
                        vipPage++;
                        vipData.addAll(list);
                        data.addAll(vipData);
                    } else {
                        if (1 == pageNum) imgTextData.clear();
                        imgTextPage++;
                        imgTextData.addAll(list);
                        data.addAll(imgTextData);
                    }
                }
                mode = modeInt;
                adapter.notifyDataSetChanged();
                ptrlv_content.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String message) {
                // The shown rows are rebuilt from the requested mode's accumulated list, so they
                // match the mode used by convert and item clicks.
                tvEmpty.setText(R.string.get_data_error);
                data.clear();
                data.addAll(modeInt == 0 ? vipData : imgTextData);
                mode = modeInt;
                adapter.notifyDataSetChanged();
                // Both callbacks end the refresh so the pull indicator does not stay visible.
                ptrlv_content.onRefreshComplete();
            }
        }).post();
    }
}
