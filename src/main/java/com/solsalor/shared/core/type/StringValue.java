/*
 * A string kept in memory under an id.
 */
package com.solsalor.shared.core.type;

import com.solsalor.shared.IMemorisable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A text value; null is a valid value and survives encode/decode.
 */
public class StringValue implements IMemorisable {

	/**
	 * Default for getters; its id is 0.
	 */
	public static final StringValue EMPTY = new StringValue(0, "");

	private Integer id;
	private String value;

	public StringValue() {
	}

	public StringValue(Integer id, String value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeInt(id);
		// The presence flag tells decode whether a UTF string follows, so "" and null stay
		// distinct after a round trip.
		output.writeBoolean(value != null);
		if (value != null) {
			// writeUTF throws UTFDataFormatException when the modified UTF-8 form exceeds 65535
			// bytes.
			output.writeUTF(value);
		}
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		id = input.readInt();
		value = input.readBoolean() ? input.readUTF() : null;
	}
}
