/*
 * Binds each CommentInfo.CommentListEntity to a comment row shown by NewsDetailActivity: avatar,
 * name, relative time, like count, text, an optional preview of the latest reply and the like
 * icon. After filling the row it attaches two fresh listeners, NewsDetailActivity$2$1 for liking
 * and NewsDetailActivity$2$2 for opening the replies. Each listener holds this adapter so it can
 * reach the activity.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.CommentInfo;

class  NewsDetailActivity$2  extends CommonRecycleViewAdapter<CommentInfo.CommentListEntity> {

    NewsDetailActivity$2(NewsDetailActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, CommentInfo.CommentListEntity entity) {
        ImageView headView = (ImageView) helper.getView(R.id.iv_head);
        ImageView likeView = (ImageView) helper.getView(R.id.iv_like);
        ImageLoaderUtils.displayCircle(this.activity, headView, entity.getMember_icon());
        // The add time is multiplied by 1000 before TimeUtil formats it, so a value of 1500000000
        // is passed as 1500000000000.
        helper.setText(R.id.tv_name, entity.getNc_memberName())
                .setText(R.id.tv_time, TimeUtil.getfriendlyTime(Long.valueOf(entity.getNc_addtime()) * 1000L))
                .setText(R.id.tv_like_num, entity.getNc_dings())
                .setText(R.id.tv_content, entity.getNc_content());
        // Concatenation turns the count into a string; an empty result is replaced with 0 so the
        // integer parse below gets a number.
        String replyCount = "" + entity.getReply_count();
        if (TextUtils.isEmpty(replyCount)) {
            replyCount = "0";
        }

        // Show the latest reply preview only for top-level comments that have replies
        if (Integer.valueOf(replyCount).intValue() > 0 && entity.getReply_info() != null && TextUtils.isEmpty(entity.getReply_info().getPid())) {
            helper.setVisible(R.id.tv_reply_content, true);
            helper.setVisible(R.id.ll_more, true);

            try {
                String name = "" + entity.getReply_info().getNc_memberName();
                String replyTo = " @ " + entity.getReply_info().getReply_name() + "：";
                String content = name + replyTo + entity.getReply_info().getNc_content();
                SpannableString spannable = new SpannableString(content);
                TextView replyView = (TextView) helper.getView(R.id.tv_reply_content);
                // Spans cover the sender name and then the @ part: with name ab and reply name cd,
                // the first style spans 0 to 2 and the blue style spans 2 to 8, leaving the reply
                // text unstyled.
                spannable.setSpan(new TextAppearanceSpan(this.activity, R.style.textstyle), 0, name.length(), 33);
                spannable.setSpan(new TextAppearanceSpan(this.activity, R.style.textstyleblue), name.length(), name.length() + replyTo.length(), 33);
                replyView.setText(spannable, TextView.BufferType.SPANNABLE);
                helper.setText(R.id.tv_more_num, entity.getReply_count());
            } catch (Exception e) {
                // Any exception while building the preview hides it rather than leaving a
                // half-filled row.
                helper.setVisible(R.id.tv_reply_content, false);
                helper.setVisible(R.id.ll_more, false);
            }
        } else {
            helper.setVisible(R.id.tv_reply_content, false);
            helper.setVisible(R.id.ll_more, false);
        }

        if (entity.getIf_like() == 1) {
            likeView.setImageResource(R.mipmap.icon_samllgood_red);
        } else {
            likeView.setImageResource(R.mipmap.icon_samllgood);
        }
        // Rows are recycled, so both listeners are replaced on every bind to point at the current
        // entity instead of one from an earlier row.
        helper.setOnClickListener(R.id.rl_like, new NewsDetailActivity$2$1(this, entity, helper));
        helper.setOnClickListener(R.id.ll_more, new NewsDetailActivity$2$2(this, entity));
    }

    final NewsDetailActivity activity;
}
