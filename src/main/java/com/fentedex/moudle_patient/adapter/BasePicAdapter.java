/*
 * Holds a list of pictures for upload, in which an ImgBean with isAddpic set acts as the add
 * button at the end. addPic removes that placeholder when isShowAddPic is set, appends the new
 * image, and adds the placeholder back while the list is below maxNum, then redraws everything.
 * getDataUrl, getBigDataUrl and getLocalUrl export only real pictures and skip the placeholder.
 * Taps on the picture and on the delete icon reach the base adapter's child-click listener.
 */
package com.fentedex.moudle_patient.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.moudle_patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片适配器
 */
public class BasePicAdapter extends BaseQuickAdapter<BasePicAdapter.ImgBean, BaseViewHolder> {

    /**
     * When true, every row that is not the placeholder shows the delete icon.
     */
    private boolean isShowDelPic;

    /**
     * When true, addPic expects the last item to be the placeholder and removes it, so this flag
     * must match whether addNullPic was called.
     */
    private boolean isShowAddPic;

    public ArrayList<String> getDataUrl() {
        ArrayList<String> list = new ArrayList<>();
        for (BasePicAdapter.ImgBean imgBean : this.mData) {
            if (!imgBean.isAddpic)
                list.add(imgBean.path);
        }
        return list;
    }

    /**
     * For each real picture this takes bigPath when isThreePic is set, else localPath, keeping the
     * order of the data.
     */
    public ArrayList<String> getBigDataUrl() {
        ArrayList<String> list = new ArrayList<>();
        for (BasePicAdapter.ImgBean imgBean : this.mData) {
            if (!imgBean.isAddpic) {
                if (imgBean.isThreePic) {
                    list.add(imgBean.bigPath);
                } else {
                    list.add(imgBean.localPath);
                }
            }
        }
        return list;
    }

    public ArrayList<String> getLocalUrl() {
        ArrayList<String> list = new ArrayList<>();
        for (BasePicAdapter.ImgBean imgBean : this.mData) {
            if (!imgBean.isAddpic)
                list.add(imgBean.localPath);
        }
        return list;
    }

    /**
     * Caps the number of images. With 4 images plus the placeholder, addPic removes the
     * placeholder, appends the image to reach 5, and since 5 < 5 is false it adds no new
     * placeholder, so the add button disappears.
     */
    private int maxNum = 5;

    public BasePicAdapter() {
        super(R.layout.gxy_jzgx_item_rv_base_pic_pat_model);
    }

    public void setShowAddPic(boolean showAddPic) {
        isShowAddPic = showAddPic;
    }

    public void setShowDelPic(boolean showDelPic) {
        isShowDelPic = showDelPic;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasePicAdapter.ImgBean item) {
        helper.getAdapterPosition();

        AppCompatImageView ivPic = helper.getView(R.id.aiv_pic);
        ImageView ivDel = helper.getView(R.id.iv_del);
        int defaultImage;
        if (ProjectConfig.isNetLessee()) {
            defaultImage = R.drawable.gxy_jzgx_ic_image_default2;
        } else {
            defaultImage = R.drawable.gxy_jzgx_ic_image_default;
        }
        // The add drawable is shown only when isShowAddPic is set; otherwise the placeholder is
        // handled like a picture.
        if (isShowAddPic && item.isAddpic) {
            GlideUtils.loadImg(mContext, R.drawable.gxy_jzgx_ic_pic_upload_add, ivPic);
        } else {
            // Image source order: smallPath for isThreePic items, then localPath when it is not
            // empty, then the network path.
            if (item.isThreePic) {
                GlideUtils.loadImageUrl(mContext, item.smallPath, ivPic, defaultImage);
            } else {
                if (!EmptyUtils.isEmpty(item.localPath)) {
                    GlideUtils.loadImageUrl(mContext, item.localPath, ivPic, defaultImage);
                } else {
                    GlideUtils.loadImageUrl(mContext, item.path, ivPic, defaultImage);
                }
            }
        }
        ivDel.setVisibility(isShowDelPic && !item.isAddpic ? View.VISIBLE : View.GONE);

        // The child-click callback receives both views, so it must check isAddpic to tell the add
        // button from a real picture.
        helper.addOnClickListener(R.id.aiv_pic);
        helper.addOnClickListener(R.id.iv_del);
    }

    /**
     * Appends a placeholder without notifying the view; callers such as addPic redraw afterwards.
     * If getData() returns null, a new list is created first.
     */
    public void addNullPic() {
        if (getData() == null) {
            mData = new ArrayList<>();
        }
        ImgBean imgBean = new ImgBean();
        imgBean.isAddpic = true;
        mData.add(imgBean);
    }

    /**
     * 添加一张图片
     */
    public void addPic(BasePicAdapter.ImgBean imgBean) {
        // Precondition: the list is not empty and its last item is the placeholder.
        if (isShowAddPic)
            getData().remove(getData().size() - 1);
        mData.add(imgBean);
        if (mData.size() < maxNum)
            addNullPic();
        notifyDataSetChanged();
    }

    /**
     * 添加多张图片
     */
    public void addPicList(List<ImgBean> imgBeans) {
        if (isShowAddPic) {
            int addPosition = getData().size();
            int imgSize = imgBeans.size();
        }
    }

    /**
     * A single picture or the add placeholder. isThreePic switches the displayed image to
     * smallPath and the preview to bigPath.
     */
    public static class ImgBean {
        public String path;//网络路径
        public String bigPath;
        public String middlePath;
        public String smallPath;
        public String localPath;//本地路径
        public boolean showDel = false;//是否显示时删除按钮
        public boolean isAddpic;//是否是添加图片按钮
        public boolean isThreePic = false;

        public ImgBean (String path, boolean showDel, String localPath) {
            this.path = path;
            this.showDel = showDel;
            this.localPath = localPath;
        }

        public ImgBean (String path) {
            this.path = path;
        }

        public ImgBean () {
        }

        @Override
        public String toString() {
            return "ImgBean{" +
                    "path='" + path + '\'' +
                    ", showDel=" + showDel +
                    '}';
        }
    }
}
