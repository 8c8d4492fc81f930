/*
 * Fills a list of notice rows from MessageInfo, showing a shortened notice time, the title, the
 * content and an icon chosen by type 10, 11 or 12. The details link opens BloodDetailActivity for
 * types 10 and 11, adding the type as page_type, and MedicDetailActivity for type 12. In every
 * case it passes title, content and the full notice time as endDate. Other types get no icon
 * change and open nothing. Every value is read from the list by position, both when the row is
 * built and again when it is clicked.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.MessageInfo;
import com.fentedex.doctor.zlg.modules.main.home.msg.BloodDetailActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.MedicDetailActivity;

import java.util.List;

public class MessageAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<MessageInfo> messageInfos;
    private Context context;

    public MessageAdapter(Context context, List<MessageInfo> messageInfos) {
        inflater = LayoutInflater.from(context);
        this.messageInfos = messageInfos;
        this.context = context;
    }
    @Override
    public int getCount() {
        return messageInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return messageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated each time and convertView is unused, so the icon set below never
        // leaks into another row.
        View view = inflater.inflate(R.layout.item_exception_message,null);

        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvDetails = (TextView) view.findViewById(R.id.tv_details);

        // Shows only the text after the first "-"; a value shaped "YYYY-MM-DD hh:mm" shows as
        // "MM-DD hh:mm". With no "-", indexOf gives -1, so the whole string is shown.
        tvTime.setText(messageInfos.get(position).getNoticeTime().substring(messageInfos.get(position).getNoticeTime().indexOf("-")+1));
        tvTitle.setText(messageInfos.get(position).getTitle());
        tvContent.setText(messageInfos.get(position).getContent());
        // Types other than 10, 11 and 12 keep the image from the layout.
        if (10 == messageInfos.get(position).getType()){
            ivImg.setImageResource(R.mipmap.ic_day_excetion);
        }else if (11 == messageInfos.get(position).getType()){
            ivImg.setImageResource(R.mipmap.ic_month_exception);
        }else if (12 == messageInfos.get(position).getType()){
            ivImg.setImageResource(R.mipmap.ic_weekly_exception);
        }

        // The list is read again when the click happens, so the extras reflect whatever item sits
        // at this position at that moment.
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (10 == messageInfos.get(position).getType()){
                    intent.setClass(context, BloodDetailActivity.class);
                    intent.putExtra("page_type",messageInfos.get(position).getType());
                }else if (11 == messageInfos.get(position).getType()){
                    intent.setClass(context, BloodDetailActivity.class);
                    intent.putExtra("page_type",messageInfos.get(position).getType());
                }else if (12 == messageInfos.get(position).getType()){
                    intent.setClass(context, MedicDetailActivity.class);
                }else {
                    // Returning here skips startActivity, so the intent without a class is never
                    // launched.
                    return;
                }
                // These extras are added for all three targets, while page_type is added only for
                // the blood-detail types.
                intent.putExtra("title",messageInfos.get(position).getTitle());
                intent.putExtra("content",messageInfos.get(position).getContent());
                intent.putExtra("endDate",messageInfos.get(position).getNoticeTime());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
