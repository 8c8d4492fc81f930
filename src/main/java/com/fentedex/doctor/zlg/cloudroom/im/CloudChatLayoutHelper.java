/*
 * Configures a Tencent IM ChatLayout for the cloud consultation chat and draws its custom message
 * cards. Both customize methods hide the title bar, install a CustomMessageDraw and set the input
 * actions; customizeChatLayout2 also adds a case-history action that queries the server and opens
 * the case editor. CustomMessageDraw decodes each custom message's first element as JSON into
 * CustomMessageData and picks a layout by msgId. It fills that layout and, for some cards,
 * attaches a click handler. The handler reads ids from the hosting Activity's intent, posts a
 * recipe query and opens a recipe screen from the top activity. The static recipeInfoBeanY is the
 * only shared state, and it holds the recipe most recently loaded by checkState3002 or
 * checkState3003.
 */
package com.fentedex.doctor.zlg.cloudroom.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.MedRec;
import com.fentedex.doctor.zlg.bean.input.RecipeInfoBean;
import com.fentedex.doctor.zlg.cloudroom.CloudERecipeActivity;
import com.fentedex.doctor.zlg.cloudroom.CloudEditCaseHistoryActivity;
import com.fentedex.doctor.zlg.cloudroom.CloudInquiryInfoActivity;
import com.fentedex.doctor.zlg.cloudroom.CloudRecipeEditActivity;
import com.fentedex.doctor.zlg.cloudroom.CloudRecipeImgActivity;
import com.fentedex.doctor.zlg.cloudroom.utils.CloudOkHttpUtil;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.imageload.ImgOptionsUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.CustomMessageData;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 对 {@link ChatLayout} 做一些定制化。
 */
public class CloudChatLayoutHelper {
    /**
     * Process-wide holder that checkState3002 and checkState3003 overwrite on every successful
     * response, while checkState3004 leaves it alone, so it keeps the last recipe until the next
     * of those loads replaces it.
     */
    public static RecipeInfoBean recipeInfoBeanY;

    /**
     * Variant without the case-history action; the context is used only to build the
     * CustomMessageDraw that inflates and binds custom message views.
     */
    public static void customizeChatLayout(Context context, ChatLayout layout) {
        // 自定义标题栏
        layout.getTitleBar().setVisibility(View.GONE);
        // 自定义消息显示
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw(context));
        // 自定义输入栏
        InputLayout inputLayout = layout.getInputLayout();
        // The flag means "disable", so false keeps the capture and photo actions, and true removes
        // the file and video-record actions from the input panel.
        inputLayout.disableCaptureAction(false);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableVideoRecordAction(true);

    }

    /**
     * Same setup as customizeChatLayout plus one extra action in the input "more" panel that
     * fetches the case history for the current order.
     */
    public static void customizeChatLayout2(Context context, ChatLayout layout) {
        // 自定义标题栏
        layout.getTitleBar().setVisibility(View.GONE);
        // 自定义消息显示
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw(context));
        // 自定义输入栏
        InputLayout inputLayout = layout.getInputLayout();
        inputLayout.disableCaptureAction(false);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableVideoRecordAction(true);
        // The action only needs an icon and a title resource; all its work happens in the click
        // listener, which resolves the ids at click time rather than at setup, so it always uses
        // the intent currently held by the hosting Activity.
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.mipmap.ic_rc_case_his);
        action.setTitleId(R.string.case_his);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the clicked view's context to be an Activity, because the
                // order and user ids are read from the intent that launched it.
                Activity mContext = (Activity) v.getContext();
                Intent intent = mContext.getIntent();
                // The order id comes from the "orderId" extra, and the user id comes from the
                // intent's data URI query, so a data URI whose query is userId=42 sends "42" as
                // userId.
                String idOrder = intent.getStringExtra("orderId");
                Uri uri;
                if (intent != null) {
                    uri = intent.getData();
                    String userId = uri.getQueryParameter("userId");

                    getNetData(mContext, userId, idOrder);
                }
            }
        });
        // addAction appends the unit after the panel's built-in actions, so the case-history entry
        // shows up alongside the capture and photo actions left enabled above.
        inputLayout.addAction(action);

    }

    /**
     * Posts userId and idOrder to CLOUD_QUERY_MED_REC; nothing is sent until getCloud() runs, and
     * the outcome is handled only through the callback below.
     */
    private static void getNetData(Activity mContext, String userId, String idOrder) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("userId", userId);
        requestData.put("idOrder", idOrder);
        new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_QUERY_MED_REC, requestData, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // optString gives an empty string when the response has no "data" key, which
                // routes that case to the error toast instead of parsing.
                String data = jsonObject.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    MedRec midRec = GsonUtil.getGson().fromJson(data, MedRec.class);
                    // The parsed MedRec travels as the "MedRec" extra, so
                    // CloudEditCaseHistoryActivity receives the whole record rather than an id to
                    // look up again.
                    mContext.startActivity(new Intent(mContext, CloudEditCaseHistoryActivity.class).putExtra("MedRec", midRec));
                } else {
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onLoadFailure(String error) {
                // Both an empty payload and a transport failure end in the same net_error toast,
                // so the user cannot tell the two apart.
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).getCloud();
    }


    /**
     * One instance is created per customize call; it keeps the context for inflating views and for
     * reading the hosting Activity's intent, plus one set of image options shared by every icon
     * load.
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        private Context mContext;
        private DisplayImageOptions options;

        public CustomMessageDraw(Context context) {
            // Loading the default image options once here saves each bound card from rebuilding
            // them.
            options = ImgOptionsUtil.getDefaultOpt();
            mContext = context;
        }

        /**
         * 自定义消息绘制回调
         *
         * @param customLayout 您可以将您的item view添加到这个容器中
         * @param msg          您可以根据具体自定义消息构造函数里传入的参数，来决定具体如何绘制不同的视图显示
         */
        @Override
        public void onDraw(ICustomMessageViewGroup customLayout, MessageInfo msg) {
            // The draw relies on element 0 being a TIMCustomElem whose bytes hold a JSON object;
            // the cast fails for any other element type, and Gson maps the JSON fields onto
            // CustomMessageData.
            TIMMessage message = msg.getTIMMessage();
            TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
            Gson gson = new Gson();
            CustomMessageData data = gson.fromJson(new String(customElem.getData()), CustomMessageData.class);
            // msgId alone selects the card, and a value not listed here adds no view, so the
            // message row stays empty.
            int msgId = data.getMsgId();
            switch (msgId) {
                case 3002:
                    // Inflating with a null parent and attachToRoot false leaves the view detached
                    // until addMessageItemView places it in the row container.
                    View view3002 = LayoutInflater.from(mContext).inflate(R.layout.item_sign_msg, null, false);
                    setMsg3002Cotent(view3002, data);
                    customLayout.addMessageItemView(view3002);
                    break;
                case 3003:
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_verify_fail_msg, null, false);
                    setMsg3003Cotent(view, data);
                    customLayout.addMessageItemView(view);
                    break;
                case 3011:
                    View view3011 = LayoutInflater.from(mContext).inflate(R.layout.item_info_ntf_msg, null, false);
                    setMsg3011Cotent(view3011, data);
                    customLayout.addMessageItemView(view3011);
                    break;
                case 3014:
                    // msgId 3014 uses the success layout and its click path goes through
                    // setMsg3014Cotent to checkState3004, which opens the image screen.
                    View view3004 = LayoutInflater.from(mContext).inflate(R.layout.item_verify_suc_msg, null, false);
                    setMsg3014Cotent(view3004, data);
                    customLayout.addMessageItemView(view3004);
                    break;
                case 3005://患者资料信息
                    View infoView = LayoutInflater.from(mContext).inflate(R.layout.item_p_info_msg, null, false);
                    // Only this card and the 2001 card go through layoutViews, because layoutViews
                    // looks up avatar, name, bubble and progress views by id, and only layouts
                    // that contain all of them may be passed to it.
                    layoutViews(infoView, msg);
                    setMsg3005Cotent(infoView, data);
                    customLayout.addMessageItemView(infoView);
                    break;
                case 1010://问诊订单结束
                    // This card is static, with no content binding and no click handler.
                    View view1010 = LayoutInflater.from(mContext).inflate(R.layout.itme_inquiry_order_end, null, false);
                    customLayout.addMessageItemView(view1010);
                    break;
                case 2001:
                    View view2001 = LayoutInflater.from(mContext).inflate(R.layout.itme_inquiry_report, null, false);
                    layoutViews(view2001, msg);
                    setMsg2001Cotent(view2001, data);
                    customLayout.addMessageItemView(view2001);
                    break;
            }

        }

        /**
         * Unlike the title/content cards, this one shows getMessage() and has no click action.
         */
        private void setMsg3011Cotent(View view, CustomMessageData content) {
            TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
            ImageView mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
            mTvMsg.setText(content.getMessage());
            ImageLoader.getInstance().displayImage(content.getIconUrl(), mIvIcon, options);
        }

        /**
         * Binds title, content and icon, then on click collects the order and patient ids and asks
         * checkState3002 for the recipe.
         */
        private void setMsg3002Cotent(View view, CustomMessageData content) {
            TextView mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
            ImageView mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
            mTvTitle.setText(content.getTitle());
            mTvMsg.setText(content.getContent());
            ImageLoader.getInstance().displayImage(content.getIconUrl(), mIvIcon, options);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty defaults are what gets sent when the context is not an Activity or
                    // the intent has no data URI; a query parameter that is absent from an
                    // existing URI comes back as null and replaces the default.
                    String idPhrmed = "";
                    String idPatient = "";
                    String idAccount = "";
                    String userId = "";
                    String idOrder = "";
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        Intent intent = activity.getIntent();
                        idOrder = intent.getStringExtra("orderId");
                        Uri uri;
                        if (intent != null) {
                            uri = intent.getData();
                            if (uri != null) {
                                idPhrmed = uri.getQueryParameter("idPhrmed");
                                idPatient = uri.getQueryParameter("idPatient");
                                idAccount = uri.getQueryParameter("idAccount");
                                userId = uri.getQueryParameter("userId");
                            }
                        }
                    }
                    // The request is asynchronous, so the click returns at once and the next
                    // screen opens only when the response arrives.
                    checkState3002(mContext, content, idPatient, idAccount, userId, idOrder);
                }
            });
        }

        /**
         * Same id collection as the 3002 card, but the click goes to checkState3003, which opens
         * the recipe editor together with the collected refusal reasons.
         */
        private void setMsg3003Cotent(View view, CustomMessageData content) {
            TextView mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
            ImageView mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
            mTvTitle.setText(content.getTitle());
            mTvMsg.setText(content.getContent());
            ImageLoader.getInstance().displayImage(content.getIconUrl(), mIvIcon, options);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String idPhrmed = "";
                    String idPatient = "";
                    String idAccount = "";
                    String userId = "";
                    String idOrder = "";
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        Intent intent = activity.getIntent();
                        idOrder = intent.getStringExtra("orderId");
                        Uri uri;
                        if (intent != null) {
                            uri = intent.getData();
                            if (uri != null) {
                                idPhrmed = uri.getQueryParameter("idPhrmed");
                                idPatient = uri.getQueryParameter("idPatient");
                                idAccount = uri.getQueryParameter("idAccount");
                                userId = uri.getQueryParameter("userId");
                            }
                        }
                    }
                    checkState3003(mContext, content, idPatient, idAccount, userId, idOrder);
                }
            });
        }

        /**
         * Same id collection again, routed to checkState3004, which shows the recipe in
         * CloudRecipeImgActivity without storing it in recipeInfoBeanY.
         */
        private void setMsg3014Cotent(View view, CustomMessageData content) {
            TextView mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
            ImageView mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
            mTvTitle.setText(content.getTitle());
            mTvMsg.setText(content.getContent());
            ImageLoader.getInstance().displayImage(content.getIconUrl(), mIvIcon, options);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String idPhrmed = "";
                    String idPatient = "";
                    String idAccount = "";
                    String userId = "";
                    String idOrder = "";
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        Intent intent = activity.getIntent();
                        idOrder = intent.getStringExtra("orderId");
                        Uri uri;
                        if (intent != null) {
                            uri = intent.getData();
                            if (uri != null) {
                                idPhrmed = uri.getQueryParameter("idPhrmed");
                                idPatient = uri.getQueryParameter("idPatient");
                                idAccount = uri.getQueryParameter("idAccount");
                                userId = uri.getQueryParameter("userId");
                            }
                        }
                    }
                    checkState3004(mContext, content, idPatient, idAccount, userId, idOrder);
                }
            });
        }

        /**
         * The info text, the title and the complaint go into separate views, and the click takes
         * the order id from the message itself rather than from the hosting intent.
         */
        private void setMsg3005Cotent(View view, CustomMessageData content) {
            TextView mTvInfo = (TextView) view.findViewById(R.id.tvInfo);
            TextView mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView mTvDesc = (TextView) view.findViewById(R.id.tvDesc);
            ImageView mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
            mTvInfo.setText(content.getInfo());
            mTvTitle.setText(content.getTitle());
            mTvDesc.setText(content.getComplain());
            ImageLoader.getInstance().displayImage(content.getIconUrl(), mIvIcon, options);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, CloudInquiryInfoActivity.class);
                    intent.putExtra("idOrder", content.getIdOrder());
                    // The intent is built with the clicked view's context but started from
                    // AppManager's top activity, so the launch does not depend on that context
                    // being an Activity.
                    AppManager.getAppManager().getTopActivity().startActivity(intent);
                }
            });
        }

        /**
         * Shows "name：url" with styling only on the URL part; for example, a 3-character name plus
         * "：" followed by a 10-character URL gives a 14-character string, with spans covering 4
         * through 14.
         */
        private void setMsg2001Cotent(View view, CustomMessageData custom) {
            String reportName = custom.getReportName();
            String reportUrl = custom.getReportUrl();

            TextView tvContent = view.findViewById(R.id.tvContent);
            SpannableStringBuilder builder = new SpannableStringBuilder(reportName + "：" + reportUrl);
            //下划线
            builder.setSpan(new UnderlineSpan(), builder.length() - reportUrl.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //斜体
            builder.setSpan(new StyleSpan(Typeface.ITALIC), builder.length() - reportUrl.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置超链接文本颜色
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A8EFF")), builder.length() - reportUrl.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The spans only style the text; the link itself is opened by the container's click
            // listener below, not by a clickable span.
            tvContent.setText(builder);

            // The click is bound to llContent, the bubble, so taps on the avatar or name area do
            // nothing, and a URL that is not http or https is ignored.
            LinearLayout llContent = view.findViewById(R.id.llContent);
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isWebUrl(reportUrl)) {
                        return;
                    }
                    // WebActivity receives the report name as its title and the raw URL, and it is
                    // started from whichever activity AppManager reports on top.
                    Activity topActivity = AppManager.getAppManager().getTopActivity();

                    Intent intent = new Intent();
                    intent.setClass(topActivity, WebActivity.class);
                    intent.putExtra("title", reportName);
                    intent.putExtra("url", reportUrl);
                    topActivity.startActivity(intent);

                }
            });
        }

        /**
         * Trims the string, parses it and accepts only an http or https scheme, compared without
         * case; input with leading spaces and an "HTTPS:" scheme passes, while text with no scheme
         * gives a null scheme and returns false, as do null and empty input.
         */
        private boolean isWebUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String scheme = Uri.parse(url.trim()).getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }

        /**
         * Dresses custom cards like standard chat rows using the shared MessageLayoutUI
         * properties: avatar side, default image, radius and size, name visibility and style,
         * sending progress and bubble background.
         */
        private void layoutViews(View parentView, MessageInfo msg) {
            MessageLayoutUI.Properties ui = MessageLayoutUI.Properties.getInstance();

            UserIconView leftIconView = parentView.findViewById(R.id.left_user_icon_view);
            UserIconView rightIconView = parentView.findViewById(R.id.right_user_icon_view);
            TextView leftNameText = parentView.findViewById(R.id.user_name_tv);
            LinearLayout contentView = parentView.findViewById(R.id.msg_content_ll);
            LinearLayout llContent = parentView.findViewById(R.id.llContent);
            ProgressBar sending = parentView.findViewById(R.id.message_sending_pb);

            // Messages the user sent show the right avatar and hide the left one; everyone else's
            // messages do the reverse.
            if (msg.isSelf()) {
                leftIconView.setVisibility(View.GONE);
                rightIconView.setVisibility(View.VISIBLE);
            } else {
                leftIconView.setVisibility(View.VISIBLE);
                rightIconView.setVisibility(View.GONE);
            }

            //设置默认头像，头像的形状，以及头像的大小
            if (ui.getAvatar() != 0) {
                leftIconView.setDefaultImageResId(ui.getAvatar());
                rightIconView.setDefaultImageResId(ui.getAvatar());
            } else {
                leftIconView.setDefaultImageResId(R.drawable.ic_left_head);
                rightIconView.setDefaultImageResId(R.drawable.ic_right_head);
            }
            // A zero radius in the shared properties means "unset", so both avatars fall back to a
            // radius of 5.
            if (ui.getAvatarRadius() != 0) {
                leftIconView.setRadius(ui.getAvatarRadius());
                rightIconView.setRadius(ui.getAvatarRadius());
            } else {
                leftIconView.setRadius(5);
                rightIconView.setRadius(5);
            }
            // The size is applied only when exactly two values, width then height, are given; any
            // other array leaves the avatars at their XML size.
            if (ui.getAvatarSize() != null && ui.getAvatarSize().length == 2) {
                ViewGroup.LayoutParams leftAvatarParam = leftIconView.getLayoutParams();
                leftAvatarParam.width = ui.getAvatarSize()[0];
                leftAvatarParam.height = ui.getAvatarSize()[1];
                leftIconView.setLayoutParams(leftAvatarParam);
                ViewGroup.LayoutParams rightAvatarParam = rightIconView.getLayoutParams();
                rightAvatarParam.width = ui.getAvatarSize()[0];
                rightAvatarParam.height = ui.getAvatarSize()[1];
                rightIconView.setLayoutParams(rightAvatarParam);
            }

            // These static URLs on MessageContentHolder override the default image for every
            // message on that side, and an empty value keeps the default set above.
            if (!TextUtils.isEmpty(MessageContentHolder.iconRightUrl)) {
                rightIconView.setIconUrls(Arrays.asList(MessageContentHolder.iconRightUrl));
            }
            if (!TextUtils.isEmpty(MessageContentHolder.iconLeftUrl)) {
                leftIconView.setIconUrls(Arrays.asList(MessageContentHolder.iconLeftUrl));
            }

            // Both views receive the message even though one of them is hidden.
            leftIconView.invokeInformation(msg);
            rightIconView.invokeInformation(msg);

            //设置昵称的显示状态和字体的颜色、大小
            //设置用户名
            if (msg.isSelf()) {
                // For the user's own messages the name is never visible: a VISIBLE setting becomes
                // GONE, and INVISIBLE or GONE is copied as is.
                if (ui.getRightNameVisibility() == View.VISIBLE) {
                    leftNameText.setVisibility(View.GONE);
                } else {
                    leftNameText.setVisibility(ui.getRightNameVisibility());
                }
                if (leftNameText.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                    // Only GONE moves the bubble up to a 6 px top margin; INVISIBLE still reserves
                    // the name's space, so the XML margin stays.
                    layoutParams.topMargin = 6;
                    contentView.setLayoutParams(layoutParams);
                }
            } else {
                // For other senders a VISIBLE setting shows the name only in group chats, and
                // one-to-one chats hide it.
                if (ui.getLeftNameVisibility() == View.VISIBLE) {
                    if (msg.isGroup()) {
                        leftNameText.setVisibility(View.VISIBLE);
                    } else {
                        leftNameText.setVisibility(View.GONE);
                    }
                } else {
                    leftNameText.setVisibility(ui.getLeftNameVisibility());
                }
                if (leftNameText.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                    // With the name gone the bubble gets a 17 px top margin, which is larger than
                    // the 6 px used on the user's own side.
                    layoutParams.topMargin = 17;
                    contentView.setLayoutParams(layoutParams);
                }
            }

            if (ui.getNameFontColor() != 0) {
                leftNameText.setTextColor(ui.getNameFontColor());
            }
            if (ui.getNameFontSize() != 0) {
                leftNameText.setTextSize(ui.getNameFontSize());
            }

            // Uses the locally cached profile only, and falls back to the sender id when there is
            // no profile or its nickname is empty.
            TIMUserProfile pro = TIMFriendshipManager.getInstance().queryUserProfile(msg.getFromUser());
            if (pro == null) {
                leftNameText.setText(msg.getFromUser());
            } else {
                leftNameText.setText(TextUtils.isEmpty(pro.getNickName()) ? msg.getFromUser() : pro.getNickName());
            }


            // 状态 1 和 4 时显示发送进度
            if (msg.getStatus() == 1 || msg.getStatus() == 4) {
                sending.setVisibility(View.VISIBLE);
            } else {
                sending.setVisibility(View.GONE);
            }

            // A bubble drawable from the shared properties wins; otherwise each side uses its own
            // bundled background.
            if (msg.isSelf()) {
                if (ui.getRightBubble() != null) {
                    llContent.setBackground(ui.getRightBubble());
                } else {
                    llContent.setBackgroundResource(R.drawable.chat_bubble_myself);
                }
            } else {
                if (ui.getLeftBubble() != null) {
                    llContent.setBackground(ui.getLeftBubble());
                } else {
                    llContent.setBackgroundResource(R.drawable.chat_other_bg);
                }
            }
        }


        /**
         * Builds the recipe query from the message's phrmed, version, prescription and cd fields
         * plus the ids gathered on click; "id" is always sent empty and the prescription id goes
         * under the key "perId".
         */
        private void checkState3002(Context mContext, CustomMessageData content, String idPatient, String idAccount, String userId, String idOrder) {
            Map<String, String> requestData = new HashMap<>();
            requestData.put("idPhrmed", content.getPhrMedId());
            //订单id
            requestData.put("idOrder", idOrder);
            requestData.put("idPatient", idPatient);
            requestData.put("idAccount", idAccount);
            requestData.put("userId", userId);
            requestData.put("id", "");
            requestData.put("version", content.getVersion());
            requestData.put("perId", content.getPresId());
            requestData.put("cd", content.getCd());
            new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_QUERY_RECIPE_INFO, requestData, new LoadDataCallback() {
                @Override
                public void onLoadSuccess(JSONObject jsonObject) {
                    Log.e("TAG", jsonObject.toString());
                    // A missing "data" key defaults to an empty JSON object, so parsing still
                    // produces a bean with empty fields.
                    String data = jsonObject.optString("data", "{}");
                    RecipeInfoBean recipeInfoBean = GsonUtil.GsonToBean(data, RecipeInfoBean.class);
                    recipeInfoBeanY = null;
                    // The bean is kept in the static field and also passed as the "RecipeInfoBean"
                    // extra, so both routes to it hold the same object.
                    recipeInfoBeanY = recipeInfoBean;
                    Intent intent = new Intent(mContext, CloudERecipeActivity.class);
                    intent.putExtra("RecipeInfoBean", recipeInfoBean);
                    AppManager.getAppManager().getTopActivity().startActivity(intent);

                }

                @Override
                public void onLoadFailure(String error) {
                    DisplayUtil.showToast(R.string.net_error);
                }

                @Override
                public void onFinallyCall() {
                    super.onFinallyCall();
                }
            }).getCloud();
        }

        /**
         * Sends the same query as checkState3002, but the response opens CloudRecipeEditActivity
         * in status 1 with the refusal reasons as numbered text.
         */
        private void checkState3003(Context mContext, CustomMessageData content, String idPatient, String idAccount, String userId, String idOrder) {
            Map<String, String> requestData = new HashMap<>();
            requestData.put("idPhrmed", content.getPhrMedId());
            //订单id
            requestData.put("idOrder", idOrder);
            requestData.put("idPatient", idPatient);
            requestData.put("idAccount", idAccount);
            requestData.put("userId", userId);
            requestData.put("id", "");
            requestData.put("version", content.getVersion());
            requestData.put("perId", content.getPresId());
            requestData.put("cd", content.getCd());
            new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_QUERY_RECIPE_INFO, requestData, new LoadDataCallback() {
                @Override
                public void onLoadSuccess(JSONObject jsonObject) {
                    Log.e("TAG", jsonObject.toString());

                    // An edit screen that is already open is finished first, so the new one
                    // replaces it instead of stacking on top of it.
                    Activity cloudRecipeActivity = AppManager.getAppManager().findActivity(CloudRecipeEditActivity.class);
                    if (cloudRecipeActivity != null) {
                        cloudRecipeActivity.finish();
                    }


                    String data = jsonObject.optString("data", "{}");
                    RecipeInfoBean recipeInfoBean = GsonUtil.GsonToBean(data, RecipeInfoBean.class);
                    recipeInfoBeanY = null;
                    recipeInfoBeanY = recipeInfoBean;
                    Intent intent = new Intent(mContext, CloudRecipeEditActivity.class);
                    intent.putExtra("status", 1);
                    intent.putExtra("perId", content.getPresId());
                    String refuse = "";
                    // Reasons are read only from the first prescription's info; the audit reasons
                    // go in first, and the validity-check text is joined on with commas.
                    List<RecipeInfoBean.PrescripListBean> prescripList = recipeInfoBean.getPrescripList();
                    if (null != prescripList && prescripList.size() > 0) {
                        RecipeInfoBean.PrescripListBean.PrescripInfoBean prescripInfo = prescripList.get(0).getPrescripInfo();
                        if (prescripInfo.getFgOrdExChkTjNotpass() == 1) {
                            //处方审方失败说明
                            refuse = prescripInfo.getDesOrdExChkTjNotpassRes();
                            if (!TextUtils.isEmpty(prescripInfo.getDesOrdExChkTjNotpass())) {
                                refuse = refuse + "," + prescripInfo.getDesOrdExChkTjNotpass();
                            }

                        }
                        // This appends, so when both flags are 1 the audit and validity-check
                        // reasons are both kept in refuse.
                        if (prescripInfo.getFgOrdExChkNotpass() == 1) {
                            //有效性审核失败说明
                            refuse = refuse + "," + prescripInfo.getDesOrdExChkNotpassRes();
                            // The extra description is added only when it is non-empty; empty
                            // pieces would be dropped later in any case.
                            if (!TextUtils.isEmpty(prescripInfo.getDesOrdExChkNotpass())) {
                                refuse = refuse + "," + prescripInfo.getDesOrdExChkNotpass();
                            }
                        }

                    }
                    // Splits on commas, drops empty pieces and numbers the rest; ",a,b" becomes
                    // "1. a\n\n2. b\n\n", an empty string stays empty, and a reason that itself
                    // contains a comma turns into two items.
                    String[] split = refuse.split(",");
                    int j = 0;
                    refuse = "";
                    for (String aSplit : split) {
                        if (!TextUtils.isEmpty(aSplit)) {
                            j = j + 1;
                            refuse = refuse + j + ". " + aSplit + "\n\n";
                        }
                    }
                    // The numbered refusal text is sent under "refuse", next to the status and
                    // "perId" extras set earlier.
                    intent.putExtra("refuse", refuse);
                    AppManager.getAppManager().getTopActivity().startActivity(intent);

                }

                @Override
                public void onLoadFailure(String error) {
                    DisplayUtil.showToast(R.string.net_error);
                }

                @Override
                public void onFinallyCall() {
                    super.onFinallyCall();
                }
            }).getCloud();
        }

        /**
         * Same query once more, but the result only goes to CloudRecipeImgActivity as the
         * "RecipeInfoBean" extra, and recipeInfoBeanY keeps whatever recipe was loaded before.
         */
        private void checkState3004(Context mContext, CustomMessageData content, String idPatient, String idAccount, String userId, String idOrder) {
            Map<String, String> requestData = new HashMap<>();
            //订单id
            requestData.put("idOrder", idOrder);
            requestData.put("idPhrmed", content.getPhrMedId());
            requestData.put("idPatient", idPatient);
            requestData.put("idAccount", idAccount);
            requestData.put("userId", userId);
            requestData.put("id", "");
            requestData.put("version", content.getVersion());
            requestData.put("perId", content.getPresId());
            requestData.put("cd", content.getCd());
            new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_QUERY_RECIPE_INFO, requestData, new LoadDataCallback() {
                @Override
                public void onLoadSuccess(JSONObject jsonObject) {
                    Log.e("TAG", jsonObject.toString());
                    String data = jsonObject.optString("data", "{}");
                    RecipeInfoBean recipeInfoBean = GsonUtil.GsonToBean(data, RecipeInfoBean.class);
                    Intent intent = new Intent(mContext, CloudRecipeImgActivity.class);
                    intent.putExtra("RecipeInfoBean", recipeInfoBean);
                    AppManager.getAppManager().getTopActivity().startActivity(intent);
                }

                @Override
                public void onLoadFailure(String error) {
                    DisplayUtil.showToast(R.string.net_error);
                }

                @Override
                public void onFinallyCall() {
                    super.onFinallyCall();
                }
            }).getCloud();
        }

    }


}
