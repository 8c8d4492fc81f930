/*
 * Shows one medical record fetched for a user and an order passed in the launching Intent as
 * "userId" and "idOrder". The BaseAppCompatActivity hooks set the layout and title, then
 * processLogic sends a cloud query. Its callback either fills ten text views from a parsed
 * MedRec2, shows an icon-and-text empty state, or shows a network-error toast. After a record or
 * an empty result, the scroll view holding the record and the empty view are toggled so that one
 * is visible and the other is gone.
 */
package com.fentedex.doctor.zlg.cloudroom;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.MedRec2;
import com.fentedex.doctor.zlg.cloudroom.utils.CloudOkHttpUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CloudCaseHistoryActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvRecInfo1)
    AppCompatTextView tvRecInfo1;
    @BindView(R.id.tvRecInfo2)
    AppCompatTextView tvRecInfo2;
    @BindView(R.id.tvRecInfo3)
    AppCompatTextView tvRecInfo3;
    @BindView(R.id.tvRecInfo4)
    AppCompatTextView tvRecInfo4;
    @BindView(R.id.tvRecInfo5)
    AppCompatTextView tvRecInfo5;
    @BindView(R.id.tvRecInfo6)
    AppCompatTextView tvRecInfo6;
    @BindView(R.id.tvRecInfo7)
    AppCompatTextView tvRecInfo7;
    @BindView(R.id.tvRecInfo8)
    AppCompatTextView tvRecInfo8;
    @BindView(R.id.tvRecInfo9)
    AppCompatTextView tvRecInfo9;
    @BindView(R.id.tvRecInfo10)
    AppCompatTextView tvRecInfo10;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.nsvInfo)
    NestedScrollView nsvInfo;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_case_history);
        setShownTitle("病历详情");
        setRightTextVisibility(false);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        // Shows the record area before any response arrives; a missing Intent extra reaches the
        // query as null.
        nsvInfo.setVisibility(View.VISIBLE);
        getNetData(getIntent().getStringExtra("userId"), getIntent().getStringExtra("idOrder"));
    }

    /**
     * Sends paramId, idOrder and client "1" to the medical-record query; paramId receives the user
     * ID from processLogic.
     */
    private void getNetData(String paramId, String idOrder) {
        Map express = new HashMap<>();
        express.put("paramId", paramId);
        express.put("client", "1");
        express.put("idOrder", idOrder);
        new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_QUERY_MEDICAL_RECORD, express, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // A response with no "data" key falls back to "{}" and lands on the empty-state
                // view, while a nested object comes back as its JSON text.
                String data = response.optString("data", "{}");
                // An empty string shows the network-error toast. "{}" shows the empty-state view.
                if (!TextUtils.isEmpty(data)) {
                    if (!TextUtils.equals("{}", data)) {
                        nsvInfo.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        // Gson maps the record JSON onto MedRec2; text that does not parse throws
                        // from inside this callback.
                        MedRec2 bean = GsonUtil.getGson().fromJson(data, MedRec2.class);
                        showViewData(bean);
                    } else {
                        showEmpty();
                    }
                } else {
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                // This exact server message means no record exists for the order, so the
                // empty-state view shows instead of an error toast. Any change to the server
                // wording brings the toast back.
                if (!"查询就诊信息失败,未找到对应的流程记录信息，请核查参数是否正确！".equals(msg))
                    DisplayUtil.showToast(R.string.net_error);
                else
                    showEmpty();
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).getCloud();
    }

    /**
     * Puts the empty icon above the text in tvEmpty through a span builder, then hides the record
     * area; the known no-record failure message also leads here.
     */
    private void showEmpty() {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无病历"));
        nsvInfo.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the sections in view order; a null bean leaves every view unchanged and the record
     * area still visible.
     */
    private void showViewData(MedRec2 bean) {
        if (bean != null) {
            tvRecInfo1.setText(bean.getDesProb());
            tvRecInfo2.setText(bean.getDesCurDie());
            tvRecInfo3.setText(bean.getDesHistDie());
            tvRecInfo4.setText(bean.getDesHistPsn());
            tvRecInfo5.setText(bean.getDesHistFml());
            tvRecInfo6.setText(bean.getDesMedExam());
            tvRecInfo7.setText(bean.getDesOrds());
            tvRecInfo8.setText(bean.getNaDie());
            tvRecInfo9.setText(bean.getHandle());
            // Visit time, department and doctor share one view, separated by blank lines; a null
            // value shows as the text "null".
            tvRecInfo10.setText("接诊时间：" + bean.getVisitDate() + "\n\n所属科室：" + bean.getMedicDeptName() + "\n\n接诊医生：" + bean.getDoctorName());
        }
    }


}
