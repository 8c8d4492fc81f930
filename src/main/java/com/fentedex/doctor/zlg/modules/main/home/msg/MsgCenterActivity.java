package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.MsgCategoryAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.MsgCategory;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The message centre: one row a kind of message (ConstantValues.MSG_CATEGORY) with its unread
 * count from MESSAGE_COUNT; a row opens that kind's list. Gene testing has no list in this version,
 * so its row is not shown.
 */
public class MsgCenterActivity extends BaseAppCompatActivity {
    private static final int PHONE = 0, REPORT = 1, CONSULT = 2, CONSULTATION = 3, EXCEPTION = 5;
    private final List<MsgCategory> categories = new ArrayList<>();
    private MsgCategoryAdapter adapter;
    private ListView lvCategory;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_msg_center);
        setShownTitle("消息中心");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        lvCategory = (ListView) findViewById(R.id.lv_category);
    }

    @Override
    protected void addListener() {
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(categories.get(position).getType());
            }
        });
    }

    @Override
    protected void processLogic() {
        for (int type : new int[]{PHONE, REPORT, CONSULT, CONSULTATION, EXCEPTION}) {
            MsgCategory category = new MsgCategory();
            category.setType(type);
            categories.add(category);
        }
        adapter = new MsgCategoryAdapter(mContext, categories);
        lvCategory.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCounts();
    }

    private void loadCounts() {
        new OkHttpUtil(mContext, ConstantURLs.MESSAGE_COUNT, new HashMap<String, String>(), false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                JSONObject success = json.optJSONObject("success");
                if (success == null) {
                    return;
                }
                for (MsgCategory category : categories) {
                    switch (category.getType()) {
                        case PHONE:
                            category.setCount(success.optInt("ask0Count", 0));
                            break;
                        case REPORT:
                            category.setCount(success.optInt("countPernRegReq", 0));
                            break;
                        case CONSULT:
                            category.setCount(TcImHelper.getImMsgUnreadCount_C());
                            break;
                        case CONSULTATION:
                            category.setCount(success.optInt("yltRemConsNotisOpen", 0));
                            break;
                        case EXCEPTION:
                            category.setCount(success.optInt("exceptionNoticeCount", 0));
                            break;
                        default:
                            break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadFailure(String errMsg) {
            }
        }).post();
    }

    private void open(int type) {
        Class<?> screen;
        switch (type) {
            case PHONE:
                screen = PhoneOrderListActivity.class;
                break;
            case REPORT:
                screen = PatientReportActivity.class;
                break;
            case CONSULT:
                screen = PatientMsgActivity.class;
                break;
            case CONSULTATION:
                screen = ConsultationMsgActivity.class;
                break;
            default:
                screen = MessagesActivity.class;
                break;
        }
        startActivity(new Intent(mContext, screen));
    }
}
