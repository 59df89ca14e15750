/*
 * Holds one CommentInfo.CommentListEntity under the key comment_info, with a plain getter and
 * setter and no other state.
 */
package gzrb.gzdis.gov.bean;

public class AddComemntInfo {


    private CommentInfo.CommentListEntity comment_info;

    public CommentInfo.CommentListEntity getComment_info() {
        return comment_info;
    }

    public void setComment_info(CommentInfo.CommentListEntity comment_info) {
        this.comment_info = comment_info;
    }
}
