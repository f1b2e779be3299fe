/*
 * Adapts the Fortumo payment library to the SDK's cached purchase-flow contract. Preparing params
 * records the item type and id, then asks the superclass for params, while the generateParam hook
 * builds FortumoPurchaseParams through createParams. Launching turns those params into a
 * PaymentRequest and starts its intent for a result under a fixed request code. The result intent
 * is handed, with the remembered item, to the result handler given at construction. Because
 * itemType and itemId are instance state, processPurchaseResult reports the item of the most
 * recent preparation on this delegate.
 */
package com.solsalor.sdk.billing.fortumo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.impl.CachedPurchaseFlowDelegate;
import com.solsalor.util.PriceStripper;

import java.util.Map;

import mp.MpUtils;
import mp.PaymentRequest;

class FortumoPurchaseFlowDelegate extends CachedPurchaseFlowDelegate {

    /**
     * Returned by getRequestCode and passed to startActivityForResult, so the payment result can
     * be matched to this flow.
     */
    private static final int REQUEST_CODE = 234567;
    private final FortumoPurchaseResultHandler operatorDelegate;
    /**
     * Set by preparePurchaseParams and read by processPurchaseResult; null until a preparation has
     * run on this instance.
     */
    private ItemType itemType;
    private String itemId;

    FortumoPurchaseFlowDelegate(FortumoPurchaseResultHandler operatorDelegate) {
        this.operatorDelegate = operatorDelegate;
    }

    protected FortumoPurchaseParams createParams(int requestCode, CompleteItem item) {
        return new FortumoPurchaseParams(requestCode, item);
    }

    /**
     * The item is stored before params are built so the later result can be tied to it. The cast
     * holds when the superclass builds its result through generateParam, which returns
     * FortumoPurchaseParams.
     */
    public FortumoPurchaseParams preparePurchaseParams(String publicKey, ItemType itemType, String itemId, Map providerConfig) throws BillingServiceProviderException {
        this.itemType = itemType;
        this.itemId = itemId;
        // Calls the superclass method directly; calling the override below would loop back into
        // this method.
        return (FortumoPurchaseParams) super.preparePurchaseFlowParams(publicKey, itemType, itemId, providerConfig);
    }

    public void startPurchase(Activity activity, FortumoPurchaseParams params) {
        PaymentRequest.PaymentRequestBuilder paymentRequestBuilder = new PaymentRequest.PaymentRequestBuilder();
        paymentRequestBuilder.setService(params.getServiceId(), params.getServiceSecret());
        paymentRequestBuilder.setDisplayString(params.getTitle());
        Log.d(FortumoPurchaseFlowDelegate.this.getClass().getSimpleName(), "FortumoPurchaseParams: " + params);
        // The purchase ticket id, turned into a string, is sent as the product name.
        paymentRequestBuilder.setProductName(String.valueOf(params.getPuchaseTicketId()));
        paymentRequestBuilder.setType(0);
        // The price string is reduced to a number by PriceStripper, and the currency is set
        // separately.
        paymentRequestBuilder.setPriceAmount(PriceStripper.getPriceFromString(params.getPrice()));
        paymentRequestBuilder.setPriceCurrency(params.getCurrency());

        startPayment(activity, paymentRequestBuilder.build());
    }

    private void startPayment(Activity activity, PaymentRequest paymentRequest) {
        // The payment broadcast is turned on with the application context before the payment
        // screen starts.
        ensurePaymentBroadcast(activity.getApplicationContext());
        Intent purchaseIntent = paymentRequest.toIntent(activity);
        activity.startActivityForResult(purchaseIntent, REQUEST_CODE);
    }

    private void ensurePaymentBroadcast(Context context) {
        if (!MpUtils.isPaymentBroadcastEnabled(context)) {
            // The permission name is derived from the package, so package "com.example.app" gives
            // "com.example.app.PAYMENT_BROADCAST_PERMISSION".
            String requiredPermission = context.getPackageName() + ".PAYMENT_BROADCAST_PERMISSION";
            MpUtils.enablePaymentBroadcast(context, requiredPermission);
        }
    }

    @Override
    protected Parcelable generateParam(int requestCode, CompleteItem item) {
        return createParams(requestCode, item);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public void launchPurchaseFlow(Activity activity, Parcelable params) {
        // Params must be FortumoPurchaseParams, or the cast throws ClassCastException.
        startPurchase(activity, (FortumoPurchaseParams) params);
    }

    @Override
    public Parcelable preparePurchaseFlowParams(String publicKey, ItemType itemType, String itemId, Map providerConfig)
            throws BillingServiceProviderException {
        return preparePurchaseParams(publicKey, itemType, itemId, providerConfig);
    }

    @Override
    public Purchase processPurchaseResult(Intent data) throws BillingServiceProviderException {
        // The remembered id and type go along with the intent, so a result is matched to the last
        // prepared item.
        return operatorDelegate.handleActivityResult(data, itemId, itemType);
    }
}
