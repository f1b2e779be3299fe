package com.solsalor.sdk.billing.flow.digitalwallet.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands the result an SDK reported for a purchase ticket to the server (e.g. the PayPal payment,
 * the Fortumo status); it answers with a DeliverPurchaseResultSuccessAction.
 */
public class DeliverPurchaseResultAction extends ServerAction
{
	public int purchaseTicketId;
	public String sdk;
	public Map<String, String> properties = new HashMap<String, String>();

	@Override
	public Integer getId()
	{
		return IId.ACTION_SDK_DELIVER_PURCHASE_RESULT;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_3_2;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// The ticket, the nullable sdk, then the property count and each key with a nullable
		// value. A null map travels as an empty one.
		out.writeInt(purchaseTicketId);
		writeString(out, sdk);
		writeStringMap(out, properties);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		purchaseTicketId = in.readInt();
		sdk = readString(in);
		properties = readStringMap(in);
	}

}
