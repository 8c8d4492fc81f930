/*
 * Binds the team-verification screen's pull-to-refresh list and empty-state text into its
 * activity's fields by id, and nulls both on unbind. Building it needs a source view that already
 * holds both ids, and it can be unbound only once.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DocTeamVerifyAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DocTeamVerfy;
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
 * Binds the DocTeamVerifyActivity views and clicks its annotations name, as ButterKnife's processor writes it.
 */
public class DocTeamVerifyActivity_ViewBinding implements Unbinder {
  private DocTeamVerifyActivity target;

  @UiThread
  public DocTeamVerifyActivity_ViewBinding(DocTeamVerifyActivity target) {
    // Defaults the source to the decor view, so call it after setContentView; before that, both
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocTeamVerifyActivity_ViewBinding(final DocTeamVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The id ptrlv_datas and the field ptrlvDatas are tied together only by this line; renaming
    // either side means editing it.
    target.ptrlvDatas = Utils.findRequiredViewAsType(source, R.id.ptrlv_datas, "field 'ptrlvDatas'", PullToRefreshListView.class);
    // If this lookup fails, ptrlvDatas has already been set and stays set, since the constructor
    // throws before finishing.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTeamVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into IllegalStateException rather than a second
    // clear.
    this.target = null;

    target.ptrlvDatas = null;
    target.tvEmpty = null;
  }
}
