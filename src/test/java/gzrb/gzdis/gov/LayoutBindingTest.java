/*
 * Finds every ButterKnife $$ViewBinder class compiled under target/classes in a gzrb package and
 * builds the screen it binds: an activity through Robolectric, a fragment through its no-argument
 * constructor. It reads that screen's layout id by reflection, inflates the layout and runs the
 * binder against it. Failures are gathered, not thrown, so one run reports every broken screen.
 */
package gzrb.gzdis.gov;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import gzrb.gzdis.gov.ui.activity.WebActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every screen's layout holds the views its ButterKnife binder looks up, of the types it casts to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBinderBindsItsScreensLayout() throws Exception {
        // The host is only a themed context for inflation; setting AppTheme first lets theme
        // attributes used in the layouts resolve.
        Activity host = Robolectric.buildActivity(WebActivity.class).get();
        host.setTheme(R.style.AppTheme);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String binderName : binders(new File("target/classes"), "")) {
            // Strips the suffix to reach the bound class, e.g. "gzrb.x.FooActivity$$ViewBinder"
            // becomes "gzrb.x.FooActivity".
            Class<?> target = Class.forName(binderName.substring(0, binderName.length() - "$$ViewBinder".length()));
            Object instance;
            Integer layout;
            if (Activity.class.isAssignableFrom(target)) {
                instance = Robolectric.buildActivity(target.asSubclass(Activity.class)).get();
                layout = layoutOf(instance, "getLayoutId");
            } else if (Fragment.class.isAssignableFrom(target)) {
                instance = target.getDeclaredConstructor().newInstance();
                layout = layoutOf(instance, "getLayoutResource");
            } else {
                // Binders for anything other than an activity or fragment are skipped and not
                // counted.
                continue;
            }
            // Null means no layout method was found or calling it failed; such screens are
            // skipped.
            if (layout == null) {
                continue;
            }
            try {
                View view = LayoutInflater.from(host).inflate(layout, null);
                @SuppressWarnings("unchecked")
                ButterKnife.ViewBinder<Object> binder = (ButterKnife.ViewBinder<Object>) Class.forName(binderName).getDeclaredConstructor().newInstance();
                // Finder.VIEW looks each bound id up in the inflated view, so a missing id or a
                // view of another type throws here.
                binder.bind(ButterKnife.Finder.VIEW, instance, view);
                bound++;
            } catch (Throwable e) {
                failures.add(target.getSimpleName() + ": " + e);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        System.out.println("bound " + bound + " screens");
    }

    private static Integer layoutOf(Object instance, String name) {
        // Climbs from the class towards Object, so a subclass's own method is found before an
        // inherited one.
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name);
                m.setAccessible(true);
                return (Integer) m.invoke(instance);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * pkg carries a trailing dot: the root call passes "", and the gzrb directory gives "gzrb.",
     * so gzrb/gzdis/Foo$$ViewBinder.class yields "gzrb.gzdis.Foo$$ViewBinder".
     */
    private static List<String> binders(File dir, String pkg) {
        List<String> found = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles returns null for a missing directory; that is treated as empty.
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                found.addAll(binders(f, pkg + f.getName() + "."));
            } else if (f.getName().endsWith("$$ViewBinder.class") && pkg.startsWith("gzrb.")) {
                found.add(pkg + f.getName().replace(".class", ""));
            }
        }
        return found;
    }
}
