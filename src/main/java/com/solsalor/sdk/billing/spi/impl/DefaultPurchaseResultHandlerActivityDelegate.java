/*
 * Drives the activity that hosts a purchase flow. On creation it checks that the client and
 * billing contexts are alive, registers the activity in the purchase flow context, and launches
 * the flow with the parameters carried in the starting intent. When a matching activity result
 * arrives, processing moves to a new thread. That thread fetches the callback from the flow
 * context and reports cancel, pending, success or error, depending on the result code and on what
 * the flow delegate makes of the returned data.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.sdk.billing.spi.UserCancelledException;

public class DefaultPurchaseResultHandlerActivityDelegate implements PurchaseResultHandlerActivityDelegate {

    protected final PurchaseFlowDelegate serviceProvider;
    protected final IBillingContext billingContext;
    protected Activity activity;

    public DefaultPurchaseResultHandlerActivityDelegate(PurchaseFlowDelegate serviceProvider, IBillingContext billingContext) {
        this.serviceProvider = serviceProvider;
        this.billingContext = billingContext;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        // If either context is gone the activity closes at once, because the flow context and the
        // callback it needs could not be reached.
        if(!(DefaultClientContext.isAlive() && BillingContext.isAlive())) {
            Log.d(getClass().getSimpleName(), "onCreate() with NO SDKContext or Billing Context ... calling finish()");
            activity.finish();
            return;
        }
        // The activity is stored in the shared flow context before the flow is launched.
        billingContext.getPurchaseFlowContextManager().getContext().setActvity(activity);
        // The flow parameters arrive in the starting intent under PURCHASE_FLOW_PARAMS; if the
        // extra is missing, null is passed on to launchPurchaseFlow as it is.
        Parcelable params = activity.getIntent().getParcelableExtra("PURCHASE_FLOW_PARAMS");

        try {
            serviceProvider.launchPurchaseFlow(activity, params);
        } catch (Exception e) {
            // Any launch failure closes the activity; the purchase callback is not notified on
            // this path.
            Log.e(getClass().getSimpleName(), "Could not start store purchase flow UI", e);
            activity.finish();
        }

    }

    @Override
    public void onStart() {
        // nothing specific here
    }

    @Override
    public void onResume() {
        // nothing specific here
    }

    @Override
    public void onPause() {
        // nothing specific here
    }

    @Override
    public void onStop() {
        // nothing specific here
    }

    @Override
    public void onDestroy() {
        // nothing specific here
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Results carrying another request code are ignored, so only results for the flow
        // delegate's own request are processed.
        if (requestCode != serviceProvider.getRequestCode()) {
            return;
        }

        // offload processing to another thread
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Result processing and every callback call run on this new background thread, not
                // on the thread that delivered the activity result.
                onActivityResultAsync(resultCode, data);
            }
        }).start();

    }

    protected void onActivityResultAsync(final int resultCode, final Intent data) {
        final PurchaseFlowCallback callback;
        try {
            // An IllegalStateException from the flow context means there is no callback to report
            // to, so the result is dropped with a warning.
            callback = billingContext.getPurchaseFlowContextManager().getContext().getCallback();
        } catch (IllegalStateException ex) {
            Log.w(getClass().getSimpleName(), "will not call PurchaseFlowCallback due to " + ex.getMessage());
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onUserCanceled();
        } else if (resultCode == Activity.RESULT_OK) {
            try {
                // If processPurchaseResult returns null, no callback is called at all.
                Purchase purchase = serviceProvider.processPurchaseResult(data);

                if (purchase != null) {
                    // The PENDING state maps to onPending; any other state is treated as success.
                    if (purchase.getState() == PurchaseState.PENDING) {
                        callback.onPending(purchase);
                    } else {
                        // success case
                        callback.onSuccess(purchase);
                    }
                }
            } catch (UserCancelledException e) {
                // The handlers are tried in order: a cancellation first, then provider exceptions
                // with their own billing error, then any other exception as a generic ERROR.
                callback.onUserCanceled();
            } catch (BillingServiceProviderException bspe) {
                callback.onError(bspe.getBillingError());
            } catch (Exception ex) {
                Log.d(getClass().getSimpleName(), "Failed to process purchase!", ex);
                callback.onError(new BillingErrorImpl(BillingError.ResponseType.ERROR, "Failed to process purchase!"));
            }
        } else {
            // Any result code other than OK or CANCELED is reported as a generic flow failure,
            // with the code included in the log.
            Log.d(getClass().getSimpleName(), "Purchase flow failed. Result code: " + resultCode);
            callback.onError(BillingErrorImpl.error("Purchase flow failed."));
        }
    }

}
