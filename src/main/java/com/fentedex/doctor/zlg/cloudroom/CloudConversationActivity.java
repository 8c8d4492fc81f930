/*
 * Extends the parent conversation screen with a draggable floating button, a case-history shortcut
 * and a prescribing flow. processLogic reads patient and account ids from the launch Uri before
 * handing off to the parent, and keeps the first launch Intent in a static field so that later
 * launches reuse it until the back action clears it. Prescribing runs as a chain: onStartSign
 * checks the service status, goRecipePage makes sure a certificate and stamp exist, and goRecipe
 * fetches recipe info and opens CloudRecipeEditActivity. Both finish and onDestroy set result code
 * 200.
 */
package com.fentedex.doctor.zlg.cloudroom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.org.bjca.sdk.core.kit.YWXListener;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.RecipeInfoBean;
import com.fentedex.doctor.zlg.cloudroom.im.CloudChatLayoutHelper;
import com.fentedex.doctor.zlg.cloudroom.model.CaMsgBean;
import com.fentedex.doctor.zlg.cloudroom.utils.CaUtil;
import com.fentedex.doctor.zlg.cloudroom.utils.CloudOkHttpUtil;
import com.fentedex.doctor.zlg.modules.main.me.permission.ServicePermissionActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CloudConversationActivity extends CloudInquiryConversationActivity {

    /**
     * Shared by every instance: the Intent from the first launch. processLogic restores it, and
     * only onBackPressed clears it.
     */
    private static Intent firstStartIntent;
    private String idPhrmed;
    private String idPatient;
    private String idAccount;
    private String userId;
    private ImageView iv_open;
    /**
     * Raw screen coordinates at ACTION_DOWN. On ACTION_UP they are compared with pTipLast to tell
     * a drag from a tap.
     */
    Point pTipClick = new Point(0, 0);    //点击的坐标
    Point pTipLast = new Point(0, 0);     //最后一次的坐标
    /**
     * Drag bounds for iv_open in pixels, set in findViews. The height bound stops 80dp short of
     * the display height.
     */
    int screenHeight;
    int screenWidth;

    @Override
    protected void loadViewLayout() {
        super.loadViewLayout();
        setContentView(R.layout.cloud_activity_conversation);
        setShowLogoLoading(true);
        setRightTextVisibility(false);
        setRightImageVisibility(true);
        setRightImage(R.mipmap.ic_case_his);
    }

    @Override
    protected void findViews() {
        super.findViews();
        iv_open = (ImageView) findViewById(R.id.iv_open);
        screenHeight = getHeightPixels() - DisplayUtil.dip2px(mContext, 80);
        screenWidth = getWidthPixels();
    }

    @Override
    protected void addListener() {
        super.addListener();
        tv_right.setOnClickListener(this);
        // Drags iv_open within the screen bounds and keeps it where it is released.
        iv_open.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean result = false;
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Both points start at the touch-down position, so a release with no
                        // accepted move reads as a tap.
                        pTipClick.x = pTipLast.x = (int) event.getRawX();
                        pTipClick.y = pTipLast.y = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - pTipLast.x;
                        int dy = (int) event.getRawY() - pTipLast.y;
                        // Moves of 10px or less on both axes are ignored, and pTipLast is not
                        // advanced. Small moves therefore add up until one axis passes the
                        // threshold.
                        if (Math.abs(dy) > 10 || Math.abs(dx) > 10) {
                            // Shifts all four edges by the same delta, then clamps them to [0,
                            // screenWidth] x [0, screenHeight] while keeping the size. For
                            // example, left 5, width 100 and dx -20 give l=-15, which is clamped
                            // to l=0, r=100.
                            int l = view.getLeft() + dx;
                            int b = view.getBottom() + dy;
                            int r = view.getRight() + dx;
                            int t = view.getTop() + dy;
                            if (l < 0) {
                                l = 0;
                                r = l + view.getWidth();
                            }
                            if (r > screenWidth) {
                                r = screenWidth;
                                l = r - view.getWidth();
                            }
                            if (t < 0) {
                                t = 0;
                                b = t + view.getHeight();
                            }
                            if (b > screenHeight) {
                                b = screenHeight;
                                t = b - view.getHeight();
                            }
                            // layout() moves the view only until the parent's next layout pass.
                            // ACTION_UP makes the position last by writing it into the margins.
                            view.layout(l, t, r, b);

                            pTipLast.x = (int) event.getRawX();
                            pTipLast.y = (int) event.getRawY();
                            result = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Returning true after a drag consumes the release, so the view's own
                        // click handling does not run. A release at the down point, even after
                        // sub-threshold moves, returns false.
                        result = pTipClick.x != pTipLast.x || pTipClick.y != pTipLast.y;
                        // -2 is WRAP_CONTENT. Copying the current left/top into the margins keeps
                        // the dragged position when the parent lays out again.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int left = view.getLeft();
                        int top = view.getTop();
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                        layoutParams.setMargins(left, top, 0, 0);
                        view.setLayoutParams(layoutParams);
                        break;
                }
                return result;
            }
        });
    }

    @Override
    protected void processLogic() {
        // After the first launch, the stored Intent replaces the new one, so the ids below come
        // from the first launch. Otherwise the current Intent becomes the stored one.
        if (firstStartIntent != null) {//判断栈中是否已经存在，取出第一次启动的intent
            setIntent(firstStartIntent);
        }
        Intent intent = getIntent();
        firstStartIntent = intent;
        Uri uri = intent.getData();
        String orStatus = intent.getStringExtra("orStatus");
        String typeReqSrc = intent.getStringExtra("typeReqSrc");
        // Without a data Uri the ids keep their previous values, or null, and are sent as they are
        // by goRecipe and the case-history click.
        if (uri != null) {
            idPhrmed = uri.getQueryParameter("idPhrmed");
            idPatient = uri.getQueryParameter("idPatient");
            idAccount = uri.getQueryParameter("idAccount");
            userId = uri.getQueryParameter("userId");
        }
        // Only typeReqSrc "3" shows the floating button.
        if ("3".equals(typeReqSrc))
            iv_open.setVisibility(View.VISIBLE);
        else
            iv_open.setVisibility(View.GONE);
        // The parent logic runs last, so the ids and the button visibility are already set when it
        // starts.
        super.processLogic();
    }

    @Override
    protected void setChatlayout() {
        CloudChatLayoutHelper.customizeChatLayout2(mActivity, chatLayout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_back_icon:
                onBackPressed();
                break;
            case R.id.iv_right:
                // orderId is inherited from the parent class.
                startActivity(new Intent(this, CloudCaseHistoryActivity.class).putExtra("userId", userId).putExtra("idOrder", orderId));
                break;
        }
    }


    /**
     * Last step of the prescribing chain. goRecipePage reaches it either directly or after a
     * successful signature setup. It requests the recipe info for this order and opens the editor
     * with it.
     */
    private void goRecipe() {
        Map<String, Object> mNetParams = new HashMap<>();
        mNetParams.put("idPhrmed", idPhrmed);
        mNetParams.put("idOrder", orderId);
        mNetParams.put("idPatient", idPatient);
        mNetParams.put("idAccount", idAccount);
        mNetParams.put("userId", userId);
        mNetParams.put("id", "");
        mNetParams.put("version", "");
        mNetParams.put("perId", "");
        mNetParams.put("cd", "");
        new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_QUERY_RECIPE_INFO, mNetParams, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                Log.e("TAG", data.toString());
                // An editor that is already open and reports refuse status is closed before the
                // new one starts. An editor in any other state stays open.
                Activity activity = AppManager.getAppManager().findActivity(CloudRecipeEditActivity.class);
                if (activity != null && ((CloudRecipeEditActivity) activity).isRefuseStatus()) {
                    activity.finish();
                }
                // A missing "data" key falls back to parsing "{}", so the editor still receives a
                // parsed bean.
                RecipeInfoBean mBean = GsonUtil.GsonToBean(data.optString("data", "{}"), RecipeInfoBean.class);
                Intent intent = new Intent(mContext, CloudRecipeEditActivity.class);
                intent.putExtra("RecipeInfoBean", mBean);
                startActivity(intent);
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).getCloud();
    }

    /**
     * Entry to prescribing. It fetches service statuses and branches on the entry keyed "10020".
     * Statuses 0, 1 and 9 show a dialog that opens ServicePermissionActivity, 2 continues to
     * goRecipePage, and any other value returns without feedback. A missing data object, an empty
     * servicesStatus, a null map or an absent key all fall through to the network-error toast.
     */
    public void onStartSign(View view) {
        new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_GET_SERVICE_STATUS, new HashMap<String, Object>(), true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                JSONObject jObj = data.optJSONObject("data");
                if (jObj != null) {
                    JSONObject doctorObj = jObj.optJSONObject("doctorInfo");
                    if (doctorObj != null) {
                        String fgCertify = doctorObj.optString("fgCertify");
                        String fgIdtstatus = doctorObj.optString("fgIdtstatus");
                    }
                    String status = jObj.optString("servicesStatus");
                    if (!TextUtils.isEmpty(status)) {
                        // servicesStatus arrives as a JSON string, so it is parsed a second time
                        // into a map of status beans.
                        Map<String, HomeInfo.ServiceStatus> serviceMap = GsonUtil.getGson().fromJson(status, new TypeToken<Map<String, HomeInfo.ServiceStatus>>() {
                        }.getType());
                        if (serviceMap != null) {
                            HomeInfo.ServiceStatus mServiceStatus = serviceMap.get("10020");
                            if (mServiceStatus != null) {
                                switch (mServiceStatus.getServiceStatus()) {
                                    case "0":
                                    case "1":
                                    case "9": {
                                        DisplayUtil.showIOSAlertDialog(mContext, "", "\n您还未开通云诊室权限，请开通\n后再试\n", "去开通", "取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                mContext.startActivity(new Intent(mContext, ServicePermissionActivity.class));
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        return;
                                    }
                                    case "2": {
                                        goRecipePage();
                                        break;
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).getCloud();
    }

    /**
     * With both a local certificate and a stamp, it calls goRecipe at once. Otherwise a dialog
     * offers setup: with the certificate present but no stamp it uses goSetCertSignature, and in
     * every other case it uses setStamp. Both flags are captured when this method runs, not when
     * the button is tapped.
     */
    private void goRecipePage() {
        final boolean isHasCert = CaUtil.isHasCert(mActivity);
        final boolean isHasStamp = CaUtil.isHasStamp(mActivity);
        if (isHasCert && isHasStamp) {
            goRecipe();
        } else {
            final YWXListener ywxListener = new YWXListener() {
                @Override
                public void callback(String param) {
                    // On success the flow continues through goRecipe. On failure only the SDK
                    // message is shown and the chain stops.
                    CaMsgBean mBean = GsonUtil.GsonToBean(param, CaMsgBean.class);
                    if (mBean.isSucceed()) {
                        DisplayUtil.showToast("设置个人签章成功");
                        goRecipe();
                    } else {
                        DisplayUtil.showToast(mBean.getMessage());
                    }
                }
            };
            DisplayUtil.showIOSAlertDialog(mContext, "", "应互联网医院监管要求，您需要设置签名信息", "立即设置"
                    , "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (isHasCert && !isHasStamp) {//仅缺少签章
                                CaUtil.goSetCertSignature(mActivity, ywxListener);
                            } else {
                                CaUtil.setStamp(mActivity, ywxListener);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
        }
    }

    @Override
    public void finish() {
        // Set before super.finish so the result reaches the caller.
        setResult(200);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setResult(200);
    }

    @Override
    public void onBackPressed() {
        // Removes this screen and the recipe editor through AppManager and clears the stored
        // Intent, so the next launch reads its own Intent.
        AppManager.getAppManager().killActivity(CloudConversationActivity.class);
        AppManager.getAppManager().killActivity(CloudRecipeEditActivity.class);
        firstStartIntent = null;
        super.onBackPressed();
    }

    /**
     * 获取手机屏幕宽度(像素)
     */
    public int getWidthPixels() {
        // Reads the default display through the application context held in App.self. findViews
        // uses the width as the right drag bound.
        WindowManager  wm=(WindowManager)App.self.getSystemService(Context.
                WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int w_screen = dm.widthPixels;
        return w_screen;
    }

    /**
     * 获取手机屏幕高度(像素)
     */
    public int getHeightPixels(){
        // getMetrics reports the display height, from which findViews subtracts 80dp for the
        // bottom drag bound.
        WindowManager  wm=(WindowManager)App.self.getSystemService(Context.
                WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int h_screen = dm.heightPixels;
        return h_screen;
    }
}
