/*
 * Lists the comments on one news item and lets a logged-in user like or unlike each comment. Each
 * row shows the avatar, name, text and like count, and paints the icon and count colour from the
 * entity's if_like flag. Tapping the icon reads the count back from its TextView, disables the
 * icon, and calls the like or cancel endpoint with the saved token, newId and the comment id. Only
 * a non-null response flips if_like, moves the count by one and re-enables the icon. Without a
 * saved token, the tap opens LoginActivity instead.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.util.List;

import rx.Subscriber;

public class CommentAdpter extends RecyclerView.Adapter<CommentAdpter.VideoViewHolder> {
    public Context context;
    public List<CommentInfo.CommentListEntity> comment_lis;
    /**
     * Overwritten on every tap; each request's callbacks use their own rowLikeCount copy instead.
     */
    int likeCount;
    String newId;

    /**
     * Leaves comment_lis null, so setDate must run before the RecyclerView calls getItemCount,
     * which calls size() directly.
     */
    public CommentAdpter( Context context,String newId) {
        this.context = context;
        this.newId = newId;
    }

    public CommentAdpter(List<CommentInfo.CommentListEntity> list, Context context, String newId) {
        this.comment_lis = list;
        this.context = context;
        this.newId = newId;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller has to trigger the
     * refresh.
     */
    public void setDate(List<CommentInfo.CommentListEntity> list) {
        this.comment_lis = list;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_list, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        final CommentInfo.CommentListEntity entity = comment_lis.get(position);
        /**
         * 加载头像
         */
        ImageLoaderUtils.displayCircle(context, holder.ivDefault, entity.getMember_icon());
        holder.tvUserName.setText(entity.getNc_memberName());
        holder.tvComment.setText(entity.getNc_content());
        // nc_dings is shown as text and later parsed as an int on tap, so it has to be digits.
        holder.commentLike.setText(entity.getNc_dings());
        if(entity.getIf_like() == 1){
            holder.ivComment.setImageResource(R.mipmap.video_comments_like_icon);
            holder.commentLike.setTextColor(context.getResources().getColor(R.color.conntent_lisk_count));
        } else {
            holder.ivComment.setImageResource(R.mipmap.video_comments_icon);
            holder.commentLike.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The count is read from the view rather than the entity, so a shown value
                    // already changed by an earlier tap becomes the base. For example, 4 becomes 5
                    // after a like, and a later unlike reads 5 and shows 4.
                    likeCount = Integer.valueOf(holder.commentLike.getText().toString());
                    final int rowLikeCount = likeCount;
                    // Disabled to stop repeat taps while the request is running; it is re-enabled
                    // in onError and on a non-null onNext.
                    holder.ivComment.setEnabled(false);
                    // An empty default means no stored login, which sends the user to
                    // LoginActivity below.
                    String token = (String) SPUtils.get(context,"token","");
                    if (!TextUtils.isEmpty(token)) {
                        if (entity.getIf_like() == 1){//取消点赞
                            Api.getInstance(context).cancleCommentLike(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.getInstance().showToast(context, "取消点赞失败");
                                    holder.ivComment.setEnabled(true);
                                }

                                @Override
                                public void onNext(Object o) {
                                    if (o != null) {
                                        // The entity is updated as well as the views, so rebinding
                                        // after a scroll keeps the new liked state.
                                        entity.setIf_like(0);
                                        holder.commentLike.setText((rowLikeCount - 1) + "");
                                        holder.ivComment.setImageResource(R.mipmap.video_comments_icon);
                                        holder.commentLike.setTextColor(context.getResources().getColor(R.color.white));
                                        // The toast text is taken from the stored "msg" key,
                                        // falling back to the literal when the key is absent.
                                        ToastUtil.getInstance().showToast(context,(String)SPUtils.get(context,"msg","取消点赞"));
                                        holder.ivComment.setEnabled(true);
                                    }
                                }
                            },token,newId,entity.getNc_id());
                        }else{//点赞
                            Api.getInstance(context).commentLike(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.getInstance().showToast(context, "点赞失败");
                                    holder.ivComment.setEnabled(true);
                                }

                                @Override
                                public void onNext(Object o) {
                                    if (o != null) {
                                        entity.setIf_like(1);
                                        holder.commentLike.setText((rowLikeCount + 1) + "");
                                        holder.ivComment.setImageResource(R.mipmap.video_comments_like_icon);
                                        holder.commentLike.setTextColor(context.getResources().getColor(R.color.conntent_lisk_count));
                                        ToastUtil.getInstance().showToast(context,(String)SPUtils.get(context,"msg","点赞成功"));
                                        holder.ivComment.setEnabled(true);
                                    }
                                }
                            },token,newId,entity.getNc_id());
                        }
                    } else {
                        holder.ivComment.setEnabled(true);
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
        });
    }

    @Override
    public int getItemCount() {
        // Calls size() with no null check, unlike the adapters that guard against a missing list.
        return comment_lis.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView tvComment;
        TextView tvUserName;
        TextView commentLike;
        ImageView ivComment;
        CircleImageView ivDefault;
        public VideoViewHolder(View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tv_comment);
            ivComment = (ImageView) itemView.findViewById(R.id.iv_comment);
            ivDefault = itemView.findViewById(R.id.iv_default);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            commentLike = (TextView)itemView.findViewById(R.id.comment_like);
        }
    }
}
