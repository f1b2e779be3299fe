/*
 * Turns shared errors into billing provider exceptions. A connection timeout and a failed server
 * interaction both become REQUEST_FAILED errors, the latter carrying the server's message, and
 * every other code becomes the generic billing error.
 */
package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;

public class FlexionErrorMapper {

    public BillingServiceProviderException mapError(com.solsalor.shared.Error error) {
        BillingError billingError;
        if(error.getCode() == com.solsalor.shared.Error.CODE_CLIENT_SERVER_CONNECTION_TIMED_OUT) {
            billingError = new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, "Could not connect to Flexion Platform");
        } else if(error.getCode() == com.solsalor.shared.Error.CODE_CLIENT_SERVER_INTERACTION_FAILED) {
            billingError = new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, "Server error: " + error.getMessage());
        } else {
            billingError = BillingErrorImpl.error();
        }
        return new BillingServiceProviderException(billingError);
    }


}
