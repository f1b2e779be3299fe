package com.solsalor.shared.flow;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A string map that travels as BaseAction.writeStringMap writes it: its size followed by each key
 * and value; null values are kept.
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
		BaseAction.writeStringMap(output, this);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		clear();
		putAll(BaseAction.readStringMap(input));
	}
}
