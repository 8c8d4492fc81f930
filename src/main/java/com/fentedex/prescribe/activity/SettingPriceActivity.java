/*
 * Pricing editor: a standard price field and a swipe-to-delete list of channel prices, both backed
 * by SettingPricePresenter, which loadData builds, binds to the list and feeds the injected
 * detailJson. Each edit of the price text goes straight to the presenter, which pushes values and
 * the confirm button's enabled state back through the view callbacks. Choosing channels opens
 * another screen with the current channels as JSON, and a result with request code 1114116
 * replaces the presenter's channels. Confirm passes the injected position on to the presenter.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.reflect.TypeToken;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.widget.pay.AmountEditText1;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.ChannelVo;
import com.fentedex.prescribe.presenter.SettingPricePresenter;
import com.fentedex.prescribe.view.ISettingPriceView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 设置定价
 */
public class SettingPriceActivity extends BaseActivity implements ISettingPriceView {

    /**
     * JSON of the item being priced, handed to the presenter in loadData; set by the ARouter
     * injector.
     */
    String detailJson;
    /**
     * Index handed back to the presenter on confirm; 0 when the extra is absent.
     */
    int position;

    private SettingPricePresenter mPresenter;

    private ConstraintLayout cos_root;
    private AmountEditText1 et_price;
    private TextView tv_select_channel;
    private SwipeRecyclerView rv_channel_price;
    private Button btn_confirm;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_setting_price;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setPageTitle("设置定价");

        cos_root = findViewById(R.id.cos_root);
        tv_select_channel = findViewById(R.id.tv_select_channel);
        // The listeners set here use mPresenter, which loadData creates, so they work only once
        // loadData has run.
        tv_select_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops focus held in the form before the channel screen opens.
                clearRootFocus();

                // A null channel list is sent as an empty string, matching the empty-string check
                // in onActivityResult.
                String strings = mPresenter.getChannels() == null ? "" : GsonUtils.getInstance().toJson(mPresenter.getChannels());
                PrescribeIntent.openChannelActivity(mContext, strings);
            }
        });
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.confirm(SettingPriceActivity.this, position);
            }
        });
        et_price = findViewById(R.id.et_price);
        et_price.setHint("请输入价格");
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke updates the presenter; setStandPrice writing this field fires
                // this watcher again with the new text.
                mPresenter.updateStandPrice(s.toString());
            }
        });
        rv_channel_price = findViewById(R.id.rv_channel_price);
        rv_channel_price.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each row gets one red delete item as wide as the dimension resource and as tall
                // as the row.
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.gxy_jzgx_dip70);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.GXY_JZGX_COLOR_RED_FF0000)
                        .setText(R.string.gxy_jzgx_ca_setdel)
                        .setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        rv_channel_price.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // adapterPosition is the swiped row; the presenter removes that entry.
                mPresenter.removeItem(adapterPosition);
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        mPresenter = new SettingPricePresenter(this);
        mPresenter.setAdapter(rv_channel_price);
        mPresenter.getDetailModel(detailJson);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, leaving the channels unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 1114116:

                    Bundle bundle = data.getExtras();
                    // A missing key yields the empty default and so an empty list, meaning a
                    // result with no channels clears them all.
                    String extras = bundle.getString("channels", "");
                    ArrayList<ChannelVo> channels = extras.isEmpty() ? new ArrayList<>() : (ArrayList<ChannelVo>) GsonUtils.getInstance().formJson(extras, new TypeToken<List<ChannelVo>>() {
                    }.getType());
                    mPresenter.updateChannels(channels);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setStandPrice(String price) {
        et_price.setText(price);
    }

    @Override
    public void clearRootFocus() {
        // Called before the channel screen opens, so no field in the form keeps focus.
        cos_root.clearFocus();
    }

    @Override
    public void setConfirmEnable(boolean enable) {
        btn_confirm.setEnabled(enable);
    }
}
