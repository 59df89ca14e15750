/*
 * Keeps TrackerApp's selected main tab index in step with MainActivity.setSelectTab and reports
 * how long the previous main tab was shown. An index of -1 means no tab has been recorded yet. It
 * also stores in MyAspectUtil the URL that the report fragment loads.
 */
package gzrb.gzdis.gov.aspectjx;

import com.jaydenxiao.common.commaop.TrackerApp;

import gzrb.gzdis.gov.ui.activity.MainActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class MainTabSelectedAspect {

    /**
     * Single shared instance, created in the static initializer and returned by aspectOf.
     */
    public static MainTabSelectedAspect ajc$perSingletonInstance;

    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new MainTabSelectedAspect();
    }

    public static MainTabSelectedAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.MainTabSelectedAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }



    // 监听主界面的Tab切换事件
    @AfterReturning(value = "execution(* gzrb.gzdis.gov.ui.activity.MainActivity.setSelectTab(..)) && target(activity)  && args(tabIndex)")
    public void setMainActivityTabIndex(MainActivity activity, int tabIndex) {

        int clickActivityPosition = TrackerApp.getInstance().getSelectedMainTabIndex();


        // On the first recorded selection, only the start time is set. Example: setSelectTab(0)
        // stores the time; a later setSelectTab(2) reports with tabIndex 2 and previous index 0.
        if(-1== clickActivityPosition) {
            TrackerApp.getInstance().setStartMainTabTime(MyAspectUtil.getSysCurrTimeMillisL());
        }

        if (-1 != clickActivityPosition && clickActivityPosition != tabIndex) {

            // Reselecting the same tab sends nothing.
            MyAspectUtil.sendViewModuleDurationData(activity, tabIndex, clickActivityPosition);

        }

        // Updated last, so the duration report above still sees the previous index.
        TrackerApp.getInstance().setSelectedMainTabIndex(tabIndex);
    }



    // 记录举报页面加载的URL
    @AfterReturning(value = "execution(* gzrb.gzdis.gov.ui.fragment.main.DoReportNewsFragment.loadDataURL(..)) && args(urlParam)")
    public void  getMainActivityDoReportLoadDataURL(JoinPoint joinPoint, String urlParam) {

        // The URL is kept in a static field that other code in MyAspectUtil can read.
        MyAspectUtil.MAIN_BASE_REPORT_12388_URL = urlParam;
    }

}
