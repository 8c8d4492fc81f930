/*
 * Lists the entries passed in the explain extra as a JSON array of VipExplain items, showing each
 * entry's title and memo as one row of lvContent. All the work happens in processLogic. With a
 * missing or empty extra, no adapter is set and the list stays empty.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.VipExplain;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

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
        if(!StrUtils.isEmpty(explainJson)) {
            // Plain JSON is parsed as is. If the extra was escaped once more, it is first read
            // as a JSON string, so escapes inside a title or memo are kept.
            Type listType = new TypeToken<List<VipExplain>>() {
            }.getType();
            List<VipExplain> explains;
            try {
                explains = GsonUtil.getGson().fromJson(explainJson, listType);
            } catch (JsonSyntaxException e) {
                // Wrapping the text in quotes and reading it as a String removes one level of
                // escaping. For example, [{\"title\":\"a\"}] becomes [{"title":"a"}], which is
                // then parsed as the list.
                String str = GsonUtil.getGson().fromJson("\"" + explainJson + "\"", String.class);
                explains = GsonUtil.getGson().fromJson(str, listType);
            }
            // convert runs for each row and fills tvTitle and tvContent of item_vip_explain from
            // that item.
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
