/*
 * Shows one prescription-renewal application, fetched by the id passed in the launching intent,
 * and lets the doctor go on to a diagnosis screen from it. processLogic builds the image options,
 * reads the intent extras, wires three adapters in initViews and then starts the request. When the
 * response arrives, showViewData refills the lists that back those adapters. The tag adapter
 * renders each tag's checked options through setDesc, setChildren and appendTag, which walk an
 * option tree whose deeper levels arrive as JSON strings. The submit handler depends on the loaded
 * application and on the description captured while the first tag row was rendered.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.DiagnosisActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.RecipeExtendApple;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * desc   : 续方申请
 */
public class RecipeExtendAppleActivity extends BaseAppCompatActivity {

    @BindView(R.id.rvMedicine)
    CustomListView rvMedicine;
    @BindView(R.id.clvTag)
    CustomListView clvTag;
    @BindView(R.id.cgvRecipe)
    CustomHorizontalListView cgvRecipe;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvArea)
    AppCompatTextView tvArea;
    @BindView(R.id.slRoot)
    NestedScrollView slRoot;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    /**
     * These three lists are the instances given to the adapters in initViews, so they are only
     * cleared and refilled in place, never reassigned.
     */
    private List<RecipeExtendApple.VcDrugsObjBean> medicineData = new ArrayList<>();
    private List<String> recipeData = new ArrayList<>();
    private List<RecipeExtendApple.TagBean> tagData = new ArrayList<>();

    private CommonAdapter<RecipeExtendApple.VcDrugsObjBean> medicineAdapter;
    private CommonAdapter<String> recipeAdapter;
    private CommonAdapter<RecipeExtendApple.TagBean> tagAdapter;
    private DisplayImageOptions options;

    private String recipeId;
    private RecipeExtendApple mExtendApple;
    /**
     * Taken from the rendered text of the tag row at position 0 and sent as the description on
     * submit; it stays empty until that row has been bound.
     */
    private String describe = "";

    private Gson gson=GsonUtil.getGson();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recipe_extend_apple);
        setShownTitle("患者开药申请");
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
        // Every load state of a prescription image falls back to the same default picture, and
        // decoded images are kept in memory.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_image_default)
                .showImageOnFail(R.mipmap.ic_image_default)
                .showImageOnLoading(R.mipmap.ic_image_default).cacheInMemory(true)
                .build();

        recipeId = getIntent().getStringExtra("recipeId");
        // With no extra, the application counts as handled and the submit button stays hidden; the
        // button shows only when the caller passes false.
        boolean isDispose = getIntent().getBooleanExtra("isDispose", true);

        btnSubmit.setVisibility(isDispose ?View.GONE : View.VISIBLE);

        // The adapters must exist before the request is sent, because showViewData calls
        // notifyDataSetChanged on them.
        initViews();
        getDataFromServer(recipeId);

    }

    private void initViews() {
        medicineAdapter = new CommonAdapter<RecipeExtendApple.VcDrugsObjBean>(mContext, medicineData, R.layout.item_recipe_medicine) {
            @Override
            public void convert(ViewHolder holder, RecipeExtendApple.VcDrugsObjBean item) {
                holder.setText(R.id.tvName, item.getNa())
                        .setText(R.id.tvSpecification, item.getDesSpec())
                        .setText(R.id.tvCount, "x " + item.getNum());
            }
        };

        recipeAdapter = new CommonAdapter<String>(mContext, recipeData, R.layout.item_recipe_img) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setImageView(R.id.iv_image, item, options);
            }
        };

        rvMedicine.setAdapter(medicineAdapter);

        cgvRecipe.setAdapter(recipeAdapter);
        cgvRecipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看图片
                Intent intent = new Intent(mContext, GalleryActivity.class);
                //传递列表结果
                intent.putExtra("currentPage", position);
                // The whole image URL list is passed with the tapped index, so the gallery can
                // open on that image and page through the rest.
                intent.putExtra("picUrls", (Serializable) recipeData);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //打开查看
                mContext.startActivity(intent);
            }
        });

        tagAdapter = new CommonAdapter<RecipeExtendApple.TagBean>(mContext, tagData, R.layout.item_recipe_tag) {
            @Override
            public void convert(ViewHolder holder, RecipeExtendApple.TagBean item) {
                holder.setText(R.id.tvTitle, item.getTetle() + "：");
                AppCompatTextView textView = (AppCompatTextView) holder.getView(R.id.tvDesc);
                setDesc(textView, item.getOption());
                // Only the first tag row's description is kept; setDesc has already written it
                // into the text view, so reading it here picks up the joined leaf names.
                if (holder.getPosition()==0){
                    describe = textView.getText().toString();
                }
            }
        };
        clvTag.setAdapter(tagAdapter);

    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Without a loaded application there are no ids to pass on, so a network-error toast is
        // shown instead of opening the diagnosis screen.
        if (mExtendApple == null) {
            DisplayUtil.showToast(R.string.net_error);
            return;
        }
        // The doctor's name is read from shared preferences under the key name and forwarded to
        // the diagnosis screen; idAccount and userId are sent as empty strings.
        String docName = sharedPreferencesUtil.getValue("name", String.class);

        //立即诊断
        startActivity(new Intent(mContext, DiagnosisActivity.class)
                .putExtra("desc", describe)//申请描述
                .putExtra("isRecipe", true)//来自续方申请
                .putExtra("id", mExtendApple.getId())//续方申请id
                .putExtra("idPhrmed", mExtendApple.getIdPhrmed())
                .putExtra("idPatient", mExtendApple.getIdPatient())
                .putExtra("idAccount", "")
                .putExtra("docName", docName)
                .putExtra("userId", "")
        );
    }

    private void getDataFromServer(String recipeId) {
        Map<String, Object> params = new HashMap<>();
        // The application id is appended to the query URL as a path segment and no parameters are
        // sent; getCloud starts the request and the callback handles the result.
        new OkHttpUtil(mContext, ConstantURLs.QUERY_RECIPE_EXTEND_APPLY + "/" + recipeId, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                String data = result.optString("data");
                // An empty or missing data field is treated like a network failure: the toast is
                // shown and the screen keeps whatever it already displayed.
                if (!TextUtils.isEmpty(data)) {
                    mExtendApple = GsonUtil.getGson().fromJson(data, RecipeExtendApple.class);
                    showViewData();
                } else {
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
            }
        }).getCloud();
    }

    private void showViewData() {
        if (mExtendApple != null) {

            tvName.setText(mExtendApple.getNmPatient() + " " + mExtendApple.getSexStr() + " " + mExtendApple.getAge() + "岁");
            tvArea.setText(mExtendApple.getArea());
            tvArea.setText(mExtendApple.getArea());

            List<Map<String, RecipeExtendApple.TagBean>> vcDiseaseObj = mExtendApple.getVcDiseaseObj();
            if (vcDiseaseObj != null) {
                // Tags arrive as a list of maps; every value of every map is flattened into one
                // list in each map's iteration order, after clearing, so a reload does not
                // duplicate rows.
                tagData.clear();
                for (Map<String, RecipeExtendApple.TagBean> map : vcDiseaseObj) {
                    for (String key : map.keySet()) {
                        tagData.add(map.get(key));
                    }
                }
                tagAdapter.notifyDataSetChanged();
            }

            List<RecipeExtendApple.VcDrugsObjBean> vcDrugsObj = mExtendApple.getVcDrugsObj();
            // A null drug or image list from the server leaves the previous contents of that list
            // on screen.
            if (vcDrugsObj != null) {
                medicineData.clear();
                medicineData.addAll(vcDrugsObj);
                medicineAdapter.notifyDataSetChanged();
            }

            List<String> vcPrescripObj = mExtendApple.getVcPrescripObj();
            if (vcPrescripObj != null) {
                recipeData.clear();
                recipeData.addAll(vcPrescripObj);
                recipeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes the comma-joined names of checked leaf options into textView. Example: checked A with
     * no children, and checked B whose checked children are C and D, gives "A,C,D". B itself is
     * not shown. When no checked path reaches a leaf, the text view is left empty.
     */
    private void setDesc(AppCompatTextView textView, List<RecipeExtendApple.OptionBean> optionList) {
        textView.setText("");
        if (optionList != null) {
            StringBuilder builder = new StringBuilder();
            for (RecipeExtendApple.OptionBean bean : optionList) {
                if (bean.isCheck()) {
                    List<RecipeExtendApple.ChildrenBean> children = bean.getChildren();
                    String name = bean.getName();
                    appendTag(textView, builder, children, name);
                }
            }
        }
    }

    /**
     * Walks one level of child options. A checked child is a leaf when its children string is
     * empty; otherwise that JSON string is parsed into a list and handed to appendTag, which comes
     * back here until leaves are reached. Unchecked children and their whole subtrees are skipped.
     */
    private void setChildren(AppCompatTextView textView, StringBuilder builder, @NonNull List<RecipeExtendApple.ChildrenBean> children) {
        for (RecipeExtendApple.ChildrenBean bean : children) {
            if (bean.isCheck()) {
                if (!TextUtils.isEmpty(bean.getChildren())) {
                    try {
                        // If Gson cannot parse the string into the list, it throws and only this
                        // child's branch is dropped, while its siblings are still processed.
                        List<RecipeExtendApple.ChildrenBean> childrenChildren = gson.fromJson(bean.getChildren(), new TypeToken<List<RecipeExtendApple.ChildrenBean>>() {
                        }.getType());
                        String name = bean.getName();
                        appendTag(textView, builder, childrenChildren, name);
                    } catch (Exception e) {
                        // unparsable children are skipped
                    }
                } else {
                    appendTag(textView, builder, null, bean.getName());
                }
            }
        }
    }

    /**
     * A node is treated as a leaf when its child list is null or empty, and its name is appended;
     * otherwise the walk descends into the children. For example, appending A and then C gives
     * builder "A,C," and text "A,C". The text view is rewritten after every leaf, so it always
     * shows all leaves found so far without the trailing comma.
     */
    private void appendTag(AppCompatTextView textView, StringBuilder builder, List<RecipeExtendApple.ChildrenBean> childrenChildren, String name) {
        // A checked child whose JSON string parses to an empty list, or a top-level option with no
        // children, is therefore shown under its own name.
        if (childrenChildren == null || childrenChildren.size() == 0) {
            builder.append(name + ",");
            String string = builder.toString();
            textView.setText(string.endsWith(",") ? string.substring(0, string.length() - 1) : string);
        } else {
            setChildren(textView, builder, childrenChildren);
        }
    }
}
