/*
 * Shows a case's pictures as fixed-size tiles and opens a full-screen preview on tap. Each item is
 * split into parts by AppUtils.parsePath; a tile loads the second part when there is one, and the
 * preview uses the parts as described in the click handler. The tile width and height are computed
 * once in the constructor.
 */
package com.fentedex.moudle_patient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.CourseDetailActivity;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private CourseDetailActivity mContext;
    private int screenWidth;
    private int itemHeight;

    public CourseDetailAdapter(CourseDetailActivity context) {
        super(R.layout.gxy_jzgx_item_course_detail);
        this.mContext = context;
        // Width shared by three tiles. For example, a 1080px screen at density 3 gives 1080 - 66 =
        // 1014, so each tile is 338px wide.
        screenWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(mContext,22);
        itemHeight = ScreenUtils.dp2px(mContext,118);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Set on every bind, so recycled views also get this size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 3, itemHeight);
        helper.itemView.setLayoutParams(params);

        ImageView ivChild = helper.getView(R.id.ivChild);
        List<String> strings = AppUtils.parsePath(item);
        // With only one part, the raw item string is loaded unchanged.
        if (strings.size() > 1) {
            item = strings.get(1);

        }
        int defaultImage;
        if(ProjectConfig.isNetLessee()){
            defaultImage = R.drawable.gxy_jzgx_ic_image_default2;
        }else {
            defaultImage = R.drawable.gxy_jzgx_ic_image_default;
        }
        if (!TextUtils.isEmpty(item)) {
            GlideUtils.loadImageUrl(mContext, item, ivChild,defaultImage);
        }else {
            GlideUtils.loadImageUrl(mContext, item, ivChild,defaultImage);
        }

        ivChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview list is rebuilt from every item on each tap: the third part when
                // there is one, else the second, else the raw item. The tapped row's adapter
                // position picks the starting image, so this list must stay index-aligned with
                // getData().
                List<String> data = getData();
                ArrayList<String> pathList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    List<String> path = AppUtils.parsePath(data.get(i));
                    if (path.size() > 2) {
                        pathList.add(path.get(2));
                    } else if (path.size() > 1) {
                        pathList.add(path.get(1));
                    } else {
                        pathList.add(data.get(i));
                    }
                }
                // getAdapterPosition is read at tap time, so the preview starts at the row's
                // current position.
                PhotoUtils.showBigPicture(mContext,pathList,helper.getAdapterPosition(),false);
            }
        });
    }
}
