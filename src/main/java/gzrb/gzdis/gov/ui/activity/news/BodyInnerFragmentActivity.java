/*
 * Shows one of two content fragments in fl_container_body. The choice comes from the int extra
 * "showPageFragmentIndex", which startAction puts into the launching intent. initView reads that
 * index, and showFragment gives the new fragment a bundle that asks it to show its title bar and
 * passes it the matching paper_tabs_name entry as its title. Index 0 shows GzrbWebviewFragment and
 * index 1 shows GzdisGovNewsChannelFragment.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.fragment.paper.GzdisGovNewsChannelFragment;
import gzrb.gzdis.gov.ui.fragment.paper.GzrbWebviewFragment;

/**
 * 正文内容Fragment中转Activity
 */
public class BodyInnerFragmentActivity extends BaseActivity {
    /**
     * 需要将哪个Fragment展示的标志
     */
    private int showPageFragmentIndex = 0;
    private String title = "";

    /**
     * @param showPageFragmentIndex 需要将哪个Fragment展示的标志
     */
    public static void startAction(Activity activity, int showPageFragmentIndex) {
        Intent intent = new Intent(activity, BodyInnerFragmentActivity.class);
        intent.putExtra("showPageFragmentIndex", showPageFragmentIndex);
        activity.startActivity(intent);
        // This is called right after startActivity, so the slide animation applies to this
        // transition.
        activity.overridePendingTransition(
                R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_fragment_body;
    }

    @Override
    public void initPresenter() {
        StatusBarCompat.fullScreen(this);
    }

    @Override
    public void initView() {
        // The field's initial value, 0, is the default, so an intent without the extra shows the
        // first fragment.
        showPageFragmentIndex = getIntent().getIntExtra("showPageFragmentIndex", showPageFragmentIndex);
        showFragment(showPageFragmentIndex);
    }


    /**
     * 按标志添加对应的Fragment
     *
     * @param showPageFragmentIndex 需要将哪个Fragment展示的标志
     */
    private void showFragment(int showPageFragmentIndex) {
        // The array needs at least two entries, because the title is read from index 0 or 1.
        String[] paperTabsNames = mContext.getResources().getStringArray(R.array.paper_tabs_name);
        // If the container already holds a fragment, such as one the fragment manager restored
        // after the activity was recreated, the method stops here and adds no second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container_body) != null) {
            return;
        }
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        //告知Fragment 是需要展示标题栏
        bundle.putBoolean("isShowTitleBarFlag", true);
        if (showPageFragmentIndex == 0) {
            bundle.putString("title", paperTabsNames[0]);
            Fragment newFrag = new GzrbWebviewFragment();
            newFrag.setArguments(bundle);
            // Uses add rather than replace; nothing is added when fl_container_body
            // already holds a fragment.
            fm.add(R.id.fl_container_body, newFrag);

        } else if (1 == showPageFragmentIndex) {
            bundle.putString("title", paperTabsNames[1]);
            Fragment newFrag = new GzdisGovNewsChannelFragment();
            newFrag.setArguments(bundle);
            fm.add(R.id.fl_container_body, newFrag);

        }

        // For any index other than 0 or 1, nothing was added, so this commits an empty transaction
        // and the container stays empty.
        fm.commit();

    }
}
