/*
 * Collects device and app attributes once at construction, through NetDeviceUtils with the given
 * Android Context. It serializes them either as an ampersand-joined query string behind a
 * caller-supplied prefix or as a flat JSON object string. Apart from addr, which only setAddr
 * fills, every field is set during construction and can be replaced later through the plain
 * setters.
 */
package com.jaydenxiao.common.commaop.bean;

import android.content.Context;

import com.jaydenxiao.common.commaop.util.NetDeviceUtils;

import java.io.Serializable;

/**
 * Description: 公共属性实体
 */

public class CommonBean implements Serializable {

    /**
     * 各自的包名
     */
    private String packageName;
    /**
     * 各个渠道号
     */
    private String channel;
    /**
     * 版本名
     */
    private String version;
    /**
     * 设备地址
     */
    private String addr;
    /**
     * 设备的唯一标示
     */
    private String deviceId;
    /**
     * 手机品牌
     */
    private String phoneBrand;
    /**
     * 设备的系统版本
     */
    private String OSVersion;
    /**
     * 设备是否root
     */
    private boolean deviceIsRoot;
    /**
     * 操作系统类型
     */
    private String sysType;
    /**
     * CPU类型
     */
    private String cpuType;
    /**
     * 设备型号
     */
    private String deviceModel;

    /**
     * initData runs right after and overwrites these four defaults along with every other field
     * except addr, which stays null until setAddr is called.
     */
    public CommonBean(Context context) {
        deviceIsRoot = false;
        sysType = "";
        cpuType = "";
        deviceModel = "";
        initData(context);
    }

    /**
     * OSVersion stores the numeric SDK level as text, so 28 becomes "28", while deviceIsRoot keeps
     * a real boolean.
     */
    private void initData(Context context) {
        this.packageName = NetDeviceUtils.getPackageName(context);
        this.channel = NetDeviceUtils.getChannel(context);
        this.version = NetDeviceUtils.getAppVersionName(context);
        this.deviceId = NetDeviceUtils.getDeviceId(context, false);
        this.phoneBrand = NetDeviceUtils.getBrand();
        this.OSVersion = "" + NetDeviceUtils.getSDKVersionCode();
        this.deviceIsRoot = NetDeviceUtils.isDeviceRooted();
        this.sysType = NetDeviceUtils.getSysType();
        this.cpuType = NetDeviceUtils.getCpuType();
        this.deviceModel = NetDeviceUtils.getModel();
    }

    /**
     * 公共属性
     *
     * @param head 拼接在参数前面的前缀
     * @return 参数字符串
     */
    public String getParameters(String head) {
        // The buffer starts with head, so a null head throws NullPointerException in the
        // StringBuffer constructor.
        StringBuffer sb = new StringBuffer(head);
        // Values are appended without URL encoding, and a null field such as an unset addr prints
        // as null. With head "?", the result begins "?packageName=" followed by the package name,
        // then "&channel=" and so on.
        sb.append("packageName=").append(packageName)
                .append("&channel=").append(channel)
                .append("&version=").append(version)
                .append("&addr=").append(addr)
                .append("&deviceId=").append(deviceId)
                .append("&phoneBrand=").append(phoneBrand)
                .append("&OSVersion=").append(OSVersion)
                .append("&deviceIsRoot=").append(deviceIsRoot)
                .append("&sysType=").append(sysType)
                .append("&cpuType=").append(cpuType)
                .append("&deviceModel=").append(deviceModel);
        return sb.toString();
    }

    /**
     * Builds the JSON text by hand: version appears under the key appVersion, addr is left out,
     * and deviceIsRoot is written as the quoted string "true" or "false". Values are inserted
     * without escaping, so a value holding a double quote or backslash breaks the JSON, and a null
     * field becomes the quoted text "null".
     */
    public String getParameters2JsonStr() {
        StringBuffer sb = new StringBuffer("{");
        sb.append("\"packageName\": \"").append(packageName).append("\",")
                .append("\"channel\": \"").append(channel).append("\",")
                .append("\"appVersion\": \"").append(version).append("\",")
                .append("\"deviceId\": \"").append(deviceId).append("\",")
                .append("\"phoneBrand\": \"").append(phoneBrand).append("\",")
                .append("\"OSVersion\": \"").append(OSVersion).append("\",")
                .append("\"deviceIsRoot\": \"").append(deviceIsRoot).append("\",")
                .append("\"sysType\": \"").append(sysType).append("\",")
                .append("\"cpuType\": \"").append(cpuType).append("\",")
                .append("\"deviceModel\": \"").append(deviceModel).append("\"")
                .append('}');
        return sb.toString();
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public boolean isDeviceIsRoot() {
        return deviceIsRoot;
    }

    public void setDeviceIsRoot(boolean deviceIsRoot) {
        this.deviceIsRoot = deviceIsRoot;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getCpuType() {
        return cpuType;
    }

    public void setCpuType(String cpuType) {
        this.cpuType = cpuType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
