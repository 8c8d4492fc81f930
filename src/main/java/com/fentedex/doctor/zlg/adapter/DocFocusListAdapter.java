/*
 * Binds followed-doctor entries into rows that show an avatar, name, title, hospital and
 * specialty, plus an optional selection icon. Two flags choose the layout. isShowCheck shows the
 * icon and the first specialty line, and otherwise the second line is shown. When isShowMajor is
 * false, both specialty lines are hidden. Selection is read from each bean's isElect field.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.docfocus.DocFocusListVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 关注我的
 */
public class DocFocusListAdapter extends CommonAdapter<DocFocusListVo> {

    private boolean isShowCheck = false;
    /**
     * setShowMajor does not refresh the list, so a change applies only when rows are next bound.
     */
    private boolean isShowMajor = true;//是否展示擅长（没有擅长的，擅长为 ’’ 的）

    private DisplayImageOptions options;

    public DocFocusListAdapter(Context context, List<DocFocusListVo> mDatas) {
        super(context, mDatas, R.layout.item_doc_focus_list);

        // Avatars are cached in memory only and drawn with a 200 px corner radius.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public void setShowMajor(boolean showMajor) {
        isShowMajor = showMajor;
    }

    @Override
    public void convert(final ViewHolder holder, final DocFocusListVo bean) {

        ImageView iv_elect = holder.getView(R.id.iv_elect);
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_docName = holder.getView(R.id.tv_docName);
        LinearLayout ll_goodAt1 = holder.getView(R.id.ll_goodAt1);
        LinearLayout ll_goodAt2 = holder.getView(R.id.ll_goodAt2);
        TextView tv_professional = holder.getView(R.id.tv_professional);
        TextView tv_docHospital = holder.getView(R.id.tv_docHospital);
        TextView tv_goodAt1 = holder.getView(R.id.tv_goodAt1);
        TextView tv_goodAt2 = holder.getView(R.id.tv_goodAt2);

        // The icon follows bean.isElect; the adapter itself never changes that field.
        if (bean.isElect) {
            iv_elect.setImageResource(R.mipmap.check_img_selected);
        } else {
            iv_elect.setImageResource(R.mipmap.check_img);
        }

        if (isShowCheck) {
            iv_elect.setVisibility(View.VISIBLE);
            ll_goodAt1.setVisibility(View.VISIBLE);
            ll_goodAt2.setVisibility(View.GONE);
        } else {
            iv_elect.setVisibility(View.GONE);
            ll_goodAt1.setVisibility(View.GONE);
            ll_goodAt2.setVisibility(View.VISIBLE);
        }

        // This runs after the isShowCheck branch, so hiding the specialty overrides whichever line
        // that branch showed.
        if (!isShowMajor) {
            ll_goodAt1.setVisibility(View.GONE);
            ll_goodAt2.setVisibility(View.GONE);
        }

        tv_docName.setText(bean.followDocName);
        tv_professional.setText(bean.getProfessional());
        // A null hospital is shown as empty text.
        tv_docHospital.setText(bean.hospital == null ? "" : bean.hospital);
        // Both specialty views get the same text; only their visibility differs between modes.
        StringBuffer stringBuffer = new StringBuffer("擅长：");
        stringBuffer.append(bean.getMajor());
        tv_goodAt1.setText(stringBuffer);
        tv_goodAt2.setText(stringBuffer);

        // With no avatar, any pending load is cancelled and the image cleared, so a recycled row
        // does not show another doctor's picture.
        if (bean.avator != null) {
            ImageLoader.getInstance().displayImage(bean.getAvator(), iv_head, options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(iv_head);
            iv_head.setImageDrawable(null);
        }

    }

}
