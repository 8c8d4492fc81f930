/*
 * Shows one consultation thread between the signed-in doctor and a patient, and lets the doctor
 * reply. The ChatQuestion passed in the launching Intent supplies the thread id, the patient's
 * name and the patient's avatar. chatRecord posts the id to the chat-list endpoint and replaces
 * the shared chatData list that the adapter renders. sendMsg posts the typed text and, once the
 * server answers "ok", calls chatRecord again so the new message comes back from the server. The
 * result handed back to the caller is 203, switched to 201 when the back image is tapped after a
 * successful send.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ChatQuestion;
import com.fentedex.doctor.zlg.bean.input.ChatRecord;
import com.fentedex.doctor.zlg.ui.SystemBarTintManager;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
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
 * 咨询会话
 */
public class AnzhenConversationActivity extends Activity implements View.OnClickListener {

    private Context mContext;
    // 列表消息内容
    private ListView lv_msg;
    // 输入框
    private EditText et_input;
    // 发送按钮
    private Button btn_send;
    private ImageView img_back;
    private TextView tv_title;
    private TextView tv_right;
    // 问题信息实体
    private ChatQuestion chatQuestion = null;
    // 会话记录
    private List<ChatRecord> chatData = new ArrayList<>();
    private CommonAdapter<ChatRecord> adapter;
    private DisplayImageOptions options;
    /**
     * Doctor avatar URL for outgoing rows and patient avatar URL for incoming rows; both are set
     * once in processLogic, before the first list load.
     */
    private String docHeadUrl;
    private String paHeadUrl;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Set after any successful send and never cleared; onClick reads it to choose the result code.
     */
    private boolean isSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // Order matters: the layout must be inflated before findViews, and processLogic uses the
        // views and starts the first network load, so it runs last.
        loadViewLayout();
        findViews();
        addListener();
        processLogic();
    }

    protected void loadViewLayout() {
        setContentView(R.layout.activity_anzhen_conversation);
    }

    protected void findViews() {
        lv_msg = (ListView) findViewById(R.id.lv_msg);
        et_input = (EditText) findViewById(R.id.et_input);
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_send = (Button) findViewById(R.id.btn_send);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
    }

    protected void addListener() {
        tv_right.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    protected void processLogic() {
        // Default result code, returned unless the back image is tapped after a send that
        // succeeded.
        setResult(203);
        // Only on API 19 and 20 is the status bar made translucent and left for
        // SystemBarTintManager to color; from API 21 setStatusBarColor clears that flag and sets
        // the color directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger.e("VERSION_CODES >= KITKAT");
            this.setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.main_color);
        setStatusBarColor(getResources().getColor(R.color.main_color));//通知栏所需颜色
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .showImageOnFail(R.drawable.ic_doc_default) // 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.ic_doc_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnLoading(R.drawable.ic_doc_default)//设置图片在加载中显示的图片
                .displayer(new RoundedBitmapDisplayer(200)) // 设置成圆角图片
                .build();

        // Read before any other setup step that uses it: the title, both requests and the detail
        // screen all depend on this extra.
        chatQuestion = getIntent().getParcelableExtra("chatQuestion");
        tv_right.setText("问题详情");
        tv_title.setText("回复" + chatQuestion.getRealname());
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // A stored avatar without "http" is treated as a relative path: for example "a.png"
        // becomes ConstantURLs.AVATOR + "a.png", while a full URL is used unchanged. A null value
        // stays null.
        String avator = sharedPreferencesUtil.getValue("avator", String.class);
        if (avator != null && !avator.contains("http")) {
            avator = ConstantURLs.AVATOR + avator;
        }
        docHeadUrl = avator;
        paHeadUrl = chatQuestion.getAvator();
        adapter = new CommonAdapter<ChatRecord>(mContext, chatData, R.layout.item_chat_msg) {
            @Override
            public void convert(ViewHolder helper, ChatRecord item) {
                helper.setText(R.id.tv_time, item.getCreate_time());
                // send_port 0 puts the row on the patient side and any other value on the doctor
                // side. Both branches set all four views because rows are recycled, and one left
                // alone would keep the other side's visibility.
                if (item.getSend_port() == 0) {
                    helper.setVisibility(R.id.iv_doctor_head, false);
                    helper.setVisibility(R.id.tv_doctor_msg, false);
                    helper.setVisibility(R.id.iv_patient_head, true);
                    helper.setVisibility(R.id.tv_patient_msg, true);
                    helper.setText(R.id.tv_patient_msg, item.getContent());
                    helper.setImageView(R.id.iv_patient_head, paHeadUrl, options);
                } else {
                    helper.setVisibility(R.id.iv_patient_head, false);
                    helper.setVisibility(R.id.tv_patient_msg, false);
                    helper.setVisibility(R.id.iv_doctor_head, true);
                    helper.setVisibility(R.id.tv_doctor_msg, true);
                    helper.setText(R.id.tv_doctor_msg, item.getContent());
                    helper.setImageView(R.id.iv_doctor_head, docHeadUrl, options);
                }
            }
        };
        lv_msg.setAdapter(adapter);
        // The first history load runs only after the adapter is attached, so its
        // notifyDataSetChanged reaches the list.
        chatRecord();
    }

    /**
     * 通知栏上方颜色设置 仅限5.0以上有效
     *
     * @param color
     */
    protected void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Logger.e("VERSION_CODES >= LOLLIPOP");
            Window window = getWindow();
            // Clearing the translucent flags that the API 19 path may set lets the window draw the
            // system bar background itself, so setStatusBarColor takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags alone,
        // then reapplies the attributes.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Asks for the full history of this question (history=1). The history is replaced only when
     * status is 1 and parsing yields a list. Failures are ignored and the current list stays on
     * screen.
     */
    private void chatRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("questionid", chatQuestion.getId() + "");
        params.put("history", "1");
        new OkHttpUtil(this, ConstantURLs.CHATS_LIST, params, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                String datas = response.optString("success");
                if (1 == response.optInt("status") && datas != null) {
                    List<ChatRecord> chatRecord = GsonUtil.getGson().fromJson(datas, new
                            TypeToken<List<ChatRecord>>() {
                    }.getType());
                    if (chatRecord != null) {
                        // Full replacement, not append, so calling this again after a send shows
                        // no duplicates.
                        chatData.clear();
                        chatData.addAll(chatRecord);
                        adapter.notifyDataSetChanged();
                        et_input.requestFocus();
                    }
                }
            }

            @Override
            public void onLoadFailure(String msg) {
            }
        }).post();
    }

    private void sendMsg() {
        // Disabled until a response arrives, so a second tap cannot post the same text while the
        // first request is pending. Every branch of both callbacks turns it back on.
        btn_send.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("questionid", chatQuestion.getId() + "");
        // Concatenating with "" turns the Editable into a String; an empty field is still posted
        // as an empty content value.
        params.put("content", et_input.getText() + "");
        new OkHttpUtil(this, ConstantURLs.CHATS_SEND, params, false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    String success = response.optString("success");
                    if ("ok".equals(success)) {
                        // Input is cleared and the keyboard hidden only on an "ok" reply. On a
                        // failed send the typed text stays for another try.
                        isSend = true;
                        et_input.setText("");
                        DisplayUtil.hideInputMethod(AnzhenConversationActivity.this);
                        chatRecord();
                    } else {
                        DisplayUtil.showToast("发送失败");
                    }
                }
                // Reached on any status, including non-1 replies that show no toast.
                btn_send.setEnabled(true);
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast("发送失败");
                btn_send.setEnabled(true);
            }
        }).post();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                sendMsg();
                break;
            case R.id.img_back:
                // Only this back image reports 201. Leaving another way keeps the default 203 set
                // in processLogic.
                if(isSend) {
                    setResult(201);
                }
                finish();
                break;
            case R.id.tv_right:
                Intent intent1 = new Intent();
                intent1.setClass(mContext, QuestionDetailOrEvaluateActivity.class);
                // typePage 3 selects the mode in which the detail screen opens, and the same
                // ChatQuestion is passed through.
                intent1.putExtra("typePage", 3);
                intent1.putExtra("chatQuestion", chatQuestion);
                startActivity(intent1);
                break;
        }
    }
}
