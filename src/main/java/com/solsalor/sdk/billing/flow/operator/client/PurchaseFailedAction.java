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
		// A presence flag, then the constant's name.
		out.writeBoolean(purchaseResult != null);
		if (purchaseResult != null)
		{
			out.writeUTF(purchaseResult.name());
		}
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		purchaseResult = in.readBoolean() ? PurchaseResult.valueOf(in.readUTF()) : null;
	}

}
