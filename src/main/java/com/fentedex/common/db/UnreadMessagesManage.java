package com.fentedex.common.db;

import android.content.Context;

import com.fentedex.common.bean.UnreadMessagesVo;
import com.fentedex.common.utils.SharedPreferenceUtils;

import org.litepal.LitePal;

import java.util.List;

/**
 * Local unread counts of IM chats, one UnreadMessagesVo row per chat partner of the logged-in IM
 * user. A chat belongs to an order when _idOrder holds an order id; the long-term doctor-patient
 * chat has no order, which TencentMessageUtils marks as "0".
 */
public class UnreadMessagesManage {

    private static final String NO_ORDER = "0";
    private static volatile UnreadMessagesManage instance;

    private UnreadMessagesManage() {
    }

    /**
     * The context is not kept; the store is the app's LitePal database.
     */
    public static UnreadMessagesManage getInstance(Context context) {
        if (instance == null) {
            synchronized (UnreadMessagesManage.class) {
                if (instance == null) {
                    instance = new UnreadMessagesManage();
                }
            }
        }
        return instance;
    }

    private static String loginId() {
        return SharedPreferenceUtils.getString("imUserIdentifier", "");
    }

    /**
     * Adds a received message: an existing row for the same partner and order gets the count
     * added and the latest text, time and end flag; otherwise the message is stored as a new row.
     */
    public void save(UnreadMessagesVo vo) {
        List<UnreadMessagesVo> rows = LitePal.where("loginImUserIdentifier = ? and otherUserId = ? and _idOrder = ?",
                loginId(), vo.otherUserId, orderOf(vo)).find(UnreadMessagesVo.class);
        if (rows.isEmpty()) {
            vo.loginImUserIdentifier = loginId();
            vo._idOrder = orderOf(vo);
            vo.save();
            return;
        }
        UnreadMessagesVo row = rows.get(0);
        row.unNumber += vo.unNumber;
        row.lastMsg = vo.lastMsg;
        row.lastTime = vo.lastTime;
        row.isEndOrder = vo.isEndOrder;
        row.save();
    }

    /**
     * Forgets every unread row of one partner, once that chat has been opened.
     */
    public void delete(String otherUserId) {
        LitePal.deleteAll(UnreadMessagesVo.class, "loginImUserIdentifier = ? and otherUserId = ?",
                loginId(), otherUserId);
    }

    /**
     * Order (consultation) chats, newest first.
     */
    public List<UnreadMessagesVo> getOderChatList() {
        return LitePal.where("loginImUserIdentifier = ? and _idOrder != ?", loginId(), NO_ORDER)
                .order("lastTime desc").find(UnreadMessagesVo.class);
    }

    /**
     * Long-term doctor-patient chats, newest first.
     */
    public List<UnreadMessagesVo> getLongChatList() {
        return LitePal.where("loginImUserIdentifier = ? and _idOrder = ?", loginId(), NO_ORDER)
                .order("lastTime desc").find(UnreadMessagesVo.class);
    }

    /**
     * Total unread count over all long-term chats.
     */
    public int getLongChatAllUnNumber() {
        int sum = 0;
        for (UnreadMessagesVo vo : getLongChatList()) {
            sum += vo.unNumber;
        }
        return sum;
    }

    /**
     * Unread count of the long-term chat with one partner.
     */
    public int getOnlyPeopleChatUnNumber(String otherUserId) {
        int sum = 0;
        for (UnreadMessagesVo vo : getLongChatList()) {
            if (otherUserId != null && otherUserId.equals(vo.otherUserId)) {
                sum += vo.unNumber;
            }
        }
        return sum;
    }

    /**
     * An empty order id counts as no order.
     */
    private static String orderOf(UnreadMessagesVo vo) {
        return vo._idOrder == null || vo._idOrder.isEmpty() ? NO_ORDER : vo._idOrder;
    }
}
