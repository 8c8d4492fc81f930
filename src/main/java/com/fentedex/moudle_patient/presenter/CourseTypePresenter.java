/*
 * Shows the SD_TP_DISEASE dictionary entries and returns the tapped one to the caller.
 * getCourseType uses the JSON the caller passes when it is present, and otherwise fetches the
 * dictionary. Either path marks the entry whose code matches idDiseas as selected and puts the
 * list into the adapter, so setAdapter must come first. A tap closes the activity and posts a
 * COURSE_TYPE_CLICK event carrying the chosen entry.
 */
package com.fentedex.moudle_patient.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.moudle_patient.activity.CourseTypeActivity;
import com.fentedex.moudle_patient.adapter.CourseTypeAdapter;
import com.fentedex.moudle_patient.bean.CourseTypeVo;
import com.fentedex.moudle_patient.bean.TpDiseaseVo;
import com.fentedex.moudle_patient.model.CourseTypeModel;
import com.fentedex.moudle_patient.view.ICourseTypeView;

import java.util.LinkedHashMap;
import java.util.List;

public class CourseTypePresenter extends BasePresenter<CourseTypeModel, ICourseTypeView> {

    private ICourseTypeView mView;
    private CourseTypeActivity mContext;
    private CourseTypeModel mModel;
    private CourseTypeAdapter mAdapter;

    public CourseTypePresenter(ICourseTypeView view, CourseTypeActivity activity) {
        super(view);
        mView = view;
        mContext = activity;
        mModel = new CourseTypeModel();
    }

    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new CourseTypeAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TpDiseaseVo bean = mAdapter.getItem(position);
                // finish() only schedules the close, so the event on the next line is still posted
                // from this call. It carries the TpDiseaseVo taken from the adapter.
                mContext.finish();
                EventBusUtils.post(new MessageEvent<>(EventType.COURSE_TYPE_CLICK, bean));
            }
        });
    }

    public void getCourseType(String idDiseas, String courseTypeJson) {
        // Given JSON replaces the network request entirely. If that JSON fails to parse or has no
        // list, the method returns with nothing shown and no request made.
        if (!TextUtils.isEmpty(courseTypeJson)) {
            CourseTypeVo bean = GsonUtils.getInstance().formJson(courseTypeJson, CourseTypeVo.class);
            if (bean == null || bean.getSD_TP_DISEASE() == null) {
                return;
            }
            List<TpDiseaseVo> sdTpDisease = bean.getSD_TP_DISEASE();
            parseSelect(idDiseas, sdTpDisease);
            mAdapter.setNewData(sdTpDisease);
            return;
        }


        HttpReqHelper.getDictionary(mContext,
                CommonApiServiceUtils.getRequestBody("SD_TP_DISEASE"),
                new HttpDictionaryCallback() {
                    @Override
                    public void onStart() {
                        mContext.showDelayCloseDialog();
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, Object> bean) {
                        mContext.dismissDelayCloseDialog();
                        if (bean != null) {
                            // The dictionary arrives as a generic map, so it is written back to
                            // JSON and parsed into CourseTypeVo to obtain typed TpDiseaseVo items.
                            Gson gson = new Gson();
                            String str = gson.toJson(bean);
                            gson = new Gson();
                            CourseTypeVo courseTypeVo = gson.fromJson(str, CourseTypeVo.class);
                            if (courseTypeVo != null) {
                                List<TpDiseaseVo> sdTpDisease = courseTypeVo.getSD_TP_DISEASE();
                                // A missing list leaves the adapter untouched, and the dialog is
                                // already closed.
                                if (sdTpDisease != null) {
                                    parseSelect(idDiseas, sdTpDisease);
                                    mAdapter.setNewData(sdTpDisease);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetWorkError) {
                        mContext.dismissDelayCloseDialog();
                        mView.showToast(msg);
                    }
                });
    }

    private void parseSelect(String idDiseas, List<TpDiseaseVo> sdTpDisease) {
        // Every entry's flag is set explicitly, so earlier selections do not carry over. For
        // example, idDiseas "2" with codes "1", "2" and "3" selects only the second entry. A null
        // idDiseas selects only entries whose code is also null, because TextUtils.equals treats
        // two nulls as equal.
        for (int i = 0; i < sdTpDisease.size(); i++) {
            TpDiseaseVo tpDiseaseVo = sdTpDisease.get(i);
            if (TextUtils.equals(idDiseas, tpDiseaseVo.getCdSdca())) {
                tpDiseaseVo.setSelect(true);
            } else {
                tpDiseaseVo.setSelect(false);
            }
        }
    }

}
