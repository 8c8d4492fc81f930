package com.fentedex.doctor.zlg.modules.main.home.recipe;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.os.Parcelable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.dallavan.examplet.doctorlibrary.bean.SignBean;
import com.dallavan.examplet.doctorlibrary.utils.MyDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.RecipeMedAdapter;
import com.fentedex.doctor.zlg.adapter.RecipeMedEditAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.MedRec;
import com.fentedex.doctor.zlg.bean.input.RecipeInfoBean;
import com.fentedex.doctor.zlg.bean.output.MedPersObj;
import com.fentedex.doctor.zlg.modules.main.home.msg.ConversationActivity;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.ui.CustomHorizontalListView;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.ui.popupwindow.PhoneVCodePopWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.RecipeRefusePopWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.RepeatedUsePopWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the RecipeEditActivity views and clicks its annotations name, as ButterKnife's processor writes it.
 */
public class RecipeEditActivity_ViewBinding implements Unbinder {
  private RecipeEditActivity target;
  private View viewtvMainDia;
  private View viewbtnPrev;
  private View viewbtnNext;
  private View viewtvAddDiagnosis;
  private View viewtvAddMed;
  private View viewiv_right;

  @UiThread
  public RecipeEditActivity_ViewBinding(RecipeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeEditActivity_ViewBinding(final RecipeEditActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", AppCompatTextView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tvDocName, "field 'tvDocName'", AppCompatTextView.class);
    target.tvAddDiagnosis = Utils.findRequiredViewAsType(source, R.id.tvAddDiagnosis, "field 'tvAddDiagnosis'", AppCompatTextView.class);
    target.tvMainDia = Utils.findRequiredViewAsType(source, R.id.tvMainDia, "field 'tvMainDia'", AppCompatTextView.class);
    target.tvMainDia2 = Utils.findRequiredViewAsType(source, R.id.tvMainDia2, "field 'tvMainDia2'", AppCompatTextView.class);
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.btnPrev, "field 'btnPrev'", AppCompatButton.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    target.tvAddMed = Utils.findRequiredViewAsType(source, R.id.tvAddMed, "field 'tvAddMed'", AppCompatTextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", AppCompatEditText.class);
    target.clvMed = Utils.findRequiredViewAsType(source, R.id.clvMed, "field 'clvMed'", RecyclerView.class);
    target.clvDiagnosis = Utils.findRequiredViewAsType(source, R.id.clvDiagnosis, "field 'clvDiagnosis'", CustomListView.class);
    target.tvAllergen = Utils.findRequiredViewAsType(source, R.id.tvAllergen, "field 'tvAllergen'", AppCompatTextView.class);
    target.tvLiver = Utils.findRequiredViewAsType(source, R.id.tvLiver, "field 'tvLiver'", AppCompatTextView.class);
    target.tvRenal = Utils.findRequiredViewAsType(source, R.id.tvRenal, "field 'tvRenal'", AppCompatTextView.class);
    target.tvFertility = Utils.findRequiredViewAsType(source, R.id.tvFertility, "field 'tvFertility'", AppCompatTextView.class);
    target.llPage1 = Utils.findRequiredViewAsType(source, R.id.llPage1, "field 'llPage1'", LinearLayout.class);
    target.llPage2 = Utils.findRequiredViewAsType(source, R.id.llPage2, "field 'llPage2'", LinearLayout.class);
    target.llPage3 = Utils.findRequiredViewAsType(source, R.id.llPage3, "field 'llPage3'", LinearLayout.class);
    target.llPage4 = Utils.findRequiredViewAsType(source, R.id.llPage4, "field 'llPage4'", LinearLayout.class);
    target.ryDrug = Utils.findRequiredViewAsType(source, R.id.ryDrug, "field 'ryDrug'", RecyclerView.class);
    target.cgvImage = Utils.findRequiredViewAsType(source, R.id.cgvImage, "field 'cgvImage'", CustomHorizontalListView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.llStep, "field 'llStep'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvMainDia, "method 'onViewClicked'");
    viewtvMainDia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrev, "method 'onViewClicked'");
    viewbtnPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    viewbtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddDiagnosis, "method 'onViewClicked'");
    viewtvAddDiagnosis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddMed, "method 'onViewClicked'");
    viewtvAddMed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewiv_right = view;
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
    RecipeEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDepartment = null;
    target.tvDocName = null;
    target.tvAddDiagnosis = null;
    target.tvMainDia = null;
    target.tvMainDia2 = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.tvAddMed = null;
    target.etDesc = null;
    target.clvMed = null;
    target.clvDiagnosis = null;
    target.tvAllergen = null;
    target.tvLiver = null;
    target.tvRenal = null;
    target.tvFertility = null;
    target.llPage1 = null;
    target.llPage2 = null;
    target.llPage3 = null;
    target.llPage4 = null;
    target.ryDrug = null;
    target.cgvImage = null;
    target.llHead = null;
    target.llStep = null;
    target.tvDesc = null;
    viewtvMainDia.setOnClickListener(null);
    viewtvMainDia = null;
    viewbtnPrev.setOnClickListener(null);
    viewbtnPrev = null;
    viewbtnNext.setOnClickListener(null);
    viewbtnNext = null;
    viewtvAddDiagnosis.setOnClickListener(null);
    viewtvAddDiagnosis = null;
    viewtvAddMed.setOnClickListener(null);
    viewtvAddMed = null;
    viewiv_right.setOnClickListener(null);
    viewiv_right = null;
  }
}
