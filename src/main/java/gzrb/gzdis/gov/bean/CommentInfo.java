/*
 * Models a page of comments: a PageEntity with paging numbers and a list of CommentListEntity
 * items, each of which may carry one nested ReplyInfoEntity. CommentListEntity and ReplyInfoEntity
 * both base equality and hash code on nc_id alone. Collections therefore treat two entries with
 * the same id as one item, whatever their other fields hold. The other members are plain fields
 * with getters and, for most, setters.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

public class CommentInfo {

    /**
     * Null until setPage is called; getPage returns it without any default.
     */
    private PageEntity page;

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

    private List<CommentListEntity> comment_list;

    /**
     * A single comment entry. Its nc_id must be non-null before the entry is compared or hashed,
     * because equals and hashCode both dereference it.
     */
    public static class CommentListEntity {
        /**
         * nc_ltime, nc_memberAvatar, reply_member and reply_content have getters but no setters,
         * so nothing in this class assigns them.
         */
        private String nc_ltime;
        private String nc_memberAvatar;
        private String reply_member;
        private String reply_content;

        public String getNc_ltime() {
            return nc_ltime;
        }

        public String getNc_memberAvatar() {
            return nc_memberAvatar;
        }

        public String getReply_member() {
            return reply_member;
        }

        public String getReply_content() {
            return reply_content;
        }


        public int getIf_like() {
            return if_like;
        }

        public void setIf_like(int if_like) {
            this.if_like = if_like;
        }

        /**
         * Primitive int, so an entry whose value was never set reads 0 rather than null.
         */
        private int if_like;

        /**
         * Held as a string, so counting or comparing replies numerically needs parsing first.
         */
        private String reply_count;

        /**
         * The strict getClass check means only another CommentListEntity can be equal. A
         * ReplyInfoEntity with the same nc_id never is, because the two nested classes are
         * unrelated types.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CommentListEntity that = (CommentListEntity) o;

            // Only nc_id is compared. Two entries with id "7" but different nc_content are equal,
            // so adding both to a HashSet keeps just the first. A null nc_id on this side throws
            // NullPointerException; a null on the other side simply gives false.
            return nc_id.equals(that.nc_id);
        }

        @Override
        public int hashCode() {
            // Hashes nc_id only, to agree with equals. If nc_id changes while the entry sits in a
            // hash-based collection, the entry stays in its old bucket and lookups by the new id
            // miss it.
            return nc_id.hashCode();
        }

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

        public String getMember_icon() {
            return member_icon;
        }

        public void setMember_icon(String member_icon) {
            this.member_icon = member_icon;
        }

        public String getReply_count() {
            return reply_count;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public ReplyInfoEntity getReply_info() {
            return reply_info;
        }

        public void setReply_info(ReplyInfoEntity reply_info) {
            this.reply_info = reply_info;
        }

        /**
         * Holds at most one nested reply; it is null unless setReply_info has been called.
         */
        private ReplyInfoEntity reply_info;

        /**
         * A reply entry with the same nc_* fields and if_like as a comment, but without
         * reply_count, the four getter-only fields or a further nested reply, so nesting stops at
         * one level.
         */
        public static class ReplyInfoEntity {

            public int getIf_like() {
                return if_like;
            }

            public void setIf_like(int if_like) {
                this.if_like = if_like;
            }

            /**
             * Like the comment's if_like, this defaults to 0 when never set.
             */
            private int if_like;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Uses the same id-only equality as CommentListEntity, with the same
                // NullPointerException when this side's nc_id is null.
                if (o == null || getClass() != o.getClass()) return false;

                ReplyInfoEntity that = (ReplyInfoEntity) o;

                return nc_id.equals(that.nc_id);
            }

            @Override
            public int hashCode() {
                // Hashes nc_id alone to stay consistent with equals, and fails the same way when
                // nc_id is null.
                return nc_id.hashCode();
            }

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

            public String getMember_icon() {
                return member_icon;
            }

            public void setMember_icon(String member_icon) {
                this.member_icon = member_icon;
            }
        }
    }




    /**
     * Paging numbers for the comment list. pageSize and totalPage are ints that read 0 when never
     * set.
     */
    public static class PageEntity {
        /**
         * pageIndex : 4
         * pageSize : 20
         * totalPage : 5
         */

        private int pageSize;
        /**
         * pageIndex is a String while totalPage is an int, so comparing them needs parsing first,
         * e.g. Integer.parseInt("4") against 5. An unparseable value throws NumberFormatException.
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
}
