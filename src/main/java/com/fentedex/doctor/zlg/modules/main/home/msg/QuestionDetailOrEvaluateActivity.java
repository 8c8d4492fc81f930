/*
 * Shows one patient question and either lets the doctor claim it or shows its rating and past
 * chat. processLogic reads the launch intent. For typePage 1 or 3 it shows the passed ChatQuestion
 * and then refetches its detail; 3 also hides the answer bar. Any other value hides the info and
 * answer areas and loads the chat history list. showPage fills every view from the chatQuestion
 * field and is rerun whenever that field is replaced. Claiming through the answer button opens a
 * conversation screen for a result, and that result code decides whether this screen finishes too.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ChatQuestion;
import com.fentedex.doctor.zlg.bean.input.ChatRecord;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

public class QuestionDetailOrEvaluateActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @BindView(R.id.mrb_evaluate)
    MaterialRatingBar mrb_evaluate;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;

    @BindView(R.id.tv_describe_title)
    TextView tv_describe_title;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.iv_describe1)
    ImageView iv_describe1;
    @BindView(R.id.iv_describe2)
    ImageView iv_describe2;
    @BindView(R.id.iv_describe3)
    ImageView iv_describe3;
    @BindView(R.id.ll_describe_img)
    LinearLayout ll_describe_img;

    @BindView(R.id.clv_content)
    CustomListView clv_content;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;

    /**
     * Launch mode from the "typePage" extra, defaulting to 1 when absent. Values 1 and 3 take the
     * question-detail branch and every other value takes the evaluate branch.
     */
    private int typePage = 1;
    /**
     * Avatar options: round-cornered, with the default doctor drawable for loading, failure and
     * empty URIs.
     */
    private DisplayImageOptions options;
    /**
     * Options for the three question images. Unlike the avatar options, no empty-URI placeholder
     * is set.
     */
    private DisplayImageOptions optionsImg;
    /**
     * Starts as the intent extra and is swapped for the server copy in getDataFromServer. Every
     * request and the profile click read its id or userid, so the launching intent must carry it.
     */
    private ChatQuestion chatQuestion = null;
    private CommonAdapter<ChatRecord> adapter;
    /**
     * Backing list shared with adapter. chatRecord only appends to it, and nothing clears it.
     */
    private List<ChatRecord> chatData = new ArrayList<ChatRecord>();
    /**
     * The question's real image paths without padding. Each showPage rebuilds it, and viewImage
     * hands it to the gallery.
     */
    private ArrayList<String> picUrls = new ArrayList<String>();//问题图片

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_question_detail_or_evaluate);
        setRightText("患者资料");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        tv_answer.setOnClickListener(this);

        // tv_right is the right-hand title text set in loadViewLayout. onClick opens the patient
        // profile from it.
        tv_right.setOnClickListener(this);

        iv_describe1.setOnClickListener(this);
        iv_describe2.setOnClickListener(this);
        iv_describe3.setOnClickListener(this);

    }

    @Override
    protected void processLogic() {
        // Result 203 is set before anything else, so any exit that does not claim the question
        // reports it. onActivityResult replaces it with 202.
        setResult(203);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.ic_doc_default)
                .showImageForEmptyUri(R.drawable.ic_doc_default)
                .showImageOnLoading(R.drawable.ic_doc_default)
                .displayer(new RoundedBitmapDisplayer(200)).build();

        optionsImg = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.mipmap.ic_default_img)
                .showImageOnLoading(R.mipmap.ic_default_img)
                .build();

        // A row shows the patient tag icon when send_port is 0 and the doctor tag for any other
        // value, beside the message text.
        adapter = new CommonAdapter<ChatRecord>(mContext, chatData, R.layout.item_chat_record) {
            @Override
            public void convert(ViewHolder holder, ChatRecord item) {
                int im = item.getSend_port() == 0 ? R.mipmap.ic_patient_tag : R.mipmap.ic_doctor_tag;
                holder.setImageView(R.id.iv_sender, im);
                holder.setText(R.id.tv_content, item.getContent());
            }
        };
        clv_content.setAdapter(adapter);

        Intent data = getIntent();
        typePage = data.getIntExtra("typePage", 1);
        chatQuestion = data.getParcelableExtra("chatQuestion");
        if (typePage == 1 || typePage == 3) {
            setShownTitle("问题详情");
            ll_evaluate.setVisibility(View.GONE);
            clv_content.setVisibility(View.GONE);
            showPage();
            // The intent's copy is rendered at once, and the detail request redraws with server
            // data when its reply arrives.
            getDataFromServer();
            if (typePage == 3) {
                ll_answer.setVisibility(View.GONE);
            }
        } else {
            // This branch dereferences chatQuestion with no null check, so the extra is required
            // in evaluate mode.
            setShownTitle(chatQuestion.getRealname());
            ll_info.setVisibility(View.GONE);
            ll_answer.setVisibility(View.GONE);
            showPage();
            chatRecord();
        }
    }

    private void showPage() {
        // With no question, the views keep their layout defaults and picUrls keeps its old
        // contents.
        if (chatQuestion == null) return;
        ImageLoader.getInstance().displayImage(chatQuestion.getAvator(), iv_head, options);
        tv_name.setText(chatQuestion.getRealname());
        // Only the text before the first space is kept, so a create_time of the form "day time"
        // shows just the day part. An empty value shows nothing.
        tv_time.setText(StrUtils.isEmpty(chatQuestion.getCreate_time()) ? "" : chatQuestion.getCreate_time().split(" ")[0]);
        mrb_evaluate.setRating(chatQuestion.getEvaluate_int());
        tv_evaluate.setText(chatQuestion.getEvaluate_str());
        tv_describe_title.setText(chatQuestion.getTitle());
        tv_describe.setText(chatQuestion.getContent());

        // Cleared first because detail mode runs showPage twice, once for the intent copy and once
        // for the server copy. Without the clear, every path would appear twice.
        picUrls.clear();
        List<ChatQuestion.ResourceBean> resources = chatQuestion.getResource();
        if (resources != null) {
            for (ChatQuestion.ResourceBean resource : resources) {
                picUrls.add(resource.getPath());
            }
        }
        // The image row is shown only when at least one resource exists. Otherwise it keeps its
        // layout visibility.
        if (resources != null && resources.size() > 0) {
            ll_describe_img.setVisibility(View.VISIBLE);

            // Pad with empty entries so the three image slots can always be filled
            resources.add(new ChatQuestion.ResourceBean());
            resources.add(new ChatQuestion.ResourceBean());
            // picUrls was filled before the two blank entries went into chatQuestion's own
            // resource list. So with one real image, slots 2 and 3 get blank paths while the
            // gallery still sees a single image.
            ImageLoader.getInstance().displayImage(resources.get(0).getPath(), iv_describe1, optionsImg);
            ImageLoader.getInstance().displayImage(resources.get(1).getPath(), iv_describe2, optionsImg);
            ImageLoader.getInstance().displayImage(resources.get(2).getPath(), iv_describe3, optionsImg);
        }
    }

    /**
     * Posts the question id to the detail endpoint. On status 1 with a "success" object, the
     * "datas" string is parsed into a ChatQuestion that replaces the field and is redrawn. Other
     * statuses, a null parse and failures leave the intent copy on screen.
     */
    private void getDataFromServer() {
        Map<String, String> map = new HashMap<>();
        map.put("questionid", chatQuestion.getId() + "");
        new OkHttpUtil(this, ConstantURLs.CHATS_QUESTION_DETAIL, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                JSONObject json = response.optJSONObject("success");
                if (1 == response.optInt("status") && json != null) {
                    ChatQuestion result = GsonUtil.getGson().fromJson(json.optString("datas"), ChatQuestion.class);
                    if (result != null) {
                        chatQuestion = result;
                        showPage();
                    }
                }
            }

            @Override
            public void onLoadFailure(String failure) {
            }
        }).post();
    }

    /**
     * Asks the server to assign the question to this doctor. With status 1, "ok" in "success"
     * opens the conversation with request code 101; any other value disables the button and shows
     * the already-taken text. Failures and other statuses leave the button as it was.
     */
    private void answer() {
        Map<String, String> map = new HashMap<>();
        map.put("questionid", chatQuestion.getId() + "");
        new OkHttpUtil(this, ConstantURLs.CHATS_QUESTION_ANSWER, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    String res = response.optString("success");
                    if ("ok".equals(res)) {
                        startActivityForResult(new Intent(mContext, AnzhenConversationActivity.class).putExtra("chatQuestion", chatQuestion), 101);
                    } else {
                        tv_answer.setEnabled(false);
                        tv_answer.setText("该问题已被抢答");
                    }
                }
            }

            @Override
            public void onLoadFailure(String failure) {
            }
        }).post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 201 coming back from the conversation started in answer() closes this screen,
        // passing 202 to its caller. Any other result leaves it open with 203 still set.
        if (requestCode == 101 && resultCode == 201) {
            setResult(202);
            finish();
        }
    }

    /**
     * Fetches the question's history (flag "history" = 1) from the chat list endpoint. "success"
     * is read as a JSON array of ChatRecord, appended to chatData, and the adapter is told to
     * refresh.
     */
    private void chatRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("questionid", chatQuestion.getId() + "");
        map.put("history", "1");
        new OkHttpUtil(this, ConstantURLs.CHATS_LIST, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                String json = response.optString("success");
                if (1 == response.optInt("status") && json != null) {
                    List<ChatRecord> result =
                            GsonUtil.getGson().fromJson(json, new TypeToken<List<ChatRecord>>() {
                            }.getType());
                    if (result != null) {
                        chatData.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onLoadFailure(String failure) {
            }
        }).post();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_answer:
                answer();
                break;
            case R.id.tv_right://点击查看患者详情
                // Opens the patient profile keyed by the question's userid.
                startActivity(new Intent(mContext, PatientInfoNewActivity.class).putExtra("targetId", chatQuestion.getUserid()));
                break;
            case R.id.iv_describe1:
                viewImage(0);
                break;
            case R.id.iv_describe2:
                viewImage(1);
                break;
            case R.id.iv_describe3:
                viewImage(2);
                break;
        }
    }

    /**
     * position is 0 to 2, one per image slot, and the gallery opens only when that index exists in
     * picUrls. With two images, a tap on the third slot does nothing. The whole list goes along
     * with the start index.
     */
    private void viewImage(int position) {
        if (picUrls.size() > 0 && position <= picUrls.size() - 1) {
            Intent intent = new Intent(mContext, GalleryActivity.class);
            // 图片游标
            intent.putExtra("currentPage", position);
            intent.putExtra("picUrls", picUrls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
