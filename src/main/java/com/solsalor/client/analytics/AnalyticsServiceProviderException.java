/*
 * Checked exception an analytics provider raises when it fails.
 */
package com.solsalor.client.analytics;

public class AnalyticsServiceProviderException extends Exception {

    public AnalyticsServiceProviderException(String message) {
        super(message);
    }

}
