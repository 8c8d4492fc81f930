/*
 * Shows the details of one phone-consultation order and lets the user reach its contact number
 * through the phone's dialer. onResume takes the order row passed in the "item" extra and requests
 * its details by id. A successful reply is parsed into PhoneServiceDetails and handed to
 * initPageData. initPageData sets the title, hint, remaining-time row, confirm button and
 * attachment thumbnails from the call status. processLogic builds the thumbnail adapter over
 * imgList, and initPageData refills that same list in place. Pressing the confirm button asks the
 * server for a number and opens the dialer with it.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.PhoneOrderList;
import com.fentedex.doctor.zlg.bean.input.PhoneServiceDetails;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneOrderDatelisActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_base_info)
    TextView tvBaseInfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_pressure)
    TextView tvPressure;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.cgv_diagnose)
    CustomHorizontalListView cgvDiagnose;
    @BindView(R.id.ll_diagnose)
    LinearLayout llDiagnose;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.ll_residue_duration)
    LinearLayout ll_residue_duration;
    @BindView(R.id.tv_residue_duration)
    TextView tv_residue_duration;


    /**
     * Thumbnail adapter over imgList; convert resizes every cell to the square side computed in
     * processLogic.
     */
    private CommonAdapter<String> imgAdapter;
    private List<String> imgList = new ArrayList<>();
    private DisplayImageOptions imgOptions;
    /**
     * Order row received from the list screen; it is read once in onResume and kept across later
     * resumes, and its id keys both the details request and the call request.
     */
    private PhoneOrderList.RowsBean data;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_phone_order_datelis);
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // Tapping thumbnail i opens the gallery at page i with the whole URL list, so positions in
        // imgList and gallery pages line up one to one.
        cgvDiagnose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("currentPage",i);
                intent.putExtra("picUrls", (Serializable) imgList);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Thumbnails are squares with a side of a quarter of the screen width, in pixels; for
        // example a 1080 px wide display gives 270 px.
        int imgheight = (int) ((double)getWindowManager().getDefaultDisplay().getWidth()/4);
        imgOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default).showImageOnLoading(R.mipmap.ic_image_default)
                .cacheInMemory(true).build();

        imgAdapter = new CommonAdapter<String>(mContext, imgList, R.layout.item_img) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setImageView(R.id.iv_image, s, imgOptions);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
                ViewGroup.LayoutParams para = imageView.getLayoutParams();
                para.height = imgheight;
                para.width = imgheight;
                imageView.setLayoutParams(para);
            }
        };

        // The strip's height is one thumbnail side plus 25 dp converted to pixels, for example 270
        // px plus the pixel value of 25 dp on that screen.
        ViewGroup.LayoutParams lp = cgvDiagnose.getLayoutParams();
        lp.height = imgheight + DisplayUtil.dip2px(mContext,25);
        cgvDiagnose.setLayoutParams(lp);
        cgvDiagnose.setAdapter(imgAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume reads the extra; later resumes reuse the stored row but still
        // re-request the details, so the shown status is refreshed each time the screen comes
        // back. With no row at all, nothing is requested.
        if (data == null){
            data = getIntent().getParcelableExtra("item");
        }
        if (data != null){
            taskDetails();
        }
    }

    /**
     * The id is sent under "idOrder". A reply counts only when header.errcode is 0, and a data
     * string of exactly "{}" leaves the page unchanged. A JSONException is only printed, and a
     * network failure shows the net_error toast.
     */
    private void taskDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("idOrder", data.getIdOrder());
        new OkHttpUtil(mContext, ConstantURLs.PHONE_SERVICE_DETAILS, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    if (response.getJSONObject("header").getInt("errcode") == 0) {
                        String data = response.getString("data");
                        if ("{}".equals(data)) {

                        } else {
                            PhoneServiceDetails bean = GsonUtil.getGson().fromJson(data, PhoneServiceDetails.class);
                            initPageData(bean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorString) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    private void initPageData(PhoneServiceDetails bean) {
        // A null bean, for example when the parsed JSON was null, leaves every view as it was.
        if (bean == null){
            return;
        }
        // Hiding the optional views first lets each status case below switch back on just what it
        // needs.
        tvHint.setVisibility(View.GONE);
        llConfirm.setVisibility(View.GONE);
        ll_residue_duration.setVisibility(View.GONE);
        llConfirm.setVisibility(View.VISIBLE);

        // Status codes decide the screen: the hint shows for 1, 2 and 4, and the remaining-time
        // row for 2 through 5. The confirm button is enabled only for 2 and 4. Statuses 6 to 9
        // share one cancelled title, and any other value gets the generic title with the button
        // off. A null status makes the String switch throw NullPointerException.
        switch (bean.getCallStatus()){
            case "1"://1	待通话（未到时间）
                setShownTitle("待通话");
                tvHint.setText("未到预约时间，请您耐心等待");
                tvHint.setVisibility(View.VISIBLE);
                btConfirm.setEnabled(false);
                break;
            case "2"://2	待通话（可以联系）
                setShownTitle("待通话");
                tvHint.setText("使用虚拟手机号拨打，避免个人隐私泄露");
                tvHint.setVisibility(View.VISIBLE);
                ll_residue_duration.setVisibility(View.VISIBLE);
                btConfirm.setEnabled(true);
                break;
            case "3":
                setShownTitle("未完成");
                ll_residue_duration.setVisibility(View.VISIBLE);
                btConfirm.setEnabled(false);
                break;
            case "4"://4	未完成（可以拨打）
                setShownTitle("未完成");
                tvHint.setText("使用虚拟手机号拨打，避免个人隐私泄露");
                tvHint.setVisibility(View.VISIBLE);
                ll_residue_duration.setVisibility(View.VISIBLE);
                btConfirm.setEnabled(true);
                break;
            case "5":
                setShownTitle("已完成");
                ll_residue_duration.setVisibility(View.VISIBLE);
                btConfirm.setEnabled(false);
                break;
            case "6":
            case "7":
            case "8":
            case "9":
                setShownTitle("已取消");
                btConfirm.setEnabled(false);
                break;
            default:
                setShownTitle("电话咨询详情");
                btConfirm.setEnabled(false);
                break;
        }

        // Plain text fields are copied as they are; both durations get a minutes suffix and the
        // fee a yuan sign prefix.
        tvBaseInfo.setText(bean.getBaseInfo());
        tvTime.setText(bean.getServiceDate());
        tvDuration.setText(bean.getNoTime()+"分钟");
        tv_residue_duration.setText(bean.getCallTime()+"分钟");
        tvPrice.setText("¥"+bean.getTotalFee());
        tvOrderNumber.setText(bean.getNoOrder());
        tvPressure.setText(bean.getPressure());
        tvDescribe.setText(bean.getDescOrSub());
        List<PhoneServiceDetails.AttBean> att = bean.getAtt();
        // The list is cleared and refilled in place because the adapter holds this same list
        // object. A null attachment list just hides the strip.
        if (att != null){
            imgList.clear();
            for (PhoneServiceDetails.AttBean bean1 : att) {
                // Only attachments of type "0" or "1" become thumbnails. Visibility below is
                // decided from the filtered count.
                if (TextUtils.equals("1", bean1.getType()) || TextUtils.equals("0", bean1.getType())) {
                    imgList.add(bean1.getUrl());
                }
            }
            cgvDiagnose.setVisibility(imgList.size() == 0 ? View.GONE : View.VISIBLE);
            // Needed because imgList was changed in place rather than replaced.
            imgAdapter.notifyDataSetChanged();
        }else {
            cgvDiagnose.setVisibility(View.GONE);
        }
    }

    //拨打电话
    private void callPhone() {

        // The privacy toast appears at once, before the server answers. The request sends the
        // order id under "orderId" and expects the number as the data string.
        DisplayUtil.showToast("使用虚拟手机号拨打，避免个人隐私泄露");
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", data.getIdOrder());
        new OkHttpUtil(mContext, ConstantURLs.CALL_PHONE, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) throws JSONException {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself. A device with no dialer raises ActivityNotFoundException, and a
                // SecurityException is reported as a missing permission. An empty number, a
                // non-zero errcode and a failed request all end in the same get_data_error toast.
                if (response.getJSONObject("header").getInt("errcode") == 0) {
                    String phone = response.getString("data");
                    if (!StrUtils.isEmpty(phone)){
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            DisplayUtil.showToast("该设备不支持拨打电话");
                        } catch (SecurityException e) {
                            DisplayUtil.showToast("没有拨打电话的权限");
                        }
                    }else {
                        DisplayUtil.showToast(getString(R.string.get_data_error));
                    }
                } else {
                    DisplayUtil.showToast(getString(R.string.get_data_error));
                }
            }

            @Override
            public void onLoadFailure(String errorString) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }
}
