/*
 * Backs a photo grid of PhotoVo entries: photoState 0 is an "add" placeholder, 1 and 2 are
 * pictures, and every add method creates the list when it is null and then refreshes the whole
 * grid. addNullPic appends a placeholder; addPic and addHttpPic put a picture first; the
 * addListPath overloads insert before the last entry; addListPathNew appends. convert shows the
 * add icon or loads middlePic. Tapping the placeholder shows the dialog, and tapping a picture
 * opens a viewer over getBigListPath at the matching index. The delete icon removes the entry.
 */
package com.fentedex.moudle_patient.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.model.bean.PhotoVo;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowPhotoAdapter extends BaseQuickAdapter<PhotoVo, BaseViewHolder> {

    private PhotoDialog dialog;
    private boolean isShowDel = true;

    public ShowPhotoAdapter(PhotoDialog dialog) {
        super(R.layout.gxy_jzgx_item_show_photo);
        this.dialog = dialog;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    /**
     * Matches filePath against each entry's middlePic only; placeholders have none, so they never
     * match. A null filePath gives false.
     */
    public boolean isRepeat(String filePath) {
        for (PhotoVo photoVo : getData()) {
            if (!EmptyUtils.isEmpty(photoVo.middlePic) && photoVo.middlePic.equals(filePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends at the end, which is where addListPath expects a placeholder; calling this twice
     * leaves two placeholders.
     */
    public void addNullPic() {

        if (getData() == null) {
            setNewData(new ArrayList<>());
        }
        PhotoVo photoVo = new PhotoVo();
        photoVo.photoState = 0;
        getData().add(getData().size(), photoVo);
        notifyDataSetChanged();

    }

    public void addPic(String path, String photoPath) {

        if (getData() == null) {
            setNewData(new ArrayList<>());
        }

        PhotoVo photoVo = new PhotoVo();
        photoVo.photoState = 1;
        photoVo.middlePic = photoPath;
        photoVo.photoSavePath = path;
        // Index 0 puts the newest picture first, ahead of any placeholder.
        getData().add(0, photoVo);
        notifyDataSetChanged();
    }

    public void addHttpPic(String path, String photoPath) {

        if (getData() == null) {
            setNewData(new ArrayList<>());
        }

        PhotoVo photoVo = new PhotoVo();
        photoVo.photoState = 2;
        photoVo.middlePic = photoPath;
        photoVo.photoSavePath = path;
        getData().add(0, photoVo);
        notifyDataSetChanged();
    }

    /**
     * Returns the middlePic strings in grid order, skipping placeholders.
     */
    public ArrayList getListPath() {
        ArrayList arrayList = new ArrayList();
        for (PhotoVo photoVo : getData()) {
            if (!EmptyUtils.isEmpty(photoVo.middlePic)) {
                arrayList.add(photoVo.middlePic);
            }
        }
        return arrayList;
    }

    // Prefers the big picture, falls back to the middle one
    public ArrayList getBigListPath() {
        ArrayList arrayList = new ArrayList();
        for (PhotoVo photoVo : getData()) {
            if (hasPicture(photoVo)) {
                arrayList.add(!EmptyUtils.isEmpty(photoVo.bigPic) ? photoVo.bigPic : photoVo.middlePic);
            }
        }
        return arrayList;
    }

    /**
     * Shared by getBigListPath and the click index count, so the viewer list and the computed
     * index skip the same entries.
     */
    private static boolean hasPicture(PhotoVo photoVo) {
        return !EmptyUtils.isEmpty(photoVo.bigPic) || !EmptyUtils.isEmpty(photoVo.middlePic);
    }

    /**
     * Each path goes before the current last entry, so a trailing placeholder stays last: [A, +]
     * with [x, y] becomes [A, x, y, +]. On an empty list the first path is appended and later ones
     * go before it: [] with [x, y] becomes [y, x].
     */
    public void addListPath(List<String> s) {
        if (getData() == null) {
            setNewData(new ArrayList<>());
        }

        for (String photoPath : s) {
            PhotoVo photoVo = new PhotoVo();
            photoVo.photoState = 2;
            photoVo.middlePic = photoPath;
            if (getData() != null) {
                if (!getData().isEmpty()) {
                    getData().add(getData().size() - 1, photoVo);
                } else {
                    getData().add(photoVo);
                }
            }
        }


        notifyDataSetChanged();

    }

    public void addListPath(List<String> s, boolean isThreePic) {
        if (getData() == null) {
            setNewData(new ArrayList<>());
        }

        for (String photoPath : s) {
            // A string with exactly three comma-separated parts fills photoPath, middlePic and
            // bigPic: "a,b,c" gives a, b, c. Any other string, such as "a,b", is kept whole as
            // middlePic.
            String[] split = photoPath.split(",");
            PhotoVo photoVo = new PhotoVo();
            photoVo.photoState = 2;
            if (split != null && split.length == 3) {
                photoVo.isThreePic = isThreePic;
                photoVo.photoPath = split[0];
                photoVo.middlePic = split[1];
                photoVo.bigPic = split[2];
            } else {
                photoVo.middlePic = photoPath;
            }

            if (getData() != null) {
                if (!getData().isEmpty()) {
                    getData().add(getData().size() - 1, photoVo);
                } else {
                    getData().add(photoVo);
                }
            }
        }


        notifyDataSetChanged();

    }

    /**
     * Parses like the overload above but appends each entry, so a trailing placeholder would end
     * up before the new pictures.
     */
    public void addListPathNew(List<String> s, boolean isThreePic) {
        if (getData() == null) {
            setNewData(new ArrayList<>());
        }

        for (String photoPath : s) {
            String[] split = photoPath.split(",");
            PhotoVo photoVo = new PhotoVo();
            photoVo.photoState = 2;
            if (split != null && split.length == 3) {
                photoVo.isThreePic = isThreePic;
                photoVo.photoPath = split[0];
                photoVo.middlePic = split[1];
                photoVo.bigPic = split[2];
            } else {
                photoVo.middlePic = photoPath;
            }
            getData().add(photoVo);
        }


        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoVo item) {

        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        ImageView ivDel = helper.getView(R.id.iv_del);

        // With deletion off, the grid is read-only: any entry with a middlePic is loaded, the
        // delete icon is hidden and the placeholder icon is not set.
        if (isShowDel) {
            if (item.photoState == 0) {
                ivDel.setVisibility(View.GONE);
                ivPhoto.setImageResource(R.drawable.gxy_jzgx_ic_add_picture);
            }

            if (item.photoState == 1) {
                ivDel.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.middlePic)) {
                    GlideUtils.simpleLoadImageUrl(mContext.getApplicationContext(), item.middlePic, ivPhoto);
                }
            }

            if (item.photoState == 2) {
                ivDel.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.middlePic)) {
                    GlideUtils.simpleLoadImageUrl(mContext.getApplicationContext(), item.middlePic, ivPhoto);
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.middlePic)) {
                GlideUtils.simpleLoadImageUrl(mContext.getApplicationContext(), item.middlePic, ivPhoto);
            }
            ivDel.setVisibility(View.GONE);

        }
        ivPhoto.setOnClickListener(v -> {
            if (item.photoState == 0) {
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                // getBigListPath() omits entries without pictures, so the index counts only the
                // pictured entries before this one.
                int position = helper.getLayoutPosition();
                // For example, tapping position 2 when entries 0 and 1 both have pictures gives
                // index 2; if entry 1 has none, it gives 1.
                int index = 0;
                for (int i = 0; i < position && i < getData().size(); i++) {
                    if (hasPicture(getData().get(i))) {
                        index++;
                    }
                }
                // Casts mContext, so the adapter must be attached inside an Activity.
                PhotoUtils.showBigPicture((Activity) mContext, getBigListPath(), index, false);
            }
        });
        ivDel.setOnClickListener(v -> {
            // Reads the layout position at tap time, not bind time, so it stays correct after
            // earlier removals.
            getData().remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });

    }
}
