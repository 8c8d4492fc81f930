/*
 * Opens the bill list from the seeded doctor's wallet. It then waits until an income row shows
 * both its category text and its amount with a plus sign, "+300.00".
 */
package com.fentedex.moudle_me;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_me.info.account.AccountActivity;
import com.fentedex.moudle_me.info.account.AccountDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void theBillsAreListedFromTheWallet() {
        AccountActivity account = Me.openRow(Me.meTab(), R.id.rl_me_account);
        // openRow taps the account screen's detail row and opens the activity that tap started.
        AccountDetailActivity bills = Me.openRow(account, R.id.rl_account_detail);
        // An income row shows its amount with a plus sign.
        Screens.waitFor(() -> Screens.visibleText(bills).contains("视频问诊") && Screens.visibleText(bills).contains("+300.00"));
    }
}
