/*
 * Binds plain screening search rows with name, sex and age, phone, and one of two status blocks
 * chosen by the screen flag; empty values become empty text, so reused rows are cleared.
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

/**
 * 搜索筛查
 */
public class SearchScreenPersonAdapter extends BaseQuickAdapter<ScreenRecordVo, BaseViewHolder> {
    /**
     * Context from the constructor, hiding the base class field of the same name.
     */
    private Context mContext;

    public SearchScreenPersonAdapter(Context context) {
        // Starts with no rows; a null list is taken as empty.
        super(R.layout.gxy_jzgx_item_search_screen_person, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenRecordVo screenRecordVo) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvSexAge = helper.getView(R.id.tvSexAge);
        TextView tvPhone = helper.getView(R.id.tvPhone);

        LinearLayout llScreened = helper.getView(R.id.llScreened);
        LinearLayout llNoneScreen = helper.getView(R.id.llNoneScreen);

        String nmPern = screenRecordVo.getNmPern();
        if (!TextUtils.isEmpty(nmPern)) {
            tvName.setText(nmPern);
        } else {
            tvName.setText("");
        }

        String nmSex = screenRecordVo.getNmSex();
        int age = screenRecordVo.getAge();
        if (!TextUtils.isEmpty(nmSex)) {
            // Sex fills the first slot of the format and age the second; a missing sex leaves that
            // slot empty.
            tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), nmSex, age));
        } else {
            tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), "", age));
        }

        String comTele = screenRecordVo.getComTele();
        if (!TextUtils.isEmpty(comTele)) {
            tvPhone.setText(comTele);
        } else {
            tvPhone.setText("");
        }

        // Flag 0 shows only the not-screened block; any other value, including unexpected codes,
        // shows only the screened block.
        int fgScreen = screenRecordVo.getFgScreen();
        llScreened.setVisibility(fgScreen == 0 ? View.GONE : View.VISIBLE);
        llNoneScreen.setVisibility(fgScreen == 0 ? View.VISIBLE : View.GONE);
    }
}
