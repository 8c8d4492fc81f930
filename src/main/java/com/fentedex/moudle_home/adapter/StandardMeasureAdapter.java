/*
 * Renders each record of a standard-measurement list as a row with doctor, patient, last-week and
 * current-week columns. convert treats the first data row as a title row: it fills fixed column
 * captions and hides the status icons. Every later row shows the doctor and patient names and
 * passes each week's flag to setStatus, which picks a matching background and icon.
 * BaseQuickAdapter reuses row views, so each branch sets back the visibility, text size, colour
 * and background that the other branch changes. The isTeam flag, fixed when the adapter is built,
 * decides whether the doctor column is shown at all.
 */
package com.fentedex.moudle_home.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.entity.StandardMeasurementVo;

public class StandardMeasureAdapter extends BaseQuickAdapter<StandardMeasurementVo.StandardMeasurementListBean.RecordsBean, BaseViewHolder> {
    /**
     * Set once in the constructor; for every row it decides whether the doctor column is shown.
     */
    private boolean isTeam;

    public StandardMeasureAdapter( boolean isTeam) {
        super(R.layout.item_recy_standar_measure_layout);
        this.isTeam = isTeam;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StandardMeasurementVo.StandardMeasurementListBean.RecordsBean recordsBean) {
        View horizontal_top_line = baseViewHolder.getView(R.id.horizontal_top_line);

        FrameLayout fl_doctor = baseViewHolder.getView(R.id.fl_doctor);
        TextView tv_doctor = baseViewHolder.getView(R.id.tv_doctor);
        TextView tv_patient = baseViewHolder.getView(R.id.tv_patient);
        FrameLayout fl_lastWeek = baseViewHolder.getView(R.id.fl_lastWeek);
        FrameLayout fl_lastWeek1 = baseViewHolder.getView(R.id.fl_lastWeek_1);
        TextView tv_lastWeek = baseViewHolder.getView(R.id.tv_lastWeek);
        ImageView iv_lastWeek_status = baseViewHolder.getView(R.id.iv_lastWeek_status);
        FrameLayout fl_currWeek = baseViewHolder.getView(R.id.fl_currWeek);
        FrameLayout fl_currWeek1 = baseViewHolder.getView(R.id.fl_currWeek_1);
        TextView tv_currWeek = baseViewHolder.getView(R.id.tv_currWeek);
        ImageView iv_currWeek_status = baseViewHolder.getView(R.id.iv_currWeek_status);

        // Subtracting the header views makes 0 the first data row; with one header, adapter
        // position 1 gives 0 and draws the title row.
        int position = baseViewHolder.getAdapterPosition() - getHeaderLayoutCount();

        // Assumes the week frames sit in a LinearLayout; otherwise the cast throws
        // ClassCastException. The weights are never set back, which holds only because isTeam
        // cannot change after construction.
        if (!isTeam) {
            fl_doctor.setVisibility(View.GONE);

            LinearLayout.LayoutParams flLastWeekParams = (LinearLayout.LayoutParams) fl_lastWeek.getLayoutParams();
            flLastWeekParams.weight = 1.5f;
            fl_lastWeek.setLayoutParams(flLastWeekParams);

            LinearLayout.LayoutParams flCurrWeekParams = (LinearLayout.LayoutParams) fl_currWeek.getLayoutParams();
            flCurrWeekParams.weight = 1.5f;
            fl_currWeek.setLayoutParams(flCurrWeekParams);
        }

        if (position != 0) {
            horizontal_top_line.setVisibility(View.GONE);

            tv_doctor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_doctor.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_000000));
            tv_patient.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_patient.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));

            // INVISIBLE rather than GONE keeps the hidden text's layout space, so the frames keep
            // their size whichever child is shown.
            iv_lastWeek_status.setVisibility(View.VISIBLE);
            iv_currWeek_status.setVisibility(View.VISIBLE);

            tv_lastWeek.setVisibility(View.INVISIBLE);
            tv_currWeek.setVisibility(View.INVISIBLE);

            tv_lastWeek.setText("");
            tv_currWeek.setText("");

            // setStatus replaces the backgrounds that the title branch cleared and the icons left
            // from any earlier row.
            setStatus(recordsBean.isLastWeekStandard(), fl_lastWeek1, iv_lastWeek_status);
            setStatus(recordsBean.isCurrWeekStandard(), fl_currWeek1, iv_currWeek_status);

            tv_doctor.setText(recordsBean.getDoctorNm());
            tv_patient.setText(recordsBean.getPatientNm());
        }else {
            horizontal_top_line.setVisibility(View.VISIBLE);

            tv_doctor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_doctor.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));
            tv_patient.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_patient.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));

            tv_doctor.setText("主管医生");
            tv_patient.setText("患者");

            tv_lastWeek.setText("上周规范测量情况");
            tv_currWeek.setText("本周规范测量情况");

            iv_lastWeek_status.setVisibility(View.INVISIBLE);
            iv_currWeek_status.setVisibility(View.INVISIBLE);

            tv_lastWeek.setVisibility(View.VISIBLE);
            tv_currWeek.setVisibility(View.VISIBLE);

            fl_lastWeek.setBackgroundResource(R.drawable.shape_bg_right_line);
            fl_currWeek.setBackgroundColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));

            // Clears backgrounds that setStatus may have put on a reused view.
            fl_lastWeek1.setBackgroundResource(0);
            fl_currWeek1.setBackgroundResource(0);
        }

        // Registered on every row, the title row included; taps arrive through the adapter's
        // child-click listener.
        baseViewHolder.addOnClickListener(R.id.fl_patient);
    }

    /**
     * Chooses the ok drawable pair for true and the no pair for false, and always sets the frame
     * background and the icon together.
     */
    private void setStatus(boolean isStandard, FrameLayout frameLayout, ImageView imageView) {
        if (isStandard) {
            frameLayout.setBackgroundResource(R.drawable.gxy_jzgx_ic_measure_standard_ok_bg);
            imageView.setImageResource(R.drawable.gxy_jzgx_ic_measure_standard_ok);
        } else {
            frameLayout.setBackgroundResource(R.drawable.gxy_jzgx_ic_measure_standard_no_bg);
            imageView.setImageResource(R.drawable.gxy_jzgx_ic_measure_standard_no);
        }
    }
}
