/*
 * Runs billing tasks one at a time on a single worker thread, in submission order, and starts a
 * watcher thread per task that waits up to timeoutSeconds, 130 by default, for it to finish. If
 * that wait ends in any exception, the task's fail is called and the task is cancelled with
 * interruption.
 */
package com.solsalor.sdk.billing;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class RequestExecutor {
    private static final int DEFAULT_TIMEOUT_SECONDS = 130;

    private final ExecutorService executor;
    private volatile int timeoutSeconds;

    public RequestExecutor() {
        this.executor = Executors.newSingleThreadExecutor();
        setTimeoutSeconds(DEFAULT_TIMEOUT_SECONDS);
    }

    final void awaitResult(Future future, ErrorAwareRunnable task) {
        try {
            // The watcher starts right after submission, so time spent queued behind earlier tasks
            // counts toward the limit.
            future.get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.d(RequestExecutor.class.getSimpleName(), "Request timesout!", e);
            task.fail(e);
            future.cancel(true);
        }
    }

    public void shutdown() {
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public synchronized void submit(final ErrorAwareRunnable task) {
        Future future = executor.submit(task);
        new Thread(new FutureWaiter(this, future, task)).start();
    }
}
