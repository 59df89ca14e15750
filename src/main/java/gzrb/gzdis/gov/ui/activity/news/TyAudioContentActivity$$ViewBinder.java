/*
 * Binds the audio detail screen's views into fields of a TyAudioContentActivity and wires its
 * click handlers, then clears those fields again. bind looks up each view by resource id in source
 * through the Finder, casts it to the field's type and stores it on the target. For clickable
 * views it attaches a DebouncingOnClickListener that forwards to the activity's onClick. unbind
 * nulls the same fields that bind set, so the fields are only usable between a bind and the
 * following unbind.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

/**
 * T is bounded by TyAudioContentActivity so the binder can assign the activity's fields and call
 * its onClick methods directly, which requires those members to be visible from this package.
 */
public class TyAudioContentActivity$$ViewBinder<T extends TyAudioContentActivity> implements ButterKnife.ViewBinder<T> {
    public TyAudioContentActivity$$ViewBinder() {
    }

    /**
     * source is the object searched for views, such as an activity or a root view, and finder
     * decides how that search is done. Every lookup is required: a missing id or a wrong view type
     * fails binding with an error naming the field or method in the description string. Fields
     * after the failing one stay unset.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.commonTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitle'"), R.id.commonTitle_tv_tittle, "field 'commonTitle'");
        target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_tv, "field 'tvName'"), R.id.title_tv, "field 'tvName'");
        target.audioCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.audio_create_time, "field 'audioCreateTime'"), R.id.audio_create_time, "field 'audioCreateTime'");
        target.ivPauseLoadingImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_pause_loading, "field 'ivPauseLoadingImg'"), R.id.iv_pause_loading, "field 'ivPauseLoadingImg'");
        // A view that fills a field and also takes clicks is looked up once into the reused local
        // view, then cast and given a listener. Its description names both the field and the
        // method, so a lookup error points at both.
        View view = (View)finder.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onClick'");
        target.ivPause = (ImageView)finder.castView(view, R.id.iv_pause, "field 'ivPause'");
        // ButterKnife's debouncing listener drops clicks that arrive before the previous click's
        // reset runs, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every clickable view shares the activity's single onClick(View), which must tell
                // the views apart by the view it receives.
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.iv_fast_backward, "field 'ivFastBackward' and method 'onClick'");
        target.ivFastBackward = (ImageView)finder.castView(view, R.id.iv_fast_backward, "field 'ivFastBackward'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.iv_fast_forward, "field 'ivFastForward' and method 'onClick'");
        target.ivFastForward = (ImageView)finder.castView(view, R.id.iv_fast_forward, "field 'ivFastForward'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCurrentTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_current_time, "field 'tvCurrentTime'"), R.id.tv_current_time, "field 'tvCurrentTime'");
        target.tvTotalTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'"), R.id.tv_total_time, "field 'tvTotalTime'");
        target.progress = (SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        target.flFragment = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_fragment, "field 'flFragment'"), R.id.fl_fragment, "field 'flFragment'");
        target.tvTabLeft = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tab_left, "field 'tvTabLeft'"), R.id.tv_tab_left, "field 'tvTabLeft'");
        target.tvTabLeftLine = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tab_left_line, "field 'tvTabLeftLine'"), R.id.tv_tab_left_line, "field 'tvTabLeftLine'");
        view = (View)finder.findRequiredView(source, R.id.ll_tab_left, "field 'llTabLeft' and method 'onClick'");
        target.llTabLeft = (LinearLayout)finder.castView(view, R.id.ll_tab_left, "field 'llTabLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTabRight = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tab_right, "field 'tvTabRight'"), R.id.tv_tab_right, "field 'tvTabRight'");
        target.tvTabRightLine = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tab_right_line, "field 'tvTabRightLine'"), R.id.tv_tab_right_line, "field 'tvTabRightLine'");
        view = (View)finder.findRequiredView(source, R.id.ll_tab_right, "field 'llTabRight' and method 'onClick'");
        target.llTabRight = (LinearLayout)finder.castView(view, R.id.ll_tab_right, "field 'llTabRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout id rl_reply is stored in the field rlCommentIntutPart; error messages use the
        // field name, not the id.
        view = (View)finder.findRequiredView(source, R.id.rl_reply, "field 'rlCommentIntutPart' and method 'onClick'");
        target.rlCommentIntutPart = (RelativeLayout)finder.castView(view, R.id.rl_reply, "field 'rlCommentIntutPart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This container is bound only as a field and gets no listener here; its children
        // ivComment and tvCommentNum are bound separately below.
        target.rlCommentIconParentPart = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_comment_icon_parent, "field 'rlCommentIconParentPart'"), R.id.rl_comment_icon_parent, "field 'rlCommentIconParentPart'");
        view = (View)finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onClick'");
        target.ivComment = (ImageView)finder.castView(view, R.id.iv_comment, "field 'ivComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCommentNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'"), R.id.tv_comment_num, "field 'tvCommentNum'");
        view = (View)finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
        target.ivLike = (ImageView)finder.castView(view, R.id.iv_like, "field 'ivLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLikeNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'"), R.id.tv_like_num, "field 'tvLikeNum'");
        view = (View)finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
        target.ivCollect = (ImageView)finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = (ImageView)finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.list_audios_more, "field 'listAudiosMore' and method 'onClick'");
        target.listAudiosMore = (ImageView)finder.castView(view, R.id.list_audios_more, "field 'listAudiosMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loadedTip = (LoadingTip)finder.castView((View)finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        // viewBottom5 is declared as a plain View, so the found view is stored without a castView
        // check.
        target.viewBottom5 = (View)finder.findRequiredView(source, R.id.view_bottom5, "field 'viewBottom5'");
        target.rl_bottom_item = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_bottom_item_layout, "field 'rl_bottom_item'"), R.id.rl_bottom_item_layout, "field 'rl_bottom_item'");
        ((View)finder.findRequiredView(source, R.id.img_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // The back button binds no field and calls the no-argument onClick overload,
                // unlike every other listener in bind, so that handler never sees which view was
                // clicked.
                target.onClick();
            }
        });
        ((View)finder.findRequiredView(source, R.id.common_title_iv_share, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // The title-bar share icon is bound only for clicks and has no field, so unbind
                // has nothing to clear for it.
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls the 29 fields assigned in bind, in the same order. The click listeners attached in
     * bind stay on the views, and any later code that reads these fields gets null.
     */
    public void unbind(T target) {
        target.commonTitle = null;
        target.tvName = null;
        target.audioCreateTime = null;
        target.ivPauseLoadingImg = null;
        target.ivPause = null;
        target.ivFastBackward = null;
        target.ivFastForward = null;
        target.tvCurrentTime = null;
        target.tvTotalTime = null;
        target.progress = null;
        target.flFragment = null;
        target.tvTabLeft = null;
        target.tvTabLeftLine = null;
        target.llTabLeft = null;
        target.tvTabRight = null;
        target.tvTabRightLine = null;
        target.llTabRight = null;
        target.rlCommentIntutPart = null;
        target.rlCommentIconParentPart = null;
        target.ivComment = null;
        target.tvCommentNum = null;
        target.ivLike = null;
        target.tvLikeNum = null;
        target.ivCollect = null;
        target.ivShare = null;
        target.listAudiosMore = null;
        target.loadedTip = null;
        target.viewBottom5 = null;
        target.rl_bottom_item = null;
    }
}
