/*
 * Exercises the mine and settings screens against the stub server from Host.start and checks each
 * result where it lands: SPUtils preferences, the JPush stop state, the local collection database,
 * the server's feedback log and the web pages these screens open. Web screens go through
 * loadsServedPage, which checks the target class, builds the screen, confirms its WebView loaded a
 * URL under the stub server's base, toggles the app bridge by navigating, and fetches that URL
 * over HTTP to match its title. Tests that need a user sign in through Host.signIn on a bare
 * Activity, which returns the mobile number and stores a token.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.SPUtils;

import cn.jpush.android.api.JPushInterface;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.WebLoadUrlWithNothingActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsWebActivity;
import gzrb.stub.StubServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine page, settings pages and the web pages they open. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MinePagesTest {
    /**
     * The Robolectric application context, used for every SPUtils read and write so that the
     * preferences the screens save can be checked here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void letTappedControlsRest() throws Exception {
        Host.idle(100);
    }

    /** Opens a web page screen from its intent and checks that its WebView loads a page the server serves with this title. */
    private static void loadsServedPage(Intent intent, Class<? extends Activity> screen, String title) throws Exception {
        // Checks that the intent targets the expected screen before building it, so a wrong
        // destination fails here and not later in some other way.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The message argument reports the actual URL when it is not served by the stub server.
        assertTrue(url, url.startsWith(StubServer.shared().baseUrl()));
        // The page has the app's bridge; a link to another site goes without it, one back to this site has it again.
        assertNotNull(shadowOf(web).getJavascriptInterface("app"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html");
        assertNull(shadowOf(web).getJavascriptInterface("app"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        assertNotNull(shadowOf(web).getJavascriptInterface("app"));
        // The page is fetched over a real HTTP connection to the stub server, because the shadow
        // WebView renders nothing; a 200 and the expected title prove the URL names a page the
        // server serves.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // The \A delimiter makes next() return the whole body as one token.
        try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            assertTrue(text.next().contains("<title>" + title + "</title>"));
        }
    }

    @Test
    public void theMinePageShowsTheUserAndLogsOut() throws Exception {
        Host.start();
        String mobile = Host.signIn(Robolectric.buildActivity(Activity.class).setup().get());
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The mobile number returned by Host.signIn is what the mine page shows for the user.
        assertTrue(Host.shows(mine, mobile));
        Host.tap(mine, R.id.tv_logout);
        // Logout first asks for confirmation; btn_pos confirms, after which the token is empty and
        // MineActivity is started again.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertEquals("", SPUtils.get(app, "token", ""));
        assertEquals(MineActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // A fresh MineActivity reads the cleared token, so its header now leads to login.
        MineActivity signedOut = Robolectric.buildActivity(MineActivity.class).setup().get();
        Host.idle(1000);
        Host.tap(signedOut, R.id.rl_head); // "点击登录"
        assertEquals(gzrb.gzdis.gov.ui.activity.login.LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        StubServer server = Host.start();
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.et_content)).setText("字体能再大一点吗");
        Host.tap(feedback, R.id.btn_submit);
        // Submitting must both show the thanks toast and reach the server; only the last entry of
        // the server's feedback log is read, so entries from other tests don't matter.
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("字体能再大一点吗", server.feedback().get(server.feedback().size() - 1).get("content").getAsString());
    }

    @Test
    public void aboutUsOpensTheServersAboutPage() throws Exception {
        Host.start();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // startAction launches from the settings screen, and the about page is expected in
        // NewsWebActivity.
        AboutUsActivity.startAction(settings);
        loadsServedPage(shadowOf(settings).getNextStartedActivity(), NewsWebActivity.class, "关于我们");
    }

    @Test
    public void privacySettingsStopPushAndOpenTheAgreementsAndTheSdkList() throws Exception {
        Host.start();
        // Sets the privacy-agreement flag to "TRUE" before the screen is built, the same key
        // ChannelEditorTest sets before MainActivity.
        SPUtils.put(app, "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "TRUE");
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        Host.idle(500);
        Host.tap(privacy, R.id.rl_push); // the notice tells what turning push off means
        // Confirming with tv_OK in the notice popup is what turns push off: isPush becomes false
        // and JPush reports itself stopped.
        Host.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_OK));
        assertEquals(false, SPUtils.get(app, "isPush", true));
        assertTrue(JPushInterface.isPushStopped(app));

        Host.tap(privacy, R.id.rl_protocol);
        // The user agreement opens in WebActivity and the SDK list in
        // WebLoadUrlWithNothingActivity; each must be a page the server serves with the given
        // title.
        loadsServedPage(shadowOf(privacy).getNextStartedActivity(), WebActivity.class, "用户服务协议");
        Host.tap(privacy, R.id.rl_third_sdk_list);
        loadsServedPage(shadowOf(privacy).getNextStartedActivity(), WebLoadUrlWithNothingActivity.class, "第三方SDK目录");
    }

    @Test
    public void theChosenTextSizeIsKept() throws Exception {
        Host.start();
        TextSizeActivity sizes = Robolectric.buildActivity(TextSizeActivity.class).setup().get();
        Host.tap(sizes, R.id.rl_big);
        // The choice is stored under "textsize" as the string "big".
        assertEquals("big", SPUtils.get(app, "textsize", ""));
    }

    @Test
    public void aForgottenPasswordIsResetAndLogsIn() throws Exception {
        Host.start();
        String mobile = Host.signIn(Robolectric.buildActivity(Activity.class).setup().get());
        // With the token removed, a non-empty token afterwards can only come from the reset
        // logging in.
        SPUtils.remove(app, "token");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Host.idle(1000);
        ((TextView) forget.findViewById(R.id.et_account)).setText(mobile);
        ((TextView) forget.findViewById(R.id.et_code)).setText("123456");
        ((TextView) forget.findViewById(R.id.et_password)).setText("secret9");
        ((TextView) forget.findViewById(R.id.et_surepassword)).setText("secret9");
        // The form carries the signed-in mobile, code 123456 and the same password in both fields.
        Host.tap(forget, R.id.tv_sure);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(((String) SPUtils.get(app, "token", "")).isEmpty());
    }

    @Test
    public void settingsCountWhatThePhoneKeepsAndOpenEachRow() throws Exception {
        Host.start();
        // Gson builds the item from JSON, so only id 1006, a title and a type are set.
        gzrb.gzdis.gov.bean.NewsDetailInfo.NewsInfoEntity item = new com.google.gson.Gson().fromJson(
                "{\"news_id\":\"1006\",\"news_title\":\"t\",\"news_type\":\"1\"}", gzrb.gzdis.gov.bean.NewsDetailInfo.NewsInfoEntity.class);
        // Stores the item straight into the local database as a collection, with a null listener,
        // so the settings screen has exactly one collection to count.
        gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils.collectionNewsDetail2LocalDb(app, item, true, (gzrb.gzdis.gov.updata.NewsDetailLocalDao.SQLiteListenerCall) null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Host.idle(500);
        // One collection shows as "1", while no likes leaves the like count empty rather than "0".
        assertEquals("1", ((TextView) settings.findViewById(R.id.tv_colloction_num)).getText().toString());
        assertEquals("", ((TextView) settings.findViewById(R.id.tv_like_num)).getText().toString());

        // Rows and the screens they open pair up by index; the collection row and the like row
        // both open MyLocalDBCollectActivity.
        int[] rows = {R.id.rl_fontSize, R.id.rl_private, R.id.rl_collection, R.id.rl_like};
        Class<?>[] opened = {TextSizeActivity.class, PrivacySettingActivity.class, MyLocalDBCollectActivity.class, MyLocalDBCollectActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Host.tap(settings, rows[i]);
            // getNextStartedActivity consumes the intent, so each pass reads only the one its own
            // tap started.
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
        }
    }
}
