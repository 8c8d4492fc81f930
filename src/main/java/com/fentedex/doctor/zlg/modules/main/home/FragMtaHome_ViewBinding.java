/*
 * Wires a FragMtaHome fragment to its layout. The constructor looks up each view by id under a
 * source view and stores it in a fragment field. For seven clickable containers it also installs a
 * debouncing click listener that passes the clicked view to the fragment's single onViewClicked,
 * which has to tell the sources apart by the view it receives. The binding keeps those seven views
 * in its own private fields so unbind can detach their listeners later. unbind clears the fragment
 * fields, removes the listeners and forgets the views, and may run only once, since the held
 * target doubles as the live flag.
 */
package com.fentedex.doctor.zlg.modules.main.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CarouselMsgView;
import com.fentedex.doctor.zlg.ui.ScrollBar;
import com.fentedex.doctor.zlg.ui.banner.BannerLayout;

public class FragMtaHome_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is how unbind detects a repeated call.
   */
  private FragMtaHome target;

  /**
   * This field and the six like it below each keep the exact view that received a click listener.
   * unbind nulls the fragment's own fields first and still needs these references to remove the
   * listeners.
   */
  private View llDocInfoView;

  private View rlHeadView;

  private View llScanView;

  private View llQrView;

  private View llMsgView;

  private View llCarouselMsgView;

  private View llArticleView;

  /**
   * target is final so the anonymous listeners can capture it, which means every listener keeps
   * the fragment reachable until unbind removes it. The required lookups throw
   * IllegalStateException when an id is absent or its view has the wrong class. The error message
   * quotes the field, and for clickable views also the method.
   */
  @UiThread
  public FragMtaHome_ViewBinding(final FragMtaHome target, View source) {
    this.target = target;

    target.abl_bar = Utils.findRequiredViewAsType(source, R.id.abl_bar, "field 'abl_bar'", AppBarLayout.class);
    target.carouselMsgView = Utils.findRequiredViewAsType(source, R.id.carouselMsgView, "field 'carouselMsgView'", CarouselMsgView.class);
    target.menuScrollBar = Utils.findRequiredViewAsType(source, R.id.menuScrollBar, "field 'menuScrollBar'", ScrollBar.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", BannerLayout.class);
    target.rvHotChoiceness = Utils.findRequiredViewAsType(source, R.id.rvHotChoiceness, "field 'rvHotChoiceness'", RecyclerView.class);
    target.rcArticle = Utils.findRequiredViewAsType(source, R.id.rcArticle, "field 'rcArticle'", RecyclerView.class);
    // One local variable is reused for every clickable view. Each view is first found untyped,
    // then cast into the fragment field, recorded in the binding, and given its listener, so all
    // three uses refer to the same object.
    View view;
    view = Utils.findRequiredView(source, R.id.llDocInfo, "field 'llDocInfo' and method 'onViewClicked'");
    target.llDocInfo = Utils.castView(view, R.id.llDocInfo, "field 'llDocInfo'", LinearLayout.class);
    llDocInfoView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread
    // re-enables it, so a fast double tap reaches onViewClicked only once. All seven listeners
    // route to that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHead, "field 'rlHead' and method 'onViewClicked'");
    target.rlHead = Utils.castView(view, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    // vMsgCount and vMsg2Count are bound as plain View, like the two include roots further down,
    // so a view of any class at these ids passes the lookup.
    target.vMsgCount = Utils.findRequiredView(source, R.id.vMsgCount, "field 'vMsgCount'");
    target.vMsg2Count = Utils.findRequiredView(source, R.id.vMsg2Count, "field 'vMsg2Count'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tvDocTitle, "field 'tvDocTitle'", TextView.class);
    target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tvScanTitle, "field 'tvScanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llScan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.llScan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvQrTitle = Utils.findRequiredViewAsType(source, R.id.tvQrTitle, "field 'tvQrTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llQr, "field 'llQr' and method 'onViewClicked'");
    target.llQr = Utils.castView(view, R.id.llQr, "field 'llQr'", LinearLayout.class);
    llQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tvMsgTitle, "field 'tvMsgTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMsg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = Utils.castView(view, R.id.llMsg, "field 'llMsg'", LinearLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // incHeadMenuBig and include_exponent are also untyped, so the fragment receives whatever root
    // view sits at those ids.
    target.incHeadMenuBig = Utils.findRequiredView(source, R.id.incHeadMenuBig, "field 'incHeadMenuBig'");
    target.include_exponent = Utils.findRequiredView(source, R.id.include_exponent, "field 'include_exponent'");
    view = Utils.findRequiredView(source, R.id.llCarouselMsg, "field 'llCarouselMsg' and method 'onViewClicked'");
    target.llCarouselMsg = Utils.castView(view, R.id.llCarouselMsg, "field 'llCarouselMsg'", LinearLayout.class);
    llCarouselMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPatientTotal = Utils.findRequiredViewAsType(source, R.id.tvPatientTotal, "field 'tvPatientTotal'", TextView.class);
    target.tvPatientIncrease = Utils.findRequiredViewAsType(source, R.id.tvPatientIncrease, "field 'tvPatientIncrease'", TextView.class);
    target.tvQualified = Utils.findRequiredViewAsType(source, R.id.tvQualified, "field 'tvQualified'", TextView.class);
    target.tvQualifiedIncrease = Utils.findRequiredViewAsType(source, R.id.tvQualifiedIncrease, "field 'tvQualifiedIncrease'", TextView.class);
    target.ivPatient = Utils.findRequiredViewAsType(source, R.id.ivPatient, "field 'ivPatient'", ImageView.class);
    target.ivQualified = Utils.findRequiredViewAsType(source, R.id.ivQualified, "field 'ivQualified'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    // The id here is ll_article while the field is llArticle, and the quoted description uses the
    // field name. A lookup failure therefore reports llArticle rather than the id. The next line
    // binds ll_article_root separately as llArticleRoot.
    view = Utils.findRequiredView(source, R.id.ll_article, "field 'llArticle' and method 'onViewClicked'");
    target.llArticle = Utils.castView(view, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    llArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llArticleRoot = Utils.findRequiredViewAsType(source, R.id.ll_article_root, "field 'llArticleRoot'", LinearLayout.class);
  }

  /**
   * The local copy of target lets the method keep using the fragment after this.target is nulled.
   * Nulling it first means a second call throws IllegalStateException before touching any view.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragMtaHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first. The clickable views are still reachable through the
    // binding's own fields, which are handled below.
    target.abl_bar = null;
    target.carouselMsgView = null;
    target.menuScrollBar = null;
    target.rvMenu = null;
    target.recycler = null;
    target.rvHotChoiceness = null;
    target.rcArticle = null;
    target.llDocInfo = null;
    target.rlHead = null;
    target.ivHead = null;
    target.vMsgCount = null;
    target.vMsg2Count = null;
    target.tvName = null;
    target.tvDocTitle = null;
    target.tvScanTitle = null;
    target.llScan = null;
    target.tvQrTitle = null;
    target.llQr = null;
    target.tvMsgTitle = null;
    target.llMsg = null;
    target.incHeadMenuBig = null;
    target.include_exponent = null;
    target.llCarouselMsg = null;
    target.tvPatientTotal = null;
    target.tvPatientIncrease = null;
    target.tvQualified = null;
    target.tvQualifiedIncrease = null;
    target.ivPatient = null;
    target.ivQualified = null;
    target.ivVip = null;
    target.llArticle = null;
    target.llArticleRoot = null;

    // Removing each listener drops the anonymous object that captured the fragment, so the old
    // views no longer keep the fragment reachable. Nulling the field afterwards drops the
    // binding's own reference to the view.
    llDocInfoView.setOnClickListener(null);
    llDocInfoView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llQrView.setOnClickListener(null);
    llQrView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    llCarouselMsgView.setOnClickListener(null);
    llCarouselMsgView = null;
    llArticleView.setOnClickListener(null);
    llArticleView = null;
  }
}
