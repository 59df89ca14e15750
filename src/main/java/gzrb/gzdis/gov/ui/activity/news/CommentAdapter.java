/*
 * Binds each comment row of the comment list. A row shows the avatar, name, friendly time, like
 * count and text. It also shows a styled preview of the latest reply and the reply count when one
 * applies. Like and reply taps go to two listeners, which call back into the owning activity
 * through the adapter's activity field.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.CommentInfo;

class CommentAdapter extends CommonRecycleViewAdapter<CommentInfo.CommentListEntity> {
    /**
     * Used as the Context for images and text styles, and as the target the like and reply
     * listeners call into.
     */
    final PhotoDetailCommentActivity activity;

    CommentAdapter(PhotoDetailCommentActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final CommentInfo.CommentListEntity commentListEntity) {

        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivLike = helper.getView(R.id.iv_like);
        ImageLoaderUtils.displayCircle(activity, ivHead, commentListEntity.getMember_icon());
        // nc_addtime is in seconds, so it is multiplied by 1000 before TimeUtil formats it; e.g.
        // "1500000000" becomes 1500000000000 ms.
        helper.setText(R.id.tv_name, commentListEntity.getNc_memberName())
                .setText(R.id.tv_time, TimeUtil.getfriendlyTime(Long.valueOf(commentListEntity.getNc_addtime()) * 1000))
                .setText(R.id.tv_like_num, commentListEntity.getNc_dings())
                .setText(R.id.tv_content, commentListEntity.getNc_content());
        String replyNum = TextUtils.isEmpty("" + commentListEntity.getReply_count()) ? "0" : "" + commentListEntity.getReply_count();
        // The reply block shows only when the count is above zero, reply_info is present and its
        // pid is empty; otherwise both reply views are hidden.
        if (Integer.valueOf(replyNum) > 0 && commentListEntity.getReply_info() != null && TextUtils.isEmpty(commentListEntity.getReply_info().getPid())) {
            helper.setVisible(R.id.tv_reply_content, true);
            helper.setVisible(R.id.ll_more, true);
            try {
                // The preview reads as "sender @ target：content"; e.g. sender "A", target "B" and
                // content "hi" give "A @ B：hi".
                String cont = "" + commentListEntity.getReply_info().getNc_memberName();
                String con2 = " @ " + commentListEntity.getReply_info().getReply_name() + "：";
                String con3 = cont + con2 + commentListEntity.getReply_info().getNc_content();
                SpannableString ss = new SpannableString(con3);
                TextView ta = helper.getView(R.id.tv_reply_content);

                // In that example cont has length 1 and con2 " @ B：" has length 5. So the sender
                // gets textstyle over 0 to 1, the " @ B：" part gets textstyleblue over 1 to 6, and
                // "hi" keeps the view's default style.
                ss.setSpan(new TextAppearanceSpan(activity, R.style.textstyle), 0, cont.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TextAppearanceSpan(activity, R.style.textstyleblue), cont.length(), cont.length() + con2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ta.setText(ss, TextView.BufferType.SPANNABLE);
                // The reply count string goes into the "more" label next to the preview.
                helper.setText(R.id.tv_more_num, commentListEntity.getReply_count());
            } catch (Exception e) {
                Log.e("评论列表", "-----回复人员信息 has Exception----------" + e.getMessage());
                helper.setVisible(R.id.tv_reply_content, false);
                helper.setVisible(R.id.ll_more, false);
            }

        } else {
            // Rows are reused by the RecyclerView, so both branches set visibility explicitly or a
            // reused row would keep the previous comment's reply views.
            helper.setVisible(R.id.tv_reply_content, false);
            helper.setVisible(R.id.ll_more, false);
        }
        // Any value other than 1 shows the plain icon.
        if (commentListEntity.getIf_like() == 1) {//0未赞 1赞
            ivLike.setImageResource(R.mipmap.icon_samllgood_red);
        } else {
            ivLike.setImageResource(R.mipmap.icon_samllgood);
        }
        // New listeners are made on every bind, so each captures the entity and holder of the row
        // now shown.
        helper.setOnClickListener(R.id.rl_like, new CommentLikeClickListener(this, commentListEntity, helper));
        helper.setOnClickListener(R.id.ll_more, new CommentReplyClickListener(this, commentListEntity));

    }

}
