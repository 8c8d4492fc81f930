/*
 * Builds one page of a table inside a tab from the fragment arguments. The integer "type" argument
 * picks which header block is shown. For type 8 it also switches the rows from the "data" list to
 * one page of the "patientData" object's day counts. processLogic configures the header, attaches
 * the row adapter and then, after a short delay, posts the header row's height as a
 * TabHeadViewHeight event through EventBusManager. findViews and addListener are empty.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BpMeasureFrequency;
import com.fentedex.doctor.zlg.bean.input.PatientStandard;
import com.fentedex.doctor.zlg.bean.input.TabHeadViewHeight;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class FragTab2 extends BaseFragment {

    @BindView(R.id.clv_tab2)
    CustomListView clv_tab2;

    @BindView(R.id.ll_row_head_root)
    LinearLayout ll_row_head_root;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_tab_head_1)
    LinearLayout ll_tab_head_1;
    @BindView(R.id.ll_tab_head_2)
    LinearLayout ll_tab_head_2;
    @BindView(R.id.ll_tab_head_2_top)
    LinearLayout ll_tab_head_2_top;
    @BindView(R.id.tv_tab_head_left1)
    TextView tv_tab_head_left1;
    @BindView(R.id.tv_tab_head_left2)
    TextView tv_tab_head_left2;
    @BindView(R.id.ll_tab_head_img)
    LinearLayout ll_tab_head_img;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.v_left)
    View v_left;
    @BindView(R.id.v_right)
    View v_right;

    @BindView(R.id.tv_tab_head_bottom1)
    TextView tv_tab_head_bottom1;
    @BindView(R.id.tv_tab_head_bottom2)
    TextView tv_tab_head_bottom2;
    @BindView(R.id.tv_tab_head_bottom3)
    TextView tv_tab_head_bottom3;
    @BindView(R.id.tv_tab_head_bottom4)
    TextView tv_tab_head_bottom4;

    /**
     * Row adapter for every handled type except 8; its items are the DataBean list passed in as
     * "data".
     */
    private CommonAdapter<BpMeasureFrequency.DataBean> adapter;
    /**
     * processLogic replaces this with the list from the arguments before the adapter is built, so
     * the adapter sees that list and not this initial empty one.
     */
    private List<BpMeasureFrequency.DataBean> dataList = new ArrayList<>();

    /**
     * Row adapter attached only when type is 8; it shows the rows of one PatientStandard page.
     */
    private CommonAdapter<PatientStandard.PageData.DataBean> adapter2;
    private List<PatientStandard.PageData.DataBean> dataList2 = new ArrayList<>();

    /**
     * Read once from the arguments; both convert methods read it again for each row to decide
     * whether to hide the row's right column.
     */
    private int type;

    @Override
    public void processLogic() {
        // These header elements start hidden for every type, and no branch below shows them again.
        ll_tab_head_img.setVisibility(View.GONE);
        v_right.setVisibility(View.GONE);
        v_left.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        dataList = bundle.getParcelableArrayList("data");
        type = bundle.getInt("type");
        // The two totals are displayed only for types 5 to 7; a missing key reads as 0.
        int cgTotal = bundle.getInt("cgTotal");
        int qhTotal = bundle.getInt("qhTotal");

        // Both header blocks are hidden first, so each branch only has to reveal the one it needs.
        ll_tab_head_1.setVisibility(View.GONE);
        ll_tab_head_2.setVisibility(View.GONE);
        switch (type) {
            case 1:
                ll_tab_head_1.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_tab_head_1.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_tab_head_1.setVisibility(View.VISIBLE);
                break;
            case 4:
                ll_tab_head_2.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Types 5, 6 and 7 all do the same thing. They write the two counts into the left
                // labels and hide the right half of the header; for example, a cgTotal of 12 gives
                // a label ending in "（12人）".
                tv_tab_head_left1.setText("常规降压\n（" + cgTotal + "人）");
                tv_tab_head_left2.setText("强化降压\n（" + qhTotal + "人）");
                ll_tab_head_1.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.GONE);
                break;
            case 6:
                tv_tab_head_left1.setText("常规降压\n（" + cgTotal + "人）");
                tv_tab_head_left2.setText("强化降压\n（" + qhTotal + "人）");
                ll_tab_head_1.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.GONE);
                break;
            case 7:
                tv_tab_head_left1.setText("常规降压\n（" + cgTotal + "人）");
                tv_tab_head_left2.setText("强化降压\n（" + qhTotal + "人）");
                ll_tab_head_1.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.GONE);
                break;
            case 8:
                ll_tab_head_2.setVisibility(View.VISIBLE);
                // Type 8 keeps the lower header row but hides its top part; the four bottom labels
                // then hold this page's column names.
                ll_tab_head_2_top.setVisibility(View.GONE);
                PatientStandard data = bundle.getParcelable("patientData");
                int page = bundle.getInt("page");

                if (data != null) {
                    // page indexes both the page list and the name list, so it must be within
                    // range for both; the page's rows are appended to dataList2.
                    dataList2.addAll(data.getPageDatas().get(page).getDataBeens());

                    // Column titles of this page: up to 4 names starting at page * 4
                    List<String> names = data.getNames();
                    int start = page * 4;
                    int end = start + 4;
                    // Clamps the end to the list size. With 10 names and page 2, start is 8 and
                    // end 12 becomes 10, so two names are taken.
                    if (data.getNames().size() <= end) {
                        end = data.getNames().size();
                    }

                    // A view over names, not a copy; it requires start not to exceed the name
                    // count.
                    List<String> tempNames = names.subList(start, end);

                    // Each label takes the name at its position or an empty string, so in the
                    // example above labels 3 and 4 are blank.
                    tv_tab_head_bottom1.setText(tempNames.size() > 0 ? tempNames.get(0) : "");
                    tv_tab_head_bottom2.setText(tempNames.size() > 1 ? tempNames.get(1) : "");
                    tv_tab_head_bottom3.setText(tempNames.size() > 2 ? tempNames.get(2) : "");
                    tv_tab_head_bottom4.setText(tempNames.size() > 3 ? tempNames.get(3) : "");
                } else {
                    tv_tab_head_bottom1.setText("");
                    tv_tab_head_bottom2.setText("");
                    tv_tab_head_bottom3.setText("");
                    tv_tab_head_bottom4.setText("");
                }
                break;
            // Any other type returns here, leaving both header blocks hidden, with no adapter
            // attached and no height event posted.
            default:
                return;
        }

        adapter = new CommonAdapter<BpMeasureFrequency.DataBean>(mContext, dataList, R.layout.item_tab_bp_1) {
            @Override
            public void convert(ViewHolder viewHolder, BpMeasureFrequency.DataBean item) {
                viewHolder.setVisibility(R.id.ll_name_root, false);
                if (type == 5 || type == 6 || type == 7) {
                    viewHolder.setVisibility(R.id.ll_right, false);
                }
                viewHolder.getView(R.id.v_line_right).setBackgroundColor(Color.parseColor("#E5E5E5"));
                viewHolder.setText(R.id.tv_name, item.getDate());
                viewHolder.setText(R.id.tv_row1, item.getLeft1());
                viewHolder.setText(R.id.tv_row2, item.getLeft2());
                viewHolder.setText(R.id.tv_row3, item.getRight1());
                viewHolder.setText(R.id.tv_row4, item.getRight2());
            }
        };

        adapter2 = new CommonAdapter<PatientStandard.PageData.DataBean>(mContext, dataList2, R.layout.item_tab_bp_1) {
            @Override
            public void convert(ViewHolder viewHolder, PatientStandard.PageData.DataBean item) {
                viewHolder.setVisibility(R.id.ll_name_root, false);
                if (type == 5 || type == 6 || type == 7) {
                    viewHolder.setVisibility(R.id.ll_right, false);
                }
                viewHolder.getView(R.id.v_line_right).setBackgroundColor(Color.parseColor("#E5E5E5"));
                viewHolder.setText(R.id.tv_name, item.getDate());
                // A day count is shown with a "天" suffix, so "3" becomes "3天"; an empty value
                // shows an empty cell rather than a bare suffix.
                viewHolder.setText(R.id.tv_row1, StrUtils.isEmpty(item.getDay1()) ? "" : item.getDay1() + "天");
                viewHolder.setText(R.id.tv_row2, StrUtils.isEmpty(item.getDay2()) ? "" : item.getDay2() + "天");
                viewHolder.setText(R.id.tv_row3, StrUtils.isEmpty(item.getDay3()) ? "" : item.getDay3() + "天");
                viewHolder.setText(R.id.tv_row4, StrUtils.isEmpty(item.getDay4()) ? "" : item.getDay4() + "天");
            }
        };

        // Both adapters are built, but only the one matching the type is attached.
        if (type == 8) {
            clv_tab2.setAdapter(adapter2);
        } else {
            clv_tab2.setAdapter(adapter);
        }
        // 延迟百毫秒后发送表头行高度
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TabHeadViewHeight eventData = new TabHeadViewHeight();
                // The height is read inside the delayed task because a view's height stays 0 until
                // layout has run.
                eventData.setHeight(ll_row_head_root.getHeight());
                EventBusManager.getInstance().post(eventData);
            }
        }, 100);

    }

    @Override
    public void findViews() {

    }

    @Override
    public void addListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.frag_tab2;
    }
}
