/*
 * An Integer kept in memory under an id, written and read as two ints.
 */
package com.solsalor.shared.core.type;

import com.solsalor.shared.IMemorisable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntegerValue implements IMemorisable {

	/**
	 * Defaults for getters; their id is 0.
	 */
	public static final IntegerValue ZERO = new IntegerValue(0, 0);
	public static final IntegerValue MINUS_ONE = new IntegerValue(0, -1);

	private Integer id;
	private Integer value;

	/**
	 * MemoryUtil.read instantiates by class name and then decodes into this empty instance.
	 */
	public IntegerValue() {
	}

	public IntegerValue(Integer id, Integer value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public Integer getValue() {
		return value;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeInt(id);
		// Both id and value are unboxed, so both must be non-null to encode; a decoded value is
		// never null.
		output.writeInt(value);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		id = input.readInt();
		value = input.readInt();
	}
}
