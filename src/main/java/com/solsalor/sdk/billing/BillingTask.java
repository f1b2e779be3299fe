/*
 * Base for billing requests run by RequestExecutor: run calls the subclass's execute, and a
 * provider exception thrown there is logged to analytics and sent to the callback's onError. The
 * executor calls fail instead when its wait for the task times out or ends in another exception,
 * and fail reports a fixed REQUEST_FAILED error the same way.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.BillingErrorEvent;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;

public abstract class BillingTask implements ErrorAwareRunnable {
    protected final BillingServiceProvider provider;
    protected final FlexionBillingCallback callback;
    protected final FlexionAnalytics analytics;

    protected BillingTask(BillingServiceProvider provider, FlexionBillingCallback callback, FlexionAnalytics analytics) {
        // Subclasses cast this field back to their own callback interface, so the wrapped object
        // must implement that interface or the cast throws.
        this.callback = CallbackWrappers.wrap(callback);
        this.provider = provider;
        this.analytics = analytics;
    }

    private void notifyError(BillingError billingError) {
        analytics.log(new BillingErrorEvent(billingError.getResponseType().name(), billingError.getDescription()));
        callback.onError(billingError);
    }

    protected abstract void execute() throws BillingServiceProviderException;

    @Override
    public void fail(Exception e) {
        // The exception's class and message go only to analytics; the callback sees the fixed
        // description.
        analytics.logError(BillingError.ResponseType.REQUEST_FAILED.toString(), e.getMessage(), e.getClass().getName());
        notifyError(new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, "Request failed!"));
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (BillingServiceProviderException e) {
            notifyError(e.getBillingError());
        }
    }
}
