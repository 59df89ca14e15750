/*
 * Shared device, app, user and location data for tracking payloads. The context constructor fills
 * the device and app fields in pre-agreement mode, and updateDeviceInfo(context) rereads them in
 * agreed mode. getInstance lazily creates one shared bean. The copy constructor lets payloads such
 * as AspectAppDbSendInfo take a snapshot of it. User and location fields are set separately and
 * survive device refreshes.
 */
package com.jaydenxiao.common.commaop.bean;

import android.content.Context;

import com.jaydenxiao.common.commaop.util.NetDeviceUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import java.io.Serializable;

/**
 * des:埋点数据中与设备、用户、位置有关的公共部分
 * 内含单例使用
 */
public class AspectAppDeviceBaseBean implements Serializable {
    private String device;
    private String deviceModel;
    private String brand;
    private String sysType;
    private String osVersion;
    private String cpuType;
    private boolean deviceIsRoot;
    private String packageName;
    private String channel;
    private String appVersion;
    private String userId;
    private String location;
    private String latitude;
    private String longitude;
    private String country;
    private String province;
    private String city;
    private String county;
    /** 本模块开始的时间 */
    private long startAppModuleTime = System.currentTimeMillis();

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built bean to
     * other threads.
     */
    private static volatile AspectAppDeviceBaseBean instance;

    /**
     * 设备信息在同意协议前不读取设备标识，设备号为"did"开头的临时号
     */
    public AspectAppDeviceBaseBean(Context context) {
        // With a null context every field stays null except the start time.
        if (null != context) {
            // Pre-agreement mode; a later updateDeviceInfo(context) rereads the same fields with
            // true.
            updateDeviceInfo(context, false);
        }
    }

    /** 复制另一份公共信息 */
    public AspectAppDeviceBaseBean(AspectAppDeviceBaseBean other) {
        // Copies every field, start time included, so the copy keeps the source's start time and
        // current user and location values.
        this.device = other.device;
        this.deviceModel = other.deviceModel;
        this.brand = other.brand;
        this.sysType = other.sysType;
        this.osVersion = other.osVersion;
        this.cpuType = other.cpuType;
        this.deviceIsRoot = other.deviceIsRoot;
        this.packageName = other.packageName;
        this.channel = other.channel;
        this.appVersion = other.appVersion;
        this.userId = other.userId;
        this.location = other.location;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.country = other.country;
        this.province = other.province;
        this.city = other.city;
        this.county = other.county;
        this.startAppModuleTime = other.startAppModuleTime;
    }

    public static AspectAppDeviceBaseBean getInstance(Context context) {
        // The context matters only on the first call: later calls return the same bean whatever
        // they pass. A null first context leaves device info empty until updateDeviceInfo runs.
        if (instance == null) {
            synchronized (AspectAppDeviceBaseBean.class) {
                if (instance == null) {
                    instance = new AspectAppDeviceBaseBean(context);
                }
            }
        }
        return instance;
    }

    /** 同意协议后刷新设备信息（读取设备标识） */
    public void updateDeviceInfo(Context context) {
        updateDeviceInfo(context, true);
    }

    /**
     * Rewrites only the device and app fields; userId and the location fields survive a refresh.
     */
    private void updateDeviceInfo(Context context, boolean agreed) {
        this.device = NetDeviceUtils.getDeviceId(context, agreed);
        this.deviceModel = NetDeviceUtils.getModel();
        this.brand = NetDeviceUtils.getBrand();
        this.sysType = NetDeviceUtils.getSysType();
        // Concatenation turns the SDK code into text, for example 29 becomes "29".
        this.osVersion = NetDeviceUtils.getSDKVersionCode() + "";
        this.cpuType = NetDeviceUtils.getCpuType();
        this.deviceIsRoot = NetDeviceUtils.isDeviceRooted();
        this.packageName = NetDeviceUtils.getPackageName(context);
        this.channel = NetDeviceUtils.getChannel(context);
        this.appVersion = NetDeviceUtils.getAppVersionName(context);
    }

    /** 值为空时取默认值 */
    public String getStrIsNotBlank(String value, String defaultValue) {
        // value is returned only when StringUtils.isNotBlank accepts it; otherwise defaultValue is
        // returned.
        return StringUtils.isNotBlank(value) ? value : defaultValue;
    }

    public void setLocationGpsData(String city, String latitude, String longitude) {
        // Unlike setCity and the other single setters, this passes each value through
        // StringUtils.convertNullToEmpty before storing it.
        this.city = StringUtils.convertNullToEmpty(city);
        this.latitude = StringUtils.convertNullToEmpty(latitude);
        this.longitude = StringUtils.convertNullToEmpty(longitude);
    }

    public String getDevice() {
        return device;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * Milliseconds at which this bean was built, or the copied source's value.
     */
    public long getStartAppModuleTime() {
        return startAppModuleTime;
    }
}
