/*
 * Carries one CommentListEntity passed to the constructor; getValue returns that same reference.
 */
package gzrb.gzdis.gov.bean;

public class ComentEvent {

   CommentInfo.CommentListEntity value;

    public  ComentEvent( CommentInfo.CommentListEntity entity){
        value = entity;
    }

   public CommentInfo.CommentListEntity getValue(){return value;}
}
