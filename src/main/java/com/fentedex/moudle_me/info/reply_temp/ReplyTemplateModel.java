/*
 * Thin model that forwards each template operation to the service from MeApiServiceUtils. Each
 * method returns an Observable that the presenter subscribes to through HttpReqHelper.
 */
package com.fentedex.moudle_me.info.reply_temp;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Query;

public class ReplyTemplateModel extends BaseModel {
    /**
     * The map carries the keys the presenter builds: fgCommon, fgDir, keyWord and cdBiz.
     */
    public Observable<ResBean<List<TemplateEntity>>> searchTemplate(Map<String, Object> params) {
        return MeApiServiceUtils.getMeApiService().searchTemplate(params);
    }

    public Observable<ResBean<TemplateEntity>> updateTemplate(@Body TemplateEntity mTemplateEntity) {
        return MeApiServiceUtils.getMeApiService().updateTemplate(mTemplateEntity);
    }

    public Observable<ResBean<Object>> deleteTemplate(@Query("idQuickReply") String idQuickReply) {
        return MeApiServiceUtils.getMeApiService().deleteTemplate(idQuickReply);
    }
}
