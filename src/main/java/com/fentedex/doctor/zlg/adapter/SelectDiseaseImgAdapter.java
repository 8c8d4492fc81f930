/*
 * Lists DiseaseCourse records with the visit time, description and who added each record, plus a
 * nested grid of that record's images. Each record's grid gets its own CommonAdapter; tapping an
 * image's root toggles its full URL in selectImg, and tapping the image opens GalleryActivity at
 * that image with the record's whole image list. The caller can seed selectImg before binding and
 * read it back afterwards.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.DiseaseCourse;
import com.fentedex.doctor.zlg.bean.input.MedicalRecordImage;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:选择病历
 */
public class SelectDiseaseImgAdapter extends CommonAdapter<DiseaseCourse> {

    // 选中的图片
    private ArrayList<String> selectImg = new ArrayList<>();

    /**
     * Memory caching only, with no placeholder images.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();

    public SelectDiseaseImgAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_select_disease_img);
    }

    @Override
    public void convert(ViewHolder holder, final DiseaseCourse item) {
        holder.setText(R.id.tv_time, item.getSee_time())
                .setText(R.id.tv_disease_desc, item.getMedicaldesc());
        // A docid of 0 marks a record added by the patient; any other value names the adding
        // doctor through getDocName.
        if(item.getDocid()==0){// 由患者本人修改  如果 是0 ，由患者本人上传的病历
            holder.setText(R.id.tv_create_person, "由患者本人添加");
        }else {
            holder.setText(R.id.tv_create_person, "由" + item.getDocName() + "医生添加");
        }

        // 如果该病历有图片
        if (item.getMedicalRecordImages() != null && item.getMedicalRecordImages().size() > 0) {
            holder.setVisibility(R.id.cgv_diagnose, true);
            final List<MedicalRecordImage> imgList = item.getMedicalRecordImages();
            CustomGridView cgv = holder.getView(R.id.cgv_diagnose);
            // A new inner adapter is built on every bind, so the grid always reflects this
            // record's images.
            cgv.setAdapter(new CommonAdapter<MedicalRecordImage>(mContext, imgList, R.layout.item_select_img) {
                @Override
                public void convert(ViewHolder holder, MedicalRecordImage item) {
                    // Only type 0 images get a real picture and a select handler; other types show
                    // the default icon.
                    if (item.getType() == 0) {
                        String path = item.getPath();
                        if (!StrUtils.isEmpty(path)
                                && !path.contains("HTTP://")
                                && !path.contains("HTTPS://")
                                && !path.contains("http://")
                                && !path.contains("https://")) {
                            path = ConstantURLs.AVATOR + path;
                        }
                        holder.setImageView(R.id.iv_image, path, options);

                        final CheckBox cbSelect = holder.getView(R.id.cb_select);
                        // The check state is derived from selectImg using the full URL, so the
                        // URLs stored there are the prefixed ones.
                        cbSelect.setChecked(selectImg.contains(path));
                        final String finalPath = path;
                        holder.setOnClickListener(R.id.ll_select_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Toggles based on the box's state before the tap; the box itself
                                // is not changed here.
                                if (!cbSelect.isChecked()) {
                                    selectImg.add(finalPath);
                                } else {
                                    selectImg.remove(finalPath);
                                }
                                // 刷新适配器，更改状态
                                notifyDataSetChanged();
                            }
                        });

                    } else {
                        holder.setImageView(R.id.iv_image, R.mipmap.ic_image_default);
                    }
                    // 查看大图
                    final int currentPage = mPosition;
                    holder.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GalleryActivity.class);
                            intent.putExtra("currentPage", currentPage);
                            // The whole image list of this record is passed, and the cast requires
                            // that list to be Serializable at runtime.
                            intent.putExtra("medicalRecordImageList", (Serializable) mData);
                            // NEW_TASK lets mContext start the gallery even when it is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                }
            });
        } else {
            holder.setVisibility(R.id.cgv_diagnose, false);
        }
    }

    // 从外部设置和获取选中的图片
    public void setSelectImg(ArrayList<String> selectImg) {
        // The list is stored by reference, so later taps change the caller's list directly.
        this.selectImg = selectImg;
    }

    public ArrayList<String> getSelectImg() {
        // Returns the live list rather than a copy.
        return selectImg;
    }
}
