/*
 * Keeps a list of up to maxSize images followed by a placeholder tile that hands taps to the
 * caller's addListener. Additions come through addData or addAllData and removals through
 * removeData; each then posts a message that the handler acts on 200 ms later, re-adding the
 * placeholder (101) or trimming the last entry (102). getData returns the stored paths of the real
 * images, and tapping a real image opens it in GalleryActivity.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.UserBasicsInfo;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.UploadImageView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择的Adapter
 */
public class ImagesAdapter extends CommonAdapter<UserBasicsInfo.YsZsBean> {
    private DisplayImageOptions options;
    /**
     * The placeholder is appended only while the list holds fewer than maxSize real images.
     */
    private int maxSize = 4;
    /**
     * When set, images show a pass badge, get no delete action, and the next 102 message drops the
     * placeholder.
     */
    private boolean isPass;//是否通过审核
    private View.OnClickListener addListener;
    private int addImagId;//添加图片资源

    public ImagesAdapter(Context context, int maxSize,int addImagId, View.OnClickListener addListener) {
        super(context, new ArrayList<UserBasicsInfo.YsZsBean>(), R.layout.item_delimage);
        this.maxSize = maxSize;
        this.addImagId = addImagId;
        this.addListener = addListener;
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default) // resource or drawable
                .showImageOnLoading(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default)
                .build();
        if(mData.size() > maxSize){
            mData.clear();
            DisplayUtil.showToast("初始化数据大于最大数量");
        }
        // Starts the list with just the placeholder tile when maxSize is above zero.
        addImg();
    }

    private boolean isHasAddImg(){
        for(UserBasicsInfo.YsZsBean img : mData){
            if(img.isAddImg()){
                return true;
            }
        }
        return false;
    }

    /**
     * Sent after a removal so the placeholder returns once there is room again.
     */
    private void addImgMsg(){
        Message msg = new Message();
        msg.what = 101;
        handler.sendMessageDelayed(msg,200);
    }

    /**
     * Sent after additions so a full or approved list loses its trailing placeholder.
     */
    private void removeAddImgMsg(){
        Message msg = new Message();
        msg.what = 102;
        handler.sendMessageDelayed(msg,200);
    }
    public void setPass(boolean pass) {
        isPass = pass;
    }

    /**
     * Messages reach handleMessage 200 ms after posting, after the notifyDataSetChanged of the
     * call that sent them.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 101){
                addImg();
            }else if(msg.what == 102){
                // With isPass the last entry, which the placeholder occupies, is removed;
                // otherwise a list over maxSize can only be maxSize images plus the placeholder,
                // because addAllData refuses more, so the placeholder goes.
                if(isPass && isHasAddImg()){
                    mData.remove(mData.size() - 1);
                }else if(mData.size() > maxSize){
                    mData.remove(mData.size() - 1);
                }
                notifyDataSetChanged();
            }
        }
    };

    /**
     * isHasAddImg keeps the list to one placeholder at most.
     */
    private void addImg(){
        if(mData.size() < maxSize && !isHasAddImg()){
            UserBasicsInfo.YsZsBean img = new UserBasicsInfo.YsZsBean("","");
            img.setAddImg(true);
            mData.add(img);
            notifyDataSetChanged();
        }
    }

    /**
     * In replace mode the new paths overwrite the entry at replaceIndex; otherwise the image goes
     * through addAllData as a one-item list.
     */
    public void addData(UserBasicsInfo.YsZsBean ysZsBean){
        if(isReplace){
            replaceImg(ysZsBean.getFlStore(),ysZsBean.getNetPath());
        }else {
            List<UserBasicsInfo.YsZsBean> s = new ArrayList<UserBasicsInfo.YsZsBean>();
            s.add(ysZsBean);
            addAllData(s);
        }
    }

    public void removeData(int position){
        mData.remove(position);
        notifyDataSetChanged();
        addImgMsg();
    }

    private boolean isReplace;//是否是替换状态
    private int replaceIndex;//被替换图片的位置
    /**
     * Does nothing when replaceIndex is past the end of the list.
     */
    public void replaceImg(String flStore,String netPath){
        if(mData != null && mData.size() > replaceIndex){
            UserBasicsInfo.YsZsBean ysZsBean = mData.get(replaceIndex);
            ysZsBean.setFlStore(flStore);
            ysZsBean.setNetPath(netPath);
            notifyDataSetChanged();
        }
    }

    public void addAllData(List<UserBasicsInfo.YsZsBean> imgs){
        if(imgs == null){
            return;
        }
        // Counts real images after the addition, excluding the placeholder; e.g. maxSize 4, two
        // images plus placeholder and two new ones give 3 + 2 - 1 = 4, which is allowed.
        int size = mData.size() + imgs.size();
        if(isHasAddImg()){
            size -= 1;
        }
        if(size > maxSize){
            DisplayUtil.showToast("添加数据大于最大数量");
        }else {
            // Inserts before the last element so the placeholder stays last; in the example the
            // list becomes four images plus placeholder, and message 102 then drops the
            // placeholder since 5 > 4. An empty list makes this index -1, which throws.
            mData.addAll(mData.size() - 1, imgs);
        }
        // Refresh and the 102 message run even when the addition was refused.
        notifyDataSetChanged();
        removeAddImgMsg();
    }

    /**
     * Returns flStore of each real image in list order; the placeholder is skipped.
     */
    public List<String> getData(){
        List<String> urls = new ArrayList<>();
        for(UserBasicsInfo.YsZsBean ysZsBean : mData){
            if(!ysZsBean.isAddImg()){
                urls.add(ysZsBean.getFlStore());
            }
        }
        return urls;
    }


    @Override
    public void convert(ViewHolder vh, UserBasicsInfo.YsZsBean image) {
        // Captured so the click and delete callbacks act on the index this row had when bound.
        final int position = vh.getPosition();
        final UploadImageView iv_img = (UploadImageView) vh.getView(R.id.iv_img);
        if(image.isAddImg()){
            vh.setImageView(R.id.iv_img,image.getFlStore(),null);
            // Overrides the image just set, showing the addImagId resource.
            vh.setImageView(R.id.iv_img,addImagId);
            iv_img.setShowDel(false);
            iv_img.setOnDelListener(null);
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears replace mode so the picked image is appended rather than swapped in.
                    isReplace = false;
                    addListener.onClick(v);
                }
            });
            iv_img.setShowPass(false);
            iv_img.setShowNoPass(false);
        }else{
            final String netPath = image.getNetPath();
            vh.setImageView(R.id.iv_img,netPath,options);
            // Approved images show only the pass badge, open the gallery on tap and have the
            // delete listener removed.
            if(isPass){
                if(isPass){
                    iv_img.setShowPass(true);
                    iv_img.setShowNoPass(false);
                    iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToGaller(netPath);
                        }
                    });
                }else{
                    iv_img.setShowPass(false);
                    iv_img.setShowNoPass(true);
                    iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isReplace = true;
                            replaceIndex = position;
                            addListener.onClick(v);
                        }
                    });
                }
                iv_img.setOnDelListener(null);
            }else {
                // Not approved: a tap opens the gallery, and delete removes this entry, after
                // which message 101 brings the placeholder back.
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToGaller(netPath);
                    }
                });
                iv_img.setOnDelListener(new UploadImageView.OnDelListener() {
                    @Override
                    public void onDel(View v) {
                        removeData(position);
                    }
                });

                iv_img.setShowDel(true);
                iv_img.setShowPass(false);
                iv_img.setShowNoPass(false);
            }
        }
    }

    /**
     * Opens a one-image gallery starting on page 0.
     */
    private void goToGaller(String netPath) {
        List<String> picUrls = new ArrayList<>();
        picUrls.add(netPath);
        Intent intent = new Intent(mContext, GalleryActivity.class);
        intent.putExtra("currentPage", 0);
        intent.putExtra("picUrls", (Serializable) picUrls);
        // Lets startActivity work when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
