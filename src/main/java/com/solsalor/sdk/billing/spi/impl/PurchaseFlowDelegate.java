package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.core.IClientContext;
import com.solsalor.client.core.IClientContextAware;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.IBillingContextAware;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;

import java.util.Map;

/**
 * Base code for launching purchase flow on the store. Manages the purchase flow context and call backs from <code>PurchaseResultHandlerActivity</code>.
 * <p/>
 * Call <code>initiatePurchaseFlow</code> method to start the purchase process.
 * <p/>
 * HashMap passed to initiatePurchaseFlow param<code>params</code> of <code>BillingServiceProvider.initiatePurchaseFlow(String, ItemType, String, Map, PurchaseFlowCallback)</code> is used to pass specific configuration for each store.
 * <p/>
 * To get the purchase result <code>PurchaseFlowCallback</code> should be used to eventually receive callback with specific result of the purchase.
 * <p/>
 * There are three flows possible with <code>PurchaseFlowCallback</code> implementation:
 * 1. $Successful purchase - it can be either $Consumable or $NonConsumable and method callback <code>PurchaseFlowCallback.onPurchasedNonConsumable</code> or <code>PurchaseFlowCallback.onPurchasedConsumable</code> is called respectively.
 * 2. $Failed purchase - no matter if this is consumable or non consumable item, request has failed to be completed by the store and <code>PurchaseFlowCallback.onPurchaseFailed</code> is called.
 * 3. $Cancelled purchase - <code>PurchaseFlowCallback.onPurchaseCancelled</code> notification comes from the store, this is on the request of the user.
 * <p/>
 * Implement this class on each store plugin that can manage purchase flows.
 *
 * @param <T> Generic <code>Parcelable</code> object used by <code>initiatePurchaseFlow</code> specific to store implementation.
 * @see PurchaseFlowCallback for documentation of each result method.
 */
public abstract class PurchaseFlowDelegate<T extends Parcelable> implements IClientContextAware, IBillingContextAware {

    /**
     * Must be provided by each store implementation in order to map response back from the same Activity
     *
     * @return request code number
     */
    public abstract int getRequestCode();

    /**
     * Both contexts stay null until acceptClientContext and acceptBillingContext are called.
     * initiatePurchaseFlow and createIntent use them, so both must be injected before the first
     * purchase.
     */
    protected IClientContext clientContext;
    protected IBillingContext billingContext;

    /**
     * Used to call all necessary steps to launch the <code>launchPurchaseFlow(Activity, Parcelable)</code> by the store plugin.
     * <p/>
     * <code>callback</code> is set to be eventually called by the result of triggered action.
     *
     * @param itemId    unique item id that the purchase is requested to happen
     * @param itemType  item type of the <code>itemId</code> to be purchased
     * @param payload   to be set by application developer
     * @param params    any configuration necessary for the store plugin to perform custom operations
     * @param callback  to be called when store returns result of purchase flow
     * @return $Intent to be called to return data back to <code>PurchaseFlowDelegate</code>
     * @throws BillingServiceProviderException thrown on error. Intent is not returned and should not be waited upon.
     */
    public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String payload, Map<String, ?> params, PurchaseFlowCallback callback)
            throws BillingServiceProviderException {

        //try to set the context first, so that if we are expecting a result from another purchase user is not allowed to initiate another one.
        try {
            // beginPurchase runs before anything else. If a purchase is already open, it throws
            // IllegalStateException before the item, type or payload of the running purchase are
            // overwritten.
            billingContext.getPurchaseFlowContextManager().beginPurchase(callback);
            // These setters fill the context that beginPurchase has just opened for this callback.
            billingContext.getPurchaseFlowContextManager().getContext().setItemId(itemId);
            billingContext.getPurchaseFlowContextManager().getContext().setItemType(itemType);
            billingContext.getPurchaseFlowContextManager().getContext().setDeveloperPayload(payload);
        } catch (IllegalStateException e) {
            Log.d(getClass().getSimpleName(), "failed to initiate purchase", e);
            // The IllegalStateException is only logged. The caller gets ABORT_DURING_PURCHASE_CALL
            // with the item id in the message, and no intent is returned.
            throw new BillingServiceProviderException(new BillingErrorImpl(
                    BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL,
                    "Aborting Purchase for " + itemId + " due to another purchase underway.  Try again!"));
        }

        //set the reference to the active activity delegate
        PurchaseFlowReferenceHolder.ACTIVE_DELEGATE = getActivityDelegate();

        //prepare the parameters and wrap them in the purchase intent
        try {
            // If the store plugin cannot build its parameters, the purchase context opened above
            // is ended. Without that, every later initiatePurchaseFlow call would be rejected as
            // another purchase underway. The exception is rethrown unchanged.
            return createIntent(preparePurchaseFlowParams(itemId, itemType, payload, params));
        } catch (BillingServiceProviderException e) {
            //clean up the context if exception happens
            billingContext.getPurchaseFlowContextManager().endPurchase();
            //throw what was given to produce correct stack trace
            throw e;
        }
    }

    /**
     * Creates Intent used as important entry point to launch purchase flow in <code>PurchaseResultHandlerActivity</code>.
     *
     * @param params used by <code>PurchaseResultHandlerActivity</code> to create the purchase flow
     * @return $Intent that is ready to be returned from <code>BillingServiceProvider.initiatePurchaseFlow()</code>
     */
    private Intent createIntent(T params) {
        // The explicit intent targets PurchaseResultHandlerActivity in the app's own context. The
        // store parameters travel as a Parcelable extra, so the key "PURCHASE_FLOW_PARAMS" must
        // match the one used to read them back.
        Intent purchaseIntent = new Intent();
        purchaseIntent.setClass(clientContext.getAppContext(), PurchaseResultHandlerActivity.class);
        purchaseIntent.putExtra("PURCHASE_FLOW_PARAMS", params);
        return purchaseIntent;
    }

    /**
     * Store implementors are required to provide POJO object that contains all parameters necessary to create Purchase flow Intent.
     *
     * @param itemId    unique item id that the purchase is requested to happen
     * @param itemType  item type of the <code>itemId</code> to be purchased
     * @param payload   to be set by application developer
     * @param params    any configuration necessary for the store plugin to perform custom operations
     * @return POJO of T type set of requirements to launch a $PurchaseFlow
     * @throws BillingServiceProviderException any exception that occurred when the parameters could not be set up
     */
    public abstract T preparePurchaseFlowParams(String itemId, ItemType itemType, String payload, Map<String, ?> params) throws BillingServiceProviderException;

    /**
     * Different store plugins will have different implementation of this.
     * Plugin implementors should not worry about handling result from this method. Store plugin should only ensure that intermediate result is preserved in this operation.
     * <p/>
     * It is crucial to realize, that once this method is called this will create new Activity on top of current screen.
     * Once the store UI is invoked, user has a possibility to cancel the purchase.
     * <p/>
     * No matter what result is expected it is crucial for this method to be called with <code>startActivityForResult</code> where $Activity is <code>PurchaseResultHandlerActivity.this</code>.
     *
     * @param launchingActivity  Activity that is responsible for calling this method. Once the purchase flow is finished it is necessary to return back to the calling Activity.
     * @param purchaseFlowParams parameters necessary for the plugin to build the purchase flow
     * @throws Exception non specific exception that may occur in the store plugin that prohibits it from launching purchase flow.
     */
    public abstract void launchPurchaseFlow(Activity launchingActivity, T purchaseFlowParams) throws Exception;

    /**
     * Must be called when <code>onActivityResult(int, int, Intent)</code> is called from <code>PurchaseResultHandlerActivity.this</code>
     * <p/>
     * The response contained in <code>Intent</code> is used to store plugin specific details to create <code>Purchase</code> object for a requested item.
     *
     * @param resultPurchaseIntent according to store implementation that implements this $PurchaseActivity
     * @return the result of the user intervention to the purchase flow. Purchase object will be created only in successful purchase event
     * @throws BillingServiceProviderException an error that occurred while trying to process store specific result
     * @see Activity#onActivityResult(int, int, Intent)
     */
    public abstract Purchase processPurchaseResult(Intent resultPurchaseIntent) throws BillingServiceProviderException;

    /**
     * A new delegate bound to this flow and the billing context is built on every call.
     * initiatePurchaseFlow stores it in PurchaseFlowReferenceHolder.ACTIVE_DELEGATE, replacing any
     * earlier one. Subclasses may override this to supply their own.
     */
    protected PurchaseResultHandlerActivityDelegate getActivityDelegate() {
        return new LifecycleCheckResultHandlerActivityDelegate(this, billingContext);
    }

    @Override
    public void acceptClientContext(IClientContext clientContext) {
        this.clientContext = clientContext;
    }

    @Override
    public void acceptBillingContext(IBillingContext billingContext) {
        this.billingContext = billingContext;
    }
}
