/*
 * Runs tracking tasks on a shared pool of three threads; extra tasks wait in an unbounded queue,
 * and executeTask returns at once.
 */
package com.jaydenxiao.common.commaop.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * des:埋点的后台任务线程池
 */
public class ThreadPoolManager {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public static void executeTask(Runnable task) {
        EXECUTOR.execute(task);
    }
}
