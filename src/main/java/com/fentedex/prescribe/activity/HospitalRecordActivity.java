/*
 * Hosts a record form with a head photo, ID card images, certificate image lists, a signature
 * preview and an agreement checkbox. The screen logic lives in HospitalRecordPresenter, which
 * calls back through the IHospitalRecordView methods here to fill each view. loadData parses the
 * optional reviewDetail JSON into a ReviewDetailVo and builds the presenter with it. Because of
 * this, every click and callback that reaches the presenter first checks it for null. onDestroy
 * detaches the presenter so its later callbacks stop reaching this activity.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.UploadImageView;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.AuditInfoVo;
import com.fentedex.prescribe.entity.ImgBean;
import com.fentedex.prescribe.entity.ReviewDetailVo;
import com.fentedex.prescribe.entity.ServiceImgBean;
import com.fentedex.prescribe.presenter.HospitalRecordPresenter;
import com.fentedex.prescribe.view.IHospitalRecordView;
import com.fentedex.prescribe.widget.AuthCertView;
import com.fentedex.prescribe.widget.AuthIdCardView;
import com.lihang.ShadowLayout;

import java.util.List;

public class HospitalRecordActivity extends BaseActivity implements IHospitalRecordView {
    private HospitalRecordPresenter mPresenter;
    private View rootView;
    private NestedScrollView mScrollView;
    private TextView tv_look_header_demo, tvAgreement, tv_reason_content, tv_ca_reason_content;
    private LinearLayout ll_upload_header, tv_header_reason, tv_sign_reason;
    private UploadImageView iv_header;
    private ImageView iv_result, iv_sign_result, iv_sign;
    private ShadowLayout sign_shadow;
    private Button btnNext;
    private CheckBox cbAgreement;
    private TextView tv_look_sign_demo;
    private AuthIdCardView authIdCardView;
    private AuthCertView authCertView;
    /**
     * Parsed form of reviewDetail; stays null when the extra holds no usable JSON, and that null
     * is handed to the presenter as is.
     */
    private ReviewDetailVo reviewDetailVo;

    /**
     * Injected by ARouter from the intent extra of the same name; it can be null, empty or the
     * literal text "null".
     */
    @Autowired
    String reviewDetail;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rootView = findViewById(R.id.root);
        mScrollView = findViewById(R.id.scrollView);
        tv_look_header_demo = findViewById(R.id.tv_look_header_demo);
        ll_upload_header = findViewById(R.id.ll_upload_header);
        iv_header = findViewById(R.id.iv_header);
        btnNext = findViewById(R.id.btn_next);
        cbAgreement = findViewById(R.id.cb_agreement);
        tvAgreement = findViewById(R.id.tv_agreement);
        iv_result = findViewById(R.id.iv_result);
        sign_shadow = findViewById(R.id.sign_shadow);
        iv_sign_result = findViewById(R.id.iv_sign_result);
        tv_look_sign_demo = findViewById(R.id.tv_look_sign_demo);
        iv_sign = findViewById(R.id.iv_sign);
        tv_header_reason = findViewById(R.id.tv_header_reason);
        tv_sign_reason = findViewById(R.id.tv_sign_reason);
        tv_reason_content = findViewById(R.id.tv_reason_content);
        tv_ca_reason_content = findViewById(R.id.tv_ca_reason_content);

        authIdCardView = findViewById(R.id.auth_idCardView);
        authCertView = findViewById(R.id.auth_certView);

        AppUtils.mobclickAgent("hmtc_ysapp_15004");
    }

    @Override
    public void setListener() {
        tv_look_header_demo.setOnClickListener(this);
        ll_upload_header.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        iv_header.setOnClickListener(this);
        tv_look_sign_demo.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        // The listener re-applies the state it was just given; CompoundButton ignores setChecked
        // with an unchanged value, so this does not loop.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cbAgreement.setChecked(b);
            }
        });

        // When the head photo's delete control is tapped, the presenter decides again how the
        // header area should look.
        iv_header.setOnDelListener(new UploadImageView.OnDelListener() {
            @Override
            public void onDel(View view) {
                if (mPresenter != null) {
                    mPresenter.parseHeaderVisible(iv_header);
                }
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_net_hospital_record));

        // Null, empty and the literal "null" all count as no review data, so Gson is only asked to
        // parse real text.
        if (!TextUtils.isEmpty(reviewDetail) && !TextUtils.equals(reviewDetail, "null")) {
            reviewDetailVo = GsonUtils.getInstance().formJson(reviewDetail, ReviewDetailVo.class);
        }

        // The presenter gets this view interface, the root view, the activity and the possibly
        // null review data, then wires up both auth widgets.
        mPresenter = new HospitalRecordPresenter(this, rootView, HospitalRecordActivity.this, reviewDetailVo);
        mPresenter.initAuthIdCardView(authIdCardView);
        mPresenter.initAuthCertView(authCertView);
    }

    @Override
    public void onClick(View v) {
        // Any tap that OneClickUtils reports as too fast is dropped for every clickable view.
        if (OneClickUtils.isFastClick()) return;
        int i = v.getId();
        if (i == R.id.tv_look_header_demo) {
            if (mPresenter != null) {
                // The two numbers go to the presenter unchanged; the signature demo uses 4 and 2
                // instead.
                mPresenter.openDemoActivity(5, 1);
            }

        } else if (i == R.id.btn_next) {
            if (mPresenter != null) {
                // Both auth widgets are passed so the presenter can read their inputs. The event
                // code is logged even when no presenter exists yet.
                mPresenter.submitForm(authIdCardView, authCertView);
            }
            AppUtils.mobclickAgent("hmtc_ysapp_15005");
        } else if (i == R.id.tv_agreement) {
            // Opens the agreement page built from protocol code "A101" in the shared web view
            // screen.
            CommonIntent.openBaseWebViewActivity(HttpInterface.getProtoUrl("A101"), getString(R.string.gxy_jzgx_record_agreements));
        } else if (i == R.id.ll_upload_header) {
            if (mPresenter != null) {
                mPresenter.showPopupWindow(3);
            }
        } else if (i == R.id.iv_header) {
            if (mPresenter != null) {
                mPresenter.parseHeaderClick(iv_header);
            }
        } else if (i == R.id.tv_look_sign_demo) {
            if (mPresenter != null) {
                mPresenter.openDemoActivity(4, 2);
            }
        } else if (i == R.id.iv_sign) {
            if (mPresenter != null) {
                mPresenter.openConfirmSign();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public boolean getCheckStatus() {
        // The presenter reads the agreement state through this, so submitting can depend on the
        // checkbox.
        return cbAgreement.isChecked();
    }

    @Override
    public void setIdCert(String idCard) {
        // The ID number is kept in the presenter and shown in the ID card widget, each only when
        // present.
        if (mPresenter != null) {
            mPresenter.setIdCard(idCard);
        }
        if (authIdCardView != null) {
            authIdCardView.setIdCardText(idCard);
        }
    }

    @Override
    public void setIdCertPosPath(List<String> positiveImages, String img, boolean isPass, int status, AuditInfoVo audit) {
        if (authIdCardView != null) {
            // getReasonContent reads the audit object, so audit must not be null here or in the
            // certificate setters below.
            authIdCardView.setIdCardPositivePath(positiveImages, img, isPass, status, getReasonContent(audit));
        }
    }

    @Override
    public void setIdCertNegPath(List<String> negativeImages, String img, boolean isPass, int status, AuditInfoVo audit) {
        if (authIdCardView != null) {
            authIdCardView.setIdCardNegativePath(negativeImages, img, isPass, status, getReasonContent(audit));
        }
    }

    @Override
    public void setPrePathList(List<ServiceImgBean> images, boolean isPass, int status, AuditInfoVo audit) {
        if (authCertView != null) {
            authCertView.setPractisingPathList(images, isPass, status, getReasonContent(audit));
        }
    }

    @Override
    public void setQuaPathList(List<ServiceImgBean> images, boolean isPass, int status, AuditInfoVo audit) {
        if (authCertView != null) {
            authCertView.setQualificationPathList(images, isPass, status, getReasonContent(audit));
        }
    }

    @Override
    public void setTitlePathList(List<ServiceImgBean> images, boolean isPass, int status, AuditInfoVo audit) {
        if (authCertView != null) {
            authCertView.setTitlePathList(images, isPass, status, getReasonContent(audit));
        }
    }

    @Override
    public void updateHeader(String headUrl) {
        // An empty URL loads the bundled head drawable; the same drawable is also the placeholder
        // for a remote URL.
        if (TextUtils.isEmpty(headUrl)) {
            GlideUtils.loadImageRound(this, R.drawable.gxy_jzgx_ic_record_head, iv_header, R.drawable.gxy_jzgx_ic_record_head);
        } else {
            GlideUtils.loadImageRound(this, headUrl, iv_header, R.drawable.gxy_jzgx_ic_record_head);
        }
    }

    @Override
    public void setOnHeaderPass(boolean isPass, int status, AuditInfoVo audit) {
        // The delete control is offered only while the header has not passed.
        iv_header.setShowDel(!isPass);
        if (iv_result != null) {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift.
            iv_result.setVisibility(isPass ? View.VISIBLE : View.INVISIBLE);
        }

        // The reason row is touched only for status 9 or 19; for any other status it keeps its
        // current visibility.
        if (status == 9 || status == 19) {
            tv_header_reason.setVisibility(isPass ? View.GONE : View.VISIBLE);
            if (!isPass) {
                tv_reason_content.setText(getReasonContent(audit));
            }
        }
    }

    @Override
    public void updateCa() {

    }

    /**
     * imgBean must not be null. The card is shown in every case, but the thumbnail loads only when
     * smallPath is non-empty, otherwise iv_sign keeps its previous image.
     */
    @Override
    public void updateCa(ImgBean imgBean) {
        sign_shadow.setVisibility(View.VISIBLE);
        String smallPath = imgBean.smallPath;
        if (!TextUtils.isEmpty(smallPath)) {
            GlideUtils.simpleLoadImageUrl(this, smallPath, iv_sign);
        }
    }

    /**
     * Returns the View visibility constant of the signature card, which becomes VISIBLE once
     * updateCa(ImgBean) has run.
     */
    public int getCaVisible() {
        return sign_shadow.getVisibility();
    }

    @Override
    public void setOnCaPass(boolean isPass, int status, AuditInfoVo audit) {
        iv_sign_result.setVisibility(isPass ? View.VISIBLE : View.INVISIBLE);
        // Same rule as the header: the reason row changes only for status 9 or 19.
        if (status == 9 || status == 19) {
            tv_sign_reason.setVisibility(isPass ? View.GONE : View.VISIBLE);
            if (!isPass) {
                tv_ca_reason_content.setText(getReasonContent(audit));
            }
        }
    }

    /**
     * Builds numbered rejection text from the audit. With no sdRejReason, descAdt "blurry" gives
     * "(1)blurry", and both empty gives "". Otherwise descAdt is appended after a comma and each
     * comma-separated piece is numbered. For example, sdRejReason "a,b" with descAdt "c" becomes
     * "a,b,c" and then "(1)a(2)b(3)c".
     */
    private String getReasonContent(AuditInfoVo vo) {
        String content;
        if (TextUtils.isEmpty(vo.getSdRejReason())) {
            String descAdt = vo.getDescAdt();
            if (!TextUtils.isEmpty(descAdt)) {
                content = "(1)" + descAdt;
                return content.trim();
            }

            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            String adtReason = vo.getDescAdt();
            String reason = vo.getSdRejReason();
            if (!TextUtils.isEmpty(adtReason)) {
                reason = new StringBuilder(reason).append(",").append(adtReason).toString().trim();
            }
            // split drops trailing empty pieces, so "a," yields "(1)a", while "a,,b" yields
            // "(1)a(2)(3)b".
            if (reason.contains(",")) {
                String[] reasonArr = reason.split(",");
                for (int i = 0; i < reasonArr.length; i++) {
                    sb.append("(").append(i + 1).append(")").append(reasonArr[i]);
                }
            } else {
                content = sb.append("(1)").append(reason).toString();
                return content.trim();
            }
            return sb.toString().trim();
        }
    }

    @Override
    public void scrollToBottom() {
        if (mScrollView != null) {
            // fullScroll with FOCUS_DOWN jumps to the end of the scroll content.
            mScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void showDelayCloseLoading() {
        showDelayCloseDialog();
    }

    @Override
    public void dismissDelayCloseLoading() {
        dismissDelayCloseDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirm result from request code 1114115 is handled. This relies on loadData
        // having already created the presenter.
        if (requestCode == 1114115 && resultCode == ConfirmSignActivity.RESULT_CONFIRM_CODE) {
            mPresenter.confirmFromSign();
        }
    }
}
