/*
 * A screen that lists reply-template categories, meaning entries with fgDir 1 for the injected
 * fgCommon, and lets the user add, rename, delete or pick one. The adapter's EditAction callbacks
 * open AddRTemplateCategoryActivity with its REQUEST_CODE, and a RESULT_OK coming back reloads the
 * list through loadData. Deleting asks for confirmation, calls the service and then refetches the
 * list. Picking a row returns that entity as JSON in the "currentTemplate" extra and finishes the
 * screen.
 */
package com.fentedex.moudle_me.info.reply_temp.category;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.EditAction;
import com.fentedex.moudle_me.info.reply_temp.adapter.CategoryAdapter;

import java.util.HashMap;
import java.util.List;

public class RTemplateCategoryActivity extends BaseActivity {
    CategoryAdapter mCategoryAdapter;
    RecyclerView rv_cat;
    TextView id_add_cat;

    String fgCommon;
    /**
     * This is the code callers use when opening this screen. This screen's own onActivityResult
     * matches AddRTemplateCategoryActivity.REQUEST_CODE instead.
     */
    public static final int REQUEST_CODE = 0x100003;

    @Override
    public void initView(Bundle savedInstanceState) {
        initAddCat();
        setPageTitle("快捷回复");
        initRv();
    }


    private void initAddCat() {
        id_add_cat = findViewById(R.id.id_add_cat);
        id_add_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty parent directory id, the same as the adapter's no-argument add
                // callback.
                MeIntent.openAddRTemplateCategory("", fgCommon, RTemplateCategoryActivity.this, AddRTemplateCategoryActivity.REQUEST_CODE);
            }
        });
    }

    private void initRv() {
        rv_cat = findViewById(R.id.rv_cat);
        rv_cat.setLayoutManager(new LinearLayoutManager(mContext));
        // The null check keeps any existing adapter instead of replacing it.
        if (mCategoryAdapter == null) mCategoryAdapter = new CategoryAdapter(RTemplateCategoryActivity.this);
        rv_cat.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setEditAction(new EditAction() {
            @Override
            public void edit(TemplateEntity entity) {
                // Sending the entity as JSON makes AddRTemplateCategoryActivity parse it into
                // mEntity and open in edit mode.
                MeIntent.openEditRTemplateCategory(fgCommon, GsonUtils.getInstance().toJson(entity), RTemplateCategoryActivity.this, AddRTemplateCategoryActivity.REQUEST_CODE);
            }

            @Override
            public void delete(TemplateEntity entity) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除 " + entity.titleReply + " ?");
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                // The delete runs only when the user confirms. Cancelling just closes the dialog.
                builder.setPositiveButton("删除", (dialog, which) -> deleteTemplate(entity.idQuickReply));
                builder.show();
            }

            @Override
            public void select(TemplateEntity entity) {
                confirm(entity);
            }

            @Override
            public void add(TemplateEntity entity) {
                // The row's idQuickReply becomes the new entry's idQuickReplyDir, so the new
                // category is created under that row.
                MeIntent.openAddRTemplateCategory(entity.idQuickReply, fgCommon, RTemplateCategoryActivity.this, AddRTemplateCategoryActivity.REQUEST_CODE);
            }

            @Override
            public void add() {
                MeIntent.openAddRTemplateCategory("", fgCommon, RTemplateCategoryActivity.this, AddRTemplateCategoryActivity.REQUEST_CODE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_temp_cat;
    }

    @Override
    public void loadData() {
        // Uses an empty keyword. This same call runs again after each successful add or edit
        // result.
        getMenuData(fgCommon, "");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
    }

    public void getMenuData(String fgCommon, String keyWord) {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("fgCommon", fgCommon);
        // The integer 1 matches the string "1" that AddRTemplateCategoryActivity sets as fgDir on
        // a new category.
        map.put("fgDir", 1);
        map.put("keyWord", keyWord);
        map.put("cdBiz", "nethis");
        HttpReqHelper.reqHttpResBean(this, MeApiServiceUtils.getMeApiService().searchTemplate(map), new HttpReqCallback<List<TemplateEntity>>() {
            @Override
            public void onSuccess(List<TemplateEntity> list) {
                // setNewData replaces what the adapter shows with the server's list.
                mCategoryAdapter.setNewData(list);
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


    private void deleteTemplate(String idQuickReply) {
        showDialog();
        HttpReqHelper.reqHttpResBean(this, MeApiServiceUtils.getMeApiService().deleteTemplate(idQuickReply), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showLong("删除成功");
                // Refetches the list after a delete so that the removed row disappears.
                getMenuData(fgCommon, "");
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

    public void confirm(TemplateEntity entity) {
        Intent intent = new Intent();
        // The selected entity goes back as JSON under "currentTemplate", the same key
        // AddRTemplateCategoryActivity reads as its edit input.
        intent.putExtra("currentTemplate", GsonUtils.getInstance().toJson(entity));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the add or edit screen triggers a reload. A cancelled
        // result leaves the list as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == AddRTemplateCategoryActivity.REQUEST_CODE) {
                loadData();
            }
        }
    }
}
