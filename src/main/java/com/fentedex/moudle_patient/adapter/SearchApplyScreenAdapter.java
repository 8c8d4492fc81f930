/*
 * Binds screening search results with two action buttons per row: a screening button that reports
 * the person id to a listener, and a booking button that opens the screening apply screen. Three
 * states decide the text, colors, arrows and which buttons are enabled: not screened, screened but
 * not booked, and booked. The screen flag is checked before the booking state, so an unscreened
 * person is treated as unscreened whatever the booking state holds. Click handlers are set on
 * every bind and capture that row's record.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.ScreenRecordVo;

/**
 * 搜索患者之后有筛查按钮用的adapter
 */
public class SearchApplyScreenAdapter extends BaseQuickAdapter<ScreenRecordVo, BaseViewHolder> {
    /**
     * Context from the constructor, hiding the base class field of the same name; it supplies
     * strings, colors and drawables.
     */
    private Context mContext;
    /**
     * Receives the person id when the screening button is tapped; it may be null, in which case
     * taps do nothing.
     */
    private OnAddScreenListener onAddScreenListener;

    public SearchApplyScreenAdapter(Context context) {
        super(R.layout.gxy_jzgx_item_search_apply_screen, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenRecordVo bean) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvSexAge = helper.getView(R.id.tvSexAge);
        TextView tvScreened = helper.getView(R.id.tvScreened);
        TextView tvNoneScreen = helper.getView(R.id.tvNoneScreen);
        TextView tvIntention = helper.getView(R.id.tvIntention);
        TextView tvScreenState = helper.getView(R.id.tvScreenState);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        RelativeLayout rlScreenReport = helper.getView(R.id.rlScreenReport);
        TextView tvScreenReport = helper.getView(R.id.tvScreenReport);
        RelativeLayout rlToUpload = helper.getView(R.id.rlToUpload);
        TextView tvToApply = helper.getView(R.id.tvToApply);
        ImageView ivLeftArrow = helper.getView(R.id.ivLeftArrow);
        ImageView ivRightArrow = helper.getView(R.id.ivRightArrow);
        ImageView ivReoprtTip = helper.getView(R.id.ivReoprtTip);
        // The name, the status and both button labels are drawn bold.
        TextViewUtils.setTextViewBold(tvName, tvScreenState, tvScreenReport, tvToApply);

        String nmPern = bean.getNmPern();
        if (!TextUtils.isEmpty(nmPern)) {
            tvName.setText(nmPern);
        } else {
            tvName.setText("");
        }

        String nmSex = bean.getNmSex();
        int age = bean.getAge();
        if (!TextUtils.isEmpty(nmSex)) {
            tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), nmSex, age));
        } else {
            tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), "", age));
        }

        int fgScreen = bean.getFgScreen(); //是否筛查
        int fgSuspect = bean.getFgSuspect(); //是否疑似
        String meetIntention = bean.getMeetIntention(); // 筛查意向
        int meetState = bean.getMeetState(); //预约状态
        // Not screened: only the screening button is enabled and styled blue, the booking button
        // is gray and disabled, and the suspect, intention and report tip views are hidden.
        if (fgScreen == 0) {
            //没有筛查
            tvScreenState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_ED7346));
            rlScreenReport.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_f5f9ff_r4_stroke_bdd7ff_w1));
            tvScreenReport.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            ivLeftArrow.setImageResource(R.drawable.gxy_jzgx_ic_arrow_blue_rights);
            rlToUpload.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_f6f6f6_r4_stroke_eaeaea_w1));
            tvToApply.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_BABABA));
            ivRightArrow.setImageResource(R.drawable.gxy_jzgx_ic_arrow_gray_rights);

            tvScreenState.setText("未初筛");
            tvScreenReport.setText("去初筛");
            tvToApply.setText("去预约");
            // Enabling the containers decides whether their click handlers below can fire, because
            // a disabled view ignores taps.
            rlScreenReport.setEnabled(true);
            rlToUpload.setEnabled(false);
            tvScreened.setVisibility(View.GONE);
            tvNoneScreen.setVisibility(View.GONE);
            tvIntention.setVisibility(View.GONE);
            ivReoprtTip.setVisibility(View.GONE);
        } else if (meetState == 0) {
            //已经筛查，未预约
            tvScreenState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            rlScreenReport.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_f5f9ff_r4_stroke_bdd7ff_w1));
            tvScreenReport.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            ivLeftArrow.setImageResource(R.drawable.gxy_jzgx_ic_arrow_blue_rights);
            rlToUpload.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_fff9f7_r4_stroke_ffd6c6_w1));
            tvToApply.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_ED7346));
            ivRightArrow.setImageResource(R.drawable.gxy_jzgx_ic_orange_arrow);

            tvScreenState.setText("已初筛");
            tvScreenReport.setText("再次初筛");
            tvToApply.setText("去预约");
            rlScreenReport.setEnabled(true);
            rlToUpload.setEnabled(true);
            // Suspect flag 0 shows the non-suspect tag, 1 shows the suspect tag, and any other
            // value hides both.
            if (fgSuspect == 0) {
                tvScreened.setVisibility(View.GONE);
                tvNoneScreen.setVisibility(View.VISIBLE);
            } else if (fgSuspect == 1) {
                tvScreened.setVisibility(View.VISIBLE);
                tvNoneScreen.setVisibility(View.GONE);
            } else {
                tvScreened.setVisibility(View.GONE);
                tvNoneScreen.setVisibility(View.GONE);
            }
            tvIntention.setVisibility(View.GONE);
            ivReoprtTip.setVisibility(View.VISIBLE);
        } else {
            //预约
            tvScreenState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            rlScreenReport.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_f6f6f6_r4_stroke_eaeaea_w1));
            tvScreenReport.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_BABABA));
            ivLeftArrow.setImageResource(R.drawable.gxy_jzgx_ic_arrow_gray_rights);
            rlToUpload.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_fff9f7_r4_stroke_ffd6c6_w1));
            tvToApply.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_ED7346));
            ivRightArrow.setImageResource(R.drawable.gxy_jzgx_ic_orange_arrow);
            tvScreenState.setText("已预约");
            tvScreenReport.setText("再次初筛");
            tvToApply.setText("修改预约");
            // Disabling here means a booked person cannot start another screening from this row.
            rlScreenReport.setEnabled(false);
            rlToUpload.setEnabled(true);
            tvScreened.setVisibility(View.GONE);
            tvNoneScreen.setVisibility(View.GONE);
            tvIntention.setVisibility(View.VISIBLE);
            ivReoprtTip.setVisibility(View.VISIBLE);
            // Only "0" means no screening intention; any other value, null included, is shown as
            // having one.
            if (TextUtils.equals(meetIntention, "0")) {
                tvIntention.setText("无筛查意向");
            } else {
                tvIntention.setText("有筛查意向");
            }
        }

        // The phone is cleared when empty, so a reused row does not show the last record's number.
        String comTele = bean.getComTele();
        if (!TextUtils.isEmpty(comTele)) {
            tvPhone.setText(comTele);
        } else {
            tvPhone.setText("");
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        rlScreenReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddScreenListener != null) {
                    onAddScreenListener.addScreen(bean.getIdPern());
                }
            }
        });

        rlToUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // meetState is the value read during this bind; the handler passes true when it is
                // 0 and false otherwise, together with the person id.
                if (meetState == 0) {
                    //未预约
                    PatentIntent.openScreenApplyActivity(true, bean.getIdPern());
                } else {
                    PatentIntent.openScreenApplyActivity(false, bean.getIdPern());
                }

            }
        });
    }


    /**
     * Callback the host implements to start a screening for the tapped person.
     */
    public interface OnAddScreenListener {
        void addScreen(String idPern);
    }

    public void setOnAddScreenListener(OnAddScreenListener onAddScreenListener) {
        this.onAddScreenListener = onAddScreenListener;
    }
}
