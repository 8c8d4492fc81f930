/*
 * Shows one patient's details for an image-text consultation and lets the doctor claim that
 * consultation. processLogic reads the askid extra, and getUserDetail posts it to the detail
 * endpoint. That method parses the "success" object into imgTextPatient with Gson. showPage then
 * fills the name, sex, birthday, diagnosis and blood-pressure views, the horizontal photo strip
 * and the medication list. The submit button posts the same askid to the claim endpoint and shows
 * a toast with the outcome. imgTextPatient is set only when the detail response has status 1 and a
 * non-null "success" object.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ImgTextPatient;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.imagelist.ImageHorizontalAdapter;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ImgTextPatientInfoActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;            //!>姓名
    @BindView(R.id.tv_sex)
    TextView tv_sex;                //!>性别
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;        //!>生日

    @BindView(R.id.tv_image_hint)
    TextView tv_image_hint;        //!>图片为空的提示语

    @BindView(R.id.tv_dec)
    TextView tv_dec;                //!>诊断

    @BindView(R.id.tv_medication_hint)
    TextView tv_medication_hint;        //!>用药清单为空的提示语

    @BindView(R.id.hsv_image_rool)
    HorizontalScrollView hsv_image_rool;    //!>父容器

    @BindView(R.id.chlv_image)
    CustomHorizontalListView chlv_image;        //!>图片

    @BindView(R.id.tv_bp)
    TextView tv_bp;                 //!>血压

    @BindView(R.id.clv_medication)
    CustomListView clv_medication;   //!>用药清单

    @BindView(R.id.btn_submit)
    Button btn_submit;        //!>提交

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;        //!>底部按钮

    /**
     * Consultation id from the launching intent's "askid" extra. It is the only parameter of both
     * the detail request and the claim request.
     */
    private String askid;                           //!>id

    /**
     * Parsed detail response. It stays null until a detail load succeeds, and showPage reads every
     * value it displays from it.
     */
    private ImgTextPatient imgTextPatient;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_img_text_patient_info);
        setShownTitle("患者信息");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // Each tap sends a separate claim request for the same askid.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimUser();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Set here, before getUserDetail builds its parameters. If the extra is absent, askid is
        // null and goes into the parameter map as null.
        askid = getIntent().getStringExtra("askid");
        getUserDetail();
    }

    private void getUserDetail(){
        Map<String,String> params = new HashMap<>();
        params.put("askid",askid);

        new OkHttpUtil(this, ConstantURLs.IMG_TEXT_PATIENT_DETAIL, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // optJSONObject gives null when "success" is missing or is not an object, and the
                // check below screens that out. A status other than 1 leaves the page unfilled and
                // shows no toast.
                JSONObject data = response.optJSONObject("success");
                if (1 == response.optInt("status")&&data!=null){
                    Gson gson= GsonUtil.getGson();
                    imgTextPatient = gson.fromJson(data.toString(),ImgTextPatient.class);
                    showPage();
                }
            }

            @Override
            public void onLoadFailure(String message) {
                // A failed request only shows a generic toast; the views keep their layout
                // defaults.
                DisplayUtil.showToast(R.string.get_data_error);
            }
        }).post();
    }

    private void showPage(){
        ImgTextPatient.ExtraBean data = imgTextPatient.getExtra();
        tv_name.setText(data.getName());
        tv_dec.setText(data.getDescs());
        tv_sex.setText(data.getSex());
        tv_birthday.setText(data.getBirthday());
        // Joins the two readings as high/low; for example, 120 and 80 give "120/80mmhg".
        tv_bp.setText(data.getHigh()+"/"+data.getLow()+"mmhg");
        // A null photo array counts as zero photos.
        int photoCount = imgTextPatient.getPhotoArray()==null ? 0 : imgTextPatient.getPhotoArray().size();
        // Sizes the strip so all photos fit side by side. The width is photoCount × dipTopx(90)
        // and the height is dipTopx(95). For 3 photos the width is 3 × dipTopx(90); for none it is
        // 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(photoCount*dipTopx(90),dipTopx(95));
        chlv_image.setLayoutParams(params);
        chlv_image.setAdapter(new ImageHorizontalAdapter(mContext, imgTextPatient.getPhotoArray()));
        CommonAdapter<ImgTextPatient.ExtraBean.MedicBean> medicAdapter
                =new CommonAdapter<ImgTextPatient.ExtraBean.MedicBean>(mContext,data.getMedic(),
                R.layout.item_img_text_medication) {
            @Override
            public void convert(ViewHolder holder, ImgTextPatient.ExtraBean.MedicBean item) {
                holder.setText(R.id.tv_name,item.getMedicName());
                // A row with 2 doses a day of 1 with unit "mg" reads "（每日2次/每次1mg）".
                holder.setText(R.id.tv_dose,"（每日"+item.getHowDayLong()+"次/每次"+item.getHowLong()+item.getMedicUnit()+"）");

            }
        };
        clv_medication.setAdapter(medicAdapter);
        //!>图片为空的处理
        if (imgTextPatient.getPhotoArray()==null||imgTextPatient.getPhotoArray().size()==0){
            // Hides the whole scroll container, not just the list, so the empty-image hint takes
            // its place. Nothing here shows these views again, so the layout defaults decide
            // visibility when photos exist.
            hsv_image_rool.setVisibility(View.GONE);
            tv_image_hint.setVisibility(View.VISIBLE);
        }
        //!>用药清单为空的处理
        List<ImgTextPatient.ExtraBean.MedicBean> medics = data.getMedic();
        if (medics ==null||medics.size()==0){
            // As with photos, the list gives way to the empty-medication hint when getMedic is
            // null or empty.
            clv_medication.setVisibility(View.GONE);
            tv_medication_hint.setVisibility(View.VISIBLE);
        }
    }

    private void claimUser(){
        Map<String,String> params = new HashMap<>();
        params.put("askid",askid);

        new OkHttpUtil(this, ConstantURLs.IMG_TEXT_PATIENT_CLAIM, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // Only status 1 counts as success. Any other status, including a missing one
                // (optInt gives 0), shows "认领失败". Transport errors show the generic data-error
                // toast instead.
                if (1 == response.optInt("status")){
                    GsonUtil.getGson();
                    DisplayUtil.showToast("认领成功");
                }else {
                    DisplayUtil.showToast("认领失败");
                }
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(R.string.get_data_error);
            }
        }).post();
    }
}
