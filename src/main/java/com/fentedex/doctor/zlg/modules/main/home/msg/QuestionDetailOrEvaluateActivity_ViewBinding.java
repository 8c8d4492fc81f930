/*
 * Binds the question activity's view fields for ButterKnife and clears them again. The constructor
 * looks up each field's view by id under a source view and casts it to the field's type. unbind
 * drops those references. It can run only once per binder, after a bind.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.common.widget.CustomListView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Holds the activity until unbind. Null here marks a binder that has already been cleared.
 */
public class QuestionDetailOrEvaluateActivity_ViewBinding implements Unbinder {
  private QuestionDetailOrEvaluateActivity target;

  /**
   * Searches from the window's decor view, so setContentView must have run before this
   * constructor.
   */
  @UiThread
  public QuestionDetailOrEvaluateActivity_ViewBinding(QuestionDetailOrEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if its id is missing under source or the view has
   * another type. The layout must therefore hold all sixteen ids with matching view classes.
   */
  @UiThread
  public QuestionDetailOrEvaluateActivity_ViewBinding(QuestionDetailOrEvaluateActivity target,
      View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.mrb_evaluate = Utils.findRequiredViewAsType(source, R.id.mrb_evaluate, "field 'mrb_evaluate'", MaterialRatingBar.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.tv_describe_title = Utils.findRequiredViewAsType(source, R.id.tv_describe_title, "field 'tv_describe_title'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.iv_describe1 = Utils.findRequiredViewAsType(source, R.id.iv_describe1, "field 'iv_describe1'", ImageView.class);
    target.iv_describe2 = Utils.findRequiredViewAsType(source, R.id.iv_describe2, "field 'iv_describe2'", ImageView.class);
    target.iv_describe3 = Utils.findRequiredViewAsType(source, R.id.iv_describe3, "field 'iv_describe3'", ImageView.class);
    target.ll_describe_img = Utils.findRequiredViewAsType(source, R.id.ll_describe_img, "field 'll_describe_img'", LinearLayout.class);
    target.clv_content = Utils.findRequiredViewAsType(source, R.id.clv_content, "field 'clv_content'", CustomListView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailOrEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.ll_info = null;
    target.mrb_evaluate = null;
    target.tv_evaluate = null;
    target.ll_evaluate = null;
    target.tv_describe_title = null;
    target.tv_describe = null;
    target.iv_describe1 = null;
    target.iv_describe2 = null;
    target.iv_describe3 = null;
    target.ll_describe_img = null;
    target.clv_content = null;
    target.tv_answer = null;
    target.ll_answer = null;
  }
}
