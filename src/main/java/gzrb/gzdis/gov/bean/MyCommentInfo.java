/*
 * Models one page of a comment listing: a PageEntity with paging numbers and a list of
 * CommentListEntity records, each of which may hold one nested ReplyInfoEntity. Every method only
 * reads or writes its field; nothing is checked or converted, and none of these classes implements
 * Serializable. A reply is reached with getComment_list().get(i).getReply_info(), which returns
 * null whenever no reply object was set. ReplyInfoEntity repeats the first thirteen fields of
 * CommentListEntity but has no reply_info of its own, so the nesting stops after one level.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

public class MyCommentInfo {

    /**
     * Null until set, so getPage().getTotalPage() on a fresh object throws NullPointerException.
     */
    private PageEntity page;

    /**
     * Stored and returned by reference with no copy, so changes made through the returned list
     * alter this object.
     */
    private List<CommentListEntity> comment_list;

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<CommentListEntity> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListEntity> comment_list) {
        this.comment_list = comment_list;
    }

    public static class PageEntity {

        /**
         * The int fields read 0 until set, so a zero cannot be told apart from a value that was
         * never supplied.
         */
        private int pageSize;
        /**
         * pageIndex is a String while the other two are ints, so comparing them needs a parse
         * first: Integer.parseInt("3") gives 3, which can then be compared with totalPage, while a
         * null or non-numeric pageIndex makes parseInt throw NumberFormatException.
         */
        private String pageIndex;
        private int totalPage;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * Every value here, ids and nc_dings included, is kept as a String, so numbers need parsing
     * before arithmetic or numeric ordering; sorted as strings, "10" comes before "9".
     */
    public static class CommentListEntity {

        private String nc_id;
        private String nc_newsId;
        private String nc_newsTitle;
        private String nc_memberId;
        private String nc_memberName;
        private String nc_content;
        private String nc_addtime;
        private String nc_memberIp;
        private String nc_status;
        private String nc_dings;
        private String pid;
        private String reply_name;
        private String member_icon;
        /**
         * A single object, not a list; null means no nested reply was set, so callers check it
         * before reading its fields.
         */
        private ReplyInfoEntity reply_info;
        private String news_type;


        public String getNc_id() {
            return nc_id;
        }

        public void setNc_id(String nc_id) {
            this.nc_id = nc_id;
        }

        public String getNc_newsId() {
            return nc_newsId;
        }

        public void setNc_newsId(String nc_newsId) {
            this.nc_newsId = nc_newsId;
        }

        public String getNc_newsTitle() {
            return nc_newsTitle;
        }

        public void setNc_newsTitle(String nc_newsTitle) {
            this.nc_newsTitle = nc_newsTitle;
        }

        public String getNc_memberId() {
            return nc_memberId;
        }

        public void setNc_memberId(String nc_memberId) {
            this.nc_memberId = nc_memberId;
        }

        public String getNc_memberName() {
            return nc_memberName;
        }

        public void setNc_memberName(String nc_memberName) {
            this.nc_memberName = nc_memberName;
        }

        public String getNc_content() {
            return nc_content;
        }

        public void setNc_content(String nc_content) {
            this.nc_content = nc_content;
        }

        public String getNc_addtime() {
            return nc_addtime;
        }

        public void setNc_addtime(String nc_addtime) {
            this.nc_addtime = nc_addtime;
        }

        public String getNc_memberIp() {
            return nc_memberIp;
        }

        public void setNc_memberIp(String nc_memberIp) {
            this.nc_memberIp = nc_memberIp;
        }

        public String getNc_status() {
            return nc_status;
        }

        public void setNc_status(String nc_status) {
            this.nc_status = nc_status;
        }

        public String getNc_dings() {
            return nc_dings;
        }

        public void setNc_dings(String nc_dings) {
            this.nc_dings = nc_dings;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getReply_name() {
            return reply_name;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }

        public String getMember_icon() {
            return member_icon;
        }

        public void setMember_icon(String member_icon) {
            this.member_icon = member_icon;
        }

        /**
         * Returns the held object itself, so setting fields on the result changes this record's
         * reply too.
         */
        public ReplyInfoEntity getReply_info() {
            return reply_info;
        }

        public void setReply_info(ReplyInfoEntity reply_info) {
            this.reply_info = reply_info;
        }

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        /**
         * Static nested type reached as MyCommentInfo.CommentListEntity.ReplyInfoEntity. It lacks
         * news_type and reply_info, so copying a CommentListEntity into it drops those two values.
         */
        public static class ReplyInfoEntity {
            private String nc_id;
            private String nc_newsId;
            private String nc_newsTitle;
            private String nc_memberId;
            private String nc_memberName;
            private String nc_content;
            private String nc_addtime;
            private String nc_memberIp;
            private String nc_status;
            private String nc_dings;
            private String pid;
            private String reply_name;
            private String member_icon;

            public String getNc_id() {
                return nc_id;
            }

            public void setNc_id(String nc_id) {
                this.nc_id = nc_id;
            }

            public String getNc_newsId() {
                return nc_newsId;
            }

            public void setNc_newsId(String nc_newsId) {
                this.nc_newsId = nc_newsId;
            }

            public String getNc_newsTitle() {
                return nc_newsTitle;
            }

            public void setNc_newsTitle(String nc_newsTitle) {
                this.nc_newsTitle = nc_newsTitle;
            }

            public String getNc_memberId() {
                return nc_memberId;
            }

            public void setNc_memberId(String nc_memberId) {
                this.nc_memberId = nc_memberId;
            }

            public String getNc_memberName() {
                return nc_memberName;
            }

            public void setNc_memberName(String nc_memberName) {
                this.nc_memberName = nc_memberName;
            }

            public String getNc_content() {
                return nc_content;
            }

            public void setNc_content(String nc_content) {
                this.nc_content = nc_content;
            }

            public String getNc_addtime() {
                return nc_addtime;
            }

            public void setNc_addtime(String nc_addtime) {
                this.nc_addtime = nc_addtime;
            }

            public String getNc_memberIp() {
                return nc_memberIp;
            }

            public void setNc_memberIp(String nc_memberIp) {
                this.nc_memberIp = nc_memberIp;
            }

            public String getNc_status() {
                return nc_status;
            }

            public void setNc_status(String nc_status) {
                this.nc_status = nc_status;
            }

            public String getNc_dings() {
                return nc_dings;
            }

            public void setNc_dings(String nc_dings) {
                this.nc_dings = nc_dings;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getReply_name() {
                return reply_name;
            }

            public void setReply_name(String reply_name) {
                this.reply_name = reply_name;
            }

            /**
             * Like every field here, member_icon stays null until set, so code reading it needs a
             * null check.
             */
            public String getMember_icon() {
                return member_icon;
            }

            public void setMember_icon(String member_icon) {
                this.member_icon = member_icon;
            }
        }
    }
}
