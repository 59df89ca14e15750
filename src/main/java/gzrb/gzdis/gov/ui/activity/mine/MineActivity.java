/*
 * Hosts the mine page fragment in a plain frame layout. initPresenter sets up a transparent status
 * and navigation bar, and a slide animation plays on both entry and back navigation.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.base.BaseActivity;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.fragment.MineFragmentNew;

/**
 * desc : 我的页面容器
 */
public class MineActivity extends BaseActivity {

    MineFragmentNew mineFragmentNew;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MineActivity.class));
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public void initPresenter() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.transparent).init();
    }

    @Override
    public void initView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A new fragment is added to fl_main_body only while the field is null; otherwise the
        // existing one is shown, so repeated initView calls do not stack copies.
        if (mineFragmentNew == null) {
            mineFragmentNew = new MineFragmentNew();
            //将MineFragmentNew添加到Activity中，并把它显示在R.id.fl_main_body区域中
            fragmentTransaction.add(R.id.fl_main_body, mineFragmentNew);
        } else {
            //将MineFragmentNew显示出来
            fragmentTransaction.show(mineFragmentNew);
        }
        //提交事务
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly so the reverse slide animation can be applied.
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.normal_frame_layout;
    }
}
