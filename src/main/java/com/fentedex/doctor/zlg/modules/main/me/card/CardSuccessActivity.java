/*
 * Final screen of the card application flow. The contact button opens a phone dialog and the back
 * button opens MainActivity. Leaving with the back key, or a click on rl_back_icon that reaches
 * onClick, runs finishAll. finishAll finishes the description and form screens through their
 * static activity fields, then finishes this one.
 */
package com.fentedex.doctor.zlg.modules.main.me.card;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

public class CardSuccessActivity extends BaseAppCompatActivity {
    @BindView(R.id.bt_contact_us)
    Button btContactUs;
    @BindView(R.id.bt_back)
    Button btBack;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_card_success);
        setRightTextVisibility(false);
        setShownTitle(R.string.apply_card);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.bt_contact_us, R.id.bt_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_contact_us:
                // Dashes are removed so the dialog receives the number as digits only.
                DisplayUtil.showPhoneDialog(this, "400-000-0000".replace("-", ""));
                break;
            case R.id.bt_back:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.rl_back_icon:
                finishAll();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; finishAll then also closes the earlier screens of
        // the flow.
        super.onBackPressed();
        finishAll();
    }

    private void finishAll() {
        // Each static reference is checked for null because that screen may never have been
        // opened, or, for the description screen, may have been cleared in onDestroy.
        if (CardDescriptionActivity.activity != null) {
            CardDescriptionActivity.activity.finish();
        }
        if (CardActivity.activity != null) {
            CardActivity.activity.finish();
        }
        finish();
    }
}
