/*
 * Most tests open the main screen through home, drive its channel pager, bottom tabs or lists with
 * Host taps and idles, and check the texts shown, the intent started or the HTML a web view was
 * handed. page reads the fragment for a pager position from whichever fragment adapter the pager
 * has. The business and video tests instead host one fragment in a bare FragmentActivity, and the
 * search test builds SearchActivity alone. The like test signs a new number in first and reads the
 * news detail back through the Api to see the server's state.
 */
package gzrb.gzdis.gov.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsSecondActivity;
import gzrb.gzdis.gov.ui.activity.news.SearchActivity;
import gzrb.gzdis.gov.ui.fragment.main.LawRuleNewsFragment;
import gzrb.gzdis.gov.ui.fragment.tianyan.TianyanNoChanelNewsFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The home channels and their lists, and news search, as the main screen shows them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class NewsListsTest {

    @After
    public void letTappedControlsRest() throws Exception {
        // A short looper run at the end gives the controls this test tapped their idle pass before
        // the next test starts.
        Host.idle(100);
    }

    private static MainActivity home() throws Exception {
        // Host.start comes before the activity is built, so the Api singletons are fresh and the
        // library services are bound when MainActivity first asks the server for channels.
        Host.start();
        MainActivity main = Host.mainScreen();
        // Waiting for the 推荐 title means every caller starts with the channel list loaded;
        // Host.shows gives up after 25 idles of 200 ms.
        assertTrue(Host.shows(main, "推荐"));
        return main;
    }

    private static ViewPager channels(MainActivity main) {
        return (ViewPager) main.findViewById(R.id.view_pager);
    }

    private static Fragment page(ViewPager pager, int index) {
        PagerAdapter adapter = pager.getAdapter();
        // getItem is called on whichever of the two fragment adapter types the pager uses; any
        // other adapter type fails the cast.
        return adapter instanceof FragmentStatePagerAdapter ? ((FragmentStatePagerAdapter) adapter).getItem(index) : ((FragmentPagerAdapter) adapter).getItem(index);
    }

    @Test
    public void eachHomeChannelGetsThePageItsStyleCallsFor() throws Exception {
        ViewPager pager = channels(home());
        // Positions map to the page class each must get; positions 1, 2, 6 and 9 are only counted
        // in the total of 10, not checked.
        Map<Integer, Class<?>> expected = new LinkedHashMap<>();
        expected.put(0, NewsFragment.class);               // 推荐
        expected.put(3, TianyanNoChanelNewsFragment.class); // 天眼号, style 5
        expected.put(4, PoliticiansFragment.class);         // 领导之窗, style 1
        expected.put(5, CurrentPoliticsFragment.class);     // 时政, 10789
        expected.put(7, LawRuleNewsFragment.class);         // 党纪法规, 10802
        expected.put(8, LawRuleNewsFragment.class);         // 清风, 10788
        assertEquals(10, pager.getAdapter().getCount());
        for (Map.Entry<Integer, Class<?>> e : expected.entrySet()) {
            assertTrue(e.getValue().isInstance(page(pager, e.getKey())));
        }
    }

    /** The row of the list that shows the text, once it is laid out. */
    private static android.view.View row(android.support.v7.widget.RecyclerView list, String text) {
        // Only children currently laid out are searched, so a row scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * This test's qualifiers replace the class's 1600 dp height with 640 dp.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theRecommendListShowsEveryRowTypeLoadsTheNextPageRefreshesOnAPullAndOpensALive() throws Exception {
        MainActivity main = home();
        assertTrue(Host.shows(main, "黔货出山：今年第一批高山茶启运")); // a top-mark row
        assertTrue(Host.shows(main, "24小时")); // the 24-hour block
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) page(channels(main), 0).getView().findViewById(R.id.rv_content);
        // Eight scrolls of 2000 px, each followed by 300 ms of idling, go past the end of the
        // first page; the assertion below then needs a row only the second page has.
        for (int i = 0; i < 8; i++) {
            list.scrollBy(0, 2000); // the reader scrolls down to the end of the first page
            Host.idle(300);
        }
        assertTrue(Host.shows(main, "简讯：贵阳今冬首场降雪")); // a row of the second page
        int bothPages = list.getAdapter().getItemCount();

        list.scrollToPosition(0);
        Host.idle(300);
        // at receives the window coordinates of the row at adapter position 1 once the list is
        // back at the top.
        int[] at = new int[2];
        list.getLayoutManager().findViewByPosition(1).getLocationInWindow(at); // a finger pulls the first row down
        android.view.View window = main.getWindow().getDecorView();
        long down = android.os.SystemClock.uptimeMillis();
        // Eleven events: step 0 is the down, step 10 the up and steps 1 to 9 moves; y grows 30 px
        // a step, from at[1]+20 to at[1]+320, a 300 px pull over 200 ms, sent to the decor view so
        // every parent sees it as a real touch.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + step * 20, action, at[0] + 100, at[1] + 20 + step * 30, 0));
        }
        Host.idle(2000);
        assertTrue(list.getAdapter().getItemCount() < bothPages); // the first page again, alone

        // Scrolls 300 px at a time, at most 20 times or 6000 px, until the live row is laid out.
        for (int i = 0; i < 20 && row(list, "图文直播：数博会开幕") == null; i++) {
            list.scrollBy(0, 300);
            Host.idle(200);
        }
        Host.tap(row(list, "图文直播：数博会开幕").findViewById(R.id.ll_item)); // the image-text live opens its page
        WebActivity live = Host.next(main, WebActivity.class);
        // Host.start is called again only for the base URL; it returns the same shared server,
        // though it also resets the Api singletons and binds the services again.
        assertEquals(Host.start().baseUrl() + "appAPI/live-1023.html", shadowOf((WebView) live.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theSecondLevelStripOpensItsChannelList() throws Exception {
        MainActivity main = home();
        channels(main).setCurrentItem(1, false); // 要闻 has 省内 and 国内
        assertTrue(Host.shows(main, "省内"));
        // The idle keeps this tap more than a second after any earlier one, since Host.tap(View)
        // does not idle by itself.
        Host.idle(1200);
        android.support.v7.widget.RecyclerView strip = (android.support.v7.widget.RecyclerView) page(channels(main), 1).getView().findViewById(R.id.rv_second);
        // The first strip item sits at adapter position 0; its click must start NewsSecondActivity
        // with that sub-channel's cate_id.
        Host.tap(strip.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_item));
        Intent second = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsSecondActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("10837", second.getStringExtra("cate_id"));
    }

    @Test
    public void anH5ChannelLoadsItsPageFromTheServer() throws Exception {
        MainActivity main = home();
        channels(main).setCurrentItem(7); // 党纪法规
        Host.idle(3000);
        LawRuleNewsFragment page = (LawRuleNewsFragment) page(channels(main), 7);
        WebView web = (WebView) page.getView().findViewById(R.id.webview);
        // Host.loadedPage returns the last HTML given to loadDataWithBaseURL, so the channel title
        // is looked for in the page data.
        assertTrue(Host.loadedPage(web).data.contains("党纪法规"));
    }

    @Test
    public void theCurrentPoliticsChannelGetsATabForEachSubChannel() throws Exception {
        MainActivity main = home();
        channels(main).setCurrentItem(5); // 时政
        assertTrue(Host.shows(main, "会议"));
        assertTrue(Host.shows(main, "政策"));
        assertTrue(Host.shows(main, "会议：全省经济工作会议召开")); // the first tab's list
    }

    @Test
    public void theCityTabListsItsChannel() throws Exception {
        MainActivity main = home();
        // Host.tap(activity, id) idles 1.2 s before and 1.5 s after, so the tab's list request has
        // time to answer before Host.shows starts.
        Host.tap(main, R.id.tab5_ll);
        assertTrue(Host.shows(main, "贵阳：地铁新线开通试运营"));
    }

    @Test
    public void searchOffersHotWordsFindsByKeywordAndOpensAResult() throws Exception {
        Host.start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(Host.shows(search, "高山茶")); // a hot word from the server
        EditText field = (EditText) search.findViewById(R.id.et_search);
        // With the field still empty, the search action must raise the toast checked below.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入有效的关键词", ShadowToast.getTextOfLatestToast());

        field.setText("地铁");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.shows(search, "贵阳发布：地铁3号线开通"));
        assertTrue(Host.shows(search, "贵阳：地铁新线开通试运营"));
    }

    @Test
    public void thePaperTabListsTheOtherPapersAndOpensOnesFirstPage() throws Exception {
        MainActivity main = home();
        // Idling 1.2 s before each tab tap keeps the taps a second apart.
        Host.idle(1200);
        Host.tap(main.findViewById(R.id.tab2_ll));
        Host.idle(2000);
        Host.tap(main.findViewById(R.id.tv_other_paper));
        assertTrue(Host.shows(main, "贵州都市报"));
        assertTrue(Host.shows(main, "当代贵州"));
        android.support.v7.widget.RecyclerView papers = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.page02).findViewById(R.id.rv_content);
        // Position 2 of the other-papers list; its click must start PdfViewActivity with the PDF's
        // server URL as the url extra.
        Host.tap(papers.getLayoutManager().findViewByPosition(2)); // 贵州都市报, whose pages come as a PDF
        Host.idle(2000);
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals(gzrb.gzdis.gov.ui.activity.viewpdf.PdfViewActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(gzrb.stub.StubServer.shared().baseUrl() + "files/paper-dsb.pdf", first.getStringExtra("url"));
    }

    @Test
    public void theReportTabLoadsTheSiteTheServerNames() throws Exception {
        MainActivity main = home();
        Host.idle(1200);
        Host.tap(main.findViewById(R.id.tab3_ll));
        Host.idle(2000);
        WebView web = null;
        // web is taken from the last DoReportNewsFragment found among the activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof gzrb.gzdis.gov.ui.fragment.main.DoReportNewsFragment) {
                web = (WebView) f.getView().findViewById(R.id.webview);
            }
        }
        assertTrue(Host.loadedPage(web).data.contains("举报网站"));
    }

    @Test
    public void theBusinessChannelShowsItsModulesAndOpensOne() throws Exception {
        Host.start();
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        NewsBusinessChannelFragment business = new NewsBusinessChannelFragment();
        android.os.Bundle args = new android.os.Bundle();
        // The category id goes in as a Serializable String under cate_id, not through putString.
        args.putSerializable("cate_id", "10850");
        business.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, business).commitNow();
        assertTrue(Host.shows(host, "招商引资"));
        assertTrue(Host.shows(host, "重点项目")); // a second-level channel of the module
        assertTrue(Host.shows(host, "合作邀请：文旅项目招商")); // the module without sub-channels lists its news
        Host.idle(1200);
        // The tap must start NewsBusinessChannelActivity, which is then built from that very
        // intent to check its own list.
        Host.tap((android.view.View) host.findViewById(R.id.tv_see_more));
        Intent channel = shadowOf(host).getNextStartedActivity();
        assertEquals(gzrb.gzdis.gov.ui.activity.news.NewsBusinessChannelActivity.class.getName(), channel.getComponent().getClassName());
        gzrb.gzdis.gov.ui.activity.news.NewsBusinessChannelActivity opened = Robolectric.buildActivity(gzrb.gzdis.gov.ui.activity.news.NewsBusinessChannelActivity.class, channel).setup().get();
        assertTrue(Host.shows(opened, "重点项目：新能源电池项目落地"));
    }

    @Test
    public void aSignedInReaderLikesAVideoFromItsRow() throws Exception {
        Host.start();
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // signIn registers a new number with RSA-encrypted passwords and stores its token,
        // member_id and phone in SPUtils, where the like request and the detail reads below find
        // them.
        Host.signIn(host);
        gzrb.gzdis.gov.bean.NewsChannelInfo.CategoryListEntity videos = new gzrb.gzdis.gov.bean.NewsChannelInfo.CategoryListEntity();
        videos.setCate_id("10791");
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("info", videos);
        NewsFragment list = new NewsFragment();
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(Host.shows(host, "视频：黄果树瀑布冬季水量"));
        Host.tap(host, R.id.iv_like); // the first video row's
        Host.Result<gzrb.gzdis.gov.bean.NewsDetailInfo> read = new Host.Result<>();
        // The like is checked on the server by reading news 1004 with the stored token; Result.get
        // pumps the main looper for up to 20 s for the answer.
        gzrb.gzdis.gov.api.Api.getInstance(host).getNewsDetail(read, (String) SPUtils.get(host, "token", ""), "1004");
        assertEquals(1, read.get().getIf_like());
        // With the taps' own idles, this keeps the two taps on iv_like more than four seconds
        // apart: 1.5 s after the first, 1.5 s here and 1.2 s before the second.
        Host.idle(1500);
        Host.tap(host, R.id.iv_like); // a second tap takes the like back
        Host.Result<gzrb.gzdis.gov.bean.NewsDetailInfo> again = new Host.Result<>();
        gzrb.gzdis.gov.api.Api.getInstance(host).getNewsDetail(again, (String) SPUtils.get(host, "token", ""), "1004");
        assertEquals(0, again.get().getIf_like());
    }
}
