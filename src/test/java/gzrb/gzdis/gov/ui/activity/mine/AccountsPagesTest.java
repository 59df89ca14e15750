/*
 * Drives the tianyan account screens in Robolectric against the stub server that Host.start
 * launches, checking both what the screens show and what the server holds afterwards. Each test
 * starts the server, may sign a reader in through Host.signIn on a bare Activity, builds a screen,
 * then waits with Host.idle and taps controls. A follow is confirmed by a fresh getEyeInfo call
 * for account 301 with the token stored in SPUtils, so a follow tap must reach the server and not
 * only change the button. When signed out, a follow tap is expected to start LoginActivity
 * instead.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.EyeNumberList;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The tianyan accounts: an account's home page and the list of all accounts, followed or not. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class AccountsPagesTest {

    /**
     * Runs after each test and gives the last tap's pending work 100 ms before the next test
     * builds its screens.
     */
    @After
    public void letTappedControlsRest() throws Exception {
        Host.idle(100);
    }

    /**
     * Builds the home page of account 301, the same id the follow checks query on the server;
     * setup() runs create, start and resume, so the page has asked for its data when this returns.
     */
    private static EyeDetailsActivity accountHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EyeDetailsActivity.class).putExtra("tyh_id", "301");
        return Robolectric.buildActivity(EyeDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void anAccountsHomeShowsItsArticlesAndAsksForLoginBeforeFollowing() throws Exception {
        Host.start();
        EyeDetailsActivity home = accountHome();
        assertTrue(Host.shows(home, "贵州交通"));
        assertTrue(Host.shows(home, "贵州交通：春运购票指南"));
        Host.idle(1200);
        // When signed out, the follow control must hand over to LoginActivity, which is read here
        // from the next started intent.
        Host.tap(home.findViewById(R.id.lv_attention));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInReaderFollowsAnAccountFromItsHome() throws Exception {
        Host.start();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        // Signing in through a throwaway Activity stores the token in SPUtils, where both the
        // account screen and the later getEyeInfo call read it.
        Host.signIn(reader);
        EyeDetailsActivity home = accountHome();
        assertTrue(Host.shows(home, "贵州交通"));
        Host.idle(1200);
        Host.tap(home.findViewById(R.id.lv_attention));
        // The 1500 ms after the tap covers the follow request and the switch from the follow
        // control to the followed one.
        Host.idle(1500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_has_attention).getVisibility());
        Host.Result<EyeNumberList.EyeNumber> account = new Host.Result<>();
        // The server is the proof, not the view: a fresh query with the stored token must report
        // is_subscribe "1" for account 301.
        Api.getInstance(reader).getEyeInfo(account, (String) SPUtils.get(reader, "token", ""), "301");
        assertEquals("1", account.get().getIs_subscribe());
    }

    @Test
    public void allAccountsListWithTheirFollowButtons() throws Exception {
        Host.start();
        MoreAttentionActivity all = Robolectric.buildActivity(MoreAttentionActivity.class).setup().get();
        assertTrue(Host.shows(all, "黔东南旅游"));
        // When signed out, the list must show the follow label "关注" somewhere in its window.
        assertTrue(Host.texts(all.getWindow().getDecorView()).contains("关注"));
    }

    @Test
    public void aSignedInReaderFollowsAndUnfollowsFromAllAccounts() throws Exception {
        Host.start();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(reader);
        MoreAttentionActivity all = Robolectric.buildActivity(MoreAttentionActivity.class).setup().get();
        assertTrue(Host.shows(all, "贵州交通"));
        // findViewById returns the first match in the list, so row belongs to the first account,
        // the one queried as 301 below.
        View row = (View) all.findViewById(R.id.eye_number_name).getParent().getParent(); // the first account's row
        Host.idle(1200);
        Host.tap(row.findViewById(R.id.bt_no_attention));
        Host.idle(1500);
        // A follow hides bt_no_attention and shows bt_attention in the same row, and a toast
        // confirms it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_attention).getVisibility());
        Host.Result<EyeNumberList.EyeNumber> account = new Host.Result<>();
        Api.getInstance(reader).getEyeInfo(account, (String) SPUtils.get(reader, "token", ""), "301");
        assertEquals("1", account.get().getIs_subscribe());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // The same row then unfollows, which must swap the buttons back; this half checks only the
        // row and the toast, not the server.
        Host.idle(1200);
        Host.tap(row.findViewById(R.id.bt_attention));
        Host.idle(1500);
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_no_attention).getVisibility());
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAccountSearchFindsAccountsByName() throws Exception {
        Host.start();
        MoreAttentionActivity all = Robolectric.buildActivity(MoreAttentionActivity.class).setup().get();
        // The search box on the list starts SearchEyeActivity, which Host.next builds from the
        // intent the tap started.
        Host.tap(all, R.id.rl_search);
        SearchEyeActivity search = Host.next(all, SearchEyeActivity.class);
        EditText field = (EditText) search.findViewById(R.id.et_search);
        field.setText("贵阳");
        // The query is submitted by firing the IME search action; the results must include the
        // matching account and leave out one whose name lacks 贵阳.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.shows(search, "贵阳发布"));
        assertFalse(Host.shows(search, "黔东南旅游"));
    }

    /** The accounts channel among the home tabs: its page. */
    private static View accountsChannel(MainActivity home) throws Exception {
        assertTrue(Host.shows(home, "天眼号"));
        ViewPager channels = (ViewPager) home.findViewById(R.id.view_pager);
        // Page 3 of the home pager is the accounts channel; passing false switches to it at once,
        // with no scroll animation to wait for.
        channels.setCurrentItem(3, false);
        assertTrue(Host.shows(home, "贵州交通：春运购票指南"));
        // Returns the root view of that fragment, which holds the recommended list and the
        // followed tab.
        return ((FragmentPagerAdapter) channels.getAdapter()).getItem(3).getView();
    }

    /** Taps the follow button of the n-th recommended account. */
    private static void followRecommended(View page, int n) throws Exception {
        RecyclerView recommended = (RecyclerView) page.findViewById(R.id.rv_second);
        Host.idle(1200);
        // findViewByPosition returns only rows that have been laid out, so n must be on screen;
        // the tall w360dp-h1600dp window keeps the first rows laid out.
        Host.tap(recommended.getLayoutManager().findViewByPosition(n).findViewById(R.id.tv_tianyan_focus_rl));
        Host.idle(1500);
    }

    @Test
    public void theAccountsChannelAsksForLoginBeforeFollowing() throws Exception {
        Host.start();
        MainActivity home = Host.mainScreen();
        // When signed out, following the first recommended account must start LoginActivity.
        followRecommended(accountsChannel(home), 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFollowedTabListsTheArticlesOfTheAccountsFollowed() throws Exception {
        Host.start();
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get());
        MainActivity home = Host.mainScreen();
        View page = accountsChannel(home);
        followRecommended(page, 1); // 贵阳发布
        Host.idle(1200);
        // The followed tab must list only articles from followed accounts: the newly followed 贵阳发布
        // appears, and an article from an account not followed does not.
        Host.tap(page.findViewById(R.id.tianyan_focus_choose_tab));
        assertTrue(Host.shows(home, "贵阳发布：地铁3号线开通"));
        assertFalse(Host.texts(home.getWindow().getDecorView()).contains("黔东南旅游：肇兴侗寨"));
    }
}
