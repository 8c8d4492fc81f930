/*
 * Extends the recommendation row with a screening marker, tap-to-dial on the phone number, a
 * reason section made of sign and risk tags plus a description, and an expandable explanation
 * area. Expansion is driven only by the item's isExplain flag. A tap on fl_explain just passes the
 * item to AddListener.onExplain, and the row changes only when it is bound again. Views whose
 * visibility depends on the item are shown or hidden in both branches, so a reused row reflects
 * the current entry.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.SmartRecommendVo;
import com.fentedex.doctor.zlg.utils.BloodUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class RecommendAdapter2 extends CommonAdapter<SmartRecommendVo> {


    /**
     * Callbacks for the add button and for the expand/collapse area; both are looked up at click
     * time and skipped when no listener is set.
     */
    public interface AddListener {
        void onListener(SmartRecommendVo vo);

        void onExplain(SmartRecommendVo vo);
    }

    public AddListener addListener;

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public RecommendAdapter2(Context context, List<SmartRecommendVo> list) {
        super(context, list, R.layout.item_smart_recommend2);
    }

    @Override
    public void convert(ViewHolder helper, final SmartRecommendVo item) {

        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_sexAge = (TextView) helper.getView(R.id.tv_sexAge);
        TextView tv_bloodPressure = (TextView) helper.getView(R.id.tv_bloodPressure);
        TextView tv_phone = (TextView) helper.getView(R.id.tv_phone);
        TextView tv_add = (TextView) helper.getView(R.id.tv_add);
        TextView tv_screening = (TextView) helper.getView(R.id.tv_screening);


        LinearLayout ll_msg_root = (LinearLayout) helper.getView(R.id.ll_msg_root);
        LinearLayout ll_explain_root = (LinearLayout) helper.getView(R.id.ll_explain_root);
        LinearLayout ll_tags = (LinearLayout) helper.getView(R.id.ll_tags);
        TextView tv_yx = (TextView) helper.getView(R.id.tv_yx);
        TextView tv_gxy = (TextView) helper.getView(R.id.tv_gxy);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        TextView tv_shrink = (TextView) helper.getView(R.id.tv_shrink);
        FrameLayout fl_explain = (FrameLayout) helper.getView(R.id.fl_explain);
        tv_name.setText(item.nmPatient);
        tv_sexAge.setText(item.getSexAndAge());
        // A BloodUtil.getImage result of 0 means no level icon, which clears any icon left on a
        // reused row; bounds are required because setCompoundDrawables draws at them.
        if (0 != BloodUtil.getImage(item.fgExLevel)) {
            Drawable drawable = mContext.getResources().getDrawable(BloodUtil.getImage(item.fgExLevel));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv_bloodPressure.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_bloodPressure.setCompoundDrawables(null, null, null, null);
        }
        //筛查
        if (item.isFgStatus()){
            tv_screening.setVisibility(View.VISIBLE);
        }else {
            tv_screening.setVisibility(View.GONE);
        }

        tv_bloodPressure.setText(item.getBloodPressure());
        tv_phone.setText(item.comTele);
        tv_add.setOnClickListener(v -> {
            if (addListener != null) {
                addListener.onListener(item);
            }
        });
        // ACTION_DIAL opens the dialer with the number filled in, and FLAG_ACTIVITY_NEW_TASK lets
        // the start work when mContext is not an Activity. A missing dialer raises
        // ActivityNotFoundException, and that or a SecurityException shows a toast instead of
        // crashing.
        tv_phone.setOnClickListener(v -> {
            try {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.comTele));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DisplayUtil.showToast("该设备不支持拨打电话");
            } catch (SecurityException e) {
                DisplayUtil.showToast("没有拨打电话的权限");
            }
        });
        //推荐原因
        //消息显示
        if (StrUtils.isEmpty(item.nmSign)&&StrUtils.isEmpty(item.nmSisk)&&StrUtils.isEmpty(item.des)){
            ll_msg_root.setVisibility(View.GONE);
        }else{
            ll_msg_root.setVisibility(View.VISIBLE);
        }
        // The tag row hides when both tags are empty; otherwise each tag is shown with its text or
        // hidden on its own, so a single present tag shows alone.
        if (StrUtils.isEmpty(item.nmSign)&&StrUtils.isEmpty(item.nmSisk)){
            ll_tags.setVisibility(View.GONE);
        }else{
            ll_tags.setVisibility(View.VISIBLE);
            if (StrUtils.isEmpty(item.nmSign)){
                tv_yx.setVisibility(View.GONE);
            }else{
                tv_yx.setVisibility(View.VISIBLE);
                tv_yx.setText(item.nmSign);
            }
            if (StrUtils.isEmpty(item.nmSisk)){
                tv_gxy.setVisibility(View.GONE);
            }else{
                tv_gxy.setVisibility(View.VISIBLE);
                tv_gxy.setText(item.nmSisk);
            }
        }

        if (StrUtils.isEmpty(item.des)){
            tv_desc.setVisibility(View.GONE);
        }else{
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(item.des);
        }
        // Expanded rows show the explanation area with the collapse label and an up arrow;
        // collapsed rows hide it and show the expand label with a down arrow.
        if(item.isExplain){
            //已展开
            ll_explain_root.setVisibility(View.VISIBLE);
            tv_shrink.setText("收回信息");
            setDrawableRight(R.mipmap.ic_smart_commend_arrow_up,tv_shrink);
        }else{
            //未展开
            ll_explain_root.setVisibility(View.GONE);
            tv_shrink.setText("查看更多");
            setDrawableRight(R.mipmap.ic_smart_commend_arrow_down,tv_shrink);
        }

        fl_explain.setOnClickListener(v -> {
            if (addListener != null) {
                addListener.onExplain(item);
            }
        });
    }

    /**
     * Puts the drawable on the right of the text and clears the other three sides; bounds use
     * intrinsic width and minimum height because setCompoundDrawables draws at the given bounds.
     */
    private void setDrawableRight(int resId, TextView textView) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
