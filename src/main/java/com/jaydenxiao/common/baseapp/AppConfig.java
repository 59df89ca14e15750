package com.jaydenxiao.common.baseapp;

/**
 * des:公共配置
 */
public class AppConfig {
    /** 存储权限请求码 */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 1001;
    /** 弹窗等是否跟随灰白主题 */
    public static final boolean DEFAULT_THEM_STYLE_GRAY_THEM_FLAG = true;
}
