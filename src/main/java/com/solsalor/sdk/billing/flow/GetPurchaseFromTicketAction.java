package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the server for the purchase made with the given ticket; a paid one comes back as an
 * AddPurchaseToCacheAction.
 */
public class GetPurchaseFromTicketAction extends ServerAction {

	public int inAppItemTicketId;

	@Override
	public Integer getId() {
		return IId.ACTION_GET_PURCHASE_FROM_TICKET_ACTION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_74;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		dos.writeInt(this.inAppItemTicketId);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.inAppItemTicketId = dis.readInt();
	}
}
