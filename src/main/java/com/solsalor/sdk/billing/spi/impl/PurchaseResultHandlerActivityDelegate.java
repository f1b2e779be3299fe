package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

/**
 * What PurchaseResultHandlerActivity does, handed its lifecycle and activity results.
 */
public interface PurchaseResultHandlerActivityDelegate {

	void setActivity(Activity activity);

	void onCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
