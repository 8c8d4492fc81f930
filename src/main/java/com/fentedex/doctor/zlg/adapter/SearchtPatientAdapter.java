/*
 * Turns PatientManagerAdapter rows into selectable search results: the letter header and shortcut
 * are hidden, and a check box shows whether the patient's user2id string is in selectPatientIds.
 * Tapping the row or the box toggles that id in the shared list and rewrites
 * SearchPatientActivity's tvSelectedNames using getSelectNames. Only a row tap also passes the
 * patient to OnPatientListener. With type 1, patients that already have a follow-up doctor cannot
 * be picked.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label.SearchPatientActivity;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

/**
 * 查询分组下患者列表适配器
 */
public class SearchtPatientAdapter extends PatientManagerAdapter {
    /**
     * Shared with the caller and changed in place; entries are String.valueOf(getUser2id()), so
     * the caller must store ids in the same form.
     */
    List<String> selectPatientIds;
    private boolean isShowCheckBox = true;
    private OnPatientListener listener;
    /**
     * The same list given to the base adapter, kept here so getSelectNames can turn ids back into
     * names.
     */
    private List<Patient> patients;
    private int  type;

    public void setShowCheckBox(boolean show){
        isShowCheckBox = show;
    }

    public void setListener(OnPatientListener listener) {
        this.listener = listener;
    }

    public SearchtPatientAdapter(Context context, List<String> selectPatientIds, List<Patient> patients) {
        super(context, patients);
        this.selectPatientIds = selectPatientIds;
        this.patients = patients;
    }
    /**
     * Without this constructor type stays 0, and no row is ever disabled.
     */
    public SearchtPatientAdapter(Context context, List<String> selectPatientIds, List<Patient> patients,int type) {
        this(context,selectPatientIds,patients);
        this.type = type;

    }

    @Override
    public void convert(ViewHolder holder, final Patient item) {
        // The base class binds the common fields first; this method then hides or overrides parts
        // of that row.
        super.convert(holder, item);
        holder.setVisibility(R.id.ll_letter,false);

        // Letter header items skip all selection handling.
        if (!item.isLetter()) {

            final CheckBox cbSelect = holder.getView(R.id.cb_select);
            LinearLayout  llRoot = holder.getView(R.id.ll_root);
            // The selected flag, not the checked state, records the selection, so both click
            // handlers read and write isSelected.
            cbSelect.setVisibility(isShowCheckBox?View.VISIBLE:View.GONE);
            holder.setVisibility(R.id.ll_shortcut, false);
            // This path casts mContext without an instanceof check, so an already selected patient
            // requires the adapter to live in SearchPatientActivity.
            if (selectPatientIds.contains(String.valueOf(item.getUser2id()))) {
                cbSelect.setSelected(true);
                ((SearchPatientActivity)mContext). tvSelectedNames.setText(getSelectNames(selectPatientIds));
                ((SearchPatientActivity)mContext). tvSelectedNames.setVisibility(View.VISIBLE);
            } else {
                cbSelect.setSelected(false);
            }

            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the row tap reports the patient; the check box handler below does not.
                    if (listener != null) {
                        listener.getPatient(item);
                    }

                    // Toggles from the view's current flag: remove deletes the first equal id
                    // string, and add appends one.
                    if (cbSelect.isSelected()) {
                        selectPatientIds.remove(String.valueOf(item.getUser2id()));
                        cbSelect.setSelected(false);
                    } else {
                        selectPatientIds.add(String.valueOf(item.getUser2id()));
                        cbSelect.setSelected(true);
                    }
                    if(mContext instanceof SearchPatientActivity){
                        ((SearchPatientActivity)mContext). tvSelectedNames.setText(getSelectNames(selectPatientIds));
                    }

                }
            });
            // Same toggle as the row tap, without the listener call.
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cbSelect.isSelected()) {
                        selectPatientIds.remove(String.valueOf(item.getUser2id()));
                        cbSelect.setSelected(false);
                    } else {
                        selectPatientIds.add(String.valueOf(item.getUser2id()));
                        cbSelect.setSelected(true);
                    }
                    if(mContext instanceof SearchPatientActivity){
                        ((SearchPatientActivity)mContext). tvSelectedNames.setText(getSelectNames(selectPatientIds));
                    }
                }
            });
            // Picking is disabled only when type is 1 and the patient has a follow-up doctor.
            if(!StrUtils.isEmpty(item.getFollowupDocname()) && type==1){
                cbSelect.setEnabled(false);
                llRoot.setEnabled(false);
            } else {
                cbSelect.setEnabled(true);
                llRoot.setEnabled(true);
            }
        }
    }

    /**
     * Walks patients in list order, not selection order, joining the realname of each patient
     * whose id is in ids with "、" and then dropping the leading separator. For example, with ids
     * "7" and "9" and patients A(7), B(8), C(9), it returns "已选择：A、C". Ids that match no patient
     * are ignored, and no match or an empty ids gives "".
     */
    private String getSelectNames(List<String> ids){
        StringBuffer sb =  new StringBuffer();
        if(ids.size()>0){
            for (Patient p : patients) {
                if(ids.contains(String.valueOf(p.getUser2id()))){
                    sb.append("、"+p.getRealname());
                }
            }
            if(sb.length()>0){
                return  "已选择："+sb.toString().substring(1);
            }
            return "";
        }
        return "";
    }
    /**
     * Called with the patient whenever its row, not its check box, is tapped.
     */
    public interface OnPatientListener {
        void getPatient(Patient patient);

    }
}
