/*
 * Implements SM2 with Bouncy Castle's SM2Engine on the curve named in KeyConstant. Keys travel as
 * hex: the private key is the scalar d and the public key is the uncompressed point Q. Encryption
 * decodes the public key onto the curve and encrypts with fresh randomness, returning hex or raw
 * bytes. Decryption parses the private scalar, reverses the cipher and reads the plaintext as
 * UTF-8. Every call rebuilds the curve parameters, and nothing is kept between calls.
 */
package com.jaydenxiao.common.security.sm2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.pqc.legacy.math.linearalgebra.ByteUtils;
import org.bouncycastle.util.encoders.Hex;

/**
 * des:SM2加密处理
 */
public class SecretCommon {

    /**
     * Builds a new object on each call from the curve, its base point G and its order n, leaving
     * the cofactor at the constructor's default.
     */
    public static synchronized ECDomainParameters getECDomainParameters() {
        X9ECParameters x9 = GMNamedCurves.getByName(KeyConstant.GM_NAME_CURVE);
        return new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN());
    }

    public static Map<String, String> createKeyPair() throws NoSuchAlgorithmException {
        ECKeyPairGenerator kpg = new ECKeyPairGenerator();
        ECKeyGenerationParameters kgp = new ECKeyGenerationParameters(getECDomainParameters(), SecureRandom.getInstance(KeyConstant.ALGORITHM));
        kpg.init(kgp);
        AsymmetricCipherKeyPair kp = kpg.generateKeyPair();
        Map<String, String> stringObjectMap = new HashMap<>();
        // toByteArray is two's-complement, so d may carry a leading zero byte (66 hex chars) or be
        // shorter than 32 bytes; decrypt's base-16 BigInteger parse accepts either.
        stringObjectMap.put(KeyConstant.PRIVATE_KEY, ByteUtils.toHexString(((ECPrivateKeyParameters) kp.getPrivate()).getD().toByteArray()));
        // Uncompressed encoding is 0x04 followed by the 32-byte X and Y, so 65 bytes or 130 hex
        // characters.
        stringObjectMap.put(KeyConstant.PUBLIC_KEY, ByteUtils.toHexString(((ECPublicKeyParameters) kp.getPublic()).getQ().getEncoded(false)));
        return stringObjectMap;
    }

    /**
     * @param data      要加密的数据
     * @param publicKey 公钥
     * @param modeType  模式
     * @return 十六进制密文
     */
    public static String encrypt(String data, String publicKey, ModeTypeEnum modeType) throws IOException, InvalidCipherTextException {
        return encrypt(data.getBytes("utf-8"), publicKey, modeType.getMode());
    }

    public static String encrypt(byte[] data, String publicKey, SM2Engine.Mode modeType) throws IOException, InvalidCipherTextException {
        ECDomainParameters ecDomainParameters = getECDomainParameters();
        // decodePoint accepts compressed or uncompressed encodings and throws if the bytes are not
        // a point on this curve.
        ECPoint ecPoint = ecDomainParameters.getCurve().decodePoint(ByteUtils.fromHexString(publicKey));
        ECPublicKeyParameters pubKey = new ECPublicKeyParameters(ecPoint, ecDomainParameters);
        SM2Engine engine = new SM2Engine(modeType);
        // A fresh SecureRandom picks the ephemeral key, so the same plaintext encrypts differently
        // on each call.
        engine.init(true, new ParametersWithRandom(pubKey, new SecureRandom()));
        // Output holds C1 (65 bytes), the masked data and a 32-byte SM3 digest, ordered by the
        // mode; "abc" gives 3 + 97 = 100 bytes, or 200 hex characters.
        byte[] arrayOfBytes = engine.processBlock(data, 0, data.length);
        return ByteUtils.toHexString(arrayOfBytes);
    }

    public static byte[] encryptByte(byte[] data, String publicKey, ModeTypeEnum modeType) throws Exception {
        return encryptByte(data, publicKey, modeType.getMode());
    }

    public static byte[] encryptByte(byte[] data, String publicKey, SM2Engine.Mode modeType) throws Exception {
        ECDomainParameters ecDomainParameters = getECDomainParameters();
        ECPoint ecPoint = ecDomainParameters.getCurve().decodePoint(ByteUtils.fromHexString(publicKey));
        ECPublicKeyParameters pubKey = new ECPublicKeyParameters(ecPoint, ecDomainParameters);
        SM2Engine engine = new SM2Engine(modeType);
        engine.init(true, new ParametersWithRandom(pubKey, new SecureRandom()));
        return engine.processBlock(data, 0, data.length);
    }

    /**
     * @param cipherHexStr 密文
     * @param privateKey   私钥
     * @param modeType     模式
     * @return java.lang.String
     */
    public static String decrypt(String cipherHexStr, String privateKey, ModeTypeEnum modeType) throws InvalidCipherTextException, UnsupportedEncodingException {
        return decrypt(Hex.decode(cipherHexStr), privateKey, modeType.getMode());
    }

    public static String decrypt(byte[] cs, String privateKey, SM2Engine.Mode modeType) throws InvalidCipherTextException, UnsupportedEncodingException {
        BigInteger privKey = new BigInteger(privateKey, 16);
        ECPrivateKeyParameters priKey = new ECPrivateKeyParameters(privKey, getECDomainParameters());
        SM2Engine engine = new SM2Engine(modeType);
        // Decryption needs no randomness; processBlock throws InvalidCipherTextException when the
        // digest does not match, for example with a wrong key or mode.
        engine.init(false, priKey);
        byte[] decodedData = engine.processBlock(cs, 0, cs.length);
        // Reading the bytes as UTF-8 matches the encoding the string encrypt applied.
        return new String(decodedData, "utf-8");
    }
}
