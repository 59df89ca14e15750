/*
 * Holds one CommentInfo.CommentListEntity.ReplyInfoEntity in a field also named comment_info, so
 * it shares that key with AddComemntInfo but not its type.
 */
package gzrb.gzdis.gov.bean;

public class AddReplyinfo {


    private CommentInfo.CommentListEntity.ReplyInfoEntity comment_info;

    public CommentInfo.CommentListEntity.ReplyInfoEntity getComment_info() {
        return comment_info;
    }

    public void setComment_info(CommentInfo.CommentListEntity.ReplyInfoEntity comment_info) {
        this.comment_info = comment_info;
    }
}
