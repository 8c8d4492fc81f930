/*
 * Shows a certificate image whose URL arrives in the "certificate" intent extra. A tap on the
 * image opens it in a centred popup, and the save button writes the displayed bitmap to the
 * gallery. processLogic starts the image load, and the save button is enabled from the
 * load-complete callback. Saving therefore reuses the bitmap the image view already holds instead
 * of downloading it again.
 */
package com.fentedex.doctor.zlg.modules.main.me.certify;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoShowPop;
import com.fentedex.doctor.zlg.utils.GalleryUtil;
import com.fentedex.doctor.zlg.utils.imageload.ImgOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DocCertifyActivity extends BaseAppCompatActivity {
    @BindView(R.id.ivCertify)
    AppCompatImageView ivCertify;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    private PhotoShowPop photoShowPop;
    /**
     * Read from the intent in processLogic and used both for the image load and for the popup; it
     * is null when the extra is absent.
     */
    private String certificate;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_doc_certify);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle("我的医联体证书");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        certificate = getIntent().getStringExtra("certificate");
        // The listener reacts only to a completed load; start, failure and cancel do nothing.
        ImageLoader.getInstance().displayImage(certificate, ivCertify, ImgOptionsUtil.getDefaultOpt(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only a completed load enables saving, so a failed or cancelled load leaves the
                // button as the layout set it.
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.ivCertify, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCertify:
                // The popup is created on the first tap and reused afterwards, and its URL is set
                // again before each showing.
                if (photoShowPop == null) {
                    photoShowPop = new PhotoShowPop(this);
                }
                photoShowPop.setImageUrl(certificate);
                photoShowPop.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);
                break;
            case R.id.btnSubmit:
                // The cast expects the image view's drawable to be a BitmapDrawable, such as the
                // one holding the loaded bitmap.
                Bitmap bitmap = ((BitmapDrawable) ivCertify.getDrawable()).getBitmap();
                GalleryUtil.saveBitmapToGallery(mActivity, bitmap);
                break;
        }
    }
}
