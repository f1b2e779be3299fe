package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Registered for the legacy Fortumo result delivery; nothing sends it and it has no payload.
 */
public class LegacyFortumoPurchaseResultAction extends ServerAction {

	@Override
	public Integer getId() {
		return IId.ACTION_SDK_LEGACY_FORTUMO_PURCHASE_RESULT;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_0;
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
