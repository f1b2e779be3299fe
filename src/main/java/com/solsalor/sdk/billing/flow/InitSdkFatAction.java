package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.BaseIdentifyAction;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Identifies the client and names the SDKs it initialises. sdks may be null.
 */
public class InitSdkFatAction extends BaseIdentifyAction {

	public Set<String> sdks;

	@Override
	public Integer getId() {
		return IId.ACTION_INIT_SDK_FAT_ACTION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_6;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// As IdentifyAction: consumer id, country, language, channel; then the sdk count (-1 for
		// a null set) and the sdk names.
		super.encode(dos);
		dos.writeUTF(StringUtil.coerceToEmptyIfNull(this.country));
		dos.writeUTF(StringUtil.coerceToEmptyIfNull(this.language));
		dos.writeInt(this.channelId);
		writeStrings(dos, this.sdks);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		super.decode(dis);
		this.country = dis.readUTF();
		this.language = dis.readUTF();
		this.channelId = dis.readInt();
		this.sdks = readStrings(dis, new HashSet<String>());
	}
}
