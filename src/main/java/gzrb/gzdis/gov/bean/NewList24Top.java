/*
 * Holds a title, two image strings and a list of NewsInfo.ScrollEntity items, with accessors that
 * only read or write each field.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;
import java.util.List;

public class NewList24Top implements Serializable {
    private String news_title;
    private String top_image;
    private String end_image;
    /**
     * Because the class is Serializable, serializing it also serializes this list and each
     * element, so both must be serializable or writeObject throws NotSerializableException.
     */
    private List<NewsInfo.ScrollEntity> list;

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getTop_image() {
        return top_image;
    }

    public void setTop_image(String top_image) {
        this.top_image = top_image;
    }

    public String getEnd_image() {
        return end_image;
    }

    public void setEnd_image(String end_image) {
        this.end_image = end_image;
    }

    public List<NewsInfo.ScrollEntity> getList() {
        return list;
    }

    public void setList(List<NewsInfo.ScrollEntity> list) {
        this.list = list;
    }
}
