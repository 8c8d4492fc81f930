/*
 * Binds case-record cards showing the disease type, visit date, a bold description, the source
 * line and a horizontal strip of pictures. Each bind creates a new CourseRecordChildAdapter and
 * layout manager for the nested list. It passes the screen width minus 15dp, which the child uses
 * to size its tiles.
 */
package com.fentedex.moudle_patient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.widget.ParentRecyclerView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.CourseRecordActivity;
import com.fentedex.moudle_patient.bean.CourseVo;

import java.util.List;

public class CourseRecordAdapter extends BaseQuickAdapter<CourseVo, BaseViewHolder> {
    private CourseRecordActivity mContext;
    private int screenWidth;

    public CourseRecordAdapter(CourseRecordActivity context) {
        super(R.layout.gxy_jzgx_item_course_record,null);
        this.mContext = context;

        screenWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(mContext,15);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseVo item) {
        TextView tvType = helper.getView(R.id.tvType);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvDesc = helper.getView(R.id.tvDesc);
        ParentRecyclerView child = helper.getView(R.id.child);
        TextView tvFrom = helper.getView(R.id.tvFrom);

        String naSdTpDisease = item.getNaSdTpDisease();
        tvType.setText(naSdTpDisease);
        String dtmVisiting = item.getDtmVisiting();
        // The visit date is a numeric string parsed with Long.parseLong and formatted as
        // yyyy-MM-dd; a value that is not a number makes the parse throw.
        if (!TextUtils.isEmpty(dtmVisiting)) {
            tvDate.setText(DateUtils.getDateYMD(Long.parseLong(dtmVisiting),"yyyy-MM-dd"));
        } else {
            // Each field is cleared when empty, so a recycled card does not keep text from an
            // earlier record.
            tvDate.setText("");
        }
        String descDisease = item.getDescDisease();
        if (!TextUtils.isEmpty(descDisease)) {
            TextViewUtils.setTextViewBold(tvDesc);
            tvDesc.setText(descDisease);
        } else {
            tvDesc.setText("");
        }
        String nmRecord = item.getNmRecord();
        if (!TextUtils.isEmpty(nmRecord)) {
            // The string resource gives the format, and nmRecord is inserted into it.
            tvFrom.setText(String.format(mContext.getString(R.string.gxy_jzgx_add_from),nmRecord));
        } else {
            tvFrom.setText("");
        }

        List<String> casePicturesStyle = item.getCasePicturesStyle();
        // Only a null list hides the strip; an empty list still shows it, with no tiles.
        if (casePicturesStyle == null) {
            child.setVisibility(View.GONE);
        }else {
            child.setVisibility(View.VISIBLE);

            // Creating a new adapter here replaces whatever the recycled card held before.
            CourseRecordChildAdapter childAdapter = new CourseRecordChildAdapter(mContext,screenWidth);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            child.setLayoutManager(linearLayoutManager);
            child.setAdapter(childAdapter);
            childAdapter.setNewData(casePicturesStyle);
        }
    }

}
