/*
 * Binds each popular-science Education item into a list row: avatar, counters, title, date, an
 * optional summary and a horizontal strip of cover images. The constructor fixes the thumbnail
 * width from the window width. initRecyclerView sizes the strip by cover count and takes its inner
 * adapter from adapterMap, so an item bound again gets the same EduImageListAdapter it got the
 * first time.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Education;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科普
 */
public class EduListAdapter extends CommonAdapter<Education>{
    private DisplayImageOptions options;
    /**
     * Keyed by the eduid turned into a string; nothing removes entries, so the map grows with each
     * distinct item bound.
     */
    private Map<String, EduImageListAdapter> adapterMap = new HashMap<>();
    private static int imageWidth;
    public EduListAdapter(Context context, List<Education> datas) {
        super(context, datas, R.layout.frag_edu_list_item);
        int mWidth = SizeUtil.getWindowsWidth(mContext);
        // Three thumbnails share the window width minus 50dp; e.g. a 1080-px window with dip2px
        // returning 150 gives (1080 - 150) / 3 = 310.
        imageWidth = (mWidth - SizeUtil.dip2px(context,50))/3;
        // RoundedBitmapDisplayer(200) rounds the avatar with a 200-pixel corner radius; the
        // default icon covers loading, empty URI and failure alike.
        options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(200))
                .showImageOnLoading(R.drawable.ic_doc_default) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_doc_default) // resource or drawable
                .showImageOnFail(R.drawable.ic_doc_default) // resource or drawable
                .build();
    }

    @Override
    public void convert(ViewHolder viewHolder, Education education) {
        // Keeps only the part of create_time before the first space; a value with no space shows
        // an empty date.
        String time = "";
        if(education.getCreate_time().contains(" ")){
            time = education.getCreate_time().split(" ")[0];
        }
        viewHolder.setImageView(R.id.iv_head,education.getAvator(),options);
        viewHolder.setText(R.id.tv_type,education.getShowName())
                .setText(R.id.tv_hospital,education.getHospital())
                .setText(R.id.tv_see,education.getClick() +"人阅读")
                .setText(R.id.tv_title, education.getTitle())
                .setText(R.id.tv_time,time)
                .setText(R.id.tv_praise,String.valueOf(education.getGoodcount()))
                .setText(R.id.tv_read_count,education.getClick() + "人已读")
                .setText(R.id.tv_comment_count,education.getCommentcount() + "人评论")
                .setText(R.id.tv_comment,String.valueOf(education.getCommentcount()));

        // The description view is hidden rather than left blank when there is no text.
        if(!StrUtils.isEmpty(education.getDesc())) {
            viewHolder.setText(R.id.tv_content, education.getDesc());
            viewHolder.setVisibility(R.id.tv_content,true);
        }else{
            viewHolder.setVisibility(R.id.tv_content,false);
        }

        initRecyclerView(viewHolder, education);
    }

    private void initRecyclerView(ViewHolder vh, Education education) {
        // A null or empty cover list hides the strip entirely.
        if(education.getCover()!=null && education.getCover().size()>0){
            RecyclerView mRecyclerView = (RecyclerView) vh.getView(R.id.rv_images);
            // The strip stays hidden while its size and adapter change, and is shown again at the
            // end through the holder.
            mRecyclerView.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // Height is a fixed fraction of imageWidth; with imageWidth 310 this is (int) 238.46,
            // i.e. 238.
            layoutParams.height = (int) (imageWidth*0.7692307692307693);
            // The first bind stores the layout's original width in the tag; rows with three or
            // more covers restore it, because one- and two-cover rows overwrite the width.
            if(mRecyclerView.getTag() == null){
                mRecyclerView.setTag(layoutParams.width);
            }
            if(education.getCover().size()==1){
                // One cover gets one thumbnail plus 10dp; two covers get two plus 20dp, e.g. 310 *
                // 2 + 60 = 680 when dip2px(20) is 60.
                layoutParams.width = imageWidth + SizeUtil.dip2px(mContext,10);
            }else if(education.getCover().size()==2){
                layoutParams.width = (imageWidth * 2) + SizeUtil.dip2px(mContext,20);
            }else{
                layoutParams.width = (Integer) mRecyclerView.getTag();
            }
            mRecyclerView.setLayoutParams(layoutParams);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // Built only the first time an eduid is seen; later binds reuse it with the cover list
            // and click count it captured then.
            if(!adapterMap.containsKey(""+education.getEduid())) {
                EduImageListAdapter adapter = new EduImageListAdapter(mContext, education.getCover());
                adapter.setEduid(education.getEduid(), education.getClick());
                adapterMap.put("" + education.getEduid(), adapter);
            }
            mRecyclerView.setAdapter(adapterMap.get(""+education.getEduid()));
            vh.setVisibility(R.id.rv_images,true);
        }else{
            vh.setVisibility(R.id.rv_images,false);
        }
    }


}
