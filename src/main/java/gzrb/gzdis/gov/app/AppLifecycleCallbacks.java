/*
 * Tracks this app's own activities through the Android activity lifecycle to time launches and to
 * detect moves between foreground and background. A created count (activityCount) and a started
 * count (account) go up in onActivityCreated and onActivityStarted and go down in the matching
 * destroy and stop callbacks. onActivityResumed turns the recorded timestamps into durations. Each
 * state change is stored here, passed to an optional BackgroundStateListener and forwarded to
 * AppAppLifecycleCallbacksAspect. A static list keeps tracked activities in creation order, so the
 * static getters can return the newest one and the one before it.
 */
package gzrb.gzdis.gov.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.jaydenxiao.common.commonutils.LogUtils;

import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.ui.activity.WelcomeActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = AppLifecycleCallbacks.class.getSimpleName();
    private static final String PACKAGE_NAME = "gzrb.gzdis.gov";
    /**
     * Shared instance, created lazily by either build overload while holding lockObj.
     */
    private static AppLifecycleCallbacks singleton;

    private static final Object lockObj = new Object();

    /**
     * Tracked activities are added on create and removed on stop or destroy, so a stopped activity
     * leaves this set while still counted in activityCount.
     */
    private Set<Activity> activitySet = new HashSet<>();
    /**
     * Taken when the created count becomes 1; it is the start point for the first-start and
     * cold-start durations.
     */
    private long coldStartTime;
    /**
     * Taken whenever the started count goes from 0 to 1.
     */
    private long hotStartTime = 0;
    /**
     * Tracked activities created and not yet destroyed.
     */
    private int activityCount = 0;
    /**
     * Tracked activities started and not yet stopped; 0 is treated as background.
     */
    private int account = 0;
    private boolean isRunInBackground = false;
    private long coldStartDuration;
    private long hotStartDuration;
    private long firstStartDuration;
    private BackgroundStateListener backgroundStateListener;
    /**
     * Static so the static getters can read it, and kept in creation order. It is set to null when
     * the last tracked activity is destroyed and rebuilt by addActivity.
     */
    private static List<Activity> activities;

    /**
     * Replaces the static list, but build only calls this while singleton is null.
     */
    private AppLifecycleCallbacks() {
        activities = new LinkedList<>();
    }

    // 单例模式
    public static AppLifecycleCallbacks build() {
        synchronized (lockObj) {
            if (singleton == null) {
                singleton = new AppLifecycleCallbacks();
            }
            return singleton;
        }
    }

    /**
     * Returns the same singleton as build(), then installs the listener, replacing any earlier
     * one; passing null removes it.
     */
    public static AppLifecycleCallbacks build(BackgroundStateListener listener) {
        if (singleton == null) {
            synchronized (lockObj) {
                if (singleton == null) {
                    singleton = new AppLifecycleCallbacks();
                }
            }
        }
        singleton.setBackgroundStateListener(listener);
        return singleton;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.logd(TAG, "========================= 当前的onActivityCreated：" + activity.getClass().getSimpleName());

        // Only activities that resolve to this package and are not excluded helpers are counted;
        // other activities still reach the aspect below.
        if (isActivityFromSpecificPackage(activity)) {
            addActivity(activity);
            activitySet.add(activity);
            activityCount++;
            // A count of 1 means this is the first tracked activity alive, so the cold-start clock
            // begins here.
            if (activityCount == 1) {
                coldStartTime = System.currentTimeMillis();
            }
        }

        // Runs for every activity, tracked or not.
        AppAppLifecycleCallbacksAspect.aspectOf().onActivityCreatedAspect(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isActivityFromSpecificPackage(activity)) {
            account++;
            LogUtils.logd(TAG + "===== " + activity.getIntent().getFlags() + "==========isTaskRoot=======" + activity.isTaskRoot());
            if (isRunInBackground && !activity.isTaskRoot() && !AppStatusUtils.hasAgreeAgreementInfoFlag(activity)) {
                setAppIsRunInBackground(activity, false);
                LogUtils.logd(TAG + "========================= 当前的Activity： 后台》》》前台，在此进行相应操作 " + activity.getClass().getSimpleName());
            }

            // The 0-to-1 step of the started count marks a return to the foreground. It starts the
            // hot-start clock and tells the listener false, even when the branch above has already
            // notified it.
            if (1 == account) {
                hotStartTime = System.currentTimeMillis();
                if (backgroundStateListener != null) {
                    backgroundStateListener.onBackgroundStateChanged(false);
                }
                LogUtils.logd(TAG + "========================= 当前的Activity 检查是否是热启动： 后台》》》前台，在此进行相应操作 " + activity.getClass().getSimpleName());

            }
        }


        AppAppLifecycleCallbacksAspect.aspectOf().onActivityStartedAspect(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Exceptions while computing durations are logged and not rethrown from the callback.
        try {
            if (isActivityFromSpecificPackage(activity)) {
                long now = System.currentTimeMillis();
                // Durations are recorded only while exactly one tracked activity exists. A
                // WelcomeActivity records cold start, plus first start when its flag is set; any
                // other activity records hot start when exactly one is started. Example: the first
                // create is at 1000 ms and WelcomeActivity resumes at 1800 ms, so
                // coldStartDuration is 800.
                if (1 == activityCount) {
                    if (activity != null && activity instanceof WelcomeActivity) {
                        if (((WelcomeActivity) activity).isFirstUseAppStartFlag()) {
                            //首次启动
                            setAppFirstStartDuration(activity, this.coldStartTime, now);
                        }
                        //冷启动
                        setAppColdStartDuration(activity, this.coldStartTime, now);
                    } else if (1 == account) {//热启动
                        setAppHotStartDuration(activity, this.hotStartTime, now);
                    }
                }
            }
        } catch (Exception e) {
            // 捕获并处理异常
            Log.e(TAG, "Error occurred: " + e.getMessage());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only forwarded; the counts change on stop.
        AppAppLifecycleCallbacksAspect.aspectOf().onActivityPausedAspect(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isActivityFromSpecificPackage(activity)) {
            activitySet.remove(activity);
            account--;
            // Example: two tracked activities are started and then both stopped, so the count goes
            // 2 to 1 to 0. Only the second stop sets background and notifies the listener.
            if (account == 0) {//后台
                setAppIsRunInBackground(activity, true);
                LogUtils.logd(TAG + "========================= 当前的Activity： 前台》》》后台，在此进行相应操作 " + activity.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isActivityFromSpecificPackage(activity)) {
            activitySet.remove(activity);
            activityCount--;
            // When the last tracked activity is destroyed after the app went to background, the
            // exit mark is recorded; setAppExistMark writes true into isRunInBackground.
            if (activityCount < 1 && isRunInBackground) {
                setAppExistMark(activity, true);
                LogUtils.logd(TAG + "========================= 当前正常点击退出APP");
            }


            if (activities.contains(activity)) {
                activities.remove(activity);
            }

            // Emptying the list nulls it, so the getters return null until addActivity creates a
            // new list.
            if (activities.size() == 0) {
                activities = null;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    //统计App首次启动耗时
    public void setAppFirstStartDuration(Activity activity, long coldStartTime, long now) {
        // Each of the three duration setters subtracts the given start from now, stores the result
        // in a field and forwards the raw timestamps to the aspect.
        firstStartDuration = now - coldStartTime;
        AppAppLifecycleCallbacksAspect.aspectOf().setAppFirstStartDuration(activity, coldStartTime, now);
    }

    //统计App冷启动耗时
    public void setAppColdStartDuration(Activity activity, long coldStartTime, long now) {
        coldStartDuration = now - coldStartTime;
        AppAppLifecycleCallbacksAspect.aspectOf().setAppColdStartDuration(activity, coldStartTime, now);
    }

    //统计App热启动耗时
    public void setAppHotStartDuration(Activity activity, long hotStartTime, long now) {
        hotStartDuration = now - hotStartTime;
        AppAppLifecycleCallbacksAspect.aspectOf().setAppHotStartDuration(activity, hotStartTime, now);
    }

    //统计App运行在后台和前台的
    public boolean setAppIsRunInBackground(Activity activity, boolean isRunInBackground) {
        // Stores the flag, tells the listener, forwards it to the aspect and returns the stored
        // value.
        this.isRunInBackground = isRunInBackground;
        if (backgroundStateListener != null) {
            backgroundStateListener.onBackgroundStateChanged(this.isRunInBackground);
        }
        AppAppLifecycleCallbacksAspect.aspectOf().setAppIsRunInBackground(activity, isRunInBackground);
        return this.isRunInBackground;
    }

    //记录App存活标记的
    public boolean setAppExistMark(Activity activity, boolean status) {
        // Writes status into isRunInBackground without telling the listener, then forwards it to
        // the aspect.
        this.isRunInBackground = status;
        AppAppLifecycleCallbacksAspect.aspectOf().setAppExistMarkAspect(activity, status);
        return this.isRunInBackground;
    }

    private boolean isActivityFromSpecificPackage(Activity activity) {
        // Resolves an explicit intent for the activity's own class to find the package that
        // declares it.
        Intent intent = new Intent(activity, activity.getClass());
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        // An activity whose local class name contains AssistActivity or WXEntryActivity is never
        // tracked, whatever its package.
        boolean isExcludeAssistActivity = activity.getLocalClassName() != null && (activity.getLocalClassName().contains("AssistActivity") || activity.getLocalClassName().contains("WXEntryActivity"));
        if (isExcludeAssistActivity) {
            return false;
        }
        // resolveActivity yields null when nothing matches, which also excludes the activity.
        return info != null && info.activityInfo.packageName.equals(PACKAGE_NAME);
    }

    /**
     * Receives true when the started count drops to zero, and false when it rises to one or when
     * the return branch in onActivityStarted runs.
     */
    public interface BackgroundStateListener {
        void onBackgroundStateChanged(boolean isInBackground);
    }

    public void addActivity(Activity activity){
        if (activities == null) {
            activities = new LinkedList<>();
        }
        activities.add(activity);
    }


    /**
     * build() makes sure the constructor has run at least once; the result is the most recently
     * created tracked activity still alive, or null.
     */
    public static Activity getLatestActivity(){
        build();
        if (activities == null) {
            return null;
        }
        int size = activities.size();
        if (size == 0) {
            return null;
        }
        return activities.get(size - 1);
    }

    /**
     * 获取当前前一个Activity
     */
    public static Activity getPreviousActivity() {
        build();
        if (activities == null) {
            return null;
        }
        int size = activities.size();
        if (size < 2) {
            return null;
        }

        // The second-to-last entry: with Welcome, Main and Detail in the list, this returns Main.
        return activities.get(size - 2);
    }


    public void setBackgroundStateListener(BackgroundStateListener backgroundStateListener) {
        this.backgroundStateListener = backgroundStateListener;
    }
}
