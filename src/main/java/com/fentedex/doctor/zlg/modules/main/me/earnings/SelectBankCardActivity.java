/*
 * Shows the user's bound bank cards and returns the tapped card to the caller. processLogic reads
 * the id of the currently chosen card from the intent, builds an adapter over the shared data list
 * and fetches the bank dictionary (bank code to icon) once. onResume refetches the bound-card list
 * each time the screen becomes visible. Both responses end in notifyDataSetChanged and may arrive
 * in either order, so rows can be drawn first without icons and redrawn once the dictionary is
 * filled. Tapping a row sets the result and finishes.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BankDiction;
import com.fentedex.doctor.zlg.bean.input.BindBankCard;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：选择银行卡的Activity.
 *
 */
public class SelectBankCardActivity extends BaseAppCompatActivity {

    /**
     * Row positions in this list are used directly as indexes into data.
     */
    @BindView(R.id.lvBankCards)
    ListView lvBankCards;
    @BindView(R.id.btnAdd)
    Button btnAdd;

    /**
     * Backing list shared with the adapter; each fetch refills it in place with clear and addAll,
     * so the adapter keeps the same reference.
     */
    private List<BindBankCard> data = new ArrayList<>();
    private CommonAdapter<BindBankCard> adapter;
    /**
     * Id of the card passed in by the caller; the row whose id equals it shows the selection mark,
     * and when the extra is absent this is null and no row matches.
     */
    private String selectIdAccountCard;

    /**
     * Keyed by bank code and filled by getBankData; a later entry with the same code replaces the
     * earlier one.
     */
    private Map<String, BankDiction> dictionMap = new HashMap<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_bank_card);
        setShownTitle("选择银行卡");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new card shows up on return because onResume fetches the list again.
                startActivity(new Intent(mContext, AddBankCardActivity.class));
            }
        });

        lvBankCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes into data, the adapter's backing list.
                BindBankCard selectCard = data.get(position);
                // The caller receives result code 2001 with the card under the key
                // "selectBankCard"; putExtra accepts it because BindBankCard is Serializable or
                // Parcelable.
                setResult(2001, new Intent().putExtra("selectBankCard", selectCard));
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Read before the adapter is built, because convert compares every row against it.
        selectIdAccountCard = getIntent().getStringExtra("selectIdAccountCard");
        adapter = new CommonAdapter<BindBankCard>(mContext, data, R.layout.item_select_bank_card) {
            @Override
            public void convert(ViewHolder holder, final BindBankCard item) {
                ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
                // Until the dictionary response arrives the map is empty and rows are drawn
                // without an icon; a card whose bank code has no entry also gets none.
                if (dictionMap.size() > 0) {
                    final BankDiction dic = dictionMap.get(item.getCdBank());
                    if (dic != null) {
                        ImageLoader.getInstance().displayImage(dic.getImg(), ivIcon);
                    }
                }
                holder.setText(R.id.tvName, item.getNmBank());
                // For example a tail number of "1234" is shown as "尾号1234  储蓄卡".
                holder.setText(R.id.tvNum, "尾号" + item.getTailNoCard() + "  储蓄卡");
                //传入的当前银行卡显示为选中状态
                if (item.getIdAccountCard().equals(selectIdAccountCard)) {
                    holder.setVisibility(R.id.ivImag, true);
                    holder.setImageView(R.id.ivImag, R.mipmap.ic_blue_select);
                } else {
                    // Both branches set the mark's visibility, so each row's state depends only on
                    // its own card.
                    holder.setVisibility(R.id.ivImag, false);
                }
            }
        };
        lvBankCards.setAdapter(adapter);

        //查询市面上所有银行卡的图标和名称
        getBankData();
    }

    /**
     * Runs on every return to this screen, so the list reflects cards added meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //获取已绑定的银行卡列表
        getListData();
    }

    //获取已绑定的银行卡列表
    private void getListData() {
        // No parameters are sent; the server decides which cards to return.
        Map<String, String> params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.GET_BANK_CARD_LIST, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject dataObj) {
                try {
                    JSONObject header = dataObj.getJSONObject("header");
                    // Any other errcode leaves the current list unchanged and shows nothing.
                    if (header.getInt("errcode") == 0) {   //请求数据成功
                        JSONObject jsonObject = dataObj.getJSONObject("data");
                        // A missing or non-object "data" makes getJSONObject throw, which lands in
                        // the catch below with the list unchanged.
                        if (jsonObject == null) {
                            return;
                        }
                        String minDayQuotaStr = jsonObject.optString("minDayQuota");//最少每日额度
                        String minQuotaStr = jsonObject.optString("minQuota");//最少提现额度

                        // optString yields an empty string when the key is missing; Gson returns
                        // null for empty input, which the null check below handles.
                        String json = jsonObject.optString("dHmtcAccountCardList");
                        List<BindBankCard> list = GsonUtil.getGson().fromJson(json,
                                new TypeToken<List<BindBankCard>>() {
                                }.getType());

                        // Clearing first keeps repeated onResume calls from duplicating cards.
                        data.clear();
                        if (list != null) {
                            data.addAll(list);
                        }
                        // Needed because data was changed in place rather than replaced.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadFailure(String errMsg) {
                // On failure only a toast is shown; the previously loaded cards stay in the list.
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.postCloud();
    }

    //查询市面上所有银行卡的图标和名称
    private void getBankData() {
        Map<String, String> params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.GET_BANK_LIST,
                params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject dataObj) {
                try {
                    JSONObject header = dataObj.getJSONObject("header");
                    if (header.getInt("errcode") == 0) {   //请求数据成功
                        // Here "data" is an array, read as a string and parsed with Gson.
                        String str = dataObj.optString("data");
                        List<BankDiction> list = GsonUtil.getGson().fromJson(str,
                                new TypeToken<List<BankDiction>>() {
                                }.getType());
                        if (list != null) {
                            for (BankDiction bean : list) {
                                // Keyed by code so convert can look it up with the card's
                                // getCdBank.
                                dictionMap.put(bean.getCode(), bean);
                            }
                        }

                        // Redraws rows already on screen so their icons appear.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.postCloud();
    }
}
