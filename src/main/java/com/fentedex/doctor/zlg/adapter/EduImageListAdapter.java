/*
 * Shows education cover images in rows of three; type 2 covers get a video badge over the image.
 * Cell size comes from a static width computed in the constructor from the screen width and
 * applied in each ViewHolder's constructor, so the adapter must be constructed before any holder.
 * Tapping an image opens GalleryActivity with every cover URL and the tapped index.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.Education;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EduImageListAdapter extends RecyclerView.Adapter<EduImageListAdapter.ViewHolder> {

    private List<Education.CoverBean> eduCoverList;
    private Context context;
    private DisplayImageOptions options;
    /**
     * Static, so all instances share it and the most recently built adapter decides the size of
     * holders created afterwards. Example: 1080 px screen and 50 dp = 150 px at density 3 gives
     * (1080 − 150) / 3 = 310.
     */
    private static int imageWidth;
    private int eduid;
    private int read;

    public EduImageListAdapter(Context context, List<Education.CoverBean> eduCoverList) {
        this.context = context;
        this.eduCoverList = eduCoverList;

        android.util.DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        imageWidth = (int) ((dm.widthPixels - SizeUtil.dip2px(context, 50.0F)) / 3.0);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_edu_image_default)
                .showImageForEmptyUri(R.mipmap.ic_edu_image_default)
                .showImageOnFail(R.mipmap.ic_edu_image_default)
                .build();
    }

    @Override
    public int getItemCount() {
        return eduCoverList == null ? 0 : eduCoverList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.activity_edu_image_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reset first because holders are recycled; only type 2 turns the badge back on.
        holder.iv_video.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(eduCoverList.get(position).getImg(), holder.iv_image, options);
        if (eduCoverList.get(position).getType() == 2) {
            holder.iv_video.setVisibility(View.VISIBLE);
        }
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery list is built from all covers in order, videos included, so
                // currentPage equals the adapter position.
                if(getImageList().size()>0){
                    Intent i = new Intent(context, GalleryActivity.class);
                    // picUrls表示图片地址列表，currentPage指当前显示图片的位置
                    i.putExtra("currentPage", position);
                    i.putExtra("picUrls", getImageList());
                    // NEW_TASK allows startActivity from a context that is not an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }
        });
    }

    private ArrayList<String> getImageList() {
        ArrayList<String> imgList = new ArrayList<>();
        for (int i = 0; i < eduCoverList.size(); i++) {
            imgList.add(eduCoverList.get(i).getImg());
        }
        return imgList;
    }

    public void setEduid(int eduid, int read) {
        this.eduid = eduid;
        this.read = read;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image, iv_video;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_video = (ImageView) itemView.findViewById(R.id.iv_video);
            ViewGroup.LayoutParams params = iv_image.getLayoutParams();
            params.width = imageWidth;
            // The factor is 10/13, so a 310 px wide cell is 238 px high.
            params.height = (int) (imageWidth * 0.7692307692307693);
            iv_image.setLayoutParams(params);
        }
    }


}
