// Stand-in for the umeng share SDK (not served; share and sign-in services are not rebuilt).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE, ALIPAY
}
