package gzrb.gzdis.gov;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gzrb.stub.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part that Robolectric does not do by itself: starts the stand-in server the build's
 * settings point the app at, and binds each library service the manifest declares (the ones the
 * app binds; its own services are only started) to the binder the service itself hands out, as
 * the system would when the app binds it.
 */
public final class Host {
    private Host() {
    }

    public static StubServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services) {
            if (info.name.startsWith(app.getPackageName())) {
                continue;
            }
            ComponentName name = new ComponentName(app.getPackageName(), info.name);
            Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
            Intent intent = new Intent().setComponent(name);
            IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
            }
        }
        return StubServer.shared();
    }

    /** Lets the given time pass, for the main looper and in real time, so that answers and timers arrive. */
    public static void idle(long millis) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(Math.max(10, millis / 40));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 20));
        }
    }

    /** Builds the activity the given one started last, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The texts the view shows, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Waits up to five seconds for the activity to show the text. */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 25 && !texts(activity.getWindow().getDecorView()).contains(text); i++) {
            idle(200);
        }
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
