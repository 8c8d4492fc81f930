/*
 * Runs the physician V-certification page: a title bar overlaid on a scroll view holding the ID
 * card view and the certification upload view, both filled and submitted through an
 * AuthenticationPresenter. initView finds the views and creates the presenter. setListener uses
 * those views, so it relies on initView running first. Two posted runnables measure the title bar
 * bottom and the ID card view top into shared fields, and a scroll listener reads them to fade the
 * green title bar, status strip and title text from transparent to opaque. loadData disables
 * saving once verification has passed and asks the presenter for the stored account's audit
 * detail, which comes back through the IAuthenticationView callbacks.
 */
package com.fentedex.moudle_me.info.userInfo.authentication;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.AuthenticationUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.info.userInfo.authentication.fragment.AuthenticationPresenter;
import com.fentedex.moudle_me.info.userInfo.authentication.fragment.IAuthenticationView;
import com.fentedex.moudle_me.widget.AuthenticationCertificationView;
import com.fentedex.moudle_me.widget.AuthenticationIdCardView;

import java.util.List;

public class AuthenticationVActivity extends BaseActivity implements IAuthenticationView {

    //标题栏
    private TextView tv_title;
    private RelativeLayout rl_title_root;
    private RelativeLayout rl_back_icon;
    private View view_bar;

    //提交
    private Button but_save;

    //身份证
    private AuthenticationIdCardView authentication_idCardView;//身份证view

    //认证上传
    private AuthenticationCertificationView authentication_certificationView;

    /**
     * Its scroll offset drives the title bar fade computed in setListener.
     */
    private NestedScrollView nested_scrollView;

    //逻辑控制类
    private  AuthenticationPresenter authenticationPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_v;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With fitsSystemWindows off and a transparent status bar, content draws under the status
        // bar, so view_bar below is sized to cover that strip.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.GXY_JZGX_TRANSPARENT)
                .statusBarDarkFont(false)
                .init();
        // Drops the base class title bar from ll_root so the title bar in this layout is the only
        // one shown.
        ll_root.removeView(titleBarLayout);
        // This activity is passed as both view and host with true; AuthenticationFragment passes
        // false.
        authenticationPresenter = new AuthenticationPresenter(this, this, true);

        //标题栏
        rl_title_root = findViewById(R.id.rl_title_root);
        View view_line =  findViewById(R.id.v_line);
        // The divider line is removed so it does not show over the transparent bar.
        rl_title_root.removeView(view_line);
        // The color is set first and its alpha then zeroed, so the bar starts fully transparent
        // and the scroll listener only has to raise the alpha.
        rl_title_root.setBackgroundColor(getResources().getColor(R.color.GXY_JZGX_COLOR_GREEN_00ACAF));
        if (rl_title_root.getBackground() != null){
            rl_title_root.getBackground().setAlpha(0);
        }

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("医师+V认证");
        tv_title.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
        // Hidden at first; the scroll listener sets its alpha to the same scale as the
        // backgrounds.
        tv_title.setAlpha(0);

        TextView tv_back = findViewById(R.id.tv_back);
        tv_back.setBackgroundResource(R.drawable.gxy_jzgx_ic_arrow_left_white);

        rl_back_icon = findViewById(R.id.rl_back_icon);

        view_bar =  findViewById(R.id.view_bar);
        view_bar.setBackgroundColor(getResources().getColor(R.color.GXY_JZGX_COLOR_GREEN_00ACAF));
        if (view_bar.getBackground() != null){
            view_bar.getBackground().setAlpha(0);
        }

        // The cast expects view_bar's parent to be a LinearLayout; its height becomes the status
        // bar height so the green strip exactly fills that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_bar.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = statusBarHeight;
            view_bar.setLayoutParams(params);
        }

        //提交
        but_save = findViewById(R.id.but_save);
        // Starts enabled; loadData turns it off when verification has already passed.
        but_save.setEnabled(true);//默认可点击

        authentication_idCardView = findViewById(R.id.authentication_idCardView);

        // Shows the audit status box; the fragment version hides it.
        authentication_idCardView.setShowHint(true);//显示审核状态框
        authenticationPresenter.initAuthenticationIdCardView(authentication_idCardView);

        authentication_certificationView = findViewById(R.id.authentication_certificationView);
        authenticationPresenter.initAuthenticationCertificationView(authentication_certificationView);
        authentication_certificationView.showHint(false);
        nested_scrollView = findViewById(R.id.nested_scrollView);
        // Reports a page-open event id through AppUtils.
        AppUtils.mobclickAgent("hmtc_ysapp_50005");
    }

    @Override
    public void setListener() {
        // Both clicks route to onClick, which tells them apart by view id.
        rl_back_icon.setOnClickListener(this);
        but_save.setOnClickListener(this);
        //获取标题栏底部在屏幕上的位置
        rl_title_root.post(() -> {

            int[] location = new int[2];
            rl_title_root.getLocationOnScreen(location);
            cardMarginTop = location[1] + rl_title_root.getHeight();
        });

        //获取身份证视图顶部在屏幕上的位置
        authentication_idCardView.post(() -> {

            int[] location = new int[2];
            authentication_idCardView.getLocationOnScreen(location);
            idCardViewTop  = location[1];
        });

        nested_scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            // Kept on the listener object but recomputed in full on every scroll callback.
            int alpha = 0;
            float scale = 0;

            @Override
            public void onScrollChanged() {

                // px is how far the content must scroll for the ID card view top to reach the
                // title bar bottom. Example: idCardViewTop 600 and cardMarginTop 120 give px 480;
                // scrollY 240 gives scale 0.5 and alpha 127.
                final int px = idCardViewTop - cardMarginTop; //滑动的最大值
                final int scrollY = nested_scrollView.getScrollY(); //当前滑动位置
                // Avoids division by zero while both positions are still unmeasured (both 0) or
                // equal; the bar then stays transparent.
                if (px != 0){
                    scale = (float) scrollY / px; //当前滑动的进度值
                } else {
                    scale = 0;
                }
                // Clamps scale to 0..1, so overscroll or a negative px never yields an alpha
                // outside 0..255.
                if (scale < 0) {
                    scale = 0;
                }

                if (scale > 1) {
                    scale = 1;
                }

                alpha = (int) (scale * 255);

                // Below 255 the fade is proportional; at scale 1 the else branch pins everything
                // fully opaque.
                if (alpha < 255){
                    if (rl_title_root.getBackground() != null) {
                        rl_title_root.getBackground().setAlpha(alpha);
                    }
                    if (view_bar.getBackground() != null) {
                        view_bar.getBackground().setAlpha(alpha);
                    }
                    tv_title.setAlpha(scale);
                }else {
                    if (rl_title_root.getBackground() != null) {
                        rl_title_root.getBackground().setAlpha(255);
                    }
                    if (view_bar.getBackground() != null) {
                        view_bar.getBackground().setAlpha(255);
                    }
                    tv_title.setAlpha(1);
                }
            }
        });

    }

    @Override
    public void loadData() {

        // Once verification has passed the form is read-only, so the submit button is disabled.
        if (AuthenticationUtils.isVerfiyAuthSuccess()) {//是否认证的判断
            but_save.setEnabled(false);//认证通过不可编辑
        }

        // The account id falls back to "" when none is stored and is passed unchanged to the audit
        // query.
        String userIdCard = SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");

        // The audit detail is queried only when isCompleteBody() returns true.
        if (isCompleteBody()) { //Activity是否活动

            authenticationPresenter.queryAuditDetail(userIdCard);
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Clicks that OneClickUtils reports as too fast are dropped before any dispatch, so a
        // quick double tap does not submit twice.
        if (OneClickUtils.isFastClick())
            return;

        if (id == R.id.but_save) {

            AppUtils.mobclickAgent("hmtc_ysapp_50006");
            // The event is reported first; the presenter then reads and submits both views'
            // contents.
            authenticationPresenter.submitForm(authentication_idCardView, authentication_certificationView);

        } else if (id ==R.id.rl_back_icon) { //返回键
            finish();
        }
    }

    @Override
    public void setIdCert(String idCard) {
        // The id is kept in the presenter for the submission and also shown in the ID card view.
        authenticationPresenter.setIdCard(idCard);
        authentication_idCardView.setIdCardText(idCard);
    }

    @Override
    public void onRejReason(List<String> reasons) {

    }

    @Override
    public void setIdCertPosPath(List<String> idimgUrl, String idfrontReason, boolean idfaceStatus) {
        // Front image urls, rejection reason and status go straight to the ID card widget.
        authentication_idCardView.setIdCardPositivePath(idimgUrl, idfrontReason, idfaceStatus);
    }

    @Override
    public void setIdCertNegPath(List<String> idimgUrl, String idRearReason, boolean idBackStatus) {

        authentication_idCardView.setIdCardNegativePath(idimgUrl, idRearReason, idBackStatus);
    }

    @Override
    public void setCdProcess(String cdProcess) {

    }

    @Override
    public void setPrePathList(List<AuthenticationCertificationView.ServiceImgBean> serviceImgBeans, boolean existsImage) {
        // The practising, qualification and title lists each map to their own section of the
        // certification view.
        authentication_certificationView.setPractisingPathList(serviceImgBeans, existsImage);
    }

    @Override
    public void setQuaPathList(List<AuthenticationCertificationView.ServiceImgBean> serviceImgBeans, boolean existsImage) {
        authentication_certificationView.setQualificationPathList(serviceImgBeans, existsImage);
    }

    @Override
    public void setTitlePathList(List<AuthenticationCertificationView.ServiceImgBean> serviceImgBeans, boolean existsImage) {
        authentication_certificationView.setTitlePathList(serviceImgBeans, existsImage);
    }

    //显示加载框
    @Override
    public void showDelayCloseLoading() {
        // The loading dialog comes from the base class.
        showDelayCloseDialog();
    }

    @Override
    public void dismissDelayCloseLoading() {
        dismissDelayCloseDialog();
    }


    /**
     * Both are written by the runnables posted in setListener and read by the scroll listener;
     * both are 0 until they run.
     */
    private int cardMarginTop;
    private int idCardViewTop;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView created the presenter.
        if(authenticationPresenter!=null){
            authenticationPresenter.onDetachedView();
        }
    }
}
