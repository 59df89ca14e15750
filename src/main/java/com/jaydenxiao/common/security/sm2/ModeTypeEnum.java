/*
 * Ties each ciphertext-order option to the BouncyCastle SM2Engine.Mode it selects, so getMode()
 * can be handed directly to the engine.
 */
package com.jaydenxiao.common.security.sm2;

import org.bouncycastle.crypto.engines.SM2Engine;

/**
 * des:SM2密文排列模式
 */
public enum ModeTypeEnum {
    /** 国密标准 C1C3C2 */
    BASE_MODE(SM2Engine.Mode.C1C3C2),
    /** BouncyCastle 旧版 C1C2C3 */
    BC_MODE(SM2Engine.Mode.C1C2C3);

    private final SM2Engine.Mode mode;

    ModeTypeEnum(SM2Engine.Mode mode) {
        this.mode = mode;
    }

    public SM2Engine.Mode getMode() {
        return mode;
    }
}
