package gzrb.gzdis.gov.ui.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;

import gzrb.gzdis.gov.R;

/**
 * Description:登录页
 */
public class LoginActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.h5_visit_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The page closes as soon as its view is set up, so startAction only plays the slide
        // transition and never leaves this screen open.
        finish();
    }

    /**
     * 登录页
     * @param context
     */
    public static void startAction(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }
}
