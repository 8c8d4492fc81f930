/*
 * Form screen for a course record with a report date, a type, a photo list, a description and a
 * public toggle. The work is handed to AddCoursePresenter, which fills the views back through the
 * IAddCourseView callbacks uploadLayout, updateDate, updateCourseType and updatePublic. A selected
 * type can also arrive as an EventBus event. setListener needs the views that initView finds, and
 * onClick and onBackPressed do nothing until loadData has created the presenter.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.ParentRecyclerView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.CourseVo;
import com.fentedex.moudle_patient.bean.TpDiseaseVo;
import com.fentedex.moudle_patient.presenter.AddCoursePresenter;
import com.fentedex.moudle_patient.view.IAddCourseView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCourseActivity extends BaseActivity implements IAddCourseView {


    /**
     * Shown in tvTitle only when non-empty.
     */
    @Autowired(name = "title")
    String title;
    /**
     * content and idPern are only handed to the presenter in loadData.
     */
    @Autowired(name = "content")
    String content;
    /**
     * Controls the delete button's visibility and is passed to saveClick.
     */
    @Autowired(name = "showDel")
    boolean showDel;

    @Autowired(name = "idPern")
    String idPern;

    private LinearLayout llReportDate;
    private TextView tvReportDate;
    private LinearLayout llCourseType;
    private TextView tvCourseType;
    private ParentRecyclerView mRecyclerView;
    private EditText etConditionDesc;
    private TextView tvPublic;
    private Button btSave;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvDel;
    /**
     * Stays null until loadData, which is why every click branch checks it first.
     */
    private AddCoursePresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_add_course;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        llReportDate = findViewById(R.id.llReportDate);
        tvReportDate = findViewById(R.id.tvReportDate);
        llCourseType = findViewById(R.id.llCourseType);
        tvCourseType = findViewById(R.id.tvCourseType);
        mRecyclerView = findViewById(R.id.rvCoursePhoto);
        etConditionDesc = findViewById(R.id.etConditionDesc);
        tvPublic = findViewById(R.id.tvPublic);
        btSave = findViewById(R.id.btSave);
        rlBack = findViewById(R.id.rlBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvDel = findViewById(R.id.tvDel);
    }

    @Override
    public void setListener() {
        llReportDate.setOnClickListener(this);
        llCourseType.setOnClickListener(this);
        tvPublic.setOnClickListener(this);
        btSave.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        etConditionDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses trimmed text, so text of only spaces keeps Save disabled.
                int textNum = s.toString().trim().length();
                btSave.setEnabled(textNum > 0);

                // Trimmed length is compared but the raw text is cut: 5 leading spaces plus 805
                // characters trims to 805, so the raw text is cut to its first 800, which trims to
                // 795. The setText call fires this watcher again, and that second pass stays under
                // the limit.
                if (textNum > 800) {
                    showToast(getString(R.string.gxy_jzgx_max_course_desc));
                    etConditionDesc.setText(s.subSequence(0, 800));
                    // setText moves the cursor back to the start, so it is set again to the end of
                    // the shortened text.
                    etConditionDesc.setSelection(etConditionDesc.getText().length());
                }
            }
        });

    }

    @Override
    public void loadData() {
        hiddenTitleBar();
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (showDel) {
            tvDel.setVisibility(View.VISIBLE);
        } else {
            tvDel.setVisibility(View.GONE);
        }

        // The presenter needs the list view before it loads the course types.
        mPresenter = new AddCoursePresenter(this, this,content,idPern);
        mPresenter.setAdapter(mRecyclerView);
        mPresenter.getCourseType();
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for every button, the back area included.
        if (OneClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.rlBack) {
            onBackPressed();
        } else if (id == R.id.tvDel) {
            if (mPresenter != null) {
                mPresenter.initDelCourseDialog();
            }
        } else if (id == R.id.llReportDate) {
            if (mPresenter != null) {
                mPresenter.dateClick();
            }
        } else if (id == R.id.llCourseType) {
            if (mPresenter != null) {
                mPresenter.courseTypeClick();
            }
        } else if (id == R.id.tvPublic) {
            if (mPresenter != null) {
                // The public toggle only changes its own selected state here; the value is read
                // when saving or going back.
                tvPublic.setSelected(!tvPublic.isSelected());
            }
        } else if (id == R.id.btSave) {
            if (mPresenter != null) {
                String conditionDesc = etConditionDesc.getText().toString().trim();
                String reportDate = tvReportDate.getText().toString().trim();
                // Selected (public) maps to fgPrivacy 0 and unselected to 1, the same mapping
                // uploadLayout uses in reverse.
                int fgPrivacy = tvPublic.isSelected() ? 0 : 1;
                mPresenter.saveClick(showDel,conditionDesc, reportDate, fgPrivacy);
            }
        }


    }

    @Override
    public void uploadLayout(CourseVo vo) {
        // Fills the form from an existing record; empty fields leave the current view text in
        // place.
        if(vo.getFgPrivacy() == 0){
            tvPublic.setSelected(true);
        }else{
            tvPublic.setSelected(false);
        }

        String naSdTpDisease = vo.getNaSdTpDisease();

        if(!TextUtils.isEmpty(naSdTpDisease)){
            tvCourseType.setText(naSdTpDisease);
        }

        String dtmVisiting = vo.getDtmVisiting();
        if(!TextUtils.isEmpty(dtmVisiting)){

            // dtmVisiting holds epoch milliseconds as text; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            tvReportDate.setText(DateUtils.getDateYMD(Long.parseLong(dtmVisiting),"yyyy-MM-dd"));
        }

        String descDisease = vo.getDescDisease();
        if(!TextUtils.isEmpty(descDisease)){
            etConditionDesc.setText(descDisease);
        }

    }

    @Override
    public void updateDate(String time) {
        // An empty value keeps the date already shown.
        if (!TextUtils.isEmpty(time)) {
            tvReportDate.setText(time);
        }
    }

    @Override
    public void updateCourseType(String disType) {
        if (!TextUtils.isEmpty(disType)) {
            tvCourseType.setText(disType);
        }
    }

    @Override
    public void updatePublic() {
        tvPublic.setSelected(true);
    }


    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * Runs on the main thread. Only COURSE_TYPE_CLICK is handled: its payload is cast to
     * TpDiseaseVo and, when not null, its name is shown and the presenter records it as the
     * current type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        switch (event.getType()) {
            // selected disease type
            case EventType.COURSE_TYPE_CLICK:
                TpDiseaseVo msg = (TpDiseaseVo) event.getMsg();
                if(msg != null){
                    tvCourseType.setText(msg.getNaSdca());
                    if(mPresenter != null){
                        mPresenter.setCurrentType(msg);
                    }
                }

                break;
        }
    }

    /**
     * super is not called, so this press alone does not close the screen. The current form values
     * go to backAction and the presenter decides what happens. Before loadData the press does
     * nothing.
     */
    @Override
    public void onBackPressed() {


        if (mPresenter != null) {
            String conditionDesc = etConditionDesc.getText().toString().trim();
            String reportDate = tvReportDate.getText().toString().trim();
            String disType = tvCourseType.getText().toString().trim();
            boolean isAuthority = tvPublic.isSelected();
            mPresenter.backAction(conditionDesc, reportDate, disType, isAuthority);
        }

    }

}
