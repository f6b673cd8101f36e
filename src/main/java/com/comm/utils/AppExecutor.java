/*
 * Runs background tasks on one process-wide ThreadPoolExecutor reached through INSTANCE. When the
 * pool is full, the executor throws a rejection; it is caught here and the task is handed to an
 * optional handler.
 */
package com.comm.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared thread pool for background tasks.
 */
public final class AppExecutor {

    public static final AppExecutor INSTANCE = new AppExecutor();

    /**
     * Built during class initialization, right after INSTANCE. threadCount is still unset at this
     * point, but it is only read later, when the pool creates a thread.
     */
    private static final ThreadPoolExecutor executor = INSTANCE.createExecutor();

    private static final AtomicInteger threadCount = new AtomicInteger();

    private static volatile Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppExecutor() {
    }

    private final ThreadPoolExecutor createExecutor() {
        // Five core threads, up to 24 in total, idle extras dropped after 30 seconds, and a queue
        // of two. With 24 tasks running and 2 queued, the 27th submission is rejected.
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(5, 24, 30,
                TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(2),
                r -> newThread(r));
        return tpe;
    }

    private static final Thread newThread(Runnable runnable) {
        // Threads are numbered from 0 in creation order.
        String threadName = "MainThreadPool - " + threadCount.getAndIncrement();
        return new Thread(runnable, threadName);
    }

    /**
     * Runs the task on the pool; a task the pool rejects is dropped.
     *
     * @param command the runnable task
     */
    public final void execute(Runnable command) {
        executeOrReject(command, null);
    }

    public final void executeOrReject(Runnable command, RejectedExecutionHandler rejectedHandler) {
        try {
            executor.execute(command);
        } catch (RejectedExecutionException e) {
            // With a null handler, as passed by execute, a rejected task is silently dropped.
            if (rejectedHandler != null) {
                rejectedHandler.rejectedExecution(command, executor);
            }
        }
    }
}
