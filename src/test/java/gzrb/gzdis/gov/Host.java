package gzrb.gzdis.gov;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.security.RSASecurity;

import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.api.CommeApi;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.stub.StubServer;

import java.lang.reflect.Field;
import java.util.Map;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import rx.Subscriber;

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
        // The device's storage is mounted and has room (Robolectric reports neither), as the downloader and savers check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // The Api singletons outlive a test; a new device starts them afresh.
        for (Class<?> api : new Class<?>[]{Api.class, CommeApi.class}) {
            for (Field field : api.getDeclaredFields()) {
                if (field.getType() == api) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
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

    /** Registers a new phone number through the app's Api and keeps its session as the login screens do; returns the number. */
    public static String signIn(Activity activity) throws Exception {
        Result<Object> config = new Result<>();
        CommeApi.getInstance(activity).getRsaPublicKeyFromServer(config);
        String key = RSASecurity.replaceRsaPublickFormalt(((Map<?, ?>) config.get()).get("rsa_public_key").toString());
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        Result<LoginInfo> registered = new Result<>();
        Api.getInstance(activity).register(registered, mobile, RSASecurity.encryptPublicKey("secret1", key),
                RSASecurity.encryptPublicKey("secret1", key), "");
        SPUtils.put(activity, "token", registered.get().getToken());
        SPUtils.put(activity, "member_id", registered.get().getUid());
        SPUtils.put(activity, "phone", mobile);
        return mobile;
    }

    /** Waits on the main looper, where the Api delivers, for the one value a call sends on. */
    public static class Result<T> extends Subscriber<T> {
        final List<T> values = new ArrayList<>();
        Throwable error;
        boolean done;

        @Override
        public void onCompleted() {
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        @Override
        public void onNext(T t) {
            values.add(t);
        }

        public T get() throws Exception {
            long end = System.currentTimeMillis() + 20000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (error != null) {
                throw new AssertionError(error);
            }
            return values.get(0);
        }
    }

    /** Lets the given time pass, for the main looper and in real time, so that answers and timers arrive. */
    public static void idle(long millis) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(Math.max(10, millis / 40));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 20));
        }
    }

    /** A tap as a user makes it: a second apart from the last, so that no double-tap guard drops it. */
    public static void tap(Activity screen, int id) throws Exception {
        idle(1200);
        tap(screen.findViewById(id));
        idle(1500);
    }

    /**
     * Clicks the control as a finger does, once it can be reached: a scrolling parent brings it into sight, and it must
     * be shown, lie inside its window at least 24 px each way, and draw a word or a picture (itself or a child).
     */
    public static void tap(View control) {
        View root = control.getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            // A window placed past the screen's edge is kept on it, at that edge, as the window manager does (Robolectric leaves it off).
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) root.getLayoutParams();
            if (at.y >= root.getResources().getDisplayMetrics().heightPixels) {
                at.gravity = Gravity.BOTTOM;
                at.y = 0;
                ((WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, at);
            }
        }
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String name = control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceEntryName(control.getId());
        org.junit.Assert.assertTrue(name + " is not shown", control.isShown());
        Rect seen = new Rect(0, 0, control.getWidth(), control.getHeight());
        for (View view = control; view.getParent() instanceof View; view = (View) view.getParent()) {
            View parent = (View) view.getParent();
            seen.offset(view.getLeft() - parent.getScrollX(), view.getTop() - parent.getScrollY());
            if (!seen.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                seen.setEmpty();
            }
        }
        org.junit.Assert.assertTrue(name + " does not lie inside its window with a size: " + seen, seen.width() >= 24 && seen.height() >= 24);
        org.junit.Assert.assertTrue(name + " draws neither a word nor a picture", draws(control));
        control.performClick();
    }

    private static boolean draws(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || java.util.Arrays.stream(((TextView) view).getCompoundDrawables()).anyMatch(java.util.Objects::nonNull))) {
            return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (draws(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return view.getBackground() != null || !view.getClass().getName().startsWith("android.");
    }

    /** Builds the activity the given one started last, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A long press as a finger makes it on the page a pager shows: down, held past the long-press time, up. */
    public static void longPress(android.support.v4.view.ViewPager pager, int id) throws InterruptedException {
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i).findViewById(id);
            }
        }
        long now = android.os.SystemClock.uptimeMillis();
        shown.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        idle(1000);
        shown.dispatchTouchEvent(android.view.MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 50, 50, 0));
    }

    /** The page the web view was given, once it has been given one. */
    public static ShadowWebView.LoadDataWithBaseURL loadedPage(android.webkit.WebView web) throws InterruptedException {
        for (int i = 0; i < 20 && shadowOf(web).getLastLoadDataWithBaseURL() == null; i++) {
            idle(300);
        }
        return shadowOf(web).getLastLoadDataWithBaseURL();
    }

    /** The main screen of a reader who agreed to the terms earlier. */
    public static gzrb.gzdis.gov.ui.activity.MainActivity mainScreen() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "TRUE");
        return Robolectric.buildActivity(gzrb.gzdis.gov.ui.activity.MainActivity.class).setup().get();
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
        boolean shown = texts(activity.getWindow().getDecorView()).contains(text);
        if (!shown) {
            System.out.println("not shown: " + text + " in " + activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView()));
        }
        return shown;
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
