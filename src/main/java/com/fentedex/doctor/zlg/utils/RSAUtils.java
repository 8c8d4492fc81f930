/*
 * Encrypts a string with an RSA public key supplied as hex text, splitting the bytes into
 * PKCS#1-padded blocks and returning the joined ciphertext as hex. The one-argument overload
 * passes the class's fixed key string to the two-argument one, and any failure is rethrown as a
 * RuntimeException.
 */
package com.fentedex.doctor.zlg.utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密
 */
public class RSAUtils {

    /**
     * 加密算法
     */
    private static final String ALGORITHM = "RSA";


    private static final int KEYSIZE = 1024;

    /**
     * A 1024-bit key has a 128-byte modulus, and PKCS#1 v1.5 padding takes at least 11 bytes,
     * which leaves 117 plaintext bytes per block.
     */
    private static final int MAX_ENCRYPT_BLOCK = KEYSIZE / 8 - 11;
    private static final int MAX_DECRYPT_BLOCK = KEYSIZE / 8;

    private static final String FAC_ALGORITHM = "RSA/ECB/PKCS1Padding";


    private final static String PUBLIC_KEY = "";


    /**
     * 使用公钥加密，每117 bytes明文得到128 bytes密文
     *
     * @param plainText 明文
     * @return 密文
     */
    public static String encryptByPublicKey(String plainText) {
        return RSAUtils.encryptByPublicKey(plainText, PUBLIC_KEY);
    }

    /**
     * 使用公钥加密，每117 bytes明文得到128 bytes密文
     *
     * @param strPublicKey 公钥密钥
     * @return 密文
     */
    public static String encryptByPublicKey(String plainText, String strPublicKey) {
        try {
            // The hex must decode to a DER X.509 SubjectPublicKeyInfo structure, since that is the
            // form X509EncodedKeySpec expects.
            byte[] bPublicKey = HexUtil.decodeHex(strPublicKey.toCharArray());
            // 得到公钥的对象
            X509EncodedKeySpec x509 = new X509EncodedKeySpec(bPublicKey);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            PublicKey publicKey = keyFactory.generatePublic(x509);
            // 对数据加密
            Cipher cipher = Cipher.getInstance(FAC_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            //加密数据
            byte[] data = plainText.getBytes();
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            byte[] cache;
            int i = 0;

            // 对数据分段加密
            while (inputLen - offset > 0) {
                if (inputLen - offset > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offset, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offset, inputLen - offset);
                }
                out.write(cache, 0, cache.length);
                i++;
                offset = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            out.close();

            return new String(HexUtil.encodeHex(encryptedData));
        } catch (Exception e) {
            throw new RuntimeException("rsa encrypt fail", e);
        }
    }


}
