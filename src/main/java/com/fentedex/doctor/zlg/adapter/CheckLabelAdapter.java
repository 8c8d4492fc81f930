/*
 * Renders CheckLable items as check boxes and flips their checked flags on tap. Depending on the
 * constructor flag, only one item stays checked at a time, or each item toggles on its own. The
 * checked state lives on the items in mData, so getCheckData, getCheckDataStr and isChecked all
 * read it back from there. Each check box reports the text size it settled on through call(),
 * which stores it per label so that convert can look it up when the row is bound again.
 */
package com.fentedex.doctor.zlg.adapter;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.CheckLable;
import com.fentedex.doctor.zlg.ui.AdaptionSizeCheckBox;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 功能：选择某一项（可单选，可多选）的适配器
 * 需要设置泛型
 */
public class CheckLabelAdapter<T extends CheckLable> extends BaseQuickAdapter<T, BaseViewHolder> implements AdaptionSizeCheckBox.TextSizeCall {

    private boolean isSingle;//是否为单选
    /**
     * Keyed by label text, so items that share a label also share one stored size.
     */
    private Map<String, Float> textSizeMap = new Hashtable<>();//Item的Text自适应必须要设定的Map

    private CheckLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    private CheckLabelAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    private CheckLabelAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * This is the only public constructor and it fixes the row layout. The click listener reads
     * isSingle on every tap, so single-choice rows go through singleCheck and multi-choice rows go
     * through check.
     */
    public CheckLabelAdapter(@Nullable List<T> data, boolean isSingle) {
        super(R.layout.item_check_lable, data);
        // Stable ids come from getItemId, which hashes the label, so two items with equal labels
        // get the same id.
        setHasStableIds(true);//设置Item唯一标识
        this.isSingle = isSingle;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CheckLabelAdapter.this.isSingle)
                    singleCheck(position);
                else
                    check(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, T lable) {
        AdaptionSizeCheckBox cbLable = helper.getView(R.id.cbLable);
        Float sizeFloat = textSizeMap.get(lable.getLable());
        if (null != sizeFloat)
            cbLable.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFloat);
        // Registering this adapter lets the check box hand its fitted size back through call(),
        // which fills textSizeMap for later binds.
        cbLable.setSizeCall(this);
        cbLable.setChecked(lable.isCheck());
        cbLable.setTextSize(TypedValue.COMPLEX_UNIT_PT, 28);//默认设置为28号字体
        cbLable.setText(lable.getLable());
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).getLable().hashCode();
    }

    /**
     * 设置选择
     * 用于多选
     */
    public void check(int position) {
        // Positions at or past the end are ignored, so a tap on a stale position does nothing.
        if (position >= mData.size())
            return;
        T t = mData.get(position);
        t.setCheck(!t.isCheck());
        notifyItemChanged(position);
    }

    /**
     * 设置选择
     * 用于多选
     *
     * @param labels 传人要选中的字符串
     */
    public void check(List<String> labels) {
        // This only sets flags to true. Items whose label is not in labels keep whatever state
        // they already had.
        for (T l : mData) {
            if (labels.contains(l.getLable()))
                l.setCheck(true);
        }
        notifyDataSetChanged();
    }


    /**
     * 用于单选
     * 选中某一个item
     */
    public void singleCheck(int position) {
        if (position >= mData.size())
            return;
        // Every item is cleared first, with a full refresh, so the item marked below ends up as
        // the only one checked.
        reset();
        T t = mData.get(position);
        t.setCheck(true);
        notifyItemChanged(position);
    }

    /**
     * 用于单选
     * 选中某一个item的辅助方法
     */
    public void singleCheck(String lableName) {
        int position = -1;

        // The loop does not stop at the first match. If labels "A", "B", "A" are searched for "A",
        // position ends at 2, so the last match wins.
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getLable(), lableName))
                position = i;
        }
        // An unknown label leaves every current selection untouched.
        if (position < 0)
            return;

        reset();
        T t = mData.get(position);
        t.setCheck(true);
        notifyItemChanged(position);
    }

    /**
     * 重置所有
     */
    public void reset() {
        for (T l : mData) {
            l.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取勾选的内容
     *
     * @param selectValue true 表示拿到获取选中的数据
     *                    false 表示拿到未选中的数据
     * @return 内容的集合
     */
    public List<T> getCheckData(boolean selectValue) {
        List<T> list = new ArrayList<>();
        for (T l : mData) {
            if (l.isCheck() == selectValue)
                list.add(l);
        }
        return list;
    }

    /**
     * 获取选中标签的字符串
     */
    public String getCheckDataStr(boolean selectValue) {
        List<T> list = getCheckData(selectValue);
        StringBuilder builder = new StringBuilder();
        // A comma goes between entries only, never after the last one. Checked labels A, B, C give
        // "A,B,C", and an empty selection gives "".
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).getLable());
            if (i != list.size() - 1)
                builder.append(",");
        }
        return builder.toString();
    }

    /**
     * 判断是否有任意选中
     */
    public boolean isChecked() {
        for (T l : mData) {
            if (l.isCheck())
                return true;
        }
        return false;
    }


    @Override
    public void call(String key, float textSize) {
        // Called back by each AdaptionSizeCheckBox registered in convert; a repeated key
        // overwrites the earlier size.
        textSizeMap.put(key, textSize);
    }

}
