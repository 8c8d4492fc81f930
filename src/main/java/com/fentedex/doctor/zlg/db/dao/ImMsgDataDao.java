/*
 * Adds reads on IM_MSG_DATA by order id, sender id or user id, plus two per-user queries that
 * filter on the leading two digits of orderId. Each returns a list that is empty when nothing
 * matches.
 */
package com.fentedex.doctor.zlg.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fentedex.doctor.zlg.db.base.BaseDao;
import com.fentedex.doctor.zlg.db.entity.ImMsgData;

import java.util.List;

/**
 * The prefix queries divide orderId by 10^17. For a 19-digit integer orderId such as
 * 9112345678901234567 this keeps 91, which loadDataByUserId_C matches when runtinmeInt is 1.
 * loadDataByUserId_O keeps quotients from 10 through 19, so an orderId such as 1512345678901234567
 * (quotient 15) matches.
 */
@Dao
public interface ImMsgDataDao extends BaseDao<ImMsgData> {
    /**
     * 查询条件of in
     *
     * @param orderIds
     */
    @Query("SELECT * FROM IM_MSG_DATA WHERE orderId IN (:orderIds)")
    List<ImMsgData> loadDataByIds(String[] orderIds);

    /**
     * 按单号查询
     *
     * @param orderId
     */
    @Query("SELECT * FROM IM_MSG_DATA WHERE orderId=:orderId ")
    List<ImMsgData> loadDataById(String orderId);

    /**
     * 按发送者id查询
     *
     * @param senderImId
     */
    @Query("SELECT * FROM IM_MSG_DATA WHERE senderImId=:senderImId ")
    List<ImMsgData> loadDataBySenderId(String senderImId);

    /**
     * 按userImId查询
     *
     * @param userImId
     */
    @Query("SELECT * FROM IM_MSG_DATA WHERE userImId=(:userImId)")
    List<ImMsgData> loadDataByUserId(String userImId);

    /**
     * 按userImId查询单号前缀为90+runtinmeInt的数据，按lastTime倒序
     *
     * @param userImId
     * @param runtinmeInt
     */
    @Query("SELECT * FROM IM_MSG_DATA WHERE userImId=(:userImId) AND orderId/100000000000000000 = 90+:runtinmeInt ORDER BY lastTime DESC")
    List<ImMsgData> loadDataByUserId_C(String userImId, int runtinmeInt);

    /**
     * 按userImId查询单号前缀在10到19之间的数据
     *
     * @param userImId
     */
    @Query("SELECT * FROM IM_MSG_DATA WHERE userImId=(:userImId)  AND orderId/100000000000000000 < 20 AND orderId/100000000000000000 >=10")
    List<ImMsgData> loadDataByUserId_O(String userImId);

}
