/*
 * Tests adding and removing a bank card in the seeded doctor's wallet. Before each test, openCards
 * walks from the me tab through the account screen to the card list and keeps that list in bank.
 * addCard starts from it, passes through the add-card form and the bank picker, and saves. Results
 * are checked against the "bankCards" rows of the server store, looked up by noCard.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.account.AccountActivity;
import com.fentedex.moudle_me.info.account.AccountBankActivity;
import com.fentedex.moudle_me.info.account.BindCardActivity;
import com.fentedex.moudle_me.info.account.MyBankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Set again before every test, so addCard and the assertions always work on the card list of
     * the current start.
     */
    private MyBankActivity bank;

    /** The seeded doctor's cards, from the me tab through the wallet. */
    @Before
    public void openCards() {
        Me.start();
        AccountActivity account = Me.openRow(Me.meTab(), R.id.rl_me_account);
        bank = Me.openRow(account, R.id.rl_account_bank);
    }

    /** Fills the add-card screen with the first bank of the list and the number, and saves. */
    private BindCardActivity addCard(String number) {
        Screens.tap(bank.findViewById(R.id.btn_bind));
        BindCardActivity bind = Screens.open(Screens.nextStarted(bank));
        Me.type(bind, R.id.et_name, "张医生");
        // The bank picker opens from the form, and its first row is tapped. The test then expects
        // the bank name 中国工商银行 to show on the card list.
        AccountBankActivity banks = Me.openRow(bind, R.id.ll_bank);
        Me.tapRow(banks.findViewById(R.id.rv_bank), 0);
        Me.type(bind, R.id.et_bank_num, number);
        Screens.tap(bind.findViewById(R.id.btn_save));
        return bind;
    }

    @Test
    public void aCardAddedIsListedUntilUnbound() {
        // The number is typed with spaces, yet the lookup below uses the 19 digits without them.
        // The test therefore expects the spaces to be dropped before the card is stored.
        BindCardActivity bind = addCard("6222 0200 0000 0000 018");
        Screens.waitFor(bind::isFinishing);
        Screens.waitFor(() -> Screens.visibleText(bank).contains("中国工商银行"));
        assertEquals("张医生", StandIn.SERVER.store.find("bankCards", "noCard", "6222020000000000018").get("nmAccount").getAsString());

        // The seeded card comes first, the new one second.
        androidx.recyclerview.widget.RecyclerView cards = bank.findViewById(R.id.rv_bank);
        // Position 0 holds the seeded card, so 1 is the one just added. findViewByPosition gives
        // null if that row is not laid out, and the tap would then fail.
        Screens.tap(cards.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_unbind));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleText(confirm).contains("解绑"));
        Screens.tap(Screens.withText(confirm.getWindow().getDecorView(), "是"));
        // Unbinding counts as done only when the row is gone from the store, not when the list
        // changes.
        Screens.waitFor(() -> StandIn.SERVER.store.find("bankCards", "noCard", "6222020000000000018") == null);
    }

    @Test
    public void aWrongCardNumberIsRefused() {
        // Only the last two digits differ from the accepted number ("12" instead of "18"). The
        // app's number check refuses it, so the toast shows, the form stays open and nothing is
        // stored.
        BindCardActivity bind = addCard("6222020000000000012");
        Screens.waitFor(() -> Screens.toasted("银行卡号不正确"));
        assertFalse(bind.isFinishing());
        assertNull(StandIn.SERVER.store.find("bankCards", "noCard", "6222020000000000012"));
    }
}
