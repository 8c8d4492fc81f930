/*
 * Shows the same authentication form as AuthenticationVActivity inside a lazily loaded fragment,
 * driven by the same AuthenticationPresenter and widgets. It has no fading title bar or back
 * button, hides the audit status box, takes the certification hint text from the presenter, and
 * never disables saving. initView builds the presenter and binds the views, setListener wires only
 * the save button, and loadData queries the stored account's audit detail. Results come back
 * through the IAuthenticationView callbacks, and the presenter is detached when the fragment's
 * view is destroyed.
 */
package com.fentedex.moudle_me.info.userInfo.authentication.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.widget.AuthenticationCertificationView;
import com.fentedex.moudle_me.widget.AuthenticationIdCardView;

import java.util.List;

public class AuthenticationFragment extends LazyLoadFragment implements IAuthenticationView, View.OnClickListener {

    //提交
    private Button but_save;

    //身份证
    private AuthenticationIdCardView authentication_idCardView;//身份证view

    //认证上传
    private AuthenticationCertificationView authentication_certificationView;

    //逻辑控制类
    private AuthenticationPresenter authenticationPresenter;

    /**
     * Factory that attaches an empty argument Bundle; the fragment takes no parameters.
     */
    public static AuthenticationFragment getInstance() {
        AuthenticationFragment adviceFragment = new AuthenticationFragment();
        Bundle bundle = new Bundle();
        adviceFragment.setArguments(bundle);
        return adviceFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // mContext is cast to BaseActivity, so the fragment must be hosted by one; false marks
        // this as the embedded form, where the activity passes true.
        authenticationPresenter = new AuthenticationPresenter(this, (BaseActivity) mContext, false);

        //提交
        but_save = findViewById(R.id.but_save);
        but_save.setEnabled(true);//默认可点击

        authentication_idCardView = findViewById(R.id.authentication_idCardView);
        // Hides the audit status box that the activity version shows.
        authentication_idCardView.setShowHint(false);//不显示审核状态框
        authenticationPresenter.initAuthenticationIdCardView(authentication_idCardView);

        authentication_certificationView = findViewById(R.id.authentication_certificationView);
        authenticationPresenter.initAuthenticationCertificationView(authentication_certificationView);
        // Unlike the activity, which only calls showHint(false), this sets hint text supplied by
        // the presenter.
        authentication_certificationView.setHintText(authenticationPresenter.getCertificationHint());
    }

    @Override
    public void setListener() {
        // Only the save button is wired; this layout has no back button.
        but_save.setOnClickListener(this);
    }

    @Override
    public void loadData() {

        // A missing account id becomes "", which is sent to the audit query as is.
        String userIdCard = SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");
        if (isCompleteBody()) { //Activity是否活动

            authenticationPresenter.queryAuditDetail(userIdCard);
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Clicks that OneClickUtils reports as too fast return before the submit dispatch.
        if (OneClickUtils.isFastClick())
            return;

        if (id == R.id.but_save) {

            // Reports a different event id from the activity's save, so the two entry points can
            // be told apart.
            AppUtils.mobclickAgent("hmtc_ysapp_50002");
            authenticationPresenter.submitForm(authentication_idCardView, authentication_certificationView);
        }
    }

    @Override
    public void setIdCert(String idCard) {
        // The presenter keeps the id for submission while the widget displays it.
        authenticationPresenter.setIdCard(idCard);
        authentication_idCardView.setIdCardText(idCard);
    }

    @Override
    public void onRejReason(List<String> reasons) {

    }

    @Override
    public void setIdCertPosPath(List<String> idimgUrl, String idfrontReason, boolean idfaceStatus) {
        // Front and back image callbacks pass the urls, reason and status straight to the ID card
        // widget.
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
        // Each certificate list goes to its matching section of the certification view.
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
        showDelayCloseDialog();
    }

    @Override
    public void dismissDelayCloseLoading() {
        dismissDelayCloseDialog();
    }

    @Override
    public void onDestroyView() {
        // Detaching here, not in onDestroy, ties the presenter's link to the view's lifetime; the
        // null check covers a view never initialised.
        super.onDestroyView();
        if (authenticationPresenter != null) {
            authenticationPresenter.onDetachedView();
        }
    }
}
