/*
 * Shows the doctor's profile and check-in QR code, plus a list of patient applications the doctor
 * can approve or reject. processLogic fills the profile from values kept in shared preferences and
 * shows the cached QR code. It then asks the server for a fresh code and stores it back. The
 * application list is loaded once and then reloaded every 15 seconds: a timer task posts a TIMER
 * message to mHandler, which calls getCheckList. Approve and reject clicks from the adapter go to
 * auditApply, and onDestroy stops the timer and drops pending messages.
 */
package com.fentedex.doctor.zlg.modules.main.patients.addPatient.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.ReviewPatAdapter;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.CheckPatient;
import com.fentedex.doctor.zlg.ui.NestedListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.MyTimeTask;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoAddFragment extends BaseFragment {
    private TextView tv_name, tv_position, tv_department, tv_hospital, tv_docNo, tv_pat;
    private NestedListView lv_apply;

    private ImageView iv_qcCode;
    private ReviewPatAdapter adapter;
    /**
     * Message code shared by the timer task and mHandler to trigger a list reload.
     */
    private static final int TIMER = 999;
    /**
     * Starts as the stored NBcode and is replaced by the server's value; showQrCode shows nothing
     * while it is empty.
     */
    private String docCode;
    /**
     * A single list instance kept for the fragment's life. Each reload clears and refills it and
     * hands the same instance to the adapter.
     */
    private List<CheckPatient> patientList;
    private MyTimeTask task;

    @Override
    public int getContentView() {
        return R.layout.fragment_auto_add;
    }

    @Override
    public void findViews() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        tv_docNo = (TextView) findViewById(R.id.tv_docNo);
        iv_qcCode = (ImageView) findViewById(R.id.iv_qcCode);
        lv_apply = (NestedListView) findViewById(R.id.lv_apply);
        tv_pat = (TextView) findViewById(R.id.tv_pat);
    }

    @Override
    public void processLogic() {
        // Stored profile values are URL-encoded, so each is decoded before display.
        tv_name.setText(NetUtil.decodeURL(sharedPreferencesUtil.getValue("name", String.class)));
        String zhiWei = NetUtil.decodeURL(sharedPreferencesUtil.getValue("title", String.class));
        tv_position.setText(zhiWei);
        tv_department.setText(NetUtil.decodeURL(sharedPreferencesUtil.getValue("department2", String.class)));
        String hospital = NetUtil.decodeURL(sharedPreferencesUtil.getValue("hospital", String.class));
        tv_hospital.setText(hospital);
        String qcCodeUrl = sharedPreferencesUtil.getValue("qrCode", String.class);
        docCode = sharedPreferencesUtil.getValue("NBcode", String.class);
        // The cached QR code is shown at once, and getQrCodeFromServe replaces it when the server
        // answers.
        showQrCode(qcCodeUrl);
        getQrCodeFromServe();
        // The list and adapter must exist before getCheckList and the timer start, since their
        // callbacks write into them.
        patientList = new ArrayList<>();
        adapter = new ReviewPatAdapter(getContext());
        lv_apply.setAdapter(adapter);
        getCheckList();
        setTimer();
        // The status strings passed on are 1 for approve and 9 for reject, the same values
        // auditApply checks.
        adapter.setIdeaOnClickListener(new ReviewPatAdapter.IdeaOnClickListener() {
            @Override
            public void onYesClick(CheckPatient checkPatient) {
                //审核同意
                AutoAddFragment.this.auditApply(checkPatient, "1");
            }

            @Override
            public void onNoClick(CheckPatient checkPatient) {
                //审核拒绝
                AutoAddFragment.this.auditApply(checkPatient, "9");
            }

            @Override
            public void onPosClick(int pos) {
                // Position 0 collapses the application list and its heading; any other value
                // expands them.
                if (pos == 0) {
                    //收起
                    tv_pat.setVisibility(View.GONE);
                    lv_apply.setVisibility(View.GONE);
                } else {
                    //展开
                    tv_pat.setVisibility(View.VISIBLE);
                    lv_apply.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setTimer() {
        // 15 * 1000L is 15000 ms between reloads. The task only sends a message, so getCheckList
        // and its view updates run on mHandler's thread rather than the task's.
        task = new MyTimeTask(15 * 1000L, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    private void stopTimer() {
        task.stop();
    }

    @Override
    public void addListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the task and then removing queued TIMER messages keeps a reload from starting
        // after destroy, even when a message was sent just before the stop.
        stopTimer();
        mHandler.removeMessages(TIMER);
    }

    private void showQrCode(String qcCodeUrl) {
        // Without a doctor code, neither the text nor the image changes, so the views keep what
        // they showed.
        if (!StrUtils.isEmpty(docCode)) {
            tv_docNo.setText("患者可扫码向我报到" + '\n' + "医生识别码  " + docCode);
            // The image is cached in memory, and the default image replaces an empty URL or a
            // failed load.
            ImageLoader.getInstance().displayImage(qcCodeUrl, iv_qcCode,
                    new DisplayImageOptions.Builder().cacheInMemory(true)
                            .showImageForEmptyUri(R.mipmap.ic_image_default)
                            .showImageOnFail(R.mipmap.ic_image_default)
                            .showImageOnFail(R.mipmap.ic_image_default).build());
        }
    }

    private void getQrCodeFromServe() {
        Map<String, Object> map = new HashMap<>();
        new OkHttpUtil(getContext(), ConstantURLs.GET_QR_CODE, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Status 1 means success; both values come from its success object.
                if (1 == jsonObject.optInt("status")) {
                    String qrCode = jsonObject.optJSONObject("success").optString("QRcode");
                    docCode = jsonObject.optJSONObject("success").optString("NBcode");
                    // An empty NBcode leaves the stored code untouched but still overwrites
                    // docCode, so showQrCode below then shows nothing.
                    if (!StrUtils.isEmpty(docCode)) {
                        sharedPreferencesUtil.setValue("NBcode", docCode);
                    }
                    sharedPreferencesUtil.setValue("qrCode", qrCode);
                    showQrCode(qrCode);
                }
            }

            // A failed request is ignored, leaving the cached QR code on screen.
            @Override
            public void onLoadFailure(String erroMsg) {

            }
        }).post();
    }

    private void getCheckList() {
        // The request carries fgRegs=0 in the query string and an empty body map.
        String path = ConstantURLs.GET_CHECK_PATIENT_V3 + "?fgRegs=0";
        OkHttpUtil httpUtil = new OkHttpUtil(mContext, path, new HashMap<>(), new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    // A missing header or errcode throws JSONException, which is caught below, so
                    // the list stays unchanged.
                    int errcode = jsonObject.getJSONObject("header").getInt("errcode");
                    if (errcode == 0) {
                        String patientListJson = jsonObject.getString("data");
                        // A data value of {} returns before the adapter is touched, so the
                        // previous entries stay shown.
                        if ("{}".equals(patientListJson)) return;
                        List<CheckPatient> patients = GsonUtil.getGson().fromJson(patientListJson,
                                new TypeToken<List<CheckPatient>>() {
                                }.getType());
                        if (patients != null) {
                            patientList.clear();
                            // Views are only made visible here, never hidden. An empty result
                            // clears the entries but keeps the current visibility, while a
                            // collapsed list reopens on the next non-empty reload, up to 15 s
                            // later.
                            if(patients.size() != 0){
                                tv_pat.setVisibility(View.VISIBLE);
                                lv_apply.setVisibility(View.VISIBLE);
                            }
                            patientList.addAll(patients);
                            adapter.setShowList(patientList);
                        }
                        // Runs even when Gson returns null, redrawing the adapter's existing data.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadFailure(String erroMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });

        httpUtil.getCloud();
    }

    /**
     * fgReg 1 approves and 9 rejects the application named by idPernRegReg, and approval also
     * sends groupR net. A toast appears only for errcode 0. The list is not reloaded here, so it
     * changes only on the next timer reload.
     */
    private void auditApply(CheckPatient checkPatient, final String fgReg) {
        Map<String, Object> map = new HashMap<>();
        //审核标示
        map.put("fgReg", fgReg);
        //申请记录编号
        map.put("idPernRegReg", checkPatient.getIdPernRegReg());
        if (TextUtils.equals("1", fgReg)) {
            map.put("groupR", "net");
        }
        OkHttpUtil httpUtil = new OkHttpUtil(mContext, ConstantURLs.CHECK_PATIENT, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    int errIden = jsonObject.getJSONObject("header").getInt("errcode");
                    if (errIden == 0) {
                        if ("1".equals(fgReg)) {
                            DisplayUtil.showToast("已同意");
                        } else if ("9".equals(fgReg)) {
                            DisplayUtil.showToast("已拒绝");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String erroMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        httpUtil.postCloud();
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the fragment. Messages other than TIMER are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                getCheckList();
            }
        }
    };
}
