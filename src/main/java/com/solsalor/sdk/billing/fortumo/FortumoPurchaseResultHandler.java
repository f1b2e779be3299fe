/*
 * Turns Fortumo payment outcomes into purchases and server notifications. handleActivityResult
 * validates the ticket id and dispatches on billing status: success builds a purchase and notifies
 * the server, cancellation and failure throw, and pending fetches the purchase from the server and
 * reports it through the active purchase flow's callback. handleBroadcast covers status broadcasts
 * and only notifies the server of success or failure. Each notification runs on its own thread,
 * serialized by the static lock and executed through the client context, while purchase flow state
 * and the cache come from the billing context.
 */
package com.solsalor.sdk.billing.fortumo;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.domain.SDKPurchase;
import com.solsalor.sdk.billing.flow.digitalwallet.server.DeliverPurchaseResultAction;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.sdk.billing.spi.UserCancelledException;

import java.util.Date;

import mp.PaymentResponse;

/**
 * Handles Fortumo payment results, both activity results and payment status broadcasts.
 */
public class FortumoPurchaseResultHandler {

    /**
     * Static, so it is shared by all handler instances; each DeliverPurchaseResultRunnable holds
     * it while executing, so server deliveries never run at the same time.
     */
    static final Object lock = new Object();
    /**
     * Package-private so DeliverPurchaseResultRunnable can reach the action executor service
     * through its owner.
     */
    IClientContext clientContext;
    private IBillingContext billingContext;

    public FortumoPurchaseResultHandler(IClientContext clientContext, IBillingContext billingContext) {
        this.clientContext = clientContext;
        this.billingContext = billingContext;
    }

    /**
     * Never returns normally; the Purchase return type only lets handleResult assign this call in
     * its switch like the other branches.
     */
    private Purchase failPurchase(BillingError.ResponseType responseType, String message) throws BillingServiceProviderException
    {
        logDebug("FortumoActivity payment failed. message: " + message);
        BillingError billingError = new BillingErrorImpl(responseType, message);
        throw new BillingServiceProviderException(billingError);
    }

    private Purchase handleResult(FortumoPaymentResult paymentResult) throws BillingServiceProviderException
    {
        logDebug("RESULT Purchase : ticket id " + paymentResult.getPurchaseTicketId() + " status " + paymentResult.getBillingStatus());
        Purchase purchaseResult;
        // billing status: 0 cancelled, 1 pending, 2 success, 3 failed
        switch (paymentResult.getBillingStatus()) {
            case 2:
                purchaseResult = handleSuccess(paymentResult);
                break;
            case 0:
                purchaseResult = handleCancelled();
                break;
            case 1:
                purchaseResult = handlePending(paymentResult);
                break;
            case 3:
                purchaseResult = failPurchase(BillingError.ResponseType.REQUEST_FAILED, "Payment request failed");
                break;
            // Any status outside 0 to 3, for example 7, ends in a BillingServiceProviderException
            // with response type ERROR.
            default:
                purchaseResult = failPurchase(BillingError.ResponseType.ERROR, "Unknown response from Fortumo");

        }
        return purchaseResult;
    }


    private void deliverResult(FortumoPaymentResult paymentResult, String purchaseStatus) {
        // Each call builds a new action with the ticket id, the "fortumo" sdk tag and the status
        // string, for example ticket 42 with "ok".
        DeliverPurchaseResultAction deliverPurchaseResultAction = new DeliverPurchaseResultAction();
        deliverPurchaseResultAction.purchaseTicketId = paymentResult.getPurchaseTicketId();
        deliverPurchaseResultAction.sdk = "fortumo";
        deliverPurchaseResultAction.properties.put("purchaseStatus", purchaseStatus);

        // Delivery runs on a new thread, so the caller returns without waiting for the server, and
        // failures there are only logged.
        new Thread(new DeliverPurchaseResultRunnable(this, deliverPurchaseResultAction, purchaseStatus)).start();
    }

    private void logDebug(String message) {
        Log.d(this.getClass().getSimpleName(), message);
    }

    /**
     * Signals cancellation by throwing UserCancelledException; the Purchase return type only
     * satisfies the switch in handleResult.
     */
    private Purchase handleCancelled() throws UserCancelledException {
        logDebug("FortumoActivity payment was cancelled");
        throw new UserCancelledException();
    }

    private SDKPurchase buildPurchase(FortumoPaymentResult paymentResult, String itemId) {
        SDKPurchase purchase = new SDKPurchase();
        // The ticket id serves as both order id and token, so ticket 42 gives "42" for each; the
        // state is always PURCHASED and the time is when the purchase is built.
        String orderId = String.valueOf(paymentResult.getPurchaseTicketId());
        purchase.setOrderId(orderId);
        purchase.setToken(orderId);

        purchase.setPurchaseTime(new Date(System.currentTimeMillis()));
        purchase.setPurchaseState(PurchaseState.PURCHASED);
        purchase.setItemType(paymentResult.getItemType());
        purchase.setDeveloperPayload(paymentResult.getDeveloperPayload());
        purchase.setItemId(itemId);
        purchase.setProvider("fortumo");
        return purchase;
    }

    private void handleBroadcastResult(FortumoPaymentResult paymentResult) {
        logDebug("RECEIVER Purchase : ticket id " + paymentResult.getPurchaseTicketId() + " status " + paymentResult.getBillingStatus());

        // Broadcasts only report final outcomes to the server: 3 sends "failed", 2 sends "ok", and
        // cancelled, pending or unknown statuses are just logged.
        switch (paymentResult.getBillingStatus()) {
            case 3:
                deliverResult(paymentResult, "failed");
                break;
            case 2:
                deliverResult(paymentResult, "ok");
                break;
            default:
                logDebug("Ignoring broadcast message : ticket id "
                        + paymentResult.getPurchaseTicketId()
                        + " status "
                        + paymentResult.getBillingStatus());
                break;
        }
    }

    private Purchase handlePending(FortumoPaymentResult paymentResult) throws BillingServiceProviderException {
        logDebug("Processing FortumoActivity payment with fortumo status PENDING");

        PurchaseFlowContext purchaseFlowContext;

        try {
            // The purchase flow context must still be active; if the manager throws
            // IllegalStateException, the pending result becomes a REQUEST_FAILED error.
            purchaseFlowContext = this.billingContext.getPurchaseFlowContextManager().getContext();
        } catch (IllegalStateException e) {
            throw new BillingServiceProviderException(new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, "Payment request failed"));
        }

        PurchaseFlowCallback callback = purchaseFlowContext.getCallback();
        String itemId = purchaseFlowContext.getItemId();
        ItemType itemType = purchaseFlowContext.getItemType();

        Purchase purchase;

        // The server copy decides the outcome: no purchase calls onError, a PENDING one calls
        // onPending, and any other state calls onSuccess.
        purchase = this.billingContext.getCache().getPurchaseFromServer(itemId, itemType);

        if (purchase == null) {
            callback.onError(new BillingErrorImpl(BillingError.ResponseType.ERROR, "Failed to process purchase (pending)!"));
        } else {
            if (purchase.getState() == PurchaseState.PENDING) {
                callback.onPending(purchase);
            } else {
                callback.onSuccess(purchase);
            }
        }

        return null;
    }

    private Purchase handleSuccess(FortumoPaymentResult paymentResult) {
        logDebug("Processing FortumoActivity payment with fortumo status SUCCESS");

        // The server is told "ok" before the purchase is built, so it is notified even when no
        // flow context exists below and null is returned.
        deliverResult(paymentResult, "ok");

        SDKPurchase purchase;

        try {
            purchase = buildPurchase(paymentResult, this.billingContext.getPurchaseFlowContextManager().getContext().getItemId());
        } catch (IllegalStateException e) {
            Log.w(this.getClass().getSimpleName(), e.getMessage(), e);
            purchase = null;
        }

        return purchase;
    }

    /**
     * Handles the payment result returned by Fortumo. A purchase is returned when the payment succeeded; null is
     * returned for a pending payment, whose outcome goes to the purchase flow callback.
     *
     * @param data             returned when Fortumo is finished with payment
     * @param developerPayload additional data set when purchasing
     */
    public Purchase handleActivityResult(Intent data, String developerPayload, ItemType itemType) throws BillingServiceProviderException {
        // The PaymentResponse constructor turns an unparseable product name into ticket id -1,
        // which the check below rejects.
        FortumoPaymentResult paymentResult = new FortumoPaymentResult(new PaymentResponse(data), itemType, developerPayload);

        logDebug("updatePaymentStatusOnResult() called !!");

        // An id of zero or below means no usable ticket, so the flow fails with REQUEST_FAILED
        // before the status is examined.
        if (paymentResult.getPurchaseTicketId() <= 0) {
            throw new BillingServiceProviderException(new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, "Payment request failed"));
        }

        return handleResult(paymentResult);
    }

    public void handleBroadcast(Intent intent, ItemType itemType) {
        // The literal "NULL" payload is never read on this path, because a broadcast only sends
        // the ticket id and status to the server.
        FortumoPaymentResult paymentResult = new FortumoPaymentResult(intent, itemType, "NULL");

        Log.d(this.getClass().getSimpleName(), "Broadcast Receiver called!");

        // Unlike the activity path, an unusable ticket id here is logged and dropped without
        // throwing.
        if (paymentResult.getPurchaseTicketId() <= 0) {
            logDebug("updatePaymentStatusReceiver() : failed to retrieve purchaseTicketId");
            return;
        }

        handleBroadcastResult(paymentResult);
    }

    /**
     * DeliverPurchaseResultRunnable reads this field when it runs, not when it is created, so a
     * change also affects deliveries still waiting for the lock.
     */
    public void setClientContext(IClientContext clientContext) {
        this.clientContext = clientContext;
    }

    /**
     * Later pending and success handling read the purchase flow context and the cache from
     * whichever context is set here.
     */
    public void setBillingContext(IBillingContext billingContext) {
        this.billingContext = billingContext;
    }
}
