/*
 * Lets the user pick a new avatar and submit it for review. On creation it highlights part of the
 * tip text and, when a cached RUserInfo exists, binds whether the current avatar is under review.
 * onNext picks a photo, uploads it through UploadPictureVM.uploadFilePublic, and posts the
 * returned URL with the cached user's name and the phone number as an audit request. It closes on
 * success. setSpannableColor is a shared helper that colours a character range of a TextView.
 */
package com.yj.younger.view.auth;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvomex.photo.XPhotoPicker;
import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.ralvomex.xlibs.core.BridgeUtils;
import com.ralvomex.xlibs.core.cache.CacheManager;
import com.ralvomex.xlibs.core.net.FormJson;
import com.ralvomex.xlibs.core.net.MutableOkHttp;
import com.ralvomex.xlibs.core.net.OnResponseSimply;
import com.ralvomex.xlibs.model.NetResult;
import com.yj.younger.R;
import com.yj.younger.databinding.UserAvatarActBinding;
import com.yj.younger.model.RUserInfo;
import com.yj.younger.view.stationed.UploadPictureVM;

import okhttp3.Call;

/**
 * 上传头像
 */
public class UserAvatarAct extends BaseFragmentActivity<UserAvatarActBinding> {
    UploadPictureVM uploadPictureVM;
    XPhotoPicker photoPicker;
    @Override
    public UserAvatarActBinding getBinding() {
        return UserAvatarActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadPictureVM = getDefaultViewModelProviderFactory().create(UploadPictureVM.class);
        addActionBar("上传头像");
        photoPicker = new XPhotoPicker(this).setCrop(false);
        String str = "上传头像" + "错误" + "示范";
        // "上传头像" has 4 characters and "错误" has 2, so the span covers indexes 4 to 6, the two
        // characters "错误", in red.
        setSpannableColor(binding.tip2, str, 4, ("上传头像" + "错误").length(), R.color.red);

        RUserInfo userInfo = (RUserInfo) CacheManager.getInstance().get(RUserInfo.class);
        // Without a cached user the review flag is never set, and the binding keeps its default.
        if (userInfo != null) {
            binding.setIsUnderReview(userInfo.isAvatarUnderReview());
        }
    }

    public void onNext(View view) {
        // The user is read from the cache only after the upload succeeds. If it is missing then,
        // the screen closes even though the image was already uploaded.
        photoPicker.openChooseDialog(p -> uploadPictureVM.uploadFilePublic(mActivity, p, face -> {
            if (face == null) {
                showToast("上传图片失败");
                return;
            }
            RUserInfo userInfo = (RUserInfo) CacheManager.getInstance().get(RUserInfo.class);
            if (userInfo == null) {
                finish();
                showToast("请重试");
                return;
            }
            showProgressDialog();
            // The audit info wraps a single attachment object under idTatch with sdVwagl "9", and
            // cdProcess "06" matches the 06 segment of the endpoint path.
            MutableOkHttp.post("business/certificate/manage/audit/req/06/create")
                    .form("cdProcess", "06",
                            "nmPern", userInfo.getDoctorBaseInfoVO().getNmEmp(),
                            "nmRgphone", BridgeUtils.getPhoneNum(),
                            "auditInfo", FormJson.join().add("idTatch",
                                    FormJson.join().add("nmFlPathUrl", face).add("sdVwagl", "9").json()).json()
                            )
                    .request(mActivity, new OnResponseSimply<Object>() {
                        @Override
                        public void OnResponse(Call call, int code, String errMsg, String msg, NetResult result, Object obj) {
                            UserAvatarAct.this.dismissProgressDialog();
                            if (result.isOK()) {
                                showToast("上传成功");
                                finish();
                            } else {
                                showToast(msg);
                            }
                        }
                    });
        }));
    }

    //将textview中的某部分文字设置为某颜色
    public static void setSpannableColor(final TextView mTextView, String context, int beginColor, int endColor, int colorId) {
        SpannableString spannableString = new SpannableString(context);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                mTextView.getContext().getResources().getColor(colorId));
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start index joins the span and text
        // inserted at the end index does not; endColor is exclusive.
        spannableString.setSpan(colorSpan, beginColor, endColor,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }
}
