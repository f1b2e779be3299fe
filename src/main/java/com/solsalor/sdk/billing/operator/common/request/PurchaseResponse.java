/*
 * Carries a purchase outcome, a response code plus the item id and type, and moves it into and out
 * of Intent extras under the public keys.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.content.Intent;

import com.solsalor.sdk.billing.ItemType;

public class PurchaseResponse {

    public static final String RESPONSE_CODE_KEY = "responseCode";
    public static final String ITEM_ID_KEY = "itemId";
    public static final String ITEM_TYPE_KEY = "itemType";

    private final int responseCode;
    private final String itemId;
    private final ItemType itemType;

    public PurchaseResponse(final int responseCode, final String itemId, final ItemType itemType) {
        this.responseCode = responseCode;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public static PurchaseResponse fromIntent(Intent src) {
        // An absent code reads as -1, which none of the BillingErrorMapper constants uses.
        int responseCode = src.getIntExtra(RESPONSE_CODE_KEY, -1);
        String itemId = src.getStringExtra(ITEM_ID_KEY);
        // A missing or unrecognised item type throws from valueOf rather than yielding null.
        ItemType itemType = ItemType.valueOf(src.getStringExtra(ITEM_TYPE_KEY));
        return new PurchaseResponse(responseCode, itemId, itemType);
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getItemId() {
        return itemId;
    }

    public void writeToIntent(Intent dst) {
        dst.putExtra(RESPONSE_CODE_KEY, responseCode);
        dst.putExtra(ITEM_ID_KEY, itemId);
        // itemType must be non-null here, since name() is called on it.
        dst.putExtra(ITEM_TYPE_KEY, itemType.name());
    }

    public ItemType getItemType() {
        return itemType;
    }
}
