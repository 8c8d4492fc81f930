/*
 * Checks DesUtil.encryptDES: the output is Base64 with no line breaks, hides the plain text, is
 * the same for the same input, and decrypts back to the password with DES/ECB/PKCS5Padding under
 * the key the server uses.
 */
package com.fentedex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesUtilTest {

    @Test
    public void passwordsAreSentAsDesThatTheServerKeyOpens() throws Exception {
        String sent = DesUtil.encryptDES("Doctor#2024");
        // No line break means the Base64 is a single line.
        assertFalse(sent.contains("Doctor") || sent.contains("\n"));
        // ECB with a fixed key gives the same output for the same input.
        assertEquals(sent, DesUtil.encryptDES("Doctor#2024"));

        // A decryption built independently here confirms the cipher mode, padding and key DesUtil
        // uses.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("YOUR_DES_KEY".getBytes(StandardCharsets.UTF_8))));
        // NO_WRAP decoding matches the single-line encoding checked above.
        assertEquals("Doctor#2024", new String(cipher.doFinal(Base64.decode(sent, Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }
}
