package com.jaydenxiao.common.commaop.http;

/**
 * des:埋点上传方式
 */
public enum UPLOAD_CATEGORY {
    /** 产生即上传 */
    REAL_TIME
}
