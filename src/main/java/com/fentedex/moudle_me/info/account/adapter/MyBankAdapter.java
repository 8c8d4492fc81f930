/*
 * Binds bank cards to rows showing an icon, bank name, masked card number and a check mark when
 * the card is flagged as checked. The fromPage value given at construction picks the row style.
 * Page 1 hides the unbind button and uses a selector background; any other value shows the button
 * on a plain white background. Tapping unbind passes the card's account-card id and its bound
 * position to the listener set through setUnbindClickListener, if one is set.
 */
package com.fentedex.moudle_me.info.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.FileUtil;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.BankCardVo;

/**
 * 我的银行卡列表
 *
 */
public class MyBankAdapter extends BaseQuickAdapter<BankCardVo, BaseViewHolder> {

    private Context mContext;
    private UnbindClickListener unbindClickListener;
    private int fromPage; // 来源页面 1账户金额页 2我的银行卡

    public void setUnbindClickListener(UnbindClickListener unbindClickListener) {
        this.unbindClickListener = unbindClickListener;
    }

    public MyBankAdapter(Context context, int fromPage) {
        super(R.layout.item_my_bank_layout, null);
        this.mContext = context;
        this.fromPage = fromPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BankCardVo item) {
        // Read at bind time and captured by the unbind click handler below.
        final int pos = helper.getLayoutPosition();
        ImageView ivIcon = helper.getView(R.id.iv_bank);
        TextView tvUnBind = helper.getView(R.id.tv_unbind);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);

        if (fromPage == 1) {
            tvUnBind.setVisibility(View.GONE);
            rlRoot.setBackground(mContext.getResources().getDrawable(R.drawable.selector_ffffff_cfdcf1));
        } else {
            tvUnBind.setVisibility(View.VISIBLE);
            rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
        }

        if (item.isCheck() == true) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }

        String icon = item.getImg();
        // Cleared first so a reused view does not keep an earlier card's icon when this card has
        // no image or no matching drawable.
        ivIcon.setImageDrawable(null);
        if (!TextUtils.isEmpty(icon)) {
            // The image name is resolved to a drawable id; a non-positive id leaves the row
            // without an icon.
            int resource = FileUtil.getFromDrawable(icon);
            if (resource > 0)
                ivIcon.setImageResource(resource);
        }

        helper.setText(R.id.tv_bank, item.getNmBank());
        helper.setText(R.id.tv_bank_num, item.getMaskNoCard());

        // A new click listener replaces the previous one on each bind. If no UnbindClickListener
        // has been set, taps do nothing.
        tvUnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unbindClickListener != null)
                    unbindClickListener.unbind(item.getIdAccountCard(), pos);
            }
        });
    }

    /**
     * Receives the id of the card to unbind and the adapter position captured when its row was
     * bound.
     */
    public interface UnbindClickListener {
        void unbind(String accountCardId, int pos);
    }
}
