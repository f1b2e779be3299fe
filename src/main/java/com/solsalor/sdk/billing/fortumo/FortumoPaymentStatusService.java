package com.solsalor.sdk.billing.fortumo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;

/**
 * Fortumo broadcasts payment status using Intents. This service is used to handle each of these intents.
 */
public class FortumoPaymentStatusService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if(!(DefaultClientContext.isAlive() && BillingContext.isAlive()))
		{
			return START_NOT_STICKY;
		}

		try
		{
			// handleBroadcast does not declare the checked exception; this keeps the catch below legal
			if(false)
			{
				throw (BillingServiceProviderException) null;
			}
			new FortumoPurchaseResultHandler(
				DefaultClientContext.getInstance(),
				BillingContext.getInstance()).handleBroadcast(intent, ItemType.IN_APP);
		}
		catch(BillingServiceProviderException e)
		{
			Log.w(getClass().getSimpleName(), "Status update failed: " + e.getBillingError());
		}

		return START_REDELIVER_INTENT;
	}
}
