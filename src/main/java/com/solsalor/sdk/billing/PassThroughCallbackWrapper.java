/*
 * Wraps callbacks that match no specific billing callback interface.
 */
package com.solsalor.sdk.billing;

final class PassThroughCallbackWrapper extends SingleShotCallback {
	PassThroughCallbackWrapper(FlexionBillingCallback callback) {
		super(callback);
	}
}
