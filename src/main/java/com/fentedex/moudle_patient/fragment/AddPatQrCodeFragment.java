/*
 * Shows the logged-in doctor's card: name, hospital, title with department, and identification
 * code, all read from SharedPreferences in loadData, with "" when a key is missing. loadData then
 * creates AddPatQrCodePresenter and asks it for the doctor's QR code. The URL comes back through
 * updateQrCodeUrl, and Glide loads it into iv_qrCode. onDestroyView detaches the presenter so
 * later replies are not delivered to a destroyed view.
 */
package com.fentedex.moudle_patient.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.AddPatQrCodePresenter;
import com.fentedex.moudle_patient.view.IAddPatQrCodeView;
import com.jzgx.qrcode.zxing.utils.ZXingUtils;

/**
 * 关联二维码
 */
public class AddPatQrCodeFragment extends LazyLoadFragment implements IAddPatQrCodeView {

    private TextView tv_name;
    private TextView tv_hospital;
    private TextView tv_adep_and_title;
    private ImageView iv_qrCode;
    private TextView tv_doc_qrCode;
    private AddPatQrCodePresenter addPatQrCodePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_add_pat_qr_code ;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_name = findViewById(R.id.tv_name) ;
        TextViewUtils.setTextViewBold(tv_name);
        tv_adep_and_title = findViewById(R.id.tv_adep_and_title) ;
        tv_hospital = findViewById(R.id.tv_hospital) ;
        iv_qrCode = findViewById(R.id.iv_qrCode) ;
        tv_doc_qrCode = findViewById(R.id.tv_doc_qrCode) ;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        tv_name.setText(SharedPreferenceUtils.getString("nmEmp" , ""));//医生名称
        tv_hospital.setText(SharedPreferenceUtils.getString("naCdHospital" , ""));
        String titles = SharedPreferenceUtils.getString("naSdTitle" , "");//职称
        String department = SharedPreferenceUtils.getString("naSdDept2" , "");//科室
        // Title and department are joined by two spaces. An empty title still leaves the leading
        // spaces before the department.
        tv_adep_and_title.setText(titles + "  " + department);//组合
        //医生扫码的code
        String CdSign = SharedPreferenceUtils.getString("CdSign" , "");
        tv_doc_qrCode.setText("医生识别码  " + CdSign);

        // Created on lazy load rather than in initView, so the QR request runs only when the page
        // is actually shown.
        addPatQrCodePresenter = new AddPatQrCodePresenter(this, this) ;
        addPatQrCodePresenter.getDocQrCode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check covers a view destroyed before loadData ever created the presenter.
        if (addPatQrCodePresenter != null){
            addPatQrCodePresenter.onDetachedView();
        }

    }

    @Override
    public void updateQrCodeUrl(String qrUrl) {
        GlideUtils.simpleLoadImageUrl(getContext() , qrUrl , iv_qrCode);
    }

    private void createQrCode(final String qrUrl) {
        /**
         *直接用这个可能会比较耗时,所以放在异步中
         */
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... voids) {
                return ZXingUtils.createQRImage(qrUrl, 300);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    if (iv_qrCode!=null){
                        iv_qrCode.setBackground(new BitmapDrawable(bitmap));
                    }
                } else {
                    ToastUtils.showShort("生成二维码失败");
                }

            }
        }.execute();
    }

}
