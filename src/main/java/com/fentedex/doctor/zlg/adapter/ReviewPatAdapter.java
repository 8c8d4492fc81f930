/*
 * Lists patients awaiting review, each row showing avatar, name, creation time and two buttons,
 * tv_no and tv_yes. Tapping either button first hands the patient to IdeaOnClickListener, then
 * removes it from the list, reports the remaining count through onPosClick and redraws. The list
 * is supplied through setShowList and is changed in place by these taps.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.CheckPatient;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核 患者界面 listView适配器
 */
public class ReviewPatAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<CheckPatient> patientList = new ArrayList<>();

    private int lastItem = 0;

    private DisplayImageOptions options;

    private IdeaOnClickListener ideaOnClickListener;

    /**
     * No loading image is set, so getView places the default head itself before the load starts;
     * an empty or failed URI also shows that head.
     */
    public ReviewPatAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.mipmap.ic_patient_head)
                .showImageOnFail(R.mipmap.ic_patient_head)
                .showImageOnFail(R.mipmap.ic_patient_head)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }

    /**
     * The list is kept by reference, so removals made by the buttons also change the caller's
     * list.
     */
    public void setShowList(List<CheckPatient> patientList) {
        this.patientList = patientList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return patientList.size();
    }

    @Override
    public Object getItem(int position) {
        return patientList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so no listener or image from another row carries
        // over.
        View view = inflater.inflate(R.layout.item_review_pat, null);
        ImageView ivHead = (ImageView) view.findViewById(R.id.iv_head);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);

        ivHead.setImageResource(R.mipmap.ic_patient_head);

        // The remote avatar is only requested when a path exists; otherwise the default head set
        // above remains.
        String path = patientList.get(position).getImgPath();
        if (!StrUtils.isEmpty(path)) {
            ImageLoader.getInstance().displayImage(path, ivHead, options);
        }

        tvName.setText(patientList.get(position).getNmPatient());
        // getDtmCrt is read as epoch milliseconds and formatted to minute precision.
        tvTime.setText(DateTimeUtil.getDataByTimeMills(patientList.get(position)
                .getDtmCrt(), "yyyy-MM-dd HH:mm"));

        tvNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener must get the patient before remove, because after removal this
                // position points at the next patient or past the end.
                if (ideaOnClickListener != null) {
                    ideaOnClickListener.onNoClick(patientList.get(position));
                }
                patientList.remove(position);
                if (ideaOnClickListener != null) {
                    // onPosClick receives the count left after removal, for example 2 after one of
                    // 3 patients is handled.
                    ideaOnClickListener.onPosClick(patientList.size());
                }

                // Redrawing rebinds every row, so each click handler captures the position that
                // matches the shortened list.
                ReviewPatAdapter.this.notifyDataSetChanged();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ideaOnClickListener != null) {
                    ideaOnClickListener.onYesClick(patientList.get(position));
                }
                patientList.remove(position);
                if (ideaOnClickListener != null) {
                    ideaOnClickListener.onPosClick(patientList.size());
                }
                ReviewPatAdapter.this.notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Without a listener the buttons still remove rows, but nothing learns which patient was
     * chosen.
     */
    public void setIdeaOnClickListener(
            IdeaOnClickListener ideaOnClickListener) {
        this.ideaOnClickListener = ideaOnClickListener;
    }

    /**
     * onNoClick and onYesClick fire for tv_no and tv_yes before removal; onPosClick fires after it
     * with the new size.
     */
    public interface IdeaOnClickListener {
        void onNoClick(CheckPatient patient);

        void onYesClick(CheckPatient patient);

        void onPosClick(int size);
    }
}
