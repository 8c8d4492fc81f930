/*
 * Shows the server's follow-up patient list grouped under letter header rows, with a letter side
 * bar that scrolls to each group. On every resume getDataFromServer posts a request. A successful
 * reply is parsed and passed through disposeData, which sorts the entries, inserts one header
 * entity per new letter and feeds the side bar. The result is copied into patients, the list
 * handed to the adapter, and the adapter is notified. Tapping a patient row opens
 * FollowupStatisticalActivity with that patient's name, bind time, phone and uuid as extras.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.FollowupStatistical;
import com.fentedex.doctor.zlg.ui.HintSideBar;
import com.fentedex.doctor.zlg.ui.SideBar;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 随访统计
 */
public class FollowupStatisticalListActivity extends BaseAppCompatActivity {
    @BindView(R.id.smlv_patients)
    SwipeMenuListView smlvPatients;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    /**
     * temp holds the flattened rows disposeData builds, headers included, and tempChar the letters
     * that already have a header in the current pass. Both are cleared at the start of each pass.
     */
    private List<FollowupStatistical> temp = new ArrayList<>();
    private List<Character> tempChar = new ArrayList<Character>();

    private CommonAdapter<FollowupStatistical> adapter;
    /**
     * The adapter is built on this list, and the list is only refilled in place with clear and
     * addAll, never reassigned.
     */
    private List<FollowupStatistical> patients = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_statistical_list);
        setShownTitle("统计");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        initEmptyView();
        smlvPatients.setEmptyView(tv_empty);
    }

    @Override
    protected void addListener() {
        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // Only rows flagged as headers are checked, and disposeData adds one header per
                // letter, so at most one row matches. For example, choosing "B" scrolls to the B
                // header's index even though the loop keeps running to the end.
                for (int i = 0; patients.size() > i; i++) {
                    FollowupStatistical entity = patients.get(i);
                    if (entity.isLetter()) {
                        if (s.equals(String.valueOf(entity.getHeadLetter()))) {
                            smlvPatients.smoothScrollToPosition(i);
                        }
                    }
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
        smlvPatients.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows ignore taps. Only patient rows carry the extras the detail screen
                // needs.
                if (patients.get(position).isLetter()) {
                    return;
                }
                startActivity(new Intent(mContext, FollowupStatisticalActivity.class)
                        .putExtra("name", patients.get(position).getRealname())
                        .putExtra("bindTime", patients.get(position).getCreate_time())
                        .putExtra("phone", patients.get(position).getCellphone())
                        .putExtra("uuid", patients.get(position).getUuid()));
            }
        });
    }

    @Override
    protected void processLogic() {
        adapter = new CommonAdapter<FollowupStatistical>(mContext, patients, R.layout.item_followup_sratisical) {
            @Override
            public void convert(ViewHolder helper, FollowupStatistical item) {
                // Header rows show the letter block and hide the content block. The name and age
                // below are still set for them, but stay hidden inside ll_content.
                if (item.isLetter()) {
                    helper.setVisibility(R.id.ll_letter, true);
                    helper.setVisibility(R.id.ll_content, false);
                    helper.setText(R.id.tv_letter, item.getHeadLetter() + "");
                } else {
                    helper.setVisibility(R.id.ll_letter, false);
                    helper.setVisibility(R.id.ll_content, true);
                }
                helper.setText(R.id.tv_name, item.getRealname());
                // A gender of 2 gets the female icon and background and a gender of 1 the male
                // ones. Any other value gets no icon and the male background, and the age badge is
                // hidden unless the age is above zero. For example, an age of 0 hides the badge
                // entirely.
                int i = item.getGender();
                if (i == 2) {
                    helper.setText(R.id.tv_age, SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_sex_female).append(" " + item.getAge()));
                    helper.setBackground(R.id.tv_age, R.drawable.shape_bg_sex_female);
                    helper.setVisibility(R.id.tv_age, true);
                } else if (i == 1) {
                    helper.setText(R.id.tv_age, SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_sex_male).append(" " + item.getAge()));
                    helper.setBackground(R.id.tv_age, R.drawable.shape_bg_sex_male);
                    helper.setVisibility(R.id.tv_age, true);
                } else {
                    helper.setBackground(R.id.tv_age, R.drawable.shape_bg_sex_male);
                    if (Integer.valueOf(item.getAge()).intValue() <= 0) {
                        helper.setVisibility(R.id.tv_age, false);
                    } else {
                        helper.setText(R.id.tv_age, item.getAge() + "");
                        helper.setVisibility(R.id.tv_age, true);
                    }
                }
            }
        };
        smlvPatients.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the list each time the screen comes back to the front,
        // for example after returning from the detail screen.
        getDataFromServer();
    }

    private void initEmptyView() {
        // The placeholder "iconicon" is exactly 8 characters, so the span over 0..8 replaces all
        // of it with the image. The text then appears two lines below the image.
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder("iconicon");
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_empty);
        ImageSpan mImageSpan = new ImageSpan(this, mBitmap, ImageSpan.ALIGN_BASELINE);

        mStringBuilder.setSpan(mImageSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_empty.setText(mStringBuilder.append("\n\n暂无患者"));
    }

    private void getDataFromServer() {
        Map<String, String> param = new HashMap<>();
        param.put("user", "true");
        param.put("newVersion", "true");
        new OkHttpUtil(mContext, ConstantURLs.FOLLOWUP_UNUPLOAD_LIST, param, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                try {
                    // Only a status of 1 counts as success. Any other status, or a failed request,
                    // leaves the list as it was. The "success" field must hold a JSON array of
                    // entries.
                    if (!StrUtils.isEmpty(result.toString()) && 1 == result.optInt("status")) {
                        List<FollowupStatistical> tempdata = GsonUtil.getGson().fromJson(result.optString("success"),
                                new TypeToken<List<FollowupStatistical>>(){}.getType());
                        if (tempdata != null) {
                            // disposeData both fills this.temp and rewrites tempdata in place, and
                            // patients is then copied from this.temp.
                            disposeData(tempdata);
                            patients.clear();
                            patients.addAll(temp);
                            // The hint is hidden only when the reply held no entries at all,
                            // because every real entry also brings a header row.
                            if (patients.size() == 0) {
                                tv_hint.setVisibility(View.GONE);
                            } else {
                                tv_hint.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Parse or UI errors are only logged, and the previously shown list stays.
                    Logger.e(e.toString());
                }
            }

            @Override
            public void onLoadFailure(String result) {
            }
        }).post();
    }

    /**
     * The parameter temp shadows the field, so here temp is the incoming list and this.temp is the
     * field. Each entry's head letter is set before sorting, and the grouping relies on the sort
     * placing equal letters next to each other. For example, sorted letters A, A, B become [A
     * header, a1, a2, B header, b1], and the side bar receives ["A", "B"]. At the end the incoming
     * list is overwritten with the flattened rows.
     */
    private void disposeData(List<FollowupStatistical> temp) {
        List<String> sideBarEntities = new ArrayList<>();
        for (FollowupStatistical statistical : temp) {
            statistical.setHeadLetter();
        }
        // Collections.sort uses the entities' natural ordering, so FollowupStatistical must be
        // Comparable.
        Collections.sort(temp);//对一级条目按照字母进行排序
        this.temp.clear();
        tempChar.clear();
        for (FollowupStatistical baseFilterEntity : temp) {
            char headLetter = baseFilterEntity.getHeadLetter();
            if (!sideBarEntities.contains(headLetter + "")) {
                sideBarEntities.add(headLetter + "");
            }
            // A new header entity is added only the first time a letter appears in this pass.
            if (!tempChar.contains(headLetter)) {
                tempChar.add(headLetter);
                FollowupStatistical letersEntity = new FollowupStatistical();
                letersEntity.setHeadLetter(headLetter);
                letersEntity.setLetter(true);
                this.temp.add(letersEntity);
            }
            this.temp.add(baseFilterEntity);
        }
        // The null check lets the method run without touching the side bar when the view isn't
        // bound.
        if (hintSideBar != null) {
            hintSideBar.setSideBarLetters(sideBarEntities);
        }
        temp.clear();
        temp.addAll(this.temp);
    }
}
