/*
 * Shows a help popup whose text comes from the caller. It turns newlines into line breaks, puts
 * the fixed phone number on its own line in blue, and renders the text as HTML. When that number
 * is present, tapping the text opens the dialer and closes the popup.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

public class EarningsExpainPopupWindow extends BasePopupWindow {
    private ImageView ivCancel;
    private TextView tvContent;

    public EarningsExpainPopupWindow(final Context context, String content) {
        super(context, R.layout.popup_earnings_expain, R.id.rlRoot);
        // -1 selects the platform's default PopupWindow animation.
        setAnimationStyle(-1);
        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        if (!StrUtils.isEmpty(content)) {
            // The number stays in the text after it is wrapped, so the contains check below
            // succeeds whenever the original content had it.
            content=content.replace("\n","<br />").replace("4001234567", "<br /><font color='#4A8EF4' style='word-break:break-all' >4001234567</font>");
            if (content.contains("4001234567")) {
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
                            // NEW_TASK lets the dial intent start from a context that may not be
                            // an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            DisplayUtil.showToast("该设备不支持拨打电话");
                        } catch (SecurityException ex) {
                            DisplayUtil.showToast("没有拨打电话的权限");
                        }
                        dismiss();
                    }
                });

            }
        }
        tvContent.setText(Html.fromHtml(content));
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
