package com.solsalor.shared.sunshine.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The server's answer to client init: the number of modules, then each module id with its
 * configuration.
 */
public class ClientInitSuccessAction extends BaseAction {

	/**
	 * Module id to the configuration of that module.
	 */
	public Map<String, TranscodableHashMap> moduleConfigs = new HashMap<String, TranscodableHashMap>();

	@Override
	public Integer getId() {
		return IId.ACTION_CLIENT_INIT_SUCCESS;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_90;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeInt(moduleConfigs.size());
		for (Map.Entry<String, TranscodableHashMap> entry : moduleConfigs.entrySet()) {
			output.writeUTF(entry.getKey());
			writeStringMap(output, entry.getValue());
		}
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		int size = input.readInt();
		moduleConfigs = new HashMap<String, TranscodableHashMap>();
		for (int i = 0; i < size; i++) {
			String moduleId = input.readUTF();
			moduleConfigs.put(moduleId, new TranscodableHashMap(readStringMap(input)));
		}
	}
}
