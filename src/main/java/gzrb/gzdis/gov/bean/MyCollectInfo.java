/*
 * Favorites list response. Each CollectEntity holds the favorite's id and type plus the news id
 * and title, all read-only.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

/**
 * 我的收藏列表
 */
public class MyCollectInfo {
    private List<CollectEntity> collect;

    public List<CollectEntity> getCollect() {
        return collect;
    }

    public static class CollectEntity {
        /**
         * The only writable field, false unless set; it gives each entry a checked state that the
         * client can change.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        private String mc_id;
        private String mc_type;
        private String news_id;
        private String news_title;

        public String getMc_id() {
            return mc_id;
        }

        public String getMc_type() {
            return mc_type;
        }

        public String getNews_id() {
            return news_id;
        }

        public String getNews_title() {
            return news_title;
        }

    }
}
