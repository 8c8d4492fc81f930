/*
 * Loads one reservation by the id passed in the launching intent and fills the detail screen with
 * it. processLogic reads the id, and getReserveDetailFromServer posts it to the detail endpoint. A
 * reply whose status is 1 is parsed with Gson into referralDetail, and setData2View then copies
 * its fields into the bound views. The reservation's state picks the icon, status text, colour and
 * which review rows appear. The record's images feed a horizontal strip whose width follows their
 * count.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.bean.input.MedicalRecordImage;
import com.fentedex.doctor.zlg.bean.input.Reserve;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.doctor.zlg.ui.imagelist.ImageHorizontalAdapter;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReferralDetailActivity extends BaseAppCompatActivity {


    @BindView(R.id.tv_meeting_time)
    TextView tv_meeting_time;
    @BindView(R.id.tv_check_title_one)
    TextView tv_check_title_one;
    @BindView(R.id.tv_check_info_one)
    TextView tv_check_info_one;
    @BindView(R.id.tv_check_doc)
    TextView tv_check_doc;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_patient_phone)
    TextView tv_patient_phone;
    @BindView(R.id.tv_patient_id_card)
    TextView tv_patient_id_card;
    @BindView(R.id.tv_reserve_time)
    TextView tv_reserve_time;
    @BindView(R.id.iv_referral_status)
    ImageView iv_referral_status;
    @BindView(R.id.tv_appro_time)
    TextView tv_appro_time;
    @BindView(R.id.tv_referral_status)
    TextView tv_referral_status;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_create_status)
    TextView tv_create_status;
    @BindView(R.id.tv_condition_data)
    TextView tv_condition_data;
    @BindView(R.id.chlv_image)
    CustomHorizontalListView chlv_image;
    /**
     * Last reservation parsed from the server. It stays null until a successful reply arrives, and
     * while it is null setData2View does nothing.
     */
    private Reserve referralDetail;
    /**
     * Reservation id from the intent, or -1 when the extra is absent. It is sent to the server
     * unchanged.
     */
    private int id;
    private ImageHorizontalAdapter imageHorizontalAdapter;
    /**
     * Backing list for the image adapter. It is never reassigned, only cleared and refilled, so
     * each new adapter is built over this same instance.
     */
    private List<MedicalRecordImage> medicalRecordImageList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_referral_detail);
        setShownTitle(R.string.reserve_detail);
        setRightTextVisibility(false);
        setBaseBackgroundColor(getResources().getColor(R.color.main_bg_gary));
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void processLogic() {
        id = getIntent().getIntExtra("id", -1);
        getReserveDetailFromServer();
    }

    private void getReserveDetailFromServer() {
        Map<String, String> map = new HashMap<>();
        // The id travels under the key "quickAskId", so an intent without the extra posts "-1".
        map.put("quickAskId", String.valueOf(id));
        new OkHttpUtil(this, ConstantURLs.RESERVE_DETAIL, map,
                new LoadDataCallback() {
                    @Override
                    public void onLoadSuccess(JSONObject result) {
                        // Only status 1 counts as success, and the reservation itself is read from
                        // the JSON under "success".
                        if (1 == result.optInt("status")) {
                            Gson gson = GsonUtil.getGson();
                            referralDetail = gson.fromJson(result.optString("success"), Reserve.class);
                            setData2View();
                        }
                    }

                    @Override
                    public void onLoadFailure(String errorMsg) {

                    }
                }).post();
    }

    private void setData2View() {
        if (referralDetail == null) {
            return;
        }
        tv_patient_name.setText(referralDetail.getShowVisitsName(this));
        tv_patient_phone.setText(SpanUtil.getTextSpanBuilder(this, "电话号码：" + referralDetail.getCellphone()));
        tv_patient_id_card.setText(SpanUtil.getTextSpanBuilder(this, "身份证号：" + referralDetail.getIdcard()));
        tv_reserve_time.setText(SpanUtil.getTextSpanBuilder(this, "预约时间：" + referralDetail.getCreate_time()));
        // The condition text is set only when the reservation carries a medical record. Otherwise
        // the layout's text stays.
        if (referralDetail.getMedicalRecord() != null) {
            tv_condition_data.setText(referralDetail.getMedicalRecord().getMedicaldesc());
        }
        //未审核，就诊时间，失败原因，确定时间
        if (ConstantValues.RESERVE_STATE[0].equals(referralDetail.getState())) {
            // State index 0 shows the checking icon with orange status text and clears the info
            // line. The review rows keep their layout visibility.
            iv_referral_status.setImageResource(R.mipmap.ic_referral_checking);
            tv_referral_status.setText("信息审核中");
            tv_referral_status.setTextColor(getResources().getColor(R.color.orange));
            tv_info.setText("");
        } else if (ConstantValues.RESERVE_STATE[1].equals(referralDetail.getState())) {
            // State index 1 reveals the visit time, place and reviewing doctor rows before filling
            // them in.
            tv_meeting_time.setVisibility(View.VISIBLE);
            tv_check_title_one.setVisibility(View.VISIBLE);
            tv_check_info_one.setVisibility(View.VISIBLE);
            tv_check_doc.setVisibility(View.VISIBLE);

            tv_meeting_time.setText(SpanUtil.getTextSpanBuilder(this, "就诊时间：" + referralDetail.getVia_time()));
            tv_check_title_one.setText("就诊地点：");
            tv_check_info_one.setText(referralDetail.getVia_address());
            tv_check_doc.setText(SpanUtil.getTextSpanBuilder(this, "审核医生：" + referralDetail.getDocname()));
            iv_referral_status.setImageResource(R.mipmap.ic_referral_pass);
            tv_referral_status.setText("审核已通过");
            tv_referral_status.setTextColor(getResources().getColor(R.color.green));
            tv_info.setText("");
        } else if (ConstantValues.RESERVE_STATE[2].equals(referralDetail.getState())) {
            // State index 2 shows only the reviewing doctor row and puts the server's info text
            // under the status. A state matching none of the three leaves the icon and status text
            // as the layout has them.
            tv_check_doc.setVisibility(View.VISIBLE);
            tv_check_doc.setText(SpanUtil.getTextSpanBuilder(this, "审核医生：" + referralDetail.getDocname()));
            iv_referral_status.setImageResource(R.mipmap.ic_referral_refuse);
            tv_referral_status.setText("审核未通过");
            tv_referral_status.setTextColor(getResources().getColor(R.color.read));
            tv_info.setText(referralDetail.getInfo());
        }
        if (referralDetail.getMedicalRecord() != null && referralDetail.getMedicalRecord().getMedicalRecordImages() != null) {
            // The image list is replaced only when the record has images. Otherwise it keeps its
            // earlier contents, which are empty on the first load.
            medicalRecordImageList.clear();
            medicalRecordImageList.addAll(referralDetail.getMedicalRecord().getMedicalRecordImages());
        }
        // An empty list hides the strip entirely.
        if (medicalRecordImageList.size() > 0) {
            chlv_image.setVisibility(View.VISIBLE);
        } else {
            chlv_image.setVisibility(View.GONE);
        }
        // Width is 70 dp per image and height is 75 dp, both converted to pixels. Three images
        // give a strip 210 dp wide, and no images give zero width.
        RelativeLayout.LayoutParams cmImgLayoutParams = new RelativeLayout.LayoutParams(medicalRecordImageList.size() * dipTopx(70), dipTopx(75));
        chlv_image.setLayoutParams(cmImgLayoutParams);

        // A new adapter is built over the shared list on each call, so the strip shows exactly the
        // current images.
        imageHorizontalAdapter = new ImageHorizontalAdapter(this, medicalRecordImageList);
        chlv_image.setAdapter(imageHorizontalAdapter);
        imageHorizontalAdapter.notifyDataSetChanged();
        //预约状态  预约信息提交成功
        tv_create_status.setText("预约信息提交成功");
        // Approval and creation times are copied exactly as the server sent them, with no
        // formatting.
        tv_appro_time.setText(referralDetail.getAppro_time());
        tv_create_time.setText(referralDetail.getCreate_time());

    }

}
