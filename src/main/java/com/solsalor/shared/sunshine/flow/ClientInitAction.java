package com.solsalor.shared.sunshine.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the configuration of the client modules: the number of modules, each module id with
 * its init parameters, then the country (a presence flag first, as it may be null).
 */
public class ClientInitAction extends ServerAction {

	/**
	 * Module id to the init parameters of that module.
	 */
	public Map<String, TranscodableHashMap> moduleParams = new HashMap<String, TranscodableHashMap>();

	/**
	 * Only set for Android products; may be null.
	 */
	public String clientInitActionCountry;

	@Override
	public Integer getId() {
		return IId.ACTION_CLIENT_INIT;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_90;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		int size = moduleParams == null ? 0 : moduleParams.size();
		output.writeInt(size);
		if (size > 0) {
			for (Map.Entry<String, TranscodableHashMap> entry : moduleParams.entrySet()) {
				output.writeUTF(entry.getKey());
				writeStringMap(output, entry.getValue());
			}
		}
		writeString(output, clientInitActionCountry);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		int size = input.readInt();
		moduleParams = new HashMap<String, TranscodableHashMap>();
		for (int i = 0; i < size; i++) {
			String moduleId = input.readUTF();
			moduleParams.put(moduleId, new TranscodableHashMap(readStringMap(input)));
		}
		clientInitActionCountry = readString(input);
	}
}
