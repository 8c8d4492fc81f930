/*
 * Customizes the IM UIKit chat screen and draws the app's own card messages inside it. The two
 * static setup methods hide the title bar, restrict the input bar's actions and install a
 * CustomMessageDraw. For every custom message, CustomMessageDraw parses the first element's JSON
 * into CustomMessageData and picks a card layout by the message id. It fills the card, and for two
 * ids it also lays out avatars, name, spinner and bubble the way a normal message is laid out.
 * Card clicks read order and patient ids from the hosting Activity's Intent, post them with the
 * message's prescription fields to the recipe-info endpoint, and open a prescription screen on
 * AppManager's top Activity.
 */
package com.fentedex.doctor.zlg.tencent.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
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
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.home.recipe.ERecipeActivity;
import com.fentedex.doctor.zlg.modules.main.home.recipe.EditCaseHistoryActivity;
import com.fentedex.doctor.zlg.modules.main.home.recipe.InquiryInfoActivity;
import com.fentedex.doctor.zlg.modules.main.home.recipe.RecipeEditActivity;
import com.fentedex.doctor.zlg.modules.main.home.recipe.RecipeImgActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.imageload.ImgOptionsUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.CustomMessageData;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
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
 * 聊天界面自定义外观工具类
 */
public class ChatLayoutHelper {

    // 默认设置
    public static void customizeChatLayout(Context context, ChatLayout layout) {
        // The UIKit title bar is hidden, so this layout shows only the message list and the input
        // bar.
        layout.getTitleBar().setVisibility(View.GONE);
        // A new drawer is bound to this context on every call; its click handlers later read this
        // context's Intent only when it is an Activity, so passing a non-Activity context leaves
        // every id empty.
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw(context));

        InputLayout inputLayout = layout.getInputLayout();
        // 输入栏 去掉视频和文件
        inputLayout.disableCaptureAction(false);

        // Passing false keeps an action enabled, so capture and photo stay available while file
        // sending and video recording are removed.
        inputLayout.disableSendFileAction(true);
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableVideoRecordAction(true);
    }

    /**
     * C2C、Group聊天定制化
     */
    public static void customizeChatLayout2(Context context, ChatLayout layout) {
        // Applies exactly the same settings as customizeChatLayout, step for step, so a change
        // meant for every chat must be made in both methods.
        layout.getTitleBar().setVisibility(View.GONE);
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw(context));
        InputLayout inputLayout = layout.getInputLayout();
        // 输入栏 去掉视频和文件
        inputLayout.disableCaptureAction(false);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableVideoRecordAction(true);
    }

    /**
     * The UIKit calls onDraw once per custom message, and the drawer adds the inflated card to the
     * given parent; the context and the image options are shared by every card it draws.
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        /**
         * Default image-loader options, fetched once in the constructor and reused for every icon
         * this drawer loads.
         */
        private DisplayImageOptions options;
        /**
         * Used to inflate each card and, in click handlers, as the Activity whose Intent supplies
         * order and patient ids.
         */
        private Context mContext;

        public CustomMessageDraw(Context context) {
            options = ImgOptionsUtil.getDefaultOpt();
            mContext = context;
        }

        /**
         * Expects element 0 of the message to be a TIMCustomElem holding JSON bytes; the cast
         * fails for any other element type.
         */
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // 解析json
            TIMCustomElem customElem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
            // new String(byte[]) decodes with the platform default charset before Gson maps the
            // JSON onto CustomMessageData, whose msgId selects the case below.
            CustomMessageData message = new Gson().fromJson(new String(customElem.getData()), CustomMessageData.class);
            View view;
            // Only 3005 and 2001 go through layoutViews and so get avatars, name and bubble; the
            // other listed ids add a bare card, and an unlisted id adds nothing to parent.
            switch (message.getMsgId()) {
                case 1010:
                    // Inflating with a null root does not turn the XML root's layout attributes
                    // into LayoutParams; the parent sets the view's size when the view is added.
                    view = LayoutInflater.from(mContext).inflate(R.layout.itme_inquiry_order_end, null, false);
                    // The 1010 card is shown exactly as inflated, with no fields filled and no
                    // click handler.
                    parent.addMessageItemView(view);
                    break;
                case 3005:
                    // layoutViews calls methods on the avatar, name, content, spinner and
                    // llContent views it finds without null checks, so this layout must contain
                    // all of those ids.
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_p_info_msg, null, false);
                    //layout
                    layoutViews(view, messageInfo);
                    //setValue
                    setMsg3005Cotent(view, message);
                    parent.addMessageItemView(view);
                    break;
                case 2001:
                    // In the report layout, llContent serves both as the bubble styled by
                    // layoutViews and as the click target set by setMsg2001Cotent.
                    view = LayoutInflater.from(mContext).inflate(R.layout.itme_inquiry_report, null, false);
                    //layout
                    layoutViews(view, messageInfo);
                    //setValue
                    setMsg2001Cotent(view, message);
                    parent.addMessageItemView(view);
                    break;
                case 3011:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_info_ntf_msg, null, false);
                    // Text and icon only; this card has no click handler.
                    setMsg3011Cotent(view, message);
                    parent.addMessageItemView(view);
                    break;

                case 3014:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_verify_suc_msg, null, false);
                    // A click leads through checkState3004 to RecipeImgActivity.
                    setMsg3014Cotent(view, message);
                    parent.addMessageItemView(view);
                    break;
                case 3002:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_msg, null, false);
                    // A click leads through checkState3002 to ERecipeActivity.
                    setMsg3002Cotent(view, message);
                    parent.addMessageItemView(view);
                    break;

                case 3003:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_verify_fail_msg, null, false);
                    // A click leads through checkState3003 to a fresh RecipeEditActivity.
                    setMsg3003Cotent(view, message);
                    parent.addMessageItemView(view);
                    break;
                default:
                    break;
            }
        }

        /**
         * 设置开方文本消息内容
         */
        private void setMsg3011Cotent(View view, CustomMessageData message) {
            // Unlike the other cards, this one takes its text from getMessage rather than
            // getContent; the icon loads asynchronously into ivIcon.
            TextView tvMsg = view.findViewById(R.id.tvMsg);
            ImageView ivIcon = view.findViewById(R.id.ivIcon);
            tvMsg.setText(message.getMessage());
            ImageLoader.getInstance().displayImage(message.getIconUrl(), ivIcon, options);
        }

        /**
         * 设置开方文本消息内容
         */
        private void setMsg3002Cotent(View view, CustomMessageData content) {
            // Title, text and icon are filled at draw time, but the ids for the request are read
            // only when the card is clicked, from whatever Intent the context holds at that
            // moment.
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvMsg = view.findViewById(R.id.tvMsg);
            ImageView ivIcon = view.findViewById(R.id.ivIcon);

            tvTitle.setText(content.getTitle());
            tvMsg.setText(content.getContent());
            ImageLoader.getInstance().displayImage(content.getIconUrl(), ivIcon, options);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 从当前页面的Intent中获取订单及患者参数
                    String idOrder = "";
                    // These stay empty strings when the context is not an Activity or the Intent
                    // has no data Uri; getStringExtra and getQueryParameter return null for absent
                    // keys, so a value can also be sent as null.
                    String idPhrmed = "";
                    String idPatient = "";
                    String idAccount = "";
                    String userId = "";
                    if (mContext instanceof Activity) {
                        Intent activitys = ((Activity) mContext).getIntent();
                        // orderId comes from an Intent extra, while the other ids come from the
                        // data Uri's query, e.g. a Uri ending in
                        // ?idPatient=7&idAccount=9&userId=u1 yields "7", "9" and "u1".
                        idOrder = activitys.getStringExtra("orderId");
                        if (activitys != null) {
                            Uri uri = activitys.getData();

                            if (uri != null) {
                                idPhrmed = uri.getQueryParameter("idPhrmed");
                                idPatient = uri.getQueryParameter("idPatient");
                                idAccount = uri.getQueryParameter("idAccount");
                                userId = uri.getQueryParameter("userId");
                            }
                        }
                    }


                    // The prescription id sent to the server is taken from the message
                    // (getPhrMedId), not from the Uri.
                    checkState3002(mContext, content, idPatient, idAccount, userId, idOrder);

                }
            });
        }

        /**
         * 设置开方文本消息内容
         */
        private void setMsg3003Cotent(View view, CustomMessageData content) {
            // Display and Intent reading are the same as for the 3002 card; only the handling of
            // the request result differs.
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvMsg = view.findViewById(R.id.tvMsg);
            ImageView ivIcon = view.findViewById(R.id.ivIcon);

            tvTitle.setText(content.getTitle());
            tvMsg.setText(content.getContent());
            ImageLoader.getInstance().displayImage(content.getIconUrl(), ivIcon, options);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 从当前页面的Intent中获取订单及患者参数
                    String idOrder = "";
                    String idPhrmed = "";
                    String idPatient = "";
                    String idAccount = "";
                    String userId = "";
                    if (mContext instanceof Activity) {
                        Intent activitys = ((Activity) mContext).getIntent();
                        idOrder = activitys.getStringExtra("orderId");
                        if (activitys != null) {
                            Uri uri = activitys.getData();

                            if (uri != null) {
                                idPhrmed = uri.getQueryParameter("idPhrmed");
                                idPatient = uri.getQueryParameter("idPatient");
                                idAccount = uri.getQueryParameter("idAccount");
                                userId = uri.getQueryParameter("userId");
                            }
                        }
                    }
                    // checkState3003 closes any open edit screen and opens a new one carrying the
                    // rejection reasons.
                    checkState3003(mContext, content, idPatient, idAccount, userId, idOrder);

                }
            });
        }

        /**
         * 设置开方文本消息内容
         */
        private void setMsg3014Cotent(View view, CustomMessageData content) {
            // Same display and id reading as the 3002 and 3003 cards.
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvMsg = view.findViewById(R.id.tvMsg);
            ImageView ivIcon = view.findViewById(R.id.ivIcon);

            tvTitle.setText(content.getTitle());
            tvMsg.setText(content.getContent());
            ImageLoader.getInstance().displayImage(content.getIconUrl(), ivIcon, options);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 从当前页面的Intent中获取订单及患者参数
                    String idOrder = "";
                    String idPhrmed = "";
                    String idPatient = "";
                    String idAccount = "";
                    String userId = "";
                    if (mContext instanceof Activity) {
                        Intent activitys = ((Activity) mContext).getIntent();
                        idOrder = activitys.getStringExtra("orderId");
                        if (activitys != null) {
                            Uri uri = activitys.getData();

                            if (uri != null) {
                                idPhrmed = uri.getQueryParameter("idPhrmed");
                                idPatient = uri.getQueryParameter("idPatient");
                                idAccount = uri.getQueryParameter("idAccount");
                                userId = uri.getQueryParameter("userId");
                            }
                        }
                    }


                    // This card's result is shown as an image view of the prescription.
                    checkState3004(mContext, content, idPatient, idAccount, userId, idOrder);

                }
            });
        }

        /**
         * Builds the same parameter map as checkState3002 and checkState3003: "id" is always sent
         * empty and "perId" carries the message's presId; getCloud sends the request and the
         * results arrive in the callback.
         */
        private void checkState3004(Context context, CustomMessageData data, String idPatient, String idAccount, String userId, String idOrder) {
            Map<String, Object> params = new HashMap<>();
            params.put("idOrder", idOrder);
            params.put("idPhrmed", data.getPhrMedId());
            params.put("idPatient", idPatient);
            params.put("idAccount", idAccount);
            params.put("userId", userId);
            params.put("id", "");
            params.put("version", data.getVersion());
            params.put("perId", data.getPresId());
            params.put("cd", data.getCd());
            new OkHttpUtil(context, ConstantURLs.QUERY_RECIPE_INFO, params, new LoadDataCallback() {
                @Override
                public void onLoadSuccess(JSONObject jsonObject) {

                    // The "{}" default means a response without "data" still parses into an empty
                    // RecipeInfoBean, so the screen opens with blank fields instead of failing
                    // here.
                    RecipeInfoBean bean = GsonUtil.GsonToBean(jsonObject.optString("data", "{}"), RecipeInfoBean.class);
                    //处方单详情
                    Intent intent = new Intent(context, RecipeImgActivity.class);
                    // The bean travels as an Intent extra, so RecipeInfoBean has to be
                    // Serializable or Parcelable for this putExtra overload to compile.
                    intent.putExtra("RecipeInfoBean", bean);
                    // The launch goes through AppManager's top Activity rather than the given
                    // context, so it starts from whichever Activity is in front when the response
                    // arrives.
                    AppManager.getAppManager().getTopActivity().startActivity(intent);

                }

                @Override
                public void onLoadFailure(String msg) {
                    // Every failure shows the same network-error string; the failure message is
                    // not shown.
                    DisplayUtil.showToast(R.string.net_error);
                }

                @Override
                public void onFinallyCall() {
                    // Only defers to the base callback; nothing else needs cleaning up here.
                    super.onFinallyCall();
                }
            }).getCloud();
        }


        /**
         * Fills the consultation card: last visit, diagnosis, info line and complaint come from
         * the message, while the title is fixed text.
         */
        private void setMsg3005Cotent(View view, CustomMessageData content) {
            TextView tvInfo = view.findViewById(R.id.tvInfo);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvDesc = view.findViewById(R.id.tvDesc);

            ImageView ivIcon = view.findViewById(R.id.ivIcon);
            TextView tvTime = view.findViewById(R.id.tvLastDate);
            TextView tvDisease = view.findViewById(R.id.tvDisease);

            tvTime.setText(content.getLastMedDesc());
            tvDisease.setText(content.getMedDiag());

            tvInfo.setText(content.getInfo());

            tvTitle.setText("咨询信息");

            tvDesc.setText(content.getComplain());

            ImageLoader.getInstance().displayImage(content.getIconUrl(), ivIcon, options);

            // Unlike the prescription cards, the order id comes from the message itself, not from
            // the host Activity's Intent.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The clicked view's context only builds the Intent; the launch itself uses
                    // the top Activity.
                    Context context = v.getContext();
                    Intent intent = new Intent(context, InquiryInfoActivity.class);
                    intent.putExtra("idOrder", content.getIdOrder());
                    Activity topActivity = AppManager.getAppManager().getTopActivity();
                    topActivity.startActivity(intent);
                }
            });
        }

        /**
         * 设置 报告消息内容
         */
        private void setMsg2001Cotent(View view, CustomMessageData data) {
            String reportName = data.getReportName();
            // A null url becomes "", which makes the spans zero-length, and the click check below
            // rejects it.
            String reportUrl = data.getReportUrl() == null ? "" : data.getReportUrl();
            TextView tvContent = view.findViewById(R.id.tvContent);
            SpannableStringBuilder span = new SpannableStringBuilder(reportName + "：" + reportUrl);
            span.setSpan(new UnderlineSpan(), span.length() - reportUrl.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // SPAN_EXCLUSIVE_INCLUSIVE would stretch the italic over text appended at the end; the
            // builder is not edited after this, so it styles the same range as the other spans.
            span.setSpan(new StyleSpan(Typeface.ITALIC), span.length() - reportUrl.length(), span.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#4A8EFF")), span.length() - reportUrl.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(span);

            LinearLayout llContent = view.findViewById(R.id.llContent);
            // The click is attached to the whole llContent bubble, not only to the underlined
            // link.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only http or https links open WebActivity; any other or empty value makes
                    // the click do nothing.
                    if (!isWebUrl(reportUrl)) {
                        return;
                    }
                    Activity topActivity = AppManager.getAppManager().getTopActivity();
                    Intent intent = new Intent();
                    intent.setClass(topActivity, WebActivity.class);
                    intent.putExtra("title", reportName);
                    intent.putExtra("url", reportUrl);
                    topActivity.startActivity(intent);
                }
            });
        }

        private static boolean isWebUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String scheme = Uri.parse(url.trim()).getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }

        /**
         * Applies the shared MessageLayoutUI.Properties singleton to a custom card, using built-in
         * defaults wherever a setting is 0 or null, so the card matches ordinary messages.
         */
        private void layoutViews(View message, MessageInfo messageInfo) {
            MessageLayoutUI.Properties messageLayoutUI = MessageLayoutUI.Properties.getInstance();
            UserIconView leftUserIcon = message.findViewById(R.id.left_user_icon_view);
            UserIconView rightUserIcon = message.findViewById(R.id.right_user_icon_view);
            TextView leftUserName = message.findViewById(R.id.user_name_tv);
            LinearLayout contentLayout = message.findViewById(R.id.msg_content_ll);
            LinearLayout mMsgArea = message.findViewById(R.id.llContent);
            ProgressBar mMsgSending = message.findViewById(R.id.message_sending_pb);

            // The sender's own messages show only the right avatar; all others show only the left
            // one.
            if (messageInfo.isSelf()) {
                leftUserIcon.setVisibility(View.GONE);
                rightUserIcon.setVisibility(View.VISIBLE);
            } else {
                leftUserIcon.setVisibility(View.VISIBLE);
                rightUserIcon.setVisibility(View.GONE);
            }


            // An avatar resource of 0 counts as unset, so each side falls back to its own built-in
            // head drawable.
            if (messageLayoutUI.getAvatar() != 0) {
                leftUserIcon.setDefaultImageResId(messageLayoutUI.getAvatar());
                rightUserIcon.setDefaultImageResId(messageLayoutUI.getAvatar());
            } else {
                leftUserIcon.setDefaultImageResId(R.drawable.ic_left_head);
                rightUserIcon.setDefaultImageResId(R.drawable.ic_right_head);
            }

            // A radius of 0 counts as unset, and 5 is used instead.
            if (messageLayoutUI.getAvatarRadius() != 0) {
                leftUserIcon.setRadius(messageLayoutUI.getAvatarRadius());
                rightUserIcon.setRadius(messageLayoutUI.getAvatarRadius());
            } else {
                leftUserIcon.setRadius(5);
                rightUserIcon.setRadius(5);
            }

            // The size is applied only when the array has exactly two entries, read as width then
            // height in pixels; e.g. {96, 96} makes both icons 96 by 96.
            if (messageLayoutUI.getAvatarSize() != null && messageLayoutUI.getAvatarSize().length == 2) {
                ViewGroup.LayoutParams params = leftUserIcon.getLayoutParams();
                params.width = messageLayoutUI.getAvatarSize()[0];
                params.height = messageLayoutUI.getAvatarSize()[1];
                leftUserIcon.setLayoutParams(params);
                params = rightUserIcon.getLayoutParams();
                params.width = messageLayoutUI.getAvatarSize()[0];
                params.height = messageLayoutUI.getAvatarSize()[1];
                rightUserIcon.setLayoutParams(params);
            }

            // These static URLs on MessageContentHolder are shared by every message, so every
            // custom card shows the same avatar image on a given side.
            if (!TextUtils.isEmpty(MessageContentHolder.iconRightUrl)) {

                List<String> iconRightUrls = Arrays.asList(MessageContentHolder.iconRightUrl);
                rightUserIcon.setIconUrls(iconRightUrls);
            }

            if (!TextUtils.isEmpty(MessageContentHolder.iconLeftUrl)) {

                List<String> iconLeftUrls = Arrays.asList(MessageContentHolder.iconLeftUrl);
                leftUserIcon.setIconUrls(iconLeftUrls);

            }
            // Both icons receive the message, even the one hidden above.
            leftUserIcon.invokeInformation(messageInfo);
            rightUserIcon.invokeInformation(messageInfo);

            // A single name view serves both sides. For own messages a VISIBLE right-name setting
            // still hides the name, and any other setting is copied. When the name ends up GONE,
            // the content is pulled up with a smaller top margin.
            if (messageInfo.isSelf()) {
                if (messageLayoutUI.getRightNameVisibility() == View.VISIBLE) {
                    leftUserName.setVisibility(View.GONE);
                } else {
                    leftUserName.setVisibility(messageLayoutUI.getRightNameVisibility());
                }
                if (leftUserName.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    // The margins 6 and 17 are assigned directly as pixels, with no density
                    // conversion.
                    params.topMargin = 6;
                    contentLayout.setLayoutParams(params);
                }
            } else {
                // For other senders, a VISIBLE setting shows the name only in group chats; any
                // other setting is copied as is.
                if (messageLayoutUI.getLeftNameVisibility() == View.VISIBLE) {
                    if (messageInfo.isGroup()) {
                        leftUserName.setVisibility(View.VISIBLE);
                    } else {
                        leftUserName.setVisibility(View.GONE);
                    }
                } else {
                    leftUserName.setVisibility(messageLayoutUI.getLeftNameVisibility());
                }
                if (leftUserName.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    params.topMargin = 17;
                    contentLayout.setLayoutParams(params);
                }
            }

            // A color of 0 counts as unset, so the view keeps the color from its layout.
            if (messageLayoutUI.getNameFontColor() != 0) {
                leftUserName.setTextColor(messageLayoutUI.getNameFontColor());
            }

            if (messageLayoutUI.getNameFontSize() != 0) {
                leftUserName.setTextSize(messageLayoutUI.getNameFontSize());
            }


            // 用户资料
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(messageInfo.getFromUser());
            // With no profile, or an empty nickname, the sender's id is shown as the name.
            if (profile == null) {
                leftUserName.setText(messageInfo.getFromUser());
            } else {
                leftUserName.setText(!TextUtils.isEmpty(profile.getNickName()) ? profile.getNickName() : messageInfo.getFromUser());
            }

            // 消息发送状态：状态为1或4时显示进度条
            if (messageInfo.getStatus() == 1 || messageInfo.getStatus() == 4) {
                mMsgSending.setVisibility(View.VISIBLE);
            } else {
                mMsgSending.setVisibility(View.GONE);
            }

            // 背景
            if (messageInfo.isSelf()) {
                // A configured bubble Drawable wins over the built-in background, and the same
                // Drawable instance from Properties is set on every card of that side.
                if (messageLayoutUI.getRightBubble() != null) {
                    mMsgArea.setBackground(messageLayoutUI.getRightBubble());
                } else {
                    mMsgArea.setBackgroundResource(R.drawable.chat_bubble_myself);
                }
            } else {
                if (messageLayoutUI.getLeftBubble() != null) {
                    mMsgArea.setBackground(messageLayoutUI.getLeftBubble());
                } else {
                    mMsgArea.setBackgroundResource(R.drawable.chat_other_bg);
                }
            }

        }


        /**
         * Same request as checkState3004; a success opens ERecipeActivity with the parsed bean.
         */
        private void checkState3002(Context context, CustomMessageData data, String idPatient, String idAccount, String userId, String idOrder) {
            Map<String, Object> params = new HashMap<>();
            params.put("idPhrmed", data.getPhrMedId());
            params.put("idOrder", idOrder);
            params.put("idPatient", idPatient);
            params.put("idAccount", idAccount);
            params.put("userId", userId);
            params.put("id", "");
            params.put("version", data.getVersion());
            params.put("perId", data.getPresId());
            params.put("cd", data.getCd());
            new OkHttpUtil(context, ConstantURLs.QUERY_RECIPE_INFO, params, new LoadDataCallback() {
                @Override
                public void onLoadSuccess(JSONObject jsonObject) {

                    RecipeInfoBean bean = GsonUtil.GsonToBean(jsonObject.optString("data", "{}"), RecipeInfoBean.class);

                    //处方单详情
                    Intent intent = new Intent(context, ERecipeActivity.class);
                    intent.putExtra("RecipeInfoBean", bean);
                    AppManager.getAppManager().getTopActivity().startActivity(intent);

                }

                @Override
                public void onLoadFailure(String msg) {
                    DisplayUtil.showToast(R.string.net_error);
                }

                @Override
                public void onFinallyCall() {
                    super.onFinallyCall();
                }
            }).getCloud();
        }

        /**
         * On success this closes any open edit screen and opens a new RecipeEditActivity with the
         * bean, status 1, the message's presId, and a numbered list of rejection reasons.
         */
        private void checkState3003(Context context, CustomMessageData content, String idPatient, String idAccount, String userId, String idOrder) {

            Map<String, Object> params = new HashMap<>();
            params.put("idPhrmed", content.getPhrMedId());
            params.put("idOrder", idOrder);
            params.put("idPatient", idPatient);
            params.put("idAccount", idAccount);
            params.put("userId", userId);
            params.put("id", "");
            params.put("version", content.getVersion());
            params.put("perId", content.getPresId());
            params.put("cd", content.getCd());

            new OkHttpUtil(context, ConstantURLs.QUERY_RECIPE_INFO, params, new LoadDataCallback() {
                @Override
                public void onLoadSuccess(JSONObject jsonObject) {
                    // 首先关闭这个页面
                    Activity recipeEditActivity = AppManager.getAppManager().findActivity(RecipeEditActivity.class);
                    // findActivity returns null when no such screen is open, and then nothing is
                    // finished; otherwise the old screen closes before the new one starts.
                    if (recipeEditActivity != null) {
                        recipeEditActivity.finish();
                    }

                    RecipeInfoBean bean = GsonUtil.GsonToBean(jsonObject.optString("data", "{}"), RecipeInfoBean.class);

                    // 跳转到RecipeEditActivity中
                    Intent intent = new Intent(context, RecipeEditActivity.class);
                    intent.putExtra("RecipeInfoBean", bean);
                    // Extras are keyed by fixed strings; "status" is always 1 on this path and
                    // "perId" repeats the presId that was sent in the request.
                    intent.putExtra("status", 1);
                    intent.putExtra("perId", content.getPresId());

                    // 汇总第一个处方的审核不通过原因
                    String noPass = "";
                    // Only the first prescription is checked. Its TJ rejection reason wins over
                    // the plain one, and a non-empty getDesOrdExChkTjNotpass is then appended
                    // after a comma; e.g. flags 0 and 1 with reason "A" and extra "B" give "A,B".
                    List<RecipeInfoBean.PrescripListBean> prescripList = bean.getPrescripList();
                    if (prescripList != null && prescripList.size() > 0) {
                        RecipeInfoBean.PrescripListBean.PrescripInfoBean prescripInfo = prescripList.get(0).getPrescripInfo();
                        if (prescripInfo.getFgOrdExChkTjNotpass() == 1) {
                            noPass = prescripInfo.getDesOrdExChkTjNotpassRes();
                        } else if (prescripInfo.getFgOrdExChkNotpass() == 1) {
                            noPass = prescripInfo.getDesOrdExChkNotpassRes();
                        }
                        if (!TextUtils.isEmpty(prescripInfo.getDesOrdExChkTjNotpass())) {
                            noPass = noPass + "," + prescripInfo.getDesOrdExChkTjNotpass();
                        }
                    }

                    String tempstr = "";
                    // Each comma-separated part becomes a numbered paragraph: "A,B" gives "1.
                    // A\n\n2. B\n\n", while an empty noPass still gives "1. \n\n" and ",B" gives
                    // "1. \n\n2. B\n\n".
                    String[] split = noPass.split(",");
                    for (int i = 0; i < split.length; i++) {

                        tempstr += (i + 1) + ". " + split[i] + "\n\n";
                    }

                    intent.putExtra("refuse", tempstr);
                    // The top Activity launches the screen; the context passed in only built the
                    // Intent.
                    AppManager.getAppManager().getTopActivity().startActivity(intent);

                }

                @Override
                public void onLoadFailure(String msg) {
                    // Same generic network-error toast as the other checks.
                    DisplayUtil.showToast(R.string.net_error);
                }

                @Override
                public void onFinallyCall() {
                    super.onFinallyCall();
                }
            }).getCloud();
        }
    }


    /**
     * 获取病例模板
     */
    private static void getNetData(Activity mContext, String userId, String idOrder) {

        // Posts userId and idOrder to the case-record endpoint and, when "data" is present, opens
        // EditCaseHistoryActivity from mContext itself rather than from the top Activity.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("idOrder", idOrder);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_MED_REC, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {

                // optString without a default returns "" for a missing key, so a response without
                // "data" goes to the toast branch.
                String data = jsonObject.optString("data");

                if (!TextUtils.isEmpty(data)) {
                    // The shared Gson from GsonUtil maps the record, which then travels as an
                    // Intent extra under "MedRec".
                    MedRec medRec = GsonUtil.getGson().fromJson(data, MedRec.class);

                    //编辑病历页面
                    mContext.startActivity(new Intent(mContext, EditCaseHistoryActivity.class)
                                    .putExtra("MedRec", medRec)
                    );
                } else {
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                // Request failures show the same toast as an empty "data" field, so the user
                // cannot tell them apart.
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).getCloud();

    }
}
