/*
 * Click listener for the "立即升级" (upgrade now) button of the upgrade dialog. It takes the same
 * join-point route as the other dialog listener: the body runs, and then ClickEventAspect sortData
 * runs unless MyAspectUtil vetoes it. The body picks the update path. If any app store is
 * installed, the first store opens this app's detail page. Otherwise a finished download
 * (loading_process 100) is installed, and on API 26 and above that happens only when install
 * permission is granted; if it is not, the permission settings open. An unfinished download shows
 * an error toast.
 */
package gzrb.gzdis.gov.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.utils.AppMarketUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

class MainActivity$17$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Holds the handler that created the dialog; the body reaches the activity through
     * handler.mainActivity.
     */
    final MainActivityHandler handler;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MainActivity.java", MainActivity$17$2.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.MainActivity$17$2",
                        "android.view.View", "v", "", "void"), 1238);
    }

    MainActivity$17$2(MainActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this,
                v);
        onClickWithAdvice(this, v, joinPoint, ClickEventAspect
                .aspectOf(), (ProceedingJoinPoint) joinPoint, v);
    }

    private static final void onClickWithAdvice(final MainActivity$17$2 clazz,
            View v, final JoinPoint joinPoint,
            final ClickEventAspect aspectClass, final ProceedingJoinPoint pjp, View target) {
        try {
            try {
                Signature signature = pjp.getSignature();
                String className = signature.getDeclaringType()
                        .getSimpleName();
                // The update action runs first, and the aspect filter after it only controls
                // whether sortData is called.
                onClickBody(clazz, v, pjp);

                Object[] args = pjp.getArgs();
                if (args.length > 0 && args[0] instanceof View) {
                    View v1 = (View) args[0];
                    // 单击事件调用，需要添加你自己的冲突代码
                    if (MyAspectUtil.doNotRunOnClickViewEvent(className, v1.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspectClass,
                            pjp, className, v1);
                }
                return;
            } catch (Throwable e) {
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static final void onClickBody(MainActivity$17$2 clazz, View v, JoinPoint joinPoint) {
        MainActivity activity = clazz.handler.mainActivity;
        List<String> stores = AppMarketUtil.checkHasAppStores(activity);
        boolean canInstall = false;
        // A null list and an empty list are both treated as having no store, so they fall through
        // to the local apk path.
        if (stores != null && stores.size() > 0) {
            // Update through the first installed app store
            AppMarketUtil.launchAppDetailByAppStore(activity, activity.getPackageName(),
                    "" + stores.get(0));
        } else if (MainActivity.loading_process == 100) {
            // canRequestPackageInstalls exists only from API 26, so older devices install the apk
            // straight away.
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    canInstall = activity.getPackageManager().canRequestPackageInstalls();
                } catch (Exception e) {}
                if (canInstall) {
                    activity.inStallApk();
                } else {
                    activity.startInstallPermissionSettingActivity();
                }
            } else {
                activity.inStallApk();
            }
        } else {
            // Reached when no store exists and the download has not hit 100; for example,
            // loading_process 87 shows "文件下载出错，请重新下载" and starts nothing.
            Toast.makeText(activity, "文件下载出错，请重新下载", Toast.LENGTH_SHORT).show();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the caught throwable is thrown unchanged and needs no
        // throws clause.
        throw (T) thrown;
    }
}
