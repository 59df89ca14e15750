/*
 * Checks three things against the stub server: the live screen, the mp4 player reached from a page
 * link, and a special opened from a live screen. The live test reads the player's url field, the
 * theme WebView's loaded HTML, and the related-lives RecyclerView, whose adapter can still be null
 * right after setup, hence the polling. The other two tests start the next screen the way app code
 * does, through JavaScriptObject.loadUrl and OnClickItemNewsUtil, and pick up the started activity
 * with Host.next.
 */
package gzrb.gzdis.gov.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.activity.mine.VideoPlayActivity;
import gzrb.gzdis.gov.utils.JavaScriptObject;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** A live's screen (its player, its page, the other lives of its special), the page links' mp4 player, and a special after a video screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoScreensTest {

    @Test
    public void aLiveGetsItsVideoItsPageAndTheOtherLivesOfItsSpecial() throws Exception {
        String base = Host.start().baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("id", "1013");
        LiveDetailActivity live = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
        assertTrue(Host.shows(live, "直播：省运会开幕式"));
        RecyclerView lives = (RecyclerView) live.findViewById(R.id.rv_live_related);
        // Polls up to 20 times, 200 apart, until the related-lives adapter is set.
        for (int i = 0; i < 20 && lives.getAdapter() == null; i++) {
            Host.idle(200);
        }
        assertEquals(2, lives.getAdapter().getItemCount()); // the lives of special 702
        Host.idle(500);
        // Tapping the second related live must start another LiveDetailActivity, this time for
        // news 1037.
        Host.tap(lives.getLayoutManager().findViewByPosition(1));
        Intent other = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("1037", other.getStringExtra("id"));
        // The player must hold the full clip URL on the stub server, the base URL plus the clip's
        // path.
        assertEquals(base + "files/clip-a.mp4", ((JCVideoPlayer) live.findViewById(R.id.videoplayer)).url);
        WebView theme = (WebView) live.findViewById(R.id.webview);
        assertTrue(Host.loadedPage(theme).data.contains("开幕式"));
    }

    @Test
    public void anMp4LinkInAPageOpensThePlayerOnIt() throws Exception {
        String clip = Host.start().baseUrl() + "files/clip-b.mp4";
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("id", "1001")).setup().get();
        // The article screen only hosts the JavaScriptObject here. The mp4 address is fed to
        // loadUrl as a page link would be, and it must start VideoPlayActivity on exactly that
        // URL.
        new JavaScriptObject(page).loadUrl(clip);
        VideoPlayActivity player = Host.next(page, VideoPlayActivity.class);
        assertEquals(clip, ((JCVideoPlayer) player.findViewById(R.id.videoplayer)).url);
    }

    @Test
    public void aSpecialStillShowsItsCategoriesAfterAVideoScreen() throws Exception {
        Host.start();
        Intent video = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("id", "1004");
        LiveDetailActivity watched = Robolectric.buildActivity(LiveDetailActivity.class, video).setup().get();
        JCVideoPlayer player = (JCVideoPlayer) watched.findViewById(R.id.videoplayer);
        // player.url starts empty and is filled once the live's data arrives. Up to 20 polls, 200
        // apart, wait for it.
        for (int i = 0; i < 20 && player.url.isEmpty(); i++) {
            Host.idle(200);
        }
        assertTrue(player.url.endsWith("files/clip-a.mp4"));
        // Starts SpecialActivity from the live screen just watched. The special must still list
        // its categories, checked by one category name.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(watched, "1", "701", "1010", "1", "专题：秋收进行时", "", "", "", "");
        SpecialActivity special = Host.next(watched, SpecialActivity.class);
        assertTrue(Host.shows(special, "一线报道"));
    }
}
