/*
 * Read-only user center profile. uid, nickname, avatar, mobile and member_type are all strings,
 * and the class is Serializable so the whole profile can go into Intent or Bundle extras.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;

/**
 * 用户中心资料
 */
public class UserCenterInfo implements Serializable {
    private String uid;
    private String nickname;
    private String avatar;
    private String mobile;
    private String member_type;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMember_type() {
        return member_type;
    }
}
