/*
 * Runs before each execution of BaseActivity.onBackPressed(), sets the public static
 * onBackPressedFlag to true and logs the new value. One instance is built in the static
 * initializer; aspectOf returns it, or throws NoAspectBoundException carrying any failure recorded
 * while building it. Nothing in this class sets the flag back to false.
 */
package com.jaydenxiao.common.commaop.baseaspect;

import com.jaydenxiao.common.commonutils.LogUtils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 切面编程监听BaseActivity
 */
@Aspect
public class MyBaseActivityLifecycleCallbacksAspect {

    /**
     * Set once by the static initializer and stays null if construction threw; hasAspect and
     * aspectOf both test it for null.
     */
    public static MyBaseActivityLifecycleCallbacksAspect ajc$perSingletonInstance;

    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // The exception is stored, not rethrown, so loading the class still succeeds; aspectOf
            // later passes it to NoAspectBoundException as the cause.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new MyBaseActivityLifecycleCallbacksAspect();
    }

    public static MyBaseActivityLifecycleCallbacksAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
    /**
     * 定义的静态LOG_TAG
     */
    private static final String TAG = MyBaseActivityLifecycleCallbacksAspect.class.getSimpleName();
    /**
     * 用于保存是否调用了BaseActivity.onBackPressed()
     */
    public static boolean onBackPressedFlag = false;

    /**
     * 定义切点，{@link com.jaydenxiao.common.base.BaseActivity#onBackPressed()}
     */
    @Pointcut("execution(* com.jaydenxiao.common.base.BaseActivity.onBackPressed())")
    public void onBackPressedMethodCalled() {
    }

    /**
     * {@link com.jaydenxiao.common.base.BaseActivity#onBackPressed()}方法调用）之前执行Advice
     */
    @Before("onBackPressedMethodCalled()")
    public void afterOnBackPressedMethodCalled() {
        // This is a before-advice, so code inside onBackPressed already sees the flag as true.
        onBackPressedFlag = true;
        LogUtils.logd(TAG + "========BaseActivity.onBackPressed onBackPressedFlag=" + onBackPressedFlag);
    }

}
