/*
 * Exercises the account screens end to end against the stub server: password and quick login,
 * registration, WeChat sign-in with phone binding, logging off, the wifi-only switch, and the
 * lists of collections, history, comments and likes. Most tests sign in with Host.signIn, then
 * call the app's Api or CommeApi directly and collect the answer in a Host.Result, creating
 * server-side data before they open the screen that should list it. The session is the "token"
 * value in SharedPreferences, and tests remove or read it to tell a logged-in app from a
 * logged-out one.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.ui.activity.RegistActivity;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.ui.fragment.login.QuickLoginFragment;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;
import gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils;
import gzrb.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in, registering and the user's own pages, each from the screen a user opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test so the looper settles before the next test taps controls.
     */
    @After
    public void letTappedControlsRest() throws Exception {
        Host.idle(100);
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Signs a number in on a plain Activity and then drops the token, leaving an account the
     * server knows while the app is logged out.
     */
    private String registeredNumber() throws Exception {
        String mobile = Host.signIn(Robolectric.buildActivity(Activity.class).setup().get());
        SPUtils.remove(app, "token");
        return mobile;
    }

    @Test
    public void theLoginPageRefusesAWrongPasswordAndLogsInWithTheRightOne() throws Exception {
        Host.start();
        String mobile = registeredNumber();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.idle(1000);
        Host.tap(login, R.id.tv_forgetPwd);
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_password, "secret2");
        // With the agreement box still unticked, the login is refused by a toast before any
        // password is checked.
        Host.tap(login, R.id.tv_login);
        assertEquals(app.getString(R.string.need_agree_agreement_tip), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.read_agreement_checkbox)).setChecked(true);
        Host.tap(login, R.id.tv_login);
        // A wrong password brings the server's error toast and stores no token.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.get(app, "token", ""));

        // The test relies on the number from registeredNumber having the password secret1.
        type(login, R.id.et_password, "secret1");
        Host.tap(login, R.id.tv_login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(((String) SPUtils.get(app, "token", "")).isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void quickLoginLogsInARegisteredPhone() throws Exception {
        Host.start();
        String mobile = registeredNumber();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // QuickLoginFragment is hosted in a bare FragmentActivity, and commitNow adds it
        // synchronously so its views can be found right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new QuickLoginFragment()).commitNow();
        Host.idle(500);
        type(host, R.id.et_account, mobile);
        // The same fixed code that the registration and log-off tests use.
        type(host, R.id.et_code, "123456");
        ((CheckBox) host.findViewById(R.id.read_agreement_checkbox)).setChecked(true);
        Host.tap(host, R.id.tv_login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful quick login also stores the phone number next to the session.
        assertEquals(mobile, SPUtils.get(app, "phone", ""));
    }

    @Test
    public void registeringCreatesTheAccountWithItsAvatarAndProfile() throws Exception {
        StubServer server = Host.start();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        Host.idle(1000);
        // For a positive nanoTime, the number is 137 followed by an eight-digit part from 10000000
        // to 19999999; a remainder of 4567890 gives 14567890, so the number is 13714567890.
        // Repeated runs therefore rarely reuse a number.
        String mobile = "137" + (10000000 + System.nanoTime() % 10000000);
        type(regist, R.id.et_account, mobile);
        type(regist, R.id.et_code, "123456");
        type(regist, R.id.et_password, "secret1");
        type(regist, R.id.et_surepassword, "secret1");
        ((CheckBox) regist.findViewById(R.id.read_agreement_checkbox)).setChecked(true);
        Host.tap(regist, R.id.tv_regist);
        // Two seconds of looper time for the registration requests to finish before the token is
        // read.
        Host.idle(2000);
        assertFalse(((String) SPUtils.get(app, "token", "")).isEmpty());
        // the profile the server keeps now has the default avatar it was sent and the saved name
        Host.Result<gzrb.gzdis.gov.bean.UserCenterInfo> profile = new Host.Result<>();
        // Fetches the stored profile with the new token; the avatar must be the stub's avatars
        // path plus the user's uid.
        gzrb.gzdis.gov.api.CommeApi.getInstance(regist).getUserCenterlInfo(profile, (String) SPUtils.get(app, "token", ""));
        assertEquals(server.baseUrl() + "avatars/" + profile.get().getUid(), profile.get().getAvatar());
        assertTrue(profile.get().getNickname().endsWith("会员"));
    }

    @Test
    public void theWifiOnlySwitchFollowsATouch() throws Exception {
        Host.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View wifi = settings.findViewById(R.id.setting_slideSwitch_wifi);
        // Two down/up pairs at (5,5), 50 ms apart in event time, and each completed touch flips
        // iswifi; each read uses the opposite default, so a missing preference fails both checks.
        long now = SystemClock.uptimeMillis();
        wifi.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wifi.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(true, SPUtils.get(app, "iswifi", false));
        wifi.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wifi.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(false, SPUtils.get(app, "iswifi", true));
    }

    @Test
    public void aCollectionKeptOnThePhoneIsListedAndOpens() throws Exception {
        Host.start();
        NewsDetailInfo.NewsInfoEntity item = new Gson().fromJson("{\"news_id\":\"1006\",\"news_title\":\"省政府常务会议部署冬季安全生产\",\"news_type\":\"1\"}", NewsDetailInfo.NewsInfoEntity.class);
        // Saves the item straight to the local database as a collection with no listener, and
        // "queryStyle" of "collection" asks the screen for that local list.
        AppNewsDetailCollectionLikeUtils.collectionNewsDetail2LocalDb(app, item, true, (NewsDetailLocalDao.SQLiteListenerCall) null);
        Intent intent = new Intent(app, MyLocalDBCollectActivity.class).putExtra("queryStyle", "collection");
        MyLocalDBCollectActivity collected = Robolectric.buildActivity(MyLocalDBCollectActivity.class, intent).setup().get();
        assertTrue(Host.shows(collected, "省政府常务会议部署冬季安全生产"));
    }

    @Test
    public void theReadingHistoryListsWhatWasReadAndClears() throws Exception {
        Host.start();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(reader);
        Host.Result<NewsDetailInfo> read = new Host.Result<>();
        // Reading item 1007's detail while signed in is what the history screen is then expected
        // to list; read.get() takes that answer before the screen opens.
        gzrb.gzdis.gov.api.Api.getInstance(reader).getNewsDetail(read, (String) SPUtils.get(app, "token", ""), "1007");
        read.get();
        MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        assertTrue(Host.shows(history, "贵阳：地铁新线开通试运营"));

        // Clearing asks for confirmation; after the dialog's positive button and two seconds of
        // looper time, the item must be gone from the screen's texts.
        Host.tap(history, R.id.tv_clear);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        Host.idle(2000);
        assertFalse(Host.texts(history.getWindow().getDecorView()).contains("贵阳：地铁新线开通试运营"));
    }

    @Test
    public void aWeChatSignInAsksOnceForThePhoneAndThenLogsStraightIn() throws Exception {
        Host.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.idle(500);
        ((CheckBox) login.findViewById(R.id.read_agreement_checkbox)).setChecked(true);
        // With the agreement ticked, the WeChat button sends an identity with no bound phone to
        // BindPhoneActivity, and that intent is used to build the screen.
        Host.tap(login, R.id.iv_wx);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        // The number is 136 followed by the nanoTime remainder padded to eight digits; a remainder
        // of 1234567 gives 01234567, so the number is 13601234567.
        type(phone, R.id.et_mobile, "136" + String.format("%08d", System.nanoTime() % 100000000L));
        Host.tap(phone, R.id.btn_submit);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isFinishing());

        // With the token dropped, the second tap must log in without asking for a phone and store
        // a new token.
        SPUtils.remove(app, "token");
        Host.tap(login, R.id.iv_wx); // the same WeChat identity is bound now
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertFalse(((String) SPUtils.get(app, "token", "")).isEmpty());
    }

    @Test
    public void loggingOffFreezesTheAccountAndClearsTheSession() throws Exception {
        Host.start();
        String mobile = Host.signIn(Robolectric.buildActivity(Activity.class).setup().get());
        // Submits the fixed code on the log-off screen; success clears both token and phone and
        // closes the screen.
        LogOffVerificationActivity logOff = Robolectric.buildActivity(LogOffVerificationActivity.class).setup().get();
        type(logOff, R.id.vcv_moder, "123456");
        Host.tap(logOff, R.id.tv_submit);
        Host.idle(1000);
        assertEquals("", SPUtils.get(app, "token", ""));
        assertEquals("", SPUtils.get(app, "phone", ""));
        assertTrue(logOff.isFinishing());

        // A quick login with the same number afterwards yields no result and the server's refusal
        // toast, so the account was frozen on the server and not just logged out locally.
        Host.Result<gzrb.gzdis.gov.bean.LoginInfo> again = new Host.Result<>();
        gzrb.gzdis.gov.api.Api.getInstance(logOff).quicklogin(again, mobile);
        assertEquals(null, again.get());
        assertEquals("该账号已注销", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersCollectionsListAndAreDeletedInEditMode() throws Exception {
        StubServer server = Host.start();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(reader);
        Host.Result<Object> collect = new Host.Result<>();
        // Creates a server-side collection of item 1003 before any collection screen opens.
        gzrb.gzdis.gov.api.Api.getInstance(reader).collect(collect, (String) SPUtils.get(app, "token", ""), "1003");
        collect.get();
        MyCollectActivity left = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Host.tap(left, R.id.tv_edit); // the reader leaves while editing
        left.finish();
        // A fresh screen must still list the item, so leaving the earlier screen in edit mode
        // removed nothing.
        MyCollectActivity collected = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        assertTrue(Host.shows(collected, "图集：梵净山初雪"));

        Host.tap(collected, R.id.tv_edit);
        assertEquals("取消", ((TextView) collected.findViewById(R.id.tv_edit)).getText().toString());
        // In edit mode the row's box selects it, and rl_delete removes the selected rows.
        Host.tap(collected.findViewById(R.id.fl_box));
        Host.tap(collected, R.id.rl_delete);
        Host.idle(1000);
        assertFalse(Host.texts(collected.getWindow().getDecorView()).contains("图集：梵净山初雪"));
    }

    @Test
    public void myCommentsAndWhatILikedListOpenTheirItemAndMyCommentIsDeleted() throws Exception {
        Host.start();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(reader);
        String token = (String) SPUtils.get(app, "token", "");
        Host.Result<gzrb.gzdis.gov.bean.AddComemntInfo> comment = new Host.Result<>();
        // Posts a comment on item 1002 and then likes it; the like call needs the comment's nc_id.
        gzrb.gzdis.gov.api.Api.getInstance(reader).comment(comment, token, "1002", "好茶");
        String ncId = comment.get().getComment_info().getNc_id();
        Host.Result<Object> like = new Host.Result<>();
        gzrb.gzdis.gov.api.Api.getInstance(reader).commentLike(like, token, "1002", ncId);
        like.get();

        // The liked comment shows on the praise list as well as on the user's own comment list.
        MyPraiseActivity praised = Robolectric.buildActivity(MyPraiseActivity.class).setup().get();
        assertTrue(Host.shows(praised, "好茶"));

        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        assertTrue(Host.shows(mine, "好茶"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) mine.findViewById(R.id.rv_content);
        View row = list.getLayoutManager().findViewByPosition(2); // the first row after the list's two header rows
        Host.tap(row);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1002", opened.getStringExtra("id"));

        // A long press on the same row offers deletion; confirming brings the success toast, and
        // the comment leaves the list.
        row.performLongClick();
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        Host.idle(2000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.texts(mine.getWindow().getDecorView()).contains("好茶"));
    }
}
