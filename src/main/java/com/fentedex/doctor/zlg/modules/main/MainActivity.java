/*
 * Hosts the app's main tabbed screen. A RadioGroup of five buttons drives setTabSelected, which
 * hides every cached fragment in one transaction and then adds (by tag) or shows the fragment for
 * the chosen index, styling the status bar with ImmersionBar. The base-class hooks set the layout,
 * bind views, attach listeners and run startup: version check, push enabling, a team-status
 * request, the default tab, IM login and the privacy popup. A push code arriving as the int extra
 * jPushType in the launch or a new intent is mapped by jPushJump to a tab plus a stack of
 * activities to open. EventBus events update the badges and can switch tabs, and the cdStru value
 * read from shared preferences decides which tabs are visible and which home fragment and push
 * targets apply.
 */
package com.fentedex.doctor.zlg.modules.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.BaseInstallActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.ImMsgCountEvent;
import com.fentedex.doctor.zlg.bean.input.MainSwitchEven;
import com.fentedex.doctor.zlg.bean.input.RedPointEvent;
import com.fentedex.doctor.zlg.bean.input.SwitchViewEvent;
import com.fentedex.doctor.zlg.cloudroom.CloudMainActivity;
import com.fentedex.doctor.zlg.modules.main.home.FragHome;
import com.fentedex.doctor.zlg.modules.main.home.FragMtaHome;
import com.fentedex.doctor.zlg.modules.main.home.msg.AnzhenPatientMsgActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.ConsultationMsgActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.CredentialsMsgActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.MsgCenterActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.PatientMsgActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.PatientReportActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.PhoneOrderListActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.ReferralMsgActivity;
import com.fentedex.doctor.zlg.modules.main.home.recipe.RecipeExtendListActivity;
import com.fentedex.doctor.zlg.modules.main.homeworld.FragDocHome;
import com.fentedex.doctor.zlg.modules.main.me.FragMe;
import com.fentedex.doctor.zlg.modules.main.me.SwitchViewActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.CertificationStatusActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.fentedex.doctor.zlg.modules.main.me.earnings.AccountDetailsListActivity;
import com.fentedex.doctor.zlg.modules.main.me.earnings.MyEarningsActivity;
import com.fentedex.doctor.zlg.modules.main.patients.PatientManageFrag;
import com.fentedex.doctor.zlg.modules.main.store.FragStore;
import com.fentedex.doctor.zlg.receiver.NetworkChange;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.common.widget.TipView;
import com.fentedex.doctor.zlg.ui.popupwindow.PrivacyProtectionPopWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.JPushUtil;
import com.fentedex.doctor.zlg.utils.LocationUtils;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity is its own RadioGroup listener, so every setChecked call on a tab button, including
 * those made by push handling, reaches onCheckedChanged and from there setTabSelected.
 */
public class MainActivity extends BaseInstallActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * rb_doc_home is bound to R.id.rb_doc_name, which is also the id onCheckedChanged matches for
     * the doctor-home tab.
     */
    private RadioButton rb_home, rb_patient_manage, rb_store, rb_doc_home, rb_me;
    private RadioGroup rg_nav;
    /* fragment管理器 */
    private FragmentManager fragmentManager;
    /**
     * Each field holds the instance last found by tag or created in setTabSelected; hideTab hides
     * only the fields that are non-null.
     */
    private Fragment fragHome, fragPatientManage, fragStore, fragMe, fragMtaHome;// 五个界面
    /**
     * Kept as FragDocHome rather than Fragment so goBack and loadUrl can be called on it directly.
     */
    private FragDocHome fragDocHome;// 医生首页界面
    private TipView tipv_home, tipv_me;
    private LinearLayout ll_edu_msg, ll_store, ll_doc_name;
    private ImageView iv_dochome_reddot;
    private String docid;
    /**
     * Set once the under-review notice has been handled for this doctor in this session; it stops
     * onRestart from showing the dialog again.
     */
    private boolean isPbShow;
    /**
     * cdStru is reread from preferences in several places: 3 swaps the doctor-home tab for the
     * store tab, 1 or -1 selects FragMtaHome, and 1 enables several push targets and the IM badge
     * sum. tabIndex is the setTabSelected index: 0 home, 1 patients, 2 me, 3 doctor home, 4 store.
     */
    private int cdStru, tabIndex;
    /**
     * Last badge event received; handed to FragMe as an argument when that fragment is first
     * created.
     */
    private RedPointEvent mRedPointEvent;
    /**
     * Home badge total used when cdStru is 1: the event's all-count plus IM group unread messages.
     */
    private int stepHomeMsgCount;
    private PrivacyProtectionPopWindow privacyProtectionPopWindow;

    /**
     * Routes through onNewIntent with fragPage 1 and no jPushType, so the home tab is selected and
     * a SwitchViewEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainSwitch(MainSwitchEven even) {
        onNewIntent(new Intent().putExtra("fragPage", 1));
    }


    /**
     * The isRegest guard keeps the home-key receiver from being registered twice; onDestroy
     * unregisters it only when this flag is set.
     */
    @Override
    protected void loadViewLayout() {
        setAllowFullScreen(true);
        setContentView(R.layout.activity_main);
        if (!isRegest) {
            registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            isRegest = true;
        }
    }

    @Override
    protected void findViews() {
        // Every view used by the tab, badge and network-banner code is bound here, so this must
        // run before any tab is selected.
        rg_nav = (RadioGroup) findView(R.id.rg_nav);
        rb_home = (RadioButton) findView(R.id.rb_home);
        rb_doc_home = (RadioButton) findView(R.id.rb_doc_name);
        rb_store = (RadioButton) findView(R.id.rb_store);
        rb_patient_manage = (RadioButton) findView(R.id.rb_patient_manage);
        rb_me = (RadioButton) findView(R.id.rb_me);
        rg_nav = (RadioGroup) findView(R.id.rg_nav);
        rg_nav = (RadioGroup) findView(R.id.rg_nav);
        rg_nav = (RadioGroup) findView(R.id.rg_nav);
        rg_nav = (RadioGroup) findView(R.id.rg_nav);
        tipv_home = findView(R.id.tipv_home);
        tipv_me = findView(R.id.tipv_me);
        ll_edu_msg = findView(R.id.ll_edu_msg);
        ll_doc_name = findView(R.id.ll_doc_name);
        ll_store = findView(R.id.ll_store);
        iv_dochome_reddot = findView(R.id.iv_dochome_reddot);
        // llNetErr must be bound before showNetErr runs, which happens on every tab selection and
        // every network change.
        llNetErr = findView(R.id.llNetErr);
    }

    @Override
    protected void addListener() {
        // The same home_onChange instance is passed to delOnNetWorkChange in onDestroy, so the
        // field must not be replaced.
        NetworkChange.getInstance().setOnNetWorkChange(home_onChange);
        rg_nav.setOnCheckedChangeListener(this);
        /**
         * 定位服务回调
         */
        rg_nav.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    final Activity topActivity = AppManager.getAppManager().getTopActivity();
                    if (topActivity != null) {
                        new RxPermissions(topActivity)
                                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        // On grant, a single location fix is read and its
                                        // coordinates are stored as strings in App; when the fix
                                        // is null the previously stored values stay.
                                        if (granted) {
                                            Location mLocation = LocationUtils.getInstance(getApplicationContext()).showLocation();
                                            if (mLocation != null) {
                                                App.mLatitude = mLocation.getLatitude() + "";
                                                App.mLongitude = mLocation.getLongitude() + "";
                                            }
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {

                }

            }
        }, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        docid = sharedPreferencesUtil.getValue("docid", String.class);
        if (cdStru == 3) {
            rb_doc_home.setVisibility(View.GONE);
            ll_doc_name.setVisibility(View.GONE);
            rb_store.setVisibility(View.VISIBLE);
            ll_store.setVisibility(View.VISIBLE);
        } else {
            rb_store.setVisibility(View.GONE);
            ll_store.setVisibility(View.GONE);
            rb_doc_home.setVisibility(View.VISIBLE);
            ll_doc_name.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void processLogic() {
        // Order matters in this method: fragmentManager must be assigned before setTabSelected(0)
        // and before jPushJump, since jPushJump's setChecked calls also end in setTabSelected.
        checkVersion();
        JPushUtil.setJPushState(getApplicationContext(), true);
        fragmentManager = getSupportFragmentManager();
        // Asks the server for the doctor's team-application status; inMyDocGroup shows a toast
        // only for an accepted or rejected result.
        inMyDocGroup(ConstantURLs.MY_TEAM_ACTION);
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        // 默认是首页
        setTabSelected(0);
        // Marks the under-review notice as handled when idStatus is 1, the launch intent has no
        // isSubmit extra and no "<docid>_secondIn" preference exists. For docid "42" the key is
        // "42_secondIn"; writing "1" there makes this test and the one in onRestart fail for that
        // doctor from then on.
        if (1 == (int) sharedPreferencesUtil.getValue("idStatus", Integer.class)
                && StrUtils.isEmpty(getIntent().getStringExtra("isSubmit"))
                && StrUtils.isEmpty(spUtil.getValue(sharedPreferencesUtil.getValue("docid", String.class) + "_secondIn", String.class))) {
            isPbShow = true;
            spUtil.setValue(sharedPreferencesUtil.getValue("docid", String.class) + "_secondIn", "1");
        }
        // A jPushType of 0 means the activity was not opened from a push notification.
        int jPushType = getIntent().getIntExtra("jPushType", 0);
        if (jPushType != 0) {
            jPushJump(jPushType);
        }
        sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        // Logs into IM with the stored identifier and signature; imLogin does nothing when the
        // identifier is empty.
        imLogin(sharedPreferencesUtil.getValue("imIdentifier", String.class), sharedPreferencesUtil.getValue("imUserSig", String.class));
        showPrivacyProtection();
    }

    /**
     * Shows the privacy popup 500 ms after setup, centred over ll_root_base, whenever the
     * preference isShowedPrivacyProtection reads false; this class only reads that flag. The popup
     * instance is created once and reused, and nothing happens if ll_root_base is null.
     */
    private void showPrivacyProtection() {
        if (ll_root_base != null) {
            ll_root_base.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //是否已弹出过隐私保护弹窗
                    boolean isShowedPrivacyProtection = (boolean) spUtil.getValue("isShowedPrivacyProtection", Boolean.class);
                    if (!isShowedPrivacyProtection) {
                        if (privacyProtectionPopWindow == null) {
                            privacyProtectionPopWindow = new PrivacyProtectionPopWindow(mActivity);
                        }
                        privacyProtectionPopWindow.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);
                    }
                }
            }, 500);
        }
    }

    private void imLogin(String identifier, String userSig) {
        if (!TextUtils.isEmpty(identifier)) {
            TcImHelper.getInstance().loginMainIm(identifier, userSig);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int jPushType = intent.getIntExtra("jPushType", 0);
        if (jPushType != 0) {
            jPushJump(jPushType);
        } else {
            selectPage(intent);
            EventBusManager.getInstance().post(new SwitchViewEvent());
        }
    }

    /**
     * 推送消息指向跳转
     */
    private void jPushJump(int jPushType) {

        // Left null when only a tab switch, a dialog or nothing is needed; the final check then
        // skips startActivities.
        Intent[] intent;
        switch (jPushType) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
                rb_home.setChecked(true);
                intent = null;
                break;
            case 6:
                if (cdStru == 1) {
                    rb_home.setChecked(true);
                    intent = new Intent[]{
                            new Intent(mContext, MsgCenterActivity.class),
                            new Intent(mContext, ReferralMsgActivity.class).putExtra("pageType", 1),
                    };

                } else {
                    gotoSwitchView();
                    intent = null;
                }
                break;
            case 8:
                if (cdStru == 1) {
                    rb_home.setChecked(true);
                    intent = new Intent[]{
                            new Intent(mContext, MsgCenterActivity.class),
                            new Intent(mContext, ConsultationMsgActivity.class).putExtra("pageType", 1),
                    };
                } else {
                    gotoSwitchView();
                    intent = null;
                }
                break;
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
                rb_home.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, MsgCenterActivity.class),
                        new Intent(mContext, PhoneOrderListActivity.class),
                };
                break;
            case 411:
            case 412:
            case 413:
            case 421:
            case 422:
            case 423:
            case 424:
                // Codes 411 to 424 move to the Me tab and open only the account details list, so
                // Back returns straight here.
                rb_me.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, AccountDetailsListActivity.class),
                };
                break;
            case 434:
                rb_home.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, RecipeExtendListActivity.class),
                };
                break;
            case 437:
                rb_home.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, MsgCenterActivity.class),
                        new Intent(mContext, PatientMsgActivity.class),
                };
                break;
            case 435:
            case 436:
            case 438:
                rb_home.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, MsgCenterActivity.class),
                        new Intent(mContext, PatientMsgActivity.class),
                };
                break;
            case 431:
            case 432:
            case 433:
            case 501:
            case 503:
            case 504:
            case 999999:
                rb_home.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, MsgCenterActivity.class),
                        new Intent(mContext, CredentialsMsgActivity.class),
                };
                break;
            case 502:
                rb_me.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, UserInfoActivity.class),
                };
                break;
            case 505:
                // Code 505 writes idStatus 9 and code 506 writes 8 before opening the
                // certification status screen, so any screen reading idStatus afterwards sees the
                // new value.
                sharedPreferencesUtil.setValue("idStatus", 9);
                rb_me.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, CertificationStatusActivity.class),
                };
                break;
            case 506:
                sharedPreferencesUtil.setValue("idStatus", 8);
                rb_me.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, CertificationStatusActivity.class),
                };
                break;
            case 101:
                if (cdStru == 1) {
                    rb_me.setChecked(true);
                    intent = new Intent[]{
                            new Intent(mContext, MyEarningsActivity.class),
                    };
                } else {
                    gotoSwitchView();
                    intent = null;
                }
                break;
            // Push type 701 opens the cloud-room screen only after the IM session is torn down.
            // Whichever of the logout callbacks and the fallback runs first clears isInto,
            // uninitialises the helper and starts CloudMainActivity; the later ones do nothing.
            // isInto is a one-element array so the anonymous callbacks can
            // write to it.
            case 701:
                boolean[] isInto = new boolean[]{true};
                final Runnable toCloud = new Runnable() {
                    @Override
                    public void run() {
                        if (!isInto[0]) {
                            return;
                        }
                        isInto[0] = false;
                        TcImHelper.getInstance().unInit();
                        startActivity(new Intent(mContext, CloudMainActivity.class));
                    }
                };
                if (TIMManager.getInstance().isInited()) {
                    Log.e("TAG", "im有初始化");
                    TcImHelper.getInstance().logout(new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            toCloud.run();
                        }

                        @Override
                        public void onSuccess() {
                            toCloud.run();
                        }
                    });
                } else {
                    // When IM was never initialised, clearing isInto before starting the screen
                    // makes the 2000 ms fallback do nothing, and unInit is not called on this
                    // path.
                    isInto[0] = false;
                    Log.e("TAG", "im無初始化");
                    startActivity(new Intent(mContext, CloudMainActivity.class));
                }
                // This Handler is bound to the current thread's looper, the main thread here since
                // jPushJump is only called from lifecycle callbacks, so the fallback runs toCloud
                // on the main thread.
                new Handler().postDelayed(toCloud, 2000);
                intent = null;
                break;
            // Codes 301 and 302 are accepted but change neither the tab nor the activity stack;
            // unknown codes fall to default with the same result.
            case 302:
            case 301:
                intent = null;
                break;
            case 4:
                rb_home.setChecked(true);
                intent = new Intent[]{
                        new Intent(mContext, MsgCenterActivity.class),
                        new Intent(mContext, AnzhenPatientMsgActivity.class).putExtra("pageType", 1),
                };
                break;
            // Code 37 opens the report screen over the message centre without changing the
            // selected tab.
            case 37:
                intent = new Intent[]{
                        new Intent(mContext, MsgCenterActivity.class),
                        new Intent(mContext, PatientReportActivity.class),
                };
                break;
            default:
                intent = null;
                break;
        }
        if (intent != null) {
            startActivities(intent);
        }

    }

    /**
     * Asks for confirmation with an empty title; "yes" selects the Me tab and opens
     * SwitchViewActivity, "no" only closes the dialog.
     */
    private void gotoSwitchView() {
        DisplayUtil.showIOSAlertDialog(mContext, "", "是否切换至医联体视图查看详情？", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                rb_me.setChecked(true);
                startActivity(new Intent(mContext, SwitchViewActivity.class));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * fragPage numbers differ from tab indices: 1 home (tab 0), 2 doctor home (tab 3), 3 patients
     * (tab 1), 4 store (tab 4), 5 me (tab 2), 12 doctor home plus a link. 0 or any other value
     * leaves the tab as is. Checking a button that is already checked does not fire
     * onCheckedChanged, so the current tab is not rebuilt.
     */
    private void selectPage(Intent intent) {
        int fragPage = intent.getIntExtra("fragPage", 0);
        switch (fragPage) {
            case 1:
                if (!rb_home.isChecked()) {
                    rb_home.setChecked(true);
                } else {
                    rb_home.setChecked(true);
                }
                break;
            case 2:
                rb_doc_home.setChecked(true);
                break;
            case 3:
                rb_patient_manage.setChecked(true);
                break;
            case 4:
                rb_store.setChecked(true);
                break;
            case 5:
                rb_me.setChecked(true);
                break;
            case 12:
                rb_doc_home.setChecked(true);
                // setChecked runs setTabSelected(3) synchronously when the tab changes, so
                // fragDocHome has been assigned before loadUrl receives the link extra.
                fragDocHome.loadUrl(intent.getStringExtra("link"));
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                setTabSelected(0);
                break;
            case R.id.rb_patient_manage:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_300018");
                setTabSelected(1);
                break;
            case R.id.rb_store:
                setTabSelected(4);
                break;
            case R.id.rb_doc_name:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_300017");
                setTabSelected(3);
                break;
            case R.id.rb_me:
                MobclickAgent.onEvent(MainActivity.this, "hmtc_ysapp_300019");
                setTabSelected(2);
                break;
        }
    }

    /**
     * One transaction hides every known fragment, then adds the target under its tag if the
     * FragmentManager does not already hold it, or shows it otherwise. The tag lookup reuses
     * fragments that were restored after recreation instead of adding duplicates.
     * commitAllowingStateLoss lets the switch run after state has been saved, for example from a
     * push intent, without throwing.
     */
    private void setTabSelected(int index) {
        tabIndex = index;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 先将所有的Fragment隐藏
        hideTab(fragmentTransaction);
        // Must follow the tabIndex assignment, because showNetErr tests tabIndex against the home
        // tab.
        showNetErr();
        switch (tabIndex) {
            case 0:
                ImmersionBar.with(this)
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .statusBarColor(R.color.main_color)
                        .fitsSystemWindows(true)
                        .init();
                // Home is chosen from the freshly read cdStru: 1 or -1 shows FragMtaHome under
                // "mtaHome", any other value FragHome under "home". hideTab hides both, so if
                // cdStru changes between visits the other home fragment stays hidden.
                cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
                if (cdStru == 1 || cdStru == -1) {
                    fragMtaHome = fragmentManager.findFragmentByTag("mtaHome");
                    if (fragMtaHome == null) {
                        fragMtaHome = new FragMtaHome();
                        fragmentTransaction.add(R.id.frag_container, fragMtaHome, "mtaHome");
                    } else {
                        fragmentTransaction.show(fragMtaHome);
                    }
                } else {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    fragHome = fragmentManager.findFragmentByTag("home");
                    if (fragHome == null) {
                        fragHome = new FragHome();
                        fragmentTransaction.add(R.id.frag_container, fragHome, "home");
                    } else {
                        // 如果Fragment不为空，则直接将它显示出来
                        fragmentTransaction.show(fragHome);
                    }
                }
                break;
            case 1:
                ImmersionBar.with(this)
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .statusBarColor(R.color.main_color)
                        .fitsSystemWindows(true)
                        .init();
                fragPatientManage = fragmentManager.findFragmentByTag("patientmanage");
                if (fragPatientManage == null) {
                    fragPatientManage = new PatientManageFrag();
                    fragmentTransaction.add(R.id.frag_container, fragPatientManage, "patientmanage");
                } else {
                    fragmentTransaction.show(fragPatientManage);
                }
                break;
            case 2:
                // Only the Me tab resets the bar and turns fitsSystemWindows off, letting its
                // content draw under the status bar; the other tabs use the main colour with
                // insets applied.
                ImmersionBar.with(this)
                        .reset()
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .fitsSystemWindows(false)
                        .init();
                fragMe = fragmentManager.findFragmentByTag("me");
                if (fragMe == null) {
                    fragMe = new FragMe();
                    // The badge event reaches FragMe only on first creation, and is null if no
                    // RedPointEvent has arrived yet; later events are not added to these
                    // arguments.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("RedPointEvent", mRedPointEvent);
                    fragMe.setArguments(bundle);
                    fragmentTransaction.add(R.id.frag_container, fragMe, "me");
                } else {
                    fragmentTransaction.show(fragMe);
                }
                break;
            case 3:
                ImmersionBar.with(this)
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .statusBarColor(R.color.main_color)
                        .fitsSystemWindows(true)
                        .init();
                // The cast is needed because goBack and loadUrl are called on this field.
                fragDocHome = (FragDocHome) fragmentManager.findFragmentByTag("dochome");
                if (fragDocHome == null) {
                    fragDocHome = new FragDocHome();
                    fragmentTransaction.add(R.id.frag_container, fragDocHome, "dochome");
                } else {
                    fragmentTransaction.show(fragDocHome);
                }
                break;
            case 4:
                ImmersionBar.with(this)
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .statusBarColor(R.color.main_color)
                        .fitsSystemWindows(true)
                        .init();
                fragStore = fragmentManager.findFragmentByTag("store");
                if (fragStore == null) {
                    fragStore = new FragStore();
                    fragmentTransaction.add(R.id.frag_container, fragStore, "store");
                } else {
                    fragmentTransaction.show(fragStore);
                }
                break;

            default:
                break;
        }
        // 提交修改
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * The banner ends up visible only when the network is unavailable and the home tab is
     * selected. Example: offline with the patients tab selected gives tabIndex 1, so the banner is
     * hidden.
     */
    private void showNetErr() {
        llNetErr.setVisibility(View.VISIBLE);
        if (!NetUtil.isNetworkAvailable(mContext) && tabIndex == 0) {
            llNetErr.setVisibility(View.VISIBLE);
        } else {
            llNetErr.setVisibility(View.GONE);
        }
    }

    /**
     * Only fields already assigned by setTabSelected can be hidden; a fragment not yet looked up
     * this session is not touched.
     */
    private void hideTab(FragmentTransaction transaction) {
        if (fragMtaHome != null) {
            transaction.hide(fragMtaHome);
        }
        if (fragHome != null) {
            transaction.hide(fragHome);
        }
        if (fragPatientManage != null) {
            transaction.hide(fragPatientManage);
        }
        if (fragMe != null) {
            transaction.hide(fragMe);
        }
        if (fragDocHome != null) {
            transaction.hide(fragDocHome);
        }
        if (fragStore != null) {
            transaction.hide(fragStore);
        }


    }

    /**
     * Starts at 0, so the first Back press always shows the toast.
     */
    private long lastBackTime;

    /**
     * The doctor-home tab first lets its page handle Back through goBack. Otherwise two presses
     * within 2500 ms finish the activity: a press at 10000 ms shows the toast, one at 12000 ms
     * (2000 apart) finishes, while one at 13000 ms (3000 apart) shows the toast again and restarts
     * the window.
     */
    @Override
    public void onBackPressed() {
        if (rb_doc_home.isChecked() && fragDocHome instanceof FragDocHome) {
            if (fragDocHome.goBack()) {
                return;
            }
        }
        if (System.currentTimeMillis() - lastBackTime > 2500) {
            //提示再按一次后退键退出应用程序
            DisplayUtil.showToast(R.string.press_back_again);
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
        }

    }

    /**
     * Sends the user to the launcher and then ends the whole process, so anything after
     * killProcess is not relied on.
     */
    public void killProgress() {
        Intent dialog_back = new Intent(Intent.ACTION_MAIN);
        dialog_back.addCategory(Intent.CATEGORY_HOME);
        dialog_back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialog_back);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Set when the home key is pressed while the screen is in the foreground; nothing here sets it
     * back to false, so every later onRestart repeats the team-status request.
     */
    private boolean homeKey;
    private boolean isRegest;
    /**
     * Listens to ACTION_CLOSE_SYSTEM_DIALOGS and tells a home-key press ("homekey") from the
     * recent-apps key ("recentapps") by the reason extra; only the home key changes state.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter matches only this action, so the action string is set when the receiver
            // runs.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    if (isForegroundShow) {
                        homeKey = true;
                    }

                    //表示按了home键,程序到了后台
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    //表示长按home键,显示最近使用的程序列表
                }
            }
        }

    };
    private LinearLayout llNetErr;
    /**
     * Reacts to every network change the same way, ignoring the arguments, by recomputing the
     * banner for the current tab.
     */
    private NetworkChange.OnNetWorkChange home_onChange = new NetworkChange.OnNetWorkChange() {
        @Override
        public void onChange(int netChange, int netWork, int wifi, int noWifi, int netError) {
            showNetErr();
        }
    };

    @Override
    protected void onDestroy() {
        NetworkChange.getInstance().delOnNetWorkChange(home_onChange);
        if (isRegest) {
            unregisterReceiver(mHomeKeyEventReceiver);
        }
        LocationUtils.getInstance(mContext).removeLocationUpdatesListener();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsg(ImMsgCountEvent even) {
        TcImHelper.getImMsgUnreadCount_O();
        if (cdStru == 1) {
            tipv_home.setText(stepHomeMsgCount + 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPointEvent mRedPointEvent) {
        this.mRedPointEvent = mRedPointEvent;
        tipv_home.setText(mRedPointEvent.getAllCount());
        tipv_me.setText(mRedPointEvent.getQuickAskRemindCount());

        if (cdStru == 1) {
            stepHomeMsgCount = mRedPointEvent.getAllCount() + mRedPointEvent.getImGroupUnreadMsgCount();
            tipv_home.setText(stepHomeMsgCount + 0);
            newMsg(null);
        } else {
            tipv_home.setText(mRedPointEvent.getAllCount());
        }
        if (cdStru == 3) {
            iv_dochome_reddot.setVisibility(View.GONE);
        } else {
            iv_dochome_reddot.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onEventMainThread(String obj) {
        if ("cdStru=3".equals(obj)) {
            if (rb_doc_home.getVisibility() == View.VISIBLE) {
                DisplayUtil.showToast("加入医生团队成功");
                rb_doc_home.setVisibility(View.GONE);
                ll_doc_name.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (homeKey) {
            inMyDocGroup(ConstantURLs.MY_TEAM_ACTION);
        }
        if (1 == (int) sharedPreferencesUtil.getValue("idStatus", Integer.class) && !isPbShow && homeKey
                && StrUtils.isEmpty(spUtil.getValue(sharedPreferencesUtil.getValue("docid", String.class) + "_secondIn", String.class))) {
            DisplayUtil.showIOSAlertDialog(this, "", "你的实名认证正在审核中，审核\n通过之后可以使用软件的全部功\n能，请耐心等待", "我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            isPbShow = true;
            spUtil.setValue(sharedPreferencesUtil.getValue("docid", String.class) + "_secondIn", "1");
        }

    }

    /**
     * 加入我的医生团队
     */
    private void inMyDocGroup(String url) {
        // Posts with empty parameters. A reply with status 1 and a success object toasts when
        // toastFlag is 0 and checkStatus is 1 (joined) or 2 (rejected); a failure is ignored.
        HashMap<String, String> params = new HashMap<>();
        new OkHttpUtil(mContext, url, params, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                if (1 == data.optInt("status")) {
                    JSONObject success = data.optJSONObject("success");
                    if (1 == success.optInt("checkStatus") && success.optInt("toastFlag") == 0) {
                        DisplayUtil.showToast("您已加入医生团队");
                    } else if (2 == success.optInt("checkStatus") && success
                            .optInt("toastFlag") == 0) {
                        DisplayUtil.showToast("您的团队申请被拒绝");
                    }
                }
            }

            @Override
            public void onLoadFailure(String errorData) {
            }
        }).post();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //仅在医生主页和商城页签时随屏幕方向调整状态栏
        if (rb_doc_home.isChecked() || rb_store.isChecked()) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ImmersionBar.with(this)
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .statusBarColor(R.color.main_color)
                        .fitsSystemWindows(true)
                        .init();

            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ImmersionBar.with(this)
                        .reset()
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .fitsSystemWindows(false)
                        .init();

            }
        }

    }

}
