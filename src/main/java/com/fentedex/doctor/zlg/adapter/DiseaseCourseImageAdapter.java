/*
 * Shows a record's photos and, when isShowAddPic is true, treats the last element of photoInfoList
 * as an add slot that is wired to the caller's click listener. Every other entry is loaded with
 * Universal Image Loader. Tapping one opens GalleryActivity with the full list of photo paths, and
 * tapping its delete area passes that PhotoInfo to OnBaseOperationListener. Relative paths get
 * ConstantURLs.AVATOR as a prefix, both in onBindViewHolder and in getImageList.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.OnBaseOperationListener;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DiseaseCourseImageAdapter extends RecyclerView.Adapter<DiseaseCourseImageAdapter.ViewHolder> {

    private Context context;
    private List<PhotoInfo> photoInfoList;
    private DisplayImageOptions options;
    private View.OnClickListener listener;
    private OnBaseOperationListener onBaseOperationListener;
    /**
     * When true, the caller must keep a placeholder entry at the end of photoInfoList, because
     * that entry is drawn as the add button instead of a photo.
     */
    private boolean isShowAddPic = true;

    public boolean isShowDel = true;

    public DiseaseCourseImageAdapter(Context context, List<PhotoInfo> photoInfoList, View.OnClickListener listener) {
        this.context = context;
        this.photoInfoList = photoInfoList;
        // Images are cached both in memory and on disk.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        this.listener = listener;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
        //修改了变量的代码中必须添加这个方法
        notifyDataSetChanged();
    }

    /**
     * Unlike setShowDel, this does not refresh the list, so the change appears only when rows are
     * next bound.
     */
    public void setShowAddPic(boolean showAddPic) {
        isShowAddPic = showAddPic;
    }

    public boolean getShowAddPic() {
        return isShowAddPic;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return photoInfoList == null ? 0 : photoInfoList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.chlv_image_item, null);
        ViewHolder viewHolder = new DiseaseCourseImageAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DiseaseCourseImageAdapter.ViewHolder holder, final int currentPage) {

        // The delete area and the image are reset first, because holders are recycled and would
        // otherwise keep the previous row's state.
        holder.ll_delete.setVisibility(View.VISIBLE);

        holder.iv_photo.setImageResource(R.mipmap.ic_default_img);

        //最后一个显示加号图片
        if (currentPage == photoInfoList.size() - 1 && isShowAddPic) {
            holder.ll_delete.setVisibility(View.GONE);
            holder.iv_photo.setImageResource(R.mipmap.ic_image_add);
            holder.iv_photo.setOnClickListener(null);
            holder.iv_photo.setOnClickListener(listener);
        } else {//展示其他图片
            if (isShowDel) {
                holder.ll_delete.setVisibility(View.VISIBLE);
            } else {
                holder.ll_delete.setVisibility(View.GONE);
            }

            String path = photoInfoList.get(currentPage).getPhotoPath();

            // Any path without an http or https scheme in either letter case is treated as
            // relative. For example, "img/a.jpg" becomes ConstantURLs.AVATOR + "img/a.jpg", while
            // an empty path is left as it is.
            if (!StrUtils.isEmpty(path) && !path.contains("HTTP://") && !path.contains("HTTPS://") && !path.contains("http://") && !path.contains("https://")) {
                path = ConstantURLs.AVATOR + path;
            }

            ImageLoader.getInstance().displayImage(path, holder.iv_photo, options);
            //点击查看图片
            holder.iv_photo.setOnClickListener(null);
            holder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GalleryActivity.class);
                    // currentPage indexes straight into the list from getImageList. This works
                    // because the add slot, when present, is always the last entry, so earlier
                    // indices line up.
                    intent.putExtra("currentPage", currentPage);
                    intent.putExtra("picUrls", getImageList());
                    // The new-task flag lets startActivity work even when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            holder.ll_delete.setOnClickListener(null);
            //点击删除
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBaseOperationListener != null) {
                        // The adapter does not remove the photo itself. The listener must update
                        // photoInfoList and refresh the adapter.
                        onBaseOperationListener.onBaseOperationListener(photoInfoList.get(currentPage));
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        LinearLayout ll_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            ll_delete = itemView.findViewById(R.id.ll_delete);
        }
    }

    public void setOnBaseOperationListener(OnBaseOperationListener onBaseOperationListener) {
        this.onBaseOperationListener = onBaseOperationListener;
    }

    /**
     * 获取所有的照片路径
     */
    private ArrayList<String> getImageList() {
        ArrayList<String> paths = new ArrayList<>();

        // When the add slot is shown, the last entry is left out. Four entries with the slot give
        // three paths.
        for (int i = 0; i < (isShowAddPic ? photoInfoList.size() - 1 : photoInfoList.size()); i++) {
            String photoPath = photoInfoList.get(i).getPhotoPath();
            if (!StrUtils.isEmpty(photoPath) && !photoPath.contains("HTTP://") && !photoPath.contains("HTTPS://") && !photoPath.contains("http://") && !photoPath.contains("https://")) {
                photoPath = ConstantURLs.AVATOR + photoPath;
            }
            paths.add(photoPath);
        }
        return paths;
    }

}
