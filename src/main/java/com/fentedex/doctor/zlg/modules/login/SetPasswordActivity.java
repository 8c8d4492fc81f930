/*
 * Lets a logged-in user choose a password, then sends them on to the next screen. A text watcher
 * enables the button only while the field holds text. On click the input is checked for length and
 * for RegexUtil's password pattern, then hashed with MD5Util.getThreeMD5 and posted to
 * SET_PASSWORD. When the reply's data is "ok", isSetPass is stored as 1 and a cdStru is settled,
 * either from a saved fgDefault or from the team view list. goSetMeData then opens either the
 * profile screen or MainActivity. SplashActivity reads and writes the same preference keys
 * (isSetPass, fgDefault, cdStru, yltBasicsId).
 */
package com.fentedex.doctor.zlg.modules.login;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.SwitchView;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.SwitchViewActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.MD5Util;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置密码界面
 */
public class SetPasswordActivity extends BaseAppCompatActivity {

    /**
     * Supplies both the text that is validated and the value that is hashed and sent.
     */
    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.iv_delete_password)
    ImageView iv_delete_password;

    /**
     * checkInput enables this button only while the password field is non-empty.
     */
    @BindView(R.id.bt_login)
    Button bt_login;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_set_password);
        setShownTitle("设置密码");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

        iv_delete_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check runs before the pattern check, so short input gets the length
                // message; for example "abc12" (5 characters) stops here.
                if (et_password.getText().toString().length() < 6) {
                    DisplayUtil.showToast("新密码请大于6位，请重新输入");
                } else if (!RegexUtil.isValidPassword(et_password.getText().toString())) {
                    DisplayUtil.showToast("新密码请设置6-16位数字、字母组合");
                } else {
                    // Reached only when both checks pass.
                    setPassword();
                }
            }
        });

        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The delete icon shows only while the field has focus and holds text; losing
                // focus hides it even if text remains.
                if (b && !StrUtils.isEmpty(et_password.getText())) {
                    iv_delete_password.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password.setVisibility(View.GONE);
                }
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = et_password.getText().toString();
                // The button state is recomputed on every edit, so clearing the field disables it
                // at once.
                checkInput(s);
                if (StrUtils.isEmpty(s)) {
                    iv_delete_password.setVisibility(View.GONE);
                } else {
                    iv_delete_password.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Non-empty text enables the button and sets it clickable; empty text only disables it and
     * leaves the clickable flag as it was.
     */
    private void checkInput(String s) {
        if (!StrUtils.isEmpty(s)) {
            bt_login.setEnabled(true);
            bt_login.setClickable(true);
        } else {
            bt_login.setEnabled(false);
        }
    }

    @Override
    protected void processLogic() {
    }

    private void setPassword() {
        Map<String, Object> params = new HashMap<>();
        // The input is trimmed before hashing. Only the hash is sent, under the key "password".
        params.put("password", MD5Util.getThreeMD5(et_password.getText().toString().trim()));
        new OkHttpUtil(mContext, ConstantURLs.SET_PASSWORD, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject sourceJSONObject) {
                // Success requires the data field to be exactly "ok"; a missing field gives ""
                // from optString and takes the failure toast.
                if ("ok".equals(sourceJSONObject.optString("data"))) {
                    DisplayUtil.showToast("设置密码成功");
                    // SplashActivity.doNext checks this value, so a stored 1 skips this screen on
                    // later launches.
                    sharedPreferencesUtil.setValue("isSetPass", 1);
                    // -1 is treated as "no default view saved"; any other value is reused as
                    // cdStru without a network call.
                    int fgDefault = (int) sharedPreferencesUtil.getValue("fgDefault", Integer.class);
                    if (fgDefault != -1) {
                        sharedPreferencesUtil.setValue("cdStru", fgDefault);
                        goSetMeData();
                    } else {
                        getDataList();
                    }
                } else {
                    DisplayUtil.showToast("设置密码失败");
                }
            }

            @Override
            public void onLoadFailure(String strErrorMsg) {
                // On a network failure nothing is stored and the user stays here to retry.
                DisplayUtil.showToast("网络错误");
            }
        }).postCloud();
    }

    private void goSetMeData() {
        // An empty hospital value sends the user to UserInfoActivity with isWho=login; otherwise
        // MainActivity opens. Both paths close this screen.
        String hospitalName = sharedPreferencesUtil.getValue("hospital", String.class);
        if (StrUtils.isEmpty(hospitalName)) {
            startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("isWho", "login"));
            finish();
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }

    private void getDataList() {
        String idDoctor = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        Map<String, Object> param = new HashMap<>();

        // A null or empty yltBasicsId is sent as "".
        param.put("idDoctor", StrUtils.isEmpty(idDoctor) ? "" : idDoctor);
        new OkHttpUtil(mContext, ConstantURLs.GET_TEAM_VIEW_LIST, param, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject sourceJSONObject) {
                String data = sourceJSONObject.optString("data");
                // An empty data field falls back to cdStru 1, as an empty list does.
                if (!StrUtils.isEmpty(data)) {
                    Type type = new TypeToken<List<SwitchView>>() {
                    }.getType();
                    // Gson parses the data string as a JSON array of SwitchView.
                    List<SwitchView> viewList = GsonUtil.getGson().fromJson(data, type);
                    if (viewList != null && viewList.size() > 0) {
                        // cdStru is preset to 1 before the scan, so every exit path below leaves a
                        // value stored.
                        sharedPreferencesUtil.setValue("cdStru", 1);
                        for (SwitchView switchView : viewList) {
                            // The first entry whose fgDefault is "1" wins. Its cdStru is also
                            // saved as fgDefault, so the next call to setPassword or
                            // SplashActivity.doNext skips this fetch.
                            if ("1".equals(switchView.getFgDefault())) {
                                sharedPreferencesUtil.setValue("cdStru", Integer.parseInt(switchView.getCdStru()));
                                sharedPreferencesUtil.setValue("fgDefault", Integer.parseInt(switchView.getCdStru()));
                                goSetMeData();
                                return;
                            } else if (viewList.size() == 1) {
                                // A single entry that is not the default is still used; for
                                // [{cdStru "3", fgDefault "0"}], cdStru becomes 3. fgDefault is
                                // not saved, so the list is fetched again next time.
                                sharedPreferencesUtil.setValue("cdStru", Integer.parseInt(switchView.getCdStru()));
                                goSetMeData();
                                return;
                            }
                        }
                        // Two or more entries and none is marked default: the whole list goes to
                        // SwitchViewActivity for the user to pick. Gson builds an ArrayList for a
                        // List type, which this cast relies on.
                        startActivity(new Intent(mContext, SwitchViewActivity.class).putParcelableArrayListExtra("switchViewList", (ArrayList<? extends Parcelable>) viewList));
                        finish();
                        return;
                    }
                }
                // Empty data, or an empty or null parsed list, falls back to cdStru 1.
                sharedPreferencesUtil.setValue("cdStru", 1);
                goSetMeData();
            }

            @Override
            public void onLoadFailure(String strErrorMsg) {
                // Unlike a setPassword failure, a failed list fetch still moves on, with cdStru
                // set to 1.
                sharedPreferencesUtil.setValue("cdStru", 1);
                goSetMeData();
            }
        }).getCloud();
    }

}
