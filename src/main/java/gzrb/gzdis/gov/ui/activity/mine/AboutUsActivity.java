/*
 * The About Us page. startAction decides whether the native AboutUsActivity or NewsWebActivity is
 * opened, and passes the shared URL and title as extras either way. When the native page is shown,
 * it sets up a title bar whose more icon opens a share pop-up and whose back button returns toward
 * the main screen.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsWebActivity;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;

/**
 * Description:关于我们（为原生页面或使用本地url）
 */

public class AboutUsActivity extends BaseActivity {
    ImageView commonTitleIvBack;
    TextView commonTitleTvTittle;
    ImageView commonTitleIvSetting;
    private static String desc = "关于我们";
    /**
     * The base address comes from the system property when it is set, and falls back to the
     * default otherwise, so the page path is always appended to one of them.
     */
    private static 	String shar_url = System.getProperty("gzrb.newsapi.base", "https://news-api.example/") + "appAPI/service-index-service_type-about.html";
    private static String product_name = "关于我们";
    //标识使用本地关于我们页面 or 使用原生webView 加载关于我们
    private static boolean USE_LOCAL_ABOUT_US_IMG_FLAG = false;

    private SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;
    UMImage image = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        commonTitleTvTittle.setText(product_name);
        commonTitleIvSetting.setImageResource(R.mipmap.icon_article_more);
        commonTitleIvSetting.setVisibility(View.VISIBLE);
        commonTitleIvSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The settings icon, shown as a more icon, opens the share pop-up.
                showSharePop();
            }
        });
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(this,commonTitleIvSetting, null,null);

        commonTitleIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no isDetail extra and no MainActivity in AppManager's stack, closing this
                // page would leave nothing behind it, so MainActivity is started first.
                String toMainFlag = getIntent().getStringExtra("isDetail");
                if (TextUtils.isEmpty(toMainFlag)&&!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                    MainActivity.startAction(AboutUsActivity.this);
                }
                AboutUsActivity.this.finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);

            }
        });

    }

    /** 显示弹出框 */
    final void showSharePop() {
        // The share image is created on the first share and reused on later ones.
        image = image == null ? new UMImage(this, R.drawable.sahreogo) : image;
        UMengShareUtils.showSharePop(AboutUsActivity.this, product_name, desc, shar_url, image, findViewById(R.id.activity_web_theme));
    }

    /**"关于我们"
     *
     * */
    public static void startAction(Activity context) {
        // url, title and shar_url are all set to the same two values, so either target activity
        // finds what it reads.
        Intent intent = new Intent(context, USE_LOCAL_ABOUT_US_IMG_FLAG?AboutUsActivity.class:NewsWebActivity.class);
        intent.putExtra("url",shar_url);
        intent.putExtra("title",product_name);
        intent.putExtra("shar_url", shar_url);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }
}
