package com.solsalor.sdk.billing.spi;

import android.content.Intent;

import com.solsalor.client.spi.Service;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.List;
import java.util.Map;

/**
 * The interface used to communicate with the billing service
 * client apps can choose to implement their own SPI
 * implementation.
 */
public interface BillingServiceProvider extends Service {

	/**
	 * @return true if the billing service is available.
	 * @throws BillingServiceProviderException if an error has occurred (e.g. network connection isn't active).
	 */
	public abstract boolean isBillingSupported(ItemType itemType) throws BillingServiceProviderException;

	/**
	 * Gets the purchases from the billing provider and returns, if available for the currently
	 * logged in user, purchase information for all the items matching the
	 * list of item ids passed in. Note the semantics of items defined as
	 * unmanaged, Flexion managed and subscription items as defined in the
	 * ItemType enumeration must be respected by implementors.
	 * 
	 * @return a map of Purchase objects keyed by the item ids.
	 */
	public abstract Map<String, Purchase> getPurchases(ItemType itemType, List<String> ids) throws BillingServiceProviderException;
	
	/**
	 * Retrieves the details of all the passed in items.
	 * 
	 * @param itemType
	 * @param itemIds
	 * @return a map of Item object keyed by the item ids.
	 */
	public abstract Map<String, Item> getItemDetails(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException;
	
	/**
	 * Consumes the passed in purchase.
	 */
	public abstract void consumePurchase(String purchaseToken) throws BillingServiceProviderException;
	
	/**
	 * Initiates a purchase flow. This may or may not be done via the returned intent.
	 * 
	 * See other implementors of this type for example usage.
	 */
	public abstract Intent initiatePurchaseFlow(String itemId, ItemType itemType, String payload, Map<String, ?> pluginParameters, PurchaseFlowCallback callback) throws BillingServiceProviderException;
	
	/**
	 * Establishes a connection to the service
	 */
	public abstract boolean connect();
	
	/**
	 * Disposes the connection towards the service
	 */
	public abstract void dispose();
	
	/**
	 * Checks if the used store is installed
	 * 
	 * @return true if the billing provider used is installed, false otherwise or if the provider cannot be checked
	 */
	public abstract boolean isInstalled();

	/**
	 * Returns the type of this billing service provider
	 */
	public abstract BillingServiceProviderType getType();
	
	/**
	 * The billing service provider types
	 *
	 */
	public enum BillingServiceProviderType {
		
		EXTERNAL_STORE,
		
		FLEXION_MANAGED_ITEMS,
		
		UNDEFINED
	}
}
