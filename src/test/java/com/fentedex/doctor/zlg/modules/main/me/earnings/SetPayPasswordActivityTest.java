/*
 * Follows the forgotten-password path from a withdrawal of 100. The password window's
 * tvRetrievePassword link leads to phone validation, which takes the SMS code StandIn.SERVER
 * issued for the alliance doctor, and then to SetPayPasswordActivity. There the new password is
 * typed twice into the same field, once mismatched, and the wallet row must end up holding its MD5
 * hex. The wallet row's fields are snapshotted first and put back in finally.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordActivityTest {

    /** 忘记密码 in the withdrawal's password window: the phone's SMS code lets the doctor set a new pay password, typed twice. */
    @Test
    public void forgottenPayPasswordIsSetAgainAfterTheSmsCode() throws Exception {
        JsonObject wallet = StandIn.SERVER.store.find("zlgWallets", "idAccount", "z1001");
        JsonObject kept = wallet.deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            MyEarningsActivity earnings = Screens.open(new Intent(main, MyEarningsActivity.class));
            Screens.tap(earnings.findViewById(R.id.btnSubmit));
            WithdrawDepositActivity withdraw = ZlgScreens.opened(WithdrawDepositActivity.class, earnings);
            withdraw.<EditText>findViewById(R.id.etMoney).setText("100");
            Screens.tap(withdraw.findViewById(R.id.btnSubmit));
            // The pay-password window is a popup, not an activity, so it is reached through the
            // application's latest popup window.
            View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            Screens.tap(window.findViewById(R.id.tvRetrievePassword));
            PhoneNumValidationActivity phone = ZlgScreens.opened(PhoneNumValidationActivity.class, withdraw);
            phone.<EditText>findViewById(R.id.etCode).setText(StandIn.SERVER.smsCode(ZlgLogin.ALLIANCE_DOCTOR));
            Screens.tap(phone.findViewById(R.id.btnSave));
            SetPayPasswordActivity password = ZlgScreens.opened(SetPayPasswordActivity.class, phone);

            EditText digits = password.findViewById(R.id.ppivPayPsd);
            // The first save takes the entry; the next save compares against it.
            digits.setText("654321");
            Screens.tap(password.findViewById(R.id.btnSave));
            digits.setText("654320");
            Screens.tap(password.findViewById(R.id.btnSave));
            assertTrue(ShadowToast.showedToast("密码输入不一致，请重新输入"));
            assertFalse(password.isFinishing());
            // After the mismatch the screen stays open, and a confirmation equal to the first
            // entry is accepted.
            digits.setText("654321");
            Screens.tap(password.findViewById(R.id.btnSave));
            assertTrue(ShadowToast.showedToast("支付密码设置成功") && password.isFinishing());
            // BigInteger(1, digest) reads the 16 digest bytes as a positive number, and %032x pads
            // it to 32 lowercase hex digits so that leading zero bytes are kept.
            assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("654321".getBytes()))), wallet.get("pswDrawa").getAsString());
        } finally {
            // wallet is the row the store holds, since the new password is read back from it
            // above. It is therefore cleared and refilled in place rather than swapped for kept.
            wallet.keySet().clear();
            kept.entrySet().forEach(field -> wallet.add(field.getKey(), field.getValue()));
        }
    }
}
