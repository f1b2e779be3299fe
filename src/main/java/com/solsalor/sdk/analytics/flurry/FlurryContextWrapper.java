/*
 * Wraps an Android context for Flurry, rejects a null context, and prints as the context it wraps.
 */
package com.solsalor.sdk.analytics.flurry;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A simple class wrapper of android context
 *
 */

class FlurryContextWrapper extends ContextWrapper {

	FlurryContextWrapper(Context baseContext) {
		super(baseContext);
		if (baseContext == null) {
			throw new IllegalArgumentException("Context adaptee cannot be null!");
		}
	}

	@Override
	public String toString() {
		return getBaseContext().toString();
	}


}
