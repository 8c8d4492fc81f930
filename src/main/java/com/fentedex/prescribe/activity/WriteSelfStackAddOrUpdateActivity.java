/*
 * Screen for creating or editing a personal set, made of a name field and a medicine list. The
 * isAdd and isUpdate flags come from the intent. They choose the page title and which presenter
 * save method a save click runs. The presenter owns the medicine RecyclerView and opens the
 * medicine search.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.WriteSelfStackAddOrUpdatePresenter;
import com.fentedex.prescribe.view.IWriteSelfStackAddOrUpdateView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WriteSelfStackAddOrUpdateActivity extends BaseActivity implements IWriteSelfStackAddOrUpdateView {
    /**
     * These fields are package-visible so the injector can write them. When both are false the
     * title is blank and save does nothing.
     */
    boolean isAdd;
    boolean isUpdate;
    private EditText mEtTitle;
    private SwipeRecyclerView mRvMedic;
    private LinearLayout mLlAddMedic;
    private Button mButSave;
    private WriteSelfStackAddOrUpdatePresenter writeSelfStackAddOrUpdatePresenter;
    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_write_self_stack_add_or_update;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When both flags are true, add mode wins, both for the title and for the save branch in
        // onClick.
        if (isAdd) {
            setPageTitle("新增个人组套");
        } else if (isUpdate) {
            setPageTitle("编辑个人组套");
        } else {
            setPageTitle("");
        }

        TextView tvNameTitle = findViewById(R.id.tv_name_title);
        TextView tvMedicTitle = findViewById(R.id.tv_medic_title);
        mEtTitle = findViewById(R.id.et_title);
        mRvMedic = findViewById(R.id.rv_medic);
        mLlAddMedic = findViewById(R.id.ll_add_medic);
        mButSave = findViewById(R.id.but_save);
        // Only the two section labels are bolded; the input fields keep their normal style.
        TextViewUtils.setTextViewBold(tvNameTitle, tvMedicTitle);
    }

    @Override
    public void setListener() {
        mLlAddMedic.setOnClickListener(this);
        mButSave.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        writeSelfStackAddOrUpdatePresenter = new WriteSelfStackAddOrUpdatePresenter(this,this);
        // The presenter is created after initView has found mRvMedic, so the RecyclerView it
        // receives is non-null.
        writeSelfStackAddOrUpdatePresenter.initRecyclerView(mRvMedic);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.ll_add_medic) {
            // Opening the medicine search is left to the presenter, which also owns the list the
            // chosen medicines go into.
            writeSelfStackAddOrUpdatePresenter.openSearchMedicActivity();
        } else if (i == R.id.but_save) {
            // No save method runs unless isAdd or isUpdate was passed as true.
            if (isAdd) {
                writeSelfStackAddOrUpdatePresenter.saveAddStack();
            } else if (isUpdate) {
                writeSelfStackAddOrUpdatePresenter.saveUpdateStack();
            }
        }
    }
}
