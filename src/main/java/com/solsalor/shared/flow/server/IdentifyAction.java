/*
 * Extends the base identification's binary form with country, language and channel, and fixes its
 * action id and minimum product version.
 */
package com.solsalor.shared.flow.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The plain identification: consumer id, then country, language and channel.
 */
public class IdentifyAction extends BaseIdentifyAction {

	@Override
	public Integer getId() {
		return IId.ACTION_IDENTIFY;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_1_0;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		// Order must match decode: the base's consumer id, then country, language and channel id.
		super.encode(output);
		// A null country or language is written as "", so after a round trip it reads back as "",
		// not null.
		output.writeUTF(StringUtil.coerceToEmptyIfNull(country));
		output.writeUTF(StringUtil.coerceToEmptyIfNull(language));
		output.writeInt(channelId);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		super.decode(input);
		country = input.readUTF();
		language = input.readUTF();
		// channelId is taken as sent; decode does not apply acceptMemory's fallback for values of
		// 0 or below.
		channelId = input.readInt();
	}
}
