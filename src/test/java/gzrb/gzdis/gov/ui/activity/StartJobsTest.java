/*
 * Walks through the app start under Robolectric with a paused main looper. It covers the consent
 * dialog on WelcomeActivity, what declining or agreeing does to stored state, the tracker and the
 * next screen, and then the main screen's tabs and the news lists loaded from the stub server.
 * Each test starts the stub through Host.start, and the main-screen tests store consent up front
 * instead of using the dialog. Because the looper is paused, the tests advance it explicitly with
 * idleFor, and where work is not driven by the looper alone they also sleep in real time and poll.
 */
package gzrb.gzdis.gov.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.fragment.main.BasicStyleNewsFragment;
import gzrb.gzdis.gov.ui.fragment.main.DoReportNewsFragment;
import gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews;
import gzrb.gzdis.gov.ui.fragment.main.PaperHomeFragment;

import gzrb.gzdis.gov.Host;
import gzrb.stub.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The start as a user meets it: the consent gate on the splash, then the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartJobsTest {
    /**
     * SharedPreferences key for consent; it reads "TRUE" once the user agrees, and the tests read
     * it with a default of "FALSE" when it is absent.
     */
    private static final String CONSENT = "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG";

    /**
     * Kept as a field so the agreement test can pause the splash later and so produce its
     * page-view event.
     */
    private ActivityController<WelcomeActivity> splash;

    /**
     * Builds and resumes the splash, then runs 500 ms of looper time so the consent dialog is
     * showing before the caller fetches it.
     */
    private WelcomeActivity splash() throws Exception {
        Host.start();
        splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = splash.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void decliningConsentKeepsTheAppOnTheSplash() throws Exception {
        WelcomeActivity activity = splash();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Declining does not close the dialog: it swaps to the not-agreed layout, and even after 5
        // s of looper time nothing is stored and no screen is started.
        Host.tap(consent.findViewById(R.id.agree_cancel_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(View.VISIBLE, consent.findViewById(R.id.lay_not_agreement).getVisibility());
        assertEquals(View.GONE, consent.findViewById(R.id.lay_first).getVisibility());
        assertEquals("FALSE", SPUtils.get(activity, CONSENT, "FALSE"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeingStoresConsentStartsTheTrackerAndLeadsToTheMainScreen() throws Exception {
        WelcomeActivity activity = splash();
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree_next_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("TRUE", SPUtils.get(activity, CONSENT, "FALSE"));
        // Besides storing "TRUE", agreeing sets the tracker's agreement flag.
        assertTrue(TrackerApp.getInstance().getTrackerConfiguration().isAgreementRuleFlag());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // the server's ads if they arrived during the splash, else the main screen
        assertTrue(next.getComponent().getClassName().matches(".*\\.(Advertise|Main)Activity"));
        // Once the tracker holds the statistics server's SM2 key, leaving the splash is a page view
        // it uploads encrypted with that key.
        for (int i = 0; i < 200 && TrackerApp.getInstance().getTrackerConfiguration().getSm2PublicKey() == null; i++) {
            // Polls in real time, up to 200 passes of 50 ms, about 10 s, for the tracker's key;
            // each pass also idles the looper so posted callbacks run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pausing the splash produces the page-view event, which the stub records under this
        // classPath text.
        splash.pause();
        List<String> uploaded = new ArrayList<>();
        // The list is rebuilt from the stub on each pass, so the loop ends as soon as the pause
        // event has been uploaded, or after 200 tries.
        for (int i = 0; i < 200 && !uploaded.contains("WelcomeActivity > onActivityPaused(activity)"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            uploaded.clear();
            for (JsonObject event : StubServer.shared().statistics()) {
                uploaded.add(event.get("classPath").getAsString());
            }
        }
        assertTrue(uploaded.contains("WelcomeActivity > onActivityPaused(activity)"));
    }

    @Test
    public void eachMainTabShowsItsFragment() throws Exception {
        Host.start();
        SPUtils.put(RuntimeEnvironment.getApplication(), CONSENT, "TRUE");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tabs and expected fragments are paired by index, and tab1 comes last so the loop also
        // checks the switch back to the home fragment from another tab.
        int[] tabs = {R.id.tab2_ll, R.id.tab3_ll, R.id.tab5_ll, R.id.tab1_ll};
        Class<?>[] shown = {PaperHomeFragment.class, DoReportNewsFragment.class, BasicStyleNewsFragment.class, HomeFragmentNews.class};
        for (int i = 0; i < tabs.length; i++) {
            Thread.sleep(550); // the tab bar ignores taps less than half a second apart (real time)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Host.tap(main.findViewById(tabs[i]));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(shown[i], visibleFragment(main).getClass());
        }
    }

    /**
     * The tall w360dp-h1600dp screen gives the lists room to lay out more rows before the text
     * search runs.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void eachChannelListsItsNewsFromTheServer() throws Exception {
        Host.start();
        SPUtils.put(RuntimeEnvironment.getApplication(), CONSENT, "TRUE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shows(main, "贵州今年粮食生产再获丰收"));
        ViewPager channels = (ViewPager) main.findViewById(R.id.view_pager);
        channels.setCurrentItem(2); // 视频
        assertTrue(shows(main, "视频：黄果树瀑布冬季水量"));
    }

    /**
     * Polls up to 100 times, each pass a 50 ms real sleep plus 200 ms of looper time, collecting
     * every TextView's text under the decor view again; it returns false if the exact text never
     * appears.
     */
    private static boolean shows(MainActivity main, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            texts.clear();
            collectTexts(main.getWindow().getDecorView(), texts);
        }
        return texts.contains(text);
    }

    /**
     * Depth-first walk in which a TextView's children are not visited and other non-group views
     * add nothing; texts are later compared whole, so a partial match does not count.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the last visible fragment in the manager's list, or null if none is visible; when
     * several are visible, the later one wins.
     */
    private static Fragment visibleFragment(MainActivity main) {
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible = fragment;
            }
        }
        return visible;
    }
}
