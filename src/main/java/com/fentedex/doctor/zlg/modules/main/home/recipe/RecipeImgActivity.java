/*
 * Shows the prescription images passed in through the "RecipeInfoBean" intent extra as a vertical
 * list of image URLs. Tapping an image opens GalleryActivity at that position with the full URL
 * list. The images are filled in once, in processLogic, after the adapter is attached.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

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

public class RecipeImgActivity extends BaseAppCompatActivity {
    @BindView(R.id.lvImgs)
    ListView lvImgs;
    private CommonAdapter<String> adapter;
    private DisplayImageOptions options;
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
        // Uses the same colour placeholder while loading, for an empty URI and when loading fails.
        // Loaded images are cached in memory.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.color.color_e7f0fe)
                .showImageOnFail(R.color.color_e7f0fe)
                .showImageOnLoading(R.color.color_e7f0fe)
                .build();

        adapter = new CommonAdapter<String>(mContext, data, R.layout.item_recipe_image) {
            @Override
            public void convert(ViewHolder holder, String path) {
                holder.setImageView(R.id.iv_img, path, options);
            }
        };
        lvImgs.setAdapter(adapter);
        lvImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("currentPage", position);
                // data is declared as a List, so it is cast to pick the Serializable putExtra
                // overload. The instance is an ArrayList, which supports this.
                intent.putExtra("picUrls", (Serializable) data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        RecipeInfoBean recipeInfo = getIntent().getParcelableExtra("RecipeInfoBean");
        // A missing extra or a null image list leaves data empty, and the list shows no rows.
        if (recipeInfo != null) {
            List<String> pres = recipeInfo.getPres();
            if (pres != null) {
                data.clear();
                data.addAll(pres);
            }
        }
        // Called even when nothing was added, so the adapter matches data once setup ends.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {

    }
}
