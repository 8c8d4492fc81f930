/*
 * Renders a doctor's home screen: a collapsing header with the profile and scan, QR and message
 * shortcuts, a paged grid of feature menus, a banner carousel, a two-column ad grid, a rotating
 * notice strip and an article list. processLogic sets up each view with an empty list and then
 * calls getHomeConfig, which fetches the home config (as full JSON or as a diff patch), checks its
 * MD5, caches it in shared preferences and then calls getHomeInfo. getHomeInfo parses the cached
 * config through fillData and then requests home info, which refreshViewData applies: it stores
 * the doctor and service-status maps, rebuilds the menu in saveUserInfo, fills the header figures
 * and notices, and refreshes unread counts. Menu, banner and ad clicks all go through gotoPage,
 * and native entries are gated by checkFillInfo, checkIdentity and checkGroup against state from
 * the latest home-info response. EventBus subscribers refresh the unread markers and reload home
 * info.
 */
package com.fentedex.doctor.zlg.modules.main.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.florent37.expectanim.ExpectAnim;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.bean.EduArticle;
import com.fentedex.doctor.zlg.bean.input.HomeConfig;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.ImMsgCountEvent;
import com.fentedex.doctor.zlg.bean.input.RedPointEvent;
import com.fentedex.doctor.zlg.bean.input.RefreshInfo;
import com.fentedex.doctor.zlg.cloudroom.CloudMainActivity;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.consultation.ConsultationListActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowUpPlanActivity;
import com.fentedex.doctor.zlg.modules.main.home.followup2.FollowupTaskActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.AddDocTeamActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.DocTeamMtaActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.GoAddGroupHelper;
import com.fentedex.doctor.zlg.modules.main.home.group.MyApplyActivity;
import com.fentedex.doctor.zlg.modules.main.home.inquiry.InquiryListActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.CredentialsMsgActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.MsgCenterActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.PatientMsgActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.PhoneOrderListActivity;
import com.fentedex.doctor.zlg.modules.main.home.qrcode.MyQcCodeActivity2;
import com.fentedex.doctor.zlg.modules.main.home.recipe.RecipeExtendListActivity;
import com.fentedex.doctor.zlg.modules.main.home.recommend.RecommendListActivity;
import com.fentedex.doctor.zlg.modules.main.home.specification.SpecificationActivity;
import com.fentedex.doctor.zlg.modules.main.home.statistics.activity.DataStatisticsActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.TwoWayReferralListActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationVipActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.fentedex.doctor.zlg.modules.main.me.permission.AgreementActivity;
import com.fentedex.doctor.zlg.modules.main.me.permission.PhoneServiceActivity;
import com.fentedex.doctor.zlg.modules.main.me.permission.ServicePermissionActivity;
import com.fentedex.doctor.zlg.modules.main.patients.addPatient.AddPatientActivity2;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.doctor.zlg.ui.CarouselMsgView;
import com.fentedex.doctor.zlg.ui.ScrollBar;
import com.fentedex.common.widget.TipView;
import com.fentedex.doctor.zlg.ui.banner.BannerLayout;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareData;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareWayPopupWindow;
import com.fentedex.doctor.zlg.ui.recycler.GallerySnapHelper;
import com.fentedex.doctor.zlg.utils.CommonUtils;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.MD5Util;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sksamuel.diffpatch.DiffMatchPatch;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import static com.github.florent37.expectanim.core.Expectations.bottomOfParent;
import static com.github.florent37.expectanim.core.Expectations.invisible;
import static com.github.florent37.expectanim.core.Expectations.leftOfParent;
import static com.github.florent37.expectanim.core.Expectations.rightOfParent;
import static com.github.florent37.expectanim.core.Expectations.scale;

/**
 * Implements the app bar's offset listener so that collapsing the header drives the header
 * animation built in initHead.
 */
public class FragMtaHome extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.incHeadMenuBig)
    View incHeadMenuBig;
    /**
     * App bar whose vertical offset is turned into an animation percentage in onOffsetChanged.
     */
    @BindView(R.id.abl_bar)
    AppBarLayout abl_bar;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDocTitle)
    TextView tvDocTitle;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;

    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.menuScrollBar)
    ScrollBar menuScrollBar;
    @BindView(R.id.recycler)
    BannerLayout recycler;
    @BindView(R.id.rvHotChoiceness)
    RecyclerView rvHotChoiceness;
    /**
     * Each page of this view shows two notices; refreshViewData pads msgData with a null so the
     * final page can hold a single notice.
     */
    @BindView(R.id.carouselMsgView)
    CarouselMsgView<HomeInfo.MsgBean> carouselMsgView;

    @BindView(R.id.rcArticle)
    RecyclerView rcArticle;

    @BindView(R.id.include_exponent)
    View include_exponent;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvPatientTotal)
    TextView tvPatientTotal;
    @BindView(R.id.ivQualified)
    ImageView ivQualified;
    @BindView(R.id.ivPatient)
    ImageView ivPatient;
    @BindView(R.id.tvPatientIncrease)
    TextView tvPatientIncrease;
    @BindView(R.id.tvQualified)
    TextView tvQualified;
    @BindView(R.id.tvQualifiedIncrease)
    TextView tvQualifiedIncrease;
    @BindView(R.id.llDocInfo)
    LinearLayout llDocInfo;
    @BindView(R.id.llScan)
    LinearLayout llScan;
    @BindView(R.id.tvScanTitle)
    TextView tvScanTitle;
    @BindView(R.id.llQr)
    LinearLayout llQr;
    @BindView(R.id.tvQrTitle)
    TextView tvQrTitle;
    @BindView(R.id.llMsg)
    LinearLayout llMsg;
    @BindView(R.id.tvMsgTitle)
    TextView tvMsgTitle;
    @BindView(R.id.llCarouselMsg)
    LinearLayout llCarouselMsg;
    @BindView(R.id.ll_article_root)
    LinearLayout llArticleRoot;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;

    /**
     * Dot on the header message shortcut; it shows when the message-center total plus the IM
     * unread count is above zero.
     */
    @BindView(R.id.vMsgCount)
    View vMsgCount;
    /**
     * Dot shown when the home-info notice block reports newMsgCount greater than zero.
     */
    @BindView(R.id.vMsg2Count)
    View vMsg2Count;

    /**
     * Screen width in pixels, read once in processLogic; initBanner derives the banner card width
     * from it.
     */
    private int mWidth;

    /**
     * Backing list of adapterMenu. The adapter was built with this same list, so the code clears
     * and refills it in saveUserInfo rather than replacing it, and the click handler indexes into
     * it by adapter position.
     */
    private List<HomeConfig.MenuBean.DataBean> menuData = new ArrayList<>();
    private BaseQuickAdapter<HomeConfig.MenuBean.DataBean, BaseViewHolder> adapterMenu;
    /**
     * Backing list of adapterBanner; fillData refills it in place from the cached config.
     */
    private List<HomeConfig.BannerBean> bannerData = new ArrayList<>();
    private BaseQuickAdapter<HomeConfig.BannerBean, BaseViewHolder> adapterBanner;
    /**
     * Backing list of adapterAd; fillData refills it in place, and item clicks read entries from
     * it by position.
     */
    private List<HomeConfig.AdBean> adData = new ArrayList<>();
    private BaseQuickAdapter<HomeConfig.AdBean, BaseViewHolder> adapterAd;
    /**
     * Notice list given to carouselMsgView in ininCarouselMsgView and refilled in place by
     * refreshViewData, where a trailing null may be added to pad it to an even length.
     */
    private List<HomeInfo.MsgBean> msgData = new ArrayList<>();
    /**
     * Backing list of articleAdapter; while it is empty, every refreshViewData call requests the
     * articles again.
     */
    private List<EduArticle> eduList = new ArrayList<>();
    private BaseQuickAdapter<EduArticle, BaseViewHolder> articleAdapter;
    /**
     * Doctor info from the latest home-info response. It is null until the first response arrives,
     * and while it is null checkIdentity fails without showing any dialog.
     */
    private HomeInfo.DoctorInfoBean mDoctorInfo;
    /**
     * Per-menu-id message counts from the latest home-info response; the menu item binder reads
     * the entries for ids 10003 and 10088.
     */
    private Map<String, HomeInfo.MsgInfoBean> mMessageInfo;
    /**
     * Per-menu-id service status from the latest home-info response, keyed by ids such as "10002"
     * or "10009". It decides gate results, which screen a menu item opens, and which icon variant
     * is drawn.
     */
    private Map<String, HomeInfo.ServiceStatus> mServicesStatus;

    /**
     * Menu grid manager. configMenuLayout replaces it whenever the row count changes, and the
     * scroll listener reads this field, so it always measures the current manager.
     */
    private GridLayoutManager mMenuLayoutManager;

    /**
     * Shared image options for the article, ad, banner and menu icons.
     */
    private DisplayImageOptions options;
    private DisplayImageOptions optionsHead;

    /**
     * Header collapse animation built in initHead; onOffsetChanged sets its progress.
     */
    private ExpectAnim expectAnimMove;

    private Gson mGson = GsonUtil.getGson();
    /**
     * True when the stored yltBasicsId equals the idPi of the selected view. It chooses menuPiData
     * over menuNotPiData when the menu is rebuilt.
     */
    private boolean isPi;
    /**
     * Set while a config request is in flight and cleared in onFinallyCall, so getHomeInfo does
     * not start a second config request alongside it.
     */
    private boolean isRequstConfiging;
    /**
     * Every configured menu item except id 10005; used when isPi is false. menuPiData holds every
     * configured item.
     */
    private List<HomeConfig.MenuBean.DataBean> menuNotPiData = new ArrayList<>();
    private List<HomeConfig.MenuBean.DataBean> menuPiData = new ArrayList<>();
    /**
     * Number of menu grid rows: 2 when the menu has more than 6 items, otherwise 1. The scroll bar
     * assumes 4 items are visible per row.
     */
    private int mMenuLine = 2;//菜单行数
    /**
     * Reloaded from preferences on every onVisible. saveUserInfo compares it with a newly received
     * value to decide on a redirect, and newMsg updates the header dot only while it equals 1.
     */
    private int cdStru;
    /**
     * IM unread count from TcImHelper.getImMsgUnreadCount_O, set in newMsg; a value above zero
     * shows the new-message badge on menu item 10007.
     */
    private int imNewImgTextCount;//图文未读消息数
    /**
     * Time of the last unread-count request; getMsgCount skips a request made within 3000 ms of
     * it.
     */
    private long reqCountLastTime;//获取未读数量请求时间
    /**
     * Sum of the message-center counts from the last unread-count response. newMsg adds the IM
     * count to it when it redraws the header dot between requests.
     */
    private int centerMsgCount;//消息中心未读消息数量
    /**
     * One event object reused for every unread-count response; its fields are overwritten and the
     * same instance is posted again each time.
     */
    private RedPointEvent redPointEvent = new RedPointEvent();

    private boolean isShowGuide = false;



    @Override
    public int getContentView() {
        return R.layout.frag_mat_home;
    }

    @Override
    public void findViews() {

    }

    /**
     * Registers the fragment with the app bar so that offset changes reach onOffsetChanged.
     */
    @Override
    public void addListener() {
        abl_bar.addOnOffsetChangedListener(this);
    }

    /**
     * Builds the image options before the adapters that use them are created. The views are then
     * set up with empty lists, and getHomeConfig fills them once the config and home info arrive.
     */
    @Override
    public void processLogic() {
        umEventId = "hmtc_ysapp_30001";
        mWidth = CommonUtils.getScreenWidth(mContext);
        // RGB_565 stores no alpha and uses two bytes per pixel, and IN_SAMPLE_INT decodes at a
        // whole-number downsampling factor; both keep list images small in memory.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .build();
        // Avatar options: the same default drawable is shown while loading, on failure and for an
        // empty URL, and the large corner radius of 200 makes the picture round.
        optionsHead = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.ic_doc_default)
                .showImageOnFail(R.drawable.ic_doc_default)
                .showImageOnLoading(R.drawable.ic_doc_default)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
        initHead();
        initMenu();
        ininCarouselMsgView();
        initBanner();
        initHotChoiceness();
        initArticle();
        getHomeConfig();
    }

    /**
     * Runs each time the page becomes visible. cdStru is re-read before getHomeInfo so that
     * saveUserInfo compares a new value with the one held when the page was shown.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        getHomeInfo();
        // Uses whatever doctor info is already held. While mDoctorInfo is null, no prompt is
        // shown.
        showFillUserInfo();
    }

    /**
     * 提醒去填写用户信息
     */
    void showFillUserInfo() {
        // The prompt appears only for identity status "9" or "0", and at most once, because the
        // preference flag is cleared before the dialog opens. Other statuses, or a flag that is
        // already false, do nothing.
        if (mDoctorInfo != null) {
            switch (mDoctorInfo.getFgIdtstatus()) {
                case "9":
                case "0":
                    if ((boolean) sharedPreferencesUtil.getValue("isShowFillUserInfo", Boolean.class)) {
                        sharedPreferencesUtil.setValue("isShowFillUserInfo", false);
                        DisplayUtil.showIOSAlertDialog(mContext, "",
                                "  \n" + "您需要完成医师资质认证后才可\n以管理患者哦\n ",
                                "去认证", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                    break;
            }
        }
    }

    /**
     * Header and notice clicks. The doctor-info area and avatar open MainActivity with fragPage 5,
     * and the article header opens it with fragPage 2.
     */
    @OnClick({R.id.llDocInfo, R.id.rlHead, R.id.llCarouselMsg, R.id.llScan, R.id.llQr, R.id.llMsg, R.id.ll_article})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llDocInfo:
            case R.id.rlHead:
                startActivity(new Intent(mContext, MainActivity.class).putExtra("fragPage", 5));
                break;
            case R.id.llCarouselMsg:
                startActivity(new Intent(mContext, CredentialsMsgActivity.class));
                break;
            case R.id.llScan:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_30002");
                gotoScanPage();
                break;
            case R.id.llQr:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_30003");
                // Stops here when no hospital is stored; checkFillInfo has already opened the
                // profile screen.
                if (!checkFillInfo()) return;
                startActivity(new Intent(mContext, MyQcCodeActivity2.class));
                break;
            case R.id.llMsg:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_30004");
                // Reads the HomeInfo that saveUserInfo cached in preferences rather than a field,
                // so this works only after one home-info response has been saved; otherwise a
                // toast asks the user to wait.
                HomeInfo objData = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
                if (objData == null) {
                    DisplayUtil.showToast("数据还未初始化,请稍后");
                    return;
                }
                HomeInfo.ImInfoBean imInfo = objData.getImInfo();
                // Logs in to IM before the message center opens, when the cached info carries IM
                // credentials.
                if (imInfo != null)
                    TcImHelper.getInstance().loginMainIm(imInfo.getImIdentifier(), imInfo.getImUserSig());

                startActivity(new Intent(mContext, MsgCenterActivity.class));
                break;
            case R.id.ll_article:
                startActivity(new Intent(mContext, MainActivity.class).putExtra("fragPage", 2));
                break;
        }
    }

    /**
     * 根据 type进入不同页面
     * @param type
     * @param title
     * @param id
     * @param url
     */
    private void gotoPage(String type, String title, String id, String url) {
        // Dispatches on the type string from the config: "h5" opens a web page, "native" maps the
        // id to a screen, and "hybird" (spelled as the config sends it) handles only id B10002 by
        // opening MainActivity with the link and fragPage 12. Any other type, or any other hybird
        // id, does nothing.
        switch (type){
            case "h5":
                startActivity(new Intent().setClass(mContext, WebActivity.class)
                        .putExtra("title", title)
                        .putExtra("url", url));
                break;
            case "native":
                // Native id 10010 opens a share popup instead of a screen and returns before
                // gotoNativePage is reached.
                if(TextUtils.equals("10010",id)){
                    MobclickAgent.onEvent(mContext,"hmtc_ysapp_300015");
                    ShareData shareData = new ShareData("http://a.app.qq.com/o/simple.jsp?pkgname=com.fentedex.doctor",
                            "高血压智能随诊App-浙里管医生端",
                            "向您推荐一款专为高血压医生打造的智能随访App-浙里管医生端，智能随访、归集病例、患者管理。",
                            "http://xx",
                            "向您推荐一款专为高血压医生打造的智能随访App-浙里管医生端，智能随访、归集病例、患者管理。");
                    // Hides the SMS option on the shared popup instance before show displays it at
                    // the page root.
                    ShareWayPopupWindow.getInstance(mContext).setSMSWayVisibility(View.INVISIBLE);
                    ShareWayPopupWindow.show(mContext, findViewById(R.id.ll_root),shareData);
                    MobclickAgent.onEvent(mContext, "05004");
                    return;
                }
                gotoNativePage(id);
                break;
            case "hybird":
                if(TextUtils.equals("B10002",id)){
                   startActivity(new Intent(mContext, MainActivity.class).putExtra("link", url).putExtra("fragPage", 12));
                }
                break;
        }
    }

    /**
     * Each case logs an analytics event and then runs its gates in order. A failing gate has
     * already shown its own dialog, toast or screen, so the case just returns. The cached HomeInfo
     * is read once here; isIllGroup is true only when its doctor info has cdIllGroupType "1".
     */
    private void gotoNativePage(String id) {
        HomeInfo objData = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
        boolean isIllGroup = objData!=null&&objData.getDoctorInfo()!=null&&TextUtils.equals("1",objData.getDoctorInfo().getCdIllGroupType());
        switch (id){
            case "10001"://推荐列表
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_300012");
                if(!checkFillInfo()) return;
                if(!checkGroup() )return;
                startActivity(new Intent(mContext, RecommendListActivity.class));
                break;
            // Phone service: an open service opens the order list and a closed one opens the
            // settings screen with isOpen false. A missing status shows a toast.
            case "10002"://电话服务
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_30009");
                if(!checkIdentity())return;
                if(mServicesStatus!= null && mServicesStatus.get(id)!=null){
                    if(mServicesStatus.get(id).isOpen()){
                        startActivity(new Intent(mContext, PhoneOrderListActivity.class));
                    }else {
                        startActivity(new Intent(mContext, PhoneServiceActivity.class).putExtra("isOpen",false));
                    }
                }else {
                    DisplayUtil.showToast("数据异常");
                }
                break;
            // Follow-up tasks need a cached HomeInfo; without one the case returns with no
            // message. isIllGroup chooses the task list over the plan list.
            case "10003"://随诊任务
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_300011");
                if(!checkIdentity())return;
                if(objData==null)return;
                if(isIllGroup){
                    startActivity(new Intent(mContext, FollowupTaskActivity.class));
                }else {
                    startActivity(new Intent(mContext, FollowUpPlanActivity.class).putExtra("up_page","0"));
                }
                break;
            case "10004"://双向转诊
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_300013");
                if(!checkIdentity())return;
                if(!checkGroup())return;
                startActivity(new Intent(mContext, TwoWayReferralListActivity.class));
                break;
            // Statistics passes nmGroup and cdGroup from preferences, which saveUserInfo writes
            // from the selected view.
            case "10005"://数据统计
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_30006");
                if(!checkFillInfo())return;
                if(!checkGroup())return;
                Intent intent = new Intent(getContext(), DataStatisticsActivity.class);
                intent.putExtra("nmGroup",sharedPreferencesUtil.getValue("nmGroup", String.class));
                intent.putExtra("cdGroup",sharedPreferencesUtil.getValue("cdGroup", String.class));
                getActivity().startActivity(intent);
                break;
            case "10006"://添加患者
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_30007");
                if(!checkFillInfo()) return;
                startActivity(new Intent(mContext, AddPatientActivity2.class));
                break;
            // Text consultation: a missing cached HomeInfo returns silently. When the service is
            // open, IM login is attempted, and the inquiry list opens only if an IM signature
            // exists; otherwise PatientMsgActivity opens. A closed service opens the agreement
            // screen with pageType 1.
            case "10007"://图文问诊
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_300010");
                if(!checkIdentity())return;
                if(mServicesStatus!= null && mServicesStatus.get(id)!=null){
                    if(objData==null){
                        return;
                    }
                    if(mServicesStatus.get(id).isOpen()){
                        HomeInfo.ImInfoBean imInfo = objData.getImInfo();
                        if(imInfo!=null){
                            TcImHelper.getInstance().loginMainIm(imInfo.getImIdentifier(), imInfo.getImUserSig());
                        }
                        if(imInfo==null || TextUtils.isEmpty(imInfo.getImUserSig())){
                            startActivity(new Intent(mContext, PatientMsgActivity.class));
                        }else {
                            startActivity(new Intent(mContext, InquiryListActivity.class));
                        }
                    }else {
                        startActivity(new Intent(mContext, AgreementActivity.class)
                                .putExtra("pageType",1)
                                .putExtra("isOpen",false));
                    }
                }else {
                    DisplayUtil.showToast("数据异常");
                }
                break;
            // Remote consultation needs identity and group approval. A closed service opens the
            // agreement screen with pageType 3.
            case "10008"://远程会诊
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_300014");
                if(!checkIdentity())return;
                if(!checkGroup())return;
                if(mServicesStatus!= null && mServicesStatus.get(id)!=null){
                    if(mServicesStatus.get(id).isOpen()){
                        startActivity(new Intent(mContext, ConsultationListActivity.class));
                    }else {
                        startActivity(new Intent(mContext, AgreementActivity.class)
                                .putExtra("pageType",3)
                                .putExtra("isOpen",false));
                    }
                }else {
                    DisplayUtil.showToast("数据异常");
                }
                break;
            // Group entry depends on the status of 10009: "0" and "3" start the join flow, "1"
            // shows the pending application, and any other value opens the team page with
            // identifiers that saveUserInfo stored in preferences.
            case "10009"://医联体
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_30005");
                if(!checkFillInfo())return;
                if(mServicesStatus == null || mServicesStatus.get(id) == null){
                    DisplayUtil.showToast("数据异常");
                    break;
                }
                String status = mServicesStatus.get(id).getServiceStatus();
                if(TextUtils.equals("0",status)){
                    GoAddGroupHelper.goAddGroup(mContext);
                }else if (TextUtils.equals("1",status)){
                    startActivity(new Intent(mContext, MyApplyActivity.class));
                }else if (TextUtils.equals("3",status)){
                    GoAddGroupHelper.goAddGroup(mContext);
                }else {
                    String idGroup = sharedPreferencesUtil.getValue("idGroup", String.class);
                    String yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
                    String idItem = sharedPreferencesUtil.getValue("idItem", String.class);
                    String nmPi = sharedPreferencesUtil.getValue("nmPi", String.class);
                    String nmGroup = sharedPreferencesUtil.getValue("nmGroup", String.class);
                    String docRole = sharedPreferencesUtil.getValue("docRole", String.class);
                    String typeGroup = sharedPreferencesUtil.getValue("typeGroup", String.class);
                    String nmOrgPi = sharedPreferencesUtil.getValue("nmOrgPi", String.class);
                    // Falls back to the stored hospital name when no group name was saved.
                    if(nmGroup==null||"".equals(nmGroup)){
                        nmGroup = sharedPreferencesUtil.getValue("hospital", String.class);
                    }
                    // pageType is 1 only when the stored docRole is "1"; idDoctor is always passed
                    // as "-1" from here.
                    startActivity(new Intent(mContext, DocTeamMtaActivity.class)
                            .putExtra("pageType","1".equals(docRole)?1:0)
                            .putExtra("idDoctor","-1")
                            .putExtra("idGroup",idGroup)
                            .putExtra("idItem",idItem)
                            .putExtra("nmPi",nmPi)
                            .putExtra("typeGroup",typeGroup)
                            .putExtra("nmGroup",nmGroup)
                            .putExtra("nmOrgPi",nmOrgPi)
                            );
                }
                break;
            // Prescription extension reads the status stored under id "10020", not its own id.
            // Statuses "0", "1" and "9" ask the user to open the permission, "2" opens the list,
            // and any other value does nothing.
            case "10011"://处方延长
                if(mServicesStatus == null || mServicesStatus.get("10020") == null){
                    DisplayUtil.showToast("数据异常");
                    break;
                }
                String statusS = mServicesStatus.get("10020").getServiceStatus();
                switch (statusS){
                    case "1":
                    case "9":
                    case "0":
                        DisplayUtil.showIOSAlertDialog(mContext, "",
                                "\n" + "您还未开通云诊室权限，请开通\n后再试\n",
                                "去开通", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(mContext, ServicePermissionActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case "2":
                        startActivity(new Intent(mContext, RecipeExtendListActivity.class));
                        break;
                }
                break;
            // Opens only when a HomeInfo has been cached; otherwise it returns silently.
            case "10016"://我的专病组
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_30008");
                if(objData==null)return;
                startActivity(new Intent(mContext, SpecificationActivity.class));
                break;
            case "10088"://云诊室
                // A one-element array lets the anonymous callbacks clear the flag. Whichever of the
                // logout callbacks and the delayed runnable (after 2000 ms) runs first opens the
                // cloud room; the later ones do nothing.
                final boolean[] isInto = {true};
                final Runnable toCloud = new Runnable(){
                    public void run() {
                        if(!isInto[0]){
                            return;
                        }
                        isInto[0] = false;
                        //注销登录
                        TcImHelper.getInstance().unInit();
                        startActivity(new Intent(mContext,CloudMainActivity.class));
                    }
                };
                // With IM initialized, the cloud room opens only after logout reports back or the
                // delay fires, and toCloud tears IM down first.
                if (TIMManager.getInstance().isInited()) {
                    Log.e("TAG","im有初始化");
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
                    // IM is not initialized, so the room opens at once. Clearing the flag first
                    // makes the delayed toCloud run return without opening it a second time.
                    isInto[0] = false;
                    Log.e("TAG","im無初始化");
                    startActivity(new Intent(mContext,CloudMainActivity.class));
                }
                // 注销未回调时，2秒后仍进入云诊室
                new Handler().postDelayed(toCloud, 2000);

                break;
            // Ids this switch does not know show a toast asking the user to upgrade the app.
            default:
                DisplayUtil.showToast("请升级应用才能使用此功能");
        }
    }

    /**
     * 初始化文章列表
     */
    private void initArticle() {
        // Disabling nested scrolling leaves scrolling to the enclosing scrolling parent. A click
        // opens MainActivity with the article link and fragPage 12, the same route hybird B10002
        // uses.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        CommonUtils.configRecyclerView(rcArticle, manager);
        articleAdapter = new BaseQuickAdapter<EduArticle, BaseViewHolder>(R.layout.item_eud_article, eduList) {
            @Override
            protected void convert(BaseViewHolder helper, EduArticle item) {

                String logo = item.getLogo();
                ImageView view = helper.getView(R.id.iv_article);
                ImageLoader.getInstance().displayImage(logo, view, options);

                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_source, item.getSummary());
                // The view count is followed by a suffix meaning "people have read".
                helper.setText(R.id.tv_click, item.getViewCount() + "人已读");
                helper.setText(R.id.tv_time, item.getPublishTime());
            }
        };
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, MainActivity.class).putExtra("link", eduList.get(position).getLink()).putExtra("fragPage", 12));
            }
        });
        rcArticle.setAdapter(articleAdapter);
        rcArticle.setNestedScrollingEnabled(false);
    }

    /**
     *初始化自定义热门精选
     */
    private void initHotChoiceness() {
        //两列网格，设置条目间距
        final int mItemHorSpace = AutoSizeUtils.pt2px(mContext, 2f);
        // Every item gets bottom spacing. Even layout positions, the left column of the two-column
        // grid, get half the space on the right, and odd positions get half on the left, so the
        // column gap adds up to about the full space. With a space of 5 px, integer division gives
        // 2 px on each side, a 4 px gap.
        rvHotChoiceness.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //下方的间隔
                outRect.bottom = mItemHorSpace;
                //两边的边距设置
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    //偶数
                    outRect.right = mItemHorSpace / 2;
                } else {
                    //奇数
                    outRect.left = mItemHorSpace / 2;
                }
            }
        });

        // Two columns that stack vertically; each ad cell shows only its icon.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
        CommonUtils.configRecyclerView(rvHotChoiceness, manager);
        adapterAd = new BaseQuickAdapter<HomeConfig.AdBean, BaseViewHolder>(R.layout.item_home_ad, adData) {
            @Override
            protected void convert(BaseViewHolder holder, HomeConfig.AdBean adBean) {
                ImageView view = holder.getView(R.id.image);

                ImageLoader.getInstance().displayImage(adBean.getIcon(),view,options);
            }
        };
        // A click reads the ad from adData at the same position and routes it through gotoPage
        // with its route.
        adapterAd.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeConfig.AdBean adBean = adData.get(position);
                gotoPage(adBean.getType(),adBean.getTitle(),adBean.getId(),adBean.getRoute());
            }
        });
        rvHotChoiceness.setAdapter(adapterAd);
        rvHotChoiceness.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化 Banner
     */
    private void initBanner() {
        // Banner cards are the screen width minus 60 pt wide, with a height of 0.3125 times that
        // width. Example: on a 1080 px screen where 60 pt converts to 180 px, a card is 900 by 281
        // px, since 281.25 is truncated.
        final int bannerWidth = mWidth - AutoSizeUtils.pt2px(mContext, 60);
        recycler.setAutoPlaying(true);
        recycler.setCenterScale(1);
        recycler.setShowIndicator(false);
        recycler.setMoveSpeed(1);
        recycler.setItemSpace(AutoSizeUtils.pt2px(mContext, 16));
        recycler.setAutoPlayDuration(3000);
        // Starts as an infinite loop; fillData later turns looping on only when there is more than
        // one banner.
        recycler.setInfinite(true);
        adapterBanner = new BaseQuickAdapter<HomeConfig.BannerBean, BaseViewHolder>(R.layout.item_banner, bannerData) {
            @Override
            protected void convert(BaseViewHolder holder, HomeConfig.BannerBean bannerBean) {
                CardView cardView = holder.getView(R.id.cardView);
                cardView.getLayoutParams().width = bannerWidth;
                cardView.getLayoutParams().height = (int) (bannerWidth * 0.3125f);

                ImageView image = holder.getView(R.id.image);

                ImageLoader.getInstance().displayImage(bannerBean.getImg(), image, options);
            }
        };
        adapterBanner.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeConfig.BannerBean bannerBean = bannerData.get(position);
                // Routes the banner through gotoPage with its href and then logs an analytics
                // event.
                gotoPage(bannerBean.getType(),bannerBean.getTitle(),bannerBean.getId(),bannerBean.getHref());
                MobclickAgent.onEvent(mContext,"hmtc_ysapp_300016");
            }
        });
        recycler.setAdapter(adapterBanner);
    }

    /**
     * 初始化菜单功能
     */
    private void initMenu() {
        // The layout manager must exist before the scroll listener below reads mMenuLayoutManager.
        configMenuLayout();
        adapterMenu = new BaseQuickAdapter<HomeConfig.MenuBean.DataBean, BaseViewHolder>(R.layout.item_mta_menu, menuData) {
            @Override
            protected void convert(BaseViewHolder holder, HomeConfig.MenuBean.DataBean dataBean) {
                holder.setText(R.id.tvName,dataBean.getTitle());
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                TipView tipView = holder.getView(R.id.tipViewCount);
                AppCompatImageView ivNewMsg = holder.getView(R.id.ivNewMsg);
                // Recycled item views keep the previous item's badge, so the count and the
                // new-message icon are reset before the id checks below set them.
                tipView.setText(0);
                ivNewMsg.setVisibility(View.GONE);

                // Id 10007 shows the badge from the IM unread count, while ids 10003 and 10088 use
                // the matching entry in mMessageInfo when its count is positive.
                if(TextUtils.equals(dataBean.getId(), "10007")){
                    ivNewMsg.setImageResource(R.drawable.ic_home_new_msg);
                    ivNewMsg.setVisibility(imNewImgTextCount>0 ? View.VISIBLE : View.GONE);
                }else if(TextUtils.equals(dataBean.getId(), "10003")) {
                    HomeInfo.MsgInfoBean msgInfoBean = mMessageInfo.get(dataBean.getId());
                    if (msgInfoBean != null && msgInfoBean.getCount()>0) {
                        ivNewMsg.setImageResource(R.drawable.ic_home_new_task);
                        ivNewMsg.setVisibility(View.VISIBLE);
                    }
                }else if(TextUtils.equals(dataBean.getId(), "10088")) {
                    HomeInfo.MsgInfoBean msgInfoBean = mMessageInfo.get(dataBean.getId());
                    if (msgInfoBean != null && msgInfoBean.getCount()>0) {
                        ivNewMsg.setImageResource(R.drawable.ic_home_new_msg);
                        ivNewMsg.setVisibility(View.VISIBLE);
                    }
                }

                // A service whose status exists and is not open gets the getDtx icon; every other
                // item, including one with no status entry, gets the getTx icon.
                if(mServicesStatus != null && mServicesStatus.get(dataBean.getId())!=null && !mServicesStatus.get(dataBean.getId()).isOpen()){
                    ImageLoader.getInstance().displayImage(dataBean.getIcon().getDtx(),ivIcon,options);
                }else {
                    ImageLoader.getInstance().displayImage(dataBean.getIcon().getTx(),ivIcon,options);
                }
            }

            // The item id is the hash of the menu id string; together with setHasStableIds it lets
            // the list match items across the full refreshes done by notifyDataSetChanged.
            @Override
            public long getItemId(int position) {
                return mData.get(position).getId().hashCode();
            }
        };

        adapterMenu.setHasStableIds(true);
        adapterMenu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeConfig.MenuBean.DataBean dataBean = menuData.get(position);
                gotoPage(dataBean.getType(),dataBean.getTitle(),dataBean.getId(),dataBean.getRoute());
            }
        });
        rvMenu.setAdapter(adapterMenu);

        new GallerySnapHelper().attachToRecyclerView(rvMenu);
        // Updates the scroll bar from the first fully visible item, estimating the visible end as
        // 4 items per row times the row count, capped at the list size. Example: 10 items in 2
        // rows with the first visible at 4 gives 4 + 8 = 12, so the end is capped to 10.
        rvMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItem = mMenuLayoutManager.findFirstCompletelyVisibleItemPosition();
                int last = firstItem + 4 * mMenuLine <= menuData.size() ? firstItem + 4 * mMenuLine : menuData.size();
                menuScrollBar.setOffSet(menuData.size(), firstItem, last);
            }
        });
        rvMenu.setNestedScrollingEnabled(false);
    }

    /**
     * In a horizontal grid the span count sets the number of rows, so mMenuLine rows are laid out
     * and the items flow sideways.
     */
    private void configMenuLayout() {
        mMenuLayoutManager = new GridLayoutManager(mContext, mMenuLine, GridLayoutManager.HORIZONTAL, false);
        CommonUtils.configRecyclerView(rvMenu, mMenuLayoutManager);
    }

    /**
     * 跳转 扫码页面
     */
    private void gotoScanPage() {
        // RxPermissions emits true only when all three permissions are granted; a single refusal
        // shows the camera-permission toast and the scanner does not start.
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            MNScanConfig scanConfig = new MNScanConfig.Builder()
                                    .isShowVibrate(false)//是否震动提示
                                    .isShowBeep(true)//是否播放提示音
                                    .isShowPhotoAlbum(true)//是否显示相册
                                    .setScanHintText("请将二维码放入框中...")//设置扫描中的提示文本
                                    .setScanColor("#4A8EF4")//设置扫描框边角的颜色
                                    .isShowZoomController(true)
                                    .setZoomControllerLocation(MNScanConfig.ZoomControllerLocation.Bottom)//设置缩放控制器的位置
                                    .builder();
                            MNScanManager.startScan(mActivity, scanConfig, new MNScanCallback() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    // Result code 0 carries the scanned text. Without a stored
                                    // hospital it goes to the profile screen tagged as coming from
                                    // a scan; otherwise it goes to the team-join screen with
                                    // pageType 1. Code 1 shows a mismatch toast, and any other
                                    // code is ignored.
                                    switch (resultCode) {
                                        case 0:
                                            if (data == null) return;
                                            String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                                            //处理扫描结果
                                            String hospital = sharedPreferencesUtil.getValue("hospital", String.class);
                                            if(TextUtils.isEmpty(hospital)){
                                                Intent intent = new Intent(mContext, UserInfoActivity.class);
                                                intent.putExtra("isWho","scan");
                                                intent.putExtra("QRContent",result);
                                                startActivity(intent);
                                                break;
                                            }
                                            startActivity(new Intent(mContext, AddDocTeamActivity.class)
                                                    .putExtra("QRContent", result)
                                                    .putExtra("pageType", 1));
                                            break;
                                        case 1:
                                            if (data == null)
                                                return;
                                            //错误信息
                                            data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                                            DisplayUtil.showToast("识别码不匹配");
                                            break;
                                    }
                                }
                            });
                        } else {
                            DisplayUtil.showToast("获取相机权限失败");
                        }
                    }
                });
    }



    /**
     * Passes only when the status of 10009 is "2". Status "1" shows a pending notice, and "0" or
     * "3" offer to join. Any other value returns false with no message, and a missing status shows
     * a toast.
     */
    private boolean checkGroup(){
        if(mServicesStatus != null && mServicesStatus.get("10009")!=null){
            switch (mServicesStatus.get("10009").getServiceStatus()){
                case "2":
                    return true;
                case "1":
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "  \n" + "您的团队申请正在审核中，请耐\n心等待\n  ",
                            "我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
                case "3":
                case "0":
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "  \n加入医联体后才可以使用此功能\n哦~\n  ",
                            "去加入", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    GoAddGroupHelper.goAddGroup(mContext);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
            }
            return false;
        }
        DisplayUtil.showToast("数据异常");
        return false;
    }

    private boolean checkVip(){
        if(mDoctorInfo!=null){
            switch (mDoctorInfo.getFgCertify()){
                case "2":
                    return true;
                case "1":
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "  \n" + "您的+v认证资料正在审核中，\n请耐心等待\n  ",
                            "我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
                case "0":
                case "9":
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "  \n" + "+v认证通过才能查看医联体证\n书哦~\n  ",
                            "去认证", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(mContext, UserAuthenticationVipActivity.class));
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
            }
        }
        return false;
    }

    /**
     * Passes when a hospital name is stored. Otherwise it opens the profile screen and returns
     * false, so callers just stop.
     */
    private boolean checkFillInfo(){
        String hospital = sharedPreferencesUtil.getValue("hospital", String.class);
        if(TextUtils.isEmpty(hospital)){
            startActivity(new Intent(mContext,UserInfoActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Passes only for identity status "2". Status "1" shows a pending notice, and "0" or "9" offer
     * to start certification. Any other value, or null doctor info, returns false with no
     * feedback.
     */
    private boolean checkIdentity(){
        if(mDoctorInfo!=null){
            switch (mDoctorInfo.getFgIdtstatus()){
                case "2":
                    return true;
                case "1":
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "  \n" + "您的认证资料正在审核中，请耐心\n等待。\n  ",
                            "我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
                case "0":
                case "9":
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "  \n" + "认证成功后才可使用此功能哦~\n  ",
                            "去认证", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
            }
        }
        return false;
    }

    /**
     * 初始化轮播消息
     */
    private void ininCarouselMsgView() {
        // The adapter is called with two notices per page. A null second notice hides the second
        // row, which covers the null that refreshViewData appends for an odd count.
        carouselMsgView.setTipList(msgData, R.layout.item_carousel_msg, new CarouselMsgView.Adapter<HomeInfo.MsgBean>() {
            @Override
            public void convert(View holder, HomeInfo.MsgBean item, HomeInfo.MsgBean item2) {
                TextView tvMsg = holder.findViewById(R.id.tvMsg);
                TextView tvTime = holder.findViewById(R.id.tvTime);
                LinearLayout llMsg2 = holder.findViewById(R.id.llMsg2);
                TextView tvMsg2 = holder.findViewById(R.id.tvMsg2);
                TextView tvTime2 = holder.findViewById(R.id.tvTime2);
                if(item!=null){
                    tvMsg.setText(item.getMsgContent());
                    tvTime.setText(DateTimeUtil.formatDate2(item.getMsgTime()));
                }
                if (item2 != null) {
                    llMsg2.setVisibility(View.VISIBLE);
                    tvMsg2.setText(item2.getMsgContent());
                    tvTime2.setText(DateTimeUtil.formatDate2(item2.getMsgTime()));
                } else {
                    llMsg2.setVisibility(View.GONE);
                }
            }
        });
        // Hidden until refreshViewData receives a notice list.
        llCarouselMsg.setVisibility(View.GONE);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Converts the offset to a progress from 0 when expanded to 1 when fully collapsed.
        // Example: a total scroll range of 300 px and an offset of -150 give 0.5.
        float percent = Math.abs(verticalOffset) * 1f / appBarLayout.getTotalScrollRange();
        expectAnimMove.setPercent(percent);
    }

    /**
     * 初始化头部功能
     */
    private void initHead() {

        // Describes the fully collapsed header: the avatar and doctor info move to the bottom left
        // and shrink, the three shortcuts move to fixed right margins at 0.8 scale, and their
        // titles are hidden. ExpectAnim sets the position between start and end from the percent.
        expectAnimMove = new ExpectAnim()
                .expect(rlHead)
                .toBe(
                        bottomOfParent().withMargin(AutoSizeUtils.pt2px(mContext, 12)),
                        leftOfParent().withMargin(AutoSizeUtils.pt2px(mContext, 36)),
                        scale(0.70212764f, 0.70212764f)
                )
                .expect(llDocInfo)
                .toBe(
                        bottomOfParent().withMargin(AutoSizeUtils.pt2px(mContext, 6)),
                        leftOfParent().withMargin(AutoSizeUtils.pt2px(mContext, 115)),
                        scale(0.88888890f, 0.88888890f)
                )


                .expect(llScan)
                .toBe(
                        bottomOfParent().withMargin(AutoSizeUtils.pt2px(mContext, -33)),
                        rightOfParent().withMargin(AutoSizeUtils.pt2px(mContext, 226)),
                        scale(0.8F, 0.8F)
                )
                .expect(llQr)
                .toBe(
                        bottomOfParent().withMargin(AutoSizeUtils.pt2px(mContext, -33)),
                        rightOfParent().withMargin(AutoSizeUtils.pt2px(mContext, 134)),
                        scale(0.8F, 0.8F)
                )
                .expect(llMsg)
                .toBe(
                        bottomOfParent().withMargin(AutoSizeUtils.pt2px(mContext, -33)),
                        rightOfParent().withMargin(AutoSizeUtils.pt2px(mContext, 42)),
                        scale(0.8F, 0.8F)
                )
                .expect(tvScanTitle)
                .toBe(
                        invisible()
                )
                .expect(tvQrTitle)
                .toBe(
                        invisible()
                )
                .expect(tvMsgTitle)
                .toBe(
                        invisible()
                )
                .toAnimation();


    }

    /**
     * 填装数据
     */
    private void refreshViewData(HomeInfo homeInfo) {
        // A null response changes nothing. The three maps are stored before saveUserInfo runs,
        // because its notifyDataSetChanged rebinds menu items that read mMessageInfo and
        // mServicesStatus.
        if(homeInfo==null) return;
        mMessageInfo = homeInfo.getMessageInfo();
        mDoctorInfo = homeInfo.getDoctorInfo();
        mServicesStatus = homeInfo.getServicesStatus();
        saveUserInfo(homeInfo);
        HomeInfo.ImInfoBean imInfo = homeInfo.getImInfo();
        // IM credentials are persisted only when a user signature is present. IM login then uses
        // the stored values, and newMsg(null) refreshes the badges right away without waiting for
        // an event.
        if(imInfo!=null && !TextUtils.isEmpty(imInfo.getImUserSig())){
            sharedPreferencesUtil.setValue("imIdentifier",imInfo.getImIdentifier());
            sharedPreferencesUtil.setValue("imUserSig",imInfo.getImUserSig());
            String imIdentifier = sharedPreferencesUtil.getValue("imIdentifier", String.class);
            String imUserSig = sharedPreferencesUtil.getValue("imUserSig", String.class);
            TcImHelper.getInstance().loginMainIm(imIdentifier,imUserSig);
            newMsg(null);
        }

        if(mDoctorInfo !=null){
            tvName.setText(mDoctorInfo.getName());
            tvDocTitle.setText(mDoctorInfo.getNmTitle());
            // INVISIBLE rather than GONE keeps the space of the VIP mark, so the name does not
            // shift.
            ivVip.setVisibility(TextUtils.equals(mDoctorInfo.getFgCertify(),"2")?View.VISIBLE:View.INVISIBLE);
            ImageLoader.getInstance().displayImage(mDoctorInfo.getAvator(), ivHead, optionsHead);
        }

        HomeInfo.PatientDataBean patientData = homeInfo.getPatientData();
        if(patientData!=null){
            tvPatientTotal.setText(String.valueOf(patientData.getPataient_total()));
            tvPatientIncrease.setText(String.valueOf(patientData.getPataient_increased_nm()));
            tvQualified.setText(patientData.getPataient_qualified() +"%");
            tvQualifiedIncrease.setText(patientData.getPataient_qualified_increased()+"%");
            // A negative change shows the drop icon, and zero or above shows the rise icon.
            ivPatient.setImageResource(patientData.getPataient_increased_nm()<0?R.mipmap.ic_drop:R.mipmap.ic_rise);
            ivQualified.setImageResource(patientData.getPataient_qualified_increased()<0?R.mipmap.ic_drop:R.mipmap.ic_rise);
        }

        HomeInfo.Msg msg = homeInfo.getMsg();
        if(msg!=null){
            // An odd number of notices gets a null appended, so they pair up into full pages.
            // Example: 3 notices become 4 entries on 2 pages, and the second page shows one row.
            vMsg2Count.setVisibility(msg.getNewMsgCount()>0?View.VISIBLE:View.INVISIBLE);
            if(msg.getMsgList()!=null){
                msgData.clear();
                msgData.addAll(msg.getMsgList());
                if(msgData.size()%2==1)
                    msgData.add(null);
                carouselMsgView.start();
                llCarouselMsg.setVisibility(msgData.size()>0?View.VISIBLE:View.GONE);
            }
        }
        // Unread counts are refreshed with every home-info update, subject to the 3000 ms throttle
        // in getMsgCount.
        getMsgCount();

        // Articles are fetched only while the list is empty, so a failed or empty load is retried
        // at the next refresh and a loaded list is kept.
        if(eduList.size() == 0 )
            getEduList();
    }

    /**
     * 保存用户信息，并根据权限调整菜单
     * @param homeInfo
     */
    private void saveUserInfo(HomeInfo homeInfo) {
        // isIllGroup keeps menu item 10016 and isNethis keeps 10088; each needs the matching
        // doctor-info field to equal "1".
        boolean isIllGroup = homeInfo!=null&&
                homeInfo.getDoctorInfo()!=null&&
                TextUtils.equals("1",homeInfo.getDoctorInfo().getCdIllGroupType());
        boolean isNethis = homeInfo!=null&&
                homeInfo.getDoctorInfo()!=null&&
                TextUtils.equals("1",homeInfo.getDoctorInfo().nethisStatus);
        // The whole response is cached here. gotoNativePage, the message shortcut and the failure
        // path of getHomeInfo read it back.
        sharedPreferencesUtil.putObjData("HomeInfo",homeInfo);
        HomeInfo.DoctorInfoBean doctorInfo = homeInfo.getDoctorInfo();
        if (doctorInfo != null) {
            // An empty or non-numeric status counts as 0.
            int fgCertify = !TextUtils.isEmpty(doctorInfo.getFgCertify()) && TextUtils.isDigitsOnly(doctorInfo.getFgCertify())?Integer.parseInt(doctorInfo.getFgCertify()):0;//+v认证状态
            int fgIdtstatus = !TextUtils.isEmpty(doctorInfo.getFgIdtstatus()) && TextUtils.isDigitsOnly(doctorInfo.getFgIdtstatus())?Integer.parseInt(doctorInfo.getFgIdtstatus()):0;//认证状态
            // Folds the certification state into the stored idStatus when identity status is 2:
            // certify 9 gives 8, 1 gives 3 and 2 gives 4, and any other value leaves 2. Example:
            // identity "2" with certify "1" stores 3.
            if(fgIdtstatus == 2){
                switch (fgCertify) {
                    case 9:
                        fgIdtstatus = 8;
                        break;
                    case 1:
                        fgIdtstatus = 3;//审核中
                        break;
                    case 2:
                        fgIdtstatus = 4;//已认证
                        break;
                }
            }
            sharedPreferencesUtil.setValue("idStatus", fgIdtstatus);
            List<HomeInfo.DoctorInfoBean.ViewsBean> viewsBeanList = doctorInfo.getViews();
            if (viewsBeanList != null && viewsBeanList.size()>0) {
                String viewsStr = "";
                for (HomeInfo.DoctorInfoBean.ViewsBean viewsBean : viewsBeanList) {
                    // A view with an empty or non-numeric cdStru counts as 1. viewsStr collects
                    // every value with a trailing comma, for example "1,3,".
                    int cdStruNew = StrUtils.isEmpty(viewsBean.getCdStru())||!TextUtils.isDigitsOnly(viewsBean.getCdStru())?
                            1:Integer.parseInt(viewsBean.getCdStru());
                    viewsStr += cdStruNew + ",";
                    // With exactly one view, its value becomes the stored cdStru. If the page is
                    // visible and the value is neither 1 nor the cdStru read at onVisible,
                    // MainActivity is opened with fragPage 1.
                    if (viewsBeanList.size() == 1) {
                        sharedPreferencesUtil.setValue("cdStru", cdStruNew);
                        if(isFragmentVisible() && cdStruNew!=1 && cdStruNew!=cdStru){
                            startActivity(new Intent(mContext, MainActivity.class)
                                    .putExtra("fragPage", 1));
                        }
                    }
                    // Only the view matching the stored cdStru writes its group identifiers and
                    // updates isPi. When no view matches, the earlier preference values and isPi
                    // stay as they were.
                    if (cdStruNew == (int) sharedPreferencesUtil.getValue("cdStru", Integer.class)) {
                        String idItem = viewsBean.getIdItemView();
                        String idGroup = viewsBean.getIdGroup();
                        String idDoctor = viewsBean.getIdGroup();
                        String typeGroup = viewsBean.getTypeGroup();
                        String nmPi = viewsBean.getNmPi();
                        String nmGroup = viewsBean.getNmGroup();
                        String docRole = viewsBean.getDocRole();
                        String nmOrgPi = viewsBean.getNmOrgPi();
                        String cdGroup = viewsBean.getCdGroup();
                        String idPi = viewsBean.getIdPi();
                        sharedPreferencesUtil.setValue("cdGroup", cdGroup);
                        sharedPreferencesUtil.setValue("idGroup", idGroup);
                        sharedPreferencesUtil.setValue("idDoctor", idDoctor);
                        sharedPreferencesUtil.setValue("idItem", idItem);
                        sharedPreferencesUtil.setValue("typeGroup", typeGroup);
                        sharedPreferencesUtil.setValue("nmPi", nmPi);
                        sharedPreferencesUtil.setValue("nmGroup", nmGroup);
                        sharedPreferencesUtil.setValue("docRole", docRole);
                        sharedPreferencesUtil.setValue("nmOrgPi", nmOrgPi);
                        sharedPreferencesUtil.setValue("idPi", idPi);
                        isPi = TextUtils.equals(sharedPreferencesUtil.getValue("yltBasicsId", String.class), idPi);
                    }
                }
                sharedPreferencesUtil.setValue("viewsStr", viewsStr);
            }
        }

        // The old size is kept so that the grid layout is rebuilt only when filtering changes the
        // item count.
        int siz = menuData.size();
        // Rebuilds from the full base list each time, so the items removed below come back
        // whenever their condition no longer holds.
        if (isPi) {
            menuData.clear();
            menuData.addAll(menuPiData);
        } else {
            menuData.clear();
            menuData.addAll(menuNotPiData);
        }
        // Removes the entry with id 10088 unless the doctor's nethis status is "1".
        if(!isNethis){
            HomeConfig.MenuBean.DataBean menu10088 = null;
            for (int i = 0; i < menuData.size(); i++) {
                if("10088".equals(menuData.get(i).getId())){
                    menu10088 = menuData.get(i);
                }
            }
            if(menu10088!=null){
                menuData.remove(menu10088);
            }
        }
        // Removes the entry with id 10016 unless the doctor is in an illness group.
        if(!isIllGroup){
            //删除我的专病组
            HomeConfig.MenuBean.DataBean menu10016 = null;
            for (int i = 0; i < menuData.size(); i++) {
                if("10016".equals(menuData.get(i).getId())){
                    menu10016 = menuData.get(i);
                }
            }
            if(menu10016!=null){
                menuData.remove(menu10016);
            }
        }else {
            //新手指导 我的专病组
            if(isShowGuide){
                final int wid = SizeUtil.getWindowsWidth(getContext());       // 获取屏幕宽度
                // 菜单的高度
                final int menuHei = SizeUtil.dip2px(getContext(), 80);
                // 底部文字的高度
                final int bottomHei = SizeUtil.dip2px(getContext(), 110);
                final float bei = SizeUtil.getWindowsWidth(getContext()) / 1080f;
                final int miniCircleJianGe = SizeUtil.dip2px(getContext(), 10);
                final int miniCircleWidth = SizeUtil.dip2px(getContext(), 220);
                final int hoster1Top = SizeUtil.dip2px(getContext(), 190);
                final int hoster1Left = SizeUtil.dip2px(getContext(), 190);
                final int hoster2Top = SizeUtil.dip2px(getContext(), 260);
                final int hoster2Side = SizeUtil.dip2px(getContext(), 300);

                NewbieGuide.with(this)
                        .setLabel("guide1")
                        .setShowCounts(1)//设置总共显示次数
                        .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.view_guide_specification))
                        .show();
                isShowGuide = false;
            }

        }

        //正式环境下指定账号隐藏问诊类菜单
        if(TextUtils.equals(sharedPreferencesUtil.getValue("cellphone", String.class), "13800000000")
                && ConstantValues.Runtime.RELEASE == ConstantValues.Runtime.valueOf("RELEASE")) {
            // For one fixed stored cellphone value, every menu item whose title contains any of
            // the four listed words is removed. Matches are collected first and removed after the
            // loop, so the indexes do not shift while it runs.
            List<HomeConfig.MenuBean.DataBean> remveMunList = new ArrayList<>();
            for (int i = 0; i < menuData.size(); i++) {
                HomeConfig.MenuBean.DataBean dataBean = menuData.get(i);
                String  title = dataBean.getTitle();
                if(!TextUtils.isEmpty(title)){
                    if (title.contains("问诊")
                            ||title.contains("咨询")
                            ||title.contains("诊")
                            ||title.contains("续方")) {
                        remveMunList.add(dataBean);
                    }
                }
            }
            menuData.removeAll(remveMunList);
        }

        // When the count changes, more than 6 items give 2 rows and 6 or fewer give 1, and the
        // layout manager is replaced. Example: going from 6 to 8 items sets 2 rows.
        if (siz != menuData.size()) {
            mMenuLine = menuData.size()>6?2:1;
            configMenuLayout();
        }
        // Always refreshes, because the list contents or the badge inputs may have changed even
        // when the size did not.
        adapterMenu.notifyDataSetChanged();

        Map<String, HomeInfo.ServiceStatus> servicesStatus = homeInfo.getServicesStatus();
        if(servicesStatus!=null){
            HomeInfo.ServiceStatus serviceStatusPhoto = servicesStatus.get("10002"); //电话服务
            if(serviceStatusPhoto !=null){
                // Open services are stored as 1 and closed ones as 0, for screens that read these
                // preferences.
                sharedPreferencesUtil.setValue("isOpenPhoneService",serviceStatusPhoto.isOpen()?1:0);
            }

            HomeInfo.ServiceStatus serviceStatusIMG = servicesStatus.get("10007");
            if(serviceStatusIMG !=null){
                sharedPreferencesUtil.setValue("ischat",serviceStatusIMG.isOpen()?1:0);
                // The text-consultation price is stored as an integer string, so 19.9 becomes
                // "19". A price of 0 or less leaves the previously stored price in place.
                if(serviceStatusIMG.getPrice()>0){
                    sharedPreferencesUtil.setValue("imgTextPrice", "" + (int) serviceStatusIMG.getPrice());
                }
            }

            HomeInfo.ServiceStatus serviceStatusConsultation = servicesStatus.get("10008");
            if(serviceStatusConsultation !=null){
                sharedPreferencesUtil.setValue("isConsultation",serviceStatusConsultation.isOpen()?1:0);
                if(serviceStatusConsultation.getPrice()>0){
                    sharedPreferencesUtil.setValue("ConsultationPrice", serviceStatusConsultation.getPrice());
                }
            }

        }

    }

    /**
     * banner 菜单等数据填装
     */
    private boolean fillData() {
        // Returns true whenever the cached config parses to a non-null object, even when it has no
        // menu, banner or ad section. An empty cache returns false, and a parse exception shows a
        // toast and returns false. Only the base menu lists are filled here; menuData itself is
        // rebuilt later in saveUserInfo.
        try {
            String homeConfig = sharedPreferencesUtil.getValue("HomeConfig",String.class);
            if(!TextUtils.isEmpty(homeConfig)){
                HomeConfig map = mGson.fromJson(homeConfig, HomeConfig.class);
                if (map != null) {
                    HomeConfig.MenuBean menu = map.getMenu();
                    if (menu != null && menu.getData() != null) {
                        menuPiData.clear();
                        menuNotPiData.clear();
                        for (HomeConfig.MenuBean.DataBean dataBean : menu.getData()) {
                            // menuPiData receives every item and menuNotPiData every item except
                            // 10005, both in config order.
                            menuPiData.add(dataBean);
                            if (!TextUtils.equals(dataBean.getId(), "10005")) {
                                menuNotPiData.add(dataBean);
                            }
                        }
                    }
                    List<HomeConfig.BannerBean> banner = map.getBanner();
                    if(banner !=null){
                        bannerData.clear();
                        bannerData.addAll(banner);
                        // A single banner does not loop.
                        recycler.setInfinite(bannerData.size()>1);
                        adapterBanner.notifyDataSetChanged();
                    }
                    List<HomeConfig.AdBean> ad = map.getAd();
                    if(ad!=null){
                        adData.clear();
                        adData.addAll(ad);
                        adapterAd.notifyDataSetChanged();
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            DisplayUtil.showToast("数据异常");
        }
        return false;
    }


    private void getHomeConfig() {
        // Marked busy before the request so that a getHomeInfo call made during it does not
        // request the config again.
        isRequstConfiging = true;
        Map params = new HashMap();
        params.put("ver",105);//版本号
        String md5 = sharedPreferencesUtil.getValue("HomeConfigMd5",String.class);
        // Sends the MD5 of the cached config, or an empty string when nothing is cached, so the
        // server can return a full conf or a patch against the cached text.
        params.put("md5", md5 ==null?"":md5 );
        new OkHttpUtil(mContext, ConstantURLs.GET_HOME_CONFIG, params, true,new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject jsonHead = response.getJSONObject("header");
                    int errcode = jsonHead.getInt("errcode");
                    if(errcode==0){
                        JSONObject jsonData = response.optJSONObject("data");
                        if(jsonData!=null){
                            String newConf = jsonData.optString("conf");//新数据
                            String patch = jsonData.optString("patch");//差量数据-补丁包内容
                            String newMd5 = jsonData.optString("md5");
                            String oldConf = sharedPreferencesUtil.getValue("HomeConfig",String.class);
                            // A patch is applied only when both a cached config and a patch exist;
                            // otherwise the full conf from the response is used.
                            if(!TextUtils.isEmpty(oldConf) && !TextUtils.isEmpty(patch)){
                                newConf = getNewJson(oldConf,patch);
                            }

                            // md5 校验
                            if (!TextUtils.isEmpty(newConf) && !TextUtils.isEmpty(newMd5)
                                    && TextUtils.equals(MD5Util.getMD5(newConf), newMd5)) {
                                // The cache and its MD5 are replaced only when the resulting text
                                // matches the MD5 the server sent. A failed patch or a mismatch
                                // leaves the old config cached.
                                sharedPreferencesUtil.setValue("HomeConfig",newConf);
                                sharedPreferencesUtil.setValue("HomeConfigMd5",newMd5);
                            }
                            // Home info is requested after any successful response with a data
                            // object, whether or not the config changed; it parses whichever
                            // config is now cached.
                            getHomeInfo();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onLoadFailure(String info) {
                // On failure the cached config is still drawn, but no home-info request is made
                // from this path.
                fillData();
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                // Clears the busy flag however the request ended.
                isRequstConfiging = false;
            }
        }).getCloud();
    }

    private void getHomeInfo() {
        // Home info is requested only after a cached config has been parsed. saveUserInfo builds
        // menuData from menuPiData and menuNotPiData, which only fillData fills. Without a config,
        // this call makes no home-info request and requests the config unless
        // isRequstConfiging is set.
        if(!fillData()){
            if(!isRequstConfiging) {
                getHomeConfig();
            }
            return;
        }
        Map params = new HashMap();
        // Sends an empty parameter map. A response with errcode 0 is parsed and applied through
        // refreshViewData; a nonzero errcode leaves the screen unchanged.
        new OkHttpUtil(mContext, ConstantURLs.GET_HOME_INFO, params,  true,new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject jsonHead = response.getJSONObject("header");
                    int errcode = jsonHead.getInt("errcode");
                    if(errcode==0){
                        String data = response.optString("data");
                        if(data!=null){
                            HomeInfo homeInfo = mGson.fromJson(data, HomeInfo.class);
                            refreshViewData(homeInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onLoadFailure(String info) {
                // On failure the last cached HomeInfo is redrawn; when none has been saved,
                // refreshViewData gets null and does nothing.
                HomeInfo info1 = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
                refreshViewData(info1);
            }
        }).getCloud();
    }

    private void getEduList() {
        Map params = new HashMap();
        new OkHttpUtil(mContext, ConstantURLs.HOME_EDU_LIST, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // The data field is parsed as a JSON array of articles. A null parse result keeps
                // the old list, and a failure is ignored, which leaves the list empty so
                // refreshViewData asks again.
                String data = response.optString("data");
                if(!TextUtils.isEmpty(data)){
                    List<EduArticle> list = mGson.fromJson(data, new TypeToken<List<EduArticle>>(){}.getType());
                    if(list != null){
                        eduList.clear();
                        eduList.addAll(list);
                    }
                    articleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadFailure(String info) {
            }
        }).getCloud();
    }

    /**
     * 通过差量包得到新数据
     * @param oldJson
     * @param patch
     * @return
     */
    private String getNewJson(String oldJson, String patch){
        // patch_apply returns the patched text at index 0, with per-patch success flags beside it.
        // Only the text is taken; the MD5 check in getHomeConfig decides whether it is kept.
        DiffMatchPatch dmp = new DiffMatchPatch();
        LinkedList<DiffMatchPatch.Patch> patchList = (LinkedList<DiffMatchPatch.Patch>) dmp.patch_fromText(patch);
        Object[] objects = dmp.patch_apply(patchList, oldJson);
        return objects[0].toString();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getMsgCount() {
        // Throttles requests to one per 3000 ms. Example: calls at 0 ms and 2500 ms send one
        // request, and a call at 3100 ms sends the next.
        if (System.currentTimeMillis() - reqCountLastTime < 3000)
            return;
        reqCountLastTime = System.currentTimeMillis();
        Map params = new HashMap();
        new OkHttpUtil(mContext, ConstantURLs.MESSAGE_COUNT, params, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // Returns when the bound view is already null, so a late response does not touch a
                // released view.
                if (vMsgCount == null)
                    return;
                JSONObject data = response.optJSONObject("success");
                if(1 == response.optInt("status") && data != null){
                    int exceptionNoticeCount = data.optInt("exceptionNoticeCount", 0);
                    int quickAsk0Count = data.optInt("quickAsk0Count", 0);
                    int quickAsk1Count = data.optInt("quickAsk1Count", 0);
                    int countPernRegReq = data.optInt("countPernRegReq", 0);
                    int quickAskRemindCount = data.optInt("quickAskRemindCount", 0);
                    int quickAskRemind1Count = data.optInt("quickAskRemind1Count", 0);
                    int anzhenFollowPicCount = data.optInt("anzhenFollowPicCount", 0);
                    int applyDocTeamNoticeCount = data.optInt("applyDocTeamNoticeCount", 0);
                    int countDoctorReq = data.optInt("countDoctorReq", 0);
                    int RZNoticeCount = data.optInt("RZNoticeCount", 0);
                    int anzhenChatsCount = data.optInt("anzhenChatsCount", 0);
                    int yltReferNotisOpen = data.optInt("yltReferNotisOpen", 0);
                    int yltRemConsNotisOpen = data.optInt("yltRemConsNotisOpen", 0);

                    int DHZXCount = data.optInt("DHZXCount", 0);
                    int eduIsNew = data.optInt("eduIsNew", 0); //教育文章是否有更新
                    // The header total adds nine of the counts. The quick-ask and remind counts
                    // are not part of it; they are passed on in the event.
                    int sum = exceptionNoticeCount
                            + countPernRegReq
                            + countDoctorReq + anzhenFollowPicCount + anzhenChatsCount
                            + yltReferNotisOpen+yltRemConsNotisOpen+RZNoticeCount+DHZXCount;

                    // imGroupUnreadMsgCount 群消息未读数没实现

                    int imUnreadMsgCount = TcImHelper.getImMsgUnreadCount_C();


                    centerMsgCount = sum;
                    // Shows the header dot when the total plus the IM unread count is above zero.
                    vMsgCount.setVisibility((sum+imUnreadMsgCount+0) > 0 ? View.VISIBLE : View.INVISIBLE);

                    redPointEvent.setQuickAskRemindCount(quickAskRemindCount);
                    redPointEvent.setQuickAskRemind1Count(quickAskRemind1Count);
                    redPointEvent.setImUnreadMsgCount(imUnreadMsgCount);
                    redPointEvent.setImGroupUnreadMsgCount(0);
                    redPointEvent.setCenterMsgCount(sum);
                    redPointEvent.setQuickAsk0Count(quickAsk0Count);
                    redPointEvent.setQuickAsk1Count(quickAsk1Count);
                    redPointEvent.setEduIsNew(eduIsNew != 0);

                    // Posts the shared event so that other subscribers can update their own red
                    // dots.
                    EventBusManager.getInstance().post(redPointEvent);
                }
            }

            @Override
            public void onLoadFailure(String info) {

            }

        }).post();
    }

    /**
     * Called by EventBus on the main thread and directly from refreshViewData with null; the event
     * itself is not read. It refreshes the menu badge count, then redraws the header dot from the
     * last centerMsgCount, but only while cdStru is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsg(ImMsgCountEvent event) {
        imNewImgTextCount = TcImHelper.getImMsgUnreadCount_O();
        adapterMenu.notifyDataSetChanged();

        int imUnreadMsgCount = TcImHelper.getImMsgUnreadCount_C();
        if (vMsgCount == null) return;
        if (cdStru == 1) {
            vMsgCount.setVisibility((centerMsgCount+imUnreadMsgCount+0) > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * Any RefreshInfo event reloads home info, which re-parses the cached config first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(RefreshInfo refreshInfo) {
        getHomeInfo();
    }

}
