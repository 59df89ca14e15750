/*
 * Maps a mode name to an SM2 ciphertext layout: only the exact, case-sensitive "bc" gives BC_MODE,
 * and null or any other value gives BASE_MODE.
 */
package com.jaydenxiao.common.security.sm2;

/**
 * des:SM2模式名称与模式的对应
 */
public class ModeTypeConstant {
    public static final String BASE = "base";
    public static final String BC = "bc";

    public static ModeTypeEnum getMode(String modeType) {
        return BC.equals(modeType) ? ModeTypeEnum.BC_MODE : ModeTypeEnum.BASE_MODE;
    }
}
