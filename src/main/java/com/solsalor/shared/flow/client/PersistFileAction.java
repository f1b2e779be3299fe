package com.solsalor.shared.flow.client;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A file for the client to keep among its private files: its name, then its length and bytes.
 */
public class PersistFileAction extends BaseAction {

	public String fileName;
	public byte[] data;

	@Override
	public Integer getId() {
		return IId.ACTION_PERSIST_FILE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_1_0;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeUTF(fileName);
		output.writeInt(data.length);
		output.write(data);
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		fileName = input.readUTF();
		data = new byte[input.readInt()];
		input.readFully(data);
	}
}
