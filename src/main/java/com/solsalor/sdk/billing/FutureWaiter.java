/*
 * Runs on its own thread for each submitted task and blocks in RequestExecutor.awaitResult, so the
 * submitting caller never waits out the timeout.
 */
package com.solsalor.sdk.billing;

import java.util.concurrent.Future;

class FutureWaiter implements Runnable {
    final RequestExecutor owner;
    final Future future;
    final ErrorAwareRunnable task;

    FutureWaiter(RequestExecutor owner, Future future, ErrorAwareRunnable task) {
        this.owner = owner;
        this.future = future;
        this.task = task;
    }

    @Override
    public void run() {
        owner.awaitResult(future, task);
    }
}
