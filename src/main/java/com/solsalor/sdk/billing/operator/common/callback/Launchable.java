package com.solsalor.sdk.billing.operator.common.callback;

/**
 * A callback with one no-argument method that starts something.
 */
public interface Launchable {
    void launch();
}
