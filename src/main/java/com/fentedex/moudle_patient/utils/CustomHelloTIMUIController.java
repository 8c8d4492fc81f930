/*
 * Builds and binds the views for custom chat messages in a Tencent IM chat list. onDraw tests the
 * TencentCustomVo's message-kind predicates in a fixed order, inflates a layout for the first
 * match, fills it with a per-kind init method, and attaches it to the holder as either a content
 * view or an item view. Many cards set click handlers that route to other screens. The
 * prescription cards first make requests through HttpReqHelper, showing the activity's loading
 * dialog and closing it in the callbacks. taskCheck chains into taskPrescribeDetail, so one dialog
 * can span both requests.
 */
package com.fentedex.moudle_patient.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.bean.TencentCustomVo;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.adapter.HorImgAdapter;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.ImStatesVo;
import com.fentedex.moudle_patient.bean.PresUrlVo;
import com.fentedex.moudle_patient.bean.TemplateEntity2;
import com.fentedex.moudle_patient.utils.custom_message.MessageAudioLayout;
import com.fentedex.moudle_patient.widget.dialog.ShowPhotoAdapter;
import com.jzgx.router.config.ModuleBundle;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 此类作为消息的自定义界面排版与对消息内容的处理
 */
class CustomHelloTIMUIController {


    /**
     * Only the first predicate that matches picks the layout, so the order of the branches decides
     * how a message renders. If nothing matches, no view is added. Each call inflates a fresh
     * view, so no state carries over between bindings.
     */
    public static void onDraw(final BaseActivity baseActivity, ICustomMessageViewGroup parent, TencentCustomVo msgVo, int position,
                              MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo msgInfo) {

        // The cast requires parent to be a RecyclerView.ViewHolder. Its itemView serves as the
        // inflation parent for some layouts and as the search root for msg_content_fl below.
        ViewGroup rootView = (ViewGroup) ((RecyclerView.ViewHolder) parent).itemView;
        LayoutInflater inflater = LayoutInflater.from(baseActivity);
        if (msgVo.isMsg2003()) {
            View customView;
            // Inflating with a null root drops the layout root's own LayoutParams; the holder
            // decides the sizing once the view is added.
            customView = inflater.inflate(R.layout.gxy_jzgx_item_rv_chat_group_msg, null);
            initMsg2003(baseActivity, customView, msgVo);
            // The image and consult cards go into the content slot through addMessageContentView,
            // while most cards below use addMessageItemView.
            parent.addMessageContentView(customView);
        } else if (msgVo.isMsg2002()) {
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_item_rv_chat_consult_msg, null);
            initMsg2002(customView, msgVo);
            parent.addMessageContentView(customView);
        } else if (msgVo.isMsg4001()) {
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_item_rv_chat_recipe_msg, null);
            initMsg4001(baseActivity, customView, msgVo);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg4002()) {
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_item_rv_chat_recipe_msg, null);
            initMsg4002(baseActivity, customView, msgVo);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg4011()) {//引导处方开关提醒
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_item_rv_chat_open_medicine_remind_msg, null);
            initMsgOpen(baseActivity, customView, msgVo);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg4003()) {
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_item_rv_chat_recipe_msg, null);
            initMsg4003(baseActivity, customView, msgVo);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg4009()) {
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_item_rv_chat_recipe_msg, null);
            initMsg4009(baseActivity, customView, msgVo);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg2006()) {//问卷消息处理
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_item_rv_chat_recipe_msg, null);
            initMsg4006(baseActivity, customView, msgVo);
            parent.addMessageItemView(customView);
        } else if (msgVo.isPrompt()) {
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_item_rv_chat_prompt, null);
            initMsgPrompt(customView, msgVo);
            parent.addMessageItemView(customView);
        } else if (msgVo.isSoundMessage()) {
            // Audio messages are not inflated here. MessageAudioLayout builds its own view from
            // the holder and the raw MessageInfo.
            MessageAudioLayout customerMessageLayout = initAudioMessage(baseActivity, (MessageContentHolder) parent, msgInfo, msgVo);
            parent.addMessageContentView(customerMessageLayout);
        } else if (msgVo.isMsg2011()) {//运动处方
            View customView;
            // Inflating against rootView with attachToRoot false keeps the template root's layout
            // params without attaching it. addMessageItemView attaches it afterwards.
            customView = inflater.inflate(R.layout.gxy_jzgx_rounds_chat_layout_template, rootView, false);
            // resIcon must be set before initNewCard, because that method reads it for the card
            // icon. The same holds in the two branches below.
            msgVo.resIcon = R.drawable.chat_exercise;
            String title = "运动处方";
            initNewCard(baseActivity, customView, msgVo, title);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg2012()) {//营养处方
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_rounds_chat_layout_template, rootView, false);
            msgVo.resIcon = R.drawable.chat_nutrition;
            String title = "营养处方";
            initNewCard(baseActivity, customView, msgVo, title);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg2015()) {//药品处方
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_rounds_chat_layout_template, rootView, false);
            msgVo.resIcon = R.drawable.chat_medicine;
            String title = "药品处方";
            initNewCard(baseActivity, customView, msgVo, title);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg6001()) {//评价消息处理
            View customView;
            // Evaluation messages get an empty View, so the item slot is filled but nothing
            // visible is drawn.
            customView = new View(baseActivity);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg2040() || msgVo.isMsg2041() || msgVo.isMsg2042()) {//检测检查推送
            View customView;
            // One layout serves all three report kinds; initCheckReport relabels it and hides rows
            // per kind.
            customView = inflater.inflate(R.layout.gxy_jzgx_item_check_report, rootView, false);
            initCheckReport(baseActivity, customView, msgVo);
            parent.addMessageItemView(customView);
        } else if (msgVo.isMsg10002()) {//评论回复
            View customView;
            customView = inflater.inflate(R.layout.gxy_jzgx_item_template_msg, rootView, false);
            initMsgTemplate(baseActivity, customView, msgVo);
            parent.addMessageContentView(customView);
            // The frame is looked up through rootView, so msg_content_fl must exist in the
            // holder's layout. If it were missing, findViewById would return null and
            // setBackgroundResource would throw.
            FrameLayout frameLayout = rootView.findViewById(R.id.msg_content_fl);
            frameLayout.setBackgroundResource(R.drawable.ic_chat_content_bg_custom_myself);
        }
    }




    /**
     * 语音
     */
    public static MessageAudioLayout initAudioMessage(Context context, MessageContentHolder holder, MessageInfo info, TencentCustomVo customVo) {
        // layoutView binds the message info and the custom payload into the audio view, which
        // onDraw then adds as a content view.
        MessageAudioLayout audioLayout = new MessageAudioLayout(context, holder);
        audioLayout.layoutView(info, customVo);
        return audioLayout;
    }


    /**
     * 图片
     */
    private static void initMsg2003(Context context, View customView, TencentCustomVo msgVo) {
        TextView tv_content = customView.findViewById(R.id.tv_content);
        final RecyclerView rv_pic = customView.findViewById(R.id.rv_pic);
        // The image row scrolls horizontally.
        RecyclerViewUtils.initLinearH(context, rv_pic);
        tv_content.setText(msgVo.message);
        // The adapter starts with no data. When url is null, addListPath is skipped and the list
        // stays empty.
        ShowPhotoAdapter photoAdapter = new ShowPhotoAdapter(null);
        photoAdapter.setShowDel(false);
        if (msgVo.url != null) {
            photoAdapter.addListPath(msgVo.url);
        }
        rv_pic.setAdapter(photoAdapter);
    }

    /**
     * 咨询卡片
     */
    private static void initMsg2002(View customView, TencentCustomVo msgVo) {
        TextView tv_name = customView.findViewById(R.id.tv_name);
        TextView tv_sexAge = customView.findViewById(R.id.tv_sexAge);
        TextView tv_seeDocCase = customView.findViewById(R.id.tv_seeDocCase);
        TextView tv_confirmDisease = customView.findViewById(R.id.tv_confirmDisease);
        TextView tv_illnessDescribe = customView.findViewById(R.id.tv_illnessDescribe);
        TextView tv_lookInfo = customView.findViewById(R.id.tv_lookInfo);
        LinearLayout ll_seeDocCase = customView.findViewById(R.id.ll_seeDocCase);
        LinearLayout ll_confirmDisease = customView.findViewById(R.id.ll_confirmDisease);

        tv_name.setText(msgVo.name);
        tv_sexAge.setText(msgVo.getSexAndAge());
        // The first-visit row is shown only when sdLastMedDesc has text; otherwise it is GONE.
        if (!TextUtils.isEmpty(msgVo.sdLastMedDesc)) {
            ll_seeDocCase.setVisibility(View.VISIBLE);
            tv_seeDocCase.setText(msgVo.naLastMedDesc);
        } else {
            ll_seeDocCase.setVisibility(View.GONE);
        }
        // The diagnosis text falls back to the placeholder through nullAs, and the whole row is
        // hidden when medDiag is empty.
        tv_confirmDisease.setText(EmptyUtils.nullAs(msgVo.medDiag, "未知"));
        ll_confirmDisease.setVisibility(EmptyUtils.isEmpty(msgVo.medDiag) ? View.GONE : View.VISIBLE);
        tv_illnessDescribe.setText("病情描述：" + msgVo.complain);


        // One listener is shared by the card and the "look info" link, so a tap on either opens
        // the inquiry detail for idOrder with isWho "tw" and records the same analytics event id.
        View.OnClickListener onclick = view -> {
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("isWho", "tw");
            bundle.put("idMedService", msgVo.idOrder);
            PatentIntent.openInquiryDetailsActivity(bundle);

            AppUtils.mobclickAgent("hmtc_ysapp_27003");
        };

        customView.setOnClickListener(onclick);
        tv_lookInfo.setOnClickListener(onclick);
    }

    /**
     * 系统提醒消息
     */
    private static void initMsgPrompt(View customView, TencentCustomVo msgVo) {
        TextView tvMessage = customView.findViewById(R.id.tv_message);
        // nullAs turns a null content into "", so setText always gets a non-null string.
        String msg = EmptyUtils.nullAs(msgVo.content, "");
        // Only kinds 4006 and 4007 strip separators. replace removes every "|", so "A|B|C" becomes
        // "ABC". The emptiness check keeps replace from being called on a null content.
        if (msgVo.isMsg4006() || msgVo.isMsg4007()) { //去掉内容中的分隔符 |
            if (!EmptyUtils.isEmpty(msgVo.content)) {
                msg = msgVo.content.replace("|", "");
            }
        }

        tvMessage.setText(msg);
    }

    /**
     * 电子处方消息
     */
    private static void initMsg4001(final BaseActivity baseActivity, View customView, TencentCustomVo msgVo) {
        // The shared recipe card is filled first; only the link label differs between the recipe
        // kinds.
        initRecipe(baseActivity, customView, msgVo, "查看处方详情");

        //查看处方详情
        customView.setOnClickListener(view -> {
            // isFastClick drops rapid repeat taps, so one tap starts at most one request chain.
            if (OneClickUtils.isFastClick()) return;
            // from = 1 opens the read-only prescription detail, and taskPrescribeDetail shows its
            // own loading dialog in this mode.
            taskPrescribeDetail(baseActivity, msgVo.idOrder, msgVo.presId, msgVo.version, msgVo.urlPres, 1);
        });
    }

    /**
     * 待修改处方消息
     */
    private static void initMsg4002(final BaseActivity baseActivity, View customView, TencentCustomVo msgVo) {
        initRecipe(baseActivity, customView, msgVo, "去修改");

        //去修改
        customView.setOnClickListener(view -> {
            if (OneClickUtils.isFastClick()) return;
            // from = 0 first checks whether the message is still valid. Only then does it fetch
            // the detail and open the prescribing screen for editing.
            taskCheck(baseActivity, msgVo, 0);
        });
    }

    /**
     * 引导处方提醒开启处方权限
     */
    private static void initMsgOpen(Context context, View customView, TencentCustomVo msgVo) {
        TextView tvMsg = customView.findViewById(R.id.tvMsg);
        ImageView ivIcon = customView.findViewById(R.id.ivIcon);

        tvMsg.setText(msgVo.content);

        // The icon comes from the message's 2x icon URL, the same source the recipe cards use.
        GlideUtils.simpleLoadImageUrl(context, msgVo.getIconUrl2x(), ivIcon);
    }

    /**
     * 电子处方单消息
     */
    private static void initMsg4003(final BaseActivity baseActivity, View customView, TencentCustomVo msgVo) {
        initRecipe(baseActivity, customView, msgVo, "查看电子处方单");

        //查看电子处方单
        customView.setOnClickListener(view -> {
            if (OneClickUtils.isFastClick()) return;
            // The card's own urlPres is sent to the server together with presId; the page opened
            // uses the URL the server returns.
            taskPresUrl(baseActivity, msgVo.presId, msgVo.urlPres);
        });
    }

    private static void initMsg4009(final BaseActivity baseActivity, View customView, TencentCustomVo msgVo) {
        // A null type counts as "1". So type null or "1" labels the link "查看病历详情", and any other
        // value, for example "2" or "3", labels it "查看咨询建议".
        String type = "1";
        if (msgVo.type != null) {
            type = msgVo.type;
        }
        String jumpStr = "查看病历详情";

        //判断其他跳转
        if (!type.equals("1")) {
            jumpStr = "查看咨询建议";
        }

        initRecipe(baseActivity, customView, msgVo, jumpStr);

        //查看咨询建议或病历
        customView.setOnClickListener(view -> {
            if (OneClickUtils.isFastClick()) return;
            // Routing by type needs both type and path to be non-empty. Type "2" and type "1" get
            // their own titles, and any other type opens the path with an empty title. A message
            // with a type but no path, or a path but no type, takes the fallback below.
            if (!EmptyUtils.isEmpty(msgVo.type) && !EmptyUtils.isEmpty(msgVo.path)) {
                if (msgVo.type.equals("2")) {//咨询建议
                    CommonIntent.openMedicalRecord("咨询建议", msgVo.path);
                } else if (msgVo.type.equals("1")) {//病历详情

                    CommonIntent.openMedicalRecord("病历详情", msgVo.path);
                } else {//其他情况,剩下的默认去显示给H5显示处理

                    CommonIntent.openMedicalRecord("", msgVo.path);
                }
            } else {//无类型或路径时按病历详情地址跳转

                // The fallback builds the record address by replacing the <idPerform> placeholder
                // with idOrder. String.replace throws if idOrder is null, so this path needs a
                // non-null order id.
                CommonIntent.openMedicalRecord("病历详情", HttpInterface.MEDICAL_RECORD
                        .replace("<idPerform>", msgVo.idOrder));
            }
        });
    }

    /**
     * 问卷消息处理
     */
    private static void initMsg4006(final BaseActivity baseActivity, View customView, TencentCustomVo msgVo) {
        TextView tvTitle = customView.findViewById(R.id.tvTitle);
        TextView tvMsg = customView.findViewById(R.id.tvMsg);
        TextView tvJumpMsg = customView.findViewById(R.id.tv_jumpMsg);
        ImageView ivIcon = customView.findViewById(R.id.ivIcon);

        GlideUtils.simpleLoadImageUrl(baseActivity, msgVo.getIconUrl2x(), ivIcon);
        tvTitle.setText(msgVo.title);
        tvMsg.setText(msgVo.content);
        // The content is written into tvMsg, but the row stays GONE, so a questionnaire card shows
        // only the icon, the title and the fixed link label.
        tvMsg.setVisibility(View.GONE);
        tvJumpMsg.setText("查看问卷详情");

        //点击事件
        customView.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;

            // The questionnaire detail is opened by idUserQue, not by idOrder.
            CommonIntent.openQuestionDetail("问卷详情", msgVo.idUserQue);
        });

    }

    /**
     * Shared by the 4001, 4002, 4003 and 4009 cards. Their layout must contain all four ids, and
     * jumpMsg is the only text that differs per kind.
     */
    private static void initRecipe(BaseActivity baseActivity, View customView, TencentCustomVo msgVo, String jumpMsg) {
        TextView tvTitle = customView.findViewById(R.id.tvTitle);
        TextView tvMsg = customView.findViewById(R.id.tvMsg);
        TextView tvJumpMsg = customView.findViewById(R.id.tv_jumpMsg);
        ImageView ivIcon = customView.findViewById(R.id.ivIcon);

        GlideUtils.simpleLoadImageUrl(baseActivity, msgVo.getIconUrl2x(), ivIcon);
        tvTitle.setText(msgVo.title);
        tvMsg.setText(msgVo.content);
        tvJumpMsg.setText(jumpMsg);
    }

    /**
     * 运动,营养,药品处方
     */
    private static void initNewCard(BaseActivity baseActivity, View customView, TencentCustomVo msgVo, String title) {
        TextView tvTitle = customView.findViewById(R.id.tvTitle);
        ImageView ivIcon = customView.findViewById(R.id.ivIcon);

        TextView tvName = customView.findViewById(R.id.tv_name);
        TextView tvSexAge = customView.findViewById(R.id.tv_sexAge);
        TextView tvTime = customView.findViewById(R.id.time);
        TextView tvContent = customView.findViewById(R.id.tvMsg);

        // resIcon is a drawable resource id that onDraw sets just before this call.
        ivIcon.setImageResource(msgVo.resIcon);

        tvTitle.setText(title);
        tvName.setText(msgVo.name);
        // Sex and age are joined with no separator between them.
        tvSexAge.setText(msgVo.sex + msgVo.age);
        tvTime.setText(msgVo.date);

        tvContent.setText(msgVo.content);
        // Visibility is decided from the TextView's text rather than from msgVo.content.
        // setText(null) leaves the view empty, so a null content also hides the row.
        String contentstr = tvContent.getText().toString();
        tvContent.setVisibility(contentstr.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static void initCheckReport(BaseActivity baseActivity, View customView, final TencentCustomVo msgVo) {
        TextView tv_hos = customView.findViewById(R.id.tv_hos);
        TextView tv_pro = customView.findViewById(R.id.tv_pro);
        TextView tv_part = customView.findViewById(R.id.tv_part);
        TextView tv_date = customView.findViewById(R.id.tv_date);

        TextView tv_title_hos = customView.findViewById(R.id.tv_title_hos);
        TextView tv_title_pro = customView.findViewById(R.id.tv_title_pro);
        TextView tv_title_date = customView.findViewById(R.id.tv_title_date);

        TextView tv_jumpMsg = customView.findViewById(R.id.tv_jumpMsg);
        TextView tv_title = customView.findViewById(R.id.tv_title);
        LinearLayout ll_part = customView.findViewById(R.id.ll_part);
        LinearLayout ll_date = customView.findViewById(R.id.ll_date);
        LinearLayout ll_pro = customView.findViewById(R.id.ll_pro);

        // The three kinds use independent ifs on a freshly inflated view. Any row a branch does
        // not hide keeps the layout's default visibility. The 2041 branch never writes the date or
        // part fields; it hides those rows instead.
        if (msgVo.isMsg2040()) {//检查报告
            tv_title.setText("检查报告");
            tv_title_hos.setText("检查医院：");
            tv_title_pro.setText("检查项目：");
            tv_title_date.setText("检查时间：");
            tv_jumpMsg.setText("查看检查报告");
            tv_title_pro.setVisibility(View.VISIBLE);

            tv_hos.setText(msgVo.nmOrg);
            tv_pro.setText(msgVo.nmRst);
            tv_part.setText(msgVo.nmPart);
            tv_date.setText(msgVo.dtmEm);

        }

        // The physical-exam card hides the project and part rows, so of the fields written below
        // only the hospital and date stay on screen.
        if (msgVo.isMsg2042()) {//体检报告
            tv_title.setText("体检报告");
            tv_title_hos.setText("体检医院：");
            tv_title_pro.setText("体检时间：");
            tv_jumpMsg.setText("查看体检报告");
            ll_part.setVisibility(View.GONE);
            ll_pro.setVisibility(View.GONE);

            tv_hos.setText(msgVo.nmOrg);
            tv_pro.setText(msgVo.nmRst);
            tv_part.setText(msgVo.nmPart);
            tv_date.setText(msgVo.dtmEm);
        }

        if (msgVo.isMsg2041()) {//第二诊断报告
            tv_title.setText("第二诊断报告");
            tv_title_hos.setText("原始报告   ：");
            tv_title_pro.setText("初步诊断结果：");
            tv_jumpMsg.setText("查看诊断报告");
            ll_date.setVisibility(View.GONE);
            ll_part.setVisibility(View.GONE);

            // Second-opinion reports reuse the hospital and project rows to show the source report
            // names and the preliminary diagnosis.
            tv_hos.setText(msgVo.reportNames);
            tv_pro.setText(msgVo.descDiag);
        }


        // Every report kind opens reportWxUrl in the shared web view under the same title.
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonIntent.openBaseWebViewActivity(msgVo.reportWxUrl, "报告解读");
            }
        });

    }

    public static void initMsgTemplate(BaseActivity baseActivity, View customView, TencentCustomVo msgVo) {
        TextView tv_content = customView.findViewById(R.id.tv_content);
        RecyclerView tv_imgs = customView.findViewById(R.id.rv_imgs);

        // The adapter is attached before its data is set, and the layout manager makes the image
        // strip horizontal.
        HorImgAdapter horImgAdapter = new HorImgAdapter();
        tv_imgs.setAdapter(horImgAdapter);
        tv_imgs.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false));

        // The text and image list come from textMsg and imgList, not from content and url as on
        // the other cards.
        horImgAdapter.setNewData(msgVo.imgList);

        tv_content.setText(msgVo.textMsg);

        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the reply as JSON. A TemplateEntity2 is built from
                // the same text and image list the card shows, then serialized with the shared
                // Gson instance.
                TemplateEntity2 bean = new TemplateEntity2();
                bean.contentReply = msgVo.textMsg;
                bean.filePathUrlList = msgVo.imgList;

                MeIntent.openRTemplateDetail(GsonUtils.getInstance().toJson(bean));

            }
        });
    }

    /*****电子处方单*******/
    private static void taskPresUrl(BaseActivity baseActivity, String presId, String urlPres) {
        // The request body carries both the prescription id and the message's URL.
        Map<String, String> map = new HashMap<>();
        map.put("presId", presId);
        map.put("urlPres", urlPres);

        HttpReqHelper.reqHttpResBean(baseActivity, PatientApiServiceUtils.createService()
                .getPresUrl(map), new HttpReqCallback<PresUrlVo>() {

            @Override
            public void onStart() {
                super.onStart();
                // The dialog opens when the request starts, and both success and failure close it.
                // On failure the tap ends silently, with no toast.
                baseActivity.showDialog();
            }

            @Override
            public void onSuccess(PresUrlVo res) {
                baseActivity.dismissDialog();
                // The electronic prescription screen opens with the URL from the response.
                PrescribeIntent.openElecPrescriptionActivity(res.urlPres);
            }

            @Override
            public void onFailure(String code, String msg, boolean errorCdoe) {
                baseActivity.dismissDialog();
            }
        });
    }

    /**
     * 先验证消息状态,未过期再获取处方详情
     */
    private static void taskCheck(BaseActivity baseActivity, TencentCustomVo msgVo, int from) {
        HttpReqHelper.reqHttpResBean(baseActivity
                , PatientApiServiceUtils.createService().getImCheckState(msgVo.idOrder)
                , new HttpReqCallback<ImStatesVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        baseActivity.showDialog();
                    }

                    @Override
                    public void onSuccess(final ImStatesVo bean) {
                        // The message counts as expired only when fgAccept and sdActive are both
                        // "1". "1".equals(...) is null-safe, so missing fields count as not
                        // expired.
                        if ("1".equals(bean.fgAccept) && "1".equals(bean.sdActive)) {
                            baseActivity.showToast("消息已过期");
                            // The dialog is closed only on this early return. On the path below it
                            // stays open, and taskPrescribeDetail closes it when the detail
                            // request finishes.
                            baseActivity.dismissDialog();
                            return;
                        }
                        taskPrescribeDetail(baseActivity, msgVo.idOrder, msgVo.presId, msgVo.version, msgVo.urlPres, from);
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean errorCdoe) {
                        baseActivity.dismissDialog();
                        // Any failure of the state check is reported to the user as an expired
                        // message.
                        baseActivity.showToast("消息已过期");
                    }
                });
    }

    /**
     * from==0 打开开方页面,否则打开处方详情
     */
    private static void taskPrescribeDetail(BaseActivity baseActivity, String idPerform, String idMedpres
            , String msgVersion, String urlPres, final int from) {
        // idPerform is always sent. idMedpres and msgVersion are added only when they are
        // non-empty, so blank values are left out of the request.
        Map<String, Object> map = new HashMap<>();
        map.put("idPerform", idPerform);
        if (!TextUtils.isEmpty(idMedpres)) {
            map.put("idMedpres", idMedpres);
        }
        if (!TextUtils.isEmpty(msgVersion)) {
            map.put("msgVersion", msgVersion);
        }
        HttpReqHelper.reqHttpResBean(baseActivity,
                PatientApiServiceUtils.createService().prescribeDetail(map),
                new HttpReqCallback<PrescribeDetailVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only from = 1 opens the dialog here. With from = 0 the dialog opened by
                        // taskCheck is still showing, and both callbacks below close it.
                        if (from == 1)
                            baseActivity.showDialog();
                    }

                    @Override
                    public void onSuccess(PrescribeDetailVo result) {
                        baseActivity.dismissDialog();

                        // A null result ends the tap after the dialog closes; nothing is opened.
                        if (result == null) return;
                        String json = GsonUtils.getInstance().toJson(result);
                        if (from == 0) {
                            // Before the prescribing screen opens, SP_OPEN_PRESCRIBE is stored as
                            // 1 in shared preferences.
                            SharedPreferenceUtils.putInt(Globe.SP_OPEN_PRESCRIBE, 1);
                            PrescribeIntent.openPrescribeActivity(idPerform, json, true);
                        } else {
                            PrescribeIntent.openPrescribeDetailActivity(json);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean errorCdoe) {
                        baseActivity.dismissDialog();

                        if (from == 0) {
                            // In editing mode this one error code gets a two-button dialog showing
                            // the server message. Confirming opens the service permission screen,
                            // and cancelling only closes the dialog. Every other failure shows the
                            // server message as a toast.
                            if (TextUtils.equals(code, "0219000029")) {
                                CommonDialog.showIOSAlertDialogDoubleBtn(baseActivity, "", msg
                                        , baseActivity.getString(R.string.gxy_jzgx_to_open)
                                        , baseActivity.getString(R.string.cancel)
                                        , (dialog, which) -> {
                                            dialog.dismiss();
                                            PrescribeIntent.openServicePermissionActivity();
                                        }, (dialog, which) -> dialog.dismiss());
                            } else {
                                baseActivity.showToast(msg);
                            }
                        } else {
                            baseActivity.showToast(msg);
                        }
                    }
                });
    }
}
