package com.fentedex.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of passwords before they are sent. The server decrypts with the same key.
 */
public class DesUtil {

    /**
     * Shared DES key; only its first 8 bytes are used. Placeholder, like the other keys of the
     * project.
     */
    private static final String KEY = "YOUR_DES_KEY";

    /**
     * DES/ECB/PKCS5Padding over the UTF-8 bytes, as Base64 without line breaks.
     */
    public static String encryptDES(String text) {
        try {
            DESKeySpec keySpec = new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }
}
