package com.solsalor.sdk.billing.operator.common.callback;

/**
 * A callback with one no-argument method that dismisses something.
 */
public interface Dismissible {
    void dismiss();
}
