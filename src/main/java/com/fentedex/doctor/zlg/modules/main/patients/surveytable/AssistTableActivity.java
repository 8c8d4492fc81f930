/*
 * Shows a patient's supplementary examination reports, newest first, each with its name, date and
 * a row of thumbnails, and lets the doctor upload or delete reports. findViews makes sure the
 * report group from the intent has a list, and loadView sorts that list and builds the adapter.
 * Uploading opens UploadReportActivity with request code 10010. A returning upload and a confirmed
 * delete both call taskQuery, which downloads the section again, sorts it and puts it into the
 * same adapter.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.surveytable.InspectionReportVo;
import com.fentedex.doctor.zlg.bean.input.surveytable.SupplementaryExaminationVo;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssistTableActivity extends BaseAppCompatActivity {

    /**
     * Both views are assigned by AssistTableActivity_ViewBinding; they are null before binding and
     * after unbind.
     */
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    /**
     * Holds the report group from the intent, or an empty one created in findViews when the intent
     * had none; taskQuery reads its list to choose how to refresh the adapter.
     */
    private SupplementaryExaminationVo supplementaryExaminationVo;
    private PicAdapter adapter;
    /**
     * The caller must pass this extra: delTable and taskQuery read its yltBasicsId, and the upload
     * screen receives it.
     */
    private Patient patient;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_assist_table);

        supplementaryExaminationVo = (SupplementaryExaminationVo) getIntent().getSerializableExtra("supplementaryExaminationVo");
        patient = (Patient) getIntent().getSerializableExtra("patient");

        tv_title.setText("辅助检查");
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void findViews() {
        if (supplementaryExaminationVo == null) {//本地新建的需要new下
            supplementaryExaminationVo = new SupplementaryExaminationVo();
            supplementaryExaminationVo.inspectionReport = new ArrayList<>();
        }

        // Both branches end in loadView; the else only covers a group that arrived with a null
        // list, giving it an empty one so the sort and the adapter get a real list.
        if (supplementaryExaminationVo.inspectionReport != null && !supplementaryExaminationVo.inspectionReport.isEmpty()) {
            loadView();
        } else {
            if (supplementaryExaminationVo.inspectionReport == null) {
                supplementaryExaminationVo.inspectionReport = new ArrayList<>();
            }
            loadView();
        }
    }

    @Override
    protected void addListener() {
        llUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UploadReportActivity.class);
                intent.putExtra("patient", patient);
                // This request code must match the check in onActivityResult, or the list is not
                // refreshed after an upload.
                startActivityForResult(intent, 10010);
            }
        });
    }

    private void loadView() {
        //反序
        invertOrderList(supplementaryExaminationVo.inspectionReport);

        adapter = new PicAdapter(supplementaryExaminationVo.inspectionReport);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.ivDel) {
                    // The item is read when the delete icon is tapped and kept final, so the
                    // confirm handler deletes the report that was tapped.
                    final InspectionReportVo inspectionReportVo = AssistTableActivity.this.adapter.getItem(position);
                    DisplayUtil.showIOSAlertDialog(mContext, "", "确认删除吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delTable(inspectionReportVo);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        initLinearV(mContext, rvItem);
        rvItem.setAdapter(adapter);
    }

    /**
     * Sorts the list in place by its yyyy-MM-dd time, latest first, and returns the same list. It
     * compares each position with every later one and swaps when the earlier slot holds the older
     * date. Example, starting from A (oldest), B (newest), C: A vs B swaps to B, A, C; B vs C
     * stays; A vs C swaps, giving B, C, A. Reports from the same day never swap, and a pair whose
     * time cannot be parsed is left as it is.
     */
    private List<InspectionReportVo> invertOrderList(List<InspectionReportVo> list) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        InspectionReportVo inspectionReportVo = new InspectionReportVo();
        //按时间从新到旧排序
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                try {
                    Date dt1 = formatter.parse(list.get(i).time);
                    Date dt2 = formatter.parse(list.get(j).time);
                    if (dt1.before(dt2)) {
                        inspectionReportVo = list.get(i);
                        list.set(i, list.get(j));
                        list.set(j, inspectionReportVo);
                    }
                } catch (ParseException e) {
                }
            }
        }
        return list;
    }

    /**
     * Renders one report per row: its type, its time, a delete icon and one thumbnail per picture
     * URL.
     */
    static class PicAdapter extends BaseQuickAdapter<InspectionReportVo, BaseViewHolder> {
        private DisplayImageOptions options;

        public PicAdapter(@Nullable List<InspectionReportVo> data) {
            super(R.layout.item_assist_table, data);
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }

        @Override
        protected void convert(BaseViewHolder helper, InspectionReportVo item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_time = helper.getView(R.id.tv_time);
            helper.addOnClickListener(R.id.ivDel);

            LinearLayout ll_pic = helper.getView(R.id.ll_pic);
            // Rows are recycled, so old thumbnails are cleared before this item's pictures are
            // added.
            ll_pic.removeAllViews();

            // pictures holds comma-separated URLs, and empty pieces are skipped, so "a,,b" yields
            // two thumbnails.
            String str[] = item.pictures.split(",");
            for (int i = 0; i < str.length; i++) {
                if (!TextUtils.isEmpty(str[i])) {
                    ll_pic.addView(addView(str[i], helper));
                }
            }

            tv_name.setText(item.reportType);
            tv_time.setText(item.time);
        }

        private View addView(final String path, BaseViewHolder holder) {
            View view = View.inflate(mContext, R.layout.item_image_pic, null);
            ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            // The size limits are given in dp and converted to pixels, 150 wide by 90 high, while
            // the side padding of 10 is in raw pixels.
            iv_photo.setMaxWidth(DisplayUtil.dip2px(mContext, 150));
            iv_photo.setMaxHeight(DisplayUtil.dip2px(mContext, 90));
            iv_photo.setPadding(10, 0, 10, 0);

            ImageLoader.getInstance().displayImage(path, iv_photo, options);
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> mData = new ArrayList<>();
                    mData.add(path);

                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    intent.putExtra("currentPage", 0);
                    intent.putExtra("picUrls", mData);
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                    // that is not an Activity; with the flag, the start works from the adapter's
                    // mContext whatever its type.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Gives the list a vertical linear layout manager, declares its size fixed and turns off
     * nested scrolling.
     */
    public static void initLinearV(Context context, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that is both not OK and without data is ignored; a cancel that still
        // returns data, or an OK with null data, goes on to the refresh below.
        if (data == null && resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 10010) {
            taskQuery();//重新加载是否存在表单情况
        }
    }

    private void delTable(InspectionReportVo inspectionReportVo) {
        if (inspectionReportVo == null) {
            DisplayUtil.showToast("删除失败");
            return;
        }

        final Map param = new HashMap<>();
        param.put("idPatient", patient.yltBasicsId);
        param.put("tableCode", "0201");
        // cdIndexGroup identifies the report to delete, and tableCode 0201 with the patient id
        // selects the table it belongs to.
        param.put("cdIndexGroup", inspectionReportVo.cdIndexGroup);

        setShowLogoLoading(true);
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.DEL_EXT_TABLE, param, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonResult) throws JSONException {
                // Success fetches the whole section again instead of removing the row locally; the
                // response body is not examined here.
                taskQuery();
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast("网络错误");
            }
        });
        okHttpUtil.postCloud();
    }

    private void taskQuery() {
        setShowLogoLoading(true);
        Map param = new HashMap<>();
        param.put("idPatient", patient.yltBasicsId);
        param.put("tableCode", "0201");
        param.put("secName", "supplementaryExamination");
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.QUERY_EXT_TABLE, param, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonResult) throws JSONException {
                // A missing header throws JSONException, which onLoadSuccess passes on; any
                // errcode other than 0 leaves the current rows as they are.
                int errcode = jsonResult.getJSONObject("header").getInt("errcode");
                if (errcode == 0) {
                    // A missing data object or an empty section string leaves mDataList empty, so
                    // every row is cleared.
                    JSONObject data = jsonResult.optJSONObject("data");
                    Gson gson = new Gson();
                    List<InspectionReportVo> mDataList = new ArrayList<>();
                    if (data != null) {
                        String str = data.optString("supplementaryExamination");
                        if (!TextUtils.isEmpty(str)) {
                            // The section arrives as a JSON string inside data and is parsed into
                            // a SupplementaryExaminationVo; only its report list is kept.
                            mDataList.addAll(gson.fromJson(str, SupplementaryExaminationVo.class).inspectionReport);
                        }
                    }

                    // The refreshed list is sorted newest first before it is shown.
                    invertOrderList(mDataList);
                    // The branch depends on whether the group this screen opened with had reports:
                    // if it had, replaceData is used; a screen that opened empty uses setNewData
                    // to install the fetched list.
                    if (supplementaryExaminationVo.inspectionReport != null && !supplementaryExaminationVo.inspectionReport.isEmpty()) {
                        adapter.replaceData(mDataList);
                    } else {
                        adapter.setNewData(mDataList);
                    }
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast("网络错误");
            }
        });
        okHttpUtil.getCloud();
    }
}
