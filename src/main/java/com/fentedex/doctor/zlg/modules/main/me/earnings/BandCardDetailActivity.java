/*
 * Shows the details of one bound bank card and lets the user unbind it. processLogic fills the
 * views from intent extras: a BindBankCard parcel plus the img, minDayQuota and minQuota strings.
 * The card type text is fixed. After the user confirms, unbBindCard posts the card's idAccountCard
 * and closes the screen when errcode is 0.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.BindBankCard;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡详情
 */

public class BandCardDetailActivity extends BaseAppCompatActivity {

  @BindView(R.id.ivIcon)
  ImageView ivIcon;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvNum)
  TextView tvNum;
  @BindView(R.id.tvType)
  TextView tvType;
  @BindView(R.id.tvEvery)
  TextView tvEvery;
  @BindView(R.id.tvDay)
  TextView tvDay;
  @BindView(R.id.btnSave)
  Button btnSave;

  /**
   * Read from the intent in processLogic and used again by unbBindCard for the card id.
   */
  private BindBankCard bindBankCard;

  @Override
  protected void findViews() {

  }

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_bank_card_detail);
    setShownTitle("银行卡服务");
    setRightTextVisibility(false);
  }

  @Override
  protected void processLogic() {
    bindBankCard = getIntent().getParcelableExtra("bindBankCard");
    String imgUrl = getIntent().getStringExtra("img");
    String dayQuota = getIntent().getStringExtra("minDayQuota");
    String oneQuota = getIntent().getStringExtra("minQuota");
    ImageLoader.getInstance().displayImage(imgUrl, ivIcon);
    // The per-transaction and daily quota strings are shown exactly as passed, with a ¥ prefix.
    tvEvery.setText("¥" + oneQuota);
    tvDay.setText("¥" + dayQuota);
    tvName.setText(bindBankCard.getNmBank());
    tvNum.setText(bindBankCard.getNoCard());
    tvType.setText("储蓄卡");
  }

  @Override
  protected void addListener() {
    btnSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // "是" starts the unbind request, and "否" only closes the dialog.
        DisplayUtil.showIOSAlertDialog(mContext, "", "确定解绑银行卡吗？", "是", "否", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            unbBindCard();
          }
        }, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        });
      }
    });

  }

  /**
   * A non-zero errcode returns without a message and the screen stays open. A failed request shows
   * the network error toast.
   */
  private void unbBindCard() {
    Map<String, Object> map = new HashMap<>();
    map.put("idAccountCard", bindBankCard.getIdAccountCard());
    OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.UNBIND_BANK_CARD, map, new LoadDataCallback() {
      @Override
      public void onLoadSuccess(JSONObject jsonObject) {
        try {
          if (jsonObject.getJSONObject("header").getInt("errcode") != 0) {
            return;
          }
          finish();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onLoadFailure(String error) {
        DisplayUtil.showToast(R.string.net_error);
      }
    });
    okHttpUtil.postCloud();
  }
}
