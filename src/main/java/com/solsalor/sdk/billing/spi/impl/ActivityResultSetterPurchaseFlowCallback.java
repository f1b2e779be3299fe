package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;

/**
 * An abstract implementation of a {@link PurchaseFlowCallback}, which sets the appropriate
 * result code and data to the stored {@link Activity} reference, depending on the callback
 * method invoked.
 * 
 * Subclasses provide the result codes and data through {@link #getSuccessResultCode()}, {@link #getSuccessResultData()},
 * {@link #getUserCanceledResultCode()}, {@link #getUserCanceledResultData()},
 * {@link #getErrorResultCode()} and {@link #getErrorResultData()}.
 */
public abstract class ActivityResultSetterPurchaseFlowCallback implements PurchaseFlowCallback, ActivityAware {
	
	private Activity activity;
	
	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Purchase purchase) {
		activity.setResult(getSuccessResultCode(), getSuccessResultData());
	}
	
	/**
	 * 
	 * @return The result code that will be used by {@link PurchaseFlowCallback#onSuccess(Purchase)}
	 */
	public abstract int getSuccessResultCode();
	
	/**
	 * 
	 * @return The data that will be used by {@link PurchaseFlowCallback#onSuccess(Purchase)}
	 */
	public abstract Intent getSuccessResultData();
	
	@Override
	public void onUserCanceled() {
		activity.setResult(getUserCanceledResultCode(), getUserCanceledResultData());
	}
	
	/**
	 * 
	 * @return The result code that will be used by {@link PurchaseFlowCallback#onUserCanceled()}
	 */
	public abstract int getUserCanceledResultCode();
	
	/**
	 * 
	 * @return The data that will be used by {@link PurchaseFlowCallback#onUserCanceled()}
	 */
	public abstract Intent getUserCanceledResultData();
	
	@Override
	public void onError(BillingError error) {
		activity.setResult(getErrorResultCode(), getErrorResultData());
	}
	
	/**
	 * 
	 * @return The result code that will be used by {@link PurchaseFlowCallback#onError(BillingError)}
	 */
	public abstract int getErrorResultCode();
	
	/**
	 * 
	 * @return The data that will be used by {@link PurchaseFlowCallback#onError(BillingError)}
	 */
	public abstract Intent getErrorResultData();
}
