/*
 * Builds the settings screen: initData fills a fixed list of labels, an adapter shows them as
 * rows, and onItemClick picks an action by matching the tapped row's text. That action is opening
 * a screen, showing the hotline dialog, or, for the withdrawal-password label, calling getData.
 * getData fetches the balance and either asks before re-setting the password or goes straight to
 * phone validation. The logout button asks for confirmation, then logs out and closes the screen.
 */
package com.fentedex.doctor.zlg.modules.main.me.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Balance;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.login.AccountLogOutActivity;
import com.fentedex.doctor.zlg.modules.main.me.earnings.BankCardListActivity;
import com.fentedex.doctor.zlg.modules.main.me.earnings.PhoneNumValidationActivity;
import com.fentedex.doctor.zlg.modules.main.me.team.ExitTeamActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.logout.LoginUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_set)
    ListView lv_set;
    @BindView(R.id.bt_back_login)
    Button bt_back_login;

    /**
     * Row labels. The adapter and onItemClick both read this list, so a row's text is also the key
     * that chooses its action.
     */
    private List<String> data = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_set);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle(R.string.setting);
        // Stores this screen's event id in the inherited umEventId field.
        umEventId = "05011";
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        lv_set.setOnItemClickListener(this);
        // The activity is the button's click listener; onClick below passes the click to the base
        // handler first and then handles this button.
        bt_back_login.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // initData appends without clearing, so running this again would add every label a second
        // time. It must run before the adapter is built because the adapter is given this same
        // list.
        initData();
        lv_set.setAdapter(new CommonAdapter<String>(this, data, R.layout.activity_set_list_item) {
            @Override
            public void convert(ViewHolder holder, String item) {
                // Only the account cancellation row shows tvHint. INVISIBLE rather than GONE keeps
                // the space, so all rows keep the same layout.
                if(TextUtils.equals(item,"账户注销")){
                    holder.setVisibility(R.id.tvHint,View.VISIBLE);
                }else {
                    holder.setVisibility(R.id.tvHint,View.INVISIBLE);
                }
                holder.setText(R.id.tv_set, item);
            }
        });
    }

    private void initData() {
        data.add("修改登录密码");
        data.add("关于我们");
        data.add("客服热线");
        data.add("意见反馈");
        data.add("账户注销");
        data.add("隐私保护条款");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Matching is on the exact label text and there is no default branch. A label changed in
        // initData but not here makes its row do nothing when tapped.
        switch (data.get(position)) {
            case "我的银行卡":
                startActivity(new Intent(mContext, BankCardListActivity.class));
                break;
            case "退出团队":
                startActivity(new Intent(mContext, ExitTeamActivity.class));
                break;
            case "修改登录密码":
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case "设置提现密码":
                getData();
                break;
            case "关于我们":
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case "客服热线":
                MobclickAgent.onEvent(mContext, "05015");
                // Dashes are removed so the phone dialog gets a number made only of digits.
                DisplayUtil.showPhoneDialog(this, "400-000-0000".replace("-", ""));
                break;
            case "意见反馈":
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case"账户注销":
                startActivity(new Intent(this,AccountLogOutActivity.class));
                break;
            case "隐私保护条款":
                // The page address and the title shown for it are passed to WebActivity as the
                // extras "url" and "title".
                mContext.startActivity(new Intent(mContext, WebActivity.class).
                        putExtra("url", "https://cdn.vendor.example/ZLGPrivacyClause.html").putExtra("title", "隐私保护条款"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first so any clicks it handles still work.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_back_login:
                DisplayUtil.showIOSAlertDialog(this,
                        "提示", "确认退出登录？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming logs out and then finishes this screen. The second
                                // listener is empty, so declining leaves the user here.
                                LoginUtil.logout(SettingActivity.this);
                                finish();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                break;
        }
    }

    /**
     * 获取账户余额
     */
    private void getData() {
        // The balance request is sent with no parameters.
        Map<String, Object> map = new HashMap<>();
        // The request is built here and sent by postCloud at the end; the result arrives in one of
        // the two callbacks below.
        new OkHttpUtil(mContext, ConstantURLs.GET_DOC_BALANCE, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                try {
                    // The body must carry header.errcode. A non-zero code, or a null Balance,
                    // shows nothing. A missing header or errcode throws JSONException, which is
                    // only printed.
                    JSONObject jsonObj = result.getJSONObject("header");
                    int errCode = jsonObj.getInt("errcode");
                    if (errCode == 0) {
                        String s = result.optString("data");
                        // The "data" field is read as a string and parsed by Gson into a Balance.
                        Balance balance = GsonUtil.getGson().fromJson(s, Balance.class);
                        if (balance != null) {
                            // 判断当前账户时候是否设置过提现密码
                            if (balance.getIsSetPswDrawa()) {
                                // A password already exists, so the user must confirm before
                                // re-entering phone validation. "否" closes without action.
                                DisplayUtil.showIOSAlertDialog(mContext, "",
                                        "\n您已设置提现密码，是否重新设置？\n",
                                        "是", "否",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(mContext, PhoneNumValidationActivity.class));
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                            } else {
                                // No password is set yet, so the user goes straight to phone
                                // validation.
                                startActivity(new Intent(mContext, PhoneNumValidationActivity.class));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String result) {
                // A failed request shows only the generic network error toast.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }
}
