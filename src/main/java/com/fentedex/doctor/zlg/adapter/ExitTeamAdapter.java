/*
 * Lists members who left a team, one row each showing team name, center and doctor name read from
 * the public fields of ExitTeamVo.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ExitTeamVo;

import java.util.List;

/**
 * 退出团队成员列表
 */
public class ExitTeamAdapter extends CommonAdapter<ExitTeamVo> {
    public ExitTeamAdapter(Context context, List<ExitTeamVo> datas) {
        super(context, datas, R.layout.item_exit_team);
    }

    @Override
    public void convert(ViewHolder vh, ExitTeamVo educationTrainingInqueryVo) {
        TextView teamName = (TextView) vh.getView(R.id.tv_teamName);
        TextView exit = (TextView) vh.getView(R.id.tv_exit);
        TextView center = (TextView) vh.getView(R.id.tv_center);
        TextView name = (TextView) vh.getView(R.id.tv_name);
        // A null field shows as empty text, since TextView treats null as an empty string.
        teamName.setText(educationTrainingInqueryVo.nmGroup);
        center.setText(educationTrainingInqueryVo.center);
        name.setText(educationTrainingInqueryVo.docName);
    }
}
