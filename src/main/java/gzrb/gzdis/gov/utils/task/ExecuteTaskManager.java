/*
 * A shared two-thread pool for background tasks. getData first posts to the main thread, where the
 * callback sees the task, then queues task.doTask() on the pool. doDestory stops the pool and
 * drops queued work, and a later getData builds a new pool.
 */
package gzrb.gzdis.gov.utils.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务管理：任务先在主线程交给回调(回调设置任务结果的监听)，再在线程池中执行
 */
public class ExecuteTaskManager {
    private static ExecuteTaskManager instance;
    private ExecutorService executor;

    public interface GetExcuteTaskCallback {
        void onDataLoaded(ExecuteTask task);
    }

    public static synchronized ExecuteTaskManager getInstance() {
        if (instance == null) {
            instance = new ExecuteTaskManager();
        }
        return instance;
    }

    /** 建立线程池，已有时不变 */
    public synchronized void init() {
        // Also rebuilds after any shutdown, since a shut-down executor accepts no tasks.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(2);
        }
    }

    /** 先在主线程把任务交给回调(回调在其中设置任务的结果监听)，再在线程池中执行任务；未init时先建立线程池 */
    public void getData(final ExecuteTask task, final GetExcuteTaskCallback callback) {
        init();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDataLoaded(task);
                }
                // Holding the lock stops doDestory from clearing the executor between the null
                // check and execute.
                synchronized (ExecuteTaskManager.this) {
                    if (executor == null) {
                        // doDestory ran after the post was queued, so the task is skipped without
                        // notice.
                        return;
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The returned task is ignored; results reach callers only through
                            // what the callback attached to the task.
                            task.doTask();
                        }
                    });
                }
            }
        });
    }

    /** 停止线程池，已排队的任务不再执行 */
    public synchronized void doDestory() {
        if (executor != null) {
            // shutdownNow also interrupts tasks that are already running.
            executor.shutdownNow();
            executor = null;
        }
    }
}
