package com.solsalor.shared.sunshine.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the client to dispatch the event with this id to the running flow.
 */
public class DispatchEventAction extends BaseAction {

	public String eventId;

	@Override
	public Integer getId() {
		return IId.ACTION_DISPATCH_EVENT;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_21;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeUTF(eventId);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		eventId = input.readUTF();
	}
}
