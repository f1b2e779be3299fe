/*
 * A boolean kept in memory under an id, encoded as the int id followed by one boolean byte.
 */
package com.solsalor.shared.core.type;

import com.solsalor.shared.IMemorisable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BooleanValue implements IMemorisable {

	/**
	 * Defaults for getters; their id is 0.
	 */
	public static final BooleanValue TRUE = new BooleanValue(0, true);
	public static final BooleanValue FALSE = new BooleanValue(0, false);

	private Integer id;
	private boolean value;

	/**
	 * Used by MemoryUtil.read, which builds the instance by class name and then fills both fields
	 * through decode.
	 */
	public BooleanValue() {
	}

	public BooleanValue(Integer id, boolean value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public boolean getValue() {
		return value;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		// id must be set before encoding, because writeInt unboxes it.
		output.writeInt(id);
		output.writeBoolean(value);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		id = input.readInt();
		value = input.readBoolean();
	}
}
