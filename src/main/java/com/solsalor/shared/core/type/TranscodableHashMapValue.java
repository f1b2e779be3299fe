/*
 * A string map kept in memory under an id: the int id, then the map's own encoding.
 */
package com.solsalor.shared.core.type;

import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TranscodableHashMapValue implements IMemorisable {

	private Integer id;
	private TranscodableHashMap value;

	public TranscodableHashMapValue() {
	}

	public TranscodableHashMapValue(Integer id, TranscodableHashMap value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public TranscodableHashMap getValue() {
		return value;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeInt(id);
		// value must be non-null here; unlike StringValue, no presence flag is written.
		value.encode(output);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		id = input.readInt();
		// Each decode creates a new map, so decoded instances never share one.
		value = new TranscodableHashMap();
		value.decode(input);
	}
}
