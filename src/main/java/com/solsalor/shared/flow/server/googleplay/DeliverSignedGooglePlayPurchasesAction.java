/*
 * Action that sends a consumer id, a channel id and a list of signed purchases over a Data stream.
 * acceptMemory fills the two ids from an IMemory. encode and decode must keep the same field
 * order: consumer id, channel id, purchase count, then each purchase's own encoding.
 */
package com.solsalor.shared.flow.server.googleplay;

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

public class DeliverSignedGooglePlayPurchasesAction extends ServerAction implements IMemoryAware {

	/**
	 * Starts empty with capacity 1. decode appends to this list instead of replacing it.
	 */
	public List<GooglePlayPurchase> purchaseDataList = new ArrayList<GooglePlayPurchase>(1);
	public String consumerId;
	public int channelId;

	@Override
	public Integer getId() {
		return IId.ACTION_DELIVER_SIGNED_GOOGLE_PLAY_PURCHASES_ACTION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_21;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeUTF(this.consumerId);
		output.writeInt(this.channelId);
		output.writeInt(this.purchaseDataList.size());

		for (GooglePlayPurchase purchaseData : this.purchaseDataList) {
			purchaseData.encode(output);
		}
	}

	@Override
	public void decode(DataInputStream input) throws IOException,
			ClassNotFoundException, InstantiationException,
			IllegalAccessException {
		this.consumerId = input.readUTF();
		this.channelId = input.readInt();
		int numberOfpurchaseDataEntries = input.readInt();

		for (int i = 0; i < numberOfpurchaseDataEntries; i++) {
			GooglePlayPurchase purchaseData = new GooglePlayPurchase();
			purchaseData.decode(input);
			this.purchaseDataList.add(purchaseData);
		}
	}

	public void acceptMemory(IMemory memory) {
		this.channelId = memory
				.getIntegerValue(IId.INT_VALUE_CHANNEL_ID, IntegerValue.MINUS_ONE)
				.getValue();
		// A value of zero or less, including the -1 default for a missing entry, falls back to the
		// cached channel id. That value also defaults to -1, so the result can still be -1.
		if (this.channelId <= 0) {
			this.channelId = memory
					.getIntegerValue(IId.INT_VALUE_CHANNEL_ID_CACHED,
							IntegerValue.MINUS_ONE).getValue();
		}
		
		this.consumerId = memory.getStringValue(
				IId.STRING_VALUE_CONSUMER_ID, StringValue.EMPTY)
				.getValue();
	}
}
