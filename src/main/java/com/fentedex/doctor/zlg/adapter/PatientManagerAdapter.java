/*
 * Binds a list of patients, mixed with alphabet header rows, into list items, and wires each
 * patient row's shortcut buttons for blood pressure data, medication, chat and prescribing. The
 * stored cdStru value is read from shared preferences at construction and can be changed through
 * setCdStru. It decides which widgets show, how rows map to view types, and whether checkIdentity
 * gates an action on the doctor's cached verification status. convert fills a recycled row by
 * first hiding optional widgets and then showing what the patient's fields call for. initAutoLL
 * lays tag chips out into wrapping rows once the label container's width is known, while chat and
 * prescribing first check the patient's contact status or fetch the doctor's service status from
 * the server.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.examplet.doctorlibrary.DiagnosisActivity;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.home.inquiry.InquiryConversationActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.modules.main.me.permission.ServicePermissionActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData.PatienBloodPressureActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.medical.PatientMedicalActivity;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.doctor.zlg.utils.BloodUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PatientManagerAdapter extends CommonAdapter<Patient> {
    /**
     * Tag chip views built by the latest initAutoLL call; that method clears and refills this list
     * each time, so it reflects only the row laid out last.
     */
    List<TextView> textViews = new ArrayList<>();
    /**
     * Pixel width available to tag chips, taken from the first measured label container and then
     * reused for every row; 0 means not measured yet, which makes convert defer chip layout.
     */
    protected float mMmaxWidth = 0.0f;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Stored structure code. 3 hides the shortcut bar and an empty label area, 2 requires a blood
     * pressure group tag before data screens open, and 1 is the only value checkIdentity gates. It
     * also selects which groupR entries count in getItemViewType.
     */
    private int cdStru;

    /**
     * Doctor info from the cached HomeInfo, refreshed on each checkIdentity call made while cdStru
     * is 1.
     */
    private HomeInfo.DoctorInfoBean mDoctorInfo;
    public PatientManagerAdapter(Context context, List<Patient> listData) {
        super(context, listData, R.layout.frag_patient_manage_patient_item);
        sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
        // Initial value comes from preferences under the key cdStru, so the adapter follows the
        // last stored setting until setCdStru changes it.
        this.cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
    }


    /**
     * Click handlers read the field when clicked, so they follow the new value at once, while
     * visibility chosen in convert changes only when a row is bound again.
     */
    public void setCdStru(int cdStru) {
        this.cdStru = cdStru;
    }

    @Override
    public void convert(ViewHolder holder, final Patient data) {
        // True when any tag is the intensive or the standard blood pressure lowering label (the
        // two names checked below); with cdStru 2 the data and medication buttons refuse to open
        // without it.
        boolean isGroup = false;
        List<Label> mLabels = data.getTags();
        if (mLabels != null) {
            for (Label l : mLabels) {
                if ("强化降压".equals(l.getName()) || "常规降压".equals(l.getName())) {
                    isGroup = true;
                }
            }
        }

        data.getGroupR();
        // cdType drives the source label switch below and the branches inside the medication and
        // chat click handlers.
        int cdType = data.getUserType(cdStru);
        // Header rows show only the letter; the patient widgets are hidden so a recycled patient
        // view does not show through.
        if (data.isLetter()) {// 字母
            holder.setVisibility(R.id.ll_letter, true);
            holder.setVisibility(R.id.rl_user, false);
            holder.setVisibility(R.id.ll_shortcut, false);
            holder.setText(R.id.tv_letter, String.valueOf(data.getHeadLetter()));
        } else {
            holder.setVisibility(R.id.ll_letter, false);
            holder.setVisibility(R.id.rl_user, true);
            holder.setText(R.id.tv_name, data.getRealname());

            int sex = data.getGender();
            holder.setVisibility(R.id.tv_age, true);
            // Gender 2 gets the female icon and 1 the male icon before the age text. Any other
            // value shows the plain age with the male background, and hides it unless the age
            // parses to a number above 0, e.g. "0" or an empty age hides it.
            if (sex == 2) {
                holder.setText(R.id.tv_age, SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_sex_female).append(" " + data.getAge()));
                holder.setBackground(R.id.tv_age, R.drawable.shape_bg_sex_female);
            } else if (sex == 1) {
                holder.setText(R.id.tv_age, SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_sex_male).append(" " + data.getAge()));
                holder.setBackground(R.id.tv_age, R.drawable.shape_bg_sex_male);
            } else {
                holder.setText(R.id.tv_age, data.getAge());
                holder.setBackground(R.id.tv_age, R.drawable.shape_bg_sex_male);
                if (!StrUtils.isEmpty(data.getAge()) && Integer.valueOf(data.getAge()) > 0)
                    holder.setVisibility(R.id.tv_age, true);
                else
                    holder.setVisibility(R.id.tv_age, false);
            }


            // Grade -4 hides the state icon; otherwise BloodUtil maps the grade to a drawable, and
            // a result of 0 leaves whatever image the view already holds.
            if (!"-4".equals(String.valueOf(data.getGrade()))) {
                holder.setVisibility(R.id.iv_state, true);
                int imageByGrade = BloodUtil.getImage(String.valueOf(data.getGrade()));
                if (imageByGrade != 0) {
                    holder.setImageView(R.id.iv_state, imageByGrade);
                }
            } else {
                holder.setVisibility(R.id.iv_state, false);
            }

            holder.setVisibility(R.id.iv_vip, data.getVip());

            TextView tv_item_from = holder.getView(R.id.tv_item_from);
            TextView tvTodo = holder.getView(R.id.tvTodo);
            // Recycled rows may still show the source, to-do or follow-up labels of another
            // patient, so all three are hidden first and shown again below only when this patient
            // calls for them.
            tv_item_from.setVisibility(View.GONE);
            tvTodo.setVisibility(View.GONE);
            holder.setVisibility(R.id.tv_follow_doc,false);

            if (data.getVip()) {
                tv_item_from.setVisibility(View.VISIBLE);
                tv_item_from.setText(data.getViptype());
            }

            holder.setVisibility(R.id.ll_recipe, false);

            tv_item_from.getText().toString();
            // Every branch shows the source label. cdType 3 and 6 swap it for a follow-up line
            // when a follow-up doctor name exists, showing that name with a "doctor has followed
            // up" suffix. cdType 7 adds a to-do badge when the count is positive, e.g. 4 shows "4
            // 待办".
            switch (cdType) {
                case 1:
                case 5:
                    tv_item_from.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_item_from.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 6:
                    tv_item_from.setVisibility(View.VISIBLE);
                    String folDocname = data.getFollowupDocname();//患者虚拟随访 判定是否展示虚拟医生
                    if (!StrUtils.isEmpty(folDocname)) {
                        tv_item_from.setVisibility(View.GONE);
                        holder.setVisibility(R.id.tv_follow_doc,true);
                        holder.setText(R.id.tv_follow_doc,folDocname+ "医生已随访");
                    }
                    break;
                case 7:
                    tv_item_from.setVisibility(View.VISIBLE);
                    int todoInt = data.getTodoInt();
                    if (todoInt > 0) {
                        tvTodo.setVisibility(View.VISIBLE);
                        tvTodo.setText(todoInt+" 待办");
                    }
                    break;
                default:
                    tv_item_from.setVisibility(View.VISIBLE);
                    break;
            }

            // The text is set last, so the vip type written above is replaced by the project
            // source; the branches above only decide whether the label is visible.
            tv_item_from.setText(data.getFromProject());

            // An empty info string falls back to the no-diagnosis resource text.
            if (!StrUtils.isEmpty(data.getInfo())) {
                holder.setText(R.id.tv_desc, data.getInfo());
            } else {
                holder.setText(R.id.tv_desc, R.string.no_diagnose);
            }

            LinearLayout ll_label = holder.getView(R.id.ll_labels);
            // The container is cleared and tagged with the current patient on every bind; the tag
            // lets the delayed layout below detect that the view has since been recycled for
            // another patient.
            ll_label.removeAllViews();
            ll_label.setTag(data);

            if (data.getTags() != null && data.getTags().size() > 0) {
                holder.setVisibility(R.id.ll_labels_root, true);
                holder.setVisibility(R.id.iv_label, true);
                holder.setImageView(R.id.iv_label, R.mipmap.ic_label);
                holder.setVisibility(R.id.tv_label, false);
                ll_label.setVisibility(View.VISIBLE);
                // Until a container has been measured the width is 0, so the first layout waits
                // 200 ms for the view to be laid out, stores that width for all later rows, and
                // places chips only if the container still belongs to this patient.
                if (mMmaxWidth == 0.0f) {
                    ll_label.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMmaxWidth = ll_label.getWidth();
                            if (ll_label.getTag() == data) {
                                initAutoLL(data.getTags(), ll_label);
                            }
                        }
                    }, 200);
                } else {
                    initAutoLL(data.getTags(), ll_label);
                }
            } else {
                ll_label.setVisibility(View.GONE);
                holder.setVisibility(R.id.iv_label, false);
                holder.setVisibility(R.id.tv_label, false);
                // With no tags the label area stays visible, except under cdStru 3, where it and
                // the shortcut bar below are both hidden.
                if (cdStru == 3) {
                    holder.setVisibility(R.id.ll_labels_root, false);
                } else {
                    holder.setVisibility(R.id.ll_labels_root, true);
                }
            }
            if (cdStru == 3) {
                holder.setVisibility(R.id.ll_shortcut, false);
            } else {
                holder.setVisibility(R.id.ll_shortcut, true);
            }
            // Copied into a final local so the click listeners can capture it.
            final boolean finalIsGroup = isGroup;

            holder.setOnClickListener(R.id.ll_bp_data, new View.OnClickListener() {
                @Override
                //血压数据
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "hmtc_ysapp_70013");
                    // checkIdentity shows its own dialog when it refuses, so returning here needs
                    // no further message.
                    if (!checkIdentity()) return;
                    if (cdStru == 2 && !finalIsGroup) {
                        DisplayUtil.showToast("请先为患者添加“常规降压”或“强化降压");
                        return;
                    }
                    // Only the intensive label sets this, so a patient tagged only with the
                    // standard label opens the screen with false.
                    boolean isStepIntensify = false;
                    List<Label> labels = data.getTags();
                    if (labels != null) {
                        for (Label l : labels) {
                            if ("强化降压".equals(l.getName())) {
                                isStepIntensify = true;
                            }
                        }
                    }
                    mContext.startActivity(new Intent(mContext, PatienBloodPressureActivity.class)
                            .putExtra("user2id", String.valueOf(data.getUser2id()))
                            .putExtra("isStepIntensify", isStepIntensify)
                            .putExtra("patient", data)
                            .putExtra("uuid", String.valueOf(data.getUuid())));
                }
            });

            holder.setOnClickListener(R.id.ll_medicationsa, new View.OnClickListener() {
                @Override
                //用药
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "hmtc_ysapp_70014");
                    String url = ConstantURLs.ANZHEN_MEDICAL_PAGE;
                    // cdType 2 opens the medication web page directly, skipping both the identity
                    // check and the group tag check that the native screen below needs.
                    if (cdType == 2) {
                        mContext.startActivity(new Intent(mContext, WebActivity.class)
                                .putExtra("title", "用药信息")
                                .putExtra("user2id", data.getUser2id())
                                .putExtra("url", url));
                    } else {
                        if (!checkIdentity()) return;
                        if (cdStru == 2 && !finalIsGroup) {
                            DisplayUtil.showToast("请先为患者添加“常规降压”或“强化降压");
                            return;
                        }
                        mContext.startActivity(new Intent(mContext, PatientMedicalActivity.class)
                                .putExtra("user2id", String.valueOf(data.getUser2id())));
                    }

                }
            });

            holder.setOnClickListener(R.id.ll_chat, new View.OnClickListener() {
                @Override
                //聊天
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "hmtc_ysapp_70015");
                    // cdType 2 patients cannot be messaged, and this is checked before identity,
                    // so no verification dialog appears for them.
                    if (cdType == 2) {
                        DisplayUtil.showToast("不能与MUCH项目组患者对话");
                        return;
                    }
                    if (!checkIdentity()) return;

                    // noticeStatus 1A offers to dial comTele, and 1B only explains that there is
                    // no way to reach the patient; both return before any chat is set up.
                    if ("1A".equals(data.noticeStatus)) {
                        DisplayUtil.showIOSAlertDialog(mContext,
                                "",
                                "该患者未注册高心健康，可拨打患者电话：" + data.comTele,
                                "确认", "取消",
                                (dialog, which) -> {
                                    try {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in and does not place the call. NEW_TASK lets the start
                                        // work when mContext is not an Activity, and the two
                                        // catches turn a missing dialer or a refused permission
                                        // into a toast.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.comTele));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        DisplayUtil.showToast("该设备不支持拨打电话");
                                    } catch (SecurityException e) {
                                        DisplayUtil.showToast("没有拨打电话的权限");
                                    }
                                    // Dismissed whether or not the dialer opened.
                                    dialog.dismiss();
                                },
                                (dialog, which) -> {
                                    dialog.dismiss();
                                });
                        //未注册
                        return;
                    } else if ("1B".equals(data.noticeStatus)) {
                        //未注册，且未录入电话
                        DisplayUtil.showIOSAlertDialog(mContext,
                                "",
                                "该患者未注册高心健康，也未录入电话，无法联系",
                                "我知道了",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                });
                        return;
                    }
                    // Doctor id read from preferences; together with the patient's user id it
                    // forms the order id passed to the conversation screen.
                    String docId = sharedPreferencesUtil.getValue("docid", String.class);

                    ChatInfo chatInfo = new ChatInfo();
                    // One-to-one conversation, keyed by an IM id built from yltBasicsId and titled
                    // with the patient's real name.
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(TcImHelper.buildImPatientId(data.yltBasicsId));
                    chatInfo.setChatName(data.getRealname());

                    Intent intent = new Intent(mContext, InquiryConversationActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("orderId", String.valueOf(TcImHelper.buildImOrderIdId_C(docId, data.getUserid())));
                    intent.putExtra("imgSender", data.getAvator());
                    mContext.startActivity(intent);
                }
            });

            holder.setOnClickListener(R.id.ll_recipe, new View.OnClickListener() {
                @Override
                //处方
                public void onClick(View v) {
                    // Passes the adapter's context; goRecipe's parameter shadows the field of the
                    // same name.
                    goRecipe(mContext, data);
                }
            });
        }
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType only returns 0, 1 or 2, so three types cover every row.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Letter rows return 0 at once. A patient row starts at code 0, which is also the result
        // when groupR is null or no rule below matches.
        int itemViewType = 0;
        Patient patient = mData.get(position);
        if (patient.isLetter()) {
            return 0;
        }
        List<String> groupR = patient.getGroupR();
        if (groupR != null) {
            // Checks run in this order and stop at the first match, so a cdStru 1 patient whose
            // groupR holds both followup and net gets 3 or 6, not 0 or 4.
            if (groupR.contains("followup") && cdStru == 1) {
                itemViewType = patient.getVip() ? 6 : 3;
            } else if (groupR.contains("step") && cdStru == 2) {
                itemViewType = patient.getVip() ? 5 : 1;
            } else if (groupR.contains("net") && cdStru == 1) {
                itemViewType = patient.getVip() ? 4 : 0;
            } else if (groupR.contains("much") && cdStru == 3) {
                itemViewType = 2;
            }
        }

        // Collapses the codes: 0 and 4 (net under cdStru 1, no match, or null groupR) give 2, and
        // every other code gives 1, e.g. a vip step patient under cdStru 2 gets 5 and returns 1.
        return (itemViewType == 4 || itemViewType == 0 ? 2 : 1);
    }

    // 动态添加LinearLayout
    protected void initAutoLL(final List<Label> mData, LinearLayout layout) {
        // Greedy line wrapping: each chip is measured and placed in the current row while the
        // remaining width tempWidth fits it, otherwise it moves to a new row. Rows are
        // LinearLayouts stacked in layout, each with a 10 dp top margin.
        layout.removeAllViews();
        textViews.clear();
        LinearLayout ll_linearlayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams ll_linearlayoutLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_linearlayoutLp.setMargins(0, (int) dipToPx(10), 0, 0);
        ll_linearlayout.setLayoutParams(ll_linearlayoutLp);

        float maxWidth = mMmaxWidth;// 得到最大宽度
        LinearLayout.LayoutParams marLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        marLp.setMargins((int) dipToPx(8), 0, 0, 0);
        float tempWidth = maxWidth;
        boolean isEnter = false;
        // Example with maxWidth 300 px and an 8 dp gap of 16 px: chips of 120 and 150 take
        // tempWidth 300 to 164 to -2 in row one; a 100 chip no longer fits -2, so the row closes
        // and that chip starts row two, leaving 184.
        for (int i = 0; i < mData.size(); i++) {
            // A row closes lazily: the flag set by a break is acted on at the start of the next
            // iteration, which attaches the finished row before a fresh one begins.
            if (isEnter) {
                layout.addView(ll_linearlayout);
                ll_linearlayout = new LinearLayout(mContext);
                ll_linearlayout.setLayoutParams(ll_linearlayoutLp);
                isEnter = false;
            }
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.textview, null);
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_select_blue_label));
            textView.setTextSize(12);
            textView.setSingleLine(true);
            textView.setMaxEms(6);
            textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setText(mData.get(i).getName());
            int pading = (int) dipToPx(3);
            textView.setPadding(pading, pading, pading, pading);
            textView.setTag(mData.get(i).getId());
            textViews.add(textView);
            // measure(0, 0) passes UNSPECIFIED specs, giving the chip's natural width within the
            // single-line and 6 em limits set above.
            textView.measure(0, 0);
            // A chip wider than the whole container gets a row of its own: the current row is
            // attached, the chip goes into a new row, and the flag closes that row on the next
            // iteration.
            if (maxWidth < textView.getMeasuredWidth()) {// 比最大宽度还宽则单独占一行
                layout.addView(ll_linearlayout);
                ll_linearlayout = new LinearLayout(mContext);
                ll_linearlayout.setLayoutParams(ll_linearlayoutLp);
                ll_linearlayout.addView(textView);
                isEnter = true;
                continue;
            }
            // Retrying with i-- means the same label is inflated again on the next pass. This fit
            // test uses the chip width alone, while the deduction below also subtracts the 8 dp
            // gap.
            if (tempWidth < textView.getMeasuredWidth()) {// 如果剩余宽度不够就换行
                isEnter = true;
                tempWidth = maxWidth;
                --i;// 换行后重新处理当前标签
                continue;
            }
            tempWidth -= (textView.getMeasuredWidth() + dipToPx(8));
            // The first chip in a row keeps default params so it sits flush left; later ones use
            // marLp for the 8 dp left gap.
            if (ll_linearlayout.getChildCount() == 0) {
                ll_linearlayout.addView(textView);// 第一个不加左边距
            } else {
                textView.setLayoutParams(marLp);
                ll_linearlayout.addView(textView);// 第一个后面所有的
            }
        }
        // The last row is never attached inside the loop, so it is attached here; removing it
        // first makes sure it has no parent in layout before addView.
        layout.removeView(ll_linearlayout);
        layout.addView(ll_linearlayout);
    }

    /**
     * dip转为PX
     */
    private float dipToPx(int dip) {
        // Converts using the display density, e.g. 10 dp at density 3.0 gives 30 px.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                displayMetrics);
    }


    private float getScreenWidth() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        return width;
    }

    //是否可以看病人的血压/用药/查看图文咨询和问诊
    private boolean checkIdentity() {
        // Only cdStru 1 is gated, and any other value passes. Under cdStru 1 the cached HomeInfo's
        // status decides: 2 passes, 1 shows a pending-review notice, and 0 or 9 offer to go to
        // verification. Any other status, or missing HomeInfo or doctor info, returns false with
        // no message.
        if (cdStru == 1) {
            HomeInfo homeInfo = (HomeInfo) sharedPreferencesUtil.getObjData("HomeInfo");
            if (homeInfo != null) {
                mDoctorInfo = homeInfo.getDoctorInfo();
                if (mDoctorInfo != null) {
                    switch (mDoctorInfo.getFgIdtstatus()) {
                        case "1"://审核中
                            DisplayUtil.showIOSAlertDialog(mContext,
                                    "",
                                    "  \n您的认证资料正在审核中，请耐心\n等待。\n  ", "我知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            return false;
                        case "2":
                            return true;
                        case "0":
                        case "9":
                            DisplayUtil.showIOSAlertDialog(mContext,
                                    "",
                                    "  \n认证成功后才可使用此功能哦~\n  ",
                                    "去认证", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mContext.startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            return false;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 去开处方
     */
    private void goRecipe(Context mContext, Patient pt) {
        // Empty parameters: the request carries no patient data, and the patient only matters once
        // the reply allows prescribing.
        HashMap<String, String> map = new HashMap<>();
        // Asks the server for the doctor's service status; the callback decides between opening
        // the prescription screen, prompting to enable the permission, or an error toast.
        new OkHttpUtil(mContext, ConstantURLs.GET_SERVICE_STATUS, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");

                if (data != null) {
                    JSONObject doctorInfo = data.optJSONObject("doctorInfo");
                    if (doctorInfo != null) {
                        doctorInfo.optString("fgCertify");
                        doctorInfo.optString("fgIdtstatus");
                    }
                    // servicesStatus is read as a string, not an object, so it is parsed again
                    // with Gson into a map keyed by service code.
                    String servicesStatus = data.optString("servicesStatus");

                    if (!TextUtils.isEmpty(servicesStatus)) {
                        Map<String, HomeInfo.ServiceStatus> ss = GsonUtil.getGson().fromJson(servicesStatus,
                                new com.google.gson.reflect.TypeToken<Map<String, HomeInfo.ServiceStatus>>() {
                                }.getType());
                        if (ss != null) {
                            // Only the entry under key 10020 is consulted.
                            HomeInfo.ServiceStatus serviceStatus = ss.get("10020");
                            if (serviceStatus != null) {
                                // Status 2 opens the diagnosis screen, while 0, 1 and 9 prompt to
                                // open the permission page. Any other value does nothing, and each
                                // of these paths returns before the error toast.
                                switch (serviceStatus.getServiceStatus()) {
                                    case "2":
                                        //跳转去开处方
                                        String docName = new SharedPreferencesUtil(mContext).getValue("name", String.class);
                                        // userId strips every "user" substring from the patient's
                                        // rongkey, e.g. "user123" becomes "123"; idPhrmed and
                                        // idPatient are sent empty.
                                        mContext.startActivity(new Intent(mContext, DiagnosisActivity.class)
                                                .putExtra("idPhrmed", "")
                                                .putExtra("idPatient", "")
                                                .putExtra("idAccount", pt.yltBasicsId)
                                                .putExtra("docName", docName)
                                                .putExtra("userId", pt.getRongkey().replace("user", "")));
                                        break;
                                    case "0":
                                    case "1":
                                    case "9":
                                        DisplayUtil.showIOSAlertDialog(mContext,
                                                "",
                                                "\n您还未开通云诊室权限，请开通\n后再试\n",
                                                "去开通", "取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        mContext.startActivity(new Intent(mContext, ServicePermissionActivity.class));
                                                    }
                                                }, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        break;
                                }
                                return;
                            }
                        }
                    }
                }

                // Reached when the reply has no data, no servicesStatus, an unparsed map or no
                // 10020 entry, and shown with the same message as a failed request.
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }
}
