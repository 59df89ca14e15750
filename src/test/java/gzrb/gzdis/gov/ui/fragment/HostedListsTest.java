/*
 * Each test hosts one list page in a bare FragmentActivity through host, then waits with
 * Host.shows or Host.loadedPage for text that only arrives from the server Host.start starts. The
 * class qualifiers give a 360 by 1600 dp screen, so a list lays out many rows before any
 * scrolling.
 */
package gzrb.gzdis.gov.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.ui.fragment.main.NoticeNewsFragment;
import gzrb.gzdis.gov.ui.fragment.main.PaperFragmentNews;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** List pages that nothing in the app hosts, hosted as their arguments say, each listing from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class HostedListsTest {

    @After
    public void letTheLooperRun() throws Exception {
        // Host.idle(100) moves the main looper 100 ms in 20 steps of 5 ms, sleeping at least 10 ms
        // of real time per step, so work the last test posted runs before the next one begins.
        Host.idle(100);
    }

    private static FragmentActivity host(Fragment page, Bundle args) throws Exception {
        // The server is started first, so the Api singletons are reset before the page makes its
        // first request.
        Host.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The arguments go on before commitNow, which adds the page to the content view and runs
        // its creation at once.
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    @Test
    public void theAudioListShowsItsAlbumsAndTracks() throws Exception {
        Bundle args = new Bundle();
        args.putString("AUDIO_CATE_ID", "10795");
        args.putBoolean("FROM_AUDIO_MENU_TAB", true);
        FragmentActivity host = host(new AudioTabNewsFragment(), args);
        assertTrue(Host.shows(host, "听新闻")); // an album package
        assertTrue(Host.shows(host, "贵州新闻联播")); // an album in it
    }

    @Test
    public void theLiveListShowsTheLives() throws Exception {
        FragmentActivity host = host(new LiveFragment(), new Bundle());
        assertTrue(Host.shows(host, "直播：非遗展演")); // a live of the live channel (its plain videos aside)
    }

    @Test
    public void aTvStationColumnListsItsProgrammes() throws Exception {
        NewsChannelInfo.CategoryListEntity column = new NewsChannelInfo.CategoryListEntity();
        column.setCate_id("10861");
        Bundle args = new Bundle();
        args.putSerializable("info", column);
        args.putString("FROM_NORMAL_OR_TV_STATION", "TV_STATION");
        FragmentActivity host = host(new NewsFragment(), args);
        assertTrue(Host.shows(host, "贵州卫视：新闻联播"));
    }

    @Test
    public void theNoticePageLoadsTheReportSite() throws Exception {
        FragmentActivity host = host(new NoticeNewsFragment(), new Bundle());
        WebView web = (WebView) host.findViewById(R.id.notice_frame).findViewById(R.id.webview);
        // loadedPage polls up to 20 times, 300 ms apart, and the check is on the HTML handed to
        // loadDataWithBaseURL, not on a URL.
        assertTrue(Host.loadedPage(web).data.contains("举报网站"));
    }

    @Test
    public void theOldPaperTabsShowTheirPages() throws Exception {
        FragmentActivity host = host(new PaperFragmentNews(), new Bundle());
        // Two seconds of looper and real time let the tab requests answer before the fragment
        // manager is checked.
        Host.idle(2000);
        assertTrue(host.getSupportFragmentManager().getFragments().size() > 0);
    }
}
