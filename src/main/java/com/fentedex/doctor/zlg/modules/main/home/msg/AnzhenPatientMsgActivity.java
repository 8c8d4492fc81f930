/*
 * Lists patient consultations in two tabs, each with its own page counter and accumulated list,
 * shown through one shared adapter list. The string field mode picks the tab: "0" belongs to
 * rb_no_answer and "1" to rb_answer. getDataFromServer fetches one page, appends it to that tab's
 * list, advances that tab's counter, and copies the list for the tab active at that moment into
 * data. A row opens either the question detail screen or the conversation, and any result from it
 * reloads the current tab from page 1.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ChatQuestion;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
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
 * 患者消息
 */
public class AnzhenPatientMsgActivity extends BaseAppCompatActivity {
    private RadioButton rb_answer;
    private RadioButton rb_no_answer;
    // 头像配置
    private DisplayImageOptions options;
    private PullToRefreshListView ptrlv_content;
    private TextView tvEmpty;
    private CommonAdapter<ChatQuestion> adapter;
    /**
     * What the adapter displays: a copy of noAnswerData or answerData, rebuilt on every successful
     * response.
     */
    private List<ChatQuestion> data = new ArrayList<>();
    private List<ChatQuestion> noAnswerData = new ArrayList<>();
    private List<ChatQuestion> answerData = new ArrayList<>();
    private String mode = "0";
    /**
     * Next page to request for each tab. Each starts at 1, is reset to 1 by reloadFirstPage, and
     * goes up by one after every successful load of that tab.
     */
    private int noAnswerPage = 1;
    private int answerPage = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_anzhen_patient_msg);
        setShownTitle("患者咨询");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        rb_answer = (RadioButton) findViewById(R.id.rb_answer);
        rb_no_answer = (RadioButton) findViewById(R.id.rb_no_answer);
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无咨询"));
        ptrlv_content = (PullToRefreshListView) findViewById(R.id.ptrlv_content);
        ptrlv_content.setEmptyView(tvEmpty);
    }

    @Override
    protected void addListener() {
        rb_no_answer.setOnClickListener(this);
        rb_answer.setOnClickListener(this);
        ptrlv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header row in position, so one is subtracted
                // to index data.
                ChatQuestion chatQuestion = data.get(position - 1);
                Intent intent = new Intent();
                // A question in tab "0" opens the detail screen in mode 1. In tab "1" an evaluated
                // question (evaluate_int > 0) opens it in mode 2, and any other opens the
                // conversation screen. Request code 101 is checked in onActivityResult.
                if ("0".equals(mode)) {
                    intent.setClass(mContext, QuestionDetailOrEvaluateActivity.class);
                    intent.putExtra("typePage", 1);
                } else {
                    if (chatQuestion.getEvaluate_int() > 0) {
                        intent.setClass(mContext, QuestionDetailOrEvaluateActivity.class);
                        intent.putExtra("typePage", 2);
                    } else {
                        intent.setClass(mContext, AnzhenConversationActivity.class);
                    }
                }
                intent.putExtra("chatQuestion", chatQuestion);
                startActivityForResult(intent, 101);
            }
        });
        ptrlv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                reloadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-up asks for the active tab's stored next page. After page 1 has loaded,
                // that counter is 2, so the next page is appended.
                if ("0".equals(mode)) {
                    getDataFromServer(mode, noAnswerPage);
                } else {
                    getDataFromServer(mode, answerPage);
                }
            }
        });

    }

    @Override
    protected void processLogic() {
        // pageType 1 opens on the rb_answer tab. Any other value keeps the default "0" tab.
        int pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 1) {
            rb_answer.setChecked(true);
            mode = "1";
            answerPage = 1;
        }
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .showImageOnFail(R.drawable.ic_doc_default) // 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.ic_doc_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnLoading(R.drawable.ic_doc_default)//设置图片在加载中显示的图片
                .displayer(new RoundedBitmapDisplayer(200)) // 设置成圆角图片
                .build();
        adapter = new CommonAdapter<ChatQuestion>(mContext, data, R.layout.item_anzhen_consult) {
            @Override
            public void convert(ViewHolder helper, ChatQuestion item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_name, item.getRealname());
                // Only the date part before the first space is shown, so "2020-01-02 10:00" is
                // shown as "2020-01-02". An empty time shows nothing.
                helper.setText(R.id.tv_time, StrUtils.isEmpty(item.getCreate_time()) ? "" : item
                        .getCreate_time().split(" ")[0]);
                helper.setImageView(R.id.tv_head, item.getAvator(), options);
                helper.setVisibility(R.id.iv_new, item.isNew());
            }
        };
        ptrlv_content.setAdapter(adapter);
        // Passes noAnswerPage even when pageType switched to tab "1". Both counters are 1 at this
        // point, so page 1 is requested either way.
        getDataFromServer(mode, noAnswerPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Result 202 moves to tab "1". The conversation screen returns 203 or 201, so coming
            // back from it keeps the current tab. Every result then reloads page 1.
            if (resultCode == 202) {
                rb_answer.setChecked(true);
                mode = "1";
            }
        }
        reloadFirstPage();
    }

    /** Reloads the active tab from page 1. */
    private void reloadFirstPage() {
        if ("0".equals(mode)) {
            noAnswerPage = 1;
            getDataFromServer(mode, noAnswerPage);
        } else {
            answerPage = 1;
            getDataFromServer(mode, answerPage);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each tab switch starts that tab from page 1, which also clears its accumulated list
            // when the response arrives.
            case R.id.rb_answer:
                mode = "1";
                reloadFirstPage();
                break;
            case R.id.rb_no_answer:
                mode = "0";
                reloadFirstPage();
                break;
        }
    }

    private void getDataFromServer(final String mode, final int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("mode", mode);
        params.put("page", pageNum + "");
        new OkHttpUtil(this, ConstantURLs.CHATS_QUESTION, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                JSONObject datas = response.optJSONObject("success");
                // Cleared before the status check, so a reply without status 1 or without a
                // success object leaves the list empty.
                data.clear();
                if (1 == response.optInt("status") && datas != null) {
                    List<ChatQuestion> chatQuestionList = GsonUtil.getGson().fromJson(datas.optString
                            ("datas"), new TypeToken<List<ChatQuestion>>() {
                    }.getType());
                    if ("0".equals(mode)) {
                        // Page 1 replaces the tab's list, and later pages append. For example,
                        // loading page 1 and then page 2 leaves both pages in the list and the
                        // counter at 3.
                        if (pageNum == 1) {
                            noAnswerData.clear();
                        }
                        noAnswerPage++;
                        noAnswerData.addAll(chatQuestionList);
                    } else {
                        if (pageNum == 1) {
                            answerData.clear();
                        }
                        answerPage++;
                        answerData.addAll(chatQuestionList);
                    }
                    data.addAll("0".equals(AnzhenPatientMsgActivity.this.mode) ? noAnswerData : answerData);
                }
                adapter.notifyDataSetChanged();
                ptrlv_content.onRefreshComplete();
            }

            @Override
            public void onLoadFailure(String msg) {
                // Failures keep the current rows and only change the empty view's text, which
                // appears when the list has no rows.
                tvEmpty.setText(R.string.get_data_error);
                ptrlv_content.onRefreshComplete();
            }
        }).post();
    }
}
