package com.solsalor.shared.flow;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A string map that travels as its size followed by each key and value; null values are kept.
 */
public class TranscodableHashMap extends HashMap<String, String> implements ITranscodable {

	private static final long serialVersionUID = 1L;

	public TranscodableHashMap() {
		super();
	}

	public TranscodableHashMap(Map<String, String> map) {
		super(map);
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeInt(size());
		for (Map.Entry<String, String> entry : entrySet()) {
			output.writeUTF(entry.getKey());
			output.writeBoolean(entry.getValue() != null);
			if (entry.getValue() != null) {
				output.writeUTF(entry.getValue());
			}
		}
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		clear();
		int size = input.readInt();
		for (int i = 0; i < size; i++) {
			String key = input.readUTF();
			put(key, input.readBoolean() ? input.readUTF() : null);
		}
	}
}
