/*
 * Runs a home screen fragment whose tiles, banner carousel, article list and floating button are
 * driven by one summary request and three follow-up requests. When the fragment resumes, is shown
 * again, or gets a JPushEvent while visible, getDataFromServer posts to MESSAGE_COUNT. The
 * response stores flags and counts in shared preferences, posts a RedPointEvent, refills
 * bannerList, then calls getDataList, getEduList and, for cdStru 0 or 1, getRecommend. The role
 * value cdStru picks which tile sections show, and the stored idStatus decides whether most tile
 * clicks open a feature or a verification dialog. A Handler and Runnable share
 * isScrollingOrPressed with the pager's touch listener to advance the carousel every cycleMillis.
 */
package com.fentedex.doctor.zlg.modules.main.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.BannerAdapter;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.EduArticle;
import com.fentedex.doctor.zlg.bean.input.Banner;
import com.fentedex.doctor.zlg.bean.input.ImMsgCountEvent;
import com.fentedex.doctor.zlg.bean.input.JPushEvent;
import com.fentedex.doctor.zlg.bean.input.MsgCategory;
import com.fentedex.doctor.zlg.bean.input.RedPointEvent;
import com.fentedex.doctor.zlg.bean.input.SwitchView;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.consultation.ConsultationListActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowUpPlanActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.interrogationTable.InterrogationTableActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.teachingMaterials.TeachingMaterialsActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.DocTeamMtaActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.GoAddGroupHelper;
import com.fentedex.doctor.zlg.modules.main.home.group.SecondDocGroupActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.TotalDocGroupActivity;
import com.fentedex.doctor.zlg.modules.main.home.monitor.BpMeasureActivity;
import com.fentedex.doctor.zlg.modules.main.home.monitor.BpStandardActivity;
import com.fentedex.doctor.zlg.modules.main.home.monitor.MedicaUseActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.MsgCenterActivity;
import com.fentedex.doctor.zlg.modules.main.home.qrcode.MyQcCodeActivity2;
import com.fentedex.doctor.zlg.modules.main.home.recommend.RecommendListActivity;
import com.fentedex.doctor.zlg.modules.main.home.statistics.activity.DataStatisticsActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.TwoWayReferralListActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.FloatTouchListener;
import com.fentedex.doctor.zlg.ui.LikeLoopViewPager;
import com.fentedex.doctor.zlg.ui.TipImageView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Fragment content comes from getContentView. BaseFragment calls the findViews, addListener and
 * processLogic hooks and supplies mContext, sharedPreferencesUtil and umEventId. btuRecommend is
 * created in addListener and used by the summary response, so addListener has to run before that
 * response arrives.
 */
public class FragHome extends BaseFragment {

    /**
     * Message code that advances the carousel. It is kept apart from codes 1 and 2, which the
     * summary request sends after a first success or a failure.
     */
    private static final int WHEEL_SIGNAL = 23;
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Not bound by annotation: findViews looks it up, and processLogic later resizes its height.
     */
    private LikeLoopViewPager vp_banner;
    @BindView(R.id.ll_msg_center)
    LinearLayout ll_msg_center;
    @BindView(R.id.ll_doctor_team)
    LinearLayout ll_doctor_team;
    @BindView(R.id.ll_qr_code)
    LinearLayout ll_qr_code;
    @BindView(R.id.ll_statistics)
    LinearLayout ll_statistics;
    @BindView(R.id.ll_follow_up)
    LinearLayout ll_follow_up;
    @BindView(R.id.ll_book_data)
    LinearLayout ll_book_data;
    @BindView(R.id.ll_inquiry_form)
    LinearLayout ll_inquiry_form;
    @BindView(R.id.ll_mta_serice_root)
    LinearLayout ll_mta_serice_root;
    @BindView(R.id.ll_mta_follow_up)
    LinearLayout ll_mta_follow_up;
    @BindView(R.id.ll_bp_measu)
    LinearLayout ll_bp_measu;
    @BindView(R.id.ll_bp_control)
    LinearLayout ll_bp_control;
    @BindView(R.id.ll_monitor_root)
    LinearLayout ll_monitor_root;
    @BindView(R.id.ll_medication)
    LinearLayout ll_medication;
    @BindView(R.id.ll_twoReferral)
    LinearLayout ll_twoReferral;
    @BindView(R.id.ll_followup_root)
    LinearLayout ll_followup_root;
    @BindView(R.id.ll_telemedicine)
    LinearLayout ll_telemedicine;
    @BindView(R.id.ll_article)
    LinearLayout ll_article;
    @BindView(R.id.lv_article)
    CustomListView lv_article;
    @BindView(R.id.ll_article_root)
    LinearLayout ll_article_root;
    @BindView(R.id.tv_qr_code)
    TextView tv_qr_code;
    @BindView(R.id.cl_root)
    ConstraintLayout cl_root;
    @BindView(R.id.tiv_bp_control)
    TipImageView tiv_bp_control;
    @BindView(R.id.tiv_bp_measu)
    TipImageView tiv_bp_measu;
    @BindView(R.id.tiv_medication)
    TipImageView tiv_medication;
    @BindView(R.id.tiv_follow_up)
    TipImageView tiv_follow_up;
    @BindView(R.id.tiv_mta_follow_up)
    TipImageView tiv_mta_follow_up;
    @BindView(R.id.tiv_book_data)
    TipImageView tiv_book_data;
    @BindView(R.id.tiv_telemedicine)
    TipImageView tiv_telemedicine;
    @BindView(R.id.tiv_doctor_team)
    TipImageView tiv_doctor_team;
    @BindView(R.id.tiv_msg_center)
    TipImageView tiv_msg_center;
    @BindView(R.id.tiv_qr_code)
    TipImageView tiv_qr_code;
    @BindView(R.id.tiv_inquiry_form)
    TipImageView tiv_inquiry_form;
    @BindView(R.id.tiv_twoReferral)
    TipImageView tiv_twoReferral;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loading_progress_bar;

    /**
     * Holds five categories created in processLogic in a fixed order. getDataFromServer writes
     * counts by index 0 to 4, so that order must not change.
     */
    private List<MsgCategory> msgCategoryList = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    /**
     * Lets the summary response send message 1 only once per fragment instance. Later responses
     * skip it.
     */
    private boolean isFirst = true;
    /**
     * Server-side part of the message badge, cached so newMsg can rebuild the badge when only the
     * IM count changes, without a new request.
     */
    private int centerMsgCount;
    /**
     * Role value copied from the "cdStru" preference in onResume and onHiddenChanged. Values 0 to
     * 3 choose tile sections in initViewPager, the badge sum, and whether the recommendation
     * request is made.
     */
    private int cdStru;
    /**
     * One instance is reused and reposted on every successful summary, so subscribers see the
     * latest counts in the same object.
     */
    private RedPointEvent redPointEvent = new RedPointEvent();
    private List<Banner> bannerList = new ArrayList<>();
    private List<EduArticle> eduList = new ArrayList<>();
    private CommonAdapter<EduArticle> articleAdapter;
    private DisplayImageOptions options;
    private Gson mGson = GsonUtil.getGson();
    private ImageView btuRecommend;
    private RelativeLayout mFloatBtnWrapper;
    private AbsoluteLayout mFloatRootView;
    private int mEdgePadding;
    private Rect mFloatViewBoundsInScreens;
    private FloatTouchListener mFloatTouchListener;
    private AbsoluteLayout.LayoutParams mFloatBtnWindowParams;

    /**
     * Delay in milliseconds between automatic slides, and before the first slide after a touch
     * ends.
     */
    private int cycleMillis = 3500;

    private boolean isScrollingOrPressed = false;//轮播图滚动或触摸状态标识
    /**
     * Does not move the pager itself. It sends WHEEL_SIGNAL so handleMessage does the slide and
     * schedules the next run. The mContext check stops the loop once the fragment has no context.
     */
    private final Runnable runnable = new Runnable() {//定时任务，自动切换轮播图
        @Override
        public void run() {
            if (mContext == null) return;
            if (!isScrollingOrPressed) {//非滚动或非触摸时才发送滚动
                handler.sendEmptyMessage(WHEEL_SIGNAL);
            } else {
                // Nothing is rescheduled while the pager is pressed. The touch listener posts the
                // runnable again on ACTION_UP or ACTION_CANCEL.
                handler.removeCallbacks(runnable);//移除任务
            }
        }
    };

    @Override
    public void findViews() {
        tv_right.setVisibility(View.GONE);
        tv_title.setText(R.string.home);
        vp_banner = (LikeLoopViewPager) findViewById(R.id.vp_banner);

        ll_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DataStatisticsActivity.class);
                intent.putExtra("nmGroup", sharedPreferencesUtil.getValue("nmGroup", String.class));
                intent.putExtra("cdGroup", sharedPreferencesUtil.getValue("cdGroup", String.class));
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Applies cdStru to the sections, then sets up or refreshes the banner. For cdStru 2, monitor
     * shows, ll_follow_up hides, the service root hides and follow-up root shows. For 0 or 1, the
     * service root shows and both monitor and follow-up roots hide. For 3, follow-up root shows
     * and the article section hides. Any other value shows only the follow-up and article roots.
     */
    private void initViewPager() {
        if (cdStru == 2) {
            ll_monitor_root.setVisibility(View.VISIBLE);
            ll_follow_up.setVisibility(View.GONE);
        } else {
            ll_monitor_root.setVisibility(View.GONE);
        }
        if (cdStru == 1 || cdStru == 0) {
            ll_mta_serice_root.setVisibility(View.VISIBLE);
            ll_followup_root.setVisibility(View.GONE);
            ll_monitor_root.setVisibility(View.GONE);
        } else {
            ll_mta_serice_root.setVisibility(View.GONE);
            ll_followup_root.setVisibility(View.VISIBLE);
        }
        if (cdStru == 3) {
            ll_article_root.setVisibility(View.GONE);
        } else {
            ll_article_root.setVisibility(View.VISIBLE);
        }

        // The adapter and the first carousel timer are created only on the first call. Later calls
        // refresh the shared bannerList that the adapter already holds and restart the timer.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(mContext, bannerList);
            vp_banner.setAdapter(bannerAdapter);

            handler.postDelayed(runnable, cycleMillis);//开启轮播
        } else {
            bannerAdapter.notifyDataSetChanged();
            // Removing first keeps at most one pending runnable. Posting without it would queue a
            // second timer and speed up the slides.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, cycleMillis);//开启轮播
        }
    }

    @Override
    public void addListener() {
        addFloatBtn();
        setTouchListener();
        ll_msg_center.setOnClickListener(this);
        ll_doctor_team.setOnClickListener(this);
        ll_qr_code.setOnClickListener(this);
        ll_follow_up.setOnClickListener(this);
        ll_book_data.setOnClickListener(this);
        ll_inquiry_form.setOnClickListener(this);
        ll_bp_measu.setOnClickListener(this);
        ll_bp_control.setOnClickListener(this);
        ll_medication.setOnClickListener(this);
        ll_twoReferral.setOnClickListener(this);
        ll_mta_follow_up.setOnClickListener(this);
        ll_telemedicine.setOnClickListener(this);
        ll_article.setOnClickListener(this);
        // Every action except ACTION_UP and ACTION_CANCEL, including move, marks the pager as
        // pressed and cancels the pending slide. Only ACTION_UP and ACTION_CANCEL clear the flag
        // and schedule the next slide one full cycleMillis later. Returning false leaves the gesture to the ViewPager, so
        // manual swiping still works.
        vp_banner.setOnTouchListener(new View.OnTouchListener() {//为viewpager添加触摸状态监听事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isScrollingOrPressed = false;
                    handler.postDelayed(runnable, cycleMillis);//开启轮播
                } else {
                    isScrollingOrPressed = true;
                    handler.removeCallbacks(runnable);//移除任务
                }
                return false;
            }
        });
        lv_article.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes eduList directly, because the list view's adapter is built
                // on that same list. fragPage 12 with the article link is sent to MainActivity to
                // show the item.
                startActivity(new Intent(mContext, MainActivity.class).putExtra("link", eduList.get(position).getLink()).putExtra("fragPage", 12));
            }
        });
    }

    @Override
    public void processLogic() {
        umEventId = "02001";
        iv_back.setVisibility(View.GONE);

        // Article images are cached in memory and decoded as RGB_565, which uses two bytes per
        // pixel instead of four. The same default image covers a missing URI, a failed load and
        // loading.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).
                imageScaleType(ImageScaleType.IN_SAMPLE_INT).
                bitmapConfig(Bitmap.Config.RGB_565).
                showImageForEmptyUri(R.mipmap.ic_image_default).
                showImageOnFail(R.mipmap.ic_image_default).
                showImageOnLoading(R.mipmap.ic_image_default).
                build();

        // Each entry starts with a count of 0. The indexes 0 to 4 here match the setCount calls in
        // getDataFromServer.
        msgCategoryList.add(new MsgCategory(5, 0));
        msgCategoryList.add(new MsgCategory(3, 0));
        msgCategoryList.add(new MsgCategory(4, 0));
        msgCategoryList.add(new MsgCategory(0, 0));
        msgCategoryList.add(new MsgCategory(1, 0));

        // 这几类消息不在首页显示
        msgCategoryList.get(1).setIsShow(0);
        msgCategoryList.get(2).setIsShow(0);
        msgCategoryList.get(3).setIsShow(0);

        // Height is the screen width, minus DisplayUtil.dip2px of 0, times 0.3125. On a 1080 px
        // wide screen with nothing subtracted, that gives 337.5, cast down to 337.
        float height = (mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(mContext, 0)) * 0.3125f;
        vp_banner.getLayoutParams().height = (int) height;
        // Called here with an empty bannerList. The first WHEEL_SIGNAL then ends the cycle until a
        // later response refills the list and calls initViewPager again.
        initViewPager();
        initArticleList();
    }

    private void initArticleList() {
        // The adapter keeps eduList itself, so getEduList only has to refill that list and call
        // notifyDataSetChanged. The read count is shown with a fixed text suffix.
        articleAdapter = new CommonAdapter<EduArticle>(mContext, eduList, R.layout.item_eud_article) {
            @Override
            public void convert(ViewHolder holder, EduArticle edu) {
                holder.setImageView(R.id.iv_article, edu.getLogo(), options);
                holder.setText(R.id.tv_title, edu.getTitle());
                holder.setText(R.id.tv_source, edu.getSummary());
                holder.setText(R.id.tv_click, edu.getViewCount() + "人已读");
                holder.setText(R.id.tv_time, edu.getPublishTime());
            }
        };
        lv_article.setAdapter(articleAdapter);
    }

    /**
     * Only the push event passes true: it starts the progress bar at 0 animating to 90 and also
     * passes true to OkHttpUtil. Both callbacks, except the early return, end with the dismiss
     * animation. That animation hides the bar even when no loading animation was started.
     */
    private void getDataFromServer(boolean isLoading) {
        Map<String, String> map = new HashMap<>();
        if (isLoading) {
            startProgressAnimation(0, 90);
        }
        new OkHttpUtil(mContext, ConstantURLs.MESSAGE_COUNT, map, isLoading, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // If the view is unbound, the callback returns before anything else, including the
                // dismiss animation.
                if (tiv_msg_center == null) return;
                JSONObject success = json.optJSONObject("success");
                // Needs status 1 and a "success" object. Otherwise only the dismiss animation runs
                // and no state or preference changes.
                if (1 == json.optInt("status") && success != null) {
                    String imIdentifier = success.optString("imIdentifier");
                    String imUserSig = success.optString("imUserSig");
                    // The IM login and its stored credentials are updated only when the response
                    // carries a non-empty signature. The identifier is saved alongside it.
                    if (!TextUtils.isEmpty(imUserSig)) {
                        sharedPreferencesUtil.setValue("imIdentifier", imIdentifier);
                        sharedPreferencesUtil.setValue("imUserSig", imUserSig);
                        TcImHelper.getInstance().loginMainIm(imIdentifier, imUserSig);
                    }
                    int exceptionNoticeCount = success.optInt("exceptionNoticeCount", 0);//会员门诊咨询数量
                    int ask0Count = success.optInt("ask0Count", 0);//会员约诊处理数量
                    // Missing greenChannel, monitorGrade, stepGroup and stepPT default to 1.
                    // Missing counts default to 0.
                    int greenChannel = success.optInt("greenChannel", 1);//绿色通道
                    int idStatus = success.optInt("idStatus", 0);//实名认证
                    int fgCertify = success.optInt("fgCertify", 0);//实名认证审核
                    int monitorGrade = success.optInt("monitorGrade", 1);
                    int stepGroup = success.optInt("stepGroup", 1);
                    int stepPT = success.optInt("stepPT", 1);
                    success.optInt("project", 0);

                    //快速咨询，关注数量
                    int quickAsk0Count = success.optInt("quickAsk0Count", 0);
                    //数字包回复的数量
                    int quickAsk1Count = success.optInt("quickAsk1Count", 0);
                    int quickAskRemindCount = success.optInt("quickAskRemindCount", 0);
                    int quickAskRemind1Count = success.optInt("quickAskRemind1Count", 0);

                    int countPernRegReq = success.optInt("countPernRegReq", 0);//待审核的申请，非经纪人看
                    int anzhenFollowPicCount = success.optInt("anzhenFollowPicCount", 0);//安诊(图片)
                    int applyDocTeamNoticeCount = success.optInt("applyDocTeamNoticeCount", 0);//非经纪人消息数
                    int countDoctorReq = success.optInt("countDoctorReq", 0);//经纪人审核加入团队申请消息数
                    int RZNoticeCount = success.optInt("RZNoticeCount", 0);//签约待审核待处理
                    int anzhenChatsCount = success.optInt("anzhenChatsCount", 0);//安诊消息
                    int yltReferNotisOpen = success.optInt("yltReferNotisOpen", 0);//转诊预约消息
                    int yltRemConsNotisOpen = success.optInt("yltRemConsNotisOpen", 0);//会诊通知
                    int DHZXCount = success.optInt("DHZXCount", 0);//待回复会诊
                    int eduIsNew = success.optInt("eduIsNew", 0);

                    int tcMsgUnreadCount = TcImHelper.getImMsgUnreadCount_C();//im未读消息数
                    // The badge is the server sum plus IM unread. Role 1 adds team-join, referral,
                    // consultation and RZ/DHZX counts. Other roles add applyDocTeamNoticeCount
                    // instead. Example for role 1: exceptionNoticeCount 2, countDoctorReq 1,
                    // others 0 and IM 3 give centerMsgCount 3 and a badge of 6.
                    if (cdStru == 1) {//如果是经纪人
                        centerMsgCount = exceptionNoticeCount + countPernRegReq + countDoctorReq + anzhenFollowPicCount + anzhenChatsCount + yltReferNotisOpen + yltRemConsNotisOpen + RZNoticeCount + DHZXCount;// 用于接收消息中心接收数量
                        tiv_msg_center.setText(centerMsgCount + tcMsgUnreadCount);// 更新消息中心小红点
                    } else {
                        centerMsgCount = exceptionNoticeCount + countPernRegReq + applyDocTeamNoticeCount + anzhenFollowPicCount + anzhenChatsCount;// 用于接收消息中心接收数量
                        tiv_msg_center.setText(centerMsgCount + tcMsgUnreadCount);// 更新消息中心小红点
                    }

                    // Index order matches processLogic: entries 1 to 3 get counts even though
                    // their isShow is 0.
                    msgCategoryList.get(0).setCount(exceptionNoticeCount);//会员门诊咨询数量
                    msgCategoryList.get(1).setCount(quickAsk0Count);
                    msgCategoryList.get(2).setCount(quickAsk1Count);
                    msgCategoryList.get(3).setCount(ask0Count);//会员约诊处理数量
                    msgCategoryList.get(4).setCount(countPernRegReq);

                    sharedPreferencesUtil.setValue("monitorGrade", monitorGrade);
                    sharedPreferencesUtil.setValue("stepGroup", stepGroup);
                    sharedPreferencesUtil.setValue("greenChannel", greenChannel);
                    sharedPreferencesUtil.setValue("stepPT", stepPT);
                    sharedPreferencesUtil.setValue("imgTextPrice", success.optString("askTuWen"));
                    // Reads the same "success" object again. The consultation flag and price are
                    // saved only when "cons" exists, so an older stored value stays otherwise.
                    // onClick checks the flag.
                    JSONObject jsonConv = json.optJSONObject("success").optJSONObject("cons");//获取医生会诊相关的数据
                    if (jsonConv != null) {
                        sharedPreferencesUtil.setValue("isConsultation", jsonConv.optInt("isOpen", 0));//0表示未开通，1表示开通
                        sharedPreferencesUtil.setValue("ConsultationPrice", jsonConv.optDouble("cost", 0) + "");//会诊的价格
                    }
                    JSONObject callPhone = json.optJSONObject("success").optJSONObject("call");//获取打电话的咨询的数据
                    if (callPhone != null) {
                        sharedPreferencesUtil.setValue("isOpenPhoneService", callPhone.optInt("isOpen", 0));
                    }

                    redPointEvent.setQuickAskRemindCount(quickAskRemindCount);//快速咨询的提醒
                    redPointEvent.setQuickAskRemind1Count(quickAskRemind1Count);
                    redPointEvent.setImUnreadMsgCount(tcMsgUnreadCount);//未读ＩＭ消息数量
                    redPointEvent.setImGroupUnreadMsgCount(0);//未读ＩＭ群消息数量
                    redPointEvent.setCenterMsgCount(centerMsgCount);//未读消息数量
                    redPointEvent.setQuickAsk0Count(quickAsk0Count);
                    redPointEvent.setQuickAsk1Count(quickAsk1Count);
                    redPointEvent.setEduIsNew(eduIsNew != 0);//是否是新的的教育文章
                    EventBusManager.getInstance().post(redPointEvent);
                    // Only idStatus 2 is remapped: fgCertify 1 gives 3, 2 gives 4, 9 gives 8, and
                    // any other value leaves 2. Other idStatus values are stored as received.
                    // onClick treats 0, 1 and 9 specially, so 2, 3, 4 and 8 all let features open.
                    // For example, idStatus 2 with fgCertify 9 is stored as 8.
                    switch (idStatus) {
                        case 2:
                            switch (fgCertify) {//根据认证的相关的信息
                                case 1:
                                    idStatus = 3;
                                    break;
                                case 2:
                                    idStatus = 4;
                                    break;
                            }
                            if (fgCertify == 9) {
                                idStatus = 8;
                            }
                            break;
                    }
                    sharedPreferencesUtil.setValue("idStatus", idStatus);

                    if (isFirst) {
                        handler.sendEmptyMessage(1);
                        isFirst = false;
                    }
                    // Parsed into a local list that shadows the field. The field list is cleared
                    // and refilled in place because bannerAdapter holds that same instance. Gson
                    // returns null for an empty string, so a missing doctorBanner leaves no
                    // banners.
                    String bannerJson = success.optString("doctorBanner");
                    List<Banner> bannerList = mGson.fromJson(bannerJson, new TypeToken<List<Banner>>() {
                    }.getType());
                    FragHome.this.bannerList.clear();
                    if (bannerList != null) {
                        FragHome.this.bannerList.addAll(bannerList);
                    }

                    if (cdStru == 3) {
                        // Posted as a plain String event, so only subscribers taking a String will
                        // receive it.
                        EventBusManager.getInstance().post("cdStru=3");
                    }
                    // Re-applies section visibility, refreshes the banner adapter and restarts the
                    // carousel timer with the new list. The three follow-up requests start after
                    // that.
                    initViewPager();
                    getDataList();
                    getEduList();
                    if (cdStru == 1 || cdStru == 0) {
                        getRecommend();
                    } else {
                        // Roles other than 0 and 1 never ask the server, so the floating button is
                        // hidden directly.
                        btuRecommend.setVisibility(View.GONE);
                    }
                }
                startDismissAnimation(100);
            }

            @Override
            public void onLoadFailure(String failureMsg) {
                startDismissAnimation(100);
                // Message 2 is handled the same as message 1 in handleMessage.
                handler.sendEmptyMessage(2);

            }
        }).post();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.frag_home;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_doctor_team) {
            goDoctorGroup();
            return;
        }

        if (v.getId() == R.id.ll_article) {
            startActivity(new Intent(mContext, MainActivity.class).putExtra("fragPage", 2));
            return;
        }

        if (v.getId() == R.id.ll_msg_center) {
            startActivity(new Intent(mContext, MsgCenterActivity.class));
            return;
        }
        if (v.getId() == R.id.ll_qr_code) {// 我的名片
            shareQrCode();
            return;
        }
        int idStatus = (int) sharedPreferencesUtil.getValue("idStatus", Integer.class);
        if (idStatus == 0) {//实名认证状态
            // Status 0 shows a two-button dialog whose confirm button opens
            // UserAuthenticationActivity. Status 9 below does the same with different text.
            DisplayUtil.showIOSAlertDialog(mContext, "",
                    "  \n您需要先通过实名认证，才能使\n用软件的全部功能\n  ", "去认证", "取消", new DialogInterface.OnClickListener() {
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
        } else if (9 == idStatus) {//认证审核失败
            DisplayUtil.showIOSAlertDialog(mContext, "",
                    "  \n您的实名认证审核未通过，需要\n重新认证，请仔细核对您的填写\n信息\n  ", "去认证", "取消", new DialogInterface.OnClickListener() {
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
        } else if (1 == idStatus) {//认证中
            // Status 1 only informs: one button closes the dialog and nothing is opened.
            DisplayUtil.showIOSAlertDialog(mContext, "",
                    "  \n您的实名认证还在审核中，审核\n通过之后即可使用软件的全部功\n能，请您耐心等待\n  ", "我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            // idGroup is written by getDataList. Teleconsultation and two-way referral refuse with
            // a toast while it is empty.
            String s = sharedPreferencesUtil.getValue("idGroup", String.class);
            switch (v.getId()) {
                case R.id.ll_book_data:
                    startActivity(new Intent(mContext, TeachingMaterialsActivity.class).putExtra("teaching_material", "1"));
                    break;
                case R.id.ll_telemedicine://远程会诊
                    if (StrUtils.isEmpty(s)) {
                        DisplayUtil.showToast("请先加入团队");
                        return;
                    }
                    // isConsultation is 1 only when the last summary response had "cons" with
                    // isOpen 1.
                    boolean isConsultationOpen = ((int) sharedPreferencesUtil.getValue("isConsultation", Integer.class)) == 1;
                    if (!isConsultationOpen) {
                        DisplayUtil.showToast("您暂未开通远程会诊服务，请先开通");
                        return;
                    }
                    startActivity(new Intent(mContext, ConsultationListActivity.class));

                    break;
                case R.id.ll_inquiry_form:
                    startActivity(new Intent(mContext, InterrogationTableActivity.class).putExtra("interrogation_table", "1"));
                    break;
                case R.id.ll_medication:
                    startActivity(new Intent(mContext, MedicaUseActivity.class));
                    break;
                case R.id.ll_bp_measu:// 血压测量
                    startActivity(new Intent(mContext, BpMeasureActivity.class));
                    break;
                case R.id.ll_follow_up:// 随访计划
                case R.id.ll_mta_follow_up:// 随访计划
                    startActivity(new Intent(mContext, FollowUpPlanActivity.class).putExtra("up_page", "0"));
                    break;
                case R.id.ll_bp_control:
                    startActivity(new Intent(mContext, BpStandardActivity.class));
                    break;
                case R.id.ll_twoReferral:
                    if (StrUtils.isEmpty(s)) {
                        DisplayUtil.showToast("请先加入团队");
                        return;
                    }
                    startActivity(new Intent(mContext, TwoWayReferralListActivity.class));
                    break;
                case R.id.ll_qr_code://二维码
                    shareQrCode();
                    break;
            }
        }
    }


    /**
     * With a stored idGroup and role 1, opens the team page straight from preferences. Otherwise
     * it asks the server in inMyDocGroup. pageType is 1 only when docRole is "1", and an empty
     * nmGroup falls back to the stored "hospital" value.
     */
    private void goDoctorGroup() {
        String s = sharedPreferencesUtil.getValue("idGroup", String.class);

        if (!StrUtils.isEmpty(s) && cdStru == 1) {
            sharedPreferencesUtil.getValue("yltBasicsId", String.class);
            String idItem = sharedPreferencesUtil.getValue("idItem", String.class);
            String nmPi = sharedPreferencesUtil.getValue("nmPi", String.class);
            String nmGroup = sharedPreferencesUtil.getValue("nmGroup", String.class);
            String docRole = sharedPreferencesUtil.getValue("docRole", String.class);
            String typeGroup = sharedPreferencesUtil.getValue("typeGroup", String.class);
            String nmOrgPi = sharedPreferencesUtil.getValue("nmOrgPi", String.class);
            if (nmGroup == null || "".equals(nmGroup)) {
                nmGroup = sharedPreferencesUtil.getValue("hospital", String.class);
            }
            startActivity(new Intent(mContext, DocTeamMtaActivity.class).putExtra("pageType", "1".equals(docRole) ? 1 : 0).putExtra("idDoctor", "-1")
                    .putExtra("idGroup", s).putExtra("idItem", idItem).putExtra("nmPi", nmPi).putExtra("typeGroup", typeGroup)
                    .putExtra("nmGroup", nmGroup).putExtra("nmOrgPi", nmOrgPi));
        } else {

            inMyDocGroup(ConstantURLs.MY_TEAM_ACTION);
        }

    }

    /**
     * Sends the stored yltBasicsId, or "" when empty, as idDoctor. It reads the list of views for
     * the account and saves every role it contains as a comma list in "viewsStr". For example,
     * entries with cdStru "2" and blank give "2,1,".
     */
    private void getDataList() {
        String yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        Map<String, String> map = new HashMap<>();
        map.put("idDoctor", StrUtils.isEmpty(yltBasicsId) ? "" : yltBasicsId);
        new OkHttpUtil(mContext, ConstantURLs.GET_TEAM_VIEW_LIST, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                String data = json.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    TypeToken<List<SwitchView>> typeToken = new TypeToken<List<SwitchView>>() {
                    };
                    List<SwitchView>list = mGson.fromJson(data, typeToken.getType());
                    if (list != null && list.size() > 0) {
                        String views = "";
                        for (SwitchView v : list) {
                            // A blank role in an entry counts as 1.
                            int cdStru = 1;
                            if (!StrUtils.isEmpty(v.getCdStru())) {
                                cdStru = Integer.parseInt(v.getCdStru());
                            }
                            views+=cdStru+",";
                            // With exactly one view, that role becomes the stored cdStru. If it is
                            // 1 and differs from the fragment's current cdStru while the fragment
                            // is visible, MainActivity is opened with fragPage 1.
                            if (list.size() == 1) {
                                sharedPreferencesUtil.setValue("cdStru", cdStru);
                                if (isFragmentVisible() && cdStru == 1 && cdStru != FragHome.this.cdStru) {// 经纪人
                                    startActivity(new Intent(mContext, MainActivity.class).putExtra("fragPage", 1));
                                }
                            }
                            // Only entries matching the stored role copy their group fields into
                            // preferences. If several match, the last one's values are kept.
                            if (cdStru == (int) sharedPreferencesUtil.getValue("cdStru", Integer.class)) {//如果相对应的是当前的身份
                                String idItemView = v.getIdItemView();
                                String idGroup = v.getIdGroup();
                                String doctorId = v.getIdGroup();
                                String typeGroup = v.getTypeGroup();
                                String nmPi = v.getNmPi();
                                String nmGroup = v.getNmGroup();
                                String docRole = v.getDocRole();
                                String nmOrgPi = v.nmOrgPi;
                                String cdGroup = v.cdGroup;
                                String idPi = v.getIdPi();
                                sharedPreferencesUtil.setValue("cdGroup", cdGroup);
                                sharedPreferencesUtil.setValue("idGroup", idGroup);
                                sharedPreferencesUtil.setValue("idDoctor", doctorId);
                                sharedPreferencesUtil.setValue("idItem", idItemView);
                                sharedPreferencesUtil.setValue("typeGroup", typeGroup);
                                sharedPreferencesUtil.setValue("nmPi", nmPi);
                                sharedPreferencesUtil.setValue("nmGroup", nmGroup);
                                sharedPreferencesUtil.setValue("docRole", docRole);
                                sharedPreferencesUtil.setValue("nmOrgPi", nmOrgPi);
                                sharedPreferencesUtil.setValue("idPi", idPi);
                                String yltBasicsId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
                                // The statistics tile is shown only when the signed-in id equals
                                // the entry's idPi. Nothing in this method hides it again.
                                if (yltBasicsId.equals(idPi)) {//如果是本人
                                    ll_statistics.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        sharedPreferencesUtil.setValue("viewsStr", views);
                    }
                }
            }

            @Override
            public void onLoadFailure(String failureMsg) {
            }
        }).getCloud();
    }

    /**
     * Replaces eduList only when the parse gives a list, then notifies the adapter. Article
     * visibility is re-applied here because cdStru 3 keeps the section hidden.
     */
    private void getEduList() {
        Map<String, String> map = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.HOME_EDU_LIST, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                String success = json.optString("data");
                if (!TextUtils.isEmpty(success)) {
                    TypeToken<List<EduArticle>> typeToken = new TypeToken<List<EduArticle>>() {
                    };
                    List<EduArticle> eduArticles = mGson.fromJson(success, typeToken.getType());
                    if (eduArticles != null) {
                        eduList.clear();
                        eduList.addAll(eduArticles);
                    }
                    articleAdapter.notifyDataSetChanged();
                    // The view may be unbound by the time the response arrives, so visibility is
                    // only set while it is still bound.
                    if (ll_article_root == null) return;
                    if (cdStru == 3) {
                        ll_article_root.setVisibility(View.GONE);
                    } else {
                        ll_article_root.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onLoadFailure(String failureMsg) {
            }
        }).getCloud();
    }

    /**
     * Only the exact string "1" in "data" shows the floating button. Any other value, or no value,
     * hides it. A failure leaves it unchanged.
     */
    public void getRecommend() {//获取是否是推荐的医生
        Map<String, String> param = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.GET_DOCTOR_RECOMMEND, param, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                String data = json.optString("data");
                if ("1".equals(data)) {//如果医生是被推荐的
                    btuRecommend.setVisibility(View.VISIBLE);
                } else {
                    btuRecommend.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadFailure(String failureMsg) {
            }
        }).getCloud();
    }

    /**
     * Picks a screen from checkStatus and action. For -1 and 1, action 0 starts the join flow, 1
     * opens SecondDocGroupActivity, 2 opens TotalDocGroupActivity, and 3 opens
     * SecondDocGroupActivity with page_type "3". Status 0 shows a waiting dialog. Status 2 shows a
     * toast when toastFlag is 0 and otherwise starts the join flow.
     */
    private void inMyDocGroup(String key) {//判断是否加入团队及加入团队的信息
        Map<String, String> param = new HashMap<>();
        new OkHttpUtil(mContext, key, param, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                if (1 == json.optInt("status")) {
                    JSONObject jsonObject = json.optJSONObject("success");
                    if (-1 == jsonObject.optInt("checkStatus")) {//未加入
                        if (jsonObject.optInt("action") == 0) {
                            inputGroupId();
                        } else if (1 == jsonObject.optInt("action")) {
                            startActivity(new Intent(mContext, SecondDocGroupActivity.class).putExtra("docId", sharedPreferencesUtil.getValue("docid", String.class)));
                        } else if (2 == jsonObject.optInt("action")) {
                            startActivity(new Intent(mContext, TotalDocGroupActivity.class).putExtra("docId", sharedPreferencesUtil.getValue("docid", String.class)));
                        } else if (3 == jsonObject.optInt("action")) {
                            startActivity(new Intent(mContext, SecondDocGroupActivity.class).putExtra("docId", sharedPreferencesUtil.getValue("docid", String.class)).putExtra("page_type", "3"));
                        }
                    } else if (jsonObject.optInt("checkStatus") == 0) {//审核中
                        DisplayUtil.showIOSAlertDialog(mContext, "", "您的加入团队申请已提交成功，\n请等待负责人验证。", "我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else if (1 == jsonObject.optInt("checkStatus")) {//审核通过
                        // Status 1 adds a toast when toastFlag is 0, then follows the same action
                        // table as status -1.
                        if (jsonObject.optInt("toastFlag") == 0) {
                            DisplayUtil.showToast("您已加入医生团队");
                        }
                        if (jsonObject.optInt("action") == 0) {
                            inputGroupId();
                        } else if (1 == jsonObject.optInt("action")) {
                            startActivity(new Intent(mContext, SecondDocGroupActivity.class).putExtra("docId", sharedPreferencesUtil.getValue("docid", String.class)));
                        } else if (2 == jsonObject.optInt("action")) {
                            startActivity(new Intent(mContext, TotalDocGroupActivity.class).putExtra("docId", sharedPreferencesUtil.getValue("docid", String.class)));
                        } else if (3 == jsonObject.optInt("action")) {
                            startActivity(new Intent(mContext, SecondDocGroupActivity.class).putExtra("docId", sharedPreferencesUtil.getValue("docid", String.class)).putExtra("page_type", "3"));
                        }
                    } else if (2 == jsonObject.optInt("checkStatus")) {//审核拒绝
                        if (jsonObject.optInt("toastFlag") == 0) {
                            DisplayUtil.showToast("您的团队申请被拒绝");
                        } else {
                            inputGroupId();
                        }
                    }
                }
                // Runs after every success, whatever the status, and also on failure below, so the
                // team tile is enabled again after any reply.
                if (ll_doctor_team != null) {
                    ll_doctor_team.setEnabled(true);
                }

            }

            @Override
            public void onLoadFailure(String failureMsg) {
                if (ll_doctor_team != null) {
                    ll_doctor_team.setEnabled(true);
                }
            }
        }).post();
    }

    /**
     * 加入团队
     */
    private void inputGroupId() {
        GoAddGroupHelper.goAddGroup(mContext);
    }


    /**
     * 切换至个人二维码
     */
    private void shareQrCode() {
        startActivity(new Intent(mContext, MyQcCodeActivity2.class));

    }

    /**
     * 获取消息列表
     */
    private void getRongCloudConversationList() {
        List<MsgCategory> msgCategoryLists = new ArrayList<>();
        msgCategoryLists.add(0, msgCategoryList.get(0));
        msgCategoryLists.add(1, msgCategoryList.get(1));
        msgCategoryLists.add(2, msgCategoryList.get(2));
        msgCategoryLists.add(3, msgCategoryList.get(3));
        msgCategoryLists.add(4, msgCategoryList.get(4));
        msgCategoryList.clear();
        msgCategoryList.addAll(msgCategoryLists);

    }

    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * fragment. Messages 1 and 2 come from the summary request, and WHEEL_SIGNAL comes from
     * runnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                case 2:
                    getRongCloudConversationList();
                    break;
                case WHEEL_SIGNAL:
                    // Returning here ends the carousel cycle, because nothing is reposted. With
                    // zero or one banner it stays stopped until a touch on the pager ends or
                    // initViewPager runs again after a server response.
                    if (bannerList.size() == 0 || bannerList.size() == 1) {
                        return;
                    }
                    if (!isScrollingOrPressed) {//当前没有触摸状态
                        // Moves one page forward with smooth scrolling, only when no touch is in
                        // progress.
                        vp_banner.setCurrentItem(vp_banner.getCurrentItem() + 1, true);
                    }
                    // The remove-then-post pair keeps a single pending runnable, so the cycle goes
                    // on every cycleMillis.
                    handler.removeCallbacks(runnable);//移除任务
                    handler.postDelayed(runnable, cycleMillis);//开启轮播
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsg(ImMsgCountEvent imUnreadMsgCount) {
        int tcMsgUnreadCount = TcImHelper.getImMsgUnreadCount_C();//im未读消息数
        if (tiv_msg_center != null) {
            if (cdStru == 1) {//如果是经纪人
                tiv_msg_center.setText(tcMsgUnreadCount + centerMsgCount);// 更新消息中心小红点
            } else {
                tiv_msg_center.setText(tcMsgUnreadCount + centerMsgCount);// 小红点
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getDataFromServer(false);
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getDataFromServer(false);
            cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onBaseOperationListener(Object... obj) {
        StrUtils.isEmpty((String) obj[0]);
    }


    /**
     * 开始进度条动画，在数据加载时使用。
     */
    private void startProgressAnimation(int start, int end) {
        loading_progress_bar.setProgress(0);
        loading_progress_bar.setVisibility(View.VISIBLE);
        loading_progress_bar.setAlpha(1f); // 确保可见性

        ObjectAnimator animation = ObjectAnimator.ofInt(loading_progress_bar, "progress", start, end);
        animation.setDuration(1500); // 动画时间
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * 数据加载完成后结束动画。
     */
    private void startDismissAnimation(final int progressValue) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(loading_progress_bar, "alpha", 1f, 0f);
        animation.setDuration(1500); // 淡出动画
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                int max = 100;
                int remaining = max - progressValue;
                if (loading_progress_bar != null) {
                    loading_progress_bar.setProgress((int) (progressValue + remaining * progress));
                }
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (loading_progress_bar != null) {
                    loading_progress_bar.setProgress(0);
                    loading_progress_bar.setVisibility(View.GONE);
                }
            }
        });
        if (animation != null) {
            animation.start();
        }
    }

    /**
     * 添加浮动按钮
     */

    private void addFloatBtn() {
        // Overlays a full-size AbsoluteLayout on cl_root so the button can be placed by pixel. It
        // starts at 0,0 and hidden. setTouchListener moves it after layout, and getRecommend
        // decides whether it shows.
        mFloatBtnWrapper = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.float_btn, null, false);
        btuRecommend = (ImageView) mFloatBtnWrapper.findViewById(R.id.iv_shine);
        mFloatRootView = new AbsoluteLayout(mContext);
        cl_root.addView(mFloatRootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFloatBtnWindowParams = new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0);
        mFloatRootView.addView(mFloatBtnWrapper, mFloatBtnWindowParams);
        btuRecommend.setVisibility(View.GONE);
    }

    /**
     * The edge padding is 10 dp rounded: at density 3, 10 × 3 + 0.5 = 30.5, which becomes 30 px.
     */
    private void setTouchListener() {
        final float density = mContext.getResources().getDisplayMetrics().density;
        final int dpToPx5 = (int) (10 * density + 0.5);

        mEdgePadding = dpToPx5;

        // after layout complete, set float-window position 设置浮动窗口的位置
        mFloatRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFloatBtnWindowParams = new AbsoluteLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (mFloatRootView.getRight() - mFloatBtnWrapper.getWidth() - dpToPx5),
                        mFloatRootView.getBottom() - mFloatBtnWrapper.getHeight());
                mFloatRootView.removeAllViews();
                mFloatRootView.addView(mFloatBtnWrapper, mFloatBtnWindowParams);
                mFloatRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                mFloatViewBoundsInScreens = new Rect();
                int[] posOnScreen = new int[2];
                Math.max(posOnScreen[1], mFloatBtnWrapper.getTop());
                cl_root.getLocationOnScreen(posOnScreen);
                // The drag bounds are cl_root's rectangle on screen. They are passed with its
                // screen top and the padding so FloatTouchListener can limit movement to that
                // area.
                mFloatViewBoundsInScreens.set(
                        posOnScreen[0], posOnScreen[1],
                        posOnScreen[0] + cl_root.getWidth(), cl_root.getHeight() + posOnScreen[1]);
                mFloatTouchListener = new FloatTouchListener(mContext, mFloatViewBoundsInScreens, mFloatBtnWrapper, mFloatBtnWindowParams, posOnScreen[1], mEdgePadding);
                mFloatTouchListener.setFloatButtonCallback(new FloatTouchListener.FloatButtonCallback() {
                    @Override
                    public void onTouch() {
                    }

                    @Override
                    public void onPositionChanged(int left, int top, int right, float dist) {
                    }
                });
                // Dragging goes through FloatTouchListener. A click opens the recommendation list.
                btuRecommend.setOnTouchListener(mFloatTouchListener);
                btuRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, RecommendListActivity.class));
                    }
                });

            }
        });
    }
    @Subscribe
    public void onEventMainThread(JPushEvent jPushEvent) {
        // A push refreshes with the progress bar only while the fragment is visible. Otherwise it
        // waits for the next resume or unhide.
        if (isFragmentVisible()) getDataFromServer(true);
    }
}
