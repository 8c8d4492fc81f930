/*
 * Checks the wallet reached from the me tab, where the seeded doctor's balance shows and the
 * withdrawal button is enabled. It also checks that a newly registered account asked to add a bank
 * card gets a dialog saying certification is not done.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_me.info.account.AccountActivity;
import com.fentedex.moudle_me.info.account.MyBankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void theMeTabOpensTheWalletWithTheBalanceOfTheBills() {
        Activity home = Me.meTab();
        AccountActivity account = Me.openRow(home, R.id.rl_me_account);
        TextView balance = account.findViewById(R.id.tv_balance);
        // Polls until the loaded balance replaces whatever the view showed first; contentEquals
        // compares with the view's CharSequence directly.
        Screens.waitFor(() -> "500.50".contentEquals(balance.getText()));
        assertTrue(account.findViewById(R.id.btn_withdrawal).isEnabled());
    }

    @Test
    public void anUncertifiedDoctorIsSentToCertifyBeforeAddingACard() {
        // A fresh account has no doctor certification, which is the case the bind button must
        // catch.
        Me.registerAndLogIn("13900000711");
        MeIntent.openMyBankActivity(0, "");
        MyBankActivity bank = Screens.open(Screens.nextStarted());
        Screens.tap(bank.findViewById(R.id.btn_bind));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleText(dialog).contains("尚未完成医师认证"));
    }
}
