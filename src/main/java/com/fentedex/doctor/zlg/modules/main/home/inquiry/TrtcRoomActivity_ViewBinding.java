/*
 * Wires TrtcRoomActivity's view fields and click handling to its layout. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the target. For the four
 * clickable layouts it also keeps the view and attaches a DebouncingOnClickListener that forwards
 * the click to onViewClicked. unbind reverses this by nulling every view field on the target and
 * detaching the four listeners, and it may succeed only once.
 */
package com.fentedex.doctor.zlg.modules.main.home.inquiry;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;

public class TrtcRoomActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value here is what makes a second unbind fail.
   */
  private TrtcRoomActivity target;

  /**
   * The four clickable views are held here so that unbind can detach their listeners even after
   * the target's own fields are nulled.
   */
  private View view2131297003;

  private View view2131297015;

  private View view2131297016;

  private View view2131296988;

  @UiThread
  public TrtcRoomActivity_ViewBinding(TrtcRoomActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrtcRoomActivity_ViewBinding(final TrtcRoomActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.ivMute, "field 'ivMute'", AppCompatImageView.class);
    // If the id is not found, ButterKnife throws, and this description names the field and handler
    // in the error.
    view = Utils.findRequiredView(source, R.id.llMute, "field 'llMute' and method 'onViewClicked'");
    target.llMute = Utils.castView(view, R.id.llMute, "field 'llMute'", LinearLayout.class);
    view2131297003 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhoneColse, "field 'llPhoneColse' and method 'onViewClicked'");
    target.llPhoneColse = Utils.castView(view, R.id.llPhoneColse, "field 'llPhoneColse'", LinearLayout.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhoneOpen, "field 'llPhoneOpen' and method 'onViewClicked'");
    target.llPhoneOpen = Utils.castView(view, R.id.llPhoneOpen, "field 'llPhoneOpen'", LinearLayout.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHfp = Utils.findRequiredViewAsType(source, R.id.ivHfp, "field 'ivHfp'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.llHfp, "field 'llHfp' and method 'onViewClicked'");
    target.llHfp = Utils.castView(view, R.id.llHfp, "field 'llHfp'", LinearLayout.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrtcRoomActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvHint = null;
    target.tvTime = null;
    target.ivMute = null;
    target.llMute = null;
    target.llPhoneColse = null;
    target.llPhoneOpen = null;
    target.ivHfp = null;
    target.llHfp = null;

    // Listeners are removed before the references are dropped so that the views no longer call
    // into the activity.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
