/*
 * Shows the details of one electronic prescription: the patient's name, sex and age, and phone,
 * the problem description, a numbered list of diagnoses, and every drug in a list. processLogic()
 * sets up the drug RecyclerView and its row adapter first. It then takes the RecipeInfoBean from
 * the chat helper's static field, or from the intent extra, and passes it to showViewData(), which
 * fills the text views and loads the drug rows. The bound views must be ready before
 * processLogic() runs.
 */
package com.fentedex.doctor.zlg.cloudroom;

import android.content.Intent;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallavan.examplet.doctorlibrary.base.BaseCompatAdapter;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.dallavan.examplet.doctorlibrary.utils.MyDecoration;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.bean.input.MedRec;
import com.fentedex.doctor.zlg.bean.input.RecipeInfoBean;
import com.fentedex.doctor.zlg.cloudroom.im.CloudChatLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <HTML>
 * <DL>
 * <DT><B>Description:</B>
 * <br>
 * <br>电子处方详情
 * <br>
 * </DT>
 * </DL>
 */

public class CloudERecipeActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvState)
    AppCompatTextView tvState;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvSexAge)
    AppCompatTextView tvSexAge;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvDesc)
    AppCompatTextView tvDesc;
    @BindView(R.id.tvDia)
    AppCompatTextView tvDia;
    @BindView(R.id.ryDrug)
    RecyclerView ryDrug;
    /**
     * Created in processLogic() before showViewData() uses it, so showViewData() must not run
     * before processLogic().
     */
    private BaseCompatAdapter<RecipeInfoBean.PrescripListBean.DrugListBean, BaseViewHolder> drugDetailsAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_e_recipe);
        setShownTitle("诊断与处方详情");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void processLogic() {
        // The decoration draws the draw_line drawable between drug rows.
        ryDrug.setLayoutManager(new LinearLayoutManager(mContext));
        ryDrug.addItemDecoration(new MyDecoration(mContext, 1, R.drawable.draw_line));

        drugDetailsAdapter = new BaseCompatAdapter<RecipeInfoBean.PrescripListBean.DrugListBean, BaseViewHolder>(R.layout.itme_sign_details) {
            @Override
            protected void convert(BaseViewHolder helper, RecipeInfoBean.PrescripListBean.DrugListBean item) {

                helper.setText(R.id.tv_na, item.getProductGName());
                helper.setText(R.id.tv_desSpec, item.getModel());
                // The quantity and its unit are joined with no separator.
                helper.setText(R.id.tv_num, item.getNumInt() + item.getUnit());
                // Every space in the dosage text becomes /每次, so a dosage of "10mg " shows as
                // "10mg/每次".
                helper.setText(R.id.tv_idFreqcaDef, item.getDosage().replace(" ", "/每次"));
                helper.setText(R.id.tv_idUsgeDef, item.getFrequency());
                // Concatenating onto a string turns the day count into text before 天 is appended,
                // so 7 shows as 7天.
                helper.setText(R.id.tv_date, "" + item.getCnDaysMedord() + "天");
                // Registers the edit and delete child views of each row as click targets on the
                // adapter.
                helper.addOnClickListener(R.id.tv_right_edit).addOnClickListener(R.id.tv_right_det);
            }

        };
        ryDrug.setAdapter(drugDetailsAdapter);

        Intent intent = getIntent();
        // The bean held by the chat helper takes precedence over the intent extra
        RecipeInfoBean bean = CloudChatLayoutHelper.recipeInfoBeanY;
        if (bean == null) {
            bean = intent.getParcelableExtra("RecipeInfoBean");
        }
        showViewData(bean);
    }

    private void showViewData(RecipeInfoBean infoBean) {
        // With no bean, every view keeps its layout default and the drug list stays empty.
        if (infoBean == null) {
            return;
        }
        RecipeInfoBean.PatientBean patientBean = infoBean.getPatient();
        // Patient fields are skipped when the patient is absent, but the diagnosis and drug
        // sections are still filled.
        if (patientBean != null) {
            tvName.setText(patientBean.getNmPatient());
            tvSexAge.setText(patientBean.getSexAge());
            tvPhone.setText(patientBean.getPhone());
        }

        MedRec.RecInfoBean diaBean = infoBean.getRecInfo();
        if (diaBean != null) {
            tvDesc.setText(diaBean.getDesProb());
        }
        List<DiagnosisQuery.DieListBean> diaList = infoBean.getDiaList();
        StringBuilder builder = new StringBuilder();

        // Numbers each diagnosis from 1 and puts a newline between entries but not after the last.
        // For diagnoses A and B the text is "1. A\n2. B". A null or empty list leaves the builder
        // empty, so tvDia is set to blank text.
        if (diaList != null) {
            for (int i = 0; i < diaList.size(); i++) {
                builder.append(i + 1).append(". ").append(diaList.get(i).getNa());
                if (i < diaList.size() - 1) {
                    builder.append("\n");
                }
            }
        }
        tvDia.setText(builder.toString());

        // Merges the drug lists of all prescriptions, in order, into one flat list for the
        // adapter. Prescriptions without a drug list add nothing, and a null prescription list
        // leaves the adapter's data unchanged.
        List<RecipeInfoBean.PrescripListBean> presList = infoBean.getPrescripList();
        if (presList != null) {
            List<RecipeInfoBean.PrescripListBean.DrugListBean> dataList = new ArrayList<>();
            for (RecipeInfoBean.PrescripListBean bean : presList) {
                List<RecipeInfoBean.PrescripListBean.DrugListBean> item = bean.getDrugList();
                if (item != null) {
                    dataList.addAll(item);
                }
            }
            if (presList != null) {
                drugDetailsAdapter.replaceData(dataList);
            }
        }
    }


}
