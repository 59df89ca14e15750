/*
 * Checks the audio item screen end to end. audio() registers the track's length with
 * ShadowMediaPlayer, builds TyAudioContentActivity for an item id and waits for its title; the
 * test then plays, pauses, likes, collects and tries to comment. Playback state is read from the
 * shared PlayerPresenter singleton, like and collection from the phone's local database, and the
 * empty comment case from a toast.
 */
package gzrb.gzdis.gov.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.updata.NewsDetailLoadInfo;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The audio screen shows the item's page in its theme tab, plays the server's track through the player presenter, and keeps its like and collection on the phone. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class AudioPlayerTest {

    /** The audio screen of an item, whose clip the device plays as lasting the item's play time. */
    static TyAudioContentActivity audio(String id, String file, int seconds, String title) throws Exception {
        // The track URL is the stub server's base plus files/ and the file name, the same URL the
        // player is later expected to hold.
        String track = Host.start().baseUrl() + "files/" + file;
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; seconds
        // become milliseconds, so 3 gives 3000, with a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TyAudioContentActivity.class).putExtra("id", id).putExtra("staue", 0).putExtra("position", 0);
        TyAudioContentActivity audio = Robolectric.buildActivity(TyAudioContentActivity.class, intent).setup().get();
        assertTrue(Host.shows(audio, title));
        return audio;
    }

    @Test
    public void playAndPauseTheServersTrack() throws Exception {
        TyAudioContentActivity audio = audio("1055", "tone-b.mp3", 3, "音频：午间新闻");
        WebView theme = (WebView) audio.findViewById(R.id.webview); // the theme tab's page
        assertTrue(Host.loadedPage(theme).data.contains("午间新闻。"));
        PlayerPresenter player = PlayerPresenter.getPlayerPresenter();
        // iv_pause toggles: the first tap starts the server's track, the second pauses it and
        // leaves the status at STATUS_PAUSED.
        Host.tap(audio, R.id.iv_pause);
        assertTrue(player.isPlaying());
        assertEquals(Host.start().baseUrl() + "files/tone-b.mp3", player.getmCurrentTrack().getPlayUrl32());
        Host.tap(audio, R.id.iv_pause);
        assertFalse(player.isPlaying());
        assertEquals(PlayerPresenter.STATUS_PAUSED, player.getPlayerStatus());

        // Like and collect are read back from the local database by item id 1055, each expected at
        // status 1.
        Host.tap(audio, R.id.iv_like);
        Host.tap(audio, R.id.iv_collect);
        NewsDetailLoadInfo kept = AppNewsDetailCollectionLikeUtils.queryNewsDetail2LocalDb(audio, "1055");
        assertEquals(1, kept.getNewsLikeStatus());
        assertEquals(1, kept.getNewsCollectionStatus());

        Host.tap(audio, R.id.iv_comment);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send)); // nothing written
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }
}
