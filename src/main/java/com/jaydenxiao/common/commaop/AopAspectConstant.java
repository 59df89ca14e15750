/*
 * Global tracker switches, the statistics upload address and the built-in SM2 public key strings.
 * TrackerApp falls back to the DEV or PRO key when its key request fails.
 */
package com.jaydenxiao.common.commaop;

public class AopAspectConstant {

    public static boolean ASPECT_OPEN_IS_SEND_FLAG = false;
    public static boolean ASPECT_OPEN_SECOND_CHANNEL_ACTIVITY_SEND_FLAG = false;
    /**
     * Read once, when the class is initialised, from the system property; the given address is
     * used when that property is unset.
     */
    public static String ASPECT_APP_NEWS_URL  = System.getProperty("gzrb.stats.upload", "https://stats.example/statistic/v2/statisticNews");
    public static final String ASPECT_APP_SOURCE_NAME  ="gzdis";

    //sm2公钥
    public static String SM2_PUBLIC_KEY = "";
    public static final String SM2_PublicKey_PRE = "04a0676bd01a4e6361f579b8a0e97cb910c7e747051ef2dfe5cc8eec9e046a354d8107c2cf6b058216dcbc42553c0c39c409e3f2229feac89c02c745f2233f8aef";
    public static final String SM2_PublicKey_PRO = "043E51135F4A4B81F78AFA980DE5A17142AFB4332BA872840B4182A3051F63CEAD7B1075F6E901EDC7025BC3E7478C6ABCE3F30D0FA499AADF167DC6DDF2788FDF";
    public static final String SM2_PublicKey_DEV = "04A0676BD01A4E6361F579B8A0E97CB910C7E747051EF2DFE5CC8EEC9E046A354D8107C2CF6B058216DCBC42553C0C39C409E3F2229FEAC89C02C745F2233F8AEF";
}
