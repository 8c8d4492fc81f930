/*
 * Shows a year with a twelve-month grid and returns the month the user taps as a result.
 * getLastPageData reads the preset year-month from the launching intent and today's date.
 * processLogic fills the grid with 1 to 12, and the arrow clicks step the shown year between 1970
 * and the current year, redrawing the grid each time. Months after the current month in the
 * current year are drawn grey and ignore taps. The preset month is highlighted only while its own
 * year is shown.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDateActivity extends BaseAppCompatActivity {

  //年份容器
  @BindView(R.id.iv_left) ImageView iv_left;
  @BindView(R.id.tv_year) TextView tv_year;
  @BindView(R.id.iv_right) ImageView iv_right;
  @BindView(R.id.gv_month) GridView gv_month;

  /**
   * Year currently displayed, moved by the arrows. The 2017 default stays only if the intent's
   * date does not split into two parts.
   */
  private int selectYear = 2017;//选中年份
  /**
   * Year of the highlighted month. It differs from selectYear once the user browses to another
   * year.
   */
  private int initYear=2017;//初始年份
  private int selectMonth = 1;
  private int currentYear;
  private int currentMonth;

  private List<Integer> data=new ArrayList<>();
  private CommonAdapter<Integer> adapter;

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_select_date);
    setRightTextVisibility(false);
    setShownTitle("日历");
  }

  @Override
  protected void findViews() {

  }

  @Override
  protected void addListener() {
    iv_left.setOnClickListener(this);
    iv_right.setOnClickListener(this);
    gv_month.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored in any year later than the current one, although the right arrow
        // already stops at the current year.
        if (currentYear < selectYear) return;
        //只有当年未到的月份不可选
        if (currentYear == selectYear && position + 1 > currentMonth) return;
        selectMonth=position+1;
        initYear=selectYear;
        Intent intent = new Intent();
        // Months below 10 get a leading zero, so month 3 is sent as "03" both here and in the
        // separate "month" extra, while month 11 stays "11".
        intent.putExtra("date", selectYear + "-" + (selectMonth > 9 ? selectMonth : "0" + selectMonth));
        intent.putExtra("year", "" + selectYear);
        intent.putExtra("month", selectMonth > 9 ? selectMonth + "" : "0" + selectMonth);
        setResult(202, intent);
        finish();
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected void processLogic() {
    getLastPageData();
    for (int i=1;i<13;i++){
      data.add(i);
    }
    adapter=new CommonAdapter<Integer>(mContext,data,R.layout.item_month) {
      @Override
      public void convert(ViewHolder holder, Integer item) {
        TextView monthTv = (TextView) holder.getView(R.id.tv_month);
        monthTv.setText(item+"");
        // Every cell is reset first, because grid cells are reused and would otherwise keep the
        // red background or text colour from an earlier draw.
        monthTv.setTextColor(Color.parseColor("#cccccc"));
        monthTv.setBackgroundColor(Color.parseColor("#ffffff"));
        if (currentYear == selectYear && item > currentMonth) {
          monthTv.setTextColor(Color.parseColor("#cccccc"));
        } else if (Integer.valueOf(tv_year.getText().toString()) == initYear&& item==selectMonth) {
          monthTv.setTextColor(Color.parseColor("#ffffff"));
          monthTv.setBackgroundResource(R.mipmap.ic_bg_red);
        } else {
          monthTv.setTextColor(Color.parseColor("#333333"));
        }
      }
    };
    gv_month.setAdapter(adapter);
  }

  private void getLastPageData() {
    Intent intent = getIntent();
    // Expects a "year-month" string. With any other number of parts, the defaults stay and tv_year
    // keeps the text it already has.
    String[] date = intent.getStringExtra("date").split("-");
    if (date.length==2){
      selectYear = Integer.parseInt(date[0]);
      initYear=Integer.parseInt(date[0]);
      selectMonth = Integer.parseInt(date[1]);
      tv_year.setText(selectYear+"");
    }
    // The result of DateTimeUtil.getNowDate is split on "-", and its first two parts are taken as
    // the current year and month.
    String nowDate = DateTimeUtil.getNowDate();
    String[] now = nowDate.split("-");
    currentYear = Integer.parseInt(now[0]);
    currentMonth = Integer.parseInt(now[1]);
    // The right arrow is hidden when the preset year is the current year, since later years cannot
    // be chosen.
    if (selectYear == currentYear) {
      iv_right.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.iv_left:
        // 1970 is the lower bound. Stepping down to it hides the left arrow.
        if (selectYear <= 1970) return;
        selectYear--;
        if (selectYear < currentYear)
          iv_right.setVisibility(View.VISIBLE);
        tv_year.setText(selectYear + "");
        adapter.notifyDataSetChanged();
        if (selectYear == 1970) {
          iv_left.setVisibility(View.INVISIBLE);
          return;
        }
        break;
      case R.id.iv_right:
        // Stops at the current year, where the right arrow is hidden. Any step right from 1970
        // shows the left arrow again.
        if (selectYear >= currentYear) return;
        selectYear++;
        if (selectYear == currentYear)
          iv_right.setVisibility(View.INVISIBLE);
        tv_year.setText(selectYear + "");
        adapter.notifyDataSetChanged();
        if (selectYear > 1970)
          iv_left.setVisibility(View.VISIBLE);
        break;
    }
  }
}
