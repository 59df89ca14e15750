/*
 * Starts playback on the audio screen, leaves that screen, and checks the floating-window service
 * it starts. The window must show the track, keep it playing, reopen the audio screen for the same
 * news id, and stop both playback and itself when closed. Robolectric does not run started
 * services, so the test builds FloatMusicService from the captured intent after faking the
 * running-task list. The floating view is reached through the private mFloatLayout field by
 * reflection, so renaming that field breaks the test.
 */
package gzrb.gzdis.gov.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The floating player the audio screen leaves behind while it plays (a class of its own: the
 * player is a process-wide singleton). The test starts the service the screen asks for, as the
 * system would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class FloatingPlayerTest {
    @Test
    public void leavingWhilePlayingLeavesAFloatingPlayerThatControlsAndReopensIt() throws Exception {
        // Opens the audio screen for news 1005 with the given track and title. That title is what
        // the floating window must show later.
        TyAudioContentActivity audio = AudioPlayerTest.audio("1005", "tone-a.mp3", 180, "音频：早安贵州");
        // The presenter is a singleton, so this handle sees the same playback state that the
        // floating window controls.
        PlayerPresenter player = PlayerPresenter.getPlayerPresenter();
        // Playback starts before the back tap, so the screen is left while playing. The asserts
        // below require that the back tap alone started both the service and MainActivity.
        Host.tap(audio, R.id.iv_pause);
        Host.tap(audio, R.id.img_back);
        Intent started = shadowOf(audio).getNextStartedService();
        assertEquals(FloatMusicService.class.getName(), started.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(audio).getNextStartedActivity().getComponent().getClassName());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(audio, MainActivity.class); // what the system reports once the audio screen is left
        // Set before the service is built, so a single task with MainActivity on top is already in
        // place when create() and startCommand run.
        shadowOf((ActivityManager) audio.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // startCommand(0, 1) passes no flags and start id 1, the values of a first start.
        FloatMusicService service = Robolectric.buildService(FloatMusicService.class, started).create().startCommand(0, 1).get();
        Field layout = FloatMusicService.class.getDeclaredField("mFloatLayout");
        layout.setAccessible(true);
        View window = (View) layout.get(service);
        Host.idle(1000);
        assertTrue(Host.texts(window).contains("音频：早安贵州"));
        // The longer idle after the title check shows that playback continues while the window
        // stays up, not only at the moment the window appears.
        Host.idle(3000);
        assertTrue("the track plays on while the window shows", player.isPlaying());

        // Tapping the title must start the audio screen again, recorded on the service's shadow,
        // with the same "id" extra of 1005.
        Host.tap(window.findViewById(R.id.tv_play_title));
        Intent reopened = shadowOf(service).getNextStartedActivity();
        assertEquals(TyAudioContentActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("1005", reopened.getStringExtra("id"));

        Host.idle(1200);
        // Closing must stop the shared player and stop FloatMusicService itself. The first is
        // checked through the singleton, the second through the service shadow.
        Host.tap(window.findViewById(R.id.iv_play_close));
        assertFalse(player.isPlaying());
        assertEquals(FloatMusicService.class.getName(), shadowOf(service).getNextStoppedService().getComponent().getClassName());
    }
}
