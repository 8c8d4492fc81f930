package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.VipExplain;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;

import java.util.List;

/**
 * Lists the titles and memos passed in the "explain" extra as a JSON array.
 */
public class VipExplainActivity extends BaseAppCompatActivity {

    @BindView(R.id.lv_content)
    ListView lvContent;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_vip_explain);
        setShownTitle("医联体加V认证说明");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        String explainJson = getIntent().getStringExtra("explain");
        // A missing or empty extra leaves the list without an adapter.
        if(!StrUtils.isEmpty(explainJson)) {
            // Every backslash is removed so that escaped quotes parse as plain JSON. A backslash
            // inside a title or memo is removed as well.
            String str = explainJson.replace("\\", "");
            List<VipExplain> explains = GsonUtil.getGson().fromJson(str,
                    new TypeToken<List<VipExplain>>() {
                    }.getType());
            CommonAdapter adapter = new CommonAdapter<VipExplain>(mContext, explains, R.layout.item_vip_explain) {

                @Override
                public void convert(ViewHolder holder, VipExplain explain) {
                    holder.setText(R.id.tvTitle, explain.getTitle());
                    holder.setText(R.id.tvContent, explain.getMemo());
                }

            };
            lvContent.setAdapter(adapter);
        }
    }

    @Override
    protected void addListener() {

    }
}
