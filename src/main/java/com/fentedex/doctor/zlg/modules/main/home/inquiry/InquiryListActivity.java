package com.fentedex.doctor.zlg.modules.main.home.inquiry;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ImOrderNewMsgEvent;
import com.fentedex.doctor.zlg.bean.input.Inquiry;
import com.fentedex.doctor.zlg.bean.input.InquiryList;
import com.fentedex.doctor.zlg.db.RoomDB;
import com.fentedex.doctor.zlg.db.entity.ImMsgData;
import com.fentedex.doctor.zlg.modules.main.home.msg.ConversationActivity;
import com.fentedex.doctor.zlg.ui.MultiLineRadioGroup;
import com.fentedex.common.widget.TipView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 图文咨询消息列表
 */
public class InquiryListActivity extends BaseAppCompatActivity {
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rbOngoing)
    RadioButton rbOngoing;
    @BindView(R.id.rbEnd)
    RadioButton rbEnd;
    @BindView(R.id.rgRoot)
    MultiLineRadioGroup rgRoot;
    @BindView(R.id.ptrlv_content)
    PullToRefreshListView ptrlv_content;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private CommonAdapter<Inquiry> adapter;

    /**
     * The adapter shows this list. It holds a copy of whichever tab cache showDataType selects, so
     * every change to it must be followed by notifyDataSetChanged.
     */
    private List<Inquiry> data = new ArrayList<>();
    /**
     * There is one cache per tab. Switching tabs shows the cached rows at once while page 1 of
     * that tab reloads.
     */
    private List<Inquiry> allData = new ArrayList<>();
    private List<Inquiry> ongoingData = new ArrayList<>();
    private List<Inquiry> endData = new ArrayList<>();
    private Inquiry.InquiryComparator inquiryComparator = new Inquiry.InquiryComparator();

    private DisplayImageOptions options;

    //用于控制请求的页码
    private int allPage = 1;
    /**
     * Each counter is the next page to request for its tab. A load resets it to 1, and it goes up
     * only when a response returns at least one row.
     */
    private int ongoingPage = 1;
    private int endPage = 1;

    //0全部、1进行中、2已结束
    private int showDataType = 0;

    /**
     * These are the order ids currently listed. newMsg uses them to choose between refreshing
     * local message data and fetching an order not yet shown.
     */
    private List<String> orderIds = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_inquiry_list);
        setRightTextVisibility(false);
        setShownTitle("图文咨询");
    }

    @Override
    protected void findViews() {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无咨询"));
        ptrlv_content.setEmptyView(tvEmpty);
    }

    @Override
    protected void addListener() {
        rbAll.setOnClickListener(this);
        rbOngoing.setOnClickListener(this);
        rbEnd.setOnClickListener(this);
        ptrlv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Inquiry data = InquiryListActivity.this.data.get(position - 1);//-1是因为ListView加Header的关系
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(data.getImIdentifier());
                chatInfo.setChatName(data.getNmPatient());

                Intent intent = new Intent();
                intent.putExtra("chatInfo", chatInfo);
                intent.putExtra("orderId", data.getIdOrder());//订单id
                // Status "5" means ended, the same value the 已结束 tab sends as orStatus. Status "3"
                // means ongoing.
                intent.putExtra("isEnd", TextUtils.equals(data.getOrStatus(), "5"));
                intent.putExtra("orStatus", data.getOrStatus());//订单状态
                intent.putExtra("imgSender", data.getImgPatient());
                // Only typeReqSrc "1" opens InquiryConversationActivity. Any other value opens
                // ConversationActivity with the patient account as idAccount and the other query
                // parameters empty.
                if (!TextUtils.equals("1", data.getTypeReqSrc())) {
                    intent.setData(new Uri.Builder()
                            .appendQueryParameter("idPhrmed", "")
                            .appendQueryParameter("idPatient", "")
                            .appendQueryParameter("idAccount", data.getIdPatientAccount())
                            .appendQueryParameter("userId", "")
                            .build());
                    intent.setClass(mActivity, ConversationActivity.class);
                } else {
                    intent.setClass(mActivity, InquiryConversationActivity.class);
                }
                startActivity(intent);
            }
        });
        ptrlv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull down resets only the current tab's counter, so page 1 replaces that tab's
                // cache. Pull up keeps the counter and appends the next page.
                if (showDataType == 0) {//全部的页码初始值
                    allPage = 1;
                } else if (showDataType == 1) {//进行中的页码初始值
                    ongoingPage = 1;
                } else if (showDataType == 2) {//已结束的页码初始值
                    endPage = 1;
                }
                getDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three counters are reset, but only the current tab reloads here. The other tabs
        // reload when their button is clicked.
        allPage = 1;
        endPage = 1;
        ongoingPage = 1;
        getDataFromServer();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rb_all://全部
                // The cached rows are shown before the request returns. The page 1 response then
                // clears and replaces this cache.
                showDataType = 0;
                allPage = 1;
                data.clear();
                data.addAll(allData);
                adapter.notifyDataSetChanged();
                getDataFromServer();
                break;
            case R.id.rbOngoing://进行中
                ongoingPage = 1;
                showDataType = 1;
                data.clear();
                data.addAll(ongoingData);
                adapter.notifyDataSetChanged();
                getDataFromServer();
                break;
            case R.id.rbEnd://已结束
                endPage = 1;
                showDataType = 2;
                data.clear();
                data.addAll(endData);
                adapter.notifyDataSetChanged();
                getDataFromServer();
                break;
        }
    }

    private void goOrderConversation() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId("P_FAT_005");
        chatInfo.setChatName("123456");

        Intent intent = new Intent(mActivity, InquiryConversationActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_16001");
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.ic_patient_default)
                .showImageForEmptyUri(R.drawable.ic_patient_default)
                .showImageOnLoading(R.drawable.ic_patient_default)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
        adapter = new CommonAdapter<Inquiry>(mContext, data, R.layout.item_inquiry) {
            @Override
            public void convert(ViewHolder holder, Inquiry inquiry) {
                TipView tipViewCount = holder.getView(R.id.tipViewCount);
                tipViewCount.setText(inquiry.getCount());

                holder.setImageView(R.id.ivHead, inquiry.getImgPatient(), options);
                holder.setText(R.id.tvName, inquiry.getNmPatient());
                holder.setText(R.id.tvSexAge, inquiry.getSexAge());
                // Status "3" shows the ongoing icon and "5" the ended icon. Any other status shows
                // a transparent image.
                if (TextUtils.equals(inquiry.getOrStatus(), "3"))
                    holder.setImageView(R.id.ivState, R.mipmap.ic_inquiry_state_ongoing);
                else if (TextUtils.equals(inquiry.getOrStatus(), "5"))
                    holder.setImageView(R.id.ivState, R.mipmap.ic_inquiry_state_end);
                else
                    holder.setImageView(R.id.ivState, R.color.transparent);
                holder.setText(R.id.tvLastChat, inquiry.getDesc());
                holder.setText(R.id.tvTime, inquiry.getLastMsgTimeStr());
            }
        };
        ptrlv_content.setAdapter(adapter);
    }

    private void getDataFromServer() {
        // The tab and page are captured at request time. A response that arrives after a tab
        // switch still updates the cache and counter of the tab it was requested for.
        int finalDataType = showDataType;
        Map<String, Object> params = new HashMap<>();
        int pageNum = 1;
        if (finalDataType == 0) {//全部
            pageNum = allPage;
        } else if (finalDataType == 1) {//进行中
            params.put("orStatus", "3");
            pageNum = ongoingPage;
        } else if (finalDataType == 2) {//已结束
            params.put("orStatus", "5");
            pageNum = endPage;
        }
        params.put("pageSize", 20);
        params.put("pageNumber", pageNum + "");
        int finalPageNum = pageNum;
        new OkHttpUtil(this, ConstantURLs.GET_IM_ORDER_LIST, params, true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject jsonObject) {
                final String s = jsonObject.optString("data");
                // The shown list is cleared before parsing. An empty data string or null rows
                // leaves it empty, while the tab caches keep their rows.
                data.clear();
                if (!StrUtils.isEmpty(s)) {
                    List<Inquiry> rows = GsonUtil.getGson().fromJson(s, InquiryList.class).getResidentOrder().getRows();
                    if (rows != null) {
                        if (finalDataType == 0) {
                            // Page 1 replaces the cache and later pages append to it. An empty
                            // page does not advance the counter, so the next pull up asks for the
                            // same page again.
                            if (finalPageNum == 1)
                                allData.clear();
                            if (rows.size() > 0)
                                allPage++;
                            // Cached rows equal to a returned row are removed first. That keeps
                            // rows from appearing twice when pages overlap, and the returned copy
                            // ends up at the tail.
                            allData.removeAll(rows);
                            allData.addAll(rows);
                            data.addAll(allData);
                        } else if (finalDataType == 1) {
                            if (finalPageNum == 1)
                                ongoingData.clear();
                            if (rows.size() > 0)
                                ongoingPage++;
                            ongoingData.removeAll(rows);
                            ongoingData.addAll(rows);
                            data.addAll(ongoingData);
                        } else if (finalDataType == 2) {
                            if (finalPageNum == 1)
                                endData.clear();
                            if (rows.size() > 0)
                                endPage++;
                            endData.removeAll(rows);
                            endData.addAll(rows);
                            data.addAll(endData);
                        }
                        // These are the ids of every row now shown. getLocalMsg uses them to
                        // overlay locally stored unread counts and last messages.
                        String[] orderIds = new String[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            orderIds[i] = data.get(i).getIdOrder();
                        }
                        adapter.notifyDataSetChanged();
                        getLocalMsg(orderIds);
                    }
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                ptrlv_content.onRefreshComplete();
            }
        }).getCloud();
    }

    /**
     * 消息队列收到的是新的订单id时，获取该订单信息
     */
    private void getOngoingDataFromServer(final String orderId, final boolean isAll) {
        // The id is recorded before the request, so a second message for the same order while the
        // request is in flight triggers no second fetch. On failure it is removed so a later
        // message can retry.
        orderIds.add(orderId);
        Map<String, Object> params = new HashMap<>();
        params.put("orStatus", "3");
        // Only the first two ongoing orders are requested. The order is inserted only if its id is
        // among them.
        params.put("pageSize", 2);
        params.put("pageNumber", 1 + "");
        new OkHttpUtil(this, ConstantURLs.GET_IM_ORDER_LIST, params, true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject jsonObject) {
                final String s = jsonObject.optString("data");
                data.clear();
                if (!StrUtils.isEmpty(s)) {
                    List<Inquiry> rows = GsonUtil.getGson().fromJson(s, InquiryList.class).getResidentOrder().getRows();
                    if (rows != null) {
                        for (Inquiry inquiry : rows) {
                            if (TextUtils.equals(orderId, inquiry.getIdOrder())) {
                                // isAll puts the order at the top of the 全部 cache, otherwise at
                                // the top of the 进行中 cache. The shown list gets it at index 0 as
                                // well.
                                if (isAll) {
                                    allData.add(0, inquiry);
                                } else {
                                    ongoingData.add(0, inquiry);
                                }
                                data.add(0, inquiry);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                orderIds.remove(orderId);
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).getCloud();
    }

    /**
     * This replaces orderIds with the given ids and copies the local count, last time and last
     * message into each shown row whose order id matches. Rows with no local record keep their
     * server values.
     */
    private synchronized void getLocalMsg(String[] orderIds) {
        // 可变列表，收到新订单消息时还要追加
        this.orderIds = new ArrayList<>(Arrays.asList(orderIds));
        RoomDB roomDB = RoomDB.getInstance(App.self);
        List<ImMsgData> list = roomDB.imMsgDataDao().loadDataByIds(orderIds);
        if (list != null) {
            for (Inquiry inquiry : data) {
                for (ImMsgData datum : list) {
                    // The local order id is compared as a string against the server's order id.
                    if (TextUtils.equals(inquiry.getIdOrder(), String.valueOf(datum.getOrderId()))) {
                        inquiry.setCount(datum.getCount());
                        inquiry.setLastMsgTime(datum.getLastTime());
                        inquiry.setDesc(datum.getLastMsg());
                        break;
                    }
                }
            }
        }
        // Sorting runs after the merge, so it uses the local values just set.
        Collections.sort(data, inquiryComparator);
        adapter.notifyDataSetChanged();
    }

    /**
     * 收到新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsg(ImOrderNewMsgEvent imOrderNewMsgEvent) {
        // When newMsg receives an event, the following steps run.
        if (orderIds == null)
            return;
        final String orderId = imOrderNewMsgEvent.orderId;
        // An unknown order is fetched only on the 全部 or 进行中 tab, because the lookup uses the
        // ongoing filter. A known order only refreshes local message data.
        if (!orderIds.contains(orderId)) {
            if (showDataType >= 2)
                return;
            getOngoingDataFromServer(orderId, showDataType == 0);//不为已结束才请求
        } else {
            // The ids are copied to an array because getLocalMsg replaces the orderIds list it is
            // given.
            String[] allIds = orderIds.toArray(new String[0]);
            getLocalMsg(allIds);
        }
    }
}
