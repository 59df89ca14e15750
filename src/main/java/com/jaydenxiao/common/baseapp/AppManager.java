/*
 * Process-wide stack of open activities. BaseActivity adds itself in onCreate and leaves in
 * onDestroy. Callers can read the top activity, finish one or all of them, test for a class, or
 * exit the app.
 */
package com.jaydenxiao.common.baseapp;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * des:activity管理，保存打开中的activity栈
 */
public class AppManager {
    /**
     * Created together with the singleton in getAppManager, so any instance method sees a non-null
     * stack.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
            activityStack = new Stack<>();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 栈顶的activity，栈为空时为null */
    public Activity currentActivity() {
        // lastElement is the most recently added activity.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 结束栈顶的activity */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // The isFinishing check avoids a second finish when the activity is already closing,
            // as when this is called from onDestroy.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 出栈但不结束 */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void finishAllActivity() {
        // Loops over a copy so that removals from the stack cannot disturb the iteration; the
        // clear afterwards empties the stack before any onDestroy callback runs.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /** 栈中是否有该类的activity */
    public boolean isAddActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Exact class match only: an instance of a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public int getActicitySize() {
        return activityStack.size();
    }

    /**
     * 退出应用
     *
     * @param isBackground 是否保留后台进程
     */
    public void AppExit(Context context, Boolean isBackground) {
        finishAllActivity();
        // isBackground is a boxed Boolean unboxed here, so null throws NullPointerException; true
        // keeps the process alive after every page has finished.
        if (!isBackground) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
