/*
 * Base for providers that talk to a store through an Android IInterface binder service. Each of
 * the four query and consume operations is final and delegates to a matching protected abstract
 * hook. A RemoteException from a hook is logged with the provider name and rethrown as
 * BillingServiceProviderException with a request-failed error. A BillingServiceProviderException
 * thrown by a hook passes through unchanged. The store service is supplied through
 * setStoreService, and the package name is taken in acceptClientContext.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;

import java.util.List;
import java.util.Map;

/**
 * An abstract implementation of a {@link DefaultBillingServiceProvider}
 * communicating with the third party store service. Handles some of the
 * exceptions and general handling of requests to the store service.
 * 
 *
 * @param <S> The type of the store service
 */
public abstract class BillingServiceWithStore<S extends IInterface> extends DefaultBillingServiceProvider {

	/**
	 * Filled in acceptClientContext from the client context's application package name; null
	 * before that call.
	 */
	protected String packageName;
	/**
	 * Protected so subclass hooks can reach the store service given to setStoreService; null until
	 * that setter is called.
	 */
	protected S storeService;
	
	public void setStoreService(S storeService) {
		this.storeService = storeService;
	}
	
	@Override
	public void acceptClientContext(IClientContext clientContext) {
		// The superclass handles the context first, and only then is the package name read from
		// it.
		super.acceptClientContext(clientContext);
		packageName = clientContext.getApplicationPackageName();
	}
	
	@Override
	public final boolean isBillingSupported(ItemType type) throws BillingServiceProviderException {
		try{
			return isBillingSupportedByStore(type);
		} catch(RemoteException re) {
			Log.d(this.getClass().getSimpleName(), "Failed to make is billing supported call to '" + getProvider() + "' store", re);
			
			// Every binder failure maps to the same "Network Error" request-failed error, whatever
			// the remote cause; the original exception appears only in the debug log.
			throw new BillingServiceProviderException(BillingErrorImpl.requestFailed("Network Error"));
		}
	}
	
	@Override
	public final Map<String, Purchase> getPurchases(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
		try{
			return getPurchasesFromStore(itemType, itemIds);
		} catch(RemoteException re) {
			Log.d(this.getClass().getSimpleName(), "Failed to make get purchases call to '" + getProvider() + "' store", re);
			
			throw new BillingServiceProviderException(BillingErrorImpl.requestFailed("Network Error"));
		}
	}

	@Override
	public final Map<String, Item> getItemDetails(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
		try{
			return getItemDetailsFromStore(itemType, itemIds);
		} catch(RemoteException re) {
			Log.d(this.getClass().getSimpleName(), "Failed to make get item details call to '" + getProvider() + "' store", re);
			
			throw new BillingServiceProviderException(BillingErrorImpl.requestFailed("Network Error"));
		}
	}

	@Override
	public final void consumePurchase(String purchaseToken) throws BillingServiceProviderException {
		try{
			consumePurchaseInStore(purchaseToken);
		} catch(RemoteException re) {
			// Unlike the other handlers, this log message also records the purchase token that was
			// used.
			Log.d(this.getClass().getSimpleName(), "Failed to make consume purchase call to '" + getProvider() + "' store. Using token: " + purchaseToken, re);
			
			throw new BillingServiceProviderException(BillingErrorImpl.requestFailed("Network Error"));
		}
	}
	
	/**
	 * Hooks may throw either exception type: the public wrapper translates RemoteException, while
	 * BillingServiceProviderException reaches the caller as-is.
	 */
	protected abstract boolean isBillingSupportedByStore(ItemType itemType) throws BillingServiceProviderException, RemoteException;
	
	protected abstract Map<String, Purchase> getPurchasesFromStore(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException, RemoteException;
	
	protected abstract Map<String, Item> getItemDetailsFromStore(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException, RemoteException;
	
	protected abstract void consumePurchaseInStore(String purchaseToken) throws BillingServiceProviderException, RemoteException;
}
