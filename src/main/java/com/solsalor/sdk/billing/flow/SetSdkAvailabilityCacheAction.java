package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDKs the server has switched on for this client.
 */
public class SetSdkAvailabilityCacheAction extends BaseAction {

	public Set<String> activeSdks;

	@Override
	public Integer getId() {
		return IId.ACTION_SET_SDK_AVAILABILITY_CACHE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_4;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// The count comes first; -1 stands for a null set.
		writeStrings(dos, this.activeSdks);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.activeSdks = readStrings(dis, new HashSet<String>());
	}
}
