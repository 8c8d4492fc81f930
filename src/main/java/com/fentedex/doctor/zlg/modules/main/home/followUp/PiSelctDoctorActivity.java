/*
 * Lets the user pick the doctor who receives the patients chosen on the previous screen, which
 * arrive as the "dataBeans" parcelable extra. processLogic builds the image options and adapter,
 * then loads the doctor list. The adapter is attached to the list only after a successful load.
 * Tapping a doctor asks for confirmation, showing the patient count and the doctor's name.
 * Confirming posts the comma-joined patient uuids with the doctor id, and a status of 1 opens
 * FollowupMsgActivity.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ApproveList;
import com.fentedex.doctor.zlg.bean.input.DoctorFollowup;
import com.fentedex.doctor.zlg.modules.main.home.msg.FollowupMsgActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择发送的医生
 */
public class PiSelctDoctorActivity extends BaseAppCompatActivity {
    private CommonAdapter<DoctorFollowup> adapter;
    private ListView lv_content;
    private List<DoctorFollowup> doclist = new ArrayList<>();
    /**
     * These are the patients to send. They are filled once from the intent and read by the confirm
     * dialog and sendDoctorServer.
     */
    private List<ApproveList.DataBean> selectData = new ArrayList<>();
    private DisplayImageOptions options;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pi_selct_doctor);
        setShownTitle("发送给医生");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        lv_content = (ListView) findViewById(R.id.lv_content);
    }

    @Override
    protected void addListener() {
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final DoctorFollowup doctorFollowup = doclist.get(position);
                DisplayUtil.showIOSAlertDialog(mContext, "", "确定要将所选" + selectData.size() + "位患者发送\n给" + doctorFollowup.getName() + "医生吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendDoctorServer(doctorFollowup.getId() + "");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
            }
        });
    }

    @Override
    protected void processLogic() {
        // The default doctor image is shown while loading, for an empty URI and on failure. Loaded
        // avatars are drawn with a corner radius of 200.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.ic_doc_default)
                .showImageForEmptyUri(R.drawable.ic_doc_default)
                .showImageOnLoading(R.drawable.ic_doc_default)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();

        // When the extra is missing, selectData stays empty, and the dialog would then read "0"
        // patients.
        List<ApproveList.DataBean> temp = getIntent().getParcelableArrayListExtra("dataBeans");
        if (temp != null) {
            selectData.addAll(temp);
        }

        adapter = new CommonAdapter<DoctorFollowup>(this, doclist, R.layout.item_group_doc) {
            @Override
            public void convert(ViewHolder helper, DoctorFollowup item) {
                helper.setImageView(R.id.iv_category, item.getAvator(), options);
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_left_text, item.getSendCount() + "人");
            }
        };

        postServer(true);
    }

    private void postServer(boolean show) {
        Map<String, String> param = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.FOLLOWUP_PI_SEND_DOCTOR,
                param, show, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                JSONObject temp = result.optJSONObject("success");
                // A reply must have status 1 and a "success" object holding a "doclist" array.
                // Otherwise a network-error toast is shown and no adapter is ever set on the list.
                if (1 == result.optInt("status") && temp != null) {
                    List<DoctorFollowup> tep = GsonUtil.getGson().fromJson(
                            temp.optString("doclist"),
                            new TypeToken<List<DoctorFollowup>>(){}.getType());
                    if (tep != null) {
                        // The doctor list is appended to, not replaced. postServer is called only
                        // from processLogic, so it is filled once per activity.
                        doclist.addAll(tep);
                    }
                    lv_content.setAdapter(adapter);
                } else {
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast("网络错误");
            }
        }).post();
    }

    private void sendDoctorServer(String docid) {
        Map<String, String> param = new HashMap<>();
        // Every uuid is followed by a comma, so two patients u1 and u2 give "u1,u2,", and no
        // patients gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (ApproveList.DataBean dataBean : selectData) {
            stringBuffer.append(dataBean.getUuid() + ",");
        }
        param.put("uuids", stringBuffer.toString());
        param.put("docid", docid);
        new OkHttpUtil(mContext, ConstantURLs.FOLLOWUP_PI_SEND_USER,
                param, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                if (1 == result.optInt("status")) {
                    // This screen stays on the back stack after the message screen opens.
                    startActivity(new Intent(mContext, FollowupMsgActivity.class));
                } else {
                    DisplayUtil.showToast("网络错误");
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast("网络错误");
            }
        }).post();
    }
}
