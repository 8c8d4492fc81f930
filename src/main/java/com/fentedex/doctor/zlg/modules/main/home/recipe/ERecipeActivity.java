/*
 * Shows a read-only diagnosis and prescription detail built from a RecipeInfoBean passed in the
 * launching intent. processLogic first sets up the drug RecyclerView and its adapter, then reads
 * the bean and hands it to showViewData. showViewData fills the patient, complaint and
 * numbered-diagnosis text views. It flattens the drug lists of every prescription into one adapter
 * list, so the adapter must exist before showViewData runs.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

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

import java.util.ArrayList;
import java.util.List;

public class ERecipeActivity extends BaseAppCompatActivity {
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
     * Created in processLogic and filled only by showViewData's replaceData call; it holds drugs
     * from all prescriptions as one flat list.
     */
    private BaseCompatAdapter<RecipeInfoBean.PrescripListBean.DrugListBean, BaseViewHolder> detailsAdapter2;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_e_recipe);
        setShownTitle("诊断与处方详情");
        setRightTextVisibility(false);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void processLogic() {
        // The layout manager and divider are set before the adapter so rows are laid out and
        // separated as soon as data arrives.
        ryDrug.setLayoutManager(new LinearLayoutManager(mContext));
        //设置分割线
        ryDrug.addItemDecoration(new MyDecoration(mContext, 1, R.drawable.draw_line));

        // Binds one drug row per item; all values are set as text, so numbers are turned into
        // strings by concatenation.
        detailsAdapter2 = new BaseCompatAdapter<RecipeInfoBean.PrescripListBean.DrugListBean, BaseViewHolder>(R.layout.itme_sign_details) {
            @Override
            protected void convert(BaseViewHolder helper, RecipeInfoBean.PrescripListBean.DrugListBean item) {
                helper.setText(R.id.tv_na, item.getProductGName());
                helper.setText(R.id.tv_desSpec, item.getModel());
                // Quantity and unit are joined with no separator, e.g. a quantity of 2 and a unit
                // of "box" show as "2box".
                helper.setText(R.id.tv_num, item.getNumInt() + item.getUnit());
                // Every space in the dosage is replaced, e.g. "0.5 g" becomes "0.5/每次g".
                helper.setText(R.id.tv_idFreqcaDef, item.getDosage().replace(" ", "/每次"));
                helper.setText(R.id.tv_idUsgeDef, item.getFrequency());
                helper.setText(R.id.tv_date, item.getCnDaysMedord() + "天");
                // Registers the two row buttons so their clicks reach the adapter's child-click
                // callback instead of the row itself.
                helper.addOnClickListener(R.id.tv_right_edit).addOnClickListener(R.id.tv_right_det);
            }
        };
        ryDrug.setAdapter(detailsAdapter2);

        // The bean is null when the extra is absent, and showViewData then returns without
        // touching any view.
        RecipeInfoBean bean = getIntent().getParcelableExtra("RecipeInfoBean");
        showViewData(bean);
    }

    private void showViewData(RecipeInfoBean bean) {
        if (bean == null) return;
        RecipeInfoBean.PatientBean pinfo = bean.getPatient();
        if (pinfo != null) {
            tvName.setText(pinfo.getNmPatient());
            tvSexAge.setText(pinfo.getSexAge());
            tvPhone.setText(pinfo.getPhone());
        }
        MedRec.RecInfoBean recInfo = bean.getRecInfo();
        if (recInfo != null) {
            tvDesc.setText(recInfo.getDesProb());
        }
        List<DiagnosisQuery.DieListBean> diaList = bean.getDiaList();
        StringBuilder diaBuilder = new StringBuilder();
        // The null check sits in the loop condition, so a null or empty list leaves tvDia empty;
        // two diagnoses A and B give "1. A\nB" as "1. A" and "2. B" on separate lines, with no
        // trailing newline.
        for (int i = 0; diaList != null && i < diaList.size(); i++) {
            diaBuilder.append(i + 1).append(". ").append(diaList.get(i).getNa());
            if (i < diaList.size() - 1) {
                diaBuilder.append("\n");
            }
        }
        tvDia.setText(diaBuilder.toString());

        // A null prescription list leaves the adapter's previous contents in place; null drug
        // lists inside it are skipped, and order follows prescriptions and then drugs.
        List<RecipeInfoBean.PrescripListBean> prescripList = bean.getPrescripList();
        if (prescripList != null) {
            List<RecipeInfoBean.PrescripListBean.DrugListBean> data = new ArrayList<>();
            for (RecipeInfoBean.PrescripListBean item : prescripList) {
                List<RecipeInfoBean.PrescripListBean.DrugListBean> drugList = item.getDrugList();
                if (drugList != null) {
                    data.addAll(drugList);
                }
            }
            if (prescripList != null) {
                detailsAdapter2.replaceData(data);
            }
        }
    }
}
