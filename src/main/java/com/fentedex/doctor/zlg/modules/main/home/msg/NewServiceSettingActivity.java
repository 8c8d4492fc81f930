/*
 * Shows and saves one consulting switch. On start it applies the cached p8000 flag to the layout,
 * then fetches the current setting from GET_ASK_SERVICE to set the checkbox, re-apply p8000 and
 * cache it again. Pressing the commit button first checks the cached idStatus. Only statuses 2, 3,
 * 4 and 8 send a save request to SAVE_ASK_SERVICE, while 0, 1 and 9 open alert dialogs instead. A
 * successful save returns result code 2 and closes the screen.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>新服务设置</p>
 */
public class NewServiceSettingActivity extends BaseAppCompatActivity {

    @BindView(R.id.cb_new_service_setting)
    CheckBox cb_new_service_setting;
    @BindView(R.id.bt_new_service_setting_commit)
    Button bt_new_service_setting_commit;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Written only by isCheckPassed, so it holds the status read on the last commit press.
     */
    private int idStatus = 0;//认证状态

    @Override
    protected void findViews() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_new_service_setting);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle(R.string.service_setting_title);
        setBaseBackgroundColor(getResources().getColor(R.color.main_bg_gary));
    }

    @Override
    protected void addListener() {
        bt_new_service_setting_commit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The cached p8000 value is applied before the request, so the group row and hint match
        // the last known state while the fetch runs. The same two branches appear again in the
        // fetch callback, so the literal hint text has to be kept identical in both places.
        int status = (int) sharedPreferencesUtil.getValue("p8000", Integer.class);
        if (1 == status) {
            llGroup.setVisibility(View.VISIBLE);
            tvHint.setText("非项目组控制STEP项目外的患者，开启功能后，您可以与患者进行实时沟通");
        } else {
            llGroup.setVisibility(View.GONE);
            tvHint.setText(getResources().getString(R.string.service_setting_consulting_hint));
        }
        getDataServiceSetting();
    }

    /**
     * The request is sent with no parameters. Any reply that reaches onLoadSuccess ends by showing
     * llRootView, including error statuses. onLoadFailure does nothing, so after a failed load the
     * views keep what the layout and processLogic set.
     */
    private void getDataServiceSetting() {
        Map<String, String> params = new HashMap<>();
        new OkHttpUtil(NewServiceSettingActivity.this, ConstantURLs.GET_ASK_SERVICE,
                params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                int status = json.optInt("status");
                if (status == 1) {
                    JSONObject data = json.optJSONObject("success");
                    if (null != data && data.length() != 0) {
                        // optInt returns 0 when the key is missing, which unchecks the box. Values
                        // other than 0 and 1 leave the checkbox as it was.
                        int open = data.optInt("pic_setopen");
                        if (open == 0) {
                            cb_new_service_setting.setChecked(false);
                        } else if (open == 1) {
                            cb_new_service_setting.setChecked(true);
                        }
                        int p8000 = data.optInt("p8000");
                        if (p8000 == 0) {
                            llGroup.setVisibility(View.GONE);
                            tvHint.setText(getResources().getString(R.string.service_setting_consulting_hint));
                        } else if (1 == p8000) {
                            llGroup.setVisibility(View.VISIBLE);
                            tvHint.setText("非项目组控制STEP项目外的患者，开启功能后，您可以与患者进行实时沟通");
                        }
                        // The fetched value is cached even when it is neither 0 nor 1. For
                        // example, 2 leaves the views untouched here, but the next processLogic
                        // call sends it to the else branch and hides the group row.
                        sharedPreferencesUtil.setValue("p8000", p8000);
                    } else {
                        DisplayUtil.showToast(R.string.service_setting_commit_falied);
                    }
                } else {
                    DisplayUtil.showToast(R.string.get_data_error);
                }
                llRootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailure(String msg) {
            }
        }).post();

    }

    /**
     * Only pic_setopen follows the checkbox. pic_cost, phone_cost, phone_setopen and
     * askQuick_setopen are sent as "0" on every save, whatever they held before.
     */
    public void commitDataServiceSetting() {
        Map<String, String> params = new HashMap<>();
        if (cb_new_service_setting.isChecked())
            params.put("pic_setopen", "1");
        else
            params.put("pic_setopen", "0");
        params.put("pic_cost", "0");
        params.put("phone_cost", "0");
        params.put("phone_setopen", "0");
        params.put("askQuick_setopen", "0");
        new OkHttpUtil(NewServiceSettingActivity.this, ConstantURLs.SAVE_ASK_SERVICE,
                params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                int status = json.optInt("status");
                if (status == 1) {
                    // Result code 2 is the only result this screen sets, so a back press leaves
                    // the default cancelled result.
                    setResult(2);
                    finish();
                } else {
                    DisplayUtil.showToast(R.string.service_setting_commit_falied);
                }
            }

            // A network failure shows no message and keeps the screen open, so commit can be
            // pressed again.
            @Override
            public void onLoadFailure(String msg) {
            }
        }).post();

    }

    /**
     * idStatus is read fresh from preferences on every press, so a status cached elsewhere takes
     * effect without reopening the screen. Any value not listed, such as 5, does nothing.
     */
    private void isCheckPassed() {
        idStatus = (int) sharedPreferencesUtil.getValue("idStatus", Integer.class);
        switch (idStatus) {
            case 0://0未认证,1待认证

                isToExamine();
                break;
            case 1:
                isFinishInfo();
                break;
            case 2://审核通过
            case 8:
            case 3:
            case 4:
                commitDataServiceSetting();

                break;
            case 9://未通过
                isNOPass();
                break;
            default:
                break;
        }
    }

    /**
     * Used for status 0. The confirm button cancels the dialog and then starts
     * UserAuthenticationActivity; the second button only dismisses it.
     */
    private void isToExamine() {
        DisplayUtil.showIOSAlertDialog(this, null,
                "服务设置需要您完善个人资料并通过审核",
                "去完善资料", "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                        startActivity(new Intent(NewServiceSettingActivity.this,
                                UserAuthenticationActivity.class));
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
    }

    /**
     * Used for status 1. This single-button dialog only dismisses, so nothing is submitted for
     * that status.
     */
    private void isFinishInfo() {
        DisplayUtil.showIOSAlertDialog(this, null,
                "您提供的个人资料还没有通过审核，请您耐心等待",
                "知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
    }

    /**
     * Used for status 9. It matches isToExamine in text and buttons, so a change to one dialog has
     * to be copied to the other.
     */
    private void isNOPass() {
        DisplayUtil.showIOSAlertDialog(this, null,
                "服务设置需要您完善个人资料并通过审核",
                "去完善资料", "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                        startActivity(new Intent(NewServiceSettingActivity.this,
                                UserAuthenticationActivity.class));
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
    }

    /**
     * super.onClick runs first so any base class handling still applies. Only the commit button id
     * is handled here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_new_service_setting_commit:
                isCheckPassed();
                break;
        }
    }
}
