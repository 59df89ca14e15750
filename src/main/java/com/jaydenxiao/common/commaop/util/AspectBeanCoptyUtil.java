/*
 * Static copies between the tracking beans: into a resend payload, from an event bean into a
 * stored record, and from a stored record back into an event bean.
 */
package com.jaydenxiao.common.commaop.util;

import com.jaydenxiao.common.commaop.bean.AspectAppDbSendInfo;
import com.jaydenxiao.common.commaop.bean.AspectAppDeviceBaseBean;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.db.AspectDbBaseInfo;

import java.util.UUID;

/**
 * des:埋点bean之间的字段复制
 */
public class AspectBeanCoptyUtil {

    /** 设备公共信息加上一条未发送的事件，组成补发数据 */
    public static AspectAppDbSendInfo copyProperties(AspectAppDeviceBaseBean device, AspectDbBaseInfo info) {
        // The device bean is copied field by field, so the payload does not follow later changes
        // to it.
        return new AspectAppDbSendInfo(device, info);
    }

    /** 取出事件部分存为未发送记录，记录号为新的UUID */
    public static AspectDbBaseInfo copyAspectAppNewsBean2AspectDbBaseInfo(AspectAppNewsBean bean) {
        // A new UUID is made on every call, so storing the same bean twice creates two records;
        // the bean's specialMode value fills specialModule.
        return new AspectDbBaseInfo(UUID.randomUUID().toString(), bean.getFunId(), bean.getEvent(), bean.getModule(),
                bean.getStartTime(), bean.getEndTime(), bean.getAdType(), bean.getTitle(), bean.getNewsType(),
                bean.getNewsId(), bean.getIsSpecial(), bean.getSpecialId(), bean.getSpecialMode(), bean.getPath(),
                bean.getClassPath(), bean.getDesc(), bean.getUrl(), bean.getAppOpenType(), bean.getAppFirstOpen());
    }

    /** 把未发送记录的事件部分写回bean */
    public static AspectAppNewsBean copyAspectDbBaseInfo2AspectAppNewsBean(AspectAppNewsBean bean, AspectDbBaseInfo info) {
        // Modifies and returns the same bean; dbId is not carried over, and any bean field not set
        // below keeps its value.
        bean.setFunId(info.getFunId());
        bean.setEvent(info.getEvent());
        bean.setModule(info.getModule());
        bean.setStartTime(info.getStartTime());
        bean.setEndTime(info.getEndTime());
        bean.setAdType(info.getAdType());
        bean.setTitle(info.getTitle());
        bean.setNewsType(info.getNewsType());
        bean.setNewsId(info.getNewsId());
        bean.setIsSpecial(info.getIsSpecial());
        bean.setSpecialId(info.getSpecialId());
        bean.setSpecialMode(info.getSpecialModule());
        bean.setPath(info.getPath());
        bean.setClassPath(info.getClassPath());
        bean.setDesc(info.getDesc());
        bean.setUrl(info.getUrl());
        bean.setAppOpenType(info.getAppOpenType());
        bean.setAppFirstOpen(info.getAppFirstOpen());
        return bean;
    }
}
