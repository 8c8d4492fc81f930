/*
 * Walks a withdrawal for the seeded doctor. With no deal password set, confirming leads to setting
 * one after an SMS code, and a mismatched repeat entry is refused. A withdrawal with the wrong
 * password then leaves the drawApplies rows empty, and one with the right password adds a row.
 * withdraw() is the shared path through the amount, the confirm dialog and the password dialog.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.account.AccountActivity;
import com.fentedex.moudle_me.info.account.DealPasswordActivity;
import com.fentedex.moudle_me.info.account.WithdrawalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    @Before
    public void start() {
        Me.start();
    }

    /** Asks to withdraw amount and enters psw into the payment dialog. */
    private static void withdraw(WithdrawalActivity withdrawal, String amount, String psw) {
        ((EditText) withdrawal.findViewById(R.id.et_money)).setText(amount);
        Screens.tap(withdrawal.findViewById(R.id.btn_confirm));
        // ShadowDialog.getLatestDialog() returns the most recently shown dialog, so each wait
        // targets the dialog that the previous tap opens.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(com.fentedex.common.R.id.input_pwd) != null);
        Dialog payment = ShadowDialog.getLatestDialog();
        ((EditText) payment.findViewById(com.fentedex.common.R.id.input_pwd)).setText(psw);
        // No button is tapped after the password; the test relies on setting the field's text,
        // followed by idling, to submit it.
        Screens.idle();
    }

    @Test
    public void aWithdrawalAsksForTheDealPasswordSetWithAnSmsCode() {
        AccountActivity account = Me.openRow(Me.meTab(), R.id.rl_me_account);
        Screens.waitFor(() -> "500.50".contentEquals(((android.widget.TextView) account.findViewById(R.id.tv_balance)).getText()));

        // No deal password yet: confirming opens the screen that sets it.
        WithdrawalActivity withdrawal = Me.openRow(account, R.id.btn_withdrawal);
        Screens.tap(withdrawal.findViewById(R.id.btn_confirm));
        DealPasswordActivity deal = Screens.open(Screens.nextStarted(withdrawal));
        Screens.tap(deal.findViewById(R.id.tv_code));
        // The code is read back from the server side for this phone; the wait covers the moment
        // the send takes.
        Screens.waitFor(() -> StandIn.SERVER.smsCode("13800000001") != null);
        Me.type(deal, R.id.et_code, StandIn.SERVER.smsCode("13800000001"));
        Screens.tap(deal.findViewById(R.id.btn_next));
        // Both entries go into the same input view, and the second one differs to trigger the
        // mismatch toast.
        Me.type(deal, R.id.input_view, "246810");
        Me.type(deal, R.id.input_view, "135790");
        assertTrue(Screens.toasted("两次输入的密码不一致"));
        // Emptied, then given the first password again, which is enough for the screen to finish.
        Me.type(deal, R.id.input_view, "");
        Me.type(deal, R.id.input_view, "246810");
        Screens.waitFor(deal::isFinishing);
        // Only the presence of dealPwd is checked; its stored form is not compared with what was
        // typed.
        assertNotNull(StandIn.SERVER.store.find("accounts", "phoneRg", "13800000001").get("dealPwd"));

        // 135790 was only the rejected repeat, not the saved password, so this attempt takes the
        // wrong-password path.
        withdraw(withdrawal, "100", "135790");
        Screens.waitFor(() -> Screens.visibleText(ShadowDialog.getLatestDialog()).contains("交易密码错误"));
        // The error dialog must be the payment failure, not the earlier mismatch message left
        // over.
        assertFalse(Screens.visibleText(ShadowDialog.getLatestDialog()).contains("两次输入的密码不一致"));
        assertTrue(StandIn.SERVER.store.rows("drawApplies").isEmpty());
        // Dismissed so the next withdraw() starts again from the amount field.
        ShadowDialog.getLatestDialog().dismiss();

        withdraw(withdrawal, "100", "246810");
        Screens.waitFor(() -> !StandIn.SERVER.store.rows("drawApplies").isEmpty());
        Screens.waitFor(() -> Screens.toasted("提现申请已提交，预计1-3个工作日到账"));
    }
}
