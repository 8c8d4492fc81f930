/*
 * Shows a prescription as a vertical list of images and decides what leaving the screen does. The
 * launching intent picks the source: with isSign set, the paths passed under imgList are shown
 * directly; otherwise the list is fetched with QUERY_EP_RESCRIBING using idPhrmed and
 * cdHisPrescrip. The back arrow and the system back key both end in onBackPressed, which under
 * isSign posts EXIT_RECIPE instead of finishing. Tapping an image sends its position and the whole
 * adapter list as a LOOK_IMG request.
 */
package com.dallavan.examplet.doctorlibrary;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavan.examplet.doctorlibrary.adapter.ImgAdapter;
import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.dallavan.examplet.doctorlibrary.utils.MyDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 签名成功页，展示处方单
 */
public class SignSuccessActivity extends BaseActivity {
    /**
     * Filled in by SignSuccessActivity_ViewBinding, which also routes clicks on this view to
     * onViewClicked.
     */
    @BindView(R.id.ll_Back)
    LinearLayout llBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;

    /**
     * Intent extras read once in initData; isSign also decides how onBackPressed behaves, and
     * isRecipe is only forwarded with EXIT_RECIPE.
     */
    private String idPhrmed;
    private String cdHisPrescrip;
    private boolean isSign;
    private boolean isRecipe;
    private ImgAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_success;
    }

    /**
     * Writes to tvTitle and rvImgs straight away, so the views must already be bound when this
     * runs.
     */
    @Override
    protected void initData() {
        tvTitle.setText("处方单");
        Intent intent = getIntent();
        cdHisPrescrip = intent.getStringExtra("cdHisPrescrip");
        idPhrmed = intent.getStringExtra("idPhrmed");
        // Missing boolean extras default to false, so a plain launch takes the network branch
        // below.
        isSign = intent.getBooleanExtra("isSign", false);
        isRecipe = intent.getBooleanExtra("isRecipe", false);

        rvImgs.setLayoutManager(new LinearLayoutManager(this));
        rvImgs.addItemDecoration(new MyDecoration(this, 1, R.drawable.draw_line));
        adapter = new ImgAdapter(R.layout.adapter_item_img);
        rvImgs.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The request carries the tapped index together with every path in the adapter,
                // e.g. tapping the third row sends position 2 plus the full list.
                HashMap<String, Object> map = new HashMap<>();
                map.put("position", position);
                map.put("data", adapter.getData());
                netClient.getNetData(SignSuccessActivity.this, NetApi.LOOK_IMG, map, new NetCall<List<String>>() {
                    @Override
                    public void onSuccess(List<String> bean) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        });
        // Read before the branch but only used under isSign; when the extra is absent, paths is
        // null.
        ArrayList<String> paths = intent.getStringArrayListExtra("imgList");
        if (isSign) {
            adapter.replaceData(paths);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("idPhrmed", idPhrmed);
            map.put("cdHisPrescrip", cdHisPrescrip);
            netClient.getNetData(this, NetApi.QUERY_EP_RESCRIBING, map, new NetCall<List<String>>() {
                @Override
                public void onSuccess(List<String> bean) {
                    // A null body leaves the list as created; a non-null list replaces whatever
                    // rows are shown.
                    if (bean != null) {
                        adapter.replaceData(bean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    showToast("网络错误");
                }
            });
        }
    }

    @OnClick(R.id.ll_Back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Under isSign the screen is not finished here; only the EXIT_RECIPE request is posted, with
     * isRecipe as its single parameter.
     */
    @Override
    public void onBackPressed() {
        if (isSign) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("isRecipe", isRecipe);
            netClient.getNetData(this, NetApi.EXIT_RECIPE, map, new NetCall<List<String>>() {
                @Override
                public void onSuccess(List<String> bean) {

                }

                @Override
                public void onFailure(String msg) {

                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
