/*
 * Drives the app's entry points other than the launcher under Robolectric against the shared stub
 * server. These are an opened push notification through the JPush receiver and a custom-scheme
 * link handled by H5VisitTyAppActivity. The class also checks the grey theme the main screen takes
 * from the server and the share report the photo gallery sends. Each test starts the stub with
 * Host.start and, where the flow needs it, stores the consent flag in SharedPreferences first. The
 * theme setting is shared server state, so the @After hook puts it back to its non-grey value for
 * whatever test runs next.
 */
package gzrb.gzdis.gov.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.jaydenxiao.common.commonutils.SPUtils;

import cn.jpush.android.api.NotificationMessage;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.service.jpush.MyJPushMessageReceiver;
import gzrb.gzdis.gov.ui.activity.export.H5VisitTyAppActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsPhotoDetailActivity;
import gzrb.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Ways into the app besides the launcher, and what the main screen and the share panel report to the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppEntryJobsTest {
    /**
     * SharedPreferences key whose value "TRUE" marks consent as given; the link test shows that
     * without it the app sends the user to the welcome screen instead of the item.
     */
    private static final String CONSENT = "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, failed ones included, so a grey theme left on the shared stub cannot
     * reach later tests; the short idle lets pending main-looper work run.
     */
    @After
    public void colourTheme() throws Exception {
        StubServer.shared().configure("theme", "{\"is_black\":\"0\"}");
        Host.idle(100);
    }

    /**
     * Takes the next activity start recorded by the application's shadow and fails the test if
     * there is none; each call consumes one intent, so two calls return two different starts in
     * the order they were made.
     */
    private Intent started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void theServersThemeTurnsTheAppGrayAndBack() throws Exception {
        // An is_black of "1" from the theme endpoint is what leads to the grey style being stored
        // under APP_FORCING_CHANGE_THEME_STYLE.
        Host.start().configure("theme", "{\"is_black\":\"1\"}");
        SPUtils.put(app, CONSENT, "TRUE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time for the theme answer to arrive before the stored style and
        // the tab layout are checked.
        Host.idle(2000);
        assertEquals("GRAY_WHITE_THEM", SPUtils.get(app, "APP_FORCING_CHANGE_THEME_STYLE", ""));
        // The test takes a hardware layer on the tab layout as the visible sign that the grey
        // style was applied.
        assertEquals(View.LAYER_TYPE_HARDWARE, main.findViewById(R.id.home_tab_layout).getLayerType());

        // Switching the stub back and building a fresh main screen shows the stored style is set
        // again on each start rather than kept from the last one.
        StubServer.shared().configure("theme", "{\"is_black\":\"0\"}");
        main.onPause();
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle(2000);
        assertEquals("DEFAULT_THEME", SPUtils.get(app, "APP_FORCING_CHANGE_THEME_STYLE", ""));
    }

    @Test
    public void anOpenedPushOpensItsItemOrElseTheApp() throws Exception {
        Host.start();
        SPUtils.put(app, CONSENT, "TRUE");
        NotificationMessage push = new NotificationMessage();
        push.notificationContent = "省政府常务会议部署冬季安全生产";
        // The extras carry the item id and type as JSON; news_id ends up as the "id" extra of the
        // detail screen.
        push.notificationExtras = "{\"news_id\":\"1006\",\"news_type\":\"1\"}";
        new MyJPushMessageReceiver().onNotifyMessageOpened(app, push);
        // The receiver starts two activities, the main screen and the item's detail screen, in an
        // order the test does not rely on, so the detail one is picked by class name and the other
        // must be MainActivity.
        Intent first = started();
        Intent second = started();
        Intent item = NewsDetailActivity.class.getName().equals(first.getComponent().getClassName()) ? first : second;
        assertEquals(MainActivity.class.getName(), (item == first ? second : first).getComponent().getClassName());
        assertEquals(NewsDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("1006", item.getStringExtra("id"));

        // Extras that do not parse as JSON fall back to the welcome screen; because it is started
        // from the application context rather than an activity, Android requires
        // FLAG_ACTIVITY_NEW_TASK on it.
        push.notificationExtras = "not json";
        new MyJPushMessageReceiver().onNotifyMessageOpened(app, push);
        Intent fallback = started();
        assertEquals(WelcomeActivity.class.getName(), fallback.getComponent().getClassName());
        assertTrue((fallback.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aLinkFromAWebPageOpensItsItemOnceConsentWasGiven() throws Exception {
        Host.start();
        // The link carries the item as query parameters: newsType 2 leads to the photo gallery,
        // and newsId becomes its "id" extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gzrbgov://open/app?newsId=1003&newsType=2&newsTitle=x"));
        // No consent is stored yet, so the link screen hands off to the welcome screen instead of
        // opening the item.
        H5VisitTyAppActivity before = Robolectric.buildActivity(H5VisitTyAppActivity.class, link).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(before).getNextStartedActivity().getComponent().getClassName());
        assertTrue(before.isFinishing()); // the blank link screen does not stay under the welcome screen

        // With consent stored, the same link goes straight to the item.
        SPUtils.put(app, CONSENT, "TRUE");
        H5VisitTyAppActivity after = Robolectric.buildActivity(H5VisitTyAppActivity.class, link).setup().get();
        Intent item = shadowOf(after).getNextStartedActivity();
        assertEquals(NewsPhotoDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("1003", item.getStringExtra("id"));
    }

    @Test
    public void aFinishedShareIsReportedToTheServer() throws Exception {
        StubServer server = Host.start();
        SPUtils.put(app, CONSENT, "TRUE");
        // Opens the gallery for item 1003 directly; the number Host.signIn returns is the key the
        // stub files shares under.
        Intent intent = new Intent(app, NewsPhotoDetailActivity.class).putExtra("id", "1003");
        NewsPhotoDetailActivity gallery = Robolectric.buildActivity(NewsPhotoDetailActivity.class, intent).setup().get();
        String mobile = Host.signIn(gallery);
        Host.idle(1000);
        Host.tap(gallery.findViewById(R.id.iv_share));
        // The share icon opens a PopupWindow, and the WeChat button is found inside that panel's
        // content view.
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        Host.tap(panel.getContentView().findViewById(R.id.iv_wx));
        // The report arrives asynchronously, so the loop polls the stub up to 25 times with 200 ms
        // of looper time each, about 5 s, and stops as soon as one share is recorded.
        for (int i = 0; i < 25 && server.shares(mobile).isEmpty(); i++) {
            Host.idle(200);
        }
        // The first share recorded for this number must be the gallery's item id.
        assertEquals("1003", server.shares(mobile).get(0));
    }
}
