/*
 * Hashes the UTF-8 bytes of non-null text with MD5 and writes each of the 16 digest bytes as two
 * hex digits.
 */
package com.fentedex.doctor.zlg.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lower-case hex digits.
 */
public class MD5Util {

    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte into 0 to 255 so it formats as two digits, e.g. -1
                // as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 applied three times, as the password is sent. */
    public static String getThreeMD5(String text) {
        return getMD5(getMD5(getMD5(text)));
    }
}
