package gzrb.gzdis.gov;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import gzrb.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the host's part: starts the stand-in server the build's settings point the app at, starts the activity the launcher intent resolves to, lets the main looper
 * run through the splash's timed steps, taps the consent dialog's agree control as a user would,
 * follows each screen the app opens and writes a PNG of it to target/screens/.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Class<? extends Activity> first = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, launcher).setup().get();
        run(Duration.ofMillis(500));
        screen(activity);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            View agree = consent.findViewById(R.id.agree_next_btn);
            agree.performClick();
        }
        for (int step = 0; step < 4; step++) {
            run(Duration.ofSeconds(8));
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent().getClassName().equals(activity.getClass().getName())) {
                next = shadowOf(activity).getNextStartedActivity(); // the same screen started again
            }
            if (next == null) {
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            run(Duration.ofSeconds(2));
            screen(activity);
        }
    }

    /** Runs the main looper through the given time, in real-time steps that let the server's answers and the app's timers arrive. */
    private void run(Duration duration) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(duration.toMillis() / 20);
            shadowOf(Looper.getMainLooper()).idleFor(duration.dividedBy(20));
        }
    }

    private void screen(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 360;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        Canvas canvas = new Canvas(bitmap);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                canvas.drawARGB(0x66, 0, 0, 0);
                View dv = dialog.getWindow().getDecorView();
                int dw = w * 9 / 10;
                dv.measure(View.MeasureSpec.makeMeasureSpec(dw, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                dv.layout(0, 0, dw, dv.getMeasuredHeight());
                canvas.save();
                canvas.translate((w - dw) / 2f, (h - dv.getMeasuredHeight()) / 2f);
                dv.draw(canvas);
                canvas.restore();
            }
        }
        File out = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen " + out.getName());

    }
}
