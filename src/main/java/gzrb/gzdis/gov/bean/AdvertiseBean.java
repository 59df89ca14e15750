/*
 * Serializable holder of an apd_type string and a list of AdsListBean entries, each a flat set of
 * string fields with getters and setters. Both classes implement Serializable so an AdvertiseBean
 * can be serialized together with its list.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertiseBean implements Serializable {


    private String apd_type;
    /**
     * Null until setAds_list is called; the setter stores the given list reference without copying
     * it.
     */
    private List<AdsListBean> ads_list;

    public String getApd_type() {
        return apd_type;
    }

    public void setApd_type(String apd_type) {
        this.apd_type = apd_type;
    }

    public List<AdsListBean> getAds_list() {
        return ads_list;
    }

    public void setAds_list(List<AdsListBean> ads_list) {
        this.ads_list = ads_list;
    }

    /**
     * Must stay Serializable, because serializing the outer bean also writes each element of the
     * list. A non-serializable element would make that fail with NotSerializableException.
     */
    public static class AdsListBean implements Serializable{
        /**
         * apd_id
         */
        private String apd_id;

        /**
         * apd_name
         */
        private String apd_name;

        /**
         * Kept as a string, so ordering by it as text puts "10" before "9"; numeric ordering needs
         * parsing first.
         */
        private String apd_sort;

        /**
         * The add, update and display times are plain strings; this class imposes no format on
         * them.
         */
        private String apd_addtime;

        private String apd_updatetime;
        private String apd_linkUrl;

        /**
         * The hit count is a string too, so arithmetic on it needs parsing, and a non-numeric
         * value would then throw NumberFormatException.
         */
        private String apd_hits;

        private String apd_filepath;

        private String apd_time;

        public String getApd_id() {
            return apd_id;
        }

        public void setApd_id(String apd_id) {
            this.apd_id = apd_id;
        }

        public String getApd_name() {
            return apd_name;
        }

        public void setApd_name(String apd_name) {
            this.apd_name = apd_name;
        }

        public String getApd_sort() {
            return apd_sort;
        }

        public void setApd_sort(String apd_sort) {
            this.apd_sort = apd_sort;
        }

        public String getApd_addtime() {
            return apd_addtime;
        }

        public void setApd_addtime(String apd_addtime) {
            this.apd_addtime = apd_addtime;
        }

        public String getApd_updatetime() {
            return apd_updatetime;
        }

        public void setApd_updatetime(String apd_updatetime) {
            this.apd_updatetime = apd_updatetime;
        }

        public String getApd_linkUrl() {
            return apd_linkUrl;
        }

        public void setApd_linkUrl(String apd_linkUrl) {
            this.apd_linkUrl = apd_linkUrl;
        }

        public String getApd_hits() {
            return apd_hits;
        }

        public void setApd_hits(String apd_hits) {
            this.apd_hits = apd_hits;
        }

        public String getApd_filepath() {
            return apd_filepath;
        }

        public void setApd_filepath(String apd_filepath) {
            this.apd_filepath = apd_filepath;
        }

        public String getApd_time() {
            return apd_time;
        }

        public void setApd_time(String apd_time) {
            this.apd_time = apd_time;
        }
    }
}
