/*
 * Screen for adding or editing one memo template, made of a title and a content. The intent extras
 * are injected first. initView then parses the optional bean JSON, and the result decides add
 * versus edit mode. loadData creates the presenter, and a save click validates the input and hands
 * it to addQuick or updateQuick. The presenter answers through addSuccess or updateSuccess, which
 * set a result code and close the page. Save clicks call the presenter without a null check, so
 * they depend on loadData having run.
 */
package com.fentedex.prescribe.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.bean.MemoDetailsEntity;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.WriteQuickAddOrUpdatePresenter;
import com.fentedex.prescribe.view.IWriteQuickAddOrUpdateView;

public class WriteQuickAddOrUpdateActivity extends BaseActivity implements IWriteQuickAddOrUpdateView {
    /**
     * The caller matches this code, and UPDATE_RESULT_CODE below, in onActivityResult to decide
     * whether to reload its list.
     */
    public static final int ADD_RESULT_CODE = 8193;
    public static final int UPDATE_RESULT_CODE = 8194;
    private EditText mEtTitle;
    private EditText mEtContent;
    private TextView mTvContentLength;
    private ImageView mIvTextToVoice;
    private Button mIvButSave;
    public String cdMemoType;// 分类（字典）
    public String cdMemoGroup;// 来源
    public String memoStatus;//记录保存模式
    public String titleName;//标题
    public String dcomMemoVOSBeanStr;//更新数据

    private MemoEntity.DcomMemoVOSBean mDcomMemoVOSBean;
    /**
     * Set from whether the bean JSON parsed to an object, not from the "isAdd" extra.
     */
    private boolean isAdd;
    private WriteQuickAddOrUpdatePresenter writeQuickAddOrUpdatePresenter;

    /**
     * @param quickId  主键
     * @param isAdd    是否添加
     * @param isUpdate 是否更新
     */
    public static void openWriteQuickAddOrUpdateActivityForResult(BaseActivity activity, int requestCode, String quickId, String type, boolean isAdd, boolean isUpdate) {
        // This opener does not set the dcomMemoVOSBean extra, which initView uses to pick edit
        // mode.
        Intent intent = new Intent(activity, WriteQuickAddOrUpdateActivity.class);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("quickId", quickId);
        intent.putExtra("cdMemoType", type);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_write_quick_add_or_update;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtTitle = findViewById(R.id.et_title);
        mEtContent = findViewById(R.id.et_content);
        mTvContentLength = findViewById(R.id.tv_content_length);
        mIvTextToVoice = findViewById(R.id.iv_text_to_voice);
        mIvButSave = findViewById(R.id.but_save);
        // The watcher is registered before the edit-mode setText calls, so the counter shows the
        // loaded content's length right away, for example 120/500.
        addEditWatcher();
        // A null bean means add mode and leaves both inputs blank. Otherwise the title and content
        // are prefilled from the bean.
        mDcomMemoVOSBean = GsonUtils.getInstance().formJson(dcomMemoVOSBeanStr, MemoEntity.DcomMemoVOSBean.class);
        isAdd = mDcomMemoVOSBean == null;
        if (!isAdd) {
            mEtTitle.setText(mDcomMemoVOSBean.getMemoTitle());
            mEtContent.setText(mDcomMemoVOSBean.getMemoContent());
        }
        setPageTitle(isAdd ? "新增模板" : "编辑模板");
    }

    @Override
    public void setListener() {
        mIvButSave.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The injected type, group and status go to the presenter, which uses them for both add
        // and update.
        writeQuickAddOrUpdatePresenter = new WriteQuickAddOrUpdatePresenter(this, this, cdMemoType, cdMemoGroup, memoStatus);

    }

    @Override
    public void onClick(View v) {
        // A rapid second tap is dropped, so one save cannot send two requests.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.but_save) {
            // Text is trimmed before the check, so a title of only spaces counts as empty and
            // blocks saving.
            String title = mEtTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showToast("请完善信息后保存");
                return;
            }
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请完善信息后保存");
                return;
            }
            if (isAdd) {
                writeQuickAddOrUpdatePresenter.addQuick("", title, content);
            } else {
                // This branch runs only in edit mode, where mDcomMemoVOSBean is non-null, so
                // getIdMemo is safe to call.
                writeQuickAddOrUpdatePresenter.updateQuick(mDcomMemoVOSBean.getIdMemo(), title, content);
            }
        }
    }

    @Override
    public void addSuccess() {
        // The quick-phrase list shows the new memo from the result; the template list reloads on the result code.
        MemoDetailsEntity memo = new MemoDetailsEntity();
        // The inputs are read again and trimmed the same way as in onClick, so the returned memo
        // matches what was sent.
        memo.setMemoTitle(mEtTitle.getText().toString().trim());
        memo.setMemoContent(mEtContent.getText().toString().trim());
        setResult(ADD_RESULT_CODE, new Intent().putExtra("result", GsonUtils.getInstance().toJson(memo)));
        finish();
    }

    @Override
    public void updateSuccess() {
        // No data is attached, because the list screen simply refreshes when it sees this code.
        setResult(UPDATE_RESULT_CODE, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is detached and dropped. The null check covers a destroy that happens
        // before loadData created the presenter.
        if (writeQuickAddOrUpdatePresenter != null) {
            writeQuickAddOrUpdatePresenter.onDetachedView();
            writeQuickAddOrUpdatePresenter = null;
        }
    }

    @SuppressLint("SetTextI18n")
    public void addEditWatcher() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the untrimmed text, so "ab " shows 3/500.
                mTvContentLength.setText(s.toString().length() + "/500");
            }
        });
    }
}
