/*
 * Shows the signed-in doctor's patient chat conversations, read from the local Room database, in a
 * swipe list. Tapping a row opens a one-to-one chat screen, and a swipe-menu click deletes the row
 * from both the database and the list. getImMsg reloads rows on every resume and whenever a
 * RefreshImMsgEvent or ImLoginSuccessEvent arrives on the main thread. It refills imData in place,
 * so the adapter built in processLogic, which was given that same list, shows the new rows once
 * notifyDataSetChanged is called.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ImLoginSuccessEvent;
import com.fentedex.doctor.zlg.bean.input.RefreshImMsgEvent;
import com.fentedex.doctor.zlg.db.RoomDB;
import com.fentedex.doctor.zlg.db.entity.ImMsgData;
import com.fentedex.doctor.zlg.modules.main.home.inquiry.InquiryConversationActivity;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.common.widget.TipView;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者互动列表
 */

public class PatientMsgActivity extends BaseAppCompatActivity {
    private SwipeMenuListView smlv_message_category;
    private TextView tvEmpty;

    private Gson gson = GsonUtil.getGson();
    private int cdStru;
    private String docid;

    /**
     * Backing list shared with imAdapter; it is only cleared, refilled or trimmed and never
     * reassigned, so the adapter always reads the current rows.
     */
    private List<ImMsgData> imData = new ArrayList<>();
    private CommonAdapter<ImMsgData> imAdapter;
    private DisplayImageOptions options;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patient_msg);
        setShownTitle("医患互动列表");
        umEventId = "02009";
    }

    @Override
    protected void findViews() {
        tvEmpty = findViewById(R.id.tv_empty);
        // The empty-view text is an icon span followed by the caption; after setEmptyView the list
        // shows it by itself whenever the adapter has no rows.
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无咨询"));
        smlv_message_category = findViewById(R.id.smlv_message_category);
        smlv_message_category.setEmptyView(tvEmpty);
    }

    @Override
    protected void addListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击服务设置
                startActivity(new Intent(mContext, NewServiceSettingActivity.class));
            }
        });
        smlv_message_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //点击列表中的IM
                ImMsgData item = imData.get(position);
                ChatInfo chatInfo = new ChatInfo();
                // C2C marks a one-to-one conversation whose peer is the sender's IM id.
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(item.getSenderImId());
                chatInfo.setChatName(item.getSenderName());

                Intent intent = new Intent(mContext, InquiryConversationActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.putExtra("orderId", String.valueOf(item.getOrderId()));
                intent.putExtra("imgSender", item.getSenderAvator());
                startActivity(intent);
            }
        });

        smlv_message_category.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                //删除列表中的IM
                RoomDB.getInstance(mContext).imMsgDataDao().deleteItem(imData.get(position));
                // Removing at the same position keeps imData in step with the row the adapter
                // showed; the refresh below redraws the list.
                imData.remove(position);
                imAdapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
        cdStru = sharedPreferencesUtil.getValue("cdStru", Integer.class);
        docid = sharedPreferencesUtil.getValue("docid", String.class);
        setRightTextVisibility(false);
        initSwipeMenu();
        // The default patient head image stands in for an empty URI and for a failed load, and
        // images are cached on disk and drawn with rounded corners of radius 200.
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).showImageForEmptyUri(R.mipmap.ic_patient_head)
                .showImageOnFail(R.mipmap.ic_patient_head).showImageOnFail(R.mipmap.ic_patient_head)
                .displayer(new RoundedBitmapDisplayer(200)).build();
        imAdapter = new CommonAdapter<ImMsgData>(mContext, imData, R.layout.item_msg_center) {
            @Override
            public void convert(ViewHolder holder, ImMsgData imData) {
                holder.setText(R.id.tv_time, DateTimeUtil.getMsgTime(imData.getLastTime()));
                TipView view_num = (TipView) holder.getView(R.id.tv_count);
                // A conversation with no last message text shows a placeholder instead of an empty
                // line.
                if (TextUtils.isEmpty(imData.getLastMsg())) {
                    holder.setText(R.id.tv_content, "暂时没有任何信息");
                } else {
                    holder.setText(R.id.tv_content, imData.getLastMsg());
                }
                // The conversation's count is shown in the TipView badge of the row.
                view_num.setText(imData.getCount());
                holder.setImageView(R.id.iv_icon, imData.getSenderAvator(), options);
                holder.setText(R.id.tv_name, imData.getSenderName());
            }
        };
        smlv_message_category.setAdapter(imAdapter);
    }

    /**
     * 医患互动
     */
    private void getImMsg() {
        // Queries stored messages for the IM user currently logged in through TcImHelper, together
        // with its runtime value.
        List<ImMsgData> imMsgData = RoomDB.getInstance(mContext)
                .imMsgDataDao().loadDataByUserId_C(TcImHelper.loginUserid, TcImHelper.getRuntimeInt());
        // A null or empty result leaves whatever rows are already on screen untouched.
        if (imMsgData != null && imMsgData.size() > 0) {
            //如果该条记录不为空,将其刷新
            imData.clear();
            imData.addAll(imMsgData);
            imAdapter.notifyDataSetChanged();
            //获取联系人资料
            for (ImMsgData data : imMsgData) {
                // For rows still missing a sender name, a profile lookup by old id and IM id is
                // started; this method does not wait for its result.
                if (TextUtils.isEmpty(data.getSenderName())) {
                    TcImHelper.getInstance().getImUserInfoProvider()
                            .getUserInfoByImId(data.getSenderOldId(), data.getSenderImId());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means changes made while a chat screen was open are shown on
        // return.
        getImMsg();
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                menu.getViewType();
            }
        };
        // set creator
        smlv_message_category.setMenuCreator(creator);
    }

    /**
     * EventBus delivers this on the main thread, which getImMsg needs because it changes the
     * adapter's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshImMsgEvent event) {
        getImMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImLoginSuccessEvent event) {
        getImMsg();
    }
}
