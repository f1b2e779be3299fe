/*
 * Checks that two items with the same itemId, and two purchases with the same token, collapse into
 * one HashSet entry. That needs equals and hashCode to agree on those fields.
 */
package com.solsalor.sdk.test.service.billing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class ParcelableBillingTest {

    @Test
    public void equalItemsAndPurchasesAreOneKey() {
        ParcelableItem item = new ParcelableItem();
        item.itemId = "gems.100";
        ParcelableItem sameItem = new ParcelableItem();
        sameItem.itemId = "gems.100";
        // Both items hold only itemId, so the set size shows whether they count as equal.
        assertEquals(1, new HashSet<>(Arrays.asList(item, sameItem)).size());

        ParcelablePurchase purchase = new ParcelablePurchase();
        purchase.token = "token.1";
        ParcelablePurchase samePurchase = new ParcelablePurchase();
        samePurchase.token = "token.1";
        assertEquals(1, new HashSet<>(Arrays.asList(purchase, samePurchase)).size());
    }
}
