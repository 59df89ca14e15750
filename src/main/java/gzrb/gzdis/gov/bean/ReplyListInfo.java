/*
 * One comment with its replies. It reuses the nested CommentInfo types, so it shares their fields
 * with the comment list.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

/**
 * 一条评论及其回复列表
 */
public class ReplyListInfo {
    private CommentInfo.CommentListEntity comment_info;
    private List<CommentInfo.CommentListEntity.ReplyInfoEntity> reply_list;

    public CommentInfo.CommentListEntity getComment_info() {
        return comment_info;
    }

    public List<CommentInfo.CommentListEntity.ReplyInfoEntity> getReply_list() {
        return reply_list;
    }
}
