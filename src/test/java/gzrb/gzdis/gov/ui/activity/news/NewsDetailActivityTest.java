/*
 * Opens NewsDetailActivity against the stub server and checks what an article screen does. It
 * loads the article HTML into its WebView with the article's address as base URL, shows related
 * news, and sizes text from the font popup. It also records likes, collections, comments and
 * account follows on the server. Several checks read the activity's private fields through
 * field(), so they depend on the names webView and llEmpty. Server-side effects are checked by
 * calling Api directly with the token SPUtils holds after sign-in, not by reading the screen.
 */
package gzrb.gzdis.gov.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import gzrb.gzdis.gov.Host;
import gzrb.stub.StubServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowWebView;

/** Reading an article: its page comes from the article server into the WebView, its comments through the task manager. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsDetailActivityTest {

    @Test
    public void anArticleShowsItsPageAndItsEmptyCommentList() throws Exception {
        Host.start();
        Host.signIn(Robolectric.buildActivity(android.app.Activity.class).setup().get()); // comments are read with a session
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1045");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        WebView page = (WebView) field(activity, "webView");
        View empty = (View) field(activity, "llEmpty");
        ShadowWebView.LoadDataWithBaseURL loaded = null;
        // The page and the comment list arrive separately, so this loop polls up to 200 times,
        // each with a 50 ms real sleep and a main-looper idle. It stops only once a
        // loadDataWithBaseURL call has been recorded and the empty view is visible. After about 10
        // seconds of sleeping it gives up, and the asserts below report which part never arrived.
        for (int i = 0; i < 200 && (loaded == null || empty.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            loaded = shadowOf(page).getLastLoadDataWithBaseURL();
        }
        assertTrue(loaded.data.contains("湿地公园开园"));
        // The base URL is the article's HTML address on the stub server, built from news_id 1045.
        // Relative links in the loaded HTML resolve against it.
        assertEquals(StubServer.shared().baseUrl() + "appAPI/news-detail-news_id-1045.html", loaded.baseUrl);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** The article sits in a list header the activity keeps in its own fields. */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so the field
        // must be declared in NewsDetailActivity itself. setAccessible lets a private field be
        // read.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aSignedInReaderSeesRelatedNewsAndLikesCollectsAndComments() throws Exception {
        Host.start();
        android.app.Activity reader = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Host.signIn(reader);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1006");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertTrue(Host.shows(activity, "全省经济运行总体平稳")); // the related list, from the same channel

        Host.idle(1200);
        Host.tap(activity.findViewById(gzrb.gzdis.gov.R.id.iv_like));
        Host.idle(1200);
        Host.tap(activity.findViewById(gzrb.gzdis.gov.R.id.iv_collect));
        Host.idle(1200);
        Host.tap(activity.findViewById(gzrb.gzdis.gov.R.id.rl_reply));
        // The reply tap opens an input dialog, which is filled and sent the same way
        // CommentThreadsTest.send does it.
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) input.findViewById(gzrb.gzdis.gov.R.id.et_search)).setText("安全第一");
        Host.tap(input.findViewById(gzrb.gzdis.gov.R.id.tv_send));
        assertTrue(Host.shows(activity, "安全第一"));

        // Reading the detail back with the reader's token checks that the server kept the like,
        // the collection and the single comment. if_like and if_collect are compared as ints,
        // while comm_count is a string.
        Host.Result<gzrb.gzdis.gov.bean.NewsDetailInfo> read = new Host.Result<>();
        gzrb.gzdis.gov.api.Api.getInstance(reader).getNewsDetail(read, (String) com.jaydenxiao.common.commonutils.SPUtils.get(reader, "token", ""), "1006");
        assertEquals(1, read.get().getIf_like());
        assertEquals(1, read.get().getIf_collect());
        assertEquals("1", read.get().getComm_count());
    }

    @Test
    public void anAccountsArticleFollowsTheAccountFromItsTitleBarAndOpensItsHome() throws Exception {
        Host.start();
        android.app.Activity reader = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Host.signIn(reader);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1002");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        WebView page = (WebView) field(activity, "webView");
        shadowOf(page).getWebViewClient().onPageFinished(page, Host.loadedPage(page).baseUrl); // as the engine reports it
        assertTrue(Host.shows(activity, "天眼新闻")); // the account in the title bar
        android.widget.TextView follow = (android.widget.TextView) activity.findViewById(gzrb.gzdis.gov.R.id.commonTitle_tyh_focus_btn);
        Host.idle(1200);
        // Only an ACTION_DOWN is dispatched, at x = width − 1 and y = 1, with no ACTION_UP after
        // it. The follow must therefore react to the press itself at the button's right edge,
        // where its icon sits.
        long now = android.os.SystemClock.uptimeMillis();
        follow.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, follow.getWidth() - 1, 1, 0)); // on its icon
        Host.idle(1500);
        Host.Result<gzrb.gzdis.gov.bean.EyeNumberList.EyeNumber> account = new Host.Result<>();
        // Account 301 is the one shown in this article's title bar. Its is_subscribe must read "1"
        // after the press.
        gzrb.gzdis.gov.api.Api.getInstance(reader).getEyeInfo(account, (String) com.jaydenxiao.common.commonutils.SPUtils.get(reader, "token", ""), "301");
        assertEquals("1", account.get().getIs_subscribe());

        // Tapping the title text opens the account's home, TianyanNoActivity, with the account id
        // under "tyh_id".
        Host.tap(activity.findViewById(gzrb.gzdis.gov.R.id.commonTitle_tv_tittle));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(gzrb.gzdis.gov.ui.activity.tianyan.TianyanNoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("301", home.getStringExtra("tyh_id"));
    }

    @Test
    public void theFontPopupSizesTheArticleAndKeepsTheSize() throws Exception {
        // This test never signs in, so the font popup is exercised without a session.
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1045");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        Host.tap(activity, gzrb.gzdis.gov.R.id.commonTitle_iv_setting);
        android.widget.SeekBar sizes = (android.widget.SeekBar) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(gzrb.gzdis.gov.R.id.progress);
        // Progress 3 on the popup's SeekBar must give the WebView a text zoom of 150 and store
        // "large" under the "textsize" key in SPUtils.
        sizes.setProgress(3);
        assertEquals(150, ((WebView) field(activity, "webView")).getSettings().getTextZoom());
        assertEquals("large", com.jaydenxiao.common.commonutils.SPUtils.get(activity, "textsize", ""));
    }
}
