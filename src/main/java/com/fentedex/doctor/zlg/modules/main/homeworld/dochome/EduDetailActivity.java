/*
 * Renders the detail page of one education item: it fetches the item by the id passed in the
 * intent, fills a header, loads the item's content URL into a JS-bridge web view with an animated
 * progress bar, and lists comments with pull-to-refresh paging. processLogic sets up the adapters
 * and requests the detail; when that succeeds, setData2View stores the result and fills the
 * screen. Comment paging only starts once setData2View sets nextUrl. Every action in onClick
 * except back depends on eduDetail being loaded. Local changes to favourite, praise and comments
 * update eduDetail, the views and the adapter lists, and most of them post the Education object on
 * the event bus.
 */
package com.fentedex.doctor.zlg.modules.main.homeworld.dochome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.EduCommentListAdapter;
import com.fentedex.doctor.zlg.adapter.PicListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.EduComment;
import com.fentedex.doctor.zlg.bean.input.EduDetail;
import com.fentedex.doctor.zlg.bean.input.EduPraise;
import com.fentedex.doctor.zlg.bean.input.Education;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeHandler;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeWebView;
import com.fentedex.doctor.zlg.ui.jsbridge.CallBackFunction;
import com.fentedex.doctor.zlg.ui.popupwindow.EduCommentPopupWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareData;
import com.fentedex.doctor.zlg.ui.popupwindow.ShareWayPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.InformationUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.VersionUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EduDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.rl_edu_detail_root)
    RelativeLayout rl_edudetail_root;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ptrsv_edu)
    PullToRefreshScrollView ptrsv_edu;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.tv_no_network)
    TextView tv_no_network;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_see)
    TextView tv_see;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_title_edu)
    TextView tv_title_edu;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.wv_content)
    BridgeWebView wv_content;
    @BindView(R.id.clv_pics)
    CustomListView clv_pics;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_praise_num)
    TextView tv_praise_num;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.clv_comments)
    CustomListView clv_comments;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.ll_more_edu)
    LinearLayout ll_more_edu;
    @BindView(R.id.tv_more_one)
    TextView tv_more_one;
    @BindView(R.id.tv_more_two)
    TextView tv_more_two;
    @BindView(R.id.ll_video_root)
    LinearLayout ll_video_root;

    /**
     * Image options for the author avatar, kept in memory and drawn with rounded corners of radius
     * 200.
     */
    private DisplayImageOptions options;
    /**
     * Null until the detail request succeeds; onClick and the paging code use it as the sign that
     * the page has loaded.
     */
    private EduDetail eduDetail;
    /**
     * List shown by eduCommentListAdapter. It is a separate list from eduDetail.getEducomment(),
     * so a change to the comments has to update both lists.
     */
    private List<EduComment> eduCommentList;
    private EduCommentListAdapter eduCommentListAdapter;
    private List<String> picList;
    private PicListAdapter picListAdapter;
    private EduCommentPopupWindow eduCommentPopupWindow;
    /**
     * Item id read from the intent extra "id"; it is -1 when the extra is absent, and it is sent
     * as "eduid" in the detail request.
     */
    private int id;
    /**
     * Next comment page URL. It is null until setData2View sets it to the first comment page, and
     * it is then replaced by each response's next_url. When it is empty, pulling up loads nothing
     * more.
     */
    private String nextUrl;
    /**
     * Value read from preferences; 3 hides the related-items block and the share button.
     */
    private int cdStru;
    /**
     * Progress bar value read just before each progress step, used as the start value of the next
     * animation.
     */
    private int currentProgress;
    /**
     * Set while the fade-out animation runs, so that further 100% progress callbacks do not start
     * a second fade-out.
     */
    private boolean isAnimStart =false;
    /**
     * Image URLs sent by the page's first bridge call that parses them; later calls reuse this
     * list.
     */
    private  List<String> imageGalleryList;

    @Override
    protected void loadViewLayout() {
        // Orientation follows the sensor; onConfigurationChanged adjusts the immersion bar when it
        // flips.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setContentView(R.layout.activity_edu_detail);
        // Hides the base activity's title bar; this layout has its own title views.
        rl_title.setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {
        // Shows tv_empty in place of the comment list while the adapter has no rows.
        clv_comments.setEmptyView(tv_empty);
    }

    @Override
    protected void addListener() {
        iv_back.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_praise_num.setOnClickListener(this);
        tv_more_one.setOnClickListener(this);
        tv_more_two.setOnClickListener(this);
        tv_down.setOnClickListener(this);
        tv_comment_num.setOnClickListener(this);
        // A pull on the scroll view loads the next comment page. LoadingLayout.isUp and isNoMore
        // are static flags shared with the loading layout.
        ptrsv_edu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LoadingLayout.isUp = true;
                // nextUrl stays empty until the detail has loaded, so a pull made before then also
                // ends here without touching eduDetail.
                if (StrUtils.isEmpty(nextUrl)) {
                    LoadingLayout.isNoMore = true;
                    // Completion is posted rather than called directly, so it runs after onRefresh
                    // has returned.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            ptrsv_edu.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    getCommentListFromServe(nextUrl);
                }
            }
        });

        clv_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Guard for an empty picture list. Otherwise the gallery opens at the tapped
                // position with the whole list.
                if (picList.size() == 0){
                    return;
                }
                Intent intent = new Intent(EduDetailActivity.this,GalleryActivity.class);
                intent.putExtra("currentPage",i);
                intent.putExtra("picUrls",(Serializable)picList);
                // NEW_TASK is added to the gallery intent even though the start comes from an
                // activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches one page of comments for the loaded item from the given URL and appends it to the
     * shown list. It is called only when nextUrl is non-empty, which means eduDetail is already
     * set.
     */
    private void getCommentListFromServe(String nextUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("eduid", String.valueOf(eduDetail.getEdu().getEduid()));
        new OkHttpUtil(this, nextUrl, map, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    // The next page link from the response; an empty value ends paging.
                    EduDetailActivity.this.nextUrl = jsonObject.optJSONObject("success").optString("next_url");
                    List<EduComment> eduCommentLists;
                    eduCommentLists = GsonUtil.getGson().fromJson(jsonObject.optJSONObject("success").optString("data"), new TypeToken<List<EduComment>>() {
                    }.getType());
                    // Each page is appended, so rows from earlier pages stay above it.
                    eduCommentList.addAll(eduCommentLists);
                    eduCommentListAdapter.notifyDataSetChanged();
                }
                // On a non-1 status nextUrl keeps its old value, so the no-more flag is worked out
                // from the previous link.
                LoadingLayout.isNoMore = StrUtils.isEmpty(EduDetailActivity.this.nextUrl);
                // Refresh state is ended on every success path, so the pull indicator never stays
                // open.
                ptrsv_edu.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String result) {
                ptrsv_edu.onRefreshComplete();
                DisplayUtil.showToast(R.string.get_data_error);
            }
        }).post();
    }

    @Override
    protected void processLogic() {
        // Read from preferences; a value of 3 hides the share button and the related-items block
        // here and in showMoreEdu.
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        // When there is no network, only the no-network message is shown. The detail request below
        // is still sent, and its success handler hides the message again.
        if (!NetUtil.isNetworkAvailable(getApplicationContext())) {
            ptrsv_edu.setVisibility(View.GONE);
            tv_down.setVisibility(View.GONE);
            tv_no_network.setVisibility(View.VISIBLE);
            tv_no_network.setText(R.string.net_error);
        }
        if (cdStru == 3) {
            // 隐藏视图
            ll_more_edu.setVisibility(View.GONE);
            tv_share.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        // Example: with no "id" extra the request below is sent with eduid "-1".
        id = intent.getIntExtra("id", -1);
        int read = intent.getIntExtra("read", 0);
        // Placeholder read count taken from the caller. setData2View later replaces it with the
        // server's click count.
        tv_read.setText(read + "人已读");

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();

        // The popup gets this activity twice. The tv_cancel and tv_publish ids handled in onClick
        // are not registered in addListener.
        eduCommentPopupWindow = new EduCommentPopupWindow(this, this);

        // The adapters must exist before the request below, because its success path adds to
        // eduCommentList.
        initEduComment();
        initPicList();
        getEduDetailFromServer();
    }

    private void initEduComment() {
        eduCommentList = new ArrayList<>();
        eduCommentListAdapter = new EduCommentListAdapter(this, eduCommentList);
        clv_comments.setAdapter(eduCommentListAdapter);
    }

    private void initPicList() {
        picList = new ArrayList<>();
        picListAdapter = new PicListAdapter(this, picList);
        clv_pics.setAdapter(picListAdapter);
    }

    /**
     * Requests the item detail by id. On status 1 it parses the "success" object into eduDetail
     * and fills the views; on failure it hides the content and shows the no-network message.
     */
    private void getEduDetailFromServer() {
        Map<String, String> map = new HashMap<>();
        map.put("eduid", String.valueOf(id));
        new OkHttpUtil(this, ConstantURLs.EDU_DETAIL, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    Gson gson = GsonUtil.getGson();
                    eduDetail = gson.fromJson(jsonObject.optString("success"), EduDetail.class);
                    setData2View();
                }
                // Runs for any parsed response, including a non-1 status, so the no-network text
                // is hidden even when nothing was shown.
                tv_no_network.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailure(String result) {
                ptrsv_edu.setVisibility(View.GONE);
                tv_down.setVisibility(View.GONE);
                tv_no_network.setVisibility(View.VISIBLE);
            }
        }).post();

    }

    /**
     * Fills the whole screen from eduDetail. It also sets nextUrl to the first comment page, which
     * enables paging, and posts the Education object on the event bus.
     */
    private void setData2View() {
        if (eduDetail == null) {
            return;
        }
        nextUrl = ConstantURLs.EDU_COMMENT_LIST;
        // 发送消息，通知更新
        EventBusManager.getInstance().post(eduDetail.getEdu());
        // Type 1 shows a slideshow title, or a video title when the item has media. Type 2 shows a
        // case title, and any other type leaves the title unchanged.
        showActivityTitle(eduDetail.getEdu().getTypes());
        tv_read.setText(eduDetail.getEdu().getClick() + "人已读");
        showEduInfo(eduDetail.getEdu());
        showMoreEdu(eduDetail.getWithEdu());
        // The first page of comments comes inside the detail response; later pages come through
        // getCommentListFromServe.
        addEduCommentList(eduDetail.getEducomment());
        // Both status fields are the strings "0" or "1"; any other value leaves the view as it is.
        showStartStatus(eduDetail.getIscollect());
        showPraiseStatus(eduDetail.getIsgood());
    }

    private void showActivityTitle(int types) {
        // 根据类型设置标题
        switch (types) {
            case 1:
                tv_title.setText("幻灯片详情");
                // Example: types 1 with a non-empty media string gives the video title; types 1
                // with empty media keeps the slideshow title.
                if (eduDetail !=null && !StrUtils.isEmpty(eduDetail.getEdu().getMedia())){
                    tv_title.setText("视频详情");
                }
                break;
            case 2:
                tv_title.setText("病例详情");
                break;
            default:
                break;
        }
    }


    /**
     * Fills the author header. It hides the plain title, description and picture list, and shows
     * the content through the web view instead, loading the item's content URL with added query
     * parameters.
     */
    private void showEduInfo(Education edu) {
        ImageLoader.getInstance().displayImage(edu.getAvator(), iv_head, options);
        tv_type.setText(edu.getShowName());
        tv_see.setText(edu.getClick() + "人阅读");
        tv_hospital.setText(edu.getHospital());
        tv_title.setText("");
        tv_title_edu.setText(edu.getTitle());
        tv_title_edu.setVisibility(View.GONE);
        tv_content.setText(edu.getDesc());
        tv_content.setVisibility(View.GONE);
        wv_content.setVisibility(View.VISIBLE);
        clv_pics.setVisibility(View.GONE);

        if (wv_content.getVisibility() == View.VISIBLE){
            // Progress callbacks drive the bar. Below 100 it animates from the current value to
            // the new one; at 100 it fades out, once per isAnimStart cycle.
            wv_content.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage cm) {
                    return super.onConsoleMessage(cm);
                }

                @Override
                public void onProgressChanged(WebView webView, int i) {
                    // Read before the animation starts, so each step animates from wherever the
                    // bar currently is. Example: bar at 40 and i = 70 animates 40 to 70 over 300
                    // ms.
                    currentProgress  = progressbar.getProgress();
                    if (i >= 100 && !isAnimStart) {
                        // 开启属性动画让进度条平滑消失
                        isAnimStart = true;
                        // Sets the bar to 100 before the fade starts, so the fade begins from a
                        // full bar.
                        progressbar.setProgress(i);
                        startDismissAnimation(progressbar.getProgress());

                    } else {
                        // 开启属性动画让进度条平滑递增
                        startProgressAnimation(i);
                    }
                    super.onProgressChanged(webView, i);
                }
            });
            WebSettings webSettings = wv_content.getSettings();
            webSettings.setJavaScriptEnabled(true); //支持js
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
            // 用于WebView缓存
            webSettings.setAppCacheEnabled(true);
            // The mixed content setting exists only from API 21; older versions keep the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 目的是让HTTPS和HTTP混合使用
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            String contentURL = edu.getContentURL();
            wv_content.loadUrl(addUrlParam(contentURL));
            // The page calls "aObjcCallback" with JSON holding "current" (the tapped image URL)
            // and "urls" (all image URLs). The activity then opens the gallery at the tapped
            // image.
            wv_content.registerHandler("aObjcCallback", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(data);
                        if (jsonObject != null) {
                            Gson gson = GsonUtil.getGson();
                            String current = jsonObject.optString("current");
                            // Parsed only once. Later calls keep the first list even if they send
                            // different urls.
                            if (imageGalleryList == null) {
                                imageGalleryList = gson.fromJson(jsonObject.optString("urls"), new TypeToken<List<String>>() {
                                }.getType());
                            }
                            // Does nothing when no image was named or no list could be parsed.
                            if (StrUtils.isEmpty(current) || imageGalleryList == null){
                                return;
                            }
                            // indexOf returns -1 when current is not in the list, and that value
                            // is passed as is as the gallery's start page.
                            int position = imageGalleryList.indexOf(current);
                            // 打开图片浏览
                            Intent intent = new Intent(EduDetailActivity.this,GalleryActivity.class);
                            intent.putExtra("currentPage",position);
                            intent.putExtra("picUrls",(Serializable)imageGalleryList);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // The praise and comment counters are filled from the same Education object that the
        // praise and comment handlers later increment.
        tv_time.setText("发布于" + edu.getCreate_time());
        showPraiseNum(edu);
        showCommentNum(edu);
    }

    /**
     * Appends status, token, version, imei, sysinfo and user2id query parameters to the content
     * URL. Each is appended unless the URL already contains the parameter name as a substring or
     * the value is empty. Values are appended as is, without URL encoding.
     */
    private String addUrlParam(String url) {
        StringBuffer stringBuffer = new StringBuffer(url);
        String token = sharedPreferencesUtil.getValue("token", String.class);
        String version = VersionUtil.getVersionName(mContext);
        String imei = InformationUtil.getNewImei(mContext);
        String sysinfo = android.os.Build.MODEL + "-Android:" + android.os.Build.VERSION.RELEASE + "-" + Build.VERSION.SDK;
        int user2id = getIntent().getIntExtra("user2id", 0);
        // status=1&token=${token}&version=${version}&imei=${imei}&sysinfo=${sysinfo}&user2id=${userId2}
        if (!url.contains("?")) {
            stringBuffer.append("?");
        }
        // contains checks the whole URL, so "status" anywhere in it, including the path, skips
        // this parameter. The other names are checked the same way.
        if (!url.contains("status")){
            stringBuffer.append("&status=1");
        }
        if (!url.contains("token") && !StrUtils.isEmpty(token)) {
            stringBuffer.append("&token=" + token);
        }
        if (!url.contains("version") && !StrUtils.isEmpty(version)) {
            stringBuffer.append("&version=" + version);
        }
        if (!url.contains("imei") && !StrUtils.isEmpty(imei)) {
            stringBuffer.append("&imei=" + imei);
        }
        // sysinfo always holds "-Android:", so this condition depends only on the contains check.
        if (!url.contains("sysinfo") && !StrUtils.isEmpty(sysinfo)) {
            stringBuffer.append("&sysinfo=" + sysinfo);
        }
        // user2id comes from the launching intent; 0, the value when the extra is absent, adds
        // nothing.
        if (!url.contains("user2id") && user2id != 0) {
            stringBuffer.append("&user2id=" + user2id);
        }
        return stringBuffer.toString();
    }

    /**
     * Shows up to two related items, using the first two entries of the list. The tv_more_one and
     * tv_more_two handlers in onClick read entries 0 and 1, which exist only when those views are
     * visible.
     */
    private void showMoreEdu(List<Education> withEdus) {
        if (withEdus == null || withEdus.size() <= 0) {
            ll_more_edu.setVisibility(View.GONE);
        } else {
            if (cdStru != 3) {
                ll_more_edu.setVisibility(View.VISIBLE);
                tv_more_one.setText(withEdus.get(0).getTitle());
                // The second row is hidden first and shown only when a second item exists, so one
                // related item leaves just one row.
                tv_more_two.setVisibility(View.GONE);
                if (withEdus.size() > 1) {
                    tv_more_two.setText(withEdus.get(1).getTitle());
                    tv_more_two.setVisibility(View.VISIBLE);
                }
            } else {
                ll_more_edu.setVisibility(View.GONE);
            }
        }
    }

    private void showPraiseNum(Education edu) {
        tv_praise_num.setText(edu.getGoodcount() + "人赞过");
    }

    private void showCommentNum(Education edu) {
        tv_comment_num.setText("查看全部评论（" + edu.getCommentcount() + "）");
    }

    /**
     * Copies the detail's comments into the adapter list. The two lists stay separate afterwards.
     */
    private void addEduCommentList(List<EduComment> educommentList) {
        eduCommentList.addAll(educommentList);
        eduCommentListAdapter.notifyDataSetChanged();
    }

    /**
     * 是否已经收藏(0=》未收藏 1=》已收藏))
     */
    private void showStartStatus(String status) {
        if ("0".equals(status)) {
            tv_start.setSelected(false);
            tv_start.setTextColor(Color.parseColor("#484848"));
            tv_start.setText("收藏");
        } else if ("1".equals(status)) {
            tv_start.setSelected(true);
            tv_start.setTextColor(Color.parseColor("#E64444"));
            tv_start.setText("已收藏");
        }
    }

    private void showPraiseStatus(String status) {
        if ("0".equals(status)) {
            tv_praise_num.setSelected(false);
        } else if ("1".equals(status)) {
            tv_praise_num.setSelected(true);
        }
    }

    /**
     * Back is checked before the null test, so it works before the detail loads. After finish()
     * the method still runs on and returns at the null check only if nothing has loaded.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }

        if (eduDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_down:
                // 显示popupwindow
                eduCommentPopupWindow.setText("");
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                eduCommentPopupWindow.showAtLocation(rl_edudetail_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_comment_num:
                // Opens the full comment list with request code 1001. onActivityResult copies back
                // any list returned with result code 2001.
                Intent intent = new Intent(mContext,EduCommentActivity.class).putExtra("EduDetail", eduDetail);
                startActivityForResult(intent,1001);
                break;
            case R.id.tv_cancel:
                eduCommentPopupWindow.dismiss();
                break;

            case R.id.tv_publish:
                String text = eduCommentPopupWindow.getText();
                // An empty comment shows a toast and keeps the popup open.
                if (StrUtils.isEmpty(text)) {
                    DisplayUtil.showToast("请输入评论");
                    return;
                }
                eduCommentPopupWindow.dismiss();
                // 添加评论
                postForComment(text);
                break;
            case R.id.tv_start:
                // The selected state set by showStartStatus decides whether the tap removes or
                // adds the favourite.
                if (tv_start.isSelected()) {
                    postForStartCancel();
                } else {
                    postForStart();
                }
                break;
            case R.id.tv_share:
                // 进行转发
                String title = eduDetail.getEdu().getTitle();
                String url = eduDetail.getShareURL();
                String text2 = eduDetail.getEdu().getDesc() + "";
                String imageUrl = "http://xxx";
                // A fixed share image is used unless the item has at least one cover, in which
                // case the first cover image is shared.
                if (eduDetail.getEdu().getCover() != null && eduDetail.getEdu().getCover().size() > 0) {
                    imageUrl = eduDetail.getEdu().getCover().get(0).getImg();
                }
                String pageTitle = title;
                ShareData shareData = new ShareData(url, title, text2, imageUrl, pageTitle);
                // Hides the SMS option on the shared popup instance before showing it anchored to
                // the root layout.
                ShareWayPopupWindow.getInstance(this).setSMSWayVisibility(View.INVISIBLE);
                ShareWayPopupWindow.show(this, findViewById(R.id.rl_edu_detail_root), shareData);
                break;
            case R.id.tv_praise_num:
                // 点赞
                if (tv_praise_num.isSelected()){
                    return;
                }
                postForPraise();
                break;
            case R.id.tv_more_one:
                // Opens another instance of this activity for the related item, passing its id and
                // click count as the new page's read count.
                startActivity(new Intent(this, EduDetailActivity.class)
                        .putExtra("id", eduDetail.getWithEdu().get(0).getEduid())
                        .putExtra("read", eduDetail.getWithEdu().get(0).getClick())
                );
                break;
            case R.id.tv_more_two:
                startActivity(new Intent(this, EduDetailActivity.class)
                        .putExtra("id", eduDetail.getWithEdu().get(1).getEduid())
                        .putExtra("read", eduDetail.getWithEdu().get(1).getClick())
                );
                break;

        }
    }

    /**
     * Removes the favourite on the server. Only a status 1 reply switches the local flag to "0"
     * and redraws the button, so a failed call leaves the old state on screen.
     */
    private void postForStartCancel() {
        Map<String, String> map = new HashMap<>();
        map.put("eduid", String.valueOf(eduDetail.getEdu().getEduid()));
        new OkHttpUtil(this, ConstantURLs.EDU_START_CANCEL, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    DisplayUtil.showToast("收藏已取消");
                    eduDetail.setIscollect("0");
                    showStartStatus(eduDetail.getIscollect());
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.get_data_error);
            }
        }).post();
    }

    /**
     * Adds the favourite on the server and, only on status 1, sets the local flag to "1" and
     * redraws the button.
     */
    private void postForStart() {
        Map<String, String> map = new HashMap<>();
        map.put("eduid", String.valueOf(eduDetail.getEdu().getEduid()));
        new OkHttpUtil(this, ConstantURLs.EDU_START, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    DisplayUtil.showToast("收藏成功");
                    // 设置状态为已收藏
                    eduDetail.setIscollect("1");
                    showStartStatus(eduDetail.getIscollect());
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.get_data_error);
            }
        }).post();
    }

    /**
     * Sends a praise. On status 1 with a parsable "success" body it adds 1 to the local count and
     * marks the item as praised. The count comes from the local value, not from the response.
     */
    private void postForPraise() {
        Map<String, String> map = new HashMap<>();
        map.put("eduid", String.valueOf(eduDetail.getEdu().getEduid()));
        new OkHttpUtil(this, ConstantURLs.EDU_PRAISE, map, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    EduPraise eduPraise = GsonUtil.getGson().fromJson(jsonObject.optString("success"), EduPraise.class);
                    if (eduPraise != null) {
                        // 点赞+1
                        eduDetail.getEdu().setGoodcount(eduDetail.getEdu().getGoodcount() + 1);
                        showPraiseNum(eduDetail.getEdu());
                        eduDetail.setIsgood("1");
                        showPraiseStatus(eduDetail.getIsgood());
                        // 发送消息，通知更新
                        EventBusManager.getInstance().post(eduDetail.getEdu());
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.get_data_error);
            }
        }).post();
    }

    /**
     * Posts a new comment and, on success, puts the returned comment at the top of the list.
     */
    private void postForComment(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("eduid", String.valueOf(eduDetail.getEdu().getEduid()));
        // The comment text is URL-encoded before it goes into the request map.
        map.put("content", NetUtil.encodeURL(content));
        new OkHttpUtil(this, ConstantURLs.EDU_COMMENT, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                if (1 == jsonObject.optInt("status")) {
                    EduComment eduComment = GsonUtil.getGson().fromJson(jsonObject.optString("success"), EduComment.class);
                    if (eduComment != null) {
                        // 评论数+1
                        eduDetail.getEdu().setCommentcount(eduDetail.getEdu().getCommentcount() + 1);
                        showCommentNum(eduDetail.getEdu());
                        // Inserted at index 0 in both the detail's list and the adapter list,
                        // because they are separate lists.
                        eduDetail.getEducomment().add(0, eduComment);
                        eduCommentList.add(0, eduComment);
                        eduCommentListAdapter.notifyDataSetChanged();

                        // 发送消息，通知更新
                        EventBusManager.getInstance().post(eduDetail.getEdu());
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(R.string.get_data_error);
            }
        }).post();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When the comment popup is showing, a focus change brings up the keyboard for its edit
        // text.
        if (eduCommentPopupWindow != null && eduCommentPopupWindow.isShowing()) {
            DisplayUtil.displayInputMethod(eduCommentPopupWindow.getEditText());// 显示输入法
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the image loader's memory cache each time the screen is paused.
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * 使用属性动画控制进度条平滑递进
     */
    private void startProgressAnimation(int progress){
        // Animates the bar's "progress" property from the last read value to the target over 300
        // ms, slowing down at the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressbar, "progress", currentProgress, progress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 使用属性动画控制进度条平滑消失
     */
    private void startDismissAnimation(final int progress) {
        // Fades alpha from 1 to 0 over 1500 ms. The update listener moves progress the rest of the
        // way to 100 in step with the fade.
        ObjectAnimator mAlphaObj = ObjectAnimator.ofFloat(progressbar, "alpha", 1.0f, 0);
        mAlphaObj.setDuration(1500);
        mAlphaObj.setInterpolator(new DecelerateInterpolator());
        mAlphaObj.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Example: progress 80 gives offset 20; at fraction 0.5 the bar shows 80 + 10 =
                // 90.
                int offset = 100 - progress;
                progressbar.setProgress((int) (progress + offset * fraction));
            }
        });

        mAlphaObj.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the bar, hides it and clears isAnimStart, so a later 100% callback can
                // start a new fade.
                progressbar.setProgress(0);
                progressbar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        mAlphaObj.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2001 is handled, and requestCode is not checked. The returned list
        // replaces the shown comments, and data is read without a null check.
        if (resultCode == 2001) {
            ArrayList<EduComment> eduCommentListTemp = data.getParcelableArrayListExtra("eduCommentList");
            if (eduCommentListTemp != null) {
                eduCommentList.clear();
                eduCommentList.addAll(eduCommentListTemp);
                eduCommentListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the coloured status bar and fits system windows; landscape resets the
        // immersion bar and turns fitsSystemWindows off. Both keep keyboard handling on with the
        // keyboard initially hidden.
        if (newConfig.orientation== Configuration.ORIENTATION_PORTRAIT) {
            ImmersionBar.with(this)
                    .keyboardEnable(true,
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    .statusBarColor(R.color.main_color)
                    .fitsSystemWindows(true)
                    .init();
        }else if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
            ImmersionBar.with(this).reset()
                    .keyboardEnable(true,
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    .fitsSystemWindows(false)
                    .init();
        }
    }
}
