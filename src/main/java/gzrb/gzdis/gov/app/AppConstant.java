/*
 * Holds the app's constants: debug and feature switches, shared-preference keys, a file name, news
 * type codes and page URLs. Two of the static flags are mutable and track the state of the current
 * run.
 */
package gzrb.gzdis.gov.app;

import gzrb.gzdis.gov.api.Api;

/**
 * 应用的常量与功能开关
 */
public class AppConstant {
    /** 接口是否打印请求与返回 */
    public static final boolean API_DEBUG = false;
    /** 第三方SDK是否已初始化(同意协议后由AppApplication.initializeThirdSdkDatas置为true) */
    public static boolean USE_SDK_INIT_FLAG = false;
    /** SP键：未同意协议、只读浏览 */
    public static final String PER_IS_READ_ONLY_FLAG = "PER_IS_READ_ONLY_FLAG";
    /** 本次启动是否只读浏览 */
    public static boolean CURR_IS_READ_ONLY_FLAG = false;
    /** 是否提示阅读积分 */
    public static final boolean SHOW_SCORE_TOAST = true;
    /** 升级安装包的文件名 */
    public static final String DOWNLOAD_APP_LOCAL_FILE_NAME = "gzdisGov.apk";
    /** SP键：首页当前频道名 */
    public static final String HEAD_TITLE = "HEAD_TITLE";
    /** 首页默认频道 */
    public static final String HOME_RECOMMEND = "推荐";
    /** 应用备案号，没有时设置页不显示 */
    public static final String APP_BEI_AN_NO = "";
    /**
     * These type codes are kept as strings. Because they are compile-time constants, their values
     * are copied into every class that uses them, so changing one means recompiling those classes.
     */
    public static final String NEWS_TYPE_6 = "6";
    public static final String NEWS_TYPE_7 = "7";
    public static final String NEWS_TYPE_18 = "18";

    /** 功能与样式开关 */
    public static class AppConfigInfo {
        /**
         * These are compile-time boolean switches. javac inlines them and drops branches guarded
         * by a false value, so a change takes effect only after the code that reads them is
         * rebuilt.
         */
        public static final boolean LIKE_FLAG = true;
        public static final boolean NEWS_DETAL_COMMENT_MODAL_FLAG = true;
        public static final boolean GUESS_YOU_LIKE_MODAL_FLAG = true;
        public static final boolean USE_SCORE_SYS_FLAG = true;
        public static final boolean START_APP_USER_MP3_FLAG = false;
        public static final boolean START_APP_USER_SELECTED_TAB_COLOR_104EC6 = true;
        public static final boolean SHOW_BOTTOM_TIMES_STYLE_FLAG = true;
        public static final boolean SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG = true;
        public static final boolean USE_GRAPHIC_PATTERNS_STYLE_FLAG = true;
        public static final boolean HOT_24_QQSP_STYLE_FLAG = true;
        public static final boolean USER_TIANYAN_TOP_STYLE_FLAG = true;
    }

    /** 网页地址 */
    public static class AppBaseUrlInfo {
        /** 第三方SDK目录，与其他协议页同在服务说明页下 */
        public static final String APP_SERVICE_URL_AGREEMENT_THIRD_SDK_LIST = Api.BASE_URL + "appAPI/service-index-service_type-sdk.html";
    }
}
