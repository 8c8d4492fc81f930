/*
 * Shows the signed-in doctor's profile card and a settings list, and sends taps to the matching
 * screens. showDocInfo draws the card from values in sharedPreferencesUtil.
 * getDocBasicInfoFromServer posts for fresh account data, writes it back into those same
 * preferences and calls showDocInfo again, so the preferences are the state shared between
 * fetching and drawing. The fetch runs from processLogic, on each onVisible and on each
 * RedPointEvent that passes its check. Settings rows are plain label strings: onItemClick
 * dispatches on the label text, and onClick handles the avatar, profile block, certification badge
 * and logout button.
 */
package com.fentedex.doctor.zlg.modules.main.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.RedPointEvent;
import com.fentedex.doctor.zlg.bean.input.UserAccoutInfo;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.login.AccountLogOutActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.CertificationStatusActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationVipActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.fentedex.doctor.zlg.modules.main.me.earnings.BankCardListActivity;
import com.fentedex.doctor.zlg.modules.main.me.setting.AboutUsActivity;
import com.fentedex.doctor.zlg.modules.main.me.setting.ChangePasswordActivity;
import com.fentedex.doctor.zlg.modules.main.me.setting.FeedbackActivity;
import com.fentedex.doctor.zlg.modules.main.me.team.ExitTeamActivity;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.logout.LoginUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FragMe extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.ll_doc_info)
    LinearLayout ll_doc_info;
    @BindView(R.id.ivAuth)
    ImageView ivAuth;
    @BindView(R.id.ivVipDoctor)
    ImageView ivVipDoctor;

    @BindView(R.id.lv_set)
    CustomListView lv_set;
    /**
     * Avatar display settings, cached in memory with rounded corners; processLogic builds them
     * before showDocInfo first passes them to displayImage.
     */
    private DisplayImageOptions options;
    private boolean isHidden = false;
    /**
     * Labels backing lv_set's adapter; initListView fills it, and onItemClick reads back the label
     * at the tapped position, so the order here is the on-screen order.
     */
    private List<String> data = new ArrayList<>();
    private int cdStru;
    private String idGroup;
    @BindView(R.id.bt_back_login)
    Button bt_back_login;
    /**
     * Certification state loaded from the "idStatus" preference by showDocInfo; the values handled
     * in this class are 0, 1, 2, 3, 4, 8 and 9, where 3, 4 and 8 come from
     * getDocBasicInfoFromServer remapping a server 2.
     */
    private int idStatus;

    @Override
    public int getContentView() {
        return R.layout.frag_me;
    }

    @Override
    public void findViews() {
        umEventId = "05001";
        lv_set.setAdapter(new CommonAdapter<String>(mContext, data, R.layout.activity_set_list_item) {

            @Override
            public void convert(ViewHolder holder, String o) {
                // Only the row that opens AccountLogOutActivity shows tvHint; other rows use
                // INVISIBLE rather than GONE so every row keeps the same layout space.
                if (TextUtils.equals(o, "账户注销")) {
                    holder.setVisibility(R.id.tvHint, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tvHint, View.INVISIBLE);
                }
                holder.setText(R.id.tv_set, o);
            }
        });
    }

    @Override
    public void addListener() {
        ivAuth.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        ll_doc_info.setOnClickListener(this);
        lv_set.setOnItemClickListener(this);
        bt_back_login.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch is by label text, so each case string must match an entry added in initListView
        // exactly; a shown label with no matching case does nothing when tapped.
        switch (data.get(position)) {
            case "修改登录密码":
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case "我的银行卡":
                startActivity(new Intent(mContext, BankCardListActivity.class));
                break;
            case "关于我们":
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case "客服热线":
                // An analytics event is logged before the dial dialog opens, and dashes are
                // stripped from the number handed to it.
                MobclickAgent.onEvent(mContext, "05015");
                DisplayUtil.showPhoneDialog(mContext, "400-000-0000".replace("-", ""));
                break;
            case "意见反馈":
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case "退出团队":
                startActivity(new Intent(mContext, ExitTeamActivity.class));
                break;
            case "账户注销":
                startActivity(new Intent(mContext, AccountLogOutActivity.class));
                break;
            case "隐私保护条款":
                mContext.startActivity(
                        new Intent(mContext, WebActivity.class)
                                .putExtra("url","https://cdn.example/privacy-clause.html")
                                .putExtra("title","隐私保护条款"));
                break;
        }
    }

    @Override
    public void processLogic() {

        initListView();

        // RoundedBitmapDisplayer(200) rounds the avatar with a 200 px corner radius; these options
        // must exist before showDocInfo runs just below.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).displayer(new RoundedBitmapDisplayer(200)).build();
        // Cached preferences are drawn at once, and the server fetch redraws them when its
        // response arrives.
        showDocInfo();

        getDocBasicInfoFromServer();
    }

    private void showDocInfo() {
        // Views are null before binding and after FragMe_ViewBinding.unbind, for example when the
        // server callback arrives after the views were unbound; returning here keeps every later
        // line from touching them.
        if (iv_head == null) {
            return;
        }
        if (!isHidden) {
            // The avatar is only requested once the shared ImageLoader has been initialised;
            // otherwise the image view is left as it is.
            if (ImageLoader.getInstance().isInited()) {
                String avator = sharedPreferencesUtil.getValue("avator", String.class);
                // Relative avatar paths get the ConstantURLs.AVATOR prefix; null and values
                // already containing "http" pass through unchanged.
                if (avator != null && !avator.contains("http")) {
                    avator = ConstantURLs.AVATOR + avator;
                }
                ImageLoader.getInstance().displayImage(avator, iv_head, options);

            }
            tv_name.setText(sharedPreferencesUtil.getValue("name", String.class));

            // With no stored name, the stored cell phone number is shown masked: "12345678901"
            // becomes "123" + "****" + "8901".
            if (StrUtils.isEmpty(sharedPreferencesUtil.getValue("name", String.class))) {
                String cellphone = sharedPreferencesUtil.getValue("cellphone", String.class);
                if (!StrUtils.isEmpty(cellphone)) {
                    tv_name.setText(cellphone.substring(0, 3) + "****" + cellphone.substring(cellphone.length() - 4));
                }

            }

            tv_hospital.setText(sharedPreferencesUtil.getValue("hospital", String.class));
            // The int cast unboxes the stored Integer; the result drives both the badge below and
            // the routing in onClick.
            idStatus = (int) sharedPreferencesUtil.getValue("idStatus", Integer.class);

            // Both badges are hidden first so each case only turns on the one it needs; an
            // idStatus outside the listed cases leaves both hidden and tv_status unchanged.
            ivAuth.setVisibility(View.GONE);
            ivVipDoctor.setVisibility(View.GONE);
            switch (idStatus) {
                case 0:
                    ivAuth.setVisibility(View.VISIBLE);
                    ivAuth.setImageResource(R.mipmap.ic_auth);
                    tv_status.setText(R.string.me_attestation_0);
                    tv_status.setBackgroundResource(R.drawable.shape_gray);
                    break;
                case 1:
                    ivAuth.setVisibility(View.VISIBLE);
                    ivAuth.setImageResource(R.mipmap.ic_auth);
                    tv_status.setText(R.string.me_attestation_3);
                    tv_status.setBackgroundResource(R.drawable.shape_orange);
                    break;
                case 9:
                    ivAuth.setVisibility(View.VISIBLE);
                    ivAuth.setImageResource(R.mipmap.ic_auth);
                    tv_status.setText(R.string.me_attestation_2);
                    tv_status.setBackgroundResource(R.drawable.shape_red);
                    break;
                case 2:
                    ivAuth.setVisibility(View.VISIBLE);
                    ivAuth.setImageResource(R.mipmap.ic_vip_auth);
                    tv_status.setText(R.string.me_attestation_1);
                    tv_status.setBackgroundResource(R.drawable.shape_green);
                    break;
                case 3:
                    ivAuth.setVisibility(View.VISIBLE);
                    ivAuth.setImageResource(R.mipmap.ic_vip_auth);
                    tv_status.setText(R.string.me_attestation_1);
                    tv_status.setBackgroundResource(R.drawable.shape_green);
                    break;
                // 4 is the only state that shows ivVipDoctor instead of ivAuth; because ivAuth is
                // gone, its click routing in onClick is never reached for 4.
                case 4:
                    ivVipDoctor.setVisibility(View.VISIBLE);
                    tv_status.setText(R.string.me_attestation_1);
                    tv_status.setBackgroundResource(R.drawable.shape_green);
                    break;
                case 8:
                    ivAuth.setVisibility(View.VISIBLE);
                    ivAuth.setImageResource(R.mipmap.ic_vip_auth);
                    tv_status.setText(R.string.me_attestation_1);
                    tv_status.setBackgroundResource(R.drawable.shape_green);
                    break;
            }
        }
    }


    /**
     * 初始化ListView列表数据
     */
    private void initListView() {
        // Clearing first keeps repeated processLogic calls from adding the rows twice.
        data.clear();
        data.add("修改登录密码");
        data.add("关于我们");
        data.add("客服热线");
        data.add("意见反馈");
        data.add("账户注销");
        data.add("隐私保护条款");
    }

    /**
     * Returns true when a hospital is stored; otherwise it opens UserInfoActivity so the profile
     * can be filled in, and returns false.
     */
    private boolean checkFillInfo() {
        String hospital = sharedPreferencesUtil.getValue("hospital", String.class);
        if (TextUtils.isEmpty(hospital)) {
            startActivity(new Intent(mContext, UserInfoActivity.class));
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.ll_doc_info:
                startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("isGoJionGroup", false));
                break;
            case R.id.ivAuth:
                // Routes by certification state: 1, 3, 8 and 9 open the status screen, 0 the basic
                // certification form and 2 the VIP form. For example, a server idStatus 2 with
                // fgCertify 9 is stored as 8 and opens CertificationStatusActivity.
                if (idStatus == 1 ||
                        idStatus == 3 ||
                        idStatus == 9 ||
                        idStatus == 8) {
                    startActivity(new Intent(mContext, CertificationStatusActivity.class));
                } else if (idStatus == 0) {
                    startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                } else if (idStatus == 2) {
                    startActivity(new Intent(mContext, UserAuthenticationVipActivity.class));
                }
                break;
            case R.id.bt_back_login:
                // Logout runs only from the confirming button; the second listener does nothing.
                DisplayUtil.showIOSAlertDialog(mContext, "提示", "确认退出登录？", (dialog, which) -> LoginUtil.logout(FragMe.this.getActivity())
                        , (dialog, which) -> {
                });
                break;
        }
    }

    /**
     * 收到红点事件时，重新获取用户信息
     *
     * @param event Event
     */
    @Subscribe
    public void onEventMainThread(RedPointEvent event) {
        // Refreshes only while the fragment is visible and the state is not 4; a hidden fragment
        // catches up through onVisible.
        if (idStatus != 4 && isFragmentVisible()) {
            getDocBasicInfoFromServer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Team structure and group are read again on each resume, since SwitchViewActivity writes
        // both keys before opening MainActivity.
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        idGroup = sharedPreferencesUtil.getValue("idGroup", String.class);
    }

    /**
     * 获取用户信息
     */
    private void getDocBasicInfoFromServer() {
        // The request sends no parameters.
        final Map<String, String> params = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.ACCOUNTINFO, params, true, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                JSONObject success = jsonObject.optJSONObject("success");
                int status = jsonObject.optInt("status");
                // Any response other than status 1 with a success object leaves both the
                // preferences and the display untouched.
                if (1 == status && success != null) {
                    JSONObject user = success.optJSONObject("user");
                    Gson gson = GsonUtil.getGson();
                    if (user != null) {
                        // The user block is mapped to UserAccoutInfo and handed
                        // sharedPreferencesUtil to save into, ahead of the redraw below.
                        UserAccoutInfo accoutInfo = gson.fromJson(user.toString(), UserAccoutInfo.class);
                        accoutInfo.saveInfo(sharedPreferencesUtil);
                    }

                    // optInt yields 0 when a key is missing. A 2 is refined by fgCertify: 1
                    // becomes 3, 9 becomes 8, 2 becomes 4, and any other value keeps 2.
                    int idStatusValue = success.optInt("idStatus");
                    int fgCertify = success.optInt("fgCertify");
                    if (idStatusValue == 2) {
                        switch (fgCertify) {
                            case 1:
                                idStatusValue = 3;
                                break;
                            case 9:
                                idStatusValue = 8;
                                break;
                            case 2:
                                idStatusValue = 4;
                                break;
                            default:
                                break;
                        }
                    }
                    // Saved before showDocInfo runs at the end, because that method reads the
                    // state back from the preferences.
                    sharedPreferencesUtil.setValue("idStatus", idStatusValue);

                    //图文咨询信息
                    JSONObject cons = success.optJSONObject("cons");
                    // A missing cons or call block leaves the earlier stored values in place;
                    // inside a block, absent fields default to 0. The price is stored as the text
                    // of a double, so a cost of 30 is saved as "30.0".
                    if (cons != null) {
                        //                    图文是否开启 (0:关闭,1:开启)
                        sharedPreferencesUtil.setValue("isConsultation", cons.optInt("isOpen", 0));
                        //                    图文咨询收费价格
                        sharedPreferencesUtil.setValue("ConsultationPrice", cons.optDouble("cost", 0.0) + "");
                    }
                    //绑定电话信息
                    JSONObject call = success.optJSONObject("call");
                    if (call != null) {
                        //                    电话咨询是否开启 (0:关闭,1:开启)
                        sharedPreferencesUtil.setValue("isOpenPhoneService", call.optInt("isOpen", 0));
                    }
                    // Redraws the card from the preferences just written.
                    showDocInfo();
                }
            }

            // Failures are ignored, so the card keeps showing the cached values.
            @Override
            public void onLoadFailure(String message) {
            }
        }).post();

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The account data is fetched again each time the fragment becomes visible.
        getDocBasicInfoFromServer();

    }
}
