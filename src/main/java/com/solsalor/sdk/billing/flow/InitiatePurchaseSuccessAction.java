/*
 * Carries the ticket id as one four-byte int: encode writes it and decode reads it back in the
 * same place, so both must change together. InitiatePurchaseSuccessActionExecutor stores the
 * decoded id in the purchase flow context.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Carries the purchase ticket the server issued for a GetInAppItemPurchaseTicketAction.
 */
public class InitiatePurchaseSuccessAction extends BaseAction {

	public int purchaseTicketId;

	@Override
	public Integer getId() {
		return IId.ACTION_SDK_INITIATE_PURCHASE_SUCCESS;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_0;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// Written big-endian as DataOutputStream always does, and with no presence flag.
		dos.writeInt(this.purchaseTicketId);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.purchaseTicketId = dis.readInt();
	}
}
