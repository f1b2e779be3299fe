/*
 * Action that sends a provider id, a consumer id, a channel id and a list of StorePurchase entries
 * over a Data stream. acceptMemory fills the consumer and channel ids but leaves providerId and
 * the list to the caller. encode and decode keep the order provider id, consumer id, channel id,
 * purchase count, then each purchase's token, data and signature.
 */
package com.solsalor.shared.flow.server.store;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.IMemoryAware;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This Action is used to deliver already signed Store purchases.
 * 
 */
public class DeliverSignedStorePurchasesAction extends ServerAction implements IMemoryAware
{
	public String providerId;
	public String consumerId;
	public List<StorePurchase> purchaseDataList = new ArrayList<StorePurchase>(1);
	public int channelId;

	@Override
	public Integer getId()
	{
		return IId.ACTION_DELIVER_SIGNED_STORE_PURCHASES_ACTION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_99;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException
	{
		output.writeUTF(this.providerId);
		output.writeUTF(this.consumerId);
		output.writeInt(this.channelId);
		output.writeInt(this.purchaseDataList.size());

		for (StorePurchase purchaseData : this.purchaseDataList)
		{
			purchaseData.encode(output);
		}
	}

	@Override
	public void decode(DataInputStream input) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		this.providerId = input.readUTF();
		this.consumerId = input.readUTF();
		this.channelId = input.readInt();
		// This count bounds the loop. Each entry is a new StorePurchase, decoded in stream order
		// and appended to whatever the list already holds.
		int numberOfpurchaseDataEntries = input.readInt();

		for (int i = 0; i < numberOfpurchaseDataEntries; i++)
		{
			StorePurchase purchaseData = new StorePurchase();
			purchaseData.decode(input);
			this.purchaseDataList.add(purchaseData);
		}

	}
	
	@Override
	public void acceptMemory(IMemory memory)
	{
		this.channelId = memory.getIntegerValue(IId.INT_VALUE_CHANNEL_ID, IntegerValue.MINUS_ONE).getValue();
		// A channel id of 0 or less, such as the -1 default, falls back to the cached value, whose
		// default is also -1.
		if (this.channelId <= 0)
		{
			this.channelId = memory.getIntegerValue(IId.INT_VALUE_CHANNEL_ID_CACHED, IntegerValue.MINUS_ONE).getValue();
		}
		
		this.consumerId = memory.getStringValue(IId.STRING_VALUE_CONSUMER_ID, StringValue.EMPTY).getValue();
	}

}
