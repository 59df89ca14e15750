/*
 * Image-click data from an article page: every image URL, plus this_ck for the image that was
 * clicked.
 */
package gzrb.gzdis.bean;

import java.util.ArrayList;

/**
 * 文章网页点击图片时传来的数据：全部图片地址与点中的是第几张
 */
public class JsInfo {
    private ArrayList<String> img_url;
    private int this_ck;

    public ArrayList<String> getImg_url() {
        return img_url;
    }

    public int getThis_ck() {
        return this_ck;
    }
}
