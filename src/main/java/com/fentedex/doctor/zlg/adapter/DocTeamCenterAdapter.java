/*
 * Drives an expandable list of DocTeam.Center groups, each with DocTeam.Principal children. Group
 * and child rows contain edit fields whose TextWatchers write into adapter-wide fields (etStr,
 * unitStr, orgStr), so text typed in any row overwrites what another row stored, and callers read
 * the latest value through the getters. A city given through setCity is written into an empty
 * organ field and locks it when a type-3 group is expanded or the "其他" child is selected; the same
 * value is also kept in prefilledOrgStr as a fallback for getOrgStr. setCity must be called before
 * rows are bound for the prefill to use it.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.DocTeam;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;

public class DocTeamCenterAdapter extends BaseExpandableListAdapter {

    private ArrayList<DocTeam.Center> mDatas;
    private Context mContext;
    /**
     * Filled only by the group row's et_name watcher; the child row's et_name watcher stores
     * nothing.
     */
    private String etStr;

    /**
     * unitStr and orgStr are shared by all group and child rows and hold the text last typed into
     * any unit or organ field.
     */
    private String unitStr;
    private String orgStr;
    private String prefilledOrgStr;
    /**
     * Null until setCity is called; "".equals(null) is false, so a null city takes the prefill
     * branches below.
     */
    private String city;

    public void setCity(String city) {
        this.city = city;
    }

    public DocTeamCenterAdapter(Context mContext, ArrayList<DocTeam.Center> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Returns the last unit text recorded, or null if no unit field has changed yet; both branches
     * return the same value.
     */
    public String getUnitStr() {
        if (StrUtils.isEmpty(unitStr)) {
            return unitStr;
        }
        return unitStr;
    }

    /**
     * Falls back to prefilledOrgStr, the city that was prefilled into a locked organ field, when no organ
     * text has been recorded.
     */
    public String getOrgStr() {
        if (StrUtils.isEmpty(orgStr)) {
            return prefilledOrgStr;
        }
        return orgStr;
    }

    @Override
    public int getGroupCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null centers list counts as zero children.
        if (null == mDatas.get(groupPosition).getCenters()) {
            return 0;
        }
        return mDatas.get(groupPosition).getCenters().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getCenters().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions; hasStableIds returns false, so the list does not rely on them across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Watchers are added only when a group row is first inflated, so a recycled group view
        // keeps exactly one set, writing into the shared fields.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_doc_team_center, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            viewHolder.et_name = (EditText) convertView.findViewById(R.id.et_name);
            viewHolder.et_unit = (EditText) convertView.findViewById(R.id.et_unit);
            viewHolder.et_organ = (EditText) convertView.findViewById(R.id.et_organ);
            viewHolder.ll_jzgx = (LinearLayout) convertView.findViewById(R.id.ll_jzgx);
            viewHolder.et_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    etStr = s.toString();
                }
            });
            viewHolder.et_unit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    unitStr = s.toString();
                }
            });

            viewHolder.et_organ.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    orgStr = s.toString();
                }
            });

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DocTeam.Center center = mDatas.get(groupPosition);
        viewHolder.tv_name.setText(center.getName());

        int type = center.getType();
        // Type 0 or 1, or a collapsed group, hides both extra sections; an expanded type 3 shows
        // ll_jzgx; any other expanded type hides ll_jzgx and leaves et_name as it was from earlier
        // binds.
        if (type == 0 || type == 1 || !isExpanded) {
            viewHolder.et_name.setVisibility(View.GONE);
            viewHolder.ll_jzgx.setVisibility(View.GONE);
        } else if (type == 3) {
            viewHolder.et_name.setVisibility(View.GONE);
            viewHolder.ll_jzgx.setVisibility(View.VISIBLE);
            if (!"".equals(city)) {
                // setText fires the organ watcher, so orgStr also becomes the city. On the next
                // bind the field is no longer empty, so the else branch enables it again and the
                // lock lasts for only one bind.
                if ("".equals(viewHolder.et_organ.getText().toString())) {
                    viewHolder.et_organ.setText(city);
                    prefilledOrgStr = city;
                    viewHolder.et_organ.setEnabled(false);
                    viewHolder.et_organ.setFocusable(false);

                } else {
                    viewHolder.et_organ.setEnabled(true);
                    viewHolder.et_organ.setFocusable(true);
                }
            } else {
                viewHolder.et_organ.setEnabled(true);
                viewHolder.et_organ.setFocusable(true);
            }
        } else {
            viewHolder.ll_jzgx.setVisibility(View.GONE);
        }
        // Uses setSelected, not setChecked, so the checkbox's selected drawable state follows
        // expansion.
        viewHolder.cb_select.setSelected(isExpanded);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_doc_team_principal, null);
            childHolder = new ChildHolder();
            childHolder.ll_jzgx = (LinearLayout) convertView.findViewById(R.id.ll_jzgx);
            childHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            childHolder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            childHolder.et_name = (EditText) convertView.findViewById(R.id.et_name);
            childHolder.et_unit = (EditText) convertView.findViewById(R.id.et_unit);
            childHolder.et_organ = (EditText) convertView.findViewById(R.id.et_organ);
            childHolder.tv_hospita = (TextView) convertView.findViewById(R.id.tv_hospita);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Child rows are bound from the group's centers list; no null check here, unlike
        // getChildrenCount.
        DocTeam.Principal principal = mDatas.get(groupPosition).getCenters().get(childPosition);
        childHolder.tv_name.setText(principal.getName());
        // Wraps the hospital name in full-width parentheses; an empty name gives "" instead.
        childHolder.tv_hospita.setText(StrUtils.isEmpty(principal.nmOrgPi) ? "" : "（" + principal.nmOrgPi + "）");

        // Hides the hospital text for null or the literal "null"; an empty string keeps the view
        // visible but blank.
        if (!("null".equals(principal.nmOrgPi)) && principal.nmOrgPi != null) {
            childHolder.tv_hospita.setVisibility(View.VISIBLE);
        } else {
            childHolder.tv_hospita.setVisibility(View.GONE);
        }
        childHolder.cb_select.setChecked(principal.isSelect());
        // Only a selected child named "其他" opens the extra unit/organ section, and then the
        // hospital label is hidden.
        if ("其他".equals(principal.getName()) && principal.isSelect()) {
            childHolder.tv_hospita.setVisibility(View.GONE);
            childHolder.et_name.setVisibility(View.GONE);
            childHolder.ll_jzgx.setVisibility(View.VISIBLE);
            if (!"".equals(city)) {
                // Here the prefill depends on et_name being empty, not the organ field. While
                // et_name is empty, the organ text is overwritten with the city and locked on
                // every bind.
                if ("".equals(childHolder.et_name.getText().toString())) {
                    childHolder.et_organ.setText(city);
                    prefilledOrgStr = city;
                    childHolder.et_organ.setEnabled(false);
                    childHolder.et_organ.setFocusable(false);

                } else {
                    childHolder.et_organ.setEnabled(true);
                    childHolder.et_organ.setFocusable(true);
                }
            } else {
                childHolder.et_organ.setEnabled(true);
                childHolder.et_organ.setFocusable(true);
            }

        } else {
            childHolder.et_name.setVisibility(View.GONE);
            childHolder.ll_jzgx.setVisibility(View.GONE);
        }
        // These watchers are added on every bind, not only at inflation, so a recycled child view
        // gains another set each time it is rebound.
        childHolder.et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        childHolder.et_unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                unitStr = s.toString();
            }
        });
        childHolder.et_organ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                orgStr = s.toString();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }

    public String getEtStr() {
        return etStr;
    }

    static class ViewHolder {
        private LinearLayout ll_jzgx;
        private TextView tv_name;
        private CheckBox cb_select;
        private EditText et_name;
        private EditText et_unit;
        private EditText et_organ;

    }

    class ChildHolder {
        private LinearLayout ll_jzgx;
        private TextView tv_name;
        private CheckBox cb_select;
        private EditText et_name;
        private EditText et_unit;
        private EditText et_organ;
        private TextView tv_hospita;

    }
}
