/*
 * Lets the user pick a centre from one of two lists passed in by the caller, an APP group and a
 * non-APP group, and returns the choice as an activity result. processLogic reads both lists from
 * the launching intent, puts an "all centres" entry at the head of each, and shows the APP group
 * first. The radio group then swaps the shown list's contents between the two groups. A tap
 * returns the tapped entry's hospital name with a group suffix and its stepPT value, then closes
 * the screen.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import android.content.Intent;
import androidx.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BpMeasureFrequency;

import java.util.ArrayList;
import java.util.List;

public class SelectCenterActivity extends BaseAppCompatActivity {

  //过滤中心容器
  @BindView(R.id.rg_root) RadioGroup rg_root;
  @BindView(R.id.rb_app) RadioButton rb_app;
  @BindView(R.id.rb_no_app) RadioButton rb_no_app;
  @BindView(R.id.lv_content) ListView lv_content;

  /**
   * True while the non-APP list is shown. It picks the suffix added to the returned centre name,
   * and it starts false to match the APP list that is loaded first.
   */
  private boolean isShowNoAppPage;//是否为无APP页面
  //数据集合
  private List<BpMeasureFrequency.AppBean> data = new ArrayList<>();
  private List<BpMeasureFrequency.AppBean> appData = new ArrayList<>();
  private List<BpMeasureFrequency.AppBean> noAppData = new ArrayList<>();

  private CommonAdapter<BpMeasureFrequency.AppBean> adapter;

  public SelectCenterActivity() {
  }

  @Override protected void loadViewLayout() {
    setContentView(R.layout.activity_select_center);
    setRightTextVisibility(false);
    setShownTitle("选择中心");
  }

  @Override protected void findViews() {

  }

  @Override protected void addListener() {
    //中心list选中过滤
    lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        String center = "";
        if (isShowNoAppPage)
          center = "（常规管理组）";
        else
          center = "（APP管理组）";
        // position indexes data, which holds exactly what the list shows, so entry 0 is the "全部中心"
        // placeholder with stepPT -1.
        intent.putExtra("center", data.get(position).getHospital() + center);
        intent.putExtra("stepPT",data.get(position).getStepPT());
        // The caller receives result code 201 with the "center" and "stepPT" extras.
        setResult(201, intent);
        finish();
      }
    });
    //中心选择本地过滤
    rg_root.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Clearing and refilling keeps the same list instance, so notifyDataSetChanged makes the
        // adapter redraw from the new contents.
        data.clear();
        switch (checkedId) {
          case R.id.rb_app:
            isShowNoAppPage = false;
            data.addAll(appData);
            break;
          case R.id.rb_no_app:
            isShowNoAppPage = true;
            data.addAll(noAppData);
            break;
          default:
            break;
        }
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override protected void processLogic() {
    Intent intent = getIntent();
    appData = intent.getParcelableArrayListExtra("app");
    noAppData = intent.getParcelableArrayListExtra("noApp");
    // A single placeholder object is put at index 0 of both lists, so whichever group is shown
    // starts with "全部中心" and stepPT -1.
    BpMeasureFrequency.AppBean allAppBean=new BpMeasureFrequency.AppBean();
    allAppBean.setHospital("全部中心");
    allAppBean.setStepPT(-1);
    appData.add(0,allAppBean);
    noAppData.add(0,allAppBean);
    data.addAll(appData);
    adapter = new CommonAdapter<BpMeasureFrequency.AppBean>(mContext,data,R.layout.item_center) {
      @Override
      public void convert(ViewHolder holder, BpMeasureFrequency.AppBean item) {
        holder.setText(R.id.tv_center,item.getHospital());
      }
    };
    lv_content.setAdapter(adapter);
  }
}
