/*
 * A horizontal picture strip inside a case-record card. Each item is split on commas by parsePath,
 * and the tile shows the second part when there is one. Tapping a tile opens a preview built from
 * all items. The tile width is screenWidth divided by 3, or by 3.1 when there are more than three
 * pictures, so that a fourth tile is partly visible.
 */
package com.fentedex.moudle_patient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.CourseRecordActivity;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseRecordChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private CourseRecordActivity mContext;
    private int screenWidth;

    public CourseRecordChildAdapter(CourseRecordActivity context,int screenWidth) {
        super(R.layout.gxy_jzgx_item_course_record_child,null);
        mContext = context;
        this.screenWidth = screenWidth;
    }



    @Override
    protected void convert(BaseViewHolder helper, String item)  {
        // The click listener below captures this list, which is the adapter's data at bind time.
        final List<String> data = getData();
        float widthScreen = 3.0f;
        // For example, a screenWidth of 1000 gives 333px tiles for up to three pictures and 322px
        // tiles for four or more.
        if (data.size() > 3) {
            widthScreen = 3.1f;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenWidth /widthScreen),
                ViewGroup.LayoutParams.MATCH_PARENT);
        helper.itemView.setLayoutParams(params);

        ImageView ivChild = helper.getView(R.id.ivChild);
        List<String> strings = parsePath(item);
        if (strings.size() > 1) {
            // For example, "a,b,c" shows b on the tile, and the preview uses c.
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
                ArrayList<String> pathList = new ArrayList<>();
                // The preview uses the third part when present, otherwise the second, else the
                // raw item. Its order matches getData(), so the adapter position selects the right
                // start image.
                for (int i = 0; i < data.size(); i++) {
                    List<String> path = parsePath(data.get(i));
                    if (path.size() > 2) {
                        pathList.add(path.get(2));
                    } else if (path.size() > 1) {
                        pathList.add(path.get(1));
                    } else {
                        pathList.add(data.get(i));
                    }
                }
                PhotoUtils.showBigPicture(mContext,pathList,helper.getAdapterPosition(),false);
            }
        });
    }
    /**
     * String.split drops trailing empty strings, so input made only of commas gives an empty list,
     * while "" gives a list holding "". The returned list is fixed-size.
     */
    private List<String> parsePath(String src) {
        String[] split = src.split(",");
        if (split.length > 0) {
            return Arrays.asList(split);
        }
        return new ArrayList<>();


    }
}
