/*
 * Lets the user pick a preliminary diagnosis and returns it as a FirstJudmentVo under "item" with
 * RESULT_OK. Each edit of et_input sends a search through taskQuery, and the matches fill voList,
 * the list behind the adapter. There are three exits. Tapping a row returns that server record.
 * Tapping tv_input returns the typed text with an empty cd. The right title-bar text returns "未确诊"
 * with cd "0" and is enabled only while the box is empty. Responses that no longer match the
 * current input are dropped.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.FirstJudmentAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.referral.FirstJudmentVo;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstJudgmentActivity extends BaseAppCompatActivity {
    private EditText et_input;
    private ImageView iv_delete;
    private TextView tv_input;
    private TextView tv_empty;
    private PullToRefreshListView ptrl_disease;//数据列表
    /**
     * Shared with the adapter and only changed in place (clear/add), so each notifyDataSetChanged
     * shows the new contents; assigning a new list here would detach it from the adapter.
     */
    private List<FirstJudmentVo> voList;
    private FirstJudmentAdapter adapter;
    /**
     * Read from the "pageType" extra with a default of 0, and checked both when the title is set
     * up and in the right-button handler.
     */
    private int pageType;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_first_judgment);
        pageType = getIntent().getIntExtra("pageType", 0);
        setShownTitle("初步诊断");
        if (pageType == 1) {
            tv_right.setText("未确诊");
            setRightTextVisibility(true);
        } else {
            tv_right.setText("未确诊");
            setRightTextVisibility(true);
        }
    }

    @Override
    protected void findViews() {
        et_input = (EditText) findViewById(R.id.et_input);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_input = (TextView) findViewById(R.id.tv_input);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ptrl_disease = (PullToRefreshListView) findViewById(R.id.ptrl_disease);
        voList = new ArrayList<>();
        adapter = new FirstJudmentAdapter(mContext, voList);
        // With no rows the list shows tv_empty, whose text taskQuery replaces with the no-result
        // or error message.
        ptrl_disease.setEmptyView(tv_empty);
        ptrl_disease.setAdapter(adapter);

        // Pull gestures are switched off, so rows come only from searches.
        ptrl_disease.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
    }

    @Override
    protected void addListener() {
        tv_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                FirstJudmentVo vo = new FirstJudmentVo();
                vo.nm = tv_input.getText().toString().trim();
                // An empty cd marks a free-text entry; server rows carry their own code and the
                // undetermined choice uses "0".
                vo.cd = "";
                intent.putExtra("item", vo);
                setResult(RESULT_OK, intent);
                //隐藏键盘
                View v = getWindow().peekDecorView();
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
            }
        });

        ptrl_disease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = getIntent();
                // 列表含下拉刷新头部，位置需减一
                intent.putExtra("item", voList.get(position - 1));
                setResult(RESULT_OK, intent);
                //隐藏键盘
                View v = getWindow().peekDecorView();
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_input.setText("");
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                FirstJudmentVo vo = new FirstJudmentVo();
                if (pageType == 1) {
                    vo.nm = "未确诊";
                } else {
                    vo.nm = "未确诊";
                }
                vo.cd = "0";
                intent.putExtra("item", vo);
                setResult(RESULT_OK, intent);
                //隐藏键盘
                View v = getWindow().peekDecorView();
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box clears the results and re-enables the white "未确诊" button. Any text
                // greys and disables that button and starts a query, so "未确诊" can be picked only
                // while nothing is typed.
                if (editable.length() <= 0) {
                    voList.clear();
                    adapter.notifyDataSetChanged();
                    iv_delete.setVisibility(View.GONE);
                    tv_input.setVisibility(View.GONE);
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setTextColor(Color.parseColor("#ffffff"));
                    tv_right.setEnabled(true);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_input.setVisibility(View.VISIBLE);
                    tv_right.setTextColor(Color.parseColor("#C5C5C5"));
                    tv_right.setEnabled(false);
                    // A request goes out on every keystroke with no delay, so several can be in
                    // flight at once; the staleness check in the callbacks decides which one is
                    // shown.
                    taskQuery();
                }
                // Echoes the current text into tv_input; when tapped, that text is returned after
                // trimming.
                tv_input.setText(editable);
            }
        });

    }

    @Override
    protected void processLogic() {
        // Opens the soft keyboard on the search box as soon as the screen starts.
        DisplayUtil.displayInputMethod(et_input);
    }


    /**
     * 根据初步诊断名称查询列表
     */
    private void taskQuery() {
        Map<String, String> params = new HashMap<>();
        // The untrimmed text is captured for the later staleness check, while the trimmed text is
        // sent as diagKey.
        final String text = et_input.getText().toString();
        params.put("diagKey", text.trim());
        // getCloud at the end of the chain sends the request; both callbacks then update voList
        // and tv_empty directly.
        new OkHttpUtil(mContext, ConstantURLs.FIRST_JUDGMENT, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // Drops responses for outdated input. For example, a query sent for "感" whose
                // answer arrives after the box reads "感冒" fails this equality and is ignored.
                if (!text.equals(et_input.getText().toString())) {
                    return;
                }
                try {
                    JSONObject header = json.getJSONObject("header");
                    if (header.getInt("errcode") == 0) {
                        // The old rows are cleared and the adapter notified first, so an empty
                        // answer leaves the list blank and tv_empty visible.
                        voList.clear();
                        adapter.notifyDataSetChanged();
                        // An empty result is detected by comparing the raw "data" string with
                        // "[]", which shows the empty icon with the not-found message.
                        if ("[]".equals(json.getString("data"))) {
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).
                                    append("\n\n没有找到相关疾病"));
                        } else {
                            JSONArray dataArray = json.getJSONArray("data");
                            if (dataArray == null || dataArray.length() < 0) {
                                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).
                                        append("\n\n没有找到相关疾病"));
                            } else {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // Each array element is read back as a JSON string and mapped
                                    // onto FirstJudmentVo with Gson.
                                    FirstJudmentVo vo = GsonUtil.getGson().fromJson(dataArray.getString(i), FirstJudmentVo.class);
                                    voList.add(vo);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A non-zero errcode shows the server's errmsg. voList is not cleared on
                        // this path, so earlier rows stay and the message shows only when the list
                        // is already empty.
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).
                                append("\n\n" + header.getString("errmsg")));
                    }
                } catch (JSONException e) {
                    // A malformed reply, such as one missing "header" or "data", falls back to the
                    // not-found message.
                    e.printStackTrace();
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).
                            append("\n\n没有找到相关疾病"));
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                // Applies the same staleness rule to failures, so an error from an outdated query
                // never overwrites the state for the current text.
                if (!text.equals(et_input.getText().toString())) {
                    return;
                }
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).
                        append("\n\n" + msg));
            }
        }).getCloud();
    }
}
