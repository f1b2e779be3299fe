/*
 * Serialises a purchase request as the developer payload string followed by the item id as a
 * four-byte int, and reads them back in that order.
 */
package com.solsalor.sdk.billing.flow.operator.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the server to prepare an operator purchase of an item; it answers with a
 * PreparePurchaseFlowSuccessAction.
 */
public class PreparePurchaseFlowAction extends ServerAction
{
	public String developerPayload;
	public int internalItemId;

	@Override
	public Integer getId()
	{
		return IId.ACTION_PREPARE_PURCHASE_FLOW;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_75;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// The string comes first; decode must read it first too, or the int would be taken from
		// the string's bytes.
		writeString(out, developerPayload);
		// DataOutputStream writes four big-endian bytes, so any int value, including negative
		// ones, comes back unchanged from readInt.
		out.writeInt(internalItemId);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		developerPayload = readString(in);
		internalItemId = in.readInt();
	}

}
