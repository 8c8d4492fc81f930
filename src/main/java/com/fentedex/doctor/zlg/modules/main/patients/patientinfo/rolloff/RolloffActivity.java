/*
 * Lets the user pick a doctor to transfer the current patient to. On start it loads the doctor
 * list for the group id stored in shared preferences and, separately, a center tree that becomes a
 * title popup; picking a node in that popup reloads the list for that id and shows the node's text
 * as the title. Tapping a doctor asks for confirmation and then posts a transfer for the patient's
 * `user2id` from the launching intent. The search row opens `SearchDoctorActivity`, and a
 * `SearchDocEvent` delivered on the main thread returns the chosen doctor as this activity's
 * result.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.rolloff;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.ReferralDoctorListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.referral.CenterTreeVo;
import com.fentedex.doctor.zlg.bean.input.referral.ReferralDoctorVo;
import com.fentedex.doctor.zlg.bean.input.referral.event.SearchDocEvent;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SearchDoctorActivity;
import com.fentedex.doctor.zlg.ui.popupwindow.NewCenterPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RolloffActivity extends BaseAppCompatActivity {

    /**
     * Null until `taskCenter` succeeds, so both title-click handlers check it and taps made before
     * the tree has loaded do nothing.
     */
    private NewCenterPopupWindow popupWindow;
    private PullToRefreshListView ptrl_roll;
    /**
     * This one list instance backs the adapter. `taskDoctor` clears and refills it in place rather
     * than replacing it, so the adapter's reference stays valid.
     */
    private List<ReferralDoctorVo> doctorVos = new ArrayList<>();
    private ReferralDoctorListAdapter adapter;
    private TextView tv_empty;
    private LinearLayout ll_search;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rolloff);

        String nmGroup = sharedPreferencesUtil.getValue("nmGroup", String.class);

        tv_title.setText("选择医生");
        // Caps the title width, because the title is later replaced with center names chosen in
        // the popup.
        tv_title.setMaxEms(8);

        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ptrl_roll = (PullToRefreshListView) findViewById(R.id.ptrl_roll);
        adapter = new ReferralDoctorListAdapter(mContext, doctorVos);
        adapter.setShowImageView(false);
        ptrl_roll.setAdapter(adapter);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无医生"));
        ptrl_roll.setEmptyView(tv_empty);
        // Pull-to-refresh is turned off here; rows are reloaded only through `taskDoctor`.
        ptrl_roll.setEnabled(false);
    }

    @Override
    protected void addListener() {
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `getIntent()` returns this activity's own intent, so `pageType` 1 is added to it
                // as well. The search screen receives the same extras, including `name` and
                // `user2id`.
                Intent intent = getIntent().putExtra("pageType", 1).setClass(mContext, SearchDoctorActivity.class);
                startActivity(intent);
            }
        });

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.showAtLocation(rl_title, Gravity.LEFT, 0, 0);
            }
        });

        tvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.showAtLocation(rl_title, Gravity.LEFT, 0, 0);
            }
        });

        ptrl_roll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header occupies position 0
                final ReferralDoctorVo vo = adapter.getItem(position - 1);
                // Compares the logged-in id with `idDoctor` so a doctor cannot transfer a patient
                // to themself; the request itself is sent with `getDocid()`, not `idDoctor`.
                String yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
                if (yltBasicsId.equals(vo.idDoctor)) {
                    DisplayUtil.showToast("不能向自己转出");
                    return;
                }
                // The message names the patient from the `name` extra. Only the positive button
                // triggers the transfer, and the negative one just dismisses the dialog.
                DisplayUtil.showIOSAlertDialog(mContext, "", "确认将患者" + getIntent().getStringExtra("name") + "转出到" + vo.nmDoctor + "医生名下吗？", "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        transferPatient(vo.getDocid(), getIntent().getStringExtra("user2id"));
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        });
    }

    @Override
    protected void processLogic() {
        // The two requests are independent. The list shows the stored group's doctors until a
        // popup selection calls `taskDoctor` with another id.
        taskDoctor(sharedPreferencesUtil.getValue("idGroup", String.class));
        taskCenter();
    }

    private void transferPatient(String docid, String user2id) {
        Map<String, String> map = new HashMap<>();
        // Appending "" turns a missing `user2id` extra into the text "null" instead of a null map
        // value.
        map.put("user2id", user2id + "");
        map.put("docid", docid);
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.TRANSFER_PATIENT, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // Success needs two checks: status 1 and a decoded `success` of "1". With status 1
                // and any other `success` text, that text is shown as the message; any other
                // status shows the generic failure toast.
                if (json.optInt("status") == 1) {
                    String success = NetUtil.decodeURL(json.optString("success"));
                    if ("1".equals(success)) {
                        DisplayUtil.showToast("患者转出成功");
                        // Opens `MainActivity` on page 3. This activity is not finished here.
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("fragPage", 3));
                    } else {
                        DisplayUtil.showToast(success);
                    }
                } else {
                    DisplayUtil.showToast("患者转出失败");
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.post();
    }

    private void taskCenter() {
        // A null `OutputBean` sends the request with no parameters; `getCloud` is used here where
        // `transferPatient` uses `post`.
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_CENTER, (OutputBean) null, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {

                try {
                    if (json.getJSONObject("header").getInt("errcode") == 0) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        // Only the first element of `centerTree` is parsed. An empty array throws
                        // `JSONException`, which is caught below, and `popupWindow` stays null.
                        CenterTreeVo centerTreeVo = GsonUtil.getGson().fromJson(jsonObject.getJSONArray("centerTree").getString(0), CenterTreeVo.class);
                        // `getId` reloads the doctor list for the selected node, and `getText`
                        // shows that node's label in the title.
                        popupWindow = new NewCenterPopupWindow(mContext, centerTreeVo, new NewCenterPopupWindow.OnDataListener() {
                            @Override
                            public void getId(String id) {
                                taskDoctor(id);
                            }

                            @Override
                            public void getText(String text) {
                                tv_title.setText(text);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {

            }
        });
        okHttpUtil.getCloud();
    }

    private void taskDoctor(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("idGroup", s);
        // Clearing before the request makes the results replace the old rows instead of appending
        // to them. The adapter is notified of the clear and again after the response is read.
        doctorVos.clear();
        adapter.notifyDataSetChanged();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.TWO_WAY_REFERRAL_DOCTOR, map, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                try {
                    // When `errcode` is not 0, the list stays cleared and the empty view set in
                    // `findViews` is shown.
                    if (json.getJSONObject("header").getInt("errcode") == 0) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ReferralDoctorVo vo = GsonUtil.getGson().fromJson(jsonArray.getString(i), ReferralDoctorVo.class);
                            doctorVos.add(vo);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rows parsed before the failure are kept and shown. For example, if element 2
                    // is malformed, elements 0 and 1 appear.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {

            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * Hands the doctor chosen on the search screen back to the caller in the `item` extra with
     * `RESULT_OK`, then closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(SearchDocEvent event) {
        Intent intent = getIntent();
        intent.putExtra("item", event.vo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
