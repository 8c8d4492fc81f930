/*
 * Shows the doctor's current team as one row built from stored preferences and lets the doctor
 * leave it. A tap first checks the cached HomeInfo: doctors whose group type is "1" only see a
 * notice, and everyone else confirms and calls taskExit. On a successful exit, taskExit clears the
 * stored team keys, picks a new cdStru from viewsStr, removes the row, posts MainSwitchEven and
 * closes. With no team, the empty view shows and a tap on it starts the join-group flow.
 */
package com.fentedex.doctor.zlg.modules.main.me.team;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.ExitTeamAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.ExitTeamVo;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.MainSwitchEven;
import com.fentedex.doctor.zlg.modules.main.home.group.GoAddGroupHelper;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitTeamActivity extends BaseAppCompatActivity {

    private ExitTeamAdapter adapter;


    private PullToRefreshListView ptrl_team;
    private RelativeLayout rl_empty;
    private List<ExitTeamVo> voList;
    /**
     * The single team built in processLogic. taskExit reads its ids, so it must be set before any
     * row can be tapped.
     */
    private ExitTeamVo teamVo;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_exit_team);
        setShownTitle("退出团队");
        setRightTextVisibility(false);
        umEventId = "05010";
    }

    @Override
    protected void findViews() {
        ptrl_team = (PullToRefreshListView) findViewById(R.id.ptrl_team);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        // When voList has no rows, the list shows rl_empty in place of them.
        ptrl_team.setEmptyView(rl_empty);
        ptrl_team.setEnabled(false);
    }

    @Override
    protected void addListener() {
        ptrl_team.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeInfo homeInfo = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
                // True only when HomeInfo, its doctor info and a type of "1" are all present. Any
                // null gives false, and the exit dialog is offered instead.
                boolean isMhfk = (homeInfo != null && homeInfo.getDoctorInfo() != null && TextUtils.equals("1", homeInfo.getDoctorInfo().getCdIllGroupType()));
                if (isMhfk) {
                    DisplayUtil.showIOSAlertDialog(mContext, "", "您正在参加慢病防控项目，\n不能自行退出团队，详询客服\n4000000000", "我知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ExitTeamActivity.this);
                    // The pull-to-refresh list keeps its own header at position 0, so taps are
                    // shifted by one. With one team, the tapped row is position 1 and maps to
                    // adapter item 0.
                    builder.setMessage("确认退出 " + adapter.getItem(position - 1).center + "团队吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            taskExit();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        });
        rl_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view opens the join-group flow.
                GoAddGroupHelper.goAddGroup(mContext);
            }
        });
    }

    @Override
    protected void processLogic() {

        teamVo = new ExitTeamVo();
        // The team is built from stored values: "yltBasicsId" becomes idDoctor, the stored
        // "nmGroup" becomes center, and nmGroup is a fixed name.
        teamVo.idGroup = sharedPreferencesUtil.getValue("idGroup", String.class);
        teamVo.idDoctor = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        teamVo.nmGroup = "国家高血压专病医联体";
        teamVo.docRole = sharedPreferencesUtil.getValue("docRole", String.class);
        String nmPi = sharedPreferencesUtil.getValue("nmPi", String.class);
        // An empty stored name gives "PI：无"; a stored name N gives "PI：N".
        teamVo.docName = "PI：" + (StrUtils.isEmpty(nmPi) ? "无" : nmPi);
        teamVo.center = sharedPreferencesUtil.getValue("nmGroup", String.class);
        voList = new ArrayList<>();
        // The row is added only when idGroup is non-empty, so a doctor with no group gets an empty
        // list and rl_empty.
        if (!StrUtils.isEmpty(teamVo.idGroup)) {
            voList.add(teamVo);
        }
        adapter = new ExitTeamAdapter(mContext, voList);
        ptrl_team.setAdapter(adapter);
    }

    /**
     * 退出团队
     */
    private void taskExit() {
        Map<String, Object> map = new HashMap<>();
        // Only these three ids are sent with the exit request.
        map.put("idDoctor", teamVo.idDoctor);
        map.put("idGroup", teamVo.idGroup);
        map.put("docRole", teamVo.docRole);
        Logger.e(teamVo.toString());
        new OkHttpUtil(mContext, ConstantURLs.EXIT_TEAM, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                try {
                    JSONObject jsonObj = result.getJSONObject("header");
                    int errCode = jsonObj.getInt("errcode");
                    if (errCode == 0) {
                        int data = result.getInt("data");
                        // The exit counts only when errcode is 0 and data is exactly 1. Any other
                        // value changes nothing and shows no message.
                        if (data == 1) {
                            // The stored team keys are cleared, so this screen finds no idGroup
                            // and shows no team the next time it opens.
                            sharedPreferencesUtil.setValue("idGroup", "");
                            sharedPreferencesUtil.setValue("idDoctor", "");
                            sharedPreferencesUtil.setValue("idItem", "");
                            sharedPreferencesUtil.setValue("typeGroup", "");
                            sharedPreferencesUtil.setValue("nmPi", "");
                            sharedPreferencesUtil.setValue("nmGroup", "");
                            sharedPreferencesUtil.setValue("docRole", "");
                            String viewsStr = sharedPreferencesUtil.getValue("viewsStr", String.class);
                            // Index 0 exists here because the row is only present, and tappable,
                            // when voList holds the team.
                            voList.remove(0);

                            // "2" is checked before "3", and 1 is the fallback. For example, "1,3"
                            // gives 3, "2,3" gives 2 and "1" gives 1; contains matches the
                            // character anywhere in the string.
                            if (viewsStr.contains("2")) {
                                sharedPreferencesUtil.setValue("cdStru", 2);
                            } else if (viewsStr.contains("3")) {
                                sharedPreferencesUtil.setValue("cdStru", 3);
                            } else {
                                sharedPreferencesUtil.setValue("cdStru", 1);
                            }

                            adapter.notifyDataSetChanged();
                            DisplayUtil.showToast("退出成功");
                            // Announces the change on the event bus so subscribers can react, then
                            // closes this screen.
                            EventBusManager.getInstance().post(new MainSwitchEven());
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String result) {

            }
        }).getCloud();
    }
}
