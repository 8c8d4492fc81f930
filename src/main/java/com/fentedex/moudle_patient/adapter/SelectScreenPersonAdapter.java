/*
 * Turns screening records into list rows showing name, sex and age, phone, and whether the person
 * has been screened. A confirm button appears only on the row whose record is selected. Tapping it
 * hands that row's record to the listener given to setOnConfimClick; with no listener the tap does
 * nothing. The adapter is built with no data, so records must be supplied through the base
 * adapter.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.ScreenRecordVo;

public class SelectScreenPersonAdapter extends BaseQuickAdapter<ScreenRecordVo, BaseViewHolder> {
    private Context mContext;

    public SelectScreenPersonAdapter(Context context) {
        super(R.layout.gxy_jzgx_item_select_screen_person, null);
        this.mContext=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ScreenRecordVo item) {
        LinearLayout llSelectScreenPerson = helper.getView(R.id.llSelectScreenPerson);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvSexAge = helper.getView(R.id.tvSexAge);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        LinearLayout llScreened = helper.getView(R.id.llScreened);
        LinearLayout llNoneScreen = helper.getView(R.id.llNoneScreen);
        TextView tvConfirm = helper.getView(R.id.tvConfirm);

        // Selection state is held on the record itself. The row's selected state and the confirm
        // button's visibility both follow it, so a change to the record shows only after the row
        // is bound again.
        boolean select = item.isSelect();
        llSelectScreenPerson.setSelected(select);
        tvConfirm.setVisibility(select ? View.VISIBLE : View.GONE);

        String nmPern = item.getNmPern();
        // Blank values set empty text explicitly because rows are reused, and a previous record's
        // name would otherwise stay visible; the phone field below follows the same rule.
        if (!TextUtils.isEmpty(nmPern)) tvName.setText(nmPern);
        else tvName.setText("");

        String nmSex = item.getNmSex();
        int age = item.getAge();
        // A blank sex still goes through the same format with an empty string, so the age is
        // always shown; for example an empty sex and age 45 format as "" and 45.
        if (!TextUtils.isEmpty(nmSex)) tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), nmSex, age));
        else tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), "", age));

        String comTele = item.getComTele();
        if (!TextUtils.isEmpty(comTele)) tvPhone.setText(comTele);
        else tvPhone.setText("");

        int fgScreen = item.getFgScreen();
        // A value of 0 shows only the not-screened block; any other value, negatives included,
        // shows only the screened block.
        llScreened.setVisibility(fgScreen == 0 ? View.GONE : View.VISIBLE);
        llNoneScreen.setVisibility(fgScreen == 0 ? View.VISIBLE : View.GONE);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the button is tapped, not when the row is bound, so a
                // listener set after binding still receives clicks.
                if (onConfimClick !=null) onConfimClick.click(item);
            }
        });
    }

    private OnConfimClick onConfimClick;

    public void setOnConfimClick(OnConfimClick onConfimClick) {
        this.onConfimClick = onConfimClick;
    }

    public interface OnConfimClick{
        void click(ScreenRecordVo vo);
    }
}
