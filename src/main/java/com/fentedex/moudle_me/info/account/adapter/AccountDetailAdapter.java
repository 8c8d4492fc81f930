/*
 * Renders account transaction records as list rows, each showing a description, a formatted charge
 * time, an amount styled by its sign and an optional tax note. Rows flagged as a month head also
 * show a header with the month and an income/expense summary. That summary is looked up by the
 * row's head month in a map supplied through setSummaryMap. The map is read only when a row is
 * bound, so rows already on screen keep their old header text until they are bound again.
 */
package com.fentedex.moudle_me.info.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.widget.pay.AmountUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.AccountBillSummary;
import com.fentedex.moudle_me.entity.RecordsVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户明细Adapter
 *
 */
public class AccountDetailAdapter extends BaseQuickAdapter<RecordsVo, BaseViewHolder> {

    private Context mContext;
    /**
     * Keyed by RecordsVo.getHeadMonth() values; it starts empty, so header rows show a blank
     * summary until a map is set.
     */
    private Map<String, AccountBillSummary> summaryMap = new HashMap<>();

    public AccountDetailAdapter(Context context) {
        super(R.layout.item_account_detail_layout, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsVo item) {
        helper.setText(R.id.tv_desc, item.getDescInEx());
        String dtmCharge = item.getDtmCharge();
        if (!TextUtils.isEmpty(dtmCharge)) {
            // dtmCharge must be a numeric string, or parseLong throws. When it is empty, the time
            // text is cleared.
            String dateToString = DateUtils.getDateToString(Long.parseLong(dtmCharge), "MM-dd HH:mm");
            helper.setText(R.id.tv_time, dateToString);
        } else {
            helper.setText(R.id.tv_time, "");
        }

        String totalFee = item.getTotalFee(); // 正数为收入 负数为支出
        if (!TextUtils.isEmpty(totalFee)) {
            String totalFeeMark = item.getTotalFee_mark();
            // parseDouble throws on a non-numeric totalFee. A value such as "-12.50" shows the
            // mark text as is in dark grey. Zero or positive values show the mark through the
            // add-money format in blue. An empty totalFee leaves tv_money unchanged.
            if (Double.parseDouble(totalFee) < 0) {
                helper.setText(R.id.tv_money, totalFeeMark);
                helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));
            } else {
                helper.setText(R.id.tv_money, String.format(mContext.getResources().getString(R.string.gxy_jzgx_add_money), totalFeeMark));
                helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            }
        }

        // Visibility is set on every bind, in both branches, because the same view may be reused
        // for head and non-head rows.
        RelativeLayout rlHead = helper.getView(R.id.rl_detail_head);
        if (item.isHead()) {
            helper.setText(R.id.tv_date, item.getMonth());
            rlHead.setVisibility(View.VISIBLE);
            AccountBillSummary summary = summaryMap.get(item.getHeadMonth());
            // With no summary for the month, tv_earning is cleared.
            if (summary != null) {
                TextView tvEarning = helper.getView(R.id.tv_earning);
                // Income and expend are turned into strings by concatenating them with an empty
                // string before AmountUtils formats the monthly text.
                String mIncomeMonth = AmountUtils.getAccountDetails("" + summary.getIncome(), "" + summary.getExpend());
                tvEarning.setText(mIncomeMonth);
            } else {
                helper.setText(R.id.tv_earning, "");
            }
        } else {
            rlHead.setVisibility(View.GONE);
        }

        TextView tvTax = helper.getView(R.id.tv_tax);
        String fgTax = item.getFgTax(); // 是否含税 0为不含税 1为代缴个税 2为全含税
        String taxFee_mark = item.getTaxFee_mark(); // 含税金额(0表示不现实)
        // Tax text shows only for flag "2" (include-tax format) or "1" (help-tax format), and only
        // when the mark is not exactly "0.00". Any other flag, including null, hides it.
        if ("2".equals(fgTax) && !TextUtils.equals(taxFee_mark, "0.00")) {
            tvTax.setVisibility(View.VISIBLE);
            tvTax.setText(String.format(mContext.getResources().getString(R.string.gxy_jzgx_include_tax), taxFee_mark));
        } else if ("1".equals(fgTax) && !TextUtils.equals(taxFee_mark, "0.00")) {
            tvTax.setVisibility(View.VISIBLE);
            tvTax.setText(String.format(mContext.getResources().getString(R.string.gxy_jzgx_help_tax), taxFee_mark));
        } else {
            // INVISIBLE rather than GONE, so the tax view still takes up its space in the row
            // layout.
            tvTax.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Stores the given reference without copying it. Passing null makes the next header-row bind
     * throw a NullPointerException.
     */
    public void setSummaryMap(Map<String, AccountBillSummary> summaryMap) {
        this.summaryMap = summaryMap;
    }

}
