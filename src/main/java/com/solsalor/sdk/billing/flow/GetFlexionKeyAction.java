package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the server for the Flexion key; it comes back in a PersistMemoryAction.
 */
public class GetFlexionKeyAction extends ServerAction {

	@Override
	public Integer getId() {
		return IId.ACTION_GET_FLEXION_KEY_ACTION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_0;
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
