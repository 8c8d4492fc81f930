/*
 * Drives the screen for building or editing a self-made set of drugs shown in a swipeable list.
 * initRecyclerView must run first: it creates the drug adapter, borrowed from
 * OpenPrescribePresenter, together with a right-swipe menu for each row. openSearchMedicActivity
 * depends on that adapter. Adding a drug opens the drug search with the current list as JSON,
 * unless the list already holds five.
 */
package com.fentedex.prescribe.presenter;

import android.view.ViewGroup;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.model.WriteSelfStackAddOrUpdateModel;
import com.fentedex.prescribe.view.IWriteSelfStackAddOrUpdateView;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class WriteSelfStackAddOrUpdatePresenter extends BasePresenter<WriteSelfStackAddOrUpdateModel, IWriteSelfStackAddOrUpdateView> {

    private IWriteSelfStackAddOrUpdateView iWriteSelfStackAddOrUpdateView;
    private BaseActivity baseActivity;
    private WriteSelfStackAddOrUpdateModel writeSelfStackAddOrUpdateModel;
    /**
     * Null until initRecyclerView runs; openSearchMedicActivity returns early while it is null.
     */
    private OpenPrescribePresenter.MedicAdapter medicAdapter;

    public WriteSelfStackAddOrUpdatePresenter(IWriteSelfStackAddOrUpdateView view, BaseActivity activity) {
        super(view);
        this.iWriteSelfStackAddOrUpdateView = view;
        this.baseActivity = activity;
        this.writeSelfStackAddOrUpdateModel = new WriteSelfStackAddOrUpdateModel();
    }

    public void initRecyclerView(SwipeRecyclerView swipeRecyclerView) {
        medicAdapter = new OpenPrescribePresenter.MedicAdapter(baseActivity, swipeRecyclerView);
        // 设置菜单创建器。
        swipeRecyclerView.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            // Both buttons share one width taken from a dimension resource and fill the row
            // height.
            int dp70 = baseActivity.getResources().getDimensionPixelSize(R.dimen.gxy_jzgx_dip70);
            SwipeMenuItem editItem = new SwipeMenuItem(baseActivity)
                    .setBackground(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4)
                    .setText(R.string.gxy_jzgx_ca_setedit)
                    .setTextColor(baseActivity.getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF))
                    .setWidth(dp70)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(editItem); // 添加一个按钮到右侧。

            // Edit is added before delete, so the two buttons appear in that order in the right
            // menu.
            SwipeMenuItem deleteItem = new SwipeMenuItem(baseActivity)
                    .setBackground(R.color.GXY_JZGX_COLOR_RED_FF0000)
                    .setText(R.string.gxy_jzgx_ca_setdel)
                    .setTextColor(baseActivity.getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF))
                    .setWidth(dp70)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧。
        });

        // The menu creator is set before the adapter, because SwipeRecyclerView needs the creator
        // in place before setAdapter.
        swipeRecyclerView.setAdapter(medicAdapter);
    }

    public void openSearchMedicActivity() {
        // Returns without any feedback when the list was never set up or the adapter has no data
        // list.
        if (medicAdapter == null) {
            return;
        }
        List<DoctorsRequestVo> listData = medicAdapter.getData();
        if (listData == null) {
            return;
        }
        // The cap is checked by exact size: with four drugs the search opens, and with five a
        // toast is shown and nothing else happens.
        if (listData.size() == 5) {
            baseActivity.showToast(R.string.gxy_jzgx_more_than_five);
            return;
        }
        // The current drugs are serialised with the shared Gson instance and passed as the search
        // screen's first argument.
        String goodsRequestInfoVOListJson = GsonUtils.getInstance().toJson(listData);
        // The drug search takes the drugs already in the set, to refuse them again.
        PrescribeIntent.openSearchMedicActivity(goodsRequestInfoVOListJson, "", "");

    }


    public void saveAddStack() {

    }

    public void saveUpdateStack() {

    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        this.iWriteSelfStackAddOrUpdateView = null;
        this.baseActivity = null;
        this.writeSelfStackAddOrUpdateModel = null;
    }
}
