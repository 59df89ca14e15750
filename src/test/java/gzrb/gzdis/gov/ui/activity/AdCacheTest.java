package gzrb.gzdis.gov.ui.activity;

import static org.junit.Assert.assertEquals;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.utils.WelcomeSysUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The splash keeps the files of the server's start-up ads for the next start (a class of its own: the downloader is a process-wide singleton). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdCacheTest {
    @Test
    public void theSplashKeepsTheAdFilesInItsCache() throws Exception {
        Host.start();
        SPUtils.put(RuntimeEnvironment.getApplication(), "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "TRUE");
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        File folder = new File(WelcomeSysUtil.getInstance().initFileRoot(splash), WelcomeSysUtil.WELCOM_FOLDER_CACHE_FILES);
        for (int i = 0; i < 50 && (folder.list() == null || folder.list().length < 2); i++) {
            Host.idle(200);
        }
        assertEquals(2, folder.list().length);
    }
}
