/*
 * Runs a four-page wizard for writing a prescription. Page 1 shows the patient's details and
 * photos, page 2 edits diagnoses and the problem description, page 3 edits the drug list, and page
 * 4 shows a read-only summary before signing. processLogic builds every adapter first and then
 * fills them from a recipe bean. Search and edit screens send their picks back through
 * onNewIntent. Leaving page 2 posts the medical record; page 4 posts the prescription, gets ids
 * back and passes them to CaUtil for signing, and a successful signature finishes the screen and
 * opens the conversation screen.
 */
package com.fentedex.doctor.zlg.cloudroom;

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

import cn.org.bjca.sdk.core.kit.YWXListener;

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
import com.fentedex.doctor.zlg.cloudroom.im.CloudChatLayoutHelper;
import com.fentedex.doctor.zlg.cloudroom.model.CaMsgBean;
import com.fentedex.doctor.zlg.cloudroom.utils.CaUtil;
import com.fentedex.doctor.zlg.cloudroom.utils.CloudOkHttpUtil;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.popupwindow.RecipeRefusePopWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.RepeatedUsePopWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Its fields carry state across pages: diaList and the two drug adapters are the data that the
 * save calls read, and pageIndex together with showPage decides which page is visible.
 */
public class CloudRecipeEditActivity extends BaseAppCompatActivity {
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.llStep)
    LinearLayout llStep;
    @BindView(R.id.llPage1)
    LinearLayout llPage1;
    @BindView(R.id.llPage2)
    LinearLayout llPage2;
    @BindView(R.id.llPage3)
    LinearLayout llPage3;
    @BindView(R.id.llPage4)
    LinearLayout llPage4;
    @BindView(R.id.ivHead)
    AppCompatImageView ivHead;

    /**
     * When false, row 0 of the diagnosis list (the main diagnosis) ignores taps and hides its edit
     * icon; the other rows stay editable.
     */
    private boolean isDieCanEdit;
    /**
     * Starts as the recipe's idPhrmed, or "" when that is empty. It is replaced by the outpNo the
     * server returns after the record save on page 2, and both save bodies carry it.
     */
    private String outpNo;
    private String persId;
    private String id;
    private String idPatient;

    private List<DiagnosisQuery.DieListBean> diaList = new ArrayList<>();
    private CommonAdapter<DiagnosisQuery.DieListBean> diaAdapter = null;
    /**
     * Row tapped on page 2; a returned diagnosis with requestCode 2002 replaces the entry at this
     * index.
     */
    private int editDiaIndex;
    /**
     * -1 means the next drug returned to onNewIntent is appended; a value of 0 or more means it
     * replaces that row. The edit tap sets it and the add-drug tap resets it.
     */
    private int editMedIndex = -1;
    /**
     * Ids from the last successful prescription save, kept so that a repeat tap on page 4 can sign
     * again without saving again.
     */
    private String uniqueIds;
    /**
     * toString of the save body that produced uniqueIds; an equal string on the next attempt means
     * nothing changed.
     */
    private String lastData;

    /**
     * Image URLs shown in the horizontal strip on page 1; the whole list is handed to the gallery
     * when an image is tapped.
     */
    private List<String> recipeData = new ArrayList<>();
    private CommonAdapter<String> recipeAdapter;
    private DisplayImageOptions options;
    /**
     * Current wizard page, 1 to 4; every change to it is followed by showPage.
     */
    private int pageIndex = 1;
    private RecipeMedEditAdapter detailsAdapter;
    private RecipeMedAdapter drugDetailsAdapter;
    private RepeatedUsePopWindow repeatedUsePopWindow;

    /**
     * Begins as an empty bean and is replaced by the recipe's own recInfo when one exists, so page
     * 2 always has an object to write the problem description into.
     */
    private MedRec.RecInfoBean recInfo = new MedRec.RecInfoBean();
    private RecipeRefusePopWindow recipeRefusePopWindow;
    private String refuse;
    /**
     * 1 marks a refused prescription: processLogic then shows the refusal popup and the top-right
     * icon that reopens it.
     */
    private int status;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.cloud_activity_recipe_edit);
        setShownTitle("开药");

        setRightTextVisibility(false);
    }

    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.llFertility)
    LinearLayout llFertility;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvAllergen)
    AppCompatTextView tvAllergen;
    @BindView(R.id.tvLiver)
    AppCompatTextView tvLiver;
    @BindView(R.id.tvRenal)
    AppCompatTextView tvRenal;
    @BindView(R.id.tvFertility)
    AppCompatTextView tvFertility;
    @BindView(R.id.tvDesc)
    AppCompatTextView tvDesc;
    @BindView(R.id.cgvImage)
    CustomHorizontalListView cgvImage;
    @BindView(R.id.clvDiagnosis)
    CustomListView clvDiagnosis;
    @BindView(R.id.tvAddDiagnosis)
    AppCompatTextView tvAddDiagnosis;
    @BindView(R.id.clvMed)
    RecyclerView clvMed;
    @BindView(R.id.tvAddMed)
    AppCompatTextView tvAddMed;
    @BindView(R.id.ryDrug)
    RecyclerView ryDrug;
    @BindView(R.id.etDesc)
    AppCompatEditText etDesc;
    @BindView(R.id.tvMainDia)
    AppCompatTextView tvMainDia;
    @BindView(R.id.tvMainDia2)
    AppCompatTextView tvMainDia2;
    @BindView(R.id.tvDocName)
    AppCompatTextView tvDocName;
    @BindView(R.id.tvDepartment)
    AppCompatTextView tvDepartment;

    @BindView(R.id.btnPrev)
    AppCompatButton btnPrev;
    @BindView(R.id.btnNext)
    AppCompatButton btnNext;

    @Override
    protected void findViews() {

    }

    /**
     * The four init methods must run before showViewData, because showViewData notifies
     * recipeAdapter and diaAdapter and fills detailsAdapter directly. Empty ids are replaced with
     * "" so the request bodies never carry null for them.
     */
    @Override
    protected void processLogic() {
        setShowLogoLoading(true);
        initPage1();
        initPage2();
        initPage3();
        initPage4();

        Intent intent = getIntent();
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

        // The statically held bean takes priority; the intent extra is read only when that bean is
        // null.
        RecipeInfoBean recipeInfoBean = CloudChatLayoutHelper.recipeInfoBeanY;
        if (recipeInfoBean == null) {
            recipeInfoBean = intent.getParcelableExtra("RecipeInfoBean");
        }
        isDieCanEdit = recipeInfoBean.isDieCanEdit();
        outpNo = recipeInfoBean.getIdPhrmed();
        persId = intent.getStringExtra("perId");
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

        // idPatient is left null when the recipe has no patient, then falls back to "" below.
        RecipeInfoBean.PatientBean patient = recipeInfoBean.getPatient();
        if (patient != null) {
            idPatient = patient.getIdPatient();
        }
        if (TextUtils.isEmpty(idPatient)) {
            idPatient = "";
        }
        MedRec.RecInfoBean recInfoBean = recipeInfoBean.getRecInfo();
        if (recInfoBean != null) {
            this.recInfo = recInfoBean;
        }

        showViewData(recipeInfoBean);
    }

    /**
     * The popup is created once with the first text it receives; later calls reuse it, so str has
     * an effect only on the first call.
     */
    private void showRecipeRefuse(String str) {
        if (recipeRefusePopWindow == null) {
            recipeRefusePopWindow = new RecipeRefusePopWindow(mContext, str);
        }
        // The popup is shown 500 ms later through a runnable posted on tvName, and not at all if
        // the activity is finishing by then.
        tvName.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    recipeRefusePopWindow.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);
                }
            }
        }, 500);
    }

    /**
     * Fills page 1 from the patient, page 2 from the diagnoses and recInfo, and page 3 from the
     * server's drug list, then shows the signing doctor.
     */
    private void showViewData(RecipeInfoBean recipeInfoBean) {
        if (recipeInfoBean != null) {
            RecipeInfoBean.PatientBean patient = recipeInfoBean.getPatient();
            if (patient != null) {
                tvName.setText(patient.getBaseInfo());
                // The fertility row is hidden only when cdSex is "1"; any other value, including
                // null, shows it.
                llFertility.setVisibility(TextUtils.equals("1", patient.getCdSex()) ? View.GONE : View.VISIBLE);
                tvPhone.setText(patient.getPhone());

                tvAllergen.setText(patient.getAllergen());
                tvLiver.setText(patient.getLiver());
                tvRenal.setText(patient.getRenal());
                tvFertility.setText(patient.getFertility());

                tvDesc.setText(patient.getMedicalDesc());
                // The image strip is made visible only when there are pictures; with none, it
                // keeps the visibility set in the layout.
                if (patient.getPicurl() != null && patient.getPicurl().size() > 0) {
                    cgvImage.setVisibility(View.VISIBLE);
                    recipeData.addAll(patient.getPicurl());
                }
                recipeAdapter.notifyDataSetChanged();
            }

            MedRec.RecInfoBean recInfo = recipeInfoBean.getRecInfo();
            if (recInfo != null) {
                etDesc.setText(recInfo.getDesProb());
            }
        }


        // Server diagnoses are appended. With none, a single empty bean is added so that row 0,
        // the main-diagnosis slot, exists; the adapter hides the text of rows that have an empty
        // name.
        List<DiagnosisQuery.DieListBean> dieList = recipeInfoBean.getDiaList();
        if (dieList != null && dieList.size() != 0) {
            diaList.addAll(dieList);
        } else {
            diaList.clear();
            diaList.add(new DiagnosisQuery.DieListBean());
        }
        diaAdapter.notifyDataSetChanged();


        // Drugs from every prescription are flattened into one list, and each drug becomes an
        // ItemsBean row for the page-3 editor.
        List<RecipeInfoBean.PrescripListBean> prescripListBeans = recipeInfoBean.getPrescripList();
        if (prescripListBeans != null) {
            List<RecipeInfoBean.PrescripListBean.DrugListBean> drugListBeanList2 = new ArrayList<>();
            for (RecipeInfoBean.PrescripListBean prescripListBean : prescripListBeans) {
                List<RecipeInfoBean.PrescripListBean.DrugListBean> drugListBeanList = prescripListBean.getDrugList();
                if (drugListBeanList != null) {
                    drugListBeanList2.addAll(drugListBeanList);
                }
            }


            List<ItemsBean> itemsBeans = new ArrayList<>();
            for (RecipeInfoBean.PrescripListBean.DrugListBean drugListBean : drugListBeanList2) {
                ItemsBean itemsBean = new ItemsBean();
                // String numbers are parsed only after the regex check passes; otherwise the field
                // is left unset. For example, quanPkgunit "2" gives 2.0, and "abc" is skipped.
                if (RegexUtil.isNum(drugListBean.getQuanPkgunit())) {
                    itemsBean.setQuanPkgunit(Double.parseDouble(drugListBean.getQuanPkgunit()));
                }
                if (RegexUtil.isInt(drugListBean.getCnDaysMedord())) {
                    itemsBean.setCnDaysMedord(Integer.parseInt(drugListBean.getCnDaysMedord()));
                }

                // The drug's num becomes quanPdOrd, the ordered quantity on the edit row.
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
                // Dosage is expected as "amount unit"; a null dosage leaves it unset. Only an
                // exact two-part split sets the per-dose amount: "0.5 g" gives "0.5", while "0.5"
                // or "1 x 2 g" leave it unset.
                String[] dosageArr = drugListBean.getDosage() == null ? new String[0] : drugListBean.getDosage().split(" ");
                if (dosageArr.length == 2) {
                    itemsBean.setUsgeMedord(dosageArr[0]); //用法每次剂量
                }

                itemsBeans.add(itemsBean);
            }
            detailsAdapter.replaceData(itemsBeans);
        }

        // The doctor's name and department come from shared preferences, not from the recipe.
        String name = sharedPreferencesUtil.getValue("name", String.class);
        String department2 = sharedPreferencesUtil.getValue("department2", String.class);
        tvDocName.setText("开方医师：" + name);
        tvDepartment.setText(department2);

    }


    /**
     * The same placeholder image is used for empty, failed and loading images, and loaded images
     * are cached in memory.
     */
    private void initPage1() {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default)
                .showImageOnLoading(R.mipmap.ic_image_default)
                .cacheInMemory(true).build();

        recipeAdapter = new CommonAdapter<String>(mContext, recipeData, R.layout.item_recipe_img) {
            @Override
            public void convert(ViewHolder holder, String o) {
                holder.setImageView(R.id.iv_image, o, options);
            }
        };
        // Tapping an image opens the gallery at that position with the full URL list.
        // FLAG_ACTIVITY_NEW_TASK is added to the start made through mContext.
        cgvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        clvDiagnosis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The main-diagnosis row is locked when diagnoses cannot be edited.
                if (!isDieCanEdit && position == 0) {
                    return;
                }
                // Remembers the row and opens the search with requestCode 2002, so the result
                // replaces this row rather than being appended.
                editDiaIndex = position;
                Intent intent = new Intent(mContext, CloudDiaSearchActivity.class);
                intent.putParcelableArrayListExtra("DieList", (ArrayList<? extends Parcelable>) diaList);
                intent.putExtra("requestCode", 2002);
                startActivity(intent);
            }
        });

        // Row 0 gets the main-diagnosis title and a non-clickable edit icon, so taps reach the row
        // handler. Later rows get a clickable delete icon, and only row 1 keeps the
        // other-diagnoses title, so that title appears once above the group.
        diaAdapter = new CommonAdapter<DiagnosisQuery.DieListBean>(mContext, diaList, R.layout.item_case_his_dia) {
            @Override
            public void convert(ViewHolder holder, DiagnosisQuery.DieListBean diagnosisQueryBean) {
                final int position = holder.getPosition();
                holder.setText(R.id.tvDiagnosis, diagnosisQueryBean.getNa());
                holder.setVisibility(R.id.llDiagnosis, TextUtils.isEmpty(diagnosisQueryBean.getNa()) ? View.GONE : View.VISIBLE);
                holder.setVisibility(R.id.tvTitle, View.VISIBLE);
                if (position == 0) {
                    holder.setText(R.id.tvTitle, "主要诊断：");
                    holder.setVisibility(R.id.ivDel, isDieCanEdit ? View.VISIBLE : View.GONE);
                    holder.setImageView(R.id.ivDel, R.mipmap.ic_recipe_edit_dia);
                    holder.setClickable(R.id.ivDel, false);
                } else {
                    if (position != 1) {
                        holder.setVisibility(R.id.tvTitle, View.GONE);
                    }
                    holder.setVisibility(R.id.ivDel, View.VISIBLE);
                    holder.setText(R.id.tvTitle, "其他诊断：");
                    holder.setImageView(R.id.ivDel, R.mipmap.ic_recipe_del_dia);
                    holder.setClickable(R.id.ivDel, true);
                    holder.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the entry at the position captured when this row was bound.
                            diaList.remove(position);
                            diaAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        clvDiagnosis.setAdapter(diaAdapter);
    }

    /**
     * The edit tap remembers the row and opens CloudEditMedActivity with its item; the delete tap
     * removes the row and refreshes the add-drug label.
     */
    private void initPage3() {
        clvMed.setLayoutManager(new LinearLayoutManager(mContext));
        clvMed.addItemDecoration(new MyDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.draw_line));
        detailsAdapter = new RecipeMedEditAdapter(R.layout.itme_med_details);
        clvMed.setAdapter(detailsAdapter);
        detailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ItemsBean itemsBean = (ItemsBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_right_edit) {
                    editMedIndex = position;
                    Intent intent = new Intent(mContext, CloudEditMedActivity.class);
                    intent.putExtra("ItemsBean", itemsBean);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_right_det) {
                    detailsAdapter.remove(position);
                    showView();
                }
            }

        });
    }

    /**
     * The add-drug label reads "continue adding" when there is at least one drug row, and "tap to
     * add" when there is none.
     */
    private void showView() {
        List<ItemsBean> data = detailsAdapter.getData();
        if (data != null && !data.isEmpty()) {
            tvAddMed.setText("+ 继续添加药品");
        } else {
            tvAddMed.setText("+ 点击添加药品");
        }
    }

    /**
     * Read-only drug summary for page 4; it is filled only when the doctor leaves page 3.
     */
    private void initPage4() {
        ryDrug.setLayoutManager(new LinearLayoutManager(mContext));
        ryDrug.addItemDecoration(new MyDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.draw_line));
        drugDetailsAdapter = new RecipeMedAdapter(R.layout.itme_sign_details);
        ryDrug.setAdapter(drugDetailsAdapter);
    }


    @Override
    protected void addListener() {

    }

    /**
     * A diagnosis in "data" is handled before a drug in "DrugItemsBean". requestCode 2001 appends
     * the diagnosis, 2002 replaces the row at editDiaIndex, and any other code is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int requestCode = intent.getIntExtra("requestCode", 0);
        DiagnosisQuery.DieListBean dieListBean = intent.getParcelableExtra("data");
        ItemsBean itemsBean = intent.getParcelableExtra("DrugItemsBean");
        if (dieListBean != null) {
            if (requestCode == 2001) {
                // The empty placeholder is dropped before the first real diagnosis is added, so
                // that diagnosis becomes row 0, the main one. For example, [empty] plus A gives
                // [A], and [A] plus B gives [A, B].
                if (diaList.size() == 0 || TextUtils.isEmpty(diaList.get(0).getNa())) {
                    diaList.clear();
                }
                tvAddDiagnosis.setText("+ 点击添加诊断");
                diaList.add(dieListBean);
                diaAdapter.notifyDataSetChanged();
            } else if (requestCode == 2002) {
                diaList.remove(editDiaIndex);
                diaList.add(editDiaIndex, dieListBean);
                diaAdapter.notifyDataSetChanged();
            }
        } else if (itemsBean != null) {
            List<ItemsBean> data = detailsAdapter.getData();
            // A returned drug replaces the row being edited, or is appended when editMedIndex is
            // -1.
            if (editMedIndex >= 0) {
                data.remove(editMedIndex);
                data.add(editMedIndex, itemsBean);
            } else {
                data.add(itemsBean);
            }
            detailsAdapter.notifyDataSetChanged();
            showView();
        }
    }

    @OnClick({R.id.btnNext, R.id.btnPrev, R.id.tvAddDiagnosis, R.id.tvAddMed, R.id.tvMainDia, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // Each page validates before moving on. Page 1 has no check. Page 3 needs at least
                // one drug and copies its rows into the summary. Pages 2 and 4 return early,
                // because their next step happens inside a network callback.
                switch (pageIndex) {
                    case 1:
                        break;
                    case 2:
                        //病历
                        if (diaList.size() == 0 || TextUtils.isEmpty(diaList.get(0).getNa())) {
                            DisplayUtil.showToast("请添加主要诊断");
                            return;
                        } else {
                            // Builds numbered text for both summary views; [A, B] gives "1. A\n2.
                            // B".
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < diaList.size(); i++) {
                                builder.append(i + 1).append(". ").append(diaList.get(i).getNa());
                                if (i < diaList.size() - 1) {
                                    builder.append("\n");
                                }
                            }
                            tvMainDia.setText(builder.toString());
                            tvMainDia2.setText(builder.toString());
                            // Serial numbers and the main flag follow list order: for [A, B], A
                            // gets sn 1 and fgDiemaj 1, and B gets sn 2 and fgDiemaj 0.
                            for (int i = 0; i < diaList.size(); i++) {
                                diaList.get(i).setSn(i + 1);
                                diaList.get(i).setFgDiemaj(i == 0 ? 1 : 0);
                            }

                            MedRec medRec = new MedRec();
                            medRec.setId(id);
                            medRec.setOutpNo(outpNo);
                            medRec.setId_patient(idPatient);
                            medRec.setDieList(diaList);
                            recInfo.setDesProb(etDesc.getText().toString());
                            medRec.setRecInfo(recInfo);
                            new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_SAVE_MED_REC, medRec, new LoadDataCallback() {
                                @Override
                                public void onLoadSuccess(JSONObject object) {
                                    // The server's outpNo replaces the stored one; a missing key
                                    // gives "" through the optString default.
                                    JSONObject data = object.optJSONObject("data");
                                    if (data != null) {
                                        outpNo = data.optString("outpNo", "");
                                    }


                                    // The page advances only on success; a failure shows a network
                                    // error and leaves the doctor on page 2.
                                    pageIndex++;
                                    showPage(pageIndex);
                                }

                                @Override
                                public void onLoadFailure(String e) {
                                    DisplayUtil.showToast(R.string.net_error);
                                }

                                @Override
                                public void onFinallyCall() {
                                    super.onFinallyCall();
                                }
                            }).postCloud();

                            return;
                        }

                    case 3:
                        if (detailsAdapter.getData().size() == 0) {
                            DisplayUtil.showToast("请添加药品");
                            return;
                        } else {
                            // Page 4's summary adapter receives page 3's current drug rows.
                            drugDetailsAdapter.replaceData(detailsAdapter.getData());
                        }
                        break;
                    case 4:
                        //签名
                        saveRecipeInfo("");
                        return;
                }
                // Shared advance for pages 1 and 3, reached through their break statements.
                pageIndex++;
                showPage(pageIndex);
                break;
            case R.id.btnPrev:
                // btnPrev is hidden on page 1 by showPage, so it is tapped only on pages 2 to 4.
                pageIndex--;
                showPage(pageIndex);
                break;
            case R.id.tvAddDiagnosis:
                // requestCode 2001 tells onNewIntent to append the chosen diagnosis.
                Intent intent = new Intent(mContext, CloudDiaSearchActivity.class);
                intent.putParcelableArrayListExtra("DieList", (ArrayList<? extends Parcelable>) diaList);
                intent.putExtra("requestCode", 2001);
                startActivity(intent);
                break;
            case R.id.tvAddMed:
                List<ItemsBean> data = detailsAdapter.getData();
                // At most five drugs: once there are five rows, the tap only shows a toast.
                if (data.size() >= 5) {
                    DisplayUtil.showToast("开药种类一次不能超过5种");
                    return;
                }
                // Reset so that the drug returned by the search is appended rather than replacing
                // the last edited row.
                editMedIndex = -1;
                startActivity(new Intent(mContext, CloudMedSearchActivity.class).putParcelableArrayListExtra("ItemsBeanList", (ArrayList<? extends Parcelable>) data));
                break;
            // Tapping the diagnosis summary steps back one page.
            case R.id.tvMainDia:
                pageIndex--;
                showPage(pageIndex);
                break;
            case R.id.iv_right:
                showRecipeRefuse(refuse);
                break;
        }
    }

    public boolean isRefuseStatus() {
        return status == 1;
    }

    /**
     * Hides all four pages and then shows one, with its header image and next-button text; the
     * previous button is hidden only on page 1. An index outside 1 to 4 leaves every page hidden.
     */
    private void showPage(int index) {
        llPage1.setVisibility(View.GONE);
        llPage2.setVisibility(View.GONE);
        llPage3.setVisibility(View.GONE);
        llPage4.setVisibility(View.GONE);
        switch (index) {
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

    /**
     * Does not call the default back handling. It starts the conversation screen instead and does
     * not finish this activity itself.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(mContext, CloudConversationActivity.class);
        startActivity(intent);
    }


    /**
     * Builds one SignBean per row of the page-4 summary, so drugs edited on page 3 reach the
     * server only after passing through that page again. Page 4 passes "" as des.
     */
    private void saveRecipeInfo(String des) {
        List<ItemsBean> data = drugDetailsAdapter.getData();
        List<SignBean> signBeans = new ArrayList<>();
        for (ItemsBean itemsBean : data) {
            signBeans.add(new SignBean(itemsBean));
        }
        final MedPersObj medPersObj = new MedPersObj(idPatient, outpNo, persId, des, signBeans);
        // If an earlier save produced ids and this body's toString is unchanged, the post is
        // skipped and the same ids are signed again.
        if (!TextUtils.isEmpty(uniqueIds) && TextUtils.equals(medPersObj.toString(), lastData)) {
            //医生没有修改数据，并且重新走签名流程
            signData(uniqueIds);
            return;
        }
        new CloudOkHttpUtil(mContext, ConstantURLs.CLOUD_SAVE_RECIPE_INFO, medPersObj, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject object) {
                // The response's "data" field holds the ids as a string; when it is empty, a
                // signing-error toast is shown and nothing is cached.
                String ids = object.optString("data");
                if (!TextUtils.isEmpty(ids)) {
                    uniqueIds = ids;
                    lastData = medPersObj.toString();
                    signData(uniqueIds);
                } else {
                    DisplayUtil.showToast("签署异常");
                }
            }

            @Override
            public void onLoadFailure(String e) {
                // For a duplicate-prescription failure, the marker text is removed and commas
                // become line breaks before the text is shown in a popup, so "a,b" shows as two
                // lines. The popup and its listener are created once, and choosing to go back
                // steps back one page.
                if (!TextUtils.isEmpty(e) && e.contains("0880500203重复开药")) {
                    String replace = e.replace("0880500203重复开药", "").replace(",", "\n");
                    if (repeatedUsePopWindow == null) {
                        repeatedUsePopWindow = new RepeatedUsePopWindow(mContext);
                        repeatedUsePopWindow.setListener(new RepeatedUsePopWindow.CallListener() {
                            @Override
                            public void call(boolean isPrev) {
                                if (isPrev) {
                                    //上一步
                                    pageIndex--;
                                    showPage(pageIndex);
                                }
                            }
                        });
                    }
                    repeatedUsePopWindow.setContent(replace);
                    repeatedUsePopWindow.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);

                } else {
                    // Any other failure, including an empty message, shows the generic network
                    // error.
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).postCloud();
    }

    /**
     * Hands the ids to CaUtil for signing and parses the JSON callback into a CaMsgBean. On
     * success, the cached ids and body are cleared so the next attempt saves again; then the
     * screen finishes and the conversation screen opens. On failure, the SDK's message is shown
     * and the cache is kept, so a retry re-signs the same ids.
     */
    private void signData(String ids) {
        CaUtil.signData(mActivity, ids, new YWXListener() {
            @Override
            public void callback(String msg) {
                CaMsgBean caMsgBean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if (caMsgBean.isSucceed()) {
                    uniqueIds = "";
                    lastData = "";
                    DisplayUtil.showToast("提交成功");
                    finish();
                    startActivity(new Intent(mActivity, CloudConversationActivity.class));
                } else {
                    DisplayUtil.showToast(caMsgBean.getMessage());
                }
            }
        });
    }
}
