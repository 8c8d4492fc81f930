/*
 * Lists the doctors handed over by the caller and returns the tapped one. processLogic takes the
 * "doctor" parcelable list from the launching intent and shows each entry's name. A tap puts that
 * doctor's id and name into the result under code 203, then closes the activity.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BpMeasureFrequency;

import java.util.ArrayList;
import java.util.List;

public class SelectDoctorActivity extends BaseAppCompatActivity {

  @BindView(R.id.lv_content) ListView lv_content;

  /**
   * processLogic replaces this with the list from the intent before the adapter is built on it, so
   * the click handler and the adapter read the same list.
   */
  private List<BpMeasureFrequency.DoctorBean> data=new ArrayList<>();
  private CommonAdapter<BpMeasureFrequency.DoctorBean> adapter;

  @Override protected void loadViewLayout() {
    setContentView(R.layout.activity_select_doctor);
    setRightTextVisibility(false);
    setShownTitle("选择医生");
  }

  @Override protected void findViews() {

  }

  @Override protected void addListener() {
    lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position matches the adapter's order because both the adapter and this handler use data.
        intent.putExtra("docId",data.get(position).getId());
        intent.putExtra("name",data.get(position).getName());
        setResult(203,intent);
        finish();
      }
    });
  }

  @Override protected void processLogic() {
    Intent intent=getIntent();
    data=intent.getParcelableArrayListExtra("doctor");
    adapter=new CommonAdapter<BpMeasureFrequency.DoctorBean>(mContext,data,R.layout.item_doctor) {
      @Override
      public void convert(ViewHolder holder, BpMeasureFrequency.DoctorBean item) {
        holder.setText(R.id.tv_name,item.getName());
      }
    };
    lv_content.setAdapter(adapter);
  }
}
