package com.fentedex.doctor.zlg.cloudroom;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ImOrderNewMsgEvent;
import com.fentedex.doctor.zlg.bean.input.Inquiry;
import com.fentedex.doctor.zlg.bean.input.InquiryList;
import com.fentedex.doctor.zlg.cloudroom.utils.CaUtil;
import com.fentedex.doctor.zlg.cloudroom.utils.CloudOkHttpUtil;
import com.fentedex.doctor.zlg.db.RoomDB;
import com.fentedex.doctor.zlg.db.entity.ImMsgData;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.tencent.im.ConfigHelper;
import com.fentedex.doctor.zlg.tencent.im.Constants;
import com.fentedex.doctor.zlg.tencent.im.TcIMEventListener;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.common.widget.TipView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.logout.LoginUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云问诊主页
 */
public class CloudMainActivity extends BaseAppCompatActivity {

    //构建环境
    private static final String BUILD_ENV_NAME = "RELEASE";
    //IM SDKAppID（占位值）
    private static final int SDK_APP_ID_DEFAULT = 0;
    /**
     * initIM always picks this ID, because BUILD_ENV_NAME is fixed to "RELEASE".
     */
    private static final int SDK_APP_ID_RELEASE = 0;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_cloudName)
    TextView tvCloudName;
    @BindView(R.id.tv_newOrderNum)
    TextView tvNewOrderNum;
    @BindView(R.id.tv_allOrderNum)
    TextView tvAllOrderNum;
    @BindView(R.id.tv_patientNum)
    TextView tvPatientNum;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tip_count1)
    TipView tipCount1;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.tip_count2)
    TipView tipCount2;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.tip_count3)
    TipView tipCount3;
    @BindView(R.id.v_3)
    View v3;
    @BindView(R.id.ll_1)
    RelativeLayout rl1;
    @BindView(R.id.ll_2)
    RelativeLayout rl2;
    @BindView(R.id.ll_3)
    RelativeLayout rl3;
    @BindView(R.id.ptrlv_content)
    PullToRefreshListView ptrlvContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private CommonAdapter<Inquiry> adapter;
    private DisplayImageOptions options;
    /**
     * Next page to request for each tab. Page 1 replaces that tab's cache; each non-empty response
     * advances the counter by one.
     */
    private int allPage = 1;
    private int ongoingPage = 1;
    private int endPage = 1;
    /**
     * Also picks the page counter, the request filters and which cached list fills data.
     */
    private int showDataType = 0; //0：全部  1：进行中   2：已完成
    /**
     * Sent as fgAccepted for the all and in-progress tabs; the completed tab always sends 1.
     */
    private int isOrder = 0;
    private CloudBookDialog dialog;
    /**
     * "0" shows the apply dialog. Only "2" makes tab clicks and onResume reload the list. Any
     * other value still logs in, but the list never reloads on resume or tab change.
     */
    private String netHisStatus;
    private List<Inquiry> data = new ArrayList<>();
    private List<Inquiry> allData = new ArrayList<>();
    private List<Inquiry> ongoingData = new ArrayList<>();
    private List<Inquiry> endData = new ArrayList<>();
    private Inquiry.InquiryComparator inquiryComparator = new Inquiry.InquiryComparator();
    /**
     * Order IDs of the list last merged with local messages, plus IDs from new-message events.
     */
    private List<String> orderIds = new ArrayList<>();
    /**
     * Order ID from the most recent new-message event; a failed list request drops it from
     * orderIds.
     */
    String orderId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cloud_main);

        setShowLogoLoading(true);
        setAllowFullScreen(true);

        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无咨询"));
        ptrlvContent.setEmptyView(tvEmpty);

        CaUtil.isHasCert(mActivity);
        initIM();
    }

    /**
     * 云问诊初始化IM sdk
     */
    private void initIM() {
        // If the SDK is running under the main app's ID, it is torn down and started again with
        // the cloud-clinic ID. If it is running under any other ID, it is left as it is.
        if (TIMManager.getInstance().isInited()) {
            Log.e("TAG", "initIM==初始化過");
            if (TIMManager.getInstance().getSdkConfig().getSdkAppId() == Constants.SDKAPPID) {
                Log.e("TAG", "initIM==為當前app的初始化");
                // Re-initialisation happens only when unInit reports success; otherwise the main
                // app's instance stays in place.
                if (TcImHelper.getInstance().unInit()) {
                    int sdkappId = "RELEASE".equals(BUILD_ENV_NAME) ? SDK_APP_ID_RELEASE : SDK_APP_ID_DEFAULT;
                    GeneralConfig generalConfig = new GeneralConfig();
                    //启用SDK日志输出，release包可以设置为false
                    generalConfig.enableLogPrint(ConstantValues.DEBUG);
                    Log.e("TAG", "SDKAppID=" + sdkappId);
                    TUIKit.init(App.self, sdkappId, new ConfigHelper().getConfigs()
                            .setSdkConfig(new TIMSdkConfig(sdkappId)).setGeneralConfig(generalConfig));
                    TUIKit.setIMEventListener(new TcIMEventListener());
                }
            }
        } else {
            Log.e("TAG", "initIM==沒有初始化");
            int sdkappId = "RELEASE".equals(BUILD_ENV_NAME) ? SDK_APP_ID_RELEASE : SDK_APP_ID_DEFAULT;
            GeneralConfig generalConfig = new GeneralConfig();
            //启用SDK日志输出，release包可以设置为false
            generalConfig.enableLogPrint(ConstantValues.DEBUG);
            Log.e("TAG", "SDKAppID=" + sdkappId);
            TUIKit.init(App.self, sdkappId, new ConfigHelper().getConfigs()
                    .setSdkConfig(new TIMSdkConfig(sdkappId)).setGeneralConfig(generalConfig));
            TUIKit.setIMEventListener(new TcIMEventListener());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Statistics and list reload only once the doctor has network status "2".
        if ("2".equals(netHisStatus)) {
            taskStatisticsNum();
        }
        // Shows the cached list for the current tab at once, then reloads page 1 of it from the
        // server.
        if (showDataType == 0 && "2".equals(netHisStatus)) {
            isOrder = 0;
            showDataType = 0;
            allPage = 1;
            data.clear();
            data.addAll(allData);
            adapter.notifyDataSetChanged();
            getDataFromServer();
            initClass();
        }
        if (showDataType == 1 && "2".equals(netHisStatus)) {
            isOrder = 1;
            ongoingPage = 1;
            showDataType = 1;
            data.clear();
            data.addAll(ongoingData);
            adapter.notifyDataSetChanged();
            getDataFromServer();
            initClass();
        }
        if (showDataType == 2 && "2".equals(netHisStatus)) {
            endPage = 1;
            showDataType = 2;
            data.clear();
            data.addAll(endData);
            adapter.notifyDataSetChanged();
            getDataFromServer();
            initClass();
        }
    }


    @Override
    protected void findViews() {
        tipCount1.setVisibility(View.GONE);
        tipCount2.setVisibility(View.GONE);
        tipCount3.setVisibility(View.GONE);

    }

    @Override
    protected void addListener() {
        ivBack.setOnClickListener(v -> finish());
        ivSet.setOnClickListener(v -> startActivity(new Intent(this, SettingCaActivity.class)));

        // Each tab shows its cache first and then asks for page 1, so switching tabs never shows
        // an empty list while waiting.
        rl1.setOnClickListener(view -> {
            if ("2".equals(netHisStatus)) {
                isOrder = 0;
                showDataType = 0;
                allPage = 1;
                data.clear();
                data.addAll(allData);
                adapter.notifyDataSetChanged();
                getDataFromServer();
                initClass();
            }
        });

        rl2.setOnClickListener(view -> {
            if ("2".equals(netHisStatus)) {
                isOrder = 1;
                ongoingPage = 1;
                showDataType = 1;
                data.clear();
                data.addAll(ongoingData);
                adapter.notifyDataSetChanged();
                getDataFromServer();
                initClass();
            }
        });

        rl3.setOnClickListener(view -> {
            if ("2".equals(netHisStatus)) {
                endPage = 1;
                showDataType = 2;
                data.clear();
                data.addAll(endData);
                adapter.notifyDataSetChanged();
                getDataFromServer();
                initClass();
            }
        });

        ptrlvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its loading header as a row, so data index 0
                // arrives as position 1.
                Inquiry inquiry = data.get(position - 1);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(inquiry.getImIdentifier());
                chatInfo.setChatName(inquiry.getNmPatient());
                Intent intent = new Intent();
                intent.putExtra("chatInfo", chatInfo);
                intent.putExtra("orderId", inquiry.getIdOrder());//医生与患者的订单ID
                // Status "5" is the completed state, the one the completed tab requests.
                intent.putExtra("isEnd", TextUtils.equals(inquiry.getOrStatus(), "5"));
                intent.putExtra("orStatus", inquiry.getOrStatus());
                intent.putExtra("imgSender", inquiry.getImgPatient());
                intent.putExtra("typeReqSrc", inquiry.typeReqSrc);


                // Requests whose source is "1" open the inquiry conversation. All others open the
                // general conversation and pass the patient account in the URI query.
                if (!TextUtils.equals("1", inquiry.getTypeReqSrc())) {
                    intent.setData(new Uri.Builder()
                            .appendQueryParameter("idPhrmed", "")
                            .appendQueryParameter("idPatient", "")
                            .appendQueryParameter("idAccount", inquiry.getIdPatientAccount())
                            .appendQueryParameter("userId", "")
                            .build());

                    intent.setClass(mActivity, CloudConversationActivity.class);
                } else {
                    intent.setClass(mActivity, CloudInquiryConversationActivity.class);
                }
                startActivity(intent);
            }
        });
        ptrlvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts only the current tab at page 1; the other tabs keep their
                // counters.
                if (showDataType == 0) {
                    allPage = 1;
                } else if (showDataType == 1) {
                    ongoingPage = 1;
                } else if (showDataType == 2) {
                    endPage = 1;
                }
                getDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up needs no counter change: the last non-empty response already moved it to
                // the next page.
                getDataFromServer();
            }
        });
    }


    @Override
    protected void processLogic() {

        ((RelativeLayout.LayoutParams) llHeader.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
        // Every avatar uses the default patient image while loading, on failure and for an empty
        // URI.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.ic_patient_default)
                .showImageForEmptyUri(R.drawable.ic_patient_default)
                .showImageOnLoading(R.drawable.ic_patient_default)
                .displayer(new RoundedBitmapDisplayer(200))// 圆角显示图片
                .build();


        adapter = new CommonAdapter<Inquiry>(mContext, data, R.layout.cloud_item_main_rv) {

            @Override
            public void convert(ViewHolder holder, Inquiry inquiry) {
                TipView tipCount = holder.getView(R.id.tip_count);
                TextView tvState = holder.getView(R.id.tv_state);
                TextView tvTime = holder.getView(R.id.tv_time);
                // The badge shows half the stored count, using integer division, e.g. 6 shows 3
                // and 5 shows 2.
                if (inquiry.getCount() <= 0) {
                    tipCount.setVisibility(View.GONE);
                } else {
                    tipCount.setVisibility(View.VISIBLE);
                    tipCount.setText(inquiry.getCount() / 2);
                }

                holder.setImageView(R.id.iv_head, inquiry.getImgPatient(), options);
                holder.setText(R.id.tv_name, inquiry.getNmPatient());
                holder.setText(R.id.tv_sexAge, inquiry.getSexAge());
                // Status "3" is in progress. Within it, fgAccepted "0" shows the red waiting label
                // with the order summary. Otherwise the grey last-message time and last message
                // are shown. fgAccepted here is the value the list request stamped, not the
                // server's.
                if (TextUtils.equals(inquiry.getOrStatus(), "3")) {
                    //进行中
                    if (TextUtils.equals(inquiry.fgAccepted, "0")) {
                        tvState.setText("等待处理");
                        tvState.setTextColor(0xffff3737);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(inquiry.getOrderTakenTimeStr());
                        tvState.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_content, inquiry.descOrSub);
                    } else {
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setText(inquiry.getLastMsgClockTimeStr());
                        tvState.setTextColor(0xff999999);
                        tvTime.setVisibility(View.GONE);
                        holder.setText(R.id.tv_content, inquiry.getDesc());
                    }

                } else if (TextUtils.equals(inquiry.getOrStatus(), "5")) {
                    tvState.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(inquiry.getLastMsgTimeStr());
                    holder.setText(R.id.tv_content, inquiry.getDesc());
                } else {
                    tvState.setVisibility(View.GONE);
                }
            }
        };
        // The adapter is bound to data itself, so every list change must go through data and then
        // notifyDataSetChanged.
        ptrlvContent.setAdapter(adapter);

        initClass();

        // The first button leaves the clinic; the second dismisses the dialog and applies to join
        // the network.
        dialog = new CloudBookDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                applyNetHos();
            }
        });


        // Logging in to the cloud account happens only when the IM SDK (or TUIKit started by initIM) is up.
        if (TIMManager.getInstance().isInited() || TUIKit.isInited()) {
            Log.e("TAG", "初始化過需要登陸了");
            login();
        }

    }

    private void initClass() {
        if (showDataType == 0) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.INVISIBLE);
            v3.setVisibility(View.INVISIBLE);
        } else if (showDataType == 1) {
            v2.setVisibility(View.VISIBLE);
            v1.setVisibility(View.INVISIBLE);
            v3.setVisibility(View.INVISIBLE);
        } else if (showDataType == 2) {
            v3.setVisibility(View.VISIBLE);
            v1.setVisibility(View.INVISIBLE);
            v2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // On leaving, the cloud IM account is logged out. The SDK is then restarted under the main
        // app's ID and signed in with the stored main credentials, so the main app's messaging
        // keeps working.
        if (TIMManager.getInstance().isInited()) {
            Log.e("TAG", "im有初始化");
            TcImHelper.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    //退出的时候登陸到主im上，防止影響主app
                    TcImHelper.getInstance().unInit();
                    // This runs only when logout succeeds; on a logout error the SDK stays on the
                    // cloud ID.
                    GeneralConfig generalConfig = new GeneralConfig();
                    //启用SDK日志输出，release包可以设置为false
                    generalConfig.enableLogPrint(ConstantValues.DEBUG);
                    TUIKit.init(App.self, Constants.SDKAPPID, new ConfigHelper().getConfigs()
                            .setSdkConfig(new TIMSdkConfig(Constants.SDKAPPID)).setGeneralConfig(generalConfig));
                    TUIKit.setIMEventListener(new TcIMEventListener());
                    String imIdentifier = sharedPreferencesUtil.getValue("imIdentifier", String.class);
                    String imUserSig = sharedPreferencesUtil.getValue("imUserSig", String.class);
                    TcImHelper.getInstance().loginMainIm(imIdentifier, imUserSig);
                }
            });
        }
        super.onDestroy();
    }

    private void loginConfig() {
        // Cloud IM credentials come from the prefs that saveCloudLoginInfo filled in login().
        String cloud_imIdentifier = sharedPreferencesUtil.getValue("cloud_imIdentifier", String.class);
        String cloud_imUserSig = sharedPreferencesUtil.getValue("cloud_imUserSig", String.class);
        tvCloudName.setText(sharedPreferencesUtil.getValue("cloud_name", String.class) + "的云诊室");
        // Copies the main account name into the cloud key, so both keys hold the same account
        // while the clinic is open.
        spUtil.setValue("cloud_userAccount",
                spUtil.getValue("userAccount", String.class));
        TcImHelper.getInstance().login(cloud_imIdentifier, cloud_imUserSig);
        getDataFromServer();
        taskStatisticsNum();
    }

    /**
     * 登陸
     */
    private void login() {
        Map<String, Object> param = new HashMap();
        param.put("phone", sharedPreferencesUtil.getValue("cellphone", String.class));
        CloudOkHttpUtil okHttpUtil = new CloudOkHttpUtil(this, ConstantURLs.CLOUD_LOGIN, param, true,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject result) {

                        JSONObject data = result.optJSONObject("data");
                        Log.e("TAG", String.valueOf(data));
                        if (data != null) {
                            // netHisStatus is read only after the login payload has been stored. A
                            // null data object shows no message at all.
                            if (LoginUtil.saveCloudLoginInfo(sharedPreferencesUtil, data)) {
                                netHisStatus = sharedPreferencesUtil.getValue("cloud_netHisStatus", String.class);
                                if ("0".equals(netHisStatus)) {
                                    dialog.show();
                                } else {
                                    loginConfig();
                                }
                            } else {
                                DisplayUtil.showToast("登录失败");
                            }
                        }
                    }

                    @Override
                    public void onLoadFailure(String result) {
                        Log.e("TAG","onLoadFailure");
                        DisplayUtil.showToast(R.string.login_falie);
                    }

                    @Override
                    public void onFinallyCall() {
                        super.onFinallyCall();
                    }
                });
        okHttpUtil.postCloud();
    }


    /**
     * 申请入网
     */
    private void applyNetHos() {
        setShowLogoLoading(true);
        Map<String, Object> param = new HashMap();
        CloudOkHttpUtil okHttpUtil = new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_APPLY_NET_HOS, param, true,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject result) {
                        try {
                            int errcode = result.getJSONObject("header").getInt("errcode");
                            if (errcode == 0) {
                                // Set only in memory. The status read from prefs at the next login
                                // still decides whether the dialog appears.
                                netHisStatus = "2";
                                loginConfig();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailure(String result) {
                        DisplayUtil.showToast(R.string.net_error);
                    }
                });
        okHttpUtil.getCloud();
    }

    /**
     * 获取統計
     */
    private void taskStatisticsNum() {
        CloudOkHttpUtil okHttpUtil = new CloudOkHttpUtil(this, ConstantURLs.CLOUD_STATISTICS, (OutputBean) null, false,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject result) throws JSONException {
                        // data must be a JSON array string; otherwise the JSONArray constructor
                        // throws out of onLoadSuccess.
                        String data = result.optString("data");
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String content = jsonObject.getString("content");
                            // sort 1 is new orders, 2 is all orders, 3 is patients; any other sort
                            // is ignored.
                            if (1 == jsonObject.getInt("sort")) {
                                tvNewOrderNum.setText(content);
                            } else if (2 == jsonObject.getInt("sort")) {
                                tvAllOrderNum.setText(content);
                            } else if (3 == jsonObject.getInt("sort")) {
                                tvPatientNum.setText(content);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailure(String result) {

                    }
                });
        okHttpUtil.getCloud();
    }


    /**
     * 列表
     */
    private void getDataFromServer() {
        // Tab and page are captured when the request is sent, so the response updates the cache
        // and counter of the tab it was made for, even after a switch.
        int finalDataType = showDataType;
        Map<String, Object> params = new HashMap<>();
        int pageNum = 1;
        if (finalDataType == 0) {
            //全部
            params.put("orStatus", "3");
            params.put("fgAccepted", isOrder);
            pageNum = allPage;
            params.put("pageSize", 20);
        } else if (finalDataType == 1) {
            //进行中
            params.put("orStatus", "3");
            params.put("fgAccepted", isOrder);
            pageNum = ongoingPage;
            // The in-progress tab asks for up to 500 rows in one page so it can sort by latest
            // message. The other tabs page by 20.
            params.put("pageSize", 500);
        } else if (finalDataType == 2) {
            //已完成
            params.put("orStatus", "5");
            params.put("fgAccepted", 1);
            pageNum = endPage;
            params.put("pageSize", 20);
        }
        // The page number is sent as a string, e.g. "2".
        params.put("pageNumber", "" + pageNum);
        int finalPageNum = pageNum;
        CloudOkHttpUtil okHttpUtil = new CloudOkHttpUtil(this, ConstantURLs.CLOUD_GET_IM_ORDER_LIST, params, false,
                new LoadDataCallback() {
                    @Override
                    public synchronized void onLoadSuccess(JSONObject result) {
                        String dataJson = result.optString("data");

                        Log.e("TAG", dataJson);
                        // data is emptied before parsing. An empty payload or a null row list
                        // leaves the shown list empty.
                        data.clear();
                        if (!StrUtils.isEmpty(dataJson)) {
                            InquiryList inquiryList = GsonUtil.getGson().fromJson(dataJson, InquiryList.class);
                            List<Inquiry> list = inquiryList.getResidentOrder().getRows();
                            if (list != null) {
                                if (finalDataType == 0) {
                                    //全部
                                    if (finalPageNum == 1) {
                                        allData.clear();
                                    }
                                    // An empty page leaves the counter unchanged, so the next
                                    // pull-up asks for the same page again.
                                    if (list.size() > 0) {
                                        allPage++;
                                    }
                                    // removeAll then addAll, matched by Inquiry equality, replaces
                                    // re-fetched orders instead of duplicating them and moves them
                                    // to the end.
                                    allData.removeAll(list);
                                    allData.addAll(list);
                                    // Every cached order in this tab is stamped "0", which convert
                                    // renders as waiting. The in-progress tab stamps "1".
                                    for (Inquiry inquiry : allData) {
                                        inquiry.fgAccepted = "0";
                                    }
                                    tipCount1.setText(allData.size());
                                    data.addAll(allData);
                                } else if (finalDataType == 1) {
                                    //进行中
                                    if (finalPageNum == 1) {
                                        ongoingData.clear();
                                    }
                                    if (list.size() > 0) {
                                        ongoingPage++;
                                    }
                                    ongoingData.removeAll(list);
                                    ongoingData.addAll(list);
                                    for (Inquiry inquiry : ongoingData) {
                                        inquiry.fgAccepted = "1";
                                    }
                                    data.addAll(ongoingData);
                                } else if (finalDataType == 2) {
                                    //已完成
                                    if (finalPageNum == 1) {
                                        endData.clear();
                                    }
                                    if (list.size() > 0) {
                                        endPage++;
                                    }
                                    endData.removeAll(list);
                                    endData.addAll(list);
                                    data.addAll(endData);
                                }

                                // Unread counts and last messages come from the local database, so
                                // the tab badge is counted only after that merge.
                                if (finalDataType == 1) {
                                    //进行中
                                    String[] orderIds = new String[data.size()];
                                    for (int i = 0; i < data.size(); i++) {
                                        String orderId = data.get(i).getIdOrder();
                                        orderIds[i] = orderId;
                                    }
                                    getLocalMsg(orderIds);
                                    // The badge counts orders with unread messages, not the
                                    // messages themselves, e.g. 3 orders with 2, 0 and 5 unread
                                    // show 2.
                                    int tipCount = 0;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).getCount() > 0) {
                                            tipCount++;
                                        }
                                    }
                                    if (tipCount > 0) {
                                        tipCount2.setVisibility(View.VISIBLE);
                                        tipCount2.setText(tipCount);
                                    } else {
                                        tipCount2.setVisibility(View.GONE);
                                    }


                                }
                                if (finalDataType == 0) {
                                    //全部
                                    String[] orderIds = new String[data.size()];
                                    for (int i = 0; i < data.size(); i++) {
                                        String orderId = data.get(i).getIdOrder();
                                        orderIds[i] = orderId;
                                    }
                                    getLocalMsg(orderIds);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailure(String result) {
                        // An order that triggered a refresh by a new message is forgotten when
                        // that refresh fails.
                        if (orderId != null) {
                            //拉取失败，从缓存中移除
                            try {
                                orderIds.remove(orderId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DisplayUtil.showToast(R.string.net_error);
                    }

                    @Override
                    public void onFinallyCall() {
                        super.onFinallyCall();
                        // Stops the refresh animation for this request, whether it succeeded or
                        // failed.
                        ptrlvContent.onRefreshComplete();
                    }
                });
        okHttpUtil.getCloud();
    }

    /**
     * 本地数据库的訊息
     *
     * @param orderId
     */
    private synchronized void getLocalMsg(String[] orderId) {
        // Replaces any IDs added by earlier new-message events with the IDs of the list being
        // shown.
        orderIds = new ArrayList<>(Arrays.asList(orderId));
        // Rows from the local message database for the given order IDs.
        List<ImMsgData> dataList = RoomDB.getInstance(App.self).imMsgDataDao().loadDataByIds(orderId);
        if (dataList != null) {
            for (Inquiry inquiry : data) {
                for (ImMsgData imMsgData : dataList) {
                    // Local order IDs are numeric, so they are compared as strings; the first
                    // match for an order wins.
                    if (TextUtils.equals(inquiry.getIdOrder(), String.valueOf(imMsgData.getOrderId()))) {
                        inquiry.setCount(imMsgData.getCount());
                        inquiry.setLastMsgTime(imMsgData.getLastTime());
                        inquiry.setDesc(imMsgData.getLastMsg());
                        break;
                    }
                }
            }
        }
        // This sorts by the tab showing now, not by the tab the response was for. Only the
        // in-progress tab is reordered by the comparator.
        if (showDataType == 1) {
            Collections.sort(data, inquiryComparator);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsg(ImOrderNewMsgEvent event) {
        if (orderIds != null) {
            orderId = event.orderId;
            // The ID is kept even on tabs that do not reload, so a later failed fetch can still
            // drop it.
            if (!orderIds.contains(orderId)) {
                orderIds.add(orderId);
            }
            // Completed orders get no new messages, so only the all and in-progress tabs refetch.
            // They refetch at their current page counter.
            if (showDataType < 2) {
                getDataFromServer();
            }
        }
    }
}
