/*
 * Read-only user id and token from login-type calls, Serializable so it can be passed in extras.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;

/**
 * 登录、注册、找回密码返回的用户信息
 */
public class LoginInfo implements Serializable {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
