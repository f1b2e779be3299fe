package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Sends the SDKs registered on this client; the server answers with a
 * SetSdkAvailabilityCacheAction naming the active ones.
 */
public class GetSdkAvailabilityCacheAction extends ServerAction {

	public Set<String> availableSdks;

	@Override
	public Integer getId() {
		return IId.ACTION_GET_SDK_AVAILABILITY_CACHE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_4;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// The count comes first; -1 stands for a null set.
		writeStrings(dos, this.availableSdks);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.availableSdks = readStrings(dis, new HashSet<String>());
	}
}
