/*
 * Shows the patients of a list of report groups as one flat list of rows with avatar, name,
 * creation time, group labels and a highlight for new patients. The constructor and
 * notifyDataSetChanged both rebuild the flat list from each report's getData. Callers therefore
 * change the report list they passed in and then call notifyDataSetChanged, while getCount,
 * getItem and getView read only the flat copy. getView reuses a row only when its tag is this
 * adapter's ViewHolder, and otherwise inflates a new one.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.PatientReport;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class PatientReportAdapter extends BaseAdapter {


    private List<PatientReport> patientReportList;
    private Context context;
    /**
     * Avatar loading options: bitmaps are cached in memory, the default head icon stands in for
     * empty or failed URIs, and images are drawn with a corner radius of 200.
     */
    private DisplayImageOptions options;

    private int cdStru;
    /**
     * Flattened patients from every report, in report order; this is the list the view methods
     * index into.
     */
    private List<Patient> list = new ArrayList<Patient>();

    public PatientReportAdapter(Context context,List<PatientReport> patientReportList){
        this.context = context;
        this.patientReportList = patientReportList;
        cdStru = new SharedPreferencesUtil(context).getValue("cdStru", Integer.class);


       list.clear();
       for (PatientReport pr:patientReportList){

           // A NumberFormatException from one report is printed and that report's patients are
           // left out, while the other reports still load.
           try {
               list.addAll(pr.getData());
           } catch (NumberFormatException e) {
               e.printStackTrace();
           }
       }

        // 创建加载图片的参数
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.mipmap.ic_patient_head)
                .showImageOnFail(R.mipmap.ic_patient_head)
                .showImageOnFail(R.mipmap.ic_patient_head)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();

    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the flat copy before telling the list view to refresh; otherwise counts and
        // positions would still reflect the old report data.
        list.clear();
        for (PatientReport pr:patientReportList){
            try {
                list.addAll(pr.getData());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {

        // String items are reported as not clickable; every other item uses BaseAdapter's default.
        if(getItem(position) instanceof String){
            return false;
        }else
            return super.isEnabled(position);
    }

    static class ViewHolder{

        ImageView iv_head;
        TextView tv_item_name;
        TextView tv_item_time;
        TextView tv_group;
        LinearLayout rl_root;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)){
            convertView = View.inflate(context,R.layout.activity_patient_report_item_patient,null);
            viewHolder = new ViewHolder();
            viewHolder.rl_root = (LinearLayout) convertView.findViewById(R.id.rl_root);
            viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_item_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Patient patient = list.get(position);
        // Cancels any pending load on this recycled image view and resets it to the default head,
        // so a late image for the previous patient cannot land on this row.
        ImageLoader.getInstance().cancelDisplayTask(viewHolder.iv_head);
        viewHolder.iv_head.setImageResource(R.mipmap.ic_patient_head);
        // The create time is parsed with Long.parseLong and formatted by DateTimeUtil as
        // yyyy-MM-dd HH:mm; a non-numeric value makes the parse throw.
        viewHolder.tv_item_time.setText(DateTimeUtil.getDataByTimeMills(Long.parseLong(patient.getCreate_time()), "yyyy-MM-dd HH:mm"));
        String path = patient.getAvator();
        // With an empty avatar path, the default head set above stays.
        if (!StrUtils.isEmpty(path)){
            ImageLoader.getInstance().displayImage(path,viewHolder.iv_head,options);
        }
        viewHolder.tv_item_name.setText(patient.getRealname());
        final List<String> groupR = patient.getGroupR();
        List<String> groups = new ArrayList<String>();
        // Because of the else-if chain only the first match among followup, mb and net adds a
        // label, while step and much are each added independently.
        if (groupR.contains("followup")){
            groups.add("院后随访组");
        }else if (groupR.contains("mb")){
            groups.add("慢病防控"); //慢病防控组
        }else if (groupR.contains("net")){
            groups.add("医联体"); //医联体
        }
        if (groupR.contains("step")){
            groups.add("STEP项目组");
        }
        if (groupR.contains("much")){
            groups.add("MUCH项目组");
        }
        // List.toString gives "[a, b]"; commas become full-width commas and the brackets are
        // stripped, so groupR ["mb", "step"] shows "慢病防控， STEP项目组", keeping the space after the
        // comma.
        viewHolder.tv_group.setText(groups.toString().replace(",","，").replace("]","").replace("[",""));
        String age = patient.getAge();
        // An empty age counts as 0; a non-numeric age makes Integer.parseInt throw.
        int ageInt = Integer.parseInt(StrUtils.isEmpty(age)?"0":age);
        int sex = patient.getGender();
        if (sex == 2){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_sex_female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }else if (sex == 1){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_sex_male);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        int isNew = patient.getIsNew();
        // Both branches set the background, so a recycled row that was highlighted for a new
        // patient goes back to the selector.
        if (1 == isNew) {
            viewHolder.rl_root.setBackgroundColor(0xffECF0F5);
        }else{
            viewHolder.rl_root.setBackgroundResource(R.drawable.common_selector);
        }
        return convertView;
    }


}
