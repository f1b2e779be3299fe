/*
 * Checks that FlexionErrorMapper turns client–server timeouts and interaction failures into
 * REQUEST_FAILED billing errors, prefixing the failure message with "Server error: ", and turns an
 * unrelated code into a generic ERROR.
 */
package com.solsalor.sdk.billing.spi.impl;

import static org.junit.Assert.assertEquals;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.shared.Error;

import org.junit.Test;

public class FlexionErrorMapperTest {

    /**
     * mapError returns a wrapper; only its BillingError is compared.
     */
    private static BillingError map(Error error) {
        return new FlexionErrorMapper().mapError(error).getBillingError();
    }

    @Test
    public void connectionFailuresBecomeFailedRequestsAndAllElseAGenericError() {
        BillingError timedOut = map(new Error(Error.CODE_CLIENT_SERVER_CONNECTION_TIMED_OUT));
        assertEquals(BillingError.ResponseType.REQUEST_FAILED, timedOut.getResponseType());
        BillingError failed = map(new Error(Error.CODE_CLIENT_SERVER_INTERACTION_FAILED, "HTTP 500"));
        assertEquals(BillingError.ResponseType.REQUEST_FAILED, failed.getResponseType());
        assertEquals("Server error: HTTP 500", failed.getDescription());
        assertEquals(BillingError.ResponseType.ERROR, map(new Error(0, "unknown token")).getResponseType());
    }
}
