/*
 * Walks the bank-card flow from the earnings push as the alliance doctor: earnings screen, card
 * list, add-card screen and bank picker, then a fresh card list where the new card is unbound. It
 * checks toasts, whether screens finish, list text and StandIn.SERVER's zlgBankCards rows. The
 * finally block drops every card row except 70001, so a failed run leaves no extra card behind.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {

    /** The earnings' bank cards: a card of a picked bank with a wrong number is refused, a right one is bound and listed, then unbound. */
    @Test
    public void cardIsBoundToAPickedBankAndUnbound() {
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // jPushType 101 makes MainActivity start the earnings screen; started skips any other
            // activity launched by pushed or main.
            MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 101));
            MyEarningsActivity earnings = Screens.open(MyEarningsActivityTest.started(MyEarningsActivity.class, pushed, main));
            Screens.tap(Screens.withText(earnings.getWindow().getDecorView(), "银行卡"));
            BankCardListActivity cards = Screens.open(MyEarningsActivityTest.started(BankCardListActivity.class, earnings));
            assertTrue(Screens.visibleText(cards), Screens.visibleText(cards).contains("中国工商银行"));

            Screens.tap(cards.findViewById(R.id.btnAdd));
            AddBankCardActivity add = Screens.open(Screens.nextStarted(cards));
            Screens.tap(add.findViewById(R.id.llBank));
            Intent pick = Screens.nextStarted(add);
            SelectBankActivity banks = Screens.open(pick);
            ZlgScreens.tapRow(banks, "中国建设银行");
            // Under Robolectric the picker's result is not returned on its own, so its code and
            // intent are handed to add along with the intent that started the picker.
            shadowOf(add).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
            // etName is already filled in without the test typing it.
            assertEquals("王医生", add.<EditText>findViewById(R.id.etName).getText().toString());
            // The two numbers differ only in the last digit: the one ending in 2 must be refused
            // with a toast and leave the screen open.
            add.<EditText>findViewById(R.id.etBankNum).setText("6227001234567890122");
            Screens.tap(add.findViewById(R.id.btnSave));
            assertTrue(ShadowToast.showedToast("银行卡号不正确"));
            assertFalse(add.isFinishing());
            add.<EditText>findViewById(R.id.etBankNum).setText("6227001234567890121");
            Screens.tap(add.findViewById(R.id.btnSave));
            assertTrue(add.isFinishing());

            cards = Screens.open(new Intent(main, BankCardListActivity.class));
            String listed = Screens.visibleText(cards);
            assertTrue(listed, listed.contains("中国建设银行") && listed.contains("0121"));
            // Row 0 is the 中国工商银行 card present from the start, so the new card is expected in row
            // 1.
            View bound = cards.<ListView>findViewById(R.id.lvBankCards).getChildAt(1);
            assertTrue(Screens.visibleText(bound).contains("中国建设银行"));
            Screens.tap(bound.findViewById(R.id.tvUnBind));
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
            // Lets the unbind request and the list refresh finish before the text is checked
            // again.
            Screens.idle();
            assertFalse(Screens.visibleText(cards), Screens.visibleText(cards).contains("中国建设银行"));
            // Only the starting card may remain for account z1001.
            assertEquals(1, StandIn.SERVER.store.where("zlgBankCards", c -> c.get("idAccount").getAsString().equals("z1001")).size());
        } finally {
            StandIn.SERVER.store.rows("zlgBankCards").removeIf(c -> !c.get("idAccountCard").getAsString().equals("70001"));
        }
    }
}
