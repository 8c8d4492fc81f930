/*
 * Runs the first step of real-name verification, where the user picks photos of the front and back
 * of an ID card. Tapping either card image opens XPhotoPicker; the picked path is passed through
 * StationedAct.addMask, kept in front or back, uploaded through AuthCardVM, and then shown in that
 * image. onNext requires both paths and the accepted agreement checkbox, then hands the two paths
 * to AuthCardResultAct in a RIDCard. clear lets AuthCardResultAct reset this screen when the user
 * goes back.
 */
package com.yj.younger.view.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ralvomex.photo.XPhotoPicker;
import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.ralvomex.xlibs.core.intent.IntentHelper;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.route.moudle.CommonIntent;
import com.yj.younger.R;
import com.yj.younger.databinding.AuthCardActBinding;
import com.yj.younger.model.RIDCard;
import com.yj.younger.view.stationed.StationedAct;

public class AuthCardAct extends BaseFragmentActivity<AuthCardActBinding> implements View.OnClickListener {
    AuthCardVM authCardVM;
    /**
     * Masked paths of the chosen photos; onNext treats null or empty as not yet chosen, and clear
     * sets both back to empty.
     */
    String front;
    String back;
    XPhotoPicker photoPicker;
    @Override
    public AuthCardActBinding getBinding() {
        return AuthCardActBinding.inflate(getLayoutInflater());
    }

    public static void open(Context context) {
        IntentHelper.openClass(context, AuthCardAct.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authCardVM = getDefaultViewModelProviderFactory().create(AuthCardVM.class);
        addActionBar("实名认证");
        binding.cardBack.setOnClickListener(this);
        binding.cardFront.setOnClickListener(this);
        // Cropping is off, so the picker hands back the photo as chosen.
        photoPicker = new XPhotoPicker(this).setCrop(false);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.cardFront) {
            //正面照
            photoPicker.openChooseDialog(p -> {
                // The stored value is the addMask result, and that is what gets uploaded and
                // displayed; the upload callback ignores its argument and always shows the stored
                // path with corner radius 10.
                front = StationedAct.addMask(p, mActivity);
                authCardVM.uploadFilePrivate(AuthCardAct.this, front, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        binding.cardFront.loadWithRounded(front, 0, 10);
                    }
                });

            });
        } else if (v == binding.cardBack) {
            photoPicker.openChooseDialog(p -> {
                back = StationedAct.addMask(p, mActivity);
                authCardVM.uploadFilePrivate(AuthCardAct.this, back, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        binding.cardBack.loadWithRounded(back, 0, 10);
                    }
                });
            });
        }
    }

    /**
     * Called from AuthCardResultAct.onBack so that the user starts over with placeholder images
     * and no stored paths.
     */
    public void clear() {
        front = "";
        back = "";
        binding.cardFront.setImageResource(R.drawable.ic_card_front);
        binding.cardBack.setImageResource(R.drawable.ic_card_back);
    }

    public void onNext(View view) {
        // The photo check comes before the agreement check, so with nothing picked the user sees
        // the upload toast even if the box is unchecked.
        if (TextUtils.isEmpty(front) || TextUtils.isEmpty(back)) {
            showToast("请上传完整");
            return;
        }
        if ( !binding.userProtocol.isChecked()) {
            showToast("请阅读并同意协议");
            return;
        }
        // Only the two paths are set here; the next screen reads the rest of the card data from
        // this object.
        RIDCard each = new RIDCard();
        each.frontUri = front;
        each.backUri = back;
        IntentHelper.openClass(mActivity, AuthCardResultAct.class, each);
    }

    public void onProtocol(View view){
        CommonIntent.openBaseWebViewActivity(HttpInterface.getProtoUrl("A003"),"用户协议");
    }

}
