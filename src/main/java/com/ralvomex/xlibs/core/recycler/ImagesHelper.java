/*
 * Shows image attachments in a RecyclerView in view mode or edit mode, and opens a full image
 * viewer when an image is tapped. In edit mode a bean with type 1 is an add tile kept at the end
 * of the list: tapping it calls the OnClickAddPicturesListener, and each other row shows a delete
 * button that removes it. The constructor builds the adapter and registers an exit shared-element
 * callback on the hosting Activity. onActivityReenter stores the index the viewer returned, and
 * the callback maps that row's image as the shared element. getResult and getResultString collect
 * only beans that are not the add tile.
 */
package com.ralvomex.xlibs.core.recycler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvomex.xlibs.core.ImageActivity;
import com.ralvomex.xlibs.model.AttachmentsBean;
import com.ralvomex.xlibs.widget.NetImageView;
import com.fentedex.common.utils.DensityUtils;
import com.yj.younger.R;
import com.yj.younger.databinding.XlibItemImgBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImagesHelper {
    public static final int TYPE_VIEW = 0;
    public static final int TYPE_EDIT = 1;
    private int mType;
    private RecyclerView mRecyclerView;
    private BaseAdapter<AttachmentsBean> mAdapter;
    private OnClickAddPicturesListener mCallback;
    /**
     * Image side in pixels; when above 0, each bound row gets a square image of this size and a
     * root 10dp larger. Rows already bound keep their old size until they are bound again.
     */
    private int Size;
    public boolean isRounded;
    public boolean closeTransition;

    public ImagesHelper setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    ImageView.ScaleType scaleType;

    public ImagesHelper setCloseTransition(boolean closeTransition) {
        this.closeTransition = closeTransition;
        return this;
    }

    public ImagesHelper setRounded(boolean rounded) {
        isRounded = rounded;
        return this;
    }

    /**
     * The RecyclerView's context is cast to Activity here and when an image is opened, so it must
     * be an Activity.
     */
    public ImagesHelper(RecyclerView mRecyclerView, int type) {
        this.mRecyclerView = mRecyclerView;
        this.mType = type;
        create();
        initShare();
    }

    /**
     * Leaves exactly one add tile, in either mode.
     */
    public void reset() {
        mAdapter.clear();
        AttachmentsBean bean1 = new AttachmentsBean();
        bean1.type = 1;
        mAdapter.addItem(bean1);
    }

    private void create() {
        mRecyclerView.setAdapter(mAdapter = new BaseBindingAdapter<AttachmentsBean, XlibItemImgBinding>() {
            @Override
            public XlibItemImgBinding createBindView(LayoutInflater inflater, ViewGroup parent, int position) {
                return XlibItemImgBinding.inflate(inflater, parent, false);
            }

            @Override
            public void bindView(XlibItemImgBinding h, final int i, final AttachmentsBean bean) {
                NetImageView ivImg = h.iiImg;
                ivImg.disAllowAlphaChanged();
                ImageView del = h.iiDel;
                if (scaleType != null) {
                    ivImg.setScaleType(scaleType);
                }

                if (Size > 0) {
                    ivImg.getLayoutParams().width = Size;
                    ivImg.getLayoutParams().height = Size;
                    h.getRoot().getLayoutParams().width = Size + DensityUtils.dip2px(mContext, 10);
                    h.getRoot().getLayoutParams().height = Size + DensityUtils.dip2px(mContext, 10);
                }

                switch (mType) {
                    case TYPE_VIEW:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImg.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                        del.setVisibility(View.GONE);
                        if (isRounded) {
                            ivImg.loadWithRounded(TextUtils.isEmpty(bean.thumbnail) ? bean.url : ("file://" + bean.thumbnail), R.drawable.pic_placeholder);
                        } else {
                            ivImg.load(TextUtils.isEmpty(bean.thumbnail) ? bean.url : ("file://" + bean.thumbnail));
                        }
                        break;

                    case TYPE_EDIT:
                        if (bean.type == 1) {
                            ivImg.setImageResource(R.drawable.ico_addpic);
                            del.setVisibility(View.GONE);
                        } else {
                            del.setVisibility(View.VISIBLE);
                            if (isRounded) {
                                ivImg.loadWithRounded(TextUtils.isEmpty(bean.thumbnail) ? bean.url : ("file://" + bean.thumbnail), R.drawable.pic_placeholder);
                            } else {
                                ivImg.load(TextUtils.isEmpty(bean.thumbnail) ? bean.url : ("file://" + bean.thumbnail));
                            }
                        }
                        break;
                }

                // Both views share one listener, which tells them apart by view id.
                setOnClick(ivImg, bean, i);
                setOnClick(del, bean, i);
            }
        });

        // Edit mode starts with the add tile as the only row.
        if (mType == TYPE_EDIT) {
            final AttachmentsBean bean1 = new AttachmentsBean();
            bean1.type = 1;
            mAdapter.addItem(bean1);
        }

        mAdapter.setItemClick(new BaseAdapter.OnListItemPartClickListener<AttachmentsBean>() {
            @Override
            public void onListItemPartClick(View view, AttachmentsBean model, int position) {
                int index = 0;
                // The row is found by reference rather than by the bound position, since rows
                // after an earlier removal are not rebound and their captured positions can be
                // stale.
                if (view.getId() == R.id.ii_del) {
                    for (int i = 0; i < mAdapter.getList().size(); i++) {
                        if (mAdapter.getList().get(i) == model) {
                            index = i;
                        }
                    }
                    mAdapter.getList().remove(index);
                    mAdapter.notifyItemRemoved(index);
                } else if (view.getId() == R.id.ii_img) {
                    if (model.type == 1) {
                        if (mCallback != null) {
                            mCallback.onAdd();
                        }
                    } else {
                        int x = 0;
                        // One slot per image: in edit mode the add tile is left out, so 3 images
                        // plus the add tile give 4 rows and an array of 3.
                        String[] ss = new String[mAdapter.getList().size() - (mType == TYPE_EDIT ? 1 : 0)];
                        for (AttachmentsBean bean1 : mAdapter.getList()) {
                            if (bean1.type == 1) continue;
                            ss[x] = !TextUtils.isEmpty(bean1.thumbnail) ? bean1.thumbnail : bean1.url;
                            if (model == bean1) index = x;
                            x++;
                        }

                        // The tapped view and its path are passed as the shared-element pair,
                        // unless closeTransition is set.
                        ImageActivity.open((Activity) mRecyclerView.getContext(), ss, index, closeTransition ? null : Pair.create(view, ss[index]));
                    }
                }
            }
        });

    }

    public void setCallback(OnClickAddPicturesListener callback) {
        mCallback = callback;
    }

    public interface OnClickAddPicturesListener {
        void onAdd();
    }

    public void addNewsItem(String url, String thumb) {
        AttachmentsBean bean = new AttachmentsBean();
        bean.url = url;
        bean.thumbnail = thumb;
        // Inserts before the last item when it is the add item, which keeps the add item last.
        // Otherwise appends at the end. An empty list inserts at 0.
        int n = mAdapter.getList().size();
        int i = (n > 0 && mAdapter.getList().get(n - 1).type == 1) ? n - 1 : n;
        mAdapter.getList().add(i, bean);
        mAdapter.notifyItemInserted(i);
    }

    public BaseAdapter<AttachmentsBean> getAdapter() {
        return mAdapter;
    }

    public void setSize(int size) {
        Size = size;
    }

    /**
     * Every bean except the add tile, in list order.
     */
    public ArrayList<AttachmentsBean> getResult() {
        ArrayList<AttachmentsBean> results = new ArrayList<>();
        for (AttachmentsBean bean : mAdapter.getList()) {
            if (bean.type != 1) {
                results.add(bean);
            }
        }
        return results;
    }

    @NonNull
    public String getResultString() {
        String results = "";
        for (AttachmentsBean bean : mAdapter.getList()) {
            if (bean.type != 1) {
                // append returns only the separator and the new url, so += builds the joined text:
                // urls a and b give a, then a,b.
                results += append(results, bean.url, ",");
            }
        }
        return results;
    }

    /**
     * Returns add, preceded by split unless string is null or empty; string itself is not
     * included.
     */
    public static String append(String string, String add, String split) {
        StringBuilder sb = new StringBuilder();
        sb.append(TextUtils.isEmpty(string) ? "" : split).append(add);
        return sb.toString();
    }


    /**
     * Image index reported by the viewer on return; read once by the exit callback and then reset
     * to null.
     */
    Integer exitIndex;

    public void initShare() {
        ActivityCompat.setExitSharedElementCallback((Activity) mRecyclerView.getContext(), new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                // When no index was reported, the default mapping is kept. Otherwise the names and
                // views are replaced by the returned image, under the same name it was opened
                // with; because the add tile, when present, is last, an image index is also its
                // list index.
                if (exitIndex != null) {
                    names.clear();
                    sharedElements.clear();
                    AttachmentsBean model = mAdapter.getList().get(exitIndex);
                    String current = !TextUtils.isEmpty(model.thumbnail) ? model.thumbnail : model.url;
                    names.add(current);
                    // If that row is not laid out, only the name is given and no view.
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(exitIndex);
                    if (viewHolder instanceof BaseHolder) {
                        sharedElements.put(current, ((XlibItemImgBinding) ((BaseHolder) viewHolder).getViewBinding()).iiImg);
                    }
                }
                exitIndex = null;
            }
        });
    }

    public void onActivityReenter(int resultCode, Intent data) {
        // The viewer's index is read from the ACTION_ANSWER extra, 0 when missing; data must not
        // be null.
        exitIndex = data.getIntExtra(Intent.ACTION_ANSWER, 0);
    }


}
