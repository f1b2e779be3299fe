/*
 * A Runnable that can also be told its run failed.
 */
package com.solsalor.sdk.billing;

public interface ErrorAwareRunnable extends Runnable {
    void fail(Exception e);
}
