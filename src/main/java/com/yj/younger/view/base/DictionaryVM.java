/*
 * Looks up a business dictionary by its code key and hands the result to observers through a
 * single SingleData holder. A call first checks CacheManager under that key, and it only sends the
 * network request when nothing is cached or refresh is set. A successful response is cached under
 * the same key before it is published.
 */
package com.yj.younger.view.base;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.ralvomex.xlibs.core.cache.CacheManager;
import com.ralvomex.xlibs.core.net.FormJson;
import com.ralvomex.xlibs.core.net.OKHttp;
import com.ralvomex.xlibs.core.net.OnResponseSimply;
import com.ralvomex.xlibs.core.viewmodel.SingleData;
import com.ralvomex.xlibs.model.NetResult;
import com.yj.younger.model.RDic;

import okhttp3.Call;

public class DictionaryVM extends ViewModel {

    public static final String KEY_DEPT = "DC_DEP";//科室
    public static final String KEY_QUICK_REPLY = "imDQuickReply";//快捷回复
    public static final String KEY_JOB_TYPE = "sdUsrTp";//账号类型
    public static final String KEY_JOB_TITLE = "DC_DOC_TITLE_NEW";//职称
    public static final String KEY_PKG_LEVEL = "tpGrade";//级别
    public static final String KEY_PHYSIOLOGY_LOG = "sdCdLog";//生理周期标记

    /**
     * One holder serves every key, so each call replaces the value all observers receive.
     */
    SingleData<RDic> dicData = new SingleData<>();

    /**
     * Stays set until changed again; while true, every call skips the cache.
     */
    boolean refresh;


    public DictionaryVM setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    public SingleData<RDic> getDictonary(Context context, final String key) {
        RDic dic = (RDic) CacheManager.getInstance().get(key);
        if (null == dic || refresh) {
            OKHttp.HttpSend(context, FormJson.join().add(key), "basedata/dictionary/business/item/bathbycds/list", RDic.class, new OnResponseSimply<RDic>() {
                @Override
                public void OnResponse(Call call, int code, String msg, String hint, NetResult data, RDic rDic) {
                    // A null body or a failed request both publish null, so observers must handle
                    // null.
                    if (null != rDic) {
                        CacheManager.getInstance().save(rDic, key);
                        dicData.setValue(rDic);
                    } else {
                        dicData.setValue(null);
                    }
                }

                @Override
                public boolean onFailure(Call call, int code, String message, String hint) {
                    dicData.setValue(null);
                    return super.onFailure(call, code, message, hint);
                }
            });
        } else {
            // A cached value is delivered without any request.
            dicData.postValue(dic);
        }
        return dicData;
    }
}
