/*
 * Fills one carousel view with up to two messages, each with content and a formatted time. The
 * second line is hidden when item2 is null.
 */
package com.fentedex.moudle_home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.utils.FormatUtils;
import com.fentedex.common.widget.CarouselMsgView;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.entity.CarouselMsgEntity;

public class HomeCarouselMsgAdapter implements CarouselMsgView.Adapter<CarouselMsgEntity>{
    @Override
    public void convert(View itemView, CarouselMsgEntity item1, CarouselMsgEntity item2) {
        TextView tvMsg = itemView.findViewById(R.id.tvMsg);
        TextView tvTime = itemView.findViewById(R.id.tvTime);
        LinearLayout llMsg2 = itemView.findViewById(R.id.llMsg2);
        TextView tvMsg2 = itemView.findViewById(R.id.tvMsg2);
        TextView tvTime2 = itemView.findViewById(R.id.tvTime2);
        // When item1 is null, tvMsg and tvTime keep whatever text they already held.
        if(item1 != null){
            tvMsg.setText(item1.getMsgContent());
            tvTime.setText(FormatUtils.formatDate2Str(item1.getMsgTime()));
        }
        // Visibility is set in both branches, so a view reused for a single message hides the
        // second line again.
        if(item2 != null){
            llMsg2.setVisibility(View.VISIBLE);
            tvMsg2.setText(item2.getMsgContent());
            tvTime2.setText(FormatUtils.formatDate2Str(item2.getMsgTime()));
        }else {
            llMsg2.setVisibility(View.GONE);
        }
    }
}
