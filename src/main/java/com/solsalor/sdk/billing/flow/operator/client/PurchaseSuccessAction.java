/*
 * Declares a message with no payload; its id and minimum product version are all that identify it
 * on the wire.
 */
package com.solsalor.sdk.billing.flow.operator.client;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the client that the operator purchase succeeded.
 */
public class PurchaseSuccessAction extends BaseAction
{
	@Override
	public Integer getId()
	{
		return IId.ACTION_PURCHASE_SUCCESS;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_88;
	}

	/**
	 * Nothing is written, so decode must read nothing; a new field has to be added to both methods
	 * in the same order.
	 */
	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// No payload.
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		// No payload.
	}

}
