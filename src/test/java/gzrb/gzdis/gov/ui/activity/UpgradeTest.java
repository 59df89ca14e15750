/*
 * Covers the ordinary upgrade from the version endpoint and holds the helpers that the forced and
 * settings upgrade tests import statically. mainChecksItsVersion calls the main screen's private
 * updateVersion by reflection, and dialogWith polls for the dialog that answers it. installs then
 * checks the install intent and compares the saved APK with the stub's file.
 */
package gzrb.gzdis.gov.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The upgrade from the server's version-index: the main screen asks for it behind its signature
 * check (so started here where that screen starts it). One download a class: the downloader is a
 * process-wide singleton.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpgradeTest {
    /**
     * The %s is filled with force_update_status; ForcedUpgradeTest sends "1", and the other tests
     * do not configure this payload at all.
     */
    static final String VERSION = "{\"version\": \"651\", \"version_name\": \"6.5.1\", \"info\": \"修复已知问题\", \"file_size\": \"1KB\","
            + " \"downurl\": \"/files/app.apk\", \"onlie_downurl\": \"/files/app.apk\", \"down_status\": \"0\", \"force_update_status\": \"%s\"}";

    static MainActivity mainChecksItsVersion() throws Exception {
        MainActivity main = Host.mainScreen();
        // Lets the shadow package manager allow package installs, so that permission is already
        // granted when the install step runs.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        Method update = MainActivity.class.getDeclaredMethod("updateVersion");
        update.setAccessible(true);
        update.invoke(main);
        return main;
    }

    static Dialog dialogWith(int id) throws Exception {
        // Polls up to 50 times, with 200 ms of looper time each, and looks only at the most recent
        // dialog, which must be showing and contain the given button.
        for (int i = 0; i < 50; i++) {
            Host.idle(200);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog with its button");
    }

    static void installs(Activity screen, String folder) throws Exception {
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider under its apk path, and the file saved
        // in the given folder must match the stub's bytes exactly.
        assertEquals("content://gzrb.gzdis.gov.fileprovider/apk/gzdisGov.apk", install.getDataString());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/app.apk").toPath()),
                Files.readAllBytes(new File(folder, "gzdisGov.apk").toPath()));
    }

    @Test
    public void aNormalUpdateDownloadsSilentlyThenOffersTheInstall() throws Exception {
        Host.start();
        MainActivity main = mainChecksItsVersion();
        Dialog offer = dialogWith(R.id.btn_pos);
        assertEquals(true, Host.texts(offer.getWindow().getDecorView()).contains("检查到可升级版本：6.5.1\n大小：1KB\n本次更新内容：\n修复已知问题"));
        Host.tap(offer.findViewById(R.id.btn_pos));
        installs(main, main.SD_PATH);
    }

}
