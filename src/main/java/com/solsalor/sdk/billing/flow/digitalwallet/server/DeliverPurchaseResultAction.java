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
		out.writeBoolean(sdk != null);
		if (sdk != null)
		{
			out.writeUTF(sdk);
		}
		if (properties == null)
		{
			out.writeInt(0);
		}
		else
		{
			out.writeInt(properties.size());
			for (Map.Entry<String, String> property : properties.entrySet())
			{
				out.writeUTF(property.getKey());
				out.writeBoolean(property.getValue() != null);
				if (property.getValue() != null)
				{
					out.writeUTF(property.getValue());
				}
			}
		}
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		purchaseTicketId = in.readInt();
		sdk = in.readBoolean() ? in.readUTF() : null;
		int count = in.readInt();
		properties = new HashMap<String, String>(count);
		for (int i = 0; i < count; i++)
		{
			String key = in.readUTF();
			properties.put(key, in.readBoolean() ? in.readUTF() : null);
		}
	}

}
