/*
 * Binds to an external store's remote service and makes the billing calls wait for that binding
 * before passing them on. connect starts an asynchronous bindService; the ServiceConnection
 * callback later stores the stub in storeService and hands it to the decorated provider, while
 * dispose unbinds and clears it. Each query and consume call polls waitForConnection first and
 * then forwards to the decorated provider, whereas initiatePurchaseFlow goes to the
 * PurchaseFlowDelegate instead. Subclasses supply the stub cast, the package name checked by
 * isInstalled and the intent used for binding.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.IntegerValue;

import java.util.List;
import java.util.Map;

/**
 * Base decorator for establishing connection with store service using
 * binding of $IService.
 * <p/>
 * <p/>
 * Abstract method {@link #getServiceStub(IBinder)} has to be used to
 * provide cast to precise IService type during binding.
 *
 */
public abstract class StoreConnectionDecorator<S extends IInterface, T extends Parcelable> extends DefaultBillingServiceDecorator<BillingServiceWithStore<S>> {

    /**
     * With the 200 ms wait below, a caller sleeps at most 5 × 200 = 1000 ms before
     * waitForConnection gives up.
     */
    private static final int REMOTE_CONNECT_CHECK_RETRIES = 5;
    private static final long REMOTE_CONNECT_WAIT_TIME_IN_MILLIS = 200l;

    /**
     * Read from client memory when the client context arrives; it is 0 when memory holds no
     * channel id.
     */
    protected int channelId;
    /**
     * Written by the binder callbacks and read by waiting callers on other threads, hence
     * volatile; null means not yet bound or disconnected.
     */
    protected volatile S storeService;
    protected final PurchaseFlowDelegate<T> purchaseFlowDelegate;

    private ServiceConnection serviceConnection;

    protected StoreConnectionDecorator(BillingServiceWithStore<S> decorated, PurchaseFlowDelegate<T> purchaseFlowDelegate) {
        super(decorated);
        this.purchaseFlowDelegate = purchaseFlowDelegate;
    }

    @Override
    public void acceptClientContext(IClientContext clientContext) {
        super.acceptClientContext(clientContext);

        this.channelId = clientContext.getMemory().getIntegerValue(IId.INT_VALUE_CHANNEL_ID, IntegerValue.ZERO).getValue();
        // The delegate needs both contexts as well: the client context to build its intent against
        // the app context and the billing context for the purchase-flow context manager.
        this.purchaseFlowDelegate.acceptClientContext(clientContext);
    }

    @Override
    public void acceptBillingContext(IBillingContext billingContext) {
        super.acceptBillingContext(billingContext);
        this.purchaseFlowDelegate.acceptBillingContext(billingContext);
    }

    @Override
    public boolean isInstalled() {
        boolean installed;
        PackageManager pm = clientContext.getAppContext().getPackageManager();
        try {
            // Only a missing package maps to false; other exceptions from the package manager
            // propagate.
            pm.getApplicationInfo(getStorePackageName(), PackageManager.GET_META_DATA);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }

        return installed;
    }

    @Override
    public boolean connect() {
        // Each call replaces the stored connection; bindService only reports whether binding was
        // started, and storeService stays null until onServiceConnected runs.
        this.serviceConnection = createServiceConnection();

        return clientContext.getAppContext().bindService(getStoreServiceIntent(), this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection createServiceConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only this field is cleared, so later calls wait in waitForConnection again and
                // fail if no reconnect arrives within the wait.
                storeService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                storeService = getServiceStub(service);
                // The decorated provider gets the same stub so that its own calls can reach the
                // store.
                decorated.setStoreService(storeService);
            }
        };
    }

    @Override
    public void dispose() {
        // The null check makes a second dispose, or a dispose before connect, a no-op.
        if (serviceConnection != null) {
            clientContext.getAppContext().unbindService(serviceConnection);
            serviceConnection = null;
            storeService = null;
        }
    }

    /**
     * This sleeps on the calling thread. ServiceConnection callbacks are delivered on the main
     * thread, so calling this from the main thread keeps storeService null for the whole wait. An
     * interrupt ends the wait and is kept on the thread.
     */
    protected void waitForConnection() throws BillingServiceProviderException {
        int retries = REMOTE_CONNECT_CHECK_RETRIES;
        // Checks before each sleep, so an already bound service returns without sleeping; a
        // binding that lands after 350 ms is seen on the third check, after two sleeps.
        while (serviceIsNotInitialised() && retries > 0) {
            try {
                Thread.sleep(REMOTE_CONNECT_WAIT_TIME_IN_MILLIS);
                retries--;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Re-checks after the loop, so a binding that arrives during the final sleep still
        // succeeds, and an interrupted wait throws only if the service is still missing.
        if (serviceIsNotInitialised()) {
            throw new BillingServiceProviderException(BillingErrorImpl.error("Could not connect to service!"));
        }
    }

    private boolean serviceIsNotInitialised() {
        return this.storeService == null;
    }

    @Override
    public boolean isBillingSupported(ItemType itemType) throws BillingServiceProviderException {
        waitForConnection();
        return decorated.isBillingSupported(itemType);
    }

    @Override
    public Map<String, Purchase> getPurchases(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
        waitForConnection();
        Log.d(getClass().getSimpleName(), "Getting purchases from store [itemType: " + itemType + " ,itemIds: " + itemIds + "]");
        return decorated.getPurchases(itemType, itemIds);
    }

    @Override
    public Map<String, Item> getItemDetails(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
        waitForConnection();
        Log.d(getClass().getSimpleName(), "Getting item details from store [itemType: " + itemType + " ,itemIds: " + itemIds + "]");
        return decorated.getItemDetails(itemType, itemIds);
    }

    @Override
    public void consumePurchase(String purchaseToken) throws BillingServiceProviderException {
        waitForConnection();
        decorated.consumePurchase(purchaseToken);
    }

    @Override
    public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String payload, Map<String, ?> extraDataMap, PurchaseFlowCallback callback) throws BillingServiceProviderException {
        waitForConnection();

        Log.d(getClass().getSimpleName(), "Getting purchase flow intent from store [itemType: " + itemType + " ,itemId: " + itemId + "]");
        // The purchase flow bypasses the decorated provider and goes to the delegate, which relies
        // on the contexts passed on in the accept methods.
        return purchaseFlowDelegate.initiatePurchaseFlow(itemId, itemType, payload, extraDataMap, callback);
    }

    @Override
    public BillingServiceProviderType getType() {
        return BillingServiceProviderType.EXTERNAL_STORE;
    }

    /**
     * Cast IBinder to generic store service
     *
     * @param iBinder binder received when the store service is connected
     * @return generic store service
     */
    public abstract S getServiceStub(IBinder iBinder);

    /**
     * Package looked up by isInstalled.
     */
    public abstract String getStorePackageName();

    /**
     * Intent passed to bindService by connect.
     */
    public abstract Intent getStoreServiceIntent();
}
