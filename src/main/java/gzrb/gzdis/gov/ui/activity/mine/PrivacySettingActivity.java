/*
 * Hosts the privacy settings fragment in the shared single-container layout, putting it into the
 * container when the view is set up.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import com.jaydenxiao.common.base.BaseActivity;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.fragment.setting.MyPrivacySettingFragment;

/**
 * 隐私设置：承载MyPrivacySettingFragment
 */
public class PrivacySettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_fragment_body;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // replace clears anything already in the container, so only this fragment is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container_body, new MyPrivacySettingFragment()).commit();
    }
}
