/*
 * Builds the home tab's views once, then fills them from HomePresenter. loadData starts three
 * requests, and their answers come back through showConfig, showHomeInfo, showArticles and the
 * IHomeView setters. Taps on banner, menu and hot-choice items all go through gotoPage, which
 * routes by the item's type and id. EventBus events, and each time the tab becomes visible, ask
 * the presenter again for the unread count or the doctor's details. The doctor kept from the last
 * home info decides where the team menu leads.
 */
package com.fentedex.moudle_home.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.bean.event.AllDotReFreshEvent;
import com.fentedex.common.bean.event.HomeUserInfoEvent;
import com.fentedex.common.bean.event.ReceiveNewMessageEvent;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.HomeIntent;
import com.fentedex.common.route.moudle.MsgIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CarouselMsgView;
import com.fentedex.common.widget.TipView;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.adapter.HomeArticleAdapter;
import com.fentedex.moudle_home.adapter.HomeBannerAdapter;
import com.fentedex.moudle_home.adapter.HomeCarouselMsgAdapter;
import com.fentedex.moudle_home.adapter.HomeHotChoiceAdapter;
import com.fentedex.moudle_home.adapter.HomeMenuAdapter;
import com.fentedex.moudle_home.entity.CarouselMsgEntity;
import com.fentedex.moudle_home.entity.EduArticleEntity;
import com.fentedex.moudle_home.entity.HomeConfigDetailEntity;
import com.fentedex.moudle_home.entity.HomeInfoEntity;
import com.fentedex.moudle_home.utils.HomeMenuIdConfig;
import com.jzgx.qrcode.QrCodeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 首页, the first tab of HomeActivity: the doctor's header and figures, the banner, the menu grid
 * with its red dots, the hot choices, the message carousel and the education articles. The header
 * opens the QR scanner (web login) and the message centre.
 */
public class HomeFragment extends LazyLoadFragment implements IHomeView {

    /**
     * This is created in initView and is null before that, hence the check in onDestroy.
     */
    private HomePresenter presenter;
    private ImageView ivHead;
    private ImageView ivVip;
    private TextView tvName;
    private TextView tvDoctorTitle;
    private TipView tipMsg;
    private TextView tvStatisticsYear;
    private TextView tvStatisticsWeek;
    private TextView tvStatisticsMonth;
    private TextView tvStatisticsSum;
    private CarouselMsgView<CarouselMsgEntity> carouselMsg;
    /**
     * Records whether the carousel already has its layout and adapter; later lists only replace
     * the messages.
     */
    private boolean carouselSet;
    private HomeBannerAdapter bannerAdapter;
    private HomeMenuAdapter menuAdapter;
    private HomeHotChoiceAdapter hotChoiceAdapter;
    private HomeArticleAdapter articleAdapter;
    /**
     * Holds the doctor from the latest home info; while it is null, the team menu leads to the
     * join screen.
     */
    private HomeInfoEntity.DinfoBean doctor;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_home;
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The fragment is passed both as the view and as the fragment that the presenter binds
        // requests to and calls show methods on.
        presenter = new HomePresenter(this, this);
        ivHead = findViewById(R.id.iv_head);
        ivVip = findViewById(R.id.iv_vip);
        tvName = findViewById(R.id.tv_name);
        tvDoctorTitle = findViewById(R.id.tv_doctor_title);
        tipMsg = findViewById(R.id.tip_msg);
        tvStatisticsYear = findViewById(R.id.tv_statistics_year);
        tvStatisticsWeek = findViewById(R.id.tv_statistics_week);
        tvStatisticsMonth = findViewById(R.id.tv_statistics_month);
        tvStatisticsSum = findViewById(R.id.tv_statistics_sum);
        carouselMsg = findViewById(R.id.carousel_msg);

        RecyclerView rvBanner = findViewById(R.id.rv_banner);
        RecyclerViewUtils.initLinearH(mContext, rvBanner);
        // Each banner item is five sixths of the screen width, so 1080 px gives 1080 * 5 / 6 = 900
        // px; integer division drops any remainder.
        bannerAdapter = new HomeBannerAdapter(getResources().getDisplayMetrics().widthPixels * 5 / 6);
        rvBanner.setAdapter(bannerAdapter);

        RecyclerView rvMenu = findViewById(R.id.rv_menu);
        RecyclerViewUtils.initVerticalGridLayoutManager(rvMenu, mContext, 4);
        menuAdapter = new HomeMenuAdapter();
        rvMenu.setAdapter(menuAdapter);

        RecyclerView rvHotChoice = findViewById(R.id.rv_hot_choice);
        RecyclerViewUtils.initVerticalGridLayoutManager(rvHotChoice, mContext, 2);
        hotChoiceAdapter = new HomeHotChoiceAdapter();
        rvHotChoice.setAdapter(hotChoiceAdapter);

        RecyclerView rvArticle = findViewById(R.id.rv_article);
        RecyclerViewUtils.initLinearNotLineV(mContext, rvArticle);
        articleAdapter = new HomeArticleAdapter();
        rvArticle.setAdapter(articleAdapter);
    }

    @Override
    public void setListener() {
        // The scanned text goes as it is to the web-login screen, and a recognition failure only
        // shows a toast.
        findViewById(R.id.iv_scan).setOnClickListener(v -> QrCodeUtils.scan(getActivity(),
                new QrCodeUtils.CustomQrCodeRecognitionListener() {
                    @Override
                    public void onSuccess(String result) {
                        HomeIntent.openScan2LoginActivity(result);
                    }

                    @Override
                    public void onFail(android.content.Context context, String msg) {
                        showToast(msg);
                    }
                }));
        findViewById(R.id.fl_msg).setOnClickListener(v -> MsgIntent.openMessageCenterActivity());
        // Each listener reads the adapter's data at click time, so it follows any later
        // setNewData.
        bannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeConfigDetailEntity.Banner.BannerBean item = bannerAdapter.getData().get(position);
            gotoPage(item.getType(), item.getTitle(), item.getId(), item.getHref());
        });
        // Menu and hot-choice items pass route as the address, while banners pass href.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeConfigDetailEntity.Menu.MenuBean item = menuAdapter.getData().get(position);
            gotoPage(item.getType(), item.getTitle(), item.getId(), item.getRoute());
        });
        hotChoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeConfigDetailEntity.Ad.AdBean item = hotChoiceAdapter.getData().get(position);
            gotoPage(item.getType(), item.getTitle(), item.getId(), item.getRoute());
        });
        articleAdapter.setOnItemClickListener((adapter, view, position) -> {
            EduArticleEntity item = articleAdapter.getData().get(position);
            // Articles always open as web pages, with no type check.
            CommonIntent.openBaseWebViewActivity(item.getUrl(), item.getTitle());
        });
    }

    @Override
    public void loadData() {
        // These are three independent requests whose answers may arrive in any order, each filling
        // its own part of the screen.
        presenter.getHomeConfig();
        presenter.getHomeInfo();
        presenter.getHomeEduList();
    }

    /** The unread count is asked again each time the tab is seen. */
    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Only becoming visible refreshes the count; hiding the tab does nothing.
        if (isVisibleToUser) {
            presenter.getMsgAllCount();
        }
    }

    /**
     * "h5" opens the address, "native" the screen of the menu id; other types are not handled.
     */
    private void gotoPage(String type, String title, String id, String url) {
        // A click that comes too soon after the previous one is dropped, so a double tap opens one
        // page.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if ("h5".equals(type)) {
            CommonIntent.openBaseWebViewActivity(url, title);
        } else if ("native".equals(type)) {
            // A "native" item must carry an id, because switching on a null String throws
            // NullPointerException; unknown ids do nothing.
            switch (id) {
                case HomeMenuIdConfig.LOVE_IS_RECOMMENDED:
                    HomeIntent.openLoveRecommendActivity();
                    break;
                case HomeMenuIdConfig.FOLLOW_UP_PLAN:
                    PatentIntent.openFollowTaskActivity();
                    break;
                case HomeMenuIdConfig.ADD_PATIENT:
                    PatentIntent.openAddPatientActivity();
                    break;
                case HomeMenuIdConfig.DOCTOR_TEAM:
                    // A doctor who has joined opens the team with the organisation id and the
                    // organisation list as JSON; otherwise, including before the doctor is known,
                    // the join screen opens.
                    if (doctor != null && doctor.isFgJoinOrg()) {
                        HomeIntent.openDoctorTeamActivity(doctor.getIdOrg(), GsonUtils.getInstance().toJson(doctor.getDocOrgList()));
                    } else {
                        HomeIntent.openAddDoctorTeamActivity();
                    }
                    break;
                case HomeMenuIdConfig.STANDARD_MEASUREMENT:
                    HomeIntent.openStandardMeasureActivity();
                    break;
                case HomeMenuIdConfig.PRE_SCREEN:
                    PatentIntent.openSelectScreenActivity();
                    break;
                default:
                    break;
            }
        }
    }

    void showConfig(HomeConfigDetailEntity config) {
        // A section replaces its list only when it is present, so a config that lacks one keeps
        // what that grid showed before.
        if (config.getBanner() != null && config.getBanner().getData() != null) {
            bannerAdapter.setNewData(config.getBanner().getData());
        }
        if (config.getMenu() != null && config.getMenu().getData() != null) {
            menuAdapter.setNewData(config.getMenu().getData());
        }
        if (config.getAd() != null && config.getAd().getData() != null) {
            hotChoiceAdapter.setNewData(config.getAd().getData());
        }
    }

    void showHomeInfo(HomeInfoEntity.DinfoBean doctor, Map<String, Integer> redDots, List<CarouselMsgEntity> messages) {
        // This is stored first so gotoPage sees the latest doctor, even when that doctor is null.
        this.doctor = doctor;
        // The red-dot map is swapped and the whole menu is redrawn, since any item's dot may have
        // changed.
        menuAdapter.setRedDotMap(redDots);
        menuAdapter.notifyDataSetChanged();
        // An empty or null list leaves the carousel as it was.
        if (messages != null && !messages.isEmpty()) {
            // The layout and adapter are given only with the first list; later calls just replace
            // the messages before start runs again.
            if (carouselSet) {
                carouselMsg.setTipList(messages);
            } else {
                carouselMsg.setTipList(messages, R.layout.item_home_carousel_msg, new HomeCarouselMsgAdapter());
                carouselSet = true;
            }
            carouselMsg.start();
        }
    }

    void showArticles(List<EduArticleEntity> list) {
        // Replaces the article list wholesale; the presenter does not pass null here.
        articleAdapter.setNewData(list);
    }

    @Override
    public void setVipVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the header closes up when the badge is hidden.
        ivVip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDoctorName(String name) {
        tvName.setText(name);
    }

    @Override
    public void setDoctorTitle(String text) {
        tvDoctorTitle.setText(text);
    }

    @Override
    public void setHeadUrl(String headUrl) {
        GlideUtils.loadHeaderUrl(mContext, headUrl, ivHead);
    }

    @Override
    public void setStatisticsBar(String yearCount, String weekCount, String monthCount, String sumCount) {
        tvStatisticsYear.setText(yearCount);
        tvStatisticsWeek.setText(weekCount);
        tvStatisticsMonth.setText(monthCount);
        tvStatisticsSum.setText(sumCount);
    }

    @Override
    public void setUnReadAllCount(int count) {
        tipMsg.setText(count);
    }

    /** The home screen asks for no missing details, so there is no dialog to close. */
    @Override
    public void completeUserInfoDialogDismiss() {
    }

    /**
     * The figures of the bar: patients in all, newly taken in, the rate within standard and its
     * change (percent).
     */
    @Override
    public void updateStaticInfo(int total, double riseValue, double lossValue, int key) {
        // Shows up to two decimals and drops trailing zeros, so 12.50 shows as 12.5 and 3.0 as 3.
        DecimalFormat percent = new DecimalFormat("0.##");
        // The year slot gets lossValue with a plus sign when it is above zero, so 2.5 gives
        // "+2.5%". The week slot gets key, the month slot gets riseValue with "%", and the sum
        // slot gets total. Zero has no added sign, and a negative value keeps its minus from the
        // format.
        setStatisticsBar((lossValue > 0 ? "+" : "") + percent.format(lossValue) + "%", String.valueOf(key),
                percent.format(riseValue) + "%", String.valueOf(total));
    }

    /** The home screen shows no follow-up progress bar. */
    @Override
    public void updateScrollBar(int total, int currentAllCount, int returnVisitAllCount) {
    }

    /**
     * Reloads the whole home info, header and red dots included, whenever another screen posts a
     * user info change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeUserInfo(HomeUserInfoEvent event) {
        presenter.getHomeInfo();
    }

    /**
     * Both a new message and a red-dot refresh only fetch the unread total again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(ReceiveNewMessageEvent event) {
        presenter.getMsgAllCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDotRefresh(AllDotReFreshEvent event) {
        presenter.getMsgAllCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDetachedView is skipped when initView never ran and presenter is still null.
        if (presenter != null) {
            presenter.onDetachedView();
        }
    }
}
