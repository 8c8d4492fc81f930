/*
 * Lists the doctor's bound bank cards, lets the user unbind one, and routes the add button by
 * identity verification status. processLogic requests the bank dictionary, builds the adapter over
 * the shared data list and attaches it to the ListView. onResume then reloads the card list each
 * time the screen comes to the front, including after returning from AddBankCardActivity. The
 * dictionary map only supplies bank icons, and its callback redraws the rows once it arrives.
 * Unbinding posts the card's account id and, on success, reloads the list.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BankDiction;
import com.fentedex.doctor.zlg.bean.input.BindBankCard;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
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

public class BankCardListActivity extends BaseAppCompatActivity {
    @BindView(R.id.lvBankCards)
    ListView lvBankCards;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Backing list handed to the adapter. The callbacks clear and refill it in place rather than
     * replacing it, because the adapter holds this same reference.
     */
    private List<BindBankCard> data = new ArrayList<>();
    /**
     * Bank code to dictionary entry, filled by getBankData. An entry that repeats a code
     * overwrites the earlier one.
     */
    private Map<String, BankDiction> dictionMap = new HashMap<>();
    private CommonAdapter<BindBankCard> adapter;

    /**
     * Taken from the data object of each list response. optString yields an empty string when the
     * key is missing.
     */
    private String minDayQuota;
    private String minQuota;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bank_card_list);
        setShownTitle("银行卡服务");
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
                // The stored idStatus picks the branch. 0 asks the user to pass doctor
                // certification first. 9 reports a failed review and offers re-certification. 1
                // says the review is pending, with a single dismiss button. Any other value opens
                // AddBankCardActivity directly.
                final int idStatus = (int) sharedPreferencesUtil.getValue("idStatus", Integer.class);
                if (idStatus == 0) {
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "  \n通过医师认证后，方可进行方可\n添加银行卡\n", "去认证", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The confirm button of both certification prompts opens the
                                    // same authentication screen.
                                    startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else if (9 == idStatus) {
                    //重新认证
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "  \n您的认证资料审核未通过，需要\n重新认证，请仔细核对您的填写\n信息\n  ", "去认证", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(mContext, UserAuthenticationActivity.class));
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else if (1 == idStatus) {
                    //正在审核中
                    DisplayUtil.showIOSAlertDialog(mContext, "",
                            "  \n您的认证资料正在审核中，请您\n耐心等待\n  ",
                            "我知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    startActivity(new Intent(mContext, AddBankCardActivity.class));
                }
            }
        });
        lvBankCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void processLogic() {
        // The empty-state text is an image span followed by a no-card message. setEmptyView below
        // makes the ListView show it whenever the adapter has no rows.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂未绑定银行卡\n"));
        // The response callback calls notifyDataSetChanged on adapter, which this method assigns a
        // few lines further down.
        getBankData();
        lvBankCards.setEmptyView(tv_empty);
        adapter = new CommonAdapter<BindBankCard>(mContext, data, R.layout.item_bank) {
            @Override
            public void convert(ViewHolder holder, final BindBankCard bindBankCard) {
                final ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
                // The icon is loaded only when the dictionary is non-empty and has an entry for
                // this card's bank code. Otherwise no image call is made for the row.
                if (dictionMap.size() > 0) {
                    BankDiction bankDiction = dictionMap.get(bindBankCard.getCdBank());
                    if (null != bankDiction) {
                        ImageLoader.getInstance().displayImage(bankDiction.getImg(), ivIcon);
                    }
                }
                holder.setText(R.id.tvName, bindBankCard.getNmBank());
                holder.setText(R.id.tvNum, bindBankCard.getMaskNoCard());
                // The card type label is fixed to the same savings-card text for every row,
                // whatever the card data holds.
                holder.setText(R.id.tvType, "储蓄卡");
                // The listener captures this row's card, so confirming the dialog unbinds that
                // card's account id even though the dialog opens later.
                holder.setOnClickListener(R.id.tvUnBind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DisplayUtil.showIOSAlertDialog(mContext, "",
                                "\n确定解绑银行卡吗？\n", "是", "否",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        unbBindCard(bindBankCard.getIdAccountCard());
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                    }
                });
            }
        };
        lvBankCards.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in processLogic makes the list refresh on first display and on
        // every return to the screen.
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.GET_BANK_CARD_LIST, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject header = jsonObject.getJSONObject("header");
                    // errcode 0 marks success. Any other code leaves the current rows as they are
                    // and only resets the empty-state text.
                    if (header.getInt("errcode") == 0) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data == null)
                            return;
                        minDayQuota = data.optString("minDayQuota");
                        minQuota = data.optString("minQuota");
                        // The cards arrive as a JSON array string under dHmtcAccountCardList and
                        // are parsed with Gson. A missing key gives an empty string, which Gson
                        // turns into null, so the list is simply left cleared.
                        List<BindBankCard> dataList = GsonUtil.getGson().fromJson(data.optString("dHmtcAccountCardList"), new TypeToken<List<BindBankCard>>() {
                        }.getType());
                        // Cleared before refilling, so a reload after unbinding drops the removed
                        // card instead of appending the remaining ones twice.
                        BankCardListActivity.this.data.clear();
                        if (dataList != null)
                            BankCardListActivity.this.data.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    } else {
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂未绑定银行卡\n"));
                    }
                } catch (JSONException e) {
                    // A response without a header or data object lands here and shows the
                    // empty-state text.
                    e.printStackTrace();
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂未绑定银行卡\n"));
                }
            }

            @Override
            public void onLoadFailure(String failureContent) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    private void getBankData() {
        Map<String, String> params = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.GET_BANK_LIST, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject header = jsonObject.getJSONObject("header");
                    if (header.getInt("errcode") == 0) {
                        // Here data is the bank array itself, unlike the list response, where the
                        // cards sit inside a data object.
                        List<BankDiction> dataList = GsonUtil.getGson().fromJson(jsonObject.optString("data"), new TypeToken<List<BankDiction>>() {
                        }.getType());
                        if (dataList != null)
                            for (BankDiction bankDiction : dataList) {
                                dictionMap.put(bankDiction.getCode(), bankDiction);
                            }
                        // Redraws the existing rows so that icons appear for cards rendered before
                        // the dictionary arrived.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String failureContent) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * Posts the card's account id. A success header triggers getListData so the card leaves the
     * list, while a nonzero errcode changes nothing on screen.
     */
    private void unbBindCard(String idAccountCard) {
        Map<String, String> params = new HashMap<>();
        params.put("idAccountCard", idAccountCard);
        new OkHttpUtil(mContext, ConstantURLs.UNBIND_BANK_CARD, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject header = jsonObject.getJSONObject("header");
                    if (header.getInt("errcode") == 0) {
                        // The reload goes back to the server rather than removing the row locally,
                        // so the list always matches the server's view.
                        getListData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String failureContent) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }
}
