/*
 * Checks a forced upgrade: with force_update_status "1" the version check shows a dialog whose OK
 * button starts the download. The test then waits for the install screen and expects the progress
 * bar at 100 and the saved APK to match the stub's file. It uses VERSION and the helpers from
 * UpgradeTest.
 */
package gzrb.gzdis.gov.ui.activity;

import static gzrb.gzdis.gov.ui.activity.UpgradeTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.widget.NumberProgressBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A forced upgrade: the progress dialog, then the install (a class of its own: one download a JVM). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForcedUpgradeTest {
    @Test
    public void aForcedUpdateShowsItsProgressThenInstalls() throws Exception {
        Host.start().configure("version", String.format(VERSION, "1"));
        MainActivity main = mainChecksItsVersion();
        Dialog forced = dialogWith(R.id.btn_ok);
        Host.tap(forced.findViewById(R.id.btn_ok));
        // Polls up to 50 times, 200 ms each, about 10 s; peek leaves the intent queued so installs
        // can read it.
        for (int i = 0; i < 50 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Host.idle(200);
        }
        assertEquals(100, ((NumberProgressBarView) forced.findViewById(R.id.npb)).getProgress());
        installs(main, main.SD_PATH);
    }
}
