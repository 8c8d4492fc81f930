/*
 * Feeds a grid-style keypad. Each list entry becomes a cell that shows its number, except cell 9,
 * which is blank on a gray background, and cell 11, which shows a delete area instead. Clicks
 * never write to the password view directly. Each click reads the current string from the
 * PayPsdInputView2, builds the new one by appending a digit (up to six characters) or removing the
 * last character, and passes it to the OnPasswordListener. Until addData supplies a list, getCount
 * reports zero cells.
 */
package com.fentedex.common.widget.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.common.R;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {
    private  PayPsdInputView2 ppivPayPsd;
    private Context mContext;
    private OnPasswordListener onPasswordListener;
    /**
     * Keypad values in grid order; the index of each entry, not its value, decides whether the
     * cell is a digit, the blank cell or the delete key.
     */
    private List<Integer> listNumber;

    public PaymentAdapter(Context mContext, PayPsdInputView2 ppivPayPsd) {
        this.mContext = mContext;
        this.ppivPayPsd=ppivPayPsd;
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so a grid that is already shown does
     * not refresh by itself.
     */
    public void addData(List<Integer> listNumber) {
        this.listNumber = listNumber;
    }

    @Override
    public int getCount() {
        if (listNumber != null && listNumber.size() > 0)
            return listNumber.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return listNumber.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.gxy_jzgx_item_view_pay, null);
            holder = new ViewHolder();
            holder.btnNumber = (TextView) view.findViewById(R.id.btNumber);
            holder.fl_del = view.findViewById(R.id.fl_del);
            holder.tv_del = (ImageView) view.findViewById(R.id.tv_del);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.btnNumber.setText(listNumber.get(position) + "");

        // Cell 9 keeps its number in the list but shows no text; its click reaches the listener
        // with the password unchanged.
        if (position == 9) {
            holder.btnNumber.setText("");
            holder.btnNumber.setBackgroundColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_E3E7EE));
        }
        // Both branches set both visibilities because a recycled view may come from a cell of the
        // other kind.
        if (position == 11) {
            holder.fl_del.setVisibility(View.VISIBLE);
            holder.btnNumber.setVisibility(View.GONE);
        } else {
            holder.fl_del.setVisibility(View.GONE);
            holder.btnNumber.setVisibility(View.VISIBLE);
        }
        holder.btnNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String psd = getPsd();
                if (position < 11 && position != 9) { //点击0~9按钮
                    // Six characters is the cap: with "12345", a tap on a cell holding 7 gives
                    // "123457", and further digit taps are ignored.
                    if (psd.length() == 6) {
                        return;
                    }
                    psd += listNumber.get(position);
                }
                if (onPasswordListener != null)
                    onPasswordListener.setPsd(psd);

            }
        });
        holder.fl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String psd = getPsd();
                if (position == 11) { //删除键
                    // Backspace on an empty password passes the empty string through unchanged.
                    if( psd.length() > 0){
                        psd = psd.substring(0, psd.length() - 1);
                    }
                }
                if (onPasswordListener != null)
                    onPasswordListener.setPsd(psd);
            }
        });

        return view;
    }


    static class ViewHolder {
        TextView btnNumber;
        View fl_del;
        ImageView tv_del;
    }

    public void setOnPasswordListener(OnPasswordListener onPasswordListener) {
        this.onPasswordListener = onPasswordListener;
    }

    /**
     * Falls back to an empty string when no input view was given, so clicks then build from
     * nothing.
     */
    private String getPsd(){
        if(ppivPayPsd==null) return "";
        return ppivPayPsd.getPasswordString();
    }
}
