/*
 * Shows the doctor's withdrawable balance and controls the path to withdrawal. Each onResume calls
 * getData, which fetches the balance, stores it in the balance field and fills the money, hint and
 * button views through initViewData. The withdraw button checks three things in order: the cached
 * "idStatus" preference, then the daily withdrawal count held in balance, then the server's
 * identity status in taskCheckId. Only when that status is "1" does it open
 * WithdrawDepositActivity with the balance attached. The explain popup and the button checks read
 * the same balance field, so they do nothing until a load has succeeded.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Balance;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationVipActivity;
import com.fentedex.doctor.zlg.ui.popupwindow.EarningsExpainPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收益界面
 */

public class MyEarningsActivity extends BaseAppCompatActivity {

    /**
     * Bound by id through MyEarningsActivity_ViewBinding; each id must exist in the content view
     * with a matching view type or binding throws.
     */
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Null until the first successful getData, then replaced by each later load, so the click
     * handlers see the latest fetched values.
     */
    private Balance balance;
    /**
     * Created on the first explain tap and reused afterwards, so it keeps the description text
     * from the balance loaded at that moment.
     */
    private EarningsExpainPopupWindow expainPopupWindow;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_earnings);
        setShownTitle("我的账户");
        setRightText("账户明细");
    }

    @Override
    protected void addListener() {
        // tv_right is the right-hand title text set to "账户明细" above; tapping it opens the account
        // detail list.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,AccountDetailsListActivity.class));
            }
        });
        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a loaded balance there is no description to show, so the tap is ignored.
                if(balance == null)
                    return;
                if(expainPopupWindow == null){
                    expainPopupWindow = new EarningsExpainPopupWindow(mContext,balance.getDesc()) ;
                }
                // Shown centered over the llRoot view of this layout with no offset.
                expainPopupWindow.showAtLocation((View) findViewById(R.id.llRoot), Gravity.CENTER, 0, 0);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status comes from local preferences, not the server; the dialog texts treat 0 as
                // not yet certified, 9 as rejected and 1 as under review, and any other value
                // falls through to the balance checks below.
                int certify = sharedPreferencesUtil.getValue("idStatus",Integer.class);
                if(certify == 0){
                    DisplayUtil.showIOSAlertDialog(mContext, "", "  \n通过医师认证后，方可进行账户\n提现\n",
                            "去认证", "取消",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivity(new Intent(mContext,UserAuthenticationActivity.class));
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    return;
                }else if(9 == certify){
                        // A rejected status sends the user to the same authentication screen as
                        // the uncertified case.
                        DisplayUtil.showIOSAlertDialog(mContext, "", "  \n您的认证资料审核未通过，需要\n重新认证，请仔细核对您的填写\n信息\n  ",
                                "去认证", "取消",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(new Intent(mContext,UserAuthenticationActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    return;
                } else if(1 == certify){
                    // Under review, only a dismiss button is offered, since the user has nothing
                    // to do yet.
                    DisplayUtil.showIOSAlertDialog(mContext, "", "  \n您的认证资料正在审核中，请您\n耐心等待\n  ",
                            "我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                // The status checks above do not need the balance, but the daily count check does.
                if(balance == null)
                    return;
                // timesperday arrives as a string and is parsed here; with timesperday "3" and
                // dayCount 2 the check passes, while with dayCount 3 the toast says today's
                // withdrawals are used up.
                if(Integer.parseInt(balance.getTimesperday()) > balance.getDayCount()){
                    //验证认证状态
                    taskCheckId();
                }else {
                    DisplayUtil.showToast("今日提现次数已用完");
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // Records an analytics event each time the screen is set up.
        MobclickAgent.onEvent(mContext,"hmtc_ysapp_18001");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume, not only on first open, means the shown balance and daily
        // count are loaded again whenever the user comes back to this screen.
        getData();
    }

    /**
     * 获取医师余额
     */
    private void getData() {
        HashMap<String,String> params = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.GET_DOC_BALANCE,params,new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject header = response.getJSONObject("header");
                    // Any non-zero errcode is dropped without a message, leaving the previously
                    // shown values in place.
                    if (header.getInt("errcode") == 0) {
                        Balance balance = GsonUtil.getGson().fromJson(response.optString("data"), Balance.class);
                        if (balance != null) {
                            // The local balance shadows the field, so the outer instance is named
                            // explicitly to store it.
                            MyEarningsActivity.this.balance = balance;
                            initViewData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                // A network failure only shows a toast; the previous balance stays in the field
                // and views.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * 赋值
     */
    private void initViewData(){
        tvMoney.setText("¥" + balance.getBalance());
        // Amounts arrive as strings and are compared as doubles: balance "99.50" with minamount
        // "100" disables the button, while "120.00" enables it.
        btnSubmit.setEnabled(Double.parseDouble(balance.getBalance()) >= Double.parseDouble(balance.getMinamount())) ;
        // The hint states the same minimum and daily limit that the button logic uses, taken from
        // the same balance.
        tvHint.setText("单笔提现最低额度" + balance.getMinamount() + "元，单日提现限" + balance.getTimesperday() + "次");
    }

    /**
     *查询认证状态
     */
    private void taskCheckId() {
        HashMap<String, String> map = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.CHECK_IDENTITY, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject header = response.getJSONObject("header");
                    if (header.getInt("errcode") == 0) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        // Only the exact string "1" counts as verified; any other value, including
                        // "0", leads to the prompt below.
                        String certifySFZ = jsonObject.getString("certifySFZ");
                        if ("1".equals(certifySFZ)) {
                            // Passes the balance that was just checked to the withdraw screen
                            // under the key "balance".
                            startActivity(new Intent(mContext,WithdrawDepositActivity.class).putExtra("balance",balance));
                        } else {// 认证失败(友情提示)
                            // This prompt leads to UserAuthenticationVipActivity, unlike the
                            // idStatus dialogs above, which lead to UserAuthenticationActivity.
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyEarningsActivity.this);
                            builder.setMessage("认证成功后方可进行提现哦~");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            });
                            builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivity(new Intent(mContext,UserAuthenticationVipActivity.class));
                                }
                            });
                            builder.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                // If the identity check fails, only a toast is shown and the withdraw screen is
                // not opened.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    /**
     * Opens the bank card list; the View argument is not read and only gives the method a
     * click-handler signature.
     */
    public void goBankCard(View view){
        startActivity(new Intent(mContext,BankCardListActivity.class));
    }
}
