/*
 * Shows the medical record for one order. processLogic reads the "userId" and "idOrder" extras and
 * sends them to the medical-record query. On success, the "data" string is parsed into MedRec2 and
 * its values are spread over ten text views. An empty object, or one specific server error, counts
 * as having no record: the scroll view is hidden and an image-plus-label empty view is shown in
 * its place. Any other failure only shows a network-error toast and leaves the layout as it is.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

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
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CaseHistoryActivity extends BaseAppCompatActivity {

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
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_case_history);
        setShownTitle("病历详情");
        setRightTextVisibility(false);
    }

    @Override
    protected void processLogic() {
        // The record area is made visible before the request. showEmpty may hide it again once the
        // reply arrives.
        nsvInfo.setVisibility(View.VISIBLE);
        getNetData(getIntent().getStringExtra("userId"), getIntent().getStringExtra("idOrder"));
    }

    private void getNetData(String userId, String idOrder) {
        Map<String, String> params = new HashMap<>();
        // The user id is sent under the key "paramId", and "client" is always "1".
        params.put("paramId", userId);
        params.put("client", "1");
        params.put("idOrder", idOrder);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_MEDICAL_RECORD, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject m) {
                // When "data" is missing, the default "{}" is used, so the reply takes the
                // no-record path. Only a present but empty string reaches the network-error toast
                // below.
                String md = m.optString("data", "{}");
                if (!TextUtils.isEmpty(md)) {
                    // An empty object "{}" is treated as no record and shows the empty view.
                    if (!TextUtils.equals("{}", md)) {
                        nsvInfo.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        MedRec2 medRec = GsonUtil.getGson().fromJson(md, MedRec2.class);
                        showViewData(medRec);
                    } else {
                        showEmpty();
                    }
                } else {
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onLoadFailure(String error) {
                // Only this exact message counts as no record: it says no matching visit process
                // record was found. Any other error text, including null, shows the network-error
                // toast instead.
                if (!"查询就诊信息失败,未找到对应的流程记录信息，请核查参数是否正确！".equals(error)) {
                    DisplayUtil.showToast(R.string.net_error);
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).getCloud();
    }

    private void showEmpty() {
        // The empty text is an image span built from ic_empty, followed by two line breaks and the
        // "no record yet" label.
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无病历"));
        nsvInfo.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    private void showViewData(MedRec2 medRec) {
        // A null record leaves all ten views as they were, without switching to the empty view.
        if (medRec != null) {
            // Views 1 to 9 each show one MedRec2 text field, in order.
            tvRecInfo1.setText(medRec.getDesProb());
            tvRecInfo2.setText(medRec.getDesCurDie());
            tvRecInfo3.setText(medRec.getDesHistDie());
            tvRecInfo4.setText(medRec.getDesHistPsn());
            tvRecInfo5.setText(medRec.getDesHistFml());
            tvRecInfo6.setText(medRec.getDesMedExam());
            tvRecInfo7.setText(medRec.getDesOrds());
            tvRecInfo8.setText(medRec.getNaDie());
            tvRecInfo9.setText(medRec.getHandle());
            // String concatenation turns any null getter result into the literal text "null" here.
            tvRecInfo10.setText("接诊时间：" + medRec.getVisitDate() +
                    "\n\n所属科室：" + medRec.getMedicDeptName() + "" +
                    "\n\n接诊医生：" + medRec.getDoctorName());
        }
    }
}
