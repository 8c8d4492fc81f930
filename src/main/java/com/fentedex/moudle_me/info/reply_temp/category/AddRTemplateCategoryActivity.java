/*
 * A screen that creates a new reply-template category or renames an existing one. The mode follows
 * from the injected currentTemplate extra: when it is present, it is parsed into mEntity and the
 * screen edits it; otherwise a save builds a new entity. Saving checks for a non-empty name and
 * sends the entity to addTemplate or updateTemplate. On success it returns RESULT_OK and finishes,
 * so the opening list can reload. The injected fields must be set before initView runs, because
 * initView reads currentTemplate.
 */
package com.fentedex.moudle_me.info.reply_temp.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.TemplateEntity;

public class AddRTemplateCategoryActivity extends BaseActivity {
    EditText et_cat_name;
    Button btn_save;
    /**
     * Null means add mode. The entity is set either from the currentTemplate JSON in initView or
     * on the first save in add mode, and isEdit() tests exactly this.
     */
    TemplateEntity mEntity;
    /**
     * RTemplateCategoryActivity starts this screen with this code and matches it in its
     * onActivityResult to decide whether to reload.
     */
    public static final int REQUEST_CODE = 0x100002;
    /**
     * Parent directory id for a newly created category. The list screen passes "" from its add
     * buttons, or a row's idQuickReply when adding under that row.
     */
    String idQuickReplyDir;

    String fgCommon;

    String currentTemplate;

    @Override
    public void initView(Bundle savedInstanceState) {
        et_cat_name = findViewById(R.id.et_cat_name);
        btn_save = findViewById(R.id.btn_save);
        // The entity is parsed before setPageTitle so that isEdit() already sees it and the title
        // reads as edit.
        if (currentTemplate != null) {
            mEntity = GsonUtils.getInstance().formJson(currentTemplate, TemplateEntity.class);
            et_cat_name.setText(mEntity.titleReply);
        }
        setPageTitle(isEdit() ? "编辑名称" : "添加分类");
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkData()) {
                    return;
                }
                if (!isEdit()) {
                    mEntity = new TemplateEntity();
                    mEntity.idQuickReplyDir = idQuickReplyDir;
                    mEntity.fgCommon = fgCommon;
                    // fgDir "1" marks the new entry as a directory, which is the same filter the
                    // category list sends as fgDir 1 in its search.
                    mEntity.fgDir = "1";
                    mEntity.cdBiz = "nethis";
                    mEntity.titleReply = et_cat_name.getText().toString();
                    addTemplate(mEntity);
                } else {
                    // In edit mode only the title changes; every other field parsed from
                    // currentTemplate is sent back unchanged.
                    mEntity.titleReply = et_cat_name.getText().toString();
                    updateTemplate(mEntity);
                }
            }
        });
        et_cat_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Turns the save button off while the name is empty. checkData still guards the
                // click, because this watcher fires only after the text has been edited.
                btn_save.setEnabled(!s.toString().isEmpty());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_add_rt_cat;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    public void addTemplate(TemplateEntity entity) {
        // The progress dialog opened here is closed in onComplete rather than in onSuccess or
        // onFailure.
        showDialog();
        HttpReqHelper.reqHttpResBean(this, MeApiServiceUtils.getMeApiService().addTemplate(entity), new HttpReqCallback<TemplateEntity>() {

            @Override
            public void onSuccess(TemplateEntity mTemplateEntity) {
                // saveSuccess returns RESULT_OK and finishes the screen, which is what triggers
                // the list screen to reload.
                saveSuccess();
                ToastUtils.showLong("添加成功");
            }

            @Override
            public void onFailure(String code, String msg, boolean cache) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        });
    }

    public void updateTemplate(TemplateEntity entity) {
        showDialog();
        HttpReqHelper.reqHttpResBean(this, MeApiServiceUtils.getMeApiService().updateTemplate(entity), new HttpReqCallback<TemplateEntity>() {

            @Override
            public void onSuccess(TemplateEntity mTemplateEntity) {
                ToastUtils.showLong("更新成功");
                saveSuccess();
            }

            @Override
            public void onFailure(String code, String msg, boolean cache) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        });
    }

    public boolean checkData() {
        // TextUtils.isEmpty treats a null or zero-length name as invalid, so a blank name is
        // refused with a toast and no request is sent.
        if (TextUtils.isEmpty(et_cat_name.getText())) {
            showToast("分类名称不为空");
            return false;
        }
        return true;
    }

    public void saveSuccess() {
        // The result Intent carries no data, because the caller checks only the request and result
        // codes before reloading.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private boolean isEdit() {
        return mEntity != null;
    }
}
