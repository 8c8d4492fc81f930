/*
 * ListView adapter that shows each DoctorsRequestVo as a detail block: name, spec, quantity,
 * usage, frequency, day count and an optional supplement note. Data arrives through setData, which
 * swaps the list reference and refreshes. getCount reports zero while no list is set, so getView
 * and getItem are only reached once data exists. Views are reused through a ViewHolder stored in
 * the row's tag.
 */
package com.fentedex.prescribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.prescribe.R;

import java.util.List;

public class MedicDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied; changes made to the list outside setData show only after
     * notifyDataSetChanged.
     */
    public List<DoctorsRequestVo> mData;
    private Context mContext;

    public MedicDetailAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(List<DoctorsRequestVo> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null and empty lists both count as zero rows.
        if (null != mData && mData.size() > 0) return mData.size();
        else return 0;
    }

    @Override
    public DoctorsRequestVo getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row; recycled rows reuse the
        // holder saved with setTag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.gxy_jzgx_item_medic_record_detail, viewGroup, false);
            holder.tv_suggetst0 = (TextView) view.findViewById(R.id.tv_suggetst0);
            holder.tv_suggetst1 = (TextView) view.findViewById(R.id.tv_suggetst1);
            holder.tv_suggetst2 = (TextView) view.findViewById(R.id.tv_suggetst2);
            holder.tv_suggetst3 = (TextView) view.findViewById(R.id.tv_suggetst3);
            holder.tv_suggetst4 = (TextView) view.findViewById(R.id.tv_suggetst4);
            holder.tv_suggetst5 = (TextView) view.findViewById(R.id.tv_suggetst5);
            holder.ll_supplement = (LinearLayout) view.findViewById(R.id.ll_supplement);
            holder.tv_supplement = (TextView) view.findViewById(R.id.tv_supplement);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DoctorsRequestVo doctor = mData.get(i);
        String nmOrditem = doctor.getNmOrditem();
        holder.tv_suggetst0.setText(nmOrditem);
        String mediSpec = doctor.getMediSpec();
        holder.tv_suggetst1.setText(mediSpec);
        String quantity = doctor.getQuantity();
        // Everything from the first point onward is dropped, so "2.00" shows as 2. The same cut is
        // applied to the dose below.
        if(quantity.contains(".")){
            quantity = quantity.substring(0,quantity.indexOf("."));
        }
        String naPdunitBas = doctor.getNaPdunitBas();
        // The quantity and base unit are merged through the gxy_jzgx_medic_num format, the same
        // one DisposalConceptAdapter uses.
        String num = String.format(mContext.getString(R.string.gxy_jzgx_medic_num), quantity, naPdunitBas);
        if(!TextUtils.isEmpty(num)) {
            holder.tv_suggetst2.setText(num);
        }
        String naUsage = doctor.getNmUsage();
        String nmDosageUnit = doctor.getNmDosageUnit();
        String quanUnitSrv = doctor.getQuanUnitSrv();
        if(quanUnitSrv.contains(".")){
            quanUnitSrv = quanUnitSrv.substring(0,quanUnitSrv.indexOf("."));
        }
        String usage = String.format(mContext.getString(R.string.gxy_jzgx_usage), naUsage, quanUnitSrv, nmDosageUnit);
        holder.tv_suggetst3.setText(usage);
        String nmFreqca = doctor.getNmFreqca();
        holder.tv_suggetst4.setText(nmFreqca);
        String daynum = doctor.getDaynumOrd();
        String days = String.format(mContext.getString(R.string.gxy_jzgx_daynum_ord), daynum);
        holder.tv_suggetst5.setText(days);
        String descOrd = doctor.getDescOrd();
        // The supplement row is set visible or gone on every bind because a recycled row may carry
        // the other state.
        if(TextUtils.isEmpty(descOrd)) {
            holder.ll_supplement.setVisibility(View.GONE);
        } else{
            holder.ll_supplement.setVisibility(View.VISIBLE);
            holder.tv_supplement.setText(descOrd);
        }
        return view;
    }

    /**
     * Caches the child views of one inflated row so findViewById runs once per row.
     */
    static class ViewHolder {
        TextView tv_suggetst0;
        TextView tv_suggetst1;
        TextView tv_suggetst2;
        TextView tv_suggetst3;
        TextView tv_suggetst4;
        TextView tv_suggetst5;
        LinearLayout ll_supplement;
        TextView tv_supplement;
    }
}
