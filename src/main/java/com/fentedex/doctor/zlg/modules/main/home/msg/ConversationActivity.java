/*
 * Shows an inquiry chat screen, built on InquiryConversationActivity, for a pharmacy order whose
 * patient, account and user ids arrive as query parameters of the launching Intent's data URI.
 * processLogic stores those ids before handing over to the base class, and goRecipe later sends
 * them with the inherited orderId to load a prescription into RecipeEditActivity. onStartSign
 * first asks the server for the doctor's service status, and only status "2" of service "10020"
 * leads to goRecipe. Leaving the screen closes any open RecipeEditActivity and returns result code
 * 200. A touch listener lets iv_open be dragged within screen bounds that findViews measures once.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.RecipeInfoBean;
import com.fentedex.doctor.zlg.modules.main.home.inquiry.InquiryConversationActivity;
import com.fentedex.doctor.zlg.modules.main.home.recipe.CaseHistoryActivity;
import com.fentedex.doctor.zlg.modules.main.home.recipe.RecipeEditActivity;
import com.fentedex.doctor.zlg.modules.main.me.permission.ServicePermissionActivity;
import com.fentedex.doctor.zlg.tencent.im.ChatLayoutHelper;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConversationActivity extends InquiryConversationActivity {
    /**
     * Filled only when the Intent carries a data URI; otherwise they stay null and are still sent
     * as null values by goRecipe and the history screen.
     */
    private String idPhrmed, idPatient, idAccount, userId;
    /**
     * Raw screen coordinates of the press; ACTION_UP compares it with pTipLast to tell a tap from
     * a drag.
     */
    Point pTipClick = new Point(0, 0);// 点击时预存坐标
    /**
     * Updated on every ACTION_MOVE, so each move offset is measured from the previous move and not
     * from the press.
     */
    Point pTipLast = new Point(0, 0);// 移动时的最后坐标
    /**
     * Screen height minus 80dp, measured once in findViews; a dragged iv_open's bottom edge is
     * clamped to it.
     */
    int screenHeight;// 布局可用高度
    int screenWidth;// 布局可用宽度

    /**
     * Set to GONE in processLogic, so the drag handling below applies only while something makes
     * it visible again.
     */
    private ImageView iv_open;

    @Override
    protected void loadViewLayout() {
        super.loadViewLayout();
        // Runs after super.loadViewLayout, so this layout replaces any content view the base class
        // set.
        setContentView(R.layout.activity_conversation);
        setShowLogoLoading(true);
        setRightTextVisibility(false);
        setRightImageVisibility(false);
    }

    @Override
    protected void findViews() {
        super.findViews();
        iv_open = findViewById(R.id.iv_open);

        // Bounds are measured once here and do not follow later size changes such as rotation.
        screenHeight = getHeightPixels() - DisplayUtil.dip2px(mContext, 80);
        screenWidth = getWidthPixels();
    }

    @Override
    protected void addListener() {
        super.addListener();
        tv_right.setOnClickListener(this);

        iv_open.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN falls through to return false, so the view's own touch handling
                // still receives the gesture and can turn a release into a click.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pTipClick.x = pTipLast.x = (int) event.getRawX();
                        pTipClick.y = pTipLast.y = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 未移动时不消费事件，交给点击处理
                        boolean isMoved = pTipClick.x != pTipLast.x || pTipClick.y != pTipLast.y;
                        // 最后修改LayoutParams偏移目标组件横纵坐标
                        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Layout calls made during the drag are undone by the parent's next layout
                        // pass; writing the final position into margins keeps the view where it
                        // was dropped.
                        lp.leftMargin = v.getLeft();
                        lp.topMargin = v.getTop();
                        lp.setMargins(v.getLeft(), v.getTop(), 0, 0);
                        v.setLayoutParams(lp);
                        // False for a tap lets the view's own handling treat the release as a
                        // click; true for a drag consumes it.
                        return isMoved;
                    case MotionEvent.ACTION_MOVE:
                        int old_x = (int) event.getRawX();
                        int old_y = (int) event.getRawY();
                        // 获取手指按住事件移动偏移大小
                        int offsetX = old_x - pTipLast.x;
                        int offsetY = old_y - pTipLast.y;

                        // 获取当前view的left right top bottom
                        int beforeLeft = v.getLeft();
                        int beforeRight = v.getRight();
                        int beforeTop = v.getTop();
                        int beforeBottom = v.getBottom();

                        // 更新后left right top bottom
                        int afterLeft = beforeLeft + offsetX;
                        int afterRight = beforeRight + offsetX;
                        int afterTop = beforeTop + offsetY;
                        int afterBottom = beforeBottom + offsetY;

                        // 判断控件是否超出边界
                        if (afterLeft < 0) {
                            afterLeft = 0;
                            afterRight = afterLeft + v.getWidth();
                        }
                        if (afterRight > screenWidth) {
                            afterRight = screenWidth;
                            afterLeft = afterRight - v.getWidth();
                        }
                        if (afterTop < 0) {
                            afterTop = 0;
                            afterBottom = afterTop + v.getHeight();
                        }
                        if (afterBottom > screenHeight) {
                            afterBottom = screenHeight;
                            afterTop = afterBottom - v.getHeight();
                        }

                        // 通过layout全部更新
                        v.layout(afterLeft, afterTop, afterRight, afterBottom);
                        pTipLast.x = (int) event.getRawX();
                        pTipLast.y = (int) event.getRawY();
                        // Moves of 10px or less on both axes return false, so small jitter is not
                        // treated as consumed.
                        return Math.abs(offsetY) > 10 || Math.abs(offsetX) > 10;
                }
                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        Uri url = intent.getData();
        intent.getStringExtra("orStatus");
        if (url != null) {
            // getQueryParameter returns null for a missing key, so any absent id stays null.
            idPhrmed = url.getQueryParameter("idPhrmed");
            idPatient = url.getQueryParameter("idPatient");
            idAccount = url.getQueryParameter("idAccount");
            userId = url.getQueryParameter("userId");
        }

        iv_open.setVisibility(View.GONE);

        // Called last, so the ids above are already stored when the base class's own setup runs.
        super.processLogic();
    }

    @Override
    protected void setChatlayout() {
        ChatLayoutHelper.customizeChatLayout2(mActivity, chatLayout);
    }

    /**
     * super.onClick runs first, and then the cases below handle the back icon and the right-hand
     * image.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_back_icon:
                onBackPressed();
                break;
            case R.id.iv_right:
                // orderId is inherited from the base activity, as are mContext and chatLayout used
                // elsewhere here.
                Intent intent = new Intent(this, CaseHistoryActivity.class)
                        .putExtra("userId", userId)
                        .putExtra("idOrder", orderId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the prescription for this order and opens RecipeEditActivity with it; it runs only
     * from onStartSign when the service status is "2".
     */
    private void goRecipe() {
        Map<String, String> params = new HashMap<>();
        params.put("idPhrmed", idPhrmed);
        params.put("idOrder", orderId);
        params.put("idPatient", idPatient);
        params.put("idAccount", idAccount);
        params.put("userId", userId);
        // These four keys are always sent, each as an empty string.
        params.put("id", "");
        params.put("version", "");
        params.put("perId", "");
        params.put("cd", "");

        new OkHttpUtil(mContext, ConstantURLs.QUERY_RECIPE_INFO, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // An existing RecipeEditActivity is closed only when it reports refuse status;
                // otherwise it stays on the back stack under the new one.
                Activity activity = AppManager.getAppManager().findActivity(RecipeEditActivity.class);
                if (activity != null && ((RecipeEditActivity) activity).isRefuseStatus())
                    activity.finish();

                // Falls back to "{}" when "data" is missing, so GsonToBean gets an empty object
                // rather than an empty string.
                String success = response.optString("data", "{}");
                RecipeInfoBean recipeInfoBean = GsonUtil.GsonToBean(success, RecipeInfoBean.class);
                Intent intent = new Intent(mContext, RecipeEditActivity.class);
                intent.putExtra("RecipeInfoBean", recipeInfoBean);
                startActivity(intent);
            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).getCloud();
    }

    /**
     * Checks the doctor's service permissions and then either loads the prescription, offers to
     * open the permission screen, or shows the network-error toast.
     */
    public void onStartSign(View view) {
        new OkHttpUtil(mContext, ConstantURLs.GET_SERVICE_STATUS, new HashMap<>(), true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    JSONObject doctorInfo = data.optJSONObject("doctorInfo");
                    if (doctorInfo != null) {
                        doctorInfo.optString("fgCertify");
                        doctorInfo.optString("fgIdtstatus");
                    }
                    String servicesStatus = data.optString("servicesStatus");

                    if (!TextUtils.isEmpty(servicesStatus)) {
                        // servicesStatus is itself a JSON string, mapping service codes to status
                        // objects, so it is parsed a second time.
                        Map<String, HomeInfo.ServiceStatus> statusMap = GsonUtil.getGson().fromJson(servicesStatus, new TypeToken<Map<String, HomeInfo.ServiceStatus>>() {
                        }.getType());
                        if (statusMap != null) {
                            // Only the entry under key "10020" is looked at; other services in the
                            // map are ignored.
                            HomeInfo.ServiceStatus onLineDrServiceStatus = statusMap.get("10020");
                            if (onLineDrServiceStatus != null) {
                                switch (onLineDrServiceStatus.getServiceStatus()) {
                                    case "2":
                                        goRecipe();
                                        break;
                                    case "0":
                                    case "1":
                                    case "9":
                                        // Statuses 0, 1 and 9 lead to a dialog whose confirm
                                        // button opens ServicePermissionActivity and whose cancel
                                        // button only dismisses it.
                                        DisplayUtil.showIOSAlertDialog(mContext, "", "\n您还未开通云诊室权限，请开通\n后再试\n",
                                                "去开通", "取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // 开通权限
                                                        mContext.startActivity(new Intent(mContext, ServicePermissionActivity.class));
                                                    }
                                                }, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        break;
                                }
                                // Once the "10020" entry exists the method returns here, so a
                                // status outside the listed cases does nothing at all, with no
                                // toast.
                                return;
                            }
                        }
                    }
                }

                // Reached when data, servicesStatus, the parsed map or the "10020" entry is
                // missing.
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onLoadFailure(String errMsg) {

                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {


                super.onFinallyCall();
            }
        }).getCloud();
    }

    @Override
    public void onBackPressed() {
        // Closes any open RecipeEditActivity so it does not outlive this chat.
        AppManager.getAppManager().killActivity(RecipeEditActivity.class);
        // Set before super.onBackPressed finishes the activity, so the caller receives code 200.
        setResult(200);
        super.onBackPressed();
    }

    /**
     * 获取屏幕宽度（px）
     */
    public int getWidthPixels() {
        // Reads metrics through the application context, i.e. the full default display, not this
        // window's size.
        WindowManager windowManager = (WindowManager) App.self.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels; // 屏幕宽度（像素）
        int heightPixels = dm.heightPixels; // 屏幕高度（像素）
        return widthPixels;
    }

    /**
     * 获取屏幕高度（px）
     */
    public int getHeightPixels() {
        WindowManager windowManager = (WindowManager) App.self.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels; // 屏幕宽度（像素）
        int heightPixels = dm.heightPixels; // 屏幕高度（像素）
        return heightPixels;
    }

}
