/*
 * Shows a read-only remote inquiry record for one order. processLogic reads the order id from the
 * launching intent, builds the image options and the adapter over recipeData, and then calls
 * getNetData, which sends that id through CloudOkHttpUtil. On success the JSON "data" object is
 * parsed into an InquiryInfoBean, and showViewData fills the bound views and refreshes the image
 * strip. recipeData is one list object shared by the adapter and the gallery click handler, so
 * both read the same URLs. The annotated view fields are filled by
 * CloudInquiryInfoActivity_ViewBinding.
 */
package com.fentedex.doctor.zlg.cloudroom;

import android.content.Intent;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.InquiryInfoBean;
import com.fentedex.doctor.zlg.cloudroom.utils.CloudOkHttpUtil;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 远程问诊详细信息页面-只含阅览功能
 */

public class CloudInquiryInfoActivity extends BaseAppCompatActivity {


    /**
     * Order id from the "idOrder" intent extra, read in processLogic and sent as the only request
     * parameter; it is null if the extra is absent.
     */
    private String idOrder;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvSexAge)
    AppCompatTextView tvSexAge;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvIsMeded)
    AppCompatTextView tvIsMeded;
    @BindView(R.id.tvLastTime)
    AppCompatTextView tvLastTime;
    @BindView(R.id.llLastTime)
    LinearLayout llLastTime;
    @BindView(R.id.llLastHos)
    LinearLayout llLastHos;
    @BindView(R.id.llFertility)
    LinearLayout llFertility;
    @BindView(R.id.llMedDiag)
    LinearLayout llMedDiag;
    @BindView(R.id.tvLastHos)
    AppCompatTextView tvLastHos;
    @BindView(R.id.tvMedDiag)
    AppCompatTextView tvMedDiag;
    @BindView(R.id.tvDesc)
    AppCompatTextView tvDesc;
    @BindView(R.id.cgvImage)
    CustomHorizontalListView cgvImage;
    @BindView(R.id.clvTag)
    CustomListView clvTag;
    @BindView(R.id.tvAllergen)
    AppCompatTextView tvAllergen;
    @BindView(R.id.tvPasth)
    AppCompatTextView tvPasth;
    @BindView(R.id.tvFami)
    AppCompatTextView tvFami;
    @BindView(R.id.tvIll)
    AppCompatTextView tvIll;
    @BindView(R.id.tvLiver)
    AppCompatTextView tvLiver;
    @BindView(R.id.tvRenal)
    AppCompatTextView tvRenal;
    @BindView(R.id.slRoot)
    NestedScrollView slRoot;
    @BindView(R.id.tvFertility)
    AppCompatTextView tvFertility;

    /**
     * Image URLs behind recipeAdapter and the gallery intent. The shown code never reassigns this
     * list; it only clears and refills it, so both holders keep seeing current data.
     */
    private List<String> recipeData = new ArrayList<>();
    private CommonAdapter<String> recipeAdapter;
    /**
     * Image-loading options shared by every image cell; assigned in processLogic before the
     * adapter that reads them is created.
     */
    private DisplayImageOptions options;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.cloud_activity_inquiry_info);
        setShownTitle("问诊信息");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.ic_image_default)
                .showImageOnLoading(R.mipmap.ic_image_default)  // 图片加载过程中显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .build();
        idOrder = getIntent().getStringExtra("idOrder");
        // Each cell loads one URL from recipeData into iv_image with the shared options. The
        // adapter must exist before getNetData runs, because showViewData calls
        // notifyDataSetChanged on it.
        recipeAdapter = new CommonAdapter<String>(mContext, recipeData, R.layout.item_recipe_img) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setImageView(R.id.iv_image, item, options);
            }
        };
        cgvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 查看大图
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("currentPage", position);
                // Passes the whole URL list and the tapped index, so tapping the third image opens
                // the gallery at page 2 of all images. The Serializable cast works because
                // recipeData is an ArrayList.
                intent.putExtra("picUrls", (Serializable) recipeData);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        cgvImage.setAdapter(recipeAdapter);
        // The request is sent last, so the adapter and click listener are already in place when
        // the response is handled.
        getNetData();
    }

    @Override
    protected void addListener() {

    }

    private void getNetData() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("idOrder", idOrder);
        new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_QUERY_INQUIRY, requestMap, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // A missing "data" key falls back to "{}", so the bean is built with default field
                // values instead of parsing failing on an absent key.
                InquiryInfoBean inquiryInfoBean = GsonUtil.GsonToBean(jsonObject.optString("data", "{}"), InquiryInfoBean.class);
                showViewData(inquiryInfoBean);
            }

            @Override
            public void onLoadFailure(String message) {
                // Failure only shows a toast, and the views keep whatever the layout gives them.
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }

        }).getCloud();
    }

    /**
     * Copies each bean field onto its view. The last-visit time, hospital and diagnosis rows show
     * only when getIsMeded is true. The fertility row is hidden only when patientSex is exactly
     * "1"; any other value, null included, leaves it visible.
     */
    private void showViewData(InquiryInfoBean inquiryInfoBean) {
        tvIsMeded.setText(inquiryInfoBean.getIsMeded() ? "是" : "否");
        llLastTime.setVisibility(inquiryInfoBean.getIsMeded() ? View.VISIBLE : View.GONE);
        llMedDiag.setVisibility(inquiryInfoBean.getIsMeded() ? View.VISIBLE : View.GONE);
        llLastHos.setVisibility(inquiryInfoBean.getIsMeded() ? View.VISIBLE : View.GONE);
        llFertility.setVisibility(!TextUtils.equals("1", inquiryInfoBean.getPatientSex()) ? View.VISIBLE : View.GONE);
        tvLastTime.setText(inquiryInfoBean.getLastMedDate());
        // Joins organisation and department with a dash, so "A" and "B" display as "A-B".
        tvLastHos.setText(inquiryInfoBean.getLastOrg() + "-" + inquiryInfoBean.getLastDept());
        tvName.setText(inquiryInfoBean.getPatientName());
        tvSexAge.setText(inquiryInfoBean.getSexAge());
        tvPhone.setText(inquiryInfoBean.getPhoneNO());
        tvMedDiag.setText(inquiryInfoBean.getMedDiag());
        tvDesc.setText(inquiryInfoBean.getMedicalDesc());

        tvAllergen.setText(inquiryInfoBean.getAllergen());
        tvPasth.setText(inquiryInfoBean.getPasth());
        tvFami.setText(inquiryInfoBean.getFami());
        tvIll.setText(inquiryInfoBean.getIll());
        tvLiver.setText(inquiryInfoBean.getLiver());
        tvRenal.setText(inquiryInfoBean.getRenal());
        tvFertility.setText(inquiryInfoBean.getFertility());
        // A null URL list keeps the images already shown, while a non-null list replaces them,
        // even when it is empty.
        List<String> imgUrl = inquiryInfoBean.getPicurl();
        if (imgUrl != null) {
            recipeData.clear();
            recipeData.addAll(imgUrl);
        }
        // Runs in both cases, so the strip redraws from the current contents of recipeData.
        recipeAdapter.notifyDataSetChanged();
    }

}
