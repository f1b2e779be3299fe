/*
 * Sends one PurchaseResult as its constant name: encode writes the name or a null marker, and
 * decode maps the name back with valueOf.
 */
package com.solsalor.sdk.billing.flow.operator.client;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the client why an operator purchase failed.
 */
public class PurchaseFailedAction extends BaseAction
{
	public PurchaseResult purchaseResult;

	@Override
	public Integer getId()
	{
		return IId.ACTION_PURCHASE_FAILED;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_88;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// The constant's name, or null.
		writeString(out, purchaseResult != null ? purchaseResult.name() : null);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		String result = readString(in);
		// A null marker gives a null result. A name this enum lacks makes valueOf throw
		// IllegalArgumentException, so decoding fails.
		purchaseResult = result != null ? PurchaseResult.valueOf(result) : null;
	}

}
