/*
 * Share payload from a web page: title, description, image URL and app share URL. The fields are
 * read-only, and the class is Serializable so it can be passed between screens.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;

/**
 * 网页通过JS传来的分享内容
 */
public class ShareInfo implements Serializable {
    private String title;
    private String desc;
    private String imgurl;
    private String appshareurl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getAppshareurl() {
        return appshareurl;
    }
}
