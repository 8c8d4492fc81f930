/*
 * Shows the withdrawal explanation passed in the intent extra "content" as HTML in a single
 * TextView. Plain text is turned into HTML first; text that already carries font markup is shown
 * as it is.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

/**
 *@描述： 提现说明
 */

public class WithdrawDepositExplainActivity  extends BaseAppCompatActivity{

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_withdraw_deposit_explain);
        setShownTitle("提现说明");
        setRightTextVisibility(false);

    }

    @Override
    protected void processLogic() {

        String content = getIntent().getStringExtra("content");
        // Text without a "<font" tag is treated as plain text. It is wrapped in a font element,
        // its newlines become <br /> tags, and the fixed digit string is wrapped in a font tag
        // coloured #4A8EF4.
        if(!content.contains("<font")){
            content = "<font style='word-break:break-all'>"+content.replace("\n", "<br />").replace(" ", " ").
                    replace("4001234567","<font color='#4A8EF4' style='word-break:break-all' >4001234567</font></font>");
        }

        tvContent.setText(Html.fromHtml(content));

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }
}
