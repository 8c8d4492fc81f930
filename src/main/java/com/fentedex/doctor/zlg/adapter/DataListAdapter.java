/*
 * Builds one row per blood-pressure record. Each row shows the date, then the whole-day, daytime
 * and night averages, each with a grade icon and grade text, plus a nested list of single readings
 * that can be expanded. A row's expanded state is stored on its PatientBloodPressure through
 * setShow, so it survives the row being rebuilt. Each getView call inflates a new row and creates
 * a new OnceBloodDataAdapter for the nested list.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.AllDayVG;
import com.fentedex.doctor.zlg.bean.input.DayBloodInfo;
import com.fentedex.doctor.zlg.bean.input.DaytimeOrNightVG;
import com.fentedex.doctor.zlg.bean.input.PatientBloodPressure;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.BloodUtil;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;

import java.util.List;

/**
 * 血压监测 血压数据列表适配器
 */
public class DataListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference, so getCount always reflects the caller's list at its current size.
     */
    private List<PatientBloodPressure> patientBloodPressures;

    private LayoutInflater inflater;

    public DataListAdapter(Context context, List<PatientBloodPressure> patientBloodPressures) {
        this.context = context;
        this.patientBloodPressures = patientBloodPressures;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return patientBloodPressures.size();
    }

    @Override
    public Object getItem(int position) {
        return patientBloodPressures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PatientBloodPressure patientBloodPressure = patientBloodPressures.get(position);

        // convertView is not reused. A fresh row is inflated for every position, so no state
        // carries over from a recycled row.
        convertView = inflater.inflate(R.layout.item_voltage_sharing, null);

        TextView tv_date = convertView.findViewById(R.id.tv_date);
        //时间
        tv_date.setText(DateTimeUtil.getDataByTimeMills(patientBloodPressure.getDate(), "yyyy-MM-dd"));


        //全天平均
        AllDayVG jsonAvg = patientBloodPressure.getJsonAvg();
        String avgH = jsonAvg.getAvgH();
        String avgL = jsonAvg.getAvgL();

        TextView tv_all_day = convertView.findViewById(R.id.tv_all_day);
        TextView tv_all_day_state = convertView.findViewById(R.id.tv_all_day_state);
        ImageView iv_all_day = convertView.findViewById(R.id.iv_all_day);
        ImageView iv_avg_all_day = convertView.findViewById(R.id.iv_avg_all_day);
        // Both branches below set this icon again, so this call only matters if neither branch
        // runs.
        iv_avg_all_day.setImageResource(getAvgImg(jsonAvg.getGrade()));
        // The string "0" in either value counts as no data. The icon falls back to the green
        // circle and the state text to the no-data message.
        if ("0".equals(avgH) || "0".equals(avgL)) {
            iv_avg_all_day.setImageResource(R.mipmap.ic_green_circle);
            tv_all_day_state.setText("暂无数据");
        } else {
            iv_avg_all_day.setImageResource(getAvgImg(jsonAvg.getGrade()));
            // A result of 0 means BloodUtil had no state icon for this grade. The image view then
            // keeps the icon from the freshly inflated layout.
            int image = BloodUtil.getImage(jsonAvg.getGrade());
            if (image != 0) {
                iv_all_day.setImageResource(image);
            }
            tv_all_day_state.setText(jsonAvg.getGradeNew());
        }
        //血压
        tv_all_day.setText(("0".equals(avgH) ? "—" + " " : avgH) + "/" + ("0".equals(avgL) ? " " + "—" + " " : avgL));


        DaytimeOrNightVG jsonDayAvg = patientBloodPressure.getJsonDayAvg();
        String highAvg = jsonDayAvg.getHighAvg();
        String lowAvg = jsonDayAvg.getLowAvg();

        //白天
        TextView tv_daytime = convertView.findViewById(R.id.tv_daytime);
        TextView tv_daytime_state = convertView.findViewById(R.id.tv_daytime_state);
        ImageView iv_day_state = convertView.findViewById(R.id.iv_day_state);
        ImageView iv_avg_day = convertView.findViewById(R.id.iv_avg_day);

        // The same no-data rule and icon choice as the whole-day block, applied to the daytime
        // averages.
        if ("0".equals(highAvg) || "0".equals(lowAvg)) {
            iv_avg_day.setImageResource(R.mipmap.ic_green_circle);
            tv_daytime_state.setText("暂无数据");
        } else {
            iv_avg_day.setImageResource(getAvgImg(jsonDayAvg.getGrade()));
            int image = BloodUtil.getImage(jsonDayAvg.getGrade());
            if (image != 0) {
                iv_day_state.setImageResource(image);
            }
            tv_daytime_state.setText(jsonDayAvg.getGradeNew());
        }
        tv_daytime.setText(("0".equals(highAvg) ? "—" + " " : highAvg) + "/" + ("0".equals(lowAvg) ? " " + "—" + " " : lowAvg));

        //晚上
        DaytimeOrNightVG jsonNightAvg = patientBloodPressure.getJsonNightAvg();
        String nightHighAvg = jsonNightAvg.getHighAvg();
        String nightLowAvg = jsonNightAvg.getLowAvg();

        TextView tv_night = convertView.findViewById(R.id.tv_night);
        TextView tv_night_state = convertView.findViewById(R.id.tv_night_state);
        ImageView iv_night_state = convertView.findViewById(R.id.iv_night_state);
        ImageView iv_avg_night = convertView.findViewById(R.id.iv_avg_night);

        // The same rule again for the night averages.
        if ("0".equals(nightHighAvg) || "0".equals(nightLowAvg)) {
            iv_avg_night.setImageResource(R.mipmap.ic_green_circle);
            tv_night_state.setText("暂无数据");
        } else {
            iv_avg_night.setImageResource(getAvgImg(jsonNightAvg.getGrade()));
            int image = BloodUtil.getImage(jsonNightAvg.getGrade());
            if (image != 0) {
                iv_night_state.setImageResource(image);
            }
            tv_night_state.setText(jsonNightAvg.getGradeNew());
        }
        tv_night.setText(("0".equals(nightHighAvg) ? "—" + " " : nightHighAvg) + "/" + ("0".equals(nightLowAvg) ? " " + "—" + " " : nightLowAvg));

        //血压详情列表
        List<DayBloodInfo> list = patientBloodPressure.getList();
        // A new adapter is built for every row because the row view itself is never reused.
        OnceBloodDataAdapter adapter = new OnceBloodDataAdapter(context, list, R.layout.listview_avg_data_item_two);

        CustomListView lv_bloods = convertView.findViewById(R.id.lv_bloods);
        lv_bloods.setAdapter(adapter);

        LinearLayout llShowBlood = convertView.findViewById(R.id.ll_show_blood);
        CheckBox cbShowBlood = convertView.findViewById(R.id.cb_show);

        // Restores the expanded state saved on the model from an earlier bind.
        if (patientBloodPressure.isShow()) {
            cbShowBlood.setChecked(true);
            lv_bloods.setVisibility(View.VISIBLE);
        } else {
            cbShowBlood.setChecked(false);
            lv_bloods.setVisibility(View.GONE);
        }

        // Tapping the container only flips the check box. The check box listener below then does
        // the real work.
        llShowBlood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbShowBlood.isChecked()) {
                    cbShowBlood.setChecked(false);
                } else {
                    cbShowBlood.setChecked(true);
                }
            }
        });

        // This keeps the model and the list visibility in step, whether the change comes from the
        // check box itself or from the container tap.
        cbShowBlood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    patientBloodPressure.setShow(true);
                    lv_bloods.setVisibility(View.VISIBLE);
                } else {
                    patientBloodPressure.setShow(false);
                    lv_bloods.setVisibility(View.GONE);
                }
            }
        });

        // The first row is always forced open. This runs after the listener is attached, so it
        // also writes setShow(true) onto the first record.
        if (position == 0) {
            cbShowBlood.setChecked(true);
        }

        return convertView;
    }

    /**
     * @param coustomStr 图片后面的文字
     * @param id         图片资源id
     */
    private SpannableStringBuilder setImageText(String coustomStr, int id) {
        // The three placeholder characters give the ImageSpan a range 0 to 3 to cover. The decoded
        // bitmap is drawn in their place, followed by coustomStr.
        SpannableStringBuilder sb = new SpannableStringBuilder("img");

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), id);

        ImageSpan image = new ImageSpan(context, bm, ImageSpan.ALIGN_BASELINE);
        sb.setSpan(image, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append(coustomStr);
        return sb;
    }


    private SpannableStringBuilder setText(String bigText, String beforeText, String backText) {
        SpannableStringBuilder sb = new SpannableStringBuilder(bigText);
        // Only bigText gets the 40 px size. The span is set before the insert, so it moves along
        // with the text. For example, ("120", "BP ", " mmHg") gives "BP 120 mmHg" with only 120
        // enlarged.
        sb.setSpan(new AbsoluteSizeSpan(40), 0, bigText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.insert(0, beforeText);
        sb.append(backText);
        return sb;
    }

    /**
     * 血压状态 对应图标
     */
    private int getAvgImg(String grade) {
        // Grade "0" maps to green, "-1" to yellow, and "-2", "-3" and "3" to red. Any other grade
        // returns 0, meaning no icon.
        switch (grade) {
            case "0":
                return R.mipmap.ic_green_circle;
            case "-1":
                return R.mipmap.ic_yellow_circle;
            case "-2":
            case "-3":
            case "3":
                return R.mipmap.ic_read_circle;
            default:
                return 0;
        }
    }
}
