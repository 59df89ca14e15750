/*
 * Encrypts text with an RSA public key and returns Base64 ciphertext. A key in PEM form goes
 * through replaceRsaPublickFormalt first, which leaves the bare Base64 body that encryptPublicKey
 * decodes.
 */
package com.jaydenxiao.common.security;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * des:用服务端下发的RSA公钥加密密码
 */
public class RSASecurity {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** 去掉PEM公钥的首尾行与换行、空白，只留Base64正文 */
    public static String replaceRsaPublickFormalt(String publicKey) {
        return publicKey.replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
    }

    /**
     * @param data      明文
     * @param publicKey Base64的X.509公钥
     * @return Base64的密文(无换行)
     */
    public static String encryptPublicKey(String data, String publicKey) throws Exception {
        // The Base64 body decodes to X.509 key bytes. With PKCS#1 v1.5 padding, the UTF-8
        // plaintext may be at most the key size in bytes minus 11, for example 245 bytes for a
        // 2048-bit key; anything longer makes doFinal throw.
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
