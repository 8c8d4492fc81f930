package com.fentedex.doctor.zlg.modules.main.me.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyEarningsActivityTest {

    /** From the earnings push: an amount above the balance is refused, one within it is drawn (again after a wrong pay password) and leaves the balance less. */
    @Test
    public void withdrawalAboveTheBalanceIsRefusedAndOneWithinItMovesTheBalance() {
        JsonObject wallet = StandIn.SERVER.store.find("zlgWallets", "idAccount", "z1001");
        JsonObject kept = wallet.deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 101));
            MyEarningsActivity earnings = Screens.open(started(MyEarningsActivity.class, pushed, main));
            assertEquals("¥268.50", ((TextView) earnings.findViewById(R.id.tvMoney)).getText().toString());

            Screens.tap(earnings.findViewById(R.id.btnSubmit));
            WithdrawDepositActivity withdraw = Screens.open(started(WithdrawDepositActivity.class, earnings));
            assertTrue(Screens.visibleText(withdraw), Screens.visibleText(withdraw).contains("尾号3446"));
            EditText money = withdraw.findViewById(R.id.etMoney);
            money.setText("300");
            assertEquals("金额已超过可提现金额", ((TextView) withdraw.findViewById(R.id.tvHint)).getText().toString());
            assertFalse(withdraw.findViewById(R.id.btnSubmit).isEnabled());

            money.setText("100");
            // A wrong pay password is refused; the withdrawal is tried again with the right one.
            for (String typed : new String[]{"654321", "123456"}) {
                Screens.tap(withdraw.findViewById(R.id.btnSubmit));
                EditText password = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ppivPayPsd);
                password.setText(typed);
                Screens.idle();
                assertEquals(typed.equals("123456"), withdraw.isFinishing());
            }

            MyEarningsActivity again = Screens.open(new Intent(main, MyEarningsActivity.class));
            assertEquals("¥168.50", ((TextView) again.findViewById(R.id.tvMoney)).getText().toString());

            // The earnings push's account details list the withdrawal with the balance it left, under its month.
            String details = Screens.visibleText(Screens.<AccountDetailsListActivity>open(new Intent(main, AccountDetailsListActivity.class)));
            assertTrue(details, details.contains("提现\n") && details.contains("-100.0") && details.contains("余额：168.5") && details.contains("支出￥100.0"));
        } finally {
            // The kept fields go back into the row itself, as UserInfoActivityTest does.
            wallet.keySet().clear();
            kept.entrySet().forEach(field -> wallet.add(field.getKey(), field.getValue()));
        }
    }

    /** The next activity of the given class that was started, passing over the others. */
    static Intent started(Class<?> type, android.app.Activity... from) {
        for (Intent intent = Screens.nextStarted(from); intent != null; intent = Screens.nextStarted(from)) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        throw new AssertionError(type.getName() + " was not started");
    }
}
