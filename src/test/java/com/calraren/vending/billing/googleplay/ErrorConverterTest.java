/*
 * Checks that the billing SDK's error values turn into Google Play in-app billing response codes.
 * It converts an array of errors one at a time and compares the printed array in a single
 * assertion.
 */
package com.calraren.vending.billing.googleplay;

import static org.junit.Assert.assertEquals;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.ItemType;

import org.junit.Test;

import java.util.Arrays;

public class ErrorConverterTest {

    @Test
    public void billingErrorsBecomeTheirGooglePlayResponseCodes() {
        BillingError[] errors = {BillingErrorImpl.billingUnavailable(ItemType.SUBSCRIPTION), BillingErrorImpl.simError(),
                BillingErrorImpl.itemUnavailable(), BillingErrorImpl.developerError(), BillingErrorImpl.error(),
                BillingErrorImpl.itemAlreadyOwned(), BillingErrorImpl.itemNotOwned(), BillingErrorImpl.abortPurchase(),
                BillingErrorImpl.requestFailed("offline"), null};
        int[] codes = new int[errors.length];
        for (int i = 0; i < errors.length; i++) {
            codes[i] = ErrorConverter.toGooglePlayIABError(errors[i]);
        }
        // Read by position: simError joins billingUnavailable at 3, while abortPurchase,
        // requestFailed and a null error all fall to 6.
        assertEquals("[3, 3, 4, 5, 6, 7, 8, 6, 6, 6]", Arrays.toString(codes));
    }
}
