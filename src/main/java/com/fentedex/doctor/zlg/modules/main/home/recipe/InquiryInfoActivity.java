/*
 * Shows the consultation details of one order, looked up by the "idOrder" intent extra.
 * processLogic sets up the image adapter and the tap-to-gallery listener on cgvImage, then starts
 * the network request. A successful reply has its "data" object parsed into an InquiryInfoBean,
 * and showViewData writes its fields into the text views and refreshes the image list.
 * processLogic uses views filled by the @BindView fields, so binding must happen before it runs.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import android.content.Intent;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InquiryInfoActivity extends BaseAppCompatActivity {
    /**
     * Built once in processLogic and shared by every image cell. The default image shows for empty
     * URLs, failed loads and while loading, and loaded images are cached in memory.
     */
    private DisplayImageOptions options;
    private String idOrder;
    @BindView(R.id.slRoot)
    NestedScrollView slRoot;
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
    @BindView(R.id.tvFertility)
    AppCompatTextView tvFertility;
    private CommonAdapter<String> recipeAdapter;
    /**
     * One list object is given to the adapter and to the gallery intent, and it is refilled in
     * place with clear then addAll.
     */
    private List<String> recipeData = new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_inquiry_info);
        setShownTitle("咨询信息");
        setRightTextVisibility(false);
    }

    @Override
    protected void processLogic() {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default)
                .showImageOnLoading(R.mipmap.ic_image_default).cacheInMemory(true)
                .build();
        // Null when the extra is absent. It is put into the request map as is.
        idOrder = getIntent().getStringExtra("idOrder");
        recipeAdapter = new CommonAdapter<String>(mContext, recipeData, R.layout.item_recipe_img) {
            @Override
            public void convert(ViewHolder holder, String data) {
                holder.setImageView(R.id.iv_image, data, options);
            }
        };

        cgvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //跳转浏览图片列表
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("currentPage", position);
                // ArrayList is Serializable, so the whole URL list travels in the intent, and
                // currentPage picks the tapped image as the starting page.
                intent.putExtra("picUrls", (Serializable) recipeData);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        cgvImage.setAdapter(recipeAdapter);
        // The request is made once each time processLogic runs, and there is no retry.
        getNetData();
    }


    private void getNetData() {
        Map<String, String> map = new HashMap<>();
        map.put("idOrder", idOrder);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_INQUIRY, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) {
                // If "data" is missing, the parser gets an empty JSON object instead of nothing.
                InquiryInfoBean bean = GsonUtil.GsonToBean(data.optString("data", "{}"), InquiryInfoBean.class);
                showViewData(bean);
            }

            @Override
            public void onLoadFailure(String errStr) {
                // On failure only a toast is shown, and the views keep whatever the layout gave
                // them.
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                // Adds nothing beyond the base callback's own behaviour.
                super.onFinallyCall();
            }
        }).getCloud();
    }

    private void showViewData(InquiryInfoBean bean) {
        // One flag sets the yes/no text and also shows or hides the last-visit time and diagnosis
        // rows. The last-hospital row is not toggled.
        tvIsMeded.setText(bean.getIsMeded() ? "是" : "否");
        llLastTime.setVisibility(bean.getIsMeded() ? View.VISIBLE : View.GONE);
        llMedDiag.setVisibility(bean.getIsMeded() ? View.VISIBLE : View.GONE);
        tvLastTime.setText(bean.getLastMedDate());
        // Nulls become "" so the join below never prints "null". A hyphen is used only when both
        // parts are non-empty: "A" and "B" give "A-B", "A" with a null department gives "A", and
        // two nulls give "".
        String lastOrg = bean.getLastOrg() == null ? "" : bean.getLastOrg();
        String lastDept = bean.getLastDept() == null ? "" : bean.getLastDept();
        tvLastHos.setText(lastOrg.isEmpty() || lastDept.isEmpty() ? lastOrg + lastDept : lastOrg + "-" + lastDept);
        tvName.setText(bean.getPatientName());
        tvSexAge.setText(bean.getSexAge());
        tvPhone.setText(bean.getPhoneNO());
        tvMedDiag.setText(bean.getMedDiag());
        tvDesc.setText(bean.getMedicalDesc());
        tvAllergen.setText(bean.getAllergen());
        tvPasth.setText(bean.getPasth());
        tvFami.setText(bean.getFami());
        tvIll.setText(bean.getIll());
        tvLiver.setText(bean.getLiver());
        tvRenal.setText(bean.getRenal());
        tvFertility.setText(bean.getFertility());
        List<String> picurl = bean.getPicurl();
        // With no URL list, the previous images are kept, but the adapter is still told to
        // refresh.
        if (picurl != null) {
            recipeData.clear();
            recipeData.addAll(picurl);
        }
        recipeAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing to add here: the only listener, on cgvImage, is set in processLogic.
     */
    @Override
    protected void addListener() {

    }

    @Override
    protected void findViews() {

    }
}
