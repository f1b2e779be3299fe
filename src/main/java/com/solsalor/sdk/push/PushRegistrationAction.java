package com.solsalor.sdk.push;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Registered for push registration; nothing sends it and it has no payload.
 */
public class PushRegistrationAction extends ServerAction {

	@Override
	public Integer getId() {
		return IId.ACTION_PUSH_REGISTRATION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_5;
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
