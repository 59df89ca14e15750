/*
 * Renders each comment row in the fragment's list and wires its two tap handlers. convert fills in
 * the avatar, author, relative time, like count and text. It then shows a styled one-line reply
 * preview only when the comment has a positive reply count, a reply object and an empty pid on
 * that reply. Otherwise, or if building the preview throws, the preview and the more-replies area
 * are hidden. The like icon follows if_like, and both handlers call back into the owning
 * CommentFragment.
 */
package gzrb.gzdis.gov.ui.fragment;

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

class CommentFragment$1 extends CommonRecycleViewAdapter<CommentInfo.CommentListEntity> {
  /**
   * Owning fragment; the tap handlers reach commentLike, cancleCommentLike and getActivity through
   * it.
   */
  final CommentFragment fragment;

  CommentFragment$1(CommentFragment fragment, Context context, int layoutId) {
    super(context, layoutId);
    this.fragment = fragment;
  }

@Override
  public void convert(ViewHolderHelper helper, CommentInfo.CommentListEntity info) {


    ImageView iv = (ImageView) helper.getView(R.id.iv_head);
    ImageView iv_like = (ImageView) helper.getView(R.id.iv_like);
    ImageLoaderUtils.displayCircle(fragment.getActivity(), iv, info.getMember_icon());
    // nc_addtime is parsed as seconds and scaled to milliseconds before formatting, so "120"
    // becomes 120000.
    helper.setText(R.id.tv_name, info.getNc_memberName())
        .setText(R.id.tv_time, TimeUtil.getfriendlyTime(Long.valueOf(info.getNc_addtime()) * 1000))
        .setText(R.id.tv_like_num, info.getNc_dings())
        .setText(R.id.tv_content, info.getNc_content());
    String count = TextUtils.isEmpty("" + info.getReply_count()) ? "0" : "" + info.getReply_count();
    // Visibility is set in every branch because rows are recycled, and a preview shown for one
    // comment would otherwise carry over to the next.
    if (Integer.valueOf(count) > 0 && null != info.getReply_info() && TextUtils.isEmpty(info
        .getReply_info().getPid())) {
      helper.setVisible(R.id.tv_reply_content, true);
      helper.setVisible(R.id.ll_more, true);

      //回复评论人员信息
      try {
        String replycontent1 = "" + info.getReply_info().getNc_memberName();//回复人
        String replycontent2 = " @ " + info.getReply_info().getReply_name() +
            "：";//回复人名字
        String replycontent = replycontent1 + replycontent2 + info.getReply_info()
            .getNc_content();//回复人名字//内容
        SpannableString ss = new SpannableString(replycontent);
        TextView tv = (TextView) helper.getView(R.id.tv_reply_content);
        TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(fragment.getActivity
                (), R.style
            .textstyle);//回复人style
        // Worked example: member name "A" and reply name "B" give replycontent1 "A", styled
        // textstyle over 0 to 1, and replycontent2 " @ B：", styled textstyleblue over 1 to 6. The
        // reply text after that keeps the view's default style.
        ss.setSpan(textAppearanceSpan1, 0, replycontent1.length(), Spannable
            .SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(fragment.getActivity
            (), R.style
            .textstyleblue);//回复的人style
        ss.setSpan(textAppearanceSpan2, replycontent1.length(), (replycontent1.length() +
            (replycontent2.length())), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss, TextView.BufferType.SPANNABLE);
        helper.setText(R.id.tv_more_num, info.getReply_count());
      } catch (Exception e) {
        Log.e("评论列表", "-----回复人员信息 has Exception----------" + e.getMessage());
        helper.setVisible(R.id.tv_reply_content, false);
        helper.setVisible(R.id.ll_more, false);
      }
    } else {
      helper.setVisible(R.id.tv_reply_content, false);
      helper.setVisible(R.id.ll_more, false);
    }

    //改变点赞图标
    if (info.getIf_like() == 1) {
      iv_like.setImageResource(R.mipmap.icon_samllgood_red);
    } else {
      iv_like.setImageResource(R.mipmap.icon_samllgood);
    }
    // New listeners are created on every bind so each one captures the comment now shown in this
    // recycled row.
    helper.setOnClickListener(R.id.rl_like, new CommentFragment$1$1(this,info,helper));
    helper.setOnClickListener(R.id.ll_more, new CommentFragment$1$2(this,info));
  }

}
