/*
 * Runs a four-step prescribing flow: a patient summary with photos, a diagnosis list, a medicine
 * list, and a read-only review that is signed. processLogic builds each page's adapter and then
 * fills them from the RecipeInfoBean extra. btnNext and btnPrev move pageIndex, and showPage shows
 * one llPage at a time. Search and edit screens are opened with startActivity, and their choices
 * come back through onNewIntent, which uses editDiaIndex or editMedIndex (saved before launch) to
 * replace or append. Leaving step 2 saves the medical record and refreshes outpNo; signing posts
 * the medicines, outpNo and a verification code.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import android.content.Intent;
import android.os.Parcelable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.dallavan.examplet.doctorlibrary.bean.SignBean;
import com.dallavan.examplet.doctorlibrary.utils.MyDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.RecipeMedAdapter;
import com.fentedex.doctor.zlg.adapter.RecipeMedEditAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MedRec;
import com.fentedex.doctor.zlg.bean.input.RecipeInfoBean;
import com.fentedex.doctor.zlg.bean.output.MedPersObj;
import com.fentedex.doctor.zlg.modules.main.home.msg.ConversationActivity;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.popupwindow.PhoneVCodePopWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.RecipeRefusePopWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.RepeatedUsePopWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 开具处方界面
 */
public class RecipeEditActivity extends BaseAppCompatActivity {
    private RepeatedUsePopWindow repeatedUsePopWindow;
    @BindView(R.id.ivHead)
    AppCompatImageView ivHead;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvDepartment)
    AppCompatTextView tvDepartment;
    @BindView(R.id.tvDocName)
    AppCompatTextView tvDocName;
    @BindView(R.id.tvAddDiagnosis)
    AppCompatTextView tvAddDiagnosis;
    @BindView(R.id.tvMainDia)
    AppCompatTextView tvMainDia;
    @BindView(R.id.tvMainDia2)
    AppCompatTextView tvMainDia2;
    @BindView(R.id.btnPrev)
    AppCompatButton btnPrev;
    @BindView(R.id.btnNext)
    AppCompatButton btnNext;
    @BindView(R.id.tvAddMed)
    AppCompatTextView tvAddMed;
    @BindView(R.id.etDesc)
    AppCompatEditText etDesc;
    @BindView(R.id.clvMed)
    RecyclerView clvMed;
    @BindView(R.id.clvDiagnosis)
    CustomListView clvDiagnosis;
    @BindView(R.id.tvAllergen)
    AppCompatTextView tvAllergen;
    @BindView(R.id.tvLiver)
    AppCompatTextView tvLiver;
    @BindView(R.id.tvRenal)
    AppCompatTextView tvRenal;
    @BindView(R.id.tvFertility)
    AppCompatTextView tvFertility;
    @BindView(R.id.llPage1)
    LinearLayout llPage1;
    @BindView(R.id.llPage2)
    LinearLayout llPage2;
    @BindView(R.id.llPage3)
    LinearLayout llPage3;
    @BindView(R.id.llPage4)
    LinearLayout llPage4;
    @BindView(R.id.ryDrug)
    RecyclerView ryDrug;
    @BindView(R.id.cgvImage)
    CustomHorizontalListView cgvImage;
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.llStep)
    LinearLayout llStep;
    @BindView(R.id.tvDesc)
    AppCompatTextView tvDesc;
    /**
     * Backing list for the diagnosis ListView; index 0 is always treated as the main diagnosis,
     * and an empty bean stands in as a placeholder when there are no diagnoses yet.
     */
    private List<DiagnosisQuery.DieListBean> diaList = new ArrayList<>();
    private CommonAdapter<DiagnosisQuery.DieListBean> diaAdapter = null;
    /**
     * Editable medicine list on page 3; its data is the list that onNewIntent mutates and that
     * tvAddMed checks against the five-item limit.
     */
    private RecipeMedEditAdapter detailsAdapter;
    /**
     * Read-only copy of the medicines shown on page 4; saveRecipeInfo reads its data, not
     * detailsAdapter's.
     */
    private RecipeMedAdapter detailsAdapter2;
    /**
     * 1 means the prescription was refused; any other value is a normal edit.
     */
    private int status;
    private String refuse;
    private RecipeRefusePopWindow recipeRefusePopWindow;
    /**
     * Row being edited in the diagnosis search, read back when a requestCode 2002 result arrives.
     */
    private int editDiaIndex;
    private PhoneVCodePopWindow popWindow;
    /**
     * Row being edited in EditMedActivity; -1 means the next returned medicine is appended instead
     * of replacing a row.
     */
    private int editMedIndex = -1;
    private CommonAdapter<String> recipeAdapter;
    /**
     * Photo URLs shown in cgvImage and passed whole to the gallery.
     */
    private List<String> recipeData = new ArrayList<>();
    private DisplayImageOptions options;
    /**
     * Starts from the extra, is overwritten by the medical-record save on page 2, and is then sent
     * with the signature.
     */
    private String outpNo;
    private String persId;
    private String idPatient;
    /**
     * Current step, from 1 to 4, changed only by the button handlers and the repeated-use dialog.
     */
    private int pageIndex = 1;
    /**
     * When false, the main diagnosis (row 0) cannot be opened for editing and its edit icon is
     * hidden.
     */
    private boolean isDieCanEdit;
    /**
     * Starts as an empty bean so that page 2 can set the problem description even when the extra
     * carried no record info.
     */
    private MedRec.RecInfoBean recInfo = new MedRec.RecInfoBean();
    private String id;

    @Override
    protected void loadViewLayout() {
        // Inflates the step layout and titles the screen; the right-hand text slot stays hidden
        // because this screen uses the right image slot instead.
        setContentView(R.layout.activity_recipe_edit);
        setShownTitle("开药");
        setRightTextVisibility(false);
    }

    @Override
    protected void processLogic() {
        // The four initPage calls must run before showViewData, because showViewData fills
        // diaList, recipeData and the medicine adapter and then notifies adapters that have to
        // exist already.
        setShowLogoLoading(true);
        initPage1();
        initPage2();
        initPage3();
        initPage4();
        Intent intent = getIntent();
        // In refused mode, the right image button shows the refusal reason again, and the reason
        // pops up once on entry.
        status = intent.getIntExtra("status", 0);
        if (status == 1) {
            setRightImageVisibility(true);
            setRightImage(R.mipmap.ic_recipe_refuse);
            refuse = intent.getStringExtra("refuse");
            if (refuse == null) {
                refuse = "";
            }
            showRecipeRefuse(refuse);
        }
        // The RecipeInfoBean extra is read without a null check, so every caller has to supply it.
        RecipeInfoBean recipeInfoBean = intent.getParcelableExtra("RecipeInfoBean");
        isDieCanEdit = recipeInfoBean.isDieCanEdit();
        outpNo = recipeInfoBean.getIdPhrmed();
        persId = intent.getStringExtra("perId");
        // Empty or missing ids become empty strings, so the request objects built later carry ""
        // rather than null.
        if (TextUtils.isEmpty(persId)) {
            persId = "";
        }
        if (TextUtils.isEmpty(outpNo)) {
            outpNo = "";
        }
        id = recipeInfoBean.getId();
        if (TextUtils.isEmpty(id)) {
            id = "";
        }
        if (recipeInfoBean.getPatient() != null) {
            idPatient = recipeInfoBean.getPatient().getIdPatient();
        }
        if (TextUtils.isEmpty(idPatient)) {
            idPatient = "";
        }
        MedRec.RecInfoBean recInfo = recipeInfoBean.getRecInfo();
        // Keep the default bean unless the extra supplies one.
        if (recInfo != null) {
            this.recInfo = recInfo;
        }
        showViewData(recipeInfoBean);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * The popup is built once with the text of the first call, and later calls show that same
     * instance.
     */
    private void showRecipeRefuse(final String refuse) {
        if (recipeRefusePopWindow == null) {
            recipeRefusePopWindow = new RecipeRefusePopWindow(mContext, refuse);
        }
        // Waits 500 ms so the activity window is attached before the popup is anchored to
        // ll_root_base, and skips showing it if the activity is already finishing.
        tvName.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    recipeRefusePopWindow.showAtLocation(ll_root_base, Gravity.CENTER,
                            0, 0);
                }
            }
        }, 500);
    }

    /**
     * Copies the patient header, photos, diagnoses and medicines from the bean into the views and
     * adapters; the doctor name and department come from stored preferences rather than from the
     * bean.
     */
    private void showViewData(RecipeInfoBean mRecipeInfoBean) {
        if (mRecipeInfoBean != null) {
            RecipeInfoBean.PatientBean patient = mRecipeInfoBean.getPatient();
            if (patient != null) {
                tvName.setText(patient.getBaseInfo());
                tvPhone.setText(patient.getPhone());
                tvAllergen.setText(patient.getAllergen());
                tvLiver.setText(patient.getLiver());
                tvRenal.setText(patient.getRenal());
                tvFertility.setText(patient.getFertility());
                tvDesc.setText(patient.getMedicalDesc());
                // The photo strip stays in its layout-defined visibility unless there is at least
                // one picture URL.
                if (patient.getPicurl() != null && patient.getPicurl().size() > 0) {
                    cgvImage.setVisibility(View.VISIBLE);
                    recipeData.addAll(patient.getPicurl());
                }
                recipeAdapter.notifyDataSetChanged();
            }
            MedRec.RecInfoBean recInfo = mRecipeInfoBean.getRecInfo();
            if (recInfo != null) {
                etDesc.setText(recInfo.getDesProb());
            }
        }
        List<DiagnosisQuery.DieListBean> dieList = mRecipeInfoBean.getDiaList();
        // With no diagnoses, a single empty bean is added so that row 0 exists; the adapter hides
        // rows with an empty name, and the step-2 check rejects an empty row 0.
        if (dieList == null || dieList.size() == 0) {
            diaList.clear();
            diaList.add(new DiagnosisQuery.DieListBean());
        } else {
            diaList.addAll(dieList);
        }
        diaAdapter.notifyDataSetChanged();
        List<RecipeInfoBean.PrescripListBean> prescripList = mRecipeInfoBean.getPrescripList();
        if (prescripList != null) {
            // Drugs from all prescriptions are merged into one flat list, because the editor shows
            // a single list.
            List<RecipeInfoBean.PrescripListBean.DrugListBean> drugListBeans = new ArrayList<>();
            for (RecipeInfoBean.PrescripListBean prescripListBean : prescripList) {
                List<RecipeInfoBean.PrescripListBean.DrugListBean> drugList = prescripListBean.getDrugList();
                if (drugList != null) {
                    drugListBeans.addAll(drugList);
                }
            }
            List<ItemsBean> data = new ArrayList<>();
            for (RecipeInfoBean.PrescripListBean.DrugListBean drugListBean : drugListBeans) {
                ItemsBean itemsBean = new ItemsBean();
                // Numeric text is parsed only when RegexUtil accepts it; otherwise the ItemsBean
                // keeps its default for that field.
                if (RegexUtil.isNum(drugListBean.getQuanPkgunit())) {
                    itemsBean.setQuanPkgunit(Double.parseDouble(drugListBean.getQuanPkgunit()));
                }
                if (RegexUtil.isInt(drugListBean.getCnDaysMedord())) {
                    itemsBean.setCnDaysMedord(Integer.parseInt(drugListBean.getCnDaysMedord()));
                }
                if (RegexUtil.isNum(drugListBean.getNum())) {
                    itemsBean.setQuanPdOrd(Double.parseDouble(drugListBean.getNum()));
                }
                itemsBean.setNaUnitSrvMed(drugListBean.getNaUnitSrvMed());
                itemsBean.setIdPd(drugListBean.getIdPd());
                itemsBean.setNote(drugListBean.getNote());
                itemsBean.setDesSpec(drugListBean.getModel());
                itemsBean.setIdFreqcaDef(drugListBean.getIdFreqcaMedord());
                itemsBean.setIdUsgeDef(drugListBean.getIdUsgeMedord());
                itemsBean.setNa(drugListBean.getProductGName());
                itemsBean.setDesSpec(drugListBean.getModel());
                itemsBean.setNaPdunitSale(drugListBean.getUnit());
                itemsBean.setDes(drugListBean.getFrequency());
                itemsBean.setCnFactorBasSale(drugListBean.getCnFactorBasSale());
                itemsBean.setCnFactorBasMed(drugListBean.getCnFactorBasMed());
                itemsBean.setQuanUnitSrvMedMax(drugListBean.getQuanUnitSrvMedMax());
                String dosage = drugListBean.getDosage();
                // The dosage is expected as "amount unit": "0.5 g" splits into two parts and sets
                // usgeMedord to "0.5", while "0.5" or "1 tab daily" has the wrong part count and
                // leaves it unset.
                String[] split = dosage == null ? new String[0] : dosage.split(" ");
                if (split.length == 2) {
                    itemsBean.setUsgeMedord(split[0]);
                }
                data.add(itemsBean);
            }
            detailsAdapter.replaceData(data);
        }
        String name = sharedPreferencesUtil.getValue("name", String.class);
        String department = sharedPreferencesUtil.getValue("department2", String.class);
        // The doctor's name and department come from shared preferences, not from the prescription
        // data.
        tvDocName.setText("开方医师：" + name);
        tvDepartment.setText(department);
    }

    private void initPage1() {
        // Uses the same default picture for empty, failed and loading images, and caches decoded
        // images in memory.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default)
                .showImageOnLoading(R.mipmap.ic_image_default)
                .cacheInMemory(true)
                .build();
        recipeAdapter = new CommonAdapter<String>(mContext, recipeData, R.layout.item_recipe_img) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setImageView(R.id.iv_image, s, RecipeEditActivity.this.options);
            }
        };
        // Opens the gallery at the tapped index with the full URL list; ArrayList is Serializable,
        // so the cast holds.
        cgvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("currentPage", position);
                intent.putExtra("picUrls", (Serializable) recipeData);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        cgvImage.setAdapter(recipeAdapter);
    }

    private void initPage2() {
        // Tapping a row opens the diagnosis search in replace mode (requestCode 2002). Row 0 is
        // ignored when the main diagnosis is locked.
        clvDiagnosis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isDieCanEdit && position == 0) return;
                editDiaIndex = position;
                Intent intent = new Intent(mContext, DiaSearchActivity.class);
                // diaList was created as an ArrayList, so this cast succeeds.
                intent.putParcelableArrayListExtra("DieList", (ArrayList<? extends Parcelable>) diaList);
                intent.putExtra("requestCode", 2002);
                startActivity(intent);
            }
        });
        diaAdapter = new CommonAdapter<DiagnosisQuery.DieListBean>(mContext, diaList, R.layout.item_case_his_dia) {
            @Override
            public void convert(ViewHolder holder, DiagnosisQuery.DieListBean item) {
                // The position is captured when the row is bound, so the delete listener removes
                // the row that was shown at bind time.
                final int position = holder.getPosition();
                holder.setText(R.id.tvDiagnosis, item.getNa());
                holder.setVisibility(R.id.llDiagnosis, TextUtils.isEmpty(item.getNa()) ? View.GONE : View.VISIBLE);
                holder.setVisibility(R.id.tvTitle, View.VISIBLE);
                // Row 0 is the main diagnosis: it shows an edit icon only when editing is allowed,
                // and the icon is made non-clickable so the tap reaches the row listener.
                if (position == 0) {
                    holder.setText(R.id.tvTitle, "主要诊断：");
                    holder.setVisibility(R.id.ivDel, isDieCanEdit ? View.VISIBLE : View.GONE);
                    holder.setImageView(R.id.ivDel, R.mipmap.ic_recipe_edit_dia);
                    holder.setClickable(R.id.ivDel, false);
                } else {
                    // Only row 1 keeps the "other diagnosis" heading, so the heading appears once
                    // above all secondary rows.
                    if (position != 1) {
                        holder.setVisibility(R.id.tvTitle, View.GONE);
                    }
                    holder.setVisibility(R.id.ivDel, View.VISIBLE);
                    holder.setText(R.id.tvTitle, "其他诊断：");
                    holder.setImageView(R.id.ivDel, R.mipmap.ic_recipe_del_dia);
                    holder.setClickable(R.id.ivDel, true);
                    // Rows after the first have a clickable delete icon, which means the main
                    // diagnosis can never be deleted here.
                    holder.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            diaList.remove(position);
                            diaAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        };
        clvDiagnosis.setAdapter(diaAdapter);
    }

    private void initPage3() {
        // Page 3 holds the editable medicine list, with edit and delete actions on each row.
        clvMed.setLayoutManager(new LinearLayoutManager(mContext));
        clvMed.addItemDecoration(new MyDecoration(mContext, 1, R.drawable.draw_line));
        detailsAdapter = new RecipeMedEditAdapter(R.layout.itme_med_details);
        clvMed.setAdapter(detailsAdapter);
        detailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ItemsBean itemsBean = (ItemsBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_right_edit) {
                    // Remember the row so that onNewIntent replaces it when EditMedActivity sends
                    // the bean back.
                    editMedIndex = position;
                    Intent intent = new Intent(mContext, EditMedActivity.class);
                    intent.putExtra("ItemsBean", itemsBean);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_right_det) {
                    // Refreshes the add-button label after removal, for example back to the "click
                    // to add" text when the last drug is gone.
                    detailsAdapter.remove(position);
                    showView();
                }
            }
        });
    }

    /**
     * The add-medicine label depends only on whether the editable list is empty.
     */
    private void showView() {
        List<ItemsBean> data = detailsAdapter.getData();
        if (data == null || data.isEmpty()) {
            tvAddMed.setText("+ 点击添加药品");
        } else {
            tvAddMed.setText("+ 继续添加药品");
        }
    }

    private void initPage4() {
        // The page-4 list only displays the medicines copied from page 3 when the user moves to
        // the signing step.
        ryDrug.setLayoutManager(new LinearLayoutManager(mContext));
        ryDrug.addItemDecoration(new MyDecoration(mContext, 1, R.drawable.draw_line));
        detailsAdapter2 = new RecipeMedAdapter(R.layout.itme_sign_details);
        ryDrug.setAdapter(detailsAdapter2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A result carries either a diagnosis under "data" or a medicine under "DrugItemsBean";
        // the diagnosis branch is checked first.
        int requestCode = intent.getIntExtra("requestCode", 0);
        DiagnosisQuery.DieListBean data = intent.getParcelableExtra("data");
        ItemsBean itemsBean = intent.getParcelableExtra("DrugItemsBean");
        if (data != null) {
            if (requestCode == 2001) {
                // When adding, drop the placeholder (an empty-named row 0) first, so the new
                // diagnosis becomes the main one; a list of [empty] plus an added A becomes [A].
                if (diaList.size() == 0 || TextUtils.isEmpty(diaList.get(0).getNa())) {
                    diaList.clear();
                }
                tvAddDiagnosis.setText("+ 点击添加诊断");
                diaList.add(data);
                diaAdapter.notifyDataSetChanged();
            } else if (requestCode == 2002) {
                // Replaces the diagnosis in place at the index saved when the row was tapped,
                // which keeps its main or secondary role.
                diaList.remove(editDiaIndex);
                diaList.add(editDiaIndex, data);
                diaAdapter.notifyDataSetChanged();
            }
        } else if (itemsBean != null) {
            List<ItemsBean> data1 = detailsAdapter.getData();
            // editMedIndex is -1 when the search came from tvAddMed, so the drug is appended;
            // otherwise the edited row is swapped in place.
            if (editMedIndex >= 0) {
                data1.remove(editMedIndex);
                data1.add(editMedIndex, itemsBean);
            } else {
                data1.add(itemsBean);
            }
            detailsAdapter.notifyDataSetChanged();
            showView();
        }
    }

    @OnClick({R.id.tvMainDia, R.id.btnPrev, R.id.btnNext, R.id.tvAddDiagnosis, R.id.tvAddMed, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                showRecipeRefuse(refuse);
                break;
            case R.id.tvAddMed: {
                List<ItemsBean> data = detailsAdapter.getData();
                // At most five medicines are allowed; with five already listed, the search is not
                // opened.
                if (data.size() >= 5) {
                    DisplayUtil.showToast("开药种类一次不能超过5种");
                    return;
                }
                // Resetting the index ensures that the returned medicine is added rather than
                // overwriting the last edited row.
                editMedIndex = -1;
                startActivity(new Intent(mContext, MedSearchActivity.class)
                        .putParcelableArrayListExtra("ItemsBeanList", (ArrayList<? extends Parcelable>) data));
                break;
            }
            case R.id.tvAddDiagnosis: {
                Intent intent = new Intent(mContext, DiaSearchActivity.class);
                intent.putParcelableArrayListExtra("DieList", (ArrayList<? extends Parcelable>) diaList);
                // requestCode 2001 tells onNewIntent to append the chosen diagnosis.
                intent.putExtra("requestCode", 2001);
                startActivity(intent);
                break;
            }
            case R.id.btnPrev:
            case R.id.tvMainDia:
                // The diagnosis summary is also a back link. pageIndex has no lower bound here,
                // and page 1 hides btnPrev.
                pageIndex--;
                showPage(pageIndex);
                break;
            case R.id.btnNext:
                switch (pageIndex) {
                    case 2:
                        // A main diagnosis with a name is required before the record is saved.
                        if (diaList.size() == 0 || TextUtils.isEmpty(diaList.get(0).getNa())) {
                            DisplayUtil.showToast("请添加主要诊断");
                            return;
                        }
                        // Builds a numbered summary: [A, B, C] gives "1. A\n2. B\n3. C", with no
                        // trailing newline.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < diaList.size(); i++) {
                            stringBuilder.append(i + 1).append(". ").append(diaList.get(i).getNa());
                            if (i < diaList.size() - 1) {
                                stringBuilder.append("\n");
                            }
                        }
                        tvMainDia.setText(stringBuilder.toString());
                        tvMainDia2.setText(stringBuilder.toString());
                        // Sequence numbers start at 1, and only the first entry is flagged as the
                        // main diagnosis: [A, B] gives sn 1 and 2, and fgDiemaj 1 and 0.
                        for (int j = 0; j < diaList.size(); j++) {
                            diaList.get(j).setSn(j + 1);
                            diaList.get(j).setFgDiemaj(j == 0 ? 1 : 0);
                        }
                        MedRec medRec = new MedRec();
                        medRec.setId(id);
                        medRec.setOutpNo(outpNo);
                        medRec.setId_patient(idPatient);
                        medRec.setDieList(diaList);
                        recInfo.setDesProb(etDesc.getText().toString());
                        medRec.setRecInfo(recInfo);
                        // The save is asynchronous, so the page advances only inside
                        // onLoadSuccess; on failure the user stays on step 2 and sees a toast.
                        new OkHttpUtil(mContext, ConstantURLs.SAVE_MED_REC, medRec, new LoadDataCallback() {

                            @Override
                            public void onLoadSuccess(JSONObject json) {
                                JSONObject optJSONObject = json.optJSONObject("data");
                                if (optJSONObject != null) {
                                    // The server's outpNo replaces the current one and is what the
                                    // final signing request sends; a missing field yields an empty
                                    // string.
                                    RecipeEditActivity.this.outpNo = optJSONObject.optString("outpNo","");
                                }
                                pageIndex++;
                                showPage(pageIndex);
                            }

                            @Override
                            public void onLoadFailure(String error) {
                                DisplayUtil.showToast(R.string.net_error);
                            }

                            @Override
                            public void onFinallyCall() {
                                super.onFinallyCall();
                            }
                        }).postCloud();
                        // Returning here skips the shared pageIndex++ below, which would otherwise
                        // advance the page before the save finishes.
                        return;
                    case 3:
                        List<ItemsBean> data = detailsAdapter.getData();
                        // At least one medicine is required before the signing page.
                        if (data.size() == 0) {
                            DisplayUtil.showToast("请添加药品");
                            return;
                        }
                        // Snapshots the current medicines into the review list that saveRecipeInfo
                        // will submit.
                        detailsAdapter2.replaceData(data);
                        break;
                    case 4:
                        // The code popup is created once; each code entered closes the keyboard
                        // and submits the prescription.
                        if (popWindow == null) {
                            popWindow = new PhoneVCodePopWindow(mContext);
                            popWindow.setListener(new PhoneVCodePopWindow.SendListener() {
                                @Override
                                public void call(String vCode) {
                                    DisplayUtil.hideInputMethod(mActivity);
                                    saveRecipeInfo(vCode);
                                }
                            });
                        }
                        popWindow.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);
                        // Return instead of break, because signing finishes the screen on success
                        // rather than advancing the page.
                        return;
                    default:
                        break;
                }
                pageIndex++;
                showPage(pageIndex);
                break;
        }
    }

    private void showPage(int pageIndex) {
        // Hides all four pages, then shows only the one for pageIndex; values outside 1 to 4 leave
        // every page hidden.
        llPage1.setVisibility(View.GONE);
        llPage2.setVisibility(View.GONE);
        llPage3.setVisibility(View.GONE);
        llPage4.setVisibility(View.GONE);
        switch (pageIndex) {
            case 1:
                ivHead.setImageResource(R.mipmap.bg_recipe_1);
                btnPrev.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                llPage1.setVisibility(View.VISIBLE);
                btnNext.setText("下一步");
                break;
            case 2:
                ivHead.setImageResource(R.mipmap.bg_recipe_2);
                btnPrev.setVisibility(View.GONE);
                btnPrev.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setText("下一步，开药");
                llPage2.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivHead.setImageResource(R.mipmap.bg_recipe_3);
                btnPrev.setVisibility(View.GONE);
                btnPrev.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                llPage3.setVisibility(View.VISIBLE);
                btnNext.setText("下一步，签署");
                break;
            case 4:
                ivHead.setImageResource(R.mipmap.bg_recipe_4);
                btnPrev.setVisibility(View.GONE);
                btnPrev.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                llPage4.setVisibility(View.VISIBLE);
                btnNext.setText("立即签署");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the conversation screen instead of the default back handling.
        startActivity(new Intent(mContext, ConversationActivity.class));
    }

    public boolean isRefuseStatus() {
        return status == 1;
    }

    private void saveRecipeInfo(String vCode) {
        // Signing uses the page-4 list, so it reflects the medicines as they were when step 3 was
        // left.
        List<ItemsBean> meds = detailsAdapter2.getData();
        List<SignBean> signMeds = new ArrayList<>();
        for (ItemsBean item : meds) {
            signMeds.add(new SignBean(item));
        }
        MedPersObj medPersObjCommon = new MedPersObj(idPatient, outpNo, persId, vCode, signMeds);
        new OkHttpUtil(mContext, ConstantURLs.SAVE_RECIPE_INFO, medPersObjCommon, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // On success, closes this screen and returns to the conversation.
                finish();
                startActivity(new Intent(mContext, ConversationActivity.class));
            }

            @Override
            public void onLoadFailure(String error) {
                // A repeated-prescription error is recognised by its marker text; the marker is
                // removed and each comma becomes a line break, so "<marker>DrugA,DrugB" is shown
                // as "DrugA" and "DrugB" on two lines.
                if (!TextUtils.isEmpty(error) && error.contains("0880500203重复开药")) {
                    error = error.replace("0880500203重复开药", "");
                    error = error.replace(",", "\n");
                    if (repeatedUsePopWindow == null) {
                        repeatedUsePopWindow = new RepeatedUsePopWindow(mContext);
                        repeatedUsePopWindow.setListener(new RepeatedUsePopWindow.CallListener() {
                            @Override
                            public void call(boolean isCommit) {
                                // Confirming in the dialog steps back from signing to the medicine
                                // page so that the list can be changed.
                                if (isCommit) {
                                    pageIndex--;
                                    showPage(pageIndex);
                                }
                            }
                        });
                    }
                    repeatedUsePopWindow.setContent(error);
                    repeatedUsePopWindow.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);
                } else {
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).postCloud();
    }
}
