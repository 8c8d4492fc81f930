/*
 * Lists the patients received as the "dataBeans" extra, each with a checkbox. Checking or
 * unchecking a box adds the item to or removes it from selectData. The send button forwards the
 * current selectData, under the same extra key, to PiSelctDoctorActivity.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ApproveList;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发送的用户
 */
public class PiSelctUserActivity extends BaseAppCompatActivity {
    private CommonAdapter<ApproveList.DataBean> adapter;
    private List<ApproveList.DataBean> data = new ArrayList<>();
    private List<ApproveList.DataBean> selectData = new ArrayList<>();
    private TextView tv_send;
    private ListView lv_content;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pi_selct_user);
        setShownTitle("分配患者");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        lv_content = (ListView) findViewById(R.id.lv_content);
        tv_send = (TextView) findViewById(R.id.tv_send);
    }

    @Override
    protected void addListener() {
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because selectData is created as an ArrayList. The button
                // forwards the selection even when it's empty.
                startActivity(new Intent(mContext, PiSelctDoctorActivity.class)
                        .putParcelableArrayListExtra("dataBeans",
                                (ArrayList<? extends Parcelable>) selectData));
            }
        });
    }

    @Override
    protected void processLogic() {
        List<ApproveList.DataBean> temp = getIntent().getParcelableArrayListExtra("dataBeans");
        if (temp != null) {
            data.addAll(temp);
        }
        adapter = new CommonAdapter<ApproveList.DataBean>(this, data, R.layout.item_followup_select_patient) {
            @Override
            public void convert(ViewHolder helper, final ApproveList.DataBean item) {
                helper.setText(R.id.tv_name, item.getName());
                CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_select);
                // The listener is removed before setChecked so that restoring the box's state
                // can't fire a listener left from an earlier bind, which would add or remove the
                // wrong item.
                checkBox.setOnCheckedChangeListener(null);
                // The checked state comes from selectData rather than from the view, so it
                // survives the row being rebound. contains relies on DataBean's equals.
                checkBox.setChecked(selectData.contains(item));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectData.add(item);
                        } else {
                            // remove drops the first element equal to the item, and does nothing
                            // if none is present.
                            selectData.remove(item);
                        }
                    }
                });
            }
        };

        lv_content.setAdapter(adapter);
    }
}
