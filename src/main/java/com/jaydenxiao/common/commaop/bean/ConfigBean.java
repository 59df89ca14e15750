/*
 * Server configuration response typed through BaseProtocolBean with DataBean as its payload.
 * DataBean carries the TrackerConfiguration and the list of valid EventBean entries as public
 * fields.
 */
package com.jaydenxiao.common.commaop.bean;

import com.jaydenxiao.common.commaop.TrackerConfiguration;
import com.jaydenxiao.common.commaop.http.BaseProtocolBean;

import java.util.List;

/**
 * Description: 后台配置实体bean
 */

public class ConfigBean extends BaseProtocolBean<ConfigBean.DataBean> {

    public static class DataBean {
        /**
         * 基础配置
         */
        public TrackerConfiguration baseConfig;
        /**
         * 有效事件列表
         */
        public List<EventBean> validEventList;
    }
}
