package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.PhoneOrderList;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the PhoneOrderListActivity views and clicks its annotations name, as ButterKnife's processor writes it.
 */
public class PhoneOrderListActivity_ViewBinding implements Unbinder {
  private PhoneOrderListActivity target;

  @UiThread
  public PhoneOrderListActivity_ViewBinding(PhoneOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrderListActivity_ViewBinding(final PhoneOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrl_content, "field 'ptrlContent'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlContent = null;
    target.tvEmpty = null;
  }
}
