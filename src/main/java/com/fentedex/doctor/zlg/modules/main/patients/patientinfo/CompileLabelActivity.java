/*
 * Lets a user choose the tags for one patient and saves the choice. processLogic reads cdStru from
 * shared preferences and user2id and pageType from the intent, then requests the tag lists. When
 * cdStru is 1, the response fills one titled group per complication key plus the custom tags;
 * otherwise it splits the tags into project and other groups. initAutoLL draws each group as rows
 * of CheckBoxes and records each box in checkBoxes. getSelectedLabel gathers the typed tag and the
 * checked boxes, isChange compares them with the names passed in, and saveToServer posts them and
 * returns them to the caller.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.SubLabelComplication;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 编辑标签页面
 */
public class CompileLabelActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_function)
    LinearLayout ll_function;
    @BindView(R.id.et_label_name)
    EditText et_label_name; // 创建标签
    @BindView(R.id.tv_project_label)
    TextView tv_project_label; // 项目标签
    @BindView(R.id.ll_project_label)
    LinearLayout ll_project_label;
    @BindView(R.id.tv_other_label)
    TextView tv_other_label; // 其他标签
    @BindView(R.id.ll_other_label)
    LinearLayout ll_other_label;
    @BindView(R.id.ll_new_root)
    LinearLayout ll_new_root;
    @BindView(R.id.ll_other_root)
    LinearLayout ll_other_root;
    @BindView(R.id.ll_project_label_root)
    LinearLayout ll_project_label_root;
    @BindView(R.id.ll_complication_label_root)
    LinearLayout ll_complication_label_root; // 并发症标签
    @BindView(R.id.tv_complication_label)
    TextView tv_complication_label; // 并发症标签
    @BindView(R.id.ll_complication_label)
    LinearLayout ll_complication_label;

    /**
     * Baseline selection from the "patientLabel" extra. The non-cdStru branch uses it to pre-check
     * tags, and isChange compares against it. isChange also sorts it in place.
     */
    private List<String> patientLabelNames = new ArrayList<>(); // 收到的标签名称
    /**
     * From the "pageType" extra. A value of 1 hides the new-tag and other-tag sections and makes
     * the project boxes single-choice in onCheckedChanged.
     */
    private int pageType;
    /**
     * Read before the request so the response callback can choose the layout; a value of 1 selects
     * the complication groups.
     */
    private int cdStru;

    private List<Label> projectLabel = new ArrayList<>();
    private List<Label> otherLabel = new ArrayList<>();

    private String user2id;
    /**
     * Every box that initAutoLL keeps, across all groups; it is the only source getSelectedLabel
     * reads. A box discarded while wrapping is removed again.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Only project boxes (initAutoLL type 1), keyed by label text; a later box with the same text
     * replaces the earlier one.
     */
    private Map<String, CheckBox> boxMap = new HashMap<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_compile_label);
        setShownTitle(R.string.lable);
        setRightTextVisibility(false);
        setShowLogoLoading(true);

        // 接收标签名称
        Intent intent = getIntent();
        patientLabelNames = intent.getStringArrayListExtra("patientLabel");
    }

    @Override
    protected void addListener() {
        rl_back_icon.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);

        Intent intent = getIntent();
        user2id = intent.getStringExtra("user2id");
        pageType = intent.getIntExtra("pageType", 0);

        if (pageType == 1) {
            ll_new_root.setVisibility(View.GONE);
            ll_other_root.setVisibility(View.GONE);
        }

        // The tag lists load only after cdStru, user2id and pageType are set, because the callback
        // reads all three.
        getDataFromServer(ConstantURLs.GET_LABELS, user2id, true);
    }

    @Override
    protected void findViews() {

    }

    @Override
    public void onClick(View v) {
        // Back with pending edits asks first; submit saves without asking, even when nothing
        // changed.
        switch (v.getId()) {
            case R.id.rl_back_icon:
                if (isChange()) {
                    // The first button leaves without saving. The second saves, and the page
                    // closes only if the save reports status 1.
                    DisplayUtil.showIOSAlertDialog(this, "", "保存此次编辑？", "不保存", "保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveToServer(ConstantURLs.UPDATE_USER_TAGS, user2id, true);
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.tv_submit:
                saveToServer(ConstantURLs.UPDATE_USER_TAGS, user2id, true);
                break;
            default:
                break;
        }
    }

    /**
     * 从服务端获取标签列表
     */
    private void getDataFromServer(String url, String userid, boolean showLoadingView) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("type", "1");
        params.put("newVersion", "true");

        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, params,
                showLoadingView, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                int status = jsonObject.optInt("status");
                if (1 == status) {
                    JSONObject success = jsonObject.optJSONObject("success");
                    Gson mGson = GsonUtil.getGson();

                    // In this branch the pre-checked state comes from the server's userTags, not
                    // from patientLabelNames. totalTags and userTags are URL-decoded before
                    // parsing, but custom is parsed as is.
                    if (cdStru == 1) {
                        ll_project_label_root.setVisibility(View.GONE);
                        ll_complication_label_root.setVisibility(View.VISIBLE);

                        List<Label> customLabels = mGson.fromJson(success.optString("custom"),
                                new TypeToken<List<Label>>() {
                                }.getType());
                        List<SubLabelComplication> totalTags = mGson.fromJson(NetUtil.decodeURL(success.optString("totalTags")),
                                new TypeToken<List<SubLabelComplication>>() {
                                }.getType());
                        List<Label> userTags = mGson.fromJson(NetUtil.decodeURL(success.optString("userTags")),
                                new TypeToken<List<Label>>() {
                                }.getType());

                        List<String> userTagNames = new ArrayList<>();
                        for (Label label : userTags) {
                            userTagNames.add(label.getName());
                        }

                        if (customLabels != null) {
                            // Replaces otherLabel with the custom list, marked type 0 and checked
                            // where its name appears in userTags.
                            otherLabel = newLabelList(customLabels, 0, userTagNames);
                        }

                        // Each group with a non-null label list gets its own header and flow
                        // layout, in response order. Groups whose list is null are skipped.
                        for (final SubLabelComplication subLabel : totalTags) {
                            if (subLabel.getLabels() != null) {
                                List<Label> labels = newLabelList(subLabel.getLabels(), 3, userTagNames);
                                initComplicationLabel(labels, subLabel.getKey());
                            }
                        }
                    } else {
                        ll_complication_label_root.setVisibility(View.GONE);
                        ll_project_label_root.setVisibility(View.VISIBLE);

                        List<Label> totalTags = mGson.fromJson(success.optString("totalTags"),
                                new TypeToken<List<Label>>() {
                                }.getType());

                        // A tag whose name was passed in starts checked. A tag of type 1 goes to
                        // the project group; any other type goes to the other group.
                        for (Label label : totalTags) {
                            String name = label.getName();
                            if (patientLabelNames.contains(name)) {
                                label.setSelected(true);
                            }

                            if (label.getType() == 1) {
                                projectLabel.add(label);
                            } else {
                                otherLabel.add(label);
                            }
                        }

                        // Layout is deferred by 200 ms because initAutoLL sizes boxes from the
                        // container's getWidth(), which reads 0 before the view has been laid out.
                        ll_project_label.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initAutoLL(1, projectLabel, ll_project_label);
                            }
                        }, 200);
                    }

                    // The other group is drawn in both branches, from whichever list the branch
                    // filled.
                    ll_other_label.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAutoLL(2,otherLabel, ll_other_label);
                        }
                    }, 200);
                } else {
                    DisplayUtil.showToast(R.string.get_data_error);
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.post();
    }


    /**
     * Changes the given labels in place and returns the same list. Each label gets the given type
     * and is checked only if its name is in userTags. For example, with userTags ["A"], labels A
     * and B become A checked and B unchecked.
     */
    private List<Label> newLabelList(List<Label> labels, int type, List<String> userTags) {
        for (Label label : labels) {
            label.setType(type);
            String name = label.getName();
            if (userTags.contains(name)) {
                label.setSelected(true);
            } else {
                label.setSelected(false);
            }
        }
        return labels;
    }

    /**
     * 保存标签的编辑结果到服务器
     */
    private void saveToServer(final String url, final String userid, boolean showLoadingView) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        // The typed tag and checked names are joined with commas and then URL-encoded. For
        // example, an empty field with A and B checked sends the encoded form of "A,B".
        params.put("userTagNames", NetUtil.encodeURL(listToString(getSelectedLabel())));

        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, params,
                showLoadingView, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                int status = jsonObject.optInt("status");
                if (1 == status) {
                    Intent intent = new Intent();
                    // getSelectedLabel is read again here, so the returned names reflect the boxes
                    // when the response arrives.
                    intent.putStringArrayListExtra("names", new ArrayList<>(getSelectedLabel()));
                    // Result code 100 carries "names", the selection that was just saved.
                    setResult(100, intent);
                    finish();
                } else {
                    DisplayUtil.showToast(R.string.get_data_error);
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.post();
    }

    /**
     * 加载标签内容
     */
    private void initAutoLL(int type, List<Label> labels, LinearLayout linearLayout) {
        // Flow layout: boxes fill a horizontal row until the next one no longer fits, and then a
        // new row starts. Clearing first means a repeat call replaces the group rather than
        // appending to it.
        linearLayout.removeAllViews();
        // 线性布局的宽和高
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, (int) dipToPx(10), 0, 0);
        LinearLayout ll_style = new LinearLayout(mContext);
        ll_style.setLayoutParams(params2);

        // 容器宽度
        float layoutWidth = linearLayout.getWidth();
        // 当前行剩余宽度
        float remainWidth = layoutWidth;

        // Set when the current row must be closed before the next box is placed.
        boolean isExceedWidth = false;
        // 标签的宽和高
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every box after the first in a row gets an 8 dp left gap; the same 8 dp is charged
        // against remainWidth.
        params3.setMargins((int) dipToPx(8), 0, 0, 0);

        for (int i = 0; i < labels.size(); i++) {
            //需要换行时加载新的线性布局
            if (isExceedWidth) {
                isExceedWidth = false;
                // The finished row is attached, and a fresh empty row with the same 10 dp top
                // margin takes its place.
                linearLayout.addView(ll_style);
                ll_style = new LinearLayout(mContext);
                ll_style.setLayoutParams(params2);
            }
            CheckBox checkBox = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.check_box, null);
            // Each box is a third of the container minus 32 px. With a 900 px container that is
            // 268 px. If 8 dp is 24 px and a box measures 268, two boxes take 900→608→316, and a
            // third leaves 24, so the fourth label starts a new row.
            checkBox.setWidth((int) (layoutWidth / 3) - 32);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setSingleLine(true);
            checkBox.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            checkBox.setText(labels.get(i).getName());
            String text = labels.get(i).getName();
            checkBox.setText(text);
            checkBox.setChecked(labels.get(i).isSelected());

            // Only project boxes get the exclusivity listener and an entry in boxMap.
            if (type == 1) {
                checkBox.setOnCheckedChangeListener(this);
                boxMap.put(text, checkBox);
            }

            checkBoxes.add(checkBox);

            // Passing 0 for both specs measures with MeasureSpec.UNSPECIFIED, so the result is the
            // box's own preferred size.
            checkBox.measure(0, 0);
            // A box wider than the whole container is put alone on a new row, and the flag forces
            // the next box onto another row.
            if (layoutWidth < checkBox.getMeasuredWidth()) {
                // 标签宽度超过整行，单独占一行
                linearLayout.addView(ll_style);
                ll_style = new LinearLayout(mContext);
                ll_style.setLayoutParams(params2);
                ll_style.addView(checkBox);
                isExceedWidth = true;
            } else {
                // 标签宽度大于剩余宽度，换行，重新加载标签
                if (remainWidth < checkBox.getMeasuredWidth()) {
                    isExceedWidth = true;
                    remainWidth = layoutWidth;
                    // A label that does not fit is retried on a new row: i-- repeats this index,
                    // and this box is dropped from checkBoxes because the retry inflates a fresh
                    // one.
                    i--;
                    checkBoxes.remove(checkBox);
                } else {
                    remainWidth -= (checkBox.getMeasuredWidth() + dipToPx(8));

                    // 标签宽度小于剩余宽度，标签加入当前线性布局
                    if (ll_style.getChildCount() == 0) {
                        ll_style.addView(checkBox);
                    } else {
                        checkBox.setLayoutParams(params3);
                        ll_style.addView(checkBox);
                    }
                }
            }
        }
        // The loop leaves its last row unattached, so it is attached here. When labels is empty, a
        // single empty row is attached.
        linearLayout.removeView(ll_style);
        linearLayout.addView(ll_style);
    }

    /**
     * Adds a header and an empty container to ll_complication_label right away, then fills the
     * container 200 ms later with type 2. Complication boxes therefore get no exclusivity rule.
     */
    private void initComplicationLabel(final List<Label> labels, String label_name) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_complication_label, null);
        TextView tv_label_name = contentView.findViewById(R.id.tv_label_name);
        final LinearLayout ll_label_root = contentView.findViewById(R.id.ll_label_root);
        tv_label_name.setText(label_name);
        ll_complication_label.addView(contentView);

        ll_label_root.postDelayed(new Runnable() {
            @Override
            public void run() {
                initAutoLL(2, labels, ll_label_root);
            }
        }, 200);
    }

    /**
     * dp 转换为 px
     */
    private float dipToPx(int dp) {
        Resources r = mContext.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                r.getDisplayMetrics());
    }

    /**
     * 获取屏幕可用的宽度
     */
    private float getScreenWidth() {
        // The full display width in pixels, ignoring any parent padding.
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 把List<Label>转成List<String>
     */
    private List<String> getLabelNames(List<Label> labels){
        // Keeps the order of the labels, and keeps duplicates.
        List<String> labelNames = new ArrayList<>();
        for(Label label : labels){
            labelNames.add(label.getName());
        }
        return labelNames;
    }

    /**
     * List转化成String，并去掉左边第一个分隔符
     */
    public String listToString(List<String> list) {
        // Each item gets a leading comma, and the first character is then dropped. For example,
        // ["A","B"] builds ",A,B" and returns "A,B". An empty list returns "".
        if (list.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (String string : list) {
            sb.append("," + string);
        }
        return sb.toString().substring(1, sb.length());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The prompt is shown for the back key while edits exist, and that key is consumed.
        // Other keys go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isChange()) {
            // Same choice as the back icon: the first button closes without saving, and the second
            // saves.
            DisplayUtil.showIOSAlertDialog(this, "", "保存此次编辑？", "不保存", "保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveToServer(ConstantURLs.UPDATE_USER_TAGS, user2id, true);
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断：是否进行了编辑
     */
    private boolean isChange() {
        Collections.sort(patientLabelNames);
        List<String> selectedLabel = getSelectedLabel();
        Collections.sort(selectedLabel);
        if (!StrUtils.isEmpty(String.valueOf(et_label_name.getText()))) {
            return true;
        } else if (!listToString(patientLabelNames).equals(listToString(selectedLabel))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取选中的标签
     */
    private List<String> getSelectedLabel() {
        List<String> labels = new ArrayList<>();
        String newLabel = String.valueOf(et_label_name.getText());
        if (!StrUtils.isEmpty(newLabel)) {
            labels.add(newLabel);
        }

        for (CheckBox checkBox : checkBoxes) {
            String name = checkBox.getText() + "";
            if (checkBox.isChecked() && !labels.contains(name)) {
                labels.add(name);
            }
        }
        return labels;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            String name = (String) buttonView.getText();
            // With pageType 1, checking one project box unchecks every other project box, so at
            // most one stays checked.
            if (pageType == 1) {
                Set<String> keys = boxMap.keySet();
                for (String key : keys) {
                    if (!key.equals(name)) {
                        boxMap.get(key).setChecked(false);
                    }
                }
            } else {
                // On other pages, two fixed pairs of tag names exclude each other: checking one
                // unchecks its partner, and other names are left alone.
                switch (name) {
                    case "APP血压管理":
                        boxMap.get("常规血压管理").setChecked(false);
                        break;
                    case "强化降压":
                        boxMap.get("常规降压").setChecked(false);
                        break;
                    case "常规血压管理":
                        boxMap.get("APP血压管理").setChecked(false);
                        break;
                    case "常规降压":
                        boxMap.get("强化降压").setChecked(false);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
