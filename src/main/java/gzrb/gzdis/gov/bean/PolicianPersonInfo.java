/*
 * Resume response: item.list holds the entries in the order received, each pairing a start time
 * string r_stime with the text r_intro.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

/**
 * 领导简历：按时间排列的经历
 */
public class PolicianPersonInfo {
    private ItemEntity item;

    public ItemEntity getItem() {
        return item;
    }

    public static class ItemEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
        private String r_stime;
        private String r_intro;

        public String getR_stime() {
            return r_stime;
        }

        public String getR_intro() {
            return r_intro;
        }

        }
    }
}
