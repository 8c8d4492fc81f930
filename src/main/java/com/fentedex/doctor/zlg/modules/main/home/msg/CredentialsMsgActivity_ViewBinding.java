/*
 * Hands the credentials-message screen its pull-to-refresh list and empty-state text, found by id
 * in a source view, and takes them back on unbind. The lookup throws IllegalStateException on a
 * missing id or a wrong view type, so the activity's layout decides whether construction succeeds.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MessageInfo;
import com.fentedex.doctor.zlg.modules.main.home.recipe.RecipeExtendListActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the CredentialsMsgActivity views and clicks its annotations name, as ButterKnife's processor writes it.
 */
public class CredentialsMsgActivity_ViewBinding implements Unbinder {
  private CredentialsMsgActivity target;

  @UiThread
  public CredentialsMsgActivity_ViewBinding(CredentialsMsgActivity target) {
    // Takes the decor view as source, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CredentialsMsgActivity_ViewBinding(final CredentialsMsgActivity target, View source) {
    this.target = target;

    View view;
    // ptrlDocGroup is read from id ptrl_account_record and must be a PullToRefreshListView or a
    // subclass of it.
    target.ptrlDocGroup = Utils.findRequiredViewAsType(source, R.id.ptrl_account_record, "field 'ptrlDocGroup'", PullToRefreshListView.class);
    // Bound after the list, so a failure here leaves ptrlDocGroup already set in the activity.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredentialsMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the check above rejects any later call.
    this.target = null;

    // Both views are dropped; reads of these fields after unbind give null.
    target.ptrlDocGroup = null;
    target.tvEmpty = null;
  }
}
