/*
 * Lets the user pick one of five body-text sizes, stores the choice under the "textsize"
 * preference key and announces it on the RxBus "CHANNEL_TEXT_SIZE" channel. Views are bound in
 * onCreate, initView applies the stored tag, and each row tap writes a new tag and then applies
 * it. The five change methods share one pattern: the chosen row gets the selected circle
 * background, white circle text and a full gray label, the other rows are reset to normal, and an
 * Event is posted. So initView also posts one event whenever the stored tag is recognised.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.Event;

/**
 * 正文字号设置
 */

public class TextSizeActivity extends BaseActivity {
    /**
     * Assigned by the view binder: label TextViews, circle TextViews and RelativeLayout rows come
     * in parallel sets of five, plus the two title bar views. They are null before binding and
     * after unbinding.
     */
    ImageView commonTitleIvBack;
    TextView commonTitleTvTittle;
    TextView tvSmall;
    TextView tvMid;
    TextView tvBig;
    TextView tvLarge;
    TextView tv_default;
    TextView tvSmallCircle;
    RelativeLayout rlSmall;
    TextView tvMidCircle;
    RelativeLayout rlMid;
    TextView tvBigCircle;
    RelativeLayout rlBig;
    TextView tvLargeCircle;
    RelativeLayout rlLarge;
    TextView tv_default_circle;
    RelativeLayout rl_default;

    /**
     * Starts this screen from the caller with a right-in, left-out slide, which onClick() reverses
     * on exit.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, TextSizeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in,
                R.anim.anim_slider_left_out);
    }

    /**
     * The layout must contain all seventeen ids the binder requires, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_text_size;
    }

    @Override
    public void initPresenter() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the activity's current content, so it has to follow whatever
        // call installs the layout.
        ButterKnife.bind(this);
    }
    /**
     * Every statement here uses bound fields, so this must not run before ButterKnife.bind.
     */
    @Override
    public void initView() {
        commonTitleTvTittle.setText("正文字号");
        // The fallback "default" covers a first launch with nothing stored. Example: a stored
        // "big" reaches bigChange, which highlights the big row and dims the other four labels.
        String sizeTag = (String) SPUtils.get(this, "textsize", "default");
        if(sizeTag.equals("small")){
            smallChange();
        }else if(sizeTag.equals("mid")){
            midChange();
        }else if(sizeTag.equals("big")){
            bigChange();
        }else if(sizeTag.equals("large")){
            largeChange();
        }else if(sizeTag.equals("default")){
            defaultChange();
        }
    }

    /**
     * Back icon handler: closes the screen with the reverse of the entry slide; nothing needs
     * saving here because each tap already stored its tag.
     */
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in,
                R.anim.anim_slider_right_out);
    }

    /**
     * Shared handler for the five option rows; the tapped row's id picks both the tag to store and
     * the change method to run.
     */
    public void onClick(View view) {
        // Taps that CheckDoubleClickUtil judges too close together are dropped before anything is
        // stored, on top of the binder's own debouncing.
        if (CheckDoubleClickUtil.isFastDoubleClick())
            return;
        // Ids not listed fall through with no effect.
        switch (view.getId()) {
            case R.id.rl_small:
                // The tag is written before the change method runs because that method posts the
                // size event, so listeners that react by reading "textsize" can find the new tag.
                SPUtils.put(this, "textsize", "small");
                smallChange();
                break;
            case R.id.rl_mid:
                SPUtils.put(this, "textsize", "mid");
                midChange();
                break;
            case R.id.rl_big:
                SPUtils.put(this, "textsize", "big");
                bigChange();
                break;
            case R.id.rl_large:
                SPUtils.put(this, "textsize", "large");
                largeChange();
                break;
            case R.id.rl_default:
                SPUtils.put(this, "textsize", "default");
                defaultChange();
                break;
        }
    }
    /*
    *
    *字号修改时,就使用广播
    *
    */
    private void largeChange(){
        // Selects the largest size: rlLarge gets the selected circle and white circle text, the
        // other four rows get normal circles with red text, and only tvLarge keeps the full gray
        // label.
        rl_default.setBackgroundResource(R.mipmap.font_circle_normal);
        tv_default_circle.setTextColor(getResources().getColor(R.color.text_red));
        rlSmall.setBackgroundResource(R.mipmap.font_circle_normal);
        tvSmallCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlMid.setBackgroundResource(R.mipmap.font_circle_normal);
        tvMidCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlBig.setBackgroundResource(R.mipmap.font_circle_normal);
        tvBigCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlLarge.setBackgroundResource(R.mipmap.font_circle_selecte);
        tvLargeCircle.setTextColor(getResources().getColor(R.color.bg_white));
        tvSmall.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvMid.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvBig.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tv_default.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvLarge.setTextColor(getResources().getColor(R.color.text_gray));
        // The Event is built from the channel name alone, so the chosen size is not passed in it;
        // subscribers learn it from the stored tag.
        RxBus.getInstance().post(
                "CHANNEL_TEXT_SIZE", new Event("CHANNEL_TEXT_SIZE"));
    }
    /**
     * Same pattern for "big": rlBig and tvBigCircle are highlighted and tvBig is the only full
     * gray label.
     */
    private void bigChange(){
        rl_default.setBackgroundResource(R.mipmap.font_circle_normal);
        tv_default_circle.setTextColor(getResources().getColor(R.color.text_red));
        rlSmall.setBackgroundResource(R.mipmap.font_circle_normal);
        tvSmallCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlMid.setBackgroundResource(R.mipmap.font_circle_normal);
        tvMidCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlBig.setBackgroundResource(R.mipmap.font_circle_selecte);
        tvBigCircle.setTextColor(getResources().getColor(R.color.bg_white));
        rlLarge.setBackgroundResource(R.mipmap.font_circle_normal);
        tvLargeCircle.setTextColor(getResources().getColor(R.color.text_red));
        tvSmall.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvMid.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvBig.setTextColor(getResources().getColor(R.color.text_gray));
        tvLarge.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tv_default.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        RxBus.getInstance().post(
                "CHANNEL_TEXT_SIZE", new Event("CHANNEL_TEXT_SIZE"));
    }
    /**
     * Same pattern for "mid", centred on rlMid, tvMidCircle and tvMid.
     */
    private void midChange(){
        rl_default.setBackgroundResource(R.mipmap.font_circle_normal);
        tv_default_circle.setTextColor(getResources().getColor(R.color.text_red));
        rlSmall.setBackgroundResource(R.mipmap.font_circle_normal);
        tvSmallCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlMid.setBackgroundResource(R.mipmap.font_circle_selecte);
        tvMidCircle.setTextColor(getResources().getColor(R.color.bg_white));
        rlBig.setBackgroundResource(R.mipmap.font_circle_normal);
        tvBigCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlLarge.setBackgroundResource(R.mipmap.font_circle_normal);
        tvLargeCircle.setTextColor(getResources().getColor(R.color.text_red));
        tvSmall.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvMid.setTextColor(getResources().getColor(R.color.text_gray));
        tvBig.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tv_default.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvLarge.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        RxBus.getInstance().post(
                "CHANNEL_TEXT_SIZE", new Event("CHANNEL_TEXT_SIZE"));
    }
    /**
     * Same pattern for "small"; the statements run in a different order, but each of the fifteen
     * option views is still set exactly once before the post.
     */
    private void smallChange(){
        rlSmall.setBackgroundResource(R.mipmap.font_circle_selecte);
        tvSmallCircle.setTextColor(getResources().getColor(R.color.bg_white));
        rlMid.setBackgroundResource(R.mipmap.font_circle_normal);
        tvMidCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlBig.setBackgroundResource(R.mipmap.font_circle_normal);
        tvBigCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlLarge.setBackgroundResource(R.mipmap.font_circle_normal);
        tvLargeCircle.setTextColor(getResources().getColor(R.color.text_red));
        tvSmall.setTextColor(getResources().getColor(R.color.text_gray));
        rl_default.setBackgroundResource(R.mipmap.font_circle_normal);
        tv_default_circle.setTextColor(getResources().getColor(R.color.text_red));
        tvMid.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvBig.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvLarge.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tv_default.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        RxBus.getInstance().post(
                "CHANNEL_TEXT_SIZE", new Event("CHANNEL_TEXT_SIZE"));
    }
    /**
     * Selects "default", the tag initView assumes when nothing is stored; rl_default and
     * tv_default_circle are highlighted and tv_default is the only full gray label.
     */
    private void defaultChange(){
        rl_default.setBackgroundResource(R.mipmap.font_circle_selecte);
        tv_default_circle.setTextColor(getResources().getColor(R.color.bg_white));
        rlSmall.setBackgroundResource(R.mipmap.font_circle_normal);
        tvSmallCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlMid.setBackgroundResource(R.mipmap.font_circle_normal);
        tvMidCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlBig.setBackgroundResource(R.mipmap.font_circle_normal);
        tvBigCircle.setTextColor(getResources().getColor(R.color.text_red));
        rlLarge.setBackgroundResource(R.mipmap.font_circle_normal);
        tvLargeCircle.setTextColor(getResources().getColor(R.color.text_red));
        tvSmall.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tv_default.setTextColor(getResources().getColor(R.color.text_gray));
        tvMid.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvBig.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        tvLarge.setTextColor(getResources().getColor(R.color.text_gray_littlest_alpha));
        // Posted even when the size did not change, for example when the already selected row is
        // tapped again or the screen is reopened.
        RxBus.getInstance().post(
                "CHANNEL_TEXT_SIZE", new Event("CHANNEL_TEXT_SIZE"));
    }

}
