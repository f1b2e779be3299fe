/*
 * A long kept in memory under an id: an int id, then eight bytes of value.
 */
package com.solsalor.shared.core.type;

import com.solsalor.shared.IMemorisable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LongValue implements IMemorisable {

	private Integer id;
	private long value;

	/**
	 * Needed by MemoryUtil.read, which instantiates by class name and then decodes.
	 */
	public LongValue() {
	}

	public LongValue(Integer id, long value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public long getValue() {
		return value;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeInt(id);
		output.writeLong(value);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		id = input.readInt();
		value = input.readLong();
	}
}
