/*
 * Fetches sender profiles one at a time from a server endpoint, writes each returned avatar and
 * name into stored IM messages, then posts a refresh event. getUserInfoByImId queues an id and
 * starts getUserData when no request is running. Each request's final callback takes the next
 * queued id, so requests form a chain until the queue is empty. Ids fetched successfully are
 * skipped until the cache window passes.
 */
package com.fentedex.doctor.zlg.tencent.im;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.RefreshImMsgEvent;
import com.fentedex.doctor.zlg.db.RoomDB;
import com.fentedex.doctor.zlg.db.dao.ImMsgDataDao;
import com.fentedex.doctor.zlg.db.entity.ImMsgData;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public class ImUserInfoProvider {

    private List<String> refreshedData = new ArrayList<>();//已经刷新过的数据
    /**
     * Cache window in milliseconds: 1,800,000 ms is 30 minutes.
     */
    private long savaTime = 1800000;//默认30分钟
    private Queue<String> queue;
    private Map<String,String> ids;
    private ImMsgDataDao imMsgDataDao;
    private long lastInitTime;
    private boolean isLoopQueue;

    public ImUserInfoProvider() {
        queue = new LinkedList<>();
        ids = new HashMap<>();
        imMsgDataDao = RoomDB.getInstance(App.self).imMsgDataDao();
        lastInitTime = System.currentTimeMillis();
    }


    public void getUserInfoByImId(String rongCloudId,String imId){
        long nowTime = System.currentTimeMillis();
        // Clears the whole refreshed list at once, not per id, so every id becomes due again
        // together.
        if(nowTime - lastInitTime >savaTime){
            refreshedData.clear();
            lastInitTime = nowTime;
        }

        if(!refreshedData.contains(rongCloudId)){//新的，或者已过期的ID
            if(!queue.contains(rongCloudId)){//添加到请求队列里去
                queue.add(rongCloudId);
                // Maps the queued id to the imId later used to look up stored messages; a repeat
                // while still queued keeps the first imId.
                ids.put(rongCloudId,imId);
            }

            // Starts a chain only when none is running; otherwise the running chain reaches this
            // id through its final callback.
            if(!isLoopQueue){//先拿数据
                getUserData(getNextReq());
            }
        }
    }


    @Nullable
    private String getNextReq() {
        String oldId = queue.poll();
        // Skips ids refreshed since they were queued; poll returns null on an empty queue, which
        // ends the recursion.
        if(refreshedData.contains(oldId)){
            return getNextReq();
        }else{
            return oldId;
        }
    }
    private synchronized void getUserData(final String oldId){
        // A null or empty id means the queue is drained, so clearing the flag lets the next
        // getUserInfoByImId call start a new chain.
        if(TextUtils.isEmpty(oldId)){
            isLoopQueue = false;
            return;
        }
        isLoopQueue = true;

        Map<String, String> params = new HashMap<>();
        params.put("rongcloudId",oldId);
        new OkHttpUtil(App.self, ConstantURLs.RONG_CLOUD_USER, params, false,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject object) {
                        if(1 == object.optInt("status")){
                            // Only status 1 marks the id refreshed; other responses leave it
                            // eligible for a later request.
                            refreshedData.add(oldId);

                            JSONObject user = object.optJSONObject("success");
                            String avatar = user.optString("url");
                            // Relative avatar paths get the base prefix; values containing an http
                            // or https scheme in either case are kept.
                            if(!TextUtils.isEmpty(avatar) && !avatar.contains("HTTP://")&& !avatar.contains("HTTPS://")&& !avatar.contains("http://")&& !avatar.contains("https://")){
                                avatar = ConstantURLs.AVATOR + avatar;
                            }
                            String name = NetUtil.decodeURL(user.optString("name"));

                            List<ImMsgData> items = imMsgDataDao.loadDataBySenderId(ids.get(oldId));
                            for (ImMsgData item:items) {
                                item.setSenderAvator(avatar);
                                item.setSenderName(name);
                            }
                            imMsgDataDao.updateItems(items);
                            EventBusManager.getInstance().post(new RefreshImMsgEvent());

                        }
                    }
                    @Override
                    public void onLoadFailure(String msg) {

                    }

                    @Override
                    public void onFinallyCall() {
                        super.onFinallyCall();
                        // Continues the chain with the next queued id.
                        getUserData(getNextReq());
                    }
                }).post();
    }
}
