/*
 * Binds one doctor-team row, switching between a self-group layout (a single title line) and an
 * organisation layout (org name, employee name, hospital). A row can also show a header label, an
 * avatar, a count badge and a footer. The footer's arrow, and the meaning of tapping it, depend on
 * whether its text equals MORE. Footer taps go to the single OnActionListener set through
 * setOnActionListener, with the item's tag, current adapter position and an isMore flag.
 */
package com.fentedex.moudle_home.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.entity.DoctorTeamEntity;

public class DoctorTeamAdapter extends BaseQuickAdapter<DoctorTeamEntity.DoctorTeamSelfEntity, BaseViewHolder> {
    private OnActionListener onActionListener;
    /**
     * Footer text compared by value in both the arrow choice and the click handler to decide the
     * isMore flag.
     */
    private final String MORE = "查看更多";

    public DoctorTeamAdapter() {
        super(R.layout.item_recy_doctor_team_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamEntity.DoctorTeamSelfEntity item) {
        // The header label is shown only for items flagged isHead(), but its text is set on every
        // bind.
        View viewById = helper.getView(R.id.tv_head_name);
        if (item.isHead()) {
            viewById.setVisibility(View.VISIBLE);
        } else {
            viewById.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_head_name, item.getHeadName());
        TextView tv_title_name = (TextView) helper.getView(R.id.tv_title_name);
        LinearLayout ll_root_content = (LinearLayout) helper.getView(R.id.ll_root_content);
        // Self-group rows hide the organisation block and show only the employee name as a title;
        // other rows do the reverse.
        if (item.isSelfGroup()) {
            ll_root_content.setVisibility(View.GONE);
            tv_title_name.setVisibility(View.VISIBLE);
            tv_title_name.setText(item.getNmEmp());
        } else {
            ll_root_content.setVisibility(View.VISIBLE);
            tv_title_name.setVisibility(View.GONE);

            // Null or empty org, employee and hospital names become "", so the views never receive
            // null.
            String title = TextUtils.isEmpty(item.getNmOrg()) ? "" : item.getNmOrg();
            helper.setText(R.id.tv_title, title);

            String name = TextUtils.isEmpty(item.getNmEmp()) ? "" : item.getNmEmp();
            String hospital = TextUtils.isEmpty(item.getNmHospital()) ? "" : item.getNmHospital();

            TextView tv_name = (TextView) helper.getView(R.id.tv_name);

            // An empty employee name hides its TextView instead of leaving a blank gap.
            if (TextUtils.isEmpty(name)) {
                tv_name.setVisibility(View.GONE);
            } else {
                tv_name.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_name, name);
            }
            helper.setText(R.id.tv_hospital, hospital);
        }


        ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
        GlideUtils.loadHeaderUrl(mContext, item.getAvator(), iv_head);

        View tv_left_text = helper.getView(R.id.tv_left_text);

        // The count badge appears only for self-group or organisation rows.
        if (item.isSelfGroup() || item.isOrg()) {
            tv_left_text.setVisibility(View.VISIBLE);
        } else {
            tv_left_text.setVisibility(View.GONE);
        }

        // Self-group rows show a patient count with a prefix; every other row shows an employee
        // count.
        if (item.isSelfGroup()){
            helper.setText(R.id.tv_left_text,"查看患者"+item.getCountPatient()+"人");
        }else {
            helper.setText(R.id.tv_left_text,item.getCountEmp()+"人");
        }


        View ll_foot_root = helper.getView(R.id.ll_foot_root);

        // The footer block is shown only when getIsFoot() is true, yet its text and arrow are set
        // on every bind.
        if (item.getIsFoot()) {
            ll_foot_root.setVisibility(View.VISIBLE);
        } else {
            ll_foot_root.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_foot, item.getFootName());

        TextView tv_foot = helper.getView(R.id.tv_foot);

        // Text equal to MORE gets the down arrow; any other text, including an empty one, gets the
        // up arrow.
        Drawable drawable = mContext.getResources().getDrawable(MORE.equals(item.getFootName()) ? R.drawable.gxy_jzgx_ic_blue_down : R.drawable.gxy_jzgx_ic_blue_up);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_foot.setCompoundDrawables(null, null, drawable, null);


        LinearLayout ll_foot_root_1 = helper.getView(R.id.ll_foot_root);
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item.
        ll_foot_root_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isMore = item.getFootName().equals(MORE);
                if (onActionListener != null) {
                    // getAdapterPosition() is read at click time, so the reported position follows
                    // later list changes rather than the position at bind time.
                    onActionListener.onMore(item.getTag(), helper.getAdapterPosition(), isMore, item);
                }
            }
        });

    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Callback for footer taps; isMore is true when the footer text equals MORE.
     */
    public interface OnActionListener {
        void onMore(int tag, int position, boolean isMore, DoctorTeamEntity.DoctorTeamSelfEntity item);
    }
}
