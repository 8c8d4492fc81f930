package com.fentedex.common.base;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.bean.UploadShowPicVo;
import com.fentedex.common.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of an upload form: the pictures, then one add tile while fewer than maxNum are
 * shown. The add tile offers camera or gallery through AddPicListener; a picture's delete badge
 * removes it and reports it through OnDelListener. Item clicks (set by the caller) come only from
 * pictures, whose positions match getExaminePic().
 */
public class BaseUploadShowPicAdapter extends BaseQuickAdapter<UploadShowPicVo, BaseViewHolder> {

    private final int addRes;
    private final int delRes;
    private int maxNum = 9;
    private AddPicListener addPicListener;
    private OnDelListener onDelListener;

    public BaseUploadShowPicAdapter() {
        this(R.drawable.common_core_ic_pic_add, R.drawable.common_core_ic_pic_del);
    }

    /**
     * @param addRes image of the add tile
     * @param delRes image of the delete badge
     */
    public BaseUploadShowPicAdapter(int addRes, int delRes) {
        super(R.layout.common_core_item_upload_pic, new ArrayList<>());
        this.addRes = addRes;
        this.delRes = delRes;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setAddPicListener(AddPicListener addPicListener) {
        this.addPicListener = addPicListener;
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadShowPicVo item) {
        ImageView ivPic = helper.getView(R.id.common_core_iv_pic);
        ImageView ivDel = helper.getView(R.id.common_core_iv_del);
        if (item.isAddpic) {
            ivPic.setImageResource(addRes);
            ivDel.setVisibility(View.GONE);
            ivPic.setOnClickListener(v -> showAddChooser(v));
            return;
        }
        // Without a listener of its own the picture passes the touch on to the item click.
        ivPic.setOnClickListener(null);
        ivPic.setClickable(false);
        GlideUtils.simpleLoadImageUrl(ivPic.getContext(), item.isThreePic ? item.smallPath : item.localPath, ivPic);
        ivDel.setVisibility(item.isCanDel ? View.VISIBLE : View.GONE);
        ivDel.setImageResource(delRes);
        ivDel.setOnClickListener(v -> delete(helper.getAdapterPosition()));
    }

    private void showAddChooser(View v) {
        new AlertDialog.Builder(v.getContext())
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (addPicListener == null) {
                        return;
                    }
                    if (which == 0) {
                        addPicListener.onTakePictures();
                    } else {
                        addPicListener.onSelectPhoto();
                    }
                })
                .show();
    }

    private void delete(int position) {
        if (position < 0 || position >= getData().size() || getData().get(position).isAddpic) {
            return;
        }
        getData().remove(position);
        // Pictures come before the add tile, so the position is also the picture's index.
        if (onDelListener != null) {
            onDelListener.onDel(position, position);
        }
        addNullPic();
        notifyDataSetChanged();
    }

    /**
     * Appends the add tile unless it is there or the grid is full.
     */
    public void addNullPic() {
        if (hasAddTile() || getPicCount() >= maxNum) {
            return;
        }
        UploadShowPicVo vo = new UploadShowPicVo();
        vo.isAddpic = true;
        getData().add(vo);
        notifyDataSetChanged();
    }

    /**
     * A picture just uploaded: key is what the server stores, link what is shown.
     */
    public void addNeedUploadPic(String key, String link) {
        UploadShowPicVo vo = new UploadShowPicVo();
        vo.upLoadPath = key;
        vo.localPath = link;
        vo.isCanDel = true;
        insertPic(vo);
    }

    /**
     * A picture already on the server, shown through its link and kept under its key.
     */
    public void addNeedUploadHttpPic(String key, String link) {
        UploadShowPicVo vo = new UploadShowPicVo();
        vo.upLoadPath = key;
        vo.bigPath = link;
        vo.middlePath = link;
        vo.smallPath = link;
        vo.isThreePic = true;
        vo.isCanDel = true;
        insertPic(vo);
    }

    /**
     * Replaces the grid with saved pictures. Each entry of showPicList is "big,middle,small" (a
     * single link serves all three); keys, when given, pair with the entries by index.
     */
    public void addShowThreePic(List<String> showPicList, List<String> keys, boolean canDel) {
        getData().clear();
        for (int i = 0; i < showPicList.size(); i++) {
            String[] paths = showPicList.get(i).split(",");
            UploadShowPicVo vo = new UploadShowPicVo();
            vo.bigPath = paths[0];
            vo.middlePath = paths.length > 1 ? paths[1] : paths[0];
            vo.smallPath = paths.length > 2 ? paths[2] : vo.middlePath;
            vo.upLoadPath = keys != null ? keys.get(i) : null;
            vo.isThreePic = true;
            vo.isCanDel = canDel;
            getData().add(vo);
        }
        notifyDataSetChanged();
    }

    /**
     * Large links of the pictures, in grid order, for the picture viewer.
     */
    public ArrayList<String> getExaminePic() {
        ArrayList<String> list = new ArrayList<>();
        for (UploadShowPicVo vo : getData()) {
            if (!vo.isAddpic) {
                list.add(vo.isThreePic ? vo.bigPath : vo.localPath);
            }
        }
        return list;
    }

    /**
     * Server keys of the pictures, in grid order.
     */
    public ArrayList<String> getUploadUrl() {
        ArrayList<String> list = new ArrayList<>();
        for (UploadShowPicVo vo : getData()) {
            if (!vo.isAddpic && vo.upLoadPath != null) {
                list.add(vo.upLoadPath);
            }
        }
        return list;
    }

    /**
     * Inserts before the add tile and drops the tile once the grid is full.
     */
    private void insertPic(UploadShowPicVo vo) {
        List<UploadShowPicVo> data = getData();
        if (hasAddTile()) {
            data.add(data.size() - 1, vo);
            if (getPicCount() >= maxNum) {
                data.remove(data.size() - 1);
            }
        } else {
            data.add(vo);
        }
        notifyDataSetChanged();
    }

    private boolean hasAddTile() {
        List<UploadShowPicVo> data = getData();
        return !data.isEmpty() && data.get(data.size() - 1).isAddpic;
    }

    private int getPicCount() {
        return hasAddTile() ? getData().size() - 1 : getData().size();
    }

    public interface AddPicListener {
        void onTakePictures();

        void onSelectPhoto();
    }

    public interface OnDelListener {
        /**
         * @param position adapter position of the removed picture
         * @param index    its index among the pictures
         */
        void onDel(int position, int index);
    }
}
