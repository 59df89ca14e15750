/*
 * One topic category with an id, a name and a news list, all settable; selected holds the
 * category's tab state and starts as false.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

/**
 * 专题的一个分类：分类id、名称、分类下的新闻，以及在标签栏中是否选中
 */
public class SpecialCategoryItemNewsInfo {
    private String category_id;
    private String category_name;
    private List<NewsInfo.ListEntity> news_list;
    /**
     * A plain flag that stays false until setSelected(true). Keeping only one category selected at
     * a time is left to whoever calls the setters.
     */
    private boolean selected;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<NewsInfo.ListEntity> getNews_list() {
        return news_list;
    }

    public void setNews_list(List<NewsInfo.ListEntity> news_list) {
        this.news_list = news_list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
