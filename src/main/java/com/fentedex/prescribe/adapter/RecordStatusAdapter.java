/*
 * Lists certificate audit results, one numbered entry per AuditInfoVo. The title combines a
 * Chinese ordinal, picked from the adapter position, with the certificate type name. The body
 * turns the rejection reason text and the audit description into numbered lines.
 */
package com.fentedex.prescribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.AuditInfoVo;

public class RecordStatusAdapter extends BaseQuickAdapter<AuditInfoVo,BaseViewHolder> {

    private Context mContext;

    public RecordStatusAdapter(Context context) {
        super(R.layout.gxy_jzgx_item_reason,null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AuditInfoVo item) {
        int position = baseViewHolder.getAdapterPosition();
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvValue = baseViewHolder.getView(R.id.tv_value);
        // The ordinal prefix depends on adapter position: position 0 keeps this initial value, and
        // positions 1 to 6 replace it.
        String num = "一、";
        if(position ==0){

        } else if(position ==1){
            num = "二、";
        } else if(position ==2){
            num = "三、";
        } else if(position ==3){
            num = "四、";
        } else if(position ==4){
            num = "五、";
        } else if(position ==5){
            num = "六、";
        } else if(position ==6){
            num = "七、";
        }
        String name = mContext.getResources().getString(R.string.gxy_jzgx_reason_name);
        name = String.format(name,num,item.getNmCerttp());
        if(!TextUtils.isEmpty(name)){
            tvName.setText(name);
        }
        String SdRejReason = item.getSdRejReason();
        if(!TextUtils.isEmpty(SdRejReason)){
            StringBuilder sbuider = new StringBuilder();
            if(!TextUtils.isEmpty(item.getDescAdt())){
                // The description is appended as one more comma-separated part, so it is numbered
                // together with the reasons.
                SdRejReason = new StringBuilder(SdRejReason).append(",").append(item.getDescAdt()).toString().trim();
            }
            if(SdRejReason.contains(",")){
                // Each comma-separated part becomes a "(n)" line. For example, reasons "A,B" with
                // description "C" give (1)A, (2)B and (3)C on separate lines.
                String[] split = SdRejReason.split(",");
                for (int i = 0; i < split.length; i++) {
                    sbuider.append("("+(i+1)+")");
                    sbuider.append(split[i]);
                    if(i<split.length-1){
                        sbuider.append("\n");
                    }
                }
            } else {
                String content = "(1)"+SdRejReason;
                sbuider.append(content);
            }
            tvValue.setText(sbuider.toString().trim());
        } else {
            // With no rejection reason, the description alone is shown as entry (1).
            if(!TextUtils.isEmpty(item.getDescAdt())){
                SdRejReason = "(1)" + item.getDescAdt();
                tvValue.setText(SdRejReason.trim());
            }
        }
    }
}
