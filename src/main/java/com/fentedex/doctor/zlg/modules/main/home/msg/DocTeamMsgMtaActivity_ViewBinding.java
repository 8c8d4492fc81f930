package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.DocTeamMatMsg;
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
 * Binds the DocTeamMsgMtaActivity views and clicks its annotations name, as ButterKnife's processor writes it.
 */
public class DocTeamMsgMtaActivity_ViewBinding implements Unbinder {
  private DocTeamMsgMtaActivity target;

  @UiThread
  public DocTeamMsgMtaActivity_ViewBinding(DocTeamMsgMtaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocTeamMsgMtaActivity_ViewBinding(final DocTeamMsgMtaActivity target, View source) {
    this.target = target;

    View view;
    target.ptrlvDatas = Utils.findRequiredViewAsType(source, R.id.ptrlv_datas, "field 'ptrlvDatas'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTeamMsgMtaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlvDatas = null;
    target.tvEmpty = null;
  }
}
