/*
 * Fills the consultation-message screen's empty-state text and pull-to-refresh list from a source
 * view by id, and clears both when unbound. The binding keeps the activity until unbind, which may
 * run only once; construction needs a source that already has the layout inflated in it.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.fentedex.doctor.zlg.bean.input.ReferralMsg;
import com.fentedex.doctor.zlg.bean.input.consultation.Consultation;
import com.fentedex.doctor.zlg.modules.main.home.consultation.ConsultationDetailsActivity;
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
 * Binds the ConsultationMsgActivity views and clicks its annotations name, as ButterKnife's processor writes it.
 */
public class ConsultationMsgActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; once null, the binding counts as released.
   */
  private ConsultationMsgActivity target;

  @UiThread
  public ConsultationMsgActivity_ViewBinding(ConsultationMsgActivity target) {
    // With no source given, the window's decor view is searched, which covers the content view set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationMsgActivity_ViewBinding(final ConsultationMsgActivity target, View source) {
    this.target = target;

    View view;
    // tvEmpty is looked up first here, so a missing tv_empty fails before ptrlDocGroup is touched.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The list comes from id ptrl_account_record, the same id the authentication and credentials
    // message bindings use, though the field is named ptrlDocGroup.
    target.ptrlDocGroup = Utils.findRequiredViewAsType(source, R.id.ptrl_account_record, "field 'ptrlDocGroup'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationMsgActivity target = this.target;
    // Throws on a second call, because the line below already cleared target on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not touch either view after this, as both references are gone.
    target.tvEmpty = null;
    target.ptrlDocGroup = null;
  }
}
