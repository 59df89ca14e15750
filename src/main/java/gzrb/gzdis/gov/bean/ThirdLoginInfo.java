/*
 * Third-party login result with a token and a mobile number, both read-only; Serializable for
 * extras.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;

/**
 * 第三方登录返回：已绑定手机时有token，否则需绑定手机
 */
public class ThirdLoginInfo implements Serializable {
    private String token;
    private String mobile;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }
}
