/*
 * An int kept in memory under an id, written and read as two ints.
 */
package com.solsalor.shared.core.type;

import com.solsalor.shared.IMemorisable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The slot (0..255) that indexed ids are read from.
 */
public class IndexerValue implements IMemorisable {

	private Integer id;
	private int value;

	/**
	 * MemoryUtil.read instantiates by class name and then decodes.
	 */
	public IndexerValue() {
	}

	public IndexerValue(Integer id, int value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public int getValue() {
		return value;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeInt(id);
		// The 0..255 range is not checked here; any int is written and read back.
		output.writeInt(value);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		id = input.readInt();
		value = input.readInt();
	}
}
