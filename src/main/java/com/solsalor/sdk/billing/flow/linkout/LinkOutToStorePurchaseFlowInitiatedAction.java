package com.solsalor.sdk.billing.flow.linkout;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the server that a purchase flow linked out to the store.
 */
public class LinkOutToStorePurchaseFlowInitiatedAction extends ServerAction {

	@Override
	public Integer getId() {
		return IId.ACTION_LINKOUT_TO_STORE_PURCHASE_FLOW_INITIATED;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_95;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// No payload.
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		// No payload.
	}
}
