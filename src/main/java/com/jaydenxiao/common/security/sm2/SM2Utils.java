/*
 * Thin entry point for SM2 key generation, encryption and decryption that forwards each call to
 * SecretCommon. Overloads without a mode pass "base", and ModeTypeConstant.getMode turns that
 * string into the ModeTypeEnum whose SM2Engine mode sets the ciphertext layout. Decryption must
 * use the same mode string as encryption, or it fails.
 */
package com.jaydenxiao.common.security.sm2;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * des:SM2加密处理
 * 对SecretCommon的包装
 */
public class SM2Utils {
    public static Map<String, String> createKeyPair() throws NoSuchAlgorithmException {
        return SecretCommon.createKeyPair();
    }

    public static String encrypt(String data, String publicKey) throws Exception {
        return encrypt(data, publicKey, "base");
    }

    public static String encrypt(String data, String publicKey, String modeType) throws Exception {
        ModeTypeEnum mode = ModeTypeConstant.getMode(modeType);
        return SecretCommon.encrypt(data, publicKey, mode);
    }

    /**
     * Returns raw cipher bytes, whereas the string decrypt here expects hex, so encode them as hex
     * before passing them back.
     */
    public static byte[] encryptByte(byte[] data, String publicKey) throws Exception {
        return encryptByte(data, publicKey, "base");
    }

    public static byte[] encryptByte(byte[] data, String publicKey, String modeType) throws Exception {
        ModeTypeEnum mode = ModeTypeConstant.getMode(modeType);
        return SecretCommon.encryptByte(data, publicKey, mode);
    }

    public static String decrypt(String data, String privateKey) throws InvalidCipherTextException, UnsupportedEncodingException {
        return decrypt(data, privateKey, "base");
    }

    public static String decrypt(String data, String privateKey, String modeType) throws InvalidCipherTextException, UnsupportedEncodingException {
        ModeTypeEnum modeTypeEnum = ModeTypeConstant.getMode(modeType);
        return SecretCommon.decrypt(data, privateKey, modeTypeEnum);
    }
}
