/*
 * Holds one purchase: item type, order id, item id, purchase time, state, developer payload, token
 * and provider. Fields are set either through the eight-argument constructor or through the
 * no-argument constructor followed by setters. equals and hashCode cover all eight fields, so
 * changing a field after the object is stored as a hash key can leave it unreachable under its new
 * hash.
 */
package com.solsalor.sdk.billing.domain;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.Date;

public class SDKPurchase implements Purchase {
	
	private ItemType itemType;
	private String orderId;
	private String itemId;
	/**
	 * The Date reference is stored and returned as given, so changes made to it elsewhere show up
	 * here and in equals and hashCode.
	 */
	private Date purchaseTime;
	private PurchaseState purchaseState;
	private String developerPayload;
	/**
	 * SDKCache matches purchases on this value in findPurchaseFromToken and
	 * consumePurchaseInCache, while it keys them by itemId.
	 */
	private String token;
	private String provider;
	
	/**
	 * Leaves every field null until the setters run; a null token makes the string comparison in
	 * SDKCache's token search fail on this purchase.
	 */
	public SDKPurchase() {
		
	}
	
	public SDKPurchase(final ItemType itemType, final String orderId,
			final String itemId, final Date purchaseTime,
			final PurchaseState purchaseState, final String developerPayload,
			final String token, final String provider) {
		this.itemType = itemType;
		this.orderId = orderId;
		this.itemId = itemId;
		this.purchaseTime = purchaseTime;
		this.purchaseState = purchaseState;
		this.developerPayload = developerPayload;
		this.token = token;
		this.provider = provider;
	}


	@Override
	public ItemType getItemType() {
		return itemType;
	}


	@Override
	public String getOrderId() {
		return orderId;
	}


	@Override
	public String getItemId() {
		return itemId;
	}


	@Override
	public Date getPurchaseTime() {
		return purchaseTime;
	}


	@Override
	public PurchaseState getState() {
		return purchaseState;
	}


	@Override
	public String getDeveloperPayload() {
		return developerPayload;
	}


	@Override
	public String getToken() {
		return token;
	}
	
	public String getProvider() {
		return provider;
	}
	
	
	public void setItemType(final ItemType itemType) {
		this.itemType = itemType;
	}

	public void setOrderId(final String orderId) {
		this.orderId = orderId;
	}

	public void setItemId(final String itemId) {
		this.itemId = itemId;
	}

	public void setPurchaseTime(final Date purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public void setPurchaseState(final PurchaseState purchaseState) {
		this.purchaseState = purchaseState;
	}

	public void setDeveloperPayload(final String developerPayload) {
		this.developerPayload = developerPayload;
	}

	public void setToken(final String token) {
		this.token = token;
	}

	public void setProvider(final String provider) {
		this.provider = provider;
	}
	
	@Override
    public int hashCode() {
	    // Uses the same 31-based folding as SDKItem, over developerPayload, itemId, itemType,
	    // orderId, purchaseState, purchaseTime, token and provider in that order, with a null
	    // field adding 0.
	    int result = 1;
	    result = 31 * result + ((developerPayload == null) ? 0 : developerPayload.hashCode());
	    result = 31 * result + ((itemId == null) ? 0 : itemId.hashCode());
	    result = 31 * result + ((itemType == null) ? 0 : itemType.hashCode());
	    result = 31 * result + ((orderId == null) ? 0 : orderId.hashCode());
	    result = 31 * result + ((purchaseState == null) ? 0 : purchaseState.hashCode());
	    result = 31 * result + ((purchaseTime == null) ? 0 : purchaseTime.hashCode());
	    result = 31 * result + ((token == null) ? 0 : token.hashCode());
	    result = 31 * result + ((provider == null) ? 0 : provider.hashCode());
	    return result;
    }

	@Override
    public boolean equals(Object obj) {
	    if (this == obj)
		    return true;
	    if (obj == null)
		    return false;
	    // Exact class match excludes subclasses and other Purchase implementations even when every
	    // value agrees.
	    if (getClass() != obj.getClass())
		    return false;
	    SDKPurchase other = (SDKPurchase) obj;
	    if (developerPayload == null) {
		    if (other.developerPayload != null)
			    return false;
	    } else if (!developerPayload.equals(other.developerPayload))
		    return false;
	    if (itemId == null) {
		    if (other.itemId != null)
			    return false;
	    } else if (!itemId.equals(other.itemId))
		    return false;
	    // itemType here and purchaseState below are compared by reference; every other field uses
	    // equals, with null matching only null.
	    if (itemType != other.itemType)
		    return false;
	    if (orderId == null) {
		    if (other.orderId != null)
			    return false;
	    } else if (!orderId.equals(other.orderId))
		    return false;
	    if (purchaseState != other.purchaseState)
		    return false;
	    if (purchaseTime == null) {
		    if (other.purchaseTime != null)
			    return false;
	    } else if (!purchaseTime.equals(other.purchaseTime))
		    return false;
	    if (token == null) {
		    if (other.token != null)
			    return false;
	    } else if (!token.equals(other.token))
		    return false;
	    if (provider == null) {
		    if (other.provider != null)
			    return false;
	    } else if (!provider.equals(other.provider))
		    return false;
	    return true;
    }

	@Override
	public String toString() {
		// SDKCache's dump log writes each cached purchase through this method, one line per
		// purchase.
		return "SDKPurchase [itemType=" + itemType + ", orderId=" + orderId + ", itemId=" + itemId + ", purchaseTime=" + purchaseTime
				+ ", purchaseState=" + purchaseState + ", developerPayload=" + developerPayload + ", token=" + token + ", provider=" + provider + "]";
	}

}
