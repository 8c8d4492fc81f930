/*
 * Lets the doctor pick which team view to work in and mark one view as the default. Rows come from
 * the "switchViewList" intent extra when it is non-empty, otherwise from a server query keyed by
 * the doctor id stored under "yltBasicsId". Tapping a row copies that row's identifiers into
 * sharedPreferencesUtil, opens MainActivity and finishes this screen. Tapping a row's select area
 * calls saveData, which toggles the default on the server and then updates the checkboxes and row
 * flags.
 */
package com.fentedex.doctor.zlg.modules.main.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.SwitchView;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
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

public class SwitchViewActivity extends BaseAppCompatActivity {

    @BindView(R.id.lv_content)
    ListView lv_content;
    /**
     * Rows backing the adapter, filled either from the intent extra or by getDataList.
     */
    private List<SwitchView> dataList = new ArrayList<>();
    /**
     * Each distinct CheckBox the adapter has bound. ListView reuses row views, so this holds the
     * row views created so far rather than one box per item, and saveData unchecks them all when a
     * new default is set.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private CommonAdapter<SwitchView> adapter;
    /**
     * Doctor id read in processLogic and sent by both requests, as an empty string when it is
     * unset.
     */
    private String idDoctor;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_switch_view);
        setShownTitle("视图选择");
        setRightTextVisibility(false);
        umEventId = "05009";
    }

    @Override
    protected void addListener() {
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String idItemView = dataList.get(position).getIdItemView();
                String idGroup = dataList.get(position).getIdGroup();
                String idDoctor = dataList.get(position).getIdGroup();
                String typeGroup = dataList.get(position).getTypeGroup();
                String nmPi = dataList.get(position).getNmPi();
                String nmGroup = dataList.get(position).getNmGroup();
                String docRole = dataList.get(position).getDocRole();
                String nmOrgPi = dataList.get(position).nmOrgPi;
                String idPi = dataList.get(position).getIdPi();
                // Every selection key is written before MainActivity starts, so that screen and
                // FragMe's onResume read the new view.
                sharedPreferencesUtil.setValue("idGroup", idGroup);
                sharedPreferencesUtil.setValue("idDoctor", idDoctor);
                sharedPreferencesUtil.setValue("idItem", idItemView);
                sharedPreferencesUtil.setValue("typeGroup", typeGroup);
                sharedPreferencesUtil.setValue("nmPi", nmPi);
                sharedPreferencesUtil.setValue("nmGroup", nmGroup);
                sharedPreferencesUtil.setValue("docRole", docRole);
                sharedPreferencesUtil.setValue("nmOrgPi", nmOrgPi);
                // cdStru must be a decimal integer string; Integer.parseInt throws on anything
                // else before MainActivity is opened.
                int parseInt = Integer.parseInt(dataList.get(position).getCdStru());
                sharedPreferencesUtil.setValue("cdStru", parseInt);
                sharedPreferencesUtil.setValue("idPi", idPi);

                // finish takes this picker off the back stack once a view has been chosen.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        idDoctor = sharedPreferencesUtil.getValue("yltBasicsId", String.class);


        adapter=new CommonAdapter<SwitchView>(mContext,dataList,R.layout.item_switch_view) {
            @Override
            public void convert(ViewHolder holder, SwitchView o) {
                holder.setText(R.id.tv_name,o.getSnmStru());
                holder.setText(R.id.tv_title,o.getNmStru());
                CheckBox cb_select = holder.getView(R.id.cb_select);
                LinearLayout ll_select = holder.getView(R.id.ll_select);
                // Only an fgDefault of "1" checks the box; null or any other value leaves it
                // unchecked.
                cb_select.setChecked("1".equals(o.getFgDefault()));
                // A recycled row hands back the same CheckBox, so the contains check keeps
                // duplicates out of the list.
                if (!checkBoxes.contains(cb_select))
                    checkBoxes.add(cb_select);
                // The listener is set again on every bind, so a recycled row's select area acts on
                // the item it now shows.
                ll_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveData(cb_select,o.getIdGroup(),o.getCdStru(),o);
                    }
                });
            }
        };
        lv_content.setAdapter(adapter);

        List<SwitchView> switchViews = getIntent().getParcelableArrayListExtra("switchViewList");
        // An absent or empty extra falls back to the server list.
        if (switchViews != null && switchViews.size() != 0) {
            dataList.addAll(switchViews);
            adapter.notifyDataSetChanged();
        } else {
            getDataList();
        }
    }

    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("idDoctor", StrUtils.isEmpty(idDoctor) ? "" : idDoctor);

        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.GET_TEAM_VIEW_LIST, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // The list arrives as a JSON string in "data". An empty string does nothing, while
                // an empty parsed list skips the picker and goes straight to MainActivity.
                String data = jsonObject.optString("data");

                if (!StrUtils.isEmpty(data)) {
                    Gson gson = GsonUtil.getGson();
                    List<SwitchView> list = gson.fromJson(data, new TypeToken<List<SwitchView>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {

                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }

                }
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        });
        okHttpUtil.getCloud();

    }

    private void saveData(CheckBox cb_select,String idGroup,String cdStru,SwitchView item) {
        Map<String, String> params = new HashMap<>();
        params.put("idDoctor", StrUtils.isEmpty(idDoctor) ? "" : idDoctor);
        params.put("idGroup", idGroup);
        // The flag sent is the opposite of the box's current state: a checked box requests "0" to
        // clear the default, and an unchecked one requests "1" to set it.
        params.put("fgDefault", cb_select.isChecked()?"0":"1");


        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.SAVE_DEFAULT_TEAM_VIEW, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                String data = jsonObject.optString("data");

                // The branch is chosen by reading the box state again on success. Clearing stores
                // -1 under fgDefault. Setting first unchecks every tracked box and row flag so
                // only one default remains, then checks this box and stores its cdStru as an int,
                // so "3" becomes 3.
                if (cb_select.isChecked()){
                    sharedPreferencesUtil.setValue("fgDefault",-1);
                    cb_select.setChecked(false);
                    item.setFgDefault("0");
                }else {
                    for (CheckBox checkBox : checkBoxes) {
                        checkBox.setChecked(false);
                    }
                    // The rows' own flags follow the boxes, so a row bound again shows the new default.
                    for (SwitchView view : dataList) {
                        view.setFgDefault("0");
                    }
                    cb_select.setChecked(true);
                    item.setFgDefault("1");
                    sharedPreferencesUtil.setValue("fgDefault", Integer.parseInt(cdStru));

                }
            }

            @Override
            public void onLoadFailure(String message) {
                // On failure the boxes and flags stay as they were, and only a toast is shown.
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        });
        okHttpUtil.getCloud();

    }
}
