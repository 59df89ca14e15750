/*
 * Mutable holder for the tracking settings. Each setter returns this so settings can be chained,
 * for example new TrackerConfiguration().setConfigUrl(url).setRunEnvironmentState(1). Nothing is
 * checked on set, and the address and key fields stay null until set.
 */
package com.jaydenxiao.common.commaop;

import com.jaydenxiao.common.commaop.http.UPLOAD_CATEGORY;

/**
 * des:埋点配置：上传方式、上传地址、公钥地址与公钥、运行环境、是否已同意协议
 */
public class TrackerConfiguration {
    /**
     * REAL_TIME unless changed.
     */
    private UPLOAD_CATEGORY uploadCategory = UPLOAD_CATEGORY.REAL_TIME;
    private String uploadNewsUrl;
    private String configUrl;
    private String sm2PublicKey;
    /** 1 测试环境，其余为正式环境 */
    private int runEnvironmentState;
    /**
     * False until set, so a new configuration counts as not agreed.
     */
    private boolean agreementRuleFlag;

    public UPLOAD_CATEGORY getUploadCategory() {
        return uploadCategory;
    }

    public TrackerConfiguration setUploadCategory(UPLOAD_CATEGORY uploadCategory) {
        this.uploadCategory = uploadCategory;
        return this;
    }

    public String getUploadNewsUrl() {
        return uploadNewsUrl;
    }

    public TrackerConfiguration setUploadNewsUrl(String uploadNewsUrl) {
        this.uploadNewsUrl = uploadNewsUrl;
        return this;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public TrackerConfiguration setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
        return this;
    }

    public String getSm2PublicKey() {
        return sm2PublicKey;
    }

    public TrackerConfiguration setSm2PublicKey(String sm2PublicKey) {
        this.sm2PublicKey = sm2PublicKey;
        return this;
    }

    /**
     * Returns 0 when never set.
     */
    public int getRunEnvironmentState() {
        return runEnvironmentState;
    }

    public TrackerConfiguration setRunEnvironmentState(int runEnvironmentState) {
        this.runEnvironmentState = runEnvironmentState;
        return this;
    }

    public boolean isAgreementRuleFlag() {
        return agreementRuleFlag;
    }

    public TrackerConfiguration setAgreementRuleFlag(boolean agreementRuleFlag) {
        this.agreementRuleFlag = agreementRuleFlag;
        return this;
    }
}
