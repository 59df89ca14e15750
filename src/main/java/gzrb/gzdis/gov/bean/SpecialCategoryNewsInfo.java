/*
 * Data holder for a special-topic page that combines one header and two groups of news. The header
 * gives the topic's title, cover, introduction, views and heat. category_news holds grouped items,
 * and no_category_news holds loose items of the shared NewsInfo.ListEntity type. The class only
 * stores and returns these values.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

public class SpecialCategoryNewsInfo {
    /**
     * Topic header; it stays null unless set or filled from the response.
     */
    private SpecialCategoryHeaderInfo info;
    private List<SpecialCategoryItemNewsInfo> category_news;
    /**
     * Items that belong to no category, using the same item type as the news list.
     */
    private List<NewsInfo.ListEntity> no_category_news;

    public SpecialCategoryHeaderInfo getInfo() {
        return info;
    }

    public void setInfo(SpecialCategoryHeaderInfo info) {
        this.info = info;
    }

    public List<SpecialCategoryItemNewsInfo> getCategory_news() {
        return category_news;
    }

    public void setCategory_news(List<SpecialCategoryItemNewsInfo> category_news) {
        this.category_news = category_news;
    }

    public List<NewsInfo.ListEntity> getNo_category_news() {
        return no_category_news;
    }

    public void setNo_category_news(List<NewsInfo.ListEntity> no_category_news) {
        this.no_category_news = no_category_news;
    }

    /**
     * An inner class that is not static, so code that creates one with new must do so through an
     * enclosing SpecialCategoryNewsInfo instance.
     */
    public class SpecialCategoryHeaderInfo {
        /**
         * 专题标题
         */
        private String title;
        /**
         * 专题封面图
         */
        private String cover;
        /**
         * 专题简介
         */
        private String introduction;
        /**
         * 浏览量
         */
        private String views;

        /**
         * 热度
         */
        private String heat;

        public String getHeat() {
            return heat;
        }

        public void setHeat(String heat) {
            this.heat = heat;
        }

        /**
         * Sets four of the five fields; heat is not a constructor argument and stays null until
         * setHeat is called.
         */
        public SpecialCategoryHeaderInfo(String title, String cover,String introduction,String views) {
            this.title = title;
            this.cover = cover;
            this.introduction = introduction;
            this.views = views;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

    }
}
