// Stand-in for it.sauronsoftware.base64: string Base64 in a given charset, handed on to java.util.Base64.
package it.sauronsoftware.base64;

import java.io.UnsupportedEncodingException;

public class Base64 {
    public static String encode(String string, String charset) {
        try {
            return new String(java.util.Base64.getEncoder().encode(string.getBytes(charset)), charset);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported charset: " + charset, e);
        }
    }

    /** Line breaks in the input are skipped. */
    public static String decode(String string, String charset) {
        try {
            return new String(java.util.Base64.getMimeDecoder().decode(string.getBytes(charset)), charset);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported charset: " + charset, e);
        }
    }
}
