/*
 * Shows the prescription images of a RecipeInfoBean passed as an extra, one image per list row,
 * and opens GalleryActivity at the tapped row. The adapter is created over an empty list first;
 * getPres() then fills that list and notifyDataSetChanged() draws the rows.
 */
package com.fentedex.doctor.zlg.cloudroom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.RecipeInfoBean;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudRecipeImgActivity extends BaseAppCompatActivity {
    @BindView(R.id.lvImgs)
    ListView lvImgs;

    private DisplayImageOptions options;
    private CommonAdapter<String> adapter;
    List<String> data = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recipe_img);
        setShownTitle("处方单");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        // Images are cached in memory, and the same color shows while loading, for an empty URL
        // and on failure.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageForEmptyUri(R.color.color_e7f0fe)
                .showImageOnFail(R.color.color_e7f0fe)
                .showImageOnLoading(R.color.color_e7f0fe).build();

        adapter = new CommonAdapter<String>(mContext, data, R.layout.item_recipe_image) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setImageView(R.id.iv_img, s, options);
            }
        };
        lvImgs.setAdapter(adapter);

        lvImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("currentPage", position);
                // data is an ArrayList, so the cast to Serializable holds; the gallery gets every
                // URL plus the tapped position as its start page.
                intent.putExtra("picUrls", (Serializable) data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        RecipeInfoBean recipeInfoBean = getIntent().getParcelableExtra("RecipeInfoBean");
        // A missing extra or a null getPres() leaves the list empty, so no rows appear.
        if(recipeInfoBean!=null){
            List<String> pres = recipeInfoBean.getPres();
            if(pres!=null){
                data.clear();
                data.addAll(pres);
            }
        }

        // Needed because the list was filled after the adapter was attached.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {

    }
}
