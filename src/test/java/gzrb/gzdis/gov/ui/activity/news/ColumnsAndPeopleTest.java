/*
 * Opens column screens the way a tapped list row does, through
 * OnClickItemNewsUtil.onItemNewsClick2ActivityShow on a bare Activity, then builds the started
 * screen with Host.next and checks what it shows from the stub server. Item types 11, 12, 9999 and
 * 5 lead to the 24-hour list, the morning post, a special category and a live video; the special
 * test passes "1" and "701" in the first two arguments instead. The leaders' grid is tested by
 * hosting PoliticiansFragment in a FragmentActivity and following a person to their news and
 * résumé.
 */
package gzrb.gzdis.gov.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.fragment.PoliticiansFragment;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The columns a list item opens (24-hour list, morning post, special) and the leaders' pages, from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class ColumnsAndPeopleTest {

    /**
     * Runs after each test and gives the last tap's pending work 100 ms before the next test
     * starts.
     */
    @After
    public void letTappedControlsRest() throws Exception {
        Host.idle(100);
    }

    /**
     * Starts the stub server and returns a bare Activity to launch from, standing in for the list
     * that a row belongs to.
     */
    private static Activity list() throws Exception {
        Host.start();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens an item as a list row does and builds the screen it leads to. */
    private static <T extends Activity> T open(Activity from, String id, String type, Class<T> screen) {
        // Only the item id and type vary here: the first argument is "0" and every other argument
        // is empty.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(from, "0", "", id, type, "", "", "", "", "");
        return Host.next(from, screen);
    }

    @Test
    public void the24HourListRanksTheMostReadStoriesAndOpensThem() throws Exception {
        Hot24Activity hot = open(list(), "1021", "11", Hot24Activity.class);
        assertTrue(Host.shows(hot, "直播：省运会开幕式")); // 8800 views: the most read
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) hot.findViewById(R.id.rv_content);
        // The row at adapter position 2 must open story 1013, so its rl_item tap must start
        // NewsDetailActivity with that id.
        Host.tap(rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.rl_item));
        Intent story = shadowOf(hot).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("1013", story.getStringExtra("id"));
    }

    @Test
    public void aMorningPostShowsItsDateTopStoryAndGroups() throws Exception {
        MorningPostActivity post = open(list(), "1024", "12", MorningPostActivity.class);
        assertTrue(Host.shows(post, "民生"));
        assertTrue(Host.shows(post, "贵阳：地铁新线开通试运营"));
        assertTrue(Host.shows(post, "贵州今年粮食生产再获丰收")); // the top story
        // The 17 is checked as shown text from the post's date.
        assertTrue(Host.shows(post, "17"));
    }

    @Test
    public void aSpecialShowsItsCategoriesAndTheirNews() throws Exception {
        Activity from = list();
        // Specials are opened with "1" and "701" in the first two arguments and the special's
        // title passed along.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(from, "1", "701", "1010", "1", "专题：秋收进行时", "", "", "", "");
        SpecialActivity special = Host.next(from, SpecialActivity.class);
        assertTrue(Host.shows(special, "一线报道"));
        ((android.support.v7.widget.RecyclerView) special.findViewById(R.id.rv_content)).scrollToPosition(4);
        assertTrue(Host.shows(special, "秋收一线：田间地头机器忙"));
    }

    @Test
    public void aSpecialCategoryListsItsNews() throws Exception {
        // Type 9999 opens a special category, here the one with id 7011.
        SpecialCateGoryItemNewsDetailActivity category = open(list(), "7011", "9999", SpecialCateGoryItemNewsDetailActivity.class);
        assertTrue(Host.shows(category, "秋收一线：新粮入库"));
    }

    @Test
    public void watchingAVideoWhenSignedInEarnsAScore() throws Exception {
        Activity from = list();
        // When signed in, opening live video 1004 must earn a score, confirmed by the toast after
        // the 1500 ms wait.
        Host.signIn(from);
        open(from, "1004", "5", LiveDetailActivity.class);
        Host.idle(1500);
        assertEquals("观看视频，积分加1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLeadersGridOpensAPersonsNewsAndRésumé() throws Exception {
        Host.start();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before the checks.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PoliticiansFragment()).commitNow();
        assertTrue(Host.shows(home, "张明"));
        Host.tap(home.findViewById(R.id.rl_head)); // the first person heads the page
        PoliticiansDeatilActivity person = Host.next(home, PoliticiansDeatilActivity.class);
        assertTrue(Host.shows(person, "省政府常务会议部署冬季安全生产"));
        Host.idle(1200);
        // ll_bottom on the person's page leads to the résumé screen, which must show the person's
        // posts and years.
        Host.tap(person.findViewById(R.id.ll_bottom));
        PoliticianInfoActivity resume = Host.next(person, PoliticianInfoActivity.class);
        assertTrue(Host.shows(resume, "任贵阳市市长"));
        assertTrue(Host.shows(resume, "2021年"));
    }
}
