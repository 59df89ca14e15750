/*
 * Opens NeedPermissionDialogActivity with "0" from a splash whose consent dialog was accepted. It
 * checks that the storage row is shown and the location row hidden. It then checks that the next
 * button requests WRITE_EXTERNAL_STORAGE.
 */
package gzrb.gzdis.gov.ui.activity.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.activity.WelcomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the main screen opens on its event bus (behind its signature check, so started here as it
 * starts it): the permission explainer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PermissionExplainerTest {
    /**
     * Starts the stub, resumes the splash, waits 500 ms for the consent dialog and accepts it; the
     * returned splash is the activity the explainer is started from.
     */
    private Activity agreed() throws Exception {
        Host.start();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Host.idle(500);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree_next_btn));
        Host.idle(500);
        return splash;
    }

    @Test
    public void theExplainerTellsWhyStorageIsNeededAndAsksForIt() throws Exception {
        Activity from = agreed();
        NeedPermissionDialogActivity.startAction(from, "0");
        NeedPermissionDialogActivity explainer = Host.next(from, NeedPermissionDialogActivity.class);
        assertEquals(View.VISIBLE, explainer.findViewById(R.id.root_pop_layout).getVisibility());
        assertEquals(View.VISIBLE, explainer.findViewById(R.id.rl_permission_storage).getVisibility());
        assertEquals(View.GONE, explainer.findViewById(R.id.rl_permission_location).getVisibility());

        // After 500 ms of looper time, the last permission request recorded by the explainer's
        // shadow must include storage.
        Host.tap(explainer.findViewById(R.id.next_btn));
        Host.idle(500);
        String[] asked = shadowOf(explainer).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
