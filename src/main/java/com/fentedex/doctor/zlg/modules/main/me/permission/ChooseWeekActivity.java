/*
 * Shows a checkable list of weekdays, headed by a "全部" (all) entry, and returns the user's choice
 * to the caller. The list comes from the "weeks" intent extra when one is present, so earlier
 * selections reappear; otherwise an eight-entry default is built. Each tap flips one WeekBean's
 * selected flag, keeps the "全部" entry in step with the other days and refreshes the adapter, whose
 * convert copies each bean's flag into its row checkbox. Confirming returns the same list under
 * the "weeks" extra with result code 201.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.WeekBean;

import java.util.ArrayList;

public class ChooseWeekActivity extends BaseAppCompatActivity {


    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * The adapter and the click handler share this list: the handler changes these beans in place,
     * and the adapter reads them again on notifyDataSetChanged.
     */
    private ArrayList<WeekBean> weekBeans;
    private CommonAdapter<WeekBean> adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_choose_week);
        setRightTextVisibility(false);
        setShownTitle("选择星期");

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WeekBean bean = weekBeans.get(position);
                if ("全部".equals(bean.getWeekStr())) {
                    bean.setSelected(!bean.isSelected());
                    //如果改变为选中全部选中,改变为否全部不选中
                    for (WeekBean weekBean : weekBeans) {
                        weekBean.setSelected(bean.isSelected());
                    }
                } else {
                    bean.setSelected(!bean.isSelected());

                    if (!bean.isSelected()) {
                        // Any deselected day means not every day is chosen, so index 0 is cleared;
                        // this relies on the "全部" entry sitting first in the list.
                        weekBeans.get(0).setSelected(false);
                    } else {
                        //判断是否全部选中,全部选中,改变全部为选中
                        boolean flag = false;
                        for (WeekBean weekBean : weekBeans) {
                            if (!"全部".equals(weekBean.getWeekStr())) {
                                if (!weekBean.isSelected()) {
                                    flag = true;
                                }
                            }
                        }
                        if (!flag) {
                            weekBeans.get(0).setSelected(true);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the whole list, selected and unselected beans alike, so each bean
                // arrives with its flag.
                setResult(201, new Intent().putParcelableArrayListExtra("weeks", weekBeans));
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        initData();
        adapter = new CommonAdapter<WeekBean>(mContext, weekBeans, R.layout.item_week) {
            @Override
            public void convert(ViewHolder holder, WeekBean bean) {
                holder.setText(R.id.tv_name, bean.getWeekStr());
                // The checkbox is set from the bean on every bind, so after notifyDataSetChanged
                // it matches the bean's current flag.
                CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);
                cbSelect.setChecked(bean.isSelected());
            }
        };
        lvContent.setAdapter(adapter);
    }

    private void initData() {
        weekBeans = getIntent().getParcelableArrayListExtra("weeks");
        if (weekBeans == null) {
            weekBeans = new ArrayList<>();
            // The "全部" entry carries all seven day values, with days numbered from 1 for Monday to
            // 7 for Sunday.
            weekBeans.add(new WeekBean("全部", "1,2,3,4,5,6,7"));
            weekBeans.add(new WeekBean("星期一", "1"));
            weekBeans.add(new WeekBean("星期二", "2"));
            weekBeans.add(new WeekBean("星期三", "3"));
            weekBeans.add(new WeekBean("星期四", "4"));
            weekBeans.add(new WeekBean("星期五", "5"));
            weekBeans.add(new WeekBean("星期六", "6"));
            weekBeans.add(new WeekBean("星期日", "7"));
        }
    }


}
