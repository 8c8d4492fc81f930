/*
 * Adds a multi-select mode to the patient list rows: each row that is not a letter row gets a
 * selection box, whose state is read from and written back to a list of selected ids. Each id is
 * String.valueOf(getUser2id()). Tapping the row or the box toggles the id, first notifying the
 * optional OnPatientListener and then passing the box to the optional click listener. The field
 * holds the caller's own list object, so the caller sees every add and remove.
 * notifyDataSetChanged(List) swaps in a new list before redrawing.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class SelectPatientAdapter extends PatientManagerAdapter
{
    /**
     * Only the value 1 is tested: in that mode patients with a follow-up doctor name are shown but
     * cannot be toggled.
     */
    private int type;
    private View.OnClickListener selectedListener;//点击监听

    private List<String> selectPatientIds;
    /**
     * When false the box is hidden, but tapping the row still toggles the selection.
     */
    private boolean isShowCheckBox = true;

    public void setShowCheckBox(boolean showCheckBox)
    {
        isShowCheckBox = showCheckBox;
    }

    private OnPatientListener listener;

    public void setListener(OnPatientListener listener)
    {
        this.listener = listener;
    }

    public interface OnPatientListener
    {
        void getPatient(Patient patient);
    }

    public SelectPatientAdapter(Context context, List<String> selectPatientIds, List<Patient> data)
    {
        super(context, data);
        this.selectPatientIds = selectPatientIds;

    }

    /**
     * The shorter constructor leaves type at 0 and selectedListener at null, so the type 1 lock
     * never applies there.
     */
    public SelectPatientAdapter(Context context, List<String> selectPatientIds, List<Patient> data, int type, View.OnClickListener selectedListener)
    {
        this(context, selectPatientIds, data);
        this.type = type;
        this.selectedListener = selectedListener;
    }

    @Override
    public void convert(ViewHolder holder, final Patient patient)
    {
        super.convert(holder, patient);
        // Letter rows are skipped and get no selection state or click handlers here.
        if (!patient.isLetter())
        {
            final CheckBox cbSelect = holder.getView(R.id.cb_select);
            final LinearLayout llRoot = holder.getView(R.id.ll_root);
            cbSelect.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.ll_shortcut, false);
            // Selection uses the view's selected flag rather than a checked flag. It is set in
            // both branches on every bind, so a reused row view never keeps an earlier patient's
            // state.
            if (selectPatientIds.contains(String.valueOf(patient.getUser2id())))
            {
                cbSelect.setSelected(true);
            }
            else
            {
                cbSelect.setSelected(false);
            }
            // A fresh handler is attached on every bind and captures this patient and box. It
            // toggles based on the box's current flag. E.g. for user2id 42, the first tap adds
            // "42" and marks the box, and the second tap removes it again.
            llRoot.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.getPatient(patient);
                    }
                    if (cbSelect.isSelected())
                    {
                        selectPatientIds.remove(String.valueOf(patient.getUser2id()));
                        cbSelect.setSelected(false);
                    }
                    else
                    {
                        selectPatientIds.add(String.valueOf(patient.getUser2id()));
                        cbSelect.setSelected(true);
                    }
                    if (selectedListener != null)
                    {
                        selectedListener.onClick(cbSelect);
                    }
                }
            });
            // Same toggle as the row handler, so tapping the box directly behaves like tapping the
            // row.
            cbSelect.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.getPatient(patient);
                    }
                    if (cbSelect.isSelected())
                    {
                        selectPatientIds.remove(String.valueOf(patient.getUser2id()));
                        cbSelect.setSelected(false);
                    }
                    else
                    {
                        selectPatientIds.add(String.valueOf(patient.getUser2id()));
                        cbSelect.setSelected(true);
                    }
                    if (selectedListener != null)
                    {
                        selectedListener.onClick(cbSelect);
                    }
                }
            });
            // Disabling both views blocks the handlers above, but an id already in the list keeps
            // its box marked.
            if (!StrUtils.isEmpty(patient.getFollowupDocname()) && type == 1)
            {
                cbSelect.setEnabled(false);
                llRoot.setEnabled(false);
            }
            else
            {
                cbSelect.setEnabled(true);
                llRoot.setEnabled(true);
            }
        }
    }

    public List<String> getSelectPatientIds()
    {
        return selectPatientIds;
    }

    /**
     * Later toggles write into this new list rather than the old one.
     */
    public void notifyDataSetChanged(List<String> selectPatientIds)
    {
        this.selectPatientIds = selectPatientIds;
        super.notifyDataSetChanged();
    }

    /**
     * Only sizes are checked, so ids of patients absent from mData still make this return true.
     */
    public boolean isSelectedItem()
    {
        if (mData.size() == 0)
        {
            return false;
        }
        else if (selectPatientIds.size() == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
}
