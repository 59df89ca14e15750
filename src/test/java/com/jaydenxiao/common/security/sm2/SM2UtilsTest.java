/*
 * Round-trips a short JSON text through SM2Utils with a key pair made for the test. It then checks
 * that the ciphertext fails to decrypt under another pair's private key in BASE mode, and under
 * the right private key in BC mode.
 */
package com.jaydenxiao.common.security.sm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;

/** The SM2 encryption the analytics upload uses, round-tripped with a key pair made here. */
public class SM2UtilsTest {

    @Test
    public void encryptsWithThePublicKeyAndDecryptsWithThePrivateKey() throws Exception {
        Map<String, String> keys = SM2Utils.createKeyPair();
        // The text mixes JSON punctuation with non-ASCII characters, so the round trip must keep
        // multi-byte characters intact.
        String plain = "{\"event\":\"点击\",\"id\":42}";
        String cipher = SM2Utils.encrypt(plain, keys.get(KeyConstant.PUBLIC_KEY));
        assertNotEquals(plain, cipher);
        assertEquals(plain, SM2Utils.decrypt(cipher, keys.get(KeyConstant.PRIVATE_KEY)));
    }

    @Test
    public void anotherKeyOrModeCannotDecrypt() throws Exception {
        Map<String, String> keys = SM2Utils.createKeyPair();
        Map<String, String> other = SM2Utils.createKeyPair();
        String cipher = SM2Utils.encrypt("secret", keys.get(KeyConstant.PUBLIC_KEY));
        // Each row pairs a private key with a mode constant, and each must make decrypt throw.
        // fail() raises an AssertionError, an Error rather than an Exception, so the catch below
        // does not swallow it.
        for (String[] attempt : new String[][]{{other.get(KeyConstant.PRIVATE_KEY), ModeTypeConstant.BASE},
                {keys.get(KeyConstant.PRIVATE_KEY), ModeTypeConstant.BC}}) {
            try {
                SM2Utils.decrypt(cipher, attempt[0], attempt[1]);
                fail("decrypted with " + attempt[1]);
            } catch (Exception expected) {
                // the C3 digest no longer matches
            }
        }
    }
}
