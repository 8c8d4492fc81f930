/*
 * Shows the doctors held in the class-level list docsBeans through a CommonAdapter that draws a
 * round avatar, name, title with department, hospital and speciality for each one. Tapping a row
 * copies that doctor's fields into a DocFocusListVo and opens DocDetailsActivity with isFollow set
 * to false. The list view field comes from the companion ViewBinding, not from findViews.
 * processLogic builds the image options before creating the adapter, because the adapter's convert
 * method reads them.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.consultation.ConsultationDetail;
import com.fentedex.doctor.zlg.bean.input.docfocus.DocFocusListVo;
import com.fentedex.doctor.zlg.modules.main.me.docfocus.DocDetailsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 会诊医生列表界面
 */
public class ConsultationDoctorsActivity extends BaseAppCompatActivity {

    @BindView(R.id.lv_doc_list)ListView lv_doc_list;

    /**
     * Static, so it is shared by every instance of this activity and outlives each one. The click
     * handler indexes it by row position, so its contents must match what the adapter shows.
     */
    static List<ConsultationDetail.ConsDocsBean> docsBeans = new ArrayList<>();
    private CommonAdapter<ConsultationDetail.ConsDocsBean> adapter;
    private DisplayImageOptions options;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_consultation_doctors);
        setRightTextVisibility(false);
        setShownTitle("会诊医生");
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        lv_doc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                // The row position is used directly as the list index.
                ConsultationDetail.ConsDocsBean bean = docsBeans.get(position);
                DocFocusListVo docFocusListVo = new DocFocusListVo();
                // Each ConsDocsBean value is copied field by field into the DocFocusListVo that
                // the details screen receives.
                docFocusListVo.idDocFollow = bean.getIdDocCons();
                docFocusListVo.followDocName = bean.getNmDocCons();
                docFocusListVo.hospital = bean.getNmHosCons();
                docFocusListVo.department = bean.getNmDeptCons();
                docFocusListVo.title = bean.getTitleDocCons();
                docFocusListVo.descs = bean.getDescs();
                docFocusListVo.major = bean.getMajor();
                docFocusListVo.avator = bean.getAvator();
                Intent intent = new Intent(mContext, DocDetailsActivity.class);
                // Opens the details screen in its non-follow mode.
                intent.putExtra("isFollow", false);
                intent.putExtra("docFocusListVo", docFocusListVo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Caches bitmaps in memory, shows ic_doc_default while loading, on failure and for an
        // empty URI, and rounds corners with a 200-pixel radius.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.ic_doc_default)
                .showImageForEmptyUri(R.drawable.ic_doc_default)
                .showImageOnLoading(R.drawable.ic_doc_default)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
        adapter = new CommonAdapter<ConsultationDetail.ConsDocsBean>(mContext, docsBeans,
                R.layout.item_consultation_doc) {
            @Override
            public void convert( ViewHolder holder, ConsultationDetail.ConsDocsBean bean) {
                // The avatar URL is the AVATOR base prefix followed by the bean's avatar value.
                holder.setImageView(R.id.iv_head, ConstantURLs.AVATOR + bean.getAvator(), options);
                holder.setText(R.id.tv_name, bean.getNmDocCons());
                // Shows the title and department separated by two spaces, for example "Chief
                // Cardiology".
                holder.setText(R.id.tv_doc_title, bean.getTitleDocCons() + "  " + bean.getNmDeptCons());
                holder.setText(R.id.tv_hospital, bean.getNmHosCons());
                holder.setText(R.id.tv_reason, "擅长：" + bean.getMajor());
                // Draws the speciality line in grey #999999.
                holder.setTextColor(R.id.tv_reason, "#999999");
            }
        };
        lv_doc_list.setAdapter(adapter);
    }
}
