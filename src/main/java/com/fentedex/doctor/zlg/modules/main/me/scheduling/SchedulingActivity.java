/*
 * Shows a weekly schedule grid of 21 cells, three for each of seven days, beside a column of day
 * labels. It merges the saved schedule from the server into those cells and posts the whole grid
 * back on submit. Tapping a cell highlights it through selectPosition; the activity-level checkbox
 * then sets that cell's selected flag. The visit-place row opens EidtVisitPlacesActivity, and the
 * place it returns is written into the highlighted cell. Both back paths ask for confirmation
 * before closing, and a successful save closes the screen.
 */
package com.fentedex.doctor.zlg.modules.main.me.scheduling;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Scheduling;
import com.fentedex.doctor.zlg.bean.input.SchedulingList;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SchedulingActivity extends BaseAppCompatActivity {

    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @BindView(R.id.clv_row_head)
    CustomListView clv_row_head;

    @BindView(R.id.cgv_content)
    CustomGridView cgv_content;

    @BindView(R.id.et_visit_places)
    EditText et_visit_places;

    @BindView(R.id.ll_visit_places)
    LinearLayout ll_visit_places;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    @BindView(R.id.ll_switch_places)
    LinearLayout ll_switch_places;

    @BindView(R.id.cb_select)
    CheckBox cb_select;

    private CommonAdapter<String> rowHeadAdapter;
    private CommonAdapter<Scheduling> adapter;

    private List<String> rowHeadData = new ArrayList<>();
    private List<Scheduling> data = new ArrayList<>();
    private String idDoc;
    /**
     * Index into data of the highlighted cell, or -1 when none; the checkbox listener and
     * onActivityResult skip their work while it is -1.
     */
    private int selectPosition = -1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_scheduling);
        setShownTitle("我的排班");
        setRightTextVisibility(false);

        umEventId = "05005";
    }

    @Override
    protected void findViews() {
        tv_right.setOnClickListener(this);
        et_visit_places.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_visit_places.setOnClickListener(this);
    }

    @Override
    protected void addListener() {
        // The title back arrow shows the same unsaved-changes dialog as the system back key
        // instead of closing at once.
        img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            setAlertDialog();
            }
        });
        // Copies the checkbox state into the highlighted cell, shows the place row only when that
        // cell is selected, redraws the grid and enables submit. It runs only when the checked
        // state actually changes, including changes made by setChecked in select().
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (selectPosition != -1) {
                    Scheduling item = data.get(selectPosition);
                    item.setSelect(b);
                    ll_visit_places.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                    tv_submit.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Both the place field and its row open the place editor; 101 is the request code
            // onActivityResult matches.
            case R.id.et_visit_places:
            case R.id.ll_visit_places:
                Intent intent = new Intent(mContext, EidtVisitPlacesActivity.class);
                startActivityForResult(intent, 101);
                break;

            case R.id.tv_submit:
                saveDataList();
                break;
        }
    }

    @Override
    protected void processLogic() {
        idDoc = sharedPreferencesUtil.getValue("yltBasicsId", String.class);

        rowHeadData.add("周一");
        rowHeadData.add("周二");
        rowHeadData.add("周三");
        rowHeadData.add("周四");
        rowHeadData.add("周五");
        rowHeadData.add("周六");
        rowHeadData.add("周日");

        rowHeadAdapter = new CommonAdapter<String>(mContext, rowHeadData, R.layout.item_scheduling_tab_head) {
            @Override
            public void convert(ViewHolder helper, final String str) {

                helper.setText(R.id.tv_tab_head, str);
            }
        };

        clv_row_head.setAdapter(rowHeadAdapter);

        // Cells are built day by day, so the cell for day i and slot j sits at index
        // (i-1)*3+(j-1): day 3, slot 2 is index 7. Server data is later merged into these fixed
        // cells and does not replace them.
        for (int i = 1; i <= 7; i++) {
            for (int j = 1; j <= 3; j++) {
                Scheduling scheduling = new Scheduling(i, j + "");
                data.add(scheduling);
            }
        }

        adapter = new CommonAdapter<Scheduling>(mContext, data, R.layout.item_scheduling) {
            @Override
            public void convert(ViewHolder helper, final Scheduling scheduling) {
                // Captured so that the click handlers below select the cell bound here.
                final int position = helper.getPosition();

                final CheckBox cb_select = (CheckBox) helper.getView(R.id.cb_select);
                final RelativeLayout rl_select = (RelativeLayout) helper.getView(R.id.rl_select);
                cb_select.setChecked(scheduling.isSelect());

                // The delete icon is always hidden on this screen, and the tag icon appears only
                // for cells that already have a place.
                helper.setVisibility(R.id.iv_del, false);
                helper.setVisibility(R.id.iv_tag, !StrUtils.isEmpty(scheduling.getTitleDocReq()));

                // Only the highlighted cell gets the stroked background; the others get a colour
                // with zero alpha, so no background shows.
                if (selectPosition == position) {
                    rl_select.setBackgroundResource(R.drawable.shape_yellow_stroke);
                } else {
                    rl_select.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                }

                rl_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        select(position, scheduling);
                    }
                });

                // Clicking the row or its checkbox only highlights the cell; neither one changes
                // the cell's selected flag.
                cb_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        select(position, scheduling);
                    }
                });
            }

            // Moves the highlight and syncs the shared controls to the cell: the activity-level
            // checkbox, the place text, and the place row, which stays hidden for unselected
            // cells.
            private void select(int position, Scheduling scheduling) {

                selectPosition = position;

                // cb_select here is the activity's field, not the row checkbox from convert.
                // selectPosition must be set first: if the state changes, the listener writes it
                // into data[selectPosition], and done the other way round it would copy this
                // cell's flag onto the previously highlighted cell.
                cb_select.setChecked(scheduling.isSelect());
                et_visit_places.setText(scheduling.getTitleDocReq());
                ll_switch_places.setVisibility(View.VISIBLE);
                ll_visit_places.setVisibility(scheduling.isSelect() ? View.VISIBLE : View.GONE);

                adapter.notifyDataSetChanged();
            }
        };

        cgv_content.setAdapter(adapter);

        // Runs after the adapter exists, because the response handler merges into
        // adapter.getmData() and refreshes it.
        getDataList();
    }

    // 获取排班列表
    private void getDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("idDoc", idDoc);

        new OkHttpUtil(mContext, ConstantURLs.GET_SCHEDULING_LIST, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // The data field holds a JSON array of schedule entries; an empty value leaves the
                // default cells untouched.
                String dataFlag = response.optString("data");
                if (!StrUtils.isEmpty(dataFlag)) {
                    List<Scheduling> list = GsonUtil.getGson()
                            .fromJson(dataFlag, new TypeToken<List<Scheduling>>() {
                            }.getType());

                    if (list != null && list.size() > 0) {
                        // Each server entry is matched to local cells by weekday and date slot,
                        // and it copies over its selected flag, place and both template ids.
                        // Entries with no matching cell are dropped, and n entries cost n*21
                        // comparisons.
                        for (Scheduling item : list) {
                            for (Scheduling scheduling : adapter.getmData()) {
                                if (item.getCdWeekday() == scheduling.getCdWeekday() && scheduling.getFgDateslot().equals(item.getFgDateslot())) {
                                    scheduling.setSelect(item.isSelect());
                                    scheduling.setTitleDocReq(item.getTitleDocReq());
                                    scheduling.setIdTemplate(item.getIdTemplate());
                                    scheduling.setIdTemplateRec(item.getIdTemplateRec());
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadFailure(final String result) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }

    // 保存排班列表
    private void saveDataList() {
        String name = sharedPreferencesUtil.getValue("name", String.class);
        String yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);

        // Sends all 21 cells, selected or not, together with the name and yltBasicsId read from
        // preferences.
        SchedulingList schedulingList = new SchedulingList(name, yltBasicsId, data);

        // Stays disabled for the whole request so repeated taps cannot post twice; every failure
        // path enables it again, and success finishes the screen.
        tv_submit.setEnabled(false);

        new OkHttpUtil(mContext, ConstantURLs.SAVE_SCHEDULING_LIST, schedulingList, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // This local data is the response string and hides the cell list field inside the
                // callback; only the exact value "1" counts as saved.
                String data = response.optString("data");

                if ("1".equals(data)) {
                    DisplayUtil.showToast("保存成功");
                    finish();
                } else {
                    DisplayUtil.showToast("保存失败");
                    tv_submit.setEnabled(true);
                }
            }

            @Override
            public void onLoadFailure(final String result) {
                tv_submit.setEnabled(true);
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).postCloud();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent skips all handling; the editor sends its Intent only together with code
        // 102.
        if (null != data) {
            switch (requestCode) {
                case 101:
                    if (resultCode == 102) {
                        String visitPlaces = data.getStringExtra("visitPlaces");
                        // A place that arrives with no highlighted cell is ignored. The text field
                        // and the cell are updated together so the text and the cell's tag icon
                        // agree.
                        if (!StrUtils.isEmpty(visitPlaces) && selectPosition != -1) {
                            et_visit_places.setText(visitPlaces);
                            adapter.getmData().get(selectPosition).setTitleDocReq(visitPlaces);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Asks every time, whether or not anything changed; confirming finishes the activity, and
     * cancel takes no action here.
     */
    private void setAlertDialog() {
        String title = "";
        String message = "当前内容没保存，确定退出吗？";
        DisplayUtil.showIOSAlertDialog(mContext, title, message, "确定", "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        finish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        setAlertDialog();
    }
}
