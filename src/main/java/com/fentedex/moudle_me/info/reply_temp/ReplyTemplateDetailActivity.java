/*
 * Shows one reply template read-only: the JSON string from the launch intent is parsed into a
 * TemplateEntity, its reply text fills tv_content and its image URLs fill a three-column grid.
 */
package com.fentedex.moudle_me.info.reply_temp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.adapter.ImageAdapter;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.TemplateEntity;

public class ReplyTemplateDetailActivity extends BaseActivity {



    TextView tv_content;
    RecyclerView rv_add_img;
    ImageAdapter mAdapter;
    /**
     * JSON of a TemplateEntity, set from the intent extra.
     */
    String templateEntity;
    TemplateEntity mTemplateEntity;



    @Override
    public int getLayoutId() {
        return R.layout.me_activity_reply_temp_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("快捷回复");
        tv_content =this.findViewById(R.id.tv_content);
        rv_add_img = this.findViewById(R.id.rv_add_img);
        // With no JSON the page stays blank and initRv is skipped, so mAdapter and mTemplateEntity
        // remain null.
        if (TextUtils.isEmpty(templateEntity)){
            return;
        }
        mTemplateEntity = GsonUtils.getInstance().formJson(templateEntity,TemplateEntity.class);
        tv_content.setText(mTemplateEntity.contentReply);
        initRv();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {

    }
    /**
     * Needs mTemplateEntity already parsed, so it is called only after the JSON check in initView.
     */
    public void initRv(){
        mAdapter = new ImageAdapter();
        RecyclerViewUtils.initDefaultGridLayoutManager(rv_add_img,this,3);
        rv_add_img.setAdapter(mAdapter);
        mAdapter.setNewData(mTemplateEntity.filePathUrlList);

    }
}
