/*
 * A login screen that shows a LoginFragment inside its login_body container. startAction opens it
 * from another activity with a right-in, left-out slide.
 */
package gzrb.gzdis.gov.ui.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.fragment.login.LoginFragment;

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
        // replace() takes out any fragment already in login_body before adding the new one, so the
        // login form is never stacked twice.
        getSupportFragmentManager().beginTransaction().replace(R.id.login_body, new LoginFragment()).commit();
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
