package gzrb.gzdis.gov.utils.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务管理：任务在线程池中执行，完成后在主线程回调
 */
public class ExecuteTaskManager {
    private static ExecuteTaskManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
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
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(2);
        }
    }

    /** 执行任务；未init时先建立线程池 */
    public void getData(final ExecuteTask task, final GetExcuteTaskCallback callback) {
        init();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ExecuteTask result = task.doTask();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDataLoaded(result);
                        }
                    }
                });
            }
        });
    }

    /** 停止线程池，已排队的任务不再执行 */
    public synchronized void doDestory() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
