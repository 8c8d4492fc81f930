/*
 * Lets the user tick any number of consultation conditions from a string-array resource and passes
 * the chosen keys on to the patient info screen. The list adapter mirrors each row's checkbox into
 * mChecked by position, and a tap anywhere on a row toggles its checkbox. The next button maps
 * checked positions to the values in mKeys and sends them as the "examine" extra. It refuses to
 * continue when nothing is ticked.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import android.app.Activity;
import android.app.assist.AssistContent;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectionCriteriaActivity extends BaseAppCompatActivity  {
    @BindView(R.id.lv_options)
    ListView lv_options;
    @BindView(R.id.bt_next)
    Button bt_next;
    // Key sent for each option, indexed by its list position
    private int[] mKeys = {7, 8, 9,
            1, 2, 3,
            4, 5, 6};
    // Checked state for each option, indexed by its list position
    private boolean[] mChecked = new boolean[mKeys.length];

    /**
     * Created on the first tap and reused afterwards, being emptied each time.
     */
    private ArrayList<Integer> mExamine;
    /**
     * Built once and reused, and each tap overwrites its "examine" extra.
     */
    private Intent mIntent = null;
    public static Activity mThis;

    @Override
    public void onProvideAssistContent(AssistContent outContent) {
        super.onProvideAssistContent(outContent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_selection_criter);
        setShownTitle("选择会诊条件");
        setRightTextVisibility(false);
        mThis=this;
    }

    @Override
    protected void onDestroy() {
        if (mThis == this) {
            mThis = null;
        }
        super.onDestroy();
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        bt_next.setOnClickListener(this);
        lv_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling the row's checkbox fires its change listener, which records the new
                // state in mChecked.
                CheckBox ck = (CheckBox) view.findViewById(R.id.cb_selection_crite);
                ck.setChecked(!ck.isChecked());
            }
        });
    }

    @Override
    protected void processLogic() {
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.referral_obtions));
        lv_options.setAdapter(new CommonAdapter<String>(this, list, R.layout.item_selection_criter) {
            @Override
            public void convert(ViewHolder holder, String item) {
				holder.setText(R.id.tv_content, item);
                CheckBox ck = (CheckBox) holder.getView(R.id.cb_selection_crite);
                // The position is captured for each binding, so the listener writes to the row
                // this view currently shows.
                final int position = holder.getPosition();
                // Detached before setChecked, because a recycled view would otherwise report the
                // restored state to the listener of the row it showed before. That would overwrite
                // the earlier row's entry.
                ck.setOnCheckedChangeListener(null);
                ck.setChecked(mChecked[position]);
                ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mChecked[position] = isChecked;
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_next:
                if (mIntent == null) {
                    mIntent = new Intent(this, PatientInfoEditActivity.class);
                }
                if (mExamine == null) {
                    mExamine = new ArrayList<>();
                }
                // Cleared on every tap so repeated taps don't pile up keys. Keys follow the order
                // of the list positions, not key order.
                mExamine.clear();
                for (int i = 0; i < mKeys.length; i++) {
                    if (mChecked[i]) {
                        // Ticking rows 0 and 4 gives the list [7, 2].
                        mExamine.add(mKeys[i]);
                    }
                }
                if(mExamine.size() >0){
                    mIntent.putIntegerArrayListExtra("examine", mExamine);
                    startActivity(mIntent);
                }else{
                    // With nothing ticked, no screen opens and a toast asks for at least one
                    // choice.
                    DisplayUtil.showToast("请至少选择一项");
                }

                break;
        }

    }

}
