/*
 * Lists requests from doctors to join a team. Each row shows the avatar, name and hospital, plus a
 * status: 0 shows agree/reject buttons, 1 shows the agreed label and 2 shows the rejected label.
 * Tapping agree or reject posts the doctor id and the chosen status to the audit URL through
 * OkHttpUtil. When the server reply has status 1, the item's status in the backing list is updated
 * and the list is redrawn, which swaps the buttons for the label.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DocTeamVerfy;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 医生团队审核Adapter
 */

public class DocTeamVerifyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DocTeamVerfy> datas;
    private DisplayImageOptions options;
    private Context context;

    public DocTeamVerifyAdapter(Context context, List<DocTeamVerfy> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.context = context;

        // No placeholder images are set, so a row without an avatar shows whatever the layout's
        // ImageView defines.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null guard as in the other adapters.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DocTeamVerfy docTeamVerfy = datas.get(position);
        // A new view is inflated on every call and convertView is ignored, so no state carries
        // over from an earlier row.
        View view = inflater.inflate(R.layout.item_doc_tem_verify, null);

        ImageView ivAvg = (ImageView) view.findViewById(R.id.iv_avg);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvHospital = (TextView) view.findViewById(R.id.tv_hospital);
        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
        LinearLayout llAgreeReject = (LinearLayout) view.findViewById(R.id.ll_agree_reject);
        TextView tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        TextView tvReject = (TextView) view.findViewById(R.id.tv_reject);

        //注意需要满足条件，才能给ImageView 控件赋值
        if (!StrUtils.isEmpty(docTeamVerfy.getAvator())) {
            ImageLoader.getInstance().displayImage(docTeamVerfy.getAvator(), ivAvg, options);
        }
        tvName.setText(docTeamVerfy.getName() + "申请加入团队");
        tvHospital.setText(docTeamVerfy.getHospital());
        // A status other than 0, 1 or 2 leaves both views at their layout defaults.
        if (docTeamVerfy.getStatus() == 0) {
            tvStatus.setVisibility(View.GONE);
            llAgreeReject.setVisibility(View.VISIBLE);
        } else if (1 == docTeamVerfy.getStatus()) {
            tvStatus.setVisibility(View.VISIBLE);
            llAgreeReject.setVisibility(View.GONE);
            tvStatus.setText("已同意");
        } else if (2 == docTeamVerfy.getStatus()) {
            tvStatus.setVisibility(View.VISIBLE);
            llAgreeReject.setVisibility(View.GONE);
            tvStatus.setText("已拒绝");
        }

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" means agree and "2" means reject; these strings are later parsed back into
                // the item's status, and false is passed as the cancelable flag.
                submitDataToServer(ConstantURLs.PROCESS_AUDIT_STATUS, false, docTeamVerfy.getDocid(), "1", position);
            }
        });
        tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDataToServer(ConstantURLs.PROCESS_AUDIT_STATUS, false, docTeamVerfy.getDocid(), "2", position);
            }
        });

        return view;
    }

    /**
     * 提交审核结果到服务器，成功后更新该项状态
     */
    private void submitDataToServer(String url, boolean cancelable, int docId, final String status, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("docId", String.valueOf(docId));
        params.put("status", status);

        OkHttpUtil http = new OkHttpUtil(context, url, params, cancelable, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // optInt returns 0 when "status" is missing, so such a reply leaves the item
                // unchanged, as any value other than 1 does.
                int status1 = jsonObject.optInt("status");
                if (1 == status1) {
                    //修改单个
                    DocTeamVerfy team = datas.get(position);
                    // Integer.valueOf turns "1" or "2" into the new status; position is the index
                    // captured when the row was bound.
                    team.setStatus(Integer.valueOf(status));

                    // Removing and re-adding the same object at the same index keeps the list
                    // order; notifyDataSetChanged then redraws so the row shows its new label.
                    datas.remove(position);
                    datas.add(position, team);
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onLoadFailure(String msg) {

            }
        });
        http.post();
    }

}
