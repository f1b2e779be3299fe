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
		if (this.activeSdks == null) {
			dos.writeInt(-1);
		} else {
			dos.writeInt(this.activeSdks.size());
			for (String sdk : this.activeSdks) {
				dos.writeUTF(sdk);
			}
		}
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		int count = dis.readInt();
		if (count < 0) {
			this.activeSdks = null;
		} else {
			this.activeSdks = new HashSet<String>(count);
			for (int i = 0; i < count; i++) {
				this.activeSdks.add(dis.readUTF());
			}
		}
	}
}
