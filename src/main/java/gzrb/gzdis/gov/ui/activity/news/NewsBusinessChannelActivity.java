/*
 * Shows one news category's second-level sub-channels as swipeable tabs, each page a NewsFragment
 * fed with a sub-channel rewritten as a top-level category. startAction chooses between this
 * screen and the no-second-level screen and passes the category, the selected index and the title
 * through the intent. initView reads them back, and innitXTabData builds the fragments, the
 * adapter and the tab strip. The back button's onClick runs through ClickEventAspect's around
 * advice, which closes the screen and then sets static flags shared with other aspects.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.ui.fragment.NewsFragment;
import gzrb.gzdis.gov.widget.myxtab.MyXTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述：电广新闻栏目下面的第二级栏目（有的话）二级分类业务界面
 */

public class NewsBusinessChannelActivity extends BaseActivity {


    /**
     * These are package-private because the view binder assigns them in bind and nulls them in
     * unbind.
     */
    ImageView commonTitleIvBack;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;
    MyXTabLayout tabs;
    ViewPager viewPagerFragment;

    private BaseFragmentAdapter fragmentAdapter;
    /**
     * initView sets this from the intent, and a missing extra gives -1.
     */
    private int currentItemPossition = 0;
    /**
     * Tab titles in page order; the same list object is handed to the adapter.
     */
    List<String> channelNames = new ArrayList<>();
    private NewsChannelInfo.CategoryListEntity categoryListEntity;


    // 点击经由 ClickEventAspect 的 around 通知执行
    public void onClick() {
        // Builds a join point from the static part prepared in the static block and passes it to
        // the advice body, which does the work.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        onClick_aroundBody1$advice(this, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, null);
    }

    /**
     * A clickPossiton of -1 opens NewsBusinessNoSecondChannelActivity, and any other value opens
     * this screen with that tab preselected. headpicurl travels under titleParams, and initView
     * shows it as the title text.
     */
    public static void startAction(Activity activity, NewsChannelInfo.CategoryListEntity info, int clickPossiton, String headpicurl) {
        Intent intent;
        if (clickPossiton == -1) {//没有2级栏目
            intent = new Intent(activity, NewsBusinessNoSecondChannelActivity.class);
        } else {//这个有2级栏目
            intent = new Intent(activity, NewsBusinessChannelActivity.class);
        }

        // These three keys must match the ones initView reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryListEntityParams", info);
        intent.putExtras(bundle);
        intent.putExtra("selectedPossitionParams", clickPossiton);
        intent.putExtra("titleParams", headpicurl);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_business_channel_second;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        categoryListEntity = (NewsChannelInfo.CategoryListEntity) getIntent().getSerializableExtra("categoryListEntityParams");
        commonTitleTvTittle.setText(getIntent().getStringExtra("titleParams"));
        currentItemPossition = getIntent().getIntExtra("selectedPossitionParams", -1);

        innitXTabData(categoryListEntity.getClass2());
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(NewsBusinessChannelActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(NewsBusinessChannelActivity.this);
        super.onResume();
    }

    /**
     * xtab 赋值
     *
     * @param info
     */
    private void innitXTabData(List<NewsChannelInfo.CategoryListEntity.Class2Entity> info) {
        // Clearing first stops names from an earlier call from pushing titles out of line with the
        // new fragments.
        channelNames.clear();
        List fragments = new ArrayList<>();
        int index = 0;
        // Each title and its fragment are added at the same index, so tab i and page i describe
        // the same sub-channel. For example, three entries give titles and pages 0, 1 and 2.
        for (NewsChannelInfo.CategoryListEntity.Class2Entity contsInfo : info) {
            channelNames.add(contsInfo.getCate_name());
            NewsFragment firstFragment = createListFragments(getChangeCategoryListEntityChannel(contsInfo, "" + index));
            fragments.add(firstFragment);
            index++;
        }
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, channelNames);
        viewPagerFragment.setAdapter(fragmentAdapter);
        tabs.setTabGravity(1);
        tabs.setupWithViewPager(viewPagerFragment);
        // The page is selected now, and the same index is selected on the tab strip again 100 ms
        // later, after this setup pass has finished.
        viewPagerFragment.setCurrentItem(currentItemPossition);
        tabs.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabs.getTabAt(currentItemPossition).select();
            }
        }, 100);

    }

    /**
     * 拼接二级栏目信息成一级栏目信息（得到Fragment要接收的参数信息）
     *
     * @param contsInfo
     */
    public static NewsChannelInfo.CategoryListEntity getChangeCategoryListEntityChannel(NewsChannelInfo.CategoryListEntity.Class2Entity contsInfo, String index) {
        // Copies the id, name and add-time into a fresh category, sets cate_fixed to "0" and nulls
        // class2, so the fragment gets a category with no further level.
        NewsChannelInfo.CategoryListEntity categoryListEntity = new NewsChannelInfo.CategoryListEntity();
        categoryListEntity.setCate_id(contsInfo.getCate_id());
        categoryListEntity.setCate_name(contsInfo.getCate_name());
        categoryListEntity.setCate_addtime(contsInfo.getCate_addtime());
        categoryListEntity.setCate_fixed("0");
        categoryListEntity.setClass2(null);
        return categoryListEntity;
    }

    /**
     * The category goes under "info", and the source tag "BUSINESS_INVITE" goes under
     * FROM_NORMAL_OR_TV_STATION. Both are set as arguments, so they survive fragment recreation.
     */
    private NewsFragment createListFragments(NewsChannelInfo.CategoryListEntity info) {
        NewsFragment fragment = new NewsFragment();
        Bundle newsListFragmentData = new Bundle();
        newsListFragmentData.putSerializable("info", info);
        newsListFragmentData.putString("FROM_NORMAL_OR_TV_STATION", "BUSINESS_INVITE");
        fragment.setArguments(newsListFragmentData);
        return fragment;
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs at class load, so ajc$tjp_0 is set before any onClick call.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewsBusinessChannelActivity.java", NewsBusinessChannelActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsBusinessChannelActivity", "", "", "", "void"), 113);
    }

    private static final void onClick_aroundBody0(NewsBusinessChannelActivity newsBusinessChannelActivity, JoinPoint joinPoint) {
        // The real back action: it closes the screen and plays the slide pair that mirrors
        // startAction's entry animation.
        newsBusinessChannelActivity.finish();
        newsBusinessChannelActivity.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    private static final void onClick_aroundBody1$advice(NewsBusinessChannelActivity newsBusinessChannelActivity, JoinPoint joinPoint, ClickEventAspect clickEventAspect, ProceedingJoinPoint proceedingJoinPoint, View view) {
        // After the back action, this sets onBackPressedFlag and resets nowNewsItemOnclickFlag,
        // which are static flags shared with those aspects. Any throwable is wrapped in
        // MyAspectException, and the outer catch passes that on unchanged through rethrow$.
        try {
            try {
                proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                onClick_aroundBody0(newsBusinessChannelActivity, proceedingJoinPoint);
                MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = true;
                if (NewsItemOnclickAspect.nowNewsItemOnclickFlag) {
                    NewsItemOnclickAspect.nowNewsItemOnclickFlag = false;
                }
            } catch (Throwable th) {
                throw new MyAspectException(th.getLocalizedMessage(), th);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable leave without a throws clause, and the return type
        // lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
