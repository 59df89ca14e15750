/*
 * Checks that the settings screen's update row offers the version the main screen's check found.
 * The main screen's dialog is dismissed, the settings row is tapped, and its offer is accepted.
 * The install intent and the saved file in the main screen's SD_PATH folder are then verified.
 */
package gzrb.gzdis.gov.ui.activity;

import static gzrb.gzdis.gov.ui.activity.UpgradeTest.*;

import android.app.Dialog;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.activity.mine.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Settings' "check update" row downloads the version the main screen found (a class of its own: one download a JVM). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsUpgradeTest {
    @Test
    public void theSettingsRowDownloadsTheVersionTheMainScreenFound() throws Exception {
        Host.start();
        MainActivity main = mainChecksItsVersion();
        dialogWith(R.id.btn_pos).dismiss();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Host.tap(settings.findViewById(R.id.rl_update));
        Dialog offer = dialogWith(R.id.btn_pos);
        Host.tap(offer.findViewById(R.id.btn_pos));
        installs(settings, main.SD_PATH);
    }
}
