package gzrb.gzdis.gov.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.AspectConfig;
import gzrb.gzdis.gov.ui.activity.mine.TextSizeActivity;
import gzrb.gzdis.gov.ui.activity.news.PaperShowDetailActivity;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rules the screens rest on: the genuine-copy check, the article page's picture bridge and the warning when another app comes in front. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    @Test
    public void theSignatureCheckPassesOnlyTheCertificateWhoseDigestIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] certificate = {0x30, 0x03, 0x02, 0x01, 0x07};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(certificate)};
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(certificate)) {
            md5.append(String.format("%02X:", b));
        }

        assertTrue(new AppSignCheckUtil(app, md5.toString()).checkByMd5());
        assertFalse(new AppSignCheckUtil(app, "7c3268e8ca1f4a2011e5f839e8f6ad09").checkByMd5());
    }

    @Test
    public void aPictureTappedInAnArticleOpensThePictureViewerAtThatPicture() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new JavaScriptObject(page).jsCallBack("{\"img_url\":[\"/a.png\",\"/b.png\"],\"this_ck\":1}");

        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(PaperShowDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("/b.png", viewer.getStringArrayListExtra("url").get(viewer.getIntExtra("position", -1)));
    }

    @Test
    public void aScreenLeftForAnotherAppWarnsAndTheWarningsThreadThenEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "TRUE");
        AspectConfig.initTrackerApp(app, true); // as the consent dialog's agree does
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>()); // this app is not in front
        Robolectric.buildActivity(TextSizeActivity.class).setup().pause().stop();
        Host.idle(1000);
        assertEquals(app.getString(R.string.activity_safe_warning, app.getString(R.string.app_name)), ShadowToast.getTextOfLatestToast());
        Thread warning = null;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(BaseActivity.class.getName() + "$")) {
                    warning = thread.getKey();
                }
            }
        }
        assertNotNull(warning);
        Host.idle(5000);
        warning.join(2000);
        assertFalse(warning.isAlive());
    }
}
