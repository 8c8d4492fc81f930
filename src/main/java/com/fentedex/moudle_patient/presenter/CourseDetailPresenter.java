/*
 * Shows one course's details without any network call. The constructor parses the course JSON
 * passed in by the caller and lets the view lay out its fields. setAdapter then fills a
 * three-column grid with the course's picture list. With an empty extra, the layout is not updated
 * and the grid gets no data.
 */
package com.fentedex.moudle_patient.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_patient.activity.CourseDetailActivity;
import com.fentedex.moudle_patient.adapter.CourseDetailAdapter;
import com.fentedex.moudle_patient.bean.CourseVo;
import com.fentedex.moudle_patient.model.CourseDetailModel;
import com.fentedex.moudle_patient.view.ICourseDetailView;

import java.util.List;

public class CourseDetailPresenter extends BasePresenter<CourseDetailModel, ICourseDetailView> {

    private ICourseDetailView mView;
    private CourseDetailActivity mContext;
    private CourseDetailModel mModel;
    private CourseDetailAdapter mAdapter;
    private CourseVo courseVo;

    public CourseDetailPresenter(ICourseDetailView view, CourseDetailActivity activity, String serializableExtra) {
        super(view);
        mView = view;
        mContext = activity;
        mModel = new CourseDetailModel();
        // A null or empty extra skips parsing and leaves courseVo null, so setAdapter adds no
        // pictures.
        if (!TextUtils.isEmpty(serializableExtra)) {
            courseVo = GsonUtils.getInstance().formJson(serializableExtra, CourseVo.class);
            mView.uploadLayout(courseVo);
        }
    }

    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            // The three-column layout manager is installed only when the adapter is first created,
            // together with it.
            RecyclerViewUtils.initDefaultGridLayoutManager(recyclerView, mContext, 3);
            mAdapter = new CourseDetailAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        if (courseVo != null) {
            // The picture list from the parsed course is handed to the adapter unchanged.
            List<String> casePicturesStyle = courseVo.getCasePicturesStyle();
            mAdapter.setNewData(casePicturesStyle);
        }
    }

}
