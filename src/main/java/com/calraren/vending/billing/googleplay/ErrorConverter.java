package com.calraren.vending.billing.googleplay;

import com.solsalor.sdk.billing.BillingError;

public class ErrorConverter {

    /**
     * Converts a {@link BillingError} to a Google Play error code.
     *
     * @param error Billing error
     *
     * @return Google Play error, defaults to the generic error code 6
     */
    public static int toGooglePlayIABError(BillingError error) {
        // A null error, a null response type and any response type not listed below all give 6.
        int iabError = 6;

        if (error == null || error.getResponseType() == null) {
            return iabError;
        }

        switch (error.getResponseType()) {
            // BILLING_UNAVAILABLE and SIM_ERROR both map to 3.
            case BILLING_UNAVAILABLE:
            case SIM_ERROR:
                iabError = 3;
                break;
            case ITEM_UNAVAILABLE:
                iabError = 4;
                break;
            case DEVELOPER_ERROR:
                iabError = 5;
                break;
            case ITEM_ALREADY_OWNED:
                iabError = 7;
                break;
            case ITEM_NOT_OWNED:
                iabError = 8;
                break;
            default:
                break;
        }

        return iabError;
    }
}
