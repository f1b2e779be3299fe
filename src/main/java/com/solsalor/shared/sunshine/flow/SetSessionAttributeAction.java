package com.solsalor.shared.sunshine.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the client to set a session attribute: the key, then a presence flag and the map value,
 * as the value may be null.
 */
public class SetSessionAttributeAction extends BaseAction {

	public String key;
	public TranscodableHashMap value;

	@Override
	public Integer getId() {
		return IId.ACTION_SET_SESSION_ATTRIBUTE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_21;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeUTF(key);
		output.writeBoolean(value != null);
		if (value != null) {
			value.encode(output);
		}
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		key = input.readUTF();
		if (input.readBoolean()) {
			value = new TranscodableHashMap();
			value.decode(input);
		} else {
			value = null;
		}
	}
}
