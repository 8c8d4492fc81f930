/*
 * Connects twenty-seven view fields of EduDetailActivity to views looked up by id in a source
 * view, and clears them in unbind. The one-argument constructor uses the activity's decor view as
 * the source, so binding must run after the layout has been set. Each lookup throws if the id is
 * absent or the view is not of the expected class, and the message names the field. unbind drops
 * every reference, so the views are no longer held through the activity's fields.
 */
package com.fentedex.doctor.zlg.modules.main.homeworld.dochome;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeWebView;

public class EduDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; it is null after unbind.
   */
  private EduDetailActivity target;

  @UiThread
  public EduDetailActivity_ViewBinding(EduDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduDetailActivity_ViewBinding(EduDetailActivity target, View source) {
    this.target = target;

    // The string argument only names the field for the error message. Each type must match the
    // layout, e.g. tv_title must be a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.ptrsv_edu = Utils.findRequiredViewAsType(source, R.id.ptrsv_edu, "field 'ptrsv_edu'", PullToRefreshScrollView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ll_video_root = Utils.findRequiredViewAsType(source, R.id.ll_video_root, "field 'll_video_root'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
    target.tv_title_edu = Utils.findRequiredViewAsType(source, R.id.tv_title_edu, "field 'tv_title_edu'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // wv_content is bound as the app's BridgeWebView, and clv_pics and clv_comments as
    // CustomListView, so the layout must declare those classes at these ids.
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", BridgeWebView.class);
    target.clv_pics = Utils.findRequiredViewAsType(source, R.id.clv_pics, "field 'clv_pics'", CustomListView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_praise_num = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tv_praise_num'", TextView.class);
    target.tv_more_one = Utils.findRequiredViewAsType(source, R.id.tv_more_one, "field 'tv_more_one'", TextView.class);
    target.tv_more_two = Utils.findRequiredViewAsType(source, R.id.tv_more_two, "field 'tv_more_two'", TextView.class);
    target.ll_more_edu = Utils.findRequiredViewAsType(source, R.id.ll_more_edu, "field 'll_more_edu'", LinearLayout.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.clv_comments = Utils.findRequiredViewAsType(source, R.id.clv_comments, "field 'clv_comments'", CustomListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    // The field name and the id differ here: rl_edudetail_root is bound to id rl_edu_detail_root,
    // so renaming either side must keep this pairing.
    target.rl_edudetail_root = Utils.findRequiredViewAsType(source, R.id.rl_edu_detail_root, "field 'rl_edudetail_root'", RelativeLayout.class);
    target.tv_no_network = Utils.findRequiredViewAsType(source, R.id.tv_no_network, "field 'tv_no_network'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for clearing its fields after the binding's own
    // reference is dropped.
    this.target = null;

    // Every field set in the constructor is nulled here, so a new binding added above needs a
    // matching line below.
    target.tv_title = null;
    target.tv_share = null;
    target.tv_start = null;
    target.iv_back = null;
    target.tv_read = null;
    target.ptrsv_edu = null;
    target.progressbar = null;
    target.ll_video_root = null;
    target.iv_head = null;
    target.tv_type = null;
    target.tv_hospital = null;
    target.tv_see = null;
    target.tv_title_edu = null;
    target.tv_content = null;
    target.wv_content = null;
    target.clv_pics = null;
    target.tv_time = null;
    target.tv_praise_num = null;
    target.tv_more_one = null;
    target.tv_more_two = null;
    target.ll_more_edu = null;
    target.tv_comment_num = null;
    target.clv_comments = null;
    target.tv_empty = null;
    target.tv_down = null;
    target.rl_edudetail_root = null;
    target.tv_no_network = null;
  }
}
