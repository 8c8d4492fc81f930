/*
 * Lets the user pick an opening bank from a server list and returns the choice to the caller.
 * processLogic reads the current bank code from the "selectBankCode" extra and starts getData,
 * which parses the list and builds the adapter in initViewData. The row whose code matches that
 * bank code shows a check mark, and tapping any row returns that item and finishes.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BankDiction;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择开户银行的界面
 */

public class SelectBankActivity extends BaseAppCompatActivity {

    @BindView(R.id.lvBankCards)
    ListView lvBankCards;

    /**
     * Null until the list loads; the click listener reads it, which works because rows exist only
     * after it is set.
     */
    private CommonAdapter<BankDiction> adapter;
    /**
     * Compared against each item's code to mark the current choice.
     */
    private String selectBankCode;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_bank);
        setShownTitle("选择开户银行");
        setRightTextVisibility(false);

    }

    @Override
    protected void addListener() {
        lvBankCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returns result code 2001 with the tapped item as "selectBank".
                setResult(2001,new Intent().putExtra("selectBank",(Parcelable) adapter.getmData().get(i)));
                // The result reaches the caller only once this screen finishes.
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        selectBankCode = getIntent().getStringExtra("selectBankCode");
        getData();
    }

    /**
     * 获取银行列表
     */
    private void getData() {
        HashMap<String,String> params = new HashMap<>();

        new OkHttpUtil(mContext, ConstantURLs.GET_BANK_LIST,params,new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    JSONObject header = response.getJSONObject("header");
                    // A non-zero errcode leaves the list empty and shows no message.
                    if (header.getInt("errcode") == 0) {
                        // The TypeToken gives Gson the element type, so the list holds BankDiction
                        // objects rather than generic maps.
                        List<BankDiction> bankDictions = GsonUtil.getGson().fromJson(response.optString("data"), new TypeToken<List<BankDiction>>() {
                        }.getType());
                        if (bankDictions != null) {
                            initViewData(bankDictions);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * 赋值
     * @param bankDictions
     */
    private void initViewData(List<BankDiction> bankDictions) {
        // Each load builds a fresh adapter over the new list.
        adapter = new CommonAdapter<BankDiction>(mContext,bankDictions,R.layout.item_left_string) {
            @Override
            public void convert(ViewHolder holder, BankDiction item) {
                // Visibility is set in both branches so each row's check mark reflects only its
                // own item.
                if(selectBankCode.equals(item.getCode())){
                    holder.setVisibility(R.id.ivSlect,true);
                }else {
                    holder.setVisibility(R.id.ivSlect,false);
                }
                holder.setText(R.id.tv_string, item.getName());
            }
        };
        lvBankCards.setAdapter(adapter);
    }
}
