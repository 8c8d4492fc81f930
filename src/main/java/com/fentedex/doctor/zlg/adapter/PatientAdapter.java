/*
 * Binds a list of Patient records to list rows, where a row is either an alphabetical header
 * showing one letter or a patient card. For a card, getView fills in the name, gender and age
 * badge, grade icon, description and tag chips, then wires click targets that open blood pressure,
 * medication or follow-up screens with user2id, uuid, the Patient and docId as intent extras. The
 * cdStru value, read once from shared preferences in the constructor, decides which shortcut bar
 * is shown and which medication screen opens. Tag chips are wrapped into rows by initAutoLL using
 * mMmaxWidth, which is measured once from the first laid-out tag container and then shared by
 * every later card.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData.PatienBloodPressureActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followUp.FollowupRecordActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.medical.PatientMedicalActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class    PatientAdapter extends BaseAdapter {
    private List<Patient>patients;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Cleared at the start of each initAutoLL call, so it holds only the chips of the most
     * recently laid-out card, plus a second entry for any chip that was retried on a new line.
     */
    List<TextView> textViews = new ArrayList<>();
    /**
     * Read once in the constructor, so a later change to the stored preference is not seen until a
     * new adapter is built.
     */
    private int cdStru;
    private String docId;
    /**
     * Zero means not yet measured. It is set from the tag container's width on the first card with
     * tags and reused for every card, so all cards are assumed to have that width.
     */
    private float mMmaxWidth = 0;

    public PatientAdapter(Context context, List<Patient>patients, String docId){
        this.patients=patients;
        this.inflater=LayoutInflater.from(context);
        this.context = context;
        this.docId = docId;
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
        cdStru = sharedPreferencesUtil.getValue("cdStru",Integer.class);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes the caller makes to it show up here once the
        // list view refreshes.
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // True when any tag carries either of the two group names. It is copied into finalIsGroup
        // below because the click listeners can only capture effectively final locals.
        boolean isGroup = false;
        final Patient patient=patients.get(position);
        List<Label> tags = patient.getTags();
        if(tags != null) {
            for (Label label : tags) {
                if ("强化降压".equals(label.getName()) || "常规降压".equals(label.getName())) {
                    isGroup = true;
                }
            }
        }
        // A fresh row is inflated on every call and convertView is not reused, so no state carries
        // over from another patient. With a null parent, the root layout params from item_patients
        // are not applied.
        convertView=inflater.inflate(R.layout.item_patients,null);
        TextView tvName = (TextView)convertView.findViewById(R.id.tv_name);
        TextView tvAge = (TextView)convertView.findViewById(R.id.tv_age);
        TextView tvDesc = (TextView)convertView.findViewById(R.id.tv_desc);
        ImageView ivState = (ImageView)convertView.findViewById(R.id.iv_state);
        TextView tvBp = (TextView)convertView.findViewById(R.id.tv_bp);
        TextView tvMedicine = (TextView)convertView.findViewById(R.id.tv_medicine);
        TextView tvFollowup = (TextView)convertView.findViewById(R.id.tv_followup);
        TextView tvLabel = (TextView)convertView.findViewById(R.id.tv_label);
        ImageView ivLabel = (ImageView)convertView.findViewById(R.id.iv_label);
        LinearLayout llLabel = convertView.findViewById(R.id.ll_labels);
        LinearLayout llUser = convertView.findViewById(R.id.ll_user);
        LinearLayout llShortcut = convertView.findViewById(R.id.ll_shortcut);
        LinearLayout llOldShortcut = convertView.findViewById(R.id.ll_old_shortcut);
        LinearLayout llBpData = convertView.findViewById(R.id.ll_bp_data);
        LinearLayout llMedication = convertView.findViewById(R.id.ll_medicationsa);
        TextView tvLetter = convertView.findViewById(R.id.tv_letter);
        boolean finalIsGroup = isGroup;
        LinearLayout llLetter = convertView.findViewById(R.id.ll_letter);
        // Header entries show only the head letter and return before any listener is attached.
        if(patient.isLetter()){
            llLetter.setVisibility(View.VISIBLE);
            llUser.setVisibility(View.GONE);
            tvLetter.setText(String.valueOf(patient.getHeadLetter()));
            return convertView;
        }else {
            tvName.setText(patient.getRealname());
            int gender = patient.getGender();
            // Gender 2 shows the female icon and gender 1 the male icon, each followed by the age.
            // Any other value uses the male background with plain age text.
            if (gender == 2) {
                tvAge.setText(SpanUtil.getImageSpanBuilder(context, R.mipmap.ic_sex_female).append(" " + patient.getAge()));
                tvAge.setBackgroundResource(R.drawable.shape_bg_sex_female);
            } else if (gender == 1) {
                tvAge.setText(SpanUtil.getImageSpanBuilder(context, R.mipmap.ic_sex_male).append(" " + patient.getAge()));
                tvAge.setBackgroundResource(R.drawable.shape_bg_sex_male);
            } else {
                tvAge.setBackgroundResource(R.drawable.shape_bg_sex_male);
                // Integer.valueOf parses the age text, so a non-empty age must be numeric. An age
                // of zero or below hides the badge.
                if (StrUtils.isEmpty(patient.getAge()) || Integer.valueOf(patient.getAge()) <= 0) {
                    tvAge.setVisibility(View.GONE);
                } else {
                    tvAge.setText(String.valueOf(patient.getAge()));
                    tvAge.setVisibility(View.VISIBLE);
                }
            }
            ivState.setVisibility(View.VISIBLE);
            // Grade -2 or -3 shows red, -1 orange and 0 green. Any other grade makes the icon
            // INVISIBLE, which keeps its space in the row.
            if (-2 == patient.getGrade() || -3 == patient.getGrade()) {
                ivState.setImageResource(R.mipmap.ic_grade_red);
            } else if (-1 == patient.getGrade()) {
                ivState.setImageResource(R.mipmap.ic_grade_orange);
            } else if (patient.getGrade() == 0) {
                ivState.setImageResource(R.mipmap.ic_grade_green);
            } else {
                ivState.setVisibility(View.INVISIBLE);
            }
            if (!StrUtils.isEmpty(patient.getInfo())) {
                tvDesc.setText(patient.getInfo());
            } else {
                tvDesc.setText(R.string.no_diagnose);
            }
            llLabel.removeAllViews();
            if (patient.getTags() !=null && patient.getTags().size() > 0) {
                ivLabel.setVisibility(View.VISIBLE);
                ivLabel.setImageResource(R.mipmap.ic_label);
                tvLabel.setVisibility(View.GONE);
                llLabel.setVisibility(View.VISIBLE);
                // While the width is unknown, layout is deferred by 200 ms so the container has
                // been laid out before getWidth is read. If the width is still 0 then, every chip
                // counts as too wide and sits on its own line, and the next card defers again.
                if (mMmaxWidth == 0) {
                    llLabel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMmaxWidth = llLabel.getWidth();
                            initAutoLL(patient.getTags(), llLabel);
                        }
                    },200);
                } else {
                    initAutoLL(patient.getTags(), llLabel);
                }
            } else {
                llLabel.setVisibility(View.GONE);
                ivLabel.setVisibility(View.GONE);
                tvLabel.setVisibility(View.VISIBLE);
            }
            tvBp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isStepIntensify is true only for the first group name, unlike isGroup above,
                    // which also counts the second name.
                    List<Label> tags = patient.getTags();
                    boolean isGroup = false;
                    if (tags != null) {
                        for (Label label : tags) {
                            if ("强化降压".equals(label.getName())) {
                                isGroup = true;
                            }
                        }
                    }
                    context.startActivity(new Intent(context, PatienBloodPressureActivity.class)
                            .putExtra("user2id", String.valueOf(patient.getUser2id()))
                            .putExtra("isStepIntensify", isGroup)
                            .putExtra("patient", patient)
                            .putExtra("uuid", String.valueOf(patient.getUuid()))
                            .putExtra("docId", docId));
                }
            });
            tvMedicine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cdStru of 1, 2 or -1 opens the native PatientMedicalActivity. Other values
                    // open WebActivity at ANZHEN_MEDICAL_PAGE, where user2id is passed unconverted
                    // rather than as a String.
                    if (cdStru == 1 || cdStru == 2 || cdStru == -1) {
                        context.startActivity(new Intent(context, PatientMedicalActivity.class)
                                .putExtra("user2id", String.valueOf(patient.getUser2id())));
                    } else {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", "用药信息").putExtra("user2id", patient.getUser2id())
                                .putExtra("url", ConstantURLs.ANZHEN_MEDICAL_PAGE));
                    }
                }
            });
            tvFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, FollowupRecordActivity.class).putExtra("Patient", patient));
                }
            });
            llMedication.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cdStru == 1 || cdStru == 2 || cdStru == -1) {
                        // For cdStru 2, a patient without a group tag gets a toast instead of the
                        // screen. The same gate guards llBpData below.
                        if (cdStru == 2 && !finalIsGroup) {
                            DisplayUtil.showToast("该患者未标记分组，请提醒其主管医生设置分组");
                        } else {
                            context.startActivity(new Intent(context, PatientMedicalActivity.class)
                                    .putExtra("user2id", String.valueOf(patient.getUser2id())));
                        }
                    } else {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", "用药信息").putExtra("user2id", patient.getUser2id())
                                .putExtra("url", ConstantURLs.ANZHEN_MEDICAL_PAGE));
                    }
                }
            });
            llBpData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cdStru == 2 && !finalIsGroup) {
                        DisplayUtil.showToast("该患者未标记分组，请提醒其主管医生设置分组");
                    } else {
                        // Unlike the tvBp listener, this one adds no isStepIntensify extra.
                        context.startActivity(new Intent(context, PatienBloodPressureActivity.class)
                                .putExtra("user2id", String.valueOf(patient.getUser2id()))
                                .putExtra("patient", patient)
                                .putExtra("uuid", String.valueOf(patient.getUuid()))
                                .putExtra("docId", docId));
                    }
                }
            });
            // The same three cdStru values select the new shortcut bar and hide follow-up. Any
            // other value shows the old bar and also hides the grade icon and the description.
            if (cdStru == 1 || cdStru == 2 || cdStru == -1) {
                tvFollowup.setVisibility(View.GONE);
                llShortcut.setVisibility(View.VISIBLE);
                llOldShortcut.setVisibility(View.GONE);
            } else {
                llOldShortcut.setVisibility(View.VISIBLE);
                llShortcut.setVisibility(View.GONE);
                ivState.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Wraps the label chips greedily into horizontal rows no wider than mMmaxWidth, each row being
     * a new LinearLayout with a 10dp top margin. Every chip after the first in a row gets an 8dp
     * left margin.
     */
    private void initAutoLL(List<Label> beans, final LinearLayout flLabel) {
        flLabel.removeAllViews();
        textViews.clear();
        LinearLayout linearLayoutLine = new LinearLayout(context);//每行都是新new的linearlayout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) dipToPx(10), 0, 0);
        linearLayoutLine.setLayoutParams(params);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins((int) dipToPx(8), 0, 0, 0);
        float remainWidht = mMmaxWidth;
        //记录当前一行是否需要另起一行
        boolean isFirst = false;
        for (int i = 0; i < beans.size(); i++) {
            if (isFirst) {
                isFirst = false;
                flLabel.addView(linearLayoutLine);
                linearLayoutLine = new LinearLayout(context);//每行都是新new的linearlayout
                linearLayoutLine.setLayoutParams(params);
            }
            TextView tvLabel = (TextView) LayoutInflater.from(context).inflate(R.layout.textview, null);

            tvLabel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_select_blue_label));
            tvLabel.setTextSize(12);
            tvLabel.setSingleLine(true);
            tvLabel.setMaxEms(6);
            tvLabel.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tvLabel.setTextColor(Color.parseColor("#FFFFFF"));
            tvLabel.setText(beans.get(i).getName());
            int padding = (int) dipToPx(3);
            tvLabel.setPadding(padding, padding, padding, padding);
            tvLabel.setTag(beans.get(i).getId());
            textViews.add(tvLabel);
            // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth gives the chip's natural
            // width before it has a parent.
            tvLabel.measure(0, 0);
            // A chip wider than a whole row goes alone on its own row. This check comes before the
            // fit test below, so a retry can never loop on a chip that will not fit even an empty
            // row.
            if (mMmaxWidth < tvLabel.getMeasuredWidth()) {
                if (linearLayoutLine.getChildCount() > 0) {
                    flLabel.addView(linearLayoutLine);
                }
                linearLayoutLine = new LinearLayout(context);//每行都是新new的linearlayout
                linearLayoutLine.setLayoutParams(params);
                linearLayoutLine.addView(tvLabel);
                isFirst = true;
                remainWidht = mMmaxWidth;
                continue;
            }
            // Take a 300 px width, an 8 px margin and 120 px chips. The first chip leaves
            // 300-128=172 and the second leaves 44. The third fails, so i-- retries it, and it is
            // inflated again on a new row where it leaves 172.
            if (remainWidht < (tvLabel.getMeasuredWidth())) {//如果本行剩余的宽度小于子元素宽度则另起一行
                isFirst = true;
                i--;
                remainWidht = mMmaxWidth;
            } else {
                // The margin is subtracted even for the first chip in a row, which is added
                // without labelParams.
                remainWidht -= (tvLabel.getMeasuredWidth() + dipToPx(8));//否则将本行剩余宽度减去子tvLabel宽度
                if (linearLayoutLine.getChildCount() == 0) {
                    linearLayoutLine.addView(tvLabel);
                } else {
                    tvLabel.setLayoutParams(labelParams);
                    linearLayoutLine.addView(tvLabel);
                }
            }
        }
        // removeView drops the last row if it is already attached, so addView cannot give it a
        // second parent.
        flLabel.removeView(linearLayoutLine);
        flLabel.addView(linearLayoutLine);
    }

    /**
     * dip向px转换
     */
    private float dipToPx(int dip) {
        // Scales by screen density, so 10 dip at density 2 becomes 20 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public void setDocId(String docId) {
        // The listeners read this field when clicked, so the new value applies to rows already on
        // screen as well.
        this.docId = docId;
    }
}
