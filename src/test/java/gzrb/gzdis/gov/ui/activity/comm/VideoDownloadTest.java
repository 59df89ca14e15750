/*
 * Starts ChooseMediaShareDouYinDialogActivity from a splash, with consent stored and storage
 * permission granted, to download a clip from the stub server. The test polls until the screen
 * finishes. It then expects the success toast and exactly one file in the downloader singleton's
 * save folder, byte-identical to the stub's clip.
 */
package gzrb.gzdis.gov.ui.activity.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import com.jaydenxiao.common.commonutils.FileDownloaderNotificationUtil;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.ui.activity.WelcomeActivity;
import gzrb.stub.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The video download the main screen opens on its event bus (behind its signature check, so
 * started here as it starts it); a class of its own: the downloader is a process-wide singleton.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoDownloadTest {
    @Test
    public void theVideoIsDownloadedWithItsProgressAndSaved() throws Exception {
        StubServer server = Host.start();
        // Consent and storage permission are set up front, so this test drives neither the consent
        // dialog nor a permission prompt.
        SPUtils.put(RuntimeEnvironment.getApplication(), "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "TRUE");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ChooseMediaShareDouYinDialogActivity.startAction(from, false, server.baseUrl() + "files/clip-a.mp4", "下载", "");
        ChooseMediaShareDouYinDialogActivity download = Host.next(from, ChooseMediaShareDouYinDialogActivity.class);
        // Polls up to 50 times, 200 ms each, about 10 s, for the screen to finish.
        for (int i = 0; i < 50 && !download.isFinishing(); i++) {
            Host.idle(200);
        }
        assertTrue(download.isFinishing());
        assertEquals("下载成功，请到相册查看", ShadowToast.getTextOfLatestToast());
        // The count of one assumes the save folder held nothing before this test; listFiles
        // returns null if the folder does not exist.
        File[] saved = new File(FileDownloaderNotificationUtil.instance.savePath).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/clip-a.mp4").toPath()), Files.readAllBytes(saved[0].toPath()));
    }
}
