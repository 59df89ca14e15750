/*
 * Starts the splash once and waits until the start-up ads' files appear in the splash's cache
 * folder. A second splash on the same application then starts AdvertiseActivity with ads whose
 * paths lie in that folder. The test checks that the ad image view ends up drawing a Glide-loaded
 * image.
 */
package gzrb.gzdis.gov.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.AdvertiseBean;
import gzrb.gzdis.gov.utils.WelcomeSysUtil;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The splash keeps the files of the server's start-up ads, and the next start draws them (a class of its own: the downloader is a process-wide singleton). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdCacheTest {
    @Test
    @SuppressWarnings("unchecked")
    public void theSplashKeepsTheAdFilesInItsCacheAndTheNextStartDrawsThem() throws Exception {
        // Marks the terms as agreed, as Host.mainScreen does, so the splash starts as for a
        // returning reader.
        Host.start();
        SPUtils.put(RuntimeEnvironment.getApplication(), "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "TRUE");
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        File folder = new File(WelcomeSysUtil.getInstance().initFileRoot(splash), WelcomeSysUtil.WELCOM_FOLDER_CACHE_FILES);
        // Polls for up to 50 × 200 ms = 10 s; list() is null until the folder exists.
        for (int i = 0; i < 50 && (folder.list() == null || folder.list().length < 2); i++) {
            Host.idle(200);
        }
        assertEquals(2, folder.list().length);

        // Same application and cache folder, so this start can use the files the first one kept.
        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get(); // the next start
        // Lets the splash's timed steps run so it starts the next activity.
        Host.idle(3000);
        // Host.next checks that the started activity is AdvertiseActivity and builds it from the
        // started intent.
        AdvertiseActivity ads = Host.next(next, AdvertiseActivity.class);
        String shown = ((List<AdvertiseBean.AdsListBean>) ads.getIntent().getSerializableExtra("ads_list")).get(0).getApd_filepath();
        // A path under the cache folder shows the ad points at a local file and not a remote
        // address.
        assertTrue(shown, shown.startsWith(folder.getPath()));
        // Gives the image load a second to finish on the main looper.
        Host.idle(1000);
        // the cached file is drawn, faded in over the placeholder
        Drawable drawn = ((ImageView) ads.findViewById(R.id.img_advertise)).getDrawable();
        // Layer 1 of the transition is the loaded image, so its Glide class name shows that the
        // file was decoded by Glide.
        assertTrue(String.valueOf(drawn), ((TransitionDrawable) drawn).getDrawable(1).getClass().getSimpleName().startsWith("Glide"));
    }
}
