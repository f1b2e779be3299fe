/*
 * Describes the state of one purchase flow as a mutable bean. It holds the activity and skin used
 * for the UI, the item being bought with its type and developer payload, the callback to report
 * to, and optional numeric identifiers. The PLUGIN_PARAMETER_ constants give fixed key strings for
 * entries in the map returned by getPluginParameters.
 */
package com.solsalor.sdk.billing.spi;

import android.app.Activity;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.Map;

public interface PurchaseFlowContext {
	
	/**
	 * Each constant fixes only a key string; nothing here fixes the type of the value stored under
	 * it.
	 */
	public static final String PLUGIN_PARAMETER_APPLICATION_NAME = "applicationName";
	
	public static final String PLUGIN_PARAMETER_PUBLISHER_NAME = "publisherName";
	
	public static final String PLUGIN_PARAMETER_CHILD_CHALLENGE_ENABLED = "childChallengeEnabled";
	
	public static final String PLUGIN_PARAMETER_OPERATOR_USER_IDENTIFIED = "operatorUserIdentified";
	
	public static final String PLUGIN_PARAMETER_KEYWORDS = "keywords";
	
	public static final String PLUGIN_PARAMETER_SHORTCODES = "shortcodes";
	
	public static final String PLUGIN_PARAMETER_PAYMENT_PARTNER = "paymentPartnerId";
	
	public static final String PLUGIN_PARAMETER_PURCHASE_METHOD = "purchaseMethod";
	
	public static final String PLUGIN_PARAMETER_PURCHASE_RESULT = "purchaseResult";
	
	public static final String PLUGIN_PARAMETER_PURCHASES_PER_CHILD_CHALLENGE = "purchasesPerChildChallenge";
	
	/**
	 * Returns the skin to apply to the purchase flow.
	 */
	public abstract Skin getSkin();
	
	/**
	 * Sets the skin to apply to the purchase flow.
	 */
	public abstract void setSkin(Skin skin);

	public abstract Activity getActivity();
	
	public abstract void setActvity(Activity activity);
	
	/**
	 * No matching setter is declared, so the callback is whatever the implementation supplies.
	 */
	public abstract PurchaseFlowCallback getCallback();
	
	public abstract String getDeveloperPayload();
	
	public abstract void setDeveloperPayload(String developerPayload);
	
	public abstract String getItemId();
	
	public abstract void setItemId(String id);
	
	public abstract ItemType getItemType();
	
	public abstract void setItemType(ItemType itemType);
	
	/*
	 * The various methods below may or may not be relevant depending on the billing
	 * implementation used to initiate a purchase.
	 */
	
	public abstract Integer getPurchaseTicketId();

	/**
	 * Boxed Integer, so null can stand for an unset identifier, unlike a primitive int.
	 */
	public abstract void setPurchaseTicketId(Integer ticketId);
	
	public abstract Integer getSubscriptionChoiceId();

	public abstract void setSubscriptionChoiceId(Integer subscriptionChoiceId);
	
	public abstract Integer getInternalItemId();

	public abstract void setInternalItemId(Integer productId);
	
	/**
	 * Typed Map<String, Object>, which is assignable to the Map<String, ?> parameter of
	 * initiatePurchaseFlow, so this map can be passed there directly.
	 */
	public Map<String, Object> getPluginParameters();
}
