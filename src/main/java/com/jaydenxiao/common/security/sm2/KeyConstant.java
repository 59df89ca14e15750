package com.jaydenxiao.common.security.sm2;

/**
 * des:SM2密钥常量
 */
public class KeyConstant {
    /** 公钥 */
    public final static String PUBLIC_KEY = "pbcky";
    /** 私钥 */
    public final static String PRIVATE_KEY = "pveky";
    /** 随机数算法 */
    public final static String ALGORITHM = "SHA1PRNG";
    /** 国密SM2曲线名称 */
    public final static String GM_NAME_CURVE = "sm2p256v1";

}
