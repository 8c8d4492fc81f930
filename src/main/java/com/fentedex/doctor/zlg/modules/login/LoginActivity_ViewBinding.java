/*
 * Looks up each view the login screen uses by id inside one source view, stores it straight into
 * the activity field named in the error text, and clears all those fields on unbind.
 * Utils.findRequiredViewAsType throws IllegalStateException when an id is missing from the tree or
 * the view has another type, so the layout must be set before the binding is built. A binding is
 * single-use: unbind clears the target, and a second unbind throws.
 */
package com.fentedex.doctor.zlg.modules.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseInstallActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.DoctorInfo;
import com.fentedex.doctor.zlg.bean.input.SwitchView;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.SwitchViewActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.fentedex.doctor.zlg.ui.MultiLineRadioGroup;
import com.fentedex.doctor.zlg.ui.popupwindow.PrivacyProtectionPopWindow;
import com.fentedex.doctor.zlg.ui.popupwindow.VCodePopWindow;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.MD5Util;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.logout.LoginUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the LoginActivity views and clicks its annotations name, as ButterKnife's processor writes it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks a binding that has already been
   * released.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, which holds the whole content tree, so this form only
    // works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // LoginActivity's fields are assigned directly, so each must stay non-private and keep the
    // type named here; the quoted text only labels the error message.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    // MultiLineRadioGroup is checked against the view's actual class; a layout that uses another
    // widget for this id fails here.
    target.mlrg_root = Utils.findRequiredViewAsType(source, R.id.mlrg_root, "field 'mlrg_root'", MultiLineRadioGroup.class);
    target.rb_phone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rb_phone'", RadioButton.class);
    target.rb_password = Utils.findRequiredViewAsType(source, R.id.rb_password, "field 'rb_password'", RadioButton.class);
    target.ll_phone_login = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'll_phone_login'", LinearLayout.class);
    target.ll_password_login = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'll_password_login'", LinearLayout.class);
    // et_iphone keeps its spelling as the field name; renaming it means changing both this line
    // and its line in unbind.
    target.et_iphone = Utils.findRequiredViewAsType(source, R.id.et_iphone, "field 'et_iphone'", EditText.class);
    target.iv_delete_phone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'iv_delete_phone'", ImageView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.iv_delete_code = Utils.findRequiredViewAsType(source, R.id.iv_delete_code, "field 'iv_delete_code'", ImageView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_voice_code = Utils.findRequiredViewAsType(source, R.id.tv_voice_code, "field 'tv_voice_code'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_delete_password = Utils.findRequiredViewAsType(source, R.id.iv_delete_password, "field 'iv_delete_password'", ImageView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_agreement2 = Utils.findRequiredViewAsType(source, R.id.tv_agreement2, "field 'tv_agreement2'", TextView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.ll_registered = Utils.findRequiredViewAsType(source, R.id.ll_registered, "field 'll_registered'", LinearLayout.class);
    // If any lookup above throws, the fields set before it stay assigned and the constructor does
    // not finish, so no binding object exists to unbind.
    target.tv_forgot_password = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local and clearing the field first makes any second call hit the
    // check below.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references from the binding; code that reads these
    // fields later gets null.
    target.rl_root = null;
    target.mlrg_root = null;
    target.rb_phone = null;
    target.rb_password = null;
    target.ll_phone_login = null;
    target.ll_password_login = null;
    target.et_iphone = null;
    target.iv_delete_phone = null;
    target.et_code = null;
    target.iv_delete_code = null;
    target.tv_code = null;
    target.tv_voice_code = null;
    target.et_password = null;
    target.iv_delete_password = null;
    target.cb_agreement = null;
    target.tv_agreement = null;
    target.tv_agreement2 = null;
    target.bt_login = null;
    target.ll_registered = null;
    // Every field set in the constructor is cleared here; a field added to one list must be added
    // to the other.
    target.tv_forgot_password = null;
  }
}
