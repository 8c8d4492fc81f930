package com.fentedex.moudle_me.info.reply_temp.add;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import retrofit2.http.Body;

public class AddReplyTemplateModel extends BaseModel {

    /**
     * Creates a template on the server. The presenter subscribes to the result through
     * HttpReqHelper.
     */
    public Observable<ResBean<TemplateEntity>> addTemplate(@Body TemplateEntity entity){
        return MeApiServiceUtils.getMeApiService().addTemplate(entity);
    }


}
