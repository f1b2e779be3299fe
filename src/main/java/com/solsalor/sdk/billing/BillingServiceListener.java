/*
 * Single-method callback through which a billing service is handed over.
 */
package com.solsalor.sdk.billing;

public interface BillingServiceListener {
    void onServiceAvailable (FlexionBillingService service);
}
