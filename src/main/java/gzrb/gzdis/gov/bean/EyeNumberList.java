/*
 * Serializable list wrapper around EyeNumber entries. Each entry is a flat set of string fields
 * with getters, setters and a toString that prints every field.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;
import java.util.List;

public class EyeNumberList implements Serializable {


    /**
     * Null until setEyeNumList is called; the setter keeps the caller's list reference rather than
     * a copy.
     */
    private List<EyeNumber> eyeNumList;

    public List<EyeNumber> getEyeNumList() {
        return eyeNumList;
    }

    public void setEyeNumList(List<EyeNumber> eyeNumList) {
        this.eyeNumList = eyeNumList;
    }

    /**
     * Must stay Serializable, because serializing the outer list also writes each element, and a
     * non-serializable element would make that fail with NotSerializableException.
     */
    public static class EyeNumber implements Serializable{

        private String avatar_url;

        @Override
        public String toString() {
            // Prints all eight fields in one fixed order and quotes each value. A null field
            // appears as the text null inside the quotes, e.g. avatar_url='null'.
            return "EyeNumber{" +
                    "avatar_url='" + avatar_url + '\'' +
                    ", introduce='" + introduce + '\'' +
                    ", tyh_name='" + tyh_name + '\'' +
                    ", tyh_id='" + tyh_id + '\'' +
                    ", is_subscribe='" + is_subscribe + '\'' +
                    ", fans='" + fans + '\'' +
                    ", like_sum='" + like_sum + '\'' +
                    ", news_sum='" + news_sum + '\'' +
                    '}';
        }

        private String introduce;
        private String tyh_name;
        private String tyh_id;
        /**
         * A string rather than a boolean, so any subscription test compares text.
         */
        private String is_subscribe;
        /**
         * fans, like_sum and news_sum are strings as well, so totals need parsing; compared as
         * text, "1000" sorts before "999".
         */
        private String fans;
        private String like_sum;
        private String news_sum;

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getLike_sum() {
            return like_sum;
        }

        public void setLike_sum(String like_sum) {
            this.like_sum = like_sum;
        }

        public String getNews_sum() {
            return news_sum;
        }

        public void setNews_sum(String news_sum) {
            this.news_sum = news_sum;
        }

        public String getIs_subscribe() {
            return is_subscribe;
        }

        public void setIs_subscribe(String is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getTyh_name() {
            return tyh_name;
        }

        public void setTyh_name(String tyh_name) {
            this.tyh_name = tyh_name;
        }

        public String getTyh_id() {
            return tyh_id;
        }

        public void setTyh_id(String tyh_id) {
            this.tyh_id = tyh_id;
        }
    }

}
