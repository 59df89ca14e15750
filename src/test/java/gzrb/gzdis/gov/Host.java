package gzrb.gzdis.gov;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import gzrb.stub.StubServer;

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
}
