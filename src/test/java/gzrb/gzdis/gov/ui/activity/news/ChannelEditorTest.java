/*
 * Checks the channel editor in two settings. In ChannelActivity alone, tapping a channel in the
 * more list must change the mine list stored in SPUtils under CHANNEL_MINE, and getMyChanel on the
 * server must return the same names in the same order. With MainActivity running, removing a
 * channel in edit mode must rebuild the home pager with one tab fewer. Both tests sign in first,
 * so the editor saves to the server with the stored token.
 */
package gzrb.gzdis.gov.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.ui.activity.MainActivity;

import java.lang.reflect.Method;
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

/** The channel editor: the fixed channels are the user's, a tapped channel joins them, kept on the phone and on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class ChannelEditorTest {
    @Test
    public void aTappedChannelJoinsMineAndIsKept() throws Exception {
        Host.start();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(reader);
        ChannelActivity editor = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        // 推荐 and 要闻 must be listed before any tap.
        assertTrue(Host.shows(editor, "推荐"));
        assertTrue(Host.shows(editor, "要闻"));

        RecyclerView more = (RecyclerView) editor.findViewById(R.id.news_channel_more_rv);
        GridView group = (GridView) more.getLayoutManager().findViewByPosition(2).findViewById(R.id.gv_content); // the first group of more channels
        // performItemClick with the grid's first child and index 0 imitates a tap on that group's
        // first channel.
        group.performItemClick(group.getChildAt(0), 0, 0);
        Host.idle(1500);

        List<String> mine = new ArrayList<>();
        // CHANNEL_MINE holds a serialized ArrayList of channel entities, which readObject returns;
        // the unchecked cast relies on that.
        for (NewsChannelInfo.CategoryListEntity c : (ArrayList<NewsChannelInfo.CategoryListEntity>) SPUtils.readObject(editor, "CHANNEL_MINE")) {
            mine.add(c.getCate_name());
        }
        // The stored list must hold two names, and the server's list must match it in both content
        // and order.
        assertEquals(2, mine.size());
        Host.Result<NewsChannelInfo> kept = new Host.Result<>();
        // The server's copy is fetched with the token stored at sign-in, and the answer lands in
        // kept.
        Api.getInstance(reader).getMyChanel(kept, (String) SPUtils.get(reader, "token", ""), "", 650);
        List<String> onServer = new ArrayList<>();
        for (NewsChannelInfo.CategoryListEntity c : kept.get().getCategory_list()) {
            onServer.add(c.getCate_name());
        }
        assertEquals(mine, onServer);
    }

    @Test
    public void aChannelTakenOutLeavesTheRebuiltHomeTabs() throws Exception {
        Host.start();
        SPUtils.put(RuntimeEnvironment.getApplication(), "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "TRUE");
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        Method passed = MainActivity.class.getDeclaredMethod("onCreateInit"); // where the signature check leads
        passed.setAccessible(true);
        // Calling onCreateInit directly runs the setup that follows a passed signature check, so
        // the home tabs get built in the test.
        passed.invoke(main);
        assertTrue(Host.shows(main, "要闻"));
        // The tab count before editing is kept so the count after removal can be compared with it.
        int tabs = ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount();

        Host.tap(main, R.id.iv_channel_more);
        ChannelActivity editor = Host.next(main, ChannelActivity.class);
        // Channels can be removed only in edit mode, which this button turns on.
        Host.tap(editor, R.id.edit_button_channel);
        RecyclerView mine = (RecyclerView) editor.findViewById(R.id.news_channel_mine_rv_edit);
        Host.tap(mine.getLayoutManager().findViewByPosition(1)); // 要闻
        // The 3000 ms wait lets the change reach MainActivity and rebuild its pager; the count
        // must then drop by exactly one and 要闻 must vanish.
        Host.idle(3000);
        assertEquals(tabs - 1, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertFalse(Host.texts(main.getWindow().getDecorView()).contains("要闻"));
        started.destroy(); // its event bus listeners outlive the test otherwise
    }
}
