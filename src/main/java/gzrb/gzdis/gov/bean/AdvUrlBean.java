/*
 * Mutable holder for one launch ad, with a getter and setter per field; apdTime is an int that
 * stays 0 when never set. It is Serializable, so it can be passed whole in Intent or Bundle
 * extras.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;

/**
 * 启动广告的一张图：标题、图片地址、本地文件、显示秒数
 */
public class AdvUrlBean implements Serializable {
    private String title;
    private String imgUrl;
    private String fileUrl;
    private int apdTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getApdTime() {
        return apdTime;
    }

    public void setApdTime(int apdTime) {
        this.apdTime = apdTime;
    }
}
