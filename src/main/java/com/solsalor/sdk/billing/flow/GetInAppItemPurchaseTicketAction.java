package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the server for a purchase ticket for an item (or a subscription choice); -1 marks the id
 * that is not in use. The server answers with an InitiatePurchaseSuccessAction.
 */
public class GetInAppItemPurchaseTicketAction extends ServerAction {

	public String developerPayload;
	public int subscriptionChoiseId;
	public int internalItemId;

	@Override
	public Integer getId() {
		return IId.ACTION_SDK_INITIATE_PURCHASE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_0;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		writeString(dos, this.developerPayload);
		dos.writeInt(this.subscriptionChoiseId);
		dos.writeInt(this.internalItemId);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.developerPayload = readString(dis);
		this.subscriptionChoiseId = dis.readInt();
		this.internalItemId = dis.readInt();
	}
}
