/*
 * Gives access to the application context, the current activity and the application's package
 * name.
 */
package com.solsalor.client.core;

import android.app.Activity;
import android.content.Context;

public interface AndroidContextProvider {

	Context getAppContext();

	Activity getCurrentActivity();

	String getApplicationPackageName();
}
